/*
 * Wraps R.layout.activity_pause_subscription, whose RelativeLayout root holds the five TextViews
 * illusDesc, illusTitle, signoutLabel, txtContact and txtSwitchPortal. inflate inflates the layout
 * and passes its root to bind. bind looks each TextView up by id and builds the binding only when
 * all five are found; otherwise it throws with the first missing id in the message. getRoot hands
 * back the RelativeLayout.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityPauseSubscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView illusDesc;

  @NonNull
  public final TextView illusTitle;

  @NonNull
  public final TextView signoutLabel;

  @NonNull
  public final TextView txtContact;

  @NonNull
  public final TextView txtSwitchPortal;

  /**
   * Private, so instances come only from bind, after each of the five views has been found.
   */
  private ActivityPauseSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView illusDesc, @NonNull TextView illusTitle, @NonNull TextView signoutLabel,
      @NonNull TextView txtContact, @NonNull TextView txtSwitchPortal) {
    this.rootView = rootView;
    this.illusDesc = illusDesc;
    this.illusTitle = illusTitle;
    this.signoutLabel = signoutLabel;
    this.txtContact = txtContact;
    this.txtSwitchPortal = txtSwitchPortal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPauseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is left to the next step so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_pause_subscription, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order. If illusDesc and illusTitle exist but signoutLabel does not, the
   * block breaks with id set to R.id.signoutLabel, and txtContact and txtSwitchPortal are never
   * searched.
   */
  @NonNull
  public static ActivityPauseSubscriptionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.illusDesc;
      TextView illusDesc = ViewBindings.findChildViewById(rootView, id);
      if (illusDesc == null) {
        break missingId;
      }

      id = R.id.illusTitle;
      TextView illusTitle = ViewBindings.findChildViewById(rootView, id);
      if (illusTitle == null) {
        break missingId;
      }

      id = R.id.signoutLabel;
      TextView signoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (signoutLabel == null) {
        break missingId;
      }

      id = R.id.txtContact;
      TextView txtContact = ViewBindings.findChildViewById(rootView, id);
      if (txtContact == null) {
        break missingId;
      }

      id = R.id.txtSwitchPortal;
      TextView txtSwitchPortal = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchPortal == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // RelativeLayout.
      return new ActivityPauseSubscriptionBinding((RelativeLayout) rootView, illusDesc, illusTitle,
          signoutLabel, txtContact, txtSwitchPortal);
    }
    // Only reached after a break, and turns the saved int id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
