/*
 * Gives callers typed references to the six named child views of the sticker panel layout, plus
 * its ConstraintLayout root. Both inflate overloads end in bind, and callers with an already
 * inflated tree can call bind directly. bind looks up each child once, in a fixed order, and stops
 * at the first one that is absent. All fields are final, so each reference stays tied to the tree
 * that was bound.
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

public final class FragmentAddStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final RecyclerView stickerRecyclerView;

  private FragmentAddStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout apply, @NonNull FrameLayout bottomFrame, @NonNull FrameLayout close,
      @NonNull TextView editOption, @NonNull RelativeLayout options,
      @NonNull RecyclerView stickerRecyclerView) {
    this.rootView = rootView;
    this.apply = apply;
    this.bottomFrame = bottomFrame;
    this.close = close;
    this.editOption = editOption;
    this.options = options;
    this.stickerRecyclerView = stickerRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // done by hand below, so bind sees the same root either way. With attachToParent true and a
    // null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddStickerBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.apply;
      // findChildViewById is generic, so if the view with this id is not a FrameLayout, the
      // assignment throws ClassCastException here.
      FrameLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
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

      id = R.id.stickerRecyclerView;
      RecyclerView stickerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerRecyclerView == null) {
        break missingId;
      }

      return new FragmentAddStickerBinding((ConstraintLayout) rootView, apply, bottomFrame, close,
          editOption, options, stickerRecyclerView);
    }
    // Reached only through a break, while id still holds the failed lookup. For example, if apply
    // and bottomFrame are found but close is absent, the message ends with the full resource name
    // of R.id.close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
