package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Resource ID constants, grouped by resource type.
 */
public final class R2 {
    /**
     * Each nested class is a namespace for one group of ids, read as R2.string.name. Every field
     * is a static final int set to a literal, so it is a compile-time constant. Java copies the
     * number into every class that reads it, so after changing a value here, callers compiled
     * earlier keep the old number until they are rebuilt.
     */
    public static final class string {
        /**
         * Ids in this group run from 4010 to 4314 with no gaps, 305 entries in all. Each entry is
         * one more than the one above, so an id is 4010 plus its position counted from zero. For
         * example, abc_action_mode_done is the sixth entry and gets 4010 + 5 = 4015. To keep this
         * rule, a name added in order moves every later value up by one.
         */
        public static final int abc_action_bar_home_description = 4010;
        public static final int abc_action_bar_home_description_format = 4011;
        public static final int abc_action_bar_home_subtitle_description_format = 4012;
        public static final int abc_action_bar_up_description = 4013;
        public static final int abc_action_menu_overflow_description = 4014;
        public static final int abc_action_mode_done = 4015;
        /**
         * Names sort by character code, not by word. Here '_' (0x5F) comes before 'c' (0x63), so
         * abc_activity_chooser_view_see_all is placed before
         * abc_activitychooserview_choose_application. Both still follow the step of one: 4016,
         * then 4017.
         */
        public static final int abc_activity_chooser_view_see_all = 4016;
        public static final int abc_activitychooserview_choose_application = 4017;
        public static final int abc_capital_off = 4018;
        public static final int abc_capital_on = 4019;
        public static final int abc_font_family_body_1_material = 4020;
        public static final int abc_font_family_body_2_material = 4021;
        public static final int abc_font_family_button_material = 4022;
        public static final int abc_font_family_caption_material = 4023;
        public static final int abc_font_family_display_1_material = 4024;
        public static final int abc_font_family_display_2_material = 4025;
        public static final int abc_font_family_display_3_material = 4026;
        public static final int abc_font_family_display_4_material = 4027;
        public static final int abc_font_family_headline_material = 4028;
        public static final int abc_font_family_menu_material = 4029;
        public static final int abc_font_family_subhead_material = 4030;
        public static final int abc_font_family_title_material = 4031;
        public static final int abc_menu_alt_shortcut_label = 4032;
        public static final int abc_menu_ctrl_shortcut_label = 4033;
        public static final int abc_menu_delete_shortcut_label = 4034;
        public static final int abc_menu_enter_shortcut_label = 4035;
        public static final int abc_menu_function_shortcut_label = 4036;
        public static final int abc_menu_meta_shortcut_label = 4037;
        public static final int abc_menu_shift_shortcut_label = 4038;
        public static final int abc_menu_space_shortcut_label = 4039;
        public static final int abc_menu_sym_shortcut_label = 4040;
        public static final int abc_prepend_shortcut_label = 4041;
        public static final int abc_search_hint = 4042;
        public static final int abc_searchview_description_clear = 4043;
        public static final int abc_searchview_description_query = 4044;
        public static final int abc_searchview_description_search = 4045;
        public static final int abc_searchview_description_submit = 4046;
        public static final int abc_searchview_description_voice = 4047;
        public static final int abc_shareactionprovider_share_with = 4048;
        public static final int abc_shareactionprovider_share_with_application = 4049;
        public static final int abc_toolbar_collapse_description = 4050;
        /**
         * The first name after the abc_ block takes the next number, 4051. Each prefix block
         * therefore starts wherever the one before it ended, not at a round number.
         */
        public static final int action_done = 4051;
        public static final int address_enter_error = 4052;
        public static final int agentweb_camera = 4053;
        public static final int agentweb_cancel = 4054;
        public static final int agentweb_click_open = 4055;
        public static final int agentweb_coming_soon_download = 4056;
        public static final int agentweb_continue = 4057;
        public static final int agentweb_current_downloaded_length = 4058;
        public static final int agentweb_current_downloading_progress = 4059;
        public static final int agentweb_default_page_error = 4060;
        public static final int agentweb_download = 4061;
        public static final int agentweb_download_fail = 4062;
        public static final int agentweb_download_task_has_been_exist = 4063;
        public static final int agentweb_error_tips = 4064;
        public static final int agentweb_file_chooser = 4065;
        public static final int agentweb_file_download = 4066;
        public static final int agentweb_honeycomblow = 4067;
        public static final int agentweb_leave = 4068;
        public static final int agentweb_leave_app_and_go_other_page = 4069;
        public static final int agentweb_loading = 4070;
        public static final int agentweb_max_file_length_limit = 4071;
        public static final int agentweb_message_show_continue = 4072;
        public static final int agentweb_message_show_ssl_error = 4073;
        public static final int agentweb_message_show_ssl_expired = 4074;
        public static final int agentweb_message_show_ssl_hostname_mismatch = 4075;
        public static final int agentweb_message_show_ssl_not_yet_valid = 4076;
        public static final int agentweb_message_show_ssl_untrusted = 4077;
        public static final int agentweb_tips = 4078;
        public static final int agentweb_title_ssl_error = 4079;
        public static final int agentweb_trickter = 4080;
        public static final int album = 4081;
        public static final int already_first_page = 4082;
        public static final int already_last_page = 4083;
        public static final int already_selected_member_count = 4084;
        /**
         * This id and those of ctsi_app_name (4200) and global_app_name (4262) are three separate
         * constants. Code that compares ids must name the one it means, because the values are not
         * interchangeable.
         */
        public static final int app_name = 4085;
        public static final int appbar_scrolling_view_behavior = 4086;
        public static final int apply_beauty = 4087;
        public static final int apply_sticker = 4088;
        public static final int apply_virtual = 4089;
        public static final int apply_virtual_bg = 4090;
        public static final int arm_text_choose_share = 4091;
        public static final int arm_text_share = 4092;
        public static final int audio_collecting = 4093;
        public static final int bandwidth_format = 4094;
        public static final int base_common_about_us = 4095;
        public static final int base_common_proxy_setting = 4096;
        public static final int base_common_setting = 4097;
        public static final int base_dialog_allow_camera_content = 4098;
        public static final int base_dialog_allow_camera_title = 4099;
        public static final int base_dialog_allow_mic_content = 4100;
        public static final int base_dialog_allow_mic_title = 4101;
        public static final int base_dialog_allow_write_storage_content = 4102;
        public static final int base_dialog_allow_write_storage_title = 4103;
        public static final int base_function_permission_audio_content = 4104;
        public static final int base_function_permission_audio_title = 4105;
        public static final int base_function_permission_blutetooth_connect_content = 4106;
        public static final int base_function_permission_blutetooth_connect_title = 4107;
        public static final int base_function_permission_camera_on_beauty_effect_content = 4108;
        public static final int base_function_permission_camera_on_beauty_effect_title = 4109;
        public static final int base_function_permission_camera_on_meeting_content = 4110;
        public static final int base_function_permission_camera_on_meeting_title = 4111;
        public static final int base_function_permission_camera_on_scan_content = 4112;
        public static final int base_function_permission_camera_on_scan_title = 4113;
        public static final int base_function_permission_phone_content = 4114;
        public static final int base_function_permission_phone_title = 4115;
        public static final int base_function_permission_storage_beauty_effect_content = 4116;
        public static final int base_function_permission_storage_beauty_effect_title = 4117;
        public static final int base_function_permission_storage_feedback_content = 4118;
        public static final int base_function_permission_storage_feedback_title = 4119;
        public static final int base_function_permission_storage_qrcode_content = 4120;
        public static final int base_function_permission_storage_qrcode_title = 4121;
        public static final int base_function_permission_write_calendar_meeting_create_content = 4122;
        public static final int base_function_permission_write_calendar_meeting_create_title = 4123;
        public static final int base_share_meeting_pwd = 4124;
        public static final int base_text_agree = 4125;
        public static final int base_text_audio_permission_desc = 4126;
        public static final int base_text_audio_permission_title = 4127;
        public static final int base_text_audio_permission_to_setting_content = 4128;
        public static final int base_text_audio_permission_to_setting_title = 4129;
        public static final int base_text_bluetooth_connect_permission_to_setting_content = 4130;
        public static final int base_text_bluetooth_connect_permission_to_setting_title = 4131;
        public static final int base_text_camera_permission_desc = 4132;
        public static final int base_text_camera_permission_title = 4133;
        public static final int base_text_camera_permission_to_setting_content = 4134;
        public static final int base_text_camera_permission_to_setting_title = 4135;
        public static final int base_text_know = 4136;
        public static final int base_text_notification_meeting_cancel_title = 4137;
        public static final int base_text_notification_meeting_change_title = 4138;
        public static final int base_text_notification_meeting_disinvite_title = 4139;
        public static final int base_text_notification_meeting_invite_title = 4140;
        public static final int base_text_notification_meeting_message_name_begintime_endtime = 4141;
        public static final int base_text_notification_meeting_message_name_begintime_endtime_no_limit = 4142;
        public static final int base_text_notification_meeting_start_message = 4143;
        public static final int base_text_notification_meeting_start_title = 4144;
        public static final int base_text_notification_message = 4145;
        public static final int base_text_notification_open = 4146;
        public static final int base_text_notification_record_complete_others2_message = 4147;
        public static final int base_text_notification_record_complete_others_message = 4148;
        public static final int base_text_notification_record_complete_owner_message = 4149;
        public static final int base_text_notification_record_complete_title = 4150;
        public static final int base_text_phone_permission_desc = 4151;
        public static final int base_text_phone_permission_title = 4152;
        public static final int base_text_phone_permission_to_setting_content = 4153;
        public static final int base_text_phone_permission_to_setting_title = 4154;
        public static final int base_text_refuse = 4155;
        public static final int base_text_storage_permission_desc = 4156;
        public static final int base_text_storage_permission_title = 4157;
        public static final int base_text_storage_permission_to_setting_content = 4158;
        public static final int base_text_storage_permission_to_setting_title = 4159;
        public static final int base_text_write_calendar_permission_desc = 4160;
        public static final int base_text_write_calendar_permission_title = 4161;
        public static final int base_text_write_calendar_permission_to_setting_content = 4162;
        public static final int base_text_write_calendar_permission_to_setting_title = 4163;
        public static final int base_tips = 4164;
        public static final int basepopup_error_decorview = 4165;
        public static final int basepopup_error_destroyed = 4166;
        public static final int basepopup_error_non_act_context = 4167;
        public static final int basepopup_error_thread = 4168;
        public static final int basepopup_has_been_shown = 4169;
        public static final int basepopup_host = 4170;
        public static final int basepopup_host_destroyed = 4171;
        public static final int basepopup_shown_successful = 4172;
        public static final int basepopup_window_not_prepare = 4173;
        public static final int basepopup_window_prepared = 4174;
        /**
         * These constants are constant expressions, so they can be used as switch case labels and
         * as annotation element values. Two equal case labels in one switch stop it compiling, so
         * every value here must stay unique, including against the style group below.
         */
        public static final int bottom_sheet_behavior = 4175;
        public static final int brvah_load_complete = 4176;
        public static final int brvah_load_end = 4177;
        public static final int brvah_load_failed = 4178;
        public static final int brvah_loading = 4179;
        public static final int camera = 4180;
        public static final int cancel_all_effect = 4181;
        public static final int cancel_beauty = 4182;
        public static final int cancel_sticker = 4183;
        public static final int cancel_virtual = 4184;
        public static final int cancel_virtual_bg = 4185;
        public static final int character_counter_content_description = 4186;
        public static final int character_counter_overflowed_content_description = 4187;
        public static final int character_counter_pattern = 4188;
        public static final int chip_text = 4189;
        public static final int clear_history = 4190;
        public static final int clear_success = 4191;
        public static final int clear_text_end_icon_content_description = 4192;
        public static final int client_rooms = 4193;
        public static final int client_third = 4194;
        public static final int client_web = 4195;
        public static final int cm_dialog_clipboard_permission_content = 4196;
        public static final int cm_dialog_clipboard_permission_ok = 4197;
        public static final int cm_dialog_clipboard_permission_title = 4198;
        public static final int common_problem = 4199;
        /**
         * The prefix here follows the same code-point order as the rest of the group. "ctsi_"
         * comes after "common_" because 't' sorts after 'o', which places this entry at 4010 + 190
         * = 4200.
         */
        public static final int ctsi_app_name = 4200;
        public static final int custom_define = 4201;
        public static final int data_parse_error = 4202;
        public static final int debug_switch_meeting_mode = 4203;
        public static final int default_filedownloader_notification_content = 4204;
        public static final int default_filedownloader_notification_title = 4205;
        public static final int error_icon_content_description = 4206;
        public static final int exception_message = 4207;
        public static final int exo_controls_cc_disabled_description = 4208;
        public static final int exo_controls_cc_enabled_description = 4209;
        public static final int exo_controls_custom_playback_speed = 4210;
        public static final int exo_controls_fastforward_description = 4211;
        public static final int exo_controls_fullscreen_enter_description = 4212;
        public static final int exo_controls_fullscreen_exit_description = 4213;
        public static final int exo_controls_hide = 4214;
        public static final int exo_controls_next_description = 4215;
        public static final int exo_controls_overflow_hide_description = 4216;
        public static final int exo_controls_overflow_show_description = 4217;
        public static final int exo_controls_pause_description = 4218;
        public static final int exo_controls_play_description = 4219;
        public static final int exo_controls_playback_speed = 4220;
        public static final int exo_controls_playback_speed_normal = 4221;
        public static final int exo_controls_previous_description = 4222;
        public static final int exo_controls_repeat_all_description = 4223;
        public static final int exo_controls_repeat_off_description = 4224;
        public static final int exo_controls_repeat_one_description = 4225;
        public static final int exo_controls_rewind_description = 4226;
        public static final int exo_controls_seek_bar_description = 4227;
        public static final int exo_controls_settings_description = 4228;
        public static final int exo_controls_show = 4229;
        public static final int exo_controls_shuffle_off_description = 4230;
        public static final int exo_controls_shuffle_on_description = 4231;
        public static final int exo_controls_stop_description = 4232;
        /**
         * The step of one runs through the whole exo_ block, 4208 to 4258, which is 51 consecutive
         * entries. Moving any one of them out of name order would break the position-to-value rule
         * for all entries that follow.
         */
        public static final int exo_controls_time_placeholder = 4233;
        public static final int exo_controls_vr_description = 4234;
        public static final int exo_download_completed = 4235;
        public static final int exo_download_description = 4236;
        public static final int exo_download_downloading = 4237;
        public static final int exo_download_failed = 4238;
        public static final int exo_download_notification_channel_name = 4239;
        public static final int exo_download_removing = 4240;
        public static final int exo_item_list = 4241;
        public static final int exo_track_bitrate = 4242;
        public static final int exo_track_mono = 4243;
        public static final int exo_track_resolution = 4244;
        public static final int exo_track_role_alternate = 4245;
        public static final int exo_track_role_closed_captions = 4246;
        public static final int exo_track_role_commentary = 4247;
        public static final int exo_track_role_supplementary = 4248;
        public static final int exo_track_selection_auto = 4249;
        public static final int exo_track_selection_none = 4250;
        public static final int exo_track_selection_title_audio = 4251;
        public static final int exo_track_selection_title_text = 4252;
        public static final int exo_track_selection_title_video = 4253;
        public static final int exo_track_stereo = 4254;
        public static final int exo_track_surround = 4255;
        public static final int exo_track_surround_5_point_1 = 4256;
        public static final int exo_track_surround_7_point_1 = 4257;
        public static final int exo_track_unknown = 4258;
        public static final int exposed_dropdown_menu_content_description = 4259;
        public static final int fab_transformation_scrim_behavior = 4260;
        public static final int fab_transformation_sheet_behavior = 4261;
        public static final int global_app_name = 4262;
        public static final int happend_time = 4263;
        public static final int head_photo = 4264;
        public static final int held_meeting = 4265;
        public static final int hide_bottom_view_on_scroll_behavior = 4266;
        public static final int i_know = 4267;
        public static final int icon_content_description = 4268;
        public static final int item_view_role_description = 4269;
        public static final int login_status_expired = 4270;
        public static final int main_text_waiting_desc = 4271;
        public static final int main_text_waiting_title = 4272;
        public static final int material_slider_range_end = 4273;
        public static final int material_slider_range_start = 4274;
        public static final int meet_accept = 4275;
        public static final int meet_add_contacts_exist = 4276;
        public static final int meet_add_contacts_failed = 4277;
        public static final int meet_add_contacts_success = 4278;
        public static final int meet_advance_appoint_layout_open = 4279;
        public static final int meet_advance_appoint_poll_layout_open = 4280;
        public static final int meet_advance_control_mode = 4281;
        public static final int meet_advance_layout_close = 4282;
        public static final int meet_advance_layout_open = 4283;
        public static final int meet_advance_poll_layout_close = 4284;
        public static final int meet_advance_poll_layout_open = 4285;
        public static final int meet_agree = 4286;
        public static final int meet_agree_open_audio = 4287;
        public static final int meet_agree_open_video = 4288;
        public static final int meet_all = 4289;
        public static final int meet_all_mute_confirm_prompt = 4290;
        public static final int meet_all_unmute_confirm_prompt = 4291;
        public static final int meet_allow = 4292;
        public static final int meet_allow_unmute_tips = 4293;
        public static final int meet_allow_unmute_tips_content = 4294;
        public static final int meet_already_hands_down = 4295;
        public static final int meet_already_hands_up_waiting_host = 4296;
        public static final int meet_already_host_hands_down = 4297;
        public static final int meet_annotation = 4298;
        public static final int meet_annotation_close = 4299;
        public static final int meet_annotation_max = 4300;
        public static final int meet_annotation_open = 4301;
        public static final int meet_apply_already_cancel = 4302;
        public static final int meet_apply_already_keep = 4303;
        public static final int meet_apply_already_tips = 4304;
        public static final int meet_apply_already_tips_content = 4305;
        public static final int meet_apply_speak = 4306;
        public static final int meet_audio = 4307;
        public static final int meet_audio_disabilities = 4308;
        public static final int meet_audio_disabilities_tips = 4309;
        public static final int meet_browser_permisson_camera_mic_defined = 4310;
        public static final int meet_browser_permisson_camera_mic_grant = 4311;
        public static final int meet_camara_not_found = 4312;
        public static final int meet_camera = 4313;
        /**
         * This is the last string id, 4314. A new entry with a name that sorts after this one
         * takes 4315. That value is still below the first style id, so the two groups cannot
         * collide.
         */
        public static final int meet_camera_close = 4314;
    }

    /**
     * Ids in this group run from 5599 to 5669, 71 entries, again one apart and in code-point order
     * of their names. This range does not overlap 4010 to 4314, so a value from one group never
     * equals a value from the other.
     */
    public static final class style {
        /**
         * This is the first style id. Its position is 0, so an entry's value is 5599 plus its
         * index. For example, Widget_MaterialComponents_Slider is entry 19 and gets 5599 + 19 =
         * 5618.
         */
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 5599;
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 5600;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 5601;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 5602;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 5603;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 5604;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 5605;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 5606;
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 5607;
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 5608;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 5609;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 5610;
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 5611;
        public static final int Widget_MaterialComponents_NavigationView = 5612;
        public static final int Widget_MaterialComponents_PopupMenu = 5613;
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 5614;
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5615;
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 5616;
        public static final int Widget_MaterialComponents_ShapeableImageView = 5617;
        public static final int Widget_MaterialComponents_Slider = 5618;
        public static final int Widget_MaterialComponents_Snackbar = 5619;
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 5620;
        public static final int Widget_MaterialComponents_Snackbar_TextView = 5621;
        public static final int Widget_MaterialComponents_TabLayout = 5622;
        public static final int Widget_MaterialComponents_TabLayout_Colored = 5623;
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 5624;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 5625;
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 5626;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 5627;
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 5628;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 5629;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 5630;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 5631;
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 5632;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 5633;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 5634;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 5635;
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 5636;
        /**
         * Widget_MaterialComponents_TextView comes after every TextInputLayout variant because 'V'
         * (0x56) sorts after 'I' (0x49) at the first differing character. That puts it at 5637.
         */
        public static final int Widget_MaterialComponents_TextView = 5637;
        public static final int Widget_MaterialComponents_Toolbar = 5638;
        public static final int Widget_MaterialComponents_Toolbar_Primary = 5639;
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5640;
        public static final int Widget_MaterialComponents_Toolbar_Surface = 5641;
        public static final int Widget_MaterialComponents_Tooltip = 5642;
        /**
         * This is the last name starting with an uppercase letter, at 5643. Every name starting
         * with a lowercase letter sorts after it, because 'W' (0x57) is below 'a' (0x61).
         */
        public static final int Widget_Support_CoordinatorLayout = 5643;
        /**
         * actionActivity is the first lowercase name and is entry 45, so its value is 5599 + 45 =
         * 5644. It sits after the Widget_ names because of the code-point order, not an
         * alphabetical order that ignores case.
         */
        public static final int actionActivity = 5644;
        public static final int activity_dialog_style = 5645;
        public static final int bottomSheetStyleWrapper = 5646;
        /**
         * A digit inside a name sorts by its character code too. "custom_dialog2" still follows
         * "bottomSheetStyleWrapper" at 5647 because 'c' comes after 'b', and the trailing digit
         * only matters against a name that shares the same prefix.
         */
        public static final int custom_dialog2 = 5647;
        public static final int dialog_anim_scale_style = 5648;
        public static final int login_commTipDialog = 5649;
        public static final int meet_bottom_dialog_item = 5650;
        public static final int meet_common_divider = 5651;
        public static final int meet_common_editText = 5652;
        public static final int meet_common_text = 5653;
        public static final int meet_custom_seekbar_style = 5654;
        public static final int meet_item_name_bottomContent = 5655;
        public static final int meet_mine_item_name = 5656;
        public static final int meet_mine_ll = 5657;
        public static final int meet_plist_tabtext = 5658;
        public static final int meet_search_hint = 5659;
        public static final int meet_volume_seekbar_style = 5660;
        public static final int mine_commTipDialog = 5661;
        public static final int mine_dialog_bottom = 5662;
        public static final int mine_dialog_bottom_animation = 5663;
        public static final int picker_view_scale_anim = 5664;
        public static final int picker_view_slide_anim = 5665;
        public static final int public_dialog_inout_anim = 5666;
        public static final int public_dialog_progress = 5667;
        public static final int public_dialog_prompt = 5668;
        /**
         * This is the last style id, 5669. The number of entries, 71, equals 5669 − 5599 + 1. A
         * count and an end value that disagree mean the step of one has been broken somewhere in
         * this group.
         */
        public static final int public_pop_anim_style = 5669;
    }
}
