package com.zoho.zohosocial.compose.utils.data

import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.compose.main.view.viewmodel.ComposeMediaViewModel
import com.zoho.zohosocial.main.posts.model.SocialMedia
import java.io.File
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * Downloads a video given by URL, or by file id through the portal's files endpoint for a profile
 * picture source, into the external cache. VideoDownloadCallback then stores it under index.
 */
internal suspend fun downloadVideo(
    media: SocialMedia,
    downloader: ComposeMediaDownloader,
    mediaMap: Ref.ObjectRef<HashMap<Int, ComposeMediaViewModel>>,
    index: Int,
    isProfilePhoto: Boolean,
    position: Ref.IntRef,
    mediaList: ArrayList<SocialMedia>,
    downloadedList: Ref.ObjectRef<ArrayList<ComposeMediaViewModel>>,
    onSuccess: (ArrayList<ComposeMediaViewModel>) -> Unit,
    onFailure: (String) -> Unit
) {
    val ctx = downloader.ctx
    try {
        val hasFileId = Ref.BooleanRef().apply { element = isProfilePhoto }
        val url = if (hasFileId.element) "${Build(ctx).baseDomain}/files?prcode=ZR&zuid=${SessionManager(ctx).currentZuid}" +
                "&portal_id=${SessionManager(ctx).currentPortalId}&file_id=${media.src.split("=")[1]}" else media.src
        // Only the bare name is kept, so a name carrying path parts stays inside the cache.
        val mediaName = if (media.name.isNotEmpty()) File(media.name).nameWithoutExtension
        else "SOCIAL_VIDEO_" + Calendar.getInstance().timeInMillis
        val tempFile = File(ctx.externalCacheDir, "$mediaName.mp4")
        SocialDownloader(ctx).download(
            "Acme Posts", "Preparing attachment", url, tempFile,
            VideoDownloadCallback(tempFile, media, mediaMap, index, hasFileId, mediaName, position, mediaList, downloader, downloadedList, onSuccess, onFailure)
        )
    } catch (e: Exception) {
        RunOnUiThread(ctx).safely(ReportException(e, onFailure, downloader))
    }
}
