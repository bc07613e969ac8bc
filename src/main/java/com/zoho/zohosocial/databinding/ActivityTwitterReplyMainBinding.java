/*
 * Binds the activity_twitter_reply_main layout, whose root is a CoordinatorLayout, to typed
 * fields, including a nested ActivityTwitterReplyBinding for the subtree with id twitterReply.
 * inflate creates the tree and passes it to bind. bind looks up each required child in order,
 * binds the nested subtree through ActivityTwitterReplyBinding.bind, and then either returns the
 * binding or throws on the first missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityTwitterReplyMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final ImageView charIcon;

  @NonNull
  public final FrameLayout dmFrame;

  @NonNull
  public final ImageView dmImage;

  @NonNull
  public final FrameLayout galleryFrame;

  @NonNull
  public final FrameLayout outerFrame;

  @NonNull
  public final TextView replyButton;

  @NonNull
  public final RelativeLayout replyButtonLayout;

  @NonNull
  public final ProgressBar replyProgress;

  /**
   * A full binding for the subtree rather than a plain view, so its children are reached as
   * twitterReply.status and so on; that binding's getRoot() is the view found by
   * R.id.twitterReply.
   */
  @NonNull
  public final ActivityTwitterReplyBinding twitterReply;

  /**
   * Private; only bind calls it, after every lookup, including the nested bind, has succeeded.
   */
  private ActivityTwitterReplyMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView charCount, @NonNull ImageView charIcon, @NonNull FrameLayout dmFrame,
      @NonNull ImageView dmImage, @NonNull FrameLayout galleryFrame,
      @NonNull FrameLayout outerFrame, @NonNull TextView replyButton,
      @NonNull RelativeLayout replyButtonLayout, @NonNull ProgressBar replyProgress,
      @NonNull ActivityTwitterReplyBinding twitterReply) {
    this.rootView = rootView;
    this.charCount = charCount;
    this.charIcon = charIcon;
    this.dmFrame = dmFrame;
    this.dmImage = dmImage;
    this.galleryFrame = galleryFrame;
    this.outerFrame = outerFrame;
    this.replyButton = replyButton;
    this.replyButtonLayout = replyButtonLayout;
    this.replyProgress = replyProgress;
    this.twitterReply = twitterReply;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterReplyMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterReplyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so a non-null parent only supplies layout params,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_twitter_reply_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterReplyMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks to the throw below, so the reported id is always the earliest
    // missing one in this order.
    missingId: {
      id = R.id.charCount;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.charIcon;
      ImageView charIcon = ViewBindings.findChildViewById(rootView, id);
      if (charIcon == null) {
        break missingId;
      }

      id = R.id.dmFrame;
      FrameLayout dmFrame = ViewBindings.findChildViewById(rootView, id);
      if (dmFrame == null) {
        break missingId;
      }

      id = R.id.dmImage;
      ImageView dmImage = ViewBindings.findChildViewById(rootView, id);
      if (dmImage == null) {
        break missingId;
      }

      id = R.id.galleryFrame;
      FrameLayout galleryFrame = ViewBindings.findChildViewById(rootView, id);
      if (galleryFrame == null) {
        break missingId;
      }

      id = R.id.outerFrame;
      FrameLayout outerFrame = ViewBindings.findChildViewById(rootView, id);
      if (outerFrame == null) {
        break missingId;
      }

      id = R.id.replyButton;
      TextView replyButton = ViewBindings.findChildViewById(rootView, id);
      if (replyButton == null) {
        break missingId;
      }

      id = R.id.replyButtonLayout;
      RelativeLayout replyButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyButtonLayout == null) {
        break missingId;
      }

      id = R.id.replyProgress;
      ProgressBar replyProgress = ViewBindings.findChildViewById(rootView, id);
      if (replyProgress == null) {
        break missingId;
      }

      id = R.id.twitterReply;
      // Found as a plain View because only the nested bind needs its type. That call casts it to
      // ScrollView and may throw its own NullPointerException naming an id inside the subtree,
      // which leaves this method without reaching the throw below.
      View twitterReply = ViewBindings.findChildViewById(rootView, id);
      if (twitterReply == null) {
        break missingId;
      }
      ActivityTwitterReplyBinding binding_twitterReply = ActivityTwitterReplyBinding.bind(twitterReply);

      // The root is cast to CoordinatorLayout only here, so a root of another class fails with
      // ClassCastException after all ten lookups and the nested bind succeed.
      return new ActivityTwitterReplyMainBinding((CoordinatorLayout) rootView, charCount, charIcon,
          dmFrame, dmImage, galleryFrame, outerFrame, replyButton, replyButtonLayout, replyProgress,
          binding_twitterReply);
    }
    // Reached only by break; getResourceName supplies the full name, so an absent charCount is
    // reported with a name ending in id/charCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
