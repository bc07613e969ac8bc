/*
 * Binds the approvers_list_item layout, whose RelativeLayout root also serves as the
 * approversFrame field, plus one required userImage child. Both inflate overloads end in bind, the
 * only path to the private constructor.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ApproversListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout approversFrame;

    @NonNull
    public final ImageView userImage;

    private ApproversListItemBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout approversFrame,
            @NonNull ImageView userImage) {
        this.rootView = rootView;
        this.approversFrame = approversFrame;
        this.userImage = userImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApproversListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApproversListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.approvers_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApproversListItemBinding bind(@NonNull View rootView) {
        // approversFrame is the root view itself, so it is taken by casting rootView and needs no
        // lookup or missing-view check; a root that is not a RelativeLayout fails here with a
        // ClassCastException before userImage is checked.
        RelativeLayout approversFrame = (RelativeLayout) rootView;

        int id = R.id.userImage;
        ImageView userImage = ViewBindings.findChildViewById(rootView, id);
        // With a single required child there is no labeled block; the throw sits inline and names
        // the userImage resource.
        if (userImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // rootView and approversFrame are the same object, passed twice so that both getRoot and
        // the field reach it.
        return new ApproversListItemBinding((RelativeLayout) rootView, approversFrame, userImage);
    }
}
