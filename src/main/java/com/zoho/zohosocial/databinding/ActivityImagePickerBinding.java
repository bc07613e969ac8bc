/*
 * Binds the views of the activity_image_picker layout to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind resolves nine child views in a fixed order and passes them to the private
 * constructor. bind can also be called on a root that is already inflated. The root must be a
 * RelativeLayout and every listed child must exist, or bind throws before any binding object is
 * created.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.PullBackLayoutForImages;

public final class ActivityImagePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bgFrame;

  @NonNull
  public final ViewPager bigImage;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final FrameLayout edit;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView imagePositionText;

  @NonNull
  public final FrameLayout more;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final PullBackLayoutForImages puller;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private ActivityImagePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bgFrame, @NonNull ViewPager bigImage, @NonNull FrameLayout close,
      @NonNull FrameLayout edit, @NonNull RelativeLayout header,
      @NonNull TextView imagePositionText, @NonNull FrameLayout more,
      @NonNull ProgressBar progress, @NonNull PullBackLayoutForImages puller) {
    this.rootView = rootView;
    this.bgFrame = bgFrame;
    this.bigImage = bigImage;
    this.close = close;
    this.edit = edit;
    this.header = header;
    this.imagePositionText = imagePositionText;
    this.more = more;
    this.progress = progress;
    this.puller = puller;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout's own root rather than the
    // parent, which bind needs as its starting view. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePickerBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break anywhere in this labeled block skips the constructor and falls through to the throw
    // below. id is left holding the ID that just failed.
    missingId: {
      id = R.id.bgFrame;
      FrameLayout bgFrame = ViewBindings.findChildViewById(rootView, id);
      if (bgFrame == null) {
        break missingId;
      }

      id = R.id.bigImage;
      ViewPager bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.edit;
      FrameLayout edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imagePositionText;
      TextView imagePositionText = ViewBindings.findChildViewById(rootView, id);
      if (imagePositionText == null) {
        break missingId;
      }

      id = R.id.more;
      FrameLayout more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.puller;
      PullBackLayoutForImages puller = ViewBindings.findChildViewById(rootView, id);
      if (puller == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityImagePickerBinding((RelativeLayout) rootView, bgFrame, bigImage, close,
          edit, header, imagePositionText, more, progress, puller);
    }
    // Example: if bgFrame is present but bigImage is absent, id is left at R.id.bigImage and the
    // message ends with a name of the form package:id/bigImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
