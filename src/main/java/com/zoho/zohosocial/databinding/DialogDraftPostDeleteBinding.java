/*
 * Gives typed access to the dialog_draft_post_delete layout: a LinearLayout root with TextViews
 * drafttitle, message, no and yes. inflate builds the view tree and hands it to bind; bind finds
 * every TextView by ID and builds the binding only when all four exist, otherwise it throws. Views
 * are held in final fields and never change after construction.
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

public final class DialogDraftPostDeleteBinding implements ViewBinding {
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

  private DialogDraftPostDeleteBinding(@NonNull LinearLayout rootView,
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
  public static DialogDraftPostDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDraftPostDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so LayoutInflater returns the root that bind expects, not parent.
    View root = inflater.inflate(R.layout.dialog_draft_post_delete, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching; null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDraftPostDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first absent ID; if only yes is absent, the first three are found and id
    // ends as R.id.yes.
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

      return new DialogDraftPostDeleteBinding((LinearLayout) rootView, drafttitle, message, no,
          yes);
    }
    // Only a break reaches here, so id is always the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
