package com.zenlenix.module_base;

// The nested styleable holder copies style attribute index constants from the baselib library's R class.
public final class R {
    public static final class styleable {
        public static int[] SearchView =  com.zenlenix.baselibrary.R.styleable.SearchView;
        public static int SearchView_layout =  com.zenlenix.baselibrary.R.styleable.SearchView_layout;
        public static int SearchView_iconifiedByDefault =  com.zenlenix.baselibrary.R.styleable.SearchView_iconifiedByDefault;
        public static int SearchView_queryHint =  com.zenlenix.baselibrary.R.styleable.SearchView_queryHint;
        public static int SearchView_defaultQueryHint =  com.zenlenix.baselibrary.R.styleable.SearchView_defaultQueryHint;
        public static int SearchView_closeIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_closeIcon;
        public static int SearchView_goIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_goIcon;
        public static int SearchView_searchIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_searchIcon;
        public static int SearchView_searchHintIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_searchHintIcon;
        public static int SearchView_voiceIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_voiceIcon;
        public static int SearchView_commitIcon =  com.zenlenix.baselibrary.R.styleable.SearchView_commitIcon;
        public static int SearchView_suggestionRowLayout =  com.zenlenix.baselibrary.R.styleable.SearchView_suggestionRowLayout;
        public static int SearchView_queryBackground =  com.zenlenix.baselibrary.R.styleable.SearchView_queryBackground;
        public static int SearchView_submitBackground =  com.zenlenix.baselibrary.R.styleable.SearchView_submitBackground;
        public static int SearchView_android_maxWidth=  com.zenlenix.baselibrary.R.styleable.SearchView_android_maxWidth;
        public static int SearchView_android_imeOptions=  com.zenlenix.baselibrary.R.styleable.SearchView_android_imeOptions;
        public static int SearchView_android_inputType=  com.zenlenix.baselibrary.R.styleable.SearchView_android_inputType;
        public static int SearchView_android_focusable=  com.zenlenix.baselibrary.R.styleable.SearchView_android_focusable;

        public static int[] MenuItem =  com.zenlenix.baselibrary.R.styleable.MenuItem;
        public static int MenuItem_android_title = com.zenlenix.baselibrary.R.styleable.MenuItem_android_title;
        public static int MenuItem_android_icon = com.zenlenix.baselibrary.R.styleable.MenuItem_android_icon;
        public static int MenuItem_android_enabled = com.zenlenix.baselibrary.R.styleable.MenuItem_android_enabled;
        public static int MenuItem_android_onClick = com.zenlenix.baselibrary.R.styleable.MenuItem_android_onClick;
        public static int MenuItem_android_menuCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_menuCategory;
        public static int MenuItem_android_orderInCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_orderInCategory;
        public static int MenuItem_android_visible = com.zenlenix.baselibrary.R.styleable.MenuItem_android_visible;
        public static int MenuItem_android_id = com.zenlenix.baselibrary.R.styleable.MenuItem_android_id;
        public static int MenuItem_showAsAction = com.zenlenix.baselibrary.R.styleable.MenuItem_showAsAction;
        public static int MenuItem_android_checkable = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checkable;
        public static int MenuItem_android_checked = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checked;
        public static int MenuItem_android_titleCondensed = com.zenlenix.baselibrary.R.styleable.MenuItem_android_titleCondensed;
        public static int MenuItem_android_alphabeticShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_alphabeticShortcut;
        public static int MenuItem_android_numericShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_numericShortcut;
        public static int MenuItem_actionLayout = com.zenlenix.baselibrary.R.styleable.MenuItem_actionLayout;
        public static int MenuItem_actionProviderClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionProviderClass;
        public static int MenuItem_actionViewClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionViewClass;

        public static int[] PopupWindow =  com.zenlenix.baselibrary.R.styleable.PopupWindow;
        public static int PopupWindow_android_popupBackground = com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupBackground;
        public static int PopupWindow_android_popupAnimationStyle=  com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupAnimationStyle;
        public static int PopupWindow_overlapAnchor=  com.zenlenix.baselibrary.R.styleable.PopupWindow_overlapAnchor;

        public static int[] Spinner =  com.zenlenix.baselibrary.R.styleable.Spinner;
        public static int Spinner_android_prompt=  com.zenlenix.baselibrary.R.styleable.Spinner_android_prompt;
        public static int Spinner_android_entries=  com.zenlenix.baselibrary.R.styleable.Spinner_android_entries;
        public static int Spinner_android_popupBackground=  com.zenlenix.baselibrary.R.styleable.Spinner_android_popupBackground;
        public static int Spinner_android_dropDownWidth=  com.zenlenix.baselibrary.R.styleable.Spinner_android_dropDownWidth;
        public static int Spinner_popupTheme=  com.zenlenix.baselibrary.R.styleable.Spinner_popupTheme;
        public static int[] SnackbarLayout =  com.zenlenix.baselibrary.R.styleable.SnackbarLayout;


        public static int[] MenuView =  com.zenlenix.baselibrary.R.styleable.MenuView;
        public static int MenuView_android_windowAnimationStyle = com.zenlenix.baselibrary.R.styleable.MenuView_android_windowAnimationStyle;
        public static int MenuView_android_itemTextAppearance = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemTextAppearance;
        public static int MenuView_android_horizontalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_horizontalDivider;
        public static int MenuView_android_verticalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_verticalDivider;
        public static int MenuView_android_headerBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_headerBackground;
        public static int MenuView_android_itemBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemBackground;
        public static int MenuView_android_itemIconDisabledAlpha = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static int MenuView_preserveIconSpacing = com.zenlenix.baselibrary.R.styleable.MenuView_preserveIconSpacing;
        public static int MenuView_subMenuArrow = com.zenlenix.baselibrary.R.styleable.MenuView_subMenuArrow;

        public static int[] PopupWindowBackgroundState =  com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState;
        public static int PopupWindowBackgroundState_state_above_anchor=  com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static int[] ScrimInsetsFrameLayout =  com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout;
        public static int ScrimInsetsFrameLayout_insetForeground=   com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout_insetForeground;
        public static int[] ScrollingViewBehavior_Layout =  com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout;
        public static int ScrollingViewBehavior_Layout_behavior_overlapTop=  com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout_behavior_overlapTop;

        public static int[] RecycleListView =  com.zenlenix.baselibrary.R.styleable.RecycleListView;
        public static int RecycleListView_paddingTopNoTitle=  com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingTopNoTitle;
        public static int RecycleListView_paddingBottomNoButtons=  com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingBottomNoButtons;

        public static int MenuGroup_android_orderInCategory=  com.zenlenix.baselibrary.R.styleable.MenuGroup_android_orderInCategory;
        public static int MenuGroup_android_visible=  com.zenlenix.baselibrary.R.styleable.MenuGroup_android_visible;
        public static int[] SwitchCompat =  com.zenlenix.baselibrary.R.styleable.SwitchCompat;
        public static int SwitchCompat_android_thumb =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_thumb;
        public static int SwitchCompat_android_textOn =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOn;
        public static int SwitchCompat_android_textOff =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOff;
        public static int SwitchCompat_track =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_track;
        public static int SwitchCompat_thumbTextPadding =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTextPadding;
        public static int SwitchCompat_switchTextAppearance =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchTextAppearance;
        public static int SwitchCompat_switchMinWidth =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchMinWidth;
        public static int SwitchCompat_switchPadding =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchPadding;
        public static int SwitchCompat_thumbTint =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTint;
        public static int SwitchCompat_thumbTintMode =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTintMode;
        public static int SwitchCompat_trackTint =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTint;
        public static int SwitchCompat_trackTintMode =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTintMode;
        public static int SwitchCompat_showText =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_showText;
        public static int SwitchCompat_splitTrack =  com.zenlenix.baselibrary.R.styleable.SwitchCompat_splitTrack;
        public static int[] RecyclerView =  com.zenlenix.baselibrary.R.styleable.RecyclerView;
        public static int RecyclerView_android_orientation =  com.zenlenix.baselibrary.R.styleable.RecyclerView_android_orientation;
        public static int RecyclerView_android_descendantFocusability =  com.zenlenix.baselibrary.R.styleable.RecyclerView_android_descendantFocusability;
        public static int RecyclerView_layoutManager =  com.zenlenix.baselibrary.R.styleable.RecyclerView_layoutManager;
        public static int RecyclerView_spanCount =  com.zenlenix.baselibrary.R.styleable.RecyclerView_spanCount;
        public static int RecyclerView_reverseLayout =  com.zenlenix.baselibrary.R.styleable.RecyclerView_reverseLayout;
        public static int RecyclerView_stackFromEnd =  com.zenlenix.baselibrary.R.styleable.RecyclerView_stackFromEnd;
        public static int[] NavigationView =  com.zenlenix.baselibrary.R.styleable.NavigationView;
        public static int NavigationView_android_background =  com.zenlenix.baselibrary.R.styleable.NavigationView_android_background;
        public static int NavigationView_android_fitsSystemWindows =  com.zenlenix.baselibrary.R.styleable.NavigationView_android_fitsSystemWindows;
        public static int NavigationView_android_maxWidth =  com.zenlenix.baselibrary.R.styleable.NavigationView_android_maxWidth;
        public static int NavigationView_elevation =  com.zenlenix.baselibrary.R.styleable.NavigationView_elevation;
        public static int NavigationView_headerLayout =  com.zenlenix.baselibrary.R.styleable.NavigationView_headerLayout;
        public static int NavigationView_itemBackground =  com.zenlenix.baselibrary.R.styleable.NavigationView_itemBackground;
        public static int NavigationView_itemIconTint =  com.zenlenix.baselibrary.R.styleable.NavigationView_itemIconTint;
        public static int NavigationView_itemTextAppearance =  com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextAppearance;
        public static int NavigationView_itemTextColor =  com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextColor;
        public static int NavigationView_menu =  com.zenlenix.baselibrary.R.styleable.NavigationView_menu;
        public static int[] Toolbar = com.zenlenix.baselibrary.R.styleable.Toolbar;
        public static int Toolbar_contentInsetEnd =       com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEnd;
        public static int Toolbar_contentInsetLeft = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetLeft;
        public static int Toolbar_contentInsetRight = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetRight;
        public static int Toolbar_contentInsetStart = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStart;
        public static int Toolbar_popupTheme = com.zenlenix.baselibrary.R.styleable.Toolbar_popupTheme;
        public static int Toolbar_title = com.zenlenix.baselibrary.R.styleable.Toolbar_title;
        public static int Toolbar_titleMargin = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargin;
        public static int Toolbar_titleMarginBottom = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginBottom;
        public static int Toolbar_titleMarginEnd = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginEnd;
        public static int Toolbar_titleMarginStart = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginStart;
        public static int Toolbar_titleMarginTop = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginTop;
        public static int Toolbar_titleMargins =     com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargins;
        public static int Toolbar_subtitle = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitle;
        public static int Toolbar_subtitleTextAppearance = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextAppearance;
        public static int Toolbar_subtitleTextColor = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextColor;
        public static int Toolbar_contentInsetEndWithActions = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEndWithActions;
        public static int Toolbar_android_minHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_android_minHeight;
        public static int Toolbar_logo = com.zenlenix.baselibrary.R.styleable.Toolbar_logo;
        public static int Toolbar_logoDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_logoDescription;
        public static int Toolbar_maxButtonHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_maxButtonHeight;
        public static int Toolbar_navigationContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationContentDescription;
        public static int Toolbar_navigationIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationIcon;
        public static int Toolbar_buttonGravity = com.zenlenix.baselibrary.R.styleable.Toolbar_buttonGravity;
        public static int Toolbar_collapseIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseIcon;
        public static int Toolbar_collapseContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseContentDescription;
        public static int Toolbar_android_gravity = com.zenlenix.baselibrary.R.styleable.Toolbar_android_gravity;
        public static int Toolbar_contentInsetStartWithNavigation = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static int[] TextAppearance = com.zenlenix.baselibrary.R.styleable.TextAppearance;
        public static int TextAppearance_android_textSize = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textSize;
        public static int TextAppearance_android_textColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColor;
        public static int TextAppearance_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColorHint;
        public static int TextAppearance_android_shadowColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowColor;
        public static int TextAppearance_android_shadowDx = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDx;
        public static int TextAppearance_android_shadowDy = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDy;
        public static int TextAppearance_android_shadowRadius = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowRadius;
        public static int TextAppearance_android_typeface = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_typeface;
        public static int TextAppearance_android_textStyle = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textStyle;
        public static int TextAppearance_textAllCaps = com.zenlenix.baselibrary.R.styleable.TextAppearance_textAllCaps;
        public static int[] TextInputLayout = com.zenlenix.baselibrary.R.styleable.TextInputLayout;
        public static int TextInputLayout_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_textColorHint;
        public static int TextInputLayout_android_hint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_hint;
        public static int TextInputLayout_hintTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintTextAppearance;
        public static int TextInputLayout_errorTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorTextAppearance;
        public static int TextInputLayout_errorEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorEnabled;
        public static int TextInputLayout_counterMaxLength = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterMaxLength;
        public static int TextInputLayout_counterTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterTextAppearance;
        public static int TextInputLayout_counterOverflowTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterOverflowTextAppearance;
        public static int TextInputLayout_hintEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintEnabled;
        public static int TextInputLayout_hintAnimationEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintAnimationEnabled;
        public static int TextInputLayout_counterEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterEnabled;
        public static int TextInputLayout_passwordToggleEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleEnabled;
        public static int TextInputLayout_passwordToggleDrawable = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleDrawable;
        public static int TextInputLayout_passwordToggleContentDescription = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleContentDescription;
        public static int TextInputLayout_passwordToggleTint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTint;
        public static int TextInputLayout_passwordToggleTintMode = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTintMode;

        public static int SnackbarLayout_android_maxWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_android_maxWidth;
        public static int SnackbarLayout_elevation = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_elevation;
        public static int SnackbarLayout_maxActionInlineWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_maxActionInlineWidth;
        public static int[] TabLayout = com.zenlenix.baselibrary.R.styleable.TabLayout;
        public static int TabLayout_tabIndicatorColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabIndicatorColor;
        public static int TabLayout_tabIndicatorHeight = com.zenlenix.baselibrary.R.styleable.TabLayout_tabIndicatorHeight;
        public static int TabLayout_tabContentStart = com.zenlenix.baselibrary.R.styleable.TabLayout_tabContentStart;
        public static int TabLayout_tabBackground = com.zenlenix.baselibrary.R.styleable.TabLayout_tabBackground;
        public static int TabLayout_tabMode = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMode;
        public static int TabLayout_tabGravity = com.zenlenix.baselibrary.R.styleable.TabLayout_tabGravity;
        public static int TabLayout_tabMinWidth = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMinWidth;
        public static int TabLayout_tabMaxWidth = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMaxWidth;
        public static int TabLayout_tabTextAppearance = com.zenlenix.baselibrary.R.styleable.TabLayout_tabTextAppearance;
        public static int TabLayout_tabTextColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabTextColor;
        public static int TabLayout_tabSelectedTextColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabSelectedTextColor;
        public static int TabLayout_tabPaddingStart = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingStart;
        public static int TabLayout_tabPaddingTop = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingTop;
        public static int TabLayout_tabPaddingEnd = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingEnd;
        public static int TabLayout_tabPaddingBottom = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingBottom;
        public static int TabLayout_tabPadding = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPadding;
        public static int[] TabItem = com.zenlenix.baselibrary.R.styleable.TabItem;
        public static int TabItem_android_text = com.zenlenix.baselibrary.R.styleable.TabItem_android_text;
        public static int TabItem_android_icon = com.zenlenix.baselibrary.R.styleable.TabItem_android_icon;
        public static int TabItem_android_layout = com.zenlenix.baselibrary.R.styleable.TabItem_android_layout;
    // Resource IDs forwarded from the base library module.
        public static int Toolbar_titleTextAppearance = com.zenlenix.baselibrary.R.styleable.Toolbar_titleTextAppearance;
        public static int Toolbar_titleTextColor = com.zenlenix.baselibrary.R.styleable.Toolbar_titleTextColor;
        public static int[] View = com.zenlenix.baselibrary.R.styleable.View;
        public static int View_android_focusable = com.zenlenix.baselibrary.R.styleable.View_android_focusable;
        public static int View_android_theme = com.zenlenix.baselibrary.R.styleable.View_android_theme;
        public static int View_paddingEnd = com.zenlenix.baselibrary.R.styleable.View_paddingEnd;
        public static int View_paddingStart = com.zenlenix.baselibrary.R.styleable.View_paddingStart;
        public static int View_theme = com.zenlenix.baselibrary.R.styleable.View_theme;
        public static int[] ViewBackgroundHelper = com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper;
        public static int ViewBackgroundHelper_android_background = com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_android_background;
        public static int ViewBackgroundHelper_backgroundTint = com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static int ViewBackgroundHelper_backgroundTintMode = com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static int[] ViewStubCompat = com.zenlenix.baselibrary.R.styleable.ViewStubCompat;
        public static int ViewStubCompat_android_id = com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_id;
        public static int ViewStubCompat_android_layout = com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_layout;
        public static int ViewStubCompat_android_inflatedId = com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_inflatedId;
    }
    public static final class style {
        public static int AlertDialog_AppCompat = com.zenlenix.baselibrary.R.style.AlertDialog_AppCompat;
        public static int AlertDialog_AppCompat_Light = com.zenlenix.baselibrary.R.style.AlertDialog_AppCompat_Light;
        public static int Animation_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Animation_AppCompat_Dialog;
        public static int Animation_AppCompat_DropDownUp = com.zenlenix.baselibrary.R.style.Animation_AppCompat_DropDownUp;
        public static int Animation_Design_BottomSheetDialog = com.zenlenix.baselibrary.R.style.Animation_Design_BottomSheetDialog;
        public static int Base_AlertDialog_AppCompat = com.zenlenix.baselibrary.R.style.Base_AlertDialog_AppCompat;
        public static int Base_AlertDialog_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_AlertDialog_AppCompat_Light;
        public static int Base_Animation_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_Animation_AppCompat_Dialog;
        public static int Base_Animation_AppCompat_DropDownUp = com.zenlenix.baselibrary.R.style.Base_Animation_AppCompat_DropDownUp;
        public static int Base_DialogWindowTitle_AppCompat = com.zenlenix.baselibrary.R.style.Base_DialogWindowTitle_AppCompat;
        public static int Base_DialogWindowTitleBackground_AppCompat = com.zenlenix.baselibrary.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static int Base_TextAppearance_AppCompat = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat;
        public static int Base_TextAppearance_AppCompat_Body1 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Body1;
        public static int Base_TextAppearance_AppCompat_Body2 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Body2;
        public static int Base_TextAppearance_AppCompat_Button = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Button;
        public static int Base_TextAppearance_AppCompat_Caption = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Caption;
        public static int Base_TextAppearance_AppCompat_Display1 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display1;
        public static int Base_TextAppearance_AppCompat_Display2 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display2;
        public static int Base_TextAppearance_AppCompat_Display3 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display3;
        public static int Base_TextAppearance_AppCompat_Display4 = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display4;
        public static int Base_TextAppearance_AppCompat_Headline = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Headline;
        public static int Base_TextAppearance_AppCompat_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static int Base_TextAppearance_AppCompat_Large = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Large;
        public static int Base_TextAppearance_AppCompat_Large_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static int Base_TextAppearance_AppCompat_Medium = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Medium;
        public static int Base_TextAppearance_AppCompat_Medium_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static int Base_TextAppearance_AppCompat_Menu = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Menu;
        public static int Base_TextAppearance_AppCompat_SearchResult = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static int Base_TextAppearance_AppCompat_SearchResult_Title = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static int Base_TextAppearance_AppCompat_Small = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Small;
        public static int Base_TextAppearance_AppCompat_Small_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static int Base_TextAppearance_AppCompat_Subhead = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Subhead;
        public static int Base_TextAppearance_AppCompat_Subhead_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static int Base_TextAppearance_AppCompat_Title = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Title;
        public static int Base_TextAppearance_AppCompat_Title_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static int Base_TextAppearance_AppCompat_Widget_Button = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Colored = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_DropDownItem = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static int Base_TextAppearance_AppCompat_Widget_Switch = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static int Base_Theme_AppCompat = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat;
        public static int Base_Theme_AppCompat_CompactMenu = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_CompactMenu;
        public static int Base_Theme_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog;
        public static int Base_Theme_AppCompat_Dialog_Alert = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static int Base_Theme_AppCompat_Dialog_FixedSize = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static int Base_Theme_AppCompat_Dialog_MinWidth = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static int Base_Theme_AppCompat_DialogWhenLarge = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static int Base_Theme_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light;
        public static int Base_Theme_AppCompat_Light_DarkActionBar = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static int Base_Theme_AppCompat_Light_Dialog = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog;
        public static int Base_Theme_AppCompat_Light_Dialog_Alert = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        public static int Base_Theme_AppCompat_Light_DialogWhenLarge = com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static int Base_ThemeOverlay_AppCompat = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat;
        public static int Base_ThemeOverlay_AppCompat_ActionBar = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static int Base_ThemeOverlay_AppCompat_Dark = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static int Base_ThemeOverlay_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static int Base_ThemeOverlay_AppCompat_Dialog_Alert = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static int Base_ThemeOverlay_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Light;
        public static int Base_V11_Theme_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V11_Theme_AppCompat_Dialog;
        public static int Base_V11_Theme_AppCompat_Light_Dialog = com.zenlenix.baselibrary.R.style.Base_V11_Theme_AppCompat_Light_Dialog;
        public static int Base_V11_ThemeOverlay_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V11_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V12_Widget_AppCompat_AutoCompleteTextView = com.zenlenix.baselibrary.R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_V12_Widget_AppCompat_EditText = com.zenlenix.baselibrary.R.style.Base_V12_Widget_AppCompat_EditText;
        public static int Base_V21_Theme_AppCompat = com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat;
        public static int Base_V21_Theme_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Dialog;
        public static int Base_V21_Theme_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Light;
        public static int Base_V21_Theme_AppCompat_Light_Dialog = com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static int Base_V21_ThemeOverlay_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V22_Theme_AppCompat = com.zenlenix.baselibrary.R.style.Base_V22_Theme_AppCompat;
        public static int Base_V22_Theme_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_V22_Theme_AppCompat_Light;
        public static int Base_V23_Theme_AppCompat = com.zenlenix.baselibrary.R.style.Base_V23_Theme_AppCompat;
        public static int Base_V23_Theme_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_V23_Theme_AppCompat_Light;
        public static int Base_V7_Theme_AppCompat = com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat;
        public static int Base_V7_Theme_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Dialog;
        public static int Base_V7_Theme_AppCompat_Light = com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Light;
        public static int Base_V7_Theme_AppCompat_Light_Dialog = com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static int Base_V7_ThemeOverlay_AppCompat_Dialog = com.zenlenix.baselibrary.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView = com.zenlenix.baselibrary.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_V7_Widget_AppCompat_EditText = com.zenlenix.baselibrary.R.style.Base_V7_Widget_AppCompat_EditText;
        public static int Base_Widget_AppCompat_ActionBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar;
        public static int Base_Widget_AppCompat_ActionBar_Solid = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static int Base_Widget_AppCompat_ActionBar_TabBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static int Base_Widget_AppCompat_ActionBar_TabText = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static int Base_Widget_AppCompat_ActionBar_TabView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static int Base_Widget_AppCompat_ActionButton = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton;
        public static int Base_Widget_AppCompat_ActionButton_CloseMode = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
        public static int Base_Widget_AppCompat_ActionButton_Overflow = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton_Overflow;
        public static int Base_Widget_AppCompat_ActionMode = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionMode;
        public static int Base_Widget_AppCompat_ActivityChooserView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActivityChooserView;
        public static int Base_Widget_AppCompat_AutoCompleteTextView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_Widget_AppCompat_Button = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button;
        public static int Base_Widget_AppCompat_Button_Borderless = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Borderless;
        public static int Base_Widget_AppCompat_Button_Borderless_Colored = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static int Base_Widget_AppCompat_Button_Colored = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Colored;
        public static int Base_Widget_AppCompat_Button_Small = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Small;
        public static int Base_Widget_AppCompat_ButtonBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ButtonBar;
        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
        public static int Base_Widget_AppCompat_CompoundButton_CheckBox = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
        public static int Base_Widget_AppCompat_CompoundButton_RadioButton = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
        public static int Base_Widget_AppCompat_CompoundButton_Switch = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_Switch;
        public static int Base_Widget_AppCompat_DrawerArrowToggle = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
        public static int Theme_AppCompat_DayNight_Dialog_Alert=com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_Dialog_Alert;
        public static int Theme_AppCompat_DayNight_Dialog_MinWidth=com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;
        public static int Theme_AppCompat_DayNight_DialogWhenLarge=com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_DialogWhenLarge;
        public static int Theme_AppCompat_DayNight_NoActionBar=com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_NoActionBar;
        public static int Theme_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Dialog;
        public static int Theme_AppCompat_Dialog_Alert=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Dialog_Alert;
        public static int Theme_AppCompat_Dialog_MinWidth=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Dialog_MinWidth;
        public static int Theme_AppCompat_DialogWhenLarge=com.zenlenix.baselibrary.R.style.Theme_AppCompat_DialogWhenLarge;
        public static int Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light;
        public static int Theme_AppCompat_Light_DarkActionBar=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_DarkActionBar;
        public static int Theme_AppCompat_Light_Dialog=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_Dialog;
        public static int Theme_AppCompat_Light_Dialog_Alert=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_Dialog_Alert;
        public static int Theme_AppCompat_Light_Dialog_MinWidth=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_Dialog_MinWidth;
        public static int Theme_AppCompat_Light_DialogWhenLarge=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_DialogWhenLarge;
        public static int Theme_AppCompat_Light_NoActionBar=com.zenlenix.baselibrary.R.style.Theme_AppCompat_Light_NoActionBar;
        public static int Theme_AppCompat_NoActionBar=com.zenlenix.baselibrary.R.style.Theme_AppCompat_NoActionBar;
        public static int Theme_Design=com.zenlenix.baselibrary.R.style.Theme_Design;
        public static int Theme_Design_BottomSheetDialog=com.zenlenix.baselibrary.R.style.Theme_Design_BottomSheetDialog;
        public static int Theme_Design_Light=com.zenlenix.baselibrary.R.style.Theme_Design_Light;
        public static int Theme_Design_Light_BottomSheetDialog=com.zenlenix.baselibrary.R.style.Theme_Design_Light_BottomSheetDialog;
        public static int Theme_Design_Light_NoActionBar=com.zenlenix.baselibrary.R.style.Theme_Design_Light_NoActionBar;
        public static int Theme_Design_NoActionBar=com.zenlenix.baselibrary.R.style.Theme_Design_NoActionBar;
        public static int ThemeOverlay_AppCompat=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat;
        public static int ThemeOverlay_AppCompat_ActionBar=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_ActionBar;
        public static int ThemeOverlay_AppCompat_Dark=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_Dark;
        public static int ThemeOverlay_AppCompat_Dark_ActionBar=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_Dark_ActionBar;
        public static int ThemeOverlay_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_Dialog;
        public static int ThemeOverlay_AppCompat_Dialog_Alert=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_Dialog_Alert;
        public static int ThemeOverlay_AppCompat_Light=com.zenlenix.baselibrary.R.style.ThemeOverlay_AppCompat_Light;
        public static int Widget_AppCompat_ActionBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionBar;
        public static int Widget_AppCompat_ActionBar_Solid=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionBar_Solid;
        public static int Widget_AppCompat_ActionBar_TabBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionBar_TabBar;
        public static int Widget_AppCompat_ActionBar_TabText=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionBar_TabText;
        public static int Widget_AppCompat_ActionBar_TabView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionBar_TabView;
        public static int Widget_AppCompat_ActionButton=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionButton;
        public static int Widget_AppCompat_ActionButton_CloseMode=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionButton_CloseMode;
        public static int Widget_AppCompat_ActionButton_Overflow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionButton_Overflow;
        public static int Widget_AppCompat_ActionMode=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActionMode;
        public static int Widget_AppCompat_ActivityChooserView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ActivityChooserView;
        public static int Widget_AppCompat_AutoCompleteTextView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_AutoCompleteTextView;
        public static int Widget_AppCompat_Button=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button;
        public static int Widget_AppCompat_Button_Borderless=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button_Borderless;
        public static int Widget_AppCompat_Button_Borderless_Colored=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button_Borderless_Colored;
        public static int Widget_AppCompat_Button_ButtonBar_AlertDialog=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static int Widget_AppCompat_Button_Colored=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button_Colored;
        public static int Widget_AppCompat_Button_Small=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Button_Small;
        public static int Widget_AppCompat_ButtonBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ButtonBar;
        public static int Widget_AppCompat_ButtonBar_AlertDialog=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ButtonBar_AlertDialog;
        public static int Widget_AppCompat_CompoundButton_CheckBox=com.zenlenix.baselibrary.R.style.Widget_AppCompat_CompoundButton_CheckBox;
        public static int Widget_AppCompat_CompoundButton_RadioButton=com.zenlenix.baselibrary.R.style.Widget_AppCompat_CompoundButton_RadioButton;
        public static int Widget_AppCompat_CompoundButton_Switch=com.zenlenix.baselibrary.R.style.Widget_AppCompat_CompoundButton_Switch;
        public static int Widget_AppCompat_DrawerArrowToggle=com.zenlenix.baselibrary.R.style.Widget_AppCompat_DrawerArrowToggle;
        public static int Widget_AppCompat_DropDownItem_Spinner=com.zenlenix.baselibrary.R.style.Widget_AppCompat_DropDownItem_Spinner;
        public static int Widget_AppCompat_EditText=com.zenlenix.baselibrary.R.style.Widget_AppCompat_EditText;
        public static int Widget_AppCompat_ImageButton=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ImageButton;
        public static int Widget_AppCompat_Light_ActionBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar;
        public static int Widget_AppCompat_Light_ActionBar_Solid=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_Solid;
        public static int Widget_AppCompat_Light_ActionBar_Solid_Inverse=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public static int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabText=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabText;
        public static int Widget_AppCompat_Light_ActionBar_TabText_Inverse=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static int Widget_AppCompat_Light_ActionBar_TabView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabView;
        public static int Widget_AppCompat_Light_ActionBar_TabView_Inverse=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public static int Widget_AppCompat_Light_ActionButton=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionButton;
        public static int Widget_AppCompat_Light_ActionButton_CloseMode=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public static int Widget_AppCompat_Light_ActionButton_Overflow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public static int Widget_AppCompat_Light_ActionMode_Inverse=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public static int Widget_AppCompat_Light_ActivityChooserView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ActivityChooserView;
        public static int Widget_AppCompat_Light_AutoCompleteTextView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public static int Widget_AppCompat_Light_DropDownItem_Spinner=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public static int Widget_AppCompat_Light_ListPopupWindow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ListPopupWindow;
        public static int Widget_AppCompat_Light_ListView_DropDown=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_ListView_DropDown;
        public static int Widget_AppCompat_Light_PopupMenu=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_PopupMenu;
        public static int Widget_AppCompat_Light_PopupMenu_Overflow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public static int Widget_AppCompat_Light_SearchView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_SearchView;
        public static int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public static int Widget_AppCompat_ListMenuView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ListMenuView;
        public static int Widget_AppCompat_ListPopupWindow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ListPopupWindow;
        public static int Widget_AppCompat_ListView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ListView;
        public static int Widget_AppCompat_ListView_DropDown=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ListView_DropDown;
        public static int Widget_AppCompat_ListView_Menu=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ListView_Menu;
        public static int Widget_AppCompat_NotificationActionContainer=com.zenlenix.baselibrary.R.style.Widget_AppCompat_NotificationActionContainer;
        public static int Widget_AppCompat_NotificationActionText=com.zenlenix.baselibrary.R.style.Widget_AppCompat_NotificationActionText;
        public static int Widget_AppCompat_PopupMenu=com.zenlenix.baselibrary.R.style.Widget_AppCompat_PopupMenu;
        public static int Widget_AppCompat_PopupMenu_Overflow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_PopupMenu_Overflow;
        public static int Widget_AppCompat_PopupWindow=com.zenlenix.baselibrary.R.style.Widget_AppCompat_PopupWindow;
        public static int Widget_AppCompat_ProgressBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ProgressBar;
        public static int Widget_AppCompat_ProgressBar_Horizontal=com.zenlenix.baselibrary.R.style.Widget_AppCompat_ProgressBar_Horizontal;
        public static int Widget_AppCompat_RatingBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_RatingBar;
        public static int Widget_AppCompat_RatingBar_Indicator=com.zenlenix.baselibrary.R.style.Widget_AppCompat_RatingBar_Indicator;
        public static int Widget_AppCompat_RatingBar_Small=com.zenlenix.baselibrary.R.style.Widget_AppCompat_RatingBar_Small;
        public static int Widget_AppCompat_SearchView=com.zenlenix.baselibrary.R.style.Widget_AppCompat_SearchView;
        public static int Widget_AppCompat_SearchView_ActionBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_SearchView_ActionBar;
        public static int Widget_AppCompat_SeekBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_SeekBar;
        public static int Widget_AppCompat_SeekBar_Discrete=com.zenlenix.baselibrary.R.style.Widget_AppCompat_SeekBar_Discrete;
        public static int Widget_AppCompat_Spinner=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Spinner;
        public static int Widget_AppCompat_Spinner_DropDown=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Spinner_DropDown;
        public static int Widget_AppCompat_Spinner_DropDown_ActionBar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public static int Widget_AppCompat_Spinner_Underlined=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Spinner_Underlined;
        public static int Widget_AppCompat_TextView_SpinnerItem=com.zenlenix.baselibrary.R.style.Widget_AppCompat_TextView_SpinnerItem;
        public static int Widget_AppCompat_Toolbar=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Toolbar;
        public static int Widget_AppCompat_Toolbar_Button_Navigation=com.zenlenix.baselibrary.R.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public static int Widget_Design_AppBarLayout=com.zenlenix.baselibrary.R.style.Widget_Design_AppBarLayout;
        public static int Widget_Design_BottomNavigationView=com.zenlenix.baselibrary.R.style.Widget_Design_BottomNavigationView;
        public static int Widget_Design_BottomSheet_Modal=com.zenlenix.baselibrary.R.style.Widget_Design_BottomSheet_Modal;
        public static int Widget_Design_CollapsingToolbar=com.zenlenix.baselibrary.R.style.Widget_Design_CollapsingToolbar;
        public static int Widget_Design_CoordinatorLayout=com.zenlenix.baselibrary.R.style.Widget_Design_CoordinatorLayout;
        public static int Widget_Design_FloatingActionButton=com.zenlenix.baselibrary.R.style.Widget_Design_FloatingActionButton;
        public static int Widget_Design_NavigationView=com.zenlenix.baselibrary.R.style.Widget_Design_NavigationView;
        public static int Widget_Design_ScrimInsetsFrameLayout=com.zenlenix.baselibrary.R.style.Widget_Design_ScrimInsetsFrameLayout;
        public static int Widget_Design_Snackbar=com.zenlenix.baselibrary.R.style.Widget_Design_Snackbar;
        public static int Widget_Design_TabLayout=com.zenlenix.baselibrary.R.style.Widget_Design_TabLayout;
        public static int Widget_Design_TextInputLayout=com.zenlenix.baselibrary.R.style.Widget_Design_TextInputLayout;
    }
// Resource ids of this module, forwarded from the base library's R class.
    public static final class string {
        public static int abc_action_bar_home_description=com.zenlenix.baselibrary.R.string.abc_action_bar_home_description;
        public static int abc_action_bar_home_description_format=com.zenlenix.baselibrary.R.string.abc_action_bar_home_description_format;
        public static int abc_action_bar_home_subtitle_description_format=com.zenlenix.baselibrary.R.string.abc_action_bar_home_subtitle_description_format;
        public static int abc_action_bar_up_description=com.zenlenix.baselibrary.R.string.abc_action_bar_up_description;
        public static int abc_action_menu_overflow_description=com.zenlenix.baselibrary.R.string.abc_action_menu_overflow_description;
        public static int abc_action_mode_done=com.zenlenix.baselibrary.R.string.abc_action_mode_done;
        public static int abc_activity_chooser_view_see_all=com.zenlenix.baselibrary.R.string.abc_activity_chooser_view_see_all;
        public static int abc_activitychooserview_choose_application=com.zenlenix.baselibrary.R.string.abc_activitychooserview_choose_application;
        public static int abc_capital_off=com.zenlenix.baselibrary.R.string.abc_capital_off;
        public static int abc_capital_on=com.zenlenix.baselibrary.R.string.abc_capital_on;
        public static int abc_font_family_body_1_material=com.zenlenix.baselibrary.R.string.abc_font_family_body_1_material;
        public static int abc_font_family_body_2_material=com.zenlenix.baselibrary.R.string.abc_font_family_body_2_material;
        public static int abc_font_family_button_material=com.zenlenix.baselibrary.R.string.abc_font_family_button_material;
        public static int abc_font_family_caption_material=com.zenlenix.baselibrary.R.string.abc_font_family_caption_material;
        public static int abc_font_family_display_1_material=com.zenlenix.baselibrary.R.string.abc_font_family_display_1_material;
        public static int abc_font_family_display_2_material=com.zenlenix.baselibrary.R.string.abc_font_family_display_2_material;
        public static int abc_font_family_display_3_material=com.zenlenix.baselibrary.R.string.abc_font_family_display_3_material;
        public static int abc_font_family_display_4_material=com.zenlenix.baselibrary.R.string.abc_font_family_display_4_material;
        public static int abc_font_family_headline_material=com.zenlenix.baselibrary.R.string.abc_font_family_headline_material;
        public static int abc_font_family_menu_material=com.zenlenix.baselibrary.R.string.abc_font_family_menu_material;
        public static int abc_font_family_subhead_material=com.zenlenix.baselibrary.R.string.abc_font_family_subhead_material;
        public static int abc_font_family_title_material=com.zenlenix.baselibrary.R.string.abc_font_family_title_material;
        public static int abc_search_hint=com.zenlenix.baselibrary.R.string.abc_search_hint;
        public static int abc_searchview_description_clear=com.zenlenix.baselibrary.R.string.abc_searchview_description_clear;
        public static int abc_searchview_description_query=com.zenlenix.baselibrary.R.string.abc_searchview_description_query;
        public static int abc_searchview_description_search=com.zenlenix.baselibrary.R.string.abc_searchview_description_search;
        public static int abc_searchview_description_submit=com.zenlenix.baselibrary.R.string.abc_searchview_description_submit;
        public static int abc_searchview_description_voice=com.zenlenix.baselibrary.R.string.abc_searchview_description_voice;
        public static int abc_shareactionprovider_share_with=com.zenlenix.baselibrary.R.string.abc_shareactionprovider_share_with;
        public static int abc_shareactionprovider_share_with_application=com.zenlenix.baselibrary.R.string.abc_shareactionprovider_share_with_application;
        public static int abc_toolbar_collapse_description=com.zenlenix.baselibrary.R.string.abc_toolbar_collapse_description;
        public static int app_name=com.zenlenix.baselibrary.R.string.app_name;
        public static int appbar_scrolling_view_behavior=com.zenlenix.baselibrary.R.string.appbar_scrolling_view_behavior;
        public static int bottom_sheet_behavior=com.zenlenix.baselibrary.R.string.bottom_sheet_behavior;
        public static int character_counter_pattern=com.zenlenix.baselibrary.R.string.character_counter_pattern;
        public static int password_toggle_content_description=com.zenlenix.baselibrary.R.string.password_toggle_content_description;
        public static int path_password_eye=com.zenlenix.baselibrary.R.string.path_password_eye;
        public static int path_password_eye_mask_strike_through=com.zenlenix.baselibrary.R.string.path_password_eye_mask_strike_through;
        public static int path_password_eye_mask_visible=com.zenlenix.baselibrary.R.string.path_password_eye_mask_visible;
        public static int path_password_strike_through=com.zenlenix.baselibrary.R.string.path_password_strike_through;
        public static int permission_cancel=com.zenlenix.baselibrary.R.string.permission_cancel;
        public static int permission_message_permission_failed=com.zenlenix.baselibrary.R.string.permission_message_permission_failed;
        public static int permission_message_permission_rationale=com.zenlenix.baselibrary.R.string.permission_message_permission_rationale;
        public static int permission_resume=com.zenlenix.baselibrary.R.string.permission_resume;
        public static int permission_setting=com.zenlenix.baselibrary.R.string.permission_setting;
        public static int permission_title_permission_failed=com.zenlenix.baselibrary.R.string.permission_title_permission_failed;
        public static int permission_title_permission_rationale=com.zenlenix.baselibrary.R.string.permission_title_permission_rationale;
        public static int search_menu_title=com.zenlenix.baselibrary.R.string.search_menu_title;
        public static int status_bar_notification_info_overflow=com.zenlenix.baselibrary.R.string.status_bar_notification_info_overflow;
    }
    public static final class anim {
        /**
         * Fade in
         */
        public static int abc_fade_in  =  com.zenlenix.baselibrary.R.anim.abc_fade_in;

        /**
         * Fade out
         */
        public static int abc_fade_out  =  com.zenlenix.baselibrary.R.anim.abc_fade_out;

        /**
         * Grow fade in from bottom
         */
        public static int abc_grow_fade_in_from_bottom  =  com.zenlenix.baselibrary.R.anim.abc_grow_fade_in_from_bottom;

        /**
         * Popup enter
         */
        public static int abc_popup_enter  =  com.zenlenix.baselibrary.R.anim.abc_popup_enter;

        /**
         * Popup exit
         */
        public static int abc_popup_exit  =  com.zenlenix.baselibrary.R.anim.abc_popup_exit;

        /**
         * Shrink fade out from bottom
         */
        public static int abc_shrink_fade_out_from_bottom  =  com.zenlenix.baselibrary.R.anim.abc_shrink_fade_out_from_bottom;

        /**
         * Slide in bottom
         */
        public static int abc_slide_in_bottom  =  com.zenlenix.baselibrary.R.anim.abc_slide_in_bottom;

        /**
         * Slide in top
         */
        public static int abc_slide_in_top  =  com.zenlenix.baselibrary.R.anim.abc_slide_in_top;

        /**
         * Slide out bottom
         */
        public static int abc_slide_out_bottom  =  com.zenlenix.baselibrary.R.anim.abc_slide_out_bottom;

        /**
         * Slide out top
         */
        public static int abc_slide_out_top  =  com.zenlenix.baselibrary.R.anim.abc_slide_out_top;

        /**
         * Bottom sheet slide in
         */
        public static int design_bottom_sheet_slide_in  =  com.zenlenix.baselibrary.R.anim.design_bottom_sheet_slide_in;

        /**
         * Bottom sheet slide out
         */
        public static int design_bottom_sheet_slide_out  =  com.zenlenix.baselibrary.R.anim.design_bottom_sheet_slide_out;

        /**
         * FAB in
         */
        public static int design_fab_in  =  com.zenlenix.baselibrary.R.anim.design_fab_in;

        /**
         * FAB out
         */
        public static int design_fab_out  =  com.zenlenix.baselibrary.R.anim.design_fab_out;

        /**
         * Snackbar in
         */
        public static int design_snackbar_in  =  com.zenlenix.baselibrary.R.anim.design_snackbar_in;

        /**
         * Snackbar out
         */
        public static int design_snackbar_out  =  com.zenlenix.baselibrary.R.anim.design_snackbar_out;
    }
    public static final class animator {
        /**
         * Animator
         */
        public static int design_appbar_state_list_animator  =  com.zenlenix.baselibrary.R.animator.design_appbar_state_list_animator;
    }
    public static final class attr {
        public static int textAppearanceSearchResultTitle  =  com.zenlenix.baselibrary.R.attr.textAppearanceSearchResultTitle;

        public static int textAppearanceSmallPopupMenu  =  com.zenlenix.baselibrary.R.attr.textAppearanceSmallPopupMenu;

        public static int textColorAlertDialogListItem  =  com.zenlenix.baselibrary.R.attr.textColorAlertDialogListItem;

        public static int textColorError  =  com.zenlenix.baselibrary.R.attr.textColorError;

        public static int textColorSearchUrl  =  com.zenlenix.baselibrary.R.attr.textColorSearchUrl;

        public static int theme  =  com.zenlenix.baselibrary.R.attr.theme;

        public static int thickness  =  com.zenlenix.baselibrary.R.attr.thickness;

        public static int thumbTextPadding  =  com.zenlenix.baselibrary.R.attr.thumbTextPadding;

        public static int thumbTint  =  com.zenlenix.baselibrary.R.attr.thumbTint;

        public static int thumbTintMode  =  com.zenlenix.baselibrary.R.attr.thumbTintMode;

        public static int tickMark  =  com.zenlenix.baselibrary.R.attr.tickMark;

        public static int tickMarkTint  =  com.zenlenix.baselibrary.R.attr.tickMarkTint;

        public static int tickMarkTintMode  =  com.zenlenix.baselibrary.R.attr.tickMarkTintMode;

        public static int title  =  com.zenlenix.baselibrary.R.attr.title;

        public static int titleEnabled  =  com.zenlenix.baselibrary.R.attr.titleEnabled;

        public static int titleMargin  =  com.zenlenix.baselibrary.R.attr.titleMargin;

        public static int titleMarginBottom  =  com.zenlenix.baselibrary.R.attr.titleMarginBottom;

        public static int titleMarginEnd  =  com.zenlenix.baselibrary.R.attr.titleMarginEnd;

        public static int titleMarginStart  =  com.zenlenix.baselibrary.R.attr.titleMarginStart;

        public static int titleMarginTop  =  com.zenlenix.baselibrary.R.attr.titleMarginTop;

        public static int titleMargins  =  com.zenlenix.baselibrary.R.attr.titleMargins;

        public static int titleTextAppearance  =  com.zenlenix.baselibrary.R.attr.titleTextAppearance;

        public static int titleTextColor  =  com.zenlenix.baselibrary.R.attr.titleTextColor;

        public static int titleTextStyle  =  com.zenlenix.baselibrary.R.attr.titleTextStyle;

        public static int toolbarId  =  com.zenlenix.baselibrary.R.attr.toolbarId;

        public static int toolbarNavigationButtonStyle  =  com.zenlenix.baselibrary.R.attr.toolbarNavigationButtonStyle;

        public static int toolbarStyle  =  com.zenlenix.baselibrary.R.attr.toolbarStyle;

        public static int track  =  com.zenlenix.baselibrary.R.attr.track;

        public static int trackTint  =  com.zenlenix.baselibrary.R.attr.trackTint;

        public static int trackTintMode  =  com.zenlenix.baselibrary.R.attr.trackTintMode;

        public static int useCompatPadding  =  com.zenlenix.baselibrary.R.attr.useCompatPadding;

        public static int voiceIcon  =  com.zenlenix.baselibrary.R.attr.voiceIcon;

        public static int windowActionBar  =  com.zenlenix.baselibrary.R.attr.windowActionBar;

        public static int windowActionBarOverlay  =  com.zenlenix.baselibrary.R.attr.windowActionBarOverlay;

        public static int windowActionModeOverlay  =  com.zenlenix.baselibrary.R.attr.windowActionModeOverlay;

        public static int windowFixedHeightMajor  =  com.zenlenix.baselibrary.R.attr.windowFixedHeightMajor;

        public static int windowFixedHeightMinor  =  com.zenlenix.baselibrary.R.attr.windowFixedHeightMinor;

        public static int windowFixedWidthMajor  =  com.zenlenix.baselibrary.R.attr.windowFixedWidthMajor;

        public static int windowFixedWidthMinor  =  com.zenlenix.baselibrary.R.attr.windowFixedWidthMinor;

        public static int windowMinWidthMajor  =  com.zenlenix.baselibrary.R.attr.windowMinWidthMajor;

        public static int windowMinWidthMinor  =  com.zenlenix.baselibrary.R.attr.windowMinWidthMinor;

        public static int windowNoTitle  =  com.zenlenix.baselibrary.R.attr.windowNoTitle;
    }
}
