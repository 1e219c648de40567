/*
 * Runs a timed five-question multiplication quiz for one multiplier taken from the launching
 * intent's "no" extra. setnewQuestion picks a multiplicand from 1 to 10, builds four candidate
 * products and colors the option buttons, while a 45-second MyCountDownTimer lowers the seconds
 * left and the points a correct answer is worth. A tap, or a timeout through checkans(0), scores
 * the question, appends a record to AppHelper.question_ans_list after 100 ms and then either loads
 * the next question with a fresh timer or, after the fifth, opens TableTextResultPageActivity and
 * finishes. When the stored language is "hi", each number shown passes through createnumber.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Keeps all quiz state in instance fields shared by the click listeners, the delayed Runnable in
 * checkans and the inner timer, which all run on the main thread.
 */
public class TableTestActivity extends LocalizationActivity {
    /**
     * Most recently created instance; onDestroy clears it only if it still points at the instance
     * being destroyed.
     */
    public static TableTestActivity tableTestActivity;
    SeekBar time_seek;
    /**
     * The four shuffled answer options of the current question, rebuilt by each setnewQuestion
     * call.
     */
    ArrayList<Integer> random_list = new ArrayList<>();
    /**
     * Multiplicands already asked in this activity, used to avoid repeating a question.
     */
    ArrayList<Integer> question_no_list = new ArrayList<>();
    /**
     * val is the seconds left for the current question, starting at 45; no_val is the multiplier,
     * overwritten from the intent in onCreate.
     */
    int val = 45, no_val = 20;
    int counter;
    MyCountDownTimer myCountDownTimer;
    TextView no_set, multiply_no, question_no, points_no;
    TextView timer_countdown;
    TextView txt_title;
    TextView ans_1_txt, ans_2_txt, ans_3_txt, ans_4_txt;
    LinearLayout ans_1, ans_2, ans_3, ans_4;
    /**
     * ans is the correct product no_val * random, and random is the current multiplicand from 1 to
     * 10.
     */
    int ans, random;
    String check = "wrong";
    /**
     * One-based number of the question on screen; reaching 6 ends the quiz.
     */
    int count = 1;
    /**
     * "-" after a correct answer, otherwise the correct product as text; it becomes the last field
     * of the record.
     */
    String ans_status = "";
    int corrent_total_ans = 0;
    int total_point = 0;
    RelativeLayout chek_status;
    /**
     * Points a correct answer earns right now, lowered by the timer in steps and reset to 400 for
     * each question.
     */
    int points = 400;
    /**
     * Set by the first checkans call for a question and cleared only when the next question is
     * shown, so later taps and timeouts are ignored.
     */
    boolean ans_checked = false;
    String sec_txt = "";
    Preferences preferences;
    String lng="en";

    /**
     * Masks the night bits of the UI mode; only UI_MODE_NIGHT_YES counts as dark, so NO and
     * UNDEFINED both select the light styling.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_test);

        EUGeneralHelper.is_show_open_ad = true;
        tableTestActivity = this;

        preferences = new Preferences(this);
        lng = preferences.getlnguage();


        // Emptied first so the result page receives only this quiz's five records.
        AppHelper.question_ans_list.clear();

        chek_status = findViewById(R.id.chek_status);

        txt_title = findViewById(R.id.title_txt);
        timer_countdown = findViewById(R.id.timer_countdown);
        multiply_no = findViewById(R.id.multiply_no);
        no_set = findViewById(R.id.no_set);
        question_no = findViewById(R.id.question_no);
        points_no = findViewById(R.id.points_no);

        ans_1_txt = findViewById(R.id.ans_1_txt);
        ans_2_txt = findViewById(R.id.ans_2_txt);
        ans_3_txt = findViewById(R.id.ans_3_txt);
        ans_4_txt = findViewById(R.id.ans_4_txt);

        ans_1 = findViewById(R.id.ans_1);
        ans_2 = findViewById(R.id.ans_2);
        ans_3 = findViewById(R.id.ans_3);
        ans_4 = findViewById(R.id.ans_4);

        time_seek = findViewById(R.id.time_seek);

        ans_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Integer.parseInt accepts any Unicode decimal digits, so this reads the localized
                // numerals shown in "hi" mode as well as ASCII ones.
                int ans_sel = Integer.parseInt(ans_1_txt.getText().toString());

                checkans(ans_sel);

            }
        });

        ans_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int ans_sel = Integer.parseInt(ans_2_txt.getText().toString());

                checkans(ans_sel);

            }
        });

        ans_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int ans_sel = Integer.parseInt(ans_3_txt.getText().toString());

                checkans(ans_sel);

            }
        });

        ans_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int ans_sel = Integer.parseInt(ans_4_txt.getText().toString());

                checkans(ans_sel);

            }
        });


        // Requires a "no" string extra holding an integer; without extras getExtras() returns null
        // and this throws, and non-numeric text makes parseInt throw NumberFormatException.
        String no = getIntent().getExtras().getString("no");

        no_val = Integer.parseInt(no);

        if(lng.equals("hi")){

            String no_val1 = createnumber(""+no_val);

            no_set.setText("" + no_val1);
        }else {

            no_set.setText("" + no_val);
        }

        // The first question is set before the timer starts, so the options are on screen when the
        // countdown begins.
        setnewQuestion();

        String t5 = getResources().getString(R.string.page5_title);

        // The title uses the raw extra, so it keeps ASCII digits even in "hi" mode.
        txt_title.setText(t5 + " " + no);

        myCountDownTimer = new MyCountDownTimer(45000, 1000);
        myCountDownTimer.start();


        if (lng.equals("hi")) {
            sec_txt= "";
        }else {
            sec_txt= "";
        }

        back_btn = findViewById(R.id.back_btn);

        title_txt = findViewById(R.id.title_txt);
        table_test_layout = findViewById(R.id.table_test_layout);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        if(isDarkModeEnabled()){

            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            table_test_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));

        }else {

            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            table_test_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_light));

        }

    }

    /**
     * Rebuilds the whole question: picks random, sets ans, draws three wrong multiplicands,
     * shuffles the four products into random_list and writes them to the buttons. With no_val 7
     * and random 4, ans is 28 and the other options are other multiples of 7, such as 14, 35 and
     * 63.
     */
    public void setnewQuestion() {

        random_list.clear();

        random = new Random().nextInt(10) + 1;

        // Redraws while random is already in question_no_list; a fresh value is recorded and the
        // loop exits by setting i to 10. If every one of the ten checks finds a repeat, the final
        // redraw is used unchecked and is not recorded.
        for (int i = 0; i < 10; i++) {

            if (question_no_list.contains(random)) {

                random = new Random().nextInt(10) + 1;

            } else {
                i = 10;
                question_no_list.add(random);
            }
        }

        if (lng.equals("hi")) {
            String rand = createnumber(""+random);

            multiply_no.setText("" + rand);
        }else {

            multiply_no.setText("" + random);
        }

        ans = no_val * random;


        // Each option loop redraws at most ten times while the value clashes with random or an
        // earlier option; after that the last draw is kept without a further check.
        int random_no = random_no_1();
        for (int i = 0; i < 10; i++) {

            if (random_no == random) {
                random_no = random_no_1();
            } else {
                i = 10;
            }
        }

        int random_no_2 = random_no_1();
        for (int i = 0; i < 10; i++) {

            if (random_no_2 == random) {
                random_no_2 = random_no_1();
            } else {
                if (random_no_2 == random_no) {
                    random_no_2 = random_no_1();
                } else {
                    i = 10;
                }
            }
        }

        int random_no_3 = random_no_1();
        for (int i = 0; i < 10; i++) {

            if (random_no_3 == random) {
                random_no_3 = random_no_1();
            } else {

                if (random_no_3 == random_no) {
                    random_no_3 = random_no_1();
                } else {
                    if (random_no_3 == random_no_2) {
                        random_no_3 = random_no_1();
                    } else {
                        i = 10;
                    }
                }
            }
        }

        // The options are products, not multiplicands, so each is a multiple of no_val; with
        // no_val 0 all four are 0.
        random_list.add(no_val * random_no);
        random_list.add(no_val * random_no_2);
        random_list.add(no_val * random_no_3);
        random_list.add(ans);

        // Shuffling puts the correct product at a random index; the checks below find that index
        // to color the buttons.
        Collections.shuffle(random_list);

        if (lng.equals("hi")) {
            String ran = createnumber(""+String.valueOf(random_list.get(0)));
            String ran1 = createnumber(""+String.valueOf(random_list.get(1)));
            String ran2 = createnumber(""+String.valueOf(random_list.get(2)));
            String ran3 = createnumber(""+String.valueOf(random_list.get(3)));

            ans_1_txt.setText("" + ran);
            ans_2_txt.setText("" + ran1);
            ans_3_txt.setText("" + ran2);
            ans_4_txt.setText("" + ran3);

        }else {

            ans_1_txt.setText("" + String.valueOf(random_list.get(0)));
            ans_2_txt.setText("" + String.valueOf(random_list.get(1)));
            ans_3_txt.setText("" + String.valueOf(random_list.get(2)));
            ans_4_txt.setText("" + String.valueOf(random_list.get(3)));
        }


        // Comparing the int ans with the boxed element unboxes it, so this compares values. The
        // first index holding ans gets the green selector and the other three get the red one.
        if (ans == random_list.get(0)) {

            ans_1.setBackgroundResource(R.drawable.green_button_selector);

            ans_2.setBackgroundResource(R.drawable.red_button_selector);
            ans_3.setBackgroundResource(R.drawable.red_button_selector);
            ans_4.setBackgroundResource(R.drawable.red_button_selector);

        } else {

            if (ans == random_list.get(1)) {

                ans_2.setBackgroundResource(R.drawable.green_button_selector);

                ans_1.setBackgroundResource(R.drawable.red_button_selector);
                ans_3.setBackgroundResource(R.drawable.red_button_selector);
                ans_4.setBackgroundResource(R.drawable.red_button_selector);

            } else {

                if (ans == random_list.get(2)) {

                    ans_3.setBackgroundResource(R.drawable.green_button_selector);

                    ans_2.setBackgroundResource(R.drawable.red_button_selector);
                    ans_1.setBackgroundResource(R.drawable.red_button_selector);
                    ans_4.setBackgroundResource(R.drawable.red_button_selector);

                } else {

                    if (ans == random_list.get(3)) {

                        ans_4.setBackgroundResource(R.drawable.green_button_selector);

                        ans_2.setBackgroundResource(R.drawable.red_button_selector);
                        ans_3.setBackgroundResource(R.drawable.red_button_selector);
                        ans_1.setBackgroundResource(R.drawable.red_button_selector);

                    }
                }
            }
        }

    }

    /**
     * Draws from 1 to 10 inclusive, since nextInt(10) returns 0 to 9.
     */
    public int random_no_1() {
        return new Random().nextInt(10) + 1;
    }


    /**
     * Scores the chosen value against ans. A correct pick adds the current timer-based points; a
     * wrong pick stores the correct answer in ans_status and vibrates. ans_status "-" marks a
     * correct answer. Only the first answer to a question counts; a second tap or a timeout
     * before the next question shows is ignored.
     */
    public void checkans(int ans_sel) {

        if (ans_checked) {
            return;
        }
        ans_checked = true;

        // A timeout passes 0, which matches only when no_val is 0, since random is at least 1.
        if (ans == ans_sel) {

            check = "Correct";

            // Uses points as set by the last tick; an answer while val is 35 adds 300.
            total_point = total_point + points;

            ans_status = "-";

            chek_status.setBackgroundResource(R.drawable.white_bg_green);

            corrent_total_ans++;

        } else {

            check = "Wrong";

            ans_status = ans + "";

            chek_status.setBackgroundResource(R.drawable.white_bg_red);

            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            v.vibrate(100);

        }


        // The 100 ms delay leaves the green or red chek_status background visible briefly before
        // it is reset below.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                if (lng.equals("hi")) {

                    // In "hi" mode no_set already holds localized digits; createnumber parses each
                    // one again, which parseInt accepts, and converts it digit by digit.
                    String number = no_set.getText().toString();
                    String random1 = random+"";

                    String number1 = createnumber(""+number);
                    String random2 = createnumber(""+random1);
                    String ans2 = createnumber(""+ans_sel);

                    // A lone "-" would make createnumber throw, because parseInt rejects it, so
                    // the correct-answer marker is kept literal.
                    if(!ans_status.equals("-")){

                        ans_status = createnumber(""+ans_status);

                    }

                    // Record format is multiplier x multiplicand = chosen:Correct or Wrong:marker,
                    // for example "7 x 4 = 21:Wrong:28"; a timeout records 0 as the chosen value.
                    String data = number1+" x "+random2+" = "+ans2+":"+check+":"+ans_status;

                    AppHelper.question_ans_list.add(data);

                }else{

                    String number = no_set.getText().toString();
                    String random1 = random+"";

                    String data = number+" x "+random1+" = "+ans_sel+":"+check+":"+ans_status;

                    AppHelper.question_ans_list.add(data);

                }


                // Answering question 5 makes count 6, which takes the finishing branch.
                count++;

                if (count == 6) {

                    myCountDownTimer.cancel();

                    // The flag is cleared before launching, so a further pass through here starts
                    // no second result page unless it is set again; finish() runs either way.
                    if(AppHelper.nxtpage){
                        AppHelper.nxtpage = false;

                        Intent icn = new Intent(TableTestActivity.this, TableTextResultPageActivity.class);
                        icn.putExtra("correct", "" + corrent_total_ans);
                        icn.putExtra("type", "one");
                        icn.putExtra("no_val", "" + no_val);
                        icn.putExtra("total_point", "" + total_point);
                        startActivity(icn);

                    }

                    finish();

                } else {

                    if (lng.equals("hi")) {

                        String c = createnumber(""+count);
                        question_no.setText(c + "/५");

                    }else {

                        question_no.setText(count + "/5");

                    }

                    // The new question is set first, then the old timer is cancelled and
                    // counterreset starts a fresh one; clearing ans_checked last lets the next
                    // answer count.
                    setnewQuestion();
                    myCountDownTimer.cancel();
                    counterreset();
                    ans_checked = false;

                    chek_status.setBackgroundResource(R.drawable.text_question_and_box);

                }
                // Runs in both branches, so the status box is reset even after the final question.
                chek_status.setBackgroundResource(R.drawable.text_question_and_box);
            }
        }, 100);
    }

    /**
     * Restores val to 45 and points to 400 along with their labels, then replaces myCountDownTimer
     * with a new running timer. The caller must cancel the old timer first, as checkans does, or
     * both keep ticking the same fields.
     */
    public void counterreset() {
        counter = 0;
        val = 45;
        points = 400;

        if (lng.equals("hi")) {


            points_no.setText("४००");

        }else {

            points_no.setText("400");

        }

        if (lng.equals("hi")) {


            timer_countdown.setText("४५" + " "+sec_txt);

        }else {

            timer_countdown.setText("45" );

        }

        myCountDownTimer = new MyCountDownTimer(45000, 1000);
        myCountDownTimer.start();

    }

    // Converts the ASCII digits of a number into Hindi numerals
    public String createnumber(String number) {
        // Each digit d becomes AppHelper.hindi_number[d]: for "27" the result is entry 2 followed
        // by entry 7. "-" characters are skipped, so "-5" yields only the entry for 5, and any
        // other non-digit makes parseInt throw.
        StringBuilder hindi = new StringBuilder();

        if (number.length() == 1) {
            int num = Integer.parseInt(number);

            hindi.append(AppHelper.hindi_number[num]);

        } else {

            // split("") yields one string per character; the empty check covers the leading empty
            // element that some Java versions produce.
            String[] st_array = number.split("");

            for (int k = 0; k < st_array.length; k++) {
                String q = st_array[k];

                if(!q.equals("")){

                    if(q!=null && q.length()>0){

                        if(!q.contains("-")){

                            int num = Integer.parseInt(q);

                            hindi.append(AppHelper.hindi_number[num]);
                        }

                    }

                }

            }
        }

        return hindi.toString();
    }

    /**
     * An inner, non-static class, so its callbacks update the activity's val, points and labels
     * directly.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        /**
         * Each tick lowers val by one without reading millisUntilFinished, so val, not the timer's
         * own remaining time, drives the display and the scoring.
         */
        public void onTick(long millisUntilFinished) {

            counter++;

            val = val - 1;

            if (lng.equals("hi")) {


                String val1 = createnumber(""+val);


                timer_countdown.setText(val1 + " "+sec_txt);

            }else {

                timer_countdown.setText(String.valueOf(val) + " "+sec_txt);

            }

            // Tiers: above 40 gives 400, 31 to 39 gives 300, 21 to 29 gives 200, 11 to 19 gives
            // 100, and below 10 gives 50. At exactly 40, 30, 20 or 10 no branch matches and points
            // keeps its previous value, so val 30 is still worth 300.
            if (val > 40) {

                points = 400;

            } else {

                if (val > 30 && val < 40) {

                    points = 300;

                } else {
                    if (val > 20 && val < 30) {

                        points = 200;

                    } else {
                        if (val > 10 && val < 20) {

                            points = 100;

                        } else {

                            if (val < 10) {

                                points = 50;

                            }
                        }

                    }

                }

            }

            if (lng.equals("hi")) {

                String point = createnumber(""+points);

                points_no.setText("" + point);

            }else {

                points_no.setText("" + points);
            }

            // Shows val on the seek bar as a remaining-time gauge.
            time_seek.setProgress(val);

        }

        /**
         * A timeout submits 0 through checkans, which scores it as wrong unless no_val is 0, and
         * returns at once if the player already answered. On question 5 the timer is only
         * cancelled; otherwise start() restarts it, and within 100 ms checkans cancels it and
         * counterreset starts a new one.
         */
        public void onFinish() {

            if (count == 5) {
                timer_countdown.setText("Over !");
                myCountDownTimer.cancel();
                checkans(0);
            } else {

                start();
                checkans(0);
            }

        }
    }

    /**
     * Matches one or more ASCII digits only, since \d without the UNICODE_CHARACTER_CLASS flag
     * covers just 0 to 9; null and the empty string give false.
     */
    public boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("\\d+");
    }


    /**
     * Assigned in onCreate; title_txt refers to the same view as txt_title.
     */
    ImageView back_btn;
    TextView title_txt;
    RelativeLayout table_test_layout;


    /**
     * The banner is requested again on every resume, into the view with id ad_layout.
     */
    @Override
    public void onResume() {
        super.onResume();

        AdMobConsent();
    }

    private void AdMobConsent() {

        LoadBannerAd();
    }

    private void LoadBannerAd() {

        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Sets the shared is_show_open_ad flag and finishes; the back arrow in the title bar also
        // routes here.
        BackScreen();

    }


    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer restarts itself on timeout, so it is stopped when the quiz is left.
        myCountDownTimer.cancel();
        // Clears the static only when it still points at this instance, so a newer instance set in
        // onCreate keeps its reference.
        if (tableTestActivity == this) {
            tableTestActivity = null;
        }
    }
}
