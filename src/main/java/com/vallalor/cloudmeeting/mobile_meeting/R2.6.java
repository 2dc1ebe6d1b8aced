package com.vallalor.cloudmeeting.mobile_meeting;

/**
 * Holds only public static final int constants with literal values, so they are compile-time
 * constants. javac copies each value into every class that reads it. Changing a number here has no
 * effect on those classes until they are recompiled too. Because they are constants, they can
 * serve as annotation arguments and as case labels. Two equal values used as labels in the same
 * switch would not compile, so every value must stay distinct.
 */
public final class R2 {

	/**
	 * Each value is declared once, and together they fill 5327 through 5598 with no gap and no
	 * repeat. The numbers follow the ASCII order of the full names, not the order of declaration.
	 * For example, ThemeOverlayColorAccentRed gets 5335, just below ThemeOverlay_AppCompat at
	 * 5336, because 'C' (0x43) sorts before '_' (0x5F). Every ThemeOverlay entry comes before
	 * Theme_AppCompat at 5383, because 'O' (0x4F) sorts before '_'. Check the neighbouring numbers
	 * before adding or moving an entry.
	 */
	public static final class style {
		/**
		 * Declared ahead of its group but numbered in sequence. 5335 sits between
		 * TextAppearance_Widget_AppCompat_Toolbar_Title at 5334 and ThemeOverlay_AppCompat at
		 * 5336.
		 */
		public static final int ThemeOverlayColorAccentRed=5335;
		/**
		 * 5460 lies between the last Theme entry, Theme_MaterialComponents_NoActionBar_Bridge at
		 * 5459, and the first Widget entry, Widget_AppCompat_ActionBar at 5461. "To" sorts after
		 * "Th" and before "Wi".
		 */
		public static final int TopAnimation=5460;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=5332;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=5333;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=5334;
		/**
		 * 5345 belongs inside the ThemeOverlay run below it. It fits between
		 * ThemeOverlay_AppCompat_Light at 5344 and ThemeOverlay_MaterialComponents at 5346, since
		 * "Design" sorts between "AppCompat" and "MaterialComponents". The ThemeOverlay block
		 * therefore skips this number.
		 */
		public static final int ThemeOverlay_Design_TextInputEditText=5345;

		/**
		 * This is the lowest block, 5327 to 5331. TextAppearance_StatusBar comes before
		 * TextAppearance_Widget, which starts at 5332 above, because 'S' sorts before 'W'.
		 */
		public static final int TextAppearance_StatusBar_EventContent=5327;
		public static final int TextAppearance_StatusBar_EventContent_Info=5328;
		public static final int TextAppearance_StatusBar_EventContent_Line2=5329;
		public static final int TextAppearance_StatusBar_EventContent_Time=5330;
		public static final int TextAppearance_StatusBar_EventContent_Title=5331;

		/**
		 * This run covers 5383 to 5459, 77 entries in unbroken sequence. A name with a trailing
		 * suffix such as _Bridge or _Alert follows its shorter prefix. For example,
		 * Theme_MaterialComponents_Dialog is 5431 and Theme_MaterialComponents_Dialog_Alert is
		 * 5433. The gap between them holds Theme_MaterialComponents_DialogWhenLarge at 5432,
		 * because 'W' sorts before '_'.
		 */
		public static final int Theme_AppCompat=5383;
		public static final int Theme_AppCompat_CompactMenu=5384;
		public static final int Theme_AppCompat_DayNight=5385;
		public static final int Theme_AppCompat_DayNight_DarkActionBar=5386;
		public static final int Theme_AppCompat_DayNight_Dialog=5387;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge=5388;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert=5389;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=5390;
		public static final int Theme_AppCompat_DayNight_NoActionBar=5391;
		public static final int Theme_AppCompat_Dialog=5392;
		public static final int Theme_AppCompat_DialogWhenLarge=5393;
		public static final int Theme_AppCompat_Dialog_Alert=5394;
		public static final int Theme_AppCompat_Dialog_MinWidth=5395;
		public static final int Theme_AppCompat_Empty=5396;
		public static final int Theme_AppCompat_Light=5397;
		public static final int Theme_AppCompat_Light_DarkActionBar=5398;
		public static final int Theme_AppCompat_Light_Dialog=5399;
		public static final int Theme_AppCompat_Light_DialogWhenLarge=5400;
		public static final int Theme_AppCompat_Light_Dialog_Alert=5401;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth=5402;
		public static final int Theme_AppCompat_Light_NoActionBar=5403;
		public static final int Theme_AppCompat_NoActionBar=5404;
		public static final int Theme_Design=5405;
		public static final int Theme_Design_BottomSheetDialog=5406;
		public static final int Theme_Design_Light=5407;
		public static final int Theme_Design_Light_BottomSheetDialog=5408;
		public static final int Theme_Design_Light_NoActionBar=5409;
		public static final int Theme_Design_NoActionBar=5410;
		public static final int Theme_MaterialComponents=5411;
		public static final int Theme_MaterialComponents_BottomSheetDialog=5412;
		public static final int Theme_MaterialComponents_Bridge=5413;
		public static final int Theme_MaterialComponents_CompactMenu=5414;
		public static final int Theme_MaterialComponents_DayNight=5415;
		public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=5416;
		public static final int Theme_MaterialComponents_DayNight_Bridge=5417;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar=5418;
		public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=5419;
		public static final int Theme_MaterialComponents_DayNight_Dialog=5420;
		public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=5421;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=5422;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=5423;
		public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=5424;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=5425;
		public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=5426;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=5427;
		public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=5428;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar=5429;
		public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=5430;
		public static final int Theme_MaterialComponents_Dialog=5431;
		public static final int Theme_MaterialComponents_DialogWhenLarge=5432;
		public static final int Theme_MaterialComponents_Dialog_Alert=5433;
		public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=5434;
		public static final int Theme_MaterialComponents_Dialog_Bridge=5435;
		public static final int Theme_MaterialComponents_Dialog_FixedSize=5436;
		public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=5437;
		public static final int Theme_MaterialComponents_Dialog_MinWidth=5438;
		public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=5439;
		public static final int Theme_MaterialComponents_Light=5440;
		public static final int Theme_MaterialComponents_Light_BarSize=5441;
		public static final int Theme_MaterialComponents_Light_BottomSheetDialog=5442;
		public static final int Theme_MaterialComponents_Light_Bridge=5443;
		public static final int Theme_MaterialComponents_Light_DarkActionBar=5444;
		public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=5445;
		public static final int Theme_MaterialComponents_Light_Dialog=5446;
		public static final int Theme_MaterialComponents_Light_DialogWhenLarge=5447;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert=5448;
		public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=5449;
		public static final int Theme_MaterialComponents_Light_Dialog_Bridge=5450;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=5451;
		public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=5452;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=5453;
		public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=5454;
		public static final int Theme_MaterialComponents_Light_LargeTouch=5455;
		public static final int Theme_MaterialComponents_Light_NoActionBar=5456;
		public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=5457;
		public static final int Theme_MaterialComponents_NoActionBar=5458;
		public static final int Theme_MaterialComponents_NoActionBar_Bridge=5459;

		/**
		 * This run covers 5336 to 5382. Only 5345, ThemeOverlay_Design_TextInputEditText, is
		 * missing here; it is declared near the top of the class.
		 */
		public static final int ThemeOverlay_AppCompat=5336;
		public static final int ThemeOverlay_AppCompat_ActionBar=5337;
		public static final int ThemeOverlay_AppCompat_Dark=5338;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar=5339;
		public static final int ThemeOverlay_AppCompat_DayNight=5340;
		public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=5341;
		public static final int ThemeOverlay_AppCompat_Dialog=5342;
		public static final int ThemeOverlay_AppCompat_Dialog_Alert=5343;
		public static final int ThemeOverlay_AppCompat_Light=5344;
		public static final int ThemeOverlay_MaterialComponents=5346;
		public static final int ThemeOverlay_MaterialComponents_ActionBar=5347;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=5348;
		public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=5349;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=5350;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=5351;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=5352;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=5353;
		public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=5354;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=5355;
		public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=5356;
		public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=5357;
		public static final int ThemeOverlay_MaterialComponents_Dark=5358;
		public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=5359;
		public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=5360;
		public static final int ThemeOverlay_MaterialComponents_Dialog=5361;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=5362;
		public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=5363;
		public static final int ThemeOverlay_MaterialComponents_Light=5364;
		public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=5365;
		public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=5366;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=5367;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=5368;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=5369;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=5370;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=5371;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=5372;
		public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=5373;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=5374;
		public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=5375;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText=5376;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=5377;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=5378;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=5379;
		public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=5380;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=5381;
		public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=5382;

		/**
		 * These five values, 5581 to 5585, fill the gap in the MaterialComponents widget run
		 * further down. That gap lies between Widget_MaterialComponents_CheckedTextView at 5580
		 * and Widget_MaterialComponents_CompoundButton_CheckBox at 5586. "Chip" sorts after
		 * "Checked" because 'i' sorts after 'e', and ChipGroup comes before Chip_Action because
		 * 'G' sorts before '_'. Moving these lines does not change the values; moving the values
		 * would collide with that run.
		 */
		public static final int Widget_MaterialComponents_ChipGroup = 5581;
		public static final int Widget_MaterialComponents_Chip_Action = 5582;
		public static final int Widget_MaterialComponents_Chip_Choice = 5583;
		public static final int Widget_MaterialComponents_Chip_Entry = 5584;
		public static final int Widget_MaterialComponents_Chip_Filter = 5585;

		/**
		 * This run covers 5461 to 5535 in unbroken sequence. It includes the two Widget_Compat
		 * entries at its end, because "Compat" sorts after "AppCompat".
		 */
		public static final int Widget_AppCompat_ActionBar=5461;
		public static final int Widget_AppCompat_ActionBar_Solid=5462;
		public static final int Widget_AppCompat_ActionBar_TabBar=5463;
		public static final int Widget_AppCompat_ActionBar_TabText=5464;
		public static final int Widget_AppCompat_ActionBar_TabView=5465;
		public static final int Widget_AppCompat_ActionButton=5466;
		public static final int Widget_AppCompat_ActionButton_CloseMode=5467;
		public static final int Widget_AppCompat_ActionButton_Overflow=5468;
		public static final int Widget_AppCompat_ActionMode=5469;
		public static final int Widget_AppCompat_ActivityChooserView=5470;
		public static final int Widget_AppCompat_AutoCompleteTextView=5471;
		public static final int Widget_AppCompat_Button=5472;
		public static final int Widget_AppCompat_ButtonBar=5473;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog=5474;
		public static final int Widget_AppCompat_Button_Borderless=5475;
		public static final int Widget_AppCompat_Button_Borderless_Colored=5476;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=5477;
		public static final int Widget_AppCompat_Button_Colored=5478;
		public static final int Widget_AppCompat_Button_Small=5479;
		public static final int Widget_AppCompat_CompoundButton_CheckBox=5480;
		public static final int Widget_AppCompat_CompoundButton_RadioButton=5481;
		public static final int Widget_AppCompat_CompoundButton_Switch=5482;
		public static final int Widget_AppCompat_DrawerArrowToggle=5483;
		public static final int Widget_AppCompat_DropDownItem_Spinner=5484;
		public static final int Widget_AppCompat_EditText=5485;
		public static final int Widget_AppCompat_ImageButton=5486;
		public static final int Widget_AppCompat_Light_ActionBar=5487;
		public static final int Widget_AppCompat_Light_ActionBar_Solid=5488;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=5489;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar=5490;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=5491;
		public static final int Widget_AppCompat_Light_ActionBar_TabText=5492;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=5493;
		public static final int Widget_AppCompat_Light_ActionBar_TabView=5494;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=5495;
		public static final int Widget_AppCompat_Light_ActionButton=5496;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode=5497;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow=5498;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse=5499;
		public static final int Widget_AppCompat_Light_ActivityChooserView=5500;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView=5501;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner=5502;
		public static final int Widget_AppCompat_Light_ListPopupWindow=5503;
		public static final int Widget_AppCompat_Light_ListView_DropDown=5504;
		public static final int Widget_AppCompat_Light_PopupMenu=5505;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow=5506;
		public static final int Widget_AppCompat_Light_SearchView=5507;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=5508;
		public static final int Widget_AppCompat_ListMenuView=5509;
		public static final int Widget_AppCompat_ListPopupWindow=5510;
		public static final int Widget_AppCompat_ListView=5511;
		public static final int Widget_AppCompat_ListView_DropDown=5512;
		public static final int Widget_AppCompat_ListView_Menu=5513;
		public static final int Widget_AppCompat_PopupMenu=5514;
		public static final int Widget_AppCompat_PopupMenu_Overflow=5515;
		public static final int Widget_AppCompat_PopupWindow=5516;
		public static final int Widget_AppCompat_ProgressBar=5517;
		public static final int Widget_AppCompat_ProgressBar_Horizontal=5518;
		public static final int Widget_AppCompat_RatingBar=5519;
		public static final int Widget_AppCompat_RatingBar_Indicator=5520;
		public static final int Widget_AppCompat_RatingBar_Small=5521;
		public static final int Widget_AppCompat_SearchView=5522;
		public static final int Widget_AppCompat_SearchView_ActionBar=5523;
		public static final int Widget_AppCompat_SeekBar=5524;
		public static final int Widget_AppCompat_SeekBar_Discrete=5525;
		public static final int Widget_AppCompat_Spinner=5526;
		public static final int Widget_AppCompat_Spinner_DropDown=5527;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=5528;
		public static final int Widget_AppCompat_Spinner_Underlined=5529;
		public static final int Widget_AppCompat_TextView=5530;
		public static final int Widget_AppCompat_TextView_SpinnerItem=5531;
		public static final int Widget_AppCompat_Toolbar=5532;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation=5533;
		public static final int Widget_Compat_NotificationActionContainer=5534;
		public static final int Widget_Compat_NotificationActionText=5535;

		/**
		 * This run covers 5536 to 5598. It is unbroken except for 5581 to 5585, which belong to
		 * the chip entries declared above. Widget_Design comes before Widget_MaterialComponents
		 * because 'D' sorts before 'M'.
		 */
		public static final int Widget_Design_AppBarLayout=5536;
		public static final int Widget_Design_BottomNavigationView=5537;
		public static final int Widget_Design_BottomSheet_Modal=5538;
		public static final int Widget_Design_CollapsingToolbar=5539;
		public static final int Widget_Design_FloatingActionButton=5540;
		public static final int Widget_Design_NavigationView=5541;
		public static final int Widget_Design_ScrimInsetsFrameLayout=5542;
		public static final int Widget_Design_Snackbar=5543;
		public static final int Widget_Design_TabLayout=5544;
		public static final int Widget_Design_TextInputEditText=5545;
		public static final int Widget_Design_TextInputLayout=5546;
		public static final int Widget_MaterialComponents_ActionBar_Primary=5547;
		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=5548;
		public static final int Widget_MaterialComponents_ActionBar_Solid=5549;
		public static final int Widget_MaterialComponents_ActionBar_Surface=5550;
		public static final int Widget_MaterialComponents_AppBarLayout_Primary=5551;
		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=5552;
		public static final int Widget_MaterialComponents_AppBarLayout_Surface=5553;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=5554;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=5555;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=5556;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=5557;
		public static final int Widget_MaterialComponents_Badge=5558;
		public static final int Widget_MaterialComponents_BottomAppBar=5559;
		public static final int Widget_MaterialComponents_BottomAppBar_Colored=5560;
		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=5561;
		public static final int Widget_MaterialComponents_BottomNavigationView=5562;
		public static final int Widget_MaterialComponents_BottomNavigationView_Colored=5563;
		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=5564;
		public static final int Widget_MaterialComponents_BottomSheet=5565;
		public static final int Widget_MaterialComponents_BottomSheet_Modal=5566;
		public static final int Widget_MaterialComponents_Button=5567;
		public static final int Widget_MaterialComponents_Button_Icon=5568;
		public static final int Widget_MaterialComponents_Button_OutlinedButton=5569;
		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=5570;
		public static final int Widget_MaterialComponents_Button_TextButton=5571;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog=5572;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=5573;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=5574;
		public static final int Widget_MaterialComponents_Button_TextButton_Icon=5575;
		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=5576;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton=5577;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=5578;
		public static final int Widget_MaterialComponents_CardView=5579;
		public static final int Widget_MaterialComponents_CheckedTextView=5580;
		/**
		 * The jump from 5580 to 5586 is expected. The five numbers in between are held by the
		 * Widget_MaterialComponents_Chip entries declared earlier in this class.
		 */
		public static final int Widget_MaterialComponents_CompoundButton_CheckBox=5586;
		public static final int Widget_MaterialComponents_CompoundButton_RadioButton=5587;
		public static final int Widget_MaterialComponents_CompoundButton_Switch=5588;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton=5589;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon=5590;
		public static final int Widget_MaterialComponents_FloatingActionButton=5591;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid=5592;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup=5593;
		/**
		 * The calendar entries run 5594 to 5598, and 5598 is the highest value in this class.
		 * MaterialCalendar_Day (5595) and MaterialCalendar_DayTextView (5596) come before
		 * MaterialCalendar_Day_Invalid (5597), because 'T' sorts before '_'.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar=5594;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day=5595;
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView=5596;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid=5597;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected=5598;
	}
}
