/*
 * Shows the app's open-source notices in a WebView. onCreate calls SetView, which shows a loading
 * dialog, configures the WebView and calls GetLicenseText; that parses the raw notices XML into a
 * Notices model, renders it to HTML with NoticesHtmlBuilder and a style string resource, and loads
 * the result. MyWebViewClient dismisses the dialog once the page finishes at full progress, and
 * onDestroy dismisses it otherwise. EUGeneralHelper.is_show_open_ad is cleared while the screen is
 * open and set again when leaving by back.
 */
package com.ixbevia.mathtable.dp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.io.InputStream;

import de.psdev.licensesdialog.LicensesDialog;
import de.psdev.licensesdialog.NoticesHtmlBuilder;
import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notices;

public class LicenseActivity extends Activity {

    /**
     * Static so DismissLoadingDialog reaches the dialog made in ShowLoadingDialog; onDestroy
     * clears it.
     */
    private static Dialog loading_dialog;
    private static TextView loading_dialog_message;

    String dialog_message = "Fetching License";

    protected WebView license_web_view;




    private Integer mRawNoticesId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        SetView();
    }

    private void SetView() {

        setContentView(R.layout.activity_license);

        EUGeneralHelper.is_show_open_ad = false;

        ShowLoadingDialog(dialog_message);



        license_web_view = findViewById(R.id.license_web_view);
        license_web_view.setWebViewClient(new MyWebViewClient());
        // Passing true also removes disk cache files, so no earlier copy of a page is reused.
        license_web_view.clearCache(true);
        // With wide viewport off and overview mode on, the page is laid out to the WebView's
        // width; the zoom settings let the user enlarge it.
        license_web_view.getSettings().setUseWideViewPort(false);
        license_web_view.getSettings().setLoadWithOverviewMode(true);
        license_web_view.getSettings().setSupportZoom(true);
        license_web_view.getSettings().setBuiltInZoomControls(true);

        GetLicenseText();

    }



    /**
     * This method is used for the license text
     */
    private void GetLicenseText() {

        mRawNoticesId = R.raw.notices;
        // Any resource or parse problem comes back as IllegalStateException and propagates
        // uncaught out of onCreate.
        Notices notices = getNotices(this, mRawNoticesId);

        // Both flags false: license texts are not shown in full and the library's own notice is
        // not appended.
        final String licenses_text = getLicensesText(this, notices, false, false,getResources().getString(R.string.notices_default_style));

        // With null base and history URLs the HTML is loaded as plain data, decoded as UTF-8.
        license_web_view.loadDataWithBaseURL(null, licenses_text, "text/html", "utf-8", null);

    }


    /**
     * This method is used for intialize the Notices model
     *
     * @param rawNoticesId Id from raw folder
     */
    private static Notices getNotices(Context context, int rawNoticesId) {
        try {
            final Resources resources = context.getResources();

            // Checks the resource type so an id from another folder fails at once with a clear
            // message; every exception here, including this one, is wrapped in
            // IllegalStateException.
            final String resourceTypeName = resources.getResourceTypeName(rawNoticesId);
            if (!"raw".equals(resourceTypeName)) {
                throw new IllegalStateException("not a raw resource");
            }

            final InputStream rawInputStream = resources.openRawResource(rawNoticesId);

            return NoticesXmlParser.parse(rawInputStream);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * includeOwnLicense appends the library's own notice to the passed list, changing it in place,
     * and prettyOutput maps to setShowFullLicenseText.
     */
    private static String getLicensesText(Context context, Notices notices,
                                          boolean prettyOutput,
                                          boolean includeOwnLicense, final String notices_default_style) {
        try {
            final NoticesHtmlBuilder builder = NoticesHtmlBuilder.create(context);

            if (includeOwnLicense) {
                notices.getNotices().add(LicensesDialog.LICENSES_DIALOG_NOTICE);
            }

            return builder
                    .setShowFullLicenseText(prettyOutput)
                    .setNotices(notices)
                    .setStyle(notices_default_style)
                    .build();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }


    /**
     * This method is used for show loading dialog
     *
     * @param loading_message dialog message
     */
    private void ShowLoadingDialog(String loading_message) {

        loading_dialog = new Dialog(LicenseActivity.this, R.style.TransparentBackground);
        loading_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        loading_dialog.setContentView(R.layout.dialog_loading);

        loading_dialog_message = loading_dialog.findViewById(R.id.dialog_loading_txt_message);

        loading_dialog_message.setText(loading_message);

        loading_dialog.show();

    }


    /**
     * THis method is used for dismiss the loading dialog
     */
    private void DismissLoadingDialog() {

        // The null and isShowing checks let this run from both onPageFinished and onDestroy, in
        // either order.
        if (loading_dialog != null) {

            if (loading_dialog.isShowing()) {

                loading_dialog.dismiss();

            }

        }

    }


    @Override
    public void onBackPressed() {

        BackScreen();
    }

    private void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
    }

    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog showing; it goes with the screen.
        DismissLoadingDialog();
        // Drops the static reference to a dialog built on this activity so it does not outlive the
        // screen.
        loading_dialog = null;
        super.onDestroy();
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this WebView; returning true keeps the system from handing them to
            // another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Dismisses only at progress 100, so an onPageFinished arriving before the load
            // completes leaves the dialog up.
            if (license_web_view.getProgress() == 100) {
                DismissLoadingDialog();
            }
        }
    }

}
