/*
 * Binds the illustration_published_post_nopost layout, a LinearLayout holding a title, content
 * text and an illustration image. The inflate methods inflate it and pass the root to bind, which
 * looks up the three children by id and throws a NullPointerException naming the first absent one.
 * Unlike a root that doubles as a field, this root is reached only through getRoot().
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

public final class IllustrationPublishedPostNopostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after all three lookups succeed, so every field is non-null.
   */
  private IllustrationPublishedPostNopostBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull ImageView illustration, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.illustration = illustration;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllustrationPublishedPostNopostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so the inflated root, not the parent, reaches bind; parent must be
   * non-null if attachToParent is true.
   */
  @NonNull
  public static IllustrationPublishedPostNopostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.illustration_published_post_nopost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllustrationPublishedPostNopostBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups go content, illustration, title, so with both content and title missing the error
      // names content.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all three lookups; a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new IllustrationPublishedPostNopostBinding((LinearLayout) rootView, content,
          illustration, title);
    }
    // id holds the failed lookup, giving a name such as one ending in ":id/illustration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
