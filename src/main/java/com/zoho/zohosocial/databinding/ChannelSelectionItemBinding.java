/*
 * Gives typed access to the views of one channel selection list item, so callers can reach each
 * child without repeated ID lookups. The two inflate methods build the channel_selection_item
 * hierarchy, optionally add it to a parent, and hand the root to bind. bind looks up each required
 * child by ID in a fixed order and throws NullPointerException naming the first ID it cannot find.
 * When every lookup succeeds, bind passes the references to the private constructor. The root
 * LinearLayout is reachable both through getRoot and through the public selectionFrame field, and
 * all references are final once built.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * A view binding for the channel_selection_item layout file.
 */
public final class ChannelSelectionItemBinding implements ViewBinding {
    /** The root view of the layout. */
    @NonNull
    private final LinearLayout rootView;

    /** A container for boards. */
    @NonNull
    public final LinearLayout boardsFrame;

    /** The channel name element. */
    @NonNull
    public final TextView channelName;

    /**
     * Found by the container ID like its siblings; bind refuses to build the object when this view
     * is absent.
     */
    @NonNull
    public final RelativeLayout container;

    /** An option for creating a board. */
    @NonNull
    public final TextView createBoard;

    /** A container for the image element. */
    @NonNull
    public final RelativeLayout imageFrame;

    /** The network icon element. */
    @NonNull
    public final ImageView networkIcon;

    /** The network info element. */
    @NonNull
    public final TextView networkInfo;

    /** An option for viewing boards. */
    @NonNull
    public final TextView optBoards;

    /** An arrow for the boards option. */
    @NonNull
    public final ImageView optBoardsArrow;

    /** A container for the boards option. */
    @NonNull
    public final LinearLayout optBoardsFrame;

    /** A container for the pin icon. */
    @NonNull
    public final FrameLayout pinFrame;

    /** The pin icon. */
    @NonNull
    public final ImageView pinIv;

    /** A label for the reconnect option. */
    @NonNull
    public final TextView reconnectLabel;

    /** The root layout, also used as the selection frame. */
    @NonNull
    public final LinearLayout selectionFrame;

    /** The element rendered on selection. */
    @NonNull
    public final RelativeLayout selectionIv;

    /** The channel image element. */
    @NonNull
    public final ImageView userImage;

    /**
     * Private, so bind is the only way to get an instance; by the time this runs, bind has checked
     * every looked-up reference for null, which is what makes the NonNull annotations hold.
     */
    private ChannelSelectionItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout boardsFrame, @NonNull TextView channelName,
            @NonNull RelativeLayout container, @NonNull TextView createBoard,
            @NonNull RelativeLayout imageFrame, @NonNull ImageView networkIcon,
            @NonNull TextView networkInfo, @NonNull TextView optBoards, @NonNull ImageView optBoardsArrow,
            @NonNull LinearLayout optBoardsFrame, @NonNull FrameLayout pinFrame,
            @NonNull ImageView pinIv, @NonNull TextView reconnectLabel,
            @NonNull LinearLayout selectionFrame, @NonNull RelativeLayout selectionIv,
            @NonNull ImageView userImage) {
        // The same root object is stored here and again as selectionFrame, since bind passes the
        // root cast for both parameters.
        this.rootView = rootView;
        this.boardsFrame = boardsFrame;
        this.channelName = channelName;
        this.container = container;
        this.createBoard = createBoard;
        this.imageFrame = imageFrame;
        this.networkIcon = networkIcon;
        this.networkInfo = networkInfo;
        this.optBoards = optBoards;
        this.optBoardsArrow = optBoardsArrow;
        this.optBoardsFrame = optBoardsFrame;
        this.pinFrame = pinFrame;
        this.pinIv = pinIv;
        this.reconnectLabel = reconnectLabel;
        this.selectionFrame = selectionFrame;
        this.selectionIv = selectionIv;
        this.userImage = userImage;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers can use layout methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource.
     */
    @NonNull
    public static ChannelSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent and false creates a detached view; with no parent, the inflater has no
        // parent type from which to build layout params for the root.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is null.
     */
    @NonNull
    public static ChannelSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, even when the caller asks to attach, because inflating with
        // attach true would return the parent instead of the new root, and bind needs the root
        // itself. Passing parent still lets the root get layout params suited to that parent.
        View root = inflater.inflate(R.layout.channel_selection_item, parent, false);
        if (attachToParent) {
            // Attaching happens by hand after inflation; with attachToParent true and a null
            // parent, this call throws NullPointerException before any binding takes place.
            parent.addView(root);
        }
        // bind runs after the view has been added, so the returned binding's root is the same
        // object the parent now holds.
        return bind(root);
    }

    /**
     * Bind an already-inflated view hierarchy to an instance of the view binding.
     * Throws {@link NullPointerException} if {@code rootView} is null or if a
     * required view was not found.
     */
    @NonNull
    public static ChannelSelectionItemBinding bind(@NonNull View rootView) {

        // findChildViewById searches below the root and returns null when no view has the ID. The
        // result is cast to the declared type, so a view of another class with this ID fails with
        // ClassCastException instead.
        LinearLayout boardsFrame = ViewBindings.findChildViewById(rootView, R.id.boardsFrame);
        if (boardsFrame == null) {
            // getResourceName turns the numeric ID into its package:type/entry name, so the
            // message shows which view is missing.
            String missingId = rootView.getResources().getResourceName(R.id.boardsFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Lookups run in this fixed order and stop at the first failure; for example, if both
        // channelName and userImage are missing, only channelName is named in the exception.
        TextView channelName = ViewBindings.findChildViewById(rootView, R.id.channelName);
        if (channelName == null) {
            String missingId = rootView.getResources().getResourceName(R.id.channelName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(R.id.container);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView createBoard = ViewBindings.findChildViewById(rootView, R.id.createBoard);
        if (createBoard == null) {
            String missingId = rootView.getResources().getResourceName(R.id.createBoard);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, R.id.imageFrame);
        if (imageFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.imageFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView networkIcon = ViewBindings.findChildViewById(rootView, R.id.networkIcon);
        if (networkIcon == null) {
            String missingId = rootView.getResources().getResourceName(R.id.networkIcon);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView networkInfo = ViewBindings.findChildViewById(rootView, R.id.networkInfo);
        if (networkInfo == null) {
            String missingId = rootView.getResources().getResourceName(R.id.networkInfo);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // optBoards, optBoardsArrow and optBoardsFrame are separate IDs, each checked on its own,
        // so all three must be present in the layout.
        TextView optBoards = ViewBindings.findChildViewById(rootView, R.id.optBoards);
        if (optBoards == null) {
            String missingId = rootView.getResources().getResourceName(R.id.optBoards);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView optBoardsArrow = ViewBindings.findChildViewById(rootView, R.id.optBoardsArrow);
        if (optBoardsArrow == null) {
            String missingId = rootView.getResources().getResourceName(R.id.optBoardsArrow);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        LinearLayout optBoardsFrame = ViewBindings.findChildViewById(rootView, R.id.optBoardsFrame);
        if (optBoardsFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.optBoardsFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        FrameLayout pinFrame = ViewBindings.findChildViewById(rootView, R.id.pinFrame);
        if (pinFrame == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pinFrame);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView pinIv = ViewBindings.findChildViewById(rootView, R.id.pinIv);
        if (pinIv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.pinIv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        TextView reconnectLabel = ViewBindings.findChildViewById(rootView, R.id.reconnectLabel);
        if (reconnectLabel == null) {
            String missingId = rootView.getResources().getResourceName(R.id.reconnectLabel);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Not looked up, because the root itself serves as selectionFrame. This cast cannot yield
        // null, but a root of another type throws ClassCastException rather than the missing-view
        // message.
        LinearLayout selectionFrame = (LinearLayout) rootView;

        RelativeLayout selectionIv = ViewBindings.findChildViewById(rootView, R.id.selectionIv);
        if (selectionIv == null) {
            String missingId = rootView.getResources().getResourceName(R.id.selectionIv);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        ImageView userImage = ViewBindings.findChildViewById(rootView, R.id.userImage);
        if (userImage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.userImage);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root appears twice, first as rootView and again as selectionFrame. Arguments must
        // follow the constructor's parameter order, since many neighbouring parameters share a
        // type and a swap would still compile.
        return new ChannelSelectionItemBinding((LinearLayout) rootView, boardsFrame, channelName,
                container, createBoard, imageFrame, networkIcon, networkInfo, optBoards,
                optBoardsArrow, optBoardsFrame, pinFrame, pinIv, reconnectLabel, selectionFrame,
                selectionIv, userImage);
    }
}
