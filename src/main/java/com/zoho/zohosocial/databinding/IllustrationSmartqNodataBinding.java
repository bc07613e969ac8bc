/*
 * Gives typed access to the views of the illustration_smartq_nodata layout: a LinearLayout root
 * holding one ImageView and three TextViews. Both inflate methods end in bind, and bind can also
 * be called on a root that is already inflated. bind finds each child by id and builds the object
 * only when all four are found. Every field is final, so the same view objects are returned for as
 * long as the binding is kept.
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

public final class IllustrationSmartqNodataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final TextView title;

  private IllustrationSmartqNodataBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull ImageView illustration, @NonNull TextView schedule,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.illustration = illustration;
    this.schedule = schedule;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllustrationSmartqNodataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllustrationSmartqNodataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when the caller asks to attach, so the parent only supplies
    // layout parameters. The view is added just below, which means parent must not be null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.illustration_smartq_nodata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllustrationSmartqNodataBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The children are checked in a fixed order. For example, if content is found but illustration
    // is not, id still holds R.id.illustration when the block is left, and later children are
    // never looked up.
    missingId: {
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

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new IllustrationSmartqNodataBinding((LinearLayout) rootView, content, illustration,
          schedule, title);
    }
    // Turns the numeric id into a resource name of the form package:id/entry, so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
