/*
 * Fills a screen's ad layout with a banner, a medium rectangle or a native ad. Every public show
 * method first checks CanShowAds, which is false once removal is bought or the device is offline,
 * and then hides the layout instead. Banners are built fresh on each call. The last loaded native
 * ad is kept in one static field shared by all screens until DestroyNativeAd releases it.
 */
package com.ixbevia.mathtable.dp.appads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ixbevia.mathtable.dp.EUGeneralClass;
import com.ixbevia.mathtable.dp.EUGeneralHelper;
import com.ixbevia.mathtable.dp.FireBaseInitializeApp;

/**
 * Puts banner and native ads into the screens' ad layouts. With ads bought, or with the device
 * offline, the ad layout is hidden instead.
 */
public class AdNetworkClass {

    /**
     * Static, so a native ad loaded on one screen stays held, and is destroyed, across screens.
     */
    private static NativeAd native_ad;

    public static void ShowBannerAd(Activity activity, RelativeLayout ad_layout) {
        ShowAdView(activity, ad_layout, AdSize.BANNER, EUGeneralHelper.ad_mob_banner_ad_id);
    }

    public static void ShowBannerRectangleAd(Activity activity, RelativeLayout ad_layout) {
        ShowAdView(activity, ad_layout, AdSize.MEDIUM_RECTANGLE, EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
    }

    private static void ShowAdView(Activity activity, RelativeLayout ad_layout, AdSize ad_size, String ad_unit_id) {
        // Hiding here also undoes an earlier VISIBLE, so a layout that showed an ad disappears
        // once ads are bought.
        if (!CanShowAds(activity)) {
            HideAdLayout(ad_layout);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(ad_size);
        adView.setAdUnitId(ad_unit_id);
        // Clearing first means a second call replaces the old banner instead of stacking another
        // AdView in the layout.
        ad_layout.removeAllViews();
        ad_layout.addView(adView);
        ad_layout.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void ShowNativeAd(Activity activity, final FrameLayout native_ad_layout, RelativeLayout ad_layout, final NativeAdView adView) {
        if (!CanShowAds(activity)) {
            HideAdLayout(ad_layout);
            return;
        }
        // The template view is inserted and shown before any ad arrives; it is filled only when
        // onNativeAdLoaded runs.
        native_ad_layout.removeAllViews();
        native_ad_layout.addView(adView);
        ad_layout.setVisibility(View.VISIBLE);
        AdLoader adLoader = new AdLoader.Builder(activity, EUGeneralHelper.ad_mob_native_ad_id)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // The previously held native ad is destroyed before the new one is stored,
                        // so only one native ad is alive at a time.
                        DestroyNativeAd();
                        native_ad = nativeAd;
                        adView.setNativeAd(nativeAd);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A native ad holds no running content to stop, so nothing is paused; the loaded ad is kept
     * until DestroyNativeAd.
     */
    public static void PauseNativeAd() {
    }

    public static void DestroyNativeAd() {
        if (native_ad != null) {
            native_ad.destroy();
            native_ad = null;
        }
    }

    public static void HideAdLayout(RelativeLayout ad_layout) {
        ad_layout.setVisibility(View.GONE);
    }

    /**
     * Both conditions are read on every call, so a purchase or a change in connectivity takes
     * effect the next time a screen asks for an ad.
     */
    private static boolean CanShowAds(Activity activity) {
        return !FireBaseInitializeApp.IsAdPurchased() && EUGeneralClass.isOnline(activity);
    }
}
