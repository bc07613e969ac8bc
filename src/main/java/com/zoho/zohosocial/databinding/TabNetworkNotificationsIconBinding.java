/*
 * Gives typed access to the notifications tab icon layout: inflate builds the view tree and passes
 * its root to bind, which finds the single ImageView and wraps both, or throws naming the missing
 * ID.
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

public final class TabNetworkNotificationsIconBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    private TabNetworkNotificationsIconBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabNetworkNotificationsIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabNetworkNotificationsIconBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false reads the root's layout attributes against parent's
        // LayoutParams but keeps the returned view as the layout root. Attaching then happens by
        // hand, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.tab_network_notifications_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabNetworkNotificationsIconBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            // The child uses the platform ID android.R.id.icon, so a missing view is reported
            // under the android package name rather than the app's.
            ImageView icon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
            if (icon == null) {
                id = android.R.id.icon;
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout, or this cast throws
            // ClassCastException.
            return new TabNetworkNotificationsIconBinding((RelativeLayout) rootView, icon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
