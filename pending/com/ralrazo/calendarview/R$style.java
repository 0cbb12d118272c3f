/*
 * Maps style and theme names to int resource identifiers that code in this package can pass to
 * Android calls taking a style or theme resource ID, such as setting a context's theme, building a
 * dialog with a given theme or reading styled attributes. The only members are public static final
 * int fields, so there is no shared mutable state and no required call order. Each initializer is
 * a literal, so javac treats every field as a compile-time constant and copies the number into any
 * class that names it instead of reading this class at run time. Every value here is positive and
 * nonzero.
 */
package com.ralrazo.calendarview;

/**
 * Final and holding only static constants, so it is never subclassed and no instance is needed.
 * The implicit public no-argument constructor still exists, but an instance exposes nothing beyond
 * what the class name already does. Because callers keep their own copy of each inlined number,
 * changing a value here only reaches callers that are recompiled too. Callers that are not
 * recompiled keep the old number, and passing a number that matches no resource to a Resources
 * lookup throws Resources.NotFoundException.
 */
public final class R$style {
   /**
    * The smallest value in the class. Nothing here relates one constant to another by arithmetic.
    * The next name, AFSimpleDialog, is 2131886081, but ActionBar after it jumps to 2131886085,
    * skipping three numbers. So adding an offset to one ID is never a way to reach another, and
    * code must look each one up by name.
    */
   public static final int AFLoadingDialog = 2131886080;
   public static final int AFSimpleDialog = 2131886081;
   /**
    * ActionBar through ActionBarTitle run without gaps from 2131886085 to 2131886099, in the same
    * order as their names. Inside this run the listing order and the numeric order agree. Later
    * runs show that they do not always agree, so neither order is a rule that a search or merge
    * can depend on.
    */
   public static final int ActionBar = 2131886085;
   public static final int ActionBarIconItem = 2131886086;
   public static final int ActionBarItem = 2131886087;
   public static final int ActionBarNavItem = 2131886088;
   public static final int ActionBarPopup = 2131886089;
   public static final int ActionBarPopupItem = 2131886090;
   public static final int ActionBarRefresh = 2131886091;
   public static final int ActionBarSearchItem = 2131886092;
   public static final int ActionBarSearchText = 2131886093;
   public static final int ActionBarTabItem = 2131886094;
   public static final int ActionBarTextItem = 2131886095;
   public static final int ActionBarTheme = 2131886096;
   /**
    * ActionBarTheme_Dark (2131886097) and ActionBarTheme_Light (2131886098) directly follow
    * ActionBarTheme (2131886096). An underscore-suffixed name is a separate constant with its own
    * number, not a field derived from the shorter name, and callers pick between them explicitly.
    */
   public static final int ActionBarTheme_Dark = 2131886097;
   public static final int ActionBarTheme_Light = 2131886098;
   public static final int ActionBarTitle = 2131886099;
   public static final int AlertDialog_AppCompat = 2131886100;
   public static final int AlertDialog_AppCompat_Light = 2131886101;
   /**
    * AndroidThemeColorAccentYellow ends this run at 2131886102. The next name,
    * Animation_AppCompat_Dialog, is 2131886111, so the values skip eight numbers here. Skipped
    * numbers do not belong to any field in this class, and code must not assume any meaning for
    * them.
    */
   public static final int AndroidThemeColorAccentYellow = 2131886102;
   /**
    * The five Animation_ names take 2131886111 to 2131886115 in a row. They are ordinary int
    * fields like the rest, so nothing in the type system separates an animation style from a
    * theme. A caller passing one where the other is expected compiles without complaint.
    */
   public static final int Animation_AppCompat_Dialog = 2131886111;
   public static final int Animation_AppCompat_DropDownUp = 2131886112;
   public static final int Animation_AppCompat_Tooltip = 2131886113;
   public static final int Animation_Design_BottomSheetDialog = 2131886114;
   public static final int Animation_MaterialComponents_BottomSheetDialog = 2131886115;
   /**
    * AppTheme (2131886122) and AutoTextStyle (2131886123) come right before the Base_ block, which
    * starts at Base_AlertDialog_AppCompat = 2131886124. The three names on the following lines
    * break that sequence in the listing.
    */
   public static final int AppTheme = 2131886122;
   public static final int AutoTextStyle = 2131886123;
   /**
    * BaseBottomSheetDialogStyle, BaseBottomSheetDialogWithBackgroundColorStyle and BaseDialog sit
    * here in the listing but take 2131886341 to 2131886343. That is after
    * Base_Widget_MaterialComponents_TextView = 2131886340, the last Base_ value. The listing
    * orders names as if by ASCII character codes, where 'B' (0x42) and 'D' (0x44) come before '_'
    * (0x5F), so "BaseB…" and "BaseD…" come before "Base_…". The numbers follow a different order.
    */
   public static final int BaseBottomSheetDialogStyle = 2131886341;
   public static final int BaseBottomSheetDialogWithBackgroundColorStyle = 2131886342;
   public static final int BaseDialog = 2131886343;
   /**
    * Base_AlertDialog_AppCompat starts the Base_ block at 2131886124, one past AutoTextStyle. The
    * block then runs, with the exceptions noted below, up to 2131886340.
    */
   public static final int Base_AlertDialog_AppCompat = 2131886124;
   public static final int Base_AlertDialog_AppCompat_Light = 2131886125;
   public static final int Base_Animation_AppCompat_Dialog = 2131886126;
   public static final int Base_Animation_AppCompat_DropDownUp = 2131886127;
   public static final int Base_Animation_AppCompat_Tooltip = 2131886128;
   public static final int Base_CardView = 2131886129;
   /**
    * Base_DialogWindowTitleBackground_AppCompat is 2131886131 yet is listed before
    * Base_DialogWindowTitle_AppCompat, which is 2131886130. Both names share
    * "Base_DialogWindowTitle". The first then has 'B' (0x42) and the second '_' (0x5F), so the
    * longer name is listed first while the numbering gives it the higher value.
    */
   public static final int Base_DialogWindowTitleBackground_AppCompat = 2131886131;
   public static final int Base_DialogWindowTitle_AppCompat = 2131886130;
   /**
    * The three Base_MaterialAlertDialog_MaterialComponents_Title_ names take 2131886132,
    * 2131886133 and 2131886134 in listing order. They continue straight on from the dialog title
    * pair above.
    */
   public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886132;
   public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886133;
   public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 2131886134;
   /**
    * The Base_TextAppearance_ names form a run without gaps, from 2131886135 here to 2131886186 at
    * Base_TextAppearance_Widget_AppCompat_Toolbar_Title. Listing order and numeric order agree
    * throughout it. For example, the _Inverse variants take the value just after their plain
    * names: 2131886146 and 2131886147 for Large.
    */
   public static final int Base_TextAppearance_AppCompat = 2131886135;
   public static final int Base_TextAppearance_AppCompat_Body1 = 2131886136;
   public static final int Base_TextAppearance_AppCompat_Body2 = 2131886137;
   public static final int Base_TextAppearance_AppCompat_Button = 2131886138;
   public static final int Base_TextAppearance_AppCompat_Caption = 2131886139;
   public static final int Base_TextAppearance_AppCompat_Display1 = 2131886140;
   public static final int Base_TextAppearance_AppCompat_Display2 = 2131886141;
   public static final int Base_TextAppearance_AppCompat_Display3 = 2131886142;
   public static final int Base_TextAppearance_AppCompat_Display4 = 2131886143;
   public static final int Base_TextAppearance_AppCompat_Headline = 2131886144;
   public static final int Base_TextAppearance_AppCompat_Inverse = 2131886145;
   public static final int Base_TextAppearance_AppCompat_Large = 2131886146;
   public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131886147;
   /**
    * The names containing _Light_ here (2131886148 and 2131886149) sit between Large_Inverse
    * (2131886147) and Medium (2131886150) because "Light" sorts after "Large" and before "Medium".
    * They are not grouped with the non-Light PopupMenu names at 2131886176 and 2131886177.
    */
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886148;
   public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886149;
   public static final int Base_TextAppearance_AppCompat_Medium = 2131886150;
   public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886151;
   public static final int Base_TextAppearance_AppCompat_Menu = 2131886152;
   public static final int Base_TextAppearance_AppCompat_SearchResult = 2131886153;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886154;
   public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886155;
   public static final int Base_TextAppearance_AppCompat_Small = 2131886156;
   public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131886157;
   public static final int Base_TextAppearance_AppCompat_Subhead = 2131886158;
   public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886159;
   public static final int Base_TextAppearance_AppCompat_Title = 2131886160;
   public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131886161;
   public static final int Base_TextAppearance_AppCompat_Tooltip = 2131886162;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886163;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886164;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886165;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886166;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886167;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886168;
   public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886169;
   public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131886170;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886171;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886172;
   public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886173;
   public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886174;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886175;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886176;
   public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886177;
   public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131886178;
   public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886179;
   /**
    * The Base_TextAppearance_MaterialComponents_ names continue at 2131886180 to 2131886183, one
    * past the AppCompat widget names that end at 2131886179, so the run stays unbroken.
    */
   public static final int Base_TextAppearance_MaterialComponents_Badge = 2131886180;
   public static final int Base_TextAppearance_MaterialComponents_Button = 2131886181;
   public static final int Base_TextAppearance_MaterialComponents_Headline6 = 2131886182;
   public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 2131886183;
   public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886184;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886185;
   public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886186;
   /**
    * Base_ThemeOverlay_ names are listed before Base_Theme_ names but are numbered after them.
    * They take 2131886221 to 2131886232, while Base_Theme_ takes 2131886187 to 2131886220. After
    * the shared "Base_Theme", 'O' (0x4F) comes before '_' (0x5F) in the listing, but the numbering
    * puts every Base_Theme_ value first.
    */
   public static final int Base_ThemeOverlay_AppCompat = 2131886221;
   public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131886222;
   public static final int Base_ThemeOverlay_AppCompat_Dark = 2131886223;
   public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886224;
   public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131886225;
   public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886226;
   public static final int Base_ThemeOverlay_AppCompat_Light = 2131886227;
   /**
    * The four Base_ThemeOverlay_MaterialComponents_ names and the MaterialAlertDialog one after
    * them continue the ThemeOverlay run, from 2131886228 to 2131886232. That run ends exactly
    * where Base_V14_Theme_MaterialComponents starts numbering, at 2131886233.
    */
   public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886228;
   public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886229;
   public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886230;
   public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886231;
   public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886232;
   /**
    * Base_Theme_AppCompat starts the Base_Theme_ numbers at 2131886187. That is one past
    * Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886186, even though the ThemeOverlay
    * lines are listed in between.
    */
   public static final int Base_Theme_AppCompat = 2131886187;
   public static final int Base_Theme_AppCompat_CompactMenu = 2131886188;
   public static final int Base_Theme_AppCompat_Dialog = 2131886189;
   /**
    * Base_Theme_AppCompat_DialogWhenLarge is 2131886193 but is listed between Dialog (2131886189)
    * and Dialog_Alert (2131886190). After "Dialog", 'W' (0x57) sorts before '_' (0x5F), so the
    * listing puts it ahead of Dialog_Alert, FixedSize and MinWidth. The numbering places it after
    * all three, at 2131886193.
    */
   public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131886193;
   public static final int Base_Theme_AppCompat_Dialog_Alert = 2131886190;
   public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131886191;
   public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131886192;
   public static final int Base_Theme_AppCompat_Light = 2131886194;
   public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131886195;
   public static final int Base_Theme_AppCompat_Light_Dialog = 2131886196;
   /**
    * The same split happens in the Light family. Light_DialogWhenLarge is 2131886200 while
    * Light_Dialog_Alert, _FixedSize and _MinWidth are 2131886197 to 2131886199. Code that walks
    * these fields by reflection in declaration order therefore will not see ascending values.
    */
   public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886200;
   public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886197;
   public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886198;
   public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886199;
   /**
    * Base_Theme_MaterialComponents runs from 2131886201 to 2131886218. Each _Bridge name is its
    * own constant with its own number, for example 2131886202 next to the plain 2131886201.
    * Choosing the Bridge variant is a separate ID, not a flag on the plain one.
    */
   public static final int Base_Theme_MaterialComponents = 2131886201;
   public static final int Base_Theme_MaterialComponents_Bridge = 2131886202;
   public static final int Base_Theme_MaterialComponents_CompactMenu = 2131886203;
   public static final int Base_Theme_MaterialComponents_Dialog = 2131886204;
   /**
    * Base_Theme_MaterialComponents_DialogWhenLarge = 2131886209 is listed before Dialog_Alert =
    * 2131886205 for the same 'W' before '_' reason. Light_DialogWhenLarge = 2131886219 repeats the
    * pattern below, and Base_Theme_NoActionBar = 2131886220 then closes the Base_Theme_ numbers.
    */
   public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886209;
   public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131886205;
   public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 2131886206;
   public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886207;
   public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886208;
   public static final int Base_Theme_MaterialComponents_Light = 2131886210;
   public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131886211;
   public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886212;
   public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886213;
   public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131886214;
   public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886219;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886215;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886216;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886217;
   public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886218;
   public static final int Base_Theme_NoActionBar = 2131886220;
   /**
    * The Base_V14_ThemeOverlay_ names (2131886242 to 2131886244) are again listed before the
    * Base_V14_Theme_ names (2131886233 to 2131886241) but are numbered after them. The 'O' before
    * '_' split from the unversioned Base_ThemeOverlay block applies inside each versioned block as
    * well.
    */
   public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886242;
   public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886243;
   public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886244;
   public static final int Base_V14_Theme_MaterialComponents = 2131886233;
   public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131886234;
   public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131886235;
   public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 2131886236;
   public static final int Base_V14_Theme_MaterialComponents_Light = 2131886237;
   public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886238;
   public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886239;
   public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886240;
   public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 2131886241;
   /**
    * Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886253 follows the eight Base_V21_Theme_ values
    * 2131886245 to 2131886252 numerically, though it is listed first. The V-number part of each
    * name is matched only as text, so nothing here links one of these constants to a platform
    * level at run time.
    */
   public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886253;
   public static final int Base_V21_Theme_AppCompat = 2131886245;
   public static final int Base_V21_Theme_AppCompat_Dialog = 2131886246;
   public static final int Base_V21_Theme_AppCompat_Light = 2131886247;
   public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131886248;
   public static final int Base_V21_Theme_MaterialComponents = 2131886249;
   public static final int Base_V21_Theme_MaterialComponents_Dialog = 2131886250;
   public static final int Base_V21_Theme_MaterialComponents_Light = 2131886251;
   public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 2131886252;
   /**
    * The V22, V23, V26 and V28 pairs take 2131886254 to 2131886262 in listing order.
    * Base_V26_Widget_AppCompat_Toolbar, at 2131886260, sits between the V26 and V28 themes because
    * it shares the "Base_V26_" prefix.
    */
   public static final int Base_V22_Theme_AppCompat = 2131886254;
   public static final int Base_V22_Theme_AppCompat_Light = 2131886255;
   public static final int Base_V23_Theme_AppCompat = 2131886256;
   public static final int Base_V23_Theme_AppCompat_Light = 2131886257;
   public static final int Base_V26_Theme_AppCompat = 2131886258;
   public static final int Base_V26_Theme_AppCompat_Light = 2131886259;
   public static final int Base_V26_Widget_AppCompat_Toolbar = 2131886260;
   public static final int Base_V28_Theme_AppCompat = 2131886261;
   public static final int Base_V28_Theme_AppCompat_Light = 2131886262;
   /**
    * The V7 names come after V28 in both orders: 2131886263 to 2131886270 versus 2131886261 to
    * 2131886262 for V28. Names are compared character by character, so "V7" follows "V28" because
    * '7' is greater than '2'. The same text ordering already placed V14 before V21.
    */
   public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886267;
   public static final int Base_V7_Theme_AppCompat = 2131886263;
   public static final int Base_V7_Theme_AppCompat_Dialog = 2131886264;
   public static final int Base_V7_Theme_AppCompat_Light = 2131886265;
   public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131886266;
   public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886268;
   public static final int Base_V7_Widget_AppCompat_EditText = 2131886269;
   public static final int Base_V7_Widget_AppCompat_Toolbar = 2131886270;
   /**
    * Base_Widget_AppCompat_ runs from 2131886271 to 2131886328. The only numeric break is at the
    * ButtonBar names two lines below. Base_Widget_Design_TabLayout (2131886329) and
    * Base_Widget_MaterialComponents_ (2131886330 to 2131886340) then carry the block to its end.
    */
   public static final int Base_Widget_AppCompat_ActionBar = 2131886271;
   public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131886272;
   public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131886273;
   public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131886274;
   public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131886275;
   public static final int Base_Widget_AppCompat_ActionButton = 2131886276;
   public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886277;
   public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131886278;
   public static final int Base_Widget_AppCompat_ActionMode = 2131886279;
   public static final int Base_Widget_AppCompat_ActivityChooserView = 2131886280;
   public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131886281;
   public static final int Base_Widget_AppCompat_Button = 2131886282;
   /**
    * Base_Widget_AppCompat_ButtonBar (2131886288) and ButtonBar_AlertDialog (2131886289) are
    * listed before Button_Borderless (2131886283). After "Button", 'B' (0x42) sorts before '_'
    * (0x5F), while the numbering gives every Button_ variant (2131886283 to 2131886287) a lower
    * value first.
    */
   public static final int Base_Widget_AppCompat_ButtonBar = 2131886288;
   public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886289;
   public static final int Base_Widget_AppCompat_Button_Borderless = 2131886283;
   public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886284;
   public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886285;
   public static final int Base_Widget_AppCompat_Button_Colored = 2131886286;
   public static final int Base_Widget_AppCompat_Button_Small = 2131886287;
   /**
    * The CompoundButton and DrawerArrowToggle names resume the ascending run at 2131886290, one
    * past ButtonBar_AlertDialog = 2131886289. The reordering above stays confined to the
    * Button/ButtonBar names.
    */
   public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886290;
   public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886291;
   public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131886292;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131886293;
   public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886294;
   public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886295;
   public static final int Base_Widget_AppCompat_EditText = 2131886296;
   public static final int Base_Widget_AppCompat_ImageButton = 2131886297;
   public static final int Base_Widget_AppCompat_Light_ActionBar = 2131886298;
   public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886299;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886300;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886301;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886302;
   public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886303;
   public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131886304;
   public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886305;
   public static final int Base_Widget_AppCompat_ListMenuView = 2131886306;
   public static final int Base_Widget_AppCompat_ListPopupWindow = 2131886307;
   public static final int Base_Widget_AppCompat_ListView = 2131886308;
   public static final int Base_Widget_AppCompat_ListView_DropDown = 2131886309;
   public static final int Base_Widget_AppCompat_ListView_Menu = 2131886310;
   public static final int Base_Widget_AppCompat_PopupMenu = 2131886311;
   public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886312;
   public static final int Base_Widget_AppCompat_PopupWindow = 2131886313;
   public static final int Base_Widget_AppCompat_ProgressBar = 2131886314;
   public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886315;
   public static final int Base_Widget_AppCompat_RatingBar = 2131886316;
   public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131886317;
   public static final int Base_Widget_AppCompat_RatingBar_Small = 2131886318;
   public static final int Base_Widget_AppCompat_SearchView = 2131886319;
   public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131886320;
   public static final int Base_Widget_AppCompat_SeekBar = 2131886321;
   public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131886322;
   public static final int Base_Widget_AppCompat_Spinner = 2131886323;
   public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131886324;
   public static final int Base_Widget_AppCompat_TextView = 2131886325;
   public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886326;
   public static final int Base_Widget_AppCompat_Toolbar = 2131886327;
   public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886328;
   public static final int Base_Widget_Design_TabLayout = 2131886329;
   /**
    * The Base_Widget_MaterialComponents_ names run from 2131886330 to 2131886340.
    * Base_Widget_MaterialComponents_TextView = 2131886340 is the largest Base_ value, and the
    * BaseB…/BaseD… names at 2131886341 to 2131886343 continue directly from it.
    */
   public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 2131886330;
   public static final int Base_Widget_MaterialComponents_CheckedTextView = 2131886331;
   public static final int Base_Widget_MaterialComponents_Chip = 2131886332;
   public static final int Base_Widget_MaterialComponents_PopupMenu = 2131886333;
   public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886334;
   public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886335;
   public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 2131886336;
   public static final int Base_Widget_MaterialComponents_Slider = 2131886337;
   public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131886338;
   public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131886339;
   public static final int Base_Widget_MaterialComponents_TextView = 2131886340;
   /**
    * From BigOrderStyle (2131886346) onward, the numbering returns to following the listing. It
    * skips 2131886344, 2131886345 and 2131886350, which no field in this class uses.
    */
   public static final int BigOrderStyle = 2131886346;
   public static final int BigStockNameAutoStyle = 2131886347;
   public static final int BottomDialogAnimation = 2131886348;
   public static final int BottomInAndOutStyle = 2131886349;
   public static final int BottomUpDialog = 2131886351;
   public static final int CalendarAnimation = 2131886352;
   /**
    * CardView, CardView_Dark and CardView_Light take 2131886353 to 2131886355. They are separate
    * from Base_CardView = 2131886129 and Widget_MaterialComponents_CardView = 2131886952, so each
    * of the four names gives a different ID.
    */
   public static final int CardView = 2131886353;
   public static final int CardView_Dark = 2131886354;
   public static final int CardView_Light = 2131886355;
   public static final int ChartLoginDialog = 2131886356;
   /**
    * CommonRadarTextStyle = 2131886367 and RadarTextStyle = 2131886522 are two different IDs
    * despite the shared suffix. The same holds for CommonTabStyle = 2131886373 and HomeTabStyle =
    * 2131886446. A caller swapping one for the other changes which resource is resolved.
    */
   public static final int CommonRadarTextStyle = 2131886367;
   public static final int CommonTabStyle = 2131886373;
   public static final int CustomBottomSheetStyle = 2131886389;
   public static final int DefaultTextViewStyle = 2131886390;
   public static final int EmptyTheme = 2131886396;
   /**
    * ExoMediaButton and its seven suffixed names take the unbroken run 2131886397 to 2131886404,
    * in the same order as their names.
    */
   public static final int ExoMediaButton = 2131886397;
   public static final int ExoMediaButton_FastForward = 2131886398;
   public static final int ExoMediaButton_Next = 2131886399;
   public static final int ExoMediaButton_Pause = 2131886400;
   public static final int ExoMediaButton_Play = 2131886401;
   public static final int ExoMediaButton_Previous = 2131886402;
   public static final int ExoMediaButton_Rewind = 2131886403;
   public static final int ExoMediaButton_Shuffle = 2131886404;
   public static final int HomeTabStyle = 2131886446;
   public static final int LineTabTextStyle = 2131886454;
   public static final int LiveRedEnvelopeDialog = 2131886455;
   /**
    * LoadingDialog = 2131886459 is a different constant from AFLoadingDialog = 2131886080. Java
    * identifiers are case- and prefix-exact, so a lookup by one name never yields the other's
    * number.
    */
   public static final int LoadingDialog = 2131886459;
   public static final int Lv2EntrustDetailDialogAnimation = 2131886462;
   /**
    * The MaterialAlertDialog_MaterialComponents names run from 2131886464 to 2131886473 with no
    * gaps. Each _CenterStacked variant takes the value right after its plain name, for example
    * Title_Icon = 2131886468 and Title_Icon_CenterStacked = 2131886469.
    */
   public static final int MaterialAlertDialog_MaterialComponents = 2131886464;
   public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 2131886465;
   public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 2131886466;
   public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 2131886467;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 2131886468;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 2131886469;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 2131886470;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 2131886471;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 2131886472;
   public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 2131886473;
   /**
    * PictureThemeDialogFragmentAnim, PictureThemeDialogWindowStyle and PictureThemeWindowStyle
    * (2131886495 to 2131886497) are listed before the Picture_Theme_ names (2131886491 to
    * 2131886494). After "Picture", 'T' (0x54) sorts before '_' (0x5F), but the numbering gives the
    * Picture_Theme_ names the lower values.
    */
   public static final int PictureThemeDialogFragmentAnim = 2131886495;
   public static final int PictureThemeDialogWindowStyle = 2131886496;
   public static final int PictureThemeWindowStyle = 2131886497;
   public static final int Picture_Theme_AlertDialog = 2131886491;
   public static final int Picture_Theme_Dialog = 2131886492;
   public static final int Picture_Theme_Dialog_AudioStyle = 2131886493;
   public static final int Picture_Theme_Translucent = 2131886494;
   /**
    * The Platform_ names take the unbroken run 2131886498 to 2131886511. The first,
    * Platform_AppCompat = 2131886498, is one past PictureThemeWindowStyle = 2131886497, so the
    * numbers carry on from the end of the Picture block rather than from its last listed line.
    */
   public static final int Platform_AppCompat = 2131886498;
   public static final int Platform_AppCompat_Light = 2131886499;
   public static final int Platform_MaterialComponents = 2131886500;
   public static final int Platform_MaterialComponents_Dialog = 2131886501;
   public static final int Platform_MaterialComponents_Light = 2131886502;
   public static final int Platform_MaterialComponents_Light_Dialog = 2131886503;
   public static final int Platform_ThemeOverlay_AppCompat = 2131886504;
   public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131886505;
   public static final int Platform_ThemeOverlay_AppCompat_Light = 2131886506;
   public static final int Platform_V21_AppCompat = 2131886507;
   public static final int Platform_V21_AppCompat_Light = 2131886508;
   public static final int Platform_V25_AppCompat = 2131886509;
   public static final int Platform_V25_AppCompat_Light = 2131886510;
   public static final int Platform_Widget_AppCompat_Spinner = 2131886511;
   /**
    * PopLineTextStyle (2131886512), PopupAnimation (2131886513) and PushFromRightDialogAnimation
    * (2131886515) continue upward from Platform_Widget_AppCompat_Spinner = 2131886511, skipping
    * 2131886514.
    */
   public static final int PopLineTextStyle = 2131886512;
   public static final int PopupAnimation = 2131886513;
   public static final int PushFromRightDialogAnimation = 2131886515;
   public static final int RadarTextStyle = 2131886522;
   public static final int RightDialogAnimation = 2131886524;
   /**
    * The RtlOverlay_ names take 2131886525 to 2131886539.
    * RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886539 is listed before the
    * Search_DropDown names (2131886534 to 2131886538). After "Search", 'V' (0x56) sorts before '_'
    * (0x5F) in the listing, while the numbering puts every Search_ name first.
    */
   public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131886525;
   public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886526;
   public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886527;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886528;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886529;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886530;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886531;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886532;
   public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886533;
   public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886539;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886534;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886535;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886536;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886537;
   public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886538;
   /**
    * RtlUnderlay_Widget_AppCompat_ActionButton and its _Overflow variant are 2131886540 and
    * 2131886541, directly after the largest RtlOverlay value. Overlay and Underlay are separate
    * names with separate IDs.
    */
   public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886540;
   public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886541;
   /**
    * The ShapeAppearanceOverlay names (2131886554 to 2131886568) are listed before the
    * ShapeAppearance_MaterialComponents names (2131886548 to 2131886553) but are numbered after
    * them. After "ShapeAppearance", 'O' (0x4F) comes before '_' (0x5F) in the listing.
    */
   public static final int ShapeAppearanceOverlay = 2131886554;
   public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 2131886555;
   public static final int ShapeAppearanceOverlay_BottomRightCut = 2131886556;
   public static final int ShapeAppearanceOverlay_Cut = 2131886557;
   public static final int ShapeAppearanceOverlay_DifferentCornerSize = 2131886558;
   public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 2131886559;
   public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 2131886560;
   public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 2131886561;
   public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 2131886562;
   /**
    * The three MaterialCalendar overlays take 2131886563 to 2131886565. They differ from
    * Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886598, which is
    * listed far below under Test_ with its own number.
    */
   public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886563;
   public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 2131886564;
   public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 2131886565;
   public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 2131886566;
   public static final int ShapeAppearanceOverlay_TopLeftCut = 2131886567;
   public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 2131886568;
   public static final int ShapeAppearance_MaterialComponents = 2131886548;
   public static final int ShapeAppearance_MaterialComponents_LargeComponent = 2131886549;
   public static final int ShapeAppearance_MaterialComponents_MediumComponent = 2131886550;
   public static final int ShapeAppearance_MaterialComponents_SmallComponent = 2131886551;
   public static final int ShapeAppearance_MaterialComponents_Test = 2131886552;
   public static final int ShapeAppearance_MaterialComponents_Tooltip = 2131886553;
   /**
    * The Stock names take 2131886576 to 2131886585 and skip 2131886578. Lowercase-led names such
    * as mediumStockStyle and smallStockStyle near the end of the class are separate constants with
    * their own values.
    */
   public static final int StockBigOrderStyle = 2131886576;
   public static final int StockCommonStyle = 2131886577;
   public static final int StockItemNormalStyle = 2131886579;
   public static final int StockListItemNormalStyle = 2131886580;
   public static final int StockNormalMediumBKStyle = 2131886581;
   public static final int StockNormalSmallBKStyle = 2131886582;
   public static final int StockNormalSmallStyle = 2131886583;
   public static final int StockNormalStyle = 2131886584;
   public static final int StockTitleBarStyle = 2131886585;
   /**
    * TestStyleWithLineHeight through TestThemeWithLineHeightDisabled (2131886603 to 2131886608)
    * are listed before the Test_ names (2131886598 to 2131886602) but numbered after them. 'S'
    * (0x53) and 'T' (0x54) sort before '_' (0x5F) in the listing, while the numbering puts Test_
    * first.
    */
   public static final int TestStyleWithLineHeight = 2131886603;
   public static final int TestStyleWithLineHeightAppearance = 2131886604;
   public static final int TestStyleWithThemeLineHeightAttribute = 2131886605;
   public static final int TestStyleWithoutLineHeight = 2131886606;
   public static final int TestThemeWithLineHeight = 2131886607;
   public static final int TestThemeWithLineHeightDisabled = 2131886608;
   public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 2131886598;
   public static final int Test_Theme_MaterialComponents_MaterialCalendar = 2131886599;
   public static final int Test_Widget_MaterialComponents_MaterialCalendar = 2131886600;
   public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 2131886601;
   public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886602;
   /**
    * The TextAppearance_ names form one unbroken run, from 2131886609 here to 2131886697 at
    * TextAppearance_Widget_AppCompat_Toolbar_Title. It crosses the AppCompat, Compat, Design,
    * MaterialComponents and TabPageIndicator groups without a skipped number, and it continues
    * straight from TestThemeWithLineHeightDisabled = 2131886608.
    */
   public static final int TextAppearance_AppCompat = 2131886609;
   public static final int TextAppearance_AppCompat_Body1 = 2131886610;
   public static final int TextAppearance_AppCompat_Body2 = 2131886611;
   public static final int TextAppearance_AppCompat_Button = 2131886612;
   public static final int TextAppearance_AppCompat_Caption = 2131886613;
   public static final int TextAppearance_AppCompat_Display1 = 2131886614;
   public static final int TextAppearance_AppCompat_Display2 = 2131886615;
   public static final int TextAppearance_AppCompat_Display3 = 2131886616;
   public static final int TextAppearance_AppCompat_Display4 = 2131886617;
   public static final int TextAppearance_AppCompat_Headline = 2131886618;
   public static final int TextAppearance_AppCompat_Inverse = 2131886619;
   public static final int TextAppearance_AppCompat_Large = 2131886620;
   public static final int TextAppearance_AppCompat_Large_Inverse = 2131886621;
   /**
    * The TextAppearance_AppCompat_Light_ names (2131886622 to 2131886625) fall between
    * Large_Inverse (2131886621) and Medium (2131886626) because "Light" sorts between "Large" and
    * "Medium". Their non-Light counterparts, such as SearchResult_Title = 2131886630, take other
    * numbers.
    */
   public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886622;
   public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886623;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886624;
   public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886625;
   public static final int TextAppearance_AppCompat_Medium = 2131886626;
   public static final int TextAppearance_AppCompat_Medium_Inverse = 2131886627;
   public static final int TextAppearance_AppCompat_Menu = 2131886628;
   public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886629;
   public static final int TextAppearance_AppCompat_SearchResult_Title = 2131886630;
   public static final int TextAppearance_AppCompat_Small = 2131886631;
   public static final int TextAppearance_AppCompat_Small_Inverse = 2131886632;
   public static final int TextAppearance_AppCompat_Subhead = 2131886633;
   public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131886634;
   public static final int TextAppearance_AppCompat_Title = 2131886635;
   public static final int TextAppearance_AppCompat_Title_Inverse = 2131886636;
   public static final int TextAppearance_AppCompat_Tooltip = 2131886637;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886638;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886639;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886640;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886641;
   public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886642;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886643;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886644;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886645;
   public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886646;
   public static final int TextAppearance_AppCompat_Widget_Button = 2131886647;
   public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886648;
   public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131886649;
   public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886650;
   public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131886651;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886652;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886653;
   public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886654;
   public static final int TextAppearance_AppCompat_Widget_Switch = 2131886655;
   public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886656;
   /**
    * The TextAppearance_Compat_Notification_ names take 2131886657 to 2131886666. Each _Media
    * variant comes right after its plain name, for example Time = 2131886663 and Time_Media =
    * 2131886664.
    */
   public static final int TextAppearance_Compat_Notification = 2131886657;
   public static final int TextAppearance_Compat_Notification_Info = 2131886658;
   public static final int TextAppearance_Compat_Notification_Info_Media = 2131886659;
   public static final int TextAppearance_Compat_Notification_Line2 = 2131886660;
   public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886661;
   public static final int TextAppearance_Compat_Notification_Media = 2131886662;
   public static final int TextAppearance_Compat_Notification_Time = 2131886663;
   public static final int TextAppearance_Compat_Notification_Time_Media = 2131886664;
   public static final int TextAppearance_Compat_Notification_Title = 2131886665;
   public static final int TextAppearance_Compat_Notification_Title_Media = 2131886666;
   public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886667;
   public static final int TextAppearance_Design_Counter = 2131886668;
   public static final int TextAppearance_Design_Counter_Overflow = 2131886669;
   public static final int TextAppearance_Design_Error = 2131886670;
   public static final int TextAppearance_Design_HelperText = 2131886671;
   public static final int TextAppearance_Design_Hint = 2131886672;
   public static final int TextAppearance_Design_Placeholder = 2131886673;
   public static final int TextAppearance_Design_Prefix = 2131886674;
   public static final int TextAppearance_Design_Snackbar_Message = 2131886675;
   public static final int TextAppearance_Design_Suffix = 2131886676;
   public static final int TextAppearance_Design_Tab = 2131886677;
   /**
    * The TextAppearance_MaterialComponents_ names run from 2131886678 to 2131886693. Headline1 to
    * Headline6 take 2131886684 to 2131886689 in digit order, since single digits compare the same
    * as text and as numbers.
    */
   public static final int TextAppearance_MaterialComponents_Badge = 2131886678;
   public static final int TextAppearance_MaterialComponents_Body1 = 2131886679;
   public static final int TextAppearance_MaterialComponents_Body2 = 2131886680;
   public static final int TextAppearance_MaterialComponents_Button = 2131886681;
   public static final int TextAppearance_MaterialComponents_Caption = 2131886682;
   public static final int TextAppearance_MaterialComponents_Chip = 2131886683;
   public static final int TextAppearance_MaterialComponents_Headline1 = 2131886684;
   public static final int TextAppearance_MaterialComponents_Headline2 = 2131886685;
   public static final int TextAppearance_MaterialComponents_Headline3 = 2131886686;
   public static final int TextAppearance_MaterialComponents_Headline4 = 2131886687;
   public static final int TextAppearance_MaterialComponents_Headline5 = 2131886688;
   public static final int TextAppearance_MaterialComponents_Headline6 = 2131886689;
   public static final int TextAppearance_MaterialComponents_Overline = 2131886690;
   public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131886691;
   public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131886692;
   public static final int TextAppearance_MaterialComponents_Tooltip = 2131886693;
   public static final int TextAppearance_TabPageIndicator = 2131886694;
   public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886695;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886696;
   public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886697;
   /**
    * ThemeOverlayColorAccentRed = 2131886825 is listed first in this group yet is larger than
    * every ThemeOverlay_ value (2131886778 to 2131886824) below it. After "ThemeOverlay", 'C'
    * (0x43) sorts before '_' (0x5F) in the listing, while its number follows the last
    * ThemeOverlay_ name.
    */
   public static final int ThemeOverlayColorAccentRed = 2131886825;
   /**
    * ThemeOverlay_ names are listed before Theme_ names but numbered after them. Theme_ runs
    * 2131886700 to 2131886777 and ThemeOverlay_ runs 2131886778 to 2131886824, with
    * Theme_PageIndicatorDefaults = 2131886777 directly before ThemeOverlay_AppCompat = 2131886778.
    * In the listing, 'O' (0x4F) sorts before '_' (0x5F), which reverses the two blocks.
    */
   public static final int ThemeOverlay_AppCompat = 2131886778;
   public static final int ThemeOverlay_AppCompat_ActionBar = 2131886779;
   public static final int ThemeOverlay_AppCompat_Dark = 2131886780;
   public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131886781;
   public static final int ThemeOverlay_AppCompat_DayNight = 2131886782;
   public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 2131886783;
   public static final int ThemeOverlay_AppCompat_Dialog = 2131886784;
   public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131886785;
   public static final int ThemeOverlay_AppCompat_Light = 2131886786;
   public static final int ThemeOverlay_Design_TextInputEditText = 2131886787;
   public static final int ThemeOverlay_MaterialComponents = 2131886788;
   public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131886789;
   public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 2131886790;
   public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 2131886791;
   public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 2131886792;
   public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886793;
   public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886794;
   public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886795;
   public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886796;
   public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 2131886797;
   public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 2131886798;
   public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 2131886799;
   public static final int ThemeOverlay_MaterialComponents_Dark = 2131886800;
   public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131886801;
   public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 2131886802;
   public static final int ThemeOverlay_MaterialComponents_Dialog = 2131886803;
   public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886804;
   public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 2131886805;
   public static final int ThemeOverlay_MaterialComponents_Light = 2131886806;
   public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog = 2131886807;
   public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 2131886808;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 2131886809;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 2131886810;
   /**
    * The MaterialAlertDialog_Picker_Date overlays take 2131886811 to 2131886815. Each further
    * suffix, such as _Header_Text_Day = 2131886814 after _Header_Text = 2131886813, is its own
    * constant.
    */
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 2131886811;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 2131886812;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 2131886813;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 2131886814;
   public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 2131886815;
   public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 2131886816;
   public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 2131886817;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131886818;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131886819;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886820;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131886821;
   public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886822;
   public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 2131886823;
   public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 2131886824;
   /**
    * Theme_AppCompat starts the Theme_ numbers at 2131886700. The previous value in the class is
    * TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886697, so 2131886698 and 2131886699
    * belong to no field here.
    */
   public static final int Theme_AppCompat = 2131886700;
   public static final int Theme_AppCompat_CompactMenu = 2131886701;
   public static final int Theme_AppCompat_DayNight = 2131886702;
   public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131886703;
   public static final int Theme_AppCompat_DayNight_Dialog = 2131886704;
   /**
    * Theme_AppCompat_DayNight_DialogWhenLarge = 2131886707 is listed before Dialog_Alert =
    * 2131886705 and Dialog_MinWidth = 2131886706 because 'W' (0x57) sorts before '_' (0x5F). The
    * unprefixed pair on the lines below repeats this with 2131886712 listed before 2131886710 and
    * 2131886711.
    */
   public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886707;
   public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131886705;
   public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886706;
   public static final int Theme_AppCompat_DayNight_NoActionBar = 2131886708;
   public static final int Theme_AppCompat_Dialog = 2131886709;
   public static final int Theme_AppCompat_DialogWhenLarge = 2131886712;
   public static final int Theme_AppCompat_Dialog_Alert = 2131886710;
   public static final int Theme_AppCompat_Dialog_MinWidth = 2131886711;
   public static final int Theme_AppCompat_Empty = 2131886713;
   public static final int Theme_AppCompat_Light = 2131886714;
   public static final int Theme_AppCompat_Light_DarkActionBar = 2131886715;
   public static final int Theme_AppCompat_Light_Dialog = 2131886716;
   public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131886719;
   public static final int Theme_AppCompat_Light_Dialog_Alert = 2131886717;
   public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131886718;
   public static final int Theme_AppCompat_Light_NoActionBar = 2131886720;
   public static final int Theme_AppCompat_NoActionBar = 2131886721;
   /**
    * The Theme_Design names take 2131886722 to 2131886727, continuing from
    * Theme_AppCompat_NoActionBar = 2131886721 without a gap.
    */
   public static final int Theme_Design = 2131886722;
   public static final int Theme_Design_BottomSheetDialog = 2131886723;
   public static final int Theme_Design_Light = 2131886724;
   public static final int Theme_Design_Light_BottomSheetDialog = 2131886725;
   public static final int Theme_Design_Light_NoActionBar = 2131886726;
   public static final int Theme_Design_NoActionBar = 2131886727;
   /**
    * Theme_MaterialComponents runs from 2131886728 to 2131886776. Nearly every name has a _Bridge
    * twin with the next number, for example DayNight_Dialog_FixedSize = 2131886741 and its _Bridge
    * = 2131886742. Picking the right one of each pair is up to the caller.
    */
   public static final int Theme_MaterialComponents = 2131886728;
   public static final int Theme_MaterialComponents_BottomSheetDialog = 2131886729;
   public static final int Theme_MaterialComponents_Bridge = 2131886730;
   public static final int Theme_MaterialComponents_CompactMenu = 2131886731;
   public static final int Theme_MaterialComponents_DayNight = 2131886732;
   public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 2131886733;
   public static final int Theme_MaterialComponents_DayNight_Bridge = 2131886734;
   public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 2131886735;
   public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 2131886736;
   public static final int Theme_MaterialComponents_DayNight_Dialog = 2131886737;
   /**
    * Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131886745 follows all eight
    * DayNight_Dialog_ values (2131886737 to 2131886744) numerically but is listed among them. The
    * same happens with Theme_MaterialComponents_DialogWhenLarge = 2131886756 and
    * Light_DialogWhenLarge = 2131886771 further down.
    */
   public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 2131886745;
   public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 2131886738;
   public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 2131886739;
   public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 2131886740;
   public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 2131886741;
   public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 2131886742;
   public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 2131886743;
   public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 2131886744;
   public static final int Theme_MaterialComponents_DayNight_NoActionBar = 2131886746;
   public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 2131886747;
   public static final int Theme_MaterialComponents_Dialog = 2131886748;
   public static final int Theme_MaterialComponents_DialogWhenLarge = 2131886756;
   public static final int Theme_MaterialComponents_Dialog_Alert = 2131886749;
   public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 2131886750;
   public static final int Theme_MaterialComponents_Dialog_Bridge = 2131886751;
   public static final int Theme_MaterialComponents_Dialog_FixedSize = 2131886752;
   public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 2131886753;
   public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131886754;
   public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 2131886755;
   public static final int Theme_MaterialComponents_Light = 2131886757;
   public static final int Theme_MaterialComponents_Light_BarSize = 2131886758;
   public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131886759;
   public static final int Theme_MaterialComponents_Light_Bridge = 2131886760;
   public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131886761;
   public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886762;
   public static final int Theme_MaterialComponents_Light_Dialog = 2131886763;
   public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131886771;
   public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131886764;
   public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 2131886765;
   public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 2131886766;
   public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886767;
   public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 2131886768;
   public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886769;
   public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 2131886770;
   public static final int Theme_MaterialComponents_Light_LargeTouch = 2131886772;
   public static final int Theme_MaterialComponents_Light_NoActionBar = 2131886773;
   public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131886774;
   public static final int Theme_MaterialComponents_NoActionBar = 2131886775;
   public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131886776;
   /**
    * Theme_PageIndicatorDefaults = 2131886777 is the largest Theme_ value. It is exactly one below
    * ThemeOverlay_AppCompat, which confirms that the numbering places the whole Theme_ block
    * before the whole ThemeOverlay_ block even though the listing shows the reverse.
    */
   public static final int Theme_PageIndicatorDefaults = 2131886777;
   /**
    * TopDialogAnimation = 2131886826 is one past ThemeOverlayColorAccentRed = 2131886825.
    * Numbering then skips 2131886827 to 2131886831 before Widget = 2131886832.
    */
   public static final int TopDialogAnimation = 2131886826;
   /**
    * Widget (2131886832) is a name of its own, separate from every Widget_ constant.
    * Widget_AppCompat_ names then run from 2131886833 to 2131886905.
    */
   public static final int Widget = 2131886832;
   public static final int Widget_AppCompat_ActionBar = 2131886833;
   public static final int Widget_AppCompat_ActionBar_Solid = 2131886834;
   public static final int Widget_AppCompat_ActionBar_TabBar = 2131886835;
   public static final int Widget_AppCompat_ActionBar_TabText = 2131886836;
   public static final int Widget_AppCompat_ActionBar_TabView = 2131886837;
   public static final int Widget_AppCompat_ActionButton = 2131886838;
   public static final int Widget_AppCompat_ActionButton_CloseMode = 2131886839;
   public static final int Widget_AppCompat_ActionButton_Overflow = 2131886840;
   public static final int Widget_AppCompat_ActionMode = 2131886841;
   public static final int Widget_AppCompat_ActivityChooserView = 2131886842;
   public static final int Widget_AppCompat_AutoCompleteTextView = 2131886843;
   public static final int Widget_AppCompat_Button = 2131886844;
   /**
    * Widget_AppCompat_ButtonBar = 2131886850 and ButtonBar_AlertDialog = 2131886851 are listed
    * before the Button_ variants (2131886845 to 2131886849). This repeats the 'B' before '_'
    * ordering seen in the Base_Widget block.
    */
   public static final int Widget_AppCompat_ButtonBar = 2131886850;
   public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131886851;
   public static final int Widget_AppCompat_Button_Borderless = 2131886845;
   public static final int Widget_AppCompat_Button_Borderless_Colored = 2131886846;
   public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886847;
   public static final int Widget_AppCompat_Button_Colored = 2131886848;
   public static final int Widget_AppCompat_Button_Small = 2131886849;
   public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131886852;
   public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131886853;
   public static final int Widget_AppCompat_CompoundButton_Switch = 2131886854;
   public static final int Widget_AppCompat_DrawerArrowToggle = 2131886855;
   public static final int Widget_AppCompat_DropDownItem_Spinner = 2131886856;
   public static final int Widget_AppCompat_EditText = 2131886857;
   public static final int Widget_AppCompat_ImageButton = 2131886858;
   public static final int Widget_AppCompat_Light_ActionBar = 2131886859;
   public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131886860;
   /**
    * The _Inverse variants of the Light action bar names each take the value just after their
    * plain name, for example Light_ActionBar_TabView = 2131886866 and
    * Light_ActionBar_TabView_Inverse = 2131886867.
    */
   public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131886861;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131886862;
   public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131886863;
   public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131886864;
   public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886865;
   public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131886866;
   public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131886867;
   public static final int Widget_AppCompat_Light_ActionButton = 2131886868;
   public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131886869;
   public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131886870;
   public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131886871;
   public static final int Widget_AppCompat_Light_ActivityChooserView = 2131886872;
   public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131886873;
   public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131886874;
   public static final int Widget_AppCompat_Light_ListPopupWindow = 2131886875;
   public static final int Widget_AppCompat_Light_ListView_DropDown = 2131886876;
   public static final int Widget_AppCompat_Light_PopupMenu = 2131886877;
   public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131886878;
   public static final int Widget_AppCompat_Light_SearchView = 2131886879;
   public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131886880;
   public static final int Widget_AppCompat_ListMenuView = 2131886881;
   public static final int Widget_AppCompat_ListPopupWindow = 2131886882;
   public static final int Widget_AppCompat_ListView = 2131886883;
   public static final int Widget_AppCompat_ListView_DropDown = 2131886884;
   public static final int Widget_AppCompat_ListView_Menu = 2131886885;
   public static final int Widget_AppCompat_PopupMenu = 2131886886;
   public static final int Widget_AppCompat_PopupMenu_Overflow = 2131886887;
   public static final int Widget_AppCompat_PopupWindow = 2131886888;
   public static final int Widget_AppCompat_ProgressBar = 2131886889;
   public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131886890;
   public static final int Widget_AppCompat_RatingBar = 2131886891;
   public static final int Widget_AppCompat_RatingBar_Indicator = 2131886892;
   public static final int Widget_AppCompat_RatingBar_Small = 2131886893;
   public static final int Widget_AppCompat_SearchView = 2131886894;
   public static final int Widget_AppCompat_SearchView_ActionBar = 2131886895;
   public static final int Widget_AppCompat_SeekBar = 2131886896;
   public static final int Widget_AppCompat_SeekBar_Discrete = 2131886897;
   public static final int Widget_AppCompat_Spinner = 2131886898;
   public static final int Widget_AppCompat_Spinner_DropDown = 2131886899;
   public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131886900;
   public static final int Widget_AppCompat_Spinner_Underlined = 2131886901;
   public static final int Widget_AppCompat_TextView = 2131886902;
   public static final int Widget_AppCompat_TextView_SpinnerItem = 2131886903;
   public static final int Widget_AppCompat_Toolbar = 2131886904;
   public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131886905;
   /**
    * After Widget_AppCompat, the numbers continue without a gap through Widget_Compat_ (2131886906
    * to 2131886907), Widget_Design_ (2131886908 to 2131886918) and Widget_IconPageIndicator
    * (2131886919) into Widget_MaterialComponents_, which starts at 2131886920.
    */
   public static final int Widget_Compat_NotificationActionContainer = 2131886906;
   public static final int Widget_Compat_NotificationActionText = 2131886907;
   public static final int Widget_Design_AppBarLayout = 2131886908;
   public static final int Widget_Design_BottomNavigationView = 2131886909;
   public static final int Widget_Design_BottomSheet_Modal = 2131886910;
   public static final int Widget_Design_CollapsingToolbar = 2131886911;
   public static final int Widget_Design_FloatingActionButton = 2131886912;
   public static final int Widget_Design_NavigationView = 2131886913;
   public static final int Widget_Design_ScrimInsetsFrameLayout = 2131886914;
   public static final int Widget_Design_Snackbar = 2131886915;
   public static final int Widget_Design_TabLayout = 2131886916;
   public static final int Widget_Design_TextInputEditText = 2131886917;
   public static final int Widget_Design_TextInputLayout = 2131886918;
   public static final int Widget_IconPageIndicator = 2131886919;
   public static final int Widget_MaterialComponents_ActionBar_Primary = 2131886920;
   public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 2131886921;
   public static final int Widget_MaterialComponents_ActionBar_Solid = 2131886922;
   public static final int Widget_MaterialComponents_ActionBar_Surface = 2131886923;
   public static final int Widget_MaterialComponents_AppBarLayout_Primary = 2131886924;
   public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 2131886925;
   public static final int Widget_MaterialComponents_AppBarLayout_Surface = 2131886926;
   public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 2131886927;
   public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 2131886928;
   public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 2131886929;
   public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 2131886930;
   public static final int Widget_MaterialComponents_Badge = 2131886931;
   public static final int Widget_MaterialComponents_BottomAppBar = 2131886932;
   public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131886933;
   public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 2131886934;
   public static final int Widget_MaterialComponents_BottomNavigationView = 2131886935;
   public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131886936;
   public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 2131886937;
   public static final int Widget_MaterialComponents_BottomSheet = 2131886938;
   public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131886939;
   public static final int Widget_MaterialComponents_Button = 2131886940;
   public static final int Widget_MaterialComponents_Button_Icon = 2131886941;
   public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131886942;
   public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131886943;
   public static final int Widget_MaterialComponents_Button_TextButton = 2131886944;
   public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131886945;
   public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 2131886946;
   public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131886947;
   public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131886948;
   public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 2131886949;
   public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131886950;
   public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131886951;
   public static final int Widget_MaterialComponents_CardView = 2131886952;
   public static final int Widget_MaterialComponents_CheckedTextView = 2131886953;
   /**
    * Widget_MaterialComponents_ChipGroup = 2131886958 is listed before the four Chip_ names
    * (2131886954 to 2131886957). After "Chip", 'G' (0x47) sorts before '_' (0x5F), while the
    * numbering gives the Chip_ names the lower values.
    */
   public static final int Widget_MaterialComponents_ChipGroup = 2131886958;
   public static final int Widget_MaterialComponents_Chip_Action = 2131886954;
   public static final int Widget_MaterialComponents_Chip_Choice = 2131886955;
   public static final int Widget_MaterialComponents_Chip_Entry = 2131886956;
   public static final int Widget_MaterialComponents_Chip_Filter = 2131886957;
   public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 2131886959;
   public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 2131886960;
   public static final int Widget_MaterialComponents_CompoundButton_Switch = 2131886961;
   public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 2131886962;
   public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 2131886963;
   public static final int Widget_MaterialComponents_FloatingActionButton = 2131886964;
   public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 2131886965;
   public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 2131886966;
   public static final int Widget_MaterialComponents_MaterialCalendar = 2131886967;
   public static final int Widget_MaterialComponents_MaterialCalendar_Day = 2131886968;
   /**
    * Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131886972 is listed before
    * Day_Invalid, Day_Selected and Day_Today (2131886969 to 2131886971). 'T' (0x54) sorts before
    * '_' (0x5F) in the listing, while the numbering puts the Day_ names first.
    */
   public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 2131886972;
   public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 2131886969;
   public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 2131886970;
   public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 2131886971;
   public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 2131886973;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 2131886974;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 2131886975;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 2131886976;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 2131886977;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 2131886978;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 2131886979;
   public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 2131886980;
   public static final int Widget_MaterialComponents_MaterialCalendar_Item = 2131886981;
   public static final int Widget_MaterialComponents_MaterialCalendar_Year = 2131886982;
   public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 2131886983;
   public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 2131886984;
   public static final int Widget_MaterialComponents_NavigationView = 2131886985;
   public static final int Widget_MaterialComponents_PopupMenu = 2131886986;
   public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 2131886987;
   public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 2131886988;
   public static final int Widget_MaterialComponents_PopupMenu_Overflow = 2131886989;
   public static final int Widget_MaterialComponents_ShapeableImageView = 2131886990;
   public static final int Widget_MaterialComponents_Slider = 2131886991;
   public static final int Widget_MaterialComponents_Snackbar = 2131886992;
   public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131886993;
   public static final int Widget_MaterialComponents_Snackbar_TextView = 2131886994;
   public static final int Widget_MaterialComponents_TabLayout = 2131886995;
   public static final int Widget_MaterialComponents_TabLayout_Colored = 2131886996;
   public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 2131886997;
   /**
    * The TextInputEditText and TextInputLayout box variants take 2131886998 to 2131887009. Each
    * _Dense variant comes right after its plain name, and each _ExposedDropdownMenu variant sits
    * after its matching Dense name in this listing.
    */
   public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131886998;
   public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886999;
   public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131887000;
   public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131887001;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131887002;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131887003;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 2131887004;
   public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 2131887005;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131887006;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131887007;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 2131887008;
   public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 2131887009;
   public static final int Widget_MaterialComponents_TextView = 2131887010;
   public static final int Widget_MaterialComponents_Toolbar = 2131887011;
   public static final int Widget_MaterialComponents_Toolbar_Primary = 2131887012;
   public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 2131887013;
   public static final int Widget_MaterialComponents_Toolbar_Surface = 2131887014;
   public static final int Widget_MaterialComponents_Tooltip = 2131887015;
   /**
    * Widget_Support_CoordinatorLayout = 2131887016 and Widget_TabPageIndicator = 2131887017 end
    * the uppercase-led names. Widget_TabPageIndicator is a separate ID from
    * TextAppearance_TabPageIndicator = 2131886694.
    */
   public static final int Widget_Support_CoordinatorLayout = 2131887016;
   public static final int Widget_TabPageIndicator = 2131887017;
   /**
    * From here on, names begin with a lowercase letter and take values from 2131887023 up. They
    * come after every uppercase-led name because lowercase letters (0x61 and up) sort after both
    * uppercase letters and '_'. baseChartDialog is a different constant from BaseDialog =
    * 2131886343, since identifiers are case-sensitive.
    */
   public static final int baseChartDialog = 2131887023;
   public static final int bigStockNameStyle = 2131887024;
   public static final int bottomDialogSlowlyAnimation = 2131887025;
   public static final int bubble_dialog = 2131887027;
   public static final int chooseLineStyle = 2131887036;
   /**
    * column_item_text_style, common_divider and the other snake_case names are ordinary int
    * constants like the camelCase ones. Mixed naming styles in one class do not change how a
    * caller uses them.
    */
   public static final int column_item_text_style = 2131887038;
   public static final int commonProgress = 2131887039;
   public static final int common_divider = 2131887042;
   public static final int custom_dialog2 = 2131887050;
   public static final int fadeDialogAnimation = 2131887054;
   public static final int fc_load_more = 2131887055;
   public static final int fiv_order_label = 2131887056;
   public static final int fiv_order_price = 2131887057;
   /**
    * index_config = 2131887065 and index_config_avg = 2131887066 are two IDs. The longer name is
    * not derived from the shorter one, so passing the wrong one silently resolves a different
    * style.
    */
   public static final int index_config = 2131887065;
   public static final int index_config_avg = 2131887066;
   public static final int keyboard_dialog = 2131887067;
   public static final int line_type_tab_pop_window_text = 2131887070;
   public static final int mediumStockStyle = 2131887071;
   /**
    * Numerically, lanriVanStockStyle = 2131887083 falls between mediumStockStyle = 2131887071 and
    * picker_view_scale_anim = 2131887084, although 'l' sorts before 'm'. This is one more place
    * where listing position and name order disagree.
    */
   public static final int lanriVanStockStyle = 2131887083;
   public static final int picker_view_scale_anim = 2131887084;
   public static final int picker_view_slide_anim = 2131887085;
   /**
    * quote_info_lable, quote_info_value and quote_kline_info_lable take 2131887095 to 2131887097.
    * They are spelled as shown, and code must use these exact identifiers.
    */
   public static final int quote_info_lable = 2131887095;
   public static final int quote_info_value = 2131887096;
   public static final int quote_kline_info_lable = 2131887097;
   /**
    * schart_popupWindow_anim_land_style = 2131887100 and schart_popupWindow_anim_style =
    * 2131887101 are two IDs. The caller must pick one itself; nothing here selects between them.
    */
   public static final int schart_popupWindow_anim_land_style = 2131887100;
   public static final int schart_popupWindow_anim_style = 2131887101;
   public static final int shadowLayoutStyle = 2131887102;
   public static final int smallMakerStockStyle = 2131887105;
   public static final int smallStockCodeStyle = 2131887106;
   public static final int smallStockStyle = 2131887107;
   public static final int stockChartDividerStyle = 2131887109;
   /**
    * superSmallStockStyle = 2131887119 is the largest value in the class. Every field lies between
    * 2131886080 and 2131887119, well below Integer.MAX_VALUE (2147483647), so all IDs stay
    * positive, and checks such as id != 0 or id > 0 hold for every constant here.
    */
   public static final int superSmallStockStyle = 2131887119;
}
