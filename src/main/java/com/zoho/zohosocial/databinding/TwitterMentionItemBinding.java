/*
 * Binds the twitter_mention_item layout, whose root must be a FrameLayout, to five typed view
 * fields. inflate produces the tree and bind fills the fields. One field, mentionFrame, is the
 * root itself, taken by cast; the other four are found by ID, and the first absent one makes bind
 * throw with its resource name.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding class for the layout twitter_mention_item.xml.
 */
public final class TwitterMentionItemBinding implements ViewBinding {
    /**
     * The same object as mentionFrame, kept privately and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from the root by cast, not by lookup, so it can never be the cause of a missing-view
     * error.
     */
    @NonNull
    public final FrameLayout mentionFrame;

    @NonNull
    public final TextView screenName;

    @NonNull
    public final FrameLayout tickFrame;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Private so that instances exist only after bind has found all four looked-up children.
     */
    private TwitterMentionItemBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout mentionFrame, @NonNull TextView screenName,
            @NonNull FrameLayout tickFrame, @NonNull ImageView userImage,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.mentionFrame = mentionFrame;
        this.screenName = screenName;
        this.tickFrame = tickFrame;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TwitterMentionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwitterMentionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent but not attached. It is added afterwards only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.twitter_mention_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwitterMentionItemBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out and throws with its resource name.
        int id;
        missingId: {
            // The cast runs before any lookup, since findChildViewById searches only below the
            // root. A root that is not a FrameLayout therefore fails with a ClassCastException
            // before any child is searched.
            FrameLayout mentionFrame = (FrameLayout) rootView;

            // For example, if screenName is absent, id holds R.id.screenName when the block is
            // left, and the message names that ID.
            id = R.id.screenName;
            TextView screenName = ViewBindings.findChildViewById(rootView, id);
            if (screenName == null) {
                break missingId;
            }

            id = R.id.tickFrame;
            FrameLayout tickFrame = ViewBindings.findChildViewById(rootView, id);
            if (tickFrame == null) {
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

            // The root is passed twice, once as the root and once as mentionFrame, so both fields
            // refer to one view.
            return new TwitterMentionItemBinding((FrameLayout) rootView, mentionFrame, screenName,
                    tickFrame, userImage, userName);
        }
        // Runs only after a break and turns the failed ID into a resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
