/*
 * Gives typed access to the dialog_draft_continue_editing layout: a LinearLayout root plus
 * TextViews drafttitle, message, no and yes. inflate creates the tree and passes it to bind, which
 * looks up each TextView by ID and throws on the first one absent. The fields and IDs are the same
 * as in the other draft dialog bindings in this package; only inflate ties this class to its own
 * layout.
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

public final class DialogDraftContinueEditingBinding implements ViewBinding {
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

  private DialogDraftContinueEditingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drafttitle, @NonNull TextView message, @NonNull TextView no,
      @NonNull TextView yes) {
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
  public static DialogDraftContinueEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent given, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftContinueEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced false so the inflated root comes back, and attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.dialog_draft_continue_editing, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftContinueEditingBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before every lookup, leaving the block by break carries the missing ID
    // down to the error path.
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

      return new DialogDraftContinueEditingBinding((LinearLayout) rootView, drafttitle, message, no,
          yes);
    }
    // Converts the integer ID to its full resource name so the exception says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
