/*
 * Stand-in for the Google Mobile Ads SDK's ad sizes (the SDK is not served here).
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
