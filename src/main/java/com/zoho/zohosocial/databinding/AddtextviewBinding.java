/*
 * Binds the addtextview layout, a FrameLayout root holding a TextView plus border, copy, delete
 * and two corner frames, to typed fields. Both inflate overloads lead into bind. bind resolves six
 * views by id in order and takes txtFrame from the root. If a view is missing, its id is converted
 * to a resource name and thrown in a NullPointerException.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Created only through bind, so each field holds a non-null view from one inflated tree.
 */
@SuppressWarnings("ALL")
public final class AddtextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout copyView;

  @NonNull
  public final FrameLayout cornerView1;

  @NonNull
  public final FrameLayout cornerView2;

  @NonNull
  public final FrameLayout deleteView;

  /**
   * Refers to the root view itself; getRoot returns the same object.
   */
  @NonNull
  public final FrameLayout txtFrame;

  @NonNull
  public final TextView txtVw;

  @NonNull
  public final FrameLayout vwBorder;

  private AddtextviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout copyView,
      @NonNull FrameLayout cornerView1, @NonNull FrameLayout cornerView2,
      @NonNull FrameLayout deleteView, @NonNull FrameLayout txtFrame, @NonNull TextView txtVw,
      @NonNull FrameLayout vwBorder) {
    this.rootView = rootView;
    this.copyView = copyView;
    this.cornerView1 = cornerView1;
    this.cornerView2 = cornerView2;
    this.deleteView = deleteView;
    this.txtFrame = txtFrame;
    this.txtVw = txtVw;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddtextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddtextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here makes inflate return the text view's root rather than parent, which is the
    // tree bind must search.
    View root = inflater.inflate(R.layout.addtextview, parent, false);
    // parent must be non-null if attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddtextviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break jumps to the throw, so the return runs only after every lookup finds its view.
    missingId: {
      id = R.id.copyView;
      FrameLayout copyView = ViewBindings.findChildViewById(rootView, id);
      if (copyView == null) {
        break missingId;
      }

      id = R.id.cornerView1;
      FrameLayout cornerView1 = ViewBindings.findChildViewById(rootView, id);
      if (cornerView1 == null) {
        break missingId;
      }

      id = R.id.cornerView2;
      FrameLayout cornerView2 = ViewBindings.findChildViewById(rootView, id);
      if (cornerView2 == null) {
        break missingId;
      }

      id = R.id.deleteView;
      FrameLayout deleteView = ViewBindings.findChildViewById(rootView, id);
      if (deleteView == null) {
        break missingId;
      }

      // No lookup is done for txtFrame because it is the root, and findChildViewById searches only
      // the views under it. A wrong root type throws ClassCastException here, not the missing-view
      // error.
      FrameLayout txtFrame = (FrameLayout) rootView;

      id = R.id.txtVw;
      TextView txtVw = ViewBindings.findChildViewById(rootView, id);
      if (txtVw == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      FrameLayout vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // Both rootView and txtFrame receive the same root view.
      return new AddtextviewBinding((FrameLayout) rootView, copyView, cornerView1, cornerView2,
          deleteView, txtFrame, txtVw, vwBorder);
    }
    // Example: with copyView found but cornerView1 absent, id remains R.id.cornerView1, so the
    // message names package:id/cornerView1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
