/*
 * Runs a timed 20-question multiplication quiz. Each question multiplies a random table number,
 * whose range is set by the "typ" extra, by a multiplier from 1 to 10, and offers four shuffled
 * choices. A tap or a 45-second timeout goes through checkans, which scores the answer from the
 * current time-based points and logs a record to AppHelper.question_ans_list. After 100 ms it
 * either shows the next question and restarts the timer through counterreset, or, after the
 * twentieth question, opens TableTextResultPageActivity with the totals. MyCountDownTimer shares
 * val, points and count with these methods, counting the display down and forcing a wrong answer
 * when time runs out.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;
import com.ixbevia.mathtable.dp.appads.MyInterstitialAdsManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AllTableTestQuestionsActivity extends LocalizationActivity {

    TextView txt_title, no_set, multiply_no, ans_1_txt, ans_2_txt, ans_3_txt, ans_4_txt;
    RelativeLayout chek_status;
    TextView timer_countdown, question_no, points_no, title_txt;
    ImageView back_btn;
    SeekBar time_seek;
    Preferences preferences;
    Animation objAnimation;
    ArrayList<Integer> random_list = new ArrayList<>();
    ArrayList<Integer> question_no_list = new ArrayList<>();
    /**
     * random is the current multiplier, val the seconds left on screen (45 at the start, one less
     * each tick), no_val the table number, and counter the ticks elapsed in the current question.
     */
    int random, val = 45, no_val = 20, counter;
    int ans;
    /**
     * Label written into each log record: "Correct" or "Wrong".
     */
    String check = "wrong";
    /**
     * 1-based number of the question on screen; it reaches 21 only after all 20 have been
     * answered.
     */
    int count = 1;
    /**
     * "-" after a correct answer, otherwise the right product, so the log can show what was
     * expected.
     */
    String ans_status = "";
    int total_point = 0;
    /**
     * Points a correct answer earns right now; the timer lowers it as seconds pass and
     * counterreset puts it back to 400.
     */
    int points = 400;
    boolean ans_checked = false;
    /**
     * Inclusive bounds for no_val, overwritten in onCreate according to difficulty.
     */
    int min_no = 1;
    int max_no = 21;
    int corrent_total_ans = 0;
    String lng = "en";
    LinearLayout ans_1, ans_2, ans_3, ans_4;
    MyInterstitialAdsManager interstitialAdManager;
    RelativeLayout all_table_test_layout;
    String typ;
    /**
     * Static handle to the live instance, set in onCreate and cleared in onDestroy.
     */
    public static AllTableTestQuestionsActivity allTableTestQuestionsActivity;

    private boolean isDarkModeEnabled() {
        // Masks the night-mode bits out of the current configuration, so the result follows the
        // system theme at the time of the call.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_table_test_questions);
        EUGeneralHelper.is_show_open_ad = true;

        LoadInterstitialAd();
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        allTableTestQuestionsActivity = this;
        preferences = new Preferences(this);
        lng = preferences.getlnguage();
        txt_title = findViewById(R.id.title_txt);

        // The launching intent must carry a "typ" extra; "hard" and "medium" pick their ranges,
        // and any other value falls through to easy.
        typ = getIntent().getExtras().getString("typ");

        if (typ.equals("hard")) {
            // no_val is later drawn within [min_no, max_no]: hard gives 50–100, medium 20–51 and
            // easy 1–21.
            min_no = 50;
            max_no = 100;
            String tit = getResources().getString(R.string.page8_hard);
            txt_title.setText(tit);
        } else if (typ.equals("medium")) {
            min_no = 20;
            max_no = 51;
            String tit = getResources().getString(R.string.page8_medium);
            txt_title.setText(tit);

        } else {
            min_no = 1;
            max_no = 21;
            String tit = getResources().getString(R.string.page8_easy);
            txt_title.setText(tit);
        }


        // The shared log starts empty for each test; checkans appends one record per question.
        AppHelper.question_ans_list.clear();


        chek_status = findViewById(R.id.chek_status);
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
                // The shown text is parsed back into a number so checkans can compare it with ans.
                int value = Integer.parseInt(ans_1_txt.getText().toString());

                checkans(value);
            }
        });
        ans_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int value = Integer.parseInt(ans_2_txt.getText().toString());

                checkans(value);
            }
        });
        ans_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.parseInt(ans_3_txt.getText().toString());

                checkans(value);
            }
        });
        ans_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value = Integer.parseInt(ans_4_txt.getText().toString());

                checkans(value);
            }
        });

        // The first question must exist before the timer starts, because the timer's expiry calls
        // checkans, which compares against ans.
        setnewQuestion();

        // 45 seconds with one tick per second, matching val's starting value of 45.
        myCountDownTimer = new MyCountDownTimer(45000, 1000);
        myCountDownTimer.start();


        back_btn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        all_table_test_layout = findViewById(R.id.all_table_test_layout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        if (isDarkModeEnabled()) {
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            all_table_test_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));

        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            all_table_test_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }

    }


    public String createnumber(String num) {
        StringBuilder mystr = new StringBuilder();

        // A single digit indexes AppHelper.hindi_number directly; longer input is split into
        // single characters and each one is mapped the same way.
        if (num.length() == 1) {
            int j = Integer.parseInt(num);
            mystr.append(AppHelper.hindi_number[j]);
        } else {

            // For example "42" gives hindi_number[4] followed by hindi_number[2]; empty pieces and
            // a "-" are skipped, so "-7" yields only the mapping of 7.
            String splitArr[] = num.split("");

            for (int i = 0; i < splitArr.length; i++) {
                if (!splitArr[i].equals("")) {
                    String value = splitArr[i];
                    if (value != null && value.length() > 0) {
                        if (!value.contains("-")) {
                            int j = Integer.parseInt(value);
                            mystr.append(AppHelper.hindi_number[j]);
                        }
                    }
                }
            }
        }

        return mystr.toString();

    }

    public void setnewQuestion() {
        random_list.clear();
        random = new Random().nextInt(10) + 1;
        // With medium bounds this is nextInt(51 - 20 + 1) + 20, that is nextInt(32) + 20, giving
        // 20 to 51.
        no_val = new Random().nextInt((max_no - min_no) + 1) + min_no;

        if (lng.equals("hi")) {
            String number = createnumber("" + no_val);
            no_set.setText("" + number);
        } else {
            no_set.setText("" + no_val);
        }

        // Up to ten draws look for a multiplier not yet used in this test, and a fresh one is
        // recorded in question_no_list. Once all ten multipliers are used, every draw collides and
        // the last draw is kept unrecorded, so later questions repeat multipliers.
        boolean israndoNo = true;
        for (int i = 0; i < 10 && israndoNo; i++) {
            if (question_no_list.contains(random)) {
                random = new Random().nextInt(10) + 1;
            } else {
                question_no_list.add(random);
                israndoNo = false;
            }
        }


        if (lng.equals("hi")) {
            String number = createnumber("" + random);
            multiply_no.setText("" + number);
        } else {
            multiply_no.setText("" + random);
        }


        ans = no_val * random;

        // wrong answer multipliers, distinct from the real one and from each other
        int no_1 = random_no_1();
        // Each retry loop stops after ten draws, so if all of them collide the last draw stands.
        israndoNo = true;
        for (int i = 0; i < 10 && israndoNo; i++) {
            if (no_1 == random) {
                no_1 = random_no_1();
            } else {
                israndoNo = false;
            }
        }

        int no_2 = random_no_1();
        israndoNo = true;
        for (int i = 0; i < 10 && israndoNo; i++) {
            if (no_2 == random) {
                no_2 = random_no_1();
            } else if (no_2 == no_1) {
                no_2 = random_no_1();
            } else {
                israndoNo = false;
            }
        }


        int no_3 = random_no_1();
        israndoNo = true;
        for (int i = 0; i < 10 && israndoNo; i++) {
            if (no_3 == random) {
                no_3 = random_no_1();
            } else if (no_3 == no_1) {
                no_3 = random_no_1();
            } else if (no_3 == no_2) {
                no_3 = random_no_1();
            } else {
                israndoNo = false;
            }
        }

        // The choices are no_val times each multiplier; for example, no_val 7 with multipliers 3
        // (correct), 5, 9 and 2 gives 21, 35, 63 and 14 before shuffling.
        random_list.add(no_val * no_1);
        random_list.add(no_val * no_2);
        random_list.add(no_val * no_3);
        random_list.add(ans);
        Collections.shuffle(random_list);


        if (lng.equals("hi")) {

            String no_1_s = createnumber("" + String.valueOf(random_list.get(0)));
            String no_2_s = createnumber("" + String.valueOf(random_list.get(1)));
            String no_3_s = createnumber("" + String.valueOf(random_list.get(2)));
            String no_4_s = createnumber("" + String.valueOf(random_list.get(3)));

            ans_1_txt.setText("" + no_1_s);
            ans_2_txt.setText("" + no_2_s);
            ans_3_txt.setText("" + no_3_s);
            ans_4_txt.setText("" + no_4_s);

        } else {

            ans_1_txt.setText("" + String.valueOf(random_list.get(0)));
            ans_2_txt.setText("" + String.valueOf(random_list.get(1)));
            ans_3_txt.setText("" + String.valueOf(random_list.get(2)));
            ans_4_txt.setText("" + String.valueOf(random_list.get(3)));

        }


        // The correct slot gets the green selector and the others red. Checks run in slot order,
        // so if a value repeats, the first slot holding ans is the green one.
        if (ans == random_list.get(0)) {
            ans_1.setBackgroundResource(R.drawable.green_button_selector);
            ans_2.setBackgroundResource(R.drawable.red_button_selector);
            ans_3.setBackgroundResource(R.drawable.red_button_selector);
            ans_4.setBackgroundResource(R.drawable.red_button_selector);
        } else if (ans == random_list.get(1)) {
            ans_2.setBackgroundResource(R.drawable.green_button_selector);

            ans_1.setBackgroundResource(R.drawable.red_button_selector);
            ans_3.setBackgroundResource(R.drawable.red_button_selector);
            ans_4.setBackgroundResource(R.drawable.red_button_selector);
        } else if (ans == random_list.get(2)) {
            ans_3.setBackgroundResource(R.drawable.green_button_selector);

            ans_2.setBackgroundResource(R.drawable.red_button_selector);
            ans_1.setBackgroundResource(R.drawable.red_button_selector);
            ans_4.setBackgroundResource(R.drawable.red_button_selector);
        } else if (ans == random_list.get(3)) {
            ans_4.setBackgroundResource(R.drawable.green_button_selector);

            ans_2.setBackgroundResource(R.drawable.red_button_selector);
            ans_3.setBackgroundResource(R.drawable.red_button_selector);
            ans_1.setBackgroundResource(R.drawable.red_button_selector);
        }
    }

    public int random_no_1() {
        Random r = new Random();
        return (r.nextInt(10) + 1);
    }


    public void checkans(int ans_sel) {

        // Only the first answer to a question counts; a second tap or a timeout before the next
        // question shows is ignored.
        if (ans_checked) {
            return;
        }
        // Set before the delayed step, so taps during the 100 ms wait are dropped; it is cleared
        // only after the next question is set up.
        ans_checked = true;

        if (ans == ans_sel) {
            check = "Correct";
            // A correct answer adds the points tier in force at the moment of the tap.
            total_point = total_point + points;
            ans_status = "-";
            corrent_total_ans = corrent_total_ans + 1;
            chek_status.setBackgroundResource(R.drawable.white_bg_green);
        } else {
            check = "Wrong";
            // A timeout passes 0, which never equals ans because no_val and random are both at
            // least 1, so a timeout always counts as wrong.
            ans_status = ans + "";
            chek_status.setBackgroundResource(R.drawable.white_bg_red);
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(100);


        }


        // The 100 ms delay leaves the green or red status background visible before the record is
        // logged and the screen moves on; the neutral box is restored at the end of the run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (lng.equals("hi")) {
                    String number = no_set.getText().toString();
                    String number2 = random + "";
                    String number1 = ans_sel + "";

                    String source1 = createnumber("" + number);
                    String source2 = createnumber("" + number2);
                    String source3 = createnumber("" + number1);

                    if (!ans_status.equals("-")) {
                        ans_status = createnumber("" + ans_status);
                    }

                    String data = source1 + " x " + source2 + " = " + source3 + ":" + check + ":" + ans_status;
                    AppHelper.question_ans_list.add(data);

                } else {

                    String number = no_set.getText().toString();
                    String number2 = random + "";
                    String number1 = ans_sel + "";

                    // Record format is "table x multiplier = chosen:Check:status", for example "7
                    // x 3 = 24:Wrong:21".
                    String data = number + " x " + number2 + " = " + number1 + ":" + check + ":" + ans_status;
                    AppHelper.question_ans_list.add(data);

                }

                count = count + 1;
                if (count == 21) {
                    myCountDownTimer.cancel();
                    // The result page opens only while AppHelper.nxtpage is true, and the flag is
                    // cleared here; finish runs either way.
                    if (AppHelper.nxtpage == true) {
                        AppHelper.nxtpage = false;

                        Intent page2 = new Intent(AllTableTestQuestionsActivity.this, TableTextResultPageActivity.class);
                        // All extras are passed as strings.
                        page2.putExtra("correct", "" + corrent_total_ans);
                        page2.putExtra("qtype", "" + typ);
                        page2.putExtra("type", "all");
                        page2.putExtra("no_val", "" + no_val);
                        page2.putExtra("total_point", "" + total_point);
                        startActivity(page2);


                    }
                    finish();
                } else {

                    if (lng.equals("hi")) {
                        String number = count + "";
                        String source = createnumber("" + number);
                        question_no.setText(source + "/" + "२०");
                    } else {
                        question_no.setText(count + "/" + 20);
                    }

                    setnewQuestion();
                    // The old timer is cancelled before counterreset builds a new one, so one
                    // timer ticks per question.
                    myCountDownTimer.cancel();
                    counterreset();
                    ans_checked = false;
                }

                chek_status.setBackgroundResource(R.drawable.text_question_and_box);
            }
        }, 100);


    }


    /**
     * Restores the per-question start state of 45 seconds and 400 points and starts a fresh
     * 45-second timer; the "hi" branches write fixed pre-rendered strings instead of calling
     * createnumber.
     */
    public void counterreset() {
        counter = 0;
        val = 45;
        points = 400;

        if (lng.equals("hi")) {
            points_no.setText("४००");
        } else {
            points_no.setText(400 + "");
        }

        if (lng.equals("hi")) {

            timer_countdown.setText("४५");

        } else {
            timer_countdown.setText("" + 45);

        }


        myCountDownTimer = new MyCountDownTimer(45000, 1000);
        myCountDownTimer.start();
    }


    public class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each one-second tick lowers val and derives points from it: above 40 gives 400,
            // 31–39 gives 300, 21–29 gives 200, 11–19 gives 100 and below 10 gives 50; any other
            // value keeps the previous tier.
            counter++;
            val = val - 1;

            if (lng.equals("hi")) {

                String source = createnumber("" + val);
                timer_countdown.setText("" + source);

            } else {
                timer_countdown.setText("" + String.valueOf(val));

            }

            if (val > 40) {
                points = 400;
            } else if (val > 30 && val < 40) {
                points = 300;
            } else if (val > 20 && val < 30) {
                points = 200;
            } else if (val > 10 && val < 20) {
                points = 100;
            } else if (val < 10) {
                points = 50;
            }

            if (lng.equals("hi")) {

                String source = createnumber("" + points);
                points_no.setText("" + source);

            } else {
                points_no.setText("" + points);

            }


            // The seek bar mirrors the seconds left.
            time_seek.setProgress(val);

        }

        @Override
        public void onFinish() {
            // After the last question the timer stops before the forced answer. Otherwise start()
            // restarts it and checkans(0) logs a wrong answer, after which the delayed step
            // cancels it and counterreset replaces it.
            if (count == 21) {
                timer_countdown.setText("Over !");
                myCountDownTimer.cancel();
                checkans(0);
            } else {
                start();
                checkans(0);
            }
        }
    }

    MyCountDownTimer myCountDownTimer;

    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        RelativeLayout ll = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, ll);
    }

    private void LoadInterstitialAd() {

        // When the ad is shown, BackScreen runs from the success callback; a failure only sets the
        // flag.
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {

                BackScreen();
                EUGeneralHelper.is_show_interstitial_ad = false;
            }

            @Override
            public void onFailedInterstitialAd() {
                EUGeneralHelper.is_show_interstitial_ad = true;
            }
        };
    }

    @Override
    public void onBackPressed() {

        // With a manager, leaving depends on the ad callback to run BackScreen; without one it
        // runs at once. The default back handling and the no-animation transition follow in both
        // cases.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }

        super.onBackPressed();
        overridePendingTransition(0, 0);
    }


    private void BackScreen() {
        // Sets the open-ad flag, then finishes with no exit animation.
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer restarts itself on timeout, so it is stopped when the test is left.
        myCountDownTimer.cancel();
        // Cleared only if it still points here, so a newer instance that has already registered
        // keeps its reference.
        if (allTableTestQuestionsActivity == this) {
            allTableTestQuestionsActivity = null;
        }
    }
}
