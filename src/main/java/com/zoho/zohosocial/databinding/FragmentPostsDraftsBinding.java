/*
 * Inflates the fragment_posts_drafts layout, or takes a root inflated elsewhere, and wraps it in
 * an object with typed references to 26 of its child views plus the root. Both inflate overloads
 * lead into bind, which looks up each view by id in a fixed order. bind builds the instance only
 * when every lookup succeeds. If any view is absent, it stops at the first gap and throws a
 * NullPointerException naming that id, so a caller never receives a partly filled instance. Every
 * field is final, so a built instance never changes.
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
 * Instances come only from bind, because the constructor is private; callers reach the views
 * through the public fields and the layout root through getRoot.
 */
public final class FragmentPostsDraftsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, typed as RelativeLayout after the cast there; getRoot hands
   * back this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view bind found under the matching resource id; none can be null,
   * since bind throws before construction when any lookup fails.
   */
  @NonNull
  public final RecyclerView draftsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout draftsRefresh;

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
   * Stores the views in the order bind passes them. Adding a view means changing this signature,
   * its assignments, the lookup in bind and the constructor call at the end of bind together.
   */
  private FragmentPostsDraftsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView draftsRecyclerView, @NonNull SwipeRefreshLayout draftsRefresh,
      @NonNull ImageView filter, @NonNull ImageView filterArrow, @NonNull FrameLayout filterFrame,
      @NonNull TextView filterLabel, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull FrameLayout networkFilterFrame,
      @NonNull ImageView networkFilterIcon, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
      @NonNull TextView tryAgain, @NonNull TextView tvLineSeparatorBottom,
      @NonNull FrameLayout userFilterFrame) {
    this.rootView = rootView;
    this.draftsRecyclerView = draftsRecyclerView;
    this.draftsRefresh = draftsRefresh;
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
   * Returns the same root object on every call, the one stored at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater has no container from which to build
   * layout parameters for the root.
   */
  @NonNull
  public static FragmentPostsDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because parent.addView is
   * then called on it directly.
   */
  @NonNull
  public static FragmentPostsDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters for the root, and always
    // passes false for attaching; the next step does the attaching if the caller asked for it.
    View root = inflater.inflate(R.layout.fragment_posts_drafts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so an inflated layout that lacks a required view fails with the
    // exception from bind instead of returning a binding.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. Each lookup assigns id before it searches, so after a
   * break, id still holds the view that failed. Example: if filterLabel is absent but
   * draftsRecyclerView through filterFrame are present, the sixth lookup fails, the remaining 20
   * are skipped, and the message names filterLabel's resource.
   */
  @NonNull
  public static FragmentPostsDraftsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.draftsRecyclerView;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing has this id; a view of another class under the id fails this assignment
      // with a ClassCastException.
      RecyclerView draftsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (draftsRecyclerView == null) {
        break missingId;
      }

      id = R.id.draftsRefresh;
      SwipeRefreshLayout draftsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (draftsRefresh == null) {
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

      // This is the last of the 26 checks; only past it is every local non-null, which the
      // constructor call below relies on.
      id = R.id.userFilterFrame;
      FrameLayout userFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFilterFrame == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException, even when
      // all 26 child views were found.
      return new FragmentPostsDraftsBinding((RelativeLayout) rootView, draftsRecyclerView,
          draftsRefresh, filter, filterArrow, filterFrame, filterLabel, illustrationContent,
          illustrationFrame, illustrationImage, illustrationTitle, networkFilterFrame,
          networkFilterIcon, shimmerText, shimmerText1, shimmerText2, shimmerText4, shimmerText5,
          shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5, shimmers, tryAgain,
          tvLineSeparatorBottom, userFilterFrame);
    }
    // Reached only through a break; turns the numeric id left by the failed lookup into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a thrown exception rather than a null return, so callers of
    // bind and of both inflate overloads must be ready for it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
