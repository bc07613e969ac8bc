package com.zoho.zanalytics;

/**
 * Every id below is above the int range (2075191852746 > 2147483647), so ids are long values with
 * an L suffix. No two constants in this file share an id, so the id alone identifies an event even
 * where constant names repeat across enums.
 */
@SuppressWarnings("unused")
public class ZAEvents {

    /**
     * Events that are triggered from various other categories of the app
     */
    public enum General implements ZAEventProtocol {
        /**
         * The number given to each constant is what getValue returns for it.
         */
        ClearedACSTokenForLogoutFailure(2075191852746L),
        MigratedNotificationRegistrationFailure_v5_10(2075192144983L),
        BrandIconTapBrandSwitch(2075676753883L),
        CopyPostContent(2075676753923L),
        GalleryImageLongPressPreview(2075676753955L),
        PIPModeEntered(2075676774001L),
        UnknownSilentNotificationRefreshKey(2075676774029L),
        URLRollingThrottleLimit(2075676774067L),
        UsingDefaultDeviceTimeZone(2075688081948L),
        WMSTrigger(2084071816506L),
        CameraClicked(2107038898697L);

        public final long eventId;
        /**
         * The boxed Long is unboxed into the primitive field; every constant passes a literal, so
         * it is never null here.
         */
        General(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from compose screen category of the app
     */
    public enum Compose implements ZAEventProtocol {
        ImageRearrangeActionEnd(2075191784001L),
        BrandSwitch(2075676730911L),
        CustomQ(2075676730951L),
        CustomSchedule(2075676730997L),
        ImageEditFromCompose(2075676753041L),
        ImageEditFromDetail(2075676753081L),
        NetworkPin(2075676753119L),
        PublishNow(2075676753159L),
        SaveDraft(2075676753195L),
        SaveDraftOnClose(2075676753237L),
        SmartQ(2075676753277L),
        TwitterDM(2075686954258L),
        VideoEditFromCompose(2106914011323L);

        public final long eventId;
        Compose(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events triggered from privacy category of the app
     */
    public enum Privacy implements ZAEventProtocol {
        CrashReports(2107153040183L),
        SendAnonymously(2107153072207L),
        SendDiagnosticInformation(2107153111103L);

        public final long eventId;
        Privacy(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from manual post publishing Instagram Category of the app
     */
    public enum InstagramManualPublishing implements ZAEventProtocol {
        IGPublishingFromCompose(2075676774097L),
        IGPublishingFromNotificationsScreen(2075676774141L),
        IGPublishingFromShareExtension(2075676774177L),
        IGPublishingOpenInstagramDidTap(2075676774229L),
        IGPublishingFromPushNotifications(2075688375025L);

        public final long eventId;
        InstagramManualPublishing(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from the more menu of a post that is in the draft category of the app
     */
    public enum DraftPostMore implements ZAEventProtocol {
        Delete(2075676753403L),
        EditAsNewPost(2075676753441L),
        EditPost(2075676753495L),
        SyncOfflineDraft(2075676753549L);

        public final long eventId;
        DraftPostMore(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from the general category and is specific to a post that is in draft
     */
    public enum DraftPostGeneral implements ZAEventProtocol {
        TapOnButtonForMoreOptions(2075676753323L),
        TapOnCellForMoreOptions(2075676753353L);

        public final long eventId;
        DraftPostGeneral(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered for a scheduled post
     */
    public enum ScheduledPostGeneral implements ZAEventProtocol {
        /**
         * These names also appear in DraftPostMore, FailedPostMore and PublishedPostMore. They are
         * separate enum types with different ids, so ScheduledPostGeneral.Delete reports
         * 2075676774890 and FailedPostMore.Delete reports 2075676753710.
         */
        TapOnButtonForMoreOptions(2075676774798L),
        TapOnCellForMoreOptions(2075676774852L),
        Delete(2075676774890L),
        EditAsNewPost(2075676774928L),
        EditPost(2075676774966L),
        MoveToDraft(2075676774991L),
        PostNow(2075676795021L);

        public final long eventId;
        ScheduledPostGeneral(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from post more category and are specific to failed posts
     */
    public enum FailedPostMore implements ZAEventProtocol {
        Delete(2075676753710L),
        EditPost(2075676753752L),
        MoveToDraft(2075676753799L),
        RetryNow(2075676753837L),
        EditAsNewPost(2075688307699L);

        public final long eventId;
        FailedPostMore(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from a specific failed post
     */
    public enum FailedPostGeneral implements ZAEventProtocol {
        TapOnButtonForMoreOptions(2075676753605L),
        TapOnCellForMoreOptions(2075676753658L);

        public final long eventId;
        FailedPostGeneral(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }


    /**
     * Events that are triggered from more category specific to a published post
     */
    public enum PublishedPostMore implements ZAEventProtocol {
        CopyPostContent(2075676774474L),
        CopyPostURL(2075676774520L),
        Delete(2075676774560L),
        EditAsNewPost(2075676774614L),
        Insights(2075676774662L),
        OpenInApp(2075676774704L),
        SharePostVia(2075676774738L);

        public final long eventId;
        PublishedPostMore(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered from the general category specific to a published post
     */
    public enum PublishedPostGeneral implements ZAEventProtocol {
        ViewLikesFromDetail(2075676774309L),
        ViewLikesList(2075676774357L),
        ViewRetweetersList(2075676774399L),
        PostComment(2075688182438L),
        PostInlineReplyComment(2075688204698L),
        PostTwitterReply(2075688226876L),
        InsightsFromDetail(2075688264709L);

        public final long eventId;
        PublishedPostGeneral(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered with the error category
     */
    public enum Error implements ZAEventProtocol {
        ErrorLog(2075676774277L);

        public final long eventId;
        Error(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }

    /**
     * Events that are triggered with the App preferences category
     */
    public enum AppPreferences implements ZAEventProtocol {
        TextCopy(2075600930069L),
        VideoAutoPlay(2075676730851L),
        VideoPIPMode(2075676730875L);

        public final long eventId;
        AppPreferences(Long value) {
            this.eventId = value;
        }
        @Override
        public long getValue() {
            return eventId;
        }
    }
}
