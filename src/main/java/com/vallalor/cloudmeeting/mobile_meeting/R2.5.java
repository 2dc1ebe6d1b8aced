package com.vallalor.cloudmeeting.mobile_meeting;

// Resource identifiers; the nested style class holds the ids of theme and widget style definitions.
public final class R2 {

    /**
     * Every field is a static final int with a constant initializer, so Java treats it as a
     * compile-time constant. Code that reads, say, R2.style.CardView gets the number copied into
     * its own class file, and can use it as a switch case label or an annotation value. Changing a
     * value here has no effect on callers that are already compiled until they are recompiled too.
     */
    public static final class style {
        /**
         * The ids rise by exactly one per field, from 0x13b2 here to 0x14ce at the end. That gives
         * 0x14ce - 0x13b2 + 1 = 285 distinct values, with no gaps and no duplicates. Any edit has
         * to keep each value unique, because two names sharing a number could not be told apart by
         * code that compares or switches on them.
         */
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x13b2;

        public static final int Base_V7_Widget_AppCompat_EditText=0x13b3;

        public static final int Base_V7_Widget_AppCompat_Toolbar=0x13b4;

        public static final int Base_Widget_AppCompat_ActionBar=0x13b5;

        public static final int Base_Widget_AppCompat_ActionBar_Solid=0x13b6;

        public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x13b7;

        public static final int Base_Widget_AppCompat_ActionBar_TabText=0x13b8;

        public static final int Base_Widget_AppCompat_ActionBar_TabView=0x13b9;

        public static final int Base_Widget_AppCompat_ActionButton=0x13ba;

        public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x13bb;

        public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x13bc;

        public static final int Base_Widget_AppCompat_ActionMode=0x13bd;

        public static final int Base_Widget_AppCompat_ActivityChooserView=0x13be;

        public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x13bf;

        public static final int Base_Widget_AppCompat_Button=0x13c0;

        public static final int Base_Widget_AppCompat_ButtonBar=0x13c1;

        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x13c2;

        /**
         * Fields are ordered by plain character codes, not word by word. That is why
         * Base_Widget_AppCompat_ButtonBar (0x13c1) and its _AlertDialog variant come before
         * Base_Widget_AppCompat_Button_Borderless (0x13c3): the uppercase B of ButtonBar has a
         * lower code than the underscore.
         */
        public static final int Base_Widget_AppCompat_Button_Borderless=0x13c3;

        public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x13c4;

        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x13c5;

        public static final int Base_Widget_AppCompat_Button_Colored=0x13c6;

        public static final int Base_Widget_AppCompat_Button_Small=0x13c7;

        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x13c8;

        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x13c9;

        public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x13ca;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x13cb;

        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x13cc;

        public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x13cd;

        public static final int Base_Widget_AppCompat_EditText=0x13ce;

        public static final int Base_Widget_AppCompat_ImageButton=0x13cf;

        public static final int Base_Widget_AppCompat_Light_ActionBar=0x13d0;

        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x13d1;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x13d2;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x13d3;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x13d4;

        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x13d5;

        public static final int Base_Widget_AppCompat_Light_PopupMenu=0x13d6;

        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x13d7;

        public static final int Base_Widget_AppCompat_ListMenuView=0x13d8;

        public static final int Base_Widget_AppCompat_ListPopupWindow=0x13d9;

        public static final int Base_Widget_AppCompat_ListView=0x13da;

        public static final int Base_Widget_AppCompat_ListView_DropDown=0x13db;

        public static final int Base_Widget_AppCompat_ListView_Menu=0x13dc;

        public static final int Base_Widget_AppCompat_PopupMenu=0x13dd;

        public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x13de;

        public static final int Base_Widget_AppCompat_PopupWindow=0x13df;

        public static final int Base_Widget_AppCompat_ProgressBar=0x13e0;

        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x13e1;

        public static final int Base_Widget_AppCompat_RatingBar=0x13e2;

        public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x13e3;

        public static final int Base_Widget_AppCompat_RatingBar_Small=0x13e4;

        public static final int Base_Widget_AppCompat_SearchView=0x13e5;

        public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x13e6;

        public static final int Base_Widget_AppCompat_SeekBar=0x13e7;

        public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x13e8;

        public static final int Base_Widget_AppCompat_Spinner=0x13e9;

        public static final int Base_Widget_AppCompat_Spinner_Underlined=0x13ea;

        public static final int Base_Widget_AppCompat_TextView=0x13eb;

        public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x13ec;

        public static final int Base_Widget_AppCompat_Toolbar=0x13ed;

        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x13ee;

        public static final int Base_Widget_Design_TabLayout=0x13ef;

        public static final int Base_Widget_MaterialComponents_AutoCompleteTextView=0x13f0;

        public static final int Base_Widget_MaterialComponents_CheckedTextView=0x13f1;

        public static final int Base_Widget_MaterialComponents_Chip=0x13f2;

        public static final int Base_Widget_MaterialComponents_PopupMenu=0x13f3;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu=0x13f4;

        public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow=0x13f5;

        public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow=0x13f6;

        public static final int Base_Widget_MaterialComponents_Slider=0x13f7;

        public static final int Base_Widget_MaterialComponents_TextInputEditText=0x13f8;

        public static final int Base_Widget_MaterialComponents_TextInputLayout=0x13f9;

        public static final int Base_Widget_MaterialComponents_TextView=0x13fa;

        /**
         * The same character-code ordering, not any grouping by meaning, places BottomAnimation,
         * BottomSheetDialog and CardView directly after the last Base_ name. A new name's spelling
         * alone decides where it falls in the sequence and which number it sits next to.
         */
        public static final int BottomAnimation=0x13fb;

        public static final int BottomSheetDialog=0x13fc;

        public static final int CardView=0x13fd;

        public static final int CardView_Dark=0x13fe;

        public static final int CardView_Light=0x13ff;

        public static final int CloudMeetingAppTheme_Button=0x1400;

        public static final int CloudMeetingAppTheme_Switch=0x1401;

        public static final int ComWebActivityTheme=0x1402;

        public static final int CommonDialog=0x1403;

        public static final int EmptyTheme=0x1404;

        public static final int ExoMediaButton=0x1405;

        public static final int ExoMediaButton_FastForward=0x1406;

        public static final int ExoMediaButton_Next=0x1407;

        public static final int ExoMediaButton_Pause=0x1408;

        public static final int ExoMediaButton_Play=0x1409;

        public static final int ExoMediaButton_Previous=0x140a;

        public static final int ExoMediaButton_Rewind=0x140b;

        public static final int ExoMediaButton_VR=0x140c;

        public static final int ExoStyledControls=0x140d;

        public static final int ExoStyledControls_Button=0x140e;

        public static final int ExoStyledControls_ButtonText=0x140f;

        public static final int ExoStyledControls_Button_Bottom=0x1410;

        public static final int ExoStyledControls_Button_Bottom_AudioTrack=0x1411;

        public static final int ExoStyledControls_Button_Bottom_CC=0x1412;

        public static final int ExoStyledControls_Button_Bottom_FullScreen=0x1413;

        public static final int ExoStyledControls_Button_Bottom_OverflowHide=0x1414;

        public static final int ExoStyledControls_Button_Bottom_OverflowShow=0x1415;

        public static final int ExoStyledControls_Button_Bottom_PlaybackSpeed=0x1416;

        public static final int ExoStyledControls_Button_Bottom_RepeatToggle=0x1417;

        public static final int ExoStyledControls_Button_Bottom_Settings=0x1418;

        public static final int ExoStyledControls_Button_Bottom_Shuffle=0x1419;

        public static final int ExoStyledControls_Button_Bottom_VR=0x141a;

        public static final int ExoStyledControls_Button_Center=0x141b;

        public static final int ExoStyledControls_Button_Center_FfwdWithAmount=0x141c;

        public static final int ExoStyledControls_Button_Center_Next=0x141d;

        public static final int ExoStyledControls_Button_Center_PlayPause=0x141e;

        public static final int ExoStyledControls_Button_Center_Previous=0x141f;

        public static final int ExoStyledControls_Button_Center_RewWithAmount=0x1420;

        public static final int ExoStyledControls_TimeBar=0x1421;

        public static final int ExoStyledControls_TimeText=0x1422;

        public static final int ExoStyledControls_TimeText_Duration=0x1423;

        public static final int ExoStyledControls_TimeText_Position=0x1424;

        public static final int ExoStyledControls_TimeText_Separator=0x1425;

        public static final int FullSreenDialogTheme=0x1426;

        public static final int LeftAnimation=0x1427;

        public static final int MaterialAlertDialog_MaterialComponents=0x1428;

        public static final int MaterialAlertDialog_MaterialComponents_Body_Text=0x1429;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar=0x142a;

        public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner=0x142b;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon=0x142c;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked=0x142d;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel=0x142e;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked=0x142f;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text=0x1430;

        public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked=0x1431;

        public static final int OverflowMenu=0x1432;

        public static final int Platform_AppCompat=0x1433;

        public static final int Platform_AppCompat_Light=0x1434;

        public static final int Platform_MaterialComponents=0x1435;

        public static final int Platform_MaterialComponents_Dialog=0x1436;

        public static final int Platform_MaterialComponents_Light=0x1437;

        public static final int Platform_MaterialComponents_Light_Dialog=0x1438;

        public static final int Platform_ThemeOverlay_AppCompat=0x1439;

        public static final int Platform_ThemeOverlay_AppCompat_Dark=0x143a;

        public static final int Platform_ThemeOverlay_AppCompat_Light=0x143b;

        public static final int Platform_V11_AppCompat=0x143c;

        public static final int Platform_V11_AppCompat_Light=0x143d;

        public static final int Platform_V14_AppCompat=0x143e;

        public static final int Platform_V14_AppCompat_Light=0x143f;

        public static final int Platform_V21_AppCompat=0x1440;

        public static final int Platform_V21_AppCompat_Light=0x1441;

        public static final int Platform_V25_AppCompat=0x1442;

        public static final int Platform_V25_AppCompat_Light=0x1443;

        public static final int Platform_Widget_AppCompat_Spinner=0x1444;

        public static final int RightAnimation=0x1445;

        public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x1446;

        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x1447;

        public static final int RtlOverlay_Widget_AppCompat_ActionButton_Overflow=0x1448;

        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x1449;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x144a;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x144b;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x144c;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x144d;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x144e;

        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x144f;

        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x1450;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x1451;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x1452;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x1453;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x1454;

        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x1455;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x1456;

        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x1457;

        public static final int Scankit_OnClick=0x1458;

        /**
         * ShapeAppearanceOverlay and all its variants (0x1459 to 0x1467) come ahead of
         * ShapeAppearance_MaterialComponents (0x1468). The O in Overlay has a lower code than the
         * underscore.
         */
        public static final int ShapeAppearanceOverlay=0x1459;

        public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize=0x145a;

        public static final int ShapeAppearanceOverlay_BottomRightCut=0x145b;

        public static final int ShapeAppearanceOverlay_Cut=0x145c;

        public static final int ShapeAppearanceOverlay_DifferentCornerSize=0x145d;

        public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet=0x145e;

        public static final int ShapeAppearanceOverlay_MaterialComponents_Chip=0x145f;

        public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton=0x1460;

        public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton=0x1461;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x1462;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen=0x1463;

        public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year=0x1464;

        public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox=0x1465;

        public static final int ShapeAppearanceOverlay_TopLeftCut=0x1466;

        public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize=0x1467;

        public static final int ShapeAppearance_MaterialComponents=0x1468;

        public static final int ShapeAppearance_MaterialComponents_LargeComponent=0x1469;

        public static final int ShapeAppearance_MaterialComponents_MediumComponent=0x146a;

        public static final int ShapeAppearance_MaterialComponents_SmallComponent=0x146b;

        public static final int ShapeAppearance_MaterialComponents_Test=0x146c;

        public static final int ShapeAppearance_MaterialComponents_Tooltip=0x146d;

        /**
         * For the same reason, the TestStyle and TestTheme names (0x146e to 0x1473) precede every
         * Test_ name (0x1474 onward), even though the Test_ names look like the shorter prefix.
         */
        public static final int TestStyleWithLineHeight=0x146e;

        public static final int TestStyleWithLineHeightAppearance=0x146f;

        public static final int TestStyleWithThemeLineHeightAttribute=0x1470;

        public static final int TestStyleWithoutLineHeight=0x1471;

        public static final int TestThemeWithLineHeight=0x1472;

        public static final int TestThemeWithLineHeightDisabled=0x1473;

        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=0x1474;

        public static final int Test_Theme_MaterialComponents_MaterialCalendar=0x1475;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar=0x1476;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=0x1477;

        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=0x1478;

        public static final int TextAppearance_AppCompat=0x1479;

        public static final int TextAppearance_AppCompat_Body1=0x147a;

        public static final int TextAppearance_AppCompat_Body2=0x147b;

        public static final int TextAppearance_AppCompat_Button=0x147c;

        public static final int TextAppearance_AppCompat_Caption=0x147d;

        public static final int TextAppearance_AppCompat_Display1=0x147e;

        public static final int TextAppearance_AppCompat_Display2=0x147f;

        public static final int TextAppearance_AppCompat_Display3=0x1480;

        public static final int TextAppearance_AppCompat_Display4=0x1481;

        public static final int TextAppearance_AppCompat_Headline=0x1482;

        public static final int TextAppearance_AppCompat_Inverse=0x1483;

        public static final int TextAppearance_AppCompat_Large=0x1484;

        public static final int TextAppearance_AppCompat_Large_Inverse=0x1485;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x1486;

        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x1487;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x1488;

        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x1489;

        public static final int TextAppearance_AppCompat_Medium=0x148a;

        public static final int TextAppearance_AppCompat_Medium_Inverse=0x148b;

        public static final int TextAppearance_AppCompat_Menu=0x148c;

        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x148d;

        public static final int TextAppearance_AppCompat_SearchResult_Title=0x148e;

        public static final int TextAppearance_AppCompat_Small=0x148f;

        public static final int TextAppearance_AppCompat_Small_Inverse=0x1490;

        public static final int TextAppearance_AppCompat_Subhead=0x1491;

        public static final int TextAppearance_AppCompat_Subhead_Inverse=0x1492;

        public static final int TextAppearance_AppCompat_Title=0x1493;

        public static final int TextAppearance_AppCompat_Title_Inverse=0x1494;

        public static final int TextAppearance_AppCompat_Tooltip=0x1495;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x1496;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x1497;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x1498;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x1499;

        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x149a;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x149b;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x149c;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x149d;

        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x149e;

        public static final int TextAppearance_AppCompat_Widget_Button=0x149f;

        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x14a0;

        public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x14a1;

        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x14a2;

        public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x14a3;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x14a4;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x14a5;

        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x14a6;

        public static final int TextAppearance_AppCompat_Widget_Switch=0x14a7;

        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x14a8;

        public static final int TextAppearance_Compat_Notification=0x14a9;

        public static final int TextAppearance_Compat_Notification_Info=0x14aa;

        public static final int TextAppearance_Compat_Notification_Info_Media=0x14ab;

        public static final int TextAppearance_Compat_Notification_Line2=0x14ac;

        public static final int TextAppearance_Compat_Notification_Line2_Media=0x14ad;

        public static final int TextAppearance_Compat_Notification_Media=0x14ae;

        public static final int TextAppearance_Compat_Notification_Time=0x14af;

        public static final int TextAppearance_Compat_Notification_Time_Media=0x14b0;

        public static final int TextAppearance_Compat_Notification_Title=0x14b1;

        public static final int TextAppearance_Compat_Notification_Title_Media=0x14b2;

        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x14b3;

        public static final int TextAppearance_Design_Counter=0x14b4;

        public static final int TextAppearance_Design_Counter_Overflow=0x14b5;

        public static final int TextAppearance_Design_Error=0x14b6;

        public static final int TextAppearance_Design_HelperText=0x14b7;

        public static final int TextAppearance_Design_Hint=0x14b8;

        public static final int TextAppearance_Design_Placeholder=0x14b9;

        public static final int TextAppearance_Design_Prefix=0x14ba;

        public static final int TextAppearance_Design_Snackbar_Message=0x14bb;

        public static final int TextAppearance_Design_Suffix=0x14bc;

        public static final int TextAppearance_Design_Tab=0x14bd;

        public static final int TextAppearance_MaterialComponents_Badge=0x14be;

        public static final int TextAppearance_MaterialComponents_Body1=0x14bf;

        public static final int TextAppearance_MaterialComponents_Body2=0x14c0;

        public static final int TextAppearance_MaterialComponents_Button=0x14c1;

        public static final int TextAppearance_MaterialComponents_Caption=0x14c2;

        public static final int TextAppearance_MaterialComponents_Chip=0x14c3;

        public static final int TextAppearance_MaterialComponents_Headline1=0x14c4;

        public static final int TextAppearance_MaterialComponents_Headline2=0x14c5;

        public static final int TextAppearance_MaterialComponents_Headline3=0x14c6;

        public static final int TextAppearance_MaterialComponents_Headline4=0x14c7;

        public static final int TextAppearance_MaterialComponents_Headline5=0x14c8;

        public static final int TextAppearance_MaterialComponents_Headline6=0x14c9;

        public static final int TextAppearance_MaterialComponents_Overline=0x14ca;

        public static final int TextAppearance_MaterialComponents_Subtitle1=0x14cb;

        public static final int TextAppearance_MaterialComponents_Subtitle2=0x14cc;

        public static final int TextAppearance_MaterialComponents_Tab=0x14cd;

        /**
         * This is the largest id in the class. Every style constant here therefore lies in the
         * inclusive range 0x13b2 to 0x14ce.
         */
        public static final int TextAppearance_MaterialComponents_Tooltip=0x14ce;
    }
}
