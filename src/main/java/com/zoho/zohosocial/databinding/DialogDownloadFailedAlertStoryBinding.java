/*
 * Gives typed access to the dialog_download_failed_alert_story layout: a LinearLayout root holding
 * three TextViews named contnt, titl and txtOk. inflate creates the tree and calls bind, which
 * resolves each TextView by ID and builds the binding only when all three exist; otherwise it
 * throws naming the first absent ID.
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

public final class DialogDownloadFailedAlertStoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contnt;

  @NonNull
  public final TextView titl;

  @NonNull
  public final TextView txtOk;

  private DialogDownloadFailedAlertStoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contnt, @NonNull TextView titl, @NonNull TextView txtOk) {
    this.rootView = rootView;
    this.contnt = contnt;
    this.titl = titl;
    this.txtOk = txtOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownloadFailedAlertStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownloadFailedAlertStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflated root, not parent, is what gets returned and
    // bound.
    View root = inflater.inflate(R.layout.dialog_download_failed_alert_story, parent, false);
    if (attachToParent) {
      // Caller must pass a non-null parent when asking to attach, or NullPointerException follows.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownloadFailedAlertStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup searches the root's descendants; the first null breaks out with id still set to
    // the missing ID.
    missingId: {
      id = R.id.contnt;
      TextView contnt = ViewBindings.findChildViewById(rootView, id);
      if (contnt == null) {
        break missingId;
      }

      id = R.id.titl;
      TextView titl = ViewBindings.findChildViewById(rootView, id);
      if (titl == null) {
        break missingId;
      }

      id = R.id.txtOk;
      TextView txtOk = ViewBindings.findChildViewById(rootView, id);
      if (txtOk == null) {
        break missingId;
      }

      return new DialogDownloadFailedAlertStoryBinding((LinearLayout) rootView, contnt, titl,
          txtOk);
    }
    // For example, if titl is absent, id holds R.id.titl and its full resource name goes into the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
