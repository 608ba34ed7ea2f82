package androidx.viewpager;

public final class R {

    public static final class attr {
        public static final int alpha = 2130968618;
        public static final int font = 2130968884;
        public static final int fontProviderAuthority = 2130968886;
        public static final int fontProviderCerts = 2130968887;
        public static final int fontProviderFetchStrategy = 2130968889;
        public static final int fontProviderFetchTimeout = 2130968890;
        public static final int fontProviderPackage = 2130968891;
        public static final int fontProviderQuery = 2130968892;
        public static final int fontStyle = 2130968894;
        public static final int fontVariationSettings = 2130968895;
        public static final int fontWeight = 2130968896;
        public static final int ttcIndex = 2130969301;

        private attr() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099849;
        public static final int notification_icon_bg_color = 2131099850;
        public static final int ripple_material_light = 2131099866;
        public static final int secondary_text_default_material_light = 2131099868;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165274;
        public static final int compat_button_inset_vertical_material = 2131165275;
        public static final int compat_button_padding_horizontal_material = 2131165276;
        public static final int compat_button_padding_vertical_material = 2131165277;
        public static final int compat_control_corner_material = 2131165278;
        public static final int compat_notification_large_icon_max_height = 2131165279;
        public static final int compat_notification_large_icon_max_width = 2131165280;
        public static final int notification_action_icon_size = 2131165511;
        public static final int notification_action_text_size = 2131165512;
        public static final int notification_big_circle_margin = 2131165513;
        public static final int notification_content_margin_start = 2131165514;
        public static final int notification_large_icon_height = 2131165515;
        public static final int notification_large_icon_width = 2131165516;
        public static final int notification_main_column_padding_top = 2131165517;
        public static final int notification_media_narrow_margin = 2131165518;
        public static final int notification_right_icon_size = 2131165519;
        public static final int notification_right_side_padding_top = 2131165520;
        public static final int notification_small_icon_background_padding = 2131165521;
        public static final int notification_small_icon_size_as_large = 2131165522;
        public static final int notification_subtext_size = 2131165523;
        public static final int notification_top_pad = 2131165524;
        public static final int notification_top_pad_large_text = 2131165525;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230995;
        public static final int notification_bg = 2131230996;
        public static final int notification_bg_low = 2131230997;
        public static final int notification_bg_low_normal = 2131230998;
        public static final int notification_bg_low_pressed = 2131230999;
        public static final int notification_bg_normal = 2131231000;
        public static final int notification_bg_normal_pressed = 2131231001;
        public static final int notification_icon_background = 2131231002;
        public static final int notification_template_icon_bg = 2131231004;
        public static final int notification_template_icon_low_bg = 2131231005;
        public static final int notification_tile_bg = 2131231006;
        public static final int notify_panel_notification_icon_bg = 2131231007;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131361848;
        public static final int action_divider = 2131361850;
        public static final int action_image = 2131361851;
        public static final int action_text = 2131361860;
        public static final int actions = 2131361864;
        public static final int async = 2131361879;
        public static final int blocking = 2131361950;
        public static final int chronometer = 2131361995;
        public static final int forever = 2131362135;
        public static final int icon = 2131362204;
        public static final int icon_group = 2131362207;
        public static final int info = 2131362222;
        public static final int italic = 2131362225;
        public static final int line1 = 2131362240;
        public static final int line3 = 2131362241;
        public static final int normal = 2131362389;
        public static final int notification_background = 2131362391;
        public static final int notification_main_column = 2131362392;
        public static final int notification_main_column_container = 2131362393;
        public static final int right_icon = 2131362511;
        public static final int right_side = 2131362512;
        public static final int tag_transition_group = 2131362614;
        public static final int tag_unhandled_key_event_manager = 2131362615;
        public static final int tag_unhandled_key_listeners = 2131362616;
        public static final int text = 2131362639;
        public static final int text2 = 2131362640;
        public static final int time = 2131362674;
        public static final int title = 2131362675;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427349;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131558580;
        public static final int notification_action_tombstone = 2131558581;
        public static final int notification_template_custom_big = 2131558588;
        public static final int notification_template_icon_group = 2131558589;
        public static final int notification_template_part_chronometer = 2131558593;
        public static final int notification_template_part_time = 2131558594;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131886229;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951971;
        public static final int TextAppearance_Compat_Notification_Info = 2131951972;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951974;
        public static final int TextAppearance_Compat_Notification_Time = 2131951977;
        public static final int TextAppearance_Compat_Notification_Title = 2131951979;
        public static final int Widget_Compat_NotificationActionContainer = 2131952210;
        public static final int Widget_Compat_NotificationActionText = 2131952211;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968618, 2130968962};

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
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968884, 2130968894, 2130968895, 2130968896, 2130969301};

        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        public static final int[] FontFamily = new int[]{2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968892, 2130968893};

        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};

        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        private styleable() {
        }
    }

    private R() {
    }
}
