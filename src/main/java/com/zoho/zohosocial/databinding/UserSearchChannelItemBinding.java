/*
 * Binds a layout whose root view is itself the only bound view, an AppCompatImageView exposed as
 * ivNetwork. No child lookups take place, so bind only checks for a null root and casts it.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zoho.zohosocial.R;

public final class UserSearchChannelItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivNetwork;

  private UserSearchChannelItemBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivNetwork) {
    this.rootView = rootView;
    this.ivNetwork = ivNetwork;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSearchChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserSearchChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_search_channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserSearchChannelItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this is the only check bind makes; null input gives a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both rootView and ivNetwork, so getRoot() and ivNetwork always refer
    // to one view; a root of any other type throws ClassCastException here.
    return new UserSearchChannelItemBinding((AppCompatImageView) rootView,
             (AppCompatImageView) rootView);
  }
}
