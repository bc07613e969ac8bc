/*
 * Binds the fragment_post_status layout, whose root is a LinearLayout, to final fields: two
 * RelativeLayout frames, two option TextViews, two ImageViews, the title RelativeLayout and the
 * txtTitle text. The inflate methods build the tree and pass its root to bind. bind finds all
 * eight children by id in a fixed order and builds the object, or throws naming the first one it
 * could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPostStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optUnderReview;

  @NonNull
  public final TextView optYetToReview;

  @NonNull
  public final ImageView statusURSelected;

  @NonNull
  public final ImageView statusYTRSelected;

  /**
   * A RelativeLayout, not a text view; the heading text itself is the separate txtTitle field.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final RelativeLayout underReviewFrame;

  @NonNull
  public final RelativeLayout yetToReviewFrame;

  /**
   * Private, so instances come only from bind after all eight lookups have returned views.
   */
  private FragmentPostStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optUnderReview, @NonNull TextView optYetToReview,
      @NonNull ImageView statusURSelected, @NonNull ImageView statusYTRSelected,
      @NonNull RelativeLayout title, @NonNull TextView txtTitle,
      @NonNull RelativeLayout underReviewFrame, @NonNull RelativeLayout yetToReviewFrame) {
    this.rootView = rootView;
    this.optUnderReview = optUnderReview;
    this.optYetToReview = optYetToReview;
    this.statusURSelected = statusURSelected;
    this.statusYTRSelected = statusYTRSelected;
    this.title = title;
    this.txtTitle = txtTitle;
    this.underReviewFrame = underReviewFrame;
    this.yetToReviewFrame = yetToReviewFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root, which bind casts to
    // LinearLayout; with true it would return the parent.
    View root = inflater.inflate(R.layout.fragment_post_status, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException, so
      // that case needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first failure, so only one missing id is ever
      // reported even if several are absent.
      id = R.id.optUnderReview;
      TextView optUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (optUnderReview == null) {
        break missingId;
      }

      id = R.id.optYetToReview;
      TextView optYetToReview = ViewBindings.findChildViewById(rootView, id);
      if (optYetToReview == null) {
        break missingId;
      }

      id = R.id.statusURSelected;
      ImageView statusURSelected = ViewBindings.findChildViewById(rootView, id);
      if (statusURSelected == null) {
        break missingId;
      }

      id = R.id.statusYTRSelected;
      ImageView statusYTRSelected = ViewBindings.findChildViewById(rootView, id);
      if (statusYTRSelected == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.underReviewFrame;
      RelativeLayout underReviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (underReviewFrame == null) {
        break missingId;
      }

      id = R.id.yetToReviewFrame;
      RelativeLayout yetToReviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (yetToReviewFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout; this is reached only
      // after every child has been found.
      return new FragmentPostStatusBinding((LinearLayout) rootView, optUnderReview, optYetToReview,
          statusURSelected, statusYTRSelected, title, txtTitle, underReviewFrame, yetToReviewFrame);
    }
    // The id left by the failed lookup becomes its package:type/name string; for example, a
    // missing yetToReviewFrame yields that resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
