/*
 * Binds the title, message, cancel and signout text views of a warning dialog under a LinearLayout
 * root. It uses the same ids cancel, signout, warningmessage and warningtitle as
 * DialogSessionPromptBinding, but has no frames and no signout1. Each binding resolves those ids
 * only against the root it is given.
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

import com.zoho.zohosocial.R;

public final class DialogWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Required like the other three; bind does not return without it.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView signout;

  @NonNull
  public final TextView warningmessage;

  @NonNull
  public final TextView warningtitle;

  private DialogWarningBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView signout, @NonNull TextView warningmessage, @NonNull TextView warningtitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.signout = signout;
    this.warningmessage = warningmessage;
    this.warningtitle = warningtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root, which bind below expects
    // to be a LinearLayout.
    View root = inflater.inflate(R.layout.dialog_warning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWarningBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // First failure wins: the break leaves id pointing at the view that was not found, and later
    // ids are never assigned.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.signout;
      TextView signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.warningmessage;
      TextView warningmessage = ViewBindings.findChildViewById(rootView, id);
      if (warningmessage == null) {
        break missingId;
      }

      id = R.id.warningtitle;
      TextView warningtitle = ViewBindings.findChildViewById(rootView, id);
      if (warningtitle == null) {
        break missingId;
      }

      return new DialogWarningBinding((LinearLayout) rootView, cancel, signout, warningmessage,
          warningtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking signout, cancel is found first, id moves to signout, that lookup
    // returns null and its name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
