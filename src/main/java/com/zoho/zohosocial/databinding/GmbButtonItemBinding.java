/*
 * Gives typed access to the gmb_button_item layout, whose root is a FrameLayout. bind treats that
 * root as the button frame, then finds a text view and a selection image inside it by id. inflate
 * builds the tree, optionally attaches it to a parent, and hands it to bind. bind either returns a
 * complete binding or throws naming the first missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class GmbButtonItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as the private root, since bind passes the root for both.
   */
  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final TextView buttonType;

  @NonNull
  public final ImageView selectediv;

  private GmbButtonItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout buttonFrame,
      @NonNull TextView buttonType, @NonNull ImageView selectediv) {
    this.rootView = rootView;
    this.buttonFrame = buttonFrame;
    this.buttonType = buttonType;
    this.selectediv = selectediv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmbButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gmb_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbButtonItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The frame is the root itself rather than a child, so it needs no lookup and can never be
      // the id reported as missing.
      FrameLayout buttonFrame = (FrameLayout) rootView;

      // Only these two children can trigger the missing-id exception; buttonType is checked first,
      // so it is named when both are absent.
      id = R.id.buttonType;
      TextView buttonType = ViewBindings.findChildViewById(rootView, id);
      if (buttonType == null) {
        break missingId;
      }

      id = R.id.selectediv;
      ImageView selectediv = ViewBindings.findChildViewById(rootView, id);
      if (selectediv == null) {
        break missingId;
      }

      // rootView is cast twice into the same FrameLayout, once as the root and once as
      // buttonFrame.
      return new GmbButtonItemBinding((FrameLayout) rootView, buttonFrame, buttonType, selectediv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
