/*
 * Binds the layout dialog_privacy_send_diagnostics, turning its LinearLayout root and five
 * required descendants, one ImageView and four TextViews, into final fields. inflate builds the
 * hierarchy from the resource, optionally adds it to a parent, and passes the root to bind, which
 * resolves every id or throws, so the binding never holds a null reference.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogPrivacySendDiagnosticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView sendAnonymous;

  @NonNull
  public final TextView sendWithEmail;

  @NonNull
  public final TextView settingsTitle;

  /**
   * Stores references only; bind is the sole caller and guarantees none is null.
   */
  private DialogPrivacySendDiagnosticsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView infoIv, @NonNull TextView message, @NonNull TextView sendAnonymous,
      @NonNull TextView sendWithEmail, @NonNull TextView settingsTitle) {
    this.rootView = rootView;
    this.infoIv = infoIv;
    this.message = message;
    this.sendAnonymous = sendAnonymous;
    this.sendWithEmail = sendWithEmail;
    this.settingsTitle = settingsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacySendDiagnosticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacySendDiagnosticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params at this point; attaching happens in
    // the next step so that root stays the layout's top view rather than the parent.
    View root = inflater.inflate(R.layout.dialog_privacy_send_diagnostics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacySendDiagnosticsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break skips the return, so control falls to the throw with id still
    // set to the lookup that failed; with sendAnonymous missing, infoIv and message are found
    // first and the message names sendAnonymous.
    missingId: {
      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sendAnonymous;
      TextView sendAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (sendAnonymous == null) {
        break missingId;
      }

      id = R.id.sendWithEmail;
      TextView sendWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendWithEmail == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      return new DialogPrivacySendDiagnosticsBinding((LinearLayout) rootView, infoIv, message,
          sendAnonymous, sendWithEmail, settingsTitle);
    }
    // The resource name, not the integer, goes into the exception so a crash report identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
