/*
 * Gives typed access to the views of the monitor_card_grid_item layout, whose root is the app's
 * SquareLayout, also exposed as the frame field. The inflate overloads delegate to bind. bind
 * finds six children by ID in field order, takes frame from the root, and calls the private
 * constructor only once all six have been found.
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

public final class MonitorCardGridItemBinding implements ViewBinding {
  /**
   * Typed as SquareLayout, so getRoot returns that class. bind's casts require the layout root to
   * be a SquareLayout.
   */
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final RelativeLayout bottomFrame;

  @NonNull
  public final TextView columnName;

  /**
   * The same object as rootView, because bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final SquareLayout frame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final RelativeLayout topFrame;

  @NonNull
  public final ImageView typeIv;

  private MonitorCardGridItemBinding(@NonNull SquareLayout rootView,
      @NonNull RelativeLayout bottomFrame, @NonNull TextView columnName,
      @NonNull SquareLayout frame, @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull RelativeLayout topFrame, @NonNull ImageView typeIv) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.columnName = columnName;
    this.frame = frame;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.topFrame = topFrame;
    this.typeIv = typeIv;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorCardGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorCardGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back for bind. A true attachToParent needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.monitor_card_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorCardGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // A failed lookup breaks out of this block, skipping construction, with id holding the ID of
    // the view not found.
    missingId: {
      id = R.id.bottomFrame;
      RelativeLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.columnName;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      // The root has this ID itself and is cast rather than looked up. id is untouched, so a later
      // miss still reports its own ID.
      SquareLayout frame = (SquareLayout) rootView;

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.topFrame;
      RelativeLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does the method reach construction.
      id = R.id.typeIv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      // The cast fails if the root is not a SquareLayout. frame and rootView are the same
      // instance.
      return new MonitorCardGridItemBinding((SquareLayout) rootView, bottomFrame, columnName, frame,
          moreFrame, networkIcon, topFrame, typeIv);
    }
    // Only reached through a break. getResourceName converts the stored ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
