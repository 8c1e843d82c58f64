/*
 * Holds a flat table of named int constants, one per interpolator entry, which other code can pass
 * as identifiers instead of literal numbers. The class has no behaviour or state beyond these
 * values. Each field is a compile-time constant, so the Java compiler copies its value into every
 * caller, and a changed value reaches callers only once they are recompiled. Values run
 * consecutively in declaration order from 0x7f0b0000 to 0x7f0b004c, so no two fields share a
 * value.
 */
package cn.talmeno.library.common;

/**
 * Declared final with only a private constructor, so it can be neither subclassed nor instantiated
 * and serves purely as a namespace for the constants below.
 */
public final class R$interpolator {
  /**
   * This is the lowest value, 0x7f0b0000. Each following field is exactly one higher; for example,
   * the _1 variant two lines down is 0x7f0b0001. Because the sequence has no gaps or repeats, each
   * value identifies exactly one field in this class.
   */
  public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0b0000;

  public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0b0001;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0b0002;

  public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0b0003;

  public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0b0004;

  public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0b0005;

  /**
   * The unprefixed and m3_sys_motion_easing_ entries continue the same one-step sequence, covering
   * 0x7f0b0006 through 0x7f0b000d.
   */
  public static final int fast_out_slow_in = 0x7f0b0006;

  public static final int m3_sys_motion_easing_emphasized = 0x7f0b0007;

  public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f0b0008;

  public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f0b0009;

  public static final int m3_sys_motion_easing_linear = 0x7f0b000a;

  public static final int m3_sys_motion_easing_standard = 0x7f0b000b;

  public static final int m3_sys_motion_easing_standard_accelerate = 0x7f0b000c;

  public static final int m3_sys_motion_easing_standard_decelerate = 0x7f0b000d;

  /**
   * Entries with the mc_ prefix occupy a contiguous block of seven values, 0x7f0b000e through
   * 0x7f0b0014.
   */
  public static final int mc_btn_checked_single_checked_interpolator = 0x7f0b000e;

  public static final int mc_btn_checked_single_interpolator = 0x7f0b000f;

  public static final int mc_btn_checked_single_uncheck_interpolator = 0x7f0b0010;

  public static final int mc_search_enter_scale_interpolator = 0x7f0b0011;

  public static final int mc_search_exit_scale_interpolator = 0x7f0b0012;

  public static final int mc_search_layout_enter_translation_interpolator = 0x7f0b0013;

  public static final int mc_search_layout_exit_translation_interpolator = 0x7f0b0014;

  /**
   * The four mtrl_ entries take 0x7f0b0015 through 0x7f0b0018, directly after the mc_ block.
   */
  public static final int mtrl_fast_out_linear_in = 0x7f0b0015;

  public static final int mtrl_fast_out_slow_in = 0x7f0b0016;

  public static final int mtrl_linear = 0x7f0b0017;

  public static final int mtrl_linear_out_slow_in = 0x7f0b0018;

  /**
   * The mz_ entries start here and run to the end of the class, from 0x7f0b0019 to 0x7f0b004c. At
   * 52 fields, this is the largest block.
   */
  public static final int mz_activity_to_next_close_enter_alpha = 0x7f0b0019;

  public static final int mz_activity_to_next_close_enter_translate = 0x7f0b001a;

  public static final int mz_activity_to_next_close_exit_translate = 0x7f0b001b;

  public static final int mz_activity_to_next_open_enter_translate = 0x7f0b001c;

  public static final int mz_activity_to_next_open_exit_alpha = 0x7f0b001d;

  public static final int mz_activity_to_next_open_exit_translate = 0x7f0b001e;

  public static final int mz_dialog_alert_alpha_interpolator = 0x7f0b001f;

  public static final int mz_dialog_alert_interpolator = 0x7f0b0020;

  public static final int mz_dialog_alert_medium_translate_enter_interpolator = 0x7f0b0021;

  public static final int mz_dialog_alert_medium_translate_exit_interpolator = 0x7f0b0022;

  public static final int mz_dialog_alert_scale_exit_interpolator = 0x7f0b0023;

  public static final int mz_dialog_alert_short_translate_enter_interpolator = 0x7f0b0024;

  public static final int mz_dialog_alert_short_translate_exit_interpolator = 0x7f0b0025;

  public static final int mz_dialog_alert_tall_translate_enter_interpolator = 0x7f0b0026;

  public static final int mz_dialog_alert_tall_translate_exit_interpolator = 0x7f0b0027;

  public static final int mz_dialog_alert_translate_enter_interpolator = 0x7f0b0028;

  public static final int mz_dialog_alert_translate_exit_interpolator = 0x7f0b0029;

  public static final int mz_edit_new_close_enter_alpha = 0x7f0b002a;

  public static final int mz_edit_new_close_exit_translate = 0x7f0b002b;

  public static final int mz_edit_new_open_enter_translate = 0x7f0b002c;

  public static final int mz_edit_new_open_exit_alpha = 0x7f0b002d;

  public static final int mz_extra_close_exit_translate_app = 0x7f0b002e;

  public static final int mz_extra_open_enter_translate_app = 0x7f0b002f;

  public static final int mz_overflow_popup_alpha_anim_interpolator = 0x7f0b0030;

  public static final int mz_overflow_popup_enter_translate = 0x7f0b0031;

  public static final int mz_overflow_popup_exit_translate = 0x7f0b0032;

  public static final int mz_overflow_popup_scale_enter_anim_interpolator = 0x7f0b0033;

  public static final int mz_overflow_popup_scale_exit_anim_interpolator = 0x7f0b0034;

  public static final int mz_search_app_close_enter_alpha = 0x7f0b0035;

  public static final int mz_search_app_close_enter_scale = 0x7f0b0036;

  public static final int mz_search_app_close_exit_translate = 0x7f0b0037;

  public static final int mz_search_app_open_enter_translate = 0x7f0b0038;

  public static final int mz_search_app_open_exit_alpha = 0x7f0b0039;

  public static final int mz_search_app_open_exit_scale = 0x7f0b003a;

  public static final int mz_search_interpolator_alpha = 0x7f0b003b;

  public static final int mz_share_alpha_enter_alpha = 0x7f0b003c;

  public static final int mz_share_alpha_enter_scale = 0x7f0b003d;

  public static final int mz_share_alpha_exit_alpha = 0x7f0b003e;

  public static final int mz_share_alpha_exit_scale = 0x7f0b003f;

  public static final int mz_share_bottom_enter_interpolator = 0x7f0b0040;

  public static final int mz_share_bottom_exit_interpolator = 0x7f0b0041;

  /**
   * The name keeps its trailing underscore as written. Java matches field references exactly, so
   * callers must include the underscore too.
   */
  public static final int mz_showat_bottom_dialog_in_interpolator_ = 0x7f0b0042;

  public static final int mz_showat_bottom_dialog_out_interpolator = 0x7f0b0043;

  public static final int mz_snackbar_alpha_interpolator = 0x7f0b0044;

  public static final int mz_snackbar_scale_blowup_interpolator = 0x7f0b0045;

  public static final int mz_snackbar_scale_shrink_interpolator = 0x7f0b0046;

  public static final int mz_support_fragment_close_enter_alpha = 0x7f0b0047;

  public static final int mz_support_fragment_close_exit_alpha = 0x7f0b0048;

  public static final int mz_support_fragment_close_exit_translationx = 0x7f0b0049;

  public static final int mz_support_fragment_open_enter_alpha = 0x7f0b004a;

  public static final int mz_support_fragment_open_enter_translationx = 0x7f0b004b;

  /**
   * This is the last and highest value, 0x7f0b004c, giving 77 constants in all (0x00 through 0x4c
   * inclusive).
   */
  public static final int mz_support_fragment_open_exit_alpha = 0x7f0b004c;

  /**
   * Because this private constructor is the only one, not even code in the same package can create
   * an instance. All access goes through the static fields.
   */
  private R$interpolator() {}
}
