package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * The R2 class groups resource identifier constants.
 * Its styleable class holds the styleable index constants for views and widgets.
 */
public final class R2 {
    /**
     * Every field here is a static final int set by a literal, so it is a compile-time constant.
     * That lets it serve as a switch case label or an annotation argument. It also means javac
     * copies the value into each class that reads it, so a changed value only reaches callers
     * after they are recompiled.
     */
    public static final class styleable {
    /**
     * Each name has the form <Styleable>_<attribute>. Values rise by one per declaration from
     * here; for example, 0x00001b38 is 6968 and the next is 6969. No two shown constants share a
     * value, and that must stay true, or two attributes would resolve to the same index.
     */
    public static final int RoundCornerImageView_right_bottom_radius=0x00001b38;
    public static final int RoundCornerImageView_right_top_radius=0x00001b39;
    public static final int ScrimInsetsFrameLayout_insetForeground=0x00001b3a;
    public static final int ScrollBar_sb_handlerColor=0x00001b3b;
    public static final int ScrollBar_sb_horizontal=0x00001b3c;
    public static final int ScrollBar_sb_indicatorColor=0x00001b3d;
    public static final int ScrollBar_sb_indicatorTextColor=0x00001b3e;
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop=0x00001b3f;
    /**
     * A name carrying android_ after the styleable prefix stands for an attribute in the android
     * namespace. An entry without it, such as SearchView_closeIcon, is declared in the app or
     * library namespace. Both forms can sit in one styleable, and the prefix must not be dropped
     * when matching them.
     */
    public static final int SearchView_android_focusable=0x00001b40;
    public static final int SearchView_android_imeOptions=0x00001b41;
    public static final int SearchView_android_inputType=0x00001b42;
    public static final int SearchView_android_maxWidth=0x00001b43;
    public static final int SearchView_closeIcon=0x00001b44;
    public static final int SearchView_commitIcon=0x00001b45;
    public static final int SearchView_defaultQueryHint=0x00001b46;
    public static final int SearchView_goIcon=0x00001b47;
    public static final int SearchView_iconifiedByDefault=0x00001b48;
    public static final int SearchView_layout=0x00001b49;
    public static final int SearchView_queryBackground=0x00001b4a;
    public static final int SearchView_queryHint=0x00001b4b;
    public static final int SearchView_searchHintIcon=0x00001b4c;
    public static final int SearchView_searchIcon=0x00001b4d;
    public static final int SearchView_submitBackground=0x00001b4e;
    public static final int SearchView_suggestionRowLayout=0x00001b4f;
    public static final int SearchView_voiceIcon=0x00001b50;
    /**
     * ShapeAppearance keeps one shared key plus one key per corner, both for cornerFamily and for
     * cornerSize. Each is a separate constant with its own value, so code handling one corner
     * needs the per-corner key, not the shared one.
     */
    public static final int ShapeAppearance_cornerFamily=0x00001b51;
    public static final int ShapeAppearance_cornerFamilyBottomLeft=0x00001b52;
    public static final int ShapeAppearance_cornerFamilyBottomRight=0x00001b53;
    public static final int ShapeAppearance_cornerFamilyTopLeft=0x00001b54;
    public static final int ShapeAppearance_cornerFamilyTopRight=0x00001b55;
    public static final int ShapeAppearance_cornerSize=0x00001b56;
    public static final int ShapeAppearance_cornerSizeBottomLeft=0x00001b57;
    public static final int ShapeAppearance_cornerSizeBottomRight=0x00001b58;
    public static final int ShapeAppearance_cornerSizeTopLeft=0x00001b59;
    public static final int ShapeAppearance_cornerSizeTopRight=0x00001b5a;
    public static final int ShapeableImageView_shapeAppearance=0x00001b5b;
    public static final int ShapeableImageView_shapeAppearanceOverlay=0x00001b5c;
    public static final int ShapeableImageView_strokeColor=0x00001b5d;
    public static final int ShapeableImageView_strokeWidth=0x00001b5e;
    /**
     * The Slider block runs from 0x00001b5f to 0x00001b70, which is 0x11 + 1 = 18 consecutive
     * entries, one for each Slider_ line. Adding or removing an entry in the middle would shift
     * every later value by one.
     */
    public static final int Slider_android_stepSize=0x00001b5f;
    public static final int Slider_android_value=0x00001b60;
    public static final int Slider_android_valueFrom=0x00001b61;
    public static final int Slider_android_valueTo=0x00001b62;
    public static final int Slider_haloColor=0x00001b63;
    public static final int Slider_haloRadius=0x00001b64;
    public static final int Slider_labelBehavior=0x00001b65;
    public static final int Slider_labelStyle=0x00001b66;
    public static final int Slider_thumbColor=0x00001b67;
    public static final int Slider_thumbElevation=0x00001b68;
    public static final int Slider_thumbRadius=0x00001b69;
    public static final int Slider_tickColor=0x00001b6a;
    public static final int Slider_tickColorActive=0x00001b6b;
    public static final int Slider_tickColorInactive=0x00001b6c;
    public static final int Slider_trackColor=0x00001b6d;
    public static final int Slider_trackColorActive=0x00001b6e;
    public static final int Slider_trackColorInactive=0x00001b6f;
    public static final int Slider_trackHeight=0x00001b70;
    public static final int Snackbar_snackbarButtonStyle=0x00001b71;
    public static final int Snackbar_snackbarStyle=0x00001b72;
    public static final int Snackbar_snackbarTextViewStyle=0x00001b73;
    public static final int SnackbarLayout_actionTextColorAlpha=0x00001b74;
    public static final int SnackbarLayout_android_maxWidth=0x00001b75;
    public static final int SnackbarLayout_animationMode=0x00001b76;
    public static final int SnackbarLayout_backgroundOverlayColorAlpha=0x00001b77;
    public static final int SnackbarLayout_backgroundTint=0x00001b78;
    public static final int SnackbarLayout_backgroundTintMode=0x00001b79;
    public static final int SnackbarLayout_elevation=0x00001b7a;
    public static final int SnackbarLayout_maxActionInlineWidth=0x00001b7b;
    public static final int Spinner_android_dropDownWidth=0x00001b7c;
    public static final int Spinner_android_entries=0x00001b7d;
    public static final int Spinner_android_popupBackground=0x00001b7e;
    public static final int Spinner_android_prompt=0x00001b7f;
    public static final int Spinner_popupTheme=0x00001b80;
    public static final int State_android_id=0x00001b81;
    public static final int State_constraints=0x00001b82;
    public static final int StateListDrawable_android_constantSize=0x00001b83;
    public static final int StateListDrawable_android_dither=0x00001b84;
    public static final int StateListDrawable_android_enterFadeDuration=0x00001b85;
    public static final int StateListDrawable_android_exitFadeDuration=0x00001b86;
    public static final int StateListDrawable_android_variablePadding=0x00001b87;
    public static final int StateListDrawable_android_visible=0x00001b88;
    public static final int StateListDrawableItem_android_drawable=0x00001b89;
    public static final int StateSet_defaultState=0x00001b8a;
    /**
     * StyledPlayerControlView and StyledPlayerView declare many attributes with the same suffix,
     * such as ad_marker_color, but with different values. For example, 0x00001b8b here and
     * 0x00001ba7 for the player view. A constant is only valid for the styleable named in its
     * prefix.
     */
    public static final int StyledPlayerControlView_ad_marker_color=0x00001b8b;
    public static final int StyledPlayerControlView_ad_marker_width=0x00001b8c;
    public static final int StyledPlayerControlView_animation_enabled=0x00001b8d;
    public static final int StyledPlayerControlView_bar_gravity=0x00001b8e;
    public static final int StyledPlayerControlView_bar_height=0x00001b8f;
    public static final int StyledPlayerControlView_buffered_color=0x00001b90;
    public static final int StyledPlayerControlView_controller_layout_id=0x00001b91;
    public static final int StyledPlayerControlView_fastforward_increment=0x00001b92;
    public static final int StyledPlayerControlView_played_ad_marker_color=0x00001b93;
    public static final int StyledPlayerControlView_played_color=0x00001b94;
    public static final int StyledPlayerControlView_repeat_toggle_modes=0x00001b95;
    public static final int StyledPlayerControlView_rewind_increment=0x00001b96;
    public static final int StyledPlayerControlView_scrubber_color=0x00001b97;
    public static final int StyledPlayerControlView_scrubber_disabled_size=0x00001b98;
    public static final int StyledPlayerControlView_scrubber_dragged_size=0x00001b99;
    public static final int StyledPlayerControlView_scrubber_drawable=0x00001b9a;
    public static final int StyledPlayerControlView_scrubber_enabled_size=0x00001b9b;
    public static final int StyledPlayerControlView_show_fastforward_button=0x00001b9c;
    public static final int StyledPlayerControlView_show_next_button=0x00001b9d;
    public static final int StyledPlayerControlView_show_previous_button=0x00001b9e;
    public static final int StyledPlayerControlView_show_rewind_button=0x00001b9f;
    public static final int StyledPlayerControlView_show_shuffle_button=0x00001ba0;
    public static final int StyledPlayerControlView_show_subtitle_button=0x00001ba1;
    public static final int StyledPlayerControlView_show_timeout=0x00001ba2;
    public static final int StyledPlayerControlView_show_vr_button=0x00001ba3;
    public static final int StyledPlayerControlView_time_bar_min_update_interval=0x00001ba4;
    public static final int StyledPlayerControlView_touch_target_height=0x00001ba5;
    public static final int StyledPlayerControlView_unplayed_color=0x00001ba6;
    /**
     * The player view keys run from 0x00001ba7 to 0x00001bcb. Some suffixes appear only in this
     * group and not in the control view group, such as auto_show, resize_mode and surface_type.
     */
    public static final int StyledPlayerView_ad_marker_color=0x00001ba7;
    public static final int StyledPlayerView_ad_marker_width=0x00001ba8;
    public static final int StyledPlayerView_animation_enabled=0x00001ba9;
    public static final int StyledPlayerView_auto_show=0x00001baa;
    public static final int StyledPlayerView_bar_gravity=0x00001bab;
    public static final int StyledPlayerView_bar_height=0x00001bac;
    public static final int StyledPlayerView_buffered_color=0x00001bad;
    public static final int StyledPlayerView_controller_layout_id=0x00001bae;
    public static final int StyledPlayerView_default_artwork=0x00001baf;
    public static final int StyledPlayerView_fastforward_increment=0x00001bb0;
    public static final int StyledPlayerView_hide_during_ads=0x00001bb1;
    public static final int StyledPlayerView_hide_on_touch=0x00001bb2;
    public static final int StyledPlayerView_keep_content_on_player_reset=0x00001bb3;
    public static final int StyledPlayerView_played_ad_marker_color=0x00001bb4;
    public static final int StyledPlayerView_played_color=0x00001bb5;
    public static final int StyledPlayerView_player_layout_id=0x00001bb6;
    public static final int StyledPlayerView_repeat_toggle_modes=0x00001bb7;
    public static final int StyledPlayerView_resize_mode=0x00001bb8;
    public static final int StyledPlayerView_rewind_increment=0x00001bb9;
    public static final int StyledPlayerView_scrubber_color=0x00001bba;
    public static final int StyledPlayerView_scrubber_disabled_size=0x00001bbb;
    public static final int StyledPlayerView_scrubber_dragged_size=0x00001bbc;
    public static final int StyledPlayerView_scrubber_drawable=0x00001bbd;
    public static final int StyledPlayerView_scrubber_enabled_size=0x00001bbe;
    public static final int StyledPlayerView_show_buffering=0x00001bbf;
    public static final int StyledPlayerView_show_shuffle_button=0x00001bc0;
    public static final int StyledPlayerView_show_subtitle_button=0x00001bc1;
    public static final int StyledPlayerView_show_timeout=0x00001bc2;
    public static final int StyledPlayerView_show_vr_button=0x00001bc3;
    public static final int StyledPlayerView_shutter_background_color=0x00001bc4;
    public static final int StyledPlayerView_surface_type=0x00001bc5;
    public static final int StyledPlayerView_time_bar_min_update_interval=0x00001bc6;
    public static final int StyledPlayerView_touch_target_height=0x00001bc7;
    public static final int StyledPlayerView_unplayed_color=0x00001bc8;
    public static final int StyledPlayerView_use_artwork=0x00001bc9;
    public static final int StyledPlayerView_use_controller=0x00001bca;
    public static final int StyledPlayerView_use_sensor_rotation=0x00001bcb;
    public static final int SwitchCompat_android_textOff=0x00001bcc;
    public static final int SwitchCompat_android_textOn=0x00001bcd;
    public static final int SwitchCompat_android_thumb=0x00001bce;
    public static final int SwitchCompat_showText=0x00001bcf;
    public static final int SwitchCompat_splitTrack=0x00001bd0;
    public static final int SwitchCompat_switchMinWidth=0x00001bd1;
    public static final int SwitchCompat_switchPadding=0x00001bd2;
    public static final int SwitchCompat_switchTextAppearance=0x00001bd3;
    public static final int SwitchCompat_thumbTextPadding=0x00001bd4;
    public static final int SwitchCompat_thumbTint=0x00001bd5;
    public static final int SwitchCompat_thumbTintMode=0x00001bd6;
    public static final int SwitchCompat_track=0x00001bd7;
    public static final int SwitchCompat_trackTint=0x00001bd8;
    public static final int SwitchCompat_trackTintMode=0x00001bd9;
    /**
     * SwitchMaterial has a single key here, right after the SwitchCompat block. It follows the
     * same name-then-value order as its neighbours.
     */
    public static final int SwitchMaterial_useMaterialThemeColors=0x00001bda;
    /**
     * SwitchView is a separate styleable from SwitchCompat and SwitchMaterial despite the similar
     * name. Its keys, for example SwitchView_isOpened, share no values with them.
     */
    public static final int SwitchView_barColor=0x00001bdb;
    public static final int SwitchView_bgColor=0x00001bdc;
    public static final int SwitchView_hasShadow=0x00001bdd;
    public static final int SwitchView_isOpened=0x00001bde;
    public static final int SwitchView_offColor=0x00001bdf;
    public static final int SwitchView_offColorDark=0x00001be0;
    public static final int SwitchView_primaryColor=0x00001be1;
    public static final int SwitchView_primaryColorDark=0x00001be2;
    public static final int SwitchView_ratioAspect=0x00001be3;
    public static final int SwitchView_shadowColor=0x00001be4;
    public static final int TabItem_android_icon=0x00001be5;
    public static final int TabItem_android_layout=0x00001be6;
    public static final int TabItem_android_text=0x00001be7;
    public static final int TabLayout_tabBackground=0x00001be8;
    public static final int TabLayout_tabContentStart=0x00001be9;
    public static final int TabLayout_tabGravity=0x00001bea;
    public static final int TabLayout_tabIconTint=0x00001beb;
    public static final int TabLayout_tabIconTintMode=0x00001bec;
    public static final int TabLayout_tabIndicator=0x00001bed;
    public static final int TabLayout_tabIndicatorAnimationDuration=0x00001bee;
    public static final int TabLayout_tabIndicatorColor=0x00001bef;
    public static final int TabLayout_tabIndicatorFullWidth=0x00001bf0;
    public static final int TabLayout_tabIndicatorGravity=0x00001bf1;
    public static final int TabLayout_tabIndicatorHeight=0x00001bf2;
    public static final int TabLayout_tabInlineLabel=0x00001bf3;
    public static final int TabLayout_tabMaxWidth=0x00001bf4;
    public static final int TabLayout_tabMinWidth=0x00001bf5;
    public static final int TabLayout_tabMode=0x00001bf6;
    public static final int TabLayout_tabPadding=0x00001bf7;
    public static final int TabLayout_tabPaddingBottom=0x00001bf8;
    public static final int TabLayout_tabPaddingEnd=0x00001bf9;
    public static final int TabLayout_tabPaddingStart=0x00001bfa;
    public static final int TabLayout_tabPaddingTop=0x00001bfb;
    public static final int TabLayout_tabRippleColor=0x00001bfc;
    public static final int TabLayout_tabSelectedTextColor=0x00001bfd;
    public static final int TabLayout_tabTextAppearance=0x00001bfe;
    public static final int TabLayout_tabTextColor=0x00001bff;
    /**
     * The value crosses from 0x00001bff to 0x00001c00 here. Nothing about the constant changes; it
     * is still one more than the previous entry.
     */
    public static final int TabLayout_tabUnboundedRipple=0x00001c00;
    public static final int TextAppearance_android_fontFamily=0x00001c01;
    public static final int TextAppearance_android_shadowColor=0x00001c02;
    public static final int TextAppearance_android_shadowDx=0x00001c03;
    public static final int TextAppearance_android_shadowDy=0x00001c04;
    public static final int TextAppearance_android_shadowRadius=0x00001c05;
    public static final int TextAppearance_android_textColor=0x00001c06;
    public static final int TextAppearance_android_textColorHint=0x00001c07;
    public static final int TextAppearance_android_textColorLink=0x00001c08;
    public static final int TextAppearance_android_textFontWeight=0x00001c09;
    public static final int TextAppearance_android_textSize=0x00001c0a;
    public static final int TextAppearance_android_textStyle=0x00001c0b;
    public static final int TextAppearance_android_typeface=0x00001c0c;
    public static final int TextAppearance_fontFamily=0x00001c0d;
    public static final int TextAppearance_fontVariationSettings=0x00001c0e;
    public static final int TextAppearance_textAllCaps=0x00001c0f;
    public static final int TextAppearance_textLocale=0x00001c10;
    public static final int TextInputEditText_textInputLayoutFocusedRectEnabled=0x00001c11;
    public static final int TextInputLayout_android_enabled=0x00001c12;
    public static final int TextInputLayout_android_hint=0x00001c13;
    public static final int TextInputLayout_android_textColorHint=0x00001c14;
    public static final int TextInputLayout_boxBackgroundColor=0x00001c15;
    public static final int TextInputLayout_boxBackgroundMode=0x00001c16;
    public static final int TextInputLayout_boxCollapsedPaddingTop=0x00001c17;
    public static final int TextInputLayout_boxCornerRadiusBottomEnd=0x00001c18;
    public static final int TextInputLayout_boxCornerRadiusBottomStart=0x00001c19;
    public static final int TextInputLayout_boxCornerRadiusTopEnd=0x00001c1a;
    public static final int TextInputLayout_boxCornerRadiusTopStart=0x00001c1b;
    public static final int TextInputLayout_boxStrokeColor=0x00001c1c;
    public static final int TextInputLayout_boxStrokeErrorColor=0x00001c1d;
    public static final int TextInputLayout_boxStrokeWidth=0x00001c1e;
    public static final int TextInputLayout_boxStrokeWidthFocused=0x00001c1f;
    public static final int TextInputLayout_counterEnabled=0x00001c20;
    public static final int TextInputLayout_counterMaxLength=0x00001c21;
    public static final int TextInputLayout_counterOverflowTextAppearance=0x00001c22;
    public static final int TextInputLayout_counterOverflowTextColor=0x00001c23;
    public static final int TextInputLayout_counterTextAppearance=0x00001c24;
    public static final int TextInputLayout_counterTextColor=0x00001c25;
    public static final int TextInputLayout_endIconCheckable=0x00001c26;
    public static final int TextInputLayout_endIconContentDescription=0x00001c27;
    public static final int TextInputLayout_endIconDrawable=0x00001c28;
    public static final int TextInputLayout_endIconMode=0x00001c29;
    public static final int TextInputLayout_endIconTint=0x00001c2a;
    public static final int TextInputLayout_endIconTintMode=0x00001c2b;
    public static final int TextInputLayout_errorContentDescription=0x00001c2c;
    public static final int TextInputLayout_errorEnabled=0x00001c2d;
    public static final int TextInputLayout_errorIconDrawable=0x00001c2e;
    public static final int TextInputLayout_errorIconTint=0x00001c2f;
    public static final int TextInputLayout_errorIconTintMode=0x00001c30;
    public static final int TextInputLayout_errorTextAppearance=0x00001c31;
    public static final int TextInputLayout_errorTextColor=0x00001c32;
    public static final int TextInputLayout_helperText=0x00001c33;
    public static final int TextInputLayout_helperTextEnabled=0x00001c34;
    public static final int TextInputLayout_helperTextTextAppearance=0x00001c35;
    public static final int TextInputLayout_helperTextTextColor=0x00001c36;
    public static final int TextInputLayout_hintAnimationEnabled=0x00001c37;
    public static final int TextInputLayout_hintEnabled=0x00001c38;
    public static final int TextInputLayout_hintTextAppearance=0x00001c39;
    public static final int TextInputLayout_hintTextColor=0x00001c3a;
    public static final int TextInputLayout_passwordToggleContentDescription=0x00001c3b;
    public static final int TextInputLayout_passwordToggleDrawable=0x00001c3c;
    public static final int TextInputLayout_passwordToggleEnabled=0x00001c3d;
    public static final int TextInputLayout_passwordToggleTint=0x00001c3e;
    public static final int TextInputLayout_passwordToggleTintMode=0x00001c3f;
    public static final int TextInputLayout_placeholderText=0x00001c40;
    public static final int TextInputLayout_placeholderTextAppearance=0x00001c41;
    public static final int TextInputLayout_placeholderTextColor=0x00001c42;
    public static final int TextInputLayout_prefixText=0x00001c43;
    public static final int TextInputLayout_prefixTextAppearance=0x00001c44;
    public static final int TextInputLayout_prefixTextColor=0x00001c45;
    public static final int TextInputLayout_shapeAppearance=0x00001c46;
    public static final int TextInputLayout_shapeAppearanceOverlay=0x00001c47;
    public static final int TextInputLayout_startIconCheckable=0x00001c48;
    public static final int TextInputLayout_startIconContentDescription=0x00001c49;
    public static final int TextInputLayout_startIconDrawable=0x00001c4a;
    public static final int TextInputLayout_startIconTint=0x00001c4b;
    public static final int TextInputLayout_startIconTintMode=0x00001c4c;
    public static final int TextInputLayout_suffixText=0x00001c4d;
    public static final int TextInputLayout_suffixTextAppearance=0x00001c4e;
    public static final int TextInputLayout_suffixTextColor=0x00001c4f;
    /**
     * These three keys are declared before the Theme_ block but carry higher values (0x00001cbc to
     * 0x00001cbe) than any Theme_ key shown, which starts at 0x00001c50. Declaration order and
     * value order differ here. Code must look constants up by name and must not rely on
     * neighbouring lines having neighbouring values.
     */
    public static final int ThemeEnforcement_android_textAppearance=0x00001cbc;
    public static final int ThemeEnforcement_enforceMaterialTheme=0x00001cbd;
    public static final int ThemeEnforcement_enforceTextAppearance=0x00001cbe;
    /**
     * The Theme_ sequence starts straight after TextInputLayout_suffixTextColor (0x00001c4f) and
     * counts up from 0x00001c50 in declaration order. It skips over the ThemeEnforcement entries
     * above it.
     */
    public static final int Theme_actionBarDivider=0x00001c50;
    public static final int Theme_actionBarItemBackground=0x00001c51;
    public static final int Theme_actionBarPopupTheme=0x00001c52;
    public static final int Theme_actionBarSize=0x00001c53;
    public static final int Theme_actionBarSplitStyle=0x00001c54;
    public static final int Theme_actionBarStyle=0x00001c55;
    public static final int Theme_actionBarTabBarStyle=0x00001c56;
    public static final int Theme_actionBarTabStyle=0x00001c57;
    public static final int Theme_actionBarTabTextStyle=0x00001c58;
    public static final int Theme_actionBarTheme=0x00001c59;
    public static final int Theme_actionBarWidgetTheme=0x00001c5a;
    public static final int Theme_actionButtonStyle=0x00001c5b;
    public static final int Theme_actionDropDownStyle=0x00001c5c;
    public static final int Theme_actionMenuTextAppearance=0x00001c5d;
    public static final int Theme_actionMenuTextColor=0x00001c5e;
    public static final int Theme_actionModeBackground=0x00001c5f;
    public static final int Theme_actionModeCloseButtonStyle=0x00001c60;
    public static final int Theme_actionModeCloseDrawable=0x00001c61;
    public static final int Theme_actionModeCopyDrawable=0x00001c62;
    public static final int Theme_actionModeCutDrawable=0x00001c63;
    public static final int Theme_actionModeFindDrawable=0x00001c64;
    public static final int Theme_actionModePasteDrawable=0x00001c65;
    public static final int Theme_actionModePopupWindowStyle=0x00001c66;
    public static final int Theme_actionModeSelectAllDrawable=0x00001c67;
    public static final int Theme_actionModeShareDrawable=0x00001c68;
    public static final int Theme_actionModeSplitBackground=0x00001c69;
    public static final int Theme_actionModeStyle=0x00001c6a;
    public static final int Theme_actionModeWebSearchDrawable=0x00001c6b;
    public static final int Theme_actionOverflowButtonStyle=0x00001c6c;
    public static final int Theme_actionOverflowMenuStyle=0x00001c6d;
    public static final int Theme_activityChooserViewStyle=0x00001c6e;
    public static final int Theme_alertDialogButtonGroupStyle=0x00001c6f;
    public static final int Theme_alertDialogCenterButtons=0x00001c70;
    public static final int Theme_alertDialogStyle=0x00001c71;
    public static final int Theme_alertDialogTheme=0x00001c72;
    /**
     * The two android_ keys in Theme sort among the app-namespace keys by name, not in a group of
     * their own. Their values follow the same one-step sequence as the lines around them.
     */
    public static final int Theme_android_windowAnimationStyle=0x00001c73;
    public static final int Theme_android_windowIsFloating=0x00001c74;
    public static final int Theme_autoCompleteTextViewStyle=0x00001c75;
    public static final int Theme_borderlessButtonStyle=0x00001c76;
    public static final int Theme_buttonBarButtonStyle=0x00001c77;
    public static final int Theme_buttonBarNegativeButtonStyle=0x00001c78;
    public static final int Theme_buttonBarNeutralButtonStyle=0x00001c79;
    public static final int Theme_buttonBarPositiveButtonStyle=0x00001c7a;
    public static final int Theme_buttonBarStyle=0x00001c7b;
    public static final int Theme_buttonStyle=0x00001c7c;
    public static final int Theme_buttonStyleSmall=0x00001c7d;
    public static final int Theme_checkboxStyle=0x00001c7e;
    public static final int Theme_checkedTextViewStyle=0x00001c7f;
    public static final int Theme_colorAccent=0x00001c80;
    public static final int Theme_colorButtonNormal=0x00001c81;
    public static final int Theme_colorControlActivated=0x00001c82;
    public static final int Theme_colorControlHighlight=0x00001c83;
    public static final int Theme_colorControlNormal=0x00001c84;
    public static final int Theme_colorPrimary=0x00001c85;
    public static final int Theme_colorPrimaryDark=0x00001c86;
    public static final int Theme_colorSwitchThumbNormal=0x00001c87;
    public static final int Theme_controlBackground=0x00001c88;
    public static final int Theme_dialogPreferredPadding=0x00001c89;
    public static final int Theme_dialogTheme=0x00001c8a;
    public static final int Theme_dividerHorizontal=0x00001c8b;
    public static final int Theme_dividerVertical=0x00001c8c;
    public static final int Theme_dropDownListViewStyle=0x00001c8d;
    public static final int Theme_dropdownListPreferredItemHeight=0x00001c8e;
    public static final int Theme_editTextBackground=0x00001c8f;
    public static final int Theme_editTextColor=0x00001c90;
    public static final int Theme_editTextStyle=0x00001c91;
    public static final int Theme_homeAsUpIndicator=0x00001c92;
  };
};
