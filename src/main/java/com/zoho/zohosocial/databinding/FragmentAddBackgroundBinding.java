/*
 * Binds six child views of the fragment_add_background layout, plus the root, to typed fields. The
 * root is stored twice, as rootView and as textFragment. Both inflate methods lead to bind, which
 * looks up the children by ID, casts the root to ConstraintLayout and builds the binding only when
 * every lookup succeeds. A missing ID stops binding with a NullPointerException that names it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentAddBackgroundBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; the public textFragment refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RelativeLayout colorsFrame;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final RelativeLayout options;

  /**
   * Not a separate child: bind assigns the root itself here, so textFragment and getRoot() return
   * one view.
   */
  @NonNull
  public final ConstraintLayout textFragment;

  private FragmentAddBackgroundBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout apply, @NonNull FrameLayout close, @NonNull RelativeLayout colorsFrame,
      @NonNull RecyclerView colorsRecyclerView, @NonNull TextView editOption,
      @NonNull RelativeLayout options, @NonNull ConstraintLayout textFragment) {
    this.rootView = rootView;
    this.apply = apply;
    this.close = close;
    this.colorsFrame = colorsFrame;
    this.colorsRecyclerView = colorsRecyclerView;
    this.editOption = editOption;
    this.options = options;
    this.textFragment = textFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Inflation never attaches, so bind always
   * receives the layout root and not parent.
   */
  @NonNull
  public static FragmentAddBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the six IDs and does not inflate anything.
   */
  @NonNull
  public static FragmentAddBackgroundBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    missingId: {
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

      id = R.id.colorsFrame;
      RelativeLayout colorsFrame = ViewBindings.findChildViewById(rootView, id);
      if (colorsFrame == null) {
        break missingId;
      }

      id = R.id.colorsRecyclerView;
      RecyclerView colorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // Done after the six lookups, so a missing child is reported before a wrong root type. If
      // the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout textFragment = (ConstraintLayout) rootView;

      // The root is passed twice, once as the binding's root and once as textFragment, matching
      // the constructor's parameter order.
      return new FragmentAddBackgroundBinding((ConstraintLayout) rootView, apply, close,
          colorsFrame, colorsRecyclerView, editOption, options, textFragment);
    }
    // id names the first absent view. For example, if apply is found but close is not, id equals
    // R.id.close and the message gives that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
