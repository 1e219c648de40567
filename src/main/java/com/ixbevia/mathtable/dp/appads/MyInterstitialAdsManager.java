/*
 * Each screen subclasses this to get one interstitial, whose load starts in the constructor and
 * finishes asynchronously. ShowInterstitialAd either shows the loaded ad, with
 * onSuccessInterstitialAd called on dismissal, or calls onFailedInterstitialAd straight away.
 * Subclasses put their follow-up action, such as leaving the screen, in both callbacks.
 */
package com.ixbevia.mathtable.dp.appads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ixbevia.mathtable.dp.EUGeneralHelper;
import com.ixbevia.mathtable.dp.FireBaseInitializeApp;

/**
 * Loads an interstitial for a screen when it is made. ShowInterstitialAd shows it, unless ads
 * are bought; onSuccessInterstitialAd follows when it closes, onFailedInterstitialAd when none
 * is shown.
 */
public abstract class MyInterstitialAdsManager {

    private InterstitialAd interstitial_ad;

    public MyInterstitialAdsManager(Activity activity) {
        // With ads bought, no load is started and the field stays null, so every later
        // ShowInterstitialAd goes to onFailedInterstitialAd.
        if (FireBaseInitializeApp.IsAdPurchased()) {
            return;
        }
        // The load is asynchronous; a show requested before onAdLoaded arrives finds the field
        // null and takes the failure path.
        InterstitialAd.load(activity, EUGeneralHelper.ad_mob_interstitial_ad_id, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitial_ad = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitial_ad = null;
                    }
                });
    }

    public abstract void onSuccessInterstitialAd();

    public abstract void onFailedInterstitialAd();

    public void ShowInterstitialAd(Activity activity) {
        // The purchase is checked again here, so an ad loaded before a purchase is still not shown
        // afterwards.
        if (interstitial_ad == null || FireBaseInitializeApp.IsAdPurchased()) {
            onFailedInterstitialAd();
            return;
        }
        interstitial_ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Cleared on dismissal, so a loaded ad is shown at most once; a later show request
                // takes the failure path because nothing reloads it.
                interstitial_ad = null;
                onSuccessInterstitialAd();
            }
        });
        interstitial_ad.show(activity);
    }
}
