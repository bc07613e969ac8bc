/*
 * Gives typed access to the gmb_post_item layout, whose root is a RelativeLayout. The views
 * include the header, user details, network icon, view and click counts, a footer frame and a
 * nested post body. inflate builds the tree and passes it to bind. bind resolves the children by
 * id in a fixed order and wraps the post body subtree in a GmbPostBodyBinding by calling that
 * class's bind. A missing view in either layout ends in a NullPointerException naming the id, so a
 * successful bind always yields a binding in which every field, including the nested one, is set.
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

public final class GmbPostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView gmbClicks;

  /**
   * Holds a nested binding rather than a view; the body subtree's own views are reached through
   * its fields, and its root through getRoot.
   */
  @NonNull
  public final GmbPostBodyBinding gmbPostBody;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Refers to the same view as the private root, because bind uses the root itself for this field.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout viewCountFrame;

  private GmbPostItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView gmbClicks,
      @NonNull GmbPostBodyBinding gmbPostBody, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull RelativeLayout postFrame, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull TextView viewCount,
      @NonNull LinearLayout viewCountFrame) {
    this.rootView = rootView;
    this.gmbClicks = gmbClicks;
    this.gmbPostBody = gmbPostBody;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postFrame = postFrame;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.viewCount = viewCount;
    this.viewCountFrame = viewCountFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmbPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is done below so bind
    // receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.gmb_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbPostItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A null lookup exits this block with id holding the missing id. A successful pass returns
    // from inside, so the code after the block runs only on failure.
    missingId: {
      id = R.id.gmbClicks;
      TextView gmbClicks = ViewBindings.findChildViewById(rootView, id);
      if (gmbClicks == null) {
        break missingId;
      }

      id = R.id.gmbPostBody;
      // Looked up as a plain View because only its subtree matters here; its children are resolved
      // by GmbPostBodyBinding.bind on the next step.
      View gmbPostBody = ViewBindings.findChildViewById(rootView, id);
      if (gmbPostBody == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException if a body child is missing. In that
      // case the message names the body's id, for example callToAction, not the id held in this
      // method's id variable.
      GmbPostBodyBinding binding_gmbPostBody = GmbPostBodyBinding.bind(gmbPostBody);

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // The post frame is the root itself, so no lookup or null check is needed; id still holds
      // R.id.networkIcon, but no break can occur at this step.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The layout id top_footer_frame uses underscores while the field is topFooterFrame. When
      // changing the layout, match on the R.id name.
      id = R.id.top_footer_frame;
      FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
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

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewCountFrame;
      LinearLayout viewCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewCountFrame == null) {
        break missingId;
      }

      // Reached only when every lookup and the nested body bind succeeded. postFrame and the first
      // argument are the same root view.
      return new GmbPostItemBinding((RelativeLayout) rootView, gmbClicks, binding_gmbPostBody,
          headerFrame, imageLayout, moreFrame, networkIcon, postFrame, time, topFooterFrame,
          userImage, userName, viewCount, viewCountFrame);
    }
    // Converts the failing id into its resource name, for example the viewCountFrame entry when
    // only that view is absent, so the exception identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
