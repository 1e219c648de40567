/*
 * Stand-in for the Google Mobile Ads SDK's banner view (the SDK is not served here). A plain
 * FrameLayout that serves no ad: a load never fills, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }
}
