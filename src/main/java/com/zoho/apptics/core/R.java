package com.zoho.apptics.core;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int appticsSecondaryTextColor = 2130968647;

        public static int appticsSwitchOffColor = 2130968648;

        public static int appticsSwitchOnColor = 2130968649;

        public static int appticsTextColor = 2130968650;

        public static int appticsToolbarColor = 2130968651;

        public static int appticsToolbarIconColor = 2130968652;

        public static int appticsToolbarTextColor = 2130968653;
    }

    public static final class color {
        private color() {
        }

        public static int apptics_theme_background = 2131099715;

        public static int apptics_theme_error = 2131099716;

        public static int apptics_theme_errorContainer = 2131099717;

        public static int apptics_theme_inverseOnSurface = 2131099718;

        public static int apptics_theme_inversePrimary = 2131099719;

        public static int apptics_theme_inverseSurface = 2131099720;

        public static int apptics_theme_onBackground = 2131099721;

        public static int apptics_theme_onError = 2131099722;

        public static int apptics_theme_onErrorContainer = 2131099723;

        public static int apptics_theme_onPrimary = 2131099724;

        public static int apptics_theme_onPrimaryContainer = 2131099725;

        public static int apptics_theme_onSecondary = 2131099726;

        public static int apptics_theme_onSecondaryContainer = 2131099727;

        public static int apptics_theme_onSurface = 2131099728;

        public static int apptics_theme_onSurfaceVariant = 2131099729;

        public static int apptics_theme_onTertiary = 2131099730;

        public static int apptics_theme_onTertiaryContainer = 2131099731;

        public static int apptics_theme_outline = 2131099732;

        public static int apptics_theme_outlineVariant = 2131099733;

        public static int apptics_theme_primary = 2131099734;

        public static int apptics_theme_primaryContainer = 2131099735;

        public static int apptics_theme_scrim = 2131099736;

        public static int apptics_theme_secondary = 2131099737;

        public static int apptics_theme_secondaryContainer = 2131099738;

        public static int apptics_theme_shadow = 2131099739;

        public static int apptics_theme_surface = 2131099740;

        public static int apptics_theme_surfaceTint = 2131099741;

        public static int apptics_theme_surfaceVariant = 2131099742;

        public static int apptics_theme_tertiary = 2131099743;

        public static int apptics_theme_tertiaryContainer = 2131099744;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int apptics_ic_back_arrow = 2131230848;
    }

    public static final class id {
        private id() {
        }

        public static int crash_group = 2131362247;

        public static int logs_group = 2131363271;

        public static int root_view = 2131363930;

        public static int share_crash_desc = 2131364056;

        public static int share_crash_switch = 2131364057;

        public static int share_crash_title = 2131364058;

        public static int share_email_desc = 2131364059;

        public static int share_email_switch = 2131364060;

        public static int share_email_title = 2131364061;

        public static int share_logs_desc = 2131364062;

        public static int share_logs_switch = 2131364063;

        public static int share_logs_title = 2131364064;

        public static int share_stats_desc = 2131364065;

        public static int share_stats_switch = 2131364066;

        public static int share_stats_title = 2131364067;

        public static int toolbar = 2131364365;

        public static int toolbar_back_action = 2131364372;

        public static int toolbar_title = 2131364373;

        public static int user_stats_group = 2131364746;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_apptics_analytics_settings = 2131558433;

        public static int apptics_widget = 2131558526;
    }

    public static final class string {
        private string() {
        }

        public static int apptics_crash_consent_desc = 2131886276;

        public static int apptics_crash_consent_opt1 = 2131886277;

        public static int apptics_crash_consent_opt2 = 2131886278;

        public static int apptics_crash_consent_opt3 = 2131886279;

        public static int apptics_crash_consent_title = 2131886280;

        public static int apptics_dialog_no = 2131886281;

        public static int apptics_dialog_yes = 2131886282;

        public static int apptics_privacy_onboarding_button_title_reviewprivacy = 2131886302;

        public static int apptics_privacy_onboarding_description = 2131886303;

        public static int apptics_privacy_onboarding_label = 2131886304;

        public static int apptics_settings_crash_desc = 2131886310;

        public static int apptics_settings_crash_title = 2131886311;

        public static int apptics_settings_email_desc = 2131886312;

        public static int apptics_settings_email_title = 2131886313;

        public static int apptics_settings_logs_desc = 2131886314;

        public static int apptics_settings_logs_title = 2131886315;

        public static int apptics_settings_stats_desc = 2131886316;

        public static int apptics_settings_stats_title = 2131886317;

        public static int apptics_user_permission_desc = 2131886322;

        public static int apptics_user_permission_opt1 = 2131886323;

        public static int apptics_user_permission_opt2 = 2131886324;

        public static int apptics_user_permission_opt3 = 2131886325;

        public static int apptics_user_permission_title = 2131886326;

        public static int settings_title = 2131887449;
    }

    public static final class style {
        private style() {
        }

        public static int AppticsSettingsTheme = 2131951640;

        public static int AppticsSwitchStyle = 2131951641;
    }
}
