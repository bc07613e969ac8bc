/*
 * Binds the views of the fragment_status_update_confirmation layout, whose root is a LinearLayout,
 * to typed final fields of one object. Both inflate methods inflate the layout and pass its root
 * to bind. bind looks up each required child by id and calls the private constructor only when all
 * five are found; otherwise it throws. Callers then reach the views through the public fields and
 * the root through getRoot.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.zohosocial.R;

public final class FragmentStatusUpdateConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final LinearLayout confirmationStatusFrame;

  @NonNull
  public final TextView header;

  @NonNull
  public final LottieAnimationView smallAnimationView;

  @NonNull
  public final TextView status;

  /**
   * Private, so bind is the only way to get an instance, and by then every argument has been
   * checked to be non-null.
   */
  private FragmentStatusUpdateConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView action, @NonNull LinearLayout confirmationStatusFrame,
      @NonNull TextView header, @NonNull LottieAnimationView smallAnimationView,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.action = action;
    this.confirmationStatusFrame = confirmationStatusFrame;
    this.header = header;
    this.smallAnimationView = smallAnimationView;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusUpdateConfirmationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusUpdateConfirmationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the value returned is the layout root itself and
    // can be handed to bind; parent, when given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_status_update_confirmation, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusUpdateConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action;
      // findChildViewById searches only the children of rootView, not rootView itself. Its generic
      // result is checked against TextView when assigned, so a view with this id of another type
      // throws ClassCastException rather than being reported missing.
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.confirmationStatusFrame;
      LinearLayout confirmationStatusFrame = ViewBindings.findChildViewById(rootView, id);
      if (confirmationStatusFrame == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.small_animation_view;
      LottieAnimationView smallAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (smallAnimationView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new FragmentStatusUpdateConfirmationBinding((LinearLayout) rootView, action,
          confirmationStatusFrame, header, smallAnimationView, status);
    }
    // getResourceName gives the full name in the form package:id/header, so if both header and
    // status are absent the message names header, the first one checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
