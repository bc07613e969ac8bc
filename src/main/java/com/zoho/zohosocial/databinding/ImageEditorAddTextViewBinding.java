/*
 * Gives typed access to the views of the image_editor_add_text_view layout: an EditText and two
 * FrameLayouts under a RelativeLayout root. Both inflate methods end in bind, which finds each
 * child by id and fails with a NullPointerException naming the first one that is missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ImageEditorAddTextViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addedTxt;

  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout close;

  private ImageEditorAddTextViewBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addedTxt, @NonNull FrameLayout apply, @NonNull FrameLayout close) {
    this.rootView = rootView;
    this.addedTxt = addedTxt;
    this.apply = apply;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageEditorAddTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageEditorAddTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, not by the inflater, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.image_editor_add_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageEditorAddTextViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order addedTxt, apply, close. If both apply and close are absent, only
    // apply is reported.
    missingId: {
      id = R.id.addedTxt;
      EditText addedTxt = ViewBindings.findChildViewById(rootView, id);
      if (addedTxt == null) {
        break missingId;
      }

      id = R.id.apply;
      FrameLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ImageEditorAddTextViewBinding((RelativeLayout) rootView, addedTxt, apply, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
