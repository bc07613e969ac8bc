/*
 * Bridges the compose screen to its results and to several network lookups. The five action
 * methods (publishPost, postNow, publishDraft, schedulePost, sendPostForApproval and
 * publishCustomQ) each stamp an ACTION_TYPE onto the ComposeContent parcelable in the intent. Each
 * then either hands the intent back to the calling activity and finishes, or, when the screen runs
 * as a share extension, publishes directly through PostPublishInteractorImpl. The remaining
 * methods share one request pattern: check connectivity, validate ids with ParamCheck, then build
 * an authenticated request through IAMUtil and run it asynchronously with OkHttp. shortenLink and
 * unShortenLink write their results into the activity's linkMap and share the previousCall field
 * to refuse repeated identical requests. getBrands pages through brands into the brands field,
 * then persists them and picks a default session brand.
 */
package com.zoho.zohosocial.compose.main.interactor

import android.app.Activity
import android.content.Intent
import com.google.gson.Gson
import com.zoho.zohosocial.common.data.IntentConstants
import com.zoho.zohosocial.common.data.PreferencesManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.AccountJSONManager
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RBrand
import com.zoho.zohosocial.common.utils.data.IAMUtil
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.ParamCheck
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.linkpreview.LinkPreviewUtil
import com.zoho.zohosocial.common.utils.network.NetworkUtil
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.compose.data.ComposeContent
import com.zoho.zohosocial.compose.data.LinkDescription
import com.zoho.zohosocial.compose.data.PostResponse
import com.zoho.zohosocial.compose.data.ShortUrl
import com.zoho.zohosocial.compose.main.presenter.ComposePresenterImpl
import com.zoho.zohosocial.compose.main.view.ComposeActivity
import com.zoho.zohosocial.database.branddatabase.BrandDbManipulation
import com.zoho.zohosocial.database.recentaccess.BrandAccessUtil
import com.zoho.zohosocial.database.sessiondatabase.SessionDbManipulation
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledPostTypes
import com.zoho.zohosocial.publishapi.PostPublishInteractorImpl
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * Every method reaches the screen through presenter.contract.getMyContext() cast to
 * ComposeActivity, so the cast throws ClassCastException if the presenter's context is any other
 * type; SELECTED_PORTAL_ID and SELECTED_BRAND_ID are also read from the presenter at call time.
 */
class ComposeInteractorImpl(var presenter: ComposePresenterImpl) : ComposeInteractor {

    lateinit var compose: ComposeContent
    var deleteDraft = false

    val TAG = "ComposeInteractorImpl"

    var priorityfileid = ""
    var postResponseList = ArrayList<PostResponse>()
    /**
     * Shared OkHttp client used for both shortening and unshortening requests.
     */
    private val shortenLinkClient: OkHttpClient = ApiCalls().myClient

    /**
     * Builds a new publisher on each call with the presenter's context and presenter, and lets it
     * read the COMPOSE_CONTENT extra from the intent.
     */
    override fun doPost(i: Intent) {
        val doPostObject = PostPublishInteractorImpl(presenter.contract.getMyContext(), presenter)
        doPostObject.doPost(i)
    }

    override fun publishPost(i: Intent) {
        // A missing parcelable is replaced by an empty ComposeContent, so the action type is still
        // sent back even when the caller put no content in the intent.
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "publish"
        // The modified object is written back under the same key, so the intent returned or
        // published carries the new action type.
        i.putExtra("COMPOSE_CONTENT", compose)
        // In a share extension there is no compose-owning activity waiting for a result, so the
        // post is published in place instead of being returned.
        val isShareExtension: Boolean = (presenter.contract.getMyContext() as ComposeActivity).isShareExtension
        if (!isShareExtension) {
            (presenter.contract.getMyContext() as ComposeActivity).setResult(Activity.RESULT_OK, i)
            (presenter.contract.getMyContext() as ComposeActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Unlike the other actions, this one never publishes in place: it always returns RESULT_OK
     * with ACTION_TYPE "postnow" and closes the screen, even in a share extension.
     */
    override fun postNow(i: Intent) {
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "postnow"
        i.putExtra("COMPOSE_CONTENT", compose)
        (presenter.contract.getMyContext() as ComposeActivity).setResult(Activity.RESULT_OK, i)
        (presenter.contract.getMyContext() as ComposeActivity).finish()
    }

    override fun publishDraft(i: Intent) {
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "draft"
        // When editing an existing post, its ids and previous type are copied from acquiredPost,
        // each falling back to an empty string if acquiredPost is null, so the receiver updates
        // that post instead of creating a new one.
        if(compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        val isShareExtension: Boolean = (presenter.contract.getMyContext() as ComposeActivity).isShareExtension
        if (!isShareExtension) {
            (presenter.contract.getMyContext() as ComposeActivity).setResult(IntentConstants.composeScreen, i)
            (presenter.contract.getMyContext() as ComposeActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * Same flow as publishDraft, but with ACTION_TYPE "schedule"; the schedule time is expected to
     * be set on the content already.
     */
    override fun schedulePost(i: Intent) {
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "schedule"
        if(compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        val isShareExtension: Boolean = (presenter.contract.getMyContext() as ComposeActivity).isShareExtension
        if (!isShareExtension) {
            (presenter.contract.getMyContext() as ComposeActivity).setResult(IntentConstants.composeScreen, i)
            (presenter.contract.getMyContext() as ComposeActivity).finish()
        } else {
            doPost(i)
        }
    }

    override fun sendPostForApproval(i: Intent) {
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "schedule"
        // Approval requests travel as an untimed schedule: type WITHOUT_TIME with scheduleTime
        // "-1" instead of a real time.
        compose.type = ScheduledPostTypes.WITHOUT_TIME.toString()
        compose.scheduleTime = "-1"
        if(compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        val isShareExtension: Boolean = (presenter.contract.getMyContext() as ComposeActivity).isShareExtension
        if (!isShareExtension) {
            (presenter.contract.getMyContext() as ComposeActivity).setResult(IntentConstants.composeScreen, i)
            (presenter.contract.getMyContext() as ComposeActivity).finish()
        } else {
            doPost(i)
        }
    }

    override fun publishCustomQ(i: Intent) {
        var compose: ComposeContent? = i.getParcelableExtra("COMPOSE_CONTENT")
        if (compose == null)
            compose = ComposeContent()
        compose.ACTION_TYPE = "schedule"
        // A custom-queue post is also a "schedule" action; its CUSTOM_QUEUED type keeps whatever
        // scheduleTime the content already holds.
        compose.type = ScheduledPostTypes.CUSTOM_QUEUED.toString()
        if(compose.isContentAcquired) {
            compose.postId = compose.acquiredPost?.postid ?: ""
            compose.messageId = compose.acquiredPost?.msgid ?: ""
            compose.oldPostType = compose.acquiredPost?.type ?: ""
        }
        i.putExtra("COMPOSE_CONTENT", compose)
        val isShareExtension: Boolean = (presenter.contract.getMyContext() as ComposeActivity).isShareExtension
        if (!isShareExtension) {
            (presenter.contract.getMyContext() as ComposeActivity).setResult(IntentConstants.composeScreen, i)
            (presenter.contract.getMyContext() as ComposeActivity).finish()
        } else {
            doPost(i)
        }
    }

    /**
     * On no connection the failure callback runs synchronously on the caller's thread with a fixed
     * message; otherwise the lookup is delegated to LinkPreviewUtil with the same callbacks.
     */
    override fun getLinkDescription(url : String, onSuccess: (`object`:LinkDescription) -> Unit, onFailure: (error:String) -> Unit) {

        if (NetworkUtil.isConnected()) {
            var myurl = url
            if (!myurl.contains("http://", true) && !myurl.contains("https://", true))
                myurl = "https://$myurl"
            myurl = URLEncoder.encode(myurl, StandardCharsets.UTF_8.toString())

            LinkPreviewUtil.getLinkDescriptionFromServer(myurl, onSuccess, onFailure)
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Sends every URL not yet shortened and not already on a shortener host in one comma-joined
     * request, then records each long-to-short pair in the activity's linkMap; onSuccess may run
     * several times, once per already-mapped URL and once more after a successful response.
     */
    override fun shortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (error: String) -> Unit) {

        var joinedUrls = ""
        urlList.forEach { url ->

            // An already shortened link reports success and starts a fresh list
            if ((presenter.contract.getMyContext() as ComposeActivity).linkMap.contains(url)) {
                onSuccess.invoke()
                joinedUrls = ""
                return@forEach
            }

            // Links already on one of these hosts are left out of the request, so ["x.com",
            // "bit.ly/a", "y.com"] yields "x.com,y.com".
            if (!(url.contains("http://local-dev.example/") || url.contains("shortener-test.example") || url.contains("zurl.co") || url.contains("bit.ly"))) {
                 joinedUrls += if (joinedUrls.isEmpty()) url else ",$url"
            }
        }

        // Every failure path from here on clears previousCall, so an identical request may be
        // retried after any error.
        if(NetworkUtil.isConnected()) {

            when {
                ParamCheck.canMakeCall(presenter.SELECTED_PORTAL_ID, presenter.SELECTED_BRAND_ID, joinedUrls) -> {
                    try {

                        val url = URLEncoder.encode(joinedUrls, StandardCharsets.UTF_8.toString())
                        // The comma-joined list is encoded as one url parameter, so commas become
                        // %2C and the server splits the list itself.
                        val apiurl = Build(presenter.contract.getMyContext()).baseDomain + "/urls?prcode=ZR&zuid=" + SessionManager(presenter.contract.getMyContext()).currentZuid + "&portal_id=" + presenter.SELECTED_PORTAL_ID + "&brand_id=" + presenter.SELECTED_BRAND_ID + "&url=" + url + "&type=short_url"
                        // A request identical to the last one is refused while linkMap already has
                        // entries; previousCall is cleared here too, so the next identical attempt
                        // goes through.
                        if(apiurl == previousCall && !(presenter.contract.getMyContext() as ComposeActivity).linkMap.isNullOrEmpty()) {
                            previousCall = ""
                            onFailure.invoke("Call failed previously")
                            return
                        }
                        // Recorded before sending, so a second tap with the same links is caught
                        // by the check above even while this request is still in flight.
                        previousCall = apiurl
                        MLog.e("LINK INFO URL", apiurl)

                        // The first lambda receives a request builder prepared by IAMUtil; the
                        // second runs when no token is available and reports "Invalid Token".
                        IAMUtil.makeApiRequest(presenter.contract.getMyContext(), TAG, "shortenLink", apiurl, { builder ->
                            val request = builder.post(FormBody.Builder().build()).build()
                            // The enqueue callbacks run on an OkHttp worker thread, so onSuccess
                            // and onFailure from the response are not on the main thread.
                            shortenLinkClient.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    previousCall = ""
                                    MLog.e("SHORTEN URL", e.toString())
                                    onFailure.invoke(e.toString())
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    try {
                                        val result = response.body?.string()
                                        MLog.e("SHORTEN URL", result.toString())

                                        // A null body makes this throw, and the catch below turns
                                        // it into a failure callback with previousCall cleared.
                                        val myObj = JSONObject(result!!)

                                        val sUrlList = arrayListOf<ShortUrl>()
                                        if (myObj.has("data")) {
                                            val data: JSONArray? = myObj.optJSONArray("data")

                                            (0 until data!!.length()).forEach { index ->
                                                val sUrl = ShortUrl()
                                                // Each array entry must be a JSON object; any other
                                                // element makes the cast throw and the whole
                                                // response is reported as a failure.
                                                val baseObject = data.get(index) as JSONObject
                                                if (baseObject.has("long_url"))
                                                    sUrl.long_url = baseObject.optString("long_url")
                                                if (baseObject.has("short_url"))
                                                    sUrl.short_url = baseObject.optString("short_url")
                                                if (baseObject.has("shorten_type"))
                                                    sUrl.shorten_type = baseObject.optString("shorten_type")
                                                sUrlList.add(sUrl)
                                            }
                                        }

                                        // Response entries are matched to urlList purely by
                                        // position, so entry 0 of data becomes the short form of
                                        // urlList[0]; if the response has fewer entries than
                                        // urlList, indexing throws and the catch reports a
                                        // failure. Keys already in linkMap are skipped and keep
                                        // their value.
                                        urlList.forEachIndexed { index, url ->
                                            if ((presenter.contract.getMyContext() as ComposeActivity).linkMap.keys.contains(urlList[index]))
                                                return@forEachIndexed
                                            (presenter.contract.getMyContext() as ComposeActivity).linkMap[urlList[index]] = sUrlList[index].short_url
                                            MLog.e("SHORTEN URLL", (presenter.contract.getMyContext() as ComposeActivity).linkMap.toString())
                                        }
                                        // An empty or missing data array counts as failure even
                                        // though the HTTP call itself succeeded.
                                        if (sUrlList.isNotEmpty())
                                            onSuccess.invoke()
                                        else {
                                            previousCall = ""
                                            onFailure.invoke("Something went wrong!!!")
                                        }


                                    } catch (e: Exception) {
                                        // Parse errors, missing bodies and index errors all end
                                        // here, clear the repeat guard and report the exception
                                        // text.
                                        previousCall = ""
                                        MLog.e("SHORTEN URL", e.toString())
                                        onFailure.invoke(e.toString())
                                    }
                                }

                            })
                        }, {
                            previousCall = ""
                            onFailure.invoke("Invalid Token")
                        })
                    } catch (e: Exception) {
                        previousCall = ""
                        onFailure.invoke(e.toString())
                    }
                }
                else -> {
                    previousCall = ""
                    onFailure.invoke("Missing Params")
                }
            }
        } else {
            previousCall = ""
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * Sends only links on shortener hosts, using DELETE on the same /urls endpoint and type
     * parameter as shortenLink, and overwrites linkMap entries with the returned short_url values.
     */
    override fun unShortenLink(urlList: ArrayList<String>, onSuccess: () -> Unit, onFailure: (error: String) -> Unit) {

        var joinedUrls = ""
        urlList.forEach { url ->
            if (url.contains("shortener-test.example") || url.contains("zurl.co") || url.contains("bit.ly")) {
                // Each match is followed by a comma, e.g. "bit.ly/a,zurl.co/b,", and the trailing
                // comma is removed below.
                joinedUrls = "$joinedUrls$url,"
            }
        }

        if(NetworkUtil.isConnected()) {
            when {
                ParamCheck.canMakeCall(presenter.SELECTED_PORTAL_ID, presenter.SELECTED_BRAND_ID, joinedUrls) -> {
                    try {
                        // Drops the final comma; if no link matched, substring(0, -1) throws and
                        // the surrounding catch reports the exception text.
                        val longlist = joinedUrls.substring(0, joinedUrls.length - 1)

                        val apiurl = Build(presenter.contract.getMyContext()).baseDomain + "/urls?prcode=ZR&zuid=" + SessionManager(presenter.contract.getMyContext()).currentZuid + "&portal_id=" + presenter.SELECTED_PORTAL_ID + "&brand_id=" + presenter.SELECTED_BRAND_ID + "&url=" + URLEncoder.encode(longlist, StandardCharsets.UTF_8.toString()) + "&type=short_url"
                        // Unlike shortenLink, this refusal leaves previousCall set, so the same
                        // request stays blocked while linkMap is non-empty.
                        if(apiurl == previousCall && !(presenter.contract.getMyContext() as ComposeActivity).linkMap.isNullOrEmpty()) {
                            onFailure.invoke("Call failed previously")
                            return
                        }

                        MLog.e("LINK INFO URL", apiurl)


                        // The request goes out under the same "shortenLink" label as shortening;
                        // only the HTTP method, DELETE with an empty form body, differs.
                        IAMUtil.makeApiRequest(presenter.contract.getMyContext(), TAG, "shortenLink", apiurl, { builder ->
                            val request = builder.delete(FormBody.Builder().build()).build()
                            shortenLinkClient.newCall(request).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    previousCall = ""
                                    MLog.e("SHORTEN URL", e.toString())
                                    onFailure.invoke(e.toString())
                                }

                                override fun onResponse(call: Call, response: Response) {
                                    // Here previousCall is set only once a response arrives, while
                                    // a transport failure clears it.
                                    previousCall = apiurl
                                    try {
                                        val result = response.body?.string() ?: ""
                                        MLog.e("SHORTEN URL", result)

                                        val myObj = JSONObject(result)

                                        val sUrlList = arrayListOf<ShortUrl>()
                                        if (myObj.has("data")) {
                                            // A "data" value that is not an array is treated as an
                                            // empty array, so such a response ends in the
                                            // "Something went wrong!!!" failure.
                                            val data: JSONArray? = myObj.optJSONArray("data") ?: JSONArray()

                                            (0 until data!!.length()).forEach { index ->
                                                val sUrl = ShortUrl()
                                                val baseObject = data.get(index) as JSONObject
                                                if (baseObject.has("long_url"))
                                                    sUrl.long_url = baseObject.optString("long_url")
                                                if (baseObject.has("short_url"))
                                                    sUrl.short_url = baseObject.optString("short_url")
                                                if (baseObject.has("shorten_type"))
                                                    sUrl.shorten_type = baseObject.optString("shorten_type")
                                                sUrlList.add(sUrl)
                                            }
                                        }
                                        // Every position is written, including keys already in
                                        // linkMap, with the same positional pairing and index risk
                                        // as in shortenLink.
                                        urlList.forEachIndexed { index, url ->
                                            (presenter.contract.getMyContext() as ComposeActivity).linkMap[urlList[index]] = sUrlList[index].short_url
                                            MLog.e("SHORTEN URLL", (presenter.contract.getMyContext() as ComposeActivity).linkMap.toString())
                                        }
                                        if (sUrlList.isNotEmpty())
                                            onSuccess.invoke()
                                        else
                                            onFailure.invoke("Something went wrong!!!")

                                    } catch (e: Exception) {
                                        MLog.e("SHORTEN URL", e.toString())
                                        onFailure.invoke(e.toString())
                                    }
                                }

                            })
                        }, { onFailure.invoke("Invalid Token") })
                    } catch (e: Exception) {
                        onFailure.invoke(e.toString())
                    }
                }
                else -> {
                    onFailure.invoke("Missing Params")
                }
            }
        } else {
            onFailure.invoke("No Internet Available")
        }
    }

    /**
     * A second client from ApiCalls; the brand and time-slot requests build their own client
     * through ApiCalls() instead of using this field.
     */
    val client: OkHttpClient = ApiCalls().myClient
    /**
     * The last shorten URL requested; read and reset by shortenLink and unShortenLink to refuse
     * immediate repeats.
     */
    internal var previousCall = ""
    /**
     * Accumulates brands across pages and calls; it is never cleared before fetching, only
     * replaced by the sorted list once all pages are in.
     */
    var brands: ArrayList<RBrand> = arrayListOf()

    /**
     * Fetches one page of brands for a portal, adds it to the brands field, and keeps paging while
     * the offset passed in is non-empty.
     */
    override fun getBrands(portalId : String, offset : String, onSuccess: (brands:ArrayList<RBrand>, portal_id:String) -> Unit, onFailure: (error:String) -> Unit) {
        if(NetworkUtil.isConnected()) {
            when {
                ParamCheck.canMakeCall(portalId) -> {
                    // The offset parameter is added only when non-empty, so a call with "" asks
                    // for the first page.
                    val apiurl = Build(presenter.contract.getMyContext()).baseDomain + "/brands?prcode=ZR&zuid=" + SessionManager(presenter.contract.getMyContext()).currentZuid + "&portal_id=" + portalId + "&fields=users,plan,permissions,postinfo,socialcrminfo" + (if(offset.isNotEmpty()) "&offset="+offset else "")
                    IAMUtil.makeApiRequest(presenter.contract.getMyContext(), TAG, "getBrands", apiurl, { builder ->
                        val request = builder.build()
                        MLog.e("BRAND REQUEST", request.toString())
                        ApiCalls().myClient.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                val result = response.body?.string() ?: ""
                                MLog.e("BRAND DATA", result)

                                // Parsing of the brand entries is left to AccountJSONManager; the
                                // raw JSON is parsed again separately below only to find the
                                // paging cursor.
                                val mBrands = AccountJSONManager.getBrandsList(result, portalId)

                                // A body that is not valid JSON becomes an empty object, so the
                                // cursor lookup simply finds nothing.
                                val jsObj = try {
                                    JSONObject(result)
                                } catch (e: Exception) {
                                    JSONObject()
                                }

                                // Stays empty unless the response holds cursor.offset, e.g.
                                // {"cursor":{"offset":"40"}} gives "40".
                                var cursorOffset = ""

                                if (jsObj.has("cursor")) {
                                    val cursor = jsObj.optJSONObject("cursor") ?: JSONObject()
                                    if (cursor.has("offset"))
                                        cursorOffset = cursor.optString("offset")
                                }
                                if (mBrands.isNotEmpty()) {
                                    brands.addAll(mBrands)
                                }
                                // Recursion follows the incoming offset: a call with "20" fetches
                                // and then calls again with the cursor's offset, and the call made
                                // with an empty offset is the one that persists the list and
                                // reports success.
                                if(offset.isNotEmpty())
                                    getBrands(portalId, cursorOffset, onSuccess, onFailure)
                                else if (brands.isNotEmpty()) {

                                    // The stored brand table is wiped before the new list is
                                    // written, so it holds only this fetch's brands.
                                    val brandDatabaseObject = BrandDbManipulation(presenter.contract.getMyContext())
                                    brandDatabaseObject.clearBrandDatabase()

                                    // Reorders the accumulated brands by recent access for this
                                    // portal; the field is then refilled in that order so the
                                    // stored JSON, the default-brand choice and the success
                                    // callback all see the sorted list.
                                    val brandRecents = BrandAccessUtil.sortBrandsBasedRecentUsage(presenter.contract.getMyContext(), portalId, brands)
                                    brands.clear()
                                    brands.addAll(brandRecents)

                                    val brandsJsonString = Gson().toJson(brands)
                                    brandDatabaseObject.insertBrands(brandsJsonString)

                                    // Runs only when brands is non-empty, which setDefaultBrand
                                    // relies on for brands[0].
                                    setDefaultBrand(portalId)

                                    val mPrefs = PreferencesManager.customPrefs(presenter.contract.getMyContext(), "APP_PAGE")
                                    // Sets a flag in the APP_PAGE preferences so the home screen
                                    // knows to refresh with the new brands.
                                    PreferencesManager.set(mPrefs, "IS_REFRESH_HOME_NEEDED", true)
                                    onSuccess.invoke(brands, portalId)
                                } else
                                    onFailure.invoke("Something went wrong!")
                            }

                        })
                    }, { onFailure.invoke("Invalid Token") })


                }
                else -> onFailure.invoke("Missing Params")
            }
        } else
            onFailure.invoke("No Internet Available")
    }

    /**
     * Keeps the session's current brand if it is still in brands, otherwise falls back to the
     * first brand, then rewrites the session record with that brand, the portal and the login
     * zuid.
     */
    internal fun setDefaultBrand(portalId : String) {
        var brandId = SessionManager(presenter.contract.getMyContext()).currentBrandId

        val isContains = brands.any{ it.brand_id == brandId }

        if(!isContains) {
            // Throws IndexOutOfBoundsException on an empty list; the only shown caller invokes
            // this after checking that brands is non-empty.
            brandId = brands[0].brand_id
        }
        val sessionManipulationObj = SessionDbManipulation(presenter.contract.getMyContext())
        // The session table is cleared first, so the count check below sees zero rows unless
        // getSession returns null.
        sessionManipulationObj.clearSessionDatabase()
        val cursorSession = sessionManipulationObj.getSession()
        if (cursorSession != null && cursorSession.count == 0 && brands.isNotEmpty()) {
            sessionManipulationObj.insertSession(portalId, LoginApiManager(presenter.contract.getMyContext()).zuid, brandId)
        }
        // The cursor is closed whether or not a session row was inserted.
        cursorSession?.close()
    }
    /**
     * Asks the server for the next custom-queue slot of the selected brand and returns it as text;
     * an absent or empty slot is reported as success with an empty string, and only network,
     * token, parameter or parse problems reach onFailure.
     */
    override fun getCustomQueueTimeSlot(onSuccess: (timeslot:String) -> Unit, onFailure: (error:String) -> Unit) {

        if(NetworkUtil.isConnected()) {
            when {
                ParamCheck.canMakeCall(presenter.SELECTED_PORTAL_ID, presenter.SELECTED_BRAND_ID) -> {
                    // The brand id is part of the path here, while portal and zuid go in the query
                    // along with action_type=customqinfo and nextqueue=true.
                    val apiurl = Build(presenter.contract.getMyContext()).baseDomain + "/brands/"+presenter.SELECTED_BRAND_ID+"/posts?prcode=ZR&action_type=customqinfo&nextqueue=true&portal_id=" + presenter.SELECTED_PORTAL_ID + "&zuid=" + SessionManager(presenter.contract.getMyContext()).currentZuid
                    IAMUtil.makeApiRequest(presenter.contract.getMyContext(), TAG, "getCustomQueueTimeSlot", apiurl, { builder ->
                        val request = builder.build()
                        MLog.e("LINK INFO URL", request.toString())
                        ApiCalls().myClient.newCall(request).enqueue(object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                                onFailure.invoke(e.toString())
                            }

                            override fun onResponse(call: Call, response: Response) {
                                try {
                                    val result = response.body?.string() ?: ""
                                    MLog.e("CUSTOMQ TIME SLOT", result)

                                    val jsObj = JSONObject(result)
                                    if(jsObj.has("data")) {
                                        val data : JSONObject = jsObj.optJSONObject("data") ?: JSONObject()
                                        if(data.has("success")) {
                                            var timeslot = data.optString("success")
                                            // optString renders a JSON array as text, so a success
                                            // value of [1700] becomes "[1700]" and then "1700"
                                            // once the brackets are stripped.
                                            timeslot = timeslot.replace("[", "").replace("]", "")
                                            if(timeslot.isNotEmpty())
                                                onSuccess(timeslot)
                                            else
                                                onSuccess.invoke("")
                                        }
                                        else
                                            onSuccess.invoke("")
                                    }
                                    else
                                        onSuccess.invoke("")

                                } catch (e: Exception) {
                                    // Invalid JSON or an unreadable body ends here; a "data" value
                                    // that is not an object is instead treated as empty and yields
                                    // an empty slot.
                                    onFailure.invoke(e.toString())
                                }
                            }

                        })
                    }, { onFailure.invoke("Invalid Token") })

                }
                else -> onFailure.invoke("Missing Params")
            }
        } else
            onFailure.invoke("No Internet Available")
    }
}
