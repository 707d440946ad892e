package com.brinorio.zxing.graphIntegration;

public final class R {
    public static final class attr {
        public static final int font = 2130968749;
        public static final int fontProviderAuthority = 2130968751;
        public static final int fontProviderCerts = 2130968752;
        public static final int fontProviderFetchStrategy = 2130968753;
        public static final int fontProviderFetchTimeout = 2130968754;
        public static final int fontProviderPackage = 2130968755;
        public static final int fontProviderQuery = 2130968756;
        public static final int fontStyle = 2130968757;
        public static final int fontWeight = 2130968758;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099805;
        public static final int notification_icon_bg_color = 2131099806;
        public static final int notification_material_background_media_default_color = 2131099807;
        public static final int primary_text_default_material_dark = 2131099812;
        public static final int ripple_material_light = 2131099821;
        public static final int secondary_text_default_material_dark = 2131099822;
        public static final int secondary_text_default_material_light = 2131099823;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165289;
        public static final int compat_button_inset_vertical_material = 2131165290;
        public static final int compat_button_padding_horizontal_material = 2131165291;
        public static final int compat_button_padding_vertical_material = 2131165292;
        public static final int compat_control_corner_material = 2131165293;
        public static final int notification_action_icon_size = 2131165373;
        public static final int notification_action_text_size = 2131165374;
        public static final int notification_big_circle_margin = 2131165375;
        public static final int notification_content_margin_start = 2131165376;
        public static final int notification_large_icon_height = 2131165377;
        public static final int notification_large_icon_width = 2131165378;
        public static final int notification_main_column_padding_top = 2131165379;
        public static final int notification_media_narrow_margin = 2131165380;
        public static final int notification_right_icon_size = 2131165381;
        public static final int notification_right_side_padding_top = 2131165382;
        public static final int notification_small_icon_background_padding = 2131165383;
        public static final int notification_small_icon_size_as_large = 2131165384;
        public static final int notification_subtext_size = 2131165385;
        public static final int notification_top_pad = 2131165386;
        public static final int notification_top_pad_large_text = 2131165387;
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230996;
        public static final int notification_bg = 2131230997;
        public static final int notification_bg_low = 2131230998;
        public static final int notification_bg_low_normal = 2131230999;
        public static final int notification_bg_low_pressed = 2131231000;
        public static final int notification_bg_normal = 2131231001;
        public static final int notification_bg_normal_pressed = 2131231002;
        public static final int notification_icon_background = 2131231003;
        public static final int notification_template_icon_bg = 2131231004;
        public static final int notification_template_icon_low_bg = 2131231005;
        public static final int notification_tile_bg = 2131231006;
        public static final int notify_panel_notification_icon_bg = 2131231007;
    }

    public static final class id {
        public static final int action0 = 2131296263;
        public static final int action_container = 2131296271;
        public static final int action_divider = 2131296273;
        public static final int action_image = 2131296275;
        public static final int action_text = 2131296282;
        public static final int actions = 2131296283;
        public static final int async = 2131296299;
        public static final int blocking = 2131296303;
        public static final int cancel_action = 2131296351;
        public static final int chronometer = 2131296365;
        public static final int end_padder = 2131296401;
        public static final int forever = 2131296412;
        public static final int icon = 2131296424;
        public static final int icon_group = 2131296425;
        public static final int info = 2131296493;
        public static final int italic = 2131296496;
        public static final int line1 = 2131296608;
        public static final int line3 = 2131296609;
        public static final int media_actions = 2131296663;
        public static final int normal = 2131296680;
        public static final int notification_background = 2131296681;
        public static final int notification_main_column = 2131296682;
        public static final int notification_main_column_container = 2131296683;
        public static final int right_icon = 2131296702;
        public static final int right_side = 2131296703;
        public static final int status_bar_latest_event_content = 2131296753;
        public static final int text = 2131296762;
        public static final int text2 = 2131296763;
        public static final int time = 2131296847;
        public static final int title = 2131296848;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361796;
        public static final int status_bar_notification_info_maxnum = 2131361810;
    }

    public static final class layout {
        public static final int notification_action = 2131427486;
        public static final int notification_action_tombstone = 2131427487;
        public static final int notification_media_action = 2131427488;
        public static final int notification_media_cancel_action = 2131427489;
        public static final int notification_template_big_media = 2131427490;
        public static final int notification_template_big_media_custom = 2131427491;
        public static final int notification_template_big_media_narrow = 2131427492;
        public static final int notification_template_big_media_narrow_custom = 2131427493;
        public static final int notification_template_custom_big = 2131427494;
        public static final int notification_template_icon_group = 2131427495;
        public static final int notification_template_lines_media = 2131427496;
        public static final int notification_template_media = 2131427497;
        public static final int notification_template_media_custom = 2131427498;
        public static final int notification_template_part_chronometer = 2131427499;
        public static final int notification_template_part_time = 2131427500;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689738;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755280;
        public static final int TextAppearance_Compat_Notification_Info = 2131755281;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755282;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755283;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755284;
        public static final int TextAppearance_Compat_Notification_Media = 2131755285;
        public static final int TextAppearance_Compat_Notification_Time = 2131755286;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755287;
        public static final int TextAppearance_Compat_Notification_Title = 2131755288;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755289;
        public static final int Widget_Compat_NotificationActionContainer = 2131755419;
        public static final int Widget_Compat_NotificationActionText = 2131755420;
    }

    public static final class styleable {
        public static final int[] FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery};
        public static final int FontFamilyFont_android_font = 0;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, R.attr.font, R.attr.fontStyle, R.attr.fontWeight};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    }
}
