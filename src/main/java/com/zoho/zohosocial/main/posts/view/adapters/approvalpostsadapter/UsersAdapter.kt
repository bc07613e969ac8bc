/*
 * Shows a list of users, each row with a round profile photo, a name and an email, and passes the
 * tapped user to a listener. onCreateViewHolder inflates a row and stores the parent's context.
 * onBindViewHolder relies on that stored context to build an authorised photo request from the
 * user's zuid and load it with Glide. The context must therefore be set before any bind runs.
 */
package com.zoho.zohosocial.main.posts.view.adapters.approvalpostsadapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.data.APIHeaders
import com.zoho.zohosocial.common.data.brandsyncmanager.data.Build
import com.zoho.zohosocial.common.data.brandsyncmanager.data.RUsers
import com.zoho.zohosocial.common.utils.data.RunOnUiThread
import com.zoho.zohosocial.common.utils.network.api.URLUtil
import com.zoho.zohosocial.common.utils.views.font.FontsConstants
import com.zoho.zohosocial.common.utils.views.font.FontsHelper
import com.zoho.zohosocial.databinding.UserListItemBinding
import com.zoho.zohosocial.login.interactors.LoginApiManager

class UsersAdapter(var userList: ArrayList<RUsers> = ArrayList(),val listener:UserSelectedListener)
    : RecyclerView.Adapter<UsersAdapter.MyViewHolder>() {
    /**
     * Set in onCreateViewHolder and read by every bind, so it must exist before the first bind.
     */
    lateinit var ctx: Context
    private lateinit var mBinding: UserListItemBinding

    class MyViewHolder(binding: UserListItemBinding) : RecyclerView.ViewHolder(binding.root) {

        val userImage = binding.profileImage
        val userName = binding.name
        val userEmail = binding.email
        val userFrame = binding.userFrame

    }
    interface UserSelectedListener{
        fun onUserSelected(user:RUsers)

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        ctx = parent.context
        val binding = UserListItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        mBinding = binding
        return MyViewHolder(mBinding)
    }



    override fun getItemCount(): Int {
        return userList.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {


        // For a user whose zuid is 42, the photo URL is the contacts URL plus "&ID=42".
        val userImageUrl = Build(ctx).contactsUrl +"&ID=${userList[holder.adapterPosition].zuid}"

        // The login token travels as an authorization header, so the photo request is sent as the
        // signed-in user.
        val glideUrl = GlideUrl(
            userImageUrl,
            LazyHeaders.Builder().setHeader(
                APIHeaders.AUTHORIZATION,
                APIHeaders.OAUTHTOKEN + " "+ LoginApiManager(ctx.applicationContext).getToken()
            ).build()
        )
        // This time becomes Glide's cache signature, so a photo with a newer modified time gets a
        // new cache key and the cached copy is not reused.
        val time = URLUtil.getLastModifiedTime(glideUrl.toURL())
        RunOnUiThread(ctx).safely {
            Glide.with(ctx)
                .load(glideUrl)
                .apply(
                    RequestOptions().signature(ObjectKey(time)).circleCrop()
                        .error(R.drawable.ic_default_user).placeholder(R.drawable.ic_default_user).dontAnimate())
                .into(holder.userImage)
        }

        // The position is read when the row is tapped, not when it is bound, so the listener gets
        // the user the row shows at that moment.
        holder.userFrame.setOnClickListener {
            listener.onUserSelected(userList[holder.absoluteAdapterPosition])
        }
        holder.userName.text = userList[holder.absoluteAdapterPosition].name
        holder.userEmail.text = userList[holder.absoluteAdapterPosition].email
        holder.userName.typeface = FontsHelper.get(ctx, FontsConstants.SEMIBOLD)
        holder.userEmail.typeface = FontsHelper.get(ctx, FontsConstants.REGULAR)

    }


}
