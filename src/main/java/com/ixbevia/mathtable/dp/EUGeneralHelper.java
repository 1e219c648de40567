package com.ixbevia.mathtable.dp;

/**
 * Store link, product and ad unit ids, and the ad flags the screens share.
 */
public class EUGeneralHelper {

    public static String rate_url = "https://play.google.com/store/apps/details?id=";

    public static String REMOVE_ADS_PRODUCT_ID = "remove_ads";

    // Ad unit ids (the ads network's published test units)
    public static String ad_mob_banner_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_banner_rectangle_ad_id = "ca-app-pub-3940256099942544/6300978111";
    public static String ad_mob_interstitial_ad_id = "ca-app-pub-3940256099942544/1033173712";
    public static String ad_mob_native_ad_id = "ca-app-pub-3940256099942544/2247696110";

    public static boolean is_show_open_ad = true;
    public static boolean is_show_interstitial_ad = true;
    public static boolean is_ad_closed = false;
}
