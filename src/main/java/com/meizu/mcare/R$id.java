/*
 * Gives each id resource name a distinct int, so Java code can refer to a view, a per-view tag key
 * or any other id by a readable name instead of a raw number. There is no behaviour, no mutable
 * state and no required call order: the class holds only static final int fields and cannot be
 * instantiated. Values start at 0x7f090000 and rise by exactly one per field, following the
 * case-sensitive character-code order of the names. Every field is a compile-time constant, so any
 * class that reads one gets the number copied into its own code when it is compiled.
 */
package com.meizu.mcare;

/**
 * Declared final, with only static members and a private constructor, so it works purely as a
 * namespace: nothing can subclass it, create it or change its fields. The 1388 fields all share
 * the high 16 bits 0x7f09. Their low 16 bits run from 0x0000 to 0x056b with no gaps and no
 * repeats, so two different names here never compare equal. The fields carry no annotation, so the
 * compiler accepts any of them wherever an int is expected, and it cannot tell an id from any
 * other int.
 */
public final class R$id {
  /**
   * This is the first field, so its low 16 bits are zero. Each later field adds one, so a field's
   * low 16 bits equal its zero-based position in the list. For example, BOTTOM is at position 2
   * and holds 0x7f090002, and CENTER is at position 9 and holds 0x7f090009. Inserting a name
   * anywhere shifts every value after it up by one. Classes compiled against the old numbers keep
   * them until they are rebuilt, because the values were inlined into those classes.
   */
  public static final int ALONE = 0x7f090000;
  
  public static final int ALT = 0x7f090001;
  
  /**
   * Names are case-sensitive, so BOTTOM (0x7f090002) and bottom (0x7f09008e, 140 places later) are
   * two separate ids. A view given one of them is not found by a lookup that uses the other.
   */
  public static final int BOTTOM = 0x7f090002;
  
  public static final int BOTTOM_END = 0x7f090003;
  
  public static final int BOTTOM_START = 0x7f090004;
  
  /**
   * This name sorts after BOTTOM_START (0x7f090004), not before it, because the ordering compares
   * character codes and does not ignore case. At the second character, uppercase O (79) is lower
   * than lowercase a (97). The four BaseQuickAdapter_ names therefore take 0x7f090005 through
   * 0x7f090008, between the all-uppercase B names and CENTER.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f090005;
  
  public static final int BaseQuickAdapter_dragging_support = 0x7f090006;
  
  public static final int BaseQuickAdapter_swiping_support = 0x7f090007;
  
  public static final int BaseQuickAdapter_viewholder_support = 0x7f090008;
  
  /**
   * CENTER (0x7f090009) and lowercase center (0x7f0900b7) are different values, and so are
   * center_horizontal and center_vertical. Code that compares or switches on an id must name the
   * exact spelling it expects.
   */
  public static final int CENTER = 0x7f090009;
  
  public static final int CTRL = 0x7f09000a;
  
  public static final int FOOT = 0x7f09000b;
  
  public static final int FUNCTION = 0x7f09000c;
  
  public static final int HEAD = 0x7f09000d;
  
  public static final int META = 0x7f09000e;
  
  public static final int MIDDLE = 0x7f09000f;
  
  public static final int NO_DEBUG = 0x7f090010;
  
  public static final int SHIFT = 0x7f090011;
  
  /**
   * SHIFT (0x7f090011) comes before this name because, at the third character, I (73) is lower
   * than O (79). The three SHOW_ names then order by the letters after the underscore: ALL before
   * PATH before PROGRESS, with PA ahead of PR. That gives 0x7f090012, 0x7f090013 and 0x7f090014.
   */
  public static final int SHOW_ALL = 0x7f090012;
  
  public static final int SHOW_PATH = 0x7f090013;
  
  public static final int SHOW_PROGRESS = 0x7f090014;
  
  public static final int SYM = 0x7f090015;
  
  /**
   * TOP, TOP_END and TOP_START end the uppercase-initial run. TOP is 0x7f090016, while lowercase
   * top is 0x7f090487, so the two share only their letters.
   */
  public static final int TOP = 0x7f090016;
  
  public static final int TOP_END = 0x7f090017;
  
  public static final int TOP_START = 0x7f090018;
  
  /**
   * This is the first name that starts with a lowercase letter. Every name that starts with an
   * uppercase letter sorts before it, so the 25 fields from ALONE through TOP_START fill
   * 0x7f090000 to 0x7f090018, and this one lands on 0x7f090019.
   */
  public static final int accelerate = 0x7f090019;
  
  public static final int accessibility_action_clickable_span = 0x7f09001a;
  
  /**
   * Thirty-two numbered names, with suffixes 0 to 31, fill 0x7f09001b to 0x7f09003a. They are
   * ordered as text, not as numbers. So the id for suffix n cannot be computed as this value plus
   * n. For n = 2 that sum is 0x7f09001d, which is the field for suffix 10. Each number has to be
   * mapped to its own named field. Only suffixes 0 and 1 happen to match their offset.
   */
  public static final int accessibility_custom_action_0 = 0x7f09001b;
  
  public static final int accessibility_custom_action_1 = 0x7f09001c;
  
  public static final int accessibility_custom_action_10 = 0x7f09001d;
  
  public static final int accessibility_custom_action_11 = 0x7f09001e;
  
  public static final int accessibility_custom_action_12 = 0x7f09001f;
  
  public static final int accessibility_custom_action_13 = 0x7f090020;
  
  public static final int accessibility_custom_action_14 = 0x7f090021;
  
  public static final int accessibility_custom_action_15 = 0x7f090022;
  
  public static final int accessibility_custom_action_16 = 0x7f090023;
  
  public static final int accessibility_custom_action_17 = 0x7f090024;
  
  public static final int accessibility_custom_action_18 = 0x7f090025;
  
  public static final int accessibility_custom_action_19 = 0x7f090026;
  
  /**
   * Suffix 2 sits at 0x7f090027, twelve places after suffix 0. The ten two-digit names for 10 to
   * 19 sort between suffix 1 and suffix 2, which pushes it back.
   */
  public static final int accessibility_custom_action_2 = 0x7f090027;
  
  public static final int accessibility_custom_action_20 = 0x7f090028;
  
  public static final int accessibility_custom_action_21 = 0x7f090029;
  
  public static final int accessibility_custom_action_22 = 0x7f09002a;
  
  public static final int accessibility_custom_action_23 = 0x7f09002b;
  
  public static final int accessibility_custom_action_24 = 0x7f09002c;
  
  public static final int accessibility_custom_action_25 = 0x7f09002d;
  
  public static final int accessibility_custom_action_26 = 0x7f09002e;
  
  public static final int accessibility_custom_action_27 = 0x7f09002f;
  
  public static final int accessibility_custom_action_28 = 0x7f090030;
  
  public static final int accessibility_custom_action_29 = 0x7f090031;
  
  public static final int accessibility_custom_action_3 = 0x7f090032;
  
  public static final int accessibility_custom_action_30 = 0x7f090033;
  
  public static final int accessibility_custom_action_31 = 0x7f090034;
  
  public static final int accessibility_custom_action_4 = 0x7f090035;
  
  public static final int accessibility_custom_action_5 = 0x7f090036;
  
  public static final int accessibility_custom_action_6 = 0x7f090037;
  
  public static final int accessibility_custom_action_7 = 0x7f090038;
  
  public static final int accessibility_custom_action_8 = 0x7f090039;
  
  /**
   * Suffix 9 is the last of the numbered group, at 0x7f09003a. It sorts after 4 to 8 and also
   * after 30 and 31, so the group ends here and not at suffix 31, which is 0x7f090034.
   */
  public static final int accessibility_custom_action_9 = 0x7f09003a;
  
  /**
   * Digits sort before uppercase letters, and uppercase letters sort before the underscore. So
   * action0 (0x7f09003b) comes before actionDown, actionDownUp and actionUp (0x7f09003c to
   * 0x7f09003e), and all four precede action_bar at 0x7f09003f.
   */
  public static final int action0 = 0x7f09003b;
  
  public static final int actionDown = 0x7f09003c;
  
  public static final int actionDownUp = 0x7f09003d;
  
  public static final int actionUp = 0x7f09003e;
  
  /**
   * A name that is a prefix of another sorts first. So action_bar (0x7f09003f) precedes
   * action_bar_activity_content (0x7f090040) and the other action_bar_ names. The same rule puts
   * arrow_right ahead of its _new_message_ and _number_ variants.
   */
  public static final int action_bar = 0x7f09003f;
  
  public static final int action_bar_activity_content = 0x7f090040;
  
  public static final int action_bar_container = 0x7f090041;
  
  public static final int action_bar_root = 0x7f090042;
  
  public static final int action_bar_spinner = 0x7f090043;
  
  public static final int action_bar_spring_layout_middle = 0x7f090044;
  
  public static final int action_bar_spring_layout_quick = 0x7f090045;
  
  public static final int action_bar_subtitle = 0x7f090046;
  
  public static final int action_bar_title = 0x7f090047;
  
  public static final int action_container = 0x7f090048;
  
  public static final int action_context_bar = 0x7f090049;
  
  public static final int action_divider = 0x7f09004a;
  
  public static final int action_image = 0x7f09004b;
  
  public static final int action_menu_divider = 0x7f09004c;
  
  public static final int action_menu_presenter = 0x7f09004d;
  
  public static final int action_mode_bar = 0x7f09004e;
  
  public static final int action_mode_bar_stub = 0x7f09004f;
  
  public static final int action_mode_close_button = 0x7f090050;
  
  public static final int action_query = 0x7f090051;
  
  public static final int action_rule = 0x7f090052;
  
  public static final int action_text = 0x7f090053;
  
  public static final int actions = 0x7f090054;
  
  public static final int activeView = 0x7f090055;
  
  public static final int activity_chooser_view_content = 0x7f090056;
  
  public static final int activity_share_transparent_area = 0x7f090057;
  
  public static final int activity_share_widget = 0x7f090058;
  
  public static final int add = 0x7f090059;
  
  public static final int add_device = 0x7f09005a;
  
  public static final int ai_logo = 0x7f09005b;
  
  public static final int ai_text = 0x7f09005c;
  
  public static final int alertTitle = 0x7f09005d;
  
  public static final int alert_detail_multi_line_text_view = 0x7f09005e;
  
  public static final int alert_title_multi_line_check_box = 0x7f09005f;
  
  public static final int alert_title_multi_line_check_box_single = 0x7f090060;
  
  public static final int alert_title_multi_line_text_view = 0x7f090061;
  
  public static final int aligned = 0x7f090062;
  
  public static final int all = 0x7f090063;
  
  public static final int allStates = 0x7f090064;
  
  public static final int all_complaints = 0x7f090065;
  
  public static final int all_recycler_view = 0x7f090066;
  
  public static final int always = 0x7f090067;
  
  public static final int am_pm_picker = 0x7f090068;
  
  public static final int androidx_window_activity_scope = 0x7f090069;
  
  public static final int anim_text = 0x7f09006a;
  
  public static final int animateToEnd = 0x7f09006b;
  
  public static final int animateToStart = 0x7f09006c;
  
  public static final int antiClockwise = 0x7f09006d;
  
  public static final int anticipate = 0x7f09006e;
  
  public static final int app_bar_layout = 0x7f09006f;
  
  public static final int applyAnimTitle = 0x7f090070;
  
  public static final int applyAnimView = 0x7f090071;
  
  public static final int arc = 0x7f090072;
  
  public static final int arrow = 0x7f090073;
  
  public static final int arrow_right = 0x7f090074;
  
  public static final int arrow_right_new_message_number = 0x7f090075;
  
  public static final int arrow_right_new_message_point = 0x7f090076;
  
  public static final int arrow_right_number_message = 0x7f090077;
  
  public static final int asConfigured = 0x7f090078;
  
  public static final int async = 0x7f090079;
  
  public static final int auto = 0x7f09007a;
  
  public static final int autoComplete = 0x7f09007b;
  
  public static final int autoCompleteToEnd = 0x7f09007c;
  
  public static final int autoCompleteToStart = 0x7f09007d;
  
  public static final int bannerViewPager = 0x7f09007e;
  
  public static final int barrier = 0x7f09007f;
  
  public static final int baseline = 0x7f090080;
  
  public static final int beginOnFirstDraw = 0x7f090081;
  
  public static final int beginning = 0x7f090082;
  
  public static final int bestChoice = 0x7f090083;
  
  public static final int blocking = 0x7f090084;
  
  public static final int blurArea = 0x7f090085;
  
  public static final int blurTitle = 0x7f090086;
  
  public static final int body = 0x7f090087;
  
  public static final int border_editContact = 0x7f090088;
  
  public static final int border_listContact = 0x7f090089;
  
  public static final int border_smallContact = 0x7f09008a;
  
  public static final int border_smsContact = 0x7f09008b;
  
  public static final int border_viewContact = 0x7f09008c;
  
  public static final int borderless = 0x7f09008d;
  
  public static final int bottom = 0x7f09008e;
  
  public static final int bottom_action_menu_presenter = 0x7f09008f;
  
  public static final int bottom_bar_discover = 0x7f090090;
  
  public static final int bottom_bar_mine = 0x7f090091;
  
  public static final int bottom_bar_service = 0x7f090092;
  
  public static final int bounce = 0x7f090093;
  
  public static final int bounceBoth = 0x7f090094;
  
  public static final int bounceEnd = 0x7f090095;
  
  public static final int bounceStart = 0x7f090096;
  
  public static final int bt_appointment = 0x7f090097;
  
  public static final int bt_callphone = 0x7f090098;
  
  public static final int bt_navigation = 0x7f090099;
  
  public static final int btn_action = 0x7f09009a;
  
  public static final int btn_buy = 0x7f09009b;
  
  public static final int btn_cancel = 0x7f09009c;
  
  public static final int btn_commit_order = 0x7f09009d;
  
  public static final int btn_confirm = 0x7f09009e;
  
  public static final int btn_copy = 0x7f09009f;
  
  public static final int btn_download = 0x7f0900a0;
  
  public static final int btn_open = 0x7f0900a1;
  
  public static final int btn_pay = 0x7f0900a2;
  
  public static final int btn_register_vip = 0x7f0900a3;
  
  public static final int btn_save = 0x7f0900a4;
  
  public static final int btn_selected = 0x7f0900a5;
  
  public static final int btn_setting_net_work = 0x7f0900a6;
  
  public static final int buttonBarPanel_vertical = 0x7f0900a7;
  
  public static final int buttonPanel = 0x7f0900a8;
  
  public static final int cache_measures = 0x7f0900a9;
  
  public static final int cancel = 0x7f0900aa;
  
  public static final int cancel_action = 0x7f0900ab;
  
  public static final int cancel_button = 0x7f0900ac;
  
  public static final int card_partition_divider = 0x7f0900ad;
  
  public static final int card_partition_right_pic = 0x7f0900ae;
  
  public static final int card_partition_right_text = 0x7f0900af;
  
  public static final int card_partition_title_text = 0x7f0900b0;
  
  public static final int carryVelocity = 0x7f0900b1;
  
  public static final int category_partition_text = 0x7f0900b2;
  
  public static final int category_partition_text1 = 0x7f0900b3;
  
  public static final int category_partition_text2 = 0x7f0900b4;
  
  public static final int cb_basic_mode = 0x7f0900b5;
  
  public static final int cb_full_mode = 0x7f0900b6;
  
  public static final int center = 0x7f0900b7;
  
  public static final int centerCrop = 0x7f0900b8;
  
  public static final int centerInside = 0x7f0900b9;
  
  public static final int center_horizontal = 0x7f0900ba;
  
  public static final int center_vertical = 0x7f0900bb;
  
  public static final int chain = 0x7f0900bc;
  
  public static final int chains = 0x7f0900bd;
  
  /**
   * check_box (0x7f0900be) and checkbox (0x7f0900c2) differ only by the underscore, yet they are
   * separate ids. Underscore (95) sorts below b (98), so check_box, check_one, check_three and
   * check_two all come before checkbox.
   */
  public static final int check_box = 0x7f0900be;
  
  public static final int check_one = 0x7f0900bf;
  
  public static final int check_three = 0x7f0900c0;
  
  public static final int check_two = 0x7f0900c1;
  
  /**
   * A lookup written with the spelling without an underscore resolves to 0x7f0900c2 and never to
   * check_box. If a layout uses one spelling and the code that finds the view uses the other,
   * findViewById returns null.
   */
  public static final int checkbox = 0x7f0900c2;
  
  public static final int checkbox_view = 0x7f0900c3;
  
  public static final int checked = 0x7f0900c4;
  
  public static final int children_information_protection_rule = 0x7f0900c5;
  
  public static final int chooser_btn_cancel = 0x7f0900c6;
  
  public static final int chooser_btn_placeholder = 0x7f0900c7;
  
  public static final int chooser_check_box = 0x7f0900c8;
  
  public static final int chooser_header_container = 0x7f0900c9;
  
  public static final int chooser_list = 0x7f0900ca;
  
  public static final int chooser_nested_scrolling_layout = 0x7f0900cb;
  
  public static final int chooser_scrollIndicatorDown = 0x7f0900cc;
  
  public static final int chooser_scrollIndicatorDownContainer = 0x7f0900cd;
  
  public static final int chooser_scrollIndicatorUp = 0x7f0900ce;
  
  public static final int chooser_scrollIndicatorUpContainer = 0x7f0900cf;
  
  public static final int chooser_sub_title = 0x7f0900d0;
  
  public static final int chooser_title = 0x7f0900d1;
  
  public static final int chronometer = 0x7f0900d2;
  
  public static final int circle = 0x7f0900d3;
  
  public static final int circle_center = 0x7f0900d4;
  
  /**
   * circularbutton (0x7f0900d5) comes before circularbutton1 (0x7f0900d6) by the prefix rule. Both
   * come before city (0x7f0900d7), because r (114) is lower than t (116) at the third character.
   */
  public static final int circularbutton = 0x7f0900d5;
  
  public static final int circularbutton1 = 0x7f0900d6;
  
  public static final int city = 0x7f0900d7;
  
  public static final int clear_text = 0x7f0900d8;
  
  public static final int clip_horizontal = 0x7f0900d9;
  
  public static final int clip_vertical = 0x7f0900da;
  
  public static final int clockwise = 0x7f0900db;
  
  public static final int closest = 0x7f0900dc;
  
  public static final int collapseActionView = 0x7f0900dd;
  
  public static final int color_pick_view = 0x7f0900de;
  
  public static final int color_saturation = 0x7f0900df;
  
  public static final int comment_content_ratingstar = 0x7f0900e0;
  
  public static final int comment_content_text = 0x7f0900e1;
  
  public static final int comment_content_title = 0x7f0900e2;
  
  public static final int comment_content_wise_title = 0x7f0900e3;
  
  public static final int comment_imageview = 0x7f0900e4;
  
  public static final int comment_right_text = 0x7f0900e5;
  
  public static final int compress = 0x7f0900e6;
  
  public static final int confirm_button = 0x7f0900e7;
  
  public static final int constraint = 0x7f0900e8;
  
  public static final int container = 0x7f0900e9;
  
  public static final int content = 0x7f0900ea;
  
  public static final int contentPanel = 0x7f0900eb;
  
  public static final int content_container = 0x7f0900ec;
  
  public static final int content_panel = 0x7f0900ed;
  
  public static final int content_view = 0x7f0900ee;
  
  public static final int contiguous = 0x7f0900ef;
  
  public static final int continuousVelocity = 0x7f0900f0;
  
  public static final int coordinator = 0x7f0900f1;
  
  public static final int cos = 0x7f0900f2;
  
  public static final int counterclockwise = 0x7f0900f3;
  
  public static final int cover_bottom_seek_bar = 0x7f0900f4;
  
  public static final int cover_player_controller_bottom_container = 0x7f0900f5;
  
  public static final int cover_player_controller_image_view_back_icon = 0x7f0900f6;
  
  public static final int cover_player_controller_image_view_play_state = 0x7f0900f7;
  
  public static final int cover_player_controller_image_view_switch_screen = 0x7f0900f8;
  
  public static final int cover_player_controller_seek_bar = 0x7f0900f9;
  
  public static final int cover_player_controller_text_view_curr_time = 0x7f0900fa;
  
  public static final int cover_player_controller_text_view_total_time = 0x7f0900fb;
  
  public static final int cover_player_controller_text_view_video_title = 0x7f0900fc;
  
  public static final int cover_player_controller_top_container = 0x7f0900fd;
  
  public static final int cpb_fault_type = 0x7f0900fe;
  
  public static final int cpb_slef_classify = 0x7f0900ff;
  
  /**
   * This follows cpb_slef_classify at 0x7f0900ff. The low byte wraps from ff to 00 and the carry
   * moves into the next hex digit, giving 0x7f090100, which is still exactly one more. Values are
   * not grouped in blocks of 256 names; the whole list is a single count.
   */
  public static final int cradle = 0x7f090100;
  
  public static final int currentState = 0x7f090101;
  
  public static final int custom = 0x7f090102;
  
  public static final int customPanel = 0x7f090103;
  
  public static final int cut = 0x7f090104;
  
  public static final int cycle = 0x7f090105;
  
  public static final int dataBinding = 0x7f090106;
  
  /**
   * datePicker (0x7f090107) and date_picker2 (0x7f090108) are unrelated values despite their
   * similar names. Uppercase P (80) sorts below underscore (95), which puts datePicker first.
   */
  public static final int datePicker = 0x7f090107;
  
  public static final int date_picker2 = 0x7f090108;
  
  public static final int date_picker_actions = 0x7f090109;
  
  public static final int day_picker = 0x7f09010a;
  
  public static final int day_status = 0x7f09010b;
  
  public static final int day_time_picker = 0x7f09010c;
  
  public static final int decelerate = 0x7f09010d;
  
  public static final int decelerateAndComplete = 0x7f09010e;
  
  public static final int decor_content_parent = 0x7f09010f;
  
  public static final int default_activity_button = 0x7f090110;
  
  public static final int deltaRelative = 0x7f090111;
  
  public static final int dependency_ordering = 0x7f090112;
  
  public static final int descOne = 0x7f090113;
  
  public static final int descTwo = 0x7f090114;
  
  public static final int description = 0x7f090115;
  
  public static final int design_bottom_sheet = 0x7f090116;
  
  public static final int design_menu_item_action_area = 0x7f090117;
  
  public static final int design_menu_item_action_area_stub = 0x7f090118;
  
  public static final int design_menu_item_text = 0x7f090119;
  
  public static final int design_navigation_view = 0x7f09011a;
  
  public static final int device = 0x7f09011b;
  
  /**
   * The four dialogSpace names take 0x7f09011c to 0x7f09011f. dialog_button follows at 0x7f090120,
   * because uppercase S sorts below underscore.
   */
  public static final int dialogSpace1 = 0x7f09011c;
  
  public static final int dialogSpace2 = 0x7f09011d;
  
  public static final int dialogSpace3 = 0x7f09011e;
  
  public static final int dialogSpace4 = 0x7f09011f;
  
  public static final int dialog_button = 0x7f090120;
  
  public static final int dimensions = 0x7f090121;
  
  public static final int direct = 0x7f090122;
  
  public static final int disableHome = 0x7f090123;
  
  public static final int disableIntraAutoTransition = 0x7f090124;
  
  public static final int disablePostScroll = 0x7f090125;
  
  public static final int disableScroll = 0x7f090126;
  
  public static final int disjoint = 0x7f090127;
  
  public static final int divider = 0x7f090128;
  
  public static final int download_pregress = 0x7f090129;
  
  public static final int dragAnticlockwise = 0x7f09012a;
  
  public static final int dragClockwise = 0x7f09012b;
  
  public static final int dragDown = 0x7f09012c;
  
  public static final int dragEnd = 0x7f09012d;
  
  public static final int dragLeft = 0x7f09012e;
  
  public static final int dragRight = 0x7f09012f;
  
  public static final int dragStart = 0x7f090130;
  
  public static final int dragUp = 0x7f090131;
  
  public static final int draweeView = 0x7f090132;
  
  public static final int dropdown_menu = 0x7f090133;
  
  public static final int easeIn = 0x7f090134;
  
  public static final int easeInOut = 0x7f090135;
  
  public static final int easeOut = 0x7f090136;
  
  public static final int east = 0x7f090137;
  
  public static final int edge = 0x7f090138;
  
  public static final int edit_divide0 = 0x7f090139;
  
  public static final int edit_query = 0x7f09013a;
  
  public static final int edit_text_id = 0x7f09013b;
  
  public static final int edittext_container = 0x7f09013c;
  
  public static final int elastic = 0x7f09013d;
  
  public static final int embed = 0x7f09013e;
  
  /**
   * emptyLayout (0x7f09013f) is distinct from every empty_ name, such as empty_view at 0x7f090144.
   * Uppercase L sorts before underscore, so the camel-case name comes ahead of the whole empty_
   * run.
   */
  public static final int emptyLayout = 0x7f09013f;
  
  public static final int empty_image = 0x7f090140;
  
  public static final int empty_summary = 0x7f090141;
  
  public static final int empty_tips_panel = 0x7f090142;
  
  public static final int empty_title = 0x7f090143;
  
  public static final int empty_view = 0x7f090144;
  
  public static final int end = 0x7f090145;
  
  public static final int endToStart = 0x7f090146;
  
  public static final int end_padder = 0x7f090147;
  
  public static final int enterAlways = 0x7f090148;
  
  public static final int enterAlwaysCollapsed = 0x7f090149;
  
  public static final int escape = 0x7f09014a;
  
  public static final int etInput = 0x7f09014b;
  
  public static final int et_comment = 0x7f09014c;
  
  public static final int et_desc = 0x7f09014d;
  
  public static final int et_detail = 0x7f09014e;
  
  public static final int et_id_card = 0x7f09014f;
  
  public static final int et_imei = 0x7f090150;
  
  public static final int et_name = 0x7f090151;
  
  public static final int et_phone = 0x7f090152;
  
  public static final int et_phone_number = 0x7f090153;
  
  public static final int et_region = 0x7f090154;
  
  public static final int et_sn = 0x7f090155;
  
  public static final int et_snOrImei = 0x7f090156;
  
  public static final int et_user_name = 0x7f090157;
  
  public static final int et_v_code = 0x7f090158;
  
  public static final int et_verify_code = 0x7f090159;
  
  public static final int ex_header = 0x7f09015a;
  
  public static final int exitUntilCollapsed = 0x7f09015b;
  
  public static final int expand_activities_button = 0x7f09015c;
  
  public static final int expand_listview = 0x7f09015d;
  
  public static final int expanded_menu = 0x7f09015e;
  
  public static final int factor_loading = 0x7f09015f;
  
  public static final int factor_title = 0x7f090160;
  
  public static final int factor_toolbar = 0x7f090161;
  
  public static final int fade = 0x7f090162;
  
  public static final int fastscroller = 0x7f090163;
  
  public static final int fastscroller_letterbar = 0x7f090164;
  
  public static final int fastscroller_letterbar_layout = 0x7f090165;
  
  public static final int fastscroller_overlay = 0x7f090166;
  
  public static final int fill = 0x7f090167;
  
  public static final int fill_horizontal = 0x7f090168;
  
  public static final int fill_vertical = 0x7f090169;
  
  public static final int filled = 0x7f09016a;
  
  public static final int first = 0x7f09016b;
  
  public static final int fitBottomStart = 0x7f09016c;
  
  public static final int fitCenter = 0x7f09016d;
  
  public static final int fitEnd = 0x7f09016e;
  
  public static final int fitStart = 0x7f09016f;
  
  public static final int fitToContents = 0x7f090170;
  
  public static final int fitXY = 0x7f090171;
  
  public static final int fixed = 0x7f090172;
  
  public static final int flContainer = 0x7f090173;
  
  public static final int flProgress = 0x7f090174;
  
  public static final int fl_aa = 0x7f090175;
  
  public static final int fl_appointment = 0x7f090176;
  
  public static final int fl_back = 0x7f090177;
  
  public static final int fl_banner_container = 0x7f090178;
  
  public static final int fl_callphone = 0x7f090179;
  
  public static final int fl_container = 0x7f09017a;
  
  public static final int fl_content = 0x7f09017b;
  
  public static final int fl_cover_player_controller_image_view_play_state = 0x7f09017c;
  
  public static final int fl_message_container = 0x7f09017d;
  
  public static final int fl_navigation = 0x7f09017e;
  
  public static final int fl_near_store_container = 0x7f09017f;
  
  public static final int fl_prompt = 0x7f090180;
  
  public static final int fl_self_help = 0x7f090181;
  
  public static final int fl_user = 0x7f090182;
  
  public static final int fl_video_container = 0x7f090183;
  
  public static final int flip = 0x7f090184;
  
  public static final int floating = 0x7f090185;
  
  public static final int focusCrop = 0x7f090186;
  
  public static final int forever = 0x7f090187;
  
  /**
   * No two fields here share a value, so this one (0x7f090188) can serve as a key for
   * View.setTag(int, Object) without colliding with data stored on the same view under any other
   * field from this class.
   */
  public static final int fragment_container_view_tag = 0x7f090188;
  
  public static final int frost = 0x7f090189;
  
  public static final int fullscreen_header = 0x7f09018a;
  
  public static final int ghost_view = 0x7f09018b;
  
  public static final int ghost_view_holder = 0x7f09018c;
  
  public static final int gone = 0x7f09018d;
  
  public static final int graph = 0x7f09018e;
  
  public static final int graph_wrap = 0x7f09018f;
  
  public static final int gridview_container = 0x7f090190;
  
  public static final int group_divider = 0x7f090191;
  
  public static final int group_header_title = 0x7f090192;
  
  public static final int group_header_wise_text = 0x7f090193;
  
  public static final int grouping = 0x7f090194;
  
  public static final int groups = 0x7f090195;
  
  public static final int guide_bg_left = 0x7f090196;
  
  public static final int guide_bg_middle = 0x7f090197;
  
  public static final int guide_bg_right = 0x7f090198;
  
  public static final int guide_bg_vertical = 0x7f090199;
  
  public static final int guide_close = 0x7f09019a;
  
  public static final int guide_content = 0x7f09019b;
  
  public static final int guide_message = 0x7f09019c;
  
  public static final int guide_parent = 0x7f09019d;
  
  public static final int guide_skip = 0x7f09019e;
  
  public static final int header = 0x7f09019f;
  
  public static final int headerView = 0x7f0901a0;
  
  public static final int header_title = 0x7f0901a1;
  
  public static final int hide_ime_id = 0x7f0901a2;
  
  public static final int hideable = 0x7f0901a3;
  
  public static final int home = 0x7f0901a4;
  
  public static final int homeAsUp = 0x7f0901a5;
  
  public static final int honorRequest = 0x7f0901a6;
  
  public static final int horizontal = 0x7f0901a7;
  
  public static final int horizontal_only = 0x7f0901a8;
  
  public static final int hour_picker = 0x7f0901a9;
  
  public static final int ic_callLog_callIn = 0x7f0901aa;
  
  public static final int ic_callLog_callOut = 0x7f0901ab;
  
  public static final int ic_callLog_missed = 0x7f0901ac;
  
  public static final int ic_callLog_record = 0x7f0901ad;
  
  public static final int ic_callLog_record_fail = 0x7f0901ae;
  
  public static final int ic_callLog_refused = 0x7f0901af;
  
  public static final int ic_callLog_ringOnce = 0x7f0901b0;
  
  public static final int ic_callLog_voicemail = 0x7f0901b1;
  
  public static final int ic_sms_hasNotDelivered = 0x7f0901b2;
  
  public static final int ic_sms_hasUnRead = 0x7f0901b3;
  
  public static final int icon = 0x7f0901b4;
  
  public static final int icon_frame = 0x7f0901b5;
  
  public static final int icon_group = 0x7f0901b6;
  
  public static final int icon_image = 0x7f0901b7;
  
  public static final int ifRoom = 0x7f0901b8;
  
  public static final int ignore = 0x7f0901b9;
  
  public static final int ignoreRequest = 0x7f0901ba;
  
  public static final int image = 0x7f0901bb;
  
  public static final int image_parent = 0x7f0901bc;
  
  public static final int img = 0x7f0901bd;
  
  public static final int img_ad = 0x7f0901be;
  
  public static final int img_ad01 = 0x7f0901bf;
  
  public static final int img_ad03 = 0x7f0901c0;
  
  public static final int img_back = 0x7f0901c1;
  
  public static final int img_badge = 0x7f0901c2;
  
  public static final int img_bg = 0x7f0901c3;
  
  public static final int img_care_ad = 0x7f0901c4;
  
  public static final int img_cart = 0x7f0901c5;
  
  public static final int img_close = 0x7f0901c6;
  
  public static final int img_code = 0x7f0901c7;
  
  public static final int img_commodity = 0x7f0901c8;
  
  public static final int img_commodity_logo = 0x7f0901c9;
  
  public static final int img_control = 0x7f0901ca;
  
  public static final int img_delete = 0x7f0901cb;
  
  public static final int img_device = 0x7f0901cc;
  
  public static final int img_edit = 0x7f0901cd;
  
  public static final int img_guide_item_view = 0x7f0901ce;
  
  public static final int img_guide_or_order = 0x7f0901cf;
  
  public static final int img_line = 0x7f0901d0;
  
  public static final int img_logo = 0x7f0901d1;
  
  public static final int img_message = 0x7f0901d2;
  
  public static final int img_message_badge = 0x7f0901d3;
  
  public static final int img_mobile = 0x7f0901d4;
  
  public static final int img_phone = 0x7f0901d5;
  
  public static final int img_preview = 0x7f0901d6;
  
  public static final int img_price_or_feedback = 0x7f0901d7;
  
  public static final int img_screen_safety = 0x7f0901d8;
  
  public static final int img_selected = 0x7f0901d9;
  
  public static final int img_setting = 0x7f0901da;
  
  public static final int img_shopping_ad = 0x7f0901db;
  
  public static final int img_status = 0x7f0901dc;
  
  public static final int img_user = 0x7f0901dd;
  
  public static final int img_user_avatar = 0x7f0901de;
  
  public static final int img_user_badge = 0x7f0901df;
  
  public static final int img_video_badge = 0x7f0901e0;
  
  public static final int img_vip = 0x7f0901e1;
  
  public static final int immediateStop = 0x7f0901e2;
  
  public static final int included = 0x7f0901e3;
  
  public static final int indeterminate = 0x7f0901e4;
  
  public static final int indicator = 0x7f0901e5;
  
  public static final int indicator_guide_view = 0x7f0901e6;
  
  public static final int info = 0x7f0901e7;
  
  public static final int invisible = 0x7f0901e8;
  
  public static final int inward = 0x7f0901e9;
  
  /**
   * Like the other names ending in _tag, this value (0x7f0901ea) is distinct from every other
   * field. Data stored on a view under it does not overwrite data stored under any other id from
   * this class.
   */
  public static final int is_pooling_container_tag = 0x7f0901ea;
  
  public static final int italic = 0x7f0901eb;
  
  public static final int item_app_icon = 0x7f0901ec;
  
  public static final int item_app_name = 0x7f0901ed;
  
  public static final int item_container = 0x7f0901ee;
  
  public static final int item_image = 0x7f0901ef;
  
  public static final int item_name = 0x7f0901f0;
  
  public static final int item_text = 0x7f0901f1;
  
  public static final int item_touch_helper_previous_elevation = 0x7f0901f2;
  
  public static final int item_validate_content = 0x7f0901f3;
  
  public static final int item_validate_desc = 0x7f0901f4;
  
  public static final int item_validate_title = 0x7f0901f5;
  
  public static final int iv_arrow = 0x7f0901f6;
  
  public static final int iv_loading = 0x7f0901f7;
  
  public static final int iv_loadinview = 0x7f0901f8;
  
  public static final int iv_refresh = 0x7f0901f9;
  
  /**
   * iv_select_a (0x7f0901fa), iv_select_a1 (0x7f0901fb) and iv_select_b (0x7f0901fc) show two
   * rules at once. The bare prefix sorts first, and a digit sorts before the next letter, so a1
   * lands between a and b.
   */
  public static final int iv_select_a = 0x7f0901fa;
  
  public static final int iv_select_a1 = 0x7f0901fb;
  
  public static final int iv_select_b = 0x7f0901fc;
  
  public static final int iv_sure = 0x7f0901fd;
  
  public static final int jumpToEnd = 0x7f0901fe;
  
  public static final int jumpToStart = 0x7f0901ff;
  
  /**
   * The low byte wraps a second time here. jumpToStart is 0x7f0901ff and this field is 0x7f090200,
   * so the step is still one.
   */
  public static final int labeled = 0x7f090200;
  
  public static final int layout = 0x7f090201;
  
  public static final int layout_empty_view = 0x7f090202;
  
  public static final int left = 0x7f090203;
  
  public static final int leftToRight = 0x7f090204;
  
  public static final int left_btn = 0x7f090205;
  
  public static final int legacy = 0x7f090206;
  
  public static final int line1 = 0x7f090207;
  
  public static final int line3 = 0x7f090208;
  
  public static final int linear = 0x7f090209;
  
  /**
   * listMode (0x7f09020a) comes before list_item (0x7f09020b) because uppercase M is lower than
   * underscore. The two are unrelated ids.
   */
  public static final int listMode = 0x7f09020a;
  
  public static final int list_item = 0x7f09020b;
  
  public static final int list_item_split = 0x7f09020c;
  
  public static final int list_partition_header_text1 = 0x7f09020d;
  
  /**
   * ll_ad (0x7f09020e), ll_ad01 (0x7f09020f) and ll_ad02 (0x7f090210) follow the prefix rule, then
   * the digits. All three are separate from img_ad, img_ad01 and img_ad03 (0x7f0901be to
   * 0x7f0901c0).
   */
  public static final int ll_ad = 0x7f09020e;
  
  public static final int ll_ad01 = 0x7f09020f;
  
  public static final int ll_ad02 = 0x7f090210;
  
  public static final int ll_basic_mode = 0x7f090211;
  
  public static final int ll_bottombar = 0x7f090212;
  
  public static final int ll_broken = 0x7f090213;
  
  public static final int ll_care_ad = 0x7f090214;
  
  public static final int ll_center = 0x7f090215;
  
  public static final int ll_classify_container = 0x7f090216;
  
  public static final int ll_commodity = 0x7f090217;
  
  public static final int ll_container = 0x7f090218;
  
  public static final int ll_coupons = 0x7f090219;
  
  public static final int ll_device = 0x7f09021a;
  
  public static final int ll_distribution_back = 0x7f09021b;
  
  public static final int ll_distribution_repair = 0x7f09021c;
  
  public static final int ll_error = 0x7f09021d;
  
  public static final int ll_feedback = 0x7f09021e;
  
  public static final int ll_fetch_address = 0x7f09021f;
  
  public static final int ll_full_mode = 0x7f090220;
  
  public static final int ll_guide_or_order = 0x7f090221;
  
  public static final int ll_home = 0x7f090222;
  
  public static final int ll_hot = 0x7f090223;
  
  public static final int ll_like = 0x7f090224;
  
  public static final int ll_loading = 0x7f090225;
  
  public static final int ll_more_service = 0x7f090226;
  
  public static final int ll_no_payinfo = 0x7f090227;
  
  public static final int ll_not_shop_parent = 0x7f090228;
  
  public static final int ll_onsite_repair = 0x7f090229;
  
  public static final int ll_order = 0x7f09022a;
  
  public static final int ll_pay = 0x7f09022b;
  
  public static final int ll_permission = 0x7f09022c;
  
  public static final int ll_phone = 0x7f09022d;
  
  public static final int ll_price = 0x7f09022e;
  
  public static final int ll_price_or_feedback = 0x7f09022f;
  
  public static final int ll_recommend = 0x7f090230;
  
  public static final int ll_reservation_repair = 0x7f090231;
  
  public static final int ll_screen_safety = 0x7f090232;
  
  public static final int ll_self_service = 0x7f090233;
  
  public static final int ll_send_parent = 0x7f090234;
  
  public static final int ll_send_repair = 0x7f090235;
  
  public static final int ll_service_ad = 0x7f090236;
  
  public static final int ll_service_cat = 0x7f090237;
  
  public static final int ll_setting = 0x7f090238;
  
  public static final int ll_setting_default = 0x7f090239;
  
  public static final int ll_shopping = 0x7f09023a;
  
  public static final int ll_status = 0x7f09023b;
  
  public static final int ll_user_info = 0x7f09023c;
  
  public static final int ll_version = 0x7f09023d;
  
  public static final int ll_vip = 0x7f09023e;
  
  public static final int lmiv_container = 0x7f09023f;
  
  public static final int load_data_view = 0x7f090240;
  
  public static final int load_more_load_end_view = 0x7f090241;
  
  public static final int load_more_load_fail_view = 0x7f090242;
  
  public static final int load_more_loading_view = 0x7f090243;
  
  /**
   * loadingView (0x7f090244) and loading_view (0x7f090249) are two ids five apart, with
   * loading_error, loading_progress, loading_start and loading_text between them. A layout and the
   * code that reads it must agree on which spelling they mean.
   */
  public static final int loadingView = 0x7f090244;
  
  public static final int loading_error = 0x7f090245;
  
  public static final int loading_progress = 0x7f090246;
  
  public static final int loading_start = 0x7f090247;
  
  public static final int loading_text = 0x7f090248;
  
  public static final int loading_view = 0x7f090249;
  
  public static final int locale = 0x7f09024a;
  
  public static final int lottie_layer_name = 0x7f09024b;
  
  public static final int ltr = 0x7f09024c;
  
  public static final int ltv_current_device = 0x7f09024d;
  
  public static final int ltv_default = 0x7f09024e;
  
  public static final int ly_all = 0x7f09024f;
  
  public static final int ly_appointment_repair = 0x7f090250;
  
  public static final int ly_onsite_repair = 0x7f090251;
  
  public static final int ly_parts_price = 0x7f090252;
  
  public static final int ly_refresh = 0x7f090253;
  
  public static final int ly_send_repair = 0x7f090254;
  
  /**
   * The digit 3 (51) sorts below every lowercase letter. So m3_side_sheet (0x7f090255) is the
   * first name starting with m, ahead of main_container (0x7f090256) and everything else beginning
   * with m.
   */
  public static final int m3_side_sheet = 0x7f090255;
  
  public static final int main_container = 0x7f090256;
  
  public static final int main_share_page = 0x7f090257;
  
  public static final int main_title = 0x7f090258;
  
  public static final int marquee = 0x7f090259;
  
  public static final int masked = 0x7f09025a;
  
  public static final int match_constraint = 0x7f09025b;
  
  public static final int match_parent = 0x7f09025c;
  
  public static final int material_clock_display = 0x7f09025d;
  
  public static final int material_clock_display_and_toggle = 0x7f09025e;
  
  public static final int material_clock_face = 0x7f09025f;
  
  public static final int material_clock_hand = 0x7f090260;
  
  public static final int material_clock_level = 0x7f090261;
  
  public static final int material_clock_period_am_button = 0x7f090262;
  
  public static final int material_clock_period_pm_button = 0x7f090263;
  
  public static final int material_clock_period_toggle = 0x7f090264;
  
  public static final int material_hour_text_input = 0x7f090265;
  
  public static final int material_hour_tv = 0x7f090266;
  
  public static final int material_label = 0x7f090267;
  
  public static final int material_minute_text_input = 0x7f090268;
  
  public static final int material_minute_tv = 0x7f090269;
  
  public static final int material_textinput_timepicker = 0x7f09026a;
  
  public static final int material_timepicker_cancel_button = 0x7f09026b;
  
  public static final int material_timepicker_container = 0x7f09026c;
  
  public static final int material_timepicker_mode_button = 0x7f09026d;
  
  public static final int material_timepicker_ok_button = 0x7f09026e;
  
  public static final int material_timepicker_view = 0x7f09026f;
  
  public static final int material_value_index = 0x7f090270;
  
  public static final int matrix = 0x7f090271;
  
  public static final int mc_background_img = 0x7f090272;
  
  public static final int mc_cancel_textView = 0x7f090273;
  
  public static final int mc_chooser_text = 0x7f090274;
  
  /**
   * Digits sort below underscore, so the three numbered column layout names (0x7f090275 to
   * 0x7f090277) come before mc_column_ampm at 0x7f090278. The mz_column names further down follow
   * the same pattern at 0x7f0902f5 onward.
   */
  public static final int mc_column1Layout = 0x7f090275;
  
  public static final int mc_column2Layout = 0x7f090276;
  
  public static final int mc_column3Layout = 0x7f090277;
  
  public static final int mc_column_ampm = 0x7f090278;
  
  public static final int mc_column_day = 0x7f090279;
  
  public static final int mc_column_day_Layout = 0x7f09027a;
  
  public static final int mc_column_hour = 0x7f09027b;
  
  public static final int mc_column_hour_Layout = 0x7f09027c;
  
  public static final int mc_column_min = 0x7f09027d;
  
  public static final int mc_column_min_Layout = 0x7f09027e;
  
  public static final int mc_column_month = 0x7f09027f;
  
  public static final int mc_column_parent = 0x7f090280;
  
  public static final int mc_content_toast_bg = 0x7f090281;
  
  public static final int mc_content_toast_container = 0x7f090282;
  
  public static final int mc_content_toast_parent = 0x7f090283;
  
  public static final int mc_divider_bar1 = 0x7f090284;
  
  public static final int mc_divider_bar2 = 0x7f090285;
  
  public static final int mc_galleryflow_album_image = 0x7f090286;
  
  public static final int mc_galleryflow_album_title = 0x7f090287;
  
  public static final int mc_header_text1 = 0x7f090288;
  
  public static final int mc_header_text2 = 0x7f090289;
  
  public static final int mc_item_container = 0x7f09028a;
  
  public static final int mc_leap = 0x7f09028b;
  
  public static final int mc_list_category_partition_contact_text1 = 0x7f09028c;
  
  public static final int mc_loading_view = 0x7f09028d;
  
  public static final int mc_loading_view_text = 0x7f09028e;
  
  public static final int mc_partition_header = 0x7f09028f;
  
  public static final int mc_pinned_header = 0x7f090290;
  
  public static final int mc_pm_textView = 0x7f090291;
  
  public static final int mc_scroll1 = 0x7f090292;
  
  public static final int mc_scroll1_text = 0x7f090293;
  
  public static final int mc_scroll2 = 0x7f090294;
  
  public static final int mc_scroll2_text = 0x7f090295;
  
  public static final int mc_scroll3 = 0x7f090296;
  
  public static final int mc_scroll3_text = 0x7f090297;
  
  public static final int mc_scroll_ampm = 0x7f090298;
  
  public static final int mc_scroll_day = 0x7f090299;
  
  public static final int mc_scroll_day_text = 0x7f09029a;
  
  public static final int mc_scroll_hour = 0x7f09029b;
  
  public static final int mc_scroll_hour_text = 0x7f09029c;
  
  public static final int mc_scroll_min = 0x7f09029d;
  
  public static final int mc_scroll_min_text = 0x7f09029e;
  
  /**
   * mc_scroll_month (0x7f09029f) precedes its own extensions, mc_scroll_month_leap and
   * mc_scroll_month_text (0x7f0902a0 and 0x7f0902a1), by the prefix rule. mc_leap (0x7f09028b) is
   * a separate value with no tie to these.
   */
  public static final int mc_scroll_month = 0x7f09029f;
  
  public static final int mc_scroll_month_leap = 0x7f0902a0;
  
  public static final int mc_scroll_month_text = 0x7f0902a1;
  
  public static final int mc_search_bar = 0x7f0902a2;
  
  public static final int mc_search_content_layout = 0x7f0902a3;
  
  public static final int mc_search_edit = 0x7f0902a4;
  
  public static final int mc_search_icon = 0x7f0902a5;
  
  public static final int mc_search_icon_input_clear = 0x7f0902a6;
  
  public static final int mc_search_layout = 0x7f0902a7;
  
  public static final int mc_search_layout_container = 0x7f0902a8;
  
  /**
   * mc_search_textView (0x7f0902a9) and mc_search_textview (0x7f0902aa) differ only in the case of
   * one letter. They sit next to each other because uppercase V (86) sorts below lowercase v
   * (118), and no other name in the list falls between them.
   */
  public static final int mc_search_textView = 0x7f0902a9;
  
  public static final int mc_search_textview = 0x7f0902aa;
  
  public static final int mc_select_box = 0x7f0902ab;
  
  public static final int mc_stretch_search_layout = 0x7f0902ac;
  
  public static final int mc_stretch_search_layout_1 = 0x7f0902ad;
  
  public static final int mc_toast_separator = 0x7f0902ae;
  
  public static final int mc_tv_layout = 0x7f0902af;
  
  public static final int mc_voice_icon = 0x7f0902b0;
  
  public static final int media_actions = 0x7f0902b1;
  
  public static final int menu_image = 0x7f0902b2;
  
  public static final int menu_text = 0x7f0902b3;
  
  public static final int message = 0x7f0902b4;
  
  public static final int messageText = 0x7f0902b5;
  
  public static final int message_point = 0x7f0902b6;
  
  public static final int middle = 0x7f0902b7;
  
  public static final int middle_to_left = 0x7f0902b8;
  
  public static final int mini = 0x7f0902b9;
  
  public static final int minute_picker = 0x7f0902ba;
  
  public static final int mixture = 0x7f0902bb;
  
  public static final int monochrome = 0x7f0902bc;
  
  public static final int month_day_view = 0x7f0902bd;
  
  public static final int month_grid = 0x7f0902be;
  
  public static final int month_navigation_bar = 0x7f0902bf;
  
  public static final int month_navigation_fragment_toggle = 0x7f0902c0;
  
  public static final int month_navigation_next = 0x7f0902c1;
  
  public static final int month_navigation_previous = 0x7f0902c2;
  
  public static final int month_picker = 0x7f0902c3;
  
  public static final int month_title = 0x7f0902c4;
  
  public static final int month_viewpager = 0x7f0902c5;
  
  public static final int motion_base = 0x7f0902c6;
  
  public static final int msg = 0x7f0902c7;
  
  public static final int msg_indicator = 0x7f0902c8;
  
  public static final int mtrl_anchor_parent = 0x7f0902c9;
  
  public static final int mtrl_calendar_day_selector_frame = 0x7f0902ca;
  
  public static final int mtrl_calendar_days_of_week = 0x7f0902cb;
  
  public static final int mtrl_calendar_frame = 0x7f0902cc;
  
  public static final int mtrl_calendar_main_pane = 0x7f0902cd;
  
  public static final int mtrl_calendar_months = 0x7f0902ce;
  
  public static final int mtrl_calendar_selection_frame = 0x7f0902cf;
  
  public static final int mtrl_calendar_text_input_frame = 0x7f0902d0;
  
  public static final int mtrl_calendar_year_selector_frame = 0x7f0902d1;
  
  public static final int mtrl_card_checked_layer_id = 0x7f0902d2;
  
  public static final int mtrl_child_content_container = 0x7f0902d3;
  
  public static final int mtrl_internal_children_alpha_tag = 0x7f0902d4;
  
  public static final int mtrl_motion_snapshot_view = 0x7f0902d5;
  
  public static final int mtrl_picker_fullscreen = 0x7f0902d6;
  
  public static final int mtrl_picker_header = 0x7f0902d7;
  
  public static final int mtrl_picker_header_selection_text = 0x7f0902d8;
  
  public static final int mtrl_picker_header_title_and_selection = 0x7f0902d9;
  
  public static final int mtrl_picker_header_toggle = 0x7f0902da;
  
  public static final int mtrl_picker_text_input_date = 0x7f0902db;
  
  public static final int mtrl_picker_text_input_range_end = 0x7f0902dc;
  
  public static final int mtrl_picker_text_input_range_start = 0x7f0902dd;
  
  public static final int mtrl_picker_title_text = 0x7f0902de;
  
  public static final int mtrl_view_tag_bottom_padding = 0x7f0902df;
  
  public static final int multi_line_parent = 0x7f0902e0;
  
  public static final int multiply = 0x7f0902e1;
  
  public static final int mz_action_bar_dropdown = 0x7f0902e2;
  
  public static final int mz_action_bar_dropdown_stub = 0x7f0902e3;
  
  public static final int mz_action_bar_float_tab_collapse_btn = 0x7f0902e4;
  
  public static final int mz_action_bar_tab_scroll_view = 0x7f0902e5;
  
  public static final int mz_action_bottom_menu_view = 0x7f0902e6;
  
  public static final int mz_action_icon = 0x7f0902e7;
  
  public static final int mz_action_menu_view = 0x7f0902e8;
  
  public static final int mz_action_mode_menu_view = 0x7f0902e9;
  
  public static final int mz_action_multi_choice_close_item = 0x7f0902ea;
  
  public static final int mz_action_multi_choice_select_all_item = 0x7f0902eb;
  
  public static final int mz_action_overflow_button = 0x7f0902ec;
  
  public static final int mz_action_text = 0x7f0902ed;
  
  public static final int mz_badge_image_view = 0x7f0902ee;
  
  public static final int mz_badge_text_view = 0x7f0902ef;
  
  public static final int mz_banner_view_gradient_bg = 0x7f0902f0;
  
  public static final int mz_banner_view_gradient_bg_parent = 0x7f0902f1;
  
  public static final int mz_cancel_icon = 0x7f0902f2;
  
  public static final int mz_checkbox_layout_first = 0x7f0902f3;
  
  public static final int mz_checkbox_layout_second = 0x7f0902f4;
  
  public static final int mz_column1Layout = 0x7f0902f5;
  
  public static final int mz_column2Layout = 0x7f0902f6;
  
  public static final int mz_column3Layout = 0x7f0902f7;
  
  public static final int mz_column_parent = 0x7f0902f8;
  
  public static final int mz_control_title_bar_btn_cancel = 0x7f0902f9;
  
  public static final int mz_control_title_bar_btn_ok = 0x7f0902fa;
  
  public static final int mz_divider_bar1 = 0x7f0902fb;
  
  public static final int mz_divider_bar2 = 0x7f0902fc;
  
  public static final int mz_edit_clean = 0x7f0902fd;
  
  public static final int mz_edit_content = 0x7f0902fe;
  
  public static final int mz_edit_item_group = 0x7f0902ff;
  
  /**
   * The low byte wraps again here. mz_edit_item_group is 0x7f0902ff and this field is 0x7f090300.
   */
  public static final int mz_edit_password = 0x7f090300;
  
  public static final int mz_edit_space = 0x7f090301;
  
  public static final int mz_edit_text_input_layout = 0x7f090302;
  
  public static final int mz_edit_title = 0x7f090303;
  
  public static final int mz_f8_banner_itemview_container = 0x7f090304;
  
  public static final int mz_f8_banner_itemview_overlayer = 0x7f090305;
  
  public static final int mz_f8_banner_itemview_overlayout = 0x7f090306;
  
  public static final int mz_f8_banner_itemview_primary_element = 0x7f090307;
  
  public static final int mz_f8_banner_itemview_primary_element_container = 0x7f090308;
  
  public static final int mz_f8_banner_itemview_shadow_view = 0x7f090309;
  
  public static final int mz_icon_input_clear = 0x7f09030a;
  
  public static final int mz_input_clear_layout = 0x7f09030b;
  
  public static final int mz_input_text = 0x7f09030c;
  
  public static final int mz_list_backtop_container = 0x7f09030d;
  
  public static final int mz_nested_bottom_divider = 0x7f09030e;
  
  public static final int mz_nested_top_divider = 0x7f09030f;
  
  public static final int mz_new_message_view = 0x7f090310;
  
  public static final int mz_password_btn = 0x7f090311;
  
  public static final int mz_password_input_option = 0x7f090312;
  
  public static final int mz_permission_dialog_checkbox = 0x7f090313;
  
  public static final int mz_permission_dialog_checkbox_first = 0x7f090314;
  
  public static final int mz_permission_dialog_checkbox_second = 0x7f090315;
  
  public static final int mz_permission_dialog_container = 0x7f090316;
  
  public static final int mz_permission_dialog_content_layout = 0x7f090317;
  
  public static final int mz_permission_dialog_item_summary = 0x7f090318;
  
  public static final int mz_permission_dialog_item_title = 0x7f090319;
  
  public static final int mz_permission_dialog_message = 0x7f09031a;
  
  public static final int mz_permission_dialog_reminder = 0x7f09031b;
  
  /**
   * Inside the mz_permission_dialog_scroll names, the underscore sorts below b and v. The order is
   * therefore scroll_indicator_down, scroll_indicator_up, scroll_view, scrollbarview_vertical,
   * scrollview, at 0x7f09031c to 0x7f090320. scroll_view and scrollview are two distinct ids.
   */
  public static final int mz_permission_dialog_scroll_indicator_down = 0x7f09031c;
  
  public static final int mz_permission_dialog_scroll_indicator_up = 0x7f09031d;
  
  public static final int mz_permission_dialog_scroll_view = 0x7f09031e;
  
  public static final int mz_permission_dialog_scrollbarview_vertical = 0x7f09031f;
  
  public static final int mz_permission_dialog_scrollview = 0x7f090320;
  
  public static final int mz_permission_dialog_terms = 0x7f090321;
  
  public static final int mz_permission_dialog_title = 0x7f090322;
  
  public static final int mz_permission_dialog_tv_first = 0x7f090323;
  
  public static final int mz_permission_dialog_tv_second = 0x7f090324;
  
  public static final int mz_permission_private_policy_title = 0x7f090325;
  
  public static final int mz_pm_textView = 0x7f090326;
  
  public static final int mz_preference_text_layout = 0x7f090327;
  
  public static final int mz_scroll1 = 0x7f090328;
  
  public static final int mz_scroll1_text = 0x7f090329;
  
  public static final int mz_scroll2 = 0x7f09032a;
  
  public static final int mz_scroll2_text = 0x7f09032b;
  
  public static final int mz_scroll3 = 0x7f09032c;
  
  public static final int mz_scroll3_text = 0x7f09032d;
  
  public static final int mz_search_icon = 0x7f09032e;
  
  public static final int mz_secondary_confirmation_dialog_summary = 0x7f09032f;
  
  public static final int mz_select_box = 0x7f090330;
  
  public static final int mz_specific_permission_dialog_checkbox = 0x7f090331;
  
  public static final int mz_specific_permission_dialog_summary = 0x7f090332;
  
  public static final int mz_text_input_edit = 0x7f090333;
  
  public static final int mz_toolbar_nav_button = 0x7f090334;
  
  public static final int native_picker_root = 0x7f090335;
  
  public static final int navigation_bar_item_active_indicator_view = 0x7f090336;
  
  public static final int navigation_bar_item_icon_container = 0x7f090337;
  
  public static final int navigation_bar_item_icon_view = 0x7f090338;
  
  public static final int navigation_bar_item_labels_group = 0x7f090339;
  
  public static final int navigation_bar_item_large_label_view = 0x7f09033a;
  
  public static final int navigation_bar_item_small_label_view = 0x7f09033b;
  
  public static final int navigation_header_container = 0x7f09033c;
  
  public static final int negativeBtn = 0x7f09033d;
  
  public static final int negativeLayout = 0x7f09033e;
  
  public static final int nested_scrolling_layout = 0x7f09033f;
  
  public static final int never = 0x7f090340;
  
  public static final int neverCompleteToEnd = 0x7f090341;
  
  public static final int neverCompleteToStart = 0x7f090342;
  
  public static final int next = 0x7f090343;
  
  public static final int noScroll = 0x7f090344;
  
  public static final int noState = 0x7f090345;
  
  public static final int none = 0x7f090346;
  
  public static final int normal = 0x7f090347;
  
  public static final int north = 0x7f090348;
  
  public static final int not_checked = 0x7f090349;
  
  public static final int noticePanel = 0x7f09034a;
  
  public static final int noticeView = 0x7f09034b;
  
  public static final int noticeView_no_title_bar = 0x7f09034c;
  
  public static final int notice_sec_container = 0x7f09034d;
  
  public static final int notification_background = 0x7f09034e;
  
  public static final int notification_main_column = 0x7f09034f;
  
  public static final int notification_main_column_container = 0x7f090350;
  
  public static final int off = 0x7f090351;
  
  public static final int on = 0x7f090352;
  
  public static final int onAttachStateChangeListener = 0x7f090353;
  
  public static final int onDateChanged = 0x7f090354;
  
  public static final int open_search_bar_text_view = 0x7f090355;
  
  public static final int open_search_view_background = 0x7f090356;
  
  public static final int open_search_view_clear_button = 0x7f090357;
  
  public static final int open_search_view_content_container = 0x7f090358;
  
  public static final int open_search_view_divider = 0x7f090359;
  
  public static final int open_search_view_dummy_toolbar = 0x7f09035a;
  
  public static final int open_search_view_edit_text = 0x7f09035b;
  
  public static final int open_search_view_header_container = 0x7f09035c;
  
  public static final int open_search_view_root = 0x7f09035d;
  
  public static final int open_search_view_scrim = 0x7f09035e;
  
  public static final int open_search_view_search_prefix = 0x7f09035f;
  
  public static final int open_search_view_status_bar_spacer = 0x7f090360;
  
  public static final int open_search_view_toolbar = 0x7f090361;
  
  public static final int open_search_view_toolbar_container = 0x7f090362;
  
  public static final int other_authentication = 0x7f090363;
  
  public static final int out_bkg = 0x7f090364;
  
  public static final int outline = 0x7f090365;
  
  public static final int outward = 0x7f090366;
  
  public static final int overshoot = 0x7f090367;
  
  public static final int packed = 0x7f090368;
  
  public static final int pag_button = 0x7f090369;
  
  public static final int pag_hint = 0x7f09036a;
  
  public static final int pag_text = 0x7f09036b;
  
  public static final int pag_view = 0x7f09036c;
  
  public static final int palette_open_pick = 0x7f09036d;
  
  public static final int parallax = 0x7f09036e;
  
  public static final int parallel_space_list = 0x7f09036f;
  
  public static final int parallel_space_share = 0x7f090370;
  
  public static final int parallel_space_share_title = 0x7f090371;
  
  public static final int parent = 0x7f090372;
  
  public static final int parentPanel = 0x7f090373;
  
  public static final int parentRelative = 0x7f090374;
  
  public static final int parent_matrix = 0x7f090375;
  
  public static final int password_edit = 0x7f090376;
  
  public static final int password_toggle = 0x7f090377;
  
  public static final int path = 0x7f090378;
  
  public static final int pathRelative = 0x7f090379;
  
  public static final int peekHeight = 0x7f09037a;
  
  public static final int percent = 0x7f09037b;
  
  public static final int permissionIcon = 0x7f09037c;
  
  public static final int permissionText = 0x7f09037d;
  
  public static final int permission_relative_layout = 0x7f09037e;
  
  public static final int permissionsLayout = 0x7f09037f;
  
  public static final int personal_information_see = 0x7f090380;
  
  public static final int picker_holder = 0x7f090381;
  
  public static final int pin = 0x7f090382;
  
  public static final int player = 0x7f090383;
  
  public static final int point_view = 0x7f090384;
  
  /**
   * This value (0x7f090385) differs from is_pooling_container_tag (0x7f0901ea) even though the
   * names overlap, so each can key its own tag on the same view without one replacing the other.
   */
  public static final int pooling_container_listener_holder_tag = 0x7f090385;
  
  public static final int position = 0x7f090386;
  
  public static final int positiveBtn = 0x7f090387;
  
  public static final int positiveLayout = 0x7f090388;
  
  public static final int postLayout = 0x7f090389;
  
  public static final int praise = 0x7f09038a;
  
  public static final int preference_text_layout = 0x7f09038b;
  
  public static final int preferences_detail = 0x7f09038c;
  
  public static final int preferences_header = 0x7f09038d;
  
  public static final int preferences_sliding_pane_layout = 0x7f09038e;
  
  public static final int pressAnimLayout1 = 0x7f09038f;
  
  public static final int pressAnimLayout2 = 0x7f090390;
  
  public static final int press_anim_tag = 0x7f090391;
  
  public static final int pressed = 0x7f090392;
  
  public static final int private_policy_withdrawal = 0x7f090393;
  
  public static final int progress_circular = 0x7f090394;
  
  public static final int progress_horizontal = 0x7f090395;
  
  public static final int progressbar = 0x7f090396;
  
  public static final int pull_icon = 0x7f090397;
  
  public static final int radio = 0x7f090398;
  
  public static final int ratio = 0x7f090399;
  
  public static final int rb_point = 0x7f09039a;
  
  public static final int rb_point_attitude = 0x7f09039b;
  
  public static final int rb_point_home = 0x7f09039c;
  
  public static final int rb_point_quality = 0x7f09039d;
  
  public static final int rectangles = 0x7f09039e;
  
  /**
   * recyclerView (0x7f09039f), recycler_view (0x7f0903a0) and recyclerview (0x7f0903a1) are three
   * ids for spellings of one word, ordered by uppercase V (86), then underscore (95), then
   * lowercase v (118). A view found under one spelling is not found under either of the others.
   */
  public static final int recyclerView = 0x7f09039f;
  
  public static final int recycler_view = 0x7f0903a0;
  
  /**
   * recyclerview_store (0x7f0903a2) follows recyclerview because the shorter name is its prefix.
   * It is not derived from it in any way.
   */
  public static final int recyclerview = 0x7f0903a1;
  
  public static final int recyclerview_store = 0x7f0903a2;
  
  public static final int repeat = 0x7f0903a3;
  
  public static final int report_drawn = 0x7f0903a4;
  
  public static final int restart = 0x7f0903a5;
  
  public static final int reverse = 0x7f0903a6;
  
  public static final int reverseSawtooth = 0x7f0903a7;
  
  public static final int right = 0x7f0903a8;
  
  public static final int rightToLeft = 0x7f0903a9;
  
  public static final int right_btn = 0x7f0903aa;
  
  public static final int right_icon = 0x7f0903ab;
  
  public static final int right_side = 0x7f0903ac;
  
  public static final int right_to_left = 0x7f0903ad;
  
  public static final int right_to_left_tv = 0x7f0903ae;
  
  public static final int ripple = 0x7f0903af;
  
  public static final int rl = 0x7f0903b0;
  
  public static final int rl_app_mode = 0x7f0903b1;
  
  public static final int rl_birthday = 0x7f0903b2;
  
  public static final int rl_commodity_parent = 0x7f0903b3;
  
  public static final int rl_follow = 0x7f0903b4;
  
  public static final int rl_name = 0x7f0903b5;
  
  public static final int rl_pay = 0x7f0903b6;
  
  public static final int rl_personal_list = 0x7f0903b7;
  
  public static final int rl_phone = 0x7f0903b8;
  
  public static final int rl_push = 0x7f0903b9;
  
  public static final int rl_recovery = 0x7f0903ba;
  
  public static final int rl_select = 0x7f0903bb;
  
  public static final int rl_setting = 0x7f0903bc;
  
  public static final int rl_sex = 0x7f0903bd;
  
  public static final int rl_sharing_list = 0x7f0903be;
  
  public static final int rl_sn = 0x7f0903bf;
  
  /**
   * rootLayout (0x7f0903c0), root_layout (0x7f0903c1) and root_view (0x7f0903c2) are three
   * separate ids. The camel-case spelling sorts first because uppercase L is lower than
   * underscore.
   */
  public static final int rootLayout = 0x7f0903c0;
  
  public static final int root_layout = 0x7f0903c1;
  
  public static final int root_view = 0x7f0903c2;
  
  public static final int round1 = 0x7f0903c3;
  
  public static final int round2 = 0x7f0903c4;
  
  public static final int round_corner_progress = 0x7f0903c5;
  
  public static final int round_corner_progress_text = 0x7f0903c6;
  
  public static final int round_corner_promotion_status_price_text = 0x7f0903c7;
  
  public static final int rounded = 0x7f0903c8;
  
  /**
   * row_index_key (0x7f0903c9) is an ordinary distinct int like every other field. Nothing in this
   * class limits where it can be used.
   */
  public static final int row_index_key = 0x7f0903c9;
  
  public static final int rtl = 0x7f0903ca;
  
  public static final int rv_classify = 0x7f0903cb;
  
  public static final int rv_gather = 0x7f0903cc;
  
  public static final int rv_guess = 0x7f0903cd;
  
  public static final int rv_history = 0x7f0903ce;
  
  public static final int rv_permission = 0x7f0903cf;
  
  public static final int rv_search_result = 0x7f0903d0;
  
  public static final int rv_service_center = 0x7f0903d1;
  
  public static final int rv_shopping_ad = 0x7f0903d2;
  
  public static final int save_non_transition_alpha = 0x7f0903d3;
  
  public static final int save_overlay_view = 0x7f0903d4;
  
  public static final int sawtooth = 0x7f0903d5;
  
  public static final int scale = 0x7f0903d6;
  
  public static final int scale_magnifier = 0x7f0903d7;
  
  public static final int screen = 0x7f0903d8;
  
  public static final int scroll = 0x7f0903d9;
  
  /**
   * scrollIndicatorDown, scrollIndicatorUp and scrollView (0x7f0903da to 0x7f0903dc) precede
   * scrollable (0x7f0903dd), because uppercase letters sort below lowercase a. scrollView is
   * unrelated to sl_scroll, slScroll and mz_permission_dialog_scrollview.
   */
  public static final int scrollIndicatorDown = 0x7f0903da;
  
  public static final int scrollIndicatorUp = 0x7f0903db;
  
  public static final int scrollView = 0x7f0903dc;
  
  public static final int scrollable = 0x7f0903dd;
  
  /**
   * searchBar (0x7f0903de) and search_bar (0x7f0903e1) are distinct, with searchStateView and
   * search_badge between them. Swapping one spelling for the other makes a lookup find nothing.
   */
  public static final int searchBar = 0x7f0903de;
  
  public static final int searchStateView = 0x7f0903df;
  
  public static final int search_badge = 0x7f0903e0;
  
  public static final int search_bar = 0x7f0903e1;
  
  public static final int search_button = 0x7f0903e2;
  
  public static final int search_close_btn = 0x7f0903e3;
  
  public static final int search_edit_frame = 0x7f0903e4;
  
  public static final int search_go_btn = 0x7f0903e5;
  
  public static final int search_mag_icon = 0x7f0903e6;
  
  public static final int search_plate = 0x7f0903e7;
  
  public static final int search_src_text = 0x7f0903e8;
  
  public static final int search_voice_btn = 0x7f0903e9;
  
  public static final int second_title_view = 0x7f0903ea;
  
  public static final int seekbar = 0x7f0903eb;
  
  public static final int seekbar_value = 0x7f0903ec;
  
  public static final int select_dialog_listview = 0x7f0903ed;
  
  public static final int select_dialog_recycler_view = 0x7f0903ee;
  
  public static final int selected = 0x7f0903ef;
  
  public static final int selection_type = 0x7f0903f0;
  
  public static final int service_agreement = 0x7f0903f1;
  
  public static final int shape_id = 0x7f0903f2;
  
  public static final int share_layout = 0x7f0903f3;
  
  public static final int share_layout_main = 0x7f0903f4;
  
  public static final int share_layout_parent = 0x7f0903f5;
  
  public static final int share_summary = 0x7f0903f6;
  
  public static final int share_title = 0x7f0903f7;
  
  public static final int share_view_checkbox = 0x7f0903f8;
  
  public static final int share_view_container = 0x7f0903f9;
  
  public static final int share_view_header = 0x7f0903fa;
  
  public static final int share_view_indicator = 0x7f0903fb;
  
  /**
   * share_view_pager (0x7f0903fc) and share_viewpager (0x7f0903ff) are two different ids. The
   * underscored form sorts first because underscore (95) is lower than p (112).
   */
  public static final int share_view_pager = 0x7f0903fc;
  
  public static final int share_view_summary = 0x7f0903fd;
  
  public static final int share_view_title = 0x7f0903fe;
  
  public static final int share_viewpager = 0x7f0903ff;
  
  /**
   * The low byte wraps once more. share_viewpager is 0x7f0903ff and this field is 0x7f090400.
   * Every share_ name comes before sharedValueSet and sharedValueUnset, because underscore (95)
   * sorts below d (100).
   */
  public static final int sharedValueSet = 0x7f090400;
  
  public static final int sharedValueUnset = 0x7f090401;
  
  public static final int shortcut = 0x7f090402;
  
  public static final int showCustom = 0x7f090403;
  
  public static final int showHome = 0x7f090404;
  
  public static final int showTitle = 0x7f090405;
  
  public static final int showlunar = 0x7f090406;
  
  public static final int sin = 0x7f090407;
  
  public static final int skipCollapsed = 0x7f090408;
  
  public static final int skipped = 0x7f090409;
  
  public static final int slScroll = 0x7f09040a;
  
  public static final int sl_scroll = 0x7f09040b;
  
  public static final int slide = 0x7f09040c;
  
  public static final int snackbar_action = 0x7f09040d;
  
  public static final int snackbar_text = 0x7f09040e;
  
  public static final int snap = 0x7f09040f;
  
  public static final int snapMargins = 0x7f090410;
  
  public static final int south = 0x7f090411;
  
  public static final int spacer = 0x7f090412;
  
  public static final int special_effects_controller_view_tag = 0x7f090413;
  
  public static final int spinner = 0x7f090414;
  
  public static final int spline = 0x7f090415;
  
  public static final int split_action_bar = 0x7f090416;
  
  public static final int split_action_bar_container = 0x7f090417;
  
  public static final int spread = 0x7f090418;
  
  public static final int spread_inside = 0x7f090419;
  
  public static final int spring = 0x7f09041a;
  
  public static final int spring_layout = 0x7f09041b;
  
  public static final int square = 0x7f09041c;
  
  public static final int src_atop = 0x7f09041d;
  
  public static final int src_in = 0x7f09041e;
  
  public static final int src_over = 0x7f09041f;
  
  public static final int standard = 0x7f090420;
  
  public static final int start = 0x7f090421;
  
  public static final int startHorizontal = 0x7f090422;
  
  public static final int startToEnd = 0x7f090423;
  
  public static final int startVertical = 0x7f090424;
  
  public static final int stateView = 0x7f090425;
  
  public static final int staticLayout = 0x7f090426;
  
  public static final int staticPostLayout = 0x7f090427;
  
  public static final int status_bar_latest_event_content = 0x7f090428;
  
  public static final int statusbarutil_fake_status_bar_view = 0x7f090429;
  
  public static final int statusbarutil_translucent_view = 0x7f09042a;
  
  public static final int stop = 0x7f09042b;
  
  public static final int stretch = 0x7f09042c;
  
  public static final int sub_title = 0x7f09042d;
  
  public static final int submenuarrow = 0x7f09042e;
  
  public static final int submit_area = 0x7f09042f;
  
  public static final int summary = 0x7f090430;
  
  public static final int supportScrollUp = 0x7f090431;
  
  /**
   * sw_default (0x7f090432) comes before every switch name, because underscore is lower than i.
   * Then switch1, switchWidget and the switch_ names follow in the order digit, uppercase,
   * underscore. switchshowlunar ends the run at 0x7f090439, since lowercase s sorts after
   * underscore.
   */
  public static final int sw_default = 0x7f090432;
  
  public static final int switch1 = 0x7f090433;
  
  public static final int switchWidget = 0x7f090434;
  
  public static final int switch_info = 0x7f090435;
  
  public static final int switch_preference = 0x7f090436;
  
  public static final int switch_push = 0x7f090437;
  
  public static final int switch_title = 0x7f090438;
  
  public static final int switchshowlunar = 0x7f090439;
  
  public static final int t_0 = 0x7f09043a;
  
  public static final int t_1 = 0x7f09043b;
  
  /**
   * tabMode (0x7f09043c) sorts before tab_badge (0x7f09043d) for the same
   * uppercase-before-underscore reason as listMode and list_item.
   */
  public static final int tabMode = 0x7f09043c;
  
  public static final int tab_badge = 0x7f09043d;
  
  public static final int tab_layout = 0x7f09043e;
  
  public static final int tab_text = 0x7f09043f;
  
  /**
   * The thirteen tag_ names fill 0x7f090440 to 0x7f09044c. Each value is distinct, so when they
   * are used as View.setTag(int, Object) keys, data stored under one does not overwrite data
   * stored under another on the same view.
   */
  public static final int tag_accessibility_actions = 0x7f090440;
  
  public static final int tag_accessibility_clickable_spans = 0x7f090441;
  
  public static final int tag_accessibility_heading = 0x7f090442;
  
  public static final int tag_accessibility_pane_title = 0x7f090443;
  
  public static final int tag_on_apply_window_listener = 0x7f090444;
  
  public static final int tag_on_receive_content_listener = 0x7f090445;
  
  public static final int tag_on_receive_content_mime_types = 0x7f090446;
  
  public static final int tag_screen_reader_focusable = 0x7f090447;
  
  public static final int tag_state_description = 0x7f090448;
  
  public static final int tag_transition_group = 0x7f090449;
  
  public static final int tag_unhandled_key_event_manager = 0x7f09044a;
  
  public static final int tag_unhandled_key_listeners = 0x7f09044b;
  
  public static final int tag_window_insets_animation_callback = 0x7f09044c;
  
  /**
   * The text names show the full ordering. text (0x7f09044d) comes first as the bare prefix. Then
   * come the digits (text1, text2), then uppercase (textEnd through textWatcher), then underscore
   * (text_input_), and lowercase (textinput_, textlink, textview) comes last.
   */
  public static final int text = 0x7f09044d;
  
  public static final int text1 = 0x7f09044e;
  
  public static final int text2 = 0x7f09044f;
  
  public static final int textEnd = 0x7f090450;
  
  public static final int textSpacerNoButtons = 0x7f090451;
  
  public static final int textSpacerNoTitle = 0x7f090452;
  
  public static final int textStart = 0x7f090453;
  
  public static final int textTop = 0x7f090454;
  
  public static final int textView1 = 0x7f090455;
  
  public static final int textView2 = 0x7f090456;
  
  public static final int textView3 = 0x7f090457;
  
  public static final int textView4 = 0x7f090458;
  
  public static final int textView5 = 0x7f090459;
  
  /**
   * textWatcher (0x7f09045a) sits between textView5 (0x7f090459) and text_input_end_icon
   * (0x7f09045b), because W (87) follows V (86) and both are lower than underscore (95).
   */
  public static final int textWatcher = 0x7f09045a;
  
  public static final int text_input_end_icon = 0x7f09045b;
  
  public static final int text_input_error_icon = 0x7f09045c;
  
  public static final int text_input_layout = 0x7f09045d;
  
  public static final int text_input_start_icon = 0x7f09045e;
  
  /**
   * textinput_counter (0x7f09045f) is unrelated to text_input_layout (0x7f09045d). Every
   * textinput_ name sorts after every text_input_ name, because lowercase i (105) is higher than
   * underscore.
   */
  public static final int textinput_counter = 0x7f09045f;
  
  public static final int textinput_error = 0x7f090460;
  
  public static final int textinput_helper_text = 0x7f090461;
  
  public static final int textinput_placeholder = 0x7f090462;
  
  public static final int textinput_prefix_text = 0x7f090463;
  
  public static final int textinput_suffix_text = 0x7f090464;
  
  public static final int textlink = 0x7f090465;
  
  /**
   * textview (0x7f090466) is not any of textView1 to textView5. It sorts after textlink because l
   * is lower than v, and textview1 (0x7f090467) follows it by the prefix rule.
   */
  public static final int textview = 0x7f090466;
  
  public static final int textview1 = 0x7f090467;
  
  public static final int three = 0x7f090468;
  
  public static final int ti_region = 0x7f090469;
  
  public static final int ti_sn = 0x7f09046a;
  
  public static final int til_id_card = 0x7f09046b;
  
  public static final int til_name = 0x7f09046c;
  
  public static final int til_phone = 0x7f09046d;
  
  public static final int til_phone_number = 0x7f09046e;
  
  public static final int til_sn = 0x7f09046f;
  
  public static final int til_user_name = 0x7f090470;
  
  public static final int til_v_code = 0x7f090471;
  
  public static final int til_verify_code = 0x7f090472;
  
  public static final int time = 0x7f090473;
  
  /**
   * timePicker (0x7f090474) and time_picker2 (0x7f090475) pair up the same way as datePicker and
   * date_picker2: adjacent, unrelated, and ordered by uppercase P before underscore.
   */
  public static final int timePicker = 0x7f090474;
  
  public static final int time_picker2 = 0x7f090475;
  
  public static final int time_preview = 0x7f090476;
  
  public static final int tips = 0x7f090477;
  
  public static final int title = 0x7f090478;
  
  public static final int titleDivider = 0x7f090479;
  
  public static final int titleDividerNoCustom = 0x7f09047a;
  
  public static final int title_bar = 0x7f09047b;
  
  public static final int title_content_layout = 0x7f09047c;
  
  public static final int title_indicator = 0x7f09047d;
  
  public static final int title_layout = 0x7f09047e;
  
  public static final int title_near_store = 0x7f09047f;
  
  public static final int title_new_message_number = 0x7f090480;
  
  public static final int title_new_message_point = 0x7f090481;
  
  public static final int title_shopping = 0x7f090482;
  
  public static final int title_template = 0x7f090483;
  
  public static final int toast_complete = 0x7f090484;
  
  public static final int toast_text = 0x7f090485;
  
  public static final int toggle = 0x7f090486;
  
  public static final int top = 0x7f090487;
  
  public static final int topPanel = 0x7f090488;
  
  public static final int top_shadow_mask = 0x7f090489;
  
  public static final int top_shadow_mask_view_stub = 0x7f09048a;
  
  public static final int touch_outside = 0x7f09048b;
  
  public static final int transitionToEnd = 0x7f09048c;
  
  public static final int transitionToStart = 0x7f09048d;
  
  public static final int transition_clip = 0x7f09048e;
  
  public static final int transition_current_scene = 0x7f09048f;
  
  public static final int transition_image_transform = 0x7f090490;
  
  public static final int transition_layout_save = 0x7f090491;
  
  public static final int transition_pause_alpha = 0x7f090492;
  
  public static final int transition_position = 0x7f090493;
  
  public static final int transition_scene_layoutid_cache = 0x7f090494;
  
  public static final int transition_transform = 0x7f090495;
  
  public static final int triangle = 0x7f090496;
  
  public static final int tv = 0x7f090497;
  
  /**
   * tvError (0x7f090498) and tvLoading (0x7f090499) come before tv_accept (0x7f09049a) and every
   * other tv_ name, because uppercase letters sort below underscore. tvLoading and tv_loading
   * (0x7f0904d9) are separate ids.
   */
  public static final int tvError = 0x7f090498;
  
  public static final int tvLoading = 0x7f090499;
  
  public static final int tv_accept = 0x7f09049a;
  
  public static final int tv_ad01_time = 0x7f09049b;
  
  public static final int tv_ad01_title = 0x7f09049c;
  
  public static final int tv_ad02_time = 0x7f09049d;
  
  public static final int tv_ad02_title = 0x7f09049e;
  
  public static final int tv_add_address = 0x7f09049f;
  
  public static final int tv_address = 0x7f0904a0;
  
  public static final int tv_address_name = 0x7f0904a1;
  
  public static final int tv_app_filings = 0x7f0904a2;
  
  public static final int tv_assist_select_address = 0x7f0904a3;
  
  public static final int tv_back_home = 0x7f0904a4;
  
  public static final int tv_back_see = 0x7f0904a5;
  
  public static final int tv_bar_discover = 0x7f0904a6;
  
  public static final int tv_birthday = 0x7f0904a7;
  
  public static final int tv_broken = 0x7f0904a8;
  
  public static final int tv_broken_info = 0x7f0904a9;
  
  public static final int tv_call_phone = 0x7f0904aa;
  
  public static final int tv_cancel = 0x7f0904ab;
  
  public static final int tv_center_name = 0x7f0904ac;
  
  public static final int tv_check_area = 0x7f0904ad;
  
  public static final int tv_city_add_icon = 0x7f0904ae;
  
  public static final int tv_city_in = 0x7f0904af;
  
  public static final int tv_clear = 0x7f0904b0;
  
  public static final int tv_code = 0x7f0904b1;
  
  public static final int tv_commit = 0x7f0904b2;
  
  public static final int tv_commit_text = 0x7f0904b3;
  
  public static final int tv_commodity_name = 0x7f0904b4;
  
  public static final int tv_confirm = 0x7f0904b5;
  
  public static final int tv_content = 0x7f0904b6;
  
  public static final int tv_count = 0x7f0904b7;
  
  public static final int tv_cracked = 0x7f0904b8;
  
  public static final int tv_deal = 0x7f0904b9;
  
  public static final int tv_delay_insurance = 0x7f0904ba;
  
  public static final int tv_delete_address = 0x7f0904bb;
  
  public static final int tv_desc = 0x7f0904bc;
  
  public static final int tv_desc1 = 0x7f0904bd;
  
  public static final int tv_desc2 = 0x7f0904be;
  
  public static final int tv_detail = 0x7f0904bf;
  
  public static final int tv_device = 0x7f0904c0;
  
  public static final int tv_device_name = 0x7f0904c1;
  
  public static final int tv_discount_price = 0x7f0904c2;
  
  public static final int tv_dispose_content = 0x7f0904c3;
  
  public static final int tv_dispose_type = 0x7f0904c4;
  
  public static final int tv_distance = 0x7f0904c5;
  
  public static final int tv_distribution_company = 0x7f0904c6;
  
  public static final int tv_distribution_company_2 = 0x7f0904c7;
  
  public static final int tv_distribution_no = 0x7f0904c8;
  
  public static final int tv_distribution_no_2 = 0x7f0904c9;
  
  public static final int tv_error_imei = 0x7f0904ca;
  
  public static final int tv_error_info = 0x7f0904cb;
  
  public static final int tv_error_sn = 0x7f0904cc;
  
  public static final int tv_fault_remark = 0x7f0904cd;
  
  public static final int tv_fault_title = 0x7f0904ce;
  
  public static final int tv_fault_type = 0x7f0904cf;
  
  public static final int tv_fetch_address = 0x7f0904d0;
  
  public static final int tv_go_shop_time = 0x7f0904d1;
  
  public static final int tv_guide_item_view_sub_title = 0x7f0904d2;
  
  public static final int tv_guide_item_view_title = 0x7f0904d3;
  
  public static final int tv_guide_or_order = 0x7f0904d4;
  
  public static final int tv_guide_view_cancel = 0x7f0904d5;
  
  public static final int tv_incity = 0x7f0904d6;
  
  public static final int tv_insure = 0x7f0904d7;
  
  public static final int tv_like = 0x7f0904d8;
  
  public static final int tv_loading = 0x7f0904d9;
  
  public static final int tv_loading_fail = 0x7f0904da;
  
  public static final int tv_location = 0x7f0904db;
  
  public static final int tv_login_code_error_msg = 0x7f0904dc;
  
  public static final int tv_message_more = 0x7f0904dd;
  
  public static final int tv_name = 0x7f0904de;
  
  public static final int tv_navigation = 0x7f0904df;
  
  public static final int tv_not_buy_care = 0x7f0904e0;
  
  public static final int tv_num = 0x7f0904e1;
  
  public static final int tv_order = 0x7f0904e2;
  
  public static final int tv_order_detail = 0x7f0904e3;
  
  public static final int tv_order_info = 0x7f0904e4;
  
  public static final int tv_order_no = 0x7f0904e5;
  
  public static final int tv_order_time = 0x7f0904e6;
  
  public static final int tv_pay_info = 0x7f0904e7;
  
  public static final int tv_pay_type = 0x7f0904e8;
  
  public static final int tv_phone = 0x7f0904e9;
  
  public static final int tv_phone_query = 0x7f0904ea;
  
  public static final int tv_price = 0x7f0904eb;
  
  public static final int tv_price_or_feedback = 0x7f0904ec;
  
  public static final int tv_prompt = 0x7f0904ed;
  
  public static final int tv_query = 0x7f0904ee;
  
  public static final int tv_rec_address = 0x7f0904ef;
  
  public static final int tv_rec_name = 0x7f0904f0;
  
  public static final int tv_rec_phone = 0x7f0904f1;
  
  public static final int tv_recommend_title = 0x7f0904f2;
  
  public static final int tv_refress = 0x7f0904f3;
  
  public static final int tv_region = 0x7f0904f4;
  
  public static final int tv_remark = 0x7f0904f5;
  
  public static final int tv_repair = 0x7f0904f6;
  
  public static final int tv_repair_content = 0x7f0904f7;
  
  public static final int tv_repair_no = 0x7f0904f8;
  
  public static final int tv_repair_order = 0x7f0904f9;
  
  public static final int tv_repair_price = 0x7f0904fa;
  
  public static final int tv_repair_price_tips = 0x7f0904fb;
  
  public static final int tv_repair_see = 0x7f0904fc;
  
  public static final int tv_repair_text = 0x7f0904fd;
  
  public static final int tv_repair_type = 0x7f0904fe;
  
  public static final int tv_replay = 0x7f0904ff;
  
  /**
   * tv_repair_type (0x7f0904fe) sorts before tv_replay (0x7f0904ff) because a is lower than l
   * where repa and repl first differ. The wrap to this field's 0x7f090500 is still a step of one.
   */
  public static final int tv_reservation_shop = 0x7f090500;
  
  public static final int tv_reset = 0x7f090501;
  
  public static final int tv_retry = 0x7f090502;
  
  public static final int tv_return = 0x7f090503;
  
  public static final int tv_return_address = 0x7f090504;
  
  public static final int tv_return_home = 0x7f090505;
  
  public static final int tv_screen_safety = 0x7f090506;
  
  public static final int tv_section = 0x7f090507;
  
  public static final int tv_select_address = 0x7f090508;
  
  public static final int tv_select_date = 0x7f090509;
  
  public static final int tv_select_device = 0x7f09050a;
  
  public static final int tv_select_time = 0x7f09050b;
  
  public static final int tv_select_v_code = 0x7f09050c;
  
  public static final int tv_send_address = 0x7f09050d;
  
  public static final int tv_send_login_code = 0x7f09050e;
  
  public static final int tv_send_name = 0x7f09050f;
  
  public static final int tv_send_phone = 0x7f090510;
  
  public static final int tv_send_type = 0x7f090511;
  
  public static final int tv_send_verify_code = 0x7f090512;
  
  public static final int tv_service = 0x7f090513;
  
  public static final int tv_service1 = 0x7f090514;
  
  public static final int tv_service2 = 0x7f090515;
  
  public static final int tv_service3 = 0x7f090516;
  
  public static final int tv_service_time = 0x7f090517;
  
  public static final int tv_service_title = 0x7f090518;
  
  public static final int tv_sex = 0x7f090519;
  
  public static final int tv_shop_more = 0x7f09051a;
  
  public static final int tv_shopping_more = 0x7f09051b;
  
  public static final int tv_sn = 0x7f09051c;
  
  public static final int tv_sn_query = 0x7f09051d;
  
  public static final int tv_state = 0x7f09051e;
  
  public static final int tv_status = 0x7f09051f;
  
  public static final int tv_status_desc = 0x7f090520;
  
  public static final int tv_status_time = 0x7f090521;
  
  public static final int tv_store_name = 0x7f090522;
  
  public static final int tv_surplus = 0x7f090523;
  
  public static final int tv_time = 0x7f090524;
  
  public static final int tv_tip = 0x7f090525;
  
  public static final int tv_tips = 0x7f090526;
  
  public static final int tv_tips_title = 0x7f090527;
  
  public static final int tv_title = 0x7f090528;
  
  public static final int tv_total = 0x7f090529;
  
  public static final int tv_total_left = 0x7f09052a;
  
  public static final int tv_user_name = 0x7f09052b;
  
  public static final int tv_user_phone = 0x7f09052c;
  
  public static final int tv_vcode = 0x7f09052d;
  
  public static final int tv_vcode_tips = 0x7f09052e;
  
  public static final int tv_version = 0x7f09052f;
  
  public static final int tv_video_more = 0x7f090530;
  
  public static final int tv_vip = 0x7f090531;
  
  public static final int tv_vip_time = 0x7f090532;
  
  public static final int tv_vip_type_name = 0x7f090533;
  
  public static final int tv_visits = 0x7f090534;
  
  public static final int tv_warranty_type = 0x7f090535;
  
  public static final int tv_workday_time = 0x7f090536;
  
  public static final int two = 0x7f090537;
  
  public static final int unchecked = 0x7f090538;
  
  public static final int uniform = 0x7f090539;
  
  public static final int unlabeled = 0x7f09053a;
  
  public static final int up = 0x7f09053b;
  
  public static final int useLogo = 0x7f09053c;
  
  public static final int user_center_bg_image = 0x7f09053d;
  
  public static final int user_center_bg_image_back = 0x7f09053e;
  
  public static final int v_line = 0x7f09053f;
  
  public static final int v_spot = 0x7f090540;
  
  public static final int vcode_edit = 0x7f090541;
  
  public static final int vertical = 0x7f090542;
  
  public static final int vertical_only = 0x7f090543;
  
  public static final int vertical_tv = 0x7f090544;
  
  public static final int view_ad_bold = 0x7f090545;
  
  public static final int view_cat_bold = 0x7f090546;
  
  public static final int view_home_head_ripple = 0x7f090547;
  
  public static final int view_offset_helper = 0x7f090548;
  
  public static final int view_password_edit = 0x7f090549;
  
  public static final int view_password_edit_clear = 0x7f09054a;
  
  public static final int view_password_edit_error = 0x7f09054b;
  
  public static final int view_password_edit_show_pwd = 0x7f09054c;
  
  public static final int view_password_edit_title = 0x7f09054d;
  
  public static final int view_password_edit_vertival = 0x7f09054e;
  
  public static final int view_pay_line = 0x7f09054f;
  
  public static final int view_transition = 0x7f090550;
  
  /**
   * The four view_tree_ names take 0x7f090551 to 0x7f090554. As distinct ints, each can key
   * separate data on one view without disturbing the others.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090551;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f090552;
  
  public static final int view_tree_saved_state_registry_owner = 0x7f090553;
  
  public static final int view_tree_view_model_store_owner = 0x7f090554;
  
  public static final int view_vcode_edit = 0x7f090555;
  
  public static final int view_vcode_edit_title = 0x7f090556;
  
  public static final int view_vip_bg = 0x7f090557;
  
  public static final int viewpager = 0x7f090558;
  
  public static final int viewpager_guide_view = 0x7f090559;
  
  public static final int visible = 0x7f09055a;
  
  /**
   * visible_removing_fragment_view_tag (0x7f09055b) follows visible (0x7f09055a) by the prefix
   * rule. It is otherwise independent of it.
   */
  public static final int visible_removing_fragment_view_tag = 0x7f09055b;
  
  /**
   * webView (0x7f09055c) and webview (0x7f09055d) differ only in the case of the V, and they are
   * two ids. A lookup must use the exact spelling the layout uses.
   */
  public static final int webView = 0x7f09055c;
  
  public static final int webview = 0x7f09055d;
  
  public static final int west = 0x7f09055e;
  
  public static final int withText = 0x7f09055f;
  
  public static final int with_icon = 0x7f090560;
  
  public static final int withinBounds = 0x7f090561;
  
  public static final int wl_hot = 0x7f090562;
  
  public static final int wl_self_classify = 0x7f090563;
  
  public static final int wly_care_service = 0x7f090564;
  
  public static final int wly_fault_type = 0x7f090565;
  
  public static final int wrap = 0x7f090566;
  
  /**
   * wrap (0x7f090566), then wrap_content (0x7f090567), then wrap_content_constrained (0x7f090568):
   * each is a prefix of the next, so each sorts first.
   */
  public static final int wrap_content = 0x7f090567;
  
  public static final int wrap_content_constrained = 0x7f090568;
  
  public static final int x_left = 0x7f090569;
  
  public static final int x_right = 0x7f09056a;
  
  /**
   * This is the last field, at 0x7f09056b. 0x56b is 1387, its zero-based position, so there are
   * 1388 fields. A name that sorts after this one would take 0x7f09056c and leave every earlier
   * value alone. A name that sorts anywhere before it shifts every later value up by one.
   */
  public static final int year_picker = 0x7f09056b;
  
  /**
   * The constructor is private and empty, so nothing outside the class can create an instance.
   * Since every member is static, an instance would hold nothing anyway.
   */
  private R$id() {}
}
