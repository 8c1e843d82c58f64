/*
 * Holds a fixed table of named int constants, read by other code as static fields such as
 * R$drawable.mz_toast_frame, with no methods, shared mutable state or required call order. The
 * fields are listed by name and their values rise strictly down the list, from 2131230766 to
 * 2131232038, so no two fields share a value. That span covers 1273 integers, but only 582 fields
 * are declared, so many numbers inside it have no field here. Each field is a compile-time
 * constant, so code compiled against this class carries copies of the values rather than reading
 * them at run time.
 */
package com.meizu.sharewidget;

/**
 * Declared final and given only a private constructor, so the class can be neither extended nor
 * created from outside, and its public static fields are the whole of its use. The dollar sign is
 * a legal identifier character in Java and is part of the name as it stands.
 */
public final class R$drawable {
    /**
     * This is the smallest value in the class, 2131230766. Since the values rise down the list,
     * any check of the form min <= id <= max over these fields would use this field as its lower
     * bound and tooltip_frame_light as its upper bound. Such a check only shows that a number lies
     * in the span, not that a field holds it, because the span has unused numbers.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230766;
    public static final int abc_action_bar_item_background_material = 2131230767;
    public static final int abc_btn_borderless_material = 2131230768;
    public static final int abc_btn_check_material = 2131230769;
    public static final int abc_btn_check_material_anim = 2131230770;
    /**
     * The two values here differ by exactly one, 2131230771 and 2131230772, as do many neighbours
     * in this block. That closeness is only a fact of this listing and gives no rule that lets
     * code find one field from another by adding or subtracting.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230771;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230772;
    public static final int abc_btn_colored_material = 2131230773;
    public static final int abc_btn_default_mtrl_shape = 2131230774;
    public static final int abc_btn_radio_material = 2131230775;
    public static final int abc_btn_radio_material_anim = 2131230776;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230777;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230778;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230779;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230780;
    public static final int abc_cab_background_internal_bg = 2131230781;
    public static final int abc_cab_background_top_material = 2131230782;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230783;
    public static final int abc_control_background_material = 2131230784;
    public static final int abc_dialog_material_background = 2131230785;
    public static final int abc_edit_text_material = 2131230786;
    public static final int abc_ic_ab_back_material = 2131230787;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230788;
    public static final int abc_ic_clear_material = 2131230789;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230790;
    public static final int abc_ic_go_search_api_material = 2131230791;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230792;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230793;
    public static final int abc_ic_menu_overflow_material = 2131230794;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230795;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230796;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230797;
    public static final int abc_ic_search_api_material = 2131230798;
    public static final int abc_ic_voice_search_api_material = 2131230799;
    public static final int abc_item_background_holo_dark = 2131230800;
    public static final int abc_item_background_holo_light = 2131230801;
    public static final int abc_list_divider_material = 2131230802;
    public static final int abc_list_divider_mtrl_alpha = 2131230803;
    public static final int abc_list_focused_holo = 2131230804;
    public static final int abc_list_longpressed_holo = 2131230805;
    public static final int abc_list_pressed_holo_dark = 2131230806;
    public static final int abc_list_pressed_holo_light = 2131230807;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230808;
    public static final int abc_list_selector_background_transition_holo_light = 2131230809;
    public static final int abc_list_selector_disabled_holo_dark = 2131230810;
    public static final int abc_list_selector_disabled_holo_light = 2131230811;
    public static final int abc_list_selector_holo_dark = 2131230812;
    public static final int abc_list_selector_holo_light = 2131230813;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230814;
    public static final int abc_popup_background_mtrl_mult = 2131230815;
    public static final int abc_ratingbar_indicator_material = 2131230816;
    public static final int abc_ratingbar_material = 2131230817;
    public static final int abc_ratingbar_small_material = 2131230818;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230819;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230820;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230821;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230822;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230823;
    public static final int abc_seekbar_thumb_material = 2131230824;
    public static final int abc_seekbar_tick_mark_material = 2131230825;
    public static final int abc_seekbar_track_material = 2131230826;
    public static final int abc_spinner_mtrl_am_alpha = 2131230827;
    public static final int abc_spinner_textfield_background_material = 2131230828;
    /**
     * Here the run of consecutive values breaks: the line above holds 2131230828 and this one
     * 2131230831, a step of 3. So 2131230829 and 2131230830 match no field, and code that walks
     * the numbers by +1 expecting a field at each step would miss here.
     */
    public static final int abc_switch_thumb_material = 2131230831;
    public static final int abc_switch_track_mtrl_alpha = 2131230832;
    public static final int abc_tab_indicator_material = 2131230833;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230834;
    public static final int abc_text_cursor_material = 2131230835;
    /**
     * Another break: 2131230835 on the line above, then 2131230839 here, a step of 4. Code that
     * maps a value back to a name, for instance by scanning these fields by reflection, has to
     * allow for numbers with no match and return a not-found result for them.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 2131230839;
    public static final int abc_textfield_default_mtrl_alpha = 2131230840;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230841;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230842;
    public static final int abc_textfield_search_material = 2131230843;
    public static final int abc_vector_test = 2131230844;
    /**
     * The step here is 12, from 2131230844 to 2131230856. The field names also change from one
     * prefix to another at this point, but a name change and a gap in value need not coincide, as
     * the steps of 3 and 4 above, inside the same prefix, show.
     */
    public static final int avd_hide_password = 2131230856;
    public static final int avd_show_password = 2131230857;
    public static final int back_home_off = 2131230858;
    public static final int back_home_on = 2131230859;
    /**
     * The step from 2131230859 to 2131230869 is 10. Because each field is final and set from a
     * literal, these values cannot be changed at run time. Editing the literal only affects code
     * compiled after the edit.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230869;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230870;
    public static final int btn_checkbox_unchecked_mtrl = 2131230871;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230872;
    public static final int btn_radio_off_mtrl = 2131230873;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230874;
    public static final int btn_radio_on_mtrl = 2131230875;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230876;
    public static final int circle_blue_shape = 2131230877;
    public static final int circle_white_shape = 2131230878;
    /**
     * This field and light, line and thumb further down have bare names with no prefix, and they
     * are used here exactly as spelled. The step in value from 2131230878 on the line above to
     * 2131230882 is 4.
     */
    public static final int dark = 2131230882;
    public static final int design_fab_background = 2131230884;
    public static final int design_ic_visibility = 2131230885;
    public static final int design_ic_visibility_off = 2131230886;
    public static final int design_password_eye = 2131230887;
    public static final int design_snackbar_background = 2131230888;
    /**
     * From 2131230888 to 2131230899 is a step of 11. The values are int literals well under
     * Integer.MAX_VALUE, 2147483647, so reading or comparing them never overflows. The difference
     * of any two fields, at most 1272, also fits in an int without risk.
     */
    public static final int fastscroller_letterbar_dark_press = 2131230899;
    public static final int fastscroller_letterbar_dark_unpress = 2131230900;
    public static final int fastscroller_letterbar_lightblack = 2131230901;
    public static final int fastscroller_letterbar_lightwhite = 2131230902;
    public static final int fastscroller_letterbar_white = 2131230903;
    public static final int fastscrollletter_listview_scrollbar_style = 2131230904;
    public static final int gridview_selector = 2131230907;
    public static final int gridview_selector_dark = 2131230908;
    public static final int gridview_selector_transition = 2131230909;
    public static final int gridview_selector_transition_dark = 2131230910;
    /**
     * The step here is 10, from 2131230910 to 2131230920, and the next two lines step by 10 and 8
     * again, so these three fields sit apart from their neighbours instead of in one run. As
     * elsewhere, nothing in this class names the numbers in between.
     */
    public static final int ic_arrow_down_24dp = 2131230920;
    public static final int ic_clock_black_24dp = 2131230930;
    public static final int ic_keyboard_black_24dp = 2131230938;
    /**
     * A step of 29, from 2131230938 to 2131230967, opens this block of four values that run
     * consecutively again up to 2131230970.
     */
    public static final int ic_mtrl_checked_circle = 2131230967;
    public static final int ic_mtrl_chip_checked_black = 2131230968;
    public static final int ic_mtrl_chip_checked_circle = 2131230969;
    public static final int ic_mtrl_chip_close_circle = 2131230970;
    /**
     * The step into this field is 36, from 2131230970 to 2131231006. The next two fields follow
     * with +1 each, so line and line_drawable hold 2131231007 and 2131231008. Because the order is
     * by name, line comes before line_drawable, and a name that extends another sorts right after
     * it.
     */
    public static final int light = 2131231006;
    public static final int line = 2131231007;
    public static final int line_drawable = 2131231008;
    /**
     * The step from 2131231008 to 2131231020 is 12, and the ten fields from here to the line
     * before the mc_ prefix begins run in consecutive values, 2131231020 through 2131231029.
     */
    public static final int material_cursor_drawable = 2131231020;
    public static final int material_ic_calendar_black_24dp = 2131231021;
    public static final int material_ic_clear_black_24dp = 2131231022;
    public static final int material_ic_edit_black_24dp = 2131231023;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231024;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231025;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231026;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231027;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231028;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231029;
    /**
     * The mc_ names begin here at 2131231030, with no gap after the previous field's 2131231029. A
     * shared prefix groups fields only by spelling. The class defines no grouping type, so code
     * that wants all fields of one prefix has to select them by name itself.
     */
    public static final int mc_action_menu_borderless_background = 2131231030;
    public static final int mc_action_menu_view_background = 2131231031;
    public static final int mc_action_menu_view_background_normal = 2131231032;
    public static final int mc_action_menu_view_background_pressed = 2131231033;
    public static final int mc_badge_view = 2131231034;
    public static final int mc_btn_corner_disable_pressed = 2131231035;
    /**
     * The step from 2131231035 to 2131231040 is 5. Because each field is a constant variable in
     * the Java sense, these fields can appear as case labels in a switch. Any set of them together
     * is also free of duplicate-label errors, since every value in the class is distinct.
     */
    public static final int mc_btn_list_default_alpha_normal = 2131231040;
    public static final int mc_btn_list_default_alpha_pressed = 2131231041;
    public static final int mc_btn_list_default_normal = 2131231042;
    public static final int mc_btn_list_default_pressed = 2131231043;
    public static final int mc_button_normal = 2131231044;
    public static final int mc_cir_pro_btn_background = 2131231045;
    public static final int mc_collectingview_red_heart = 2131231046;
    public static final int mc_collectingview_white_heart = 2131231047;
    public static final int mc_common_thumb_praise = 2131231048;
    public static final int mc_common_thumb_unpraise = 2131231049;
    public static final int mc_contact_list_call = 2131231050;
    public static final int mc_contact_list_picture = 2131231051;
    public static final int mc_contact_list_picture_box = 2131231052;
    public static final int mc_contact_list_picture_call_pressed = 2131231053;
    public static final int mc_contact_list_picture_cover = 2131231054;
    public static final int mc_contact_list_picture_default = 2131231055;
    public static final int mc_contact_list_picture_pressed = 2131231056;
    public static final int mc_contact_list_picture_shadow = 2131231057;
    public static final int mc_contact_small_picture = 2131231058;
    public static final int mc_content_toast_bg_error = 2131231059;
    public static final int mc_content_toast_bg_normal = 2131231060;
    public static final int mc_custom_date_picker_dialog_divider = 2131231061;
    public static final int mc_custombutton_corner_pressed_color_background = 2131231062;
    public static final int mc_default_word_point = 2131231063;
    public static final int mc_edit_password_switch_background = 2131231064;
    public static final int mc_expandable_preference_rotate_icon = 2131231065;
    public static final int mc_gesture_slider = 2131231066;
    public static final int mc_gradient_layout_circle_shadow = 2131231067;
    public static final int mc_gradient_layout_shadow = 2131231068;
    public static final int mc_header_icon_input_clear = 2131231069;
    public static final int mc_ic_in_call_touch_answer = 2131231070;
    public static final int mc_ic_in_call_touch_decline = 2131231071;
    public static final int mc_ic_letter_search_bg = 2131231072;
    public static final int mc_ic_letter_search_point = 2131231073;
    public static final int mc_ic_password_invisible = 2131231074;
    public static final int mc_ic_password_invisible_dark = 2131231075;
    public static final int mc_ic_password_visible = 2131231076;
    public static final int mc_ic_password_visible_dark = 2131231077;
    public static final int mc_install_progress_bg_normal = 2131231078;
    public static final int mc_list_category_contact_partition_header_background = 2131231079;
    public static final int mc_loading_alert = 2131231080;
    public static final int mc_password_visible_selector = 2131231081;
    public static final int mc_pinned_header_background = 2131231082;
    public static final int mc_praiseview_thumb_praise = 2131231083;
    public static final int mc_praiseview_thumb_unpraise = 2131231084;
    public static final int mc_ratingbar_big_full_light = 2131231085;
    public static final int mc_ratingbar_small_full_light = 2131231086;
    public static final int mc_rect_button_normal = 2131231087;
    public static final int mc_round_button_normal = 2131231088;
    public static final int mc_scrubber_track_shadow_vertical = 2131231089;
    public static final int mc_scrubber_track_vertical = 2131231090;
    public static final int mc_slide_shadow_r = 2131231091;
    public static final int mc_slidingmenu_shadow = 2131231092;
    /**
     * A small gap of 2, from 2131231092 to 2131231094, so 2131231093 has no field. The three
     * sys_nightmode and dark variants of the switch track below hold separate values, and code
     * that picks between them must name each one rather than derive one from another.
     */
    public static final int mc_switch_anim_track = 2131231094;
    public static final int mc_switch_anim_track_dark = 2131231095;
    public static final int mc_switch_anim_track_sys_nightmode = 2131231096;
    public static final int mc_switch_track_dark_disable = 2131231097;
    public static final int mc_switch_track_dark_normal = 2131231098;
    public static final int mc_switch_track_disable = 2131231099;
    public static final int mc_switch_track_normal = 2131231100;
    public static final int mc_switch_track_sys_nightmode_disable = 2131231101;
    public static final int mc_switch_track_sys_nightmode_normal = 2131231102;
    public static final int mc_sym_call_list_incoming = 2131231103;
    public static final int mc_sym_call_list_missed = 2131231104;
    public static final int mc_sym_call_list_outgoing = 2131231105;
    public static final int mc_sym_call_list_record = 2131231106;
    public static final int mc_sym_call_list_record_fail = 2131231107;
    public static final int mc_sym_call_list_reject = 2131231108;
    public static final int mc_sym_call_list_ringing = 2131231109;
    public static final int mc_sym_call_list_stranger = 2131231110;
    public static final int mc_sym_call_list_voicemail = 2131231111;
    public static final int mc_tip_ic_close = 2131231112;
    public static final int mc_toast_bg = 2131231113;
    public static final int mc_viewpager_cover = 2131231114;
    /**
     * The mtrl_ names start here with a step of 13, from 2131231114 on the last mc_ field to
     * 2131231127. Reading a static field does not create an instance, so these constants are
     * available even though the constructor is private.
     */
    public static final int mtrl_dialog_background = 2131231127;
    public static final int mtrl_dropdown_arrow = 2131231128;
    public static final int mtrl_ic_arrow_drop_down = 2131231129;
    public static final int mtrl_ic_arrow_drop_up = 2131231130;
    public static final int mtrl_ic_cancel = 2131231131;
    /**
     * Step of 4, from 2131231131 to 2131231135. Two lines on, a step of 1 from 2131231137 to
     * 2131231138 is followed by a step of 14 into mtrl_tabs_default_indicator at 2131231152.
     */
    public static final int mtrl_ic_error = 2131231135;
    public static final int mtrl_navigation_bar_item_background = 2131231137;
    public static final int mtrl_popupmenu_background = 2131231138;
    public static final int mtrl_tabs_default_indicator = 2131231152;
    /**
     * The mz_ names, the longest block in the class, begin here at 2131231153, one past the
     * previous field. They run down to mz_white_action_bar_background at 2131231963, a span of 810
     * numbers. Gaps inside that span range from 1 to 98.
     */
    public static final int mz_abc_zoom_background = 2131231153;
    public static final int mz_action_bar_tab_indicator_color_blue = 2131231154;
    public static final int mz_actionbar_progress_horizontal = 2131231158;
    public static final int mz_actionbar_progress_horizontal_color_blue = 2131231159;
    public static final int mz_activated_background = 2131231161;
    public static final int mz_alert_dialog_button_bg_radius = 2131231162;
    public static final int mz_alert_dialog_button_bg_radius_blue = 2131231163;
    public static final int mz_alert_dialog_listview_item_bg_radius = 2131231168;
    public static final int mz_alertdialog_buttonbar_background = 2131231172;
    public static final int mz_anim_seekbar_hover_spot = 2131231173;
    public static final int mz_arrow_next_right = 2131231174;
    public static final int mz_arrow_next_right_normal_light = 2131231175;
    public static final int mz_arrow_next_right_warning = 2131231176;
    public static final int mz_background_dark = 2131231177;
    public static final int mz_background_light = 2131231178;
    public static final int mz_banner_item_overlayer = 2131231179;
    public static final int mz_banner_item_shadows = 2131231180;
    public static final int mz_bottom_large_button_drawable = 2131231182;
    public static final int mz_btn_background_transition_light = 2131231183;
    public static final int mz_btn_big_star = 2131231184;
    public static final int mz_btn_big_star_on = 2131231185;
    public static final int mz_btn_big_star_secondary = 2131231186;
    public static final int mz_btn_borderless_background = 2131231187;
    public static final int mz_btn_check_button_circle_off_disable = 2131231190;
    public static final int mz_btn_check_button_circle_off_normal = 2131231191;
    public static final int mz_btn_check_button_off_disable_arrow = 2131231194;
    public static final int mz_btn_check_button_off_disable_arrow_circle = 2131231195;
    public static final int mz_btn_check_button_off_disable_arrow_dark = 2131231196;
    public static final int mz_btn_check_button_off_normal_arrow = 2131231197;
    public static final int mz_btn_check_button_off_normal_arrow_circle = 2131231198;
    public static final int mz_btn_check_button_off_normal_arrow_dark = 2131231199;
    public static final int mz_btn_check_button_square_off = 2131231201;
    /**
     * The step here is 8, from 2131231201 to 2131231209. Fields whose names differ only in a
     * suffix, such as the _color_blue variants around here, still hold unrelated values, so
     * callers cannot build one from another by changing the number.
     */
    public static final int mz_btn_check_buttonless_off_single = 2131231209;
    public static final int mz_btn_check_buttonless_on_disable_color_blue = 2131231210;
    public static final int mz_btn_check_buttonless_on_normal_color_blue = 2131231211;
    public static final int mz_btn_check_single_color_blue = 2131231216;
    public static final int mz_btn_copy_divider = 2131231218;
    public static final int mz_btn_copy_left = 2131231219;
    public static final int mz_btn_copy_left_normal = 2131231220;
    public static final int mz_btn_copy_left_pressed = 2131231221;
    public static final int mz_btn_copy_middle = 2131231222;
    public static final int mz_btn_copy_middle_normal = 2131231223;
    public static final int mz_btn_copy_middle_pressed = 2131231224;
    public static final int mz_btn_copy_next_page = 2131231225;
    public static final int mz_btn_copy_prev_page = 2131231226;
    public static final int mz_btn_copy_right = 2131231227;
    public static final int mz_btn_copy_right_normal = 2131231228;
    public static final int mz_btn_copy_right_pressed = 2131231229;
    public static final int mz_btn_corner_default_color_blue = 2131231231;
    public static final int mz_btn_corner_default_stroke_color_blue = 2131231234;
    public static final int mz_btn_corner_disable = 2131231235;
    public static final int mz_btn_corner_disable_stroke = 2131231236;
    public static final int mz_btn_corner_light_bg = 2131231237;
    public static final int mz_btn_corner_light_normal_color = 2131231239;
    public static final int mz_btn_corner_normal_color = 2131231240;
    public static final int mz_btn_corner_normal_color_blue = 2131231241;
    public static final int mz_btn_corner_normal_stroke_color_blue = 2131231244;
    public static final int mz_btn_corner_pressed_color = 2131231245;
    public static final int mz_btn_corner_pressed_color_blue = 2131231246;
    public static final int mz_btn_corner_pressed_stroke_color_blue = 2131231248;
    public static final int mz_btn_list_add = 2131231249;
    public static final int mz_btn_list_add_normal = 2131231250;
    public static final int mz_btn_list_add_pressed = 2131231251;
    public static final int mz_btn_list_attachment_delete = 2131231252;
    public static final int mz_btn_list_default = 2131231253;
    public static final int mz_btn_list_default_disabled = 2131231254;
    public static final int mz_btn_list_default_normal = 2131231255;
    public static final int mz_btn_list_default_pressed = 2131231256;
    public static final int mz_btn_play_dark = 2131231257;
    public static final int mz_btn_play_light = 2131231258;
    public static final int mz_btn_small_star = 2131231259;
    public static final int mz_btn_small_star_on = 2131231260;
    public static final int mz_btn_small_star_secondary = 2131231261;
    public static final int mz_btn_textfield_delete = 2131231262;
    public static final int mz_btn_textfield_delete_dark = 2131231263;
    public static final int mz_btn_textfield_delete_normal = 2131231264;
    public static final int mz_btn_textfield_delete_normal_dark = 2131231265;
    public static final int mz_btn_textfield_delete_pressed = 2131231266;
    public static final int mz_card_bg_light = 2131231268;
    public static final int mz_card_bg_light_activated = 2131231269;
    public static final int mz_card_bg_light_normal = 2131231270;
    public static final int mz_card_bg_light_pressed = 2131231271;
    public static final int mz_card_bottom_shade_light = 2131231272;
    public static final int mz_card_full_shade_light = 2131231273;
    public static final int mz_card_list_divider_light = 2131231274;
    public static final int mz_card_list_divider_shade_light = 2131231275;
    public static final int mz_card_middle_shade_light = 2131231276;
    public static final int mz_card_new_bg_dark_pressed = 2131231277;
    public static final int mz_card_new_bg_light_activated = 2131231278;
    public static final int mz_card_new_bg_light_pressed = 2131231279;
    public static final int mz_card_new_list_divider = 2131231280;
    public static final int mz_card_new_list_selector_background = 2131231281;
    public static final int mz_card_new_list_selector_background_transition = 2131231282;
    public static final int mz_card_top_shade_light = 2131231283;
    public static final int mz_checkbox_counter_color_blue = 2131231284;
    public static final int mz_checkbox_counter_disable_color_blue = 2131231285;
    public static final int mz_checkbox_counter_pressed_color_blue = 2131231286;
    public static final int mz_chooser_dialog_bg_bottom = 2131231287;
    public static final int mz_chooser_dialog_bg_bottom_dark = 2131231288;
    public static final int mz_chooser_dialog_bg_bottom_normal = 2131231289;
    public static final int mz_chooser_dialog_bg_bottom_normal_dark = 2131231290;
    public static final int mz_chooser_dialog_bg_bottom_press = 2131231291;
    public static final int mz_chooser_dialog_bg_bottom_press_dark = 2131231292;
    public static final int mz_chooser_dialog_bg_top = 2131231293;
    public static final int mz_chooser_dialog_bg_top_dark = 2131231294;
    /**
     * A step of 3, from 2131231294 to 2131231297. Code that stores one of these values, for
     * example in saved state, must recompile together with this class. Otherwise a value changed
     * here would no longer match what was stored.
     */
    public static final int mz_complete_toast_bg = 2131231297;
    public static final int mz_contact_list_picture = 2131231300;
    public static final int mz_contact_list_picture_box = 2131231301;
    public static final int mz_contact_list_picture_pressed = 2131231302;
    public static final int mz_content_btn_close_normal = 2131231304;
    public static final int mz_content_btn_spend_normal = 2131231305;
    public static final int mz_content_toast_aciton_text_bg = 2131231306;
    public static final int mz_content_toast_bg_normal_dark = 2131231307;
    public static final int mz_content_toast_bg_normal_light = 2131231308;
    public static final int mz_default_page_indicator = 2131231309;
    public static final int mz_dialog_alert_anim_enter = 2131231310;
    public static final int mz_dialog_alert_anim_exit = 2131231311;
    public static final int mz_dialog_background_material = 2131231313;
    public static final int mz_dialog_background_material_bottom = 2131231314;
    public static final int mz_dialog_background_material_dark = 2131231315;
    public static final int mz_dialog_background_material_top = 2131231316;
    public static final int mz_dialog_background_show_at_bottom = 2131231317;
    public static final int mz_dialog_background_transparent = 2131231318;
    public static final int mz_dialog_button_panel_background_corner = 2131231319;
    /**
     * The step from 2131231319 to 2131231327 is 8. As with every field here, the value is
     * reachable by name through reflection, for example Class.getField on the name string, which
     * reads the value as it stands at run time rather than a copy taken at compile time.
     */
    public static final int mz_drawer_shadow_light = 2131231327;
    public static final int mz_edit_text_background_color_blue = 2131231328;
    public static final int mz_edit_text_background_dialog_blue = 2131231329;
    public static final int mz_edit_text_background_error_frame = 2131231330;
    public static final int mz_edit_text_background_error_frame_soft_dark = 2131231331;
    public static final int mz_edit_text_background_gray_frame = 2131231332;
    public static final int mz_edit_text_background_gray_frame_soft_dark = 2131231333;
    public static final int mz_edittext_new_normal = 2131231335;
    public static final int mz_edittext_new_selected_blue = 2131231336;
    public static final int mz_empty_layout_button_background = 2131231337;
    public static final int mz_enhance_seekbar_ic_decrease = 2131231338;
    public static final int mz_enhance_seekbar_ic_decrease_disable = 2131231339;
    public static final int mz_enhance_seekbar_ic_decrease_normal = 2131231340;
    public static final int mz_enhance_seekbar_ic_increase = 2131231341;
    public static final int mz_enhance_seekbar_ic_increase_disable = 2131231342;
    public static final int mz_enhance_seekbar_ic_increase_normal = 2131231343;
    public static final int mz_fastscroll_thumb = 2131231345;
    public static final int mz_fastscroll_thumb_default = 2131231346;
    public static final int mz_fastscroll_thumb_pressed = 2131231347;
    public static final int mz_fastscroll_track_default = 2131231348;
    public static final int mz_fastscroller_color_blue = 2131231349;
    public static final int mz_fastscroller_letter = 2131231350;
    public static final int mz_gradient_background = 2131231351;
    public static final int mz_guide_left_color_blue = 2131231352;
    public static final int mz_guide_middle_down_color_blue = 2131231353;
    public static final int mz_guide_middle_up_color_blue = 2131231354;
    public static final int mz_guide_right_color_blue = 2131231355;
    public static final int mz_ic_ab_back_dark = 2131231356;
    public static final int mz_ic_ab_back_indicator_close = 2131231357;
    public static final int mz_ic_ab_back_indicator_normal = 2131231358;
    public static final int mz_ic_ab_back_indicator_pressed = 2131231359;
    public static final int mz_ic_ab_back_light = 2131231360;
    public static final int mz_ic_ab_back_menu_dark = 2131231361;
    public static final int mz_ic_ab_back_menu_light = 2131231362;
    public static final int mz_ic_ab_back_top = 2131231363;
    public static final int mz_ic_ab_back_transparent = 2131231364;
    public static final int mz_ic_actionbar_highlight = 2131231365;
    public static final int mz_ic_content_toast_warning = 2131231367;
    /**
     * A step of 17, from 2131231367 to 2131231384, opens a short run of six consecutive values
     * ending at 2131231389 on mz_ic_list_more_normal.
     */
    public static final int mz_ic_list_more = 2131231384;
    public static final int mz_ic_list_more_borderless = 2131231385;
    public static final int mz_ic_list_more_borderless_normal = 2131231386;
    public static final int mz_ic_list_more_borderless_pressed = 2131231387;
    public static final int mz_ic_list_more_down = 2131231388;
    public static final int mz_ic_list_more_normal = 2131231389;
    /**
     * The step into this field is 12, from 2131231389 to 2131231401, and the next line adds 13
     * more to reach 2131231414. So these two fields each stand alone, with no neighbour one value
     * away on either side.
     */
    public static final int mz_ic_list_preference_normal = 2131231401;
    /**
     * Step of 13, from 2131231401 to 2131231414; the next field then jumps 8 to 2131231422.
     * Neither gap has a field here, so a reverse lookup of, say, 2131231410 finds nothing in this
     * class.
     */
    public static final int mz_ic_popup_caution = 2131231414;
    public static final int mz_ic_sb_more = 2131231422;
    public static final int mz_ic_sb_more_light = 2131231423;
    public static final int mz_ic_tab_pressed = 2131231426;
    public static final int mz_indicator_view_item_background = 2131231427;
    public static final int mz_indicator_view_touch_select_background = 2131231428;
    public static final int mz_input_select_handle_color_blue = 2131231430;
    public static final int mz_input_select_handle_color_default = 2131231431;
    public static final int mz_item_background = 2131231432;
    public static final int mz_item_background_borderless = 2131231433;
    public static final int mz_item_background_borderless_dark = 2131231434;
    public static final int mz_item_background_dark = 2131231435;
    public static final int mz_item_image_background = 2131231436;
    public static final int mz_list_activated = 2131231437;
    public static final int mz_list_category_1_right_triangle = 2131231439;
    public static final int mz_list_divider_dark = 2131231442;
    public static final int mz_list_divider_light = 2131231443;
    public static final int mz_list_group_divider_light = 2131231444;
    public static final int mz_list_header_title_indicator = 2131231445;
    public static final int mz_list_history_background = 2131231446;
    public static final int mz_list_item_bg_light = 2131231450;
    public static final int mz_list_item_bg_light_activated = 2131231451;
    public static final int mz_list_new_item_bg_light_activated = 2131231452;
    public static final int mz_list_selector_background_dark = 2131231453;
    public static final int mz_list_selector_background_delete = 2131231454;
    public static final int mz_list_selector_background_filter = 2131231455;
    public static final int mz_list_selector_background_long_pressed = 2131231456;
    public static final int mz_list_selector_background_pressed = 2131231457;
    public static final int mz_list_selector_background_transition = 2131231458;
    public static final int mz_list_selector_disabled_holo_light = 2131231459;
    public static final int mz_loading_textview_icon_next_arrow = 2131231462;
    public static final int mz_loading_textview_icon_refresh = 2131231463;
    public static final int mz_menuitem_background = 2131231464;
    public static final int mz_new_list_line = 2131231466;
    /**
     * The step from 2131231466 to 2131231480 is 14. After that, the values rise by 1 through the
     * mz_popup_ and mz_progress_ fields, with small gaps at 2131231484 to 2131231487, 2131231490
     * to 2131231491 and 2131231504.
     */
    public static final int mz_picker_box_selected = 2131231480;
    public static final int mz_popup_bg_light = 2131231481;
    public static final int mz_popup_divider_line = 2131231482;
    public static final int mz_popup_ic_pengyouquan = 2131231483;
    public static final int mz_popup_list_divider = 2131231488;
    public static final int mz_popup_list_divider_dark = 2131231489;
    public static final int mz_press_anim_icon_background = 2131231492;
    public static final int mz_press_anim_icon_background_not_full = 2131231493;
    public static final int mz_progress_bg = 2131231494;
    public static final int mz_progress_bg_notification = 2131231495;
    public static final int mz_progress_error = 2131231496;
    public static final int mz_progress_error_notification = 2131231497;
    public static final int mz_progress_horizontal_color_blue = 2131231498;
    public static final int mz_progress_horizontal_error = 2131231499;
    public static final int mz_progress_horizontal_error_notification = 2131231500;
    public static final int mz_progress_horizontal_notification = 2131231501;
    public static final int mz_progress_horizontal_stop = 2131231502;
    public static final int mz_progress_horizontal_stop_notification = 2131231503;
    public static final int mz_progress_large = 2131231505;
    public static final int mz_progress_medium = 2131231506;
    public static final int mz_progress_primary_color_blue = 2131231507;
    public static final int mz_progress_primary_notification = 2131231508;
    public static final int mz_progress_small = 2131231509;
    public static final int mz_progress_stop = 2131231510;
    public static final int mz_progress_stop_notification = 2131231511;
    /**
     * A step of 16, from 2131231511 to 2131231527, separates the last progress field above from
     * this one. The following recyclerview fields resume a nearly unbroken run starting at
     * 2131231529.
     */
    public static final int mz_progressloading_success_color_blue = 2131231527;
    public static final int mz_recyclerview_item_activated = 2131231529;
    public static final int mz_recyclerview_item_divider = 2131231530;
    public static final int mz_recyclerview_pull_hold_icon = 2131231531;
    public static final int mz_recyclerview_selector = 2131231532;
    public static final int mz_recyclerview_selector_activated = 2131231533;
    public static final int mz_recyclerview_selector_dark = 2131231534;
    public static final int mz_recyclerview_selector_f10 = 2131231535;
    public static final int mz_recyclerview_selector_pressed = 2131231536;
    public static final int mz_scrollbar_handle_horizontal = 2131231537;
    public static final int mz_scrollbar_handle_vertical = 2131231538;
    public static final int mz_scrubber_control_aura_bg_color_blue = 2131231539;
    public static final int mz_scrubber_control_disable = 2131231540;
    public static final int mz_scrubber_control_disable_color_blue = 2131231541;
    public static final int mz_scrubber_control_disable_dark = 2131231542;
    public static final int mz_scrubber_control_normal = 2131231543;
    public static final int mz_scrubber_control_normal_color_blue = 2131231544;
    public static final int mz_scrubber_control_pressed = 2131231545;
    public static final int mz_scrubber_control_selector_dark = 2131231546;
    public static final int mz_scrubber_control_selector_white = 2131231547;
    public static final int mz_scrubber_control_white_disable = 2131231548;
    public static final int mz_scrubber_control_white_normal = 2131231549;
    public static final int mz_scrubber_control_white_pressed = 2131231550;
    public static final int mz_scrubber_primary_disable = 2131231551;
    public static final int mz_scrubber_primary_disable_color_blue = 2131231552;
    public static final int mz_scrubber_primary_disable_dark = 2131231553;
    public static final int mz_scrubber_primary_normal = 2131231554;
    public static final int mz_scrubber_primary_normal_color_blue = 2131231555;
    public static final int mz_scrubber_primary_vertical_color_blue = 2131231556;
    public static final int mz_scrubber_primary_vertical_disable_color_blue = 2131231557;
    public static final int mz_scrubber_primary_vertical_normal_color_blue = 2131231558;
    public static final int mz_scrubber_primary_white_disable = 2131231559;
    public static final int mz_scrubber_primary_white_normal = 2131231560;
    public static final int mz_scrubber_progress_vertical_light_color_blue = 2131231561;
    public static final int mz_scrubber_track = 2131231562;
    public static final int mz_scrubber_track_disable = 2131231563;
    public static final int mz_scrubber_track_normal = 2131231564;
    public static final int mz_search_edittext_handle_left_color_blue = 2131231565;
    public static final int mz_search_edittext_handle_right_color_blue = 2131231566;
    public static final int mz_search_list_cancel_icon = 2131231567;
    public static final int mz_search_list_search_icon = 2131231568;
    public static final int mz_search_text_cursor_white = 2131231569;
    public static final int mz_search_view_edittext_bg_normal = 2131231570;
    public static final int mz_search_view_edittext_bg_press = 2131231571;
    public static final int mz_search_view_edittext_bg_soft_normal = 2131231572;
    public static final int mz_search_view_edittext_bg_soft_press = 2131231573;
    public static final int mz_seekbar_background = 2131231575;
    public static final int mz_seekbar_progress = 2131231578;
    public static final int mz_seekbar_progress_spot_drawable = 2131231579;
    public static final int mz_seekbar_rectangle_progress = 2131231580;
    public static final int mz_seekbar_thumb = 2131231581;
    public static final int mz_seekbar_thumb_aura_bg = 2131231582;
    public static final int mz_selected_page_indicator = 2131231583;
    public static final int mz_selection_button_background_color_blue = 2131231584;
    public static final int mz_shareview_background_transparent = 2131231585;
    public static final int mz_shareview_check_button_square_off = 2131231586;
    public static final int mz_shareview_check_button_square_off_disable = 2131231587;
    public static final int mz_shareview_check_button_square_on = 2131231588;
    public static final int mz_shareview_check_button_square_on_disable = 2131231589;
    public static final int mz_shareview_check_multiple = 2131231590;
    public static final int mz_sidebar_pic_user = 2131231591;
    public static final int mz_slider_btn_hover_color_blue = 2131231593;
    public static final int mz_slidingmenu_item_activated_bg = 2131231594;
    public static final int mz_smartbar_background = 2131231595;
    public static final int mz_smartbar_background_dark = 2131231596;
    /**
     * The step here is 27, from 2131231596 to 2131231623. Code that only needs to know whether a
     * number names some field in this class cannot use a range check across such gaps and should
     * compare against the fields themselves.
     */
    public static final int mz_spinner_background_light = 2131231623;
    public static final int mz_spinner_large = 2131231624;
    public static final int mz_spinner_medium = 2131231625;
    public static final int mz_spinner_normal_light = 2131231626;
    public static final int mz_spinner_pressed_light = 2131231627;
    public static final int mz_spinner_small = 2131231628;
    /**
     * A step of 74, from 2131231628 to 2131231702, one of the larger gaps in the class. The six
     * mz_spinner_ fields above it run consecutively, 2131231623 through 2131231628.
     */
    public static final int mz_step_seekbar_thumb = 2131231702;
    public static final int mz_tab_ic_back_dark = 2131231704;
    public static final int mz_tab_ic_back_light = 2131231705;
    public static final int mz_tab_indicator = 2131231709;
    public static final int mz_tab_selected = 2131231710;
    public static final int mz_tab_selected_color_blue = 2131231711;
    public static final int mz_text_cursor_dark = 2131231713;
    public static final int mz_text_cursor_error_color = 2131231714;
    public static final int mz_text_input_layout_ic_clear = 2131231715;
    public static final int mz_text_select_handle_left = 2131231716;
    public static final int mz_text_select_handle_left_color_blue = 2131231717;
    public static final int mz_text_select_handle_right = 2131231719;
    public static final int mz_text_select_handle_right_color_blue = 2131231720;
    public static final int mz_textfield_default = 2131231722;
    public static final int mz_textfield_default_color_blue = 2131231723;
    public static final int mz_textfield_nocursor = 2131231724;
    public static final int mz_titlebar_background_bottom_color_blue = 2131231725;
    public static final int mz_titlebar_background_bottom_dark = 2131231726;
    public static final int mz_titlebar_background_bottom_divide_color_blue = 2131231727;
    public static final int mz_titlebar_background_bottom_divide_dark = 2131231728;
    public static final int mz_titlebar_background_bottom_divide_gradient_bg_cover = 2131231729;
    public static final int mz_titlebar_background_bottom_divide_white = 2131231730;
    public static final int mz_titlebar_background_bottom_gradient_bg_cover = 2131231731;
    public static final int mz_titlebar_background_bottom_white = 2131231733;
    public static final int mz_titlebar_ic_back_dark = 2131231742;
    public static final int mz_titlebar_ic_back_dark_normal = 2131231743;
    public static final int mz_titlebar_ic_back_light = 2131231744;
    /**
     * This value jumps 94, from 2131231744 to 2131231838. Together with the next line's jump of
     * 98, it makes this field the most isolated in the class.
     */
    public static final int mz_titlebar_ic_more_light = 2131231838;
    /**
     * A step of 98, from 2131231838 to 2131231936, the largest single gap between neighbouring
     * fields here. The following search_layout and search_view fields then run nearly
     * consecutively up to 2131231945.
     */
    public static final int mz_titlebar_search_layout_ic_delete_dark = 2131231936;
    public static final int mz_titlebar_search_layout_ic_delete_dark_normal = 2131231937;
    public static final int mz_titlebar_search_layout_ic_delete_light = 2131231938;
    public static final int mz_titlebar_search_layout_ic_delete_light_normal = 2131231939;
    public static final int mz_titlebar_search_layout_ic_voice_light = 2131231940;
    public static final int mz_titlebar_search_layout_ic_voice_light_normal = 2131231941;
    public static final int mz_titlebar_search_view_edittext_bg = 2131231942;
    public static final int mz_titlebar_search_view_edittext_bg_f10 = 2131231943;
    public static final int mz_titlebar_search_view_edittext_soft_night_mode_bg = 2131231945;
    public static final int mz_toast_frame = 2131231946;
    public static final int mz_toast_frame_dark = 2131231947;
    public static final int mz_toast_frame_light = 2131231948;
    public static final int mz_topbar_dropdown_ic_arrow = 2131231951;
    public static final int mz_vec_btn_checked_false_normal_color_blue = 2131231954;
    public static final int mz_vec_btn_checked_false_to_true_color_blue = 2131231956;
    public static final int mz_vec_btn_checked_true_normal_color_blue = 2131231958;
    public static final int mz_vec_btn_checked_true_normal_disabled_color_blue = 2131231960;
    public static final int mz_vec_btn_checked_true_to_false_color_blue = 2131231962;
    public static final int mz_white_action_bar_background = 2131231963;
    /**
     * Names without the mz_ prefix resume here, at 2131231965 after a step of 2 from 2131231963.
     * Because the values follow the name order, a new field inserted by name in the middle of the
     * list would fall between its neighbours' values only if those values leave room.
     */
    public static final int navigation_empty_icon = 2131231965;
    public static final int notification_action_background = 2131231967;
    public static final int notification_bg = 2131231968;
    public static final int notification_bg_low = 2131231969;
    public static final int notification_bg_low_normal = 2131231970;
    public static final int notification_bg_low_pressed = 2131231971;
    public static final int notification_bg_normal = 2131231972;
    public static final int notification_bg_normal_pressed = 2131231973;
    public static final int notification_icon_background = 2131231974;
    public static final int notification_template_icon_bg = 2131231976;
    public static final int notification_template_icon_low_bg = 2131231977;
    public static final int notification_tile_bg = 2131231978;
    public static final int notify_panel_notification_icon_bg = 2131231979;
    /**
     * The step from 2131231979 to 2131231991 is 12. The two fields after this one step by 4 and
     * then 1, to 2131231995 and 2131231996.
     */
    public static final int preference_list_divider_material = 2131231991;
    public static final int reflesh_off = 2131231995;
    public static final int reflesh_on = 2131231996;
    /**
     * The name is used exactly as spelled. The step from 2131231996 to 2131231999 is 3, and it
     * sorts before scrollbar_thumb because the underscore comes before the letter c in character
     * order.
     */
    public static final int s_thumb = 2131231999;
    public static final int scrollbar_thumb = 2131232002;
    public static final int scrollbar_track = 2131232003;
    /**
     * A step of 32, from 2131232003 to 2131232035, leads into the last four fields, which run
     * consecutively to the end of the class.
     */
    public static final int thumb = 2131232035;
    public static final int thumb_drawable = 2131232036;
    public static final int tooltip_frame_dark = 2131232037;
    /**
     * This is the largest value in the class, 2131232038, and the upper bound for any range check
     * over these fields. It lies 16251609 below Integer.MAX_VALUE, so adding a small offset to it
     * cannot overflow.
     */
    public static final int tooltip_frame_light = 2131232038;

    /**
     * Keeps the class from being instantiated from outside. An instance would carry no state of
     * its own, since every member is a static constant.
     */
    private R$drawable() {}
}
