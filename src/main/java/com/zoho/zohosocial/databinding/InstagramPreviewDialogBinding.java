/*
 * Binds the instagram_preview_dialog layout, whose root must be a RelativeLayout, to ten typed
 * view fields. The inflate overloads inflate the layout and hand its root to bind. bind resolves
 * every child by id in a fixed order and either returns a fully populated instance through the
 * private constructor or throws a NullPointerException naming the first id it could not find.
 * Unlike the post and story bindings here, it has no nested binding and no public field that
 * refers to the root.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InstagramPreviewDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. None of the public fields refers to the root
   * itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final LinearLayout previewHeader;

  @NonNull
  public final ProgressBar previewProgress;

  @NonNull
  public final FrameLayout previewTxt;

  @NonNull
  public final TextView txtPreview;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after every view has been found, so each final field is non-null from
   * construction on.
   */
  private InstagramPreviewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout close, @NonNull RelativeLayout imageLayout, @NonNull ImageView imgView,
      @NonNull ImageView networkIcon, @NonNull LinearLayout previewHeader,
      @NonNull ProgressBar previewProgress, @NonNull FrameLayout previewTxt,
      @NonNull TextView txtPreview, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.close = close;
    this.imageLayout = imageLayout;
    this.imgView = imgView;
    this.networkIcon = networkIcon;
    this.previewHeader = previewHeader;
    this.previewProgress = previewProgress;
    this.previewTxt = previewTxt;
    this.txtPreview = txtPreview;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither given container layout params
    // nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the inflater returns the layout's own root. The
    // parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.instagram_preview_dialog, parent, false);
    // A true flag with a null parent throws from addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramPreviewDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it names the failed lookup. The order runs
    // from close to userName, so with imgView and userName both absent, the error reports imgView.
    missingId: {
      id = R.id.close;
      // Returns null when no descendant of the root has this id. A view of the wrong class throws
      // ClassCastException at this assignment instead.
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.previewHeader;
      LinearLayout previewHeader = ViewBindings.findChildViewById(rootView, id);
      if (previewHeader == null) {
        break missingId;
      }

      id = R.id.previewProgress;
      ProgressBar previewProgress = ViewBindings.findChildViewById(rootView, id);
      if (previewProgress == null) {
        break missingId;
      }

      id = R.id.previewTxt;
      FrameLayout previewTxt = ViewBindings.findChildViewById(rootView, id);
      if (previewTxt == null) {
        break missingId;
      }

      id = R.id.txtPreview;
      TextView txtPreview = ViewBindings.findChildViewById(rootView, id);
      if (txtPreview == null) {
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

      // The cast to RelativeLayout is the only check on the root's type, and it fails with
      // ClassCastException for any other root.
      return new InstagramPreviewDialogBinding((RelativeLayout) rootView, close, imageLayout,
          imgView, networkIcon, previewHeader, previewProgress, previewTxt, txtPreview, userImage,
          userName);
    }
    // Converts the numeric id to a package:id/entry name, e.g. one ending in id/previewProgress
    // when the progress bar is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
