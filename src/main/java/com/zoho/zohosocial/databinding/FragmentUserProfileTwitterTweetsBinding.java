/*
 * Wraps the layout R.layout.fragment_user_profile_twitter_tweets in an object holding typed
 * references to its root RelativeLayout and eighteen child views. Either inflate overload inflates
 * the layout and hands the root to bind. bind looks up every child by id, and only after all of
 * them are found does it call the private constructor. A view tree lacking any child makes bind
 * throw NullPointerException naming the first missing id, so an instance never holds a null field.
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
 * As a ViewBinding, it exposes its root through getRoot to code that works with bindings
 * generically.
 */
public final class FragmentUserProfileTwitterTweetsBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Public fields are final and assigned once; bind checks each lookup for null before
   * construction, so every field is non-null for the life of the instance.
   */
  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final SwipeRefreshLayout refresh;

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
  public final RecyclerView twitterTweetsRecyclerView;

  /**
   * Only bind calls this private constructor, which copies its arguments into fields without
   * checking them again.
   */
  private FragmentUserProfileTwitterTweetsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
      @NonNull TextView tryAgain, @NonNull RecyclerView twitterTweetsRecyclerView) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.refresh = refresh;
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
    this.twitterTweetsRecyclerView = twitterTweetsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Hands back the exact root reference given to bind, with no new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileTwitterTweetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller receives a detached root and is responsible
    // for adding it to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileTwitterTweetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a non-null parent only lets the inflater derive the
    // root's layout parameters, and the return value stays the inflated root instead of the
    // parent; attachment happens in the next step.
    View root = inflater.inflate(R.layout.fragment_user_profile_twitter_tweets, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call, so
      // callers must supply a parent whenever they ask for attachment.
      parent.addView(root);
    }
    // The root is bound after being attached, so a bind failure can leave the root already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileTwitterTweetsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and its id is reported.
    int id;
    missingId: {
      // Each lookup first stores its id, so that on a break the code below can report exactly
      // which id was not found.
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

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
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

      id = R.id.twitterTweetsRecyclerView;
      RecyclerView twitterTweetsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (twitterTweetsRecyclerView == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; a root that is not a RelativeLayout makes this cast
      // throw ClassCastException.
      return new FragmentUserProfileTwitterTweetsBinding((RelativeLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, refresh,
          shimmerText, shimmerText1, shimmerText2, shimmerText4, shimmerText5, shimmeriv, shimmeriv1,
          shimmeriv2, shimmeriv4, shimmeriv5, shimmers, tryAgain, twitterTweetsRecyclerView);
    }
    // Only a break reaches here; getResourceName converts the failing id to its package:type/entry
    // name, e.g. a missing twitterTweetsRecyclerView gives a name ending in
    // id/twitterTweetsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported even when several children are missing: the first in check order
    // wins, so refresh would be named before tryAgain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
