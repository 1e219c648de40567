/*
 * Lets the user pick one of seven app languages and a light or dark theme, marking each choice
 * with select/notselect radio images and saving it through Preferences. onCreate binds the views,
 * colours the screen from the current night-mode configuration, wires one click listener per row,
 * starts a TextToSpeech engine with a blank utterance, and finally marks the stored language.
 * Language clicks go through setlanguage, which writes the preference and calls
 * LocalizationActivity's setLanguage. Theme clicks write a preference value and switch
 * AppCompatDelegate's default night mode. Leaving goes through onBackPressed, which tries an
 * interstitial ad, and BackScreen, which raises EUGeneralHelper.is_show_open_ad before finishing.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;
import com.ixbevia.mathtable.dp.appads.MyInterstitialAdsManager;

import java.util.Locale;

public class LanguageSettingsActivity extends LocalizationActivity
{

    /**
     * Holds the most recently created instance. It is assigned in onCreate and cleared in
     * onDestroy.
     */
    public static Activity lang_settings_activity;

    /**
     * One clickable row per language and per theme; each row's listener in onCreate owns the
     * matching radio image.
     */
    RelativeLayout English, Hindi, Chinese, Spanish, Russian, German, French, light_theme, dark_theme;

    /**
     * Radio images switched between the select and notselect drawables; not_sel_language resets
     * the seven language ones before one is marked, while the two theme images are set directly by
     * the theme listeners.
     */
    ImageView radio_eng, radio_hindi, radio_chines, radio_spanish, radio_rus, radio_german, radio_french, radio_light_theme, radio_dark_theme;

    /**
     * Row labels; setlang_white and settheme_white turn every one of them white whenever a
     * selection is reset.
     */
    TextView eng_tv, hindi_tv, chines_tv, spanish_tv, rus_tv, german_tv, french_tv, light_theme_tv, dark_theme_tv;
    ImageView back_btn;

    /**
     * Persistent store for the language, the theme value, speech speed and pitch; it is created in
     * onCreate before any listener can use it.
     */
    Preferences preferences;

    RelativeLayout settings_bg;
    TextView title_txt;

    /**
     * Built in LoadInterstitialAd at the start of onCreate; onBackPressed shows the ad only when
     * this is non-null.
     */
    MyInterstitialAdsManager interstitialAdManager;

    /**
     * Created by speachtxt and shut down in onDestroy.
     */
    TextToSpeech text_to_speech;
    /**
     * Starts as "en" and is overwritten by setlanguage with the locale string read from resources;
     * the speech onInit callback builds its Locale from whatever this holds when the callback
     * runs.
     */
    String language = "en";
    Animation push_animation;

    /**
     * Mirrors the night bit of the current configuration; set in the colouring branch and again
     * just before the theme radios are marked.
     */
    boolean is_dark_mode = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_settings);
        lang_settings_activity = this;

        LoadInterstitialAd();
        push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        preferences = new Preferences(this);

        title_txt = findViewById(R.id.title_txt);
        settings_bg = findViewById(R.id.settings_bg);

        English = findViewById(R.id.English);
        Hindi = findViewById(R.id.Hindi);
        Chinese = findViewById(R.id.Chinese);
        Spanish = findViewById(R.id.Spanish);
        Russian = findViewById(R.id.Russian);
        German = findViewById(R.id.German);
        French = findViewById(R.id.French);

        radio_eng = findViewById(R.id.radio_eng);
        radio_hindi = findViewById(R.id.radio_hindi);
        radio_chines = findViewById(R.id.radio_chines);
        radio_spanish = findViewById(R.id.radio_spanish);
        radio_rus = findViewById(R.id.radio_rus);
        radio_german = findViewById(R.id.radio_german);
        radio_french = findViewById(R.id.radio_french);
        radio_light_theme = findViewById(R.id.radio_light_theme);
        radio_dark_theme = findViewById(R.id.radio_dark_theme);

        light_theme = findViewById(R.id.light_theme);
        dark_theme = findViewById(R.id.dark_theme);

        eng_tv = findViewById(R.id.eng_tv);
        hindi_tv = findViewById(R.id.hindi_tv);
        chines_tv = findViewById(R.id.chines_tv);
        spanish_tv = findViewById(R.id.spanish_tv);
        rus_tv = findViewById(R.id.rus_tv);
        german_tv = findViewById(R.id.german_tv);
        french_tv = findViewById(R.id.french_tv);
        light_theme_tv = findViewById(R.id.light_theme_tv);
        dark_theme_tv = findViewById(R.id.dark_theme_tv);

        back_btn = findViewById(R.id.back_btn);

        // Colours the back icon, title and background from the configuration's night flag rather
        // than the stored theme value, so the screen matches the mode actually in effect.
        if (isDarkModeEnabled())
        {
            back_btn.setImageResource(R.drawable.back_icn);
            title_txt.setTextColor(getResources().getColor(R.color.white));
            settings_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
            is_dark_mode = true;
        }
        else
        {
            back_btn.setImageResource(R.drawable.back_light);
            title_txt.setTextColor(getResources().getColor(R.color.title_dark));
            settings_bg.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
            is_dark_mode = false;
        }

        back_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                view.startAnimation(push_animation);
                onBackPressed();
            }
        });

        // Every language listener keeps the same order: setlanguage stores and applies the choice,
        // not_sel_language clears all seven radios and recolours the labels, then the tapped row's
        // radio is marked; marking before the reset would be overwritten.
        English.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(English);

                not_sel_language();
                radio_eng.setImageResource(R.drawable.select);
            }
        });
        Hindi.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(Hindi);
                not_sel_language();
                radio_hindi.setImageResource(R.drawable.select);
            }
        });
        Chinese.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(Chinese);
                not_sel_language();
                radio_chines.setImageResource(R.drawable.select);
            }
        });
        Spanish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(Spanish);
                not_sel_language();
                radio_spanish.setImageResource(R.drawable.select);
            }
        });
        Russian.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(Russian);
                not_sel_language();
                radio_rus.setImageResource(R.drawable.select);
            }
        });
        German.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(German);
                not_sel_language();
                radio_german.setImageResource(R.drawable.select);
            }
        });
        French.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                setlanguage(French);
                not_sel_language();
                radio_french.setImageResource(R.drawable.select);
            }
        });

        // Light and Dark
        is_dark_mode = isDarkModeEnabled();
        // Dark mode marks the dark radio and clears the light one; light mode also whitens the
        // theme labels via not_sel_theme before marking the light radio.
        if (is_dark_mode)
        {
            radio_dark_theme.setImageResource(R.drawable.select);
            radio_light_theme.setImageResource(R.drawable.notselect);
        }
        else
        {
            not_sel_theme();
            radio_light_theme.setImageResource(R.drawable.select);
            radio_dark_theme.setImageResource(R.drawable.notselect);
        }

        light_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Stores 3 as the theme value for the light choice, where the dark listener stores
                // 5; MODE_NIGHT_NO then makes AppCompat use light resources regardless of the
                // system setting.
                preferences.settheme(3);
                not_sel_theme();
                radio_light_theme.setImageResource(R.drawable.select);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                EUGeneralClass.ShowSuccessToast(LanguageSettingsActivity.this, "Light mode enabled successfully!");
            }
        });
        dark_theme.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                preferences.settheme(5);
                not_sel_theme();
                radio_dark_theme.setImageResource(R.drawable.select);
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                EUGeneralClass.ShowSuccessToast(LanguageSettingsActivity.this, "Dark mode enabled successfully!");
            }
        });

        // Speaking a two-space string creates the speech engine up front; language, rate and pitch
        // are only applied once onInit reports success.
        speachtxt("  ");

        String lng = preferences.getlnguage();
        int themepos = preferences.gettheme();

        // Runs after all listeners are set; setthemepos only recolours the theme labels, so the
        // theme radios keep the state set from the configuration above.
        setlanguagepos(lng);
        setthemepos(themepos);
    }

    private boolean isDarkModeEnabled()
    {
        // uiMode packs several flags; masking with UI_MODE_NIGHT_MASK keeps only the night bits,
        // so a configuration combining night yes with any UI type still compares equal to
        // UI_MODE_NIGHT_YES.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (currentNightMode == Configuration.UI_MODE_NIGHT_YES);

    }

    /**
     * Dispatches on the clicked row's view id; a view matching none of the seven ids changes
     * nothing. For each match the preference receives the resource-defined locale string, while
     * LocalizationActivity gets a fixed two-letter code, such as "hi" for the Hindi row.
     */
    public void setlanguage(View v)
    {

        switch (v.getId()) {
            case R.id.English:
                language = getString(R.string.language_locale_ENG);
                preferences.setlnguage(language);
                setLanguage("en");
                break;

            case R.id.Hindi:
                language = getString(R.string.language_locale_HIN);
                preferences.setlnguage(language);
                setLanguage("hi");
                break;

            case R.id.Chinese:
                language = getString(R.string.language_locale_CHI);
                preferences.setlnguage(language);
                setLanguage("zh");
                break;

            case R.id.Spanish:
                language = getString(R.string.language_locale_SPA);
                preferences.setlnguage(language);
                setLanguage("es");
                break;

            case R.id.Russian:
                language = getString(R.string.language_locale_RUS);
                preferences.setlnguage(language);
                setLanguage("ru");
                break;

            case R.id.German:
                language = getString(R.string.language_locale_GER);
                preferences.setlnguage(language);
                setLanguage("de");
                break;

            case R.id.French:
                language = getString(R.string.language_locale_FRA);
                preferences.setlnguage(language);
                setLanguage("fr");
                break;

        }

    }

    /**
     * Resets the theme labels to white through not_sel_theme; the theme radio images are not
     * touched here.
     */
    public void setthemepos(int position)
    {

        not_sel_theme();

    }

    /**
     * Clears all language radios, then marks the one whose two-letter code equals pos; a value
     * outside en, hi, zh, es, ru, de and fr leaves every radio unselected, and pos must be
     * non-null because equals is called on it.
     */
    public void setlanguagepos(String pos)
    {

        not_sel_language();

        if (pos.equals("en"))
        {
            radio_eng.setImageResource(R.drawable.select);
        }
        else if (pos.equals("hi"))
        {
            radio_hindi.setImageResource(R.drawable.select);
        }
        else if (pos.equals("zh"))
        {
            radio_chines.setImageResource(R.drawable.select);
        }
        else if (pos.equals("es"))
        {
            radio_spanish.setImageResource(R.drawable.select);
        }
        else if (pos.equals("ru"))
        {
            radio_rus.setImageResource(R.drawable.select);
        }
        else if (pos.equals("de"))
        {
            radio_german.setImageResource(R.drawable.select);
        }
        else if (pos.equals("fr"))
        {
            radio_french.setImageResource(R.drawable.select);
        }

    }

    /**
     * Resets all seven language radios to notselect and whitens their labels; callers mark the
     * chosen radio afterwards.
     */
    public void not_sel_language()
    {
        radio_eng.setImageResource(R.drawable.notselect);
        radio_hindi.setImageResource(R.drawable.notselect);
        radio_chines.setImageResource(R.drawable.notselect);
        radio_spanish.setImageResource(R.drawable.notselect);
        radio_rus.setImageResource(R.drawable.notselect);
        radio_german.setImageResource(R.drawable.notselect);
        radio_french.setImageResource(R.drawable.notselect);

        setlang_white();


    }

    public void not_sel_theme()
    {


        settheme_white();


    }


    /**
     * Assigns a new engine to text_to_speech on each call; onInit runs asynchronously once the
     * engine is bound, and txt is spoken only if initialisation succeeds and the Locale built from
     * language is usable.
     */
    public void speachtxt(final String txt)
    {

        text_to_speech = new TextToSpeech(LanguageSettingsActivity.this, new TextToSpeech.OnInitListener()
        {
            @Override
            public void onInit(int status)
            {
                if (status == TextToSpeech.SUCCESS)
                {

                    Locale languageToUse = new Locale(language);
                    int result = text_to_speech.setLanguage(languageToUse);

                    // These two are the failure results of setLanguage; any other result means the
                    // locale or a close variant can be used.
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED)
                    {
                        Log.e("error", "This Language is not supported");
                    }
                    else
                    {

                        int speedpos = preferences.getspeedtxt();

                        int pitchpos = preferences.getpitchtxt();

                        // Speed and pitch are stored as tenths: a stored 10 gives 1.0f, the normal
                        // rate, and 15 gives 1.5f.
                        float speed = speedpos / 10.0f;

                        float pitch = pitchpos / 10.0f;

                        text_to_speech.setSpeechRate(speed);
                        text_to_speech.setPitch(pitch);

                        // The four-argument speak taking an utterance id exists from Lollipop on;
                        // older versions use the three-argument form. QUEUE_FLUSH drops anything
                        // still queued.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        {
                            text_to_speech.speak(txt, TextToSpeech.QUEUE_FLUSH, null, null);
                        }
                        else
                        {
                            text_to_speech.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }

                }
                else
                {
                    Log.e("error", "Initilization Failed!");
                }

            }
        });


    }


    public void setlang_white()
    {
        eng_tv.setTextColor(getResources().getColor(R.color.white));
        hindi_tv.setTextColor(getResources().getColor(R.color.white));
        chines_tv.setTextColor(getResources().getColor(R.color.white));
        spanish_tv.setTextColor(getResources().getColor(R.color.white));
        rus_tv.setTextColor(getResources().getColor(R.color.white));
        german_tv.setTextColor(getResources().getColor(R.color.white));
        french_tv.setTextColor(getResources().getColor(R.color.white));

    }

    public void settheme_white()
    {

        light_theme_tv.setTextColor(getResources().getColor(R.color.white));
        dark_theme_tv.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Reapplies the stored language each time the screen comes back to the foreground.
        setLanguage(preferences.getlnguage());

        AdMobConsent();

    }

    private void AdMobConsent()
    {

        LoadBannerAd();

    }

    private void LoadBannerAd()
    {

        // The banner is placed in this layout's ad_layout container.
        AdNetworkClass.ShowBannerAd(LanguageSettingsActivity.this, findViewById(R.id.ad_layout));

    }

    private void LoadInterstitialAd()
    {

        // The anonymous subclass hooks the ad results: a successful interstitial leads to
        // BackScreen, a failed one does nothing here.
        interstitialAdManager = new MyInterstitialAdsManager(this)
        {
            @Override
            public void onSuccessInterstitialAd()
            {
                BackScreen();

            }

            @Override
            public void onFailedInterstitialAd()
            {

            }
        };

    }


    @Override
    public void onBackPressed()
    {

        // In either branch super.onBackPressed runs afterwards, and overridePendingTransition(0,
        // 0) turns off the exit animation.
        if (interstitialAdManager != null)
        {

            interstitialAdManager.ShowInterstitialAd(this);

        }
        else
        {

            BackScreen();
        }

        super.onBackPressed();
        overridePendingTransition(0, 0);

    }


    /**
     * Sets the shared is_show_open_ad flag before finishing; both the no-ad path and the
     * interstitial success callback end here.
     */
    private void BackScreen()
    {
        EUGeneralHelper.is_show_open_ad = true;

        finish();
        overridePendingTransition(0, 0);

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (text_to_speech != null)
        {
            // Releases the speech engine bound in speachtxt.
            text_to_speech.shutdown();
        }
        // Clears the static reference only while it still points at this instance, so destroying
        // an older instance never wipes a newer one's reference.
        if (lang_settings_activity == this)
        {
            lang_settings_activity = null;
        }
    }

}
