/*
 * Gives typed access to the views of the twitter_conversation_options layout, whose root must be a
 * CardView. inflate builds the layout and hands it to bind. bind finds the seven required children
 * by ID and stops at the first one missing; otherwise it passes them all to the private
 * constructor, so every field of an instance is set and final.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding class for the layout twitter_conversation_options.xml.
 */
public final class TwitterConversationOptionsBinding implements ViewBinding {
    /**
     * bind casts the root to CardView only after all seven lookups succeed, so a root of another
     * type fails with a ClassCastException at that point.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView ivCopy;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final RelativeLayout rLDeleteOption;

    @NonNull
    public final RelativeLayout rlClipBoard;

    @NonNull
    public final AppCompatTextView tvCopyContent;

    @NonNull
    public final AppCompatTextView tvDelete;

    @NonNull
    public final View viewLineSplit;

    /**
     * Reached only from bind, after every argument has been checked against null.
     */
    private TwitterConversationOptionsBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivCopy, @NonNull AppCompatImageView ivDelete,
            @NonNull RelativeLayout rLDeleteOption, @NonNull RelativeLayout rlClipBoard,
            @NonNull AppCompatTextView tvCopyContent, @NonNull AppCompatTextView tvDelete,
            @NonNull View viewLineSplit) {
        this.rootView = rootView;
        this.ivCopy = ivCopy;
        this.ivDelete = ivDelete;
        this.rLDeleteOption = rLDeleteOption;
        this.rlClipBoard = rlClipBoard;
        this.tvCopyContent = tvCopyContent;
        this.tvDelete = tvDelete;
        this.viewLineSplit = viewLineSplit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TwitterConversationOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwitterConversationOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so that layout parameters can be created for it. Attachment
        // happens below, only when attachToParent is true, and in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.twitter_conversation_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already built root. Its children are searched in the order the fields are
     * declared, and the search ends at the first miss.
     */
    @NonNull
    public static TwitterConversationOptionsBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out and throws with its resource name.
        int id;
        // Leaving this block by break means a lookup failed; id then holds that view's ID for the
        // code after the block.
        missingId: {
            id = R.id.ivCopy;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view with this ID but a different class fails with a
            // ClassCastException, not a null.
            AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
            if (ivCopy == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.rLDeleteOption;
            RelativeLayout rLDeleteOption = ViewBindings.findChildViewById(rootView, id);
            if (rLDeleteOption == null) {
                break missingId;
            }

            id = R.id.rlClipBoard;
            RelativeLayout rlClipBoard = ViewBindings.findChildViewById(rootView, id);
            if (rlClipBoard == null) {
                break missingId;
            }

            id = R.id.tvCopyContent;
            AppCompatTextView tvCopyContent = ViewBindings.findChildViewById(rootView, id);
            if (tvCopyContent == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // Typed as a plain View, so a view of any class carrying this ID satisfies the lookup.
            id = R.id.viewLineSplit;
            View viewLineSplit = ViewBindings.findChildViewById(rootView, id);
            if (viewLineSplit == null) {
                break missingId;
            }

            return new TwitterConversationOptionsBinding((CardView) rootView, ivCopy, ivDelete,
                    rLDeleteOption, rlClipBoard, tvCopyContent, tvDelete, viewLineSplit);
        }
        // For example, if tvDelete is absent, the first five lookups pass, id equals
        // R.id.tvDelete, and the thrown message ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
