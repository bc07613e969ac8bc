/*
 * Binds the spotlight publish-reminder target layout to an immutable holder for its root
 * ConstraintLayout and four TextViews. The inflate overloads create the tree and pass it to bind,
 * and bind can also wrap a tree that already exists. bind resolves the children in a fixed order
 * and builds the holder only when all of them are present. Otherwise it throws
 * NullPointerException naming the first absent id.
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

public final class SpotlightPublishReminderTargetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPublishReminderContent;

  @NonNull
  public final TextView tvPublishReminderIntro;

  @NonNull
  public final TextView tvSkip;

  private SpotlightPublishReminderTargetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDone, @NonNull TextView tvPublishReminderContent,
      @NonNull TextView tvPublishReminderIntro, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.tvPublishReminderContent = tvPublishReminderContent;
    this.tvPublishReminderIntro = tvPublishReminderIntro;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightPublishReminderTargetLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightPublishReminderTargetLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root to the parent itself when
    // attachToParent is true. In that case the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.spotlight_publish_reminder_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightPublishReminderTargetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is updated before every lookup so that breaking out leaves the failing id behind.
      // If only tvSkip is missing, the first three lookups succeed and the message names tvSkip.
      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvPublishReminderContent;
      TextView tvPublishReminderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishReminderContent == null) {
        break missingId;
      }

      id = R.id.tvPublishReminderIntro;
      TextView tvPublishReminderIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishReminderIntro == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      return new SpotlightPublishReminderTargetLayoutBinding((ConstraintLayout) rootView, tvDone,
          tvPublishReminderContent, tvPublishReminderIntro, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only when a break left the block. Every successful path returns from
    // inside the block before reaching this line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
