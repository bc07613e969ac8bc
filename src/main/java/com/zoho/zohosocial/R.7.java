package com.zoho.zohosocial;

public final class R {
    public static final class string {
        public static int msg_hashtag_already_available = 2131887260;
        public static int msg_no_board = 2131887261;
        public static int msg_no_hashtag_groups = 2131887262;
        public static int msg_no_location = 2131887263;
        public static int navigation_drawer_close = 2131887300;
        public static int navigation_drawer_open = 2131887301;
        public static int navigation_label_dark_mode = 2131887302;
        public static int network_all = 2131887303;
        public static int network_bluesky = 2131887304;
        public static int network_facebook = 2131887305;
        public static int network_facebook_group = 2131887306;
        public static int network_google_my_business = 2131887307;
        public static int network_instagram = 2131887308;
        public static int network_linkedin_page = 2131887309;
        public static int network_linkedin_profile = 2131887310;
        public static int network_mastodon = 2131887311;
        public static int network_pinterest = 2131887312;
        public static int network_threads = 2131887313;
        public static int network_tiktok = 2131887314;
        public static int network_twitter = 2131887315;
        public static int newBaseUrl = 2131887316;
        public static int notification_permission_description = 2131887317;
        public static int notification_permission_title = 2131887318;
        public static int notification_post_deleted = 2131887319;
        public static int notification_seems_to_be_turned_off = 2131887320;
        public static int offline = 2131887321;
        public static int online = 2131887323;
        public static int party_popper_text = 2131887324;
        public static int pinterest_options_alt_txt = 2131887330;
        public static int pinterest_options_source = 2131887331;
        public static int pinterest_options_title = 2131887332;
        public static int pinterest_posting_options = 2131887333;
        public static int post_as_reel_info = 2131887334;
        public static int post_inprogress_status = 2131887335;
        public static int post_status_dialog_title = 2131887336;
        public static int post_status_media_failed = 2131887337;
        public static int post_status_media_success = 2131887338;
        public static int posts_all_unpublished_posts = 2131887339;
        public static int posts_bulk_scheduled = 2131887340;
        public static int posts_custom_queued = 2131887341;
        public static int posts_custom_scheduled = 2131887342;
        public static int posts_failed_posts = 2131887343;
        public static int posts_offline_drafts = 2131887344;
        public static int posts_online_drafts = 2131887345;
        public static int posts_repeat_scheduled = 2131887346;
        public static int posts_scheduled_all = 2131887347;
        public static int posts_smart_queued = 2131887348;
        public static int posts_unattempter_posts = 2131887349;
        public static int posts_you = 2131887350;
        public static int privacy_consent_lable_customize_privacy_settings = 2131887351;
        public static int privacy_consent_lable_description = 2131887352;
        public static int privacy_consent_lable_manage_your_privacy = 2131887353;
        public static int privacy_consent_lable_skip = 2131887354;
        public static int proceed_to_publish_manually = 2131887358;
        public static int progres_message = 2131887359;
        public static int project_id = 2131887360;
        public static int publish_notification_tutorial_content = 2131887361;
        public static int publish_notification_tutorial_content_without_tiktok_stories = 2131887362;
        public static int publish_notification_tutorial_title = 2131887363;
        public static int publishing_progress = 2131887364;
        public static int reach_error_facebook_app_not_authorized = 2131887365;
        public static int reach_error_facebook_app_ratelimit = 2131887366;
        public static int reach_error_facebook_block_page = 2131887367;
        public static int reach_error_facebook_content_abusive = 2131887368;
        public static int reach_error_facebook_content_security_spam = 2131887369;
        public static int reach_error_facebook_content_spam = 2131887370;
        public static int reach_error_facebook_duplicate_content = 2131887371;
        public static int reach_error_facebook_error_occurred = 2131887372;
        public static int reach_error_facebook_extended_permissions = 2131887373;
        public static int reach_error_facebook_link_abusive = 2131887374;
        public static int reach_error_facebook_link_not_formatted = 2131887375;
        public static int reach_error_facebook_page_deleted = 2131887376;
        public static int reach_error_facebook_page_ratelimit = 2131887377;
        public static int reach_error_facebook_permission_photo = 2131887378;
        public static int reach_error_facebook_permission_post = 2131887379;
        public static int reach_error_facebook_picture_not_formatted = 2131887380;
        public static int reach_error_facebook_token_expired = 2131887381;
        public static int reach_error_facebook_unavailable = 2131887382;
        public static int reach_error_facebook_unexcepted = 2131887383;
        public static int reach_error_facebook_unexcepted_error_occurred = 2131887384;
        public static int reach_error_facebook_unknown = 2131887385;
        public static int reach_error_facebook_unknown_one = 2131887386;
        public static int reach_error_gmb_insufficient_permission = 2131887387;
        public static int reach_error_gmb_no_permission = 2131887388;
        public static int reach_error_gmb_summary_length_exists = 2131887389;
        public static int reach_error_gmb_summay_required = 2131887390;
        public static int reach_error_gmb_token_expired = 2131887391;
        public static int reach_error_instagram_app_not_authorized = 2131887392;
        public static int reach_error_instagram_block_post = 2131887393;
        public static int reach_error_instagram_image_custom_size = 2131887394;
        public static int reach_error_instagram_image_problem = 2131887395;
        public static int reach_error_instagram_permission_post = 2131887396;
        public static int reach_error_instagram_token_expired = 2131887397;
        public static int reach_error_instagram_unexcepted = 2131887398;
        public static int reach_error_linkedin_duplicate_content = 2131887399;
        public static int reach_error_linkedin_internal_server = 2131887400;
        public static int reach_error_linkedin_member_restrict = 2131887401;
        public static int reach_error_linkedin_ratelimit = 2131887402;
        public static int reach_error_linkedin_token_expired = 2131887403;
        public static int reach_error_mastodon_throttle = 2131887404;
        public static int reach_error_mastodon_token_expired = 2131887405;
        public static int reach_error_pinterest_no_board = 2131887406;
        public static int reach_error_pinterest_small_image = 2131887407;
        public static int reach_error_pinterest_token_expired = 2131887408;
        public static int reach_error_tiktok_token_expired = 2131887409;
        public static int reach_error_token_expired = 2131887410;
        public static int reach_error_twitter_account_spam = 2131887411;
        public static int reach_error_twitter_content_spam = 2131887412;
        public static int reach_error_twitter_duplicate_content = 2131887413;
        public static int reach_error_twitter_image_auto_size = 2131887414;
        public static int reach_error_twitter_image_custom_size = 2131887415;
        public static int reach_error_twitter_image_dimensions = 2131887416;
        public static int reach_error_twitter_image_private_url = 2131887417;
        public static int reach_error_twitter_image_problem = 2131887418;
        public static int reach_error_twitter_image_unsupported_bmp = 2131887419;
        public static int reach_error_twitter_internal = 2131887420;
        public static int reach_error_twitter_over_capacity = 2131887421;
        public static int reach_error_twitter_token_expired = 2131887422;
        public static int reach_error_twitter_user_daily_status = 2131887423;
        public static int reach_free_plan_reason = 2131887424;
        public static int reach_invalid_user_tag = 2131887425;
        public static int reach_unattempted_reason = 2131887426;
        public static int reauthorize_bluesky = 2131887427;
        public static int redir_url = 2131887428;
        public static int reel_post_failed_msg = 2131887429;
        public static int reel_post_processing_msg = 2131887430;
        public static int repeat_monthly = 2131887434;
        public static int repeat_specify_day = 2131887435;
        public static int repeat_until = 2131887436;
        public static int repeat_weekly = 2131887437;
        public static int report_user_warning_message = 2131887438;
        public static int resolve_notification = 2131887439;
        public static int rotate_left = 2131887440;
        public static int rotate_right = 2131887441;
        public static int s = 2131887442;
        public static int saturday = 2131887443;
        public static int save = 2131887444;
        public static int settings_general_preferences = 2131887446;
        public static int settings_general_preferences_description = 2131887447;
        public static int settings_notify_me_for = 2131887448;
        public static int setup = 2131887450;
        public static int short_seconds = 2131887451;
        public static int shortcut_add_monitor = 2131887452;
        public static int shortcut_create_new_post = 2131887453;
        public static int shortcut_pause = 2131887454;
        public static int shortcut_view_scheduled_posts = 2131887455;
        public static int snackbar_title = 2131887457;
        public static int splash_description = 2131887458;
        public static int sso_error_session_expired = 2131887467;
        public static int story_caption_hint_message = 2131887480;
        public static int story_caption_limit_error_message = 2131887481;
        public static int story_media_download_error = 2131887482;
        public static int story_tutorial_content = 2131887483;
        public static int story_tutorial_title = 2131887484;
        public static int sunday = 2131887485;
        public static int survey_main_content = 2131887486;
        public static int survey_popup_salutation = 2131887487;
        public static int t = 2131887488;
        public static int tag_search_action_add = 2131887489;
        public static int terms_of_service = 2131887490;
        public static int theme_dark_mode = 2131887491;
        public static int theme_label = 2131887492;
        public static int theme_light_mode = 2131887493;
        public static int theme_system_default = 2131887494;
        public static int threads_insights_title_engagement = 2131887495;
        public static int threads_insights_title_engagement_distribution = 2131887496;
        public static int threads_insights_title_engagement_rate = 2131887497;
        public static int threads_insights_title_likes = 2131887498;
        public static int threads_insights_title_quotes = 2131887499;
        public static int threads_insights_title_replies = 2131887500;
        public static int threads_insights_title_reposts = 2131887501;
        public static int threads_insights_title_views = 2131887502;
        public static int thumbnail_progress_alert = 2131887503;
        public static int thursday = 2131887504;
        public static int title_rearrange_media = 2131887505;
        public static int title_repeat = 2131887506;
        public static int title_tags = 2131887507;
        public static int title_trim_video = 2131887508;
        public static int toast_quoted_reply_action = 2131887509;
        public static int token_expiry_message = 2131887510;
        public static int trimming_video = 2131887511;
        public static int tuesday = 2131887512;
        public static int twitter_insights_title_impressions = 2131887513;
        public static int twitter_insights_title_quote_posts = 2131887514;
        public static int twitter_insights_title_reposts = 2131887515;
        public static int twitter_insights_title_url_link_clicks = 2131887516;
        public static int twitter_insights_title_user_profile_clicks = 2131887517;
        public static int undo_text = 2131887518;
        public static int unsupported_file_format_error = 2131887519;
        public static int uploadUrl = 2131887520;
        public static int user_mention_error_message = 2131887521;
        public static int user_mention_error_message_twitter = 2131887522;
        public static int user_mention_ig_info_message = 2131887523;
        public static int user_tag_hint = 2131887524;
        public static int video_download_not_supported = 2131887525;
        public static int w = 2131887526;
        public static int wednesday = 2131887527;
        public static int wmsKey = 2131887528;
        public static int wmsValue = 2131887529;
        public static int xservice = 2131887530;
        public static int zurl = 2131887531;
        public static int zurl_description = 2131887532;

        private string() {
        }
    }

    public static final class style {
        public static int AppBottomSheetDialogKeyboardTheme = 2131951625;
        public static int AppBottomSheetDialogTheme = 2131951626;
        public static int AppBottomSheetFromSide = 2131951627;
        public static int AppBottomSheetRoundedTheme = 2131951628;
        public static int AppModalStyle = 2131951629;
        public static int AppModalStyleRoundBackground = 2131951630;
        public static int AppSplashTheme = 2131951631;
        public static int AppTabTextAppearance = 2131951632;
        public static int AppTheme = 2131951633;
        public static int AppTheme_AppBarOverlay = 2131951634;
        public static int AppTheme_PopupOverlay = 2131951635;
        public static int AppTheme_WhiteAccent = 2131951636;
        public static int Apptics_Custom_PopupTheme = 2131951642;
        public static int Apptics_Custom_Theme = 2131951643;
        public static int BackgroundAppearance = 2131951644;
        public static int BottomSheetDialog = 2131951917;
        public static int CalenderViewDateCustomTextDefault = 2131951918;
        public static int CalenderViewWeekCustomTextDefault = 2131951919;
        public static int CustomShapeAppearanceBottomSheetDialog = 2131951923;
        public static int CustomShapeAppearanceBottomSheetDialogForRounded = 2131951924;
        public static int DialogAnimation = 2131951925;
        public static int DialogCorners = 2131951926;
        public static int FullScreenDialogStyle = 2131951960;
        public static int MaterialAlertDialog_rounded = 2131951981;
        public static int MoreDialog = 2131951982;
        public static int MyButtonShape = 2131951983;
        public static int MyCalendarViewDefault = 2131951984;
        public static int MyCustomTabFixedLayout = 2131951985;
        public static int ScrollingPagerIndicator = 2131952025;
        public static int TextViewAppearance = 2131952176;
        public static int TimePickerStyle = 2131952380;
        public static int TwitterConversationOptionPopup = 2131952382;
        public static int Widget_SocialView = 2131952729;
        public static int myActionButtonStyle = 2131952732;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CircularView = new int[] { 2130968812 };
        public static int CircularView_circleColor = 0;
        public static int CropImageView_cropAspectRatioX = 0;
        public static int CropImageView_cropAspectRatioY = 1;
        public static int CropImageView_cropAutoZoomEnabled = 2;
        public static int CropImageView_cropBackgroundColor = 3;
        public static int CropImageView_cropBorderCornerColor = 4;
        public static int CropImageView_cropBorderCornerLength = 5;
        public static int CropImageView_cropBorderCornerOffset = 6;
        public static int CropImageView_cropBorderCornerThickness = 7;
        public static int CropImageView_cropBorderLineColor = 8;
        public static int CropImageView_cropBorderLineThickness = 9;
        public static int CropImageView_cropFixAspectRatio = 10;
        public static int CropImageView_cropFlipHorizontally = 11;
        public static int CropImageView_cropFlipVertically = 12;
        public static int CropImageView_cropGuidelines = 13;
        public static int CropImageView_cropGuidelinesColor = 14;
        public static int CropImageView_cropGuidelinesThickness = 15;
        public static int CropImageView_cropInitialCropWindowPaddingRatio = 16;
        public static int CropImageView_cropMaxCropResultHeightPX = 17;
        public static int CropImageView_cropMaxCropResultWidthPX = 18;
        public static int CropImageView_cropMaxZoom = 19;
        public static int CropImageView_cropMinCropResultHeightPX = 20;
        public static int CropImageView_cropMinCropResultWidthPX = 21;
        public static int CropImageView_cropMinCropWindowHeight = 22;
        public static int CropImageView_cropMinCropWindowWidth = 23;
        public static int CropImageView_cropMultiTouchEnabled = 24;
        public static int CropImageView_cropSaveBitmapToInstanceState = 25;
        public static int CropImageView_cropScaleType = 26;
        public static int CropImageView_cropShape = 27;
        public static int CropImageView_cropShowCropOverlay = 28;
        public static int CropImageView_cropShowProgressBar = 29;
        public static int CropImageView_cropSnapRadius = 30;
        public static int CropImageView_cropTouchRadius = 31;
        public static int CustomCheckBox_checked = 0;
        public static int DateText_hasEvent = 0;
        public static int DateText_isCurrentMonth = 1;
        public static int DateText_isPast = 2;
        public static int DateText_isSelected = 3;
        public static int DateText_isToday = 4;
        public static int DatesGridLayout_month = 0;
        public static int DatesGridLayout_selectedWeekNo = 1;
        public static int DatesGridLayout_weekStartDay = 2;
        public static int DatesGridLayout_year = 3;
        public static int DotsIndicator_dot_animator = 0;
        public static int DotsIndicator_dot_animator_reverse = 1;
        public static int DotsIndicator_dot_drawable = 2;
        public static int DotsIndicator_dot_drawable_unselected = 3;
        public static int DotsIndicator_dot_gravity = 4;
        public static int DotsIndicator_dot_height = 5;
        public static int DotsIndicator_dot_margin = 6;
        public static int DotsIndicator_dot_orientation = 7;
        public static int DotsIndicator_dot_width = 8;
        public static int EventsCalendar_eventDotColor = 0;
        public static int EventsCalendar_isBoldTextOnSelectionEnabled = 1;
        public static int EventsCalendar_monthTitleColor = 2;
        public static int EventsCalendar_primaryTextColor = 3;
        public static int EventsCalendar_rangeSelectionColor = 4;
        public static int EventsCalendar_rangeSelectionEndColor = 5;
        public static int EventsCalendar_rangeSelectionStartColor = 6;
        public static int EventsCalendar_secondaryTextColor = 7;
        public static int EventsCalendar_selectedDateLabelGravity = 8;
        public static int EventsCalendar_selectedTextColor = 9;
        public static int EventsCalendar_selectionColor = 10;
        public static int EventsCalendar_todayBackgroundColor = 11;
        public static int EventsCalendar_todayTextColor = 12;
        public static int EventsCalendar_weekHeaderColor = 13;
        public static int FastScrollRecyclerView_fastScrollAutoHide = 0;
        public static int FastScrollRecyclerView_fastScrollAutoHideDelay = 1;
        public static int FastScrollRecyclerView_fastScrollPopupBackgroundSize = 2;
        public static int FastScrollRecyclerView_fastScrollPopupBgColor = 3;
        public static int FastScrollRecyclerView_fastScrollPopupPosition = 4;
        public static int FastScrollRecyclerView_fastScrollPopupTextColor = 5;
        public static int FastScrollRecyclerView_fastScrollPopupTextSize = 6;
        public static int FastScrollRecyclerView_fastScrollThumbColor = 7;
        public static int FastScrollRecyclerView_fastScrollThumbInactiveColor = 8;
        public static int FastScrollRecyclerView_fastScrollTrackColor = 9;
        public static int PieProgress_progressColor = 0;
        public static int PieProgress_strokeWidth = 1;
        public static int Pulsator4Droid_pulse_color = 0;
        public static int Pulsator4Droid_pulse_count = 1;
        public static int Pulsator4Droid_pulse_duration = 2;
        public static int Pulsator4Droid_pulse_interpolator = 3;
        public static int Pulsator4Droid_pulse_maxScale = 4;
        public static int Pulsator4Droid_pulse_repeat = 5;
        public static int Pulsator4Droid_pulse_startFromScratch = 6;
        public static int ScrollingPagerIndicator_spi_dotColor = 0;
        public static int ScrollingPagerIndicator_spi_dotSelectedColor = 1;
        public static int ScrollingPagerIndicator_spi_dotSelectedSize = 2;
        public static int ScrollingPagerIndicator_spi_dotSize = 3;
        public static int ScrollingPagerIndicator_spi_dotSpacing = 4;
        public static int ScrollingPagerIndicator_spi_looped = 5;
        public static int ScrollingPagerIndicator_spi_visibleDotCount = 6;
        public static int ScrollingPagerIndicator_spi_visibleDotThreshold = 7;
        public static int ShimmerLayout_shimmer_angle = 0;
        public static int ShimmerLayout_shimmer_animation_duration = 1;
        public static int ShimmerLayout_shimmer_auto_start = 2;
        public static int ShimmerLayout_shimmer_color = 3;
        public static int ShimmerLayout_shimmer_gradient_center_color_width = 4;
        public static int ShimmerLayout_shimmer_mask_width = 5;
        public static int ShimmerLayout_shimmer_reverse_animation = 6;
        public static int SocialViewStyle_socialViewStyle = 0;
        public static int SocialView_hashtagColor = 0;
        public static int SocialView_hyperlinkColor = 1;
        public static int SocialView_mentionColor = 2;
        public static int SocialView_socialFlags = 3;
        public static int[] CropImageView = new int[] { 2130968943, 2130968944, 2130968945, 2130968946, 2130968947,
                2130968948, 2130968949, 2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955,
                2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963,
                2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130968971,
                2130968972, 2130968973, 2130968974 };
        public static int[] CustomCheckBox = new int[] { 2130968782 };
        public static int[] DateText = new int[] { 2130969192, 2130969255, 2130969259, 2130969260, 2130969261 };
        public static int[] DatesGridLayout = new int[] { 2130969514, 2130969701, 2130970018, 2130970033 };
        public static int[] DotsIndicator = new int[] { 2130969027, 2130969028, 2130969029, 2130969030, 2130969031,
                2130969032, 2130969033, 2130969034, 2130969035 };
        public static int[] EventsCalendar = new int[] { 2130969081, 2130969254, 2130969515, 2130969624, 2130969644,
                2130969645, 2130969646, 2130969695, 2130969699, 2130969700, 2130969702, 2130969955, 2130969956,
                2130970017 };
        public static int[] FastScrollRecyclerView = new int[] { 2130969107, 2130969108, 2130969112, 2130969113,
                2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119 };
        public static int[] PieProgress = new int[] { 2130969627, 2130969789 };
        public static int[] Pulsator4Droid = new int[] { 2130969629, 2130969630, 2130969631, 2130969632, 2130969633,
                2130969634, 2130969635 };
        public static int[] ScrollingPagerIndicator = new int[] { 2130969752, 2130969753, 2130969754, 2130969755,
                2130969756, 2130969757, 2130969758, 2130969759 };
        public static int[] ShimmerLayout = new int[] { 2130969713, 2130969714, 2130969715, 2130969716, 2130969717,
                2130969718, 2130969719 };
        public static int[] SocialView = new int[] { 2130969193, 2130969219, 2130969490, 2130969749 };
        public static int[] SocialViewStyle = new int[] { 2130969750 };

        private styleable() {
        }
    }

    public static final class transition {
        public static int shared_element_transition = 2132082688;

        private transition() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132148225;

        private xml() {
        }
    }
}
