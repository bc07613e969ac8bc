/*
 * Binds the spotlight notification target layout to an immutable holder for its root
 * ConstraintLayout and four TextViews. Both inflate overloads create the tree and pass it to bind.
 * bind looks up each child in a fixed order. It either returns a holder with every field set or
 * throws NullPointerException naming the first view it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class SpotlightNotificationTargetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvNotificationIntro;

  @NonNull
  public final TextView tvNotificationIntroContent;

  @NonNull
  public final TextView tvSkip;

  private SpotlightNotificationTargetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNext, @NonNull TextView tvNotificationIntro,
      @NonNull TextView tvNotificationIntroContent, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvNext = tvNext;
    this.tvNotificationIntro = tvNotificationIntro;
    this.tvNotificationIntroContent = tvNotificationIntroContent;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightNotificationTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightNotificationTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then calls addView itself when asked. Passing a null parent
    // together with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.spotlight_notification_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightNotificationTargetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step stores its id before the lookup, so a break always carries the id that failed.
      // If tvNext and tvNotificationIntro are found but tvNotificationIntroContent is not, the
      // error names tvNotificationIntroContent and tvSkip is never searched.
      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvNotificationIntro;
      TextView tvNotificationIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationIntro == null) {
        break missingId;
      }

      id = R.id.tvNotificationIntroContent;
      TextView tvNotificationIntroContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationIntroContent == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new SpotlightNotificationTargetLayoutBinding((ConstraintLayout) rootView, tvNext,
          tvNotificationIntro, tvNotificationIntroContent, tvSkip);
    }
    // getResourceName turns the int id into its full package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
