/*
 * Wraps a tag item row: a LinearLayout with a text TextView and a delete TextView. inflate creates
 * the views and hands the root to bind, which looks the two children up in order and either builds
 * the holder or throws with the ID of the first one not found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TagviewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTagItemContain;

    @NonNull
    public final TextView tvTagItemDelete;

    private TagviewItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTagItemContain,
            @NonNull TextView tvTagItemDelete) {
        this.rootView = rootView;
        this.tvTagItemContain = tvTagItemContain;
        this.tvTagItemDelete = tvTagItemDelete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TagviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TagviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view the layout root while parent still supplies its
        // LayoutParams. The optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.tagview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TagviewItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first one missing is reported by its ID.
        int id;
        missingId: {
            // Lookups run in field order and id is overwritten before each, so if both children
            // are absent the error names tv_tag_item_contain, the first one tried.
            id = R.id.tv_tag_item_contain;
            TextView tvTagItemContain = ViewBindings.findChildViewById(rootView, id);
            if (tvTagItemContain == null) {
                break missingId;
            }

            id = R.id.tv_tag_item_delete;
            TextView tvTagItemDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvTagItemDelete == null) {
                break missingId;
            }

            return new TagviewItemBinding((LinearLayout) rootView, tvTagItemContain,
                    tvTagItemDelete);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the exception
        // carries a readable name instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
