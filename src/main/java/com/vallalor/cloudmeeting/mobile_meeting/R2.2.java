package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Every constant here is a static final int set from a literal, so Java treats it as a
 * compile-time constant and copies the number into each class that reads it. After changing a
 * value, recompile every class that uses it, or those classes keep the old number. Being constant
 * expressions, these names can also serve as switch case labels and annotation element values.
 */
public final class R2 {

	/**
	 * Nested as a static class, so a name is reached as R2.styleable.Chip_closeIcon with no R2
	 * instance. Each name is a group prefix, an underscore, and the part after it. Values rise in
	 * declaration order, and no two names in this class share a value. Two names with the same
	 * value could not both be case labels in one switch, since Java rejects duplicate case labels.
	 */
	public static final class styleable {

		/**
		 * The Chip names run from 5984 to 6024, which is 41 consecutive values for 41 names.
		 * Within one prefix, values rise with the part after the prefix in character-code order.
		 * For example, android_textColor (5989) comes before checkedIcon (5990) because 'a' sorts
		 * before 'c'. A new name for this prefix would have to take a slot that keeps that order.
		 */
		public static final int Chip_android_checkable = 5984;

		public static final int Chip_android_ellipsize = 5985;

		public static final int Chip_android_maxWidth = 5986;

		public static final int Chip_android_text = 5987;

		public static final int Chip_android_textAppearance = 5988;

		public static final int Chip_android_textColor = 5989;

		public static final int Chip_checkedIcon = 5990;

		public static final int Chip_checkedIconEnabled = 5991;

		public static final int Chip_checkedIconTint = 5992;

		public static final int Chip_checkedIconVisible = 5993;

		public static final int Chip_chipBackgroundColor = 5994;

		public static final int Chip_chipCornerRadius = 5995;

		public static final int Chip_chipEndPadding = 5996;

		public static final int Chip_chipIcon = 5997;

		public static final int Chip_chipIconEnabled = 5998;

		public static final int Chip_chipIconSize = 5999;

		public static final int Chip_chipIconTint = 6000;

		public static final int Chip_chipIconVisible = 6001;

		public static final int Chip_chipMinHeight = 6002;

		public static final int Chip_chipMinTouchTargetSize = 6003;

		public static final int Chip_chipStartPadding = 6004;

		public static final int Chip_chipStrokeColor = 6005;

		public static final int Chip_chipStrokeWidth = 6006;

		public static final int Chip_chipSurfaceColor = 6007;

		public static final int Chip_closeIcon = 6008;

		public static final int Chip_closeIconEnabled = 6009;

		public static final int Chip_closeIconEndPadding = 6010;

		public static final int Chip_closeIconSize = 6011;

		public static final int Chip_closeIconStartPadding = 6012;

		public static final int Chip_closeIconTint = 6013;

		public static final int Chip_closeIconVisible = 6014;

		public static final int Chip_ensureMinTouchTargetSize = 6015;

		public static final int Chip_hideMotionSpec = 6016;

		public static final int Chip_iconEndPadding = 6017;

		public static final int Chip_iconStartPadding = 6018;

		public static final int Chip_rippleColor = 6019;

		public static final int Chip_shapeAppearance = 6020;

		public static final int Chip_shapeAppearanceOverlay = 6021;

		public static final int Chip_showMotionSpec = 6022;

		public static final int Chip_textEndPadding = 6023;

		public static final int Chip_textStartPadding = 6024;

		/**
		 * The ChipGroup run starts at 6026, one past 6025, even though the last Chip name holds
		 * 6024. Neighbouring names therefore do not always differ by one. Always read a value by
		 * its name, and never derive one constant from another by adding an offset.
		 */
		public static final int ChipGroup_chipSpacing = 6026;

		public static final int ChipGroup_chipSpacingHorizontal = 6027;

		public static final int ChipGroup_chipSpacingVertical = 6028;

		public static final int ChipGroup_selectionRequired = 6029;

		public static final int ChipGroup_singleLine = 6030;

		public static final int ChipGroup_singleSelection = 6031;

		public static final int CollapsingToolbarLayout_collapsedTitleGravity = 6032;

		public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 6033;

		public static final int CollapsingToolbarLayout_contentScrim = 6034;

		public static final int CollapsingToolbarLayout_expandedTitleGravity = 6035;

		public static final int CollapsingToolbarLayout_expandedTitleMargin = 6036;

		public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 6037;

		public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 6038;

		public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 6039;

		public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 6040;

		public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 6041;

		public static final int CollapsingToolbarLayout_maxLines = 6042;

		public static final int CollapsingToolbarLayout_scrimAnimationDuration = 6043;

		public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 6044;

		public static final int CollapsingToolbarLayout_statusBarScrim = 6045;

		public static final int CollapsingToolbarLayout_title = 6046;

		public static final int CollapsingToolbarLayout_titleEnabled = 6047;

		public static final int CollapsingToolbarLayout_toolbarId = 6048;

		/**
		 * This is a separate prefix, CollapsingToolbarLayout_Layout, not part of
		 * CollapsingToolbarLayout. Its two names, 6049 and 6050, follow toolbarId (6048) instead
		 * of sorting among the CollapsingToolbarLayout names, so group order comes before name
		 * order.
		 */
		public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 6049;

		public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 6050;

		/**
		 * The same attribute word gets a different value under each prefix, and the android_ form
		 * differs from the plain form. alpha is 6051 and android_alpha is 6052 here, while
		 * Constraint_android_alpha is 6060 and ConstraintSet_android_alpha is 6263. Pick the
		 * constant whose prefix matches the group being read.
		 */
		public static final int ColorStateListItem_alpha = 6051;

		public static final int ColorStateListItem_android_alpha = 6052;

		public static final int ColorStateListItem_android_color = 6053;

		/**
		 * android_lStar (6054) sorts before lStar (6055), but alpha (6051) sorts before
		 * android_alpha (6052). In both cases the order comes from the first differing character
		 * ('a' before 'l', 'l' before 'n'), not from whether the android_ form is present.
		 */
		public static final int ColorStateListItem_android_lStar = 6054;

		public static final int ColorStateListItem_lStar = 6055;

		public static final int CompoundButton_android_button = 6056;

		public static final int CompoundButton_buttonCompat = 6057;

		public static final int CompoundButton_buttonTint = 6058;

		public static final int CompoundButton_buttonTintMode = 6059;

		/**
		 * The Constraint run spans 6060 to 6083, 24 names. Its last value is translationX, and it
		 * has no translationY entry, unlike ConstraintSet, which has both (6288 and 6289). Code
		 * that handles both prefixes cannot map one onto the other name by name.
		 */
		public static final int Constraint_android_alpha = 6060;

		public static final int Constraint_android_elevation = 6061;

		public static final int Constraint_android_id = 6062;

		public static final int Constraint_android_layout_height = 6063;

		public static final int Constraint_android_layout_marginBottom = 6064;

		public static final int Constraint_android_layout_marginEnd = 6065;

		public static final int Constraint_android_layout_marginLeft = 6066;

		public static final int Constraint_android_layout_marginRight = 6067;

		public static final int Constraint_android_layout_marginStart = 6068;

		public static final int Constraint_android_layout_marginTop = 6069;

		public static final int Constraint_android_layout_width = 6070;

		public static final int Constraint_android_maxHeight = 6071;

		public static final int Constraint_android_maxWidth = 6072;

		public static final int Constraint_android_minHeight = 6073;

		public static final int Constraint_android_minWidth = 6074;

		public static final int Constraint_android_orientation = 6075;

		public static final int Constraint_android_rotation = 6076;

		public static final int Constraint_android_rotationX = 6077;

		public static final int Constraint_android_rotationY = 6078;

		public static final int Constraint_android_scaleX = 6079;

		public static final int Constraint_android_scaleY = 6080;

		public static final int Constraint_android_transformPivotX = 6081;

		public static final int Constraint_android_transformPivotY = 6082;

		public static final int Constraint_android_translationX = 6083;

		/**
		 * ConstraintLayout_Layout starts at 6170, 87 above the last Constraint value (6083).
		 * Together with the step from 6024 to 6026, this shows that the values do not form one
		 * unbroken range. The run here covers 6170 to 6260, 91 names.
		 */
		public static final int ConstraintLayout_Layout_android_elevation = 6170;

		public static final int ConstraintLayout_Layout_android_maxHeight = 6171;

		public static final int ConstraintLayout_Layout_android_maxWidth = 6172;

		public static final int ConstraintLayout_Layout_android_minHeight = 6173;

		public static final int ConstraintLayout_Layout_android_minWidth = 6174;

		public static final int ConstraintLayout_Layout_android_orientation = 6175;

		public static final int ConstraintLayout_Layout_android_padding = 6176;

		public static final int ConstraintLayout_Layout_android_paddingBottom = 6177;

		public static final int ConstraintLayout_Layout_android_paddingEnd = 6178;

		public static final int ConstraintLayout_Layout_android_paddingLeft = 6179;

		public static final int ConstraintLayout_Layout_android_paddingRight = 6180;

		public static final int ConstraintLayout_Layout_android_paddingStart = 6181;

		public static final int ConstraintLayout_Layout_android_paddingTop = 6182;

		public static final int ConstraintLayout_Layout_android_visibility = 6183;

		public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 6184;

		public static final int ConstraintLayout_Layout_barrierDirection = 6185;

		public static final int ConstraintLayout_Layout_barrierMargin = 6186;

		public static final int ConstraintLayout_Layout_chainUseRtl = 6187;

		/**
		 * constraintSet (6188) sorts before constraint_referenced_ids (6189) because 'S' has a
		 * lower character code than '_'. The same rule puts layoutDescription (6209) before
		 * layout_constrainedHeight (6210).
		 */
		public static final int ConstraintLayout_Layout_constraintSet = 6188;

		public static final int ConstraintLayout_Layout_constraint_referenced_ids = 6189;

		public static final int ConstraintLayout_Layout_constraint_referenced_tags = 6190;

		public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 6191;

		public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 6192;

		public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 6193;

		public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 6194;

		public static final int ConstraintLayout_Layout_flow_horizontalAlign = 6195;

		public static final int ConstraintLayout_Layout_flow_horizontalBias = 6196;

		public static final int ConstraintLayout_Layout_flow_horizontalGap = 6197;

		public static final int ConstraintLayout_Layout_flow_horizontalStyle = 6198;

		public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 6199;

		public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 6200;

		public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 6201;

		public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 6202;

		public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 6203;

		public static final int ConstraintLayout_Layout_flow_verticalAlign = 6204;

		public static final int ConstraintLayout_Layout_flow_verticalBias = 6205;

		public static final int ConstraintLayout_Layout_flow_verticalGap = 6206;

		public static final int ConstraintLayout_Layout_flow_verticalStyle = 6207;

		public static final int ConstraintLayout_Layout_flow_wrapMode = 6208;

		public static final int ConstraintLayout_Layout_layoutDescription = 6209;

		public static final int ConstraintLayout_Layout_layout_constrainedHeight = 6210;

		public static final int ConstraintLayout_Layout_layout_constrainedWidth = 6211;

		public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 6212;

		public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 6213;

		public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 6214;

		public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 6215;

		public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 6216;

		public static final int ConstraintLayout_Layout_layout_constraintCircle = 6217;

		public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 6218;

		public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 6219;

		public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 6220;

		public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 6221;

		public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 6222;

		public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 6223;

		public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 6224;

		public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 6225;

		public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 6226;

		public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 6227;

		public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 6228;

		public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 6229;

		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 6230;

		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 6231;

		public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 6232;

		public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 6233;

		public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 6234;

		public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 6235;

		public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 6236;

		public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 6237;

		public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 6238;

		public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 6239;

		public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 6240;

		/**
		 * constraintTag (6241) precedes constraintTop_creator (6242) because "Tag" and "Top" first
		 * differ at 'a' versus 'o'.
		 */
		public static final int ConstraintLayout_Layout_layout_constraintTag = 6241;

		public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 6242;

		public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 6243;

		public static final int ConstraintLayout_Layout_layout_constraintTop_toTopOf = 6244;

		public static final int ConstraintLayout_Layout_layout_constraintVertical_bias = 6245;

		public static final int ConstraintLayout_Layout_layout_constraintVertical_chainStyle = 6246;

		public static final int ConstraintLayout_Layout_layout_constraintVertical_weight = 6247;

		public static final int ConstraintLayout_Layout_layout_constraintWidth_default = 6248;

		public static final int ConstraintLayout_Layout_layout_constraintWidth_max = 6249;

		public static final int ConstraintLayout_Layout_layout_constraintWidth_min = 6250;

		public static final int ConstraintLayout_Layout_layout_constraintWidth_percent = 6251;

		public static final int ConstraintLayout_Layout_layout_editor_absoluteX = 6252;

		public static final int ConstraintLayout_Layout_layout_editor_absoluteY = 6253;

		public static final int ConstraintLayout_Layout_layout_goneMarginBottom = 6254;

		public static final int ConstraintLayout_Layout_layout_goneMarginEnd = 6255;

		public static final int ConstraintLayout_Layout_layout_goneMarginLeft = 6256;

		public static final int ConstraintLayout_Layout_layout_goneMarginRight = 6257;

		public static final int ConstraintLayout_Layout_layout_goneMarginStart = 6258;

		public static final int ConstraintLayout_Layout_layout_goneMarginTop = 6259;

		public static final int ConstraintLayout_Layout_layout_optimizationLevel = 6260;

		/**
		 * ConstraintLayout_placeholder is its own prefix after ConstraintLayout_Layout. Its two
		 * values, 6261 and 6262, continue straight on from layout_optimizationLevel (6260).
		 */
		public static final int ConstraintLayout_placeholder_content = 6261;

		public static final int ConstraintLayout_placeholder_placeholder_emptyVisibility = 6262;

		/**
		 * The ConstraintSet run covers 6263 to 6374, 112 names in a row. It has android_pivotX and
		 * android_pivotY (6279, 6280), which the Constraint prefix lacks. So
		 * Constraint_android_rotation (6076) and ConstraintSet_android_rotation (6281) are not a
		 * fixed distance apart.
		 */
		public static final int ConstraintSet_android_alpha = 6263;

		public static final int ConstraintSet_android_elevation = 6264;

		public static final int ConstraintSet_android_id = 6265;

		public static final int ConstraintSet_android_layout_height = 6266;

		public static final int ConstraintSet_android_layout_marginBottom = 6267;

		public static final int ConstraintSet_android_layout_marginEnd = 6268;

		public static final int ConstraintSet_android_layout_marginLeft = 6269;

		public static final int ConstraintSet_android_layout_marginRight = 6270;

		public static final int ConstraintSet_android_layout_marginStart = 6271;

		public static final int ConstraintSet_android_layout_marginTop = 6272;

		public static final int ConstraintSet_android_layout_width = 6273;

		public static final int ConstraintSet_android_maxHeight = 6274;

		public static final int ConstraintSet_android_maxWidth = 6275;

		public static final int ConstraintSet_android_minHeight = 6276;

		public static final int ConstraintSet_android_minWidth = 6277;

		public static final int ConstraintSet_android_orientation = 6278;

		public static final int ConstraintSet_android_pivotX = 6279;

		public static final int ConstraintSet_android_pivotY = 6280;

		public static final int ConstraintSet_android_rotation = 6281;

		public static final int ConstraintSet_android_rotationX = 6282;

		public static final int ConstraintSet_android_rotationY = 6283;

		public static final int ConstraintSet_android_scaleX = 6284;

		public static final int ConstraintSet_android_scaleY = 6285;

		public static final int ConstraintSet_android_transformPivotX = 6286;

		public static final int ConstraintSet_android_transformPivotY = 6287;

		public static final int ConstraintSet_android_translationX = 6288;

		public static final int ConstraintSet_android_translationY = 6289;

		public static final int ConstraintSet_android_translationZ = 6290;

		public static final int ConstraintSet_android_visibility = 6291;

		/**
		 * animate_relativeTo (6292) follows android_visibility (6291) because "android" and
		 * "animate" first differ at 'd' versus 'i'. The name shares the "an" start with the
		 * android_ block but sits outside it.
		 */
		public static final int ConstraintSet_animate_relativeTo = 6292;

		public static final int ConstraintSet_barrierAllowsGoneWidgets = 6293;

		public static final int ConstraintSet_barrierDirection = 6294;

		public static final int ConstraintSet_barrierMargin = 6295;

		public static final int ConstraintSet_chainUseRtl = 6296;

		public static final int ConstraintSet_constraint_referenced_ids = 6297;

		public static final int ConstraintSet_constraint_referenced_tags = 6298;

		public static final int ConstraintSet_deriveConstraintsFrom = 6299;

		public static final int ConstraintSet_drawPath = 6300;

		public static final int ConstraintSet_flow_firstHorizontalBias = 6301;

		public static final int ConstraintSet_flow_firstHorizontalStyle = 6302;

		public static final int ConstraintSet_flow_firstVerticalBias = 6303;

		public static final int ConstraintSet_flow_firstVerticalStyle = 6304;

		public static final int ConstraintSet_flow_horizontalAlign = 6305;

		public static final int ConstraintSet_flow_horizontalBias = 6306;

		public static final int ConstraintSet_flow_horizontalGap = 6307;

		public static final int ConstraintSet_flow_horizontalStyle = 6308;

		public static final int ConstraintSet_flow_lastHorizontalBias = 6309;

		public static final int ConstraintSet_flow_lastHorizontalStyle = 6310;

		public static final int ConstraintSet_flow_lastVerticalBias = 6311;

		public static final int ConstraintSet_flow_lastVerticalStyle = 6312;

		public static final int ConstraintSet_flow_maxElementsWrap = 6313;

		public static final int ConstraintSet_flow_verticalAlign = 6314;

		public static final int ConstraintSet_flow_verticalBias = 6315;

		public static final int ConstraintSet_flow_verticalGap = 6316;

		public static final int ConstraintSet_flow_verticalStyle = 6317;

		public static final int ConstraintSet_flow_wrapMode = 6318;

		public static final int ConstraintSet_layout_constrainedHeight = 6319;

		public static final int ConstraintSet_layout_constrainedWidth = 6320;

		public static final int ConstraintSet_layout_constraintBaseline_creator = 6321;

		public static final int ConstraintSet_layout_constraintBaseline_toBaselineOf = 6322;

		public static final int ConstraintSet_layout_constraintBottom_creator = 6323;

		public static final int ConstraintSet_layout_constraintBottom_toBottomOf = 6324;

		public static final int ConstraintSet_layout_constraintBottom_toTopOf = 6325;

		public static final int ConstraintSet_layout_constraintCircle = 6326;

		public static final int ConstraintSet_layout_constraintCircleAngle = 6327;

		public static final int ConstraintSet_layout_constraintCircleRadius = 6328;

		public static final int ConstraintSet_layout_constraintDimensionRatio = 6329;

		public static final int ConstraintSet_layout_constraintEnd_toEndOf = 6330;

		public static final int ConstraintSet_layout_constraintEnd_toStartOf = 6331;

		public static final int ConstraintSet_layout_constraintGuide_begin = 6332;

		public static final int ConstraintSet_layout_constraintGuide_end = 6333;

		public static final int ConstraintSet_layout_constraintGuide_percent = 6334;

		public static final int ConstraintSet_layout_constraintHeight_default = 6335;

		public static final int ConstraintSet_layout_constraintHeight_max = 6336;

		public static final int ConstraintSet_layout_constraintHeight_min = 6337;

		public static final int ConstraintSet_layout_constraintHeight_percent = 6338;

		public static final int ConstraintSet_layout_constraintHorizontal_bias = 6339;

		public static final int ConstraintSet_layout_constraintHorizontal_chainStyle = 6340;

		public static final int ConstraintSet_layout_constraintHorizontal_weight = 6341;

		public static final int ConstraintSet_layout_constraintLeft_creator = 6342;

		public static final int ConstraintSet_layout_constraintLeft_toLeftOf = 6343;

		public static final int ConstraintSet_layout_constraintLeft_toRightOf = 6344;

		public static final int ConstraintSet_layout_constraintRight_creator = 6345;

		public static final int ConstraintSet_layout_constraintRight_toLeftOf = 6346;

		public static final int ConstraintSet_layout_constraintRight_toRightOf = 6347;

		public static final int ConstraintSet_layout_constraintStart_toEndOf = 6348;

		public static final int ConstraintSet_layout_constraintStart_toStartOf = 6349;

		public static final int ConstraintSet_layout_constraintTag = 6350;

		public static final int ConstraintSet_layout_constraintTop_creator = 6351;

		public static final int ConstraintSet_layout_constraintTop_toBottomOf = 6352;

		public static final int ConstraintSet_layout_constraintTop_toTopOf = 6353;

		public static final int ConstraintSet_layout_constraintVertical_bias = 6354;

		public static final int ConstraintSet_layout_constraintVertical_chainStyle = 6355;

		public static final int ConstraintSet_layout_constraintVertical_weight = 6356;

		public static final int ConstraintSet_layout_constraintWidth_default = 6357;

		public static final int ConstraintSet_layout_constraintWidth_max = 6358;

		public static final int ConstraintSet_layout_constraintWidth_min = 6359;

		public static final int ConstraintSet_layout_constraintWidth_percent = 6360;

		public static final int ConstraintSet_layout_editor_absoluteX = 6361;

		public static final int ConstraintSet_layout_editor_absoluteY = 6362;

		public static final int ConstraintSet_layout_goneMarginBottom = 6363;

		public static final int ConstraintSet_layout_goneMarginEnd = 6364;

		public static final int ConstraintSet_layout_goneMarginLeft = 6365;

		public static final int ConstraintSet_layout_goneMarginRight = 6366;

		public static final int ConstraintSet_layout_goneMarginStart = 6367;

		public static final int ConstraintSet_layout_goneMarginTop = 6368;

		/**
		 * motionProgress (6369) follows layout_goneMarginTop (6368) because 'l' sorts before 'm'.
		 * The remaining names up to transitionPathRotate (6374) continue in that order.
		 */
		public static final int ConstraintSet_motionProgress = 6369;

		public static final int ConstraintSet_motionStagger = 6370;

		public static final int ConstraintSet_pathMotionArc = 6371;

		public static final int ConstraintSet_pivotAnchor = 6372;

		public static final int ConstraintSet_transitionEasing = 6373;

		public static final int ConstraintSet_transitionPathRotate = 6374;
	}
}
