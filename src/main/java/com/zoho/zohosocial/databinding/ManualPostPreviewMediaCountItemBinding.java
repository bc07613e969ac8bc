/*
 * Binds the views of a media count item layout whose FrameLayout root also serves as
 * mediaCountFrame. Both inflate overloads build the tree and hand its root to bind, which looks up
 * six child ids in order and casts each to its field's type. The first absent id ends the lookups
 * and is reported by resource name in a NullPointerException, so a returned binding has every
 * field set.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ManualPostPreviewMediaCountItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgImgIcon;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgVideoIcon;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final FrameLayout mediaCountFrame;

  @NonNull
  public final TextView txtImgCount;

  @NonNull
  public final TextView txtVideoCount;

  private ManualPostPreviewMediaCountItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgImgIcon, @NonNull ImageView imgNetwork, @NonNull ImageView imgVideoIcon,
      @NonNull View lineDivider, @NonNull FrameLayout mediaCountFrame,
      @NonNull TextView txtImgCount, @NonNull TextView txtVideoCount) {
    this.rootView = rootView;
    this.imgImgIcon = imgImgIcon;
    this.imgNetwork = imgNetwork;
    this.imgVideoIcon = imgVideoIcon;
    this.lineDivider = lineDivider;
    this.mediaCountFrame = mediaCountFrame;
    this.txtImgCount = txtImgCount;
    this.txtVideoCount = txtVideoCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualPostPreviewMediaCountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualPostPreviewMediaCountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root rather than parent, which
    // bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.manual_post_preview_media_count_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManualPostPreviewMediaCountItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imgImgIcon;
      ImageView imgImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgImgIcon == null) {
        break missingId;
      }

      id = R.id.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = R.id.imgVideoIcon;
      ImageView imgVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoIcon == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // No id is checked for the root, so this step cannot break out; a root that is not a
      // FrameLayout fails with ClassCastException.
      FrameLayout mediaCountFrame = (FrameLayout) rootView;

      id = R.id.txtImgCount;
      TextView txtImgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtImgCount == null) {
        break missingId;
      }

      id = R.id.txtVideoCount;
      TextView txtVideoCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoCount == null) {
        break missingId;
      }

      return new ManualPostPreviewMediaCountItemBinding((FrameLayout) rootView, imgImgIcon,
          imgNetwork, imgVideoIcon, lineDivider, mediaCountFrame, txtImgCount, txtVideoCount);
    }
    // id holds the first failed lookup; e.g. if imgVideoIcon and txtImgCount are both absent,
    // imgVideoIcon is checked first and named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
