/*
 * Stand-in for the LocalizationActivity library (not served here). setLanguage keeps the
 * language and, when it differs from the one the activity shows, recreates the activity in it.
 * Every LocalizationActivity shows the kept language from its creation on.
 */
package com.akexorcist.localizationactivity;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {

    private static final String PREFERENCES = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void attachBaseContext(Context newBase) {
        String language = newBase.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, null);
        if (language != null) {
            Configuration configuration = new Configuration(newBase.getResources().getConfiguration());
            configuration.setLocale(new Locale(language));
            newBase = newBase.createConfigurationContext(configuration);
        }
        super.attachBaseContext(newBase);
    }

    public void setLanguage(String language) {
        getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(KEY_LANGUAGE, language).commit();
        if (!language.equals(getResources().getConfiguration().locale.getLanguage())) {
            recreate();
        }
    }
}
