/*
 * Binds the activity_video_cropper layout, a RelativeLayout root, to four typed child views,
 * including a VideoCropper. inflate creates the tree, and bind looks up back, header, save and
 * videoCropper in that order. bind throws a NullPointerException naming the first one absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.videoeditor.view.VideoCropper;

public final class ActivityVideoCropperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView save;

  /**
   * Typed as VideoCropper, so the layout must declare that class at R.id.videoCropper or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final VideoCropper videoCropper;

  private ActivityVideoCropperBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull RelativeLayout header, @NonNull TextView save, @NonNull VideoCropper videoCropper) {
    this.rootView = rootView;
    this.back = back;
    this.header = header;
    this.save = save;
    this.videoCropper = videoCropper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCropperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCropperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching; parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_video_cropper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCropperBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw, so only the first missing id in order is reported.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.videoCropper;
      VideoCropper videoCropper = ViewBindings.findChildViewById(rootView, id);
      if (videoCropper == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs only after all four lookups succeed.
      return new ActivityVideoCropperBinding((RelativeLayout) rootView, back, header, save,
          videoCropper);
    }
    // getResourceName gives the full resource name, so a missing save view is reported with a name
    // ending in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
