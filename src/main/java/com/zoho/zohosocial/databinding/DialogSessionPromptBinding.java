/*
 * Binds the seven views of the session prompt dialog under one LinearLayout root: two text views
 * for the warning title and message, two RelativeLayout frames, and three more text views. bind
 * looks them up in a fixed order, and the instance is built only when all seven are present.
 * inflate just produces the root and delegates to bind. The fields are final, so a binding always
 * refers to the views of the one root it was made from.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogSessionPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Both RelativeLayout frames are required by bind; a layout lacking either id fails to bind.
   */
  @NonNull
  public final RelativeLayout rlForceLogout;

  @NonNull
  public final RelativeLayout rlForceLogoutWithCancel;

  @NonNull
  public final TextView signout;

  /**
   * A separate view from signout, with its own id and its own lookup; both must be present.
   */
  @NonNull
  public final TextView signout1;

  @NonNull
  public final TextView warningmessage;

  @NonNull
  public final TextView warningtitle;

  private DialogSessionPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull RelativeLayout rlForceLogout, @NonNull RelativeLayout rlForceLogoutWithCancel,
      @NonNull TextView signout, @NonNull TextView signout1, @NonNull TextView warningmessage,
      @NonNull TextView warningtitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.rlForceLogout = rlForceLogout;
    this.rlForceLogoutWithCancel = rlForceLogoutWithCancel;
    this.signout = signout;
    this.signout1 = signout1;
    this.warningmessage = warningmessage;
    this.warningtitle = warningtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSessionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSessionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_session_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSessionPromptBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in the constructor's argument order; the first null jumps past the return, so
    // later views are not searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.rlForceLogout;
      RelativeLayout rlForceLogout = ViewBindings.findChildViewById(rootView, id);
      if (rlForceLogout == null) {
        break missingId;
      }

      id = R.id.rlForceLogoutWithCancel;
      RelativeLayout rlForceLogoutWithCancel = ViewBindings.findChildViewById(rootView, id);
      if (rlForceLogoutWithCancel == null) {
        break missingId;
      }

      id = R.id.signout;
      TextView signout = ViewBindings.findChildViewById(rootView, id);
      if (signout == null) {
        break missingId;
      }

      id = R.id.signout1;
      TextView signout1 = ViewBindings.findChildViewById(rootView, id);
      if (signout1 == null) {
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

      // The root cast happens only after the seven lookups, so a missing child is reported before
      // a wrong root type would be.
      return new DialogSessionPromptBinding((LinearLayout) rootView, cancel, rlForceLogout,
          rlForceLogoutWithCancel, signout, signout1, warningmessage, warningtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without warningtitle, for example, fails here after the six earlier lookups
    // succeeded, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
