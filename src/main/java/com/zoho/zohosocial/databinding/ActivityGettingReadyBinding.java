/*
 * Holds typed references to the views of the activity_getting_ready layout: inflate creates the
 * layout and hands its root to bind, which looks up each child by id and throws a
 * NullPointerException naming the first one not found. One field, rlRoot, is not looked up at all;
 * it is the root view itself cast to RelativeLayout, so rlRoot and getRoot return the same object.
 * Instances come only from bind through the private constructor.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityGettingReadyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout illusNetworkFrame;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout logo;

  /**
   * The same object as rootView, set in bind by casting rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView signOut;

  @NonNull
  public final TextView switchPortals;

  private ActivityGettingReadyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout illusNetworkFrame, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout logo, @NonNull RelativeLayout rlRoot, @NonNull TextView signOut,
      @NonNull TextView switchPortals) {
    this.rootView = rootView;
    this.illusNetworkFrame = illusNetworkFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.ivLogo = ivLogo;
    this.logo = logo;
    this.rlRoot = rlRoot;
    this.signOut = signOut;
    this.switchPortals = switchPortals;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGettingReadyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGettingReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params. Passing true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_getting_ready, parent, false);
    if (attachToParent) {
      // The root is attached before bind, so it stays in parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGettingReadyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break leaves id set to the first missing view in lookup order, and the code after the
    // block turns it into the error message.
    missingId: {
      id = R.id.illusNetworkFrame;
      LinearLayout illusNetworkFrame = ViewBindings.findChildViewById(rootView, id);
      if (illusNetworkFrame == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.logo;
      RelativeLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by id and is
      // cast directly. id is not updated here, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // The field signOut is looked up under the id sign_out, so a missing view is reported under
      // that name.
      id = R.id.sign_out;
      TextView signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.switchPortals;
      TextView switchPortals = ViewBindings.findChildViewById(rootView, id);
      if (switchPortals == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as rlRoot.
      return new ActivityGettingReadyBinding((RelativeLayout) rootView, illusNetworkFrame,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, ivLogo,
          logo, rlRoot, signOut, switchPortals);
    }
    // If illusNetworkFrame is the view that is absent, id still holds it, and the message ends in
    // id/illusNetworkFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
