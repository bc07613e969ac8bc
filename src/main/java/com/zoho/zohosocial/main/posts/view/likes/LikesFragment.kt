/*
 * Shows a bottom sheet listing who liked a published post, or who retweeted it when the type is 2.
 * onCreateView sets the context, the presenter and the binding. Everything after it relies on
 * them, so nothing may run earlier. onViewCreated reads the post's ViewModel and type from the
 * arguments, starts the first fetch and asks for more on scroll. The presenter answers through
 * updateRecyclerView, which hides the progress frame and hands the rows to LikesAdapter.
 */
package com.zoho.zohosocial.main.posts.view.likes

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.utils.data.MLog
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.common.utils.getCompatParcelable
import com.zoho.zohosocial.databinding.FragmentLikesBinding
import com.zoho.zohosocial.main.posts.presenter.likes.LikesPresenterImpl
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel

class LikesFragment():BottomSheetDialogFragment(),LikesContract {


    private lateinit var mBinding: FragmentLikesBinding
    lateinit var ctx : Context
    lateinit var presenter: LikesPresenterImpl
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        ctx = inflater.context
        presenter = LikesPresenterImpl(this)

        mBinding = FragmentLikesBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mBinding.title.text = ctx.resources.getString(R.string.app_title_likes)
        // NETWORK is only logged below; the fetch path depends on the ViewModel alone.
        val network=arguments?.getInt("NETWORK")
        var viewModel:ViewModel?= arguments?.getCompatParcelable("VIEWMODEL", ViewModel::class.java)
        // Falls back to 1 when the arguments or the TYPE key are missing; only 2 gives the
        // retweets title.
        var type= arguments?.getInt("TYPE",1)?:1
        if(type==2){
            mBinding.title.text = ctx.resources.getString(R.string.app_title_retweets)

        }else{
            mBinding.title.text = ctx.resources.getString(R.string.app_title_likes)
        }
        MLog.e("NETWORK","$network")
        mBinding.likesRecyclerView.layoutManager=LinearLayoutManager(ctx)
        mBinding.likesRecyclerView.itemAnimator=null
        // Starts empty so the list exists before results arrive.
        mBinding.likesRecyclerView.adapter= LikesAdapter(arrayListOf())
         if(viewModel!=null && viewModel is ViewModel) {
             // A false or null anywhere along this chain falls through to fetchPostLikes; without
             // a ViewModel nothing is fetched.
             if(viewModel!!.data?.linkedinPost?.isUGCResponse == true) {
                 presenter.fetchUGCPostLikes(viewModel!!,type)
            }else {
                 presenter.fetchPostLikes(viewModel!!,type)
            }
        }

        // Load the next page once the last item becomes visible
        mBinding.likesRecyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var lastVisibleItemPosition=(mBinding.likesRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 rows this matches once position 19 is visible. An empty list gives -1 on
                // both sides, so it matches too.
                if(lastVisibleItemPosition==(mBinding.likesRecyclerView.layoutManager as LinearLayoutManager).itemCount-1){
                    if(viewModel!=null){
                        presenter.refetchPostLikes(viewModel!!,type)

                    }
                }
            }
        })
        mBinding.title.typeface=FontsHelper.get(ctx,FontsConstants.BOLD)

    }

    /**
     * Reading this before onCreateView throws, since mBinding is lateinit.
     */
    override val recyclerView: RecyclerView get() {
        return mBinding.likesRecyclerView
    }

    override val myContext: Context get() {
        return ctx
    }

    override fun updateRecyclerView(list: ArrayList<LikesViewModel>) {
        // The progress frame is hidden on the first result and stays hidden for later pages.
        RunOnUiThread(ctx).safely {
            mBinding.progressFrame.visibility=View.GONE
            (mBinding.likesRecyclerView.adapter as LikesAdapter).updateItems(list)
        }

    }
}
