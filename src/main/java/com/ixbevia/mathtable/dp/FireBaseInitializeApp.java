package com.ixbevia.mathtable.dp;

import android.app.Application;

import com.appizona.yehiahd.fastsave.FastSave;

/**
 * The app's Application: makes FastSave ready and answers whether ads are bought and whether the
 * Play Store installed the app.
 */
public class FireBaseInitializeApp extends Application {

    private static FireBaseInitializeApp application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        FastSave.init(getApplicationContext());
    }

    public static boolean IsAdPurchased() {
        return FastSave.getInstance().getBoolean("REMOVE_ADS", false);
    }

    public static boolean IsGooglePlayUser() {
        String installer = application.getPackageManager().getInstallerPackageName(application.getPackageName());
        return "com.android.vending".equals(installer);
    }
}
