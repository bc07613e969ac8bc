/*
 * Binds tiktok_post_detail_item, a post detail view with a LinearLayout root, into typed fields.
 * inflate builds the tree and passes its root to bind. bind finds each required child by id in a
 * fixed order, wraps the postBody child in a nested PostBodyBinding and hands everything to the
 * private constructor. The first child not found ends the lookups with a NullPointerException
 * naming that id, so a returned binding has every field set.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TiktokPostDetailItemBinding implements ViewBinding {
    /**
     * The inflated root, typed as LinearLayout; bind casts it, so the layout root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final LinearLayout likeCountLayout;

    /**
     * Holds the nested binding built from the child with id postBody, not that raw view.
     */
    @NonNull
    public final PostBodyBinding postBody;

    /**
     * Looked up like the other views; this class neither shows nor hides it.
     */
    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView time;

    @NonNull
    public final FrameLayout topFooterFrame;

    @NonNull
    public final TextView ttCommentText;

    @NonNull
    public final TextView ttLikeText;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final FrameLayout viewMoreCommentsFrame;

    @NonNull
    public final TextView viewMoreCommentsLabel;

    /**
     * Private, and reached only from bind after every lookup succeeds, so all fields are non-null.
     */
    private TiktokPostDetailItemBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
            @NonNull LinearLayout likeCountLayout, @NonNull PostBodyBinding postBody,
            @NonNull ProgressBar progress, @NonNull TextView time,
            @NonNull FrameLayout topFooterFrame, @NonNull TextView ttCommentText,
            @NonNull TextView ttLikeText, @NonNull ImageView userImage, @NonNull TextView userName,
            @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.imageLayout = imageLayout;
        this.likeCountLayout = likeCountLayout;
        this.postBody = postBody;
        this.progress = progress;
        this.time = time;
        this.topFooterFrame = topFooterFrame;
        this.ttCommentText = ttCommentText;
        this.ttLikeText = ttLikeText;
        this.userImage = userImage;
        this.userName = userName;
        this.viewMoreCommentsFrame = viewMoreCommentsFrame;
        this.viewMoreCommentsLabel = viewMoreCommentsLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TiktokPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params by a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TiktokPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the parent only supplies layout params, and addView
        // below does the attach.
        View root = inflater.inflate(R.layout.tiktok_post_detail_item, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TiktokPostDetailItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Views are checked in this order, so when several are missing, id ends on the earliest
        // one and only that is reported.
        missingId: {
            id = R.id.headerFrame;
            // findChildViewById searches the root's children and below, not the root itself. Its
            // generic result is cast on assignment, so a matching id with a different view class
            // throws ClassCastException.
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.like_count_layout;
            LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeCountLayout == null) {
                break missingId;
            }

            id = R.id.postBody;
            // Taken as a plain View because PostBodyBinding wraps it next instead of it being
            // stored directly.
            View postBody = ViewBindings.findChildViewById(rootView, id);
            if (postBody == null) {
                break missingId;
            }
            // Runs before the progress lookup and the rest, so a failure inside the nested bind
            // comes before those views are checked.
            PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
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

            id = R.id.tt_comment_text;
            TextView ttCommentText = ViewBindings.findChildViewById(rootView, id);
            if (ttCommentText == null) {
                break missingId;
            }

            id = R.id.tt_like_text;
            TextView ttLikeText = ViewBindings.findChildViewById(rootView, id);
            if (ttLikeText == null) {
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

            id = R.id.viewMoreCommentsFrame;
            FrameLayout viewMoreCommentsFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreCommentsFrame == null) {
                break missingId;
            }

            id = R.id.viewMoreCommentsLabel;
            TextView viewMoreCommentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (viewMoreCommentsLabel == null) {
                break missingId;
            }

            // Reached only when all lookups found their views; the cast requires a LinearLayout
            // root.
            return new TiktokPostDetailItemBinding((LinearLayout) rootView, headerFrame,
                    imageLayout, likeCountLayout, binding_postBody, progress, time, topFooterFrame,
                    ttCommentText, ttLikeText, userImage, userName, viewMoreCommentsFrame,
                    viewMoreCommentsLabel);
        }
        // Example: if postBody is bound but progress is missing, id holds R.id.progress, and the
        // message ends "<package>:id/progress".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
