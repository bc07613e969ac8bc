/*
 * Binds the thumnail_channel_item layout, whose LinearLayout root holds one required ImageView,
 * networkIcon. Both inflate methods build the tree and pass the root to bind. bind either returns
 * a binding or throws a NullPointerException naming the missing id.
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

public final class ThumnailChannelItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView networkIcon;

    private ThumnailChannelItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView networkIcon) {
        this.rootView = rootView;
        this.networkIcon = networkIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThumnailChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThumnailChannelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; any attach goes through addView below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.thumnail_channel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumnailChannelItemBinding bind(@NonNull View rootView) {
        int id = R.id.networkIcon;
        ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
        // The message holds the id's full resource name, such as "<package>:id/networkIcon".
        if (networkIcon == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new ThumnailChannelItemBinding((LinearLayout) rootView, networkIcon);
    }
}
