/*
 * Handles the actions from the story compose screen and the network lookups it needs. Each action
 * method reads the ComposeContent parcelable from the intent, stamps an ACTION_TYPE, and for some
 * actions also sets a schedule type, time or the acquired post's ids, then writes the content
 * back. When the activity is not a share extension, the intent is returned as the activity result
 * and the screen finishes; when it is a share extension, the intent goes to
 * PostPublishInteractorImpl instead. getBrands pages through the portal's brands, collecting them
 * in the shared brands list before rewriting the brand and session databases. Network results
 * arrive on OkHttp callbacks, so the success and failure lambdas run off the calling thread.
 */
package com.zoho.zohosocial.compose.main.interactor

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.main.presenter.ComposeStoryPresenterImpl
import com.zoho.zohosocial.compose.main.view.ComposeStoryActivity
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import okhttp3.Call
import okhttp3.Callback
import org.json.JSONObject
import java.io.IOException

/**
 * Every context lookup goes through the presenter's contract, and the action methods cast that
 * context to ComposeStoryActivity, so a different context type would throw ClassCastException.
 */
class ComposeStoryInteractorImpl(var presenter: ComposeStoryPresenterImpl) : ComposeStoryInteractor {

    lateinit var compose: ComposeContent

    val TAG = "ComposeInteractorImpl"
    var postResponseList = arrayListOf<PostResponse>()

    val client = ApiCalls().myClient
    /**
     * Collects brands across every page fetched by getBrands. Pages are appended until the last
     * page arrives, and then the list's contents are replaced in place by the sorted list.
     */
    var brands = arrayListOf<RBrand>()
    /**
     * Builds a fresh PostPublishInteractorImpl on each call, with the presenter as its second
     * argument, and passes the prepared intent to it unchanged.
     */
    override fun doPost(i: Intent) {
        PostPublishInteractorImpl(
            presenter.contract.getMyContext(),
            presenter
        ).doPost(i)
    }

    /**
     * Returns the content with RESULT_OK, while the draft, approval, schedule and custom queue
     * paths return IntentConstants.composeStoryScreen. The caller can therefore tell a publish
     * apart by result code as well as by ACTION_TYPE.
     */
    override fun publishPost(i: Intent) {
        // A missing extra falls back to an empty ComposeContent, so an ACTION_TYPE is still set
        // and returned.
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "publish"
        // The updated content is written back under the same key, so whoever reads the intent sees
        // the new ACTION_TYPE.
        i.putExtra("COMPOSE_CONTENT", compose)
        MLog.e("compoStory","$compose")
        // A share extension has no compose caller waiting for a result, so it publishes from here
        // through doPost instead of finishing with a result.
        if (!(presenter.contract.getMyContext() as ComposeStoryActivity).isShareExtension) {
            (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(Activity.RESULT_OK, i)
            (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Unlike the other action methods, this one never checks isShareExtension and always finishes
     * with RESULT_OK.
     */
    override fun postNow(i: Intent) {
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "postnow"
        i.putExtra("COMPOSE_CONTENT", compose)
        (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(Activity.RESULT_OK, i)
        (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
    }

    override fun publishDraft(i: Intent) {
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "draft"
        // For content taken from an existing post, the post id, message id and old type are
        // carried over from acquiredPost. Each falls back to an empty string when acquiredPost is
        // null.
        if (compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        if (!(presenter.contract.getMyContext() as ComposeStoryActivity).isShareExtension) {
            (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(
                IntentConstants.composeStoryScreen,
                i
            )
            (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Approval is sent as a schedule action of type WITHOUT_TIME with scheduleTime "-1". The rest
     * of the flow matches schedulePost.
     */
    override fun sendPostForApproval(i: Intent) {
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "schedule"
        compose.type = ScheduledPostTypes.WITHOUT_TIME.toString()
        compose.scheduleTime = "-1"
        if (compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        if (!(presenter.contract.getMyContext() as ComposeStoryActivity).isShareExtension) {
            (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(
                IntentConstants.composeStoryScreen,
                i
            )
            (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Keeps whatever type and scheduleTime the content already holds, and only sets ACTION_TYPE
     * and the acquired-post ids.
     */
    override fun schedulePost(i: Intent) {
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "schedule"
        if (compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        if (!(presenter.contract.getMyContext() as ComposeStoryActivity).isShareExtension) {
            (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(
                IntentConstants.composeStoryScreen,
                i
            )
            (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * The same schedule action as schedulePost, but forced to the CUSTOM_QUEUED type. scheduleTime
     * is left untouched.
     */
    override fun publishCustomQ(i: Intent) {
        var compose = i.getParcelableExtra<ComposeContent>("COMPOSE_CONTENT") ?: ComposeContent()
        compose.ACTION_TYPE = "schedule"
        compose.type = ScheduledPostTypes.CUSTOM_QUEUED.toString()
        if (compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        if (!(presenter.contract.getMyContext() as ComposeStoryActivity).isShareExtension) {
            (presenter.contract.getMyContext() as ComposeStoryActivity).setResult(
                IntentConstants.composeStoryScreen,
                i
            )
            (presenter.contract.getMyContext() as ComposeStoryActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Failures are reported in this order: no network, then portalId failing ParamCheck, then
     * token failure, then IOException text or an empty result. For example, offset "" builds a URL
     * without an offset parameter. If the response's cursor.offset is "20", the method calls
     * itself with "&offset=20". A later page with no cursor ends the paging, and onSuccess fires
     * once with all pages combined.
     */
    override fun getBrands(
        portalId: String,
        offset: String,
        onSuccess: (ArrayList<RBrand>, String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(portalId)) {
                val url = Build(presenter.contract.getMyContext()).baseDomain + "/brands?" +
                        "prcode=ZR&" +
                        "zuid=${SessionManager(presenter.contract.getMyContext()).currentZuid}&" +
                        "portal_id=$portalId&" +
                        "fields=users,plan,permissions,postinfo,socialcrminfo" +
                        if (offset.isNotEmpty()) "&offset=$offset" else ""
                // The doThis lambda receives a request builder that it builds and enqueues. The
                // onFail lambda is reported to the caller as "Invalid Token".
                IAMUtil.makeApiRequest(
                    presenter.contract.getMyContext(),
                    TAG,
                    "getBrands",
                    url = url,
                    doThis = {
                        var getBrandsReq = it.build()

                        MLog.e("BRAND REQUEST", getBrandsReq.toString())

                        val client = ApiCalls().myClient
                        client.newCall(getBrandsReq).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: okhttp3.Response) {
                                // An empty or missing body becomes "". Parsing it then falls back
                                // to an empty JSONObject, which has no cursor, so paging stops.
                                val brandData: String = response.body?.string() ?: ""
                                MLog.e("BRAND DATA", brandData)
                                var nextOffset = ""
                                // The brands are parsed from the raw string separately from the
                                // cursor parsing below, so a body that is not valid JSON still
                                // goes through AccountJSONManager.
                                val brandsToAdd = AccountJSONManager.getBrandsList(brandData, portalId)
                                var jObject = try {
                                    JSONObject(brandData)
                                } catch (e: Exception) {
                                    JSONObject()
                                }
                                if (jObject.has("cursor")) {
                                    val cursorObject = jObject.optJSONObject("cursor") ?: JSONObject()
                                    if (cursorObject.has("offset")) {
                                        nextOffset = cursorObject.optString("offset")
                                    }
                                }
                                if (brandsToAdd.isNotEmpty()) {
                                    brands.addAll(brandsToAdd)
                                }
                                // Keep fetching while the server reports a further page
                                if (nextOffset.isNotEmpty()) {
                                    // Recursion keeps the same callbacks. If any page fails,
                                    // paging stops and the brands gathered so far stay in the list
                                    // without being saved.
                                    getBrands(portalId, nextOffset, onSuccess, onFailure)
                                } else {
                                    if (brands.isNotEmpty()) {
                                        // The brand database is emptied before the sorted list is
                                        // inserted, so it ends up holding only this fetch's
                                        // brands.
                                        BrandDbManipulation(presenter.contract.getMyContext()).clearBrandDatabase()
                                        val sortedBrands = BrandAccessUtil.sortBrandsBasedRecentUsage(
                                            presenter.contract.getMyContext(),
                                            portalId,
                                            brands
                                        )
                                        // The list is replaced in place rather than reassigned, so
                                        // setDefaultBrand and onSuccess see the sorted order.
                                        brands.clear()
                                        brands.addAll(sortedBrands)

                                        BrandDbManipulation(presenter.contract.getMyContext()).insertBrands(
                                            Gson().toJson(brands)
                                        )

                                        // Must run after sorting, because its fallback takes
                                        // brands[0].
                                        setDefaultBrand(portalId)
                                        onSuccess(brands, portalId)
                                    } else {
                                        // Reached when every page parsed to no brands. The
                                        // databases are left untouched in this case.
                                        onFailure("Something went wrong!")
                                    }
                                }
                            }
                        })
                    },
                    onFail = {
                        onFailure("Invalid Token")
                    })
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }

    /**
     * Keeps the session's current brand if it is still in brands, and otherwise uses the first
     * brand. This needs a non-empty list, since brands[0] throws on an empty one; getBrands only
     * calls it after checking for that.
     */
    fun setDefaultBrand(portalId: String) {
        var brandid = SessionManager(presenter.contract.getMyContext()).currentBrandId
        if (brands.find { it.brand_id == brandid } == null) {
            brandid = brands[0].brand_id
        }

        // The session table is cleared first, so the count check below normally sees 0 and one
        // fresh session row is written with the chosen brand.
        SessionDbManipulation(presenter.contract.getMyContext()).clearSessionDatabase()
        val sessionCursor = SessionDbManipulation(presenter.contract.getMyContext()).getSession()
        // A null cursor skips the insert, leaving the session table empty.
        if (sessionCursor != null && sessionCursor.count == 0 && brands.isNotEmpty()) {
            SessionDbManipulation(presenter.contract.getMyContext()).insertSession(
                portalId,
                LoginApiManager(presenter.contract.getMyContext()).zuid,
                brandid
            )
        }

        // Closed whether or not an insert happened. The safe call covers a null cursor.
        sessionCursor?.close()
    }

    /**
     * Uses the presenter's selected portal and brand, and both must pass ParamCheck. Missing data
     * or success fields, or an empty slot, all report success with "" rather than failure.
     */
    override fun getCustomQueueTimeSlot(
        onSuccess: (String) -> Unit,
        onFailure: (String) -> Unit
    ) {
        if (NetworkUtil.isConnected()) {
            if (ParamCheck.canMakeCall(
                    presenter.SELECTED_PORTAL_ID,
                    presenter.SELECTED_BRAND_ID
                )
            ) {
                val url =
                    Build(presenter.contract.getMyContext()).baseDomain + "/brands/${presenter.SELECTED_BRAND_ID}/posts?" +
                            "prcode=ZR&" +
                            "action_type=customqinfo&" +
                            "nextqueue=true&" +
                            "portal_id=" + presenter.SELECTED_PORTAL_ID + "&" +
                            "zuid=" + SessionManager(presenter.contract.getMyContext()).currentZuid

                IAMUtil.makeApiRequest(
                    presenter.contract.getMyContext(),
                    TAG,
                    "getCustomQueueTimeSlot",
                    url = url,
                    doThis = {
                        val request = it.build()
                        MLog.e("LINK INFO URL", request.toString())
                        ApiCalls().myClient.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(
                                call: Call,
                                response: okhttp3.Response
                            ) {
                                // Any exception here, including a body that is not valid JSON, is
                                // reported through onFailure with the exception text.
                                try {
                                    val responseString: String = response.body?.string() ?: ""
                                    MLog.e("CUSTOMQ TIME SLOT", responseString)
                                    val jsonObject = JSONObject(responseString)
                                    if (jsonObject.has("data")) {
                                        val success = jsonObject.optJSONObject("data") ?: JSONObject()
                                        if (success.has("success")) {
                                            var time = success.optString("success")
                                            // Square brackets are removed, so an array value
                                            // rendered as "[123]" becomes "123".
                                            time = time.replace("[", "").replace("]", "")
                                            // Both branches pass the value on, so an empty result
                                            // arrives as "" through onSuccess, the same as when
                                            // the fields are absent.
                                            if (time.isNotEmpty()) {
                                                onSuccess.invoke(time)
                                            } else {
                                                onSuccess.invoke("")
                                            }
                                        } else {
                                            onSuccess.invoke("")
                                        }
                                    } else {
                                        onSuccess.invoke("")
                                    }
                                } catch (e: Exception) {
                                    onFailure.invoke(e.toString())
                                }
                            }
                        })
                    },
                    onFail = {
                        onFailure("Invalid Token")
                    }
                )
            } else {
                onFailure("Missing Params")
            }
        } else {
            onFailure("No Internet Available")
        }
    }
}
