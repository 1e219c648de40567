/*
 * Checks the settings screen end to end. Each test reaches it from the start screen with a granted
 * notification request, clicks a language or theme, and then opens a later screen from scratch to
 * see the choice applied. Language choices are checked through Preferences, the select and
 * notselect marks and translated texts. Theme choices are checked through AppCompatDelegate's
 * default night mode and a background color. The first test checks that the speech engine of the
 * start and settings screens is shut down when they are destroyed.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.speech.tts.TextToSpeech;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void dayMode() {
        // The default night mode is static and outlives a test's activities; without this, a test
        // that turned dark mode on would change the colors later tests see.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static LanguageSettingsActivity openSettings() {
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        Screens.click(start, R.id.start_img_settings);
        // The answer to permission request 112 is delivered by hand as a grant, because
        // Robolectric does not answer requests; only then is the started settings screen looked
        // for.
        start.onRequestPermissionsResult(112, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                new int[]{PackageManager.PERMISSION_GRANTED});
        return Screens.next(start, LanguageSettingsActivity.class);
    }

    @Test
    public void closingTheStartAndSettingsScreensReleasesTheirSpeechEngines() {
        for (Class<? extends Activity> screen : Arrays.asList(StartActivity.class, LanguageSettingsActivity.class)) {
            // The last engine made right after setup is taken as the one this screen created.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
            // Destroying goes through pause and stop first, as the system does, and the screen's
            // name is the failure message.
            controller.pause().stop().destroy();
            assertTrue(screen.getSimpleName(), shadowOf(engine).isShutdown());
        }
    }

    @Test
    public void germanIsStoredMarkedAndShownOnTheNextScreen() {
        LanguageSettingsActivity settings = openSettings();
        Screens.click(settings, R.id.German);

        // The stored code is read back through a fresh Preferences, so it comes from storage
        // rather than from the open screen.
        assertEquals("de", new Preferences(RuntimeEnvironment.getApplication()).getlnguage());
        assertEquals(R.drawable.select, Screens.imageOf((ImageView) settings.findViewById(R.id.radio_german)));
        assertEquals(R.drawable.notselect, Screens.imageOf((ImageView) settings.findViewById(R.id.radio_eng)));

        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        // The first child of the one-to-hundred row carries the German label on a screen opened
        // after the choice.
        assertEquals("Reihen 1 bis 100", ((TextView) ((ViewGroup) types.findViewById(R.id.one_to_hundred_rel)).getChildAt(0)).getText().toString());
    }

    @Test
    public void hindiShowsTheGridInDevanagariDigits() {
        LanguageSettingsActivity settings = openSettings();
        Screens.click(settings, R.id.Hindi);
        TableNoActivity grid = Screens.open(TableNoActivity.class, new Intent());
        List<String> numbers = Screens.rows((RecyclerView) grid.findViewById(R.id.Custom_date_time), R.id.table_no);
        // Positions 0, 41 and 99 hold the numbers 1, 42 and 100, written in Devanagari digits.
        assertEquals("१", numbers.get(0));
        assertEquals("४२", numbers.get(41));
        assertEquals("१००", numbers.get(99));
    }

    @Test
    public void darkThemeTurnsNightModeOnForTheNextScreen() {
        LanguageSettingsActivity settings = openSettings();
        Screens.click(settings, R.id.dark_theme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The toast text confirms the switch as well as the mode value.
        assertEquals("Dark mode enabled successfully!", ShadowToast.getTextOfLatestToast());

        TableTypeActivity types = Screens.open(TableTypeActivity.class, new Intent());
        // The background color must resolve from the dark color resource on a screen opened after
        // the switch.
        assertEquals(ContextCompat.getColor(types, R.color.bg_color_dark),
                ((ColorDrawable) types.findViewById(R.id.table_type_bg).getBackground()).getColor());

        // A settings screen opened directly switches back to light, and the next screen then takes
        // the light color, so the change is checked in both directions.
        Screens.click(Screens.open(LanguageSettingsActivity.class, new Intent()), R.id.light_theme);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        types = Screens.open(TableTypeActivity.class, new Intent());
        assertEquals(ContextCompat.getColor(types, R.color.bg_color_light),
                ((ColorDrawable) types.findViewById(R.id.table_type_bg).getBackground()).getColor());
    }

    @Test
    public void reopenedSettingsMarkTheStoredLanguage() {
        Screens.click(openSettings(), R.id.French);
        // Settings is opened anew without clicking, so the French mark and the French title can
        // only come from the stored choice.
        LanguageSettingsActivity again = Screens.open(LanguageSettingsActivity.class, new Intent());
        assertEquals(R.drawable.select, Screens.imageOf((ImageView) again.findViewById(R.id.radio_french)));
        assertEquals(R.drawable.notselect, Screens.imageOf((ImageView) again.findViewById(R.id.radio_eng)));
        assertEquals("Paramètres", ((TextView) again.findViewById(R.id.title_txt)).getText().toString());
    }
}
