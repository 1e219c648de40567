/*
 * Lets the user pick a table number, either from a two-column grid of 1 to 100 or by typing one,
 * and opens TableRecordsActivity for it with start 1 and limit 10, all sent as string extras. An
 * interstitial manager is created in onCreate, and back presses go through it; its success
 * callback finishes the screen. The screen follows the system night mode, reloads a banner on each
 * resume, and keeps a static reference to itself that is cleared on destroy.
 */
package com.ixbevia.mathtable.dp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;
import com.ixbevia.mathtable.dp.appads.MyInterstitialAdsManager;

import java.util.ArrayList;

public class TableNoActivity extends LocalizationActivity {

    /**
     * Grid labels "1" to "100" filled in onCreate; grid position p stands for table number p + 1.
     */
    ArrayList<String> no_list = new ArrayList<>();
    /**
     * Last number parsed from the text field when the next button is pressed.
     */
    int select_val = 1;
    Animation objAnimation;
    ImageView back_btn;
    TextView title_txt;
    RecyclerView Custom_date_time;
    NoRecyclerViewAdapter adapter;
    EditText No_Edit_Text;
    RelativeLayout next_btn,create_table_layout;
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Static pointer to the live instance; onDestroy clears it only while it still refers to this
     * one.
     */
    public static TableNoActivity tableNoActivity;

    @SuppressLint({"ClickableViewAccessibility", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_no);
        EUGeneralHelper.is_show_open_ad = true;
        tableNoActivity = this;
        // The manager exists before any back press can happen, so onBackPressed takes the ad path.
        LoadInterstitialAd();
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        back_btn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        create_table_layout = findViewById(R.id.create_table_layout);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });
        if(isDarkModeEnabled()){
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            create_table_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
        }
        else{
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            create_table_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }
        Custom_date_time = findViewById(R.id.Custom_date_time);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        Custom_date_time.setLayoutManager(layoutManager);
        // Cleared before filling, so the list holds exactly the 100 labels.
        no_list.clear();
        // j runs from 1 to 100, so position 0 holds "1" and position 99 holds "100".
        for (int j = 1; j < 101; j++) {
            no_list.add(j + "");
        }
        adapter = new NoRecyclerViewAdapter(TableNoActivity.this, no_list);
        Custom_date_time.setAdapter(adapter);
        // Item clicks come through a touch listener; position + 1 gives the table number, so
        // tapping position 6 opens table 7.
        Custom_date_time.addOnItemTouchListener(
                new RecyclerItemClickListener(TableNoActivity.this
                        , Custom_date_time, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        view.startAnimation(objAnimation);
                        Intent objIntent = new Intent(TableNoActivity.this, TableRecordsActivity.class);
                        objIntent.putExtra("no", "" + (position + 1));
                        objIntent.putExtra("start", "" + 1);
                        objIntent.putExtra("limit", "" + 10);
                        startActivity(objIntent);
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {
                    }
                })
        );
        No_Edit_Text = findViewById(R.id.No_Edit_Text);
        next_btn = findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty input shows a toast, and a parsed zero shows another toast; any other
                // parsed value opens that table and clears the field for the next entry.
                if (!No_Edit_Text.getText().toString().equals("")) {
                    select_val = Integer.parseInt(No_Edit_Text.getText().toString());
                    if (select_val == 0) {
                        EUGeneralClass.ShowErrorToast(TableNoActivity.this, "Enter value between 1 to 99!");
                    } else {
                        Intent objIntent = new Intent(TableNoActivity.this, TableRecordsActivity.class);
                        objIntent.putExtra("no", "" + select_val);
                        objIntent.putExtra("start", "" + 1);
                        objIntent.putExtra("limit", "" + 10);
                        startActivity(objIntent);
                        No_Edit_Text.setText("");
                    }
                } else {
                    EUGeneralClass.ShowErrorToast(TableNoActivity.this, "Please Enter Table no between 1 to 99!");
                }
            }
        });
        // Keeps the next button visible only while the field has text. beforeTextChanged sees the
        // old text and onTextChanged the new, so after each edit the onTextChanged result is what
        // remains: deleting the last digit hides the button.
        No_Edit_Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.toString().equals("")) {
                    next_btn.setVisibility(View.GONE);
                } else {
                    next_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals("")) {
                    next_btn.setVisibility(View.GONE);
                } else {
                    next_btn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Only UI_MODE_NIGHT_YES counts as dark; an undefined night setting gets the light theme.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            default:
                return false;
        }
    }
    /**
     * The banner is reloaded into ad_layout every time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    private void AdMobConsent() {
        LoadBannerRectangleAd();
    }
    private void LoadBannerRectangleAd() {
        AdNetworkClass.ShowBannerRectangleAd(TableNoActivity.this, findViewById(R.id.ad_layout));
    }
    private void LoadInterstitialAd() {
        // On success the screen finishes and the shared interstitial flag is cleared; on failure
        // the flag is set to true and nothing else happens.
        interstitialAdManager = new MyInterstitialAdsManager(TableNoActivity.this) {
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
        if(interstitialAdManager!=null){
            interstitialAdManager.ShowInterstitialAd(TableNoActivity.this);
        }
        else{
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }

        super.onBackPressed();
        overridePendingTransition(0,0);
    }
    /**
     * Sets the shared open-ad flag, finishes the screen and passes 0, 0 so no exit animation
     * plays.
     */
    private void BackScreen(){
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tableNoActivity == this) {
            tableNoActivity = null;
        }
    }
}
