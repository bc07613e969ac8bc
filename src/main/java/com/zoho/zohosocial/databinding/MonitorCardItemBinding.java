/*
 * Holds direct references to the views of the monitor_card_item layout so that callers can reach
 * them without looking them up again. inflate builds the view tree from that layout and hands its
 * root to bind. bind finds each required child by resource id and throws a NullPointerException
 * naming the first one absent; otherwise it passes every reference to the private constructor.
 * Every field is final and set once, so an instance stays tied to the single tree it was bound
 * against.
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

public final class MonitorCardItemBinding implements ViewBinding {
  /**
   * Top FrameLayout of the bound tree; the public monitorCardFrame field holds this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout cardHeader;

  @NonNull
  public final FrameLayout deleteFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout loadershimmer;

  /**
   * bind does not look this up by id: it is the root view cast to FrameLayout, so it and getRoot()
   * return the same instance.
   */
  @NonNull
  public final FrameLayout monitorCardFrame;

  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final LinearLayout postLayout;

  @NonNull
  public final RelativeLayout shimmeriv;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null,
   * all found under one root.
   */
  private MonitorCardItemBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout cardHeader,
      @NonNull FrameLayout deleteFrame, @NonNull RelativeLayout imageLayout,
      @NonNull FrameLayout loadershimmer, @NonNull FrameLayout monitorCardFrame,
      @NonNull FrameLayout networkFrame, @NonNull ImageView networkIcon,
      @NonNull LinearLayout postLayout, @NonNull RelativeLayout shimmeriv, @NonNull TextView status,
      @NonNull TextView time, @NonNull TextView title, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.deleteFrame = deleteFrame;
    this.imageLayout = imageLayout;
    this.loadershimmer = loadershimmer;
    this.monitorCardFrame = monitorCardFrame;
    this.networkFrame = networkFrame;
    this.networkIcon = networkIcon;
    this.postLayout = postLayout;
    this.shimmeriv = shimmeriv;
    this.status = status;
    this.time = time;
    this.title = title;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container, and the caller
   * must attach it.
   */
  @NonNull
  public static MonitorCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attach set to false so the root still gets layout params
   * built for parent. The root is then added by hand only when attachToParent is true, so a true
   * flag needs a non-null parent.
   */
  @NonNull
  public static MonitorCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monitor_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorCardItemBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block and set before each lookup, so after any break it
    // still holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.cardHeader;
      RelativeLayout cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.deleteFrame;
      FrameLayout deleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (deleteFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.loadershimmer;
      FrameLayout loadershimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadershimmer == null) {
        break missingId;
      }

      // The root is cast instead of searched for, because it is the monitorCardFrame view itself.
      // A root that is not a FrameLayout throws ClassCastException here, after the earlier lookups
      // but before the later ones.
      FrameLayout monitorCardFrame = (FrameLayout) rootView;

      id = R.id.networkFrame;
      FrameLayout networkFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.postLayout;
      LinearLayout postLayout = ViewBindings.findChildViewById(rootView, id);
      if (postLayout == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      RelativeLayout shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only when every lookup has returned non-null; the root is cast again for the
      // private rootView field.
      return new MonitorCardItemBinding((FrameLayout) rootView, cardHeader, deleteFrame,
          imageLayout, loadershimmer, monitorCardFrame, networkFrame, networkIcon, postLayout,
          shimmeriv, status, time, title, userImage, userName);
    }
    // Only the first absent view, in lookup order, is reported. If both status and time were
    // missing, id would still hold R.id.status, so only that resource name would appear in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
