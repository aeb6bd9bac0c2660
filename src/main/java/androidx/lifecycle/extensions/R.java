package androidx.lifecycle.extensions;

public final class R {
	private R() { super(); }
	public static final class anim {
		public static int fragment_fast_out_extra_slow_in = 2130771992;
		private anim() { super(); }
	}
	public static final class attr {
		public static int alpha = 2130903086;
		public static int font = 2130903268;
		public static int fontProviderAuthority = 2130903270;
		public static int fontProviderCerts = 2130903271;
		public static int fontProviderFetchStrategy = 2130903272;
		public static int fontProviderFetchTimeout = 2130903273;
		public static int fontProviderPackage = 2130903274;
		public static int fontProviderQuery = 2130903275;
		public static int fontStyle = 2130903277;
		public static int fontVariationSettings = 2130903278;
		public static int fontWeight = 2130903279;
		public static int ttcIndex = 2130903605;
		private attr() { super(); }
	}
	public static final class color {
		public static int notification_action_color_filter = 2131034216;
		public static int notification_icon_bg_color = 2131034217;
		public static int ripple_material_light = 2131034232;
		public static int secondary_text_default_material_light = 2131034234;
		private color() { super(); }
	}
	public static final class dimen {
		public static int compat_button_inset_horizontal_material = 2131099731;
		public static int compat_button_inset_vertical_material = 2131099732;
		public static int compat_button_padding_horizontal_material = 2131099733;
		public static int compat_button_padding_vertical_material = 2131099734;
		public static int compat_control_corner_material = 2131099735;
		public static int compat_notification_large_icon_max_height = 2131099736;
		public static int compat_notification_large_icon_max_width = 2131099737;
		public static int notification_action_icon_size = 2131099772;
		public static int notification_action_text_size = 2131099773;
		public static int notification_big_circle_margin = 2131099774;
		public static int notification_content_margin_start = 2131099775;
		public static int notification_large_icon_height = 2131099776;
		public static int notification_large_icon_width = 2131099777;
		public static int notification_main_column_padding_top = 2131099778;
		public static int notification_media_narrow_margin = 2131099779;
		public static int notification_right_icon_size = 2131099780;
		public static int notification_right_side_padding_top = 2131099781;
		public static int notification_small_icon_background_padding = 2131099782;
		public static int notification_small_icon_size_as_large = 2131099783;
		public static int notification_subtext_size = 2131099784;
		public static int notification_top_pad = 2131099785;
		public static int notification_top_pad_large_text = 2131099786;
		private dimen() { super(); }
	}
	public static final class drawable {
		public static int notification_action_background = 2131165321;
		public static int notification_bg = 2131165322;
		public static int notification_bg_low = 2131165323;
		public static int notification_bg_low_normal = 2131165324;
		public static int notification_bg_low_pressed = 2131165325;
		public static int notification_bg_normal = 2131165326;
		public static int notification_bg_normal_pressed = 2131165327;
		public static int notification_icon_background = 2131165328;
		public static int notification_template_icon_bg = 2131165330;
		public static int notification_template_icon_low_bg = 2131165331;
		public static int notification_tile_bg = 2131165332;
		public static int notify_panel_notification_icon_bg = 2131165333;
		private drawable() { super(); }
	}
	public static final class id {
		public static int accessibility_action_clickable_span = 2131230745;
		public static int accessibility_custom_action_0 = 2131230746;
		public static int accessibility_custom_action_1 = 2131230747;
		public static int accessibility_custom_action_10 = 2131230748;
		public static int accessibility_custom_action_11 = 2131230749;
		public static int accessibility_custom_action_12 = 2131230750;
		public static int accessibility_custom_action_13 = 2131230751;
		public static int accessibility_custom_action_14 = 2131230752;
		public static int accessibility_custom_action_15 = 2131230753;
		public static int accessibility_custom_action_16 = 2131230754;
		public static int accessibility_custom_action_17 = 2131230755;
		public static int accessibility_custom_action_18 = 2131230756;
		public static int accessibility_custom_action_19 = 2131230757;
		public static int accessibility_custom_action_2 = 2131230758;
		public static int accessibility_custom_action_20 = 2131230759;
		public static int accessibility_custom_action_21 = 2131230760;
		public static int accessibility_custom_action_22 = 2131230761;
		public static int accessibility_custom_action_23 = 2131230762;
		public static int accessibility_custom_action_24 = 2131230763;
		public static int accessibility_custom_action_25 = 2131230764;
		public static int accessibility_custom_action_26 = 2131230765;
		public static int accessibility_custom_action_27 = 2131230766;
		public static int accessibility_custom_action_28 = 2131230767;
		public static int accessibility_custom_action_29 = 2131230768;
		public static int accessibility_custom_action_3 = 2131230769;
		public static int accessibility_custom_action_30 = 2131230770;
		public static int accessibility_custom_action_31 = 2131230771;
		public static int accessibility_custom_action_4 = 2131230772;
		public static int accessibility_custom_action_5 = 2131230773;
		public static int accessibility_custom_action_6 = 2131230774;
		public static int accessibility_custom_action_7 = 2131230775;
		public static int accessibility_custom_action_8 = 2131230776;
		public static int accessibility_custom_action_9 = 2131230777;
		public static int action_container = 2131230789;
		public static int action_divider = 2131230791;
		public static int action_image = 2131230792;
		public static int action_text = 2131230798;
		public static int actions = 2131230799;
		public static int async = 2131230827;
		public static int blocking = 2131230838;
		public static int chronometer = 2131230870;
		public static int dialog_button = 2131230899;
		public static int forever = 2131230940;
		public static int fragment_container_view_tag = 2131230941;
		public static int icon = 2131230960;
		public static int icon_group = 2131230961;
		public static int info = 2131230969;
		public static int italic = 2131230972;
		public static int line1 = 2131230980;
		public static int line3 = 2131230981;
		public static int normal = 2131231001;
		public static int notification_background = 2131231003;
		public static int notification_main_column = 2131231004;
		public static int notification_main_column_container = 2131231005;
		public static int right_icon = 2131231037;
		public static int right_side = 2131231038;
		public static int tag_accessibility_actions = 2131231091;
		public static int tag_accessibility_clickable_spans = 2131231092;
		public static int tag_accessibility_heading = 2131231093;
		public static int tag_accessibility_pane_title = 2131231094;
		public static int tag_screen_reader_focusable = 2131231098;
		public static int tag_transition_group = 2131231100;
		public static int tag_unhandled_key_event_manager = 2131231101;
		public static int tag_unhandled_key_listeners = 2131231102;
		public static int text = 2131231104;
		public static int text2 = 2131231105;
		public static int time = 2131231108;
		public static int title = 2131231109;
		public static int visible_removing_fragment_view_tag = 2131231129;
		private id() { super(); }
	}
	public static final class integer {
		public static int status_bar_notification_info_maxnum = 2131296261;
		private integer() { super(); }
	}
	public static final class layout {
		public static int custom_dialog = 2131427360;
		public static int notification_action = 2131427379;
		public static int notification_action_tombstone = 2131427380;
		public static int notification_template_custom_big = 2131427387;
		public static int notification_template_icon_group = 2131427388;
		public static int notification_template_part_chronometer = 2131427392;
		public static int notification_template_part_time = 2131427393;
		private layout() { super(); }
	}
	public static final class string {
		public static int status_bar_notification_info_overflow = 2131624080;
		private string() { super(); }
	}
	public static final class style {
		public static int TextAppearance_Compat_Notification = 2131689708;
		public static int TextAppearance_Compat_Notification_Info = 2131689709;
		public static int TextAppearance_Compat_Notification_Line2 = 2131689711;
		public static int TextAppearance_Compat_Notification_Time = 2131689714;
		public static int TextAppearance_Compat_Notification_Title = 2131689716;
		public static int Widget_Compat_NotificationActionContainer = 2131689831;
		public static int Widget_Compat_NotificationActionText = 2131689832;
		private style() { super(); }
	}
	public static final class styleable {
		public static int ColorStateListItem_alpha = 3;
		public static int ColorStateListItem_android_alpha = 1;
		public static int ColorStateListItem_android_color;
		public static int ColorStateListItem_android_lStar = 2;
		public static int ColorStateListItem_lStar = 4;
		public static int FontFamilyFont_android_font;
		public static int FontFamilyFont_android_fontStyle = 2;
		public static int FontFamilyFont_android_fontVariationSettings = 4;
		public static int FontFamilyFont_android_fontWeight = 1;
		public static int FontFamilyFont_android_ttcIndex = 3;
		public static int FontFamilyFont_font = 5;
		public static int FontFamilyFont_fontStyle = 6;
		public static int FontFamilyFont_fontVariationSettings = 7;
		public static int FontFamilyFont_fontWeight = 8;
		public static int FontFamilyFont_ttcIndex = 9;
		public static int FontFamily_fontProviderAuthority;
		public static int FontFamily_fontProviderCerts = 1;
		public static int FontFamily_fontProviderFetchStrategy = 2;
		public static int FontFamily_fontProviderFetchTimeout = 3;
		public static int FontFamily_fontProviderPackage = 4;
		public static int FontFamily_fontProviderQuery = 5;
		public static int FontFamily_fontProviderSystemFontFamily = 6;
		public static int FragmentContainerView_android_name;
		public static int FragmentContainerView_android_tag = 1;
		public static int Fragment_android_id = 1;
		public static int Fragment_android_name;
		public static int Fragment_android_tag = 2;
		public static int GradientColorItem_android_color;
		public static int GradientColorItem_android_offset = 1;
		public static int GradientColor_android_centerColor = 7;
		public static int GradientColor_android_centerX = 3;
		public static int GradientColor_android_centerY = 4;
		public static int GradientColor_android_endColor = 1;
		public static int GradientColor_android_endX = 10;
		public static int GradientColor_android_endY = 11;
		public static int GradientColor_android_gradientRadius = 5;
		public static int GradientColor_android_startColor;
		public static int GradientColor_android_startX = 8;
		public static int GradientColor_android_startY = 9;
		public static int GradientColor_android_tileMode = 6;
		public static int GradientColor_android_type = 2;
		public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903086, 2130903308};
		public static int[] FontFamily = {2130903270, 2130903271, 2130903272, 2130903273, 2130903274, 2130903275,
				2130903276};
		public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903268, 2130903277,
				2130903278, 2130903279, 2130903605};
		public static int[] Fragment = {16842755, 16842960, 16842961};
		public static int[] FragmentContainerView = {16842755, 16842961};
		public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
				16843275, 16844048, 16844049, 16844050, 16844051};
		public static int[] GradientColorItem = {16843173, 16844052};
		private styleable() { super(); }
	}
}
