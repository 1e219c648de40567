package com.ixbevia.mathtable.dp;

import java.util.ArrayList;

/**
 * Values shared between the screens: the Hindi digits, the answers of the running test and the
 * flag that lets a test open its result page.
 */
public class AppHelper {

    /**
     * Devanagari digits; the index is the digit they stand for.
     */
    public static String[] hindi_number = {"०", "१", "२", "३", "४", "५", "६", "७", "८", "९"};

    /**
     * Set before a test starts; the test clears it when it opens the result page.
     */
    public static boolean nxtpage = false;

    /**
     * One entry per answer, "question = chosen:check:status", read by the result page.
     */
    public static ArrayList<String> question_ans_list = new ArrayList<>();
}
