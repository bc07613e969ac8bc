/*
 * Turns the response from the custom queue slot request into SlotModel entries and passes them to
 * one of two callbacks. Network errors, a response without "data" and any exception while parsing
 * all go to failureCallback with GENERAL_ERROR. A "data" object that has no "customq" key counts
 * as success with an empty list. OkHttp calls these methods on its own worker threads, so both
 * callbacks run there too.
 */
package com.zoho.zohosocial.settings.queue.interactor

import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.network.NetworkConstants
import com.zoho.zohosocial.settings.model.SlotModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class QueueSlotsCallback(
    private val failureCallback: (errorMessage : String, errorCode : Int) -> Unit,
    private val successCallback: (ArrayList<SlotModel>) -> Unit
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        failureCallback(e.toString(),NetworkConstants.GENERAL_ERROR)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            // The body can be read only once, so the whole text is kept here for logging and
            // parsing.
            val responseData = response.body?.string()
            MLog.e("CUSTOM Q SLOTS",responseData)
            val slotList = arrayListOf<SlotModel>()
            val jsonObject = JSONObject(responseData)
            if (jsonObject.has("data")) {
                // If "data" is not a JSON object, optJSONObject gives null and the has call below
                // throws, which the catch reports as a failure.
                with(jsonObject.optJSONObject("data")) {
                    if (has("customq")) {
                        // customq is a bracketed, comma-separated list of slots
                        val slotArray = optString("customq")
                            .replace("[", "").replace("]", "").replace(" ", "")
                            .split(",").filter { it.isNotEmpty() }
                        // For "[900, 1330]" this yields 900 and 1330. An empty "[]" yields no
                        // entries and reports an empty slot list.
                        for (i in slotArray.indices) {
                            // Any entry that is not an integer, such as "9:00", throws
                            // NumberFormatException and goes to the catch. Every slot starts with
                            // the false flag.
                            val time = slotArray[i].toInt()
                            slotList.add(SlotModel(time, false))
                        }
                        MLog.e("SLOTLIST", slotList.toString())
                        successCallback(slotList)
                    }
                    else {
                        successCallback(ArrayList())
                    }
                }
            } else {
                failureCallback("Something went wrong!!!",
                    NetworkConstants.GENERAL_ERROR
                )
            }

        } catch (e: Exception) {
            // This also catches exceptions thrown inside successCallback, so failureCallback can
            // run after success was reported.
            failureCallback(e.toString(),NetworkConstants.GENERAL_ERROR)
        }
    }
}
