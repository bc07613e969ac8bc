/*
 * Runs the compose-screen validations and reports whether all of them passed. It clears the
 * presenter's validationsMap first, then runs permission, brand and content checks, then media
 * checks, so the result reflects only this run. For media, a non-manual post is checked according
 * to the type of its first attached item only, while a manual post runs both image and video
 * checks. It returns true only when no entry was left in validationsMap.
 */
package com.zoho.zohosocial.compose.main.presenter

import com.zoho.zohosocial.common.data.brandsyncmanager.data.MediaTypes
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RChannel

private class ComposeStoryPresenterImplCheckValidations(private val mChannels: LinkedHashMap<Int, RChannel>, private val impl: ComposeStoryPresenterImpl, private val imagesSize: Int) {

    fun check(): Boolean {
        // content validations work on a copy; media validations use the original channels
        val channels = LinkedHashMap(mChannels)
        with(impl) {
            // Cleared first so that entries from an earlier call cannot make this call fail.
            validationsMap.clear()

            checkPermissions()

            checkBrands()

            checkValidationsFromContent(channels, imagesSize)

            if (contract.getImagesList().size > 0) {
                // Each item's own validation results are reset before the media checks run.
                contract.getImagesList().forEach {
                    it.validationMap.clear()
                }
                if (!contract.isManualPost()) {

                        val model = contract.getImagesList().first()
                        // Only the first item's type decides, so a mixed list is checked as one
                        // kind; a type outside both branches runs no media check.
                        when (model.type) {

                            MediaTypes.IMAGE_FILE_URI, MediaTypes.GIF, MediaTypes.TW_IMAGE -> {
                                checkImageDimensionValidations(mChannels)
                            }

                            MediaTypes.VIDEO_FILE_URI, MediaTypes.VIDEO_INTERNAL, MediaTypes.VIDEO, MediaTypes.VIDEO_GIF -> {
                                checkVideoAttrValidations(mChannels)
                            }
                        }

                } else {
                    checkImageDimensionValidations(mChannels)
                    checkVideoAttrValidations(mChannels)
                }

            }

            return validationsMap.isEmpty()
        }

    }

}
