package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps the "math_table" SharedPreferences file. Every setter commits synchronously.
 */
public class Preferences {

    // Shared preferences file name
    private String PREFMANAGER_NAME = "math_table";
    int APP_STA = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private String speed = "speed";

    private String pitch = "pitch";

    private String autospeed = "autospeed";

    private String lnguage = "lnguage";

    // constructor
    public Preferences(Context context) {
        pref = context.getSharedPreferences(PREFMANAGER_NAME, APP_STA);
        editor = pref.edit();
    }

    public String getlnguage() {
        // Returns "en" until a language has been stored. The adapters compare this value with
        // "hi".
        return pref.getString(lnguage, "en");
    }

    public void setlnguage(String type) {
        editor.putString(lnguage, type);
        editor.commit();
    }

    public int getspeedtxt() {
        // When nothing is stored, the getters return 6 for speed, 9 for pitch and 3 for autospeed.
        return pref.getInt(speed, 6);
    }

    public void setspeedtxt(int total_rupay) {
        editor.putInt(speed, total_rupay);
        editor.commit();
    }

    public int getpitchtxt() {
        return pref.getInt(pitch, 9);
    }

    public void setpitchtxt(int total_time) {
        editor.putInt(pitch, total_time);
        editor.commit();
    }

    public int getautoapeed() {
        return pref.getInt(autospeed, 3);
    }

    public void setautoapeed(int total_rupay) {
        editor.putInt(autospeed, total_rupay);
        editor.commit();
    }

}
