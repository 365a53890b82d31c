package com.zenlenix.module_base;

public final class R {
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
