/*
 * Turns a token, user agent and app version into a download request for one media item and starts
 * its DownloadMediaFileTask on an IO coroutine. With a file id, the url targets the files endpoint
 * for the current user and portal, and Glide sends auth headers. Otherwise fileId is itself the
 * url.
 */
package com.zoho.zohosocial.compose.utils.data

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DownloadMediaFilesTokenLambda(
    private val hasFileId: Ref.BooleanRef,
    private val downloader: ComposeMediaDownloader,
    private val fileId: String,
    private val media: SocialMedia,
    private val mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    private val index: Int,
    private val position: Ref.IntRef,
    private val mediaList: ArrayList<SocialMedia>,
    private val downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    private val onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    private val onFailure: (String) -> Unit
) : Function3<String, String, String, Unit> {

    /**
     * The three arguments feed only the Glide headers; without a file id they are ignored.
     */
    override fun invoke(token: String, userAgent: String, version: String) {
        val url =
            if (this.hasFileId.element) "${Build(downloader.ctx).baseDomain}/files?prcode=ZR&zuid=${SessionManager(
                downloader.ctx
            ).currentZuid}&portal_id=${SessionManager(downloader.ctx).currentPortalId}&file_id=$fileId" else fileId
        MLog.e("ComposeMedia Url", url)
        val glideUrl =
            if (this.hasFileId.element) GlideUrl(
                url,
                LazyHeaders.Builder()
                    .addHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + token)
                    .addHeader(APIHeaders.USER_AGENT, userAgent)
                    .addHeader(APIHeaders.APP_VERSION, version).build()
            ) else GlideUrl(fileId.replace("http://", "https://"))
        // A fresh scope is made per call and not kept, so nothing here can cancel the launched
        // task. Running on IO keeps its blocking media store query and Glide get() off the main
        // thread.
        val downloadScope =
            CoroutineScope(Dispatchers.IO)
        downloadScope.launch {
            DownloadMediaFileTask(
                media,
                hasFileId,
                downloader,
                fileId,
                mediaMap,
                index,
                url,
                glideUrl,
                position,
                mediaList,
                downloadedList,
                onSuccess,
                onFailure
            ).run()
        }
    }

}
