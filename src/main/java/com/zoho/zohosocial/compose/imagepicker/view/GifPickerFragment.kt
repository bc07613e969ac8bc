/*
 * Shows a three-column grid of GIF preview URLs, fetched from the Giphy trending and search
 * endpoints over OkHttp. With no query it loads trending. Typing restarts a search at offset 0,
 * and scrolling to the bottom of a search asks for the next 24 results. Each response is added to
 * gifList, and the whole list is then handed to the grid's adapter. offset and searchtext are
 * shared between the text listener, the scroll listener and the network callbacks.
 */
package com.zoho.zohosocial.compose.imagepicker.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.ApiCalls
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.compose.imagepicker.view.adapters.GifGridAdapter
import java.io.IOException
import java.net.URLEncoder
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

class GifPickerFragment : Fragment() {
    /**
     * Holds the preview URLs across pages. It is cleared whenever a fetch starts from the first
     * page or from trending.
     */
    val gifList = ArrayList<String>()
    lateinit var ctx: Context
    /**
     * Result position for search paging, moved in steps of 24 to match limit=24 in the request.
     */
    var offset = 0
    /**
     * The current query. An empty value means trending, which is never paged.
     */
    var searchtext = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        return inflater.inflate(R.layout.fragment_gifpicker, container, false)


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // client is lateinit, so it has to be set before the first fetchGifs call below.
        client = ApiCalls().myClient

        requireView().findViewById<RecyclerView>(R.id.gifrecyclerview).apply {
            layoutManager = GridLayoutManager(ctx, 3)
            adapter = GifGridAdapter(ArrayList())
        }
        fetchGifs()
        requireView().findViewById<EditText>(R.id.searchView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every keystroke restarts from the first page. Clearing the box goes back to
            // trending.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                offset = 0
                searchtext = s.toString()
                fetchGifs(searchtext)
            }

        })

        requireView().findViewById<RecyclerView>(R.id.gifrecyclerview).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) is false once the grid can't move further down. For
                // example, a "cat" search at offset 0 that hits the bottom moves offset to 24 and
                // asks for results 24 to 47.
                if (!requireView().findViewById<RecyclerView>(R.id.gifrecyclerview).canScrollVertically(1) && searchtext != "") {
                    offset += 24
                    fetchGifs(searchtext)
                }

            }
        })
        requireView().findViewById<EditText>(R.id.searchView).apply {
            typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
        }

    }

    lateinit var client: OkHttpClient
    /**
     * text defaults to empty, which selects the trending request.
     */
    private fun fetchGifs(text: String = "") {
        MLog.e("offset", offset.toString())
        // Cancels the calls queued or running on this client before starting the new one, so an
        // earlier query's response does not add to the list.
        client.dispatcher.cancelAll()
        // A search at offset 24 keeps the earlier results so the new page is added after them.
        // Trending always starts again from an empty list.
        if (offset == 0 || text.isEmpty()) {
            gifList.clear()
            offset = 0
        }
        // The query text is URL-encoded. Only the search URL carries offset; trending always
        // returns its first 24.
        val request = Request.Builder().url(if (text.isEmpty()) "https://api.giphy.com/v1/gifs/trending?api_key=YOUR_GIPHY_API_KEY&limit=24&rating=G" else "https://api.giphy.com/v1/gifs/search?api_key=YOUR_GIPHY_API_KEY&q=" + URLEncoder.encode(text, "UTF-8") + "&limit" + "=24&offset=" + offset + "&rating=G&lang=en").build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                MLog.e("Error", e.toString())
                // Puts the offset back by one page, so the next bottom scroll asks for the same
                // page again. It never goes below 0.
                if (offset >= 24) {
                    offset -= 24
                }

            }

            override fun onResponse(call: Call, response: Response) {
                // getting response into  a json object
                val s = response.body?.string()
                val json = JSONObject(s)
                // Each entry adds its images.preview_gif.url. Entries that lack any of those keys
                // are skipped without error.
                if (json.has("data")) {
                    val jsonArray = json.getJSONArray("data")
                    val size = jsonArray.length()
                    (0 until size).forEach { i ->
                        val jsonObj = jsonArray[i] as JSONObject
                        if (jsonObj.has("images")) {
                            val images = jsonObj.getJSONObject("images")
                            if (images.has("preview_gif")) {
                                val previews_gif = images.getJSONObject("preview_gif")
                                if (previews_gif.has("url")) {
                                    gifList.add(previews_gif.getString("url"))
                                }


                            }

                        }
                    }

                }

                MLog.e("size", gifList.size.toString())
                // The adapter receives the whole accumulated list, not just this page, through
                // RunOnUiThread(context).safely.
                RunOnUiThread(context).safely {
                    requireView().findViewById<RecyclerView>(R.id.gifrecyclerview).apply {
                        (this.adapter as GifGridAdapter).updateItems(gifList)
                    }

                }
            }

        })

    }
}
