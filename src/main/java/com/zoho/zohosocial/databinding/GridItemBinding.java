/*
 * Binds the grid_item layout, whose root is a SquareLayout, to typed fields. inflate builds the
 * tree and hands its root to bind, which finds six required children by id and throws naming the
 * first missing one. The root is also exposed as frame, so getRoot() and frame are the same view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.SquareLayout;

public final class GridItemBinding implements ViewBinding {
  /**
   * Same object as the public frame field.
   */
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final FrameLayout disablestate;

  @NonNull
  public final FrameLayout durationFrame;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final SquareLayout frame;

  @NonNull
  public final RelativeLayout gridrl;

  @NonNull
  public final ImageView image;

  /**
   * Private, reached only from bind, which passes the root both as rootView and as frame.
   */
  private GridItemBinding(@NonNull SquareLayout rootView, @NonNull ImageView checkbox,
      @NonNull FrameLayout disablestate, @NonNull FrameLayout durationFrame,
      @NonNull TextView durationLabel, @NonNull SquareLayout frame, @NonNull RelativeLayout gridrl,
      @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.disablestate = disablestate;
    this.durationFrame = durationFrame;
    this.durationLabel = durationLabel;
    this.frame = frame;
    this.gridrl = gridrl;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the grid_item root; a non-null parent is
   * needed when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Checked in this order, so if both checkbox and image are missing the error names checkbox.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.disablestate;
      FrameLayout disablestate = ViewBindings.findChildViewById(rootView, id);
      if (disablestate == null) {
        break missingId;
      }

      id = R.id.durationFrame;
      FrameLayout durationFrame = ViewBindings.findChildViewById(rootView, id);
      if (durationFrame == null) {
        break missingId;
      }

      id = R.id.durationLabel;
      TextView durationLabel = ViewBindings.findChildViewById(rootView, id);
      if (durationLabel == null) {
        break missingId;
      }

      // frame is the root itself, so it needs no lookup; a root that is not a SquareLayout throws
      // ClassCastException here after the first four lookups succeed.
      SquareLayout frame = (SquareLayout) rootView;

      id = R.id.gridrl;
      RelativeLayout gridrl = ViewBindings.findChildViewById(rootView, id);
      if (gridrl == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new GridItemBinding((SquareLayout) rootView, checkbox, disablestate, durationFrame,
          durationLabel, frame, gridrl, image);
    }
    // Only a break gets here; id is the failed lookup, turned into a name such as one ending in
    // ":id/gridrl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
