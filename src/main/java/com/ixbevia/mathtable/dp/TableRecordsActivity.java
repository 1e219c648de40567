/*
 * Shows the multiplication table of one number as rows "n x i = n*i" in a one-column RecyclerView,
 * and can read the same rows aloud; the number and the first and last multipliers come from the
 * launching Intent. setdatlist builds both the displayed row list and speaktxt, a colon-separated
 * spoken script, while setlanguage later rebuilds only the script with the saved language's words
 * through make_string. Two spinners move the start and the limit and rebuild both. isTTSSpeaking
 * speaks the script one line at a time, making a fresh TextToSpeech per line, with a main-thread
 * Handler polling each second; the click handlers and the pause, stop and back paths shut the
 * engine down and clear that Handler.
 */
package com.ixbevia.mathtable.dp;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TableRecordsActivity extends LocalizationActivity {
    RecyclerView table_detail;
    TextView start_txt, limit_txt, title_txt, stop_txt;
    TextToSpeech text_to_speech;
    DetailRecyclerViewAdapter adapter;
    RelativeLayout select_limit, record_table_layout;
    Locale loc;
    Animation objAnimation;
    /**
     * Row strings handed to DetailRecyclerViewAdapter; setdatlist clears and refills this same
     * list before setting each new adapter.
     */
    ArrayList<String> no_list = new ArrayList<>();
    int number;
    DBHelper db;
    Preferences preferences;
    /**
     * Inclusive bounds of the multipliers shown; onCreate replaces these defaults with the Intent
     * extras, and the spinners keep start_lim strictly below limit.
     */
    int limit = 1, start_lim = 1;
    String language = "en";
    ImageView img_speak, star_1, star_2, star_3, star_4, star_5, back_btn;
    LinearLayout test_rel;
    Handler handler;
    /**
     * Index of the next script line to speak, shared between isTTSSpeaking and its polling
     * Runnable; reset to 0 on each start.
     */
    int speakIndex = 0;
    /**
     * Spoken script, one line per row, each line ended by a colon; an empty string means there is
     * nothing to read.
     */
    String speaktxt;
    /**
     * True until the speak button is first pressed; the first press always starts reading, and
     * later presses toggle on isSpeaking.
     */
    boolean once = true;
    /**
     * Word between the number and the multiplier, and word before the product, in the spoken
     * script; setlanguage replaces these English defaults.
     */
    String lang_into = "into";
    String lang_equal = "=";
    /**
     * Static reference to the latest created instance, set in onCreate and cleared in onDestroy
     * only while it still points at that instance.
     */
    public static TableRecordsActivity tableRecordsActivity;

    private boolean isDarkModeEnabled() {
        // uiMode packs several flags; masking with UI_MODE_NIGHT_MASK keeps only the night bits,
        // so the comparison ignores the rest.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_records);
        EUGeneralHelper.is_show_open_ad=true;
        // Main-looper Handler that carries the one-second poller from isTTSSpeaking; every stop
        // path clears it with removeCallbacksAndMessages(null).
        handler = new Handler(Looper.getMainLooper());
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        back_btn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        record_table_layout = findViewById(R.id.record_table_layout);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                onBackPressed();
            }
        });

        // Icon, title colour and background follow the night-mode bit of the configuration as it
        // stands when the screen is created.
        if (isDarkModeEnabled()) {
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            record_table_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
        } else {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            record_table_layout.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
        }

        tableRecordsActivity = TableRecordsActivity.this;
        loc = new Locale(language);
        db = new DBHelper(this);
        preferences = new Preferences(TableRecordsActivity.this);
        // Each value arrives as a String extra; a missing extra or non-numeric text makes
        // Integer.parseInt throw NumberFormatException, which is caught and replaced by a default:
        // start 1, limit 10, number 1.
        Intent intent = getIntent();
        String no = intent.getExtras().getString("no");
        String start = intent.getExtras().getString("start");
        // Local variable that shadows the limit field; the parse below writes through this.limit.
        String limit = intent.getExtras().getString("limit");
        try {
            start_lim = Integer.parseInt(start);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            start_lim = 1;
        }
        try {
            this.limit = Integer.parseInt(limit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            this.limit = 10;
        }
        try {
            // Concatenating with "" turns a null extra into the text "null", which also fails to
            // parse and falls back to 1.
            this.number = Integer.parseInt("" + no);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            number = 1;
        }

        img_speak = findViewById(R.id.records_img_speak);
        test_rel = findViewById(R.id.test_rel);
        select_limit = findViewById(R.id.select_limit);
        start_txt = findViewById(R.id.start_txt);
        limit_txt = findViewById(R.id.limit_txt);
        table_detail = findViewById(R.id.table_detail);
        title_txt = findViewById(R.id.title_txt);
        stop_txt = findViewById(R.id.stop_txt);
        star_1 = findViewById(R.id.star_1);
        star_2 = findViewById(R.id.star_2);
        star_3 = findViewById(R.id.star_3);
        star_4 = findViewById(R.id.star_4);
        star_5 = findViewById(R.id.star_5);

        String title = getResources().getString(R.string.page4_title);
        // The title shows the raw "no" extra, not the parsed number, so the two differ when the
        // extra was not numeric.
        title_txt.setText(title + " " + no);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        table_detail.setLayoutManager(gridLayoutManager);

        // setdatlist runs before setlanguage, so this first script uses the English "into" and
        // "=". setlanguage at the end of onCreate then rebuilds it with the saved language's
        // words, but for a code it does not handle the English script stays.
        setdatlist(start_lim, this.limit);
        set_limit_spinner();
        set_start_spinner();
        test_rel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);
                // Any reading in progress is stopped and its poller cleared before the test screen
                // opens.
                if (text_to_speech != null) {
                    text_to_speech.stop();
                    text_to_speech.shutdown();
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }
                }
                Easy_test();
            }
        });

        img_speak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(objAnimation);

                String stop = getResources().getString(R.string.page4_Stop);
                String start = getResources().getString(R.string.page4_Start);

                // After the first press, a press stops reading if the engine reports speaking and
                // otherwise restarts from the first line. A press during the pause between two
                // lines, while the poller waits, therefore starts again from the top.
                if (once) {
                    stop_txt.setText("" + stop);
                    img_speak.setImageResource(R.drawable.ic_stop_speak);

                    isTTSSpeaking();
                    once = false;
                } else {
                    // If no engine exists yet, for example because the first press found an empty
                    // script, later presses do nothing.
                    if (text_to_speech != null) {
                        if (text_to_speech.isSpeaking()) {
                            text_to_speech.stop();
                            text_to_speech.shutdown();
                            if (handler != null) {
                                handler.removeCallbacksAndMessages(null);
                            }
                            stop_txt.setText("" + start);
                            img_speak.setImageResource(R.drawable.ic_start_speak);
                        } else {
                            stop_txt.setText("" + stop);
                            img_speak.setImageResource(R.drawable.ic_stop_speak);

                            isTTSSpeaking();
                        }
                    }
                }
            }
        });

        String no_txt = "" + number;
        // The stored rating is read as text and parsed only when Star_CheckExist reports an entry
        // for this number.
        String star = db.get_Star(no_txt);
        boolean star_exists = db.Star_CheckExist(no_txt);
        if (star_exists) {
            // Values 0 to 5 fill that many stars from the left, e.g. 3 selects stars 1 to 3 and
            // leaves 4 and 5 empty; any other value leaves the images as the layout set them.
            int star_in = Integer.parseInt(star);
            if (star_in == 5) {
                star_1.setImageResource(R.drawable.ic_select_star);
                star_2.setImageResource(R.drawable.ic_select_star);
                star_3.setImageResource(R.drawable.ic_select_star);
                star_4.setImageResource(R.drawable.ic_select_star);
                star_5.setImageResource(R.drawable.ic_select_star);
            } else if (star_in == 4) {
                star_1.setImageResource(R.drawable.ic_select_star);
                star_2.setImageResource(R.drawable.ic_select_star);
                star_3.setImageResource(R.drawable.ic_select_star);
                star_4.setImageResource(R.drawable.ic_select_star);
                star_5.setImageResource(R.drawable.ic_not_star);
            } else if (star_in == 3) {
                star_1.setImageResource(R.drawable.ic_select_star);
                star_2.setImageResource(R.drawable.ic_select_star);
                star_3.setImageResource(R.drawable.ic_select_star);
                star_4.setImageResource(R.drawable.ic_not_star);
                star_5.setImageResource(R.drawable.ic_not_star);
            } else if (star_in == 2) {
                star_1.setImageResource(R.drawable.ic_select_star);
                star_2.setImageResource(R.drawable.ic_select_star);
                star_3.setImageResource(R.drawable.ic_not_star);
                star_4.setImageResource(R.drawable.ic_not_star);
                star_5.setImageResource(R.drawable.ic_not_star);
            } else if (star_in == 1) {
                star_1.setImageResource(R.drawable.ic_select_star);
                star_2.setImageResource(R.drawable.ic_not_star);
                star_3.setImageResource(R.drawable.ic_not_star);
                star_4.setImageResource(R.drawable.ic_not_star);
                star_5.setImageResource(R.drawable.ic_not_star);
            } else if (star_in == 0) {
                star_1.setImageResource(R.drawable.ic_not_star);
                star_2.setImageResource(R.drawable.ic_not_star);
                star_3.setImageResource(R.drawable.ic_not_star);
                star_4.setImageResource(R.drawable.ic_not_star);
                star_5.setImageResource(R.drawable.ic_not_star);
            }
        } else {
            // No stored rating shows five empty stars.
            star_1.setImageResource(R.drawable.ic_not_star);
            star_2.setImageResource(R.drawable.ic_not_star);
            star_3.setImageResource(R.drawable.ic_not_star);
            star_4.setImageResource(R.drawable.ic_not_star);
            star_5.setImageResource(R.drawable.ic_not_star);
        }
        setlanguage(preferences.getlnguage());
    }

    /**
     * Maps a saved language code to a locale taken from string resources and to the two words used
     * in the spoken script, then rebuilds the script with make_string. Codes other than the seven
     * handled leave language, loc and both words unchanged and do not rebuild the script; the
     * on-screen rows are never rebuilt here.
     */
    public void setlanguage(String s) {
        if (s.equals("en")) {
            this.language = this.getString(R.string.language_locale_ENG);
            loc = new Locale(language);
            lang_into = "into";

            lang_equal = "=";
            make_string(start_lim, limit);
        } else if (s.equals("hi")) {
            this.language = this.getString(R.string.language_locale_HIN);
            loc = new Locale(language);
            lang_into = "एकम";

            lang_equal = " ";
            make_string(start_lim, limit);
        } else if (s.equals("zh")) {
            this.language = this.getString(R.string.language_locale_CHI);
            loc = new Locale(language);
            lang_into = "次";

            lang_equal = " 等於 ";
            make_string(start_lim, limit);
        } else if (s.equals("es")) {
            this.language = this.getString(R.string.language_locale_SPA);
            loc = new Locale(language);

            lang_into = "veces";
            lang_equal = " igual ";
            make_string(start_lim, limit);

        } else if (s.equals("ru")) {
            this.language = this.getString(R.string.language_locale_RUS);
            loc = new Locale(language);

            lang_into = "раз";
            lang_equal = " равный ";
            make_string(start_lim, limit);
        } else if (s.equals("de")) {
            this.language = this.getString(R.string.language_locale_GER);
            loc = new Locale(language);
            lang_into = "mal";

            lang_equal = " gleich ";
            make_string(start_lim, limit);
        } else if (s.equals("fr")) {
            this.language = this.getString(R.string.language_locale_FRA);
            loc = new Locale(language);

            lang_into = "fois";
            lang_equal = " égal ";
            make_string(start_lim, limit);
        }
    }

    public void set_start_spinner() {
        List<String> list = new ArrayList<>();
        // Start choices run from 1 to 90, but a pick is used only while it stays below the current
        // limit.
        for (int i = 1; i <= 90; i++) {
            list.add("" + Integer.toString(i));
        }
        MaterialSpinner spinner_start = findViewById(R.id.start_spinner);
        spinner_start.setItems(list);
        spinner_start.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long i, String item) {
                int lim = Integer.parseInt(item);
                // A start is accepted only if it is strictly below the current limit. MaterialSpinner
                // calls this only when the user picks an item, so every accepted pick rebuilds the
                // list.
                if (limit > lim) {
                    // Example: with limit 10, picking 9 shows rows 9 and 10, while picking 10 or
                    // more shows the error toast and keeps the old start.
                    start_lim = Integer.parseInt(item.trim());
                    setdatlist(start_lim, TableRecordsActivity.this.limit);
                    String start = getResources().getString(R.string.page4_Start);
                    start_txt.setText(start + "  " + start_lim);
                } else {
                    EUGeneralClass.ShowErrorToast(TableRecordsActivity.this, "Can't Select higher value then limit!");
                }
            }
        });
    }

    public void set_limit_spinner() {
        List<String> list = new ArrayList<>();
        // Limit choices run from 10 to 100; because start_lim must stay below the limit, choosing
        // 10 needs a start of 9 or less.
        for (int i = 10; i <= 100; i++) {
            list.add("" + Integer.toString(i));
        }
        final MaterialSpinner spinner_limit = findViewById(R.id.spinner);
        spinner_limit.setItems(list);
        spinner_limit.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long i, String item) {
                int lim = Integer.parseInt(item);
                String limit = getResources().getString(R.string.page4_Limit);
                // A limit is accepted only if it is strictly above start_lim. As with the start
                // spinner, every accepted pick rebuilds the list.
                if (start_lim < lim) {
                    // Example: with start_lim 5, picking 20 shows rows 5 to 20, sixteen rows;
                    // picking 5 shows the toast and keeps the old limit.
                    TableRecordsActivity.this.limit = Integer.parseInt(item.trim());
                    setdatlist(start_lim, TableRecordsActivity.this.limit);
                    limit_txt.setText(limit + "  " + TableRecordsActivity.this.limit);
                } else {
                    EUGeneralClass.ShowErrorToast(TableRecordsActivity.this, "Can't Select Lower value then Start!");
                }
            }
        });
    }

    /**
     * Builds the visible rows and speaktxt for multipliers start through limit inclusive, and
     * installs a new adapter on every call. Example: number 7, start 1, limit 3 gives rows "7 x 1
     * = 7", "7 x 2 = 14", "7 x 3 = 21" and, with the English words, the script "7 into 1 = 7:7
     * into 2 = 14:7 into 3 = 21:". If start exceeds limit, both stay empty.
     */
    public void setdatlist(int start, int limit) {
        no_list.clear();
        StringBuilder strBuilder = new StringBuilder();
        speaktxt = "";
        // The saved language code, not the current lang_into, decides whether the rows use Hindi
        // digits.
        String lng = preferences.getlnguage();
        for (int i = start; i < limit + 1; i++) {
            int no = this.number * i;
            if (lng.equals("hi")) {
                // For "hi" the number, the multiplier and the product are each rewritten digit by
                // digit through createnumber; the spoken line below still uses plain digits.
                String no2 = createnumber("" + this.number);
                String no3 = createnumber("" + i);
                String no4 = createnumber("" + no);
                no_list.add(no2 + " x " + no3 + " = " + no4);
            } else {
                no_list.add(number + " x " + i + " = " + no);
            }

            // The spoken text uses the language words, as make_string builds it.
            strBuilder.append(number + " " + lang_into + " " + i + " " + lang_equal + " " + no);
            strBuilder.append(":");
        }
        speaktxt = strBuilder.toString();
        adapter = new DetailRecyclerViewAdapter(this, no_list);
        table_detail.setAdapter(adapter);
    }

    /**
     * Rewrites a digit string one character at a time, replacing each digit d with
     * AppHelper.hindi_number[d]. Every character must be 0 to 9, since a sign or any other
     * character makes Integer.parseInt throw. A single character takes the direct branch.
     */
    public String createnumber(String s) {
        StringBuilder hindi = new StringBuilder();

        if (s.length() == 1) {
            int no = Integer.parseInt(s);
            hindi.append(AppHelper.hindi_number[no]);
        } else {
            // Splitting on "" yields one string per character; the empty-string check skips a
            // leading empty element that some Java versions produce. Example: "21" yields "2" then
            // "1", appended in that order.
            String[] split = s.split("");
            for (int i = 0; i < split.length; i++) {
                String s1 = split[i];

                if (!s1.equals("")) {
                    int no = Integer.parseInt(s1);
                    hindi.append(AppHelper.hindi_number[no]);
                }
            }
        }
        return hindi.toString();
    }

    /**
     * Rebuilds only speaktxt from the current lang_into and lang_equal, using the same inclusive
     * range and colon endings as setdatlist; the row list is left as it was.
     */
    public void make_string(int start, int limit) {
        StringBuilder strBuilder = new StringBuilder();
        speaktxt = "";
        for (int i = start; i < limit + 1; i++) {
            int no = this.number * i;
            strBuilder.append(number + " " + lang_into + " " + i + " " + lang_equal + " " + no);
            strBuilder.append(":");
        }
        speaktxt = strBuilder.toString();
    }

    /**
     * Speaks one script line through a new engine. The TextToSpeech constructor returns at once
     * and onInit runs later, so the line is spoken only after initialisation succeeds and the
     * locale is accepted; otherwise the failure is only logged. An empty line shows an error toast
     * instead.
     */
    public void TextToSpeech(final String mtxt) {
        if (mtxt.equals("")) {
            EUGeneralClass.ShowErrorToast(this, "Unable to play audio..!");
        } else {
            // The previous row's engine has finished, so it is released before the next one.
            if (text_to_speech != null) {
                text_to_speech.shutdown();
            }
            text_to_speech = new TextToSpeech(TableRecordsActivity.this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status == TextToSpeech.SUCCESS) {
                        int result = text_to_speech.setLanguage(loc);
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("error", "This Language is not supported");
                        } else {
                            int speedtxt = preferences.getspeedtxt();
                            int pitchtxt = preferences.getpitchtxt();
                            // Stored speed and pitch are in tenths, e.g. a stored 10 gives a rate
                            // of 1.0f and a stored 15 gives 1.5f.
                            float f_speed = speedtxt / 10.0f;
                            float f_pitch = pitchtxt / 10.0f;
                            text_to_speech.setSpeechRate(f_speed);
                            text_to_speech.setPitch(f_pitch);
                            // The four-argument speak exists from API 21, and older devices use
                            // the three-argument form. QUEUE_FLUSH drops anything still queued on
                            // this engine.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                text_to_speech.speak(mtxt, TextToSpeech.QUEUE_FLUSH, null, null);
                            } else {
                                text_to_speech.speak(mtxt, TextToSpeech.QUEUE_FLUSH, null);
                            }
                        }
                    } else {
                        Log.e("error", "Initialization Failed!");
                    }
                }
            });
        }
    }

    public void isTTSSpeaking() {

        speakIndex = 0;
        String modeltxt = speaktxt;
        if (!modeltxt.equals("")) {
            final String[] separated = modeltxt.split(":");
            TextToSpeech(separated[speakIndex]);
            speakIndex++;
            // A poller still running from an earlier press is removed, so only one reads.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                // The poller reposts through the handler field, so after this swap it runs on the
                // new Handler.
                handler = new Handler(Looper.getMainLooper());
            }
            // Polls every second and speaks the next line once the previous one has finished
            Runnable statusChecker = new Runnable() {
                @Override
                public void run() {
                    if (text_to_speech != null) {
                        if (!text_to_speech.isSpeaking()) {
                            if (speakIndex < separated.length) {
                                TextToSpeech(separated[speakIndex]);
                                speakIndex++;
                            }
                        }
                    }
                    // Reposts on every run, so the poller ends only when
                    // removeCallbacksAndMessages(null) clears the Handler.
                    handler.postDelayed(this, 1000);
                }
            };

            handler.postDelayed(statusChecker, 1000);
        } else {
            EUGeneralClass.ShowErrorToast(this, "Unable to play audio..!");
        }
    }

    /**
     * Opens TableTestActivity for the same number, passed as the "no" string extra, after setting
     * AppHelper.nxtpage to true.
     */
    public void Easy_test() {
        AppHelper.nxtpage = true;
        Intent i = new Intent(TableRecordsActivity.this, TableTestActivity.class);
        i.putExtra("no", "" + number);
        startActivity(i);
    }

    @Override
    protected void onStop() {
        Log.d("TAG", "onStop");
        // Stops the engine and clears the poller only if a line is being spoken at that moment;
        // onPause, which runs before onStop, has already done this without that check.
        if (text_to_speech != null) {
            if (text_to_speech.isSpeaking()) {
                text_to_speech.stop();
                text_to_speech.shutdown();
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, then BackScreen shuts down speech and calls finish; the
        // on-screen back button reaches this same path.
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen() {
        if (text_to_speech != null) {
            text_to_speech.stop();
            text_to_speech.shutdown();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        // is_show_open_ad is set to true again on leaving, as it was in onCreate.
        EUGeneralHelper.is_show_open_ad=true;
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the static reference, and this check keeps
        // that newer one.
        if (tableRecordsActivity == this) {
            tableRecordsActivity = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground always shuts down the current engine and cancels the poller, so
        // no further lines are started while the screen is paused.
        if (text_to_speech != null) {
            text_to_speech.stop();
            text_to_speech.shutdown();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
