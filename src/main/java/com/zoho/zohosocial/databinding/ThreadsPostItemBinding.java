/*
 * Wraps the views of the threads_post_item layout in one object, so callers read typed fields
 * instead of looking each view up by id. Either inflate method builds the view tree and hands its
 * root to bind. bind finds each required child in a fixed order, wraps the postBody child in a
 * PostBodyBinding and passes everything to the private constructor. A missing child stops bind
 * with a NullPointerException naming the first absent id, so an instance exists only when every
 * field is filled.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ThreadsPostItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout commentFrame;

    @NonNull
    public final ImageView fbComment;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final TextView inCommentText;

    @NonNull
    public final TextView inLikeText;

    @NonNull
    public final LinearLayout likeCountLayout;

    @NonNull
    public final FrameLayout moreFrame;

    @NonNull
    public final ImageView networkIcon;

    /**
     * Holds the nested binding made by PostBodyBinding.bind from the child with id postBody, not
     * that raw view.
     */
    @NonNull
    public final PostBodyBinding postBody;

    /**
     * Not looked up by id: bind assigns the root itself here.
     */
    @NonNull
    public final RelativeLayout postFrame;

    @NonNull
    public final FrameLayout repostFrame;

    @NonNull
    public final FrameLayout statusFrame;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView time;

    @NonNull
    public final FrameLayout topFooterFrame;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Private, and called only from bind after every lookup has succeeded, so no field of an
     * instance is null.
     */
    private ThreadsPostItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout commentFrame,
            @NonNull ImageView fbComment, @NonNull FrameLayout headerFrame,
            @NonNull RelativeLayout imageLayout, @NonNull TextView inCommentText,
            @NonNull TextView inLikeText, @NonNull LinearLayout likeCountLayout,
            @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
            @NonNull PostBodyBinding postBody, @NonNull RelativeLayout postFrame,
            @NonNull FrameLayout repostFrame, @NonNull FrameLayout statusFrame,
            @NonNull ImageView statusIcon, @NonNull TextView statusText, @NonNull TextView time,
            @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.commentFrame = commentFrame;
        this.fbComment = fbComment;
        this.headerFrame = headerFrame;
        this.imageLayout = imageLayout;
        this.inCommentText = inCommentText;
        this.inLikeText = inLikeText;
        this.likeCountLayout = likeCountLayout;
        this.moreFrame = moreFrame;
        this.networkIcon = networkIcon;
        this.postBody = postBody;
        this.postFrame = postFrame;
        this.repostFrame = repostFrame;
        this.statusFrame = statusFrame;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.time = time;
        this.topFooterFrame = topFooterFrame;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreadsPostItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreadsPostItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, even when attachToParent is true. The parent only
        // supplies layout params here, and any attach happens below through addView before bind
        // runs on the same root.
        View root = inflater.inflate(R.layout.threads_post_item, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must then be non-null, or this
            // call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreadsPostItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Each step sets id before its search, so after a break id names exactly the absent view.
        // Views are checked in this order, and when several are missing only the first one is
        // reported.
        missingId: {
            id = R.id.comment_frame;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. Its generic return is cast on assignment, so a view with this id but another
            // class throws ClassCastException rather than being treated as missing.
            FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
            if (commentFrame == null) {
                break missingId;
            }

            id = R.id.fb_comment;
            ImageView fbComment = ViewBindings.findChildViewById(rootView, id);
            if (fbComment == null) {
                break missingId;
            }

            id = R.id.headerFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.in_comment_text;
            TextView inCommentText = ViewBindings.findChildViewById(rootView, id);
            if (inCommentText == null) {
                break missingId;
            }

            id = R.id.in_like_text;
            TextView inLikeText = ViewBindings.findChildViewById(rootView, id);
            if (inLikeText == null) {
                break missingId;
            }

            id = R.id.like_count_layout;
            LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeCountLayout == null) {
                break missingId;
            }

            id = R.id.moreFrame;
            FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
            if (moreFrame == null) {
                break missingId;
            }

            id = R.id.networkIcon;
            ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
            if (networkIcon == null) {
                break missingId;
            }

            id = R.id.postBody;
            // Kept as a plain View because it is wrapped by PostBodyBinding below instead of being
            // stored directly.
            View postBody = ViewBindings.findChildViewById(rootView, id);
            if (postBody == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so any failure inside the nested bind surfaces
            // before repostFrame and the later views are checked.
            PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

            // The root is the post frame, so it is cast rather than searched for;
            // findChildViewById would never match the root. A root that is not a RelativeLayout
            // throws ClassCastException here.
            RelativeLayout postFrame = (RelativeLayout) rootView;

            id = R.id.repostFrame;
            FrameLayout repostFrame = ViewBindings.findChildViewById(rootView, id);
            if (repostFrame == null) {
                break missingId;
            }

            id = R.id.statusFrame;
            FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }

            id = R.id.statusIcon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.top_footer_frame;
            FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFooterFrame == null) {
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

            // Reached only when every lookup above found its view.
            return new ThreadsPostItemBinding((RelativeLayout) rootView, commentFrame, fbComment,
                    headerFrame, imageLayout, inCommentText, inLikeText, likeCountLayout,
                    moreFrame, networkIcon, binding_postBody, postFrame, repostFrame, statusFrame,
                    statusIcon, statusText, time, topFooterFrame, userImage, userName);
        }
        // Example: if comment_frame is found but fb_comment is not, id still holds
        // R.id.fb_comment, and the message ends with its full name in package:type/entry form,
        // such as "<package>:id/fb_comment".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
