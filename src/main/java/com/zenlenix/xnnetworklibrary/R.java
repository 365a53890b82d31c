package com.zenlenix.xnnetworklibrary;

public final class R {

    public static final class styleable {

        public static int MenuGroup_android_orderInCategory = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_orderInCategory;

        public static int MenuGroup_android_visible = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_visible;

        public static int[] MenuItem = com.zenlenix.baselibrary.R.styleable.MenuItem;

        public static int MenuItem_android_menuCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_menuCategory;

        public static int MenuItem_android_orderInCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_orderInCategory;

        public static int MenuItem_android_title = com.zenlenix.baselibrary.R.styleable.MenuItem_android_title;

        public static int MenuItem_android_titleCondensed = com.zenlenix.baselibrary.R.styleable.MenuItem_android_titleCondensed;

        public static int MenuItem_android_icon = com.zenlenix.baselibrary.R.styleable.MenuItem_android_icon;

        public static int MenuItem_android_alphabeticShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_alphabeticShortcut;

        public static int MenuItem_android_numericShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_numericShortcut;

        public static int MenuItem_android_checkable = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checkable;

        public static int MenuItem_android_checked = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checked;

        public static int MenuItem_android_visible = com.zenlenix.baselibrary.R.styleable.MenuItem_android_visible;

        public static int MenuItem_android_enabled = com.zenlenix.baselibrary.R.styleable.MenuItem_android_enabled;

        public static int MenuItem_android_id = com.zenlenix.baselibrary.R.styleable.MenuItem_android_id;

        public static int MenuItem_showAsAction = com.zenlenix.baselibrary.R.styleable.MenuItem_showAsAction;

        public static int MenuItem_android_onClick = com.zenlenix.baselibrary.R.styleable.MenuItem_android_onClick;

        public static int MenuItem_actionLayout = com.zenlenix.baselibrary.R.styleable.MenuItem_actionLayout;

        public static int MenuItem_actionViewClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionViewClass;

        public static int MenuItem_actionProviderClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionProviderClass;

        public static int[] MenuView = com.zenlenix.baselibrary.R.styleable.MenuView;

        public static int MenuView_android_itemTextAppearance = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemTextAppearance;

        public static int MenuView_android_horizontalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_horizontalDivider;

        public static int MenuView_android_verticalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_verticalDivider;

        public static int MenuView_android_headerBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_headerBackground;

        public static int MenuView_android_itemBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemBackground;

        public static int MenuView_android_itemIconDisabledAlpha = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemIconDisabledAlpha;

        public static int MenuView_preserveIconSpacing = com.zenlenix.baselibrary.R.styleable.MenuView_preserveIconSpacing;

        public static int MenuView_subMenuArrow = com.zenlenix.baselibrary.R.styleable.MenuView_subMenuArrow;

        public static int MenuView_android_windowAnimationStyle = com.zenlenix.baselibrary.R.styleable.MenuView_android_windowAnimationStyle;

        public static int[] NavigationView = com.zenlenix.baselibrary.R.styleable.NavigationView;

        public static int NavigationView_elevation = com.zenlenix.baselibrary.R.styleable.NavigationView_elevation;

        public static int NavigationView_menu = com.zenlenix.baselibrary.R.styleable.NavigationView_menu;

        public static int NavigationView_itemIconTint = com.zenlenix.baselibrary.R.styleable.NavigationView_itemIconTint;

        public static int NavigationView_itemTextColor = com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextColor;

        public static int NavigationView_itemBackground = com.zenlenix.baselibrary.R.styleable.NavigationView_itemBackground;

        public static int NavigationView_itemTextAppearance = com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextAppearance;

        public static int NavigationView_headerLayout = com.zenlenix.baselibrary.R.styleable.NavigationView_headerLayout;

        public static int NavigationView_android_background = com.zenlenix.baselibrary.R.styleable.NavigationView_android_background;

        public static int NavigationView_android_fitsSystemWindows = com.zenlenix.baselibrary.R.styleable.NavigationView_android_fitsSystemWindows;

        public static int NavigationView_android_maxWidth = com.zenlenix.baselibrary.R.styleable.NavigationView_android_maxWidth;

        public static int[] PopupWindowBackgroundState = com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState;

        public static int PopupWindowBackgroundState_state_above_anchor = com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState_state_above_anchor;

        public static int[] RecycleListView = com.zenlenix.baselibrary.R.styleable.RecycleListView;

        public static int RecycleListView_paddingBottomNoButtons = com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingBottomNoButtons;

        public static int RecycleListView_paddingTopNoTitle = com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingTopNoTitle;

        public static int[] RecyclerView = com.zenlenix.baselibrary.R.styleable.RecyclerView;

        public static int RecyclerView_android_orientation = com.zenlenix.baselibrary.R.styleable.RecyclerView_android_orientation;

        public static int RecyclerView_android_descendantFocusability = com.zenlenix.baselibrary.R.styleable.RecyclerView_android_descendantFocusability;

        public static int RecyclerView_layoutManager = com.zenlenix.baselibrary.R.styleable.RecyclerView_layoutManager;

        public static int RecyclerView_spanCount = com.zenlenix.baselibrary.R.styleable.RecyclerView_spanCount;

        public static int RecyclerView_reverseLayout = com.zenlenix.baselibrary.R.styleable.RecyclerView_reverseLayout;

        public static int RecyclerView_stackFromEnd = com.zenlenix.baselibrary.R.styleable.RecyclerView_stackFromEnd;

        public static int[] ScrimInsetsFrameLayout = com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout;

        public static int ScrimInsetsFrameLayout_insetForeground = com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout_insetForeground;

        public static int[] ScrollingViewBehavior_Layout = com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout;

        public static int ScrollingViewBehavior_Layout_behavior_overlapTop = com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout_behavior_overlapTop;

        public static int[] SearchView = com.zenlenix.baselibrary.R.styleable.SearchView;

        public static int SearchView_android_focusable = com.zenlenix.baselibrary.R.styleable.SearchView_android_focusable;

        public static int SearchView_android_maxWidth = com.zenlenix.baselibrary.R.styleable.SearchView_android_maxWidth;

        public static int SearchView_iconifiedByDefault = com.zenlenix.baselibrary.R.styleable.SearchView_iconifiedByDefault;

        public static int SearchView_queryHint = com.zenlenix.baselibrary.R.styleable.SearchView_queryHint;

        public static int SearchView_defaultQueryHint = com.zenlenix.baselibrary.R.styleable.SearchView_defaultQueryHint;

        public static int SearchView_closeIcon = com.zenlenix.baselibrary.R.styleable.SearchView_closeIcon;

        public static int SearchView_goIcon = com.zenlenix.baselibrary.R.styleable.SearchView_goIcon;

        public static int SearchView_searchIcon = com.zenlenix.baselibrary.R.styleable.SearchView_searchIcon;

        public static int SearchView_searchHintIcon = com.zenlenix.baselibrary.R.styleable.SearchView_searchHintIcon;

        public static int SearchView_voiceIcon = com.zenlenix.baselibrary.R.styleable.SearchView_voiceIcon;

        public static int SearchView_commitIcon = com.zenlenix.baselibrary.R.styleable.SearchView_commitIcon;

        public static int SearchView_suggestionRowLayout = com.zenlenix.baselibrary.R.styleable.SearchView_suggestionRowLayout;

        public static int SearchView_queryBackground = com.zenlenix.baselibrary.R.styleable.SearchView_queryBackground;

        public static int SearchView_submitBackground = com.zenlenix.baselibrary.R.styleable.SearchView_submitBackground;

        public static int SearchView_android_inputType = com.zenlenix.baselibrary.R.styleable.SearchView_android_inputType;

        public static int SearchView_android_imeOptions = com.zenlenix.baselibrary.R.styleable.SearchView_android_imeOptions;

        public static int SearchView_layout = com.zenlenix.baselibrary.R.styleable.SearchView_layout;

        public static int[] SnackbarLayout = com.zenlenix.baselibrary.R.styleable.SnackbarLayout;

        public static int SnackbarLayout_android_maxWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_android_maxWidth;

        public static int SnackbarLayout_elevation = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_elevation;

        public static int SnackbarLayout_maxActionInlineWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_maxActionInlineWidth;

        public static int[] Spinner = com.zenlenix.baselibrary.R.styleable.Spinner;

        public static int Spinner_android_entries = com.zenlenix.baselibrary.R.styleable.Spinner_android_entries;

        public static int Spinner_android_popupBackground = com.zenlenix.baselibrary.R.styleable.Spinner_android_popupBackground;

        public static int Spinner_android_prompt = com.zenlenix.baselibrary.R.styleable.Spinner_android_prompt;

        public static int Spinner_popupTheme = com.zenlenix.baselibrary.R.styleable.Spinner_popupTheme;

        public static int Spinner_android_dropDownWidth = com.zenlenix.baselibrary.R.styleable.Spinner_android_dropDownWidth;

        public static int[] SwitchCompat = com.zenlenix.baselibrary.R.styleable.SwitchCompat;

        public static int SwitchCompat_showText = com.zenlenix.baselibrary.R.styleable.SwitchCompat_showText;

        public static int SwitchCompat_splitTrack = com.zenlenix.baselibrary.R.styleable.SwitchCompat_splitTrack;

        public static int SwitchCompat_switchMinWidth = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchMinWidth;

        public static int SwitchCompat_switchPadding = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchPadding;

        public static int SwitchCompat_thumbTextPadding = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTextPadding;

        public static int SwitchCompat_track = com.zenlenix.baselibrary.R.styleable.SwitchCompat_track;

        public static int SwitchCompat_android_textOn = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOn;

        public static int SwitchCompat_android_textOff = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOff;

        public static int SwitchCompat_android_thumb = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_thumb;

        public static int SwitchCompat_thumbTint = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTint;

        public static int SwitchCompat_thumbTintMode = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTintMode;

        public static int SwitchCompat_trackTint = com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTint;

        public static int SwitchCompat_trackTintMode = com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTintMode;

        public static int SwitchCompat_switchTextAppearance = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchTextAppearance;

        public static int[] TabItem = com.zenlenix.baselibrary.R.styleable.TabItem;

        public static int TabItem_android_icon = com.zenlenix.baselibrary.R.styleable.TabItem_android_icon;

        public static int TabItem_android_layout = com.zenlenix.baselibrary.R.styleable.TabItem_android_layout;

        public static int TabItem_android_text = com.zenlenix.baselibrary.R.styleable.TabItem_android_text;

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

        public static int[] TextAppearance = com.zenlenix.baselibrary.R.styleable.TextAppearance;

        public static int TextAppearance_android_textSize = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textSize;

        public static int TextAppearance_android_typeface = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_typeface;

        public static int TextAppearance_android_textStyle = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textStyle;

        public static int TextAppearance_android_textColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColor;

        public static int TextAppearance_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColorHint;

        public static int TextAppearance_android_shadowColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowColor;

        public static int TextAppearance_android_shadowDx = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDx;

        public static int TextAppearance_android_shadowDy = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDy;

        public static int TextAppearance_android_shadowRadius = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowRadius;

        public static int TextAppearance_textAllCaps = com.zenlenix.baselibrary.R.styleable.TextAppearance_textAllCaps;

        public static int[] TextInputLayout = com.zenlenix.baselibrary.R.styleable.TextInputLayout;

        public static int TextInputLayout_hintTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintTextAppearance;

        public static int TextInputLayout_errorTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorTextAppearance;

        public static int TextInputLayout_errorEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorEnabled;

        public static int TextInputLayout_counterOverflowTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterOverflowTextAppearance;

        public static int TextInputLayout_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_textColorHint;

        public static int TextInputLayout_android_hint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_hint;

        public static int TextInputLayout_hintAnimationEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintAnimationEnabled;

        public static int TextInputLayout_counterEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterEnabled;

        public static int TextInputLayout_counterTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterTextAppearance;

        public static int TextInputLayout_counterMaxLength = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterMaxLength;

        public static int TextInputLayout_hintEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintEnabled;

        public static int TextInputLayout_passwordToggleEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleEnabled;

        public static int TextInputLayout_passwordToggleDrawable = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleDrawable;

        public static int TextInputLayout_passwordToggleContentDescription = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleContentDescription;

        public static int TextInputLayout_passwordToggleTintMode = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTintMode;

        public static int TextInputLayout_passwordToggleTint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTint;

        public static int[] Toolbar = com.zenlenix.baselibrary.R.styleable.Toolbar;

        public static int Toolbar_android_gravity = com.zenlenix.baselibrary.R.styleable.Toolbar_android_gravity;

        public static int Toolbar_android_minHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_android_minHeight;

        public static int Toolbar_subtitleTextAppearance = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextAppearance;

        public static int Toolbar_title = com.zenlenix.baselibrary.R.styleable.Toolbar_title;

        public static int Toolbar_subtitle = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitle;

        public static int Toolbar_logo = com.zenlenix.baselibrary.R.styleable.Toolbar_logo;

        public static int Toolbar_logoDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_logoDescription;

        public static int Toolbar_collapseIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseIcon;

        public static int Toolbar_collapseContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseContentDescription;

        public static int Toolbar_contentInsetStart = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStart;

        public static int Toolbar_contentInsetEnd = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEnd;

        public static int Toolbar_contentInsetLeft = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetLeft;

        public static int Toolbar_contentInsetRight = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetRight;

        public static int Toolbar_contentInsetStartWithNavigation = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStartWithNavigation;

        public static int Toolbar_contentInsetEndWithActions = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEndWithActions;

        public static int Toolbar_buttonGravity = com.zenlenix.baselibrary.R.styleable.Toolbar_buttonGravity;

        public static int Toolbar_navigationIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationIcon;

        public static int Toolbar_navigationContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationContentDescription;

        public static int Toolbar_popupTheme = com.zenlenix.baselibrary.R.styleable.Toolbar_popupTheme;

        public static int Toolbar_subtitleTextColor = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextColor;

        public static int Toolbar_maxButtonHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_maxButtonHeight;

        public static int Toolbar_titleMargin = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargin;

        public static int Toolbar_titleMarginStart = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginStart;

        public static int Toolbar_titleMarginEnd = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginEnd;

        public static int Toolbar_titleMarginTop = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginTop;

        public static int Toolbar_titleMarginBottom = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginBottom;

        public static int Toolbar_titleMargins = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargins;

        public static int[] PopupWindow = com.zenlenix.baselibrary.R.styleable.PopupWindow;

        public static int PopupWindow_android_popupAnimationStyle = com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupAnimationStyle;

        public static int PopupWindow_android_popupBackground = com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupBackground;

        public static int PopupWindow_overlapAnchor = com.zenlenix.baselibrary.R.styleable.PopupWindow_overlapAnchor;
    }
}
