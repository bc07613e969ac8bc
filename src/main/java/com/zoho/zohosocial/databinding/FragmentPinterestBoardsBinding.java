/*
 * Wraps the inflated fragment_pinterest_boards layout and holds typed references to its views, so
 * callers reach them without their own lookups. Both inflate overloads lead to bind. bind looks up
 * each required child by resource id, stops at the first one that is absent, and otherwise passes
 * every reference to the private constructor. Every field is final and set once, so a binding
 * stays tied to the one view tree it was built from.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPinterestBoardsBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as parentView, because bind
     * casts its single argument to LinearLayout for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final RelativeLayout createBoardSuggestionFrame;

    /**
     * Holds the object CreateBoardBinding.bind returned for the view with id createBoardView,
     * rather than that view itself.
     */
    @NonNull
    public final CreateBoardBinding createBoardView;

    @NonNull
    public final ImageView imgIdea;

    @NonNull
    public final FrameLayout imgIdeaFrame;

    @NonNull
    public final ImageView imgPinterest;

    @NonNull
    public final FrameLayout imgPinterestFrame;

    @NonNull
    public final TextView lblNoBoard;

    @NonNull
    public final RelativeLayout lblNoBoardFrame;

    @NonNull
    public final LinearLayout lnrBoard;

    @NonNull
    public final FrameLayout loadingProgress;

    /**
     * Not looked up by id: bind stores the root view itself here, so this is always identical to
     * getRoot().
     */
    @NonNull
    public final LinearLayout parentView;

    @NonNull
    public final RecyclerView recyclerVwBoards;

    @NonNull
    public final RecyclerView recyclerVwSearchBoards;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final RelativeLayout searchFrame;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView txtCreate;

    @NonNull
    public final TextView txtCreateFromSearch;

    @NonNull
    public final TextView txtSuggestion;

    @NonNull
    public final TextView txtTitle;

    /**
     * Private, so bind is the only way to build an instance; bind has already null-checked every
     * looked-up view before calling it.
     */
    private FragmentPinterestBoardsBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
            @NonNull RelativeLayout createBoardSuggestionFrame, @NonNull CreateBoardBinding createBoardView,
            @NonNull ImageView imgIdea, @NonNull FrameLayout imgIdeaFrame, @NonNull ImageView imgPinterest,
            @NonNull FrameLayout imgPinterestFrame, @NonNull TextView lblNoBoard,
            @NonNull RelativeLayout lblNoBoardFrame, @NonNull LinearLayout lnrBoard,
            @NonNull FrameLayout loadingProgress, @NonNull LinearLayout parentView,
            @NonNull RecyclerView recyclerVwBoards, @NonNull RecyclerView recyclerVwSearchBoards,
            @NonNull EditText searchEditText, @NonNull RelativeLayout searchFrame, @NonNull ImageView searchIcon,
            @NonNull TextView txtCreate, @NonNull TextView txtCreateFromSearch, @NonNull TextView txtSuggestion,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.close = close;
        this.createBoardSuggestionFrame = createBoardSuggestionFrame;
        this.createBoardView = createBoardView;
        this.imgIdea = imgIdea;
        this.imgIdeaFrame = imgIdeaFrame;
        this.imgPinterest = imgPinterest;
        this.imgPinterestFrame = imgPinterestFrame;
        this.lblNoBoard = lblNoBoard;
        this.lblNoBoardFrame = lblNoBoardFrame;
        this.lnrBoard = lnrBoard;
        this.loadingProgress = loadingProgress;
        this.parentView = parentView;
        this.recyclerVwBoards = recyclerVwBoards;
        this.recyclerVwSearchBoards = recyclerVwSearchBoards;
        this.searchEditText = searchEditText;
        this.searchFrame = searchFrame;
        this.searchIcon = searchIcon;
        this.txtCreate = txtCreate;
        this.txtCreateFromSearch = txtCreateFromSearch;
        this.txtSuggestion = txtSuggestion;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the same root for the life of the binding; adding it to a container is left to the
     * caller unless inflate attached it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given layout parameters from a
     * parent; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentPinterestBoardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false, so the parent only supplies layout parameters; the
     * root is then added by hand when attachToParent is true, and parent must be non-null in that
     * case.
     */
    @NonNull
    public static FragmentPinterestBoardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pinterest_boards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing view throws after the root
        // may already sit inside parent.
        return bind(root);
    }

    /**
     * Binds an already inflated tree; rootView must be a LinearLayout, and each id below must
     * resolve to a view of the declared type under it, or this throws instead of returning.
     */
    @NonNull
    public static FragmentPinterestBoardsBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view, which is then reported.
        int id;
        // A failed lookup jumps past the constructor call to the shared error code after this
        // block, with id still holding the id that failed. Lookups run in field order, so if both
        // imgIdea and txtTitle were absent, only imgIdea would be named.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.createBoardSuggestionFrame;
            RelativeLayout createBoardSuggestionFrame = ViewBindings.findChildViewById(rootView, id);
            if (createBoardSuggestionFrame == null) {
                break missingId;
            }

            id = R.id.createBoardView;
            View createBoardView = ViewBindings.findChildViewById(rootView, id);
            if (createBoardView == null) {
                break missingId;
            }
            // Runs right after the null check, so the nested binding is built only from a view
            // known to exist; the raw createBoardView local is not kept.
            CreateBoardBinding binding_createBoardView = CreateBoardBinding.bind(createBoardView);

            id = R.id.imgIdea;
            ImageView imgIdea = ViewBindings.findChildViewById(rootView, id);
            if (imgIdea == null) {
                break missingId;
            }

            id = R.id.imgIdeaFrame;
            FrameLayout imgIdeaFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgIdeaFrame == null) {
                break missingId;
            }

            id = R.id.imgPinterest;
            ImageView imgPinterest = ViewBindings.findChildViewById(rootView, id);
            if (imgPinterest == null) {
                break missingId;
            }

            id = R.id.imgPinterestFrame;
            FrameLayout imgPinterestFrame = ViewBindings.findChildViewById(rootView, id);
            if (imgPinterestFrame == null) {
                break missingId;
            }

            id = R.id.lblNoBoard;
            TextView lblNoBoard = ViewBindings.findChildViewById(rootView, id);
            if (lblNoBoard == null) {
                break missingId;
            }

            id = R.id.lblNoBoardFrame;
            RelativeLayout lblNoBoardFrame = ViewBindings.findChildViewById(rootView, id);
            if (lblNoBoardFrame == null) {
                break missingId;
            }

            id = R.id.lnrBoard;
            LinearLayout lnrBoard = ViewBindings.findChildViewById(rootView, id);
            if (lnrBoard == null) {
                break missingId;
            }

            id = R.id.loadingProgress;
            FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            // No lookup and no null check here: the root itself serves as parentView, and this
            // cast throws ClassCastException if the root is some other view type.
            LinearLayout parentView = (LinearLayout) rootView;

            id = R.id.recyclerVwBoards;
            RecyclerView recyclerVwBoards = ViewBindings.findChildViewById(rootView, id);
            if (recyclerVwBoards == null) {
                break missingId;
            }

            id = R.id.recyclerVwSearchBoards;
            RecyclerView recyclerVwSearchBoards = ViewBindings.findChildViewById(rootView, id);
            if (recyclerVwSearchBoards == null) {
                break missingId;
            }

            id = R.id.searchEditText;
            EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.searchFrame;
            RelativeLayout searchFrame = ViewBindings.findChildViewById(rootView, id);
            if (searchFrame == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.txtCreate;
            TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
            if (txtCreate == null) {
                break missingId;
            }

            id = R.id.txtCreateFromSearch;
            TextView txtCreateFromSearch = ViewBindings.findChildViewById(rootView, id);
            if (txtCreateFromSearch == null) {
                break missingId;
            }

            id = R.id.txtSuggestion;
            TextView txtSuggestion = ViewBindings.findChildViewById(rootView, id);
            if (txtSuggestion == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root is cast again for the rootView
            // field, so rootView and parentView name the same object.
            return new FragmentPinterestBoardsBinding((LinearLayout) rootView, close,
                    createBoardSuggestionFrame, binding_createBoardView, imgIdea, imgIdeaFrame,
                    imgPinterest, imgPinterestFrame, lblNoBoard, lblNoBoardFrame, lnrBoard,
                    loadingProgress, parentView, recyclerVwBoards, recyclerVwSearchBoards,
                    searchEditText, searchFrame, searchIcon, txtCreate, txtCreateFromSearch,
                    txtSuggestion, txtTitle);
        }
        // getResourceName turns the numeric id into its resource name for the message; this line
        // is reached only through a break, so id is always one of the ids assigned above.
        String missingId = rootView.getResources().getResourceName(id);
        // The message names exactly one view, the first absent one in lookup order, even when
        // several are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
