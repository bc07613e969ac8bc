/*
 * Gives typed access to the views of the activity_monitor_cards layout. Either inflate overload
 * inflates that layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * each required child by id and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id it could not find. getRoot and monitorCardsFrame both return the
 * same root LinearLayout.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityMonitorCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout addFrame;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final ProgressBar cardProgress;

  @NonNull
  public final LinearLayout monitorCardsFrame;

  @NonNull
  public final RecyclerView monitorCardsRecyclerView;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityMonitorCardsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout addFrame,
      @NonNull FrameLayout backFrame, @NonNull ProgressBar cardProgress,
      @NonNull LinearLayout monitorCardsFrame, @NonNull RecyclerView monitorCardsRecyclerView,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.addFrame = addFrame;
    this.backFrame = backFrame;
    this.cardProgress = cardProgress;
    this.monitorCardsFrame = monitorCardsFrame;
    this.monitorCardsRecyclerView = monitorCardsRecyclerView;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have nothing to resolve against, so callers
    // that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters here, and inflating unattached keeps the returned
    // view the layout's root, so bind always receives that root. Passing true for attachToParent
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_monitor_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.addFrame;
      FrameLayout addFrame = ViewBindings.findChildViewById(rootView, id);
      if (addFrame == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.cardProgress;
      ProgressBar cardProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardProgress == null) {
        break missingId;
      }

      // No lookup is needed because this view is the root itself. The cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout monitorCardsFrame = (LinearLayout) rootView;

      id = R.id.monitorCardsRecyclerView;
      RecyclerView monitorCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (monitorCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ActivityMonitorCardsBinding((LinearLayout) rootView, addFrame, backFrame,
          cardProgress, monitorCardsFrame, monitorCardsRecyclerView, titleheader, toolbarTitle);
    }
    // This is reached only through a break, so id still holds the id that failed. For example, if
    // addFrame is found but backFrame is not, id is R.id.backFrame and the message ends with that
    // resource's full name; later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
