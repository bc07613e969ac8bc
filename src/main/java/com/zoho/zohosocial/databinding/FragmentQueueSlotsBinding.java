/*
 * Gives typed access to the five child views of a RelativeLayout-rooted layout: an image, two
 * texts, a nested RelativeLayout and a RecyclerView. The inflate overloads create the view tree
 * and hand it to bind. bind can also be called on its own for a view inflated elsewhere. Either
 * way, it resolves all five children before the private constructor runs, so a returned instance
 * never holds a null field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentQueueSlotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView illus;

  @NonNull
  public final TextView illusContent;

  @NonNull
  public final TextView illusTitle;

  @NonNull
  public final RelativeLayout illustrationFrame;

  @NonNull
  public final RecyclerView slotsRecyclerview;

  private FragmentQueueSlotsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView illus,
      @NonNull TextView illusContent, @NonNull TextView illusTitle,
      @NonNull RelativeLayout illustrationFrame, @NonNull RecyclerView slotsRecyclerview) {
    this.rootView = rootView;
    this.illus = illus;
    this.illusContent = illusContent;
    this.illusTitle = illusTitle;
    this.illustrationFrame = illustrationFrame;
    this.slotsRecyclerview = slotsRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the returned root has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueSlotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attachToRoot is false; attachment is done below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_queue_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueSlotsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Checks follow the field order. If illusTitle and slotsRecyclerview are both absent, the
    // break happens at illusTitle, so that is the ID named in the exception.
    missingId: {
      id = R.id.illus;
      ImageView illus = ViewBindings.findChildViewById(rootView, id);
      if (illus == null) {
        break missingId;
      }

      id = R.id.illusContent;
      TextView illusContent = ViewBindings.findChildViewById(rootView, id);
      if (illusContent == null) {
        break missingId;
      }

      id = R.id.illusTitle;
      TextView illusTitle = ViewBindings.findChildViewById(rootView, id);
      if (illusTitle == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      RelativeLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.slotsRecyclerview;
      RecyclerView slotsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (slotsRecyclerview == null) {
        break missingId;
      }

      // Casting the root requires the layout to be rooted at a RelativeLayout; otherwise a
      // ClassCastException is thrown after all five lookups succeed.
      return new FragmentQueueSlotsBinding((RelativeLayout) rootView, illus, illusContent,
          illusTitle, illustrationFrame, slotsRecyclerview);
    }
    // id still holds the ID that failed; its resource name is resolved here only for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
