/*
 * Shows a searchable list of users in a RecyclerView and highlights where the query matches each
 * name and email. The full list stays in usersList and the visible rows come from filteredList.
 * The Filter builds a new filteredList off the main thread, and publishResults swaps it in
 * together with FILTERED_STRING, which onBindViewHolder uses for highlighting. Each bind also
 * loads the avatar with an authorization header and sets a click that hands the chosen user's
 * zuid, userId and name to whichever filter screen hosts the list, then closes that screen.
 */
package com.zoho.zohosocial.main.posts.view.usersearch

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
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
import com.zoho.zohosocial.databinding.UserSearchSelectionItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Filterable lets a search field call getFilter().filter(query) to change which rows are shown.
 */
class UsersAdapter(): RecyclerView.Adapter<UsersAdapter.MyViewHolder>(), Filterable {

    private lateinit var mBinding : UserSearchSelectionItemBinding
    /**
     * Set in onCreateViewHolder, so it is only usable once a holder has been created; the click
     * branches check its type to find the hosting screen.
     */
    lateinit var ctx: Context
    var usersList: ArrayList<UserModel> = arrayListOf()
    var filteredList: ArrayList<UserModel> = arrayListOf()
    /**
     * The last published query; while it is empty, rows show plain text. Only publishResults
     * assigns it.
     */
    var FILTERED_STRING: String = ""
    /**
     * Copies the given elements into two separate lists, so both start equal and adding to or
     * removing from the caller's list later does not change them.
     */
    constructor(list: ArrayList<UserModel>) : this() {
        usersList.addAll(list)
        filteredList.addAll(list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        // Holds only the most recently inflated binding; each holder keeps its own view references
        // through MyViewHolder.
        mBinding = UserSearchSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MyViewHolder(mBinding)
    }

    override fun onBindViewHolder(
        holder: MyViewHolder,
        position: Int
    ) {
        // Both branches set visibility because recycled holders would otherwise keep the previous
        // row's tick.
        if(filteredList!![holder.absoluteAdapterPosition].isSelected){
            holder.tick.visibility = View.VISIBLE
        }else{
            holder.tick.visibility = View.GONE
        }
        holder.userName.text = filteredList!![holder.absoluteAdapterPosition].name
        holder.userEmail.text = filteredList!![holder.absoluteAdapterPosition].email

        if(FILTERED_STRING.length > 0){
            try {
                val nameL = SpannableString(filteredList!![holder.absoluteAdapterPosition].name)
                // Matching is done on lowercased text and only the first occurrence is coloured,
                // e.g. name "Anna Lee" with query "lee" gives start 5 and end 8, colouring "Lee".
                val nameIndS = nameL.toString().lowercase().indexOf(FILTERED_STRING.lowercase())
                val nameIndE = nameL.toString().lowercase().indexOf(FILTERED_STRING.lowercase()) + FILTERED_STRING.length
                // indexOf gives -1 when the row matched only on its email, so the name stays
                // plain.
                if (nameIndS >= 0) {
                    nameL.setSpan(ForegroundColorSpan(ThemeManager.getColorByThemeAttr(ctx, R.attr.colorPrimary, R.color.colorPrimary_Default)), nameIndS, nameIndE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.userName.setText(nameL)


                val emailL = SpannableString(filteredList!![holder.absoluteAdapterPosition].email)
                val emailIndS = emailL.toString().lowercase().indexOf(FILTERED_STRING.lowercase())
                val emailIndE = emailL.toString().lowercase().indexOf(FILTERED_STRING.lowercase()) + FILTERED_STRING.length
                if (emailIndS >= 0) {
                    emailL.setSpan(ForegroundColorSpan(ThemeManager.getColorByThemeAttr(ctx, R.attr.colorPrimary, R.color.colorPrimary_Default)), emailIndS, emailIndE, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                holder.userEmail.setText(emailL)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Load the user's avatar with an authorized request
        val boundZuid = filteredList[position].zuid
        CoroutineScope(Dispatchers.IO).launch {
            // Building the URL and fetching the token run on the IO dispatcher, but Glide must be
            // started on the UI thread, so loading is handed to RunOnUiThread. The user is
            // captured when bind starts, and the load is skipped if the holder now shows another row.
            val apiUrl = Build(ctx).contactsUrl + "&ID=" + boundZuid
            val headers = LazyHeaders.Builder()
                .setHeader(APIHeaders.AUTHORIZATION, APIHeaders.OAUTHTOKEN + " " + LoginApiManager(ctx.applicationContext).getToken())
                .build()

            val url = GlideUrl(apiUrl, headers)
            RunOnUiThread(ctx).safely {
                val currentPos = holder.absoluteAdapterPosition
                // The load runs only if the holder is still attached, its position is inside the
                // current list (publishResults may have replaced it), and that row is still the
                // same user; otherwise a late result would show the wrong avatar.
                if (currentPos != RecyclerView.NO_POSITION && currentPos < filteredList.size && filteredList[currentPos].zuid == boundZuid) {
                Glide.with(ctx)
                    .load(url)
                    .apply(
                        RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .circleCrop()
                            .error(R.drawable.ic_default_user)
                            .placeholder(R.drawable.ic_blank_circle_placeholder)
                    )
                    .into(holder.userImage)
                }
            }
        }

        // The position is read when the click happens, not at bind time. Each branch passes the
        // user to updateSelectedUser and then closes the screen; a context of none of these four
        // types ignores the click.
        holder.userFrame.setOnClickListener {
            if (ctx is ScheduledPostsFilter) {
                (ctx as ScheduledPostsFilter).updateSelectedUser(filteredList[holder.absoluteAdapterPosition].zuid, filteredList[holder.absoluteAdapterPosition].userId, filteredList[holder.absoluteAdapterPosition].name)
                (ctx as ScheduledPostsFilter).onBackPressed()
            } else if(ctx is DraftsFilter){
                (ctx as DraftsFilter).updateSelectedUser(filteredList[holder.absoluteAdapterPosition].zuid, filteredList[holder.absoluteAdapterPosition].userId, filteredList[holder.absoluteAdapterPosition].name)
                (ctx as DraftsFilter).onBackPressed()
            } else if(ctx is FailedPostsFilter){
                (ctx as FailedPostsFilter).updateSelectedUser(filteredList[holder.absoluteAdapterPosition].zuid, filteredList[holder.absoluteAdapterPosition].userId, filteredList[holder.absoluteAdapterPosition].name)
                (ctx as FailedPostsFilter).onBackPressed()
            } else if(ctx is ApprovalPostsFilter){
                (ctx as ApprovalPostsFilter).updateSelectedUser(filteredList[holder.absoluteAdapterPosition].zuid, filteredList[holder.absoluteAdapterPosition].userId, filteredList[holder.absoluteAdapterPosition].name)
                (ctx as ApprovalPostsFilter).onBackPressed()
            }
        }

        // Typefaces are set on every bind, so recycled holders always get these fonts.
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.userEmail.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)
    }

    override fun getItemCount(): Int {
        // Counting filteredList makes only the matching rows appear.
        return filteredList!!.size
    }

    override fun getFilter(): Filter {

        return object: Filter(){
            /**
             * Keeps users whose name or email contains the query, ignoring case; e.g. "ann" keeps
             * both "Anna" and someone with email "joann@…".
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                var filteredResults: ArrayList<UserModel>

                if(constraint != null) {
                    if (constraint.isEmpty()) {
                        // An empty or null query returns usersList itself rather than a copy, so
                        // filteredList then refers to the same list object.
                        filteredResults = usersList
                    } else {
                        var tempList = ArrayList<UserModel>()
                        for (item in usersList) {
                            if (item.name.lowercase().contains(constraint.toString().lowercase()) ||
                                item.email.lowercase().contains(constraint.toString().lowercase())
                            ) {
                                tempList.add(item)
                            }
                        }
                        filteredResults = tempList
                    }
                }else{
                    filteredResults = usersList
                }

                val finalResult = FilterResults()
                finalResult.values = filteredResults
                return finalResult
            }

            /**
             * Runs on the main thread; the query and list are both set before notifyDataSetChanged
             * so the rebinding rows see them together.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if(results != null) {
                    FILTERED_STRING = constraint?.toString() ?: ""
                    filteredList  = results.values as ArrayList<UserModel>
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Keeps this row's views from its binding so binds don't look them up again.
     */
    class MyViewHolder(binding: UserSearchSelectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val userImage = binding.userImage
        val userName = binding.userName
        val userEmail = binding.userEmail
        val tick = binding.tick
        val userFrame = binding.userFrame

    }

}
