/*
 * Wraps the view_more_comments layout so callers reach its viewmore TextView through a typed field
 * instead of repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind, which finds viewmore and builds the binding; callers can also call bind directly on a root
 * they already hold.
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

/**
 * <p>This class implements {@link ViewBinding}.</p>
 * <p>Contains view binding class properties and methods</p>
 */
public final class ViewMoreCommentsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Text view with id viewmore, found by bind; it is never null once a binding exists.
     */
    @NonNull
    public final TextView viewmore;

    private ViewMoreCommentsBinding(@NonNull LinearLayout rootView, @NonNull TextView viewmore) {
        this.rootView = rootView;
        this.viewmore = viewmore;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters;
        // attaching is done separately below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.view_more_comments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMoreCommentsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.viewmore;
            TextView viewmore = ViewBindings.findChildViewById(rootView, id);
            if (viewmore == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a layout whose root is another type fails here
            // with ClassCastException.
            return new ViewMoreCommentsBinding((LinearLayout) rootView, viewmore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
