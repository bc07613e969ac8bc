/*
 * Gives typed access to the dialog_draft layout: a LinearLayout root with four TextViews,
 * drafttitle, message, no and yes. inflate builds the tree and forwards it to bind, which finds
 * each TextView by ID and throws if one is absent. bind checks only the root type and these four
 * IDs, so it also accepts any other LinearLayout-rooted tree that contains them; the layout itself
 * is fixed only in inflate.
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

public final class DialogDraftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drafttitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  private DialogDraftBinding(@NonNull LinearLayout rootView, @NonNull TextView drafttitle,
      @NonNull TextView message, @NonNull TextView no, @NonNull TextView yes) {
    this.rootView = rootView;
    this.drafttitle = drafttitle;
    this.message = message;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the new root itself; parent, when given, only shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_draft, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run drafttitle, message, no, yes; with message and yes both absent, the break
    // happens at message and only that ID is reported.
    missingId: {
      id = R.id.drafttitle;
      TextView drafttitle = ViewBindings.findChildViewById(rootView, id);
      if (drafttitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      return new DialogDraftBinding((LinearLayout) rootView, drafttitle, message, no, yes);
    }
    // Reached only from a break; id names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
