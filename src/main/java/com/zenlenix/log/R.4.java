package com.zenlenix.log;

public final class R {

    public static final class style{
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
