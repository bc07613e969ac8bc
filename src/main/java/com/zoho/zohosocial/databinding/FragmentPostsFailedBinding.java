/*
 * Inflates the fragment_posts_failed layout, or takes a root inflated elsewhere, and gathers 27 of
 * its child views into typed final fields beside the root. Both inflate overloads finish by
 * calling bind. bind runs one id lookup per view in a fixed order, starting with dateFilterFrame.
 * Construction happens only after all lookups return a view. The first lookup that returns null
 * ends the sequence with a NullPointerException carrying that view's resource name, so no instance
 * ever holds a null reference.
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
 * Its constructor is private, so bind is the single place that creates an instance; the public
 * fields expose the views and getRoot exposes the layout root.
 */
public final class FragmentPostsFailedBinding implements ViewBinding {
  /**
   * Holds the view given to bind, after the cast to RelativeLayout; getRoot returns this object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field and every public field after it are set once from a successful lookup in bind, so
   * none of them is ever null on a built instance.
   */
  @NonNull
  public final FrameLayout dateFilterFrame;

  @NonNull
  public final RecyclerView failedPostsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout failedPostsRefresh;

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
   * Copies each argument into the field of the same name; the argument order must match the
   * constructor call at the end of bind, and adding a view means changing both along with its
   * lookup.
   */
  private FragmentPostsFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dateFilterFrame, @NonNull RecyclerView failedPostsRecyclerView,
      @NonNull SwipeRefreshLayout failedPostsRefresh, @NonNull ImageView filter,
      @NonNull ImageView filterArrow, @NonNull FrameLayout filterFrame,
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
    this.dateFilterFrame = dateFilterFrame;
    this.failedPostsRecyclerView = failedPostsRecyclerView;
    this.failedPostsRefresh = failedPostsRefresh;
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
   * Gives back the root stored at construction, the same object on each call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attaching, so the root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static FragmentPostsFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent may be null only when attachToParent is false, because a true flag leads
   * to parent.addView on it.
   */
  @NonNull
  public static FragmentPostsFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout parameters for the root;
    // attaching is always turned off here and done explicitly below when requested.
    View root = inflater.inflate(R.layout.fragment_posts_failed, parent, false);
    // Adding the root after inflating, rather than letting the inflater attach it, keeps root as
    // the inflated layout itself, which bind needs as its starting view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required view missing from the inflated layout surfaces here as the exception thrown by
    // bind.
    return bind(root);
  }

  /**
   * Works on any already inflated root. Each lookup sets id first, so after a break, id names the
   * view that failed. Example: if dateFilterFrame and failedPostsRecyclerView are found but
   * failedPostsRefresh is not, the third lookup breaks, the other 24 are skipped, and the message
   * names failedPostsRefresh's resource.
   */
  @NonNull
  public static FragmentPostsFailedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.dateFilterFrame;
      // findChildViewById looks only below rootView, not at rootView itself, and returns null when
      // no descendant has the id; a descendant of a different class under this id fails the
      // assignment with a ClassCastException.
      FrameLayout dateFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (dateFilterFrame == null) {
        break missingId;
      }

      id = R.id.failedPostsRecyclerView;
      RecyclerView failedPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (failedPostsRecyclerView == null) {
        break missingId;
      }

      id = R.id.failedPostsRefresh;
      SwipeRefreshLayout failedPostsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (failedPostsRefresh == null) {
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

      // This is the 27th and last check; reaching the statement after it means every local holds a
      // view.
      id = R.id.userFilterFrame;
      FrameLayout userFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFilterFrame == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw a ClassCastException, even
      // though every child lookup succeeded.
      return new FragmentPostsFailedBinding((RelativeLayout) rootView, dateFilterFrame,
          failedPostsRecyclerView, failedPostsRefresh, filter, filterArrow, filterFrame, filterLabel,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle,
          networkFilterFrame, networkFilterIcon, shimmerText, shimmerText1, shimmerText2,
          shimmerText4, shimmerText5, shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5,
          shimmers, tryAgain, tvLineSeparatorBottom, userFilterFrame);
    }
    // Only a break reaches this point; it converts the id kept from the failed lookup into a
    // readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in this thrown exception, never a null binding, so it propagates to
    // callers of bind and of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
