/*
 * Binds the spotlight image editor target layout to an immutable holder for its root
 * ConstraintLayout and three TextViews. Both inflate overloads build the view tree and pass it to
 * bind. Callers that already have the tree can call bind directly. bind checks that every child
 * view is present before it builds the holder, so it either returns a complete holder or throws.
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

public final class SpotlightImageEditorTargetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPublishReminderContent;

  @NonNull
  public final TextView tvPublishReminderIntro;

  private SpotlightImageEditorTargetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvDone, @NonNull TextView tvPublishReminderContent,
      @NonNull TextView tvPublishReminderIntro) {
    this.rootView = rootView;
    this.tvDone = tvDone;
    this.tvPublishReminderContent = tvPublishReminderContent;
    this.tvPublishReminderIntro = tvPublishReminderIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpotlightImageEditorTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached to anything and gets no layout params from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightImageEditorTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the root by hand when attachToParent is true.
    // Passing the parent still lets the root's layout params be created for that parent. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.spotlight_image_editor_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightImageEditorTargetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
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

      return new SpotlightImageEditorTargetLayoutBinding((ConstraintLayout) rootView, tvDone,
          tvPublishReminderContent, tvPublishReminderIntro);
    }
    // Lookups run in field order, so only the first missing view is reported. If tvDone is present
    // but both text views after it are missing, the message names tvPublishReminderContent in its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
