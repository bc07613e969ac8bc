/*
 * Gives typed access to the dialog_facebook_delete_comment layout: a LinearLayout root with
 * TextViews drafttitle, message, no and yes. inflate builds the tree and forwards it to bind,
 * which looks up each TextView by ID and throws if any is absent. bind checks only the root type
 * and these four IDs, so the same IDs used by other bindings in this package would pass here too.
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

public final class DialogFacebookDeleteCommentBinding implements ViewBinding {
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

  private DialogFacebookDeleteCommentBinding(@NonNull LinearLayout rootView,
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
  public static DialogFacebookDeleteCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacebookDeleteCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false makes the call return the new root instead of parent, so bind gets the right
    // view.
    View root = inflater.inflate(R.layout.dialog_facebook_delete_comment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested without a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacebookDeleteCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search of the root's descendants, so a break leaves it naming the
    // missing view; e.g. if no is absent, yes is never looked up.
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

      return new DialogFacebookDeleteCommentBinding((LinearLayout) rootView, drafttitle, message,
          no, yes);
    }
    // Only reached via break; the full resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
