/*
 * Static helpers used across screens: rating and sharing the app, checking connectivity,
 * formatting the current date and time into static fields, showing MDToast messages, and showing
 * rate and exit dialogs. The constructor, RateApp and ShareApp each overwrite the static mContext,
 * so it holds the context from the latest of those calls. RateApp builds the store link from
 * EUGeneralHelper.rate_url plus the package name and passes it to ConformRateDialog, which opens
 * it only if the user confirms. ExitDialog likewise calls ExitApp only on confirmation.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EUGeneralClass {

    private static Context mContext;
    private static String TAG = "EUGeneralClass: ";

    public EUGeneralClass(Context context) {
        mContext = context;
    }

    /**
     * Filled by GetCurrentDateTime; they keep their last values until it runs again.
     */
    public static SimpleDateFormat df;
    public static SimpleDateFormat sdf;
    public static SimpleDateFormat sdt;
    public static String current_date;
    public static String current_time;
    public static String current_date_time;
    public static Date current_datetime;
    public static boolean is_online = false;


    public static void RateApp(Context context) {
        try {
            mContext = context;
            // Appending the package name makes the link point at this installed app; any exception
            // while building or showing the dialog is printed and swallowed.
            String uri = EUGeneralHelper.rate_url + mContext.getPackageName();
            ConformRateDialog(mContext, uri, "Rate Our App", "If you are enjoy using our app. Would you mind rating us on Play Store.");

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void ShareApp(Context context) {
        try {
            mContext = context;
            String message = mContext.getResources().getString(R.string.app_name) + " :";
            String appLink = EUGeneralHelper.rate_url + mContext.getPackageName();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, message);
            intent.putExtra(Intent.EXTRA_TEXT, message + "\n" + appLink);
            mContext.startActivity(Intent.createChooser(intent, "Share via"));
            // is_show_open_ad is set false only after the chooser starts without throwing.
            EUGeneralHelper.is_show_open_ad = false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static Boolean isOnline(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // From API 23 the active network counts as online only if it reports Wi-Fi, cellular,
        // Ethernet or Bluetooth transport, and a null network or null capabilities gives false.
        // This checks the transport only, not whether the internet is reachable. Older versions
        // use the NetworkInfo connected flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            if (network == null) return false;
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
            return capabilities != null && (
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        } else {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
    }



    public static String GetCurrentDateTime() {
        try {
            //Get Current Date Time
            Calendar cal = Calendar.getInstance();
            System.out.println("Current time => " + cal.getTime());
            // The 12-hour hh goes with the am/pm marker, so a quarter past three in the afternoon
            // gives "03:15 PM". Month names and markers follow the default locale.
            df = new SimpleDateFormat("dd-MMM-yyyy hh:mm aa");
            // Formatting and then parsing drops seconds and milliseconds, so current_datetime is
            // cut to the minute.
            current_date_time = df.format(cal.getTime());
            current_datetime = df.parse(current_date_time);
            sdf = new SimpleDateFormat("dd-MMM-yyyy");
            sdt = new SimpleDateFormat("HH:mm aa");
            // sdt uses the 24-hour HH with the marker, so 15:15 gives "15:15 PM"; that value is
            // then replaced by the next line's 12-hour format.
            current_date = sdf.format(current_datetime);
            current_time = sdt.format(current_datetime);
            current_time = (String) DateFormat.format("hh:mm aaa", Calendar.getInstance().getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return current_date_time;
    }

    public static void ShowSuccessToast(Context context, String message) {
        // The four toast helpers differ only in the MDToast type, and each uses the short
        // duration.
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS).show();
    }

    public static void ShowInfoToast(Context context, String message) {
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_INFO).show();
    }

    public static void ShowWarningToast(Context context, String message) {
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_WARNING).show();
    }

    public static void ShowErrorToast(Context context, String message) {
        MDToast.makeText(context, message, MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR).show();
    }

    public static void ConformRateDialog(Context mContext, final String appUrl, String title, String msg) {
        // A new dialog is built on each call, and the link is opened only from Rate Now.
        final Dialog conform_dialog = new Dialog(mContext, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate_us);

        TextView headerTxt = conform_dialog.findViewById(R.id.dialog_rate_txt_header);
        TextView messageTxt = conform_dialog.findViewById(R.id.dialog_rate_txt_message);
        Button continueBtn = conform_dialog.findViewById(R.id.dialog_rate_btn_continue);
        Button cancelBtn = conform_dialog.findViewById(R.id.dialog_rate_btn_cancel);

        headerTxt.setText(title);
        messageTxt.setText(msg);
        continueBtn.setText("Rate Now");
        cancelBtn.setText("Cancel");

        continueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no app can handle the link, the exception is printed and the dialog still
                // closes.
                try {
                    Uri uri = Uri.parse(appUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    public static void ExitDialog(Context context, Activity activity) {
        // context creates and hosts the dialog, while activity is the one ended on Exit.
        final Dialog exit_dialog = new Dialog(context, R.style.TransparentBackground);
        exit_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exit_dialog.setContentView(R.layout.dialog_exit);

        TextView headerTxt = exit_dialog.findViewById(R.id.dialog_exit_txt_header);
        TextView messageTxt = exit_dialog.findViewById(R.id.dialog_exit_txt_message);
        RelativeLayout continueLayout = exit_dialog.findViewById(R.id.dialog_exit_rel_continue);
        RelativeLayout cancelLayout = exit_dialog.findViewById(R.id.dialog_exit_rel_cancel);
        TextView continueTxt = exit_dialog.findViewById(R.id.dialog_exit_txt_continue);
        TextView cancelTxt = exit_dialog.findViewById(R.id.dialog_exit_txt_cancel);

        headerTxt.setText("Conform Exit");
        messageTxt.setText("Are you sure you want to exit from application?" + "\n" + "Thank You for Using Our Application!");
        continueTxt.setText("Exit");
        cancelTxt.setText("Cancel");

        continueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialog.dismiss();
                ExitApp(activity);

            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit_dialog.dismiss();
            }
        });
        exit_dialog.show();
    }

    public static void ExitApp(Activity activity) {
        // Removes the task from recents and finishes the activity, then kills this app's own
        // process, with System.exit following.
        activity.finishAndRemoveTask();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        activity.finishAffinity();
    }
    public static void FinishApp(Activity activity) {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, but leaves the process running.
        activity.finishAffinity();
    }
}
