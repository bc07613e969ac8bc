/*
 * Gives typed access to the fullscreendialog_layout view tree, whose root is itself a FrameLayout.
 * Either inflate overload builds the tree and hands it to bind. bind casts the root and keeps it
 * twice: as the private root returned by getRoot, and as the public fullDialogFrame field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zoho.zohosocial.R;

public final class FullscreendialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fullDialogFrame;

  private FullscreendialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fullDialogFrame) {
    this.rootView = rootView;
    this.fullDialogFrame = fullDialogFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreendialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreendialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params while keeping
    // the returned view as the inflated root. Attaching it by hand afterwards means bind never
    // receives the parent instead of the root.
    View root = inflater.inflate(R.layout.fullscreendialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreendialogLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the frame itself, so no child lookup is done; a root that is not a FrameLayout
    // fails here with ClassCastException.
    FrameLayout fullDialogFrame = (FrameLayout) rootView;

    return new FullscreendialogLayoutBinding((FrameLayout) rootView, fullDialogFrame);
  }
}
