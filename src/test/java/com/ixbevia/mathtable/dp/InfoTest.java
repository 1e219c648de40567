/*
 * Tests of the info screen's four rows, reached from the start screen's info icon. Rate goes
 * through a confirm dialog to a store page, share wraps a send intent in a chooser, privacy loads
 * its page in a WebView, and licences load an HTML notice list. Both the rate and share checks
 * compare against the one store link built for this package.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * The rate_url prefix followed by the app's package name.
     */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.ixbevia.mathtable.dp";

    private static InfoActivity openInfo() {
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        Screens.click(start, R.id.img_info);
        return Screens.next(start, InfoActivity.class);
    }

    /**
     * Continue must start a VIEW intent for the store link and close the dialog; cancel must close
     * a second dialog and start nothing.
     */
    @Test
    public void rateOpensTheStorePage() {
        InfoActivity info = openInfo();
        Screens.click(info, R.id.rate_rel);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate Our App", ((TextView) dialog.findViewById(R.id.dialog_rate_txt_header)).getText().toString());

        Screens.click(dialog.findViewById(R.id.dialog_rate_btn_continue));
        Intent store = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_LINK, store.getDataString());
        assertFalse(dialog.isShowing());

        Screens.click(info, R.id.rate_rel);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rate_btn_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /**
     * The share is offered through a chooser, so the send intent is read back from the chooser's
     * EXTRA_INTENT.
     */
    @Test
    public void shareOffersTheStoreLink() {
        InfoActivity info = openInfo();
        Screens.click(info, R.id.share_rel);
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE_LINK));
    }

    /**
     * A dialog is showing as soon as the page has started loading; back from the privacy screen
     * finishes it.
     */
    @Test
    public void privacyPolicyLoadsItsPage() {
        InfoActivity info = openInfo();
        Screens.click(info, R.id.privacy_rel);
        PrivacyPolicyActivity privacy = Screens.next(info, PrivacyPolicyActivity.class);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebView page = privacy.findViewById(R.id.privacy_web_view);
        assertEquals("http://apps.example/privacy_policy.html", shadowOf(page).getLastLoadedUrl());

        privacy.onBackPressed();
        assertTrue(privacy.isFinishing());
    }

    /**
     * The notices are loaded as data with a base URL, so the test reads the HTML string itself and
     * checks it for each library name and for the Apache licence.
     */
    @Test
    public void licencesShowTheNoticesAsHtml() {
        InfoActivity info = openInfo();
        Screens.click(info, R.id.license_rel);
        LicenseActivity licences = Screens.next(info, LicenseActivity.class);
        String html = shadowOf((WebView) licences.findViewById(R.id.license_web_view)).getLastLoadDataWithBaseURL().data;
        for (String library : new String[]{"AndroidX AppCompat", "AndroidX Core", "AndroidX RecyclerView", "MaterialSpinner", "LicensesDialog"}) {
            assertTrue(library, html.contains(library));
        }
        assertTrue(html.contains("Apache"));
    }
}
