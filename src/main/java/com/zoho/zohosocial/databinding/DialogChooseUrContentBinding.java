/*
 * Binds the dialog_choose_ur_content layout to seven typed child views under a LinearLayout root:
 * two ImageViews, a FrameLayout and four TextViews. The inflate overloads delegate to bind, which
 * resolves children one by one and aborts on the first that is absent, so a built instance has no
 * null field. Fields are public and final, so callers read them directly once bind returns.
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

public final class DialogChooseUrContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView continueWithImage;

  @NonNull
  public final TextView continueWithVideo;

  @NonNull
  public final FrameLayout frmClose;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private DialogChooseUrContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeIv, @NonNull TextView continueWithImage,
      @NonNull TextView continueWithVideo, @NonNull FrameLayout frmClose,
      @NonNull ImageView infoIv, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.continueWithImage = continueWithImage;
    this.continueWithVideo = continueWithVideo;
    this.frmClose = frmClose;
    this.infoIv = infoIv;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseUrContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the layout root's own layout attributes
    // are not turned into layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseUrContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choose_ur_content, parent, false);
    // Attaching by hand after inflating with false keeps root from being added twice, which would
    // fail because a view can have only one parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseUrContentBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id still held in "id".
    int id;
    missingId: {
      // Each lookup is typed to its field's view class; a view with the right id but a different
      // class fails at the assignment with a ClassCastException rather than at the null check.
      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.continue_with_image;
      TextView continueWithImage = ViewBindings.findChildViewById(rootView, id);
      if (continueWithImage == null) {
        break missingId;
      }

      id = R.id.continue_with_video;
      TextView continueWithVideo = ViewBindings.findChildViewById(rootView, id);
      if (continueWithVideo == null) {
        break missingId;
      }

      id = R.id.frmClose;
      FrameLayout frmClose = ViewBindings.findChildViewById(rootView, id);
      if (frmClose == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root cast requires the inflated layout
      // to start with a LinearLayout.
      return new DialogChooseUrContentBinding((LinearLayout) rootView, closeIv, continueWithImage,
          continueWithVideo, frmClose, infoIv, message, title);
    }
    // Example: if closeIv through infoIv are found but message is not, id holds R.id.message and
    // the exception names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
