/*
 * Reads and writes app settings in the private SharedPreferences file "math_table": language,
 * speech speed, pitch and a theme value. Each setter commits right away through an editor created
 * once in the constructor, so a value is written as soon as it is set.
 */
package com.ixbevia.mathtable.dp;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {

    // Shared preferences file name
    private String PREFMANAGER_NAME = "math_table";
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private String speed = "speed";

    private String pitch = "pitch";

    /**
     * The theme value is stored under the key held in this field.
     */
    private String theme = "autospeed";

    private String lnguage = "lnguage";

    // constructor
    public Preferences(Context context) {
        pref = context.getSharedPreferences(PREFMANAGER_NAME, PRIVATE_MODE);
        // This single editor is shared by every setter, and each setter commits only its own
        // change.
        editor = pref.edit();
    }

    public String getlnguage() {
        // Returns "en" until setlnguage has stored something; the adapters compare this value with
        // "hi".
        return pref.getString(lnguage, "en");
    }

    public void setlnguage(String type) {
        editor.putString(lnguage, type);
        // commit writes to disk before returning; its boolean result is not checked.
        editor.commit();
    }

    public int getspeedtxt() {
        // When nothing is stored, the getters return 6 for speed, 9 for pitch and 3 for the theme.
        return pref.getInt(speed, 6);
    }

    public void setspeedtxt(int value) {
        editor.putInt(speed, value);
        editor.commit();
    }

    public int getpitchtxt() {
        return pref.getInt(pitch, 9);
    }

    public void setpitchtxt(int value) {
        editor.putInt(pitch, value);
        editor.commit();
    }

    public int gettheme() {
        return pref.getInt(theme, 3);
    }

    public void settheme(int value) {
        editor.putInt(theme, value);
        editor.commit();
    }

}
