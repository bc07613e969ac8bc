package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding for the collaboratorslistview layout file.
 */
public final class CollaboratorslistviewBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final LinearLayout rootView;

    /** An image indicating the status of the element. */
    @NonNull
    public final ImageView imgStatus;

    /** The user name element. */
    @NonNull
    public final TextView txtUser;

    /** A container for the whole element. */
    @NonNull
    public final LinearLayout userFrame;

    /**
     * Only bind calls this, after imgStatus and txtUser were both found.
     */
    private CollaboratorslistviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgStatus,
            @NonNull TextView txtUser, @NonNull LinearLayout userFrame) {
        this.rootView = rootView;
        this.imgStatus = imgStatus;
        this.txtUser = txtUser;
        this.userFrame = userFrame;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static CollaboratorslistviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static CollaboratorslistviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Adding it manually keeps bind working on
        // the item root.
        View root = inflater.inflate(R.layout.collaboratorslistview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind an already-inflated view hierarchy to an instance of the view binding.
     * Throws {@link NullPointerException} if {@code rootView} is null or if a
     * required view was not found.
     */
    @NonNull
    public static CollaboratorslistviewBinding bind(@NonNull View rootView) {

        // The first missing id aborts binding with a NullPointerException naming it. Later ids are
        // not checked.
        ImageView imgStatus = ViewBindings.findChildViewById(rootView, R.id.imgStatus);
        if (imgStatus == null) {
            String missingId = rootView.getResources().getResourceName(R.id.imgStatus);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView txtUser = ViewBindings.findChildViewById(rootView, R.id.txtUser);
        if (txtUser == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtUser);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // userFrame is the root itself, not a child. Changing its visibility, padding or listeners
        // affects the whole item.
        LinearLayout userFrame = (LinearLayout) rootView;

        return new CollaboratorslistviewBinding((LinearLayout) rootView, imgStatus, txtUser,
                userFrame);
    }
}
