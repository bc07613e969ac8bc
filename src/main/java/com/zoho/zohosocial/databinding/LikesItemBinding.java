/*
 * Holds typed references to the three child views of the likes_item layout: a FrameLayout, an
 * ImageView and a TextView under a LinearLayout root. inflate builds the view tree and delegates
 * to bind. bind checks the children in a fixed order and either returns a complete binding or
 * throws, so callers never see a null field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class LikesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout userFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private LikesItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout userFrame,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.userFrame = userFrame;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by parent.addView below rather than by the inflater, so attachToParent
    // true is only valid with a non-null parent.
    View root = inflater.inflate(R.layout.likes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump to one shared error path. If userFrame and
    // userName were both absent, only userFrame would be reported, because it is checked first.
    missingId: {
      id = R.id.userFrame;
      FrameLayout userFrame = ViewBindings.findChildViewById(rootView, id);
      if (userFrame == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new LikesItemBinding((LinearLayout) rootView, userFrame, userImage, userName);
    }
    // getResourceName maps the int id back to its resource name, so the exception says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
