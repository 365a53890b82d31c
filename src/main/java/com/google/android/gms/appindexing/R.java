package com.google.android.gms.appindexing;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130772735;
        public static final int circleCrop = 2130772543;
        public static final int colorScheme = 2130772736;
        public static final int imageAspectRatio = 2130772542;
        public static final int imageAspectRatioAdjust = 2130772541;
        public static final int scopeUris = 2130772737;
    }

    public static final class color {
        public static final int common_action_bar_splitter = 2131624031;
        public static final int common_google_signin_btn_text_dark = 2131624320;
        public static final int common_google_signin_btn_text_dark_default = 2131624032;
        public static final int common_google_signin_btn_text_dark_disabled = 2131624033;
        public static final int common_google_signin_btn_text_dark_focused = 2131624034;
        public static final int common_google_signin_btn_text_dark_pressed = 2131624035;
        public static final int common_google_signin_btn_text_light = 2131624321;
        public static final int common_google_signin_btn_text_light_default = 2131624036;
        public static final int common_google_signin_btn_text_light_disabled = 2131624037;
        public static final int common_google_signin_btn_text_light_focused = 2131624038;
        public static final int common_google_signin_btn_text_light_pressed = 2131624039;
        public static final int common_plus_signin_btn_text_dark = 2131624322;
        public static final int common_plus_signin_btn_text_dark_default = 2131624040;
        public static final int common_plus_signin_btn_text_dark_disabled = 2131624041;
        public static final int common_plus_signin_btn_text_dark_focused = 2131624042;
        public static final int common_plus_signin_btn_text_dark_pressed = 2131624043;
        public static final int common_plus_signin_btn_text_light = 2131624323;
        public static final int common_plus_signin_btn_text_light_default = 2131624044;
        public static final int common_plus_signin_btn_text_light_disabled = 2131624045;
        public static final int common_plus_signin_btn_text_light_focused = 2131624046;
        public static final int common_plus_signin_btn_text_light_pressed = 2131624047;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837845;
        public static final int common_google_signin_btn_icon_dark = 2130837846;
        public static final int common_google_signin_btn_icon_dark_disabled = 2130837847;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837848;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837849;
        public static final int common_google_signin_btn_icon_dark_pressed = 2130837850;
        public static final int common_google_signin_btn_icon_light = 2130837851;
        public static final int common_google_signin_btn_icon_light_disabled = 2130837852;
        public static final int common_google_signin_btn_icon_light_focused = 2130837853;
        public static final int common_google_signin_btn_icon_light_normal = 2130837854;
        public static final int common_google_signin_btn_icon_light_pressed = 2130837855;
        public static final int common_google_signin_btn_text_dark = 2130837856;
        public static final int common_google_signin_btn_text_dark_disabled = 2130837857;
        public static final int common_google_signin_btn_text_dark_focused = 2130837858;
        public static final int common_google_signin_btn_text_dark_normal = 2130837859;
        public static final int common_google_signin_btn_text_dark_pressed = 2130837860;
        public static final int common_google_signin_btn_text_light = 2130837861;
        public static final int common_google_signin_btn_text_light_disabled = 2130837862;
        public static final int common_google_signin_btn_text_light_focused = 2130837863;
        public static final int common_google_signin_btn_text_light_normal = 2130837864;
        public static final int common_google_signin_btn_text_light_pressed = 2130837865;
        public static final int common_ic_googleplayservices = 2130837866;
        public static final int common_plus_signin_btn_icon_dark = 2130837868;
        public static final int common_plus_signin_btn_icon_dark_disabled = 2130837869;
        public static final int common_plus_signin_btn_icon_dark_focused = 2130837870;
        public static final int common_plus_signin_btn_icon_dark_normal = 2130837871;
        public static final int common_plus_signin_btn_icon_dark_pressed = 2130837872;
        public static final int common_plus_signin_btn_icon_light = 2130837873;
        public static final int common_plus_signin_btn_icon_light_disabled = 2130837874;
        public static final int common_plus_signin_btn_icon_light_focused = 2130837875;
        public static final int common_plus_signin_btn_icon_light_normal = 2130837876;
        public static final int common_plus_signin_btn_icon_light_pressed = 2130837877;
        public static final int common_plus_signin_btn_text_dark = 2130837878;
        public static final int common_plus_signin_btn_text_dark_disabled = 2130837879;
        public static final int common_plus_signin_btn_text_dark_focused = 2130837880;
        public static final int common_plus_signin_btn_text_dark_normal = 2130837881;
        public static final int common_plus_signin_btn_text_dark_pressed = 2130837882;
        public static final int common_plus_signin_btn_text_light = 2130837883;
        public static final int common_plus_signin_btn_text_light_disabled = 2130837884;
        public static final int common_plus_signin_btn_text_light_focused = 2130837885;
        public static final int common_plus_signin_btn_text_light_normal = 2130837886;
        public static final int common_plus_signin_btn_text_light_pressed = 2130837887;
    }

    public static final class id {
        public static final int adjust_height = 2131755178;
        public static final int adjust_width = 2131755179;
        public static final int auto = 2131755140;
        public static final int dark = 2131755214;
        public static final int icon_only = 2131755212;
        public static final int light = 2131755215;
        public static final int none = 2131755069;
        public static final int normal = 2131755110;
        public static final int standard = 2131755070;
        public static final int wide = 2131755213;
        public static final int wrap_content = 2131755131;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131558420;
    }

    public static final class string {
        public static final int auth_google_play_services_client_facebook_display_name = 2131362055;
        public static final int auth_google_play_services_client_google_display_name = 2131362056;
        public static final int common_google_play_services_api_unavailable_text = 2131361811;
        public static final int common_google_play_services_enable_button = 2131361812;
        public static final int common_google_play_services_enable_text = 2131361813;
        public static final int common_google_play_services_enable_title = 2131361814;
        public static final int common_google_play_services_install_button = 2131361815;
        public static final int common_google_play_services_install_text_phone = 2131361816;
        public static final int common_google_play_services_install_text_tablet = 2131361817;
        public static final int common_google_play_services_install_title = 2131361818;
        public static final int common_google_play_services_invalid_account_text = 2131361819;
        public static final int common_google_play_services_invalid_account_title = 2131361820;
        public static final int common_google_play_services_network_error_text = 2131361821;
        public static final int common_google_play_services_network_error_title = 2131361822;
        public static final int common_google_play_services_notification_ticker = 2131361823;
        public static final int common_google_play_services_restricted_profile_text = 2131361824;
        public static final int common_google_play_services_restricted_profile_title = 2131361825;
        public static final int common_google_play_services_sign_in_failed_text = 2131361826;
        public static final int common_google_play_services_sign_in_failed_title = 2131361827;
        public static final int common_google_play_services_unknown_issue = 2131361828;
        public static final int common_google_play_services_unsupported_text = 2131361829;
        public static final int common_google_play_services_unsupported_title = 2131361830;
        public static final int common_google_play_services_update_button = 2131361831;
        public static final int common_google_play_services_update_text = 2131361832;
        public static final int common_google_play_services_update_title = 2131361833;
        public static final int common_google_play_services_updating_text = 2131361834;
        public static final int common_google_play_services_updating_title = 2131361835;
        public static final int common_google_play_services_wear_update_text = 2131361836;
        public static final int common_open_on_phone = 2131361837;
        public static final int common_signin_button_text = 2131361838;
        public static final int common_signin_button_text_long = 2131361839;
    }

    public static final class styleable {
        public static final int[] LoadingImageView = {2130772541, 2130772542, 2130772543};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {2130772735, 2130772736, 2130772737};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
