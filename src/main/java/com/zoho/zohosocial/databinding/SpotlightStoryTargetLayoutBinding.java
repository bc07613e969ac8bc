/*
 * Binds the spotlight story target layout to an immutable holder for its root ConstraintLayout and
 * three TextViews. The inflate overloads build the view tree and delegate to bind. bind looks up
 * the children in a fixed order and returns the holder only when all three are present. If one is
 * absent it throws NullPointerException naming the first missing id.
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

public final class SpotlightStoryTargetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvPublishReminderContent;

  @NonNull
  public final TextView tvPublishReminderIntro;

  private SpotlightStoryTargetLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static SpotlightStoryTargetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root stays detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpotlightStoryTargetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent by hand if requested.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.spotlight_story_target_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpotlightStoryTargetLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The id is recorded before each search. Example: if tvDone is found but
      // tvPublishReminderContent is not, the break leaves tvPublishReminderContent's id for the
      // message and tvPublishReminderIntro is skipped.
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

      return new SpotlightStoryTargetLayoutBinding((ConstraintLayout) rootView, tvDone,
          tvPublishReminderContent, tvPublishReminderIntro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName supplies the readable package:id/name form of the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
