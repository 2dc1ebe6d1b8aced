package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Every field is a compile-time constant, so the Java compiler copies its value into each class
 * that reads it. A changed value reaches those classes only when they are recompiled. The fields
 * can also serve as switch case labels and annotation arguments, which a non-final or computed
 * field could not.
 */
public final class R2 {
   /**
    * The values in this holder form one unbroken run from 6629 to 6967, and no value appears
    * twice. A switch that uses several of these as case labels depends on that: two equal labels
    * would not compile.
    */
   public static final class styleable {
      /**
       * Within each prefix group the numbers follow the alphabetical order of the full names, not
       * the order of declaration. The Layout_ group runs from 6629 here to Layout_minWidth at
       * 6657.
       */
      public static final int Layout_layout_constraintLeft_toLeftOf = 6629;
      public static final int Layout_layout_constraintLeft_toRightOf = 6630;
      public static final int Layout_layout_constraintRight_creator = 6631;
      public static final int Layout_layout_constraintRight_toLeftOf = 6632;
      public static final int Layout_layout_constraintRight_toRightOf = 6633;
      public static final int Layout_layout_constraintStart_toEndOf = 6634;
      public static final int Layout_layout_constraintStart_toStartOf = 6635;
      public static final int Layout_layout_constraintTop_creator = 6636;
      public static final int Layout_layout_constraintTop_toBottomOf = 6637;
      public static final int Layout_layout_constraintTop_toTopOf = 6638;
      public static final int Layout_layout_constraintVertical_bias = 6639;
      public static final int Layout_layout_constraintVertical_chainStyle = 6640;
      public static final int Layout_layout_constraintVertical_weight = 6641;
      public static final int Layout_layout_constraintWidth_default = 6642;
      public static final int Layout_layout_constraintWidth_max = 6643;
      public static final int Layout_layout_constraintWidth_min = 6644;
      public static final int Layout_layout_constraintWidth_percent = 6645;
      public static final int Layout_layout_editor_absoluteX = 6646;
      public static final int Layout_layout_editor_absoluteY = 6647;
      public static final int Layout_layout_goneMarginBottom = 6648;
      public static final int Layout_layout_goneMarginEnd = 6649;
      public static final int Layout_layout_goneMarginLeft = 6650;
      public static final int Layout_layout_goneMarginRight = 6651;
      public static final int Layout_layout_goneMarginStart = 6652;
      public static final int Layout_layout_goneMarginTop = 6653;
      public static final int Layout_maxHeight = 6654;
      public static final int Layout_maxWidth = 6655;
      public static final int Layout_minHeight = 6656;
      public static final int Layout_minWidth = 6657;
      public static final int LinearLayoutCompat_android_baselineAligned = 6658;
      public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 6659;
      public static final int LinearLayoutCompat_android_gravity = 6660;
      public static final int LinearLayoutCompat_android_orientation = 6661;
      public static final int LinearLayoutCompat_android_weightSum = 6662;
      public static final int LinearLayoutCompat_divider = 6663;
      public static final int LinearLayoutCompat_dividerPadding = 6664;
      public static final int LinearLayoutCompat_measureWithLargestChild = 6665;
      public static final int LinearLayoutCompat_showDividers = 6666;
      /**
       * LinearLayoutCompat_Layout is its own group. It sorts after every LinearLayoutCompat_
       * attribute, so its numbers 6667 to 6670 pick up right after LinearLayoutCompat_showDividers
       * at 6666.
       */
      public static final int LinearLayoutCompat_Layout_android_layout_gravity = 6667;
      public static final int LinearLayoutCompat_Layout_android_layout_height = 6668;
      public static final int LinearLayoutCompat_Layout_android_layout_weight = 6669;
      public static final int LinearLayoutCompat_Layout_android_layout_width = 6670;
      /**
       * This group is declared out of numeric order. DropDownVerticalOffset is 6672 and is listed
       * before dropDownHorizontalOffset at 6671, because "Horizontal" sorts ahead of "Vertical".
       * Renumbering by position here would swap the two values.
       */
      public static final int ListPopupWindow_android_dropDownVerticalOffset = 6672;
      public static final int ListPopupWindow_android_dropDownHorizontalOffset = 6671;
      public static final int MarqueeTextView_marqueeDirection = 6673;
      public static final int MarqueeTextView_marqueeDisplayStyle = 6674;
      public static final int MarqueeTextView_marqueeLimitMinCharLength = 6675;
      public static final int MarqueeTextView_marqueeLimitMode = 6676;
      public static final int MarqueeTextView_marqueeSpeed = 6677;
      public static final int MaterialAlertDialog_backgroundInsetBottom = 6678;
      public static final int MaterialAlertDialog_backgroundInsetEnd = 6679;
      public static final int MaterialAlertDialog_backgroundInsetStart = 6680;
      public static final int MaterialAlertDialog_backgroundInsetTop = 6681;
      /**
       * MaterialAlertDialogTheme is a separate group from MaterialAlertDialog despite the shared
       * prefix. Its five values, 6682 to 6686, come straight after
       * MaterialAlertDialog_backgroundInsetTop at 6681.
       */
      public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 6682;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 6683;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 6684;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 6685;
      public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 6686;
      public static final int MaterialAutoCompleteTextView_android_inputType = 6687;
      public static final int MaterialButton_android_background = 6688;
      public static final int MaterialButton_android_checkable = 6689;
      /**
       * The inset values follow name order, not the order of the lines. InsetBottom, declared
       * last, holds 6690, ahead of insetLeft at 6691, insetRight at 6692 and insetTop at 6693.
       */
      public static final int MaterialButton_android_insetLeft = 6691;
      public static final int MaterialButton_android_insetRight = 6692;
      public static final int MaterialButton_android_insetTop = 6693;
      public static final int MaterialButton_android_insetBottom = 6690;
      public static final int MaterialButton_backgroundTint = 6694;
      public static final int MaterialButton_backgroundTintMode = 6695;
      public static final int MaterialButton_cornerRadius = 6696;
      public static final int MaterialButton_elevation = 6697;
      public static final int MaterialButton_icon = 6698;
      public static final int MaterialButton_iconGravity = 6699;
      public static final int MaterialButton_iconPadding = 6700;
      public static final int MaterialButton_iconSize = 6701;
      public static final int MaterialButton_iconTint = 6702;
      public static final int MaterialButton_iconTintMode = 6703;
      /**
       * MaterialButton_rippleColor (6704) and MaterialCardView_rippleColor (6735) share an
       * attribute name but are separate numbers. Each constant belongs only to its own group.
       */
      public static final int MaterialButton_rippleColor = 6704;
      public static final int MaterialButton_shapeAppearance = 6705;
      public static final int MaterialButton_shapeAppearanceOverlay = 6706;
      public static final int MaterialButton_strokeColor = 6707;
      public static final int MaterialButton_strokeWidth = 6708;
      public static final int MaterialButtonToggleGroup_checkedButton = 6709;
      public static final int MaterialButtonToggleGroup_selectionRequired = 6710;
      public static final int MaterialButtonToggleGroup_singleSelection = 6711;
      public static final int MaterialCalendar_android_windowFullscreen = 6712;
      public static final int MaterialCalendar_dayInvalidStyle = 6713;
      public static final int MaterialCalendar_daySelectedStyle = 6714;
      public static final int MaterialCalendar_dayStyle = 6715;
      public static final int MaterialCalendar_dayTodayStyle = 6716;
      public static final int MaterialCalendar_rangeFillColor = 6717;
      public static final int MaterialCalendar_yearSelectedStyle = 6718;
      public static final int MaterialCalendar_yearStyle = 6719;
      public static final int MaterialCalendar_yearTodayStyle = 6720;
      /**
       * Same pattern as MaterialButton. MaterialCalendarItem_android_insetBottom is 6721 and is
       * declared after insetLeft, insetRight and insetTop at 6722 to 6724.
       */
      public static final int MaterialCalendarItem_android_insetLeft = 6722;
      public static final int MaterialCalendarItem_android_insetRight = 6723;
      public static final int MaterialCalendarItem_android_insetTop = 6724;
      public static final int MaterialCalendarItem_android_insetBottom = 6721;
      public static final int MaterialCalendarItem_itemFillColor = 6725;
      public static final int MaterialCalendarItem_itemShapeAppearance = 6726;
      public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 6727;
      public static final int MaterialCalendarItem_itemStrokeColor = 6728;
      public static final int MaterialCalendarItem_itemStrokeWidth = 6729;
      public static final int MaterialCalendarItem_itemTextColor = 6730;
      public static final int MaterialCardView_android_checkable = 6731;
      public static final int MaterialCardView_cardForegroundColor = 6732;
      public static final int MaterialCardView_checkedIcon = 6733;
      public static final int MaterialCardView_checkedIconTint = 6734;
      public static final int MaterialCardView_rippleColor = 6735;
      public static final int MaterialCardView_shapeAppearance = 6736;
      public static final int MaterialCardView_shapeAppearanceOverlay = 6737;
      public static final int MaterialCardView_state_dragged = 6738;
      public static final int MaterialCardView_strokeColor = 6739;
      public static final int MaterialCardView_strokeWidth = 6740;
      public static final int MaterialCheckBox_buttonTint = 6741;
      public static final int MaterialCheckBox_useMaterialThemeColors = 6742;
      public static final int MaterialComponentsTheme_bottomSheetDialogTheme = 6743;
      public static final int MaterialComponentsTheme_bottomSheetStyle = 6744;
      public static final int MaterialComponentsTheme_chipGroupStyle = 6745;
      public static final int MaterialComponentsTheme_chipStandaloneStyle = 6746;
      public static final int MaterialComponentsTheme_chipStyle = 6747;
      public static final int MaterialComponentsTheme_colorAccent = 6748;
      public static final int MaterialComponentsTheme_colorBackgroundFloating = 6749;
      public static final int MaterialComponentsTheme_colorPrimary = 6750;
      public static final int MaterialComponentsTheme_colorPrimaryDark = 6751;
      public static final int MaterialComponentsTheme_colorSecondary = 6752;
      public static final int MaterialComponentsTheme_editTextStyle = 6753;
      public static final int MaterialComponentsTheme_floatingActionButtonStyle = 6754;
      public static final int MaterialComponentsTheme_materialButtonStyle = 6755;
      public static final int MaterialComponentsTheme_materialCardViewStyle = 6756;
      public static final int MaterialComponentsTheme_navigationViewStyle = 6757;
      public static final int MaterialComponentsTheme_scrimBackground = 6758;
      public static final int MaterialComponentsTheme_snackbarButtonStyle = 6759;
      public static final int MaterialComponentsTheme_tabStyle = 6760;
      public static final int MaterialComponentsTheme_textAppearanceBody1 = 6761;
      public static final int MaterialComponentsTheme_textAppearanceBody2 = 6762;
      public static final int MaterialComponentsTheme_textAppearanceButton = 6763;
      public static final int MaterialComponentsTheme_textAppearanceCaption = 6764;
      public static final int MaterialComponentsTheme_textAppearanceHeadline1 = 6765;
      public static final int MaterialComponentsTheme_textAppearanceHeadline2 = 6766;
      public static final int MaterialComponentsTheme_textAppearanceHeadline3 = 6767;
      public static final int MaterialComponentsTheme_textAppearanceHeadline4 = 6768;
      public static final int MaterialComponentsTheme_textAppearanceHeadline5 = 6769;
      public static final int MaterialComponentsTheme_textAppearanceHeadline6 = 6770;
      public static final int MaterialComponentsTheme_textAppearanceOverline = 6771;
      public static final int MaterialComponentsTheme_textAppearanceSubtitle1 = 6772;
      public static final int MaterialComponentsTheme_textAppearanceSubtitle2 = 6773;
      public static final int MaterialComponentsTheme_textInputStyle = 6774;
      public static final int MaterialRadioButton_buttonTint = 6775;
      public static final int MaterialRadioButton_useMaterialThemeColors = 6776;
      public static final int MaterialShape_shapeAppearance = 6777;
      public static final int MaterialShape_shapeAppearanceOverlay = 6778;
      /**
       * MaterialTextAppearance_android_lineHeight (6779) and MaterialTextAppearance_lineHeight
       * (6780) are two distinct constants. One cannot be swapped for the other.
       */
      public static final int MaterialTextAppearance_android_lineHeight = 6779;
      public static final int MaterialTextAppearance_lineHeight = 6780;
      /**
       * TextAppearance is listed first but numbered 6782. It sits after android_lineHeight at
       * 6781, since "lineHeight" sorts before "textAppearance".
       */
      public static final int MaterialTextView_android_textAppearance = 6782;
      public static final int MaterialTextView_android_lineHeight = 6781;
      public static final int MaterialTextView_lineHeight = 6783;
      /**
       * The MenuGroup values run from checkableBehavior 6784 to visible 6789 in name order. Their
       * declaration order here is different.
       */
      public static final int MenuGroup_android_enabled = 6785;
      public static final int MenuGroup_android_visible = 6789;
      public static final int MenuGroup_android_checkableBehavior = 6784;
      public static final int MenuGroup_android_menuCategory = 6787;
      public static final int MenuGroup_android_orderInCategory = 6788;
      public static final int MenuGroup_android_id = 6786;
      /**
       * MenuItem covers 6790 to 6812, 23 values, declared in no numeric order. The plain names
       * actionLayout, actionProviderClass, actionViewClass and alphabeticModifiers sort ahead of
       * the android_ names and take 6790 to 6793. ContentDescription, at 6807, follows the last
       * android_ entry, android_visible at 6806.
       */
      public static final int MenuItem_android_icon = 6798;
      public static final int MenuItem_android_enabled = 6797;
      public static final int MenuItem_android_checkable = 6795;
      public static final int MenuItem_android_title = 6804;
      public static final int MenuItem_android_menuCategory = 6800;
      public static final int MenuItem_android_orderInCategory = 6803;
      public static final int MenuItem_android_checked = 6796;
      public static final int MenuItem_android_visible = 6806;
      public static final int MenuItem_android_id = 6799;
      public static final int MenuItem_android_onClick = 6802;
      public static final int MenuItem_android_alphabeticShortcut = 6794;
      public static final int MenuItem_android_numericShortcut = 6801;
      public static final int MenuItem_android_titleCondensed = 6805;
      public static final int MenuItem_actionLayout = 6790;
      public static final int MenuItem_actionViewClass = 6792;
      public static final int MenuItem_actionProviderClass = 6791;
      public static final int MenuItem_contentDescription = 6807;
      public static final int MenuItem_tooltipText = 6812;
      public static final int MenuItem_iconTint = 6808;
      public static final int MenuItem_iconTintMode = 6809;
      public static final int MenuItem_numericModifiers = 6810;
      public static final int MenuItem_showAsAction = 6811;
      public static final int MenuItem_alphabeticModifiers = 6793;
      /**
       * MenuView covers 6813 to 6821. The android_ entries take 6813 to 6819 in name order, from
       * headerBackground to windowAnimationStyle. PreserveIconSpacing and subMenuArrow take 6820
       * and 6821.
       */
      public static final int MenuView_android_itemTextAppearance = 6817;
      public static final int MenuView_android_horizontalDivider = 6814;
      public static final int MenuView_android_verticalDivider = 6818;
      public static final int MenuView_android_headerBackground = 6813;
      public static final int MenuView_android_itemBackground = 6815;
      public static final int MenuView_android_itemIconDisabledAlpha = 6816;
      public static final int MenuView_preserveIconSpacing = 6820;
      public static final int MenuView_subMenuArrow = 6821;
      public static final int MenuView_android_windowAnimationStyle = 6819;
      public static final int MetroLayout_metro_divider = 6822;
      public static final int MockView_mock_diagonalsColor = 6823;
      public static final int MockView_mock_label = 6824;
      public static final int MockView_mock_labelBackgroundColor = 6825;
      public static final int MockView_mock_labelColor = 6826;
      public static final int MockView_mock_showDiagonals = 6827;
      public static final int MockView_mock_showLabel = 6828;
      public static final int Motion_animate_relativeTo = 6829;
      public static final int Motion_drawPath = 6830;
      public static final int Motion_motionPathRotate = 6831;
      public static final int Motion_motionStagger = 6832;
      public static final int Motion_pathMotionArc = 6833;
      public static final int Motion_transitionEasing = 6834;
      public static final int MotionHelper_onHide = 6835;
      public static final int MotionHelper_onShow = 6836;
      public static final int MotionLayout_applyMotionScene = 6837;
      public static final int MotionLayout_currentState = 6838;
      public static final int MotionLayout_layoutDescription = 6839;
      public static final int MotionLayout_motionDebug = 6840;
      public static final int MotionLayout_motionProgress = 6841;
      public static final int MotionLayout_showPaths = 6842;
      public static final int MotionScene_defaultDuration = 6843;
      public static final int MotionScene_layoutDuringTransition = 6844;
      public static final int MotionTelltales_telltales_tailColor = 6845;
      public static final int MotionTelltales_telltales_tailScale = 6846;
      public static final int MotionTelltales_telltales_velocityMode = 6847;
      public static final int NavigationView_android_background = 6848;
      public static final int NavigationView_android_fitsSystemWindows = 6849;
      public static final int NavigationView_android_maxWidth = 6850;
      public static final int NavigationView_elevation = 6851;
      public static final int NavigationView_headerLayout = 6852;
      public static final int NavigationView_itemBackground = 6853;
      public static final int NavigationView_itemHorizontalPadding = 6854;
      public static final int NavigationView_itemIconPadding = 6855;
      public static final int NavigationView_itemIconSize = 6856;
      public static final int NavigationView_itemIconTint = 6857;
      public static final int NavigationView_itemMaxLines = 6858;
      public static final int NavigationView_itemShapeAppearance = 6859;
      public static final int NavigationView_itemShapeAppearanceOverlay = 6860;
      public static final int NavigationView_itemShapeFillColor = 6861;
      public static final int NavigationView_itemShapeInsetBottom = 6862;
      public static final int NavigationView_itemShapeInsetEnd = 6863;
      public static final int NavigationView_itemShapeInsetStart = 6864;
      public static final int NavigationView_itemShapeInsetTop = 6865;
      public static final int NavigationView_itemTextAppearance = 6866;
      public static final int NavigationView_itemTextColor = 6867;
      public static final int NavigationView_menu = 6868;
      public static final int OnClick_clickAction = 6869;
      public static final int OnClick_targetId = 6870;
      public static final int OnSwipe_dragDirection = 6871;
      public static final int OnSwipe_dragScale = 6872;
      public static final int OnSwipe_dragThreshold = 6873;
      public static final int OnSwipe_limitBoundsTo = 6874;
      public static final int OnSwipe_maxAcceleration = 6875;
      public static final int OnSwipe_maxVelocity = 6876;
      public static final int OnSwipe_moveWhenScrollAtTop = 6877;
      public static final int OnSwipe_nestedScrollFlags = 6878;
      public static final int OnSwipe_onTouchUp = 6879;
      public static final int OnSwipe_touchAnchorId = 6880;
      public static final int OnSwipe_touchAnchorSide = 6881;
      public static final int OnSwipe_touchRegionId = 6882;
      /**
       * PlayerControlView and PlayerView repeat many attribute names, but each group has its own
       * numbers. For example, ad_marker_color is 6883 here and 6908 under PlayerView, so a
       * constant from one group never stands in for the other.
       */
      public static final int PlayerControlView_ad_marker_color = 6883;
      public static final int PlayerControlView_ad_marker_width = 6884;
      public static final int PlayerControlView_bar_gravity = 6885;
      public static final int PlayerControlView_bar_height = 6886;
      public static final int PlayerControlView_buffered_color = 6887;
      public static final int PlayerControlView_controller_layout_id = 6888;
      public static final int PlayerControlView_fastforward_increment = 6889;
      public static final int PlayerControlView_played_ad_marker_color = 6890;
      public static final int PlayerControlView_played_color = 6891;
      public static final int PlayerControlView_repeat_toggle_modes = 6892;
      public static final int PlayerControlView_rewind_increment = 6893;
      public static final int PlayerControlView_scrubber_color = 6894;
      public static final int PlayerControlView_scrubber_disabled_size = 6895;
      public static final int PlayerControlView_scrubber_dragged_size = 6896;
      public static final int PlayerControlView_scrubber_drawable = 6897;
      public static final int PlayerControlView_scrubber_enabled_size = 6898;
      public static final int PlayerControlView_show_fastforward_button = 6899;
      public static final int PlayerControlView_show_next_button = 6900;
      public static final int PlayerControlView_show_previous_button = 6901;
      public static final int PlayerControlView_show_rewind_button = 6902;
      public static final int PlayerControlView_show_shuffle_button = 6903;
      public static final int PlayerControlView_show_timeout = 6904;
      public static final int PlayerControlView_time_bar_min_update_interval = 6905;
      public static final int PlayerControlView_touch_target_height = 6906;
      public static final int PlayerControlView_unplayed_color = 6907;
      public static final int PlayerView_ad_marker_color = 6908;
      public static final int PlayerView_ad_marker_width = 6909;
      public static final int PlayerView_auto_show = 6910;
      public static final int PlayerView_bar_height = 6911;
      public static final int PlayerView_buffered_color = 6912;
      public static final int PlayerView_controller_layout_id = 6913;
      public static final int PlayerView_default_artwork = 6914;
      public static final int PlayerView_fastforward_increment = 6915;
      public static final int PlayerView_hide_during_ads = 6916;
      public static final int PlayerView_hide_on_touch = 6917;
      public static final int PlayerView_keep_content_on_player_reset = 6918;
      public static final int PlayerView_played_ad_marker_color = 6919;
      public static final int PlayerView_played_color = 6920;
      public static final int PlayerView_player_layout_id = 6921;
      public static final int PlayerView_repeat_toggle_modes = 6922;
      public static final int PlayerView_resize_mode = 6923;
      public static final int PlayerView_rewind_increment = 6924;
      public static final int PlayerView_scrubber_color = 6925;
      public static final int PlayerView_scrubber_disabled_size = 6926;
      public static final int PlayerView_scrubber_dragged_size = 6927;
      public static final int PlayerView_scrubber_drawable = 6928;
      public static final int PlayerView_scrubber_enabled_size = 6929;
      public static final int PlayerView_show_buffering = 6930;
      public static final int PlayerView_show_shuffle_button = 6931;
      public static final int PlayerView_show_timeout = 6932;
      public static final int PlayerView_shutter_background_color = 6933;
      public static final int PlayerView_surface_type = 6934;
      public static final int PlayerView_time_bar_min_update_interval = 6935;
      public static final int PlayerView_touch_target_height = 6936;
      public static final int PlayerView_unplayed_color = 6937;
      public static final int PlayerView_use_artwork = 6938;
      public static final int PlayerView_use_controller = 6939;
      public static final int PlayerView_use_sensor_rotation = 6940;
      /**
       * PopupBackground is declared first but holds 6942. PopupAnimationStyle sorts ahead of it
       * and holds 6941.
       */
      public static final int PopupWindow_android_popupBackground = 6942;
      public static final int PopupWindow_android_popupAnimationStyle = 6941;
      public static final int PopupWindow_overlapAnchor = 6943;
      public static final int PopupWindowBackgroundState_state_above_anchor = 6944;
      public static final int PropertySet_android_alpha = 6945;
      public static final int PropertySet_android_visibility = 6946;
      public static final int PropertySet_layout_constraintTag = 6947;
      public static final int PropertySet_motionProgress = 6948;
      public static final int PropertySet_visibilityMode = 6949;
      public static final int RangeSlider_values = 6950;
      public static final int RecycleListView_paddingBottomNoButtons = 6951;
      public static final int RecycleListView_paddingTopNoTitle = 6952;
      /**
       * The three android_ entries are declared in reverse of their numbers: clipToPadding 6953,
       * descendantFocusability 6954, orientation 6955.
       */
      public static final int RecyclerView_android_orientation = 6955;
      public static final int RecyclerView_android_descendantFocusability = 6954;
      public static final int RecyclerView_android_clipToPadding = 6953;
      public static final int RecyclerView_fastScrollEnabled = 6956;
      public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6957;
      public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6958;
      public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6959;
      public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6960;
      public static final int RecyclerView_layoutManager = 6961;
      public static final int RecyclerView_reverseLayout = 6962;
      public static final int RecyclerView_spanCount = 6963;
      public static final int RecyclerView_stackFromEnd = 6964;
      public static final int RoundCornerImageView_left_bottom_radius = 6965;
      public static final int RoundCornerImageView_left_top_radius = 6966;
      /**
       * RoundCornerImageView_radius (6967) sorts after left_bottom_radius and left_top_radius and
       * closes the run.
       */
      public static final int RoundCornerImageView_radius = 6967;
   }
}
