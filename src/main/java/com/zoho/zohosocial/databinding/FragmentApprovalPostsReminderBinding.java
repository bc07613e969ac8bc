/*
 * Provides typed references to the five child views of the fragment_approval_posts_reminder layout
 * plus its FrameLayout root. inflate creates the tree and hands it to bind. bind looks up each
 * view by ID and stops with an exception naming the first ID it cannot find.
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

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.zohosocial.R;

/**
 * A view binding class for the 'fragment_approval_posts_reminder' layout file.
 */
public final class FragmentApprovalPostsReminderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout seePostFrame;

  /**
   * Typed as a LottieAnimationView from the Lottie library, so the layout must declare that class
   * for this ID, or the assignment in bind fails with a cast error.
   */
  @NonNull
  public final LottieAnimationView smallAnimationView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtGoToPost;

  private FragmentApprovalPostsReminderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView desc, @NonNull LinearLayout seePostFrame,
      @NonNull LottieAnimationView smallAnimationView, @NonNull TextView title,
      @NonNull TextView txtGoToPost) {
    this.rootView = rootView;
    this.desc = desc;
    this.seePostFrame = seePostFrame;
    this.smallAnimationView = smallAnimationView;
    this.title = title;
    this.txtGoToPost = txtGoToPost;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApprovalPostsReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalPostsReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag set to false and attaches by hand afterwards, keeping the
    // returned root equal to the layout root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_approval_posts_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks desc, seePostFrame, the animation view, title and txtGoToPost in that order; id holds
   * the current ID, so a break leaves it pointing at the missing one.
   */
  @NonNull
  public static FragmentApprovalPostsReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.seePostFrame;
      LinearLayout seePostFrame = ViewBindings.findChildViewById(rootView, id);
      if (seePostFrame == null) {
        break missingId;
      }

      // The resource name small_animation_view differs from the field name smallAnimationView, so
      // search by the former in the layout.
      id = R.id.small_animation_view;
      LottieAnimationView smallAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (smallAnimationView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtGoToPost;
      TextView txtGoToPost = ViewBindings.findChildViewById(rootView, id);
      if (txtGoToPost == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; otherwise ClassCastException is
      // thrown even though every child was found.
      return new FragmentApprovalPostsReminderBinding((FrameLayout) rootView, desc, seePostFrame,
          smallAnimationView, title, txtGoToPost);
    }
    // For example, if title is missing, the first three lookups succeed, id stays R.id.title, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
