/*
 * Supplies the Apptics SDK's settings through AppticsDataProcessor, with each getter returning a
 * fixed string literal. The class keeps no state, so the getters can be called in any order and
 * always return the same text. Flags and numeric settings are strings too, such as "true" for
 * background sync and "1" for mode, so the code reading them must parse them itself.
 */
package com.zoho.apptics.core;

public class AppticsResourceProcessor implements AppticsDataProcessor {

    @Override
    public String getAppticsZak() {

        String Zak = "YOUR_APPTICS_ZAK";

        return Zak;
    }

    @Override
    public String getAppticsBaseUrl() {

        String BASE_URL = "https://apptics.zoho.com";

        return BASE_URL;
    }

    @Override
    public String getAppticsAppId() {

        String APP_ID = "YOUR_APPTICS_APP_ID";

        return APP_ID;
    }

    /**
     * The text "true", not a boolean, so a case-insensitive parse gives true.
     */
    @Override
    public String getAppticsBgSync() {

        String SYNC_IN_BG = "true";

        return SYNC_IN_BG;
    }

    @Override
    public String getAppticsMode() {

        String MODE = "1";

        return MODE;
    }

    /**
     * Logging is turned off by the text "false"; changing this literal is the only way to change
     * it here.
     */
    @Override
    public String getAppticsShowLogs() {

        String SHOW_LOGS = "false";

        return SHOW_LOGS;
    }

    @Override
    public String getAppticsDefaultState() {

        String STATE = "1";

        return STATE;
    }

    @Override
    public String getAppticsAnonymityType() {

        String ANONYMITY_TYPE = "1";

        return ANONYMITY_TYPE;
    }

    @Override
    public String getAppticsAaid() {

        String AAID = "YOUR_APPTICS_AAID";

        return AAID;
    }

    @Override
    public String getAppticsApid() {

        String APID = "YOUR_APPTICS_APID";

        return APID;
    }

    @Override
    public String getAppticsRsaKey() {

        String RSA_KEY = "YOUR_APPTICS_RSA_PUBLIC_KEY";

        return RSA_KEY;
    }

    @Override
    public String getAppticsMapId() {

        String MAP_ID = "YOUR_APPTICS_MAP_ID";

        return MAP_ID;
    }

    /**
     * Framework and platform IDs are numeric strings, so callers that need numbers must parse
     * them, and parsing these values succeeds.
     */
    @Override
    public String getAppticsFrameworkId() {

        String FRAMEWORK_ID = "5750";

        return FRAMEWORK_ID;
    }

    @Override
    public String getAppticsAppVersionId() {

        String APP_VERSION_ID = "YOUR_APPTICS_APP_VERSION_ID";

        return APP_VERSION_ID;
    }

    @Override
    public String getAppticsAppReleaseVersionId() {

        String APP_RELEASE_VERSION_ID = "YOUR_APPTICS_APP_RELEASE_VERSION_ID";

        return APP_RELEASE_VERSION_ID;
    }

    @Override
    public String getAppticsPlatformId() {

        String PLATFORM_ID = "2";

        return PLATFORM_ID;
    }

    @Override
    public String getAppticsPortalId() {

        String PORTAL_ID = "YOUR_APPTICS_PORTAL_ID";

        return PORTAL_ID;
    }

    /**
     * Like every getter here, this returns a literal, so changing the project ID means editing
     * this method.
     */
    @Override
    public String getAppticsProjectId() {

        String PROJECT_ID = "YOUR_APPTICS_PROJECT_ID";

        return PROJECT_ID;
    }
}
