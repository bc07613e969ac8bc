/*
 * Binds the layout dialog_published_post_delete: it inflates or accepts a LinearLayout root, finds
 * four required TextViews by id, and exposes them as final public fields. Every instance is built
 * by bind, which throws if any of the four is absent.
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

public final class DialogPublishedPostDeleteBinding implements ViewBinding {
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

  private DialogPublishedPostDeleteBinding(@NonNull LinearLayout rootView,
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
  public static DialogPublishedPostDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that neither takes layout params from a container nor attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishedPostDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_published_post_delete, parent, false);
    // parent is dereferenced only when attaching, so a null parent is accepted as long as
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishedPostDeleteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four checks run in alphabetical order of id names; the first one that returns null
    // decides which id the exception reports, even if later ones are missing too.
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

      // Reached only after all four lookups succeeded; rootView must be a LinearLayout or the cast
      // throws.
      return new DialogPublishedPostDeleteBinding((LinearLayout) rootView, drafttitle, message, no,
          yes);
    }
    // Resolves id, which still holds the failed lookup's value, to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
