package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding for the compose_customize_image_item layout file.
 */
public final class ComposeCustomizeImageItemBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final CardView rootView;

    /** A container for customize option. */
    @NonNull
    public final RelativeLayout CustomizeFrame;

    /** The root card, also used as the customize card. */
    @NonNull
    public final CardView cardCustomize;

    /** The customize icon. */
    @NonNull
    public final ImageView icCustomize;

    /** The preview image element. */
    @NonNull
    public final ImageView selectedImageView;

    /** The caption element. */
    @NonNull
    public final TextView txtCaption;

    /** The media count element. */
    @NonNull
    public final TextView txtCount;

    /**
     * Only bind calls this. cardCustomize and rootView are always the same CardView.
     */
    private ComposeCustomizeImageItemBinding(@NonNull CardView rootView,
            @NonNull RelativeLayout CustomizeFrame, @NonNull CardView cardCustomize,
            @NonNull ImageView icCustomize, @NonNull ImageView selectedImageView,
            @NonNull TextView txtCaption, @NonNull TextView txtCount) {
        this.rootView = rootView;
        this.CustomizeFrame = CustomizeFrame;
        this.cardCustomize = cardCustomize;
        this.icCustomize = icCustomize;
        this.selectedImageView = selectedImageView;
        this.txtCaption = txtCaption;
        this.txtCount = txtCount;
    }

    /**
     * Returns the CardView type directly, so callers need no cast.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ComposeCustomizeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ComposeCustomizeImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams. Adding it manually keeps bind working on
        // the item root.
        View root = inflater.inflate(R.layout.compose_customize_image_item, parent, false);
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
    public static ComposeCustomizeImageItemBinding bind(@NonNull View rootView) {

        // The field name matches the id CustomizeFrame exactly, including the capital letter.
        RelativeLayout CustomizeFrame = ViewBindings.findChildViewById(rootView, R.id.CustomizeFrame);
        if (CustomizeFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.CustomizeFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // cardCustomize is the root itself. Because this cast comes after the CustomizeFrame
        // check, a missing CustomizeFrame is reported before a wrong root type.
        CardView cardCustomize = (CardView) rootView;

        ImageView icCustomize = ViewBindings.findChildViewById(rootView, R.id.icCustomize);
        if (icCustomize == null) {
            String missingId = rootView.getResources().getResourceName(R.id.icCustomize);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The selectedImageView id also appears in compose_image_item. This lookup searches only
        // below this root.
        ImageView selectedImageView = ViewBindings.findChildViewById(rootView, R.id.selectedImageView);
        if (selectedImageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.selectedImageView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView txtCaption = ViewBindings.findChildViewById(rootView, R.id.txtCaption);
        if (txtCaption == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtCaption);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView txtCount = ViewBindings.findChildViewById(rootView, R.id.txtCount);
        if (txtCount == null) {
            String missingId = rootView.getResources().getResourceName(R.id.txtCount);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Arguments follow the constructor's order. The two ImageViews and the two TextViews could
        // be swapped without a compile error.
        return new ComposeCustomizeImageItemBinding((CardView) rootView, CustomizeFrame, cardCustomize,
                icCustomize, selectedImageView, txtCaption, txtCount);
    }
}
