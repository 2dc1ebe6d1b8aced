package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Every field is a static final int with a constant initializer, so each is a compile-time
 * constant that can appear in annotation values and switch case labels. Java copies the number
 * into each class that uses it, so changing a value takes effect only after those classes are
 * recompiled.
 */
public final class R2 {
  /**
   * Values here run from 1 to 64 with no gaps, and array continues at 65, so no number repeats
   * across these groups. A new entry must take an unused number. Two names with the same number
   * compare equal, and a switch that lists both as cases does not compile.
   */
  public static final class anim {
    public static final int abc_fade_in=1;
    public static final int abc_fade_out=2;
    public static final int abc_grow_fade_in_from_bottom=3;
    public static final int abc_popup_enter=4;
    public static final int abc_popup_exit=5;
    public static final int abc_shrink_fade_out_from_bottom=6;
    public static final int abc_slide_in_bottom=7;
    public static final int abc_slide_in_top=8;
    public static final int abc_slide_out_bottom=9;
    public static final int abc_slide_out_top=10;
    public static final int abc_tooltip_enter=11;
    public static final int abc_tooltip_exit=12;
    public static final int anim_bottom_in=13;
    public static final int anim_bottom_out=14;
    public static final int anim_left_in=15;
    public static final int anim_left_out=16;
    public static final int anim_right_in=17;
    public static final int anim_right_out=18;
    public static final int anim_top_in=19;
    public static final int anim_top_out=20;
    public static final int base_anim_dialog_in=21;
    public static final int base_anim_dialog_out=22;
    public static final int base_dialog_enter=23;
    public static final int base_dialog_exit=24;
    public static final int base_pop_enter=25;
    public static final int base_pop_exit=26;
    public static final int base_translate_center_to_left=27;
    public static final int base_translate_center_to_right=28;
    public static final int base_translate_left_to_center=29;
    public static final int base_translate_right_to_center=30;
    public static final int bottom_enter_anim=31;
    public static final int bottom_exit_anim=32;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation=33;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation=34;
    public static final int btn_checkbox_to_checked_icon_null_animation=35;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=36;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation=37;
    public static final int btn_checkbox_to_unchecked_icon_null_animation=38;
    public static final int btn_radio_to_off_mtrl_dot_group_animation=39;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation=40;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=41;
    public static final int btn_radio_to_on_mtrl_dot_group_animation=42;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation=43;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=44;
    public static final int design_bottom_sheet_slide_in=45;
    public static final int design_bottom_sheet_slide_out=46;
    public static final int design_snackbar_in=47;
    public static final int design_snackbar_out=48;
    public static final int dialog_enter=49;
    public static final int dialog_exit=50;
    public static final int fragment_close_enter=51;
    public static final int fragment_close_exit=52;
    public static final int fragment_fade_enter=53;
    public static final int fragment_fade_exit=54;
    public static final int fragment_fast_out_extra_slow_in=55;
    public static final int fragment_open_enter=56;
    public static final int fragment_open_exit=57;
    public static final int mtrl_bottom_sheet_slide_in=58;
    public static final int mtrl_bottom_sheet_slide_out=59;
    public static final int mtrl_card_lowers_interpolator=60;
    public static final int pickerview_dialog_scale_in=61;
    public static final int pickerview_dialog_scale_out=62;
    public static final int pickerview_slide_in_bottom=63;
    public static final int pickerview_slide_out_bottom=64;
  }
  /**
   * These continue the shared sequence right after anim's last value of 64.
   */
  public static final class array {
    public static final int exo_playback_speeds=65;
    public static final int exo_speed_multiplied_by_100=66;
  }
  /**
   * Numbering here runs from 1027 to 1044 and keeps the same uniqueness rule as the groups above.
   */
  public static final class attr {
    public static final int wheelview_gravity=1027;
    public static final int wheelview_lineSpacingMultiplier=1028;
    public static final int wheelview_textColorCenter=1029;
    public static final int wheelview_textColorOut=1030;
    public static final int wheelview_textSize=1031;
    public static final int windowActionBar=1032;
    public static final int windowActionBarOverlay=1033;
    public static final int windowActionModeOverlay=1034;
    public static final int windowFixedHeightMajor=1035;
    public static final int windowFixedHeightMinor=1036;
    public static final int windowFixedWidthMajor=1037;
    public static final int windowFixedWidthMinor=1038;
    public static final int windowMinWidthMajor=1039;
    public static final int windowMinWidthMinor=1040;
    public static final int windowNoTitle=1041;
    public static final int yearSelectedStyle=1042;
    public static final int yearStyle=1043;
    public static final int yearTodayStyle=1044;
  }
}
