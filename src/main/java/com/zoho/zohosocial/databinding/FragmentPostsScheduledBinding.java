/*
 * Gives typed access to the views of the fragment_posts_scheduled layout. inflate builds the view
 * tree from that layout and hands the root to bind. bind looks up each required child by id and,
 * only when every one is found, passes them to the private constructor, which stores them in
 * public final fields next to the root. A missing child stops bind with a NullPointerException
 * naming that id, so no binding is ever built with an absent view. Callers may also call bind
 * directly on a tree inflated elsewhere, as long as its root is a RelativeLayout.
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
 * Instances come only from bind, since the constructor is private; after construction the binding
 * just holds references and does no further view work.
 */
public final class FragmentPostsScheduledBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts it to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a view that bind has already
   * found and checked against null, so all of them are non-null for the life of the binding.
   */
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
  public final FrameLayout networkFilterFrame;

  @NonNull
  public final ImageView networkFilterIcon;

  @NonNull
  public final RecyclerView scheduledPostsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout scheduledPostsRefresh;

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

  @NonNull
  public final TextView tvLineSeparatorBottom;

  @NonNull
  public final FrameLayout userFilterFrame;

  /**
   * Only stores its arguments; the null checks happen in bind beforehand, so nothing here rejects
   * a null view.
   */
  private FragmentPostsScheduledBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dateFilterFrame, @NonNull ImageView filter,
      @NonNull ImageView filterArrow, @NonNull FrameLayout filterFrame,
      @NonNull TextView filterLabel, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull FrameLayout networkFilterFrame,
      @NonNull ImageView networkFilterIcon, @NonNull RecyclerView scheduledPostsRecyclerView,
      @NonNull SwipeRefreshLayout scheduledPostsRefresh, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5,
      @NonNull FrameLayout shimmers, @NonNull TextView tryAgain,
      @NonNull TextView tvLineSeparatorBottom, @NonNull FrameLayout userFilterFrame) {
    this.rootView = rootView;
    this.dateFilterFrame = dateFilterFrame;
    this.filter = filter;
    this.filterArrow = filterArrow;
    this.filterFrame = filterFrame;
    this.filterLabel = filterLabel;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.networkFilterFrame = networkFilterFrame;
    this.networkFilterIcon = networkFilterIcon;
    this.scheduledPostsRecyclerView = scheduledPostsRecyclerView;
    this.scheduledPostsRefresh = scheduledPostsRefresh;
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
    this.userFilterFrame = userFilterFrame;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers get the
   * concrete root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no parent to build the root's layout params from,
   * and the root stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentPostsScheduledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentPostsScheduledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here but attaching is left to the next step: with false, the inflater
    // uses the parent only to build the root's layout params, and the explicit addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.fragment_posts_scheduled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child is missing, bind throws after the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * Works on a tree inflated elsewhere; rootView must be a RelativeLayout and must contain every
   * required id below it.
   */
  @NonNull
  public static FragmentPostsScheduledBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and leaves id holding the id that was not
    // found, which the code after the block reports. Example: if dateFilterFrame and filter are
    // present but filterArrow is absent, id is R.id.filterArrow when the break fires, and no later
    // view is looked up.
    missingId: {
      id = R.id.dateFilterFrame;
      // findChildViewById is generic, so its result is cast to the declared type; a view with this
      // id but a different class fails with a ClassCastException rather than the missing-view
      // error.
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

      id = R.id.scheduledPostsRecyclerView;
      RecyclerView scheduledPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPostsRecyclerView == null) {
        break missingId;
      }

      id = R.id.scheduledPostsRefresh;
      SwipeRefreshLayout scheduledPostsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (scheduledPostsRefresh == null) {
        break missingId;
      }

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

      // The order of these lookups decides which id is reported when several are absent;
      // reordering them changes only the error message, not the result when all are present.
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

      id = R.id.userFilterFrame;
      FrameLayout userFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFilterFrame == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; rootView is cast here because
      // inflate and bind both pass it as a plain View.
      return new FragmentPostsScheduledBinding((RelativeLayout) rootView, dateFilterFrame, filter,
          filterArrow, filterFrame, filterLabel, illustrationContent, illustrationFrame,
          illustrationImage, illustrationTitle, networkFilterFrame, networkFilterIcon,
          scheduledPostsRecyclerView, scheduledPostsRefresh, shimmerText, shimmerText1, shimmerText2,
          shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5,
          shimmers, tryAgain, tvLineSeparatorBottom, userFilterFrame);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:type/entry, so the message names the view rather than a number; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers of inflate and bind are not forced to handle it, and
    // the failure shows at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
