/*
 * Gives typed access to the four child views of the gif_picker_item layout, whose root is a
 * RelativeLayout. inflate builds the tree, optionally attaches it to a parent, and passes it to
 * bind. bind looks up each child by id in a fixed order. It either returns a binding holding all
 * four views, or throws naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class GifPickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final FrameLayout disablestate;

  @NonNull
  public final ImageView gifview;

  @NonNull
  public final RelativeLayout gridrl;

  private GifPickerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView checkbox,
      @NonNull FrameLayout disablestate, @NonNull ImageView gifview,
      @NonNull RelativeLayout gridrl) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.disablestate = disablestate;
    this.gifview = gifview;
    this.gridrl = gridrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gif_picker_item, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifPickerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each failed lookup jumps past the constructor call with id still set to the id that failed.
    // For example, if checkbox is found but disablestate is not, the block exits with id equal to
    // R.id.disablestate and the message names that resource.
    missingId: {
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.disablestate;
      FrameLayout disablestate = ViewBindings.findChildViewById(rootView, id);
      if (disablestate == null) {
        break missingId;
      }

      id = R.id.gifview;
      ImageView gifview = ViewBindings.findChildViewById(rootView, id);
      if (gifview == null) {
        break missingId;
      }

      id = R.id.gridrl;
      RelativeLayout gridrl = ViewBindings.findChildViewById(rootView, id);
      if (gridrl == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so a wrong root type
      // surfaces as ClassCastException only when all ids resolve.
      return new GifPickerItemBinding((RelativeLayout) rootView, checkbox, disablestate, gifview,
          gridrl);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so the exception
    // text identifies the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
