/*
 * Turns the fragment_posts_promoted layout into an object with one typed field per required view.
 * The inflate methods build the view tree from that layout and pass its root to bind. Bind looks
 * up each child by id in a fixed order and only then calls the private constructor with everything
 * it found. A binding therefore exists only when all eleven child views were found; otherwise bind
 * throws and nothing is returned. Each binding refers to one tree, whose top view getRoot returns.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * The fields are final, so a binding keeps pointing at the views found when bind ran, even if the
 * tree is later changed.
 */
public final class FragmentPostsPromotedBinding implements ViewBinding {
    /**
     * Top view of the tree; bind casts its argument to LinearLayout, so the layout's top element
     * must be a LinearLayout or the cast fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout shimmerText;

    @NonNull
    public final LinearLayout shimmerText1;

    @NonNull
    public final LinearLayout shimmerText2;

    @NonNull
    public final LinearLayout shimmerText4;

    @NonNull
    public final LinearLayout shimmerText5;

    @NonNull
    public final ImageView shimmeriv;

    @NonNull
    public final ImageView shimmeriv1;

    @NonNull
    public final ImageView shimmeriv2;

    @NonNull
    public final ImageView shimmeriv4;

    @NonNull
    public final ImageView shimmeriv5;

    @NonNull
    public final FrameLayout shimmers;

    /**
     * Private, so a binding is only built by bind after every argument has been checked against
     * null.
     */
    private FragmentPostsPromotedBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout shimmerText, @NonNull LinearLayout shimmerText1,
            @NonNull LinearLayout shimmerText2, @NonNull LinearLayout shimmerText4,
            @NonNull LinearLayout shimmerText5, @NonNull ImageView shimmeriv,
            @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
            @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5,
            @NonNull FrameLayout shimmers) {
        this.rootView = rootView;
        this.shimmerText = shimmerText;
        this.shimmerText1 = shimmerText1;
        this.shimmerText2 = shimmerText2;
        this.shimmerText4 = shimmerText4;
        this.shimmerText5 = shimmerText5;
        this.shimmeriv = shimmeriv;
        this.shimmeriv1 = shimmeriv1;
        this.shimmeriv2 = shimmeriv2;
        this.shimmeriv4 = shimmeriv4;
        this.shimmeriv5 = shimmeriv5;
        this.shimmers = shimmers;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostsPromotedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the tree is not yet placed in any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostsPromotedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent but false, so it can build layout parameters for that
        // parent without adding the view. The add happens below only when attachToParent is true,
        // and in that case parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_posts_promoted, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPostsPromotedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each check that finds null breaks out of this labeled block, leaving id set to the first
        // missing view. For example, if shimmer_text2 is absent, shimmer_text and shimmer_text1
        // pass, id stays R.id.shimmer_text2, and the later ids are never searched.
        missingId: {
            id = R.id.shimmer_text;
            LinearLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText == null) {
                break missingId;
            }

            id = R.id.shimmer_text1;
            LinearLayout shimmerText1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText1 == null) {
                break missingId;
            }

            id = R.id.shimmer_text2;
            LinearLayout shimmerText2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText2 == null) {
                break missingId;
            }

            id = R.id.shimmer_text4;
            LinearLayout shimmerText4 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText4 == null) {
                break missingId;
            }

            id = R.id.shimmer_text5;
            LinearLayout shimmerText5 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerText5 == null) {
                break missingId;
            }

            id = R.id.shimmeriv;
            ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
            if (shimmeriv == null) {
                break missingId;
            }

            id = R.id.shimmeriv1;
            ImageView shimmeriv1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmeriv1 == null) {
                break missingId;
            }

            id = R.id.shimmeriv2;
            ImageView shimmeriv2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmeriv2 == null) {
                break missingId;
            }

            id = R.id.shimmeriv4;
            ImageView shimmeriv4 = ViewBindings.findChildViewById(rootView, id);
            if (shimmeriv4 == null) {
                break missingId;
            }

            id = R.id.shimmeriv5;
            ImageView shimmeriv5 = ViewBindings.findChildViewById(rootView, id);
            if (shimmeriv5 == null) {
                break missingId;
            }

            id = R.id.shimmers;
            FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
            if (shimmers == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned views; the cast of rootView runs here,
            // after the searches.
            return new FragmentPostsPromotedBinding((LinearLayout) rootView, shimmerText,
                    shimmerText1, shimmerText2, shimmerText4, shimmerText5, shimmeriv, shimmeriv1,
                    shimmeriv2, shimmeriv4, shimmeriv5, shimmers);
        }
        // getResourceName turns the stored numeric id into its readable resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException, carrying the name so the
        // absent layout element can be found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
