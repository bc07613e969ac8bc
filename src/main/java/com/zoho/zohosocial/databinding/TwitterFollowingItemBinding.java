/*
 * Binds the twitter_following_item layout, whose root must be a LinearLayout, to nine typed child
 * views. The inflate overloads produce a view tree and pass it to bind. bind looks up each child
 * by ID in the order the fields are declared and throws a NullPointerException naming the first
 * absent ID. Only a tree with all nine children yields an instance, and the private constructor
 * fixes those references for the instance's lifetime.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding class for the layout twitter_following_item.xml.
 */
public final class TwitterFollowingItemBinding implements ViewBinding {
    /**
     * The LinearLayout cast in bind runs only once all nine lookups have passed, so a wrong root
     * type shows up as a ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView followButton;

    @NonNull
    public final RelativeLayout followLayout;

    @NonNull
    public final TextView followingButton;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final TextView screenName;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    @NonNull
    public final ImageView verifiedIcon;

    /**
     * Private so that construction goes through bind, which guarantees every argument is non-null.
     */
    private TwitterFollowingItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView description, @NonNull TextView followButton,
            @NonNull RelativeLayout followLayout, @NonNull TextView followingButton,
            @NonNull RelativeLayout imageLayout, @NonNull TextView screenName,
            @NonNull ImageView userImage, @NonNull TextView userName,
            @NonNull ImageView verifiedIcon) {
        this.rootView = rootView;
        this.description = description;
        this.followButton = followButton;
        this.followLayout = followLayout;
        this.followingButton = followingButton;
        this.imageLayout = imageLayout;
        this.screenName = screenName;
        this.userImage = userImage;
        this.userName = userName;
        this.verifiedIcon = verifiedIcon;
    }

    /**
     * Returns the root as a LinearLayout rather than the View that ViewBinding declares.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attachment, so the caller is
     * responsible for adding getRoot() somewhere.
     */
    @NonNull
    public static TwitterFollowingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwitterFollowingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout parameters matched
        // to parent. The attachment that follows runs only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.twitter_following_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Usable on a tree inflated elsewhere. Lookups stop at the first missing child, so later IDs
     * are never searched once one fails.
     */
    @NonNull
    public static TwitterFollowingItemBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out and throws with its resource name.
        int id;
        // Each break leaves this block with id set to the ID of the lookup that returned null. A
        // normal finish returns from inside the block, so the lines after it run only on failure.
        missingId: {
            // id is written before each lookup so that it always matches the view being sought at
            // the moment of a break.
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.followButton;
            TextView followButton = ViewBindings.findChildViewById(rootView, id);
            if (followButton == null) {
                break missingId;
            }

            id = R.id.followLayout;
            RelativeLayout followLayout = ViewBindings.findChildViewById(rootView, id);
            if (followLayout == null) {
                break missingId;
            }

            id = R.id.followingButton;
            TextView followingButton = ViewBindings.findChildViewById(rootView, id);
            if (followingButton == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.screenName;
            TextView screenName = ViewBindings.findChildViewById(rootView, id);
            if (screenName == null) {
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

            // Last lookup. For example, if only verifiedIcon is missing, the previous eight
            // succeed, id is R.id.verifiedIcon, and the message names it.
            id = R.id.verifiedIcon;
            ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
            if (verifiedIcon == null) {
                break missingId;
            }

            return new TwitterFollowingItemBinding((LinearLayout) rootView, description,
                    followButton, followLayout, followingButton, imageLayout, screenName,
                    userImage, userName, verifiedIcon);
        }
        // Converts the failed ID into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
