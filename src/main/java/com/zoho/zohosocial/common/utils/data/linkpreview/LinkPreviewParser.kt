/*
 * Turns a link-preview JSON response into a LinkDescription, reading images, description, title
 * and URL from the "linkpreview" object. Each image becomes a LinkPreviewMedia whose format code
 * is inferred from its URL.
 */
package com.zoho.zohosocial.common.utils.data.linkpreview

import com.zoho.zohosocial.compose.data.LinkDescription
import org.json.JSONArray
import org.json.JSONObject

object LinkPreviewParser {

    fun parseDescription(response: String) : LinkDescription {
        val description = LinkDescription()
        try {
            // A missing "linkpreview" object becomes an empty one, so the result is an empty
            // LinkDescription.
            val jsonObject = JSONObject(response).run {
                optJSONObject("linkpreview") ?: JSONObject()
            }

            if (jsonObject.has("image")) {
                val images = jsonObject.optJSONArray("image") ?: JSONArray()

                val medias = arrayListOf<LinkPreviewMedia>()

                for (index in 0 until images.length()) {
                    val media = LinkPreviewMedia()

                    // A non-object entry throws here; the catch below then keeps none of this
                    // array's images, because addAll runs only after the loop.
                    val image = images.getJSONObject(index)

                    if (image.has("imageURL")) {
                        media.src = image.optString("imageURL")
                    }

                    if (image.has("imageWidth")) {
                        media.width = image.optInt("imageWidth")
                    }

                    if (image.has("imageHeight")) {
                        media.height = image.optInt("imageHeight")
                    }

                    // Absent sizes give "0x0"; 640 by 480 gives "640x480".
                    media.dimension = "${media.width}x${media.height}"

                    if (image.has("fileSize")) {
                        media.size = image.optInt("fileSize")
                    }

                    // Numeric format codes taken from the URL; ".jpg" is tested before ".jpeg",
                    // and unrecognised URLs fall back to "1", the PNG code.
                    media.format =
                        if (media.src.contains(".png", true)) {
                            "1" // PNG
                        } else if (media.src.contains(".jpg", true)) {
                            "4" // JPG
                        } else if (media.src.contains(".jpeg", true)) {
                            "3" // JPEG
                        } else if (media.src.contains(".gif", true)) {
                            "2" //GIF
                        } else "1"

                    medias.add(media)
                }

                description.images.addAll(medias)
            }

            if (jsonObject.has("description")) {
                description.content = jsonObject.optString("description") ?: ""
            }

            if (jsonObject.has("title")) {
                description.title = jsonObject.optString("title") ?: ""
            }

            if (jsonObject.has("url")) {
                description.link = jsonObject.optString("url") ?: ""
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return description
    }

}
