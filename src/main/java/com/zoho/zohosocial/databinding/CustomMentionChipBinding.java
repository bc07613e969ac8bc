/*
 * Binds the custom_mention_chip layout, a ConstraintLayout root holding an AppCompat image view
 * and two AppCompat text views. The binding is created either through inflate, which calls bind,
 * or directly through bind on an existing root. bind fills every field or throws, so no field of a
 * returned binding is null.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class CustomMentionChipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself and is the same object as rootView. bind takes it by cast rather
   * than by lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivNetworkIcon;

  @NonNull
  public final AppCompatTextView tvMentionTagName;

  @NonNull
  public final AppCompatTextView tvTagCount;

  private CustomMentionChipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivNetworkIcon,
      @NonNull AppCompatTextView tvMentionTagName, @NonNull AppCompatTextView tvTagCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivNetworkIcon = ivNetworkIcon;
    this.tvMentionTagName = tvMentionTagName;
    this.tvTagCount = tvTagCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMentionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, the root is added with
   * addView, which needs a non-null parent.
   */
  @NonNull
  public static CustomMentionChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_mention_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMentionChipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      // The cast runs before any id is assigned. If the root is not a ConstraintLayout,
      // ClassCastException escapes before the missing-view path can be reached.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // If ivNetworkIcon is missing, the break leaves id at R.id.ivNetworkIcon, and the two text
      // views are never searched.
      id = R.id.ivNetworkIcon;
      AppCompatImageView ivNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNetworkIcon == null) {
        break missingId;
      }

      id = R.id.tvMentionTagName;
      AppCompatTextView tvMentionTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvMentionTagName == null) {
        break missingId;
      }

      id = R.id.tvTagCount;
      AppCompatTextView tvTagCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCount == null) {
        break missingId;
      }

      return new CustomMentionChipBinding((ConstraintLayout) rootView, clRoot, ivNetworkIcon,
          tvMentionTagName, tvTagCount);
    }
    // id is always assigned by this point, because every break follows an assignment and the cast
    // of clRoot never breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
