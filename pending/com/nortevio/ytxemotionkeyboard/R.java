package com.nortevio.ytxemotionkeyboard;

public final class R {
  public static final class style {
    public static final int AFLoadingDialog = 0x7f120000;

    public static final int AFSimpleDialog = 0x7f120001;

    public static final int ActionBar = 0x7f120005;

    public static final int ActionBarIconItem = 0x7f120006;

    public static final int ActionBarItem = 0x7f120007;

    public static final int ActionBarNavItem = 0x7f120008;

    public static final int ActionBarPopup = 0x7f120009;

    public static final int ActionBarPopupItem = 0x7f12000a;

    public static final int ActionBarRefresh = 0x7f12000b;

    public static final int ActionBarSearchItem = 0x7f12000c;

    public static final int ActionBarSearchText = 0x7f12000d;

    public static final int ActionBarTabItem = 0x7f12000e;

    public static final int ActionBarTextItem = 0x7f12000f;

    public static final int ActionBarTheme = 0x7f120010;

    public static final int ActionBarTheme_Dark = 0x7f120011;

    public static final int ActionBarTheme_Light = 0x7f120012;

    public static final int ActionBarTitle = 0x7f120013;

    public static final int AlertDialog_AppCompat = 0x7f120014;

    public static final int AlertDialog_AppCompat_Light = 0x7f120015;

    public static final int AndroidThemeColorAccentYellow = 0x7f120016;

    public static final int Animation_AppCompat_Dialog = 0x7f12001f;

    public static final int Animation_AppCompat_DropDownUp = 0x7f120020;

    public static final int Animation_AppCompat_Tooltip = 0x7f120021;

    public static final int Animation_Design_BottomSheetDialog = 0x7f120022;

    public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f120023;

    public static final int AppTheme = 0x7f12002a;

    public static final int AutoTextStyle = 0x7f12002b;

    public static final int BaseBottomSheetDialogStyle = 0x7f120105;

    public static final int BaseBottomSheetDialogWithBackgroundColorStyle = 0x7f120106;

    public static final int BaseDialog = 0x7f120107;

    public static final int Base_AlertDialog_AppCompat = 0x7f12002c;

    public static final int Base_AlertDialog_AppCompat_Light = 0x7f12002d;

    public static final int Base_Animation_AppCompat_Dialog = 0x7f12002e;

    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f12002f;

    public static final int Base_Animation_AppCompat_Tooltip = 0x7f120030;

    public static final int Base_CardView = 0x7f120031;

    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f120033;

    public static final int Base_DialogWindowTitle_AppCompat = 0x7f120032;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f120034;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f120035;

    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f120036;

    public static final int Base_TextAppearance_AppCompat = 0x7f120037;

    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f120038;

    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f120039;

    public static final int Base_TextAppearance_AppCompat_Button = 0x7f12003a;

    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f12003b;

    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f12003c;

    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f12003d;

    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f12003e;

    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f12003f;

    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f120040;

    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120041;

    public static final int Base_TextAppearance_AppCompat_Large = 0x7f120042;

    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120043;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120044;

    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120045;

    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f120046;

    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f120047;

    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f120048;

    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f120049;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12004a;

    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f12004b;

    public static final int Base_TextAppearance_AppCompat_Small = 0x7f12004c;

    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f12004d;

    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f12004e;

    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f12004f;

    public static final int Base_TextAppearance_AppCompat_Title = 0x7f120050;

    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120051;

    public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120052;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120053;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120054;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120055;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120056;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120057;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120058;

    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120059;

    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f12005a;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f12005b;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f12005c;

    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f12005d;

    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f12005e;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f12005f;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120060;

    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120061;

    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120062;

    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120063;

    public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f120064;

    public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f120065;

    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f120066;

    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f120067;

    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120068;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120069;

    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12006a;

    public static final int Base_ThemeOverlay_AppCompat = 0x7f12008d;

    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f12008e;

    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f12008f;

    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f120090;

    public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f120091;

    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f120092;

    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f120093;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f120094;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120095;

    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f120096;

    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f120097;

    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f120098;

    public static final int Base_Theme_AppCompat = 0x7f12006b;

    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f12006c;

    public static final int Base_Theme_AppCompat_Dialog = 0x7f12006d;

    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f120071;

    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f12006e;

    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f12006f;

    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f120070;

    public static final int Base_Theme_AppCompat_Light = 0x7f120072;

    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f120073;

    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f120074;

    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f120078;

    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120075;

    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f120076;

    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120077;

    public static final int Base_Theme_MaterialComponents = 0x7f120079;

    public static final int Base_Theme_MaterialComponents_Bridge = 0x7f12007a;

    public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f12007b;

    public static final int Base_Theme_MaterialComponents_Dialog = 0x7f12007c;

    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f120081;

    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f12007d;

    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f12007e;

    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f12007f;

    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f120080;

    public static final int Base_Theme_MaterialComponents_Light = 0x7f120082;

    public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f120083;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f120084;

    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120085;

    public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120086;

    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f12008b;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120087;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f120088;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120089;

    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f12008a;

    public static final int Base_Theme_NoActionBar = 0x7f12008c;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f1200a2;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1200a3;

    public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1200a4;

    public static final int Base_V14_Theme_MaterialComponents = 0x7f120099;

    public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f12009a;

    public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f12009b;

    public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f12009c;

    public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f12009d;

    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f12009e;

    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f12009f;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f1200a0;

    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1200a1;

    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f1200ad;

    public static final int Base_V21_Theme_AppCompat = 0x7f1200a5;

    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f1200a6;

    public static final int Base_V21_Theme_AppCompat_Light = 0x7f1200a7;

    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f1200a8;

    public static final int Base_V21_Theme_MaterialComponents = 0x7f1200a9;

    public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f1200aa;

    public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f1200ab;

    public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f1200ac;

    public static final int Base_V22_Theme_AppCompat = 0x7f1200ae;

    public static final int Base_V22_Theme_AppCompat_Light = 0x7f1200af;

    public static final int Base_V23_Theme_AppCompat = 0x7f1200b0;

    public static final int Base_V23_Theme_AppCompat_Light = 0x7f1200b1;

    public static final int Base_V26_Theme_AppCompat = 0x7f1200b2;

    public static final int Base_V26_Theme_AppCompat_Light = 0x7f1200b3;

    public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f1200b4;

    public static final int Base_V28_Theme_AppCompat = 0x7f1200b5;

    public static final int Base_V28_Theme_AppCompat_Light = 0x7f1200b6;

    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f1200bb;

    public static final int Base_V7_Theme_AppCompat = 0x7f1200b7;

    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f1200b8;

    public static final int Base_V7_Theme_AppCompat_Light = 0x7f1200b9;

    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f1200ba;

    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f1200bc;

    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f1200bd;

    public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f1200be;

    public static final int Base_Widget_AppCompat_ActionBar = 0x7f1200bf;

    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f1200c0;

    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f1200c1;

    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f1200c2;

    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f1200c3;

    public static final int Base_Widget_AppCompat_ActionButton = 0x7f1200c4;

    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f1200c5;

    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f1200c6;

    public static final int Base_Widget_AppCompat_ActionMode = 0x7f1200c7;

    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f1200c8;

    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f1200c9;

    public static final int Base_Widget_AppCompat_Button = 0x7f1200ca;

    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f1200d0;

    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f1200d1;

    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f1200cb;

    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f1200cc;

    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1200cd;

    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f1200ce;

    public static final int Base_Widget_AppCompat_Button_Small = 0x7f1200cf;

    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200d2;

    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200d3;

    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200d4;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200d5;

    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200d6;

    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200d7;

    public static final int Base_Widget_AppCompat_EditText = 0x7f1200d8;

    public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200d9;

    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200da;

    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200db;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200dc;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200dd;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200de;

    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200df;

    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200e0;

    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200e1;

    public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200e2;

    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200e3;

    public static final int Base_Widget_AppCompat_ListView = 0x7f1200e4;

    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200e5;

    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200e6;

    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200e7;

    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200e8;

    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200e9;

    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200ea;

    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200eb;

    public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200ec;

    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200ed;

    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200ee;

    public static final int Base_Widget_AppCompat_SearchView = 0x7f1200ef;

    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200f0;

    public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200f1;

    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200f2;

    public static final int Base_Widget_AppCompat_Spinner = 0x7f1200f3;

    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200f4;

    public static final int Base_Widget_AppCompat_TextView = 0x7f1200f5;

    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200f6;

    public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200f7;

    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200f8;

    public static final int Base_Widget_Design_TabLayout = 0x7f1200f9;

    public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1200fa;

    public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1200fb;

    public static final int Base_Widget_MaterialComponents_Chip = 0x7f1200fc;

    public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f1200fd;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1200fe;

    public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1200ff;

    public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f120100;

    public static final int Base_Widget_MaterialComponents_Slider = 0x7f120101;

    public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f120102;

    public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f120103;

    public static final int Base_Widget_MaterialComponents_TextView = 0x7f120104;

    public static final int BigOrderStyle = 0x7f12010a;

    public static final int BigStockNameAutoStyle = 0x7f12010b;

    public static final int BottomDialogAnimation = 0x7f12010c;

    public static final int BottomInAndOutStyle = 0x7f12010d;

    public static final int BottomUpDialog = 0x7f12010f;

    public static final int CardView = 0x7f120111;

    public static final int CardView_Dark = 0x7f120112;

    public static final int CardView_Light = 0x7f120113;

    public static final int ChartLoginDialog = 0x7f120114;

    public static final int CommonRadarTextStyle = 0x7f12011f;

    public static final int CommonTabStyle = 0x7f120125;

    public static final int CustomBottomSheetStyle = 0x7f120135;

    public static final int DefaultTextViewStyle = 0x7f120136;

    public static final int EmptyTheme = 0x7f12013c;

    public static final int ExoMediaButton = 0x7f12013d;

    public static final int ExoMediaButton_FastForward = 0x7f12013e;

    public static final int ExoMediaButton_Next = 0x7f12013f;

    public static final int ExoMediaButton_Pause = 0x7f120140;

    public static final int ExoMediaButton_Play = 0x7f120141;

    public static final int ExoMediaButton_Previous = 0x7f120142;

    public static final int ExoMediaButton_Rewind = 0x7f120143;

    public static final int ExoMediaButton_Shuffle = 0x7f120144;

    public static final int HomeTabStyle = 0x7f12016e;

    public static final int LineTabTextStyle = 0x7f120176;

    public static final int LiveRedEnvelopeDialog = 0x7f120177;

    public static final int LoadingDialog = 0x7f12017b;

    public static final int Lv2EntrustDetailDialogAnimation = 0x7f12017e;

    public static final int MaterialAlertDialog_MaterialComponents = 0x7f120180;

    public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f120181;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f120182;

    public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f120183;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f120184;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f120185;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f120186;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f120187;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f120188;

    public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f120189;

    public static final int PictureThemeDialogFragmentAnim = 0x7f12019f;

    public static final int PictureThemeDialogWindowStyle = 0x7f1201a0;

    public static final int PictureThemeWindowStyle = 0x7f1201a1;

    public static final int Picture_Theme_AlertDialog = 0x7f12019b;

    public static final int Picture_Theme_Dialog = 0x7f12019c;

    public static final int Picture_Theme_Dialog_AudioStyle = 0x7f12019d;

    public static final int Picture_Theme_Translucent = 0x7f12019e;

    public static final int Platform_AppCompat = 0x7f1201a2;

    public static final int Platform_AppCompat_Light = 0x7f1201a3;

    public static final int Platform_MaterialComponents = 0x7f1201a4;

    public static final int Platform_MaterialComponents_Dialog = 0x7f1201a5;

    public static final int Platform_MaterialComponents_Light = 0x7f1201a6;

    public static final int Platform_MaterialComponents_Light_Dialog = 0x7f1201a7;

    public static final int Platform_ThemeOverlay_AppCompat = 0x7f1201a8;

    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f1201a9;

    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f1201aa;

    public static final int Platform_V21_AppCompat = 0x7f1201ab;

    public static final int Platform_V21_AppCompat_Light = 0x7f1201ac;

    public static final int Platform_V25_AppCompat = 0x7f1201ad;

    public static final int Platform_V25_AppCompat_Light = 0x7f1201ae;

    public static final int Platform_Widget_AppCompat_Spinner = 0x7f1201af;

    public static final int PopLineTextStyle = 0x7f1201b0;

    public static final int PopupAnimation = 0x7f1201b1;

    public static final int PushFromRightDialogAnimation = 0x7f1201b3;

    public static final int RadarTextStyle = 0x7f1201ba;

    public static final int RightDialogAnimation = 0x7f1201bc;

    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f1201bd;

    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f1201be;

    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f1201bf;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f1201c0;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f1201c1;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f1201c2;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f1201c3;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f1201c4;

    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f1201c5;

    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f1201cb;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f1201c6;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f1201c7;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f1201c8;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f1201c9;

    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f1201ca;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f1201cc;

    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f1201cd;

    public static final int ShapeAppearanceOverlay = 0x7f1201da;

    public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f1201db;

    public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f1201dc;

    public static final int ShapeAppearanceOverlay_Cut = 0x7f1201dd;

    public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f1201de;

    public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f1201df;

    public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f1201e0;

    public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f1201e1;

    public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f1201e2;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f1201e3;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f1201e4;

    public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f1201e5;

    public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f1201e6;

    public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f1201e7;

    public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f1201e8;

    public static final int ShapeAppearance_MaterialComponents = 0x7f1201d4;

    public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f1201d5;

    public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f1201d6;

    public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f1201d7;

    public static final int ShapeAppearance_MaterialComponents_Test = 0x7f1201d8;

    public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f1201d9;

    public static final int StockBigOrderStyle = 0x7f1201f0;

    public static final int StockCommonStyle = 0x7f1201f1;

    public static final int StockItemNormalStyle = 0x7f1201f3;

    public static final int StockListItemNormalStyle = 0x7f1201f4;

    public static final int StockNormalMediumBKStyle = 0x7f1201f5;

    public static final int StockNormalSmallBKStyle = 0x7f1201f6;

    public static final int StockNormalSmallStyle = 0x7f1201f7;

    public static final int StockNormalStyle = 0x7f1201f8;

    public static final int StockTitleBarStyle = 0x7f1201f9;

    public static final int TestStyleWithLineHeight = 0x7f12020b;

    public static final int TestStyleWithLineHeightAppearance = 0x7f12020c;

    public static final int TestStyleWithThemeLineHeightAttribute = 0x7f12020d;

    public static final int TestStyleWithoutLineHeight = 0x7f12020e;

    public static final int TestThemeWithLineHeight = 0x7f12020f;

    public static final int TestThemeWithLineHeightDisabled = 0x7f120210;

    public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f120206;

    public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f120207;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f120208;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f120209;

    public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f12020a;

    public static final int TextAppearance_AppCompat = 0x7f120211;

    public static final int TextAppearance_AppCompat_Body1 = 0x7f120212;

    public static final int TextAppearance_AppCompat_Body2 = 0x7f120213;

    public static final int TextAppearance_AppCompat_Button = 0x7f120214;

    public static final int TextAppearance_AppCompat_Caption = 0x7f120215;

    public static final int TextAppearance_AppCompat_Display1 = 0x7f120216;

    public static final int TextAppearance_AppCompat_Display2 = 0x7f120217;

    public static final int TextAppearance_AppCompat_Display3 = 0x7f120218;

    public static final int TextAppearance_AppCompat_Display4 = 0x7f120219;

    public static final int TextAppearance_AppCompat_Headline = 0x7f12021a;

    public static final int TextAppearance_AppCompat_Inverse = 0x7f12021b;

    public static final int TextAppearance_AppCompat_Large = 0x7f12021c;

    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f12021d;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f12021e;

    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f12021f;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120220;

    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120221;

    public static final int TextAppearance_AppCompat_Medium = 0x7f120222;

    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f120223;

    public static final int TextAppearance_AppCompat_Menu = 0x7f120224;

    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120225;

    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f120226;

    public static final int TextAppearance_AppCompat_Small = 0x7f120227;

    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f120228;

    public static final int TextAppearance_AppCompat_Subhead = 0x7f120229;

    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f12022a;

    public static final int TextAppearance_AppCompat_Title = 0x7f12022b;

    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f12022c;

    public static final int TextAppearance_AppCompat_Tooltip = 0x7f12022d;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f12022e;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f12022f;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120230;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120231;

    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120232;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120233;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f120234;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120235;

    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f120236;

    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f120237;

    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f120238;

    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f120239;

    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f12023a;

    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f12023b;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f12023c;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f12023d;

    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f12023e;

    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f12023f;

    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120240;

    public static final int TextAppearance_Compat_Notification = 0x7f120241;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f120242;

    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f120243;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f120244;

    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f120245;

    public static final int TextAppearance_Compat_Notification_Media = 0x7f120246;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f120247;

    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120248;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f120249;

    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f12024a;

    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f12024b;

    public static final int TextAppearance_Design_Counter = 0x7f12024c;

    public static final int TextAppearance_Design_Counter_Overflow = 0x7f12024d;

    public static final int TextAppearance_Design_Error = 0x7f12024e;

    public static final int TextAppearance_Design_HelperText = 0x7f12024f;

    public static final int TextAppearance_Design_Hint = 0x7f120250;

    public static final int TextAppearance_Design_Placeholder = 0x7f120251;

    public static final int TextAppearance_Design_Prefix = 0x7f120252;

    public static final int TextAppearance_Design_Snackbar_Message = 0x7f120253;

    public static final int TextAppearance_Design_Suffix = 0x7f120254;

    public static final int TextAppearance_Design_Tab = 0x7f120255;

    public static final int TextAppearance_MaterialComponents_Badge = 0x7f120256;

    public static final int TextAppearance_MaterialComponents_Body1 = 0x7f120257;

    public static final int TextAppearance_MaterialComponents_Body2 = 0x7f120258;

    public static final int TextAppearance_MaterialComponents_Button = 0x7f120259;

    public static final int TextAppearance_MaterialComponents_Caption = 0x7f12025a;

    public static final int TextAppearance_MaterialComponents_Chip = 0x7f12025b;

    public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f12025c;

    public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f12025d;

    public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f12025e;

    public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f12025f;

    public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f120260;

    public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f120261;

    public static final int TextAppearance_MaterialComponents_Overline = 0x7f120262;

    public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f120263;

    public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f120264;

    public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f120265;

    public static final int TextAppearance_TabPageIndicator = 0x7f120266;

    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120267;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120268;

    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120269;

    public static final int ThemeOverlayColorAccentRed = 0x7f1202e9;

    public static final int ThemeOverlay_AppCompat = 0x7f1202ba;

    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f1202bb;

    public static final int ThemeOverlay_AppCompat_Dark = 0x7f1202bc;

    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f1202bd;

    public static final int ThemeOverlay_AppCompat_DayNight = 0x7f1202be;

    public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f1202bf;

    public static final int ThemeOverlay_AppCompat_Dialog = 0x7f1202c0;

    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f1202c1;

    public static final int ThemeOverlay_AppCompat_Light = 0x7f1202c2;

    public static final int ThemeOverlay_Design_TextInputEditText = 0x7f1202c3;

    public static final int ThemeOverlay_MaterialComponents = 0x7f1202c4;

    public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f1202c5;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f1202c6;

    public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f1202c7;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f1202c8;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1202c9;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1202ca;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1202cb;

    public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1202cc;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f1202cd;

    public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f1202ce;

    public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f1202cf;

    public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f1202d0;

    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f1202d1;

    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1202d2;

    public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f1202d3;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f1202d4;

    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f1202d5;

    public static final int ThemeOverlay_MaterialComponents_Light = 0x7f1202d6;

    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 0x7f1202d7;

    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f1202d8;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f1202d9;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f1202da;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f1202db;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f1202dc;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f1202dd;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f1202de;

    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f1202df;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f1202e0;

    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1202e1;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f1202e2;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f1202e3;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1202e4;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1202e5;

    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1202e6;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f1202e7;

    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f1202e8;

    public static final int Theme_AppCompat = 0x7f12026c;

    public static final int Theme_AppCompat_CompactMenu = 0x7f12026d;

    public static final int Theme_AppCompat_DayNight = 0x7f12026e;

    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f12026f;

    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f120270;

    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f120273;

    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f120271;

    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f120272;

    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f120274;

    public static final int Theme_AppCompat_Dialog = 0x7f120275;

    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f120278;

    public static final int Theme_AppCompat_Dialog_Alert = 0x7f120276;

    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f120277;

    public static final int Theme_AppCompat_Empty = 0x7f120279;

    public static final int Theme_AppCompat_Light = 0x7f12027a;

    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f12027b;

    public static final int Theme_AppCompat_Light_Dialog = 0x7f12027c;

    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f12027f;

    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f12027d;

    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f12027e;

    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f120280;

    public static final int Theme_AppCompat_NoActionBar = 0x7f120281;

    public static final int Theme_Design = 0x7f120282;

    public static final int Theme_Design_BottomSheetDialog = 0x7f120283;

    public static final int Theme_Design_Light = 0x7f120284;

    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f120285;

    public static final int Theme_Design_Light_NoActionBar = 0x7f120286;

    public static final int Theme_Design_NoActionBar = 0x7f120287;

    public static final int Theme_MaterialComponents = 0x7f120288;

    public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f120289;

    public static final int Theme_MaterialComponents_Bridge = 0x7f12028a;

    public static final int Theme_MaterialComponents_CompactMenu = 0x7f12028b;

    public static final int Theme_MaterialComponents_DayNight = 0x7f12028c;

    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f12028d;

    public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f12028e;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f12028f;

    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f120290;

    public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f120291;

    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f120299;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f120292;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f120293;

    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f120294;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f120295;

    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f120296;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f120297;

    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f120298;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f12029a;

    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f12029b;

    public static final int Theme_MaterialComponents_Dialog = 0x7f12029c;

    public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1202a4;

    public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f12029d;

    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f12029e;

    public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f12029f;

    public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1202a0;

    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1202a1;

    public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1202a2;

    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1202a3;

    public static final int Theme_MaterialComponents_Light = 0x7f1202a5;

    public static final int Theme_MaterialComponents_Light_BarSize = 0x7f1202a6;

    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1202a7;

    public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1202a8;

    public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1202a9;

    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1202aa;

    public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1202ab;

    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1202b3;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1202ac;

    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f1202ad;

    public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f1202ae;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f1202af;

    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f1202b0;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1202b1;

    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f1202b2;

    public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f1202b4;

    public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f1202b5;

    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f1202b6;

    public static final int Theme_MaterialComponents_NoActionBar = 0x7f1202b7;

    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f1202b8;

    public static final int Theme_PageIndicatorDefaults = 0x7f1202b9;

    public static final int TopDialogAnimation = 0x7f1202ea;

    public static final int Widget = 0x7f1202f0;

    public static final int Widget_AppCompat_ActionBar = 0x7f1202f1;

    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f1202f2;

    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f1202f3;

    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f1202f4;

    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f1202f5;

    public static final int Widget_AppCompat_ActionButton = 0x7f1202f6;

    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f1202f7;

    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f1202f8;

    public static final int Widget_AppCompat_ActionMode = 0x7f1202f9;

    public static final int Widget_AppCompat_ActivityChooserView = 0x7f1202fa;

    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f1202fb;

    public static final int Widget_AppCompat_Button = 0x7f1202fc;

    public static final int Widget_AppCompat_ButtonBar = 0x7f120302;

    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f120303;

    public static final int Widget_AppCompat_Button_Borderless = 0x7f1202fd;

    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f1202fe;

    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f1202ff;

    public static final int Widget_AppCompat_Button_Colored = 0x7f120300;

    public static final int Widget_AppCompat_Button_Small = 0x7f120301;

    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f120304;

    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f120305;

    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f120306;

    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120307;

    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120308;

    public static final int Widget_AppCompat_EditText = 0x7f120309;

    public static final int Widget_AppCompat_ImageButton = 0x7f12030a;

    public static final int Widget_AppCompat_Light_ActionBar = 0x7f12030b;

    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f12030c;

    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f12030d;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f12030e;

    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f12030f;

    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f120310;

    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f120311;

    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f120312;

    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f120313;

    public static final int Widget_AppCompat_Light_ActionButton = 0x7f120314;

    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f120315;

    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f120316;

    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120317;

    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120318;

    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120319;

    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f12031a;

    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f12031b;

    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f12031c;

    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f12031d;

    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f12031e;

    public static final int Widget_AppCompat_Light_SearchView = 0x7f12031f;

    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f120320;

    public static final int Widget_AppCompat_ListMenuView = 0x7f120321;

    public static final int Widget_AppCompat_ListPopupWindow = 0x7f120322;

    public static final int Widget_AppCompat_ListView = 0x7f120323;

    public static final int Widget_AppCompat_ListView_DropDown = 0x7f120324;

    public static final int Widget_AppCompat_ListView_Menu = 0x7f120325;

    public static final int Widget_AppCompat_PopupMenu = 0x7f120326;

    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120327;

    public static final int Widget_AppCompat_PopupWindow = 0x7f120328;

    public static final int Widget_AppCompat_ProgressBar = 0x7f120329;

    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f12032a;

    public static final int Widget_AppCompat_RatingBar = 0x7f12032b;

    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f12032c;

    public static final int Widget_AppCompat_RatingBar_Small = 0x7f12032d;

    public static final int Widget_AppCompat_SearchView = 0x7f12032e;

    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f12032f;

    public static final int Widget_AppCompat_SeekBar = 0x7f120330;

    public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f120331;

    public static final int Widget_AppCompat_Spinner = 0x7f120332;

    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f120333;

    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f120334;

    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f120335;

    public static final int Widget_AppCompat_TextView = 0x7f120336;

    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120337;

    public static final int Widget_AppCompat_Toolbar = 0x7f120338;

    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120339;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f12033a;

    public static final int Widget_Compat_NotificationActionText = 0x7f12033b;

    public static final int Widget_Design_AppBarLayout = 0x7f12033c;

    public static final int Widget_Design_BottomNavigationView = 0x7f12033d;

    public static final int Widget_Design_BottomSheet_Modal = 0x7f12033e;

    public static final int Widget_Design_CollapsingToolbar = 0x7f12033f;

    public static final int Widget_Design_FloatingActionButton = 0x7f120340;

    public static final int Widget_Design_NavigationView = 0x7f120341;

    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f120342;

    public static final int Widget_Design_Snackbar = 0x7f120343;

    public static final int Widget_Design_TabLayout = 0x7f120344;

    public static final int Widget_Design_TextInputEditText = 0x7f120345;

    public static final int Widget_Design_TextInputLayout = 0x7f120346;

    public static final int Widget_IconPageIndicator = 0x7f120347;

    public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f120348;

    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f120349;

    public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f12034a;

    public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f12034b;

    public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f12034c;

    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f12034d;

    public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f12034e;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f12034f;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f120350;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f120351;

    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f120352;

    public static final int Widget_MaterialComponents_Badge = 0x7f120353;

    public static final int Widget_MaterialComponents_BottomAppBar = 0x7f120354;

    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f120355;

    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f120356;

    public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f120357;

    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f120358;

    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f120359;

    public static final int Widget_MaterialComponents_BottomSheet = 0x7f12035a;

    public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f12035b;

    public static final int Widget_MaterialComponents_Button = 0x7f12035c;

    public static final int Widget_MaterialComponents_Button_Icon = 0x7f12035d;

    public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f12035e;

    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f12035f;

    public static final int Widget_MaterialComponents_Button_TextButton = 0x7f120360;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f120361;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f120362;

    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f120363;

    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f120364;

    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f120365;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f120366;

    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f120367;

    public static final int Widget_MaterialComponents_CardView = 0x7f120368;

    public static final int Widget_MaterialComponents_CheckedTextView = 0x7f120369;

    public static final int Widget_MaterialComponents_ChipGroup = 0x7f12036e;

    public static final int Widget_MaterialComponents_Chip_Action = 0x7f12036a;

    public static final int Widget_MaterialComponents_Chip_Choice = 0x7f12036b;

    public static final int Widget_MaterialComponents_Chip_Entry = 0x7f12036c;

    public static final int Widget_MaterialComponents_Chip_Filter = 0x7f12036d;

    public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f12036f;

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f120370;

    public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f120371;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f120372;

    public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f120373;

    public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f120374;

    public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f120375;

    public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f120376;

    public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f120377;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f120378;

    public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f12037c;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f120379;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f12037a;

    public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f12037b;

    public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f12037d;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f12037e;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f12037f;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f120380;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f120381;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f120382;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f120383;

    public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f120384;

    public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f120385;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f120386;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f120387;

    public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f120388;

    public static final int Widget_MaterialComponents_NavigationView = 0x7f120389;

    public static final int Widget_MaterialComponents_PopupMenu = 0x7f12038a;

    public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f12038b;

    public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f12038c;

    public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f12038d;

    public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f12038e;

    public static final int Widget_MaterialComponents_Slider = 0x7f12038f;

    public static final int Widget_MaterialComponents_Snackbar = 0x7f120390;

    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f120391;

    public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f120392;

    public static final int Widget_MaterialComponents_TabLayout = 0x7f120393;

    public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f120394;

    public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f120395;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f120396;

    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f120397;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f120398;

    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f120399;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f12039a;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f12039b;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f12039c;

    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f12039d;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f12039e;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f12039f;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f1203a0;

    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f1203a1;

    public static final int Widget_MaterialComponents_TextView = 0x7f1203a2;

    public static final int Widget_MaterialComponents_Toolbar = 0x7f1203a3;

    public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f1203a4;

    public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f1203a5;

    public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f1203a6;

    public static final int Widget_MaterialComponents_Tooltip = 0x7f1203a7;

    public static final int Widget_Support_CoordinatorLayout = 0x7f1203a8;

    public static final int Widget_TabPageIndicator = 0x7f1203a9;

    public static final int baseChartDialog = 0x7f1203af;

    public static final int bigStockNameStyle = 0x7f1203b0;

    public static final int bottomDialogSlowlyAnimation = 0x7f1203b1;

    public static final int bubble_dialog = 0x7f1203b3;

    public static final int chooseLineStyle = 0x7f1203bc;

    public static final int column_item_text_style = 0x7f1203be;

    public static final int commonProgress = 0x7f1203bf;

    public static final int common_divider = 0x7f1203c2;

    public static final int custom_dialog2 = 0x7f1203ca;

    public static final int fadeDialogAnimation = 0x7f1203ce;

    public static final int fc_load_more = 0x7f1203cf;

    public static final int fiv_order_label = 0x7f1203d0;

    public static final int fiv_order_price = 0x7f1203d1;

    public static final int index_config = 0x7f1203d9;

    public static final int index_config_avg = 0x7f1203da;

    public static final int keyboard_dialog = 0x7f1203db;

    public static final int line_type_tab_pop_window_text = 0x7f1203de;

    public static final int mediumStockStyle = 0x7f1203df;

    public static final int lanriVanStockStyle = 0x7f1203eb;

    public static final int picker_view_scale_anim = 0x7f1203ec;

    public static final int picker_view_slide_anim = 0x7f1203ed;

    public static final int quote_info_lable = 0x7f1203f7;

    public static final int quote_info_value = 0x7f1203f8;

    public static final int quote_kline_info_lable = 0x7f1203f9;

    public static final int schart_popupWindow_anim_land_style = 0x7f1203fc;

    public static final int schart_popupWindow_anim_style = 0x7f1203fd;

    public static final int shadowLayoutStyle = 0x7f1203fe;

    public static final int smallMakerStockStyle = 0x7f120401;

    public static final int smallStockCodeStyle = 0x7f120402;

    public static final int smallStockStyle = 0x7f120403;

    public static final int stockChartDividerStyle = 0x7f120405;

    public static final int superSmallStockStyle = 0x7f12040f;
  }
}
