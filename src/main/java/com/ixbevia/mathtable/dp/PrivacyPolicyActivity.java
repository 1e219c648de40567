/*
 * Shows the privacy policy page in a WebView, with a loading dialog covering it until the page
 * reports full progress. While the screen is open the shared open-ad flag is cleared, and leaving
 * through back sets it again before finishing. The dialog is held in static fields that are
 * dismissed and nulled in onDestroy.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

public class PrivacyPolicyActivity extends Activity {

    //------------------- WebView and WebViewClient
    protected WebView privacy_web_view;

    //------------------- Variables
    private static TextView loading_dialog_message;
    /**
     * Static, so the dialog and its label outlive this instance until onDestroy nulls the dialog.
     */
    private static Dialog loading_dialog;

    //------------------- Variables
    String dialog_message = "Fetching Privacy & Policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //------------------- Hide Activity Title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature above has to come before setContentView inside SetView, because
        // Android throws if a window feature is requested after content is added.
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_privacy_policy);

        // Cleared while the policy is on screen; BackScreen sets it back to true.
        EUGeneralHelper.is_show_open_ad = false;

        //------------------- Show Loading Dialog
        ShowLoadingDialog(dialog_message);

        //------------------- Load Privacy Policy
        privacy_web_view = findViewById(R.id.privacy_web_view);
        // The client is installed before loadUrl so that links followed from the page also load in
        // this view.
        privacy_web_view.setWebViewClient(new MyWebViewClient());
        // Passing true also clears the disk cache, so the page is fetched again instead of shown
        // from an older cached copy.
        privacy_web_view.clearCache(true);
        // Wide viewport together with overview mode scales the page to the view width, and the
        // zoom settings below let the user enlarge it.
        privacy_web_view.getSettings().setUseWideViewPort(true);
        privacy_web_view.getSettings().setLoadWithOverviewMode(true);
        privacy_web_view.getSettings().setSupportZoom(true);
        privacy_web_view.getSettings().setBuiltInZoomControls(true);
        privacy_web_view.loadUrl("http://apps.example/privacy_policy.html");

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            //-------------- Load Current Destination Page
            view.loadUrl(url);
            // Returning true after loading the URL here keeps navigation inside this WebView.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //--------------- Show WebView Page
            if (privacy_web_view.getProgress() == 100) {
                // onPageFinished can fire before the load is complete, so the dialog closes only
                // at 100 percent progress.
                DismissLoadingDialog();
            }
        }
    }

    //================== Show Loading Dialog
    private void ShowLoadingDialog(String message) {
        loading_dialog = new Dialog(this, R.style.TransparentBackground);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loading_dialog.setContentView(R.layout.dialog_loading);
        loading_dialog_message = loading_dialog.findViewById(R.id.dialog_loading_txt_message);
        loading_dialog_message.setText(message);
        loading_dialog.show();
    }

    //================== Dismiss Loading Dialog
    private void DismissLoadingDialog() {
        // The null and isShowing checks let this run from both onPageFinished and onDestroy
        // without failing on a second call.
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.dismiss();
        }
    }

    /*
     * Activity overrides
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; BackScreen finishes the activity itself.
        BackScreen();
    }

    /*
     * Go Back Main Screen
     */
    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        this.finish();
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog showing; it goes with the screen.
        DismissLoadingDialog();
        loading_dialog = null;
        super.onDestroy();
    }
}
