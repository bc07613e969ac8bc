/*
 * Holds typed, final references to the child views of the fragment_filter layout, so callers reach
 * them without repeated lookups. A caller gets an instance only through inflate or bind. inflate
 * builds the tree from R.layout.fragment_filter, adds it to a parent only when asked, and hands
 * the root to bind. bind searches for all twelve child IDs in a fixed order and builds the object
 * only when each one is found; otherwise it throws. The root stays private and getRoot returns it
 * as a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final FrameLayout filterFrame;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final ImageView imgApply;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final FrameLayout ivFrame;

  @NonNull
  public final FrameLayout ivFrame2;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final FrameLayout progressFrame;

  /**
   * Private, so every instance comes from bind with all arguments already checked non-null. The
   * fields are final and assigned only here.
   */
  private FragmentFilterBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout apply,
      @NonNull FrameLayout close, @NonNull TextView editOption, @NonNull FrameLayout filterFrame,
      @NonNull RecyclerView filtersRecyclerView, @NonNull ImageView imgApply,
      @NonNull ImageView iv, @NonNull ImageView iv2, @NonNull FrameLayout ivFrame,
      @NonNull FrameLayout ivFrame2, @NonNull RelativeLayout options,
      @NonNull FrameLayout progressFrame) {
    this.rootView = rootView;
    this.apply = apply;
    this.close = close;
    this.editOption = editOption;
    this.filterFrame = filterFrame;
    this.filtersRecyclerView = filtersRecyclerView;
    this.imgApply = imgApply;
    this.iv = iv;
    this.iv2 = iv2;
    this.ivFrame = ivFrame;
    this.ivFrame2 = ivFrame2;
    this.options = options;
    this.progressFrame = progressFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent. When a parent is given, it only supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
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

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.filterFrame;
      FrameLayout filterFrame = ViewBindings.findChildViewById(rootView, id);
      if (filterFrame == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      // Order decides the message. If both iv and options are missing, the block exits at this
      // check and the exception names iv; options is never searched.
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      FrameLayout ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivFrame2;
      FrameLayout ivFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame2 == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout.
      return new FragmentFilterBinding((RelativeLayout) rootView, apply, close, editOption,
          filterFrame, filtersRecyclerView, imgApply, iv, iv2, ivFrame, ivFrame2, options,
          progressFrame);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
