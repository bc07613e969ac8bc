package com.zoho.apptics.analytics;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int reviewConsentBrandingTint = 2130969667;

        public static int reviewConsentButtonColor = 2130969668;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int apptics_consent_tick = 2131230845;

        public static int apptics_sheild = 2131230857;
    }

    public static final class id {
        private id() {
        }

        public static int consent_image = 2131362213;

        public static int customizeButton = 2131362272;

        public static int desc = 2131362323;

        public static int logo_image = 2131363269;

        public static int privacy_image = 2131363708;

        public static int title = 2131364351;
    }

    public static final class layout {
        private layout() {
        }

        public static int apptics_review_consent_layout = 2131558525;
    }

    public static final class style {
        private style() {
        }

        public static int AppticsConsentPopupTheme = 2131951637;
    }
}
