package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding for the collabdetailview layout file.
 */
public final class CollabdetailviewBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final RelativeLayout rootView;

    /** The user name element. */
    @NonNull
    public final TextView txtUser;

    /** The root layout, also used as the user frame. */
    @NonNull
    public final RelativeLayout userFrame;

    private CollabdetailviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtUser,
            @NonNull RelativeLayout userFrame) {
        this.rootView = rootView;
        this.txtUser = txtUser;
        this.userFrame = userFrame;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static CollabdetailviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static CollabdetailviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching so that bind receives the item root. Attaching
        // happens afterwards only when requested.
        View root = inflater.inflate(R.layout.collabdetailview, parent, false);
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
    public static CollabdetailviewBinding bind(@NonNull View rootView) {

        // The txtUser id is also used in the collaboratorslistview layout. The lookup searches
        // only below this rootView, so the two never collide.
        TextView txtUser = ViewBindings.findChildViewById(rootView, R.id.txtUser);
        if (txtUser == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtUser);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // userFrame and the root are the same object. A root that is not a RelativeLayout fails
        // here with ClassCastException.
        RelativeLayout userFrame = (RelativeLayout) rootView;

        return new CollabdetailviewBinding((RelativeLayout) rootView, txtUser, userFrame);
    }
}
