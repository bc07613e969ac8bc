/*
 * Defines a fixed catalogue of analytics events as nested singleton objects, each carrying a pair
 * of strings: an event name and the name of the group it belongs to. Each group is a plain object
 * nested in ZAEvents, and each event is an object nested in a group that extends Event and passes
 * both strings to its constructor. Most groups get the group string at runtime from the Java
 * simple name of the group object. Most event names are literals made from the action's object
 * name, with its first letter lowered and the group name appended. There is no state beyond these
 * constant strings and one mutable String in General, and no call order is needed, since each
 * object is created on first access.
 */
package com.zoho.apptics.analytics

/**
 * ZAEvents acts only as an outer scope: none of the nested objects, and not Event, extends it, so
 * callers reach events by qualified path, for example ZAEvents.Theme.DarkTheme. Event, declared
 * just below, is abstract but has no abstract members, so it exists only to be subclassed, and
 * each subclass fixes eventName and groupName as read-only vals at construction. Event does not
 * override equals, so two references match only when they are the same object, which holds for
 * these singletons.
 */
sealed class ZAEvents {

    //Base type for all the events.
    abstract class Event(val eventName : String, val groupName : String)

    //This will declare the group for the events and it's name will be group name.
    object FailedStoriesMore {
        /**
         * Worked example of the common pattern: FailedStoriesMore::class.java.simpleName yields
         * only the nested object's own name, FailedStoriesMore, without any ZAEvents prefix, so
         * this event carries eventName deleteFailedStoriesMore and groupName FailedStoriesMore.
         * Because the group string is read from the class name at runtime, renaming a group object
         * changes the reported group, while the literal event names stay as written until they are
         * edited too.
         */
        object Delete : Event("deleteFailedStoriesMore", FailedStoriesMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostFailedStoriesMore", FailedStoriesMore::class.java.simpleName)
        /**
         * RetryNow and the other entries here reuse names from FailedPostMore; only the suffix in
         * the literal, retryNowFailedStoriesMore against retryNowFailedPostMore, keeps the two
         * event names apart.
         */
        object RetryNow : Event("retryNowFailedStoriesMore", FailedStoriesMore::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftFailedStoriesMore", FailedStoriesMore::class.java.simpleName)
        object EditPost : Event("editPostFailedStoriesMore", FailedStoriesMore::class.java.simpleName)
    }

    /**
     * Every event name in this group ends with ImageEditorActions, which matches the simple name
     * used for groupName. Undo, Redo, AddText and AddSticker also exist in StoryComposeActions and
     * are told apart only by that suffix.
     */
    object ImageEditorActions {
        object Crop : Event("cropImageEditorActions", ImageEditorActions::class.java.simpleName)
        object Rotate : Event("rotateImageEditorActions", ImageEditorActions::class.java.simpleName)
        object AddSticker : Event("addStickerImageEditorActions", ImageEditorActions::class.java.simpleName)
        object Redo : Event("redoImageEditorActions", ImageEditorActions::class.java.simpleName)
        object AddFilter : Event("addFilterImageEditorActions", ImageEditorActions::class.java.simpleName)
        object AddText : Event("addTextImageEditorActions", ImageEditorActions::class.java.simpleName)
        object Undo : Event("undoImageEditorActions", ImageEditorActions::class.java.simpleName)
        object SaveEdit : Event("saveEditImageEditorActions", ImageEditorActions::class.java.simpleName)
        object AddContrast : Event("addContrastImageEditorActions", ImageEditorActions::class.java.simpleName)
    }

    /**
     * Has the same six actions as ApprovalStoriesMore, each literal ending in ApprovalPostsMore
     * instead. Nothing in the code links the two groups, so adding an action to one does not add
     * it to the other.
     */
    object ApprovalPostsMore {
        object PostNow : Event("postNowApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
        object Delete : Event("deleteApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
        object EditApprovedPost : Event("editApprovedPostApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
        /**
         * The word Approval appears twice in editPostSentForApprovalApprovalPostsMore: once from
         * the action name and once from the group suffix.
         */
        object EditPostSentForApproval : Event("editPostSentForApprovalApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftApprovalPostsMore", ApprovalPostsMore::class.java.simpleName)
    }

    /**
     * Shares action names such as PublishNow, SaveDraft, SmartQ and CustomQ with Compose,
     * ComposeWindowActions and StoryComposeActions. Every copy is a separate object, and the group
     * suffix, here ComposeStory, is the only part of the string that differs.
     */
    object ComposeStory {
        object PublishNow : Event("publishNowComposeStory", ComposeStory::class.java.simpleName)
        object ImageEditFromCompose : Event("imageEditFromComposeComposeStory", ComposeStory::class.java.simpleName)
        object SaveDraft : Event("saveDraftComposeStory", ComposeStory::class.java.simpleName)
        object SendForApproval : Event("sendForApprovalComposeStory", ComposeStory::class.java.simpleName)
        object VideoEditFromCompose : Event("videoEditFromComposeComposeStory", ComposeStory::class.java.simpleName)
        object CustomSchedule : Event("customScheduleComposeStory", ComposeStory::class.java.simpleName)
        object BrandSwitch : Event("brandSwitchComposeStory", ComposeStory::class.java.simpleName)
        /**
         * CustomQ, like SmartQ below, keeps its capitalisation in the literal customQComposeStory;
         * only the first letter of the action name is lowered.
         */
        object CustomQ : Event("customQComposeStory", ComposeStory::class.java.simpleName)
        object SaveDraftOnClose : Event("saveDraftOnCloseComposeStory", ComposeStory::class.java.simpleName)
        object SmartQ : Event("smartQComposeStory", ComposeStory::class.java.simpleName)
        object AddCaption : Event("addCaptionComposeStory", ComposeStory::class.java.simpleName)
        object CreateTextWithBackground : Event("createTextWithBackgroundComposeStory", ComposeStory::class.java.simpleName)
        object AddApproverFromCompose : Event("addApproverFromComposeComposeStory", ComposeStory::class.java.simpleName)
    }

    /**
     * TapOnButtonForMoreOptions and TapOnCellForMoreOptions recur in FailedPostGeneral,
     * ScheduledPostGeneral and DraftPostGeneral. Only the suffix, here ApprovalPostsGeneral, and
     * the matching groupName distinguish them.
     */
    object ApprovalPostsGeneral {
        object TapOnButtonForMoreOptions : Event("tapOnButtonForMoreOptionsApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object TapOnCellForMoreOptions : Event("tapOnCellForMoreOptionsApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object GotoNextPost : Event("gotoNextPostApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object OpenPushNotification : Event("openPushNotificationApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object AccessFromReminder : Event("accessFromReminderApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object AccessFromTeamNotification : Event("accessFromTeamNotificationApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
        object AccessApprovalsTab : Event("accessApprovalsTabApprovalPostsGeneral", ApprovalPostsGeneral::class.java.simpleName)
    }

    /**
     * A two-event group whose groupName resolves to FailedPostGeneral; its names follow the
     * action-plus-suffix pattern, for example tapOnCellForMoreOptionsFailedPostGeneral.
     */
    object FailedPostGeneral {
        object TapOnButtonForMoreOptions : Event("tapOnButtonForMoreOptionsFailedPostGeneral", FailedPostGeneral::class.java.simpleName)
        object TapOnCellForMoreOptions : Event("tapOnCellForMoreOptionsFailedPostGeneral", FailedPostGeneral::class.java.simpleName)
    }

    /**
     * Shares OpenIG, OpenFromPush, OpenFromPublishingNotification and ViewHelpDoc with
     * ManualPublishPost, with literals ending in ManualPublishStory or ManualPublishPost
     * respectively. ProceedAfterPublishNow here has no same-named entry there, where the close
     * match is ProceedAfterPostNow.
     */
    object ManualPublishStory {
        object OpenIG : Event("openIGManualPublishStory", ManualPublishStory::class.java.simpleName)
        object ProceedAfterPublishNow : Event("proceedAfterPublishNowManualPublishStory", ManualPublishStory::class.java.simpleName)
        object OpenFromPush : Event("openFromPushManualPublishStory", ManualPublishStory::class.java.simpleName)
        object OpenFromPublishingNotification : Event("openFromPublishingNotificationManualPublishStory", ManualPublishStory::class.java.simpleName)
        object ViewHelpDoc : Event("viewHelpDocManualPublishStory", ManualPublishStory::class.java.simpleName)
    }

    /**
     * Unlike most groups, these two event names have no group suffix: ExportAsPDF sends
     * exportAsPDF rather than exportAsPDFInsightsActions, yet groupName is still InsightsActions
     * from the simple name. A string lookup that expects the suffix would miss both entries.
     */
    object InsightsActions {
        object ExportAsPDF : Event("exportAsPDF", InsightsActions::class.java.simpleName)
        object ExportAsPNG : Event("exportAsPNG", InsightsActions::class.java.simpleName)
    }

    /**
     * Matches FailedStoriesMore action for action (Delete, EditAsNewPost, RetryNow, MoveToDraft,
     * EditPost), with FailedPostMore as the suffix and as groupName.
     */
    object FailedPostMore {
        object Delete : Event("deleteFailedPostMore", FailedPostMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostFailedPostMore", FailedPostMore::class.java.simpleName)
        object RetryNow : Event("retryNowFailedPostMore", FailedPostMore::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftFailedPostMore", FailedPostMore::class.java.simpleName)
        object EditPost : Event("editPostFailedPostMore", FailedPostMore::class.java.simpleName)
    }

    /**
     * The suffix is appended even when the action already contains the group word, so LightTheme
     * yields lightThemeTheme and DarkTheme yields darkThemeTheme, both with groupName Theme.
     */
    object Theme {
        object SystemDefault : Event("systemDefaultTheme", Theme::class.java.simpleName)
        object LightTheme : Event("lightThemeTheme", Theme::class.java.simpleName)
        object DarkTheme : Event("darkThemeTheme", Theme::class.java.simpleName)
    }

    /**
     * Its four actions (Delete, Insights, SharePostVia, EditAsNewPost) are a subset of
     * PublishedPostMore's seven, and each literal ends in its own group's name.
     */
    object PublishedStoriesMore {
        object Delete : Event("deletePublishedStoriesMore", PublishedStoriesMore::class.java.simpleName)
        object Insights : Event("insightsPublishedStoriesMore", PublishedStoriesMore::class.java.simpleName)
        object SharePostVia : Event("sharePostViaPublishedStoriesMore", PublishedStoriesMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostPublishedStoriesMore", PublishedStoriesMore::class.java.simpleName)
    }

    /**
     * Has the same four actions as DraftStoriesMore. SyncOfflineDraft gives
     * syncOfflineDraftDraftPostMore, where Draft repeats because the action ends with the word the
     * suffix starts with.
     */
    object DraftPostMore {
        object Delete : Event("deleteDraftPostMore", DraftPostMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostDraftPostMore", DraftPostMore::class.java.simpleName)
        object SyncOfflineDraft : Event("syncOfflineDraftDraftPostMore", DraftPostMore::class.java.simpleName)
        object EditPost : Event("editPostDraftPostMore", DraftPostMore::class.java.simpleName)
    }

    /**
     * Most entries follow the action-plus-ComposeWindowActions pattern. The last two are
     * exceptions, and names with leading capitals show how the first-letter rule behaves.
     */
    object ComposeWindowActions {
        object FirstComment : Event("firstCommentComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object EditVideo : Event("editVideoComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object PublishNow : Event("publishNowComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object ExitWithoutSave : Event("exitWithoutSaveComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object AddChannels : Event("addChannelsComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object SendForApproval : Event("sendForApprovalComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object EditImage : Event("editImageComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object CustomSchedule : Event("customScheduleComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object BrandSwitch : Event("brandSwitchComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object Draft : Event("draftComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object CustomQ : Event("customQComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        /**
         * Only the first character of the action name is lowered, so IGfeed becomes
         * iGfeedComposeWindowActions and GMBbutton below becomes gMBbuttonComposeWindowActions.
         * New entries match the existing strings only if they lower just that one letter.
         */
        object IGfeed : Event("iGfeedComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object RepeatPost : Event("repeatPostComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object Gallery : Event("galleryComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object IGreel : Event("iGreelComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object MentionTag : Event("mentionTagComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object SmartQ : Event("smartQComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object Camera : Event("cameraComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object GMBbutton : Event("gMBbuttonComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        object AddApproverFromCompose : Event("addApproverFromComposeComposeWindowActions", ComposeWindowActions::class.java.simpleName)
        /**
         * AddImageTag and AddCollaborator do not follow this group's suffix pattern: their event
         * names are addImageTag and addCollaborator alone, while groupName is still
         * ComposeWindowActions.
         */
        object AddImageTag: Event("addImageTag", ComposeWindowActions::class.java.simpleName)
        object AddCollaborator: Event("addCollaborator", ComposeWindowActions::class.java.simpleName)
    }

    /**
     * Literals append AppPreferences and keep inner capitals as written, for example
     * videoPIPModeAppPreferences. Compare General.PIPModeEntered, where the leading P is lowered
     * to give pIPModeEnteredGeneral.
     */
    object AppPreferences {
        object TextCopy : Event("textCopyAppPreferences", AppPreferences::class.java.simpleName)
        object VideoPIPMode : Event("videoPIPModeAppPreferences", AppPreferences::class.java.simpleName)
        object VideoAutoPlay : Event("videoAutoPlayAppPreferences", AppPreferences::class.java.simpleName)
    }

    /**
     * SaveEdit here and in ImageEditorActions give saveEditVideoEditorActions and
     * saveEditImageEditorActions, so the suffix alone separates the two saves.
     */
    object VideoEditorActions {
        object InternalThumbnail : Event("internalThumbnailVideoEditorActions", VideoEditorActions::class.java.simpleName)
        object Trim : Event("trimVideoEditorActions", VideoEditorActions::class.java.simpleName)
        object ExternalThumbnail : Event("externalThumbnailVideoEditorActions", VideoEditorActions::class.java.simpleName)
        object VideoCompressionApplied : Event("videoCompressionAppliedVideoEditorActions", VideoEditorActions::class.java.simpleName)
        object SaveEdit : Event("saveEditVideoEditorActions", VideoEditorActions::class.java.simpleName)
    }

    /**
     * The Compose suffix is a prefix of the ComposeStory suffix: publishNowCompose is a prefix of
     * publishNowComposeStory, and saveDraftCompose is a prefix of saveDraftComposeStory. Telling
     * these events apart by string therefore needs an exact comparison, not a prefix test.
     */
    object Compose {
        object AddLocationIG : Event("addLocationIGCompose", Compose::class.java.simpleName)
        object AddLocationFb : Event("addLocationFbCompose", Compose::class.java.simpleName)
        object CustomThumbnail : Event("customThumbnailCompose", Compose::class.java.simpleName)
        object SendForApproval : Event("sendForApprovalCompose", Compose::class.java.simpleName)
        object TwitterDM : Event("twitterDMCompose", Compose::class.java.simpleName)
        object CustomSchedule : Event("customScheduleCompose", Compose::class.java.simpleName)
        object BrandSwitch : Event("brandSwitchCompose", Compose::class.java.simpleName)
        object CustomQ : Event("customQCompose", Compose::class.java.simpleName)
        object SaveDraftOnClose : Event("saveDraftOnCloseCompose", Compose::class.java.simpleName)
        /**
         * The leading capital F alone is lowered, so FBReelPost yields fBReelPostCompose.
         */
        object FBReelPost : Event("fBReelPostCompose", Compose::class.java.simpleName)
        object SmartQ : Event("smartQCompose", Compose::class.java.simpleName)
        object ReelsShareToFeedOpted : Event("reelsShareToFeedOptedCompose", Compose::class.java.simpleName)
        object HasAltText : Event("hasAltTextCompose", Compose::class.java.simpleName)
        object AddApproverFromCompose : Event("addApproverFromComposeCompose", Compose::class.java.simpleName)
        object ImageRearrangeActionEnd : Event("imageRearrangeActionEndCompose", Compose::class.java.simpleName)
        object PublishNow : Event("publishNowCompose", Compose::class.java.simpleName)
        object ImageEditFromCompose : Event("imageEditFromComposeCompose", Compose::class.java.simpleName)
        object SaveDraft : Event("saveDraftCompose", Compose::class.java.simpleName)
        object ImageEditFromDetail : Event("imageEditFromDetailCompose", Compose::class.java.simpleName)
        object PinterestCreateBoard : Event("pinterestCreateBoardCompose", Compose::class.java.simpleName)
        object VideoEditFromCompose : Event("videoEditFromComposeCompose", Compose::class.java.simpleName)
        /**
         * AddLocation, AddLocationX, AddLocationIG and AddLocationFb are four separate events with
         * four separate literals, all beginning with addLocation and ending with Compose.
         */
        object AddLocation : Event("addLocationCompose", Compose::class.java.simpleName)
        object AddLocationX : Event("addLocationXCompose", Compose::class.java.simpleName)
        object NetworkPin : Event("networkPinCompose", Compose::class.java.simpleName)
        object InstaReelPost : Event("instaReelPostCompose", Compose::class.java.simpleName)
    }

    /**
     * CreateStory gives createStoryComposeOptions, which differs from StoryComposeActions.Create
     * and its literal createStoryComposeActions.
     */
    object ComposeOptions {
        object CreatePost : Event("createPostComposeOptions", ComposeOptions::class.java.simpleName)
        object CreateStory : Event("createStoryComposeOptions", ComposeOptions::class.java.simpleName)
    }

    /**
     * Nothing in the code links this group to ApprovalPostsMore. The matching action set is kept
     * only by the objects and literals written here, each ending in ApprovalStoriesMore.
     */
    object ApprovalStoriesMore {
        object PostNow : Event("postNowApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
        object Delete : Event("deleteApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
        object EditApprovedPost : Event("editApprovedPostApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
        object EditPostSentForApproval : Event("editPostSentForApprovalApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftApprovalStoriesMore", ApprovalStoriesMore::class.java.simpleName)
    }
    /**
     * Capitalisation inside action names is copied as written: MoveToYettoReview becomes
     * moveToYettoReviewApprovalPostsActions, and ApproveandAddtoQueue becomes
     * approveandAddtoQueueApprovalPostsActions.
     */
    object ApprovalPostsActions {
        object MoveToUnderreview : Event("moveToUnderreviewApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object Reject : Event("rejectApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object MoveToYettoReview : Event("moveToYettoReviewApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object ApproveandAddtoQueue : Event("approveandAddtoQueueApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object AddComment : Event("addCommentApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object ApproveandPublishNow : Event("approveandPublishNowApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
        object Approve : Event("approveApprovalPostsActions", ApprovalPostsActions::class.java.simpleName)
    }
    /**
     * This is the one group that does not take its group name from the class. groupName is the
     * snake_case literal below, and the event names are snake_case with no group suffix. The
     * nested events pass this object's groupName to the Event constructor, so first use of any of
     * them initialises AnniversarySurveyPopup before the value is read.
     */
    object AnniversarySurveyPopup {
        val groupName = "anniversary_survey_popup"
        /**
         * Event names do not mirror the object names here: StartSurvey sends start_survey,
         * MinimizeSurvey sends minimize_survey_popup and ReOpenSurvey sends reopen_survey_popup.
         */
        object StartSurvey : Event("start_survey",groupName)
        object MinimizeSurvey : Event("minimize_survey_popup",groupName)
        object ReOpenSurvey : Event("reopen_survey_popup",groupName)
    }
    /**
     * The action names already start with IGPublishing, so the literals join that with the full
     * group name, for example iGPublishingFromComposeInstagramManualPublishing.
     */
    object InstagramManualPublishing {
        object IGPublishingFromNotificationsScreen : Event("iGPublishingFromNotificationsScreenInstagramManualPublishing", InstagramManualPublishing::class.java.simpleName)
        object IGPublishingFromPushNotifications : Event("iGPublishingFromPushNotificationsInstagramManualPublishing", InstagramManualPublishing::class.java.simpleName)
        object IGPublishingFromCompose : Event("iGPublishingFromComposeInstagramManualPublishing", InstagramManualPublishing::class.java.simpleName)
        object IGPublishingOpenInstagramDidTap : Event("iGPublishingOpenInstagramDidTapInstagramManualPublishing", InstagramManualPublishing::class.java.simpleName)
        object IGPublishingFromShareExtension : Event("iGPublishingFromShareExtensionInstagramManualPublishing", InstagramManualPublishing::class.java.simpleName)
    }
    /**
     * Underscores in object names carry into the literals unchanged, so Purchase_ActivationSuccess
     * gives purchase_ActivationSuccessInAppPurchase. Purchase, PurchaseSuccess and PurchaseFailure
     * are three distinct events with distinct strings.
     */
    object InAppPurchase {
        object Purchase : Event("purchaseInAppPurchase", InAppPurchase::class.java.simpleName)
        object RestorePurchaseFailure : Event("restorePurchaseFailureInAppPurchase", InAppPurchase::class.java.simpleName)
        object RestorePurchaseSuccess : Event("restorePurchaseSuccessInAppPurchase", InAppPurchase::class.java.simpleName)
        object PaymentCancelled : Event("paymentCancelledInAppPurchase", InAppPurchase::class.java.simpleName)
        object Open_AppStoreManageSubscriptionsUrl : Event("open_AppStoreManageSubscriptionsUrlInAppPurchase", InAppPurchase::class.java.simpleName)
        object PurchaseFailure : Event("purchaseFailureInAppPurchase", InAppPurchase::class.java.simpleName)
        object Open_ZohoStoreSubscriptionUrl : Event("open_ZohoStoreSubscriptionUrlInAppPurchase", InAppPurchase::class.java.simpleName)
        object PurchaseSuccess : Event("purchaseSuccessInAppPurchase", InAppPurchase::class.java.simpleName)
        object RestorePurchase : Event("restorePurchaseInAppPurchase", InAppPurchase::class.java.simpleName)
        object Purchase_ActivationSuccess : Event("purchase_ActivationSuccessInAppPurchase", InAppPurchase::class.java.simpleName)
        object Purchase_ActivationFailure : Event("purchase_ActivationFailureInAppPurchase", InAppPurchase::class.java.simpleName)
    }
    /**
     * A single-event group. IGStoryFromNotificationScreen is separate from
     * InstagramStoryPublishing.IGStoryPublishingFromNotificationsScreen, and the two literals
     * differ.
     */
    object StoryPublishing {
        object IGStoryFromNotificationScreen : Event("iGStoryFromNotificationScreenStoryPublishing", StoryPublishing::class.java.simpleName)
    }
    /**
     * TiktokManual yields tiktokManualManualPublishPost: Manual appears twice because the action
     * ends with the word that starts the suffix.
     */
    object ManualPublishPost {
        object OpenIG : Event("openIGManualPublishPost", ManualPublishPost::class.java.simpleName)
        object IGManual : Event("iGManualManualPublishPost", ManualPublishPost::class.java.simpleName)
        object OpenFromPush : Event("openFromPushManualPublishPost", ManualPublishPost::class.java.simpleName)
        object TiktokManual : Event("tiktokManualManualPublishPost", ManualPublishPost::class.java.simpleName)
        object OpenFromPublishingNotification : Event("openFromPublishingNotificationManualPublishPost", ManualPublishPost::class.java.simpleName)
        object ProceedAfterPostNow : Event("proceedAfterPostNowManualPublishPost", ManualPublishPost::class.java.simpleName)
        object OpenTiktok : Event("openTiktokManualPublishPost", ManualPublishPost::class.java.simpleName)
        object ViewHelpDoc : Event("viewHelpDocManualPublishPost", ManualPublishPost::class.java.simpleName)
    }
    /**
     * Its five actions also appear in ScheduledPostGeneral, which adds the two tap events; each
     * copy has its own suffix.
     */
    object ScheduledStoriesMore {
        object PostNow : Event("postNowScheduledStoriesMore", ScheduledStoriesMore::class.java.simpleName)
        object Delete : Event("deleteScheduledStoriesMore", ScheduledStoriesMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostScheduledStoriesMore", ScheduledStoriesMore::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftScheduledStoriesMore", ScheduledStoriesMore::class.java.simpleName)
        object EditPost : Event("editPostScheduledStoriesMore", ScheduledStoriesMore::class.java.simpleName)
    }
    /**
     * The word Group in AddHashtagGroup and CreateHashtagGroup belongs to the action names and is
     * unrelated to groupName, which here resolves to HashtagManager.
     */
    object HashtagManager {
        object AddHashtagGroup : Event("addHashtagGroupHashtagManager", HashtagManager::class.java.simpleName)
        object CreateHashtagGroup : Event("createHashtagGroupHashtagManager", HashtagManager::class.java.simpleName)
    }
    /**
     * Has the same five entry points as InstagramManualPublishing, with Story inserted into each
     * action name and InstagramStoryPublishing as the suffix.
     */
    object InstagramStoryPublishing {
        object IGStoryPublishingFromCompose : Event("iGStoryPublishingFromComposeInstagramStoryPublishing", InstagramStoryPublishing::class.java.simpleName)
        object IGStoryPublishingFromNotificationsScreen : Event("iGStoryPublishingFromNotificationsScreenInstagramStoryPublishing", InstagramStoryPublishing::class.java.simpleName)
        object IGStoryPublishingFromShareExtension : Event("iGStoryPublishingFromShareExtensionInstagramStoryPublishing", InstagramStoryPublishing::class.java.simpleName)
        object IGStoryPublishingFromPushNotifications : Event("iGStoryPublishingFromPushNotificationsInstagramStoryPublishing", InstagramStoryPublishing::class.java.simpleName)
        object IGStoryPublishingOpenInstagramDidTap : Event("iGStoryPublishingOpenInstagramDidTapInstagramStoryPublishing", InstagramStoryPublishing::class.java.simpleName)
    }
    /**
     * The literals here all end in StoryComposeActions. That suffix keeps them apart from
     * same-named entries such as CustomQ, SmartQ and CustomSchedule in the other compose groups.
     */
    object StoryComposeActions {
        object PublishNow : Event("publishNowStoryComposeActions", StoryComposeActions::class.java.simpleName)
        /**
         * The first-letter rule turns BGchange into bGchangeStoryComposeActions.
         */
        object BGchange : Event("bGchangeStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Repeat : Event("repeatStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddText : Event("addTextStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Undo : Event("undoStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddImage : Event("addImageStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object CustomSchedule : Event("customScheduleStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddAnotherStory : Event("addAnotherStoryStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Draft : Event("draftStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object CustomQ : Event("customQStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Create : Event("createStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Gallery : Event("galleryStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddSticker : Event("addStickerStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Redo : Event("redoStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object SmartQ : Event("smartQStoryComposeActions", StoryComposeActions::class.java.simpleName)
        /**
         * This object is declared in lower case, unlike its neighbours, so code refers to it as
         * StoryComposeActions.sendForApproval. Its literal sendForApprovalStoryComposeActions
         * still follows the pattern.
         */
        object sendForApproval : Event("sendForApprovalStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Save : Event("saveStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object Camera : Event("cameraStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddCaption : Event("addCaptionStoryComposeActions", StoryComposeActions::class.java.simpleName)
        object AddApproverFromCompose : Event("addApproverFromComposeStoryComposeActions", StoryComposeActions::class.java.simpleName)
    }

    /**
     * ViewLikesList and ViewLikesFromDetail are separate events whose literals differ before the
     * shared PublishedPostGeneral suffix. InsightsFromDetail is likewise distinct from the
     * Insights entries in the More groups.
     */
    object PublishedPostGeneral {
        object ViewRetweetersList : Event("viewRetweetersListPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object InsightsFromDetail : Event("insightsFromDetailPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object PostTwitterReply : Event("postTwitterReplyPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object PostComment : Event("postCommentPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object ViewLikesList : Event("viewLikesListPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object PostInlineReplyComment : Event("postInlineReplyCommentPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
        object ViewLikesFromDetail : Event("viewLikesFromDetailPublishedPostGeneral", PublishedPostGeneral::class.java.simpleName)
    }

    /**
     * Has the same five entry points as the two Instagram publishing groups. The action names
     * spell TikTok while the group spells Tiktok, and both spellings are copied as written, for
     * example tikTokPublishingFromComposeTiktokManualPublishing.
     */
    object TiktokManualPublishing {
        object TikTokPublishingFromShareExtension : Event("tikTokPublishingFromShareExtensionTiktokManualPublishing", TiktokManualPublishing::class.java.simpleName)
        object TikTokPublishingFromNotificationsScreen : Event("tikTokPublishingFromNotificationsScreenTiktokManualPublishing", TiktokManualPublishing::class.java.simpleName)
        object TikTokPublishingFromCompose : Event("tikTokPublishingFromComposeTiktokManualPublishing", TiktokManualPublishing::class.java.simpleName)
        object TikTokPublishingFromPushNotifications : Event("tikTokPublishingFromPushNotificationsTiktokManualPublishing", TiktokManualPublishing::class.java.simpleName)
        object TikTokPublishingOpenTikTokDidTap : Event("tikTokPublishingOpenTikTokDidTapTiktokManualPublishing", TiktokManualPublishing::class.java.simpleName)
    }

    /**
     * Mixes Event objects, all with groupName General, with one plain property.
     */
    object General {

        /**
         * Unlike every other entry, this is a mutable String rather than an Event, so it has no
         * groupName and cannot be passed where an Event is expected. It lives on a singleton, so
         * any assignment changes it for every later reader in the process. Its initial value still
         * follows the action-plus-General pattern.
         */
        var MigratedNotificationRegistrationFailure_v5_10 : String = "migratedNotificationRegistrationFailure_v5_10General"

        object CameraClicked : Event("cameraClickedGeneral", General::class.java.simpleName)
        object UnknownSilentNotificationRefreshKey : Event("unknownSilentNotificationRefreshKeyGeneral", General::class.java.simpleName)
        /**
         * Distinct from PublishedPostMore.CopyPostContent: this sends copyPostContentGeneral, that
         * one copyPostContentPublishedPostMore.
         */
        object CopyPostContent : Event("copyPostContentGeneral", General::class.java.simpleName)
        /**
         * Leading acronyms lose only their first capital, so URLRollingThrottleLimit gives
         * uRLRollingThrottleLimitGeneral and WMSTrigger below gives wMSTriggerGeneral.
         */
        object URLRollingThrottleLimit : Event("uRLRollingThrottleLimitGeneral", General::class.java.simpleName)
        object WMSTrigger : Event("wMSTriggerGeneral", General::class.java.simpleName)
        object PIPModeEntered : Event("pIPModeEnteredGeneral", General::class.java.simpleName)
        object ClearedACSTokenForLogoutFailure : Event("clearedACSTokenForLogoutFailureGeneral", General::class.java.simpleName)
        object UsingDefaultDeviceTimeZone : Event("usingDefaultDeviceTimeZoneGeneral", General::class.java.simpleName)
        object BrandIconTapBrandSwitch : Event("brandIconTapBrandSwitchGeneral", General::class.java.simpleName)
        object GalleryImageLongPressPreview : Event("galleryImageLongPressPreviewGeneral", General::class.java.simpleName)
    }

    object PublishedPostMore {
        object Delete : Event("deletePublishedPostMore", PublishedPostMore::class.java.simpleName)
        /**
         * URL is not at the start here, so it stays upper case: copyPostURLPublishedPostMore.
         */
        object CopyPostURL : Event("copyPostURLPublishedPostMore", PublishedPostMore::class.java.simpleName)
        object CopyPostContent : Event("copyPostContentPublishedPostMore", PublishedPostMore::class.java.simpleName)
        object Insights : Event("insightsPublishedPostMore", PublishedPostMore::class.java.simpleName)
        object SharePostVia : Event("sharePostViaPublishedPostMore", PublishedPostMore::class.java.simpleName)
        object OpenInApp : Event("openInAppPublishedPostMore", PublishedPostMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostPublishedPostMore", PublishedPostMore::class.java.simpleName)
    }

    /**
     * Counterpart of DraftPostMore, with the same four actions and DraftStoriesMore as the suffix;
     * SyncOfflineDraft gives syncOfflineDraftDraftStoriesMore.
     */
    object DraftStoriesMore {
        object Delete : Event("deleteDraftStoriesMore", DraftStoriesMore::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostDraftStoriesMore", DraftStoriesMore::class.java.simpleName)
        object SyncOfflineDraft : Event("syncOfflineDraftDraftStoriesMore", DraftStoriesMore::class.java.simpleName)
        object EditPost : Event("editPostDraftStoriesMore", DraftStoriesMore::class.java.simpleName)
    }

    /**
     * Holds the per-post actions next to the two tap events. The failed, draft and approval post
     * groups instead split tap events into a General group and actions into a More group.
     */
    object ScheduledPostGeneral{
        object Delete : Event("deleteScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
        object PostNow : Event("postNowScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
        object TapOnButtonForMoreOptions : Event("tapOnButtonForMoreOptionsScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
        object TapOnCellForMoreOptions : Event("tapOnCellForMoreOptionsScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
        object EditAsNewPost : Event("editAsNewPostScheduledPostGeneral", ScheduledPostGeneral ::class.java.simpleName)
        object MoveToDraft : Event("moveToDraftScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
        object EditPost : Event("editPostScheduledPostGeneral", ScheduledPostGeneral::class.java.simpleName)
    }

    /**
     * Contains only the two tap events, with literals ending in DraftPostGeneral; the post actions
     * live in DraftPostMore.
     */
    object DraftPostGeneral{
        object TapOnButtonForMoreOptions : Event("tapOnButtonForMoreOptionsDraftPostGeneral", DraftPostGeneral::class.java.simpleName)
        object TapOnCellForMoreOptions : Event("tapOnCellForMoreOptionsDraftPostGeneral",DraftPostGeneral::class.java.simpleName)
    }

    /**
     * Four events, each with suffix Privacy. None carries the chosen setting, since Event holds
     * only the name and group strings.
     */
    object Privacy {
        object CrashReports : Event("crashReportsPrivacy", Privacy::class.java.simpleName)
        object SendAnonymously : Event("sendAnonymouslyPrivacy", Privacy::class.java.simpleName)
        object SendUserIdentityInformation : Event("sendUserIdentityInformationPrivacy", Privacy::class.java.simpleName)
        object SendDiagnosticInformation : Event("sendDiagnosticInformationPrivacy", Privacy::class.java.simpleName)
    }

    /**
     * Inside ZAEvents the simple name Error resolves to this nested object rather than
     * kotlin.Error, so code in this scope that means the standard throwable type must qualify it.
     * ErrorLog sends errorLogError with groupName Error.
     */
    object Error {
        object ErrorLog : Event("errorLogError", Error::class.java.simpleName)
    }

}
