package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Holder of integer constants for styleable attribute ids.
 */
public final class R2 {

    /**
     * Every field below is static final with a literal initializer, so each is a compile-time
     * constant. That is what lets these values appear as annotation element values and as switch
     * case labels. Making any field non-final, or giving it a computed initializer, breaks every
     * such use at compile time. The compiler also copies the value into each class that reads it,
     * so a changed value only takes effect in classes that are recompiled.
     */
    public static final class styleable {

        /**
         * Values are assigned in declaration order, each one more than the entry above it, and run
         * on across group boundaries. The ActionBar group has 29 entries, 5670 through 5698, so
         * the next group begins at 5699. Inserting an entry in the middle shifts every value after
         * it.
         */
        public static final int ActionBar_background = 5670;
        public static final int ActionBar_backgroundSplit = 5671;
        public static final int ActionBar_backgroundStacked = 5672;
        public static final int ActionBar_contentInsetEnd = 5673;
        public static final int ActionBar_contentInsetEndWithActions = 5674;
        public static final int ActionBar_contentInsetLeft = 5675;
        public static final int ActionBar_contentInsetRight = 5676;
        public static final int ActionBar_contentInsetStart = 5677;
        public static final int ActionBar_contentInsetStartWithNavigation = 5678;
        public static final int ActionBar_customNavigationLayout = 5679;
        public static final int ActionBar_displayOptions = 5680;
        public static final int ActionBar_divider = 5681;
        public static final int ActionBar_elevation = 5682;
        public static final int ActionBar_height = 5683;
        public static final int ActionBar_hideOnContentScroll = 5684;
        public static final int ActionBar_homeAsUpIndicator = 5685;
        public static final int ActionBar_homeLayout = 5686;
        public static final int ActionBar_icon = 5687;
        public static final int ActionBar_indeterminateProgressStyle = 5688;
        public static final int ActionBar_itemPadding = 5689;
        public static final int ActionBar_logo = 5690;
        public static final int ActionBar_navigationMode = 5691;
        public static final int ActionBar_popupTheme = 5692;
        public static final int ActionBar_progressBarPadding = 5693;
        public static final int ActionBar_progressBarStyle = 5694;
        public static final int ActionBar_subtitle = 5695;
        public static final int ActionBar_subtitleTextStyle = 5696;
        public static final int ActionBar_title = 5697;
        public static final int ActionBar_titleTextStyle = 5698;

        /**
         * A group boundary does not restart the count. The single ActionBarLayout entry takes
         * 5699, right after ActionBar_titleTextStyle at 5698, and ActionMenuItemView follows at
         * 5700.
         */
        public static final int ActionBarLayout_android_layout_gravity = 5699;

        public static final int ActionMenuItemView_android_minWidth = 5700;

        /**
         * The same attribute name gets a different value in each group. ActionMode_background is
         * 5701 while ActionBar_background is 5670, so a value cannot be looked up by attribute
         * name alone; the group prefix is part of the key.
         */
        public static final int ActionMode_background = 5701;
        public static final int ActionMode_backgroundSplit = 5702;
        public static final int ActionMode_closeItemLayout = 5703;
        public static final int ActionMode_height = 5704;
        public static final int ActionMode_subtitleTextStyle = 5705;
        public static final int ActionMode_titleTextStyle = 5706;

        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 5707;
        public static final int ActivityChooserView_initialActivityCount = 5708;

        public static final int AlertDialog_android_layout = 5709;
        public static final int AlertDialog_buttonIconDimen = 5710;
        public static final int AlertDialog_buttonPanelSideLayout = 5711;
        public static final int AlertDialog_listItemLayout = 5712;
        public static final int AlertDialog_listLayout = 5713;
        public static final int AlertDialog_multiChoiceItemLayout = 5714;
        public static final int AlertDialog_showTitle = 5715;
        public static final int AlertDialog_singleChoiceItemLayout = 5716;

        public static final int AnimatedStateListDrawableCompat_android_constantSize = 5717;
        public static final int AnimatedStateListDrawableCompat_android_dither = 5718;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 5719;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 5720;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 5721;
        public static final int AnimatedStateListDrawableCompat_android_visible = 5722;

        public static final int AnimatedStateListDrawableItem_android_drawable = 5723;
        public static final int AnimatedStateListDrawableItem_android_id = 5724;

        public static final int AnimatedStateListDrawableTransition_android_drawable = 5725;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 5726;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 5727;
        public static final int AnimatedStateListDrawableTransition_android_toId = 5728;

        /**
         * Groups are ordered by their full name, compared character by character. AppBarLayout
         * comes first, then AppBarLayoutStates, then AppBarLayout_Layout, because 'S' sorts before
         * '_'. A new group has to be placed by that comparison to keep the numbering in step with
         * the order.
         */
        public static final int AppBarLayout_android_background = 5729;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 5730;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 5731;
        public static final int AppBarLayout_elevation = 5732;
        public static final int AppBarLayout_expanded = 5733;
        public static final int AppBarLayout_liftOnScroll = 5734;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 5735;
        public static final int AppBarLayout_statusBarForeground = 5736;

        public static final int AppBarLayoutStates_state_collapsed = 5737;
        public static final int AppBarLayoutStates_state_collapsible = 5738;
        public static final int AppBarLayoutStates_state_liftable = 5739;
        public static final int AppBarLayoutStates_state_lifted = 5740;

        /**
         * The group name here is AppBarLayout_Layout and the attribute is layout_scrollFlags. Both
         * halves contain underscores, so splitting a field name at its first or last underscore
         * does not recover the group and the attribute.
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 5741;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 5742;

        /**
         * An android_ segment after the group name marks an attribute from the platform namespace,
         * as in AppCompatImageView_android_src. The same group can also hold a library attribute
         * for a similar purpose, here AppCompatImageView_srcCompat at 5744. The two are separate
         * entries with separate values.
         */
        public static final int AppCompatImageView_android_src = 5743;
        public static final int AppCompatImageView_srcCompat = 5744;
        public static final int AppCompatImageView_tint = 5745;
        public static final int AppCompatImageView_tintMode = 5746;

        public static final int AppCompatSeekBar_android_thumb = 5747;
        public static final int AppCompatSeekBar_tickMark = 5748;
        public static final int AppCompatSeekBar_tickMarkTint = 5749;
        public static final int AppCompatSeekBar_tickMarkTintMode = 5750;

        public static final int AppCompatTextHelper_android_drawableBottom = 5751;
        public static final int AppCompatTextHelper_android_drawableEnd = 5752;
        public static final int AppCompatTextHelper_android_drawableLeft = 5753;
        public static final int AppCompatTextHelper_android_drawableRight = 5754;
        public static final int AppCompatTextHelper_android_drawableStart = 5755;
        public static final int AppCompatTextHelper_android_drawableTop = 5756;
        public static final int AppCompatTextHelper_android_textAppearance = 5757;

        /**
         * AppCompatTextView_android_textAppearance is 5758, one past
         * AppCompatTextHelper_android_textAppearance at 5757. They name the same platform
         * attribute under two groups, and neither value may stand in for the other.
         */
        public static final int AppCompatTextView_android_textAppearance = 5758;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 5759;
        public static final int AppCompatTextView_autoSizeMinTextSize = 5760;
        public static final int AppCompatTextView_autoSizePresetSizes = 5761;
        public static final int AppCompatTextView_autoSizeStepGranularity = 5762;
        public static final int AppCompatTextView_autoSizeTextType = 5763;
        public static final int AppCompatTextView_drawableBottomCompat = 5764;
        public static final int AppCompatTextView_drawableEndCompat = 5765;
        public static final int AppCompatTextView_drawableLeftCompat = 5766;
        public static final int AppCompatTextView_drawableRightCompat = 5767;
        public static final int AppCompatTextView_drawableStartCompat = 5768;
        public static final int AppCompatTextView_drawableTint = 5769;
        public static final int AppCompatTextView_drawableTintMode = 5770;
        public static final int AppCompatTextView_drawableTopCompat = 5771;
        public static final int AppCompatTextView_emojiCompatEnabled = 5772;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 5773;
        public static final int AppCompatTextView_fontFamily = 5774;
        public static final int AppCompatTextView_fontVariationSettings = 5775;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 5776;
        public static final int AppCompatTextView_lineHeight = 5777;
        public static final int AppCompatTextView_textAllCaps = 5778;
        public static final int AppCompatTextView_textLocale = 5779;

        /**
         * AppCompatTheme is the largest group here, with 127 entries running from 5780 through
         * 5906. Within a group, attributes are also ordered by name: alertDialogTheme at 5816
         * comes before android_windowAnimationStyle at 5817 because 'l' sorts before 'n'.
         */
        public static final int AppCompatTheme_actionBarDivider = 5780;
        public static final int AppCompatTheme_actionBarItemBackground = 5781;
        public static final int AppCompatTheme_actionBarPopupTheme = 5782;
        public static final int AppCompatTheme_actionBarSize = 5783;
        public static final int AppCompatTheme_actionBarSplitStyle = 5784;
        public static final int AppCompatTheme_actionBarStyle = 5785;
        public static final int AppCompatTheme_actionBarTabBarStyle = 5786;
        public static final int AppCompatTheme_actionBarTabStyle = 5787;
        public static final int AppCompatTheme_actionBarTabTextStyle = 5788;
        public static final int AppCompatTheme_actionBarTheme = 5789;
        public static final int AppCompatTheme_actionBarWidgetTheme = 5790;
        public static final int AppCompatTheme_actionButtonStyle = 5791;
        public static final int AppCompatTheme_actionDropDownStyle = 5792;
        public static final int AppCompatTheme_actionMenuTextAppearance = 5793;
        public static final int AppCompatTheme_actionMenuTextColor = 5794;
        public static final int AppCompatTheme_actionModeBackground = 5795;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 5796;
        public static final int AppCompatTheme_actionModeCloseContentDescription = 5797;
        public static final int AppCompatTheme_actionModeCloseDrawable = 5798;
        public static final int AppCompatTheme_actionModeCopyDrawable = 5799;
        public static final int AppCompatTheme_actionModeCutDrawable = 5800;
        public static final int AppCompatTheme_actionModeFindDrawable = 5801;
        public static final int AppCompatTheme_actionModePasteDrawable = 5802;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 5803;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 5804;
        public static final int AppCompatTheme_actionModeShareDrawable = 5805;
        public static final int AppCompatTheme_actionModeSplitBackground = 5806;
        public static final int AppCompatTheme_actionModeStyle = 5807;
        public static final int AppCompatTheme_actionModeTheme = 5808;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 5809;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 5810;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 5811;
        public static final int AppCompatTheme_activityChooserViewStyle = 5812;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 5813;
        public static final int AppCompatTheme_alertDialogCenterButtons = 5814;
        public static final int AppCompatTheme_alertDialogStyle = 5815;
        public static final int AppCompatTheme_alertDialogTheme = 5816;
        public static final int AppCompatTheme_android_windowAnimationStyle = 5817;
        public static final int AppCompatTheme_android_windowIsFloating = 5818;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 5819;
        public static final int AppCompatTheme_borderlessButtonStyle = 5820;
        public static final int AppCompatTheme_buttonBarButtonStyle = 5821;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 5822;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 5823;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 5824;
        public static final int AppCompatTheme_buttonBarStyle = 5825;
        public static final int AppCompatTheme_buttonStyle = 5826;
        public static final int AppCompatTheme_buttonStyleSmall = 5827;
        public static final int AppCompatTheme_checkboxStyle = 5828;
        public static final int AppCompatTheme_checkedTextViewStyle = 5829;
        public static final int AppCompatTheme_colorAccent = 5830;
        public static final int AppCompatTheme_colorBackgroundFloating = 5831;
        public static final int AppCompatTheme_colorButtonNormal = 5832;
        public static final int AppCompatTheme_colorControlActivated = 5833;
        public static final int AppCompatTheme_colorControlHighlight = 5834;
        public static final int AppCompatTheme_colorControlNormal = 5835;
        public static final int AppCompatTheme_colorError = 5836;
        public static final int AppCompatTheme_colorPrimary = 5837;
        public static final int AppCompatTheme_colorPrimaryDark = 5838;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 5839;
        public static final int AppCompatTheme_controlBackground = 5840;
        public static final int AppCompatTheme_dialogCornerRadius = 5841;
        public static final int AppCompatTheme_dialogPreferredPadding = 5842;
        public static final int AppCompatTheme_dialogTheme = 5843;
        public static final int AppCompatTheme_dividerHorizontal = 5844;
        public static final int AppCompatTheme_dividerVertical = 5845;
        public static final int AppCompatTheme_dropDownListViewStyle = 5846;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 5847;
        public static final int AppCompatTheme_editTextBackground = 5848;
        public static final int AppCompatTheme_editTextColor = 5849;
        public static final int AppCompatTheme_editTextStyle = 5850;
        public static final int AppCompatTheme_homeAsUpIndicator = 5851;
        public static final int AppCompatTheme_imageButtonStyle = 5852;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 5853;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 5854;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 5855;
        public static final int AppCompatTheme_listDividerAlertDialog = 5856;
        public static final int AppCompatTheme_listMenuViewStyle = 5857;
        public static final int AppCompatTheme_listPopupWindowStyle = 5858;
        public static final int AppCompatTheme_listPreferredItemHeight = 5859;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 5860;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 5861;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 5862;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 5863;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 5864;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 5865;
        public static final int AppCompatTheme_panelBackground = 5866;
        public static final int AppCompatTheme_panelMenuListTheme = 5867;
        public static final int AppCompatTheme_panelMenuListWidth = 5868;
        public static final int AppCompatTheme_popupMenuStyle = 5869;
        public static final int AppCompatTheme_popupWindowStyle = 5870;
        public static final int AppCompatTheme_radioButtonStyle = 5871;
        public static final int AppCompatTheme_ratingBarStyle = 5872;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 5873;
        public static final int AppCompatTheme_ratingBarStyleSmall = 5874;
        public static final int AppCompatTheme_searchViewStyle = 5875;
        public static final int AppCompatTheme_seekBarStyle = 5876;
        public static final int AppCompatTheme_selectableItemBackground = 5877;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 5878;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 5879;
        public static final int AppCompatTheme_spinnerStyle = 5880;
        public static final int AppCompatTheme_switchStyle = 5881;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 5882;
        public static final int AppCompatTheme_textAppearanceListItem = 5883;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 5884;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 5885;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 5886;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 5887;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 5888;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 5889;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 5890;
        public static final int AppCompatTheme_textColorSearchUrl = 5891;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 5892;
        public static final int AppCompatTheme_toolbarStyle = 5893;
        public static final int AppCompatTheme_tooltipForegroundColor = 5894;
        public static final int AppCompatTheme_tooltipFrameBackground = 5895;
        public static final int AppCompatTheme_viewInflaterClass = 5896;
        public static final int AppCompatTheme_windowActionBar = 5897;
        public static final int AppCompatTheme_windowActionBarOverlay = 5898;
        public static final int AppCompatTheme_windowActionModeOverlay = 5899;
        public static final int AppCompatTheme_windowFixedHeightMajor = 5900;
        public static final int AppCompatTheme_windowFixedHeightMinor = 5901;
        public static final int AppCompatTheme_windowFixedWidthMajor = 5902;
        public static final int AppCompatTheme_windowFixedWidthMinor = 5903;
        public static final int AppCompatTheme_windowMinWidthMajor = 5904;
        public static final int AppCompatTheme_windowMinWidthMinor = 5905;
        public static final int AppCompatTheme_windowNoTitle = 5906;

        public static final int AspectRatioFrameLayout_resize_mode = 5907;

        /**
         * This group name also ends in _Layout, like AppBarLayout_Layout and
         * BottomSheetBehavior_Layout. The attribute part starts only after that suffix, for
         * example layout_auto_baseheight.
         */
        public static final int AutoLayout_Layout_layout_auto_baseheight = 5908;
        public static final int AutoLayout_Layout_layout_auto_basewidth = 5909;

        /**
         * BGAProgressBar sorts ahead of Badge because uppercase 'G' compares lower than lowercase
         * 'a'. That is why these eleven entries, 5910 through 5920, sit before the Badge group at
         * 5921.
         */
        public static final int BGAProgressBar_bga_pb_isCapRounded = 5910;
        public static final int BGAProgressBar_bga_pb_isHiddenText = 5911;
        public static final int BGAProgressBar_bga_pb_mode = 5912;
        public static final int BGAProgressBar_bga_pb_radius = 5913;
        public static final int BGAProgressBar_bga_pb_reachedColor = 5914;
        public static final int BGAProgressBar_bga_pb_reachedHeight = 5915;
        public static final int BGAProgressBar_bga_pb_textColor = 5916;
        public static final int BGAProgressBar_bga_pb_textMargin = 5917;
        public static final int BGAProgressBar_bga_pb_textSize = 5918;
        public static final int BGAProgressBar_bga_pb_unReachedColor = 5919;
        public static final int BGAProgressBar_bga_pb_unReachedHeight = 5920;

        public static final int Badge_backgroundColor = 5921;
        public static final int Badge_badgeGravity = 5922;
        public static final int Badge_badgeTextColor = 5923;
        public static final int Badge_horizontalOffset = 5924;
        public static final int Badge_maxCharacterCount = 5925;
        public static final int Badge_number = 5926;
        public static final int Badge_verticalOffset = 5927;

        public static final int BottomAppBar_backgroundTint = 5928;
        public static final int BottomAppBar_elevation = 5929;
        public static final int BottomAppBar_fabAlignmentMode = 5930;
        public static final int BottomAppBar_fabAnimationMode = 5931;
        public static final int BottomAppBar_fabCradleMargin = 5932;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 5933;
        public static final int BottomAppBar_fabCradleVerticalOffset = 5934;
        public static final int BottomAppBar_hideOnScroll = 5935;
        public static final int BottomAppBar_paddingBottomSystemWindowInsets = 5936;
        public static final int BottomAppBar_paddingLeftSystemWindowInsets = 5937;
        public static final int BottomAppBar_paddingRightSystemWindowInsets = 5938;

        public static final int BottomNavigationView_backgroundTint = 5939;
        public static final int BottomNavigationView_elevation = 5940;
        public static final int BottomNavigationView_itemBackground = 5941;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5942;
        public static final int BottomNavigationView_itemIconSize = 5943;
        public static final int BottomNavigationView_itemIconTint = 5944;
        public static final int BottomNavigationView_itemRippleColor = 5945;
        public static final int BottomNavigationView_itemTextAppearanceActive = 5946;
        public static final int BottomNavigationView_itemTextAppearanceInactive = 5947;
        public static final int BottomNavigationView_itemTextColor = 5948;
        public static final int BottomNavigationView_labelVisibilityMode = 5949;
        public static final int BottomNavigationView_menu = 5950;

        /**
         * Entries in this group mix the android_ form with library names carrying their own
         * prefix, such as android_elevation at 5951 and behavior_peekHeight at 5958. Only the
         * group name before them, BottomSheetBehavior_Layout, is shared.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation = 5951;
        public static final int BottomSheetBehavior_Layout_backgroundTint = 5952;
        public static final int BottomSheetBehavior_Layout_behavior_draggable = 5953;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5954;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5955;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5956;
        public static final int BottomSheetBehavior_Layout_behavior_hideable = 5957;
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5958;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5959;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5960;
        public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 5961;
        public static final int BottomSheetBehavior_Layout_shapeAppearance = 5962;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5963;

        public static final int ButtonBarLayout_allowStacking = 5964;

        public static final int Capability_queryPatterns = 5965;
        public static final int Capability_shortcutMatchRequired = 5966;

        public static final int CardView_android_minHeight = 5967;
        public static final int CardView_android_minWidth = 5968;
        public static final int CardView_cardBackgroundColor = 5969;
        public static final int CardView_cardCornerRadius = 5970;
        public static final int CardView_cardElevation = 5971;
        public static final int CardView_cardMaxElevation = 5972;
        public static final int CardView_cardPreventCornerOverlap = 5973;
        public static final int CardView_cardUseCompatPadding = 5974;
        public static final int CardView_contentPadding = 5975;
        public static final int CardView_contentPaddingBottom = 5976;
        public static final int CardView_contentPaddingLeft = 5977;
        public static final int CardView_contentPaddingRight = 5978;
        public static final int CardView_contentPaddingTop = 5979;

        public static final int CheckedTextView_android_checkMark = 5980;
        public static final int CheckedTextView_checkMarkCompat = 5981;
        public static final int CheckedTextView_checkMarkTint = 5982;
        public static final int CheckedTextView_checkMarkTintMode = 5983;

        /**
         * This value is written out directly and is not one more than
         * CheckedTextView_checkMarkTintMode at 5983. Values in this class are therefore unique but
         * not always adjacent, so code must not derive one constant from another by adding an
         * offset.
         */
        public static final int ChipGroup_checkedChip = 6025;
    }
}
