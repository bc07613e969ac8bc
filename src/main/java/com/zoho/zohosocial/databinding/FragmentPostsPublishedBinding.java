/*
 * Turns the fragment_posts_published layout, whose top element is a RelativeLayout, into an object
 * with one typed field per required view. These cover filter frames and icons, board labels, an
 * illustration area, a RecyclerView and a SwipeRefreshLayout, a try-again label, shimmer views and
 * two separators. The inflate methods build the tree and hand its root to bind, which looks up all
 * 33 children by id in a fixed order and only then calls the private constructor. If any lookup
 * fails, bind throws instead of returning, so every binding holds a non-null reference in each
 * field. Each binding refers to one tree, whose top view getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * All fields are final and set once by the constructor, so callers can use any of them without
 * null checks. A binding keeps pointing at the views found at bind time even if the tree later
 * changes.
 */
public final class FragmentPostsPublishedBinding implements ViewBinding {
    /**
     * Top view of the tree; bind casts its argument to RelativeLayout, so the layout's top element
     * must be a RelativeLayout or a subclass of it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout boardFrame;

    @NonNull
    public final FrameLayout dateFilterFrame;

    @NonNull
    public final ImageView filter;

    @NonNull
    public final ImageView filterArrow;

    @NonNull
    public final FrameLayout filterFrame;

    @NonNull
    public final TextView filterLabel;

    @NonNull
    public final TextView illustrationContent;

    @NonNull
    public final FrameLayout illustrationFrame;

    @NonNull
    public final ImageView illustrationImage;

    @NonNull
    public final TextView illustrationTitle;

    @NonNull
    public final ImageView imgPinterest;

    @NonNull
    public final TextView lblBoardName;

    @NonNull
    public final TextView lblManage;

    @NonNull
    public final TextView lblPinCount;

    @NonNull
    public final FrameLayout networkFilterFrame;

    @NonNull
    public final ImageView networkFilterIcon;

    @NonNull
    public final FrameLayout popularityFilterFrame;

    /**
     * Declared as the androidx RecyclerView, and bind assigns it to a local of the same type. The
     * element found under this id must therefore be that class or a subclass, or the assignment
     * throws ClassCastException.
     */
    @NonNull
    public final RecyclerView publishedPostsRecyclerView;

    /**
     * Same rule as the list: the view under publishedPostsRefresh must be an androidx
     * SwipeRefreshLayout for the lookup in bind to succeed.
     */
    @NonNull
    public final SwipeRefreshLayout publishedPostsRefresh;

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

    @NonNull
    public final TextView tryAgain;

    /**
     * The two separators differ in type: this one is a TextView and the top one below is a plain
     * View, so only this field offers TextView methods such as setText.
     */
    @NonNull
    public final TextView tvLineSeparatorBottom;

    /**
     * Typed as View, so the lookup for this id accepts whatever element the layout puts there.
     */
    @NonNull
    public final View tvLineSeparatorTop;

    /**
     * Parameter order must match the argument order in bind's return statement. Many neighbouring
     * parameters share a type, such as the TextViews, ImageViews and FrameLayouts, so swapping two
     * of the same type would still compile but would store each view in the other's field.
     */
    private FragmentPostsPublishedBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout boardFrame, @NonNull FrameLayout dateFilterFrame,
            @NonNull ImageView filter, @NonNull ImageView filterArrow,
            @NonNull FrameLayout filterFrame, @NonNull TextView filterLabel,
            @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
            @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
            @NonNull ImageView imgPinterest, @NonNull TextView lblBoardName,
            @NonNull TextView lblManage, @NonNull TextView lblPinCount,
            @NonNull FrameLayout networkFilterFrame, @NonNull ImageView networkFilterIcon,
            @NonNull FrameLayout popularityFilterFrame,
            @NonNull RecyclerView publishedPostsRecyclerView,
            @NonNull SwipeRefreshLayout publishedPostsRefresh, @NonNull LinearLayout shimmerText,
            @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
            @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
            @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1,
            @NonNull ImageView shimmeriv2, @NonNull ImageView shimmeriv4,
            @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
            @NonNull TextView tryAgain, @NonNull TextView tvLineSeparatorBottom,
            @NonNull View tvLineSeparatorTop) {
        this.rootView = rootView;
        this.boardFrame = boardFrame;
        this.dateFilterFrame = dateFilterFrame;
        this.filter = filter;
        this.filterArrow = filterArrow;
        this.filterFrame = filterFrame;
        this.filterLabel = filterLabel;
        this.illustrationContent = illustrationContent;
        this.illustrationFrame = illustrationFrame;
        this.illustrationImage = illustrationImage;
        this.illustrationTitle = illustrationTitle;
        this.imgPinterest = imgPinterest;
        this.lblBoardName = lblBoardName;
        this.lblManage = lblManage;
        this.lblPinCount = lblPinCount;
        this.networkFilterFrame = networkFilterFrame;
        this.networkFilterIcon = networkFilterIcon;
        this.popularityFilterFrame = popularityFilterFrame;
        this.publishedPostsRecyclerView = publishedPostsRecyclerView;
        this.publishedPostsRefresh = publishedPostsRefresh;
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
        this.tryAgain = tryAgain;
        this.tvLineSeparatorBottom = tvLineSeparatorBottom;
        this.tvLineSeparatorTop = tvLineSeparatorTop;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPostsPublishedBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned tree sits in no container
        // until the caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPostsPublishedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, letting the inflater build layout
        // parameters for that parent without adding the view. The add is done below only when
        // attachToParent is true, and then parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_posts_published, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether attached or not, the same bind step checks the tree, so a layout missing a
        // required view fails here.
        return bind(root);
    }

    @NonNull
    public static FragmentPostsPublishedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every check that finds null leaves this labeled block, with id still holding the first
        // missing id. For example, if filterArrow is absent, boardFrame, dateFilterFrame and
        // filter are found, id stays R.id.filterArrow at the break, and filterFrame and all later
        // ids are never searched. The order of the blocks below therefore decides which id is
        // reported when several are missing.
        missingId: {
            // Each local receives the generic result of findChildViewById, so the declared local
            // type decides the cast applied to the found view.
            id = R.id.boardFrame;
            LinearLayout boardFrame = ViewBindings.findChildViewById(rootView, id);
            if (boardFrame == null) {
                break missingId;
            }

            id = R.id.dateFilterFrame;
            FrameLayout dateFilterFrame = ViewBindings.findChildViewById(rootView, id);
            if (dateFilterFrame == null) {
                break missingId;
            }

            id = R.id.filter;
            ImageView filter = ViewBindings.findChildViewById(rootView, id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.filterArrow;
            ImageView filterArrow = ViewBindings.findChildViewById(rootView, id);
            if (filterArrow == null) {
                break missingId;
            }

            id = R.id.filterFrame;
            FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
            if (filterFrame == null) {
                break missingId;
            }

            id = R.id.filterLabel;
            TextView filterLabel = ViewBindings.findChildViewById(rootView, id);
            if (filterLabel == null) {
                break missingId;
            }

            id = R.id.illustrationContent;
            TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
            if (illustrationContent == null) {
                break missingId;
            }

            id = R.id.illustrationFrame;
            FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
            if (illustrationFrame == null) {
                break missingId;
            }

            id = R.id.illustrationImage;
            ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
            if (illustrationImage == null) {
                break missingId;
            }

            id = R.id.illustrationTitle;
            TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
            if (illustrationTitle == null) {
                break missingId;
            }

            id = R.id.imgPinterest;
            ImageView imgPinterest = ViewBindings.findChildViewById(rootView, id);
            if (imgPinterest == null) {
                break missingId;
            }

            id = R.id.lblBoardName;
            TextView lblBoardName = ViewBindings.findChildViewById(rootView, id);
            if (lblBoardName == null) {
                break missingId;
            }

            id = R.id.lblManage;
            TextView lblManage = ViewBindings.findChildViewById(rootView, id);
            if (lblManage == null) {
                break missingId;
            }

            id = R.id.lblPinCount;
            TextView lblPinCount = ViewBindings.findChildViewById(rootView, id);
            if (lblPinCount == null) {
                break missingId;
            }

            id = R.id.networkFilterFrame;
            FrameLayout networkFilterFrame = ViewBindings.findChildViewById(rootView, id);
            if (networkFilterFrame == null) {
                break missingId;
            }

            id = R.id.networkFilterIcon;
            ImageView networkFilterIcon = ViewBindings.findChildViewById(rootView, id);
            if (networkFilterIcon == null) {
                break missingId;
            }

            id = R.id.popularityFilterFrame;
            FrameLayout popularityFilterFrame = ViewBindings.findChildViewById(rootView, id);
            if (popularityFilterFrame == null) {
                break missingId;
            }

            // The list and refresh views are checked like the rest; no view is treated as
            // optional, so even these two must be present for any binding to exist.
            id = R.id.publishedPostsRecyclerView;
            RecyclerView publishedPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (publishedPostsRecyclerView == null) {
                break missingId;
            }

            id = R.id.publishedPostsRefresh;
            SwipeRefreshLayout publishedPostsRefresh = ViewBindings.findChildViewById(rootView, id);
            if (publishedPostsRefresh == null) {
                break missingId;
            }

            // The shimmer ids are looked up under the same names as in the promoted layout's
            // binding, but against this tree, so this layout must define them too.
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

            id = R.id.tryAgain;
            TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
            if (tryAgain == null) {
                break missingId;
            }

            id = R.id.tvLineSeparatorBottom;
            TextView tvLineSeparatorBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvLineSeparatorBottom == null) {
                break missingId;
            }

            // Last lookup; once it succeeds no id can be reported, and id is not read again on the
            // success path.
            id = R.id.tvLineSeparatorTop;
            View tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
            if (tvLineSeparatorTop == null) {
                break missingId;
            }

            // Reached only after all 33 lookups succeeded. The cast of rootView runs here, so a
            // root of the wrong type fails with ClassCastException instead of the missing-view
            // message.
            return new FragmentPostsPublishedBinding((RelativeLayout) rootView, boardFrame,
                    dateFilterFrame, filter, filterArrow, filterFrame, filterLabel,
                    illustrationContent, illustrationFrame, illustrationImage, illustrationTitle,
                    imgPinterest, lblBoardName, lblManage, lblPinCount, networkFilterFrame,
                    networkFilterIcon, popularityFilterFrame, publishedPostsRecyclerView,
                    publishedPostsRefresh, shimmerText, shimmerText1, shimmerText2, shimmerText4,
                    shimmerText5, shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5,
                    shimmers, tryAgain, tvLineSeparatorBottom, tvLineSeparatorTop);
        }
        // getResourceName converts the numeric id kept from the failed lookup into its readable
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the signal for a missing required view, carrying the name so the
        // layout element can be located.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
