/*
 * Wraps one inflated layout whose root is a RelativeLayout and gives typed, non-null access to its
 * 38 child views plus the root. Callers either use one of the inflate overloads, both of which end
 * in bind, or call bind on a view tree they already hold. bind looks up every required ID under
 * the root in a fixed order and stops at the first absent one with a NullPointerException that
 * names it, so a binding object exists only when every view was found. After construction an
 * instance only holds final references and does no further lookups.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and refers to a view inside the tree returned by getRoot.
 */
public final class ActivityMonitorTwitterListsBinding implements ViewBinding {
  /**
   * The top of the tree is the exact object passed to bind, cast to RelativeLayout, and is not a
   * looked-up child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView searchTitle;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final LinearLayout shimmerText1;

  @NonNull
  public final LinearLayout shimmerText2;

  @NonNull
  public final LinearLayout shimmerText4;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final ImageView shimmeriv1;

  /**
   * Fields follow the order of their names as strings, so shimmeriv10 through shimmeriv19 sit
   * between shimmeriv1 and shimmeriv2. The constructor parameters and the bind arguments use this
   * same order, and reordering one without the other would silently swap views between fields of
   * the same type.
   */
  @NonNull
  public final ImageView shimmeriv10;

  @NonNull
  public final ImageView shimmeriv11;

  @NonNull
  public final ImageView shimmeriv12;

  @NonNull
  public final ImageView shimmeriv13;

  @NonNull
  public final ImageView shimmeriv14;

  @NonNull
  public final ImageView shimmeriv15;

  @NonNull
  public final ImageView shimmeriv16;

  @NonNull
  public final ImageView shimmeriv17;

  @NonNull
  public final ImageView shimmeriv18;

  @NonNull
  public final ImageView shimmeriv19;

  @NonNull
  public final ImageView shimmeriv2;

  @NonNull
  public final ImageView shimmeriv20;

  @NonNull
  public final ImageView shimmeriv21;

  @NonNull
  public final ImageView shimmeriv22;

  @NonNull
  public final ImageView shimmeriv23;

  @NonNull
  public final ImageView shimmeriv4;

  @NonNull
  public final ImageView shimmeriv5;

  @NonNull
  public final ImageView shimmeriv6;

  @NonNull
  public final ImageView shimmeriv7;

  @NonNull
  public final ImageView shimmeriv8;

  @NonNull
  public final ImageView shimmeriv9;

  @NonNull
  public final FrameLayout shimmers;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView tryAgain;

  /**
   * This is the only RecyclerView held here; the binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView twitterListsRecyclerView;

  /**
   * Stores each argument unchanged, with no null checks, so the non-null guarantee on every field
   * rests entirely on bind having checked each lookup first.
   */
  private ActivityMonitorTwitterListsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull ImageView networkIcon,
      @NonNull TextView searchTitle, @NonNull LinearLayout shimmerText,
      @NonNull LinearLayout shimmerText1, @NonNull LinearLayout shimmerText2,
      @NonNull LinearLayout shimmerText4, @NonNull ImageView shimmeriv,
      @NonNull ImageView shimmeriv1, @NonNull ImageView shimmeriv10,
      @NonNull ImageView shimmeriv11, @NonNull ImageView shimmeriv12,
      @NonNull ImageView shimmeriv13, @NonNull ImageView shimmeriv14,
      @NonNull ImageView shimmeriv15, @NonNull ImageView shimmeriv16,
      @NonNull ImageView shimmeriv17, @NonNull ImageView shimmeriv18,
      @NonNull ImageView shimmeriv19, @NonNull ImageView shimmeriv2,
      @NonNull ImageView shimmeriv20, @NonNull ImageView shimmeriv21,
      @NonNull ImageView shimmeriv22, @NonNull ImageView shimmeriv23,
      @NonNull ImageView shimmeriv4, @NonNull ImageView shimmeriv5,
      @NonNull ImageView shimmeriv6, @NonNull ImageView shimmeriv7,
      @NonNull ImageView shimmeriv8, @NonNull ImageView shimmeriv9,
      @NonNull FrameLayout shimmers, @NonNull RelativeLayout titleheader,
      @NonNull TextView tryAgain, @NonNull RecyclerView twitterListsRecyclerView) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.networkIcon = networkIcon;
    this.searchTitle = searchTitle;
    this.shimmerText = shimmerText;
    this.shimmerText1 = shimmerText1;
    this.shimmerText2 = shimmerText2;
    this.shimmerText4 = shimmerText4;
    this.shimmeriv = shimmeriv;
    this.shimmeriv1 = shimmeriv1;
    this.shimmeriv10 = shimmeriv10;
    this.shimmeriv11 = shimmeriv11;
    this.shimmeriv12 = shimmeriv12;
    this.shimmeriv13 = shimmeriv13;
    this.shimmeriv14 = shimmeriv14;
    this.shimmeriv15 = shimmeriv15;
    this.shimmeriv16 = shimmeriv16;
    this.shimmeriv17 = shimmeriv17;
    this.shimmeriv18 = shimmeriv18;
    this.shimmeriv19 = shimmeriv19;
    this.shimmeriv2 = shimmeriv2;
    this.shimmeriv20 = shimmeriv20;
    this.shimmeriv21 = shimmeriv21;
    this.shimmeriv22 = shimmeriv22;
    this.shimmeriv23 = shimmeriv23;
    this.shimmeriv4 = shimmeriv4;
    this.shimmeriv5 = shimmeriv5;
    this.shimmeriv6 = shimmeriv6;
    this.shimmeriv7 = shimmeriv7;
    this.shimmeriv8 = shimmeriv8;
    this.shimmeriv9 = shimmeriv9;
    this.shimmers = shimmers;
    this.titleheader = titleheader;
    this.tryAgain = tryAgain;
    this.twitterListsRecyclerView = twitterListsRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that was passed to bind, typed as RelativeLayout; when reached through
    // inflate, it is the freshly inflated layout root.
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container and nothing is attached; this is the same as calling inflate(inflater,
   * null, false).
   */
  @NonNull
  public static ActivityMonitorTwitterListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorTwitterListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attachToParent is true. The parent only
    // supplies layout parameters for the root, and attaching is done separately below, so root
    // stays the inflated layout itself rather than the parent the inflater would return on attach.
    View root = inflater.inflate(R.layout.activity_monitor_twitter_lists, parent, false);
    // When attachToParent is true, parent must be non-null because the root is added to it
    // directly; parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if an ID is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view, but the final cast needs a RelativeLayout root and every lookup needs its ID
   * among the root's descendants; on any failure it throws, so it never returns a partly filled
   * binding.
   */
  @NonNull
  public static ActivityMonitorTwitterListsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: a failed lookup breaks out of it, skipping the constructor call and falling
    // through to the error code below. Reaching the return at its end means all 38 lookups
    // succeeded.
    missingId: {
      // id is reassigned before each lookup so that after a break it still holds the ID that was
      // not found. For example, if the first 13 lookups succeed and shimmeriv10 is absent, id is
      // R.id.shimmeriv10 when control leaves the block.
      id = R.id.backFrame;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the ID. The declared local type fixes the cast, so a view with the right ID but a
      // different class fails with ClassCastException here rather than yielding null.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        // Views found before this point are simply dropped; a failed bind keeps nothing.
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

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchTitle == null) {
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

      id = R.id.shimmeriv10;
      ImageView shimmeriv10 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv10 == null) {
        break missingId;
      }

      id = R.id.shimmeriv11;
      ImageView shimmeriv11 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv11 == null) {
        break missingId;
      }

      id = R.id.shimmeriv12;
      ImageView shimmeriv12 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv12 == null) {
        break missingId;
      }

      id = R.id.shimmeriv13;
      ImageView shimmeriv13 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv13 == null) {
        break missingId;
      }

      id = R.id.shimmeriv14;
      ImageView shimmeriv14 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv14 == null) {
        break missingId;
      }

      id = R.id.shimmeriv15;
      ImageView shimmeriv15 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv15 == null) {
        break missingId;
      }

      id = R.id.shimmeriv16;
      ImageView shimmeriv16 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv16 == null) {
        break missingId;
      }

      id = R.id.shimmeriv17;
      ImageView shimmeriv17 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv17 == null) {
        break missingId;
      }

      id = R.id.shimmeriv18;
      ImageView shimmeriv18 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv18 == null) {
        break missingId;
      }

      id = R.id.shimmeriv19;
      ImageView shimmeriv19 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv19 == null) {
        break missingId;
      }

      id = R.id.shimmeriv2;
      ImageView shimmeriv2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv2 == null) {
        break missingId;
      }

      id = R.id.shimmeriv20;
      ImageView shimmeriv20 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv20 == null) {
        break missingId;
      }

      id = R.id.shimmeriv21;
      ImageView shimmeriv21 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv21 == null) {
        break missingId;
      }

      id = R.id.shimmeriv22;
      ImageView shimmeriv22 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv22 == null) {
        break missingId;
      }

      id = R.id.shimmeriv23;
      ImageView shimmeriv23 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv23 == null) {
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

      id = R.id.shimmeriv6;
      ImageView shimmeriv6 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv6 == null) {
        break missingId;
      }

      id = R.id.shimmeriv7;
      ImageView shimmeriv7 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv7 == null) {
        break missingId;
      }

      id = R.id.shimmeriv8;
      ImageView shimmeriv8 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv8 == null) {
        break missingId;
      }

      id = R.id.shimmeriv9;
      ImageView shimmeriv9 = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv9 == null) {
        break missingId;
      }

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // This is the last lookup, and the object is built only after it succeeds.
      id = R.id.twitterListsRecyclerView;
      RecyclerView twitterListsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (twitterListsRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout, and it is
      // checked only after all 38 children were found.
      return new ActivityMonitorTwitterListsBinding((RelativeLayout) rootView, backFrame,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, networkIcon,
          searchTitle, shimmerText, shimmerText1, shimmerText2, shimmerText4, shimmeriv, shimmeriv1,
          shimmeriv10, shimmeriv11, shimmeriv12, shimmeriv13, shimmeriv14, shimmeriv15, shimmeriv16,
          shimmeriv17, shimmeriv18, shimmeriv19, shimmeriv2, shimmeriv20, shimmeriv21, shimmeriv22,
          shimmeriv23, shimmeriv4, shimmeriv5, shimmeriv6, shimmeriv7, shimmeriv8, shimmeriv9,
          shimmers, titleheader, tryAgain, twitterListsRecyclerView);
    }
    // getResourceName turns the stored integer ID into its package:type/entry name for the
    // message; it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises this exception instead of returning null, so callers of bind and
    // inflate always get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
