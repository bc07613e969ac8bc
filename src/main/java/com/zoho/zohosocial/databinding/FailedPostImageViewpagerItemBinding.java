/*
 * Binds the failed_post_image_viewpager_item layout, a LinearLayout root holding one required
 * ImageView (post_image). inflate builds the tree and passes it to bind, which returns the holder
 * or throws naming post_image if that view is absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FailedPostImageViewpagerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView postImage;

    private FailedPostImageViewpagerItemBinding(@NonNull LinearLayout rootView,
                                                @NonNull ImageView postImage) {
        this.rootView = rootView;
        this.postImage = postImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FailedPostImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the layout root reaches bind; attachToParent true needs a
     * non-null parent, and attaching precedes bind.
     */
    @NonNull
    public static FailedPostImageViewpagerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.failed_post_image_viewpager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FailedPostImageViewpagerItemBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id, which is then reported.
        int id;
        missingId:
        {
            id = R.id.post_image;
            // Only descendants of rootView are searched, so the root itself cannot satisfy this
            // id.
            ImageView postImage = ViewBindings.findChildViewById(rootView, id);
            if (postImage == null) {
                break missingId;
            }

            // The root is cast only after the image is found, so a root that is not a LinearLayout
            // fails with ClassCastException only when post_image exists.
            return new FailedPostImageViewpagerItemBinding((LinearLayout) rootView, postImage);
        }
        // Converts the id into its resource name, one ending in id/post_image, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
