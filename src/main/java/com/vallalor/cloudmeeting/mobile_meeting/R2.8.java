package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Every member is a static final int with a literal initializer, which makes it a compile-time
 * constant. Java allows such constants in annotation elements and switch case labels. The compiler
 * also copies the value into each class that reads it. So changing a number here only reaches
 * other classes once they are recompiled as well.
 */
public final class R2 {
    /**
     * Every value is unique, and together they run from 2767 to 3265 without a gap: 3265 − 2767 +
     * 1 = 499 entries. Uniqueness matters wherever several of these ids meet in one place. For
     * example, two equal values as case labels in the same switch are a compile error.
     */
    public static final class id {
        /**
         * This entry is out of alphabetical order, but its value is not. 2936 fills the slot
         * between dataBinding (2935) and day (2937), so the run stays gap-free. If this line is
         * moved or renumbered, the value must stay distinct from every other entry in this class.
         */
        public static final int date_picker_actions    = 2936;

        /**
         * Names are ordered by character code, not case-insensitively. Upper-case names such as
         * BaseQuickAdapter_* through TOP_START (2767 to 2776) therefore come before every
         * lower-case name, which starts at accelerate (2777).
         */
        public static final int BaseQuickAdapter_databinding_support        = 2767;

        public static final int BaseQuickAdapter_dragging_support        = 2768;

        public static final int BaseQuickAdapter_swiping_support        = 2769;

        public static final int BaseQuickAdapter_viewholder_support        = 2770;

        public static final int NO_DEBUG        = 2771;

        public static final int SHOW_ALL        = 2772;

        public static final int SHOW_PATH        = 2773;

        public static final int SHOW_PROGRESS        = 2774;

        public static final int TOP_END        = 2775;

        public static final int TOP_START        = 2776;

        public static final int accelerate        = 2777;

        public static final int accessibility_action_clickable_span        = 2778;

        /**
         * Start of the accessibility_custom_action series, which covers suffixes 0 to 31 (32
         * entries) from 2779 to 2810.
         */
        public static final int accessibility_custom_action_0        = 2779;

        public static final int accessibility_custom_action_1        = 2780;

        /**
         * Suffixes sort as text, not as numbers. After _1 (2780) come _10 through _19 (2781 to
         * 2790), then _2 (2791), then _20 onward. So the value minus 2779 equals the suffix only
         * for _0 and _1. Code must not derive one of these ids from its index with arithmetic.
         */
        public static final int accessibility_custom_action_10        = 2781;

        public static final int accessibility_custom_action_11        = 2782;

        public static final int accessibility_custom_action_12        = 2783;

        public static final int accessibility_custom_action_13        = 2784;

        public static final int accessibility_custom_action_14        = 2785;

        public static final int accessibility_custom_action_15        = 2786;

        public static final int accessibility_custom_action_16        = 2787;

        public static final int accessibility_custom_action_17        = 2788;

        public static final int accessibility_custom_action_18        = 2789;

        public static final int accessibility_custom_action_19        = 2790;

        /**
         * Here _2 is 2791, twelve above _0 (2779), because _10 through _19 sort between _1 and _2.
         * The same holds for _3 (2802) and later single-digit suffixes, which land after their
         * two-digit siblings.
         */
        public static final int accessibility_custom_action_2        = 2791;

        public static final int accessibility_custom_action_20        = 2792;

        public static final int accessibility_custom_action_21        = 2793;

        public static final int accessibility_custom_action_22        = 2794;

        public static final int accessibility_custom_action_23        = 2795;

        public static final int accessibility_custom_action_24        = 2796;

        public static final int accessibility_custom_action_25        = 2797;

        public static final int accessibility_custom_action_26        = 2798;

        public static final int accessibility_custom_action_27        = 2799;

        public static final int accessibility_custom_action_28        = 2800;

        public static final int accessibility_custom_action_29        = 2801;

        public static final int accessibility_custom_action_3        = 2802;

        public static final int accessibility_custom_action_30        = 2803;

        public static final int accessibility_custom_action_31        = 2804;

        public static final int accessibility_custom_action_4        = 2805;

        public static final int accessibility_custom_action_5        = 2806;

        public static final int accessibility_custom_action_6        = 2807;

        public static final int accessibility_custom_action_7        = 2808;

        public static final int accessibility_custom_action_8        = 2809;

        public static final int accessibility_custom_action_9        = 2810;

        public static final int action0        = 2811;

        public static final int action_bar        = 2812;

        public static final int action_bar_activity_content        = 2813;

        public static final int action_bar_container        = 2814;

        public static final int action_bar_root        = 2815;

        public static final int action_bar_spinner        = 2816;

        public static final int action_bar_subtitle        = 2817;

        public static final int action_bar_title        = 2818;

        public static final int action_container        = 2819;

        public static final int action_context_bar        = 2820;

        public static final int action_divider        = 2821;

        public static final int action_image        = 2822;

        public static final int action_menu_divider        = 2823;

        public static final int action_menu_presenter        = 2824;

        public static final int action_mode_bar        = 2825;

        public static final int action_mode_bar_stub        = 2826;

        public static final int action_mode_close_button        = 2827;

        public static final int action_text        = 2828;

        public static final int actions        = 2829;

        public static final int activity_chooser_view_content        = 2830;

        public static final int add        = 2831;

        public static final int agentweb_webview_id        = 2832;

        public static final int alertTitle        = 2833;

        public static final int aligned        = 2834;

        public static final int always        = 2835;

        public static final int animateToEnd        = 2836;

        public static final int animateToStart        = 2837;

        public static final int apply_beauty        = 2838;

        public static final int apply_blur        = 2839;

        public static final int apply_matting_bg        = 2840;

        public static final int apply_speak_line        = 2841;

        public static final int apply_sticker        = 2842;

        public static final int asConfigured        = 2843;

        public static final int async        = 2844;

        public static final int audio_focus        = 2845;

        public static final int auto        = 2846;

        public static final int autoComplete        = 2847;

        public static final int autoCompleteToEnd        = 2848;

        public static final int autoCompleteToStart        = 2849;

        public static final int auto_focus        = 2850;

        public static final int back_img_in        = 2851;

        public static final int back_layout        = 2852;

        public static final int back_layout_landscape        = 2853;

        public static final int base_popup_content_root        = 2854;

        public static final int baseline        = 2855;

        public static final int beauty_seek_bar        = 2856;

        public static final int beginning        = 2857;

        public static final int blocking        = 2858;

        public static final int bottom        = 2859;

        public static final int bounce        = 2860;

        public static final int bt_copy        = 2861;

        public static final int bt_mail        = 2862;

        public static final int bt_ok        = 2863;

        public static final int bt_qr_code        = 2864;

        public static final int bt_save        = 2865;

        public static final int bt_sms        = 2866;

        public static final int bt_wechat        = 2867;

        public static final int btm_bar        = 2868;

        public static final int btnCancel        = 2869;

        public static final int btnSubmit        = 2870;

        public static final int btn_annotation        = 2871;

        public static final int btn_annotation_line        = 2872;

        public static final int btn_apply_speak        = 2873;

        public static final int btn_audio_disabilities        = 2874;

        public static final int btn_back        = 2875;

        public static final int btn_cancel        = 2876;

        public static final int btn_center_copy        = 2877;

        public static final int btn_chat        = 2878;

        public static final int btn_close_share        = 2879;

        public static final int btn_meeting_details        = 2880;

        public static final int btn_more        = 2881;

        public static final int btn_netinfo        = 2882;

        public static final int btn_ok        = 2883;

        public static final int btn_pack_up_whiteboard        = 2884;

        public static final int btn_problem_feedback        = 2885;

        public static final int btn_revocation        = 2886;

        public static final int btn_rl_pop        = 2887;

        public static final int btn_set        = 2888;

        public static final int btn_sw_waiting_room        = 2889;

        public static final int btn_vote        = 2890;

        public static final int btn_whiteboard_reform        = 2891;

        public static final int buttonPanel        = 2892;

        /**
         * From here on, the spacing before the equals sign changes. Only the text layout differs,
         * and the values keep rising by one per entry.
         */
        public static final int cancel_action = 2893;

        public static final int cancel_all_effect = 2894;

        public static final int cancel_beauty = 2895;

        public static final int cancel_blur = 2896;

        public static final int cancel_button = 2897;

        public static final int cancel_matting_bg = 2898;

        public static final int cancel_sticker = 2899;

        public static final int center = 2900;

        public static final int chain = 2901;

        public static final int char_count = 2902;

        public static final int checkbox = 2903;

        public static final int checked = 2904;

        public static final int chip = 2905;

        /**
         * chip1 to chip3 take 2906 to 2908, directly after chip (2905). chip_group (2909) follows
         * them because '_' sorts after the digits.
         */
        public static final int chip1 = 2906;

        public static final int chip2 = 2907;

        public static final int chip3 = 2908;

        public static final int chip_group = 2909;

        public static final int chronometer = 2910;

        public static final int circle = 2911;

        public static final int cl_bottom = 2912;

        public static final int cl_item = 2913;

        public static final int cl_root = 2914;

        public static final int cl_waiting_room = 2915;

        public static final int clear_text = 2916;

        public static final int close_entrance = 2917;

        public static final int cm_api_url = 2918;

        public static final int cm_static_url = 2919;

        public static final int collapseActionView = 2920;

        public static final int comet = 2921;

        public static final int confirm_button = 2922;

        public static final int container = 2923;

        public static final int content = 2924;

        public static final int contentPanel = 2925;

        public static final int content_container = 2926;

        public static final int content_text_view = 2927;

        public static final int coordinator = 2928;

        public static final int cos = 2929;

        public static final int count_down_container = 2930;

        public static final int count_down_func_container = 2931;

        public static final int custom = 2932;

        public static final int customPanel = 2933;

        public static final int cut = 2934;

        /**
         * The next value, 2937, skips 2936 because date_picker_actions at the top of this class
         * holds it.
         */
        public static final int dataBinding = 2935;

        public static final int day = 2937;

        public static final int decelerate = 2938;

        public static final int decelerateAndComplete = 2939;

        public static final int decor_content_parent = 2940;

        public static final int default_activity_button = 2941;

        public static final int deltaRelative = 2942;

        public static final int desc_meeting_waiting_room = 2943;

        public static final int design_bottom_sheet = 2944;

        public static final int design_menu_item_action_area = 2945;

        public static final int design_menu_item_action_area_stub = 2946;

        public static final int design_menu_item_text = 2947;

        public static final int design_navigation_view = 2948;

        public static final int dialog_button = 2949;

        public static final int dialog_sure_btn = 2950;

        public static final int dialog_tilte = 2951;

        public static final int disableHome = 2952;

        public static final int divider_line = 2953;

        public static final int dragDown = 2954;

        public static final int dragEnd = 2955;

        public static final int dragLeft = 2956;

        public static final int dragRight = 2957;

        public static final int dragStart = 2958;

        public static final int dragUp = 2959;

        public static final int dropdown_menu = 2960;

        public static final int easeIn = 2961;

        public static final int easeInOut = 2962;

        public static final int easeOut = 2963;

        public static final int edit_query = 2964;

        public static final int end = 2965;

        public static final int end_padder = 2966;

        public static final int et_chat_input = 2967;

        public static final int et_input = 2968;

        public static final int et_search = 2969;

        public static final int ev_collec = 2970;

        public static final int exo_ad_overlay = 2971;

        public static final int exo_artwork = 2972;

        public static final int exo_audio_track = 2973;

        public static final int exo_basic_controls = 2974;

        public static final int exo_bottom_bar = 2975;

        public static final int exo_buffering = 2976;

        public static final int exo_center_controls = 2977;

        public static final int exo_check = 2978;

        public static final int exo_content_frame = 2979;

        public static final int exo_controller = 2980;

        public static final int exo_controller_placeholder = 2981;

        public static final int exo_controls_background = 2982;

        public static final int exo_duration = 2983;

        public static final int exo_error_message = 2984;

        public static final int exo_extra_controls = 2985;

        public static final int exo_extra_controls_scroll_view = 2986;

        public static final int exo_ffwd = 2987;

        public static final int exo_ffwd_with_amount = 2988;

        public static final int exo_fullscreen = 2989;

        public static final int exo_icon = 2990;

        public static final int exo_main_text = 2991;

        public static final int exo_minimal_controls = 2992;

        public static final int exo_minimal_fullscreen = 2993;

        public static final int exo_next = 2994;

        public static final int exo_overflow_hide = 2995;

        public static final int exo_overflow_show = 2996;

        public static final int exo_overlay = 2997;

        public static final int exo_pause = 2998;

        public static final int exo_play = 2999;

        public static final int exo_play_pause = 3000;

        public static final int exo_playback_speed = 3001;

        public static final int exo_position = 3002;

        public static final int exo_prev = 3003;

        public static final int exo_progress = 3004;

        public static final int exo_progress_placeholder = 3005;

        public static final int exo_repeat_toggle = 3006;

        public static final int exo_rew = 3007;

        public static final int exo_rew_with_amount = 3008;

        public static final int exo_settings = 3009;

        public static final int exo_settings_listview = 3010;

        public static final int exo_shuffle = 3011;

        public static final int exo_shutter = 3012;

        public static final int exo_sub_text = 3013;

        public static final int exo_subtitle = 3014;

        public static final int exo_subtitles = 3015;

        public static final int exo_text = 3016;

        public static final int exo_time = 3017;

        public static final int exo_track_selection_view = 3018;

        public static final int exo_vr = 3019;

        public static final int expand_activities_button = 3020;

        public static final int expanded_menu = 3021;

        public static final int fade = 3022;

        public static final int feedbackLine = 3023;

        public static final int fill = 3024;

        public static final int filled = 3025;

        public static final int fit = 3026;

        public static final int fixed = 3027;

        public static final int fixed_height = 3028;

        public static final int fixed_width = 3029;

        public static final int fl_container = 3030;

        public static final int fl_invite = 3031;

        public static final int fl_root = 3032;

        public static final int fl_title = 3033;

        public static final int flash_light_layout = 3034;

        public static final int flash_light_ll = 3035;

        public static final int flash_light_text = 3036;

        public static final int flip = 3037;

        public static final int floating = 3038;

        public static final int fmLoading = 3039;

        public static final int fm_container = 3040;

        public static final int fm_rtc = 3041;

        public static final int focus_member = 3042;

        public static final int footView = 3043;

        public static final int forever = 3044;

        public static final int fragment_container_view_tag = 3045;

        public static final int gallery_Layout = 3046;

        /**
         * The capital L in gallery_Layout and gallery_Layout_landscape does not move them out of
         * place. They are compared from the first character on, and 'a' in "gallery" already puts
         * them before ghost_view.
         */
        public static final int gallery_Layout_landscape = 3047;

        public static final int ghost_view = 3048;

        public static final int ghost_view_holder = 3049;

        public static final int glide_custom_view_target_tag = 3050;

        public static final int glview = 3051;

        public static final int gone = 3052;

        public static final int gr_graph_check = 3053;

        /**
         * graph_color_rb_1 to _9 run from 3054 to 3062 in step with their suffix. That works only
         * while suffixes stay single-digit. A tenth entry would sort right after _1, as the
         * accessibility_custom_action series shows.
         */
        public static final int graph_color_rb_1 = 3054;

        public static final int graph_color_rb_2 = 3055;

        public static final int graph_color_rb_3 = 3056;

        public static final int graph_color_rb_4 = 3057;

        public static final int graph_color_rb_5 = 3058;

        public static final int graph_color_rb_6 = 3059;

        public static final int graph_color_rb_7 = 3060;

        public static final int graph_color_rb_8 = 3061;

        public static final int graph_color_rb_9 = 3062;

        /**
         * graph_rb_1 to _7 run from 3063 to 3069, directly after the graph_color_rb series. Here
         * the suffix equals the value minus 3062.
         */
        public static final int graph_rb_1 = 3063;

        public static final int graph_rb_2 = 3064;

        public static final int graph_rb_3 = 3065;

        public static final int graph_rb_4 = 3066;

        public static final int graph_rb_5 = 3067;

        public static final int graph_rb_6 = 3068;

        public static final int graph_rb_7 = 3069;

        public static final int grid = 3070;

        public static final int group_divider = 3071;

        public static final int group_layout = 3072;

        public static final int guideline_btm = 3073;

        public static final int guideline_top = 3074;

        public static final int height = 3075;

        public static final int home = 3076;

        public static final int homeAsUp = 3077;

        public static final int honorRequest = 3078;

        public static final int horizontal = 3079;

        public static final int hour = 3080;

        public static final int icon = 3081;

        public static final int icon_group = 3082;

        public static final int id_tag_autolayout_margin = 3083;

        public static final int id_tag_autolayout_padding = 3084;

        public static final int id_tag_autolayout_size = 3085;

        public static final int ifRoom = 3086;

        public static final int ignore = 3087;

        public static final int ignoreRequest = 3088;

        public static final int im_right = 3089;

        public static final int image = 3090;

        public static final int img_btn = 3091;

        public static final int img_check = 3092;

        public static final int img_play = 3093;

        public static final int img_thubnail = 3094;

        public static final int immersion_fits_layout_overlap = 3095;

        public static final int immersion_navigation_bar_view = 3096;

        public static final int immersion_status_bar_view = 3097;

        public static final int info = 3098;

        public static final int inner_border = 3099;

        public static final int invisible = 3100;

        public static final int italic = 3101;

        /**
         * item1 to item4 take 3102 to 3105 in suffix order.
         */
        public static final int item1 = 3102;

        public static final int item2 = 3103;

        public static final int item3 = 3104;

        public static final int item4 = 3105;

        public static final int item_touch_helper_previous_elevation = 3106;

        public static final int iv = 3107;

        public static final int ivFlash = 3108;

        public static final int ivScan = 3109;

        public static final int iv_allow_free = 3110;

        public static final int iv_allow_private_host = 3111;

        public static final int iv_allow_public = 3112;

        public static final int iv_apply = 3113;

        public static final int iv_audio = 3114;

        public static final int iv_audio_self = 3115;

        public static final int iv_camera = 3116;

        public static final int iv_camera_not_found = 3117;

        public static final int iv_camera_switch = 3118;

        public static final int iv_chat_object = 3119;

        public static final int iv_check = 3120;

        public static final int iv_clear = 3121;

        public static final int iv_copy = 3122;

        public static final int iv_count_down_func = 3123;

        public static final int iv_delete = 3124;

        public static final int iv_disallow_participants = 3125;

        public static final int iv_edit = 3126;

        public static final int iv_focus = 3127;

        public static final int iv_loading = 3128;

        public static final int iv_meeting_safe = 3129;

        public static final int iv_member_red_spot = 3130;

        public static final int iv_more = 3131;

        public static final int iv_no_active_user = 3132;

        public static final int iv_plist = 3133;

        public static final int iv_quick_mic = 3134;

        public static final int iv_search = 3135;

        public static final int iv_send = 3136;

        public static final int iv_share = 3137;

        public static final int iv_share_screen = 3138;

        public static final int iv_share_screen_pause = 3139;

        public static final int iv_signal = 3140;

        public static final int iv_signal_level = 3141;

        public static final int iv_small_more = 3142;

        public static final int iv_speaker_close = 3143;

        public static final int iv_speaker_status = 3144;

        public static final int jumpToEnd = 3145;

        public static final int jumpToStart = 3146;

        public static final int labeled = 3147;

        public static final int largeLabel = 3148;

        public static final int layout = 3149;

        public static final int layout_waiting_room = 3150;

        public static final int left = 3151;

        public static final int left_focus_member = 3152;

        public static final int left_to_right = 3153;

        public static final int line = 3154;

        public static final int line1 = 3155;

        public static final int line3 = 3156;

        public static final int line_close_share = 3157;

        public static final int line_divider = 3158;

        public static final int line_horizontal = 3159;

        public static final int line_meeting_details = 3160;

        public static final int line_netinfo = 3161;

        public static final int line_vertical = 3162;

        public static final int line_vertical_divier = 3163;

        /**
         * line_width_color_rb_1 to _9 run from 3164 to 3172. The value minus 3163 equals the
         * suffix, under the same single-digit rule as the graph series.
         */
        public static final int line_width_color_rb_1 = 3164;

        public static final int line_width_color_rb_2 = 3165;

        public static final int line_width_color_rb_3 = 3166;

        public static final int line_width_color_rb_4 = 3167;

        public static final int line_width_color_rb_5 = 3168;

        public static final int line_width_color_rb_6 = 3169;

        public static final int line_width_color_rb_7 = 3170;

        public static final int line_width_color_rb_8 = 3171;

        public static final int line_width_color_rb_9 = 3172;

        public static final int linear = 3173;

        public static final int listMode = 3174;

        public static final int list_item = 3175;

        public static final int ll = 3176;

        public static final int ll_allow_free = 3177;

        public static final int ll_allow_private_host = 3178;

        public static final int ll_allow_public = 3179;

        public static final int ll_audio = 3180;

        public static final int ll_bottom_buttons = 3181;

        public static final int ll_camera = 3182;

        public static final int ll_camera_not_found = 3183;

        public static final int ll_chat_object = 3184;

        public static final int ll_chat_panel = 3185;

        public static final int ll_content = 3186;

        public static final int ll_disallow_participants = 3187;

        public static final int ll_item = 3188;

        public static final int ll_list = 3189;

        public static final int ll_more = 3190;

        public static final int ll_netinfo = 3191;

        public static final int ll_no_user = 3192;

        public static final int ll_plist = 3193;

        public static final int ll_record_pause = 3194;

        public static final int ll_record_resume = 3195;

        public static final int ll_record_stop = 3196;

        public static final int ll_root = 3197;

        public static final int ll_share = 3198;

        public static final int ll_share_screen_pause = 3199;

        public static final int ll_stroke_line_width = 3200;

        public static final int ll_stroke_txt = 3201;

        public static final int ll_title = 3202;

        public static final int ll_top = 3203;

        public static final int ll_video_dpi = 3204;

        public static final int ll_video_rate = 3205;

        public static final int ll_whiteboard_color_graph_check = 3206;

        public static final int ll_whiteboard_color_line_width_check = 3207;

        public static final int ll_whiteboard_color_word_size_check = 3208;

        public static final int load_more_load_complete_view = 3209;

        public static final int load_more_load_end_view = 3210;

        public static final int load_more_load_fail_view = 3211;

        public static final int load_more_loading_view = 3212;

        public static final int loading_progress = 3213;

        public static final int loading_progress_bar = 3214;

        public static final int loading_text = 3215;

        public static final int lv_menbers = 3216;

        public static final int mainframe_error_container_id = 3217;

        public static final int mainframe_error_viewsub_id = 3218;

        public static final int margin = 3219;

        public static final int marginBottom = 3220;

        public static final int marginLeft = 3221;

        public static final int marginRight = 3222;

        public static final int marginTop = 3223;

        public static final int marquee_view = 3224;

        public static final int masked = 3225;

        public static final int maxHeight = 3226;

        public static final int maxWidth = 3227;

        public static final int media_actions = 3228;

        public static final int media_controller_compat_view_tag = 3229;

        public static final int meet_bt_confirm_cancel = 3230;

        public static final int meet_bt_confirm_ok = 3231;

        public static final int meet_bt_participants_invite = 3232;

        public static final int meet_bt_participants_invite_member = 3233;

        public static final int meet_bt_participants_muteall = 3234;

        public static final int meet_bt_participants_refuse_all = 3235;

        public static final int meet_bt_participants_unmuteall = 3236;

        public static final int meet_bt_participants_waiting_agree = 3237;

        public static final int meet_bt_participants_waiting_remove = 3238;

        public static final int meet_bt_rename_cancel = 3239;

        public static final int meet_bt_rename_ok = 3240;

        public static final int meet_cb_confirm = 3241;

        public static final int meet_cl_pl_set_title = 3242;

        public static final int meet_cl_pl_title = 3243;

        public static final int meet_cv_participants_bg1 = 3244;

        public static final int meet_et_participants_search = 3245;

        public static final int meet_et_rename_input = 3246;

        public static final int meet_invite_arrow = 3247;

        public static final int meet_invite_line = 3248;

        public static final int meet_invite_value = 3249;

        public static final int meet_iv_close = 3250;

        public static final int meet_iv_item_plist_control = 3251;

        public static final int meet_iv_part_item_camera = 3252;

        public static final int meet_iv_part_item_handsup = 3253;

        public static final int meet_iv_part_item_mic = 3254;

        public static final int meet_iv_participants_bg2 = 3255;

        public static final int meet_iv_participants_close = 3256;

        public static final int meet_iv_participants_search = 3257;

        public static final int meet_iv_participants_search_delete = 3258;

        public static final int meet_iv_participants_set = 3259;

        public static final int meet_iv_plist_control_close = 3260;

        public static final int meet_iv_plist_set_back = 3261;

        public static final int meet_iv_set = 3262;

        public static final int meet_iv_set_bg1 = 3263;

        public static final int meet_iv_set_bg2 = 3264;

        /**
         * This is the highest value in the class. Everything above it, from 2767 upward, is
         * already taken.
         */
        public static final int meet_iv_set_bg3 = 3265;

    }
}
