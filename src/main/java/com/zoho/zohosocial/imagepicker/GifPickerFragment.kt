/*
 * Shows a three-column grid of Giphy preview GIF URLs. It loads trending GIFs first, then search
 * results as the user types. fetchGifs builds the request, sends it with OkHttp off the main
 * thread, appends each preview_gif url to the shared gifList and hands that list to GifGridAdapter
 * on the UI thread. The text watcher, the scroll listener and the network callback all share
 * offset and searchtext. Typing resets offset to 0, which clears the list, while reaching the
 * bottom of a search adds 24 and appends the next page.
 */
package com.zoho.zohosocial.imagepicker

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.api.ApiCalls
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentGifpickerBinding
import com.zoho.zohosocial.imagepicker.adapters.GifGridAdapter
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class GifPickerFragment : Fragment() {
    lateinit var ctx: Context
    private lateinit var mBinding: FragmentGifpickerBinding
    lateinit var client: OkHttpClient
    /**
     * Index of the first search result to request. It moves in steps of 24, matching the limit in
     * the URL.
     */
    var offset = 0
    /**
     * Collects URLs across pages. It is cleared only when a fetch starts with offset 0 or with
     * empty text.
     */
    val gifList = ArrayList<String>()
    var searchtext = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        mBinding = FragmentGifpickerBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        client = ApiCalls().myClient
        mBinding.gifrecyclerview.layoutManager = GridLayoutManager(context, 3)
        mBinding.gifrecyclerview.adapter = GifGridAdapter(ArrayList())
        fetchGifs()
        mBinding.searchView.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
               // Each keystroke starts again from the first page, so results for the new text
               // replace the list instead of extending it.
               offset = 0
                searchtext = text.toString()
                fetchGifs(searchtext)
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // Load the next page of search results once the list can no longer scroll down
        mBinding.gifrecyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Paging applies only to search: with empty text nothing is fetched here, and the
                // trending request never carries an offset.
                if (!mBinding.gifrecyclerview.canScrollVertically(1)) if (searchtext.isNotEmpty()) {

                    offset += 24
                    fetchGifs(searchtext)
                }
            }
        })
        mBinding.searchView.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    private fun fetchGifs (text :String = ""){
        MLog.e("offset",offset.toString())
        // Empty text also forces offset back to 0, so clearing the search box after paging reloads
        // the trending page from scratch.
        if(offset == 0 || text.isEmpty()){
            gifList.clear()
            offset = 0
        }

        var url ="https://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY&limit=24&rating=G"
        if(text.isNotEmpty() ){
            // The query is URL-encoded as UTF-8 so that spaces and symbols survive. For example,
            // offset 48 with limit 24 requests results 48 to 71.
            url ="https://api.giphy.com/v1/gifs/search?api_key=YOUR_GIPHY_API_KEY&q=" +URLEncoder.encode(text,  "UTF-8") +"&limit=24&offset=$offset&rating=G&lang=en"
        }
        val request = Request.Builder()
                .url(url)
                .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("Error", e.toString())
                // Undoes the step the scroll listener added, so the next scroll to the bottom asks
                // for the same page again. At offset 0 nothing changes.
                if (offset >= 24) offset -= 24
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body!!.string()
                    val json = JSONObject(responseData)
                    if (json.has("data")) {
                        val data = json.getJSONArray("data")
                        for (i in 0 until data.length()) {
                            // Only entries with images.preview_gif.url are kept. Entries missing
                            // any of these keys are skipped, and the rest of the page still loads.
                            val obj = data[i] as JSONObject
                            if (obj.has("images")) {
                                val images = obj.getJSONObject("images")
                                if (images.has("preview_gif")) {
                                    val urlObject = images.getJSONObject("preview_gif")
                                    if (urlObject.has("url")) {
                                        gifList.add(urlObject.getString("url"))
                                    }
                                }
                            }
                        }
                    }
                    MLog.e("size", gifList.size.toString())
                    // Adapter updates must run on the main thread, and OkHttp delivers this
                    // callback on a worker thread.
                    RunOnUiThread(context).safely {
                        val adapter: GifGridAdapter = mBinding.gifrecyclerview.adapter as GifGridAdapter
                        adapter.updateItems(gifList)
                    }

                } catch (e: Exception) {
                    // Any body or JSON error is only logged. The grid keeps whatever it showed
                    // before.
                    e.printStackTrace()
                }
            }
        })
    }

}
