/*
 * Wraps the zmail_layout_month_title layout, whose root is itself a TextView, so the binding has
 * no child fields and getRoot returns that text view. Both inflate overloads end in bind, which
 * checks for null and casts; there are no id lookups and so no missing-view error.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.zohosocial.R;

/**
 * <p>This class implements {@link ViewBinding}.</p>
 * <p>Contains view binding class properties and methods</p>
 */
public final class ZmailLayoutMonthTitleBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private ZmailLayoutMonthTitleBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmailLayoutMonthTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmailLayoutMonthTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.zmail_layout_month_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmailLayoutMonthTitleBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time, so this check turns a null argument
        // into a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view class fails this cast with ClassCastException.
        return new ZmailLayoutMonthTitleBinding((TextView) rootView);
    }
}
