// Stand-in for the maker's analytics SDK, not the real library: what the user lets it collect.
package com.zoho.apptics.common

enum class AppticsTrackingState {
    UNKNOWN,
    NO_TRACKING,
    ONLY_USAGE_TRACKING_WITHOUT_PII,
    ONLY_USAGE_TRACKING_WITH_PII,
    ONLY_CRASH_TRACKING_WITHOUT_PII,
    ONLY_CRASH_TRACKING_WITH_PII,
    USAGE_AND_CRASH_TRACKING_WITHOUT_PII,
    USAGE_AND_CRASH_TRACKING_WITH_PII
}
