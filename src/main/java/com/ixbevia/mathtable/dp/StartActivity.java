/*
 * Serves as the launch screen. It wires the start, settings, info and ad-free buttons, themes the
 * title views to the system night mode and warms up text-to-speech. On API 33 and later, the start
 * and settings taps first go through the notification permission flow. action_name records which
 * tap began that flow, so EnablePermissionProcess can go on to the table-type or language screen
 * once it ends. A billing client connected in onCreate restores an earlier remove-ads purchase and
 * handles new ones by saving the "REMOVE_ADS" flag through FastSave and hiding the ad views, while
 * onResume reapplies the saved language and refreshes the banner and ad-free icon.
 */
package com.ixbevia.mathtable.dp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.test.espresso.core.internal.deps.guava.collect.ImmutableList;

import com.akexorcist.localizationactivity.LocalizationActivity;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.appizona.yehiahd.fastsave.FastSave;
import com.ixbevia.mathtable.dp.appads.AdNetworkClass;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import rb.exit.nativelibrary.MyExitView;

public class StartActivity extends LocalizationActivity implements PurchasesUpdatedListener {
    /**
     * Locale code for the text-to-speech voice; it is never reassigned here, and the saved app
     * language is applied separately in onResume.
     */
    String language = "en";
    Preferences preferences;
    /**
     * A new engine is built by each SpeechText call; only the latest one is kept, and that is the
     * one onDestroy shuts down.
     */
    TextToSpeech text_to_speech;
    RelativeLayout bg_of_first_page, table_rel;
    TextView title_top, title_two,start_learning;
    ImageView title_bg,img_ad_free,img_info;
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult to tell the
     * notification request apart from any other result.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    /**
     * Remembers which button started the permission flow, so the screen to open is still known
     * when the asynchronous result arrives; it defaults to the start button.
     */
    String action_name = "start_btn_click";
    /**
     * Fixed tags compared against action_name with equals in EnablePermissionProcess.
     */
    String start_btn_click = "start_btn_click", settings_btn_click = "settings_btn_click";
    Animation push_animation;
    ImageView img_settings;
    /**
     * Static reference to the current instance. It is set in onCreate, passed to the exit dialog
     * in onBackPressed, and cleared in onDestroy only while it still points at this instance, so
     * destroying an older instance does not wipe a newer one's reference.
     */
    public static Activity start_activity;


    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_start);
            start_activity = this;
//--- Initialize Exit View Screen
            MyExitView.init(this);
//--- Initialize Animation
            push_animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
//----- InApp Billing Setup
            InAppBillingSetup();
//--- Disable onFileUriExposure
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Looks up the StrictMode method by reflection and invokes it statically with a
                // null receiver; any failure, such as the method being absent, is only logged and
                // start-up continues.
                try {
                    Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                    m.invoke(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
// -- Preference
            preferences = new Preferences(StartActivity.this);

            table_rel = findViewById(R.id.table_rel);
            img_settings = findViewById(R.id.start_img_settings);
            img_info = findViewById(R.id.img_info);
            img_ad_free = findViewById(R.id.img_ad_free);

            // Tapping the table area leads to the table-type screen; on API 33 and later it first
            // passes through the notification permission gate.
            table_rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action_name = start_btn_click;
                    // Above S_V2 means API 33 and later, where POST_NOTIFICATIONS is a runtime
                    // permission. Older versions navigate at once.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        // A false rationale flag covers both a first request and an already
                        // granted permission, and getNotificationPermission checks the grant
                        // itself; when a rationale would be due, the code skips asking and goes
                        // straight to the next screen.
                        if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                            getNotificationPermission();
                        } else {
                            EnablePermissionProcess();
                        }
                    }
                    else {
                        TableTypeScreen();
                    }
                }
            });
            // Same permission gate as the table tap, but action_name is set so the flow ends on
            // the language settings screen.
            img_settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action_name = settings_btn_click;
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                        if (!shouldShowRequestPermissionRationale(android.Manifest.permission.POST_NOTIFICATIONS)) {
                            getNotificationPermission();
                        } else {
                            EnablePermissionProcess();
                        }
                    }
                    else {
                        LanguageSettingsScreen();
                    }
                }
            });
            img_info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent objIntent = new Intent(StartActivity.this, InfoActivity.class);
                    startActivity(objIntent);
                }
            });
            // The ad-free icon only opens a confirmation dialog; the purchase itself starts from
            // that dialog's yes button.
            img_ad_free.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConformPurchaseDialog();
                }
            });
            // Speaking a blank string makes the engine initialise at start-up and apply the saved
            // rate and pitch without any audible words.
            SpeechText("  ");
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        // Runs after the try block, so theming is still applied when the block above ends early
        // with Resources.NotFoundException.
        bg_of_first_page = findViewById(R.id.bg_of_first_page);
        title_bg = findViewById(R.id.title_bg);
        title_top = findViewById(R.id.title_top);
        title_two = findViewById(R.id.title_two);
        start_learning = findViewById(R.id.start_learning);
        if (isDarkModeEnabled()) {
            bg_of_first_page.setBackgroundColor(getResources().getColor(R.color.bg_color_dark));
            title_bg.setImageResource(R.drawable.title_dark);
            title_top.setTextColor(getResources().getColor(R.color.white));
            title_two.setTextColor(getResources().getColor(R.color.white));
        } else {
            bg_of_first_page.setBackgroundColor(getResources().getColor(R.color.bg_color_light));
            title_bg.setImageResource(R.drawable.light_title);
            title_top.setTextColor(getResources().getColor(R.color.title_dark));
            title_two.setTextColor(getResources().getColor(R.color.title_dark));
        }
    }

    /**
     * Masks uiMode down to its night bits; only UI_MODE_NIGHT_YES counts as dark, so an undefined
     * night setting falls back to the light theme.
     */
    private boolean isDarkModeEnabled() {
        int nightModeFlags =
                getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                return true;
            case Configuration.UI_MODE_NIGHT_NO:
                return false;
            default:
                return false;
        }
    }

    /**
     * Builds a new engine on every call. Speech happens later in onInit once the engine is ready,
     * so txt is spoken asynchronously and only when initialisation succeeds and the locale is
     * available.
     */
    public void SpeechText(final String txt) {
        text_to_speech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    Locale locale = new Locale(language);
                    int result = text_to_speech.setLanguage(locale);
                    if (result == TextToSpeech.LANG_MISSING_DATA ||
                            result == TextToSpeech.LANG_NOT_SUPPORTED) {
                        Log.e("error", "This Language is not supported");
                    } else {
                        // Saved values are in tenths: a saved speed of 10 gives rate 1.0 and 15
                        // gives 1.5, and pitch is scaled the same way; dividing by 10.0f keeps the
                        // fraction.
                        int speed = preferences.getspeedtxt();
                        int pitch = preferences.getpitchtxt();

                        text_to_speech.setSpeechRate(speed / 10.0f);
                        text_to_speech.setPitch(pitch / 10.0f);
                        // The four-argument speak with an utterance id exists from API 21, and
                        // older versions use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                            text_to_speech.speak(txt, TextToSpeech.QUEUE_FLUSH, null, null);
                        else
                            text_to_speech.speak(txt, TextToSpeech.QUEUE_FLUSH, null);
                    }
                } else {
                    Log.e("error", "Initialization Failed!");
                }
            }
        });
    }

    /**
     * Acts only on API 33 and later. If the permission is not yet granted it asks for it, and the
     * answer arrives in onRequestPermissionsResult; if it is already granted it continues straight
     * to the pending screen.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                if (checkSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    String[] PERMISSIONS = {android.Manifest.permission.POST_NOTIFICATIONS};
                    ActivityCompat.requestPermissions(StartActivity.this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                } else {
                    EnablePermissionProcess();
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Routes on action_name; any value other than the two tags opens nothing.
     */
    public void EnablePermissionProcess() {
        if (action_name.equals(start_btn_click)) {
            TableTypeScreen();
        } else if (action_name.equals(settings_btn_click)) {
            LanguageSettingsScreen();
        }
    }

    public void TableTypeScreen() {
        // Set before the launch, so the shared interstitial flag is already true when the
        // table-type screen starts.
        EUGeneralHelper.is_show_interstitial_ad = true;
        Intent objIntent = new Intent(StartActivity.this, TableTypeActivity.class);
        startActivity(objIntent);
    }

    public void LanguageSettingsScreen() {
        Intent objIntent = new Intent(StartActivity.this, LanguageSettingsActivity.class);
        startActivity(objIntent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted goes on to the pending screen. A denial, or an empty result array from an
        // interrupted request, shows the dialog that points to app settings, and other request
        // codes continue directly.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                EnablePermissionProcess();
            } else {
                openSettingDialog();
            }
        } else {
            EnablePermissionProcess();
        }
    }

    /**
     * Dialog for a denied permission. Yes opens this app's system details page, where notification
     * access can be changed, and no just closes it; the dialog is dismissed either way, and a
     * missing settings activity is only logged.
     */
    public void openSettingDialog() {
        final Dialog conform_dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_permission);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // A "package:" URI carrying this app's package name picks which app's details
                    // page opens.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    anfe.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    /**
     * Built once in InAppBillingSetup during onCreate; InAppPurchase, queryPurchases and
     * handlePurchase all rely on that setup having run first.
     */
    private BillingClient mBillingClient;
//---------- Start InApp Billing -------------------
    private void InAppBillingSetup() {
        // The billing client requires pending purchases to be enabled before it will build; a
        // pending purchase later reaches handlePurchase in a state other than PURCHASED and is
        // left untouched.
        PendingPurchasesParams pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .build();
        // This activity is registered as the purchase listener, so every result of
        // launchBillingFlow arrives in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build();
        // Existing purchases are queried only after a successful connection; a failed setup leaves
        // them unqueried, and the disconnect callback does nothing.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * Reuses the rate dialog layout, overwriting its header, message and button labels with
     * purchase strings.
     */
    private void ConformPurchaseDialog() {
        final Dialog conform_dialog = new Dialog(StartActivity.this, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_rate);
        Button btn_yes = conform_dialog.findViewById(R.id.dialog_conform_btn_yes);
        Button btn_no = conform_dialog.findViewById(R.id.dialog_conform_btn_no);
        TextView txt_header = conform_dialog.findViewById(R.id.dialog_conform_txt_header);
        TextView txt_message = conform_dialog.findViewById(R.id.dialog_conform_txt_message);
        String header = getResources().getString(R.string.lbl_purchase_header);
        String message = getResources().getString(R.string.lbl_purchase_message);
        txt_header.setText(header);
        txt_message.setText("" + message);
        btn_yes.setText("" + getResources().getString(R.string.lbl_purchase));
        btn_no.setText("" + getResources().getString(R.string.lbl_cancel));
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from starting the purchase is logged, and the dialog closes
                // whether or not the flow started.
                try {
                    InAppPurchase();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
                conform_dialog.dismiss();
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();
            }
        });
        conform_dialog.show();
    }

    /**
     * Works in two asynchronous steps: it first fetches details for the remove-ads one-time
     * product, then launches the purchase sheet from inside that callback. The outcome is reported
     * to onPurchasesUpdated, not here.
     */
    private void InAppPurchase(){
        ImmutableList<QueryProductDetailsParams.Product> productList =
                ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                                .setProductId(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)
                                .setProductType(BillingClient.ProductType.INAPP) // one-time
                                .build()
                );
        QueryProductDetailsParams queryDetails = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();

        mBillingClient.queryProductDetailsAsync(queryDetails, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                // A non-OK response or a null list logs the debug message and returns without
                // telling the user.
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetailsList == null) {
                    Log.e("Billing", "Failed to load product details: " + billingResult.getDebugMessage());
                    return;
                }

                if (productDetailsList == null || productDetailsList.isEmpty()) {
                    Log.e("Billing", "No product details found");
                    return;
                }
                // Launch the billing flow for the remove-ads product
                for (ProductDetails productDetails : productDetailsList) {
                    String id = productDetails.getProductId();
                    if (EUGeneralHelper.REMOVE_ADS_PRODUCT_ID.equals(id)) {
                        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                                ImmutableList.of(
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                                .setProductDetails(productDetails)
                                                .build()
                                );
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build();
                        // launchBillingFlow needs an Activity, hence StartActivity.this; it
                        // returns once the sheet is shown, before the purchase completes.
                        int billingResponse = mBillingClient.launchBillingFlow(StartActivity.this, billingFlowParams).getResponseCode();
                    }
                }
            }
        });
    }

    /**
     * Restores ownership at start-up: an owned in-app purchase whose products include the
     * remove-ads id sets the "REMOVE_ADS" flag. This path only saves the flag and leaves the views
     * as they are, and a null list ends it early.
     */
    private void queryPurchases() {
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        mBillingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
                if (purchases == null) return;
                if (!purchases.isEmpty()) {
                    for (Purchase purchase : purchases) {
                        if (purchase.getProducts().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)) {
                            FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Receives every result of the billing flow. OK with a list hands each purchase to
     * handlePurchase, and a user cancel does nothing. ITEM_ALREADY_OWNED, for example buying again
     * on a device without the saved flag, saves the flag and hides the ad views at once; other
     * codes are ignored.
     */
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                handlePurchase(purchase);
            }
        }
        else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        }
        else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
            HideViews();
        }
    }

    /**
     * Handles only purchases in the PURCHASED state. An unacknowledged one is acknowledged first,
     * and the flag is saved only when that call returns OK; an already acknowledged one that
     * includes the remove-ads id is applied at once.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            AcknowledgePurchaseResponseListener listener = new AcknowledgePurchaseResponseListener() {
                @Override
                public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                    Log.e("result",billingResult.getResponseCode()+"::"+billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
                        HideViews();
                    }
                }
            };
            // Google Play Billing refunds purchases that are not acknowledged within a few days,
            // so the acknowledgement must succeed before ad removal is granted.
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                mBillingClient.acknowledgePurchase(params, listener);
            }
            else {
               if(purchase.getProducts().contains(EUGeneralHelper.REMOVE_ADS_PRODUCT_ID)){
                   FastSave.getInstance().saveBoolean("REMOVE_ADS",true);
                   HideViews();
               }
            }
        }
    }
//-------------- End InApp Billing ---------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, so a language chosen on the settings screen takes effect on
        // return; setLanguage comes from LocalizationActivity.
        setLanguage(preferences.getlnguage());
        AdMobConsent();
    }
// ------ Start Ads

    private void AdMobConsent() {
        // Marks the shared ad-closed flag, then loads the banner and recomputes the ad-free icon.
        EUGeneralHelper.is_ad_closed = true;
        LoadBannerRectangleAd();
        ShowHideAdFreeIcon();
    }

    /**
     * The icon shows only when the device is online, the user counts as a Google Play user and ads
     * are not yet purchased; being offline, a non-Play user or an existing purchase each hides it.
     */
    private void ShowHideAdFreeIcon() {
        if (EUGeneralClass.isOnline(StartActivity.this)) {
            if (FireBaseInitializeApp.IsGooglePlayUser()) {
                if (!FireBaseInitializeApp.IsAdPurchased()) {
                    img_ad_free.setVisibility(View.VISIBLE);
                }
                else {
                    img_ad_free.setVisibility(View.GONE);
                }
            }
            else {
                img_ad_free.setVisibility(View.GONE);
            }
        }
        else {
            img_ad_free.setVisibility(View.GONE);
        }
    }

    private void LoadBannerRectangleAd() {
        // The banner rectangle is placed into the ad_layout container.
        AdNetworkClass.ShowBannerRectangleAd(StartActivity.this, findViewById(R.id.ad_layout));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (text_to_speech != null) {
            // Releases the engine from the latest SpeechText call.
            text_to_speech.shutdown();
        }
        if (start_activity == this) {
            start_activity = null;
        }
    }

    /**
     * Applies a completed remove-ads purchase to this screen by hiding the ad container and
     * looking up the ad-free icon again before hiding it.
     */
    private void HideViews(){
        AdNetworkClass.HideAdLayout(findViewById(R.id.ad_layout));
        img_ad_free = findViewById(R.id.img_ad_free);
        img_ad_free.setVisibility(View.GONE);
    }
// ---- End Ads

    @Override
    public void onBackPressed() {
        // The custom exit screen is used only for a Google Play user who is online and has not
        // bought ad removal, and it receives the banner ad id; every other case falls back to the
        // general exit dialog, which gets the static activity reference.
        Boolean is_ad_purchased=FireBaseInitializeApp.IsAdPurchased();
        if(!is_ad_purchased){
            if(EUGeneralClass.isOnline(StartActivity.this)){
                Boolean is_google_play_user=FireBaseInitializeApp.IsGooglePlayUser();
                if(is_google_play_user){
                    MyExitView.OpenExitScreen(is_ad_purchased,is_google_play_user,EUGeneralHelper.ad_mob_banner_rectangle_ad_id);
                }
                else{
                    EUGeneralClass.ExitDialog(StartActivity.this,StartActivity.start_activity);
                }
            }
            else{
                EUGeneralClass.ExitDialog(StartActivity.this,StartActivity.start_activity);
            }
        }
        else {
            EUGeneralClass.ExitDialog(StartActivity.this,StartActivity.start_activity);
        }
    }
}
