/*
 * Binds the Facebook-groups more-menu layout to typed view fields. Either inflate builds the tree
 * from R.layout.fragment_facebook_groups_more_menu and calls bind, or a caller passes an existing
 * root to bind directly. bind resolves fifteen child views by id in a fixed order and stops at the
 * first one absent, reporting its resource name in a NullPointerException. Only when all fifteen
 * are found does it build the binding, whose fields are final and set once in the private
 * constructor. The root must be a LinearLayout, and getRoot returns it for the ViewBinding
 * contract.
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

public final class FragmentFacebookGroupsMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Five entries, copy, copy URL, edit new, open and share, each get an ImageView, a TextView and
   * a FrameLayout. Only the names pair them. Nothing in this class checks how the three are nested
   * in the layout.
   */
  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView fbGroupsCopy;

  @NonNull
  public final FrameLayout fbGroupsCopyFrame;

  @NonNull
  public final TextView fbGroupsCopyURL;

  @NonNull
  public final FrameLayout fbGroupsCopyURLFrame;

  @NonNull
  public final TextView fbGroupsEditNew;

  @NonNull
  public final FrameLayout fbGroupsEditNewFrame;

  @NonNull
  public final TextView fbGroupsOpen;

  @NonNull
  public final FrameLayout fbGroupsOpenFrame;

  @NonNull
  public final TextView fbGroupsShare;

  @NonNull
  public final FrameLayout fbGroupsShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Private, so an instance exists only after bind has confirmed that all fifteen views are
   * present.
   */
  private FragmentFacebookGroupsMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyIcon, @NonNull ImageView copyURLIcon, @NonNull ImageView editNewIcon,
      @NonNull TextView fbGroupsCopy, @NonNull FrameLayout fbGroupsCopyFrame,
      @NonNull TextView fbGroupsCopyURL, @NonNull FrameLayout fbGroupsCopyURLFrame,
      @NonNull TextView fbGroupsEditNew, @NonNull FrameLayout fbGroupsEditNewFrame,
      @NonNull TextView fbGroupsOpen, @NonNull FrameLayout fbGroupsOpenFrame,
      @NonNull TextView fbGroupsShare, @NonNull FrameLayout fbGroupsShareFrame,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyIcon = copyIcon;
    this.copyURLIcon = copyURLIcon;
    this.editNewIcon = editNewIcon;
    this.fbGroupsCopy = fbGroupsCopy;
    this.fbGroupsCopyFrame = fbGroupsCopyFrame;
    this.fbGroupsCopyURL = fbGroupsCopyURL;
    this.fbGroupsCopyURLFrame = fbGroupsCopyURLFrame;
    this.fbGroupsEditNew = fbGroupsEditNew;
    this.fbGroupsEditNewFrame = fbGroupsEditNewFrame;
    this.fbGroupsOpen = fbGroupsOpen;
    this.fbGroupsOpenFrame = fbGroupsOpenFrame;
    this.fbGroupsShare = fbGroupsShare;
    this.fbGroupsShareFrame = fbGroupsShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookGroupsMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not build the root's layout params from any
    // container, and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookGroupsMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent is passed only so the inflater can build the
    // root's layout params. Attachment happens afterwards via addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_facebook_groups_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookGroupsMoreMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the throw below. The order of checks decides
    // which id is reported: if fbGroupsOpen and shareIcon were both missing, the message would
    // name fbGroupsOpen, because it is checked first.
    missingId: {
      id = R.id.copyIcon;
      // The search runs below rootView only, so ids such as copyIcon that other layouts may also
      // use resolve within this tree.
      ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyIcon == null) {
        break missingId;
      }

      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.fbGroupsCopy;
      TextView fbGroupsCopy = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsCopy == null) {
        break missingId;
      }

      id = R.id.fbGroupsCopyFrame;
      FrameLayout fbGroupsCopyFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsCopyFrame == null) {
        break missingId;
      }

      id = R.id.fbGroupsCopyURL;
      TextView fbGroupsCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsCopyURL == null) {
        break missingId;
      }

      id = R.id.fbGroupsCopyURLFrame;
      FrameLayout fbGroupsCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.fbGroupsEditNew;
      TextView fbGroupsEditNew = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsEditNew == null) {
        break missingId;
      }

      id = R.id.fbGroupsEditNewFrame;
      FrameLayout fbGroupsEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsEditNewFrame == null) {
        break missingId;
      }

      id = R.id.fbGroupsOpen;
      TextView fbGroupsOpen = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsOpen == null) {
        break missingId;
      }

      id = R.id.fbGroupsOpenFrame;
      FrameLayout fbGroupsOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsOpenFrame == null) {
        break missingId;
      }

      id = R.id.fbGroupsShare;
      TextView fbGroupsShare = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsShare == null) {
        break missingId;
      }

      id = R.id.fbGroupsShareFrame;
      FrameLayout fbGroupsShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbGroupsShareFrame == null) {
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

      // All fifteen lookups succeeded at this point. The cast requires the layout's root element
      // to be a LinearLayout. Any other root type fails here with a ClassCastException, not the
      // missing-view message.
      return new FragmentFacebookGroupsMoreMenuBinding((LinearLayout) rootView, copyIcon, copyURLIcon,
          editNewIcon, fbGroupsCopy, fbGroupsCopyFrame, fbGroupsCopyURL, fbGroupsCopyURLFrame,
          fbGroupsEditNew, fbGroupsEditNewFrame, fbGroupsOpen, fbGroupsOpenFrame, fbGroupsShare,
          fbGroupsShareFrame, openIcon, shareIcon);
    }
    // id is still the value from the lookup that broke out. getResourceName turns it into a
    // readable name, so the exception identifies the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
