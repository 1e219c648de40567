/*
 * Robolectric tests of ad removal and ads: buying only succeeds through a purchase delivered to
 * StartActivity's billing callback, banners appear online and hide offline, and back on the start
 * screen asks before exiting. Connectivity and the installer are set through Screens before a
 * screen is opened, because each test's outcome depends on both.
 */
package com.ixbevia.mathtable.dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Builds a remove-ads purchase with a fixed token, acknowledged or not as asked, and hands it
     * to onPurchasesUpdated with an OK result; the idle afterwards lets posted work finish before
     * the test asserts.
     */
    private static void deliverPurchase(StartActivity start, boolean acknowledged) throws Exception {
        Purchase purchase = new Purchase("{\"productId\":\"" + EUGeneralHelper.REMOVE_ADS_PRODUCT_ID
                + "\",\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":" + acknowledged + "}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        start.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        Screens.idle();
    }

    private static RelativeLayout adLayout(android.app.Activity screen) {
        return screen.findViewById(R.id.ad_layout);
    }

    /**
     * Confirming the buy dialog closes it but starts no activity and sets no purchase, so removal
     * cannot be unlocked from the dialog alone.
     */
    @Test
    public void appStartsUnpaidAndBuyingNeedsTheStore() {
        Screens.setOnline(true);
        Screens.setPlayStoreInstall();
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
        assertEquals(View.VISIBLE, start.findViewById(R.id.img_ad_free).getVisibility());

        Screens.click(start, R.id.img_ad_free);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(R.id.dialog_conform_btn_yes));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
    }

    /**
     * One acknowledged purchase hides the start screen's banner and its ad-free button, and a
     * screen opened afterwards starts with its ad layout gone.
     */
    @Test
    public void acknowledgedPurchaseHidesTheAds() throws Exception {
        Screens.setOnline(true);
        Screens.setPlayStoreInstall();
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        assertTrue(adLayout(start).getChildAt(0) instanceof AdView);

        deliverPurchase(start, true);
        assertTrue(FireBaseInitializeApp.IsAdPurchased());
        assertEquals(View.GONE, adLayout(start).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.img_ad_free).getVisibility());
        assertEquals(View.GONE, adLayout(Screens.open(TableNoActivity.class, new Intent())).getVisibility());
    }

    /**
     * No installer or connectivity is set here, and an unacknowledged purchase leaves ads unpaid.
     */
    @Test
    public void purchaseNotYetAcknowledgedUnlocksNothingWithoutTheStore() throws Exception {
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        deliverPurchase(start, false);
        assertFalse(FireBaseInitializeApp.IsAdPurchased());
    }

    /**
     * The same screen opened twice shows that the online check runs each time a screen opens:
     * first a visible AdView, then a hidden layout.
     */
    @Test
    public void screensShowTheAdViewOnlineAndHideTheirAdsOffline() {
        Screens.setOnline(true);
        RelativeLayout online = adLayout(Screens.open(MakeCustomTableActivity.class, new Intent()));
        assertEquals(View.VISIBLE, online.getVisibility());
        assertTrue(online.getChildAt(0) instanceof AdView);

        Screens.setOnline(false);
        assertEquals(View.GONE, adLayout(Screens.open(MakeCustomTableActivity.class, new Intent())).getVisibility());
    }

    /**
     * No interstitial loads in the test, so back takes the no-ad path and must still finish the
     * grid screen.
     */
    @Test
    public void backWithNoInterstitialReadyClosesTheScreen() {
        Screens.setOnline(true);
        TableNoActivity grid = Screens.open(TableNoActivity.class, new Intent());
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }

    /**
     * Offline, back opens a custom dialog; its cancel button dismisses it and the start screen
     * stays open.
     */
    @Test
    public void backOnStartOfflineAsksToExitAndCancelStays() {
        Screens.setOnline(false);
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        start.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        Screens.click(exit.findViewById(R.id.dialog_exit_rel_cancel));
        assertFalse(exit.isShowing());
        assertFalse(start.isFinishing());
    }

    /**
     * Online with a store install, back opens an AlertDialog instead; the negative button keeps
     * the screen and the positive one finishes it.
     */
    @Test
    public void backOnStartForAnOnlinePlayUserOpensTheExitScreen() {
        Screens.setOnline(true);
        Screens.setPlayStoreInstall();
        StartActivity start = Screens.open(StartActivity.class, new Intent());
        start.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        Screens.click(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(start.isFinishing());

        start.onBackPressed();
        Screens.click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(start.isFinishing());
    }
}
