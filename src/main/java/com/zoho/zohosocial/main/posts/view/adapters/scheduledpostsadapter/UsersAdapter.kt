/*
 * Lists scheduled-post users in a RecyclerView, with a text search that narrows the list and
 * highlights the matched text. usersList holds every user given to the constructor, while
 * filteredList holds the rows on screen. The filter replaces filteredList and records the query in
 * FILTERED_STRING, which onBindViewHolder reads to colour the matches. Each bind also builds the
 * user's avatar request on a background thread with an OAuth header, then loads it through Glide
 * on the UI thread. Tapping a row reports the user to the hosting ScheduledPostsFilter screen and
 * backs out of it.
 */
package com.zoho.zohosocial.main.posts.view.adapters.scheduledpostsadapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.data.ThemeManager
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.model.scheduledposts.ScheduledUserModel
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter

import org.jetbrains.anko.doAsync

class UsersAdapter() : RecyclerView.Adapter<UsersAdapter.MyViewHolder>(),
    Filterable {
    /**
     * Taken from the parent in onCreateViewHolder, so it is set only once a holder exists;
     * binding, image loading and the click handler all depend on it.
     */
    lateinit var ctx: Context
    /**
     * Full set of users; performFiltering reads only this list and never filteredList.
     */
    var usersList: ArrayList<ScheduledUserModel> = ArrayList()
    /**
     * Users currently displayed; its size is the item count, and bound positions index into it.
     */
    var filteredList: ArrayList<ScheduledUserModel> = ArrayList()
    /**
     * Last query published by the filter, or empty when none was given; onBindViewHolder uses it
     * to decide whether to highlight.
     */
    var FILTERED_STRING = ""
    /**
     * Seeds both lists with the same users, so the adapter starts unfiltered.
     */
    constructor(list: ArrayList<ScheduledUserModel>) : this() {
        usersList.addAll(list)
        filteredList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_search_selection_item, parent, false)
       return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Every lookup in this bind reads the row at holder.adapterPosition; the tick is visible
        // only for users marked selected.
        val selected = filteredList[holder.adapterPosition].isSelected
        when {
            selected -> holder.tick.visibility = View.VISIBLE
            else -> holder.tick.visibility = View.GONE
        }


        holder.userName.text = filteredList[holder.adapterPosition].name
        holder.userEmail.text = filteredList[holder.adapterPosition].email


        // Highlight the part of the name and e-mail that matches the current filter
        if (FILTERED_STRING.isNotEmpty()) {
            // Any exception thrown while building the spans is swallowed, leaving whatever text
            // was already set.
            try {
                val spannableStr = SpannableString(filteredList[holder.adapterPosition].name)
                // Case-insensitive match position. With the query "an" and the name "Joan", start
                // is 2 and end is 4, so "an" gets the primary colour. A name without the query
                // gives -1 and keeps the plain text set above.
                val start =
                    filteredList[holder.adapterPosition].name
                        .lowercase()
                        .indexOf(
                            FILTERED_STRING.lowercase()
                        )
                val end =
                    filteredList[holder.adapterPosition].name
                        .lowercase()
                        .indexOf(FILTERED_STRING.lowercase()) + FILTERED_STRING.length
                if (start >= 0) {
                    spannableStr.setSpan(
                        ForegroundColorSpan(
                            ThemeManager.getColorByThemeAttr(
                                ctx,
                                R.attr.colorPrimary,
                                R.color.colorPrimary_Default
                            )
                        ),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.userName.text = spannableStr
                }
                // The e-mail gets the same match colouring, using its own start and end.
                val emailSpannableStr = SpannableString(filteredList[holder.adapterPosition].email)
                val emailStart =
                    filteredList[holder.adapterPosition].email
                        .lowercase()
                        .indexOf(FILTERED_STRING.lowercase())
                val emailEnd =
                    filteredList[holder.adapterPosition].email
                        .lowercase()
                        .indexOf(FILTERED_STRING.lowercase()) + FILTERED_STRING.length
                emailSpannableStr.setSpan(
                    ForegroundColorSpan(
                        ThemeManager.getColorByThemeAttr(
                            ctx,
                            R.attr.colorPrimary,
                            R.color.colorPrimary_Default
                        )
                    ),
                    emailStart,
                    emailEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                holder.userEmail.text = emailSpannableStr
            }catch (e:Exception)
            {
            }
        }
        // The image URL and the token header are built off the main thread; the Glide load is then
        // posted back through RunOnUiThread.
        doAsync {
            // Contacts endpoint with the user's zuid appended as the ID parameter.
            val userImageUrl = Build(ctx).contactsUrl+"&ID="+filteredList[holder.adapterPosition].zuid

            val glideUrl = GlideUrl(
                userImageUrl, LazyHeaders.Builder()
                    .setHeader(
                        APIHeaders.AUTHORIZATION,
                        APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken()
                    )
                    .build()
            )
            RunOnUiThread(ctx).safely {

                // Memory and disk caching are both off, so each bind requests the image again. The
                // blank circle shows while it loads, and the default user icon shows on error.
                Glide.with(ctx)
                    .load(glideUrl)
                    .apply(RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .circleCrop()
                        .error(R.drawable.ic_default_user)
                        .placeholder(R.drawable.ic_blank_circle_placeholder))
                    .into(holder.userImage)

            }

        }

        // Requires the hosting context to be a ScheduledPostsFilter. Passes it the tapped user's
        // zuid, userId and name, then leaves that screen through its back action.
        holder.userFrame.setOnClickListener {

            (ctx as ScheduledPostsFilter).updateSelectedUser(filteredList[holder.adapterPosition].zuid,filteredList[holder.adapterPosition].userId,filteredList[holder.adapterPosition].name)
            (ctx as ScheduledPostsFilter).onBackPressed()
        }



        // Typefaces are applied on every bind, so recycled holders always get the same fonts.
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.userEmail.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults? {
                val filteredList = when {
                    constraint != null -> {
                        when {
                            constraint.isEmpty() -> usersList
                            else -> {
                                val charString = constraint.toString().lowercase()
                                usersList.filter {
                                    it.name.lowercase().contains(charString)
                                            || it.email.lowercase().contains(charString)
                                }.toCollection(ArrayList())
                            }

                        }

                    }
                    else -> usersList
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList
                return filterResults
            }

            /**
             * Stores the query for highlighting, swaps in the filtered list and redraws every row;
             * nothing changes when results is null.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null) {
                    FILTERED_STRING = constraint?.toString() ?: ""
                    filteredList = results.values as ArrayList<ScheduledUserModel>
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Holds the row views, looked up once from the inflated user_search_selection_item layout.
     */
    class MyViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {

        val userImage = view.findViewById<ImageView>(R.id.userImage)
        val userName = view.findViewById<TextView>(R.id.userName)
        val userEmail = view.findViewById<TextView>(R.id.userEmail)
        val tick = view.findViewById<ImageView>(R.id.tick)
        val userFrame = view.findViewById<FrameLayout>(R.id.userFrame)
    }
}
