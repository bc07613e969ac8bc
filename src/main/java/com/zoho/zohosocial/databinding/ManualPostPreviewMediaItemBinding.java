/*
 * Wraps one inflated media preview card and keeps direct references to its root card and four
 * required child views, so callers skip repeated lookups. Instances come only from bind, reached
 * directly or through inflate, which finds each child by ID and stops at the first one that is
 * absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/*
* Binding Layout (for preview media items)
* call bind() method to initialise elements binding 
* */

public final class ManualPostPreviewMediaItemBinding implements ViewBinding {
    /**
     * Same object as the public card field, because bind passes the cast root for both.
     */
    private final CardView rootView;

    public final CardView card;

    public final FrameLayout networkFrame;

    public final ImageView networkIcon;

    public final ImageView playButtonInImage;

    public final ImageView postImage;

    private ManualPostPreviewMediaItemBinding(CardView rootView, CardView card, FrameLayout networkFrame, ImageView networkIcon, ImageView playButtonInImage, ImageView postImage) {
        this.rootView = rootView;
        this.card = card;
        this.networkFrame = networkFrame;
        this.networkIcon = networkIcon;
        this.playButtonInImage = playButtonInImage;
        this.postImage = postImage;
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static ManualPostPreviewMediaItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView does it afterwards, so the result is
     * the card itself rather than the parent. If attachToParent is true, parent must not be null.
     */
    public static ManualPostPreviewMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.manual_post_preview_media_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    public static ManualPostPreviewMediaItemBinding bind(View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException instead of the missing-view message.
            CardView card = (CardView)rootView;
            // The ID is stored before each lookup, so after a break, id still names the view that
            // was not found.
            id = R.id.networkFrame;
            FrameLayout networkFrame = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
            if (networkFrame != null) {
                id = R.id.networkIcon;
                ImageView networkIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                if (networkIcon != null) {
                    id = R.id.playButtonInImage;
                    ImageView playButtonInImage = ViewBindings.<ImageView>findChildViewById(rootView, id);
                    if (playButtonInImage != null) {
                        id = R.id.post_image;
                        ImageView postImage = ViewBindings.<ImageView>findChildViewById(rootView, id);
                        if (postImage != null)
                            return new ManualPostPreviewMediaItemBinding((CardView)rootView, card, networkFrame, networkIcon, playButtonInImage, postImage);
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
