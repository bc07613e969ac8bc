/*
 * Maps the add_to_monitor_channel_selection_item layout onto a typed holder for its LinearLayout
 * root and eight views: name and info TextViews, a network icon, a user image and several
 * container layouts. The inflate overloads delegate to bind, which resolves seven of the views by
 * id and takes selectionFrame from the root itself. Any id with no matching view ends the lookups
 * and is thrown as a NullPointerException carrying that id's resource name.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Constructed only inside bind once every required view is present, so no field is left null.
 */
@SuppressWarnings("ALL")
public final class AddToMonitorChannelSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView networkInfo;

  /**
   * Refers to the same object as rootView; it is exposed under its layout name, while getRoot
   * gives the same view.
   */
  @NonNull
  public final LinearLayout selectionFrame;

  @NonNull
  public final RelativeLayout tickFrame;

  @NonNull
  public final ImageView userImage;

  /**
   * bind passes one view as both rootView and selectionFrame.
   */
  private AddToMonitorChannelSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelName, @NonNull RelativeLayout container,
      @NonNull RelativeLayout imageFrame, @NonNull ImageView networkIcon,
      @NonNull TextView networkInfo, @NonNull LinearLayout selectionFrame,
      @NonNull RelativeLayout tickFrame, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.channelName = channelName;
    this.container = container;
    this.imageFrame = imageFrame;
    this.networkIcon = networkIcon;
    this.networkInfo = networkInfo;
    this.selectionFrame = selectionFrame;
    this.tickFrame = tickFrame;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddToMonitorChannelSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static AddToMonitorChannelSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the new root instead of parent, so bind receives
    // the item's own tree.
    View root = inflater.inflate(R.layout.add_to_monitor_channel_selection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddToMonitorChannelSelectionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break below jumps past the return to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.networkInfo;
      TextView networkInfo = ViewBindings.findChildViewById(rootView, id);
      if (networkInfo == null) {
        break missingId;
      }

      // selectionFrame is the root view, and findChildViewById searches only the views below the
      // root, so it is cast instead of looked up. No id is recorded here, and a root of another
      // type fails with ClassCastException rather than the missing-view error.
      LinearLayout selectionFrame = (LinearLayout) rootView;

      id = R.id.tickFrame;
      RelativeLayout tickFrame = ViewBindings.findChildViewById(rootView, id);
      if (tickFrame == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root is cast a second time for the
      // rootView argument.
      return new AddToMonitorChannelSelectionItemBinding((LinearLayout) rootView, channelName,
          container, imageFrame, networkIcon, networkInfo, selectionFrame, tickFrame, userImage);
    }
    // Example: if everything up to networkInfo is found but tickFrame is not, id holds
    // R.id.tickFrame, and the message ends with its package:id/tickFrame name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
