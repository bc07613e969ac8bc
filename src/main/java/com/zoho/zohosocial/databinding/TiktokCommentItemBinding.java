/*
 * Binds the views of tiktok_comment_item, a comment row with a RelativeLayout root, into typed
 * fields. inflate builds the tree, attaches it through addView when asked and passes the root to
 * bind. bind looks up each required child by id in a fixed order and passes them, with the cast
 * root, to the private constructor. The first absent child ends the lookups with a
 * NullPointerException naming its id, so every field of a returned binding is set.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TiktokCommentItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bodyFrame;

    @NonNull
    public final TextView commentDelete;

    @NonNull
    public final TextView commentLike;

    @NonNull
    public final TextView commentReply;

    @NonNull
    public final FrameLayout likeCountFrame;

    @NonNull
    public final ImageView likeImage;

    @NonNull
    public final TextView likeText;

    /**
     * Found like any other child; this class sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView repliesRecyclerView;

    @NonNull
    public final TextView status;

    /**
     * A LinearLayout here, whereas the statusFrame of ThreadsPostItemBinding is a FrameLayout, so
     * code written for one binding cannot assume the other's type.
     */
    @NonNull
    public final LinearLayout statusFrame;

    @NonNull
    public final TextView time;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView viewRepliesLabel;

    @NonNull
    public final TextView viewmore;

    /**
     * Private, and called only from bind once all the lookups have succeeded, so none of these
     * fields is null.
     */
    private TiktokCommentItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bodyFrame, @NonNull TextView commentDelete,
            @NonNull TextView commentLike, @NonNull TextView commentReply,
            @NonNull FrameLayout likeCountFrame, @NonNull ImageView likeImage,
            @NonNull TextView likeText, @NonNull RecyclerView repliesRecyclerView,
            @NonNull TextView status, @NonNull LinearLayout statusFrame, @NonNull TextView time,
            @NonNull ImageView userImage, @NonNull TextView userName,
            @NonNull TextView viewRepliesLabel, @NonNull TextView viewmore) {
        this.rootView = rootView;
        this.bodyFrame = bodyFrame;
        this.commentDelete = commentDelete;
        this.commentLike = commentLike;
        this.commentReply = commentReply;
        this.likeCountFrame = likeCountFrame;
        this.likeImage = likeImage;
        this.likeText = likeText;
        this.repliesRecyclerView = repliesRecyclerView;
        this.status = status;
        this.statusFrame = statusFrame;
        this.time = time;
        this.userImage = userImage;
        this.userName = userName;
        this.viewRepliesLabel = viewRepliesLabel;
        this.viewmore = viewmore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TiktokCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no attach and no layout params taken from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TiktokCommentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached in every case; the parent only shapes layout params, and attaching
        // is done below by addView.
        View root = inflater.inflate(R.layout.tiktok_comment_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TiktokCommentItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Because each step sets id before its lookup, a break leaves id on the first view that
        // could not be found, even if later ones are also absent.
        missingId: {
            id = R.id.bodyFrame;
            // findChildViewById searches the children of rootView and below, never the root
            // itself. The generic result is cast on assignment, so a view with the right id but
            // the wrong class throws ClassCastException instead of being reported as missing.
            LinearLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
            if (bodyFrame == null) {
                break missingId;
            }

            id = R.id.comment_delete;
            TextView commentDelete = ViewBindings.findChildViewById(rootView, id);
            if (commentDelete == null) {
                break missingId;
            }

            id = R.id.comment_like;
            TextView commentLike = ViewBindings.findChildViewById(rootView, id);
            if (commentLike == null) {
                break missingId;
            }

            id = R.id.comment_reply;
            TextView commentReply = ViewBindings.findChildViewById(rootView, id);
            if (commentReply == null) {
                break missingId;
            }

            id = R.id.likeCountFrame;
            FrameLayout likeCountFrame = ViewBindings.findChildViewById(rootView, id);
            if (likeCountFrame == null) {
                break missingId;
            }

            id = R.id.like_image;
            ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
            if (likeImage == null) {
                break missingId;
            }

            id = R.id.like_text;
            TextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            id = R.id.repliesRecyclerView;
            // A RecyclerView is matched like any other view; only its id and class are checked.
            RecyclerView repliesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (repliesRecyclerView == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.statusFrame;
            LinearLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.viewRepliesLabel;
            TextView viewRepliesLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewRepliesLabel == null) {
                break missingId;
            }

            id = R.id.viewmore;
            TextView viewmore = ViewBindings.findChildViewById(rootView, id);
            if (viewmore == null) {
                break missingId;
            }

            // Reached only when every view was found. The cast requires the root to be a
            // RelativeLayout.
            return new TiktokCommentItemBinding((RelativeLayout) rootView, bodyFrame, commentDelete,
                    commentLike, commentReply, likeCountFrame, likeImage, likeText,
                    repliesRecyclerView, status, statusFrame, time, userImage, userName,
                    viewRepliesLabel, viewmore);
        }
        // Example: if bodyFrame is found but comment_delete is not, id holds R.id.comment_delete,
        // and the message ends "<package>:id/comment_delete".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
