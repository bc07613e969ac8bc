/*
 * Binds the Facebook post more-menu layout to typed view fields. inflate builds the tree from
 * R.layout.fragment_facebook_more_menu and hands its root to bind, and bind can also be called on
 * a root inflated elsewhere. bind resolves twenty-one child views by id in a fixed order. It
 * either returns a binding with every field set, or throws a NullPointerException naming the first
 * view it did not find. The fields are final and assigned only in the private constructor. The
 * root must be a LinearLayout, and getRoot exposes it for the ViewBinding contract.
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

public final class FragmentFacebookMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Seven entries, copy, copy URL, delete, edit new, insights, open and share, each have an
   * ImageView, a TextView and a FrameLayout. The delete entry's text and frame use the facebook
   * prefix while the others use fb, so searching by one prefix misses either the delete entry or
   * the rest. Nothing here checks how each trio is nested.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView facebookDelete;

  @NonNull
  public final FrameLayout facebookDeleteFrame;

  @NonNull
  public final TextView fbCopy;

  @NonNull
  public final FrameLayout fbCopyFrame;

  @NonNull
  public final TextView fbCopyURL;

  @NonNull
  public final FrameLayout fbCopyURLFrame;

  @NonNull
  public final TextView fbEditNew;

  @NonNull
  public final FrameLayout fbEditNewFrame;

  @NonNull
  public final TextView fbInsights;

  @NonNull
  public final FrameLayout fbInsightsFrame;

  @NonNull
  public final TextView fbOpen;

  @NonNull
  public final FrameLayout fbOpenFrame;

  @NonNull
  public final TextView fbShare;

  @NonNull
  public final FrameLayout fbShareFrame;

  @NonNull
  public final ImageView insightsIcon;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private, so no binding exists unless bind has located all twenty-one views.
   */
  private FragmentFacebookMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editNewIcon, @NonNull TextView facebookDelete,
      @NonNull FrameLayout facebookDeleteFrame, @NonNull TextView fbCopy,
      @NonNull FrameLayout fbCopyFrame, @NonNull TextView fbCopyURL,
      @NonNull FrameLayout fbCopyURLFrame, @NonNull TextView fbEditNew,
      @NonNull FrameLayout fbEditNewFrame, @NonNull TextView fbInsights,
      @NonNull FrameLayout fbInsightsFrame, @NonNull TextView fbOpen,
      @NonNull FrameLayout fbOpenFrame, @NonNull TextView fbShare,
      @NonNull FrameLayout fbShareFrame, @NonNull ImageView insightsIcon,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.deleteIcon = deleteIcon;
    this.editNewIcon = editNewIcon;
    this.facebookDelete = facebookDelete;
    this.facebookDeleteFrame = facebookDeleteFrame;
    this.fbCopy = fbCopy;
    this.fbCopyFrame = fbCopyFrame;
    this.fbCopyURL = fbCopyURL;
    this.fbCopyURLFrame = fbCopyURLFrame;
    this.fbEditNew = fbEditNew;
    this.fbEditNewFrame = fbEditNewFrame;
    this.fbInsights = fbInsights;
    this.fbInsightsFrame = fbInsightsFrame;
    this.fbOpen = fbOpen;
    this.fbOpenFrame = fbOpenFrame;
    this.fbShare = fbShare;
    this.fbShareFrame = fbShareFrame;
    this.insightsIcon = insightsIcon;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout params are not resolved against any container, and
    // the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false. parent serves only to build the root's layout params,
    // and attachment is done by hand through addView. parent must therefore be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facebook_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw after this block. Lookups follow a fixed order, so
    // the earliest missing one is reported. For example, with both facebookDelete and fbCopy
    // absent, facebookDelete is checked first and is the id named.
    missingId: {
      id = R.id.copyIcon;
      // The search covers only the views below rootView, so ids such as copyIcon or openIcon that
      // other layouts may also use resolve within this tree.
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      // This TextView and the frame below belong to the delete entry despite the facebook prefix.
      // They pair with deleteIcon, which was looked up earlier.
      id = R.id.facebookDelete;
      TextView facebookDelete = ViewBindings.findChildViewById(rootView, id);
      if (facebookDelete == null) {
        break missingId;
      }

      id = R.id.facebookDeleteFrame;
      FrameLayout facebookDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (facebookDeleteFrame == null) {
        break missingId;
      }

      id = R.id.fbCopy;
      TextView fbCopy = ViewBindings.findChildViewById(rootView, id);
      if (fbCopy == null) {
        break missingId;
      }

      id = R.id.fbCopyFrame;
      FrameLayout fbCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyFrame == null) {
        break missingId;
      }

      id = R.id.fbCopyURL;
      TextView fbCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyURL == null) {
        break missingId;
      }

      id = R.id.fbCopyURLFrame;
      FrameLayout fbCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.fbEditNew;
      TextView fbEditNew = ViewBindings.findChildViewById(rootView, id);
      if (fbEditNew == null) {
        break missingId;
      }

      id = R.id.fbEditNewFrame;
      FrameLayout fbEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbEditNewFrame == null) {
        break missingId;
      }

      id = R.id.fbInsights;
      TextView fbInsights = ViewBindings.findChildViewById(rootView, id);
      if (fbInsights == null) {
        break missingId;
      }

      id = R.id.fbInsightsFrame;
      FrameLayout fbInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbInsightsFrame == null) {
        break missingId;
      }

      id = R.id.fbOpen;
      TextView fbOpen = ViewBindings.findChildViewById(rootView, id);
      if (fbOpen == null) {
        break missingId;
      }

      id = R.id.fbOpenFrame;
      FrameLayout fbOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbOpenFrame == null) {
        break missingId;
      }

      id = R.id.fbShare;
      TextView fbShare = ViewBindings.findChildViewById(rootView, id);
      if (fbShare == null) {
        break missingId;
      }

      id = R.id.fbShareFrame;
      FrameLayout fbShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbShareFrame == null) {
        break missingId;
      }

      id = R.id.insightsIcon;
      ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
      if (insightsIcon == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast requires the layout's root
      // element to be a LinearLayout. Any other type fails here with a ClassCastException instead
      // of the missing-view message.
      return new FragmentFacebookMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          deleteIcon, editNewIcon, facebookDelete, facebookDeleteFrame, fbCopy, fbCopyFrame,
          fbCopyURL, fbCopyURLFrame, fbEditNew, fbEditNewFrame, fbInsights, fbInsightsFrame, fbOpen,
          fbOpenFrame, fbShare, fbShareFrame, insightsIcon, openIcon, shareIcon);
    }
    // id still holds the failed lookup's value. getResourceName turns it into a readable name, so
    // the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
