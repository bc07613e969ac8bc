/*
 * Handles a format choice from the export sheet for the post shown on InsightsActivity. It logs an
 * analytics event for the chosen format, puts the activity into its export-loading state, then
 * asks the presenter to export that post's insights. The post's type picks which network-specific
 * post object supplies the id and which NetworkObject value is sent. Each request routes its reply
 * back through exportSuccess or exportFailure. The activity's post and presenter are read at click
 * time, so they must be set before a choice is reported.
 */
package com.zoho.zohosocial.insights.view

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.zohosocial.common.utils.data.zanalytics.ZAnalyticsUtil
import com.zoho.zohosocial.compose.data.NetworkObject
import com.zoho.zohosocial.insights.presenter.InsightsPresenter
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

/**
 * Keeps no state of its own; the post and the presenter it uses are read from the activity.
 */
class InsightsExportCallback(private val activity: InsightsActivity) :
    ExportAsOptionFragment.CallBack {
    /**
     * format is passed to the presenter unchanged; only the value pdf is told apart here, and only
     * for analytics.
     */
    override fun onClicked(format: String) {
        // The format is the key and the post type the value: choosing png gives a one-entry map
        // from png to the type's text, and with no post that text is null.
        val map = hashMapOf<String, Any>(format to activity.post?.type.toString())
        // Any format other than pdf is logged as a PNG export.
        if (format == "pdf") {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.InsightsActions.ExportAsPDF,
                    map
            )
        } else {
            ZAnalyticsUtil.addEventNew(
                    ZAEvents.InsightsActions.ExportAsPNG,
                    map
            )
        }
        // Loading is shown before the null check below, so with no post the method returns with it
        // shown and calls neither exportSuccess nor exportFailure.
        activity.showExportLoading()

        if (activity.post != null){
                // Each branch reads the id through safe calls, so if the post object for that type
                // is null the id sent is null.
                when (activity.post?.type) {
                    // Facebook passes 3 as the second argument where most networks pass 0. The
                    // cast throws ClassCastException if the presenter is another type. The first
                    // lambda hands the returned link to exportSuccess and the second hands both
                    // error values to exportFailure, the same wiring used in every branch below.
                    ViewModel.FACEBOOK -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.facebookPost?.id,
                            3,
                            null,
                            format,
                            NetworkObject.FACEBOOK_PAGE, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }
                    ViewModel.TWITTER -> {
                        // This when has no else: twitterPost wins when both are set, and if
                        // neither is set no request is made and the loading state is left as it
                        // is.
                        when {
                            activity.post?.data?.twitterPost != null -> {
                                (activity.presenter as InsightsPresenter).exportInsightData(
                                    activity.post?.data?.twitterPost?.id,
                                    0,
                                    null,
                                    format,
                                    NetworkObject.TWITTER_USER, { link ->
                                        activity.exportSuccess(link)
                                    }, { httpException, loggerException ->
                                        activity.exportFailure(httpException, loggerException)
                                    })
                            }
                            // Quote posts use the same network value and second argument as plain
                            // Twitter posts; only the id source differs.
                            activity.post?.data?.twitterQuotePost != null -> {
                                (activity.presenter as InsightsPresenter).exportInsightData(
                                    activity.post?.data?.twitterQuotePost?.id,
                                    0,
                                    null,
                                    format,
                                    NetworkObject.TWITTER_USER, { link ->
                                        activity.exportSuccess(link)
                                    }, { httpException, loggerException ->
                                        activity.exportFailure(httpException, loggerException)
                                    })
                            }
                        }
                    }
                    // LinkedIn is the only branch that sends a non-null third argument, the post's
                    // updateKey, and it takes its id from post_id; the presenter is used here
                    // without the cast the other branches apply.
                    ViewModel.LINKEDIN -> {
                        (activity.presenter).exportInsightData(
                            activity.post?.data?.linkedinPost?.post_id,
                            0,
                            activity.post?.data?.linkedinPost?.updateKey,
                            format,
                            NetworkObject.LINKEDIN_PAGE, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }
                    // Feed posts and stories both read instagramPost and send INSTAGRAM_USER; they
                    // differ only in the second argument, 0 here.
                    ViewModel.INSTAGRAM -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.instagramPost?.id,
                            0,
                            null,
                            format,
                            NetworkObject.INSTAGRAM_USER, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }
                    // Same id source and network as the feed branch, with 1 as the second
                    // argument.
                    ViewModel.INSTAGRAM_STORY -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.instagramPost?.id,
                            1,
                            null,
                            format,
                            NetworkObject.INSTAGRAM_USER, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }
                    // TikTok, Pinterest, Mastodon and Threads follow the common pattern: that
                    // network's post id, 0, and no third argument.
                    ViewModel.TIKTOK -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.tikTokPost?.id,
                            0,
                            null,
                            format,
                            NetworkObject.TIKTOK, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }
                    ViewModel.PINTEREST -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.pinterestPost?.id,
                            0,
                            null,
                            format,
                            NetworkObject.PINTEREST_USER, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }

                    ViewModel.MASTODON -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.mastodonPost?.id,
                            0,
                            null,
                            format,
                            NetworkObject.MASTODON, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }

                    ViewModel.THREADS -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.threadsPost?.id,
                            0,
                            null,
                            format,
                            NetworkObject.THREADS, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            })
                    }

                    // Like LinkedIn, Bluesky takes its id from post_id rather than id.
                    ViewModel.BLUESKY -> {
                        (activity.presenter as InsightsPresenter).exportInsightData(
                            activity.post?.data?.blueskyPost?.post_id,
                            0,
                            null,
                            format,
                            NetworkObject.BLUESKY, { link ->
                                activity.exportSuccess(link)
                            }, { httpException, loggerException ->
                                activity.exportFailure(httpException, loggerException)
                            }
                        )
                    }

                    else -> {
                        // Any post type not matched above is reported through exportFailure with a
                        // fixed message and the DEFAULT_ERROR code, and no request is made.
                        activity.exportFailure("Network yet be configured", "DEFAULT_ERROR")
                    }
                }

        }

    }
}
