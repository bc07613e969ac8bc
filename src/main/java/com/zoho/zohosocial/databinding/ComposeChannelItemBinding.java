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

/**
 * A view binding for the compose_channel_item layout file.
 */
public final class ComposeChannelItemBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final RelativeLayout rootView;

    /** The root layout, also used as the channel frame. */
    @NonNull
    public final RelativeLayout channelFrame;

    /** The network icon element. */
    @NonNull
    public final ImageView networkIcon;

    /** The channel image element. */
    @NonNull
    public final ImageView userImage;

    /**
     * Only bind calls this. channelFrame and rootView are always the same object.
     */
    private ComposeChannelItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout channelFrame, @NonNull ImageView networkIcon,
            @NonNull ImageView userImage) {
        this.rootView = rootView;
        this.channelFrame = channelFrame;
        this.networkIcon = networkIcon;
        this.userImage = userImage;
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
    public static ComposeChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ComposeChannelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Adding it manually keeps bind working on
        // the item root.
        View root = inflater.inflate(R.layout.compose_channel_item, parent, false);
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
    public static ComposeChannelItemBinding bind(@NonNull View rootView) {

        // The root is cast before any lookup. A root that is not a RelativeLayout therefore fails
        // with ClassCastException before any missing-id check.
        RelativeLayout channelFrame = (RelativeLayout) rootView;

        // The networkIcon and userImage ids also appear in channel_selection_item. Each binding
        // searches only below its own root.
        ImageView networkIcon = ViewBindings.findChildViewById(rootView, R.id.networkIcon);
        if (networkIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.networkIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView userImage = ViewBindings.findChildViewById(rootView, R.id.userImage);
        if (userImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.userImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ComposeChannelItemBinding((RelativeLayout) rootView, channelFrame, networkIcon,
                userImage);
    }
}
