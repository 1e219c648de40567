/*
 * Checks reading a table aloud. Before each test German is stored and made available, and table 3
 * is opened for rows 1 to 3. The Engine shadow lets the test decide when an utterance ends:
 * isSpeaking stays true from speak until a test clears speaking or stop is called. engineReady
 * starts the newest engine by calling its init listener, and waitSeconds advances the main
 * looper's clock so the screen's delayed steps run. Each row is expected on a new engine, with the
 * previous one shut down.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpeechTest.Engine.class)
public class SpeechTest {

    /** The device's speech engine: speaking from speak() until the test finishes the utterance or stop(). */
    @Implements(TextToSpeech.class)
    public static class Engine extends ShadowTextToSpeech {
        /**
         * Set by speak and cleared by stop, or cleared by a test to mark the utterance finished;
         * it is package-private so tests can write it.
         */
        boolean speaking;

        @Implementation
        protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
            speaking = true;
            // Calling super keeps the shadow's record of the last spoken text, which the tests
            // read.
            return super.speak(text, queueMode, params, utteranceId);
        }

        @Implementation
        protected int stop() {
            speaking = false;
            return super.stop();
        }

        @Implementation
        protected boolean isSpeaking() {
            // Only this flag decides, so the screen sees the engine as busy until the test ends
            // the utterance.
            return speaking;
        }
    }

    private TableRecordsActivity table;

    @Before
    public void openTableThreeInGerman() {
        // The language is stored before the screen opens so its engine is set up for German, and
        // the shadow is told German is available.
        new Preferences(RuntimeEnvironment.getApplication()).setlnguage("de");
        ShadowTextToSpeech.addLanguageAvailability(new Locale("de"));
        // The extras are strings: table 3 from row 1 to a limit of 3.
        Intent intent = new Intent().putExtra("no", "3").putExtra("start", "1").putExtra("limit", "3");
        table = Screens.open(TableRecordsActivity.class, intent);
    }

    /** Starts the engine made last and returns it. */
    private static Engine engineReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        Engine engine = Shadow.extract(tts);
        // An engine becomes usable only once its OnInitListener runs, and here it is called with
        // SUCCESS, as a device calls it once the engine is ready.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    private static void waitSeconds(int seconds) {
        // idleFor advances the paused looper's clock and runs the delayed posts that come due
        // within that time, which plain idle does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void rowsAreSpokenOneAfterAnotherInTheStoredLanguage() {
        Screens.click(table, R.id.records_img_speak);
        assertEquals("Stop", ((TextView) table.findViewById(R.id.stop_txt)).getText().toString());
        assertEquals(R.drawable.ic_stop_speak, Screens.imageOf((ImageView) table.findViewById(R.id.records_img_speak)));

        // The double spaces around "gleich" are part of the expected text.
        String[] expected = {"3 mal 1  gleich  3", "3 mal 2  gleich  6", "3 mal 3  gleich  9"};
        Engine previous = null;
        for (String row : expected) {
            Engine engine = engineReady();
            assertTrue("the finished row's engine is released", previous == null || previous.isShutdown());
            previous = engine;
            assertEquals(row, engine.getLastSpokenText());
            assertEquals("de", engine.getCurrentLanguage().getLanguage());
            // Two seconds pass while speaking is still true, and the newest engine must still be
            // this one, so the next row must not start during an utterance.
            waitSeconds(2);
            assertSame("the next row waits until this one has finished", engine, Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance()));
            // Ending the utterance and waiting one more second lets the screen move on, so the
            // next loop's engineReady finds a new engine.
            engine.speaking = false;
            waitSeconds(1);
        }
    }

    @Test
    public void aChangedRangeIsStillSpokenInTheStoredLanguage() {
        // Changing the limit to 10 rebuilds the rows, and the first row must still be spoken in
        // German.
        Screens.pick((com.jaredrummler.materialspinner.MaterialSpinner) table.findViewById(R.id.spinner), "10");
        Screens.click(table, R.id.records_img_speak);
        assertEquals("3 mal 1  gleich  3", engineReady().getLastSpokenText());
    }

    @Test
    public void pressBetweenRowsRestartsWithOneReader() {
        Screens.click(table, R.id.records_img_speak);
        // The first row is marked finished, and the second press comes in the gap before the next
        // row.
        engineReady().speaking = false;
        Screens.click(table, R.id.records_img_speak);
        // The press restarts at row 1, and after that row ends the newest engine speaks row 2, so
        // only one reader goes on.
        Engine first = engineReady();
        assertEquals("3 mal 1  gleich  3", first.getLastSpokenText());
        first.speaking = false;
        waitSeconds(1);
        assertEquals("3 mal 2  gleich  6", engineReady().getLastSpokenText());
    }

    @Test
    public void pressWhileSpeakingStops() {
        Screens.click(table, R.id.records_img_speak);
        Engine engine = engineReady();
        // A second press while the engine is still speaking has to both stop and shut it down.
        Screens.click(table, R.id.records_img_speak);

        assertTrue(engine.isStopped());
        assertTrue(engine.isShutdown());
        assertEquals("Start", ((TextView) table.findViewById(R.id.stop_txt)).getText().toString());
        assertEquals(R.drawable.ic_start_speak, Screens.imageOf((ImageView) table.findViewById(R.id.records_img_speak)));
        // Five seconds later no new engine may exist, so nothing queued goes on reading.
        waitSeconds(5);
        assertSame(engine, Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance()));
    }
}
