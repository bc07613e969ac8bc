/*
 * Binds the nine child views of R.layout.fragment_instagram_story_more_menu, which has a
 * LinearLayout root, to typed, non-null fields. Both inflate overloads end in bind, which searches
 * for each id in order and reaches the private constructor only when all nine exist. Otherwise it
 * throws a NullPointerException naming the first missing id. The ids are a subset of
 * FragmentInstagramMoreMenuBinding's, without copyIcon, copyURLIcon, openIcon and the inCopy,
 * inCopyURL and inOpen text and frame views.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentInstagramStoryMoreMenuBinding implements ViewBinding {
  /**
   * Set from bind's cast of its argument, so the layout root must be a LinearLayout or binding
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView inEditNew;

  @NonNull
  public final FrameLayout inEditNewFrame;

  @NonNull
  public final TextView inInsights;

  @NonNull
  public final FrameLayout inInsightsFrame;

  @NonNull
  public final TextView inShare;

  @NonNull
  public final FrameLayout inShareFrame;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Reached only from bind after all nine lookups succeed; it stores the references unchanged.
   */
  private FragmentInstagramStoryMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editNewIcon, @NonNull TextView inEditNew,
      @NonNull FrameLayout inEditNewFrame, @NonNull TextView inInsights,
      @NonNull FrameLayout inInsightsFrame, @NonNull TextView inShare,
      @NonNull FrameLayout inShareFrame, @NonNull ImageView insightsIcon,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.editNewIcon = editNewIcon;
    this.inEditNew = inEditNew;
    this.inEditNewFrame = inEditNewFrame;
    this.inInsights = inInsights;
    this.inInsightsFrame = inInsightsFrame;
    this.inShare = inShare;
    this.inShareFrame = inShareFrame;
    this.insightsIcon = insightsIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramStoryMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's XML layout attributes are not applied as
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramStoryMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, which bind expects;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_instagram_story_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramStoryMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A break skips all later lookups and the return and leads straight to the throw.
    missingId: {
      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.inEditNew;
      TextView inEditNew = ViewBindings.findChildViewById(rootView, id);
      if (inEditNew == null) {
        break missingId;
      }

      id = R.id.inEditNewFrame;
      FrameLayout inEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (inEditNewFrame == null) {
        break missingId;
      }

      id = R.id.inInsights;
      TextView inInsights = ViewBindings.findChildViewById(rootView, id);
      if (inInsights == null) {
        break missingId;
      }

      id = R.id.inInsightsFrame;
      FrameLayout inInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (inInsightsFrame == null) {
        break missingId;
      }

      id = R.id.inShare;
      TextView inShare = ViewBindings.findChildViewById(rootView, id);
      if (inShare == null) {
        break missingId;
      }

      id = R.id.inShareFrame;
      FrameLayout inShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (inShareFrame == null) {
        break missingId;
      }

      id = R.id.insightsIcon;
      ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightsIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new FragmentInstagramStoryMoreMenuBinding((LinearLayout) rootView, editNewIcon,
          inEditNew, inEditNewFrame, inInsights, inInsightsFrame, inShare, inShareFrame,
          insightsIcon, shareIcon);
    }
    // id holds the failing lookup: if editNewIcon, the first lookup, is absent, the message names
    // it without the other eight ever being checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
