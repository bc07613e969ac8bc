/*
 * Binds the activity_compose_main layout to typed fields, including two nested bindings: one over
 * the activity_compose_content subtree and one over the publishingOptionDialog subtree. inflate
 * creates the tree and passes its root to bind. bind looks up each view by id under that root,
 * builds the nested bindings from the views it finds, and constructs the object only if all are
 * present. Otherwise it throws with the resource name of the first id not found. The root view
 * doubles as the root field, so getRoot() and root return the same CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityComposeMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bind builds this with ActivityComposeContentBinding.bind from the view found under this id.
   * That binding's fields, including its own nested activityCompose binding, are therefore
   * resolved inside that subtree only.
   */
  @NonNull
  public final ActivityComposeContentBinding activityComposeContent;

  @NonNull
  public final NestedScrollView bottomSheet1;

  @NonNull
  public final LinearLayout bottomoptions;

  @NonNull
  public final FrameLayout composeFrame;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final FrameLayout hasgtagFrame;

  @NonNull
  public final FrameLayout imageChooser;

  @NonNull
  public final ImageView imgHashtag;

  @NonNull
  public final ImageView imgReel;

  @NonNull
  public final RelativeLayout portalFrame;

  @NonNull
  public final TextView portalName;

  @NonNull
  public final FrameLayout postOptionsFrame;

  /**
   * A nested binding built by PublishingOptionsDialogBinding.bind from the view found under the
   * publishingOptionDialog id.
   */
  @NonNull
  public final PublishingOptionsDialogBinding publishingOptionDialog;

  @NonNull
  public final CoordinatorLayout publishingOptionFrame;

  /**
   * The same object as rootView. bind fills it by casting the root rather than by looking up an
   * id, so it can never be reported as missing.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ImageView scheduleBannerIv;

  @NonNull
  public final RelativeLayout scheduleFrame;

  @NonNull
  public final TextView scheduleInfo;

  @NonNull
  public final FrameLayout shortenlink;

  @NonNull
  public final ImageView shortenlinkiv;

  /**
   * Private, so only bind creates instances, after all lookups have succeeded; the constructor
   * stores the references unchanged.
   */
  private ActivityComposeMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityComposeContentBinding activityComposeContent,
      @NonNull NestedScrollView bottomSheet1, @NonNull LinearLayout bottomoptions,
      @NonNull FrameLayout composeFrame, @NonNull LinearLayout footer,
      @NonNull FrameLayout hasgtagFrame, @NonNull FrameLayout imageChooser,
      @NonNull ImageView imgHashtag, @NonNull ImageView imgReel,
      @NonNull RelativeLayout portalFrame, @NonNull TextView portalName,
      @NonNull FrameLayout postOptionsFrame,
      @NonNull PublishingOptionsDialogBinding publishingOptionDialog,
      @NonNull CoordinatorLayout publishingOptionFrame, @NonNull CoordinatorLayout root,
      @NonNull ImageView scheduleBannerIv, @NonNull RelativeLayout scheduleFrame,
      @NonNull TextView scheduleInfo, @NonNull FrameLayout shortenlink,
      @NonNull ImageView shortenlinkiv) {
    this.rootView = rootView;
    this.activityComposeContent = activityComposeContent;
    this.bottomSheet1 = bottomSheet1;
    this.bottomoptions = bottomoptions;
    this.composeFrame = composeFrame;
    this.footer = footer;
    this.hasgtagFrame = hasgtagFrame;
    this.imageChooser = imageChooser;
    this.imgHashtag = imgHashtag;
    this.imgReel = imgReel;
    this.portalFrame = portalFrame;
    this.portalName = portalName;
    this.postOptionsFrame = postOptionsFrame;
    this.publishingOptionDialog = publishingOptionDialog;
    this.publishingOptionFrame = publishingOptionFrame;
    this.root = root;
    this.scheduleBannerIv = scheduleBannerIv;
    this.scheduleFrame = scheduleFrame;
    this.scheduleInfo = scheduleInfo;
    this.shortenlink = shortenlink;
    this.shortenlinkiv = shortenlinkiv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComposeMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not the parent, while parent still
    // supplies layout params; attachment happens below via addView.
    View root = inflater.inflate(R.layout.activity_compose_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComposeMainBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // Each failed lookup breaks out with id holding the id just tried, which the code after the
    // block reports; the first absent view in lookup order is the one named.
    missingId: {
      id = R.id.activity_compose_content;
      View activityComposeContent = ViewBindings.findChildViewById(rootView, id);
      if (activityComposeContent == null) {
        break missingId;
      }
      // ActivityComposeContentBinding.bind does its own lookups under this view and throws its own
      // NullPointerException naming an id from that layout. A failure there stops this method
      // before bottom_sheet1 or any later id is checked.
      ActivityComposeContentBinding binding_activityComposeContent = ActivityComposeContentBinding.bind(activityComposeContent);

      id = R.id.bottom_sheet1;
      NestedScrollView bottomSheet1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet1 == null) {
        break missingId;
      }

      id = R.id.bottomoptions;
      LinearLayout bottomoptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomoptions == null) {
        break missingId;
      }

      id = R.id.composeFrame;
      FrameLayout composeFrame = ViewBindings.findChildViewById(rootView, id);
      if (composeFrame == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.hasgtagFrame;
      FrameLayout hasgtagFrame = ViewBindings.findChildViewById(rootView, id);
      if (hasgtagFrame == null) {
        break missingId;
      }

      id = R.id.imageChooser;
      FrameLayout imageChooser = ViewBindings.findChildViewById(rootView, id);
      if (imageChooser == null) {
        break missingId;
      }

      id = R.id.imgHashtag;
      ImageView imgHashtag = ViewBindings.findChildViewById(rootView, id);
      if (imgHashtag == null) {
        break missingId;
      }

      id = R.id.imgReel;
      ImageView imgReel = ViewBindings.findChildViewById(rootView, id);
      if (imgReel == null) {
        break missingId;
      }

      id = R.id.portalFrame;
      RelativeLayout portalFrame = ViewBindings.findChildViewById(rootView, id);
      if (portalFrame == null) {
        break missingId;
      }

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.postOptionsFrame;
      FrameLayout postOptionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (postOptionsFrame == null) {
        break missingId;
      }

      id = R.id.publishingOptionDialog;
      View publishingOptionDialog = ViewBindings.findChildViewById(rootView, id);
      if (publishingOptionDialog == null) {
        break missingId;
      }
      // The found view, not the outer root, becomes the root of the nested dialog binding.
      PublishingOptionsDialogBinding binding_publishingOptionDialog = PublishingOptionsDialogBinding.bind(publishingOptionDialog);

      id = R.id.publishingOptionFrame;
      CoordinatorLayout publishingOptionFrame = ViewBindings.findChildViewById(rootView, id);
      if (publishingOptionFrame == null) {
        break missingId;
      }

      // No lookup and no break here, because the root itself is used. id keeps
      // R.id.publishingOptionFrame until the next assignment, which is harmless since nothing can
      // fail in between.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.scheduleBannerIv;
      ImageView scheduleBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBannerIv == null) {
        break missingId;
      }

      id = R.id.scheduleFrame;
      RelativeLayout scheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFrame == null) {
        break missingId;
      }

      id = R.id.scheduleInfo;
      TextView scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.shortenlink;
      FrameLayout shortenlink = ViewBindings.findChildViewById(rootView, id);
      if (shortenlink == null) {
        break missingId;
      }

      id = R.id.shortenlinkiv;
      ImageView shortenlinkiv = ViewBindings.findChildViewById(rootView, id);
      if (shortenlinkiv == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout; the earlier cast for root would already have thrown in that case.
      return new ActivityComposeMainBinding((CoordinatorLayout) rootView,
          binding_activityComposeContent, bottomSheet1, bottomoptions, composeFrame, footer,
          hasgtagFrame, imageChooser, imgHashtag, imgReel, portalFrame, portalName,
          postOptionsFrame, binding_publishingOptionDialog, publishingOptionFrame, root,
          scheduleBannerIv, scheduleFrame, scheduleInfo, shortenlink, shortenlinkiv);
    }
    // id holds the id of the first view not found, and getResourceName converts it to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
