/*
 * Binds the draft header item layout: a text view and an indicator ImageView inside a LinearLayout
 * that serves as both the root and the modeHeaderFrame field. bind looks up the two children and
 * takes the frame straight from the root.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DraftHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView modeHeader;

  /**
   * The same object as the root, so changes through this field affect what getRoot returns.
   */
  @NonNull
  public final LinearLayout modeHeaderFrame;

  @NonNull
  public final ImageView modeIndicator;

  private DraftHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView modeHeader,
      @NonNull LinearLayout modeHeaderFrame, @NonNull ImageView modeIndicator) {
    this.rootView = rootView;
    this.modeHeader = modeHeader;
    this.modeHeaderFrame = modeHeaderFrame;
    this.modeIndicator = modeIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is done by addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.draft_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftHeaderItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.modeHeader;
      TextView modeHeader = ViewBindings.findChildViewById(rootView, id);
      if (modeHeader == null) {
        break missingId;
      }

      // The frame is the root itself, taken by cast rather than lookup; findChildViewById only
      // searches below rootView, so a lookup of the root's own id would return null.
      LinearLayout modeHeaderFrame = (LinearLayout) rootView;

      id = R.id.modeIndicator;
      ImageView modeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (modeIndicator == null) {
        break missingId;
      }

      // rootView and modeHeaderFrame end up as the same LinearLayout object.
      return new DraftHeaderItemBinding((LinearLayout) rootView, modeHeader, modeHeaderFrame,
          modeIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only modeHeader or modeIndicator can be reported here, because the frame has no lookup that
    // could fail.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
