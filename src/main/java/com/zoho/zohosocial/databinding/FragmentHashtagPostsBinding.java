/*
 * Binds the fragment_hashtag_posts layout: a RelativeLayout root with a SwipeRefreshLayout, a
 * RecyclerView, illustration image and texts, a tryAgain text and a set of shimmer views. The
 * inflate overloads inflate that layout and pass the result to bind. bind looks up all eighteen
 * children by id and builds the object only if all of them are present. This binding has no nested
 * binding and no field that aliases the root.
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
 * All nineteen references, the root plus eighteen children, are fixed at construction; the class
 * keeps no other state.
 */
public final class FragmentHashtagPostsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the constructor receives it as the same view bind was given, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView hashtagPostsRecyclerView;

  /**
   * Looked up as a SwipeRefreshLayout, so the view with this id must be of that class, or the
   * assignment from the generic lookup fails with a ClassCastException.
   */
  @NonNull
  public final SwipeRefreshLayout hashtagPostsRefresh;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  /**
   * The numbered shimmerText and shimmeriv suffixes run 1, 2, 4 and 5 with no 3, matching the
   * resource ids looked up in bind.
   */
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
   * Private, and called only from bind after every lookup has succeeded, so no field is ever null
   * on a constructed instance.
   */
  private FragmentHashtagPostsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView hashtagPostsRecyclerView,
      @NonNull SwipeRefreshLayout hashtagPostsRefresh, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull LinearLayout shimmerText5,
      @NonNull ImageView shimmeriv, @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5, @NonNull FrameLayout shimmers,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.hashtagPostsRecyclerView = hashtagPostsRecyclerView;
    this.hashtagPostsRefresh = hashtagPostsRefresh;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the returned tree is detached and
   * its root gets no parent-derived layout params.
   */
  @NonNull
  public static FragmentHashtagPostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHashtagPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that root is the layout's own top view, which bind must
    // receive; parent is passed only so layout params can be built for it.
    View root = inflater.inflate(R.layout.fragment_hashtag_posts, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but rootView must be a RelativeLayout containing all eighteen ids; otherwise
   * it ends in a ClassCastException or the NullPointerException below.
   */
  @NonNull
  public static FragmentHashtagPostsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: the recycler view is
      // checked first and tryAgain last.
      id = R.id.hashtagPostsRecyclerView;
      RecyclerView hashtagPostsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (hashtagPostsRecyclerView == null) {
        break missingId;
      }

      id = R.id.hashtagPostsRefresh;
      SwipeRefreshLayout hashtagPostsRefresh = ViewBindings.findChildViewById(rootView, id);
      if (hashtagPostsRefresh == null) {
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

      // Resource ids use underscores, as in shimmer_text, while fields use camel case, as in
      // shimmerText; they are matched by position in the constructor call, not by name.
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

      // Arguments must stay in the constructor's parameter order. Many share a type, so swapping,
      // for example, shimmeriv1 and shimmeriv2 would still compile and bind the wrong views.
      return new FragmentHashtagPostsBinding((RelativeLayout) rootView, hashtagPostsRecyclerView,
          hashtagPostsRefresh, illustrationContent, illustrationFrame, illustrationImage,
          illustrationTitle, shimmerText, shimmerText1, shimmerText2, shimmerText4, shimmerText5,
          shimmeriv, shimmeriv1, shimmeriv2, shimmeriv4, shimmeriv5, shimmers, tryAgain);
    }
    // id still holds the lookup that failed; for example, if shimmers is missing, its resource
    // name, in the package:type/entry form Resources returns, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
