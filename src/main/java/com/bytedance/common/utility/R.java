package com.bytedance.common.utility;

public final class R {
  private R() {}

  public static final class attr {
    public static final int font = 2130969085;
    public static final int fontProviderAuthority = 2130969087;
    public static final int fontProviderCerts = 2130969088;
    public static final int fontProviderFetchStrategy = 2130969089;
    public static final int fontProviderFetchTimeout = 2130969090;
    public static final int fontProviderPackage = 2130969091;
    public static final int fontProviderQuery = 2130969092;
    public static final int fontStyle = 2130969094;
    public static final int fontWeight = 2130969096;

    private attr() {}
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;

    private bool() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131099993;
    public static final int notification_icon_bg_color = 2131099994;
    public static final int ripple_material_light = 2131100010;
    public static final int secondary_text_default_material_light = 2131100012;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165292;

    public static final int compat_button_inset_vertical_material = 2131165293;

    public static final int compat_button_padding_horizontal_material = 2131165294;

    public static final int compat_button_padding_vertical_material = 2131165295;

    public static final int compat_control_corner_material = 2131165296;
    public static final int mohist_utility_large_pad_min_height;
    public static final int mohist_utility_large_pad_min_width;
    public static final int notification_action_icon_size = 2131165677;
    public static final int notification_action_text_size = 2131165678;
    public static final int notification_big_circle_margin = 2131165679;
    public static final int notification_content_margin_start = 2131165680;
    public static final int notification_large_icon_height = 2131165681;
    public static final int notification_large_icon_width = 2131165682;
    public static final int notification_main_column_padding_top = 2131165683;
    public static final int notification_media_narrow_margin = 2131165684;
    public static final int notification_right_icon_size = 2131165685;
    public static final int notification_right_side_padding_top = 2131165686;
    public static final int notification_small_icon_background_padding = 2131165687;
    public static final int notification_small_icon_size_as_large = 2131165688;
    public static final int notification_subtext_size = 2131165689;
    public static final int notification_top_pad = 2131165690;
    public static final int notification_top_pad_large_text = 2131165691;

    static {
      mohist_utility_large_pad_min_height = 2131165492;
      mohist_utility_large_pad_min_width = 2131165493;
    }

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231022;
    public static final int notification_bg = 2131231023;
    public static final int notification_bg_low = 2131231024;
    public static final int notification_bg_low_normal = 2131231025;
    public static final int notification_bg_low_pressed = 2131231026;
    public static final int notification_bg_normal = 2131231027;
    public static final int notification_bg_normal_pressed = 2131231028;
    public static final int notification_icon_background = 2131231029;
    public static final int notification_template_icon_bg = 2131231031;
    public static final int notification_template_icon_low_bg = 2131231032;
    public static final int notification_tile_bg = 2131231033;
    public static final int notify_panel_notification_icon_bg = 2131231034;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 2131296324;
    public static final int action_divider = 2131296326;
    public static final int action_image = 2131296327;
    public static final int action_text = 2131296337;
    public static final int actions = 2131296342;
    public static final int async = 2131296358;
    public static final int blocking = 2131296373;
    public static final int chronometer = 2131296439;
    public static final int forever = 2131296558;
    public static final int icon = 2131296586;
    public static final int icon_group = 2131296588;
    public static final int info = 2131296610;
    public static final int italic = 2131296614;
    public static final int line1 = 2131296640;
    public static final int line3 = 2131296641;
    public static final int normal = 2131296739;
    public static final int notification_background = 2131296740;
    public static final int notification_main_column = 2131296741;
    public static final int notification_main_column_container = 2131296742;
    public static final int right_icon = 2131296791;
    public static final int right_side = 2131296792;
    public static final int text = 2131296900;
    public static final int text2 = 2131296901;
    public static final int time = 2131296917;
    public static final int title = 2131296918;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131361816;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131493030;
    public static final int notification_action_tombstone = 2131493031;
    public static final int notification_template_custom_big = 2131493038;
    public static final int notification_template_icon_group = 2131493039;
    public static final int notification_template_part_chronometer = 2131493043;
    public static final int notification_template_part_time = 2131493044;

    private layout() {}
  }

  public static final class string {
    public static final int hours_ago;
    public static final int just_now;
    public static final int minutes_ago;
    public static final int status_bar_notification_info_overflow = 2131821157;

    static {
      hours_ago = 2131821058;
      just_now = 2131821064;
      minutes_ago = 2131821086;
    }

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2131886461;
    public static final int TextAppearance_Compat_Notification_Info = 2131886462;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886464;
    public static final int TextAppearance_Compat_Notification_Time = 2131886467;
    public static final int TextAppearance_Compat_Notification_Title = 2131886469;
    public static final int Widget_Compat_NotificationActionContainer = 2131886720;
    public static final int Widget_Compat_NotificationActionText = 2131886721;

    private style() {}
  }

  public static final class styleable {
    public static final int FontFamilyFont_android_font = 0x00000000;
    public static final int FontFamilyFont_android_fontStyle = 0x00000002;
    public static final int FontFamilyFont_android_fontVariationSettings = 0x00000004;
    public static final int FontFamilyFont_android_fontWeight = 0x00000001;
    public static final int FontFamilyFont_android_ttcIndex = 0x00000003;
    public static final int FontFamilyFont_font = 0x00000005;
    public static final int FontFamilyFont_fontStyle = 0x00000006;
    public static final int FontFamilyFont_fontVariationSettings = 0x00000007;
    public static final int FontFamilyFont_fontWeight = 0x00000008;
    public static final int FontFamilyFont_ttcIndex = 0x00000009;
    public static final int FontFamily_fontProviderAuthority = 0x00000000;
    public static final int FontFamily_fontProviderCerts = 0x00000001;
    public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
    public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
    public static final int FontFamily_fontProviderPackage = 0x00000004;
    public static final int FontFamily_fontProviderQuery = 0x00000005;
    public static final int FontFamily_fontProviderSystemFontFamily = 0x00000006;
    public static final int[] FontFamily = {
      2130969087, 2130969088, 2130969089, 2130969090, 2130969091, 2130969092, 2130969093
    };
    public static final int[] FontFamilyFont = {
      16844082,
      16844083,
      16844095,
      16844143,
      16844144,
      2130969085,
      2130969094,
      2130969095,
      2130969096,
      2130969685
    };

    private styleable() {}
  }
}
