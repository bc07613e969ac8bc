/*
 * Fetches Instagram story data for a notification or reference id, then turns each attached media
 * item into a local Uri so a story can be posted by hand. prepareMedia runs the media list on an
 * IO coroutine, handling each item by its type: local images and videos are saved again, file ids
 * are fetched as bitmaps and saved, and remote videos are downloaded in the background through
 * SocialDownloader. Each index's progress is recorded in downloadMap, and the resulting Uri goes
 * into uriMap under the same index. After every item, updateDownloadCompletedProgress refreshes
 * the dialog on the UI thread and checkForSuccess decides whether to hand the ordered Uri list to
 * the CallBack.
 */
package com.zoho.zohosocial.posts.manualstorypostpreview.presenter

import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SocialDownloader
import com.zoho.zohosocial.common.utils.network.ErrorUtil
import com.zoho.zohosocial.common.utils.views.videoeditor.utils.ZSFileUtils
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.SocialMedia
import com.zoho.zohosocial.notification.data.InstagramData
import com.zoho.zohosocial.posts.manualstorypostpreview.interactor.ManualStoryPostInteractorImpl
import com.zoho.zohosocial.posts.manualstorypostpreview.view.ManualStoryPostContract
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ManualStoryPostPresenterImpl(var contract: ManualStoryPostContract) :
    ManualStoryPostPresenter {

    /**
     * The interactor gets this presenter, and fetch results come back through the function
     * references passed in getIGStoryData and getIGStoryDataUsingReferenceId.
     */
    val interactor: ManualStoryPostInteractorImpl =
        ManualStoryPostInteractorImpl(this)
    /**
     * Media index to status. Every access goes through synchronized(downloadMap) because it is
     * written from the IO coroutine and download callbacks and read on the UI thread.
     */
    override val downloadMap = HashMap<Int, DownloadStatus>()
    private var downloadJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Media index to saved Uri. Entries may arrive out of order when remote videos finish late, so
     * checkForSuccess sorts by key before reporting.
     */
    val uriMap: HashMap<Int, Uri> = linkedMapOf()
    /**
     * Set by prepareMedia and nulled by cancelDownloadTask, so results that arrive after a cancel
     * reach no listener.
     */
    var callBack: CallBack? = null
    /**
     * The media list of the current prepareMedia call; its size is the total used for progress and
     * for the success check.
     */
    var imageData : ArrayList<SocialMedia> = ArrayList()

    override fun getIGStoryData(notificationID: String)
    {
        interactor.fetchIGStoryData(notificationID, ::onIGStoryDataFetchSuccess, ::onIGStoryDataFetchFailure)
    }

    override fun getIGStoryDataUsingReferenceId(referenceId : String)
    {
        val params = hashMapOf("reference_id" to referenceId)
        interactor.fetchIGStoryDataUsingReferenceID(params, ::onIGStoryDataFetchSuccess, ::onIGStoryDataFetchFailure)
    }

    override fun onIGStoryDataFetchSuccess(data: InstagramData)
    {
        contract.onIGStorySuccess(data)
    }

    override fun onIGStoryDataFetchFailure(error: String, type: String?) {
        // A null error type is passed on as an empty string so an illustration is still chosen.
        val errorModel = ErrorUtil.getIllustrator(contract.getContext(),type ?: "")
        contract.showIllustration(errorModel)

    }

    override val instagramStoryContract: ManualStoryPostContract get() {
        return contract
    }

    /**
     * Shows the loading dialog before starting the job, so progress updates posted from the
     * coroutine have a dialog to update.
     */
    override fun prepareMedia(data: InstagramData, callBack: CallBack){
        this.callBack = callBack
        contract.initLoadingDialogCallBack()
        contract.showStoryLoading()
        imageData = data?.medias?: arrayListOf()
        val totalSize = imageData.size
        downloadJob = scope.launch {
            // Results and statuses from any earlier run are cleared inside the job, before the
            // first index is written.
            uriMap.clear()
            synchronized(downloadMap) { downloadMap.clear() }
            try {
                RunOnUiThread(contract.getContext()).safely {
                    contract.setStoryDownloadProgress(0,"Download started. Please wait")
                }
                for (i in 0 until totalSize){
                    // Every index first gets NONE, so downloadMap gains one entry per item;
                    // checkForSuccess relies on that entry count.
                    setStatus(i, DownloadStatus.NONE)
                    val instagramData = imageData[i]
                    when (instagramData.TYPE) {
                        MediaTypes.IMAGE_FILE_URI -> {
                            setStatus(i, DownloadStatus.STARTED)
                            val filePath = instagramData.src
                            // If saving fails, an empty Uri is still stored, but the index is
                            // FAILED, so checkForSuccess never reports success.
                            val currentImageUri = downloadImageFromFile(filePath,i) ?: Uri.parse("")
                            uriMap[i] = currentImageUri
                            updateDownloadCompletedProgress()
                        }

                        MediaTypes.VIDEO_FILE_URI -> {
                            setStatus(i, DownloadStatus.STARTED)
                            val currentVideoUri = downloadVideo(instagramData.src,i)

                            // Unlike the image branch, a failed save stores nothing for this
                            // index.
                            if (currentVideoUri != null) uriMap[i] = currentVideoUri
                            updateDownloadCompletedProgress()
                        }

                        MediaTypes.FILE_ID -> {
                            setStatus(i, DownloadStatus.STARTED)
                            // Profile picture links carry the file id after the '='
                            val source = if (instagramData.src.contains("ViewProfilePicture.do?fileId=")) instagramData.src.split(
                                "="
                            )[1]
                            else instagramData.src
                            var glideUrl: GlideUrl? = null
                            val url = Build(contract.getContext()).baseDomain + "/files?prcode=ZR&zuid=${SessionManager(contract.getContext()).currentZuid}&portal_id=${
                                SessionManager(
                                    contract.getContext()
                                ).currentPortalId
                            }&file_id=$source"
                            // Profile picture ids use the built files URL with an OAuth header;
                            // any other source is used as the URL itself, with http upgraded to
                            // https.
                            glideUrl = if (instagramData.src.contains("ViewProfilePicture.do?fileId=")) {
                                GlideUrl(
                                    url, LazyHeaders.Builder()
                                        .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(contract.getContext()).getToken())
                                        .build()
                                )
                            } else {
                                GlideUrl(source.replace("http://", "https://"))
                            }
                            val currentImageUri = downloadImageFromURL(glideUrl.toStringUrl(),i)?: Uri.parse("")
                            uriMap[i] = currentImageUri
                            updateDownloadCompletedProgress()
                        }

                        // Downloaded asynchronously; this index stays STARTED until a callback
                        // sets COMPLETED or FAILED, so success can only fire from that later
                        // callback.
                        MediaTypes.VIDEO,MediaTypes.VIDEO_INTERNAL ->{
                            setStatus(i, DownloadStatus.STARTED)
                            // A format of "5" gives an mp4 file; any other value, null included,
                            // gives mov.
                            val ext = if (instagramData.format == "5") "mp4" else null
                            val extension = ext ?: "mov"
                            val videoFile = File(
                                contract.getContext().externalCacheDir,
                                "VIDEO_" + System.currentTimeMillis() + "." + extension
                            )
                            SocialDownloader(contract.getContext()).download(
                                "Zoho Social", "Preparing attachment",
                                instagramData.src,
                                videoFile,
                                object : SocialDownloader.CallBack {
                                    override fun onSuccess(filePath: String) {
                                        val currentVideoUri =
                                            ZSFileUtils.saveVideo(
                                                contract.getContext(),
                                                File(filePath))?: Uri.parse("")
                                        // The status is set before the progress update, so the
                                        // check that follows sees this index as COMPLETED.
                                        uriMap[i] = currentVideoUri
                                        setStatus(i, DownloadStatus.COMPLETED)
                                        updateDownloadCompletedProgress()
                                        MLog.e("ManualStory Download","ManualStory Download handleExternalVideoCase completed index $i")
                                    }


                                    override fun onFailure() {
                                        RunOnUiThread(contract.getContext()).safely {
                                            contract.hideStoryLoading()
                                            setStatus(i, DownloadStatus.FAILED)
                                            updateDownloadCompletedProgress()
                                            callBack?.onFailure()
                                            Toast.makeText(
                                                contract.getContext(),
                                                "We're having trouble downloading the media file. Please retry later",
                                                Toast.LENGTH_LONG
                                            ).show()
                                        }
                                    }
                                }, object : SocialDownloader.ProgressCallBack {
                                    override fun onProgress(progress: Int) {
                                        RunOnUiThread(contract.getContext()).safely {
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                contract.hideStoryLoading()
                callBack?.onFailure()
            }
        }
    }
    /**
     * Called after each item finishes. The percentage uses integer division, so 2 of 3 completed
     * gives (2*100)/3 = 66.
     */
    internal fun updateDownloadCompletedProgress(){
        val totalSize = imageData.size
        MLog.e("ManualStory Download","ManualStory DownloadMap ==> ${synchronized(downloadMap) { downloadMap.toString() }}")
        RunOnUiThread(contract.getContext()).safely {
            synchronized(downloadMap) {
            val filteredMap = downloadMap.filterValues {
                it == DownloadStatus.COMPLETED
            }
            val completedCount = filteredMap.size
            val progressText = "Download completed ($completedCount/$totalSize)"
            val currentProgress = (completedCount * 100) / totalSize
            contract.setStoryDownloadProgress(currentProgress,progressText)
            // This runs on the UI thread too, after the progress update above.
            checkForSuccess()
            }
        }
    }

    private fun setStatus(index: Int, status: DownloadStatus) {
        synchronized(downloadMap) { downloadMap[index] = status }
    }

    /**
     * Success needs one entry per media index and every entry COMPLETED. With 3 items, 2 saved
     * images and 1 video still STARTED, the any() check returns early, and the video's onSuccess
     * triggers the final report.
     */
    private fun checkForSuccess(){
        val totalSize = imageData.size
        MLog.e("ManualStory Success","ManualStory checkForSuccess totalsize $totalSize  and ${downloadMap.size} , uri ${uriMap}")
        if (downloadMap.size == totalSize) {
                if (downloadMap.values.any {
                        it != DownloadStatus.COMPLETED
                    }) return
                MLog.e("ManualStory Success","ManualStory Success case $downloadMap  and ${uriMap}")
                contract.setStoryDownloadProgress(100,"Download completed. Please wait...")
                contract.hideStoryLoading()
                MLog.e("ManualStory Success","ManualStory After clear $downloadMap  and ${uriMap}")
                // If every index completed but no Uri was stored, failure is reported instead of
                // an empty list.
                if (uriMap.isNotEmpty()) {
                    // Sorting by index keeps the input order: entries for indices 2, 0, 1 are
                    // returned as 0, 1, 2.
                    val sortedList: List<Uri> = uriMap.entries.sortedBy { it.key }.map{it.value}.toList()
                    callBack?.onSuccess(ArrayList(sortedList))
                } else 
                    callBack?.onFailure()
        }
    }

    /**
     * Saves an existing local video file through ZSFileUtils and marks the index. On an exception,
     * failure is reported on the UI thread and null is returned.
     */
    private fun downloadVideo(filePath : String,index : Int) : Uri? {
        try {
            val currentVideoUri =
                ZSFileUtils.saveVideo(
                    contract.getContext(),
                    File(filePath))
            setStatus(index, DownloadStatus.COMPLETED)
            return currentVideoUri
        }catch (e: java.lang.Exception){
            MLog.e("ManualStory Failure",e.toString())
            setStatus(index, DownloadStatus.FAILED)
            RunOnUiThread(contract.getContext()).safely {
                contract.hideStoryLoading()
                callBack?.onFailure()
            }
        }
        return null
    }
    /**
     * Loads the bitmap, saves it with the scoped-storage call on Android Q and above or the legacy
     * call below that, and recycles the bitmap on both the success and failure paths.
     */
    private fun downloadImageFromURL(downloadImageUrl : String,index : Int) : Uri?{
        var bitmap: Bitmap? = null
        try {
            bitmap = ZSFileUtils.getBitmapFromUrl(contract.getContext(), downloadImageUrl)
            val url = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) ZSFileUtils.saveImageInQ(contract.getContext(),bitmap) else ZSFileUtils.saveImageInLegacy(
                contract.getContext(), bitmap)
            setStatus(index, DownloadStatus.COMPLETED)
            bitmap?.recycle()
            return url
        }catch (exception : Exception) {
            setStatus(index, DownloadStatus.FAILED)
            contract.hideStoryLoading()
            callBack?.onFailure()
            exception.printStackTrace()
        }
        bitmap?.recycle()
        return  null
    }

    /**
     * Same save path as downloadImageFromURL, but reads the bitmap from a local file and returns
     * null on failure.
     */
    private fun downloadImageFromFile(filePath: String,index : Int) : Uri?{
        var fileBitmap: Bitmap? = null
        var uri: Uri? = null
        try {
            fileBitmap = ZSFileUtils.getBitmapFromFile(contract.getContext(),
                File(filePath))
            uri = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                ZSFileUtils.saveImageInQ(contract.getContext(), fileBitmap)
            } else {
                ZSFileUtils.saveImageInLegacy(contract.getContext(), fileBitmap)
            }
            setStatus(index, DownloadStatus.COMPLETED)
        } catch (exception: Exception) {
            setStatus(index, DownloadStatus.FAILED)
            contract.hideStoryLoading()
            callBack?.onFailure()
            exception.printStackTrace()
        }
        return uri
    }

    override val downloadTask: Job? get() {

        return downloadJob
    }

    /**
     * onCancelled is delivered before the callback is cleared; then the job is cancelled and
     * statuses are dropped, so a late check finds no complete map.
     */
    override fun cancelDownloadTask() {
        uriMap.clear()
        contract.hideStoryLoading()
        callBack?.onCancelled()
        callBack = null
        downloadJob?.cancel()
        synchronized(downloadMap) { downloadMap.clear() }
        downloadJob = null
    }

    interface CallBack {
        fun onSuccess(uriList: ArrayList<Uri>)
        fun onFailure()
        fun onCancelled()
    }

    /**
     * Only COMPLETED counts toward progress and success; any other value for any index blocks the
     * success report.
     */
    enum class DownloadStatus{
        NONE,STARTED,PROGRESS,FAILED,COMPLETED
    }

}
