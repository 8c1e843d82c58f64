/*
 * Holds named int identifiers for text resources in the form of an Android R class, one public
 * static final field per name, for other code to pass wherever a string resource id is expected.
 * It has no behaviour and no mutable state: each field is a constant expression, so Java copies
 * the number into every class that reads it at compile time. Changing a value here therefore does
 * not reach callers that were compiled against the old value until they are rebuilt. Fields are
 * grouped by name prefix (abc_, mc_, mz_ and a few unprefixed names), and within a group the
 * numbers mostly rise by one.
 */
package com.meizu.flyme.guidepager;

/**
 * Being final, with only a private constructor, the class cannot be subclassed or instantiated
 * from outside, so every use is a static field read such as R$string.app_name.
 */
public final class R$string {
   /**
    * The abc_ run rises by exactly one per line from 2131886082 to 2131886108, so here each value
    * is its predecessor plus one; for example abc_action_bar_up_description is 2131886082 + 1 =
    * 2131886083.
    */
   public static final int abc_action_bar_home_description = 2131886082;
   public static final int abc_action_bar_up_description = 2131886083;
   public static final int abc_action_menu_overflow_description = 2131886084;
   public static final int abc_action_mode_done = 2131886085;
   public static final int abc_activity_chooser_view_see_all = 2131886086;
   public static final int abc_activitychooserview_choose_application = 2131886087;
   public static final int abc_capital_off = 2131886088;
   public static final int abc_capital_on = 2131886089;
   public static final int abc_menu_alt_shortcut_label = 2131886090;
   public static final int abc_menu_ctrl_shortcut_label = 2131886091;
   public static final int abc_menu_delete_shortcut_label = 2131886092;
   public static final int abc_menu_enter_shortcut_label = 2131886093;
   public static final int abc_menu_function_shortcut_label = 2131886094;
   public static final int abc_menu_meta_shortcut_label = 2131886095;
   public static final int abc_menu_shift_shortcut_label = 2131886096;
   public static final int abc_menu_space_shortcut_label = 2131886097;
   public static final int abc_menu_sym_shortcut_label = 2131886098;
   public static final int abc_prepend_shortcut_label = 2131886099;
   public static final int abc_search_hint = 2131886100;
   public static final int abc_searchview_description_clear = 2131886101;
   public static final int abc_searchview_description_query = 2131886102;
   public static final int abc_searchview_description_search = 2131886103;
   public static final int abc_searchview_description_submit = 2131886104;
   public static final int abc_searchview_description_voice = 2131886105;
   public static final int abc_shareactionprovider_share_with = 2131886106;
   public static final int abc_shareactionprovider_share_with_application = 2131886107;
   public static final int abc_toolbar_collapse_description = 2131886108;
   /**
    * The numbering skips four values after abc_toolbar_collapse_description (2131886109 to
    * 2131886112) and one more before app_name (2131886114), so ids are not contiguous across
    * groups and must never be derived by adding an offset to a neighbour; always read the named
    * field.
    */
   public static final int alwaysUse = 2131886113;
   public static final int app_name = 2131886115;
   /**
    * date_time_set (2131886161) and mc_date_time_set (2131886356) are separate ids, so choosing
    * one field or the other selects a different entry even though the suffixes match.
    */
   public static final int date_time_set = 2131886161;
   public static final int default_sans_serif = 2131886162;
   /**
    * These unprefixed ids are far apart: default_sans_serif is 2131886162 and
    * flyme_sans_serif_normal is 2131886240, a jump of 78, while the two guide_view_ names that
    * follow are consecutive at 2131886248 and 2131886249.
    */
   public static final int flyme_sans_serif_normal = 2131886240;
   public static final int guide_view__text_skip = 2131886248;
   public static final int guide_view_btn_cancel_text = 2131886249;
   public static final int item_is_selected = 2131886279;
   /**
    * Declaration order is not numeric order: more_item_label (2131886478) sits before
    * mc_action_settings (2131886331), which is 147 lower. Anything that scans or sorts these
    * fields must therefore compare their values rather than rely on their position.
    */
   public static final int more_item_label = 2131886478;
   /**
    * From mc_action_settings to mc_search_button_text the mc_ ids form an unbroken run of 105
    * values, 2131886331 to 2131886435.
    */
   public static final int mc_action_settings = 2131886331;
   public static final int mc_allow = 2131886332;
   public static final int mc_alway_allow = 2131886333;
   public static final int mc_app_name = 2131886334;
   public static final int mc_cancel = 2131886335;
   public static final int mc_cancel_button_text = 2131886336;
   public static final int mc_cancel_collected_message = 2131886337;
   public static final int mc_cancel_praised_message = 2131886338;
   public static final int mc_change_num = 2131886339;
   public static final int mc_collected_message = 2131886340;
   public static final int mc_custom_date_time_days_after = 2131886341;
   public static final int mc_custom_date_time_days_before = 2131886342;
   public static final int mc_custom_date_time_gregorian = 2131886343;
   public static final int mc_custom_date_time_hide_lunar = 2131886344;
   public static final int mc_custom_date_time_lunar = 2131886345;
   public static final int mc_custom_date_time_one_day_after = 2131886346;
   public static final int mc_custom_date_time_one_day_before = 2131886347;
   public static final int mc_custom_date_time_show_gregorian = 2131886348;
   public static final int mc_custom_date_time_show_lunar = 2131886349;
   public static final int mc_custom_date_time_today = 2131886350;
   public static final int mc_date_time_day = 2131886351;
   public static final int mc_date_time_hour = 2131886352;
   public static final int mc_date_time_min = 2131886353;
   public static final int mc_date_time_month = 2131886354;
   public static final int mc_date_time_sec = 2131886355;
   public static final int mc_date_time_set = 2131886356;
   public static final int mc_date_time_year = 2131886357;
   public static final int mc_description_target_answer = 2131886358;
   public static final int mc_description_target_decline = 2131886359;
   public static final int mc_disable = 2131886360;
   public static final int mc_downloading_patch_prefix = 2131886361;
   public static final int mc_downloading_prefix = 2131886362;
   public static final int mc_enhanceseekbar = 2131886363;
   public static final int mc_every_day = 2131886364;
   public static final int mc_friday = 2131886365;
   public static final int mc_go_Refreshing = 2131886366;
   public static final int mc_hello_world = 2131886367;
   public static final int mc_hour = 2131886368;
   public static final int mc_is_Refreshing = 2131886369;
   public static final int mc_last_refresh = 2131886370;
   public static final int mc_last_refresh_hour = 2131886371;
   public static final int mc_last_refresh_just_now = 2131886372;
   public static final int mc_last_refresh_minute = 2131886373;
   public static final int mc_last_refresh_second = 2131886374;
   public static final int mc_loading_animation_alert = 2131886375;
   public static final int mc_loading_view_text = 2131886376;
   public static final int mc_minute = 2131886377;
   public static final int mc_monday = 2131886378;
   public static final int mc_never = 2131886379;
   /**
    * The mc_pattern_ and mc_simple_pattern_ names are independent ids. Sharing a suffix, as
    * mc_pattern_month_day and mc_simple_pattern_month_day do, does not make their values related.
    */
   public static final int mc_pattern_a_hour_before = 2131886380;
   public static final int mc_pattern_a_minute_before = 2131886381;
   public static final int mc_pattern_hour_before = 2131886382;
   public static final int mc_pattern_hour_minute = 2131886383;
   /**
    * Each name ending in _12 is one above its partner without the suffix; for example
    * mc_pattern_hour_minute is 2131886383 and mc_pattern_hour_minute_12 is 2131886384. The caller
    * picks between the two, and nothing in this class links the pair.
    */
   public static final int mc_pattern_hour_minute_12 = 2131886384;
   public static final int mc_pattern_minute_before = 2131886385;
   public static final int mc_pattern_month_day = 2131886386;
   public static final int mc_pattern_month_day_hour_minute = 2131886387;
   public static final int mc_pattern_month_day_hour_minute_12 = 2131886388;
   public static final int mc_pattern_today = 2131886389;
   public static final int mc_pattern_week = 2131886390;
   public static final int mc_pattern_week_hour_minute = 2131886391;
   public static final int mc_pattern_week_hour_minute_12 = 2131886392;
   public static final int mc_pattern_week_month_day_hour_minute = 2131886393;
   public static final int mc_pattern_week_month_day_hour_minute_12 = 2131886394;
   public static final int mc_pattern_year_month = 2131886395;
   public static final int mc_pattern_year_month_day = 2131886396;
   public static final int mc_pattern_year_month_day_hour_minute = 2131886397;
   public static final int mc_pattern_year_month_day_hour_minute_12 = 2131886398;
   public static final int mc_pattern_yesterday = 2131886399;
   public static final int mc_permission_apply = 2131886400;
   public static final int mc_permission_message_content = 2131886401;
   /**
    * The mc_pm_ names repeat, in the same order, the 28 suffixes of the mz_pm_ names further down,
    * and every mz_pm_ value is the mc_pm_ value plus 193; for example mc_pm_call is 2131886405 and
    * mz_pm_call is 2131886598. Swapping the prefix therefore reads a different entry.
    */
   public static final int mc_pm_allow_check_app = 2131886402;
   public static final int mc_pm_allow_dialog_push = 2131886403;
   public static final int mc_pm_bluetooth = 2131886404;
   public static final int mc_pm_call = 2131886405;
   public static final int mc_pm_call_log = 2131886406;
   public static final int mc_pm_camera = 2131886407;
   public static final int mc_pm_close = 2131886408;
   public static final int mc_pm_contacts = 2131886409;
   public static final int mc_pm_dialog_push = 2131886410;
   public static final int mc_pm_dlg_cancel = 2131886411;
   public static final int mc_pm_dlg_ok = 2131886412;
   public static final int mc_pm_location = 2131886413;
   public static final int mc_pm_network = 2131886414;
   public static final int mc_pm_nfc = 2131886415;
   public static final int mc_pm_not_allow_check_app = 2131886416;
   public static final int mc_pm_not_allow_dialog_push = 2131886417;
   public static final int mc_pm_online_intenert = 2131886418;
   public static final int mc_pm_open = 2131886419;
   public static final int mc_pm_r_mms = 2131886420;
   public static final int mc_pm_r_sms = 2131886421;
   public static final int mc_pm_recordaudio_local = 2131886422;
   public static final int mc_pm_recordaudio_phone = 2131886423;
   public static final int mc_pm_s_mms = 2131886424;
   public static final int mc_pm_s_sms = 2131886425;
   public static final int mc_pm_set_bluetooth_on = 2131886426;
   public static final int mc_pm_set_gprs_on = 2131886427;
   public static final int mc_pm_set_wifi_on = 2131886428;
   public static final int mc_pm_wlan = 2131886429;
   public static final int mc_praised_message = 2131886430;
   public static final int mc_pull_refresh = 2131886431;
   public static final int mc_reject = 2131886432;
   public static final int mc_saturday = 2131886433;
   public static final int mc_search = 2131886434;
   public static final int mc_search_button_text = 2131886435;
   /**
    * The value 2131886436 is skipped before mc_search_icon, after which the mc_ ids run unbroken
    * again up to mc_yes at 2131886459.
    */
   public static final int mc_search_icon = 2131886437;
   public static final int mc_search_icon_input_clear = 2131886438;
   public static final int mc_search_text = 2131886439;
   public static final int mc_search_view_container_transition_name = 2131886440;
   public static final int mc_search_view_share_element_name = 2131886441;
   public static final int mc_search_view_toolbar_transition_name = 2131886442;
   public static final int mc_second = 2131886443;
   public static final int mc_selectionbutton_all = 2131886444;
   public static final int mc_simple_pattern_month_day = 2131886445;
   public static final int mc_simple_pattern_year_month_day = 2131886446;
   public static final int mc_sunday = 2131886447;
   public static final int mc_thursday = 2131886448;
   public static final int mc_time_picker_dialog_title = 2131886449;
   public static final int mc_time_picker_leap = 2131886450;
   public static final int mc_tuesday = 2131886451;
   public static final int mc_updating_prefix = 2131886452;
   public static final int mc_value_checked = 2131886453;
   public static final int mc_value_not_checked = 2131886454;
   public static final int mc_voice_icon = 2131886455;
   public static final int mc_wednesday = 2131886456;
   public static final int mc_weekend = 2131886457;
   public static final int mc_working_day = 2131886458;
   public static final int mc_yes = 2131886459;
   /**
    * The mz_ block is full of gaps, so adjacent names here differ by more than one in several
    * places. The skipped values are 2131886546, 2131886549, 2131886557, 2131886562, 2131886564 to
    * 2131886576, 2131886580 to 2131886586, 2131886589 to 2131886590 and 2131886625 to 2131886627.
    */
   public static final int mz_action_bar_multi_choice_cancel = 2131886542;
   public static final int mz_action_bar_multi_choice_select_all = 2131886543;
   public static final int mz_action_bar_multi_choice_select_all_cancel = 2131886544;
   public static final int mz_action_bar_multi_choice_title = 2131886545;
   public static final int mz_allow = 2131886547;
   public static final int mz_alway_allow = 2131886548;
   /**
    * There are six mz_date_time_ names against seven mc_date_time_ names, because no
    * mz_date_time_set field exists. Each mz_ value is its mc_ counterpart plus 199, for example
    * day at 2131886351 and 2131886550.
    */
   public static final int mz_date_time_day = 2131886550;
   public static final int mz_date_time_hour = 2131886551;
   public static final int mz_date_time_min = 2131886552;
   public static final int mz_date_time_month = 2131886553;
   public static final int mz_date_time_sec = 2131886554;
   public static final int mz_date_time_year = 2131886555;
   public static final int mz_network_unavailable_hint = 2131886556;
   /**
    * mz_permission_allow (2131886558), mz_allow (2131886547) and mz_specific_permission_allow
    * (2131886628) are three distinct ids despite their similar names, and the same holds for the
    * deny variants.
    */
   public static final int mz_permission_allow = 2131886558;
   public static final int mz_permission_almost_deny = 2131886559;
   public static final int mz_permission_always_allow = 2131886560;
   public static final int mz_permission_apply = 2131886561;
   public static final int mz_permission_deny = 2131886563;
   public static final int mz_permission_message_content = 2131886577;
   public static final int mz_permission_message_supplement = 2131886578;
   public static final int mz_permission_policy_description = 2131886579;
   public static final int mz_permission_title_supplement = 2131886587;
   public static final int mz_permission_title_terms = 2131886588;
   public static final int mz_permissiongroup_name_bluetooth = 2131886591;
   public static final int mz_permissiongroup_name_change_network = 2131886592;
   public static final int mz_permissiongroup_name_net = 2131886593;
   public static final int mz_permissiongroup_name_other = 2131886594;
   public static final int mz_pm_allow_check_app = 2131886595;
   public static final int mz_pm_allow_dialog_push = 2131886596;
   public static final int mz_pm_bluetooth = 2131886597;
   public static final int mz_pm_call = 2131886598;
   public static final int mz_pm_call_log = 2131886599;
   public static final int mz_pm_camera = 2131886600;
   public static final int mz_pm_close = 2131886601;
   public static final int mz_pm_contacts = 2131886602;
   public static final int mz_pm_dialog_push = 2131886603;
   public static final int mz_pm_dlg_cancel = 2131886604;
   public static final int mz_pm_dlg_ok = 2131886605;
   public static final int mz_pm_location = 2131886606;
   public static final int mz_pm_network = 2131886607;
   public static final int mz_pm_nfc = 2131886608;
   public static final int mz_pm_not_allow_check_app = 2131886609;
   public static final int mz_pm_not_allow_dialog_push = 2131886610;
   public static final int mz_pm_online_intenert = 2131886611;
   public static final int mz_pm_open = 2131886612;
   public static final int mz_pm_r_mms = 2131886613;
   public static final int mz_pm_r_sms = 2131886614;
   public static final int mz_pm_recordaudio_local = 2131886615;
   public static final int mz_pm_recordaudio_phone = 2131886616;
   public static final int mz_pm_s_mms = 2131886617;
   public static final int mz_pm_s_sms = 2131886618;
   public static final int mz_pm_set_bluetooth_on = 2131886619;
   public static final int mz_pm_set_gprs_on = 2131886620;
   public static final int mz_pm_set_wifi_on = 2131886621;
   public static final int mz_pm_wlan = 2131886622;
   public static final int mz_privacy_policy = 2131886623;
   public static final int mz_reject = 2131886624;
   /**
    * Ids 2131886625 to 2131886627 are absent between mz_reject and mz_specific_permission_allow,
    * so the value after mz_reject is not mz_reject plus one.
    */
   public static final int mz_specific_permission_allow = 2131886628;
   public static final int mz_specific_permission_deny = 2131886629;
   public static final int mz_user_agreement = 2131886630;
   public static final int mz_wif_setting_dialog_message = 2131886631;
   public static final int mz_wif_setting_dialog_set = 2131886632;
   /**
    * These last two values are the largest in the class, 2131886822 and 2131886859, and no field
    * here holds a number between them or between them and the mz_ block.
    */
   public static final int search_menu_title = 2131886822;
   public static final int status_bar_notification_info_overflow = 2131886859;

   /**
    * This constructor is empty and private, so the class can only be used through its static
    * fields.
    */
   private R$string() {
   }
}
