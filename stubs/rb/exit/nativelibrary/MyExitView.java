/*
 * Stand-in for the MyExitView exit-screen library (not served here): a plain exit screen over the
 * activity given to init. Exit finishes that activity, Cancel stays.
 */
package rb.exit.nativelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class MyExitView {

    private static Activity exit_activity;

    public static void init(Activity activity) {
        exit_activity = activity;
    }

    public static void OpenExitScreen(boolean is_ad_purchased, boolean is_google_play_user, String ad_unit_id) {
        new AlertDialog.Builder(exit_activity)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        exit_activity.finish();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
