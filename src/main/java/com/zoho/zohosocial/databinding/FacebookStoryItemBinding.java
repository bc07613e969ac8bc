/*
 * Binds the facebook_story_item layout the same way FacebookStoryDetailItemBinding binds its
 * detail layout. The difference is one more required child, moreFrame, which is looked up after
 * liveTagFrame. inflate creates the tree, and bind resolves each child by id. bind also binds the
 * included postBody through PostBodyBinding and reuses the root as postFrame. The private
 * constructor fixes all of these in final fields. If any required child is absent, no binding is
 * produced: bind throws with that child's resource name.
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

public final class FacebookStoryItemBinding implements ViewBinding {
    /**
     * Private root of the tree; getRoot returns it, and the postFrame field holds the same
     * instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final CardView liveTagFrame;

    /**
     * The one view this binding has beyond the detail binding; it is required, so a layout without
     * it cannot be bound.
     */
    @NonNull
    public final FrameLayout moreFrame;

    @NonNull
    public final ImageView networkIcon;

    /**
     * Holds the binding of the included layout, so views inside the include are reached as
     * postBody's fields rather than directly.
     */
    @NonNull
    public final PostBodyBinding postBody;

    /**
     * Filled from the root rather than from a lookup, so it is the same object getRoot() returns.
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

    /**
     * Parameters are positional and several share a type (five TextViews, three RelativeLayouts),
     * so the call in bind must list them in this exact order; a swap would compile but point
     * fields at the wrong views.
     */
    private FacebookStoryItemBinding(@NonNull RelativeLayout rootView,
                                     @NonNull FrameLayout headerFrame,
                                     @NonNull RelativeLayout imageLayout,
                                     @NonNull CardView liveTagFrame,
                                     @NonNull FrameLayout moreFrame,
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
        this.moreFrame = moreFrame;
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
     * Convenience form: no parent, so no container layout params and no attachment.
     */
    @NonNull
    public static FacebookStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FacebookStoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // inflate is told not to attach so it returns the layout root rather than parent; parent
        // is used only to size the root's layout params.
        View root = inflater.inflate(R.layout.facebook_story_item, parent, false);
        // Attaching requires a non-null parent, otherwise addView throws. It also happens before
        // bind, so a bind failure leaves root already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any tree holding this layout. Checks run top to bottom and stop at the first
     * absence: with moreFrame and time both missing, only moreFrame is reported.
     */
    @NonNull
    public static FacebookStoryItemBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id, which is then reported.
        int id;
        missingId:
        {
            id = R.id.headerFrame;
            // findChildViewById looks only below rootView, and its generic result is cast to
            // FrameLayout, so a same-id view of another class throws ClassCastException rather
            // than being treated as missing.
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

            id = R.id.moreFrame;
            // Checked after liveTagFrame and before networkIcon, which fixes which id is reported
            // when several are missing.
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
            View postBody = ViewBindings.findChildViewById(rootView, id);
            if (postBody == null) {
                break missingId;
            }
            // PostBodyBinding.bind runs only once the include root exists, and can itself throw
            // for a child missing inside the include.
            PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

            // Casting here, after the postBody check, lets a missing view be reported before a
            // non-RelativeLayout root fails with ClassCastException.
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

            // rootView_ is passed twice: once as the root and once as postFrame.
            return new FacebookStoryItemBinding(rootView_, headerFrame, imageLayout, liveTagFrame, moreFrame, networkIcon, binding_postBody, rootView_, source, sourceFrame, time, txtTag, userImage, userName);
        }
        // The resource name, in package:type/entry form such as one ending in id/moreFrame, makes
        // the message point at the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Because every path that finds a null leads here, a returned binding never holds a null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
