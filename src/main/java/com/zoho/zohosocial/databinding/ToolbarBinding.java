/*
 * Holds typed references to the views of the toolbar layout, built either by inflating that layout
 * or by wrapping a view tree that already exists. Both inflate overloads lead into bind. bind
 * looks up each child by resource ID in a fixed order and hands the results to the private
 * constructor, so every instance has all fifteen public view fields filled. If a required child is
 * absent, no instance is created, and bind throws naming the first ID it did not find.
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

/**
 * A view binding class for the layout toolbar.xml.
 */
public final class ToolbarBinding implements ViewBinding {
    /**
     * Top of the tree, exposed through getRoot. bind casts it to LinearLayout only after the first
     * eleven lookups pass, so a root of another type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addColumn;

    @NonNull
    public final FrameLayout addColumnFrame;

    @NonNull
    public final ImageView cardSwitch;

    @NonNull
    public final FrameLayout cardSwitchFrame;

    @NonNull
    public final ImageView hamburger;

    @NonNull
    public final ImageView more;

    @NonNull
    public final FrameLayout moreFrame;

    @NonNull
    public final FrameLayout navigationFrame;

    @NonNull
    public final ImageView notification;

    @NonNull
    public final FrameLayout notificationDotFrame;

    @NonNull
    public final FrameLayout notificationFrame;

    /**
     * Refers to the same object as rootView rather than to a separate child, because bind fills it
     * by casting the root.
     */
    @NonNull
    public final LinearLayout toolBar;

    @NonNull
    public final ImageView toolbarBrandImage;

    @NonNull
    public final FrameLayout toolbarBrandImageFrame;

    @NonNull
    public final TextView toolbarTitle;

    /**
     * Private so that instances come only from bind, which has already rejected every null view
     * before calling it.
     */
    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView addColumn,
            @NonNull FrameLayout addColumnFrame, @NonNull ImageView cardSwitch,
            @NonNull FrameLayout cardSwitchFrame, @NonNull ImageView hamburger,
            @NonNull ImageView more, @NonNull FrameLayout moreFrame,
            @NonNull FrameLayout navigationFrame, @NonNull ImageView notification,
            @NonNull FrameLayout notificationDotFrame, @NonNull FrameLayout notificationFrame,
            @NonNull LinearLayout toolBar, @NonNull ImageView toolbarBrandImage,
            @NonNull FrameLayout toolbarBrandImageFrame, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.addColumn = addColumn;
        this.addColumnFrame = addColumnFrame;
        this.cardSwitch = cardSwitch;
        this.cardSwitchFrame = cardSwitchFrame;
        this.hamburger = hamburger;
        this.more = more;
        this.moreFrame = moreFrame;
        this.navigationFrame = navigationFrame;
        this.notification = notification;
        this.notificationDotFrame = notificationDotFrame;
        this.notificationFrame = notificationFrame;
        this.toolBar = toolBar;
        this.toolbarBrandImage = toolbarBrandImage;
        this.toolbarBrandImageFrame = toolbarBrandImageFrame;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Returns the root with its concrete LinearLayout type, narrowing the View that ViewBinding
     * declares, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must place getRoot() into a
     * hierarchy itself.
     */
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater create layout parameters
        // suited to parent, while the attachment itself is left to the next step. This way the
        // root is never added twice.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        // When attachToParent is true, parent must be non-null, since it is then used to add the
        // root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out and throws with its resource name.
        int id;
        // The labeled block is an early exit. Each failed lookup breaks out while id still holds
        // the ID just tried, and only a complete set of views reaches the return inside the block.
        missingId: {
            // id is reassigned before every lookup so that it names the view being sought. For
            // example, if cardSwitch is absent, addColumn and addColumnFrame are found, id becomes
            // R.id.cardSwitch, the lookup returns null, and the message names that ID.
            id = R.id.addColumn;
            ImageView addColumn = ViewBindings.findChildViewById(rootView, id);
            if (addColumn == null) {
                break missingId;
            }

            id = R.id.addColumnFrame;
            FrameLayout addColumnFrame = ViewBindings.findChildViewById(rootView, id);
            if (addColumnFrame == null) {
                break missingId;
            }

            id = R.id.cardSwitch;
            ImageView cardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cardSwitch == null) {
                break missingId;
            }

            id = R.id.cardSwitchFrame;
            FrameLayout cardSwitchFrame = ViewBindings.findChildViewById(rootView, id);
            if (cardSwitchFrame == null) {
                break missingId;
            }

            id = R.id.hamburger;
            ImageView hamburger = ViewBindings.findChildViewById(rootView, id);
            if (hamburger == null) {
                break missingId;
            }

            id = R.id.more;
            ImageView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.moreFrame;
            FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
            if (moreFrame == null) {
                break missingId;
            }

            id = R.id.navigationFrame;
            FrameLayout navigationFrame = ViewBindings.findChildViewById(rootView, id);
            if (navigationFrame == null) {
                break missingId;
            }

            id = R.id.notification;
            ImageView notification = ViewBindings.findChildViewById(rootView, id);
            if (notification == null) {
                break missingId;
            }

            id = R.id.notificationDotFrame;
            FrameLayout notificationDotFrame = ViewBindings.findChildViewById(rootView, id);
            if (notificationDotFrame == null) {
                break missingId;
            }

            id = R.id.notificationFrame;
            FrameLayout notificationFrame = ViewBindings.findChildViewById(rootView, id);
            if (notificationFrame == null) {
                break missingId;
            }

            // ViewBindings.findChildViewById searches the children of rootView, not rootView
            // itself, so the root's own field is filled by a cast and needs no null check.
            LinearLayout toolBar = (LinearLayout) rootView;

            id = R.id.toolbarBrandImage;
            ImageView toolbarBrandImage = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBrandImage == null) {
                break missingId;
            }

            id = R.id.toolbarBrandImageFrame;
            FrameLayout toolbarBrandImageFrame = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBrandImageFrame == null) {
                break missingId;
            }

            id = R.id.toolbarTitle;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            return new ToolbarBinding((LinearLayout) rootView, addColumn, addColumnFrame,
                    cardSwitch, cardSwitchFrame, hamburger, more, moreFrame, navigationFrame,
                    notification, notificationDotFrame, notificationFrame, toolBar,
                    toolbarBrandImage, toolbarBrandImageFrame, toolbarTitle);
        }
        // Reached only through a break. It turns the numeric ID into its resource name so the
        // message identifies the missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means any binding a caller receives has every field
        // usable without checks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
