package com.zoho.apptics.appupdates;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int appticsAlertIconColor = 2130968644;

        public static int appticsRemindAndIgnoreActionButtonColor = 2130968646;

        public static int appticsUpdateActionButtonColor = 2130968654;

        public static int appticsUpdateActionButtonTextColor = 2130968655;
    }

    public static final class color {
        private color() {
        }

        public static int apptics_update_icon_color = 2131099745;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int version_alert_box = 2131232042;

        public static int version_alert_update_shape = 2131232043;
    }

    public static final class id {
        private id() {
        }

        public static int actions = 2131361902;

        public static int alert_desc = 2131361946;

        public static int ignore = 2131362815;

        public static int remind_later = 2131363826;

        public static int update = 2131364735;

        public static int version_alert_desc = 2131364752;

        public static int version_alert_icon = 2131364753;

        public static int version_alert_title = 2131364754;
    }

    public static final class layout {
        private layout() {
        }

        public static int version_alert = 2131559034;
    }

    public static final class style {
        private style() {
        }

        public static int AppticsInAppUpdatePopupTheme = 2131951639;
    }
}
