package com.zenlenix.log;

public final class R {

    public static final class styleable {

        public static int[] ConstraintLayout_placeholder = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_placeholder;
        public static int ConstraintLayout_placeholder_content = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_placeholder_content;
        public static int ConstraintLayout_placeholder_emptyVisibility = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_placeholder_emptyVisibility;
        public static int ConstraintLayout_Layout_layout_optimizationLevel = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_Layout_layout_optimizationLevel;
        public static int ConstraintLayout_Layout_layout_goneMarginStart = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginStart;
        public static int ConstraintLayout_Layout_layout_goneMarginTop = com.zenlenix.baselibrary.R.styleable.ConstraintLayout_Layout_layout_goneMarginTop;
        public static int[] ConstraintSet = com.zenlenix.baselibrary.R.styleable.ConstraintSet;
        public static int ConstraintSet_android_alpha = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_alpha;
        public static int ConstraintSet_android_elevation = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_elevation;
        public static int ConstraintSet_android_id = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_id;
        public static int ConstraintSet_android_layout_height = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_height;
        public static int ConstraintSet_android_layout_marginBottom = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginBottom;
        public static int ConstraintSet_android_layout_marginEnd = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginEnd;
        public static int ConstraintSet_android_layout_marginLeft = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginLeft;
        public static int ConstraintSet_android_layout_marginRight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginRight;
        public static int ConstraintSet_android_layout_marginStart = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginStart;
        public static int ConstraintSet_android_layout_marginTop = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_marginTop;
        public static int ConstraintSet_android_layout_width = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_layout_width;
        public static int ConstraintSet_android_maxHeight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_maxHeight;
        public static int ConstraintSet_android_maxWidth = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_maxWidth;
        public static int ConstraintSet_android_minHeight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_minHeight;
        public static int ConstraintSet_android_minWidth = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_minWidth;
        public static int ConstraintSet_android_orientation = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_orientation;
        public static int ConstraintSet_android_rotation = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_rotation;
        public static int ConstraintSet_android_rotationX = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_rotationX;
        public static int ConstraintSet_android_rotationY = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_rotationY;
        public static int ConstraintSet_android_scaleX = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_scaleX;
        public static int ConstraintSet_android_scaleY = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_scaleY;
        public static int ConstraintSet_android_transformPivotX = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_transformPivotX;
        public static int ConstraintSet_android_transformPivotY = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_transformPivotY;
        public static int ConstraintSet_android_translationX = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_translationX;
        public static int ConstraintSet_android_translationY = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_translationY;
        public static int ConstraintSet_android_translationZ = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_translationZ;
        public static int ConstraintSet_android_visibility = com.zenlenix.baselibrary.R.styleable.ConstraintSet_android_visibility;
        public static int ConstraintSet_barrierAllowsGoneWidgets = com.zenlenix.baselibrary.R.styleable.ConstraintSet_barrierAllowsGoneWidgets;
        public static int ConstraintSet_barrierDirection = com.zenlenix.baselibrary.R.styleable.ConstraintSet_barrierDirection;
        public static int ConstraintSet_chainUseRtl = com.zenlenix.baselibrary.R.styleable.ConstraintSet_chainUseRtl;
        public static int ConstraintSet_constraint_referenced_ids = com.zenlenix.baselibrary.R.styleable.ConstraintSet_constraint_referenced_ids;
        public static int ConstraintSet_layout_constrainedHeight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constrainedHeight;
        public static int ConstraintSet_layout_constrainedWidth = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constrainedWidth;
        public static int ConstraintSet_layout_constraintBaseline_creator = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintBaseline_creator;
        public static int ConstraintSet_layout_constraintBaseline_toBaselineOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintBaseline_toBaselineOf;
        public static int ConstraintSet_layout_constraintBottom_creator = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintBottom_creator;
        public static int ConstraintSet_layout_constraintBottom_toBottomOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintBottom_toBottomOf;
        public static int ConstraintSet_layout_constraintBottom_toTopOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintBottom_toTopOf;
        public static int ConstraintSet_layout_constraintCircle = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintCircle;
        public static int ConstraintSet_layout_constraintCircleAngle = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintCircleAngle;
        public static int ConstraintSet_layout_constraintCircleRadius = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintCircleRadius;
        public static int ConstraintSet_layout_constraintDimensionRatio = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintDimensionRatio;
        public static int ConstraintSet_layout_constraintEnd_toEndOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintEnd_toEndOf;
        public static int ConstraintSet_layout_constraintEnd_toStartOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintEnd_toStartOf;
        public static int ConstraintSet_layout_constraintGuide_begin = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintGuide_begin;
        public static int ConstraintSet_layout_constraintGuide_end = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintGuide_end;
        public static int ConstraintSet_layout_constraintGuide_percent = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintGuide_percent;
        public static int ConstraintSet_layout_constraintHeight_default = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHeight_default;
        public static int ConstraintSet_layout_constraintHeight_max = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHeight_max;
        public static int ConstraintSet_layout_constraintHeight_min = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHeight_min;
        public static int ConstraintSet_layout_constraintHeight_percent = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHeight_percent;
        public static int ConstraintSet_layout_constraintHorizontal_bias = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_bias;
        public static int ConstraintSet_layout_constraintHorizontal_chainStyle = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_chainStyle;
        public static int ConstraintSet_layout_constraintHorizontal_weight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintHorizontal_weight;
        public static int ConstraintSet_layout_constraintLeft_creator = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintLeft_creator;
        public static int ConstraintSet_layout_constraintLeft_toLeftOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintLeft_toLeftOf;
        public static int ConstraintSet_layout_constraintLeft_toRightOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintLeft_toRightOf;
        public static int ConstraintSet_layout_constraintRight_creator = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintRight_creator;
        public static int ConstraintSet_layout_constraintRight_toLeftOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintRight_toLeftOf;
        public static int ConstraintSet_layout_constraintRight_toRightOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintRight_toRightOf;
        public static int ConstraintSet_layout_constraintStart_toEndOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintStart_toEndOf;
        public static int ConstraintSet_layout_constraintStart_toStartOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintStart_toStartOf;
        public static int ConstraintSet_layout_constraintTop_creator = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintTop_creator;
        public static int ConstraintSet_layout_constraintTop_toBottomOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintTop_toBottomOf;
        public static int ConstraintSet_layout_constraintTop_toTopOf = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintTop_toTopOf;
        public static int ConstraintSet_layout_constraintVertical_bias = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintVertical_bias;
        public static int ConstraintSet_layout_constraintVertical_chainStyle = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintVertical_chainStyle;
        public static int ConstraintSet_layout_constraintVertical_weight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintVertical_weight;
        public static int ConstraintSet_layout_constraintWidth_default = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintWidth_default;
        public static int ConstraintSet_layout_constraintWidth_max = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintWidth_max;
        public static int ConstraintSet_layout_constraintWidth_min = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintWidth_min;
        public static int ConstraintSet_layout_constraintWidth_percent = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_constraintWidth_percent;
        public static int ConstraintSet_layout_editor_absoluteX = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_editor_absoluteX;

        public static int ConstraintSet_layout_editor_absoluteY = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_editor_absoluteY;
        public static int ConstraintSet_layout_goneMarginBottom = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginBottom;
        public static int ConstraintSet_layout_goneMarginEnd = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginEnd;
        public static int ConstraintSet_layout_goneMarginLeft = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginLeft;
        public static int ConstraintSet_layout_goneMarginRight = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginRight;
        public static int ConstraintSet_layout_goneMarginStart = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginStart;
        public static int ConstraintSet_layout_goneMarginTop = com.zenlenix.baselibrary.R.styleable.ConstraintSet_layout_goneMarginTop;

        public static int[] CoordinatorLayout = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout;
        public static int CoordinatorLayout_keylines = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_keylines;
        public static int CoordinatorLayout_statusBarBackground = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_statusBarBackground;
        public static int[] CoordinatorLayout_Layout = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout;
        public static int CoordinatorLayout_Layout_android_layout_gravity = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static int CoordinatorLayout_Layout_layout_anchor = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static int CoordinatorLayout_Layout_layout_behavior = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static int CoordinatorLayout_Layout_layout_insetEdge = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static int CoordinatorLayout_Layout_layout_keyline = com.zenlenix.baselibrary.R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static int[] DesignTheme = com.zenlenix.baselibrary.R.styleable.DesignTheme;
        public static int DesignTheme_bottomSheetDialogTheme = com.zenlenix.baselibrary.R.styleable.DesignTheme_bottomSheetDialogTheme;
        public static int DesignTheme_bottomSheetStyle = com.zenlenix.baselibrary.R.styleable.DesignTheme_bottomSheetStyle;
        public static int DesignTheme_textColorError = com.zenlenix.baselibrary.R.styleable.DesignTheme_textColorError;
        public static int[] DrawerArrowToggle = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle;
        public static int DrawerArrowToggle_arrowHeadLength = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static int DrawerArrowToggle_arrowShaftLength = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_arrowShaftLength;
        public static int DrawerArrowToggle_barLength = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_barLength;
        public static int DrawerArrowToggle_color = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_color;
        public static int DrawerArrowToggle_drawableSize = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_drawableSize;
        public static int DrawerArrowToggle_gapBetweenBars = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static int DrawerArrowToggle_spinBars = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_spinBars;
        public static int DrawerArrowToggle_thickness = com.zenlenix.baselibrary.R.styleable.DrawerArrowToggle_thickness;
        public static int[] FloatingActionButton = com.zenlenix.baselibrary.R.styleable.FloatingActionButton;
        public static int FloatingActionButton_backgroundTint = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_backgroundTint;
        public static int FloatingActionButton_backgroundTintMode = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_backgroundTintMode;
        public static int FloatingActionButton_borderWidth = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_borderWidth;
        public static int FloatingActionButton_elevation = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_elevation;
        public static int FloatingActionButton_fabSize = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_fabSize;
        public static int FloatingActionButton_pressedTranslationZ = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_pressedTranslationZ;
        public static int FloatingActionButton_rippleColor = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_rippleColor;
        public static int FloatingActionButton_useCompatPadding = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_useCompatPadding;
        public static int[] FloatingActionButton_Behavior_Layout = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_Behavior_Layout;
        public static int FloatingActionButton_Behavior_Layout_behavior_autoHide = com.zenlenix.baselibrary.R.styleable.FloatingActionButton_Behavior_Layout_behavior_autoHide;
        public static int[] ForegroundLinearLayout = com.zenlenix.baselibrary.R.styleable.ForegroundLinearLayout;
        public static int ForegroundLinearLayout_android_foreground = com.zenlenix.baselibrary.R.styleable.ForegroundLinearLayout_android_foreground;
        public static int ForegroundLinearLayout_android_foregroundGravity = com.zenlenix.baselibrary.R.styleable.ForegroundLinearLayout_android_foregroundGravity;
        public static int ForegroundLinearLayout_foregroundInsidePadding = com.zenlenix.baselibrary.R.styleable.ForegroundLinearLayout_foregroundInsidePadding;
        public static int[] LinearConstraintLayout = com.zenlenix.baselibrary.R.styleable.LinearConstraintLayout;
        public static int LinearConstraintLayout_android_orientation = com.zenlenix.baselibrary.R.styleable.LinearConstraintLayout_android_orientation;
        public static int[] LinearLayoutCompat = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat;
        public static int LinearLayoutCompat_android_baselineAligned = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_android_baselineAligned;
        public static int LinearLayoutCompat_android_baselineAlignedChildIndex = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
        public static int LinearLayoutCompat_android_gravity = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_android_gravity;
        public static int LinearLayoutCompat_android_orientation = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_android_orientation;
        public static int LinearLayoutCompat_android_weightSum = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_android_weightSum;
        public static int LinearLayoutCompat_divider = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_divider;
        public static int LinearLayoutCompat_dividerPadding = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_dividerPadding;
        public static int LinearLayoutCompat_measureWithLargestChild = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_measureWithLargestChild;
        public static int LinearLayoutCompat_showDividers = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_showDividers;
        public static int[] LinearLayoutCompat_Layout = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_Layout;
        public static int LinearLayoutCompat_Layout_android_layout_gravity = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static int LinearLayoutCompat_Layout_android_layout_height = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static int LinearLayoutCompat_Layout_android_layout_weight = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static int LinearLayoutCompat_Layout_android_layout_width = com.zenlenix.baselibrary.R.styleable.LinearLayoutCompat_Layout_android_layout_width;
        public static int[] ListPopupWindow = com.zenlenix.baselibrary.R.styleable.ListPopupWindow;
        public static int ListPopupWindow_android_dropDownHorizontalOffset = com.zenlenix.baselibrary.R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
        public static int ListPopupWindow_android_dropDownVerticalOffset = com.zenlenix.baselibrary.R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
        public static int[] MenuGroup = com.zenlenix.baselibrary.R.styleable.MenuGroup;
        public static int MenuGroup_android_checkableBehavior = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_checkableBehavior;
        public static int MenuGroup_android_enabled = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_enabled;
        public static int MenuGroup_android_id = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_id;
        public static int MenuGroup_android_menuCategory = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_menuCategory;

// Nested styleable holder whose fields copy attribute arrays and index values
// from the library's resource class.
        public static int[] MenuItem = com.zenlenix.baselibrary.R.styleable.MenuItem;
        public static int MenuItem_android_checkable = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checkable;
        public static int MenuItem_android_checked = com.zenlenix.baselibrary.R.styleable.MenuItem_android_checked;
        public static int MenuItem_android_enabled = com.zenlenix.baselibrary.R.styleable.MenuItem_android_enabled;
        public static int MenuItem_android_icon = com.zenlenix.baselibrary.R.styleable.MenuItem_android_icon;
        public static int MenuItem_android_id = com.zenlenix.baselibrary.R.styleable.MenuItem_android_id;
        public static int MenuItem_android_menuCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_menuCategory;
        public static int MenuItem_android_numericShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_numericShortcut;
        public static int MenuItem_android_onClick = com.zenlenix.baselibrary.R.styleable.MenuItem_android_onClick;
        public static int MenuItem_android_orderInCategory = com.zenlenix.baselibrary.R.styleable.MenuItem_android_orderInCategory;
        public static int MenuItem_android_title = com.zenlenix.baselibrary.R.styleable.MenuItem_android_title;
        public static int MenuItem_android_titleCondensed = com.zenlenix.baselibrary.R.styleable.MenuItem_android_titleCondensed;
        public static int MenuItem_android_visible = com.zenlenix.baselibrary.R.styleable.MenuItem_android_visible;
        public static int MenuGroup_android_visible = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_visible;
        public static int MenuGroup_android_orderInCategory = com.zenlenix.baselibrary.R.styleable.MenuGroup_android_orderInCategory;
        public static int MenuItem_showAsAction = com.zenlenix.baselibrary.R.styleable.MenuItem_showAsAction;
        public static int MenuItem_actionLayout = com.zenlenix.baselibrary.R.styleable.MenuItem_actionLayout;
        public static int MenuItem_actionViewClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionViewClass;
        public static int MenuItem_actionProviderClass = com.zenlenix.baselibrary.R.styleable.MenuItem_actionProviderClass;
        public static int MenuItem_android_alphabeticShortcut = com.zenlenix.baselibrary.R.styleable.MenuItem_android_alphabeticShortcut;
        public static int[] MenuView = com.zenlenix.baselibrary.R.styleable.MenuView;
        public static int MenuView_android_windowAnimationStyle = com.zenlenix.baselibrary.R.styleable.MenuView_android_windowAnimationStyle;
        public static int MenuView_android_itemTextAppearance = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemTextAppearance;
        public static int MenuView_android_horizontalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_horizontalDivider;
        public static int MenuView_android_verticalDivider = com.zenlenix.baselibrary.R.styleable.MenuView_android_verticalDivider;
        public static int MenuView_android_headerBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_headerBackground;
        public static int MenuView_android_itemBackground = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemBackground;
        public static int MenuView_android_itemIconDisabledAlpha = com.zenlenix.baselibrary.R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static int MenuView_preserveIconSpacing = com.zenlenix.baselibrary.R.styleable.MenuView_preserveIconSpacing;
        public static int MenuView_subMenuArrow = com.zenlenix.baselibrary.R.styleable.MenuView_subMenuArrow;
        public static int[] NavigationView = com.zenlenix.baselibrary.R.styleable.NavigationView;
        public static int NavigationView_android_background = com.zenlenix.baselibrary.R.styleable.NavigationView_android_background;
        public static int NavigationView_android_fitsSystemWindows = com.zenlenix.baselibrary.R.styleable.NavigationView_android_fitsSystemWindows;
        public static int NavigationView_android_maxWidth = com.zenlenix.baselibrary.R.styleable.NavigationView_android_maxWidth;
        public static int NavigationView_elevation = com.zenlenix.baselibrary.R.styleable.NavigationView_elevation;
        public static int NavigationView_headerLayout = com.zenlenix.baselibrary.R.styleable.NavigationView_headerLayout;
        public static int NavigationView_itemBackground = com.zenlenix.baselibrary.R.styleable.NavigationView_itemBackground;
        public static int NavigationView_itemIconTint = com.zenlenix.baselibrary.R.styleable.NavigationView_itemIconTint;
        public static int NavigationView_itemTextAppearance = com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextAppearance;
        public static int NavigationView_itemTextColor = com.zenlenix.baselibrary.R.styleable.NavigationView_itemTextColor;
        public static int NavigationView_menu = com.zenlenix.baselibrary.R.styleable.NavigationView_menu;
        public static int[] PopupWindow = com.zenlenix.baselibrary.R.styleable.PopupWindow;
        public static int PopupWindow_android_popupBackground = com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupBackground;
        public static int PopupWindow_overlapAnchor = com.zenlenix.baselibrary.R.styleable.PopupWindow_overlapAnchor;
        public static int[] PopupWindowBackgroundState = com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState;
        public static int PopupWindowBackgroundState_state_above_anchor = com.zenlenix.baselibrary.R.styleable.PopupWindowBackgroundState_state_above_anchor;
        public static int PopupWindow_android_popupAnimationStyle = com.zenlenix.baselibrary.R.styleable.PopupWindow_android_popupAnimationStyle;
        public static int[] RecycleListView = com.zenlenix.baselibrary.R.styleable.RecycleListView;
        public static int RecycleListView_paddingBottomNoButtons = com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingBottomNoButtons;
        public static int RecycleListView_paddingTopNoTitle = com.zenlenix.baselibrary.R.styleable.RecycleListView_paddingTopNoTitle;
        public static int[] RecyclerView = com.zenlenix.baselibrary.R.styleable.RecyclerView;
        public static int RecyclerView_layoutManager = com.zenlenix.baselibrary.R.styleable.RecyclerView_layoutManager;
        public static int RecyclerView_android_orientation = com.zenlenix.baselibrary.R.styleable.RecyclerView_android_orientation;
        public static int RecyclerView_reverseLayout = com.zenlenix.baselibrary.R.styleable.RecyclerView_reverseLayout;
        public static int RecyclerView_spanCount = com.zenlenix.baselibrary.R.styleable.RecyclerView_spanCount;
        public static int RecyclerView_stackFromEnd = com.zenlenix.baselibrary.R.styleable.RecyclerView_stackFromEnd;
        public static int RecyclerView_android_descendantFocusability = com.zenlenix.baselibrary.R.styleable.RecyclerView_android_descendantFocusability;
        public static int[] ScrimInsetsFrameLayout = com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout;
        public static int ScrimInsetsFrameLayout_insetForeground = com.zenlenix.baselibrary.R.styleable.ScrimInsetsFrameLayout_insetForeground;
        public static int[] ScrollingViewBehavior_Layout = com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout;
        public static int ScrollingViewBehavior_Layout_behavior_overlapTop = com.zenlenix.baselibrary.R.styleable.ScrollingViewBehavior_Layout_behavior_overlapTop;
        public static int[] SearchView = com.zenlenix.baselibrary.R.styleable.SearchView;
        public static int SearchView_android_focusable = com.zenlenix.baselibrary.R.styleable.SearchView_android_focusable;
        public static int SearchView_android_imeOptions = com.zenlenix.baselibrary.R.styleable.SearchView_android_imeOptions;
        public static int SearchView_android_inputType = com.zenlenix.baselibrary.R.styleable.SearchView_android_inputType;
        public static int SearchView_android_maxWidth = com.zenlenix.baselibrary.R.styleable.SearchView_android_maxWidth;
        public static int SearchView_closeIcon = com.zenlenix.baselibrary.R.styleable.SearchView_closeIcon;
        public static int SearchView_commitIcon = com.zenlenix.baselibrary.R.styleable.SearchView_commitIcon;
        public static int SearchView_defaultQueryHint = com.zenlenix.baselibrary.R.styleable.SearchView_defaultQueryHint;
        public static int SearchView_goIcon = com.zenlenix.baselibrary.R.styleable.SearchView_goIcon;
        public static int SearchView_iconifiedByDefault = com.zenlenix.baselibrary.R.styleable.SearchView_iconifiedByDefault;
        public static int SearchView_layout = com.zenlenix.baselibrary.R.styleable.SearchView_layout;
        public static int SearchView_queryBackground = com.zenlenix.baselibrary.R.styleable.SearchView_queryBackground;
        public static int SearchView_queryHint = com.zenlenix.baselibrary.R.styleable.SearchView_queryHint;
        public static int SearchView_searchHintIcon = com.zenlenix.baselibrary.R.styleable.SearchView_searchHintIcon;
        public static int SearchView_searchIcon = com.zenlenix.baselibrary.R.styleable.SearchView_searchIcon;
        public static int SearchView_submitBackground = com.zenlenix.baselibrary.R.styleable.SearchView_submitBackground;
        public static int SearchView_suggestionRowLayout = com.zenlenix.baselibrary.R.styleable.SearchView_suggestionRowLayout;
        public static int SearchView_voiceIcon = com.zenlenix.baselibrary.R.styleable.SearchView_voiceIcon;
        public static int[] SnackbarLayout = com.zenlenix.baselibrary.R.styleable.SnackbarLayout;
        public static int SnackbarLayout_android_maxWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_android_maxWidth;
        public static int SnackbarLayout_elevation = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_elevation;
        public static int SnackbarLayout_maxActionInlineWidth = com.zenlenix.baselibrary.R.styleable.SnackbarLayout_maxActionInlineWidth;
        public static int[] Spinner = com.zenlenix.baselibrary.R.styleable.Spinner;
        public static int Spinner_android_entries = com.zenlenix.baselibrary.R.styleable.Spinner_android_entries;
        public static int Spinner_android_popupBackground = com.zenlenix.baselibrary.R.styleable.Spinner_android_popupBackground;
        public static int Spinner_android_prompt = com.zenlenix.baselibrary.R.styleable.Spinner_android_prompt;
        public static int Spinner_android_dropDownWidth = com.zenlenix.baselibrary.R.styleable.Spinner_android_dropDownWidth;
        public static int Spinner_popupTheme = com.zenlenix.baselibrary.R.styleable.Spinner_popupTheme;
        public static int[] SwitchCompat = com.zenlenix.baselibrary.R.styleable.SwitchCompat;
        public static int SwitchCompat_android_textOn = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOn;
        public static int SwitchCompat_android_textOff = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_textOff;
        public static int SwitchCompat_android_thumb = com.zenlenix.baselibrary.R.styleable.SwitchCompat_android_thumb;
        public static int SwitchCompat_showText = com.zenlenix.baselibrary.R.styleable.SwitchCompat_showText;
        public static int SwitchCompat_splitTrack = com.zenlenix.baselibrary.R.styleable.SwitchCompat_splitTrack;
        public static int SwitchCompat_switchMinWidth = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchMinWidth;
        public static int SwitchCompat_switchPadding = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchPadding;
        public static int SwitchCompat_switchTextAppearance = com.zenlenix.baselibrary.R.styleable.SwitchCompat_switchTextAppearance;
        public static int SwitchCompat_thumbTextPadding = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTextPadding;
        public static int SwitchCompat_thumbTint = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTint;
        public static int SwitchCompat_thumbTintMode = com.zenlenix.baselibrary.R.styleable.SwitchCompat_thumbTintMode;
        public static int SwitchCompat_track = com.zenlenix.baselibrary.R.styleable.SwitchCompat_track;
        public static int SwitchCompat_trackTint = com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTint;
        public static int SwitchCompat_trackTintMode = com.zenlenix.baselibrary.R.styleable.SwitchCompat_trackTintMode;
        public static int[] TabItem = com.zenlenix.baselibrary.R.styleable.TabItem;
        public static int TabItem_android_icon = com.zenlenix.baselibrary.R.styleable.TabItem_android_icon;
        public static int TabItem_android_layout = com.zenlenix.baselibrary.R.styleable.TabItem_android_layout;
        public static int TabItem_android_text = com.zenlenix.baselibrary.R.styleable.TabItem_android_text;
        public static int[] TabLayout = com.zenlenix.baselibrary.R.styleable.TabLayout;
        public static int TabLayout_tabBackground = com.zenlenix.baselibrary.R.styleable.TabLayout_tabBackground;
        public static int TabLayout_tabContentStart = com.zenlenix.baselibrary.R.styleable.TabLayout_tabContentStart;
        public static int TabLayout_tabGravity = com.zenlenix.baselibrary.R.styleable.TabLayout_tabGravity;
        public static int TabLayout_tabIndicatorColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabIndicatorColor;
        public static int TabLayout_tabIndicatorHeight = com.zenlenix.baselibrary.R.styleable.TabLayout_tabIndicatorHeight;
        public static int TabLayout_tabMaxWidth = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMaxWidth;
        public static int TabLayout_tabMinWidth = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMinWidth;
        public static int TabLayout_tabMode = com.zenlenix.baselibrary.R.styleable.TabLayout_tabMode;
        public static int TabLayout_tabPadding = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPadding;
        public static int TabLayout_tabPaddingBottom = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingBottom;
        public static int TabLayout_tabPaddingEnd = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingEnd;
        public static int TabLayout_tabPaddingStart = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingStart;
        public static int TabLayout_tabPaddingTop = com.zenlenix.baselibrary.R.styleable.TabLayout_tabPaddingTop;
        public static int TabLayout_tabSelectedTextColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabSelectedTextColor;
        public static int TabLayout_tabTextAppearance = com.zenlenix.baselibrary.R.styleable.TabLayout_tabTextAppearance;
        public static int TabLayout_tabTextColor = com.zenlenix.baselibrary.R.styleable.TabLayout_tabTextColor;
        public static int[] TextAppearance = com.zenlenix.baselibrary.R.styleable.TextAppearance;
        public static int TextAppearance_android_shadowColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowColor;
        public static int TextAppearance_android_shadowDx = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDx;
        public static int TextAppearance_android_shadowDy = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowDy;
        public static int TextAppearance_android_shadowRadius = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_shadowRadius;
        public static int TextAppearance_android_textColor = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColor;
        public static int TextAppearance_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textColorHint;
        public static int TextAppearance_android_textSize = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textSize;
        public static int TextAppearance_android_textStyle = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_textStyle;
        public static int TextAppearance_android_typeface = com.zenlenix.baselibrary.R.styleable.TextAppearance_android_typeface;
        public static int TextAppearance_textAllCaps = com.zenlenix.baselibrary.R.styleable.TextAppearance_textAllCaps;
        public static int[] TextInputLayout = com.zenlenix.baselibrary.R.styleable.TextInputLayout;
        public static int TextInputLayout_android_textColorHint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_textColorHint;
        public static int TextInputLayout_android_hint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_android_hint;
        public static int TextInputLayout_errorEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorEnabled;
        public static int TextInputLayout_errorTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_errorTextAppearance;
        public static int TextInputLayout_hintEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintEnabled;
        public static int TextInputLayout_hintTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintTextAppearance;
        public static int TextInputLayout_passwordToggleContentDescription = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleContentDescription;
        public static int TextInputLayout_passwordToggleDrawable = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleDrawable;
        public static int TextInputLayout_passwordToggleEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleEnabled;
        public static int TextInputLayout_passwordToggleTint = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTint;
        public static int TextInputLayout_passwordToggleTintMode = com.zenlenix.baselibrary.R.styleable.TextInputLayout_passwordToggleTintMode;
        public static int TextInputLayout_counterEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterEnabled;
        public static int TextInputLayout_counterMaxLength = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterMaxLength;
        public static int TextInputLayout_counterOverflowTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterOverflowTextAppearance;
        public static int TextInputLayout_counterTextAppearance = com.zenlenix.baselibrary.R.styleable.TextInputLayout_counterTextAppearance;
        public static int TextInputLayout_hintAnimationEnabled = com.zenlenix.baselibrary.R.styleable.TextInputLayout_hintAnimationEnabled;
        public static int[] Toolbar = com.zenlenix.baselibrary.R.styleable.Toolbar;
        public static int Toolbar_android_gravity = com.zenlenix.baselibrary.R.styleable.Toolbar_android_gravity;
        public static int Toolbar_android_minHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_android_minHeight;
        public static int Toolbar_buttonGravity = com.zenlenix.baselibrary.R.styleable.Toolbar_buttonGravity;
        public static int Toolbar_collapseContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseContentDescription;
        public static int Toolbar_collapseIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_collapseIcon;
        public static int Toolbar_contentInsetEnd = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEnd;
        public static int Toolbar_contentInsetEndWithActions = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetEndWithActions;
        public static int Toolbar_contentInsetLeft = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetLeft;
        public static int Toolbar_contentInsetRight = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetRight;
        public static int Toolbar_contentInsetStart = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStart;
        public static int Toolbar_contentInsetStartWithNavigation = com.zenlenix.baselibrary.R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static int Toolbar_logo = com.zenlenix.baselibrary.R.styleable.Toolbar_logo;
        public static int Toolbar_logoDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_logoDescription;
        public static int Toolbar_maxButtonHeight = com.zenlenix.baselibrary.R.styleable.Toolbar_maxButtonHeight;
        public static int Toolbar_navigationContentDescription = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationContentDescription;
        public static int Toolbar_navigationIcon = com.zenlenix.baselibrary.R.styleable.Toolbar_navigationIcon;
        public static int Toolbar_popupTheme = com.zenlenix.baselibrary.R.styleable.Toolbar_popupTheme;
        public static int Toolbar_subtitle = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitle;
        public static int Toolbar_subtitleTextAppearance = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextAppearance;
        public static int Toolbar_subtitleTextColor = com.zenlenix.baselibrary.R.styleable.Toolbar_subtitleTextColor;
        public static int Toolbar_title = com.zenlenix.baselibrary.R.styleable.Toolbar_title;
        public static int Toolbar_titleMargin = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargin;
        public static int Toolbar_titleMarginBottom = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginBottom;
        public static int Toolbar_titleMarginEnd = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginEnd;
        public static int Toolbar_titleMarginStart = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginStart;
        public static int Toolbar_titleMarginTop = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMarginTop;
        public static int Toolbar_titleMargins = com.zenlenix.baselibrary.R.styleable.Toolbar_titleMargins;
        public static int Toolbar_titleTextAppearance=com.zenlenix.baselibrary.R.styleable.Toolbar_titleTextAppearance;
        public static int Toolbar_titleTextColor=com.zenlenix.baselibrary.R.styleable.Toolbar_titleTextColor;
        public static int[] View =com.zenlenix.baselibrary.R.styleable.View;
        public static int View_android_focusable=com.zenlenix.baselibrary.R.styleable.View_android_focusable;
        public static int View_android_theme=com.zenlenix.baselibrary.R.styleable.View_android_theme;
        public static int View_paddingEnd=com.zenlenix.baselibrary.R.styleable.View_paddingEnd;
        public static int View_paddingStart=com.zenlenix.baselibrary.R.styleable.View_paddingStart;
        public static int View_theme=com.zenlenix.baselibrary.R.styleable.View_theme;
        public static int[] ViewBackgroundHelper=com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper;
        public static int ViewBackgroundHelper_android_background=com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_android_background;
        public static int ViewBackgroundHelper_backgroundTint=com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_backgroundTint;
        public static int ViewBackgroundHelper_backgroundTintMode=com.zenlenix.baselibrary.R.styleable.ViewBackgroundHelper_backgroundTintMode;
        public static int[] ViewStubCompat=com.zenlenix.baselibrary.R.styleable.ViewStubCompat;
        public static int ViewStubCompat_android_id=com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_id;
        public static int ViewStubCompat_android_inflatedId=com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_inflatedId;
        public static int ViewStubCompat_android_layout=com.zenlenix.baselibrary.R.styleable.ViewStubCompat_android_layout;
    }

    public static final class style {
        public static int AlertDialog_AppCompat=com.zenlenix.baselibrary.R.style.AlertDialog_AppCompat;
        public static int AlertDialog_AppCompat_Light=com.zenlenix.baselibrary.R.style.AlertDialog_AppCompat_Light;
        public static int Animation_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Animation_AppCompat_Dialog;
        public static int Animation_AppCompat_DropDownUp=com.zenlenix.baselibrary.R.style.Animation_AppCompat_DropDownUp;
        public static int Animation_Design_BottomSheetDialog=com.zenlenix.baselibrary.R.style.Animation_Design_BottomSheetDialog;
        public static int AppTheme=com.zenlenix.baselibrary.R.style.AppTheme;
        public static int Base_AlertDialog_AppCompat=com.zenlenix.baselibrary.R.style.Base_AlertDialog_AppCompat;
        public static int Base_AlertDialog_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_AlertDialog_AppCompat_Light;
        public static int Base_Animation_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_Animation_AppCompat_Dialog;
        public static int Base_Animation_AppCompat_DropDownUp=com.zenlenix.baselibrary.R.style.Base_Animation_AppCompat_DropDownUp;
        public static int Base_DialogWindowTitle_AppCompat=com.zenlenix.baselibrary.R.style.Base_DialogWindowTitle_AppCompat;
        public static int Base_DialogWindowTitleBackground_AppCompat=com.zenlenix.baselibrary.R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static int Base_TextAppearance_AppCompat=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat;
        public static int Base_TextAppearance_AppCompat_Body1=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Body1;
        public static int Base_TextAppearance_AppCompat_Body2=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Body2;
        public static int Base_TextAppearance_AppCompat_Button=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Button;
        public static int Base_TextAppearance_AppCompat_Caption=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Caption;
        public static int Base_TextAppearance_AppCompat_Display1=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display1;
        public static int Base_TextAppearance_AppCompat_Display2=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display2;
        public static int Base_TextAppearance_AppCompat_Display3=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display3;
        public static int Base_TextAppearance_AppCompat_Display4=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Display4;
        public static int Base_TextAppearance_AppCompat_Headline=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Headline;
        public static int Base_TextAppearance_AppCompat_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Inverse;
        public static int Base_TextAppearance_AppCompat_Large=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Large;
        public static int Base_TextAppearance_AppCompat_Large_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static int Base_TextAppearance_AppCompat_Medium=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Medium;
        public static int Base_TextAppearance_AppCompat_Medium_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static int Base_TextAppearance_AppCompat_Menu=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Menu;
        public static int Base_TextAppearance_AppCompat_SearchResult=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static int Base_TextAppearance_AppCompat_SearchResult_Subtitle=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static int Base_TextAppearance_AppCompat_SearchResult_Title=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static int Base_TextAppearance_AppCompat_Small=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Small;
        public static int Base_TextAppearance_AppCompat_Small_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static int Base_TextAppearance_AppCompat_Subhead=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Subhead;
        public static int Base_TextAppearance_AppCompat_Subhead_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static int Base_TextAppearance_AppCompat_Title=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Title;
        public static int Base_TextAppearance_AppCompat_Title_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static int Base_TextAppearance_AppCompat_Widget_Button=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Colored=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static int Base_TextAppearance_AppCompat_Widget_Button_Inverse=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static int Base_TextAppearance_AppCompat_Widget_DropDownItem=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static int Base_TextAppearance_AppCompat_Widget_Switch=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=com.zenlenix.baselibrary.R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=com.zenlenix.baselibrary.R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static int Base_Theme_AppCompat=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat;
        public static int Base_Theme_AppCompat_CompactMenu=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_CompactMenu;
        public static int Base_Theme_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog;
        public static int Base_Theme_AppCompat_Dialog_Alert=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static int Base_Theme_AppCompat_Dialog_FixedSize=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static int Base_Theme_AppCompat_Dialog_MinWidth=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static int Base_Theme_AppCompat_DialogWhenLarge=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static int Base_Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light;
        public static int Base_Theme_AppCompat_Light_DarkActionBar=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static int Base_Theme_AppCompat_Light_Dialog=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog;
        public static int Base_Theme_AppCompat_Light_Dialog_Alert=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static int Base_Theme_AppCompat_Light_Dialog_FixedSize=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static int Base_Theme_AppCompat_Light_Dialog_MinWidth=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        public static int Base_Theme_AppCompat_Light_DialogWhenLarge=com.zenlenix.baselibrary.R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static int Base_ThemeOverlay_AppCompat=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat;
        public static int Base_ThemeOverlay_AppCompat_ActionBar=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static int Base_ThemeOverlay_AppCompat_Dark=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static int Base_ThemeOverlay_AppCompat_Dark_ActionBar=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static int Base_ThemeOverlay_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static int Base_ThemeOverlay_AppCompat_Dialog_Alert=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static int Base_ThemeOverlay_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_ThemeOverlay_AppCompat_Light;
        public static int Base_V11_Theme_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V11_Theme_AppCompat_Dialog;
        public static int Base_V11_Theme_AppCompat_Light_Dialog=com.zenlenix.baselibrary.R.style.Base_V11_Theme_AppCompat_Light_Dialog;
        public static int Base_V11_ThemeOverlay_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V11_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V12_Widget_AppCompat_AutoCompleteTextView=com.zenlenix.baselibrary.R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_V12_Widget_AppCompat_EditText=com.zenlenix.baselibrary.R.style.Base_V12_Widget_AppCompat_EditText;
        public static int Base_V21_Theme_AppCompat=com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat;
        public static int Base_V21_Theme_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Dialog;
        public static int Base_V21_Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Light;
        public static int Base_V21_Theme_AppCompat_Light_Dialog=com.zenlenix.baselibrary.R.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static int Base_V21_ThemeOverlay_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V22_Theme_AppCompat=com.zenlenix.baselibrary.R.style.Base_V22_Theme_AppCompat;
        public static int Base_V22_Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_V22_Theme_AppCompat_Light;
        public static int Base_V23_Theme_AppCompat=com.zenlenix.baselibrary.R.style.Base_V23_Theme_AppCompat;
        public static int Base_V23_Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_V23_Theme_AppCompat_Light;
        public static int Base_V7_Theme_AppCompat=com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat;
        public static int Base_V7_Theme_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Dialog;
        public static int Base_V7_Theme_AppCompat_Light=com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Light;
        public static int Base_V7_Theme_AppCompat_Light_Dialog=com.zenlenix.baselibrary.R.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static int Base_V7_ThemeOverlay_AppCompat_Dialog=com.zenlenix.baselibrary.R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static int Base_V7_Widget_AppCompat_AutoCompleteTextView=com.zenlenix.baselibrary.R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_V7_Widget_AppCompat_EditText=com.zenlenix.baselibrary.R.style.Base_V7_Widget_AppCompat_EditText;
        public static int Base_Widget_AppCompat_ActionBar=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar;
        public static int Base_Widget_AppCompat_ActionBar_Solid=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static int Base_Widget_AppCompat_ActionBar_TabBar=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static int Base_Widget_AppCompat_ActionBar_TabText=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static int Base_Widget_AppCompat_ActionBar_TabView=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static int Base_Widget_AppCompat_ActionButton=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton;
        public static int Base_Widget_AppCompat_ActionButton_CloseMode=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
        public static int Base_Widget_AppCompat_ActionButton_Overflow=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionButton_Overflow;
        public static int Base_Widget_AppCompat_ActionMode=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActionMode;
        public static int Base_Widget_AppCompat_ActivityChooserView=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ActivityChooserView;
        public static int Base_Widget_AppCompat_AutoCompleteTextView=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_AutoCompleteTextView;
        public static int Base_Widget_AppCompat_Button=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button;
        public static int Base_Widget_AppCompat_Button_Borderless=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Borderless;
        public static int Base_Widget_AppCompat_Button_Borderless_Colored=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
        public static int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static int Base_Widget_AppCompat_Button_Colored=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Colored;
        public static int Base_Widget_AppCompat_Button_Small=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Button_Small;
        public static int Base_Widget_AppCompat_ButtonBar=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ButtonBar;
        public static int Base_Widget_AppCompat_ButtonBar_AlertDialog=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
        public static int Base_Widget_AppCompat_CompoundButton_CheckBox=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
        public static int Base_Widget_AppCompat_CompoundButton_RadioButton=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
        public static int Base_Widget_AppCompat_CompoundButton_Switch=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_CompoundButton_Switch;
        public static int Base_Widget_AppCompat_DrawerArrowToggle=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle;
        public static int Base_Widget_AppCompat_DrawerArrowToggle_Common=com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
        public static int Theme_AppCompat_DayNight = com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight;

        public static int Platform_V25_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_V25_AppCompat_Light;

        public static int Platform_V25_AppCompat = com.zenlenix.baselibrary.R.style.Platform_V25_AppCompat;

        public static int Platform_V21_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_V21_AppCompat_Light;

        public static int Platform_V21_AppCompat = com.zenlenix.baselibrary.R.style.Platform_V21_AppCompat;

        public static int Platform_V14_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_V14_AppCompat_Light;

        public static int Platform_V14_AppCompat = com.zenlenix.baselibrary.R.style.Platform_V14_AppCompat;

        public static int Platform_V11_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_V11_AppCompat_Light;

        public static int Platform_V11_AppCompat = com.zenlenix.baselibrary.R.style.Platform_V11_AppCompat;

        public static int Platform_ThemeOverlay_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_ThemeOverlay_AppCompat_Light;

        public static int Platform_ThemeOverlay_AppCompat_Dark = com.zenlenix.baselibrary.R.style.Platform_ThemeOverlay_AppCompat_Dark;

        public static int Platform_ThemeOverlay_AppCompat = com.zenlenix.baselibrary.R.style.Platform_ThemeOverlay_AppCompat;

        public static int Platform_Widget_AppCompat_Spinner = com.zenlenix.baselibrary.R.style.Platform_Widget_AppCompat_Spinner;

        public static int Platform_AppCompat_Light = com.zenlenix.baselibrary.R.style.Platform_AppCompat_Light;

        public static int Platform_AppCompat = com.zenlenix.baselibrary.R.style.Platform_AppCompat;

        public static int Base_Widget_Design_TabLayout = com.zenlenix.baselibrary.R.style.Base_Widget_Design_TabLayout;

        public static int Base_Widget_Design_AppBarLayout = com.zenlenix.baselibrary.R.style.Base_Widget_Design_AppBarLayout;

        public static int Base_Widget_AppCompat_Toolbar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Toolbar;

        public static int Base_Widget_AppCompat_Toolbar_Button_Navigation = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;

        public static int Base_Widget_AppCompat_TextView_SpinnerItem = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_TextView_SpinnerItem;

        public static int Base_Widget_AppCompat_Spinner_Underlined = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Spinner_Underlined;

        public static int Base_Widget_AppCompat_Spinner = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Spinner;

        public static int Base_Widget_AppCompat_SeekBar_Discrete = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_SeekBar_Discrete;

        public static int Base_Widget_AppCompat_SeekBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_SeekBar;

        public static int Base_Widget_AppCompat_SearchView_ActionBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_SearchView_ActionBar;

        public static int Base_Widget_AppCompat_SearchView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_SearchView;

        public static int Base_Widget_AppCompat_ProgressBar_Horizontal = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;

        public static int Base_Widget_AppCompat_ProgressBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ProgressBar;

        public static int Base_Widget_AppCompat_PopupWindow = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_PopupWindow;

        public static int Base_Widget_AppCompat_PopupMenu_Overflow = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_Light_PopupMenu_Overflow = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;

        public static int Base_Widget_AppCompat_Light_PopupMenu = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_PopupMenu;

        public static int Base_Widget_AppCompat_PopupMenu = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_PopupMenu;

        public static int Base_Widget_AppCompat_ListView_Menu = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ListView_Menu;

        public static int Base_Widget_AppCompat_ListView_DropDown = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ListView_DropDown;

        public static int Base_Widget_AppCompat_ListView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ListView;

        public static int Base_Widget_AppCompat_ListPopupWindow = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ListPopupWindow;

        public static int Base_Widget_AppCompat_ListMenuView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ListMenuView;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabView = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabText = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;

        public static int Base_Widget_AppCompat_Light_ActionBar_TabBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;

        public static int Base_Widget_AppCompat_Light_ActionBar_Solid = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;

        public static int Base_Widget_AppCompat_Light_ActionBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_Light_ActionBar;

        public static int Base_Widget_AppCompat_ImageButton = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_ImageButton;

        public static int Base_Widget_AppCompat_EditText = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_EditText;

        public static int Base_Widget_AppCompat_DropDownItem_Spinner = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_DropDownItem_Spinner;

        public static int Base_Widget_AppCompat_RatingBar_Small = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_RatingBar_Small;

        public static int Base_Widget_AppCompat_RatingBar_Indicator = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_RatingBar_Indicator;

        public static int Base_Widget_AppCompat_RatingBar = com.zenlenix.baselibrary.R.style.Base_Widget_AppCompat_RatingBar;

        public static int TextAppearance_StatusBar_EventContent_Title = com.zenlenix.baselibrary.R.style.TextAppearance_StatusBar_EventContent_Title;

        public static int TextAppearance_StatusBar_EventContent_Time = com.zenlenix.baselibrary.R.style.TextAppearance_StatusBar_EventContent_Time;

        public static int TextAppearance_StatusBar_EventContent_Line2 = com.zenlenix.baselibrary.R.style.TextAppearance_StatusBar_EventContent_Line2;

        public static int TextAppearance_StatusBar_EventContent_Info = com.zenlenix.baselibrary.R.style.TextAppearance_StatusBar_EventContent_Info;

        public static int TextAppearance_StatusBar_EventContent = com.zenlenix.baselibrary.R.style.TextAppearance_StatusBar_EventContent;

        public static int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;

        public static int TextAppearance_AppCompat_Widget_Switch = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_Switch;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Small = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Large = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;

        public static int TextAppearance_AppCompat_Widget_PopupMenu_Header = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;

        public static int TextAppearance_AppCompat_Widget_DropDownItem = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_DropDownItem;

        public static int TextAppearance_AppCompat_Widget_Button_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_Button_Inverse;

        public static int TextAppearance_AppCompat_Widget_Button_Colored = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_Button_Colored;

        public static int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = com.zenlenix.baselibrary.R.style
                .TextAppearance_AppCompat_Widget_Button_Borderless_Colored;

        public static int TextAppearance_AppCompat_Widget_Button = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_Button;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = com.zenlenix.baselibrary.R.style
                .TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = com.zenlenix.baselibrary.R.style
                .TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = com.zenlenix.baselibrary.R.style
                .TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = com.zenlenix.baselibrary.R.style
                .TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;

        public static int TextAppearance_AppCompat_Widget_ActionBar_Menu = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;

        public static int TextAppearance_AppCompat_Title_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Title_Inverse;

        public static int TextAppearance_AppCompat_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Title;

        public static int TextAppearance_AppCompat_Subhead_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Subhead_Inverse;

        public static int TextAppearance_AppCompat_Subhead = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Subhead;

        public static int TextAppearance_AppCompat_Small_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Small_Inverse;

        public static int TextAppearance_AppCompat_Small = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Small;

        public static int TextAppearance_AppCompat_SearchResult_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_SearchResult_Title;

        public static int TextAppearance_AppCompat_SearchResult_Subtitle = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_SearchResult_Subtitle;

        public static int TextAppearance_AppCompat_Notification_Title_Media = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Title_Media;

        public static int TextAppearance_AppCompat_Notification_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Title;

        public static int TextAppearance_AppCompat_Notification_Time_Media = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Time_Media;

        public static int TextAppearance_AppCompat_Notification_Time = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Time;

        public static int TextAppearance_AppCompat_Notification_Media = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Media;

        public static int TextAppearance_AppCompat_Notification_Line2_Media = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Line2_Media;

        public static int TextAppearance_AppCompat_Notification_Line2 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Line2;

        public static int TextAppearance_AppCompat_Notification_Info_Media = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Info_Media;

        public static int TextAppearance_AppCompat_Notification_Info = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification_Info;

        public static int TextAppearance_AppCompat_Notification = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Notification;

        public static int TextAppearance_AppCompat_Menu = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Menu;

        public static int TextAppearance_AppCompat_Medium_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Medium_Inverse;

        public static int TextAppearance_AppCompat_Medium = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Medium;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;

        public static int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;

        public static int TextAppearance_AppCompat_Light_SearchResult_Title = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Light_SearchResult_Title;

        public static int TextAppearance_AppCompat_Light_SearchResult_Subtitle = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;

        public static int TextAppearance_AppCompat_Large_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Large_Inverse;

        public static int TextAppearance_AppCompat_Large = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Large;

        public static int TextAppearance_AppCompat_Inverse = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Inverse;

        public static int TextAppearance_AppCompat_Headline = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Headline;

        public static int TextAppearance_AppCompat_Display4 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Display4;

        public static int TextAppearance_AppCompat_Display3 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Display3;

        public static int TextAppearance_AppCompat_Display2 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Display2;

        public static int TextAppearance_AppCompat_Display1 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Display1;

        public static int TextAppearance_AppCompat_Caption = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Caption;

        public static int TextAppearance_AppCompat_Button = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Button;

        public static int TextAppearance_AppCompat_Body2 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Body2;

        public static int TextAppearance_AppCompat_Body1 = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat_Body1;

        public static int TextAppearance_AppCompat = com.zenlenix.baselibrary.R.style.TextAppearance_AppCompat;

        public static int TextAppearance_Design_Tab = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Tab;

        public static int TextAppearance_Design_Snackbar_Message = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Snackbar_Message;

        public static int TextAppearance_Design_Hint = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Hint;

        public static int TextAppearance_Design_Error = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Error;

        public static int TextAppearance_Design_Counter_Overflow = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Counter_Overflow;

        public static int TextAppearance_Design_Counter = com.zenlenix.baselibrary.R.style.TextAppearance_Design_Counter;

        public static int TextAppearance_Design_CollapsingToolbar_Expanded = com.zenlenix.baselibrary.R.style.TextAppearance_Design_CollapsingToolbar_Expanded;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Title = com.zenlenix.baselibrary.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;

        public static int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = com.zenlenix.baselibrary.R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;

        public static int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = com.zenlenix.baselibrary.R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;

        public static int Theme_AppCompat_DayNight_Dialog = com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_Dialog;

        public static int Theme_AppCompat_DayNight_DarkActionBar = com.zenlenix.baselibrary.R.style.Theme_AppCompat_DayNight_DarkActionBar;

        public static int Theme_AppCompat_CompactMenu = com.zenlenix.baselibrary.R.style.Theme_AppCompat_CompactMenu;

        public static int Theme_AppCompat = com.zenlenix.baselibrary.R.style.Theme_AppCompat;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = com.zenlenix.baselibrary.R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;

        public static int RtlUnderlay_Widget_AppCompat_ActionButton = com.zenlenix.baselibrary.R.style.RtlUnderlay_Widget_AppCompat_ActionButton;

        public static int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;

        public static int RtlOverlay_Widget_AppCompat_Search_DropDown = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = com.zenlenix.baselibrary.R.style
                .RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;

        public static int RtlOverlay_Widget_AppCompat_PopupMenuItem = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;

        public static int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;

        public static int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = com.zenlenix.baselibrary.R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;

        public static int RtlOverlay_DialogWindowTitle_AppCompat = com.zenlenix.baselibrary.R.style.RtlOverlay_DialogWindowTitle_AppCompat;
    }
}
