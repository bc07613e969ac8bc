package com.zoho.zohosocial.posts.postdetail.presenter

import android.app.Activity
import com.zoho.zohosocial.common.data.socialnetworksdata.model.facebookdetail.FBComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.gmbquestiondetail.GmbAnswers
import com.zoho.zohosocial.common.data.socialnetworksdata.model.instagramdetail.INComments
import com.zoho.zohosocial.common.data.socialnetworksdata.model.tiktok.TiktokCommentObj
import com.zoho.zohosocial.main.posts.view.publishedposts.viewmodel.ViewModel
import com.zoho.zohosocial.posts.postdetail.interactor.PostDetailInteractorImpl
import com.zoho.zohosocial.posts.postdetail.view.PostDetailContract

class PostDetailPresenterImpl (val context: Activity?,private var view: PostDetailContract): PostDetailPresenter{
    private lateinit var interactor:PostDetailInteractorImpl
    /**
     * Every update method reads this, so it must be set first or the call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var list: ArrayList<ViewModel>


    override fun updateComment(comment: FBComments) {
        var updateindex  = -1
        var index=0
        // The scan does not stop at a match, so with duplicate ids the last matching row is
        // replaced. The type check keeps ids from other networks from matching.
        list.forEach {vm->
            if (vm.type== ViewModel.FACEBOOK_COMMENT){
                if (vm.data?.fbComments?.comment_id== comment.comment_id){
                    updateindex = index



                }
            }
            index +=1
        }
        // With no match the list stays unchanged and the view is not refreshed.
        if (updateindex != -1){
            list[updateindex].data?.fbComments=comment
            view.updateRecyclerViewPayload(list)
        }
    }
    override fun updateComment(comment: INComments) {
        var updateindex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.INSTAGRAM_COMMENT){
                if (vm.data?.inComments?.id== comment.id){
                    updateindex = index



                }
            }
            index +=1
        }
        if (updateindex != -1){
            list[updateindex].data?.inComments=comment
            view.updateRecyclerViewPayload(list)
        }
    }

    override fun updateComment(comment: TiktokCommentObj) {
        var updateindex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.TIKTOK_COMMENT){
                if (vm.data?.tikTokComment?.comment_id== comment.comment_id){
                    updateindex = index



                }
            }
            index +=1
        }
        if (updateindex != -1){
            list[updateindex].data?.tikTokComment=comment
            view.updateRecyclerViewPayload(list)
        }
    }

    override fun updateAnswer(answer: GmbAnswers) {
        var updateindex  = -1
        var index=0
        list.forEach {vm->
            if (vm.type== ViewModel.GMB_ANSWER){
                if (vm.data?.gmbAnswers?.id== answer.id){
                    updateindex = index



                }
            }
            index +=1
        }
        if (updateindex != -1){
            // Only the text is copied; the stored answer keeps its other fields.
            list[updateindex].data?.gmbAnswers?.text=answer.text
            view.updateRecyclerViewPayload(list)
        }
    }

    override fun deletePost(postId: String,network: String,onSuccess:(String)->Unit,onFailure:(String,String)->Unit) {
        // Loading is shown before the request and is not hidden here; both callbacks are passed on
        // unchanged.
        view.showDeleteCommentLoading()
        interactor.deletePost(postId,network,onSuccess,onFailure)
    }

}
