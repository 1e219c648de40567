/*
 * Lists the custom tables saved through DBHelper and lets the user add one from a dialog that asks
 * for a table number, start and limit. Saving writes the row, rebuilds the list and opens
 * TableRecordsActivity with the same three values. The database, the recycler, the empty-state
 * label, the row list and the adapter are static, so the static setadpter works only after
 * onCreate has assigned them. Back presses go through an interstitial ad manager, and BackScreen
 * closes the screen and sets the shared open-ad flag.
 */
package com.ixbevia.mathtable.dp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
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

public class MakeCustomTableActivity extends LocalizationActivity {

    /**
     * Points at the live instance; onDestroy clears it only while it still refers to that same
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static MakeCustomTableActivity make_custom_table_activity;

    public static CustomRecyclerViewAdapter adapter;

    ImageView back_btn;
    TextView title_txt;
    RelativeLayout make_custom_table;
    MyInterstitialAdsManager interstitialAdManager;
    RelativeLayout add_btn;

    @SuppressLint("StaticFieldLeak")
    public static TextView no_record_found;

    @SuppressLint("StaticFieldLeak")
    public static RecyclerView Custom_table_recycler;

    Dialog dialog;
    Animation objAnimation;
    /**
     * setadpter replaces this reference with a new list from the database on each call, so code
     * that kept the old reference holds a list that has been emptied.
     */
    public static ArrayList<CustomeListClass> Listcalss = new ArrayList<>();

    @SuppressLint("StaticFieldLeak")
    public static DBHelper db;

    /**
     * Masking uiMode keeps only the night bits, so only an explicit night setting counts as dark
     * and an undefined mode falls back to the light styling.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
    }

    @SuppressLint({"NonConstantResourceId", "SuspiciousIndentation", "NotifyDataSetChanged"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_coustome_table);
        make_custom_table_activity = MakeCustomTableActivity.this;

        EUGeneralHelper.is_show_open_ad = true;
        // Creating the manager here means onBackPressed always finds it non-null after onCreate,
        // so its ad branch is the one normally taken.
        LoadInterstitialAd();

        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        // db, no_record_found and Custom_table_recycler must all be set before setadpter is called
        // below, because that static method reads all three.
        db = new DBHelper(this);
        no_record_found = findViewById(R.id.no_record_found);
        add_btn = findViewById(R.id.add_btn);

        Custom_table_recycler = findViewById(R.id.Custom_table_recycler);
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        Custom_table_recycler.setLayoutManager(gridLayoutManager);

        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                opendialog();
            }
        });

        setadpter(MakeCustomTableActivity.this);

        back_btn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        make_custom_table = findViewById(R.id.make_custom_table);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        // Only the back icon, title colour and root background change with the theme; the list
        // rows are left to their adapter.
        if (isDarkModeEnabled()) {
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));

            make_custom_table.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));

            make_custom_table.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }

    }

    /**
     * Each call builds a new Dialog and replaces the dialog field, which the listeners below use
     * to dismiss it.
     */
    public void opendialog() {
        dialog = new Dialog(this, R.style.TransparentBackground);
        dialog.setContentView(R.layout.custom_table_dialog);

        final TextView cancel_btn = dialog.findViewById(R.id.cancel_btn);

        final TextView save_btn = dialog.findViewById(R.id.save_btn);

        final EditText table_no = dialog.findViewById(R.id.table_no);
        final EditText table_start = dialog.findViewById(R.id.table_start);
        final EditText table_limit = dialog.findViewById(R.id.table_limit);

        final ImageView delete_btn = dialog.findViewById(R.id.delete_btn);
        // The delete icon and the cancel button both close the dialog without saving anything.
        delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final String no = table_no.getText().toString();
                String start, limit;
                start = table_start.getText().toString();
                limit = table_limit.getText().toString();
                // Only the table number is required; a blank start becomes "1" and a blank limit
                // "10", so number 7 with both fields empty is saved and passed on as 7, 1, 10. The
                // text is passed on as entered.
                if (no.equals("")) {
                    EUGeneralClass.ShowErrorToast(MakeCustomTableActivity.this, "First set Table number!");
                } else {
                    if (start.equals("")) {
                        start = "1";
                    }

                    if (limit.equals("")) {
                        limit = "10";
                    }

                    // The list is rebuilt right after the insert so the new row is already shown
                    // when the user comes back from the records screen.
                    db.addDataItem(no, start, limit);
                    setadpter(MakeCustomTableActivity.this);

                    Intent intent = new Intent(MakeCustomTableActivity.this, TableRecordsActivity.class);
                    intent.putExtra("no", "" + no);
                    intent.putExtra("start", "" + start);
                    intent.putExtra("limit", "" + limit);
                    startActivity(intent);

                    // Dismissed after startActivity, so the dialog stays open on an empty number
                    // and the user can correct it.
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    /**
     * Static so it can run without an activity reference of its own; it rebuilds the list from
     * db.getAllData, installs a new adapter, and shows the empty-state label when the database
     * returns no rows.
     */
    public static void setadpter(Activity activity) {
        Listcalss.clear();
        Listcalss = (ArrayList) db.getAllData();
        adapter = new CustomRecyclerViewAdapter(activity, Listcalss);
        Custom_table_recycler.setAdapter(adapter);

        if (Listcalss.size() == 0) {
            no_record_found.setVisibility(View.VISIBLE);
        } else {
            no_record_found.setVisibility(View.GONE);
        }
    }

    /**
     * The banner is loaded again each time the screen comes to the front, not only once on
     * creation.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdMobConsent();
    }

    /**
     * AdMob Consent
     */
    private void AdMobConsent() {
        LoadBannerAd();
    }

    /**
     * Banner Ad
     */
    private void LoadBannerAd() {
        RelativeLayout ad_layout = findViewById(R.id.ad_layout);
        AdNetworkClass.ShowBannerAd(this, ad_layout);
    }

    private void LoadInterstitialAd() {
        // On success the screen is closed and the interstitial flag is cleared; on failure the
        // flag is set so the ad can be tried later.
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
        if (interstitialAdManager != null) {
            interstitialAdManager.ShowInterstitialAd(this);
        } else {
            BackScreen();
            EUGeneralHelper.is_show_interstitial_ad = true;
        }
        // super.onBackPressed runs in both branches, right after the ad request or BackScreen.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    /**
     * Sets the open-ad flag, finishes the activity and turns off the exit transition.
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The identity check stops an older instance being destroyed from clearing the reference
        // to a newer one.
        if (make_custom_table_activity == this) {
            make_custom_table_activity = null;
        }
    }
}
