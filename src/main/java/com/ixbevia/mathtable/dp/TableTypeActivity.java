/*
 * Acts as the hub for table work: one tile opens TableNoActivity and another opens
 * MakeCustomTableActivity. The test tile shows a popup whose easy, medium and hard buttons start
 * AllTableTestQuestionsActivity with the level as the "typ" extra. The level passes through
 * selected_type, which nxtact sets before QuestionsScreen reads it. The instance sits in a static
 * field so later screens can finish it. A native ad is loaded on each resume and is paused and
 * destroyed with the activity, and a back press may first show an interstitial ad.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;
import com.ixbevia.mathtable.dp.appads.MyInterstitialAdsManager;

public class TableTypeActivity extends LocalizationActivity {
    RelativeLayout one_to_hundred_rel,test_rel,custom_table,table_type_bg;
    ImageView back_btn,popup_img_cancel;
    TextView popup_txt_easy,popup_txt_medium,popup_txt_hard,title_txt;
    String selected_type;
    Animation objAnimation;
    /**
     * Static so result screens can finish this one; onDestroy clears it only while it still points
     * here.
     */
    public static TableTypeActivity tableTypeActivity;
    /**
     * Selects the popup layout; onCreate sets it from the current night mode before any popup can
     * be built.
     */
    boolean is_dark=true;
    /**
     * True only for UI_MODE_NIGHT_YES, so an undefined night mode counts as light.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_type);
        tableTypeActivity = this;
        /******* Inter Ads *******/
        EUGeneralHelper.is_show_open_ad=true;
        LoadInterstitialAd();
        /******* Inter Ads *******/
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        one_to_hundred_rel = findViewById(R.id.one_to_hundred_rel);
        custom_table = findViewById(R.id.custom_table);
        test_rel = findViewById(R.id.test_rel);
        back_btn = findViewById(R.id.back_btn);
        title_txt=findViewById(R.id.title_txt);
        table_type_bg=findViewById(R.id.table_type_bg);
        one_to_hundred_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TableNumberScreen();
            }
        });
        custom_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTableScreen();
            }
        });
        test_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupWindow popupWindow = GetPopupDisplay();
                // A fresh popup is built on each tap and opens below test_rel, shifted 40 px left
                // and 18 px down.
                popupWindow.showAsDropDown(test_rel, -40, 18);
            }
        });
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
            table_type_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
            is_dark=true;
        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            table_type_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
            is_dark=false;
        }
    }
    public void Easy_test() {
        nxtact("easy");
    }
    public void Medium_test() {
        nxtact("medium");
    }
    public void Hard_test() {
        nxtact("hard");
    }
    /**
     * Stores the level first because QuestionsScreen reads selected_type when it builds the
     * intent.
     */
    public void nxtact(String type) {
        selected_type = type;
        AppHelper.nxtpage=true;
        QuestionsScreen();
    }
    /**
     * Inflates the dark or light dialog layout by is_dark and wires its buttons. Each level button
     * starts the test and then dismisses, while the cancel button only dismisses. The popup_*
     * fields are reassigned on every call, so they always refer to the latest popup.
     */
    public PopupWindow GetPopupDisplay() {
        final PopupWindow popupWindow = new PopupWindow(this);
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView;
        if(is_dark) {
            customView = layoutInflater.inflate(R.layout.test_dialog, null);
        }else {
            customView = layoutInflater.inflate(R.layout.test_dialog_light, null);
        }

        popup_img_cancel = customView.findViewById(R.id.cancel_btn);

        popup_txt_easy = customView.findViewById(R.id.easy_btn);

        popup_txt_medium = customView.findViewById(R.id.medium_btn);

        popup_txt_hard = customView.findViewById(R.id.hard_btn);

        popup_img_cancel.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    v.startAnimation(objAnimation);
                                                    popupWindow.dismiss();
                                                }
                                            }
        );

        popup_txt_easy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                Easy_test();
                popupWindow.dismiss();
            }
        });

        popup_txt_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                Medium_test();
                popupWindow.dismiss();
            }
        });

        popup_txt_hard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                Hard_test();
                popupWindow.dismiss();
            }
        });


        // A transparent background lets only the inflated layout's own drawing show; focusable
        // lets the popup take input while open.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set content width and height
        popupWindow.setFocusable(true);
        popupWindow.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT );
        popupWindow.setHeight( LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(customView);
        return popupWindow;
    }

    /******* Native Ads *******/
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }
    private void AdMobConsent() {
        LoadNativeAd();
    }
    /**
     * Inflates a new NativeAdView on each call, since onResume runs this every time the screen
     * returns.
     */
    private void LoadNativeAd() {
        RelativeLayout layNativeAd = findViewById(R.id.ad_layout);
        FrameLayout frameLayout = findViewById(R.id.native_ad_layout);
        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.layout_native_ad, null);
        AdNetworkClass.ShowNativeAd(this, frameLayout, layNativeAd, adView);
    }
    // Pause the AdView when the activity is in the background
    @Override
    protected void onPause() {
        super.onPause();
        AdNetworkClass.PauseNativeAd();
    }
    // Clean up the AdView when the activity is destroyed
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdNetworkClass.DestroyNativeAd();
        // Clears the static only if no newer instance has replaced it.
        if (tableTypeActivity == this) {
            tableTypeActivity = null;
        }
    }
    /******* Native Ads *******/
    /******* Inter Ads *******/
    MyInterstitialAdsManager interstitialAdManager;
    /**
     * Only the success callback runs BackScreen. A failure does nothing here, and the super call
     * in onBackPressed still closes the screen.
     */
    private void LoadInterstitialAd() {
        interstitialAdManager = new MyInterstitialAdsManager(this) {
            @Override
            public void onSuccessInterstitialAd() {
                BackScreen();
            }
            @Override
            public void onFailedInterstitialAd() {
            }
        };
    }
    @Override
    public void onBackPressed() {
        // Shows the ad only when the global flag allows it and the manager exists; otherwise
        // BackScreen finishes at once. super.onBackPressed runs afterward in every case.
        if (EUGeneralHelper.is_show_interstitial_ad){
            if(interstitialAdManager!=null){
                interstitialAdManager.ShowInterstitialAd(this);
            }else{
                BackScreen();
            }
        }else {
            BackScreen();
        }
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }
    /**
     * Sets the app-open ad flag again before finishing with no transition animation.
     */
    private void BackScreen(){
        EUGeneralHelper.is_show_open_ad=true;
        finish();
        overridePendingTransition(0, 0);
    }
    /******* Inter Ads *******/

    public void TableNumberScreen() {
        startActivity(new Intent(this, TableNoActivity.class));
    }
    public void CustomTableScreen() {
        startActivity(new Intent(this, MakeCustomTableActivity.class));
    }
    private void QuestionsScreen() {
        // Passes the level chosen in nxtact under "typ", the same key TableTextResultPageActivity
        // uses when it retries an all-table test.
        Intent intent = new Intent(this, AllTableTestQuestionsActivity.class);
        intent.putExtra("typ", selected_type + "");
        startActivity(intent);
    }

}
