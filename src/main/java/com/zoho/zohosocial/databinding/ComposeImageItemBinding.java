/*
 * Gives typed access to the views of one media item built from the compose_image_item layout,
 * covering the preview, edit and remove controls, the video duration and a video progress
 * indicator. inflate builds the hierarchy, optionally adds it to a parent, and passes the root to
 * bind. bind looks up each child by ID in a fixed order and throws NullPointerException naming the
 * first one that is absent. When every lookup succeeds, the references go to the private
 * constructor and stay final. The root CardView is exposed both through getRoot and as the public
 * card field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.compose.videoeditor.PieProgress;

/**
 * A view binding for the compose_image_item layout file.
 */
public final class ComposeImageItemBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final CardView rootView;

    /** The root card of the media element. */
    @NonNull
    public final CardView card;

    /**
     * A CardView found by the cvFix ID among the root's descendants, so it is a second card,
     * separate from the root card.
     */
    @NonNull
    public final CardView cvFix;

    /** An action to delete media. */
    @NonNull
    public final ImageView deleteImage;

    /** A container for image edit option. */
    @NonNull
    public final FrameLayout imageEditFrame;

    /** A label for image edit option. */
    @NonNull
    public final TextView imageEditLabel;

    /** A container for removing media. */
    @NonNull
    public final FrameLayout removeimage;

    /** A container for the video progress. */
    @NonNull
    public final RelativeLayout rlVideoProgress;

    /** The preview image element. */
    @NonNull
    public final ImageView selectedImageView;

    /** A container for the video duration. */
    @NonNull
    public final FrameLayout videoDurationFrame;

    /** A label for video duration. */
    @NonNull
    public final TextView videoDurationLabel;

    /** A video icon. */
    @NonNull
    public final ImageView videoIcon;

    /** The video progress indicator. */
    @NonNull
    public final PieProgress videoProgress;

    /** The video progress text. */
    @NonNull
    public final TextView videoProgressContent;

    /**
     * Private and reached only through bind, which has already rejected any missing child, so each
     * parameter here is non-null.
     */
    private ComposeImageItemBinding(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull CardView cvFix, @NonNull ImageView deleteImage,
            @NonNull FrameLayout imageEditFrame, @NonNull TextView imageEditLabel,
            @NonNull FrameLayout removeimage, @NonNull RelativeLayout rlVideoProgress,
            @NonNull ImageView selectedImageView, @NonNull FrameLayout videoDurationFrame,
            @NonNull TextView videoDurationLabel, @NonNull ImageView videoIcon,
            @NonNull PieProgress videoProgress, @NonNull TextView videoProgressContent) {
        // rootView and card receive the same object, the root cast to CardView in bind.
        this.rootView = rootView;
        this.card = card;
        this.cvFix = cvFix;
        this.deleteImage = deleteImage;
        this.imageEditFrame = imageEditFrame;
        this.imageEditLabel = imageEditLabel;
        this.removeimage = removeimage;
        this.rlVideoProgress = rlVideoProgress;
        this.selectedImageView = selectedImageView;
        this.videoDurationFrame = videoDurationFrame;
        this.videoDurationLabel = videoDurationLabel;
        this.videoIcon = videoIcon;
        this.videoProgress = videoProgress;
        this.videoProgressContent = videoProgressContent;
    }

    /**
     * Returns the CardView type, narrower than the interface's View, so card methods are usable on
     * the root without a cast.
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
    public static ComposeImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached view, with no parent from which to derive the
        // root's layout params.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ComposeImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the inflater returns the new root rather than the parent; the
        // parent is still passed so the root's layout params match its type.
        View root = inflater.inflate(R.layout.compose_image_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException before
            // bind runs.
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
    public static ComposeImageItemBinding bind(@NonNull View rootView) {

        // The root is taken as the card without any lookup, so it cannot be missing; a root that
        // is not a CardView throws ClassCastException here.
        CardView card = (CardView) rootView;

        // Each lookup returns null when no descendant has the ID and then reports that ID by its
        // resource name. Lookups stop at the first failure, so if both cvFix and videoIcon are
        // missing, only cvFix is named.
        CardView cvFix = ViewBindings.findChildViewById(rootView, R.id.cvFix);
        if (cvFix == null) {
            String missingId = rootView.getResources().getResourceName(R.id.cvFix);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView deleteImage = ViewBindings.findChildViewById(rootView, R.id.deleteImage);
        if (deleteImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.deleteImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        FrameLayout imageEditFrame = ViewBindings.findChildViewById(rootView, R.id.imageEditFrame);
        if (imageEditFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.imageEditFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView imageEditLabel = ViewBindings.findChildViewById(rootView, R.id.imageEditLabel);
        if (imageEditLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.imageEditLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // removeimage and deleteImage are separate IDs, one a FrameLayout and the other an
        // ImageView, and both must exist in the layout.
        FrameLayout removeimage = ViewBindings.findChildViewById(rootView, R.id.removeimage);
        if (removeimage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.removeimage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout rlVideoProgress = ViewBindings.findChildViewById(rootView, R.id.rlVideoProgress);
        if (rlVideoProgress == null) {
            String missingId = rootView.getResources().getResourceName(R.id.rlVideoProgress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView selectedImageView = ViewBindings.findChildViewById(rootView, R.id.selectedImageView);
        if (selectedImageView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.selectedImageView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        FrameLayout videoDurationFrame = ViewBindings.findChildViewById(rootView, R.id.videoDurationFrame);
        if (videoDurationFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.videoDurationFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView videoDurationLabel = ViewBindings.findChildViewById(rootView, R.id.videoDurationLabel);
        if (videoDurationLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.videoDurationLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView videoIcon = ViewBindings.findChildViewById(rootView, R.id.videoIcon);
        if (videoIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.videoIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The generic lookup result is cast to PieProgress, so the view with this ID must be that
        // class or a subclass; otherwise the cast throws ClassCastException instead of the
        // missing-view message.
        PieProgress videoProgress = ViewBindings.findChildViewById(rootView, R.id.videoProgress);
        if (videoProgress == null) {
            String missingId = rootView.getResources().getResourceName(R.id.videoProgress);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView videoProgressContent = ViewBindings.findChildViewById(rootView, R.id.videoProgressContent);
        if (videoProgressContent == null) {
            String missingId = rootView.getResources().getResourceName(R.id.videoProgressContent);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is passed twice, as rootView and as card. Arguments must follow the
        // constructor's parameter order, since several neighbouring parameters share a type and a
        // swap would still compile.
        return new ComposeImageItemBinding((CardView) rootView, card, cvFix, deleteImage,
                imageEditFrame, imageEditLabel, removeimage, rlVideoProgress, selectedImageView,
                videoDurationFrame, videoDurationLabel, videoIcon, videoProgress,
                videoProgressContent);
    }
}
