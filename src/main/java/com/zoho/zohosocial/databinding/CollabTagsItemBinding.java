package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding for the collab_tags_item layout file.
 */
public final class CollabTagsItemBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final LinearLayout rootView;

    /** A container for delete option. */
    @NonNull
    public final FrameLayout deleteFrame;

    /** A container for the whole element. */
    @NonNull
    public final LinearLayout tagFrame;

    /** The tag name element. */
    @NonNull
    public final TextView txtTagName;

    /**
     * Only bind calls this, and only after every child lookup has succeeded.
     */
    private CollabTagsItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout deleteFrame,
            @NonNull LinearLayout tagFrame, @NonNull TextView txtTagName) {
        this.rootView = rootView;
        this.deleteFrame = deleteFrame;
        this.tagFrame = tagFrame;
        this.txtTagName = txtTagName;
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
    public static CollabTagsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static CollabTagsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build LayoutParams. The view is added manually so the
        // returned binding wraps the item root rather than the parent.
        View root = inflater.inflate(R.layout.collab_tags_item, parent, false);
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
    public static CollabTagsItemBinding bind(@NonNull View rootView) {

        // The first absent id stops binding with a NullPointerException naming it. Ids after it
        // are not checked.
        FrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, R.id.deleteFrame);
        if (deleteFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.deleteFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // tagFrame is looked up below the root, so it is a separate view from the root
        // LinearLayout.
        LinearLayout tagFrame = ViewBindings.findChildViewById(rootView, R.id.tagFrame);
        if (tagFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tagFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView txtTagName = ViewBindings.findChildViewById(rootView, R.id.txtTagName);
        if (txtTagName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtTagName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the bound hierarchy's root is not a LinearLayout.
        return new CollabTagsItemBinding((LinearLayout) rootView, deleteFrame, tagFrame, txtTagName);
    }
}
