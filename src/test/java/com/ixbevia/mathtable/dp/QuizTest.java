/*
 * Tests of the multiplication quizzes and their result page. The answer helper solves the question
 * on screen from its two shown numbers and taps a right or wrong choice, then idles 100 ms so the
 * next question appears. Answers pile up in the shared AppHelper.question_ans_list, which the
 * result page reads, and stars are kept per table through DBHelper. Some tests open the result
 * page directly with extras and clear the shared list first, so earlier answers do not leak into
 * the page.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Index i of the answer buttons matches index i of their text views, which answer relies on to
     * pair a shown number with its button.
     */
    private static final int[] ANSWERS = {R.id.ans_1, R.id.ans_2, R.id.ans_3, R.id.ans_4};
    private static final int[] ANSWER_TEXTS = {R.id.ans_1_txt, R.id.ans_2_txt, R.id.ans_3_txt, R.id.ans_4_txt};
    private static final int[] STARS = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the right answer, or a wrong one, to the question on screen. */
    private static void answer(Activity test, boolean right) {
        // Example: no_set 6 and multiply_no 7 give 42; with right true it taps the first choice
        // showing 42, with right false the first choice not showing 42.
        int product = Integer.parseInt(text(test, R.id.no_set)) * Integer.parseInt(text(test, R.id.multiply_no));
        for (int i = 0; i < ANSWERS.length; i++) {
            if ((Integer.parseInt(text(test, ANSWER_TEXTS[i])) == product) == right) {
                test.findViewById(ANSWERS[i]).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return;
            }
        }
        // Reached only if no choice matches what was asked, for example if all four choices equal
        // the product when a wrong one is wanted.
        throw new AssertionError("no such answer on screen");
    }

    /**
     * A single-table test over 1 to 10, started from that table's own screen through its test_rel
     * button.
     */
    private static TableTestActivity tableTest(String no) {
        TableRecordsActivity table = Screens.open(TableRecordsActivity.class,
                new Intent().putExtra("no", no).putExtra("start", "1").putExtra("limit", "10"));
        Screens.click(table, R.id.test_rel);
        return Screens.next(table, TableTestActivity.class);
    }

    /** Taps the first answer twice before the next question shows. */
    private static void tapTwice(Activity test) {
        test.findViewById(R.id.ans_1).performClick();
        test.findViewById(R.id.ans_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Counts stars by the drawable each of the five star views shows, so only ic_select_star
     * counts as earned.
     */
    private static int starsShown(Activity screen) {
        int shown = 0;
        for (int star : STARS) {
            if (Screens.imageOf((ImageView) screen.findViewById(star)) == R.drawable.ic_select_star) {
                shown++;
            }
        }
        return shown;
    }

    private static String storedStar(String no) {
        return new DBHelper(RuntimeEnvironment.getApplication()).get_Star(no);
    }

    /**
     * Five right answers score 2000, show 5/5 and five stars, and store "5" for table 6, which
     * that table's screen then shows.
     */
    @Test
    public void fiveRightAnswersGiveFiveStarsKeptForTheTable() {
        TableTestActivity test = tableTest("6");
        for (int i = 0; i < 5; i++) {
            assertEquals("6", text(test, R.id.no_set));
            answer(test, true);
        }
        assertTrue(test.isFinishing());
        TableTextResultPageActivity result = Screens.next(test, TableTextResultPageActivity.class);

        assertEquals("2000", text(result, R.id.total_score));
        assertEquals("5/5", text(result, R.id.question_result));
        assertEquals(5, starsShown(result));
        assertEquals("5", storedStar("6"));
        TableRecordsActivity table = Screens.open(TableRecordsActivity.class,
                new Intent().putExtra("no", "6").putExtra("start", "1").putExtra("limit", "10"));
        assertEquals(5, starsShown(table));
    }

    /**
     * A wrong answer vibrates for 100 ms; after five wrong answers each result row is split on
     * spaces.
     */
    @Test
    public void wrongAnswersVibrateAndTheResultListsTheRightOnes() {
        TableTestActivity test = tableTest("8");
        answer(test, false);
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        for (int i = 0; i < 4; i++) {
            answer(test, false);
        }
        TableTextResultPageActivity result = Screens.next(test, TableTextResultPageActivity.class);

        assertEquals("0/5", text(result, R.id.question_result));
        assertEquals(0, starsShown(result));
        assertEquals("0", storedStar("8"));
        RecyclerView answers = result.findViewById(R.id.recycler_view);
        List<String> questions = Screens.rows(answers, R.id.test_question);
        List<String> rightAnswers = Screens.rows(answers, R.id.correct_ans);
        assertEquals(5, questions.size());
        for (int i = 0; i < 5; i++) {
            // For a row like "8 x 3 = 20", parts 0 and 2 give the right answer 24; the chosen 20
            // in part 4 must differ from it, and the correct_ans column must show "(24)".
            String[] parts = questions.get(i).split(" ");
            int right = Integer.parseInt(parts[0]) * Integer.parseInt(parts[2]);
            assertNotEquals(String.valueOf(right), parts[4]);
            assertEquals("(" + right + ")", rightAnswers.get(i));
        }
    }

    /**
     * Idling 46 seconds with no tap must record the first question as wrong and move on to
     * question 2/5.
     */
    @Test
    public void aTimeoutIsScoredWrong() {
        TableTestActivity test = tableTest("5");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        // The multiplier is the third space-separated token, so for "5 x 7 ..." the entry must end
        // with ":Wrong:35".
        assertTrue(AppHelper.question_ans_list.get(0).endsWith(":Wrong:" + (5 * Integer.parseInt(
                AppHelper.question_ans_list.get(0).split(" ")[2]))));
        assertEquals("2/5", text(test, R.id.question_no));
    }

    /**
     * Two quick taps record one answer and advance one question, both in the single-table test and
     * in the 20-question all-tables test.
     */
    @Test
    public void aSecondTapBeforeTheNextQuestionCountsOnce() {
        TableTestActivity one = tableTest("7");
        tapTwice(one);
        assertEquals(1, AppHelper.question_ans_list.size());
        assertEquals("2/5", text(one, R.id.question_no));

        AllTableTestQuestionsActivity all = Screens.open(AllTableTestQuestionsActivity.class,
                new Intent().putExtra("typ", "easy"));
        tapTwice(all);
        assertEquals(1, AppHelper.question_ans_list.size());
        assertEquals("2/20", text(all, R.id.question_no));
    }

    /**
     * After back and a full pause, stop and destroy, 50 idle seconds must add no timed-out answers
     * to the shared list.
     */
    @Test
    public void leavingAQuizStopsItsTimer() {
        ActivityController<TableTestActivity> one = Robolectric.buildActivity(TableTestActivity.class,
                new Intent().putExtra("no", "4")).setup();
        Screens.click(one.get(), R.id.back_btn);
        one.pause().stop().destroy();
        ActivityController<AllTableTestQuestionsActivity> all = Robolectric.buildActivity(
                AllTableTestQuestionsActivity.class, new Intent().putExtra("typ", "easy")).setup();
        Screens.click(all.get(), R.id.back_btn);
        all.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(AppHelper.question_ans_list.isEmpty());
    }

    /**
     * A number with no stored star reads "0", while a stored one reads back as written.
     */
    @Test
    public void aNumberWithNoStarReadsZero() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.STAR_add_DataItem("31", "4");
        assertEquals("4", db.get_Star("31"));
        assertEquals("0", db.get_Star("32"));
    }

    /**
     * A later result of 1 right and 300 points must not lower table 9's stored "4".
     */
    @Test
    public void aLowerLaterScoreKeepsTheBetterStars() {
        new DBHelper(RuntimeEnvironment.getApplication()).STAR_add_DataItem("9", "4");
        AppHelper.question_ans_list.clear();
        Screens.open(TableTextResultPageActivity.class, new Intent().putExtra("correct", "1")
                .putExtra("type", "one").putExtra("no_val", "9").putExtra("total_point", "300"));
        assertEquals("4", storedStar("9"));
    }

    /**
     * 1200 points sits on a band edge and must give three stars, both shown and stored.
     */
    @Test
    public void aScoreOnAThresholdGetsTheBandBelowIt() {
        AppHelper.question_ans_list.clear();
        TableTextResultPageActivity result = Screens.open(TableTextResultPageActivity.class, new Intent()
                .putExtra("correct", "3").putExtra("type", "one").putExtra("no_val", "14").putExtra("total_point", "1200"));
        assertEquals(3, starsShown(result));
        assertEquals("3", storedStar("14"));
    }

    /**
     * The hard button in the type screen's popup starts a 20-question test whose tables all lie
     * between 50 and 100 inclusive.
     */
    @Test
    public void hardTestAsksTwentyQuestionsFromTablesFiftyToHundred() {
        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        Screens.click(types, R.id.test_rel);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(popup.getContentView().findViewById(R.id.hard_btn));
        AllTableTestQuestionsActivity test = Screens.next(types, AllTableTestQuestionsActivity.class);

        for (int i = 0; i < 20; i++) {
            int table = Integer.parseInt(text(test, R.id.no_set));
            assertTrue("table " + table, table >= 50 && table <= 100);
            // Right on even i and wrong on odd i gives ten right out of twenty, hence "10/20".
            answer(test, i % 2 == 0);
        }
        TableTextResultPageActivity result = Screens.next(test, TableTextResultPageActivity.class);
        assertEquals("10/20", text(result, R.id.question_result));
        assertEquals(20, Screens.rows((RecyclerView) result.findViewById(R.id.recycler_view), R.id.test_no).size());
    }

    /**
     * After five right answers on table 3, the shared text starts with "3 x ", and retry opens a
     * new table-3 test and finishes the result page.
     */
    @Test
    public void resultPageRetriesSharesAndFinishes() {
        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        TableTestActivity test = tableTest("3");
        for (int i = 0; i < 5; i++) {
            answer(test, true);
        }
        TableTextResultPageActivity result = Screens.next(test, TableTextResultPageActivity.class);

        Screens.click(result, R.id.Share_btn);
        Intent share = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("3 x "));

        Screens.click(result, R.id.retry_rel);
        TableTestActivity again = Screens.next(result, TableTestActivity.class);
        assertEquals("3", text(again, R.id.no_set));
        assertTrue(result.isFinishing());

        // With an empty answer list there is nothing to share, so only a toast appears; finish
        // closes this page and also the type screen opened at the start.
        AppHelper.question_ans_list.clear();
        TableTextResultPageActivity empty = Screens.open(TableTextResultPageActivity.class, new Intent()
                .putExtra("correct", "0").putExtra("type", "one").putExtra("no_val", "3").putExtra("total_point", "0"));
        Screens.click(empty, R.id.Share_btn);
        assertEquals("No text to Share!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        Screens.click(empty, R.id.finish_btn);
        assertTrue(empty.isFinishing());
        assertTrue(types.isFinishing());
    }
}
