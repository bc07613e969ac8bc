// Stand-in for the maker's analytics SDK, not the real library: the build settings the app's
// AppticsResourceProcessor supplies (the stand-in SDK reads none of them).
package com.zoho.apptics.core;

public interface AppticsDataProcessor {
    String getAppticsZak();
    String getAppticsBaseUrl();
    String getAppticsAppId();
    String getAppticsBgSync();
    String getAppticsMode();
    String getAppticsShowLogs();
    String getAppticsDefaultState();
    String getAppticsAnonymityType();
    String getAppticsAaid();
    String getAppticsApid();
    String getAppticsRsaKey();
    String getAppticsMapId();
    String getAppticsFrameworkId();
    String getAppticsAppVersionId();
    String getAppticsAppReleaseVersionId();
    String getAppticsPlatformId();
    String getAppticsPortalId();
    String getAppticsProjectId();
}
