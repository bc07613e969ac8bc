/*
 * Shows the current brand's users in a searchable list so one can be picked as a user filter on a
 * posts filter screen. When the view is created, it loads users from the local database and keeps
 * those whose brand_id matches the session's current brand. It marks as selected the user whose
 * user_id equals the selected_user held by whichever of the four filter activities is ctx. Typing
 * in the search box toggles the clear button and passes the text to the adapter's filter. The
 * clear button empties the box, which runs that same path again.
 */
package com.zoho.zohosocial.main.posts.view.usersearch

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.zohosocial.common.utils.data.SessionManager
import com.zoho.zohosocial.common.utils.data.SqlToModel
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.FragmentScheduledPostsUserselectionBinding
import com.zoho.zohosocial.main.posts.view.approvalposts.ApprovalPostsFilter
import com.zoho.zohosocial.main.posts.view.drafts.DraftsFilter
import com.zoho.zohosocial.main.posts.view.failedposts.FailedPostsFilter
import com.zoho.zohosocial.main.posts.view.scheduledposts.ScheduledPostsFilter

class UserSearchFragment : Fragment() {
    private lateinit var mBinding: FragmentScheduledPostsUserselectionBinding
    var usersList = ArrayList<UserModel>()
    /**
     * Set in onCreateView from the inflater, so onCreateView must run before onViewCreated reads
     * it; the type checks below test it against the filter activities.
     */
    lateinit var ctx: Context
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ctx = inflater.context
        mBinding = FragmentScheduledPostsUserselectionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.userRecyclerView.layoutManager = LinearLayoutManager(ctx)
        // An empty adapter is attached first and is replaced at the end of the loop once usersList
        // is built.
        mBinding.userRecyclerView.adapter = UsersAdapter(ArrayList())
        var mBrandId = SessionManager(ctx).currentBrandId
        // getAllUsers already gets the brand id; the filter then drops any row whose brand_id
        // differs from the same session value.
        var users = SqlToModel(ctx).getAllUsers(SessionManager(ctx).currentBrandId).filter {
            it.brand_id == mBrandId
        }
        users.forEach { user ->
            usersList.add(
                UserModel(
                    user.name,
                    user.role,
                    user.zuid,
                    user.email,
                    user.user_id,
                    // selected when it matches the user chosen in the hosting filter screen (its user id)
                    when (ctx) {
                        is ScheduledPostsFilter -> {
                            (ctx as ScheduledPostsFilter).filterModel.selected_user
                        }
                        is FailedPostsFilter -> {
                            (ctx as FailedPostsFilter).filterModel.selected_user
                        }
                        is DraftsFilter -> {
                            (ctx as DraftsFilter).filterModel.selected_user
                        }
                        is ApprovalPostsFilter -> {
                            (ctx as ApprovalPostsFilter).filterModel.selected_user
                        }
                        else -> {
                            ""
                        }
                    } == user.user_id
                )
            )
        }
        // The cast in onTextChanged relies on this adapter staying a UsersAdapter.
        mBinding.userRecyclerView.adapter = UsersAdapter(usersList)
        // Removes item animations, so filtered results swap in without change effects.
        mBinding.userRecyclerView.itemAnimator = null

        mBinding.backFrame.setOnClickListener {
            // Uses the activity's back dispatcher; if the fragment has no activity, the safe calls
            // make the click do nothing.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        mBinding.searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Each change passes the whole current text to the adapter's filter, not just the
            // edited part.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button shows only while the box holds at least one character.
                if (s.toString().isNotEmpty()) {
                    mBinding.close.visibility = View.VISIBLE
                } else {
                    mBinding.close.visibility = View.GONE
                }
                (mBinding.userRecyclerView.adapter as UsersAdapter).filter.filter(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBinding.close.setOnClickListener {
            // Setting the text fires onTextChanged, which hides the clear button and filters again
            // with an empty query.
            mBinding.searchEditText.setText("")
        }

        // Starts hidden; only onTextChanged shows it again.
        mBinding.close.visibility = View.GONE
        mBinding.title.typeface = FontsHelper.get(ctx,FontsConstants.BOLD)
        mBinding.searchEditText.typeface = FontsHelper.get(ctx,FontsConstants.SEMIBOLD)
    }
}
