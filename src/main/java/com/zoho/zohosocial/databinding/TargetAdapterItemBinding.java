/*
 * Wraps a target list row: a LinearLayout holding a country name, a frame, a section header and a
 * tick image. bind checks the four children in a fixed order and builds the holder only if all
 * exist. inflate creates the views first and routes them through bind, so both entry points share
 * the same check and error.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TargetAdapterItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countryname;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final TextView sectionHeader;

    @NonNull
    public final ImageView tick;

    /**
     * Private, so every instance comes from bind with all four views already found.
     */
    private TargetAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countryname,
            @NonNull FrameLayout frame, @NonNull TextView sectionHeader, @NonNull ImageView tick) {
        this.rootView = rootView;
        this.countryname = countryname;
        this.frame = frame;
        this.sectionHeader = sectionHeader;
        this.tick = tick;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TargetAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TargetAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout root is returned and only attached below when asked. Passing parent without
        // attaching still lets it supply LayoutParams, and a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.target_adapter_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TargetAdapterItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            // The order countryname, frame, sectionHeader, tick decides the error: with frame and
            // tick both missing, the break happens at frame and tick is never looked up.
            id = R.id.countryname;
            TextView countryname = ViewBindings.findChildViewById(rootView, id);
            if (countryname == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.sectionHeader;
            TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (sectionHeader == null) {
                break missingId;
            }

            id = R.id.tick;
            ImageView tick = ViewBindings.findChildViewById(rootView, id);
            if (tick == null) {
                break missingId;
            }

            // Returned only after all four lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new TargetAdapterItemBinding((LinearLayout) rootView, countryname, frame,
                    sectionHeader, tick);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins the fixed text with the resource name, for example one ending in
        // id/countryname when that view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
