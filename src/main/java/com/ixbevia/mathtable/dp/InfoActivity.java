/*
 * Builds the info screen: it wires the back button and four rows, and colours the screen for the
 * current day or night mode. The rate and share rows hand off to EUGeneralClass, while the privacy
 * and licence rows each start their own activity. All setup happens once in onCreate, and the
 * colours are chosen only there.
 */
package com.ixbevia.mathtable.dp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.akexorcist.localizationactivity.LocalizationActivity;

/**
 * Info screen: rate the app, share it, and open the privacy policy and the licences.
 */
public class InfoActivity extends LocalizationActivity {
    RelativeLayout info_bg, rate_rel, share_rel, privacy_rel, license_rel;
    ImageView back_btn;
    TextView title_txt;
    Animation objAnimation;

    /**
     * Masks the configuration's uiMode down to its night bits, so any other uiMode flags set
     * beside them do not change the answer.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        // Loaded once and reused by the back button, so each press replays the same push
        // animation.
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        info_bg = findViewById(R.id.info_bg);
        back_btn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        rate_rel = findViewById(R.id.rate_rel);
        share_rel = findViewById(R.id.share_rel);
        privacy_rel = findViewById(R.id.privacy_rel);
        license_rel = findViewById(R.id.license_rel);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation starts first and onBackPressed follows at once, so nothing waits
                // for the animation before the screen closes.
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });
        rate_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EUGeneralClass.RateApp(InfoActivity.this);
            }
        });
        share_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EUGeneralClass.ShareApp(InfoActivity.this);
            }
        });
        privacy_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this, PrivacyPolicyActivity.class));
            }
        });
        license_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InfoActivity.this, LicenseActivity.class));
            }
        });

        // Night mode gets the dark-background icon, white title and dark background; otherwise the
        // light icon, dark title and light background.
        if (isDarkModeEnabled()) {
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            info_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            info_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }
    }
}
