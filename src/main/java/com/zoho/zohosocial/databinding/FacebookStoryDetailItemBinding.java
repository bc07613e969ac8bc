/*
 * Wraps a view tree inflated from facebook_story_detail_item and keeps direct references to its
 * views, so callers skip repeated id lookups. Either inflate overload builds the tree and passes
 * it to bind. bind can also take a tree inflated elsewhere. It finds each required child by id,
 * binds the included postBody subtree through PostBodyBinding, and hands everything to the private
 * constructor. All fields are final, so a binding stays tied to the tree it was created from. A
 * missing child aborts binding with an exception naming that child's resource.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FacebookStoryDetailItemBinding implements ViewBinding {
    /**
     * Top-level RelativeLayout, exposed only through getRoot; bind passes this same object as
     * postFrame too.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final CardView liveTagFrame;

    @NonNull
    public final ImageView networkIcon;

    /**
     * A nested binding for the included layout, not a single view; the include's own children are
     * reached through its fields.
     */
    @NonNull
    public final PostBodyBinding postBody;

    /**
     * Never looked up by id: bind supplies the root itself here, so postFrame and getRoot() are
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout postFrame;

    @NonNull
    public final TextView source;

    @NonNull
    public final RelativeLayout sourceFrame;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView txtTag;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    private FacebookStoryDetailItemBinding(@NonNull RelativeLayout rootView,
                                           @NonNull FrameLayout headerFrame,
                                           @NonNull RelativeLayout imageLayout,
                                           @NonNull CardView liveTagFrame,
                                           @NonNull ImageView networkIcon,
                                           @NonNull PostBodyBinding postBody,
                                           @NonNull RelativeLayout postFrame,
                                           @NonNull TextView source,
                                           @NonNull RelativeLayout sourceFrame,
                                           @NonNull TextView time,
                                           @NonNull TextView txtTag,
                                           @NonNull ImageView userImage,
                                           @NonNull TextView userName) {
        this.rootView = rootView;
        this.headerFrame = headerFrame;
        this.imageLayout = imageLayout;
        this.liveTagFrame = liveTagFrame;
        this.networkIcon = networkIcon;
        this.postBody = postBody;
        this.postFrame = postFrame;
        this.source = source;
        this.sourceFrame = sourceFrame;
        this.time = time;
        this.txtTag = txtTag;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no container layout params and is not attached anywhere.
     */
    @NonNull
    public static FacebookStoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacebookStoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Passing false makes inflate return the layout's own root instead of parent, which is
        // what bind expects; parent, when given, still supplies layout params.
        View root = inflater.inflate(R.layout.facebook_story_detail_item, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException.
        // Attaching happens before bind, so if bind then throws, root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and only the first missing id is reported: if both time and
     * userName are absent, the block breaks at time and userName is never checked.
     */
    @NonNull
    public static FacebookStoryDetailItemBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id, which is then reported.
        int id;
        missingId:
        {
            id = R.id.headerFrame;
            // findChildViewById searches the root's descendants, not the root itself. Its result
            // is cast to the declared type, so a view with the right id but another class throws
            // ClassCastException instead of breaking out.
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.liveTagFrame;
            CardView liveTagFrame = ViewBindings.findChildViewById(rootView, id);
            if (liveTagFrame == null) {
                break missingId;
            }

            id = R.id.networkIcon;
            ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
            if (networkIcon == null) {
                break missingId;
            }

            id = R.id.postBody;
            View postBody = ViewBindings.findChildViewById(rootView, id);
            if (postBody == null) {
                break missingId;
            }
            // The include's root is checked by id first, so a missing include is reported under
            // postBody; PostBodyBinding.bind then validates the include's own children.
            PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

            // The cast comes after the postBody check, so a missing earlier view is reported
            // before a root of the wrong type can fail with ClassCastException.
            RelativeLayout rootView_ = (RelativeLayout) rootView;

            id = R.id.source;
            TextView source = ViewBindings.findChildViewById(rootView, id);
            if (source == null) {
                break missingId;
            }

            id = R.id.sourceFrame;
            RelativeLayout sourceFrame = ViewBindings.findChildViewById(rootView, id);
            if (sourceFrame == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.txtTag;
            TextView txtTag = ViewBindings.findChildViewById(rootView, id);
            if (txtTag == null) {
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

            // rootView_ fills both the root slot and the postFrame slot.
            return new FacebookStoryDetailItemBinding(rootView_, headerFrame, imageLayout, liveTagFrame, networkIcon, binding_postBody, rootView_, source, sourceFrame, time, txtTag, userImage, userName);
        }
        // getResourceName turns the numeric id into package:type/entry form, ending for example in
        // id/time, so the message names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means the constructor is only reached with every view found, so no field
        // of a returned binding is null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
