package com.evviria.gdriverest;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130903130;
        public static final int circleCrop = 2130903188;
        public static final int colorScheme = 2130903217;
        public static final int font = 2130903295;
        public static final int fontProviderAuthority = 2130903297;
        public static final int fontProviderCerts = 2130903298;
        public static final int fontProviderFetchStrategy = 2130903299;
        public static final int fontProviderFetchTimeout = 2130903300;
        public static final int fontProviderPackage = 2130903301;
        public static final int fontProviderQuery = 2130903302;
        public static final int fontStyle = 2130903303;
        public static final int fontWeight = 2130903305;
        public static final int imageAspectRatio = 2130903334;
        public static final int imageAspectRatioAdjust = 2130903335;
        public static final int scopeUris = 2130903514;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2130968576;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131034185;
        public static final int common_google_signin_btn_text_dark_default = 2131034186;
        public static final int common_google_signin_btn_text_dark_disabled = 2131034187;
        public static final int common_google_signin_btn_text_dark_focused = 2131034188;
        public static final int common_google_signin_btn_text_dark_pressed = 2131034189;
        public static final int common_google_signin_btn_text_light = 2131034190;
        public static final int common_google_signin_btn_text_light_default = 2131034191;
        public static final int common_google_signin_btn_text_light_disabled = 2131034192;
        public static final int common_google_signin_btn_text_light_focused = 2131034193;
        public static final int common_google_signin_btn_text_light_pressed = 2131034194;
        public static final int common_google_signin_btn_tint = 2131034195;
        public static final int notification_action_color_filter = 2131034291;
        public static final int notification_icon_bg_color = 2131034292;
        public static final int notification_material_background_media_default_color = 2131034293;
        public static final int primary_text_default_material_dark = 2131034300;
        public static final int ripple_material_light = 2131034307;
        public static final int secondary_text_default_material_dark = 2131034308;
        public static final int secondary_text_default_material_light = 2131034309;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131099736;
        public static final int compat_button_inset_vertical_material = 2131099737;
        public static final int compat_button_padding_horizontal_material = 2131099738;
        public static final int compat_button_padding_vertical_material = 2131099739;
        public static final int compat_control_corner_material = 2131099740;
        public static final int notification_action_icon_size = 2131099900;
        public static final int notification_action_text_size = 2131099901;
        public static final int notification_big_circle_margin = 2131099902;
        public static final int notification_content_margin_start = 2131099903;
        public static final int notification_large_icon_height = 2131099904;
        public static final int notification_large_icon_width = 2131099905;
        public static final int notification_main_column_padding_top = 2131099906;
        public static final int notification_media_narrow_margin = 2131099907;
        public static final int notification_right_icon_size = 2131099908;
        public static final int notification_right_side_padding_top = 2131099909;
        public static final int notification_small_icon_background_padding = 2131099910;
        public static final int notification_small_icon_size_as_large = 2131099911;
        public static final int notification_subtext_size = 2131099912;
        public static final int notification_top_pad = 2131099913;
        public static final int notification_top_pad_large_text = 2131099914;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2131165357;
        public static final int common_google_signin_btn_icon_dark = 2131165358;
        public static final int common_google_signin_btn_icon_dark_focused = 2131165359;
        public static final int common_google_signin_btn_icon_dark_normal = 2131165360;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131165361;
        public static final int common_google_signin_btn_icon_disabled = 2131165362;
        public static final int common_google_signin_btn_icon_light = 2131165363;
        public static final int common_google_signin_btn_icon_light_focused = 2131165364;
        public static final int common_google_signin_btn_icon_light_normal = 2131165365;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131165366;
        public static final int common_google_signin_btn_text_dark = 2131165367;
        public static final int common_google_signin_btn_text_dark_focused = 2131165368;
        public static final int common_google_signin_btn_text_dark_normal = 2131165369;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131165370;
        public static final int common_google_signin_btn_text_disabled = 2131165371;
        public static final int common_google_signin_btn_text_light = 2131165372;
        public static final int common_google_signin_btn_text_light_focused = 2131165373;
        public static final int common_google_signin_btn_text_light_normal = 2131165374;
        public static final int common_google_signin_btn_text_light_normal_background = 2131165375;
        public static final int googleg_disabled_color_18 = 2131165417;
        public static final int googleg_standard_color_18 = 2131165418;
        public static final int notification_action_background = 2131165511;
        public static final int notification_bg = 2131165512;
        public static final int notification_bg_low = 2131165513;
        public static final int notification_bg_low_normal = 2131165514;
        public static final int notification_bg_low_pressed = 2131165515;
        public static final int notification_bg_normal = 2131165516;
        public static final int notification_bg_normal_pressed = 2131165517;
        public static final int notification_icon_background = 2131165518;
        public static final int notification_template_icon_bg = 2131165519;
        public static final int notification_template_icon_low_bg = 2131165520;
        public static final int notification_tile_bg = 2131165521;
        public static final int notify_panel_notification_icon_bg = 2131165522;
    }

    public static final class id {
        public static final int action0 = 2131230759;
        public static final int action_container = 2131230767;
        public static final int action_divider = 2131230769;
        public static final int action_image = 2131230771;
        public static final int action_text = 2131230779;
        public static final int actions = 2131230780;
        public static final int adjust_height = 2131230791;
        public static final int adjust_width = 2131230792;
        public static final int async = 2131230801;
        public static final int auto = 2131230802;
        public static final int blocking = 2131230808;
        public static final int cancel_action = 2131230855;
        public static final int chronometer = 2131230878;
        public static final int dark = 2131230948;
        public static final int end_padder = 2131231025;
        public static final int forever = 2131231052;
        public static final int icon = 2131231079;
        public static final int icon_group = 2131231080;
        public static final int icon_only = 2131231081;
        public static final int info = 2131231149;
        public static final int italic = 2131231153;
        public static final int light = 2131231201;
        public static final int line1 = 2131231204;
        public static final int line3 = 2131231205;
        public static final int media_actions = 2131231224;
        public static final int none = 2131231259;
        public static final int normal = 2131231260;
        public static final int notification_background = 2131231263;
        public static final int notification_main_column = 2131231264;
        public static final int notification_main_column_container = 2131231265;
        public static final int right_icon = 2131231349;
        public static final int right_side = 2131231350;
        public static final int standard = 2131231437;
        public static final int status_bar_latest_event_content = 2131231439;
        public static final int text = 2131231453;
        public static final int text2 = 2131231455;
        public static final int time = 2131231491;
        public static final int title = 2131231493;
        public static final int wide = 2131231573;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131296260;
        public static final int google_play_services_version = 2131296265;
        public static final int status_bar_notification_info_maxnum = 2131296272;
    }

    public static final class layout {
        public static final int notification_action = 2131427556;
        public static final int notification_action_tombstone = 2131427557;
        public static final int notification_media_action = 2131427558;
        public static final int notification_media_cancel_action = 2131427559;
        public static final int notification_template_big_media = 2131427560;
        public static final int notification_template_big_media_custom = 2131427561;
        public static final int notification_template_big_media_narrow = 2131427562;
        public static final int notification_template_big_media_narrow_custom = 2131427563;
        public static final int notification_template_custom_big = 2131427564;
        public static final int notification_template_icon_group = 2131427565;
        public static final int notification_template_lines_media = 2131427566;
        public static final int notification_template_media = 2131427567;
        public static final int notification_template_media_custom = 2131427568;
        public static final int notification_template_part_chronometer = 2131427569;
        public static final int notification_template_part_time = 2131427570;
    }

    public static final class string {
        public static final int app_name = 2131755065;
        public static final int common_google_play_services_enable_button = 2131755094;
        public static final int common_google_play_services_enable_text = 2131755095;
        public static final int common_google_play_services_enable_title = 2131755096;
        public static final int common_google_play_services_install_button = 2131755097;
        public static final int common_google_play_services_install_text = 2131755098;
        public static final int common_google_play_services_install_title = 2131755099;
        public static final int common_google_play_services_notification_channel_name = 2131755100;
        public static final int common_google_play_services_notification_ticker = 2131755101;
        public static final int common_google_play_services_unknown_issue = 2131755102;
        public static final int common_google_play_services_unsupported_text = 2131755103;
        public static final int common_google_play_services_update_button = 2131755104;
        public static final int common_google_play_services_update_text = 2131755105;
        public static final int common_google_play_services_update_title = 2131755106;
        public static final int common_google_play_services_updating_text = 2131755107;
        public static final int common_google_play_services_wear_update_text = 2131755108;
        public static final int common_open_on_phone = 2131755109;
        public static final int common_signin_button_text = 2131755110;
        public static final int common_signin_button_text_long = 2131755111;
        public static final int status_bar_notification_info_overflow = 2131755406;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.font, R.attr.fontStyle, 2130903304, R.attr.fontWeight, 2130903700};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LoadingImageView = new int[]{R.attr.circleCrop, R.attr.imageAspectRatio, R.attr.imageAspectRatioAdjust};
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;
        public static final int[] SignInButton = new int[]{R.attr.buttonSize, R.attr.colorScheme, R.attr.scopeUris};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820903;
        public static final int TextAppearance_Compat_Notification_Info = 2131820904;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131820905;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820906;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131820907;
        public static final int TextAppearance_Compat_Notification_Media = 2131820908;
        public static final int TextAppearance_Compat_Notification_Time = 2131820909;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131820910;
        public static final int TextAppearance_Compat_Notification_Title = 2131820911;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131820912;
        public static final int Widget_Compat_NotificationActionContainer = 2131821078;
        public static final int Widget_Compat_NotificationActionText = 2131821079;
    }
}
