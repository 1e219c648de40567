package com.google.android.gms.ads.impl;

public final class R {
  private R() {}

  public static final class drawable {
    public static final int admob_close_button_black_circle_white_cross = 0x7f070057;
    public static final int admob_close_button_white_circle_black_cross = 0x7f070058;
    public static final int admob_close_button_white_cross = 0x7f070059;
    public static final int offline_dialog_background = 0x7f070127;
    public static final int offline_dialog_default_icon_42dp = 0x7f070128;

    private drawable() {}
  }

  public static final class id {
    public static final int offline_dialog_advertiser_name = 0x7f0901e4;
    public static final int offline_dialog_image = 0x7f0901e5;
    public static final int offline_dialog_text = 0x7f0901e6;

    private id() {}
  }

  public static final class layout {
    public static final int offline_ads_dialog = 0x7f0c008e;

    private layout() {}
  }

  public static final class string {
    public static final int native_body = 0x7f1100ba;
    public static final int native_headline = 0x7f1100bb;
    public static final int native_media_view = 0x7f1100bc;
    public static final int notifications_permission_confirm = 0x7f1100c0;
    public static final int notifications_permission_decline = 0x7f1100c1;
    public static final int notifications_permission_title = 0x7f1100c2;
    public static final int offline_dialog_image_description = 0x7f1100c3;
    public static final int offline_dialog_text = 0x7f1100c4;
    public static final int offline_notification_title = 0x7f1100c5;
    public static final int offline_notification_title_with_advertiser = 0x7f1100c6;
    public static final int offline_opt_in_confirm = 0x7f1100c7;
    public static final int offline_opt_in_decline = 0x7f1100c8;
    public static final int offline_opt_in_message = 0x7f1100c9;
    public static final int offline_opt_in_title = 0x7f1100ca;
    public static final int s1 = 0x7f110107;
    public static final int s2 = 0x7f110108;
    public static final int s3 = 0x7f110109;
    public static final int s4 = 0x7f11010a;
    public static final int s5 = 0x7f11010b;
    public static final int s6 = 0x7f11010c;
    public static final int s7 = 0x7f11010d;
    public static final int watermark_label_prefix = 0x7f110114;

    private string() {}
  }
}
