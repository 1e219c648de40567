/*
 * Shows the outcome of a table test: the score, the correct count, a star rating, and the answered
 * questions held in AppHelper.question_ans_list, which the adapter lists and the share button
 * turns into plain text. onCreate reads the result from the intent extras and copies it into
 * static fields that the static totalcorrectno reads. It then picks star thresholds by test type
 * and, for single-table tests, saves the best star count per table through DBHelper. Retry
 * restarts the matching test screen. Finish and back go through the interstitial ad manager and
 * then close the earlier test screens through their static instance fields.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;
import com.ixbevia.mathtable.dp.appads.MyInterstitialAdsManager;

public class TableTextResultPageActivity extends LocalizationActivity {
    ImageView back_btn;
    LinearLayout Share_btn;
    DBHelper db;
    LinearLayout finish_btn, retry_rel;
    /**
     * Static so other screens can reach and finish this instance; onDestroy clears it only while
     * it still points here.
     */
    public static Activity tableTextResultPageActivity;
    RecyclerView rv_results;
    /**
     * Static because the static totalcorrectno writes to it; it holds the view of the current
     * instance and is cleared together with tableTextResultPageActivity.
     */
    public static TextView question_result;
    String no_val;
    /**
     * Set from the intent and preferences in onCreate and read by the static totalcorrectno, so
     * that method needs onCreate to have run first. lng stays "en" until the stored language is
     * loaded.
     */
    public static String correct, type, lng = "en";
    TextView total_score, table_test_result, title_txt;
    String total_point;
    String qtype;
    ImageView star_1, star_2, star_3, star_4, star_5;
    int star_count;
    Animation objAnimation;
    ResultTestAdapter result_adapter;
    Preferences preferences;
    /**
     * i indexes animationList in runAnimationAgain. The star defaults equal the single-table
     * thresholds and are reassigned in onCreate by test type.
     */
    int i = 1, star1 = 200, star2 = 400, star3 = 800, star4 = 1200, star5 = 1600;
    int[] animationList = {R.anim.layout_animation_up_to_down,
            R.anim.layout_animation_down_to_up,
            R.anim.layout_animation_left_to_right,
            R.anim.layout_animation_right_to_left};
    RelativeLayout text_result_page;
    /**
     * True only when the night-mode bits of uiMode equal UI_MODE_NIGHT_YES, so an undefined night
     * mode counts as light.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_text_result);
        tableTextResultPageActivity = this;
        /******* Inter Ads *******/
        EUGeneralHelper.is_show_open_ad = true;
        // Created in onCreate before any back press can happen, so onBackPressed finds a non-null
        // manager and closing goes through the ad callbacks.
        LoadInterstitialAd();
        /******* Inter Ads *******/
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        back_btn = findViewById(R.id.back_btn);
        title_txt=findViewById(R.id.table_test_result);
        text_result_page=findViewById(R.id.text_result_page);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });
        if (isDarkModeEnabled()) {
            // Dark mode is enabled
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            text_result_page.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            text_result_page.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }
        db = new DBHelper(this);
        preferences=new Preferences(this);
        lng = preferences.getlnguage();
        retry_rel = findViewById(R.id.retry_rel);
        finish_btn = findViewById(R.id.finish_btn);
        Share_btn = findViewById(R.id.Share_btn);
        table_test_result = findViewById(R.id.table_test_result);
        total_score = findViewById(R.id.total_score);
        question_result = findViewById(R.id.question_result);
        rv_results = findViewById(R.id.recycler_view);
        star_1 = findViewById(R.id.star_1);
        star_2 = findViewById(R.id.star_2);
        star_3 = findViewById(R.id.star_3);
        star_4 = findViewById(R.id.star_4);
        star_5 = findViewById(R.id.star_5);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        rv_results.setLayoutManager(layoutManager);
        // The adapter is handed the shared answer list itself and shows whatever the test screen
        // left in it; runAnimationAgain later relies on this adapter being set.
        result_adapter = new ResultTestAdapter(this, AppHelper.question_ans_list);
        rv_results.setAdapter(result_adapter);
        finish_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                // Closes the table picker and records screens if they are still open, so they do
                // not reappear once this screen goes back.
                if(TableNoActivity.tableNoActivity!=null){
                    TableNoActivity.tableNoActivity.finish();
                }
                if(TableRecordsActivity.tableRecordsActivity!=null){
                    TableRecordsActivity.tableRecordsActivity.finish();
                }
                onBackPressed();
            }
        });
        retry_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                Easy_test();
            }
        });
        Share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                StringBuilder builder = new StringBuilder();
                int i;
                // Each answer entry's toString becomes one line. An empty list yields an empty
                // string, which sharetxt reports with an error toast.
                for (i = 0; i < AppHelper.question_ans_list.size(); i++) {
                    builder.append(AppHelper.question_ans_list.get(i));
                    builder.append("\n");
                }
                String text = builder.toString();
                sharetxt(text);
            }
        });
        // Runs after the adapter is attached, since it calls notifyDataSetChanged on it.
        runAnimationAgain();
        Intent intent = getIntent();
        // The extras bundle and the "type" value must be present, because both are dereferenced
        // below; every value arrives as a string.
        correct = intent.getExtras().getString("correct");
        type = intent.getExtras().getString("type");
        no_val = intent.getExtras().getString("no_val");
        total_point = intent.getExtras().getString("total_point");
        String maintitle = getResources().getString(R.string.page6_title);
        table_test_result.setText(maintitle + " " + no_val);
        // qtype is only read for all-table tests; Easy_test sends it back as "typ" on a retry.
        if (type.equals("all")) {
            qtype = intent.getExtras().getString("qtype");
        }
        // All-table thresholds are four times the single-table ones, matching 20 questions instead
        // of 5 in totalcorrectno.
        if (type.equals("all")) {
            star1 = 800;
            star2 = 1600;
            star3 = 3200;
            star4 = 4800;
            star5 = 6400;
        } else {
            star1 = 200;
            star2 = 400;
            star3 = 800;
            star4 = 1200;
            star5 = 1600;
        }
        // total_point must be a whole-number string, or parseInt throws NumberFormatException.
        int number = Integer.parseInt(total_point);
        // For Hindi, createnumber rewrites each digit through AppHelper.hindi_number before
        // display.
        if (lng.equals("hi")) {
            total_score.setText(createnumber(number + ""));
        } else {
            total_score.setText(number + "");
        }
        // Each band requires the score to be strictly above the lower threshold and at most the
        // upper one. Example for a single-table test: 500 and 800 lie in (400, 800], so 2 stars.
        if (star5 < number) {
            star_1.setImageResource(R.drawable.ic_select_star);
            star_2.setImageResource(R.drawable.ic_select_star);
            star_3.setImageResource(R.drawable.ic_select_star);
            star_4.setImageResource(R.drawable.ic_select_star);
            star_5.setImageResource(R.drawable.ic_select_star);
            star_count = 5;
        } else if (star4 < number && number <= star5) {
            star_1.setImageResource(R.drawable.ic_select_star);
            star_2.setImageResource(R.drawable.ic_select_star);
            star_3.setImageResource(R.drawable.ic_select_star);
            star_4.setImageResource(R.drawable.ic_select_star);
            star_5.setImageResource(R.drawable.ic_not_star);
            star_count = 4;
        } else if (star3 < number && number <= star4) {
            // Example for an all-table test: 3500 lies in (3200, 4800], so three stars.
            star_1.setImageResource(R.drawable.ic_select_star);
            star_2.setImageResource(R.drawable.ic_select_star);
            star_3.setImageResource(R.drawable.ic_select_star);
            star_4.setImageResource(R.drawable.ic_not_star);
            star_5.setImageResource(R.drawable.ic_not_star);
            star_count = 3;
        } else if (star2 < number && number <= star3) {
            star_1.setImageResource(R.drawable.ic_select_star);
            star_2.setImageResource(R.drawable.ic_select_star);
            star_3.setImageResource(R.drawable.ic_not_star);
            star_4.setImageResource(R.drawable.ic_not_star);
            star_5.setImageResource(R.drawable.ic_not_star);
            star_count = 2;
        } else if (star1 < number && number <= star2) {
            star_1.setImageResource(R.drawable.ic_select_star);
            star_2.setImageResource(R.drawable.ic_not_star);
            star_3.setImageResource(R.drawable.ic_not_star);
            star_4.setImageResource(R.drawable.ic_not_star);
            star_5.setImageResource(R.drawable.ic_not_star);
            star_count = 1;
        } else if (number <= star1) {
            // Any score up to star1, zero or negative included, ends here with no stars, so one
            // branch always sets star_count.
            star_1.setImageResource(R.drawable.ic_not_star);
            star_2.setImageResource(R.drawable.ic_not_star);
            star_3.setImageResource(R.drawable.ic_not_star);
            star_4.setImageResource(R.drawable.ic_not_star);
            star_5.setImageResource(R.drawable.ic_not_star);
            star_count = 0;
        }
        // Only single-table tests keep a star record, keyed by the table value no_val; all-table
        // results are not stored.
        if ((!type.equals("all"))) {
            String star_val = "" + star_count;
            // The stored count only rises. With 3 stored, a new 2 leaves 3; with 2 stored, a new 4
            // writes 4. The stored value must parse as an int.
            if (db.Star_CheckExist(no_val)) {
                String star_get = db.get_Star(no_val);
                int getstar = Integer.parseInt(star_get);
                if (getstar < star_count) {
                    db.STAR_UpdateDATAItem(no_val, star_val);
                }
            } else {
                db.STAR_add_DataItem(no_val, star_val);
            }
        }
        totalcorrectno();
    }

    /**
     * Shows correct out of 20 for all-table tests and out of 5 otherwise. In Hindi the count goes
     * through createnumber and the denominator is a fixed Hindi-numeral literal. type, lng and
     * question_result must already be set by onCreate.
     */
    public static void totalcorrectno() {
        if (type.equals("all")) {
            if (lng.equals("hi")) {
                question_result.setText(createnumber(correct + "") + "/" + "२०");
            } else {
                question_result.setText(correct + "/20");
            }
        } else {
            if (lng.equals("hi")) {
                question_result.setText(createnumber(correct + "") + "/" + "५");
            } else {
                question_result.setText(correct + "/5");
            }
        }
    }

    /**
     * With i at its starting value 1 this loads layout_animation_down_to_up; notifyDataSetChanged
     * plus scheduleLayoutAnimation replay it over the list items.
     */
    private void runAnimationAgain() {
        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, animationList[i]);
        rv_results.setLayoutAnimation(controller);
        result_adapter.notifyDataSetChanged();
        rv_results.scheduleLayoutAnimation();
    }

    /**
     * An empty body shows an error toast instead of starting a share. Otherwise the text goes out
     * as text/plain through an ACTION_SEND intent.
     */
    public void sharetxt(String shareBody) {
        if (shareBody.equals("")) {
            EUGeneralClass.ShowErrorToast(TableTextResultPageActivity.this, "No text to Share!");
        } else {
            Intent sharingIntent1 = new Intent(Intent.ACTION_SEND);
            sharingIntent1.putExtra(Intent.EXTRA_TEXT, shareBody);
            sharingIntent1.setType("text/plain");
            startActivity(sharingIntent1);
        }
    }

    /**
     * Finishes each earlier screen whose static instance is still set, then goes back through
     * onBackPressed; unlike FinishAllScreen it leaves LanguageSettingsActivity open.
     */
    public void finishallact() {
        if (AllTableTestQuestionsActivity.allTableTestQuestionsActivity != null) {
            AllTableTestQuestionsActivity.allTableTestQuestionsActivity.finish();
        }
        if (MakeCustomTableActivity.make_custom_table_activity != null) {
            MakeCustomTableActivity.make_custom_table_activity.finish();
        }
        if (TableNoActivity.tableNoActivity != null) {
            TableNoActivity.tableNoActivity.finish();
        }
        if (TableRecordsActivity.tableRecordsActivity != null) {
            TableRecordsActivity.tableRecordsActivity.finish();
        }
        if (TableTestActivity.tableTestActivity != null) {
            TableTestActivity.tableTestActivity.finish();
        }
        if (TableTypeActivity.tableTypeActivity != null) {
            TableTypeActivity.tableTypeActivity.finish();
        }
        onBackPressed();
    }

    /**
     * Maps each decimal digit to its entry in AppHelper.hindi_number, so "120" gives the entries
     * at 1, 2 and 0 in order. split("") may yield an empty first piece, which the length check
     * skips. Pieces holding "-" are dropped, so "-5" gives only the entry for 5. Any other
     * non-digit makes parseInt throw.
     */
    public static String createnumber(String number) {
        StringBuilder builder = new StringBuilder();
        if (number.length() == 1) {
            int digit = Integer.parseInt(number);
            builder.append(AppHelper.hindi_number[digit]);
        } else {
            for (String digit : number.split("")) {
                if (digit != null && digit.length() > 0 && !(digit.contains("-"))) {
                    int i = Integer.parseInt(digit);
                    builder.append(AppHelper.hindi_number[i]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Starts the same kind of test again: all-table tests get their qtype as "typ" and
     * single-table tests get no_val as "no". It then finishes so the old result screen does not
     * stay behind.
     */
    public void Easy_test() {
        if (type.equals("all")) {
            AppHelper.nxtpage = true;
            Intent intent = new Intent(TableTextResultPageActivity.this, AllTableTestQuestionsActivity.class);
            intent.putExtra("typ", qtype + "");
            startActivity(intent);
        } else {
            AppHelper.nxtpage = true;
            Intent intent = new Intent(TableTextResultPageActivity.this, TableTestActivity.class);
            intent.putExtra("no", no_val + "");
            startActivity(intent);
        }
        finish();
    }

    /******* Banner Ads *******/
    @Override
    public void onResume() {
        super.onResume();
        // Reloads the banner each time the screen comes back to the foreground.
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerAd();
    }

    private void LoadBannerAd() {
        AdNetworkClass.ShowBannerAd(this, findViewById(R.id.ad_layout));
    }
    /******* Banner Ads *******/
    /******* Inter Ads *******/
    MyInterstitialAdsManager interstitialAdManager;

    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                // BackScreen runs once the ad closes, or at once when no ad is shown.
                BackScreen();
            }

            @Override
            public void onFailedInterstitialAd() {
                // A failed ad also closes through BackScreen, so back is not held up by the ad.
                BackScreen();
            }
        };
    }

    @Override
    public void onBackPressed() {
        // The manager is non-null after onCreate, so the ad path is taken and BackScreen runs from
        // the ad callbacks. super.onBackPressed still runs right after, whatever the ad does.
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Closes the earlier test screens first, sets the app-open ad flag again, then finishes with
     * no transition animation.
     */
    private void BackScreen() {
        FinishAllScreen();
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if no newer result screen has replaced them, so a later instance
        // keeps its references.
        if (tableTextResultPageActivity == this) {
            tableTextResultPageActivity = null;
            question_result = null;
        }
    }

    /**
     * Finishes each earlier screen in the test flow whose static instance is set, language
     * settings included.
     */
    private void FinishAllScreen() {
        if (AllTableTestQuestionsActivity.allTableTestQuestionsActivity != null) {
            AllTableTestQuestionsActivity.allTableTestQuestionsActivity.finish();
        }
        if (MakeCustomTableActivity.make_custom_table_activity != null) {
            MakeCustomTableActivity.make_custom_table_activity.finish();
        }
        if (TableTestActivity.tableTestActivity != null) {
            TableTestActivity.tableTestActivity.finish();
        }
        if (TableRecordsActivity.tableRecordsActivity != null) {
            TableRecordsActivity.tableRecordsActivity.finish();
        }
        if (TableNoActivity.tableNoActivity != null) {
            TableNoActivity.tableNoActivity.finish();
        }
        if (TableTypeActivity.tableTypeActivity != null) {
            TableTypeActivity.tableTypeActivity.finish();
        }
        if (LanguageSettingsActivity.lang_settings_activity != null) {
            LanguageSettingsActivity.lang_settings_activity.finish();
        }
    }
    /******* Inter Ads *******/
}
