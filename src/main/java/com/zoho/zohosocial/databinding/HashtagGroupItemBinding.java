/*
 * Binds the hashtag_group_item layout to typed fields. The inflate methods inflate it and pass the
 * root to bind, which finds five required children by id; the first missing one ends bind with a
 * NullPointerException carrying its resource name. The root LinearLayout is also the
 * HashtagGroupFrame field, so getRoot() and HashtagGroupFrame return the same view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class HashtagGroupItemBinding implements ViewBinding {
  /**
   * Same object as HashtagGroupFrame; the capitalised field names are used as they stand.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout HashtagFrame;

  @NonNull
  public final LinearLayout HashtagGroupFrame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final FrameLayout tickFrame;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtGroupName;

  /**
   * Private, so bind alone creates instances, passing the root as both rootView and
   * HashtagGroupFrame.
   */
  private HashtagGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout HashtagFrame, @NonNull LinearLayout HashtagGroupFrame,
      @NonNull FrameLayout moreFrame, @NonNull FrameLayout tickFrame,
      @NonNull TextView txtContent, @NonNull TextView txtGroupName) {
    this.rootView = rootView;
    this.HashtagFrame = HashtagFrame;
    this.HashtagGroupFrame = HashtagGroupFrame;
    this.moreFrame = moreFrame;
    this.tickFrame = tickFrame;
    this.txtContent = txtContent;
    this.txtGroupName = txtGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HashtagGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the return value is the layout root; parent must be
   * non-null when attachToParent is true, because addView is called on it directly.
   */
  @NonNull
  public static HashtagGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hashtag_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HashtagGroupItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // HashtagFrame is looked up first, so if it and txtGroupName are both missing, the error
      // names HashtagFrame.
      id = R.id.HashtagFrame;
      LinearLayout HashtagFrame = ViewBindings.findChildViewById(rootView, id);
      if (HashtagFrame == null) {
        break missingId;
      }

      // HashtagGroupFrame is the root itself, so it is cast rather than searched for; a root of
      // another class throws ClassCastException here, right after the HashtagFrame lookup.
      LinearLayout HashtagGroupFrame = (LinearLayout) rootView;

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.tickFrame;
      FrameLayout tickFrame = ViewBindings.findChildViewById(rootView, id);
      if (tickFrame == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      // Reached only once all five lookups found their views.
      return new HashtagGroupItemBinding((LinearLayout) rootView, HashtagFrame, HashtagGroupFrame,
          moreFrame, tickFrame, txtContent, txtGroupName);
    }
    // id holds the lookup that broke out, for example giving a name ending in ":id/tickFrame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
