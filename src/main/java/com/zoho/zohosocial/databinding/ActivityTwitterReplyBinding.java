/*
 * Holds typed references to the views of the activity_twitter_reply layout, whose root is a
 * ScrollView, so callers reach each child without repeated lookups. inflate builds the view tree
 * and hands it to bind. bind finds every required child by id in a fixed order and either returns
 * a fully populated binding or throws on the first id it cannot find.
 * ActivityTwitterReplyMainBinding also calls bind directly on a subtree of its own layout, so the
 * same checks apply there.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;
import com.zoho.zohosocial.common.utils.views.textview.SocialTextView;

/**
 * Every field is final and set once by the private constructor, so an instance can only come from
 * inflate or bind and always refers to a single view tree.
 */
public final class ActivityTwitterReplyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as scrollView, because bind assigns the root itself
   * to both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final LinearLayout directmessageanchor;

  @NonNull
  public final TextView directmessageanchormessage;

  @NonNull
  public final TextView endOfLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView replyIndicator;

  @NonNull
  public final SocialTextView replyingToTextView;

  @NonNull
  public final TextView screenName;

  /**
   * Not a child lookup: bind stores the cast root here, so this field and getRoot() return the
   * same ScrollView, while sv is a separate ScrollView found by R.id.sv.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SocialEditText status;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RelativeLayout topImageLayout;

  @NonNull
  public final TextView topQScreenName;

  @NonNull
  public final TextView topQStatus;

  @NonNull
  public final TextView topQUserName;

  @NonNull
  public final FrameLayout topQuoteFrame;

  @NonNull
  public final TextView topStatus;

  @NonNull
  public final ImageView topUserImage;

  @NonNull
  public final LinearLayout totalFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private so that only bind creates instances, after each argument has passed its null check; it
   * only stores the references it receives.
   */
  private ActivityTwitterReplyBinding(@NonNull ScrollView rootView, @NonNull FrameLayout backFrame,
      @NonNull LinearLayout directmessageanchor, @NonNull TextView directmessageanchormessage,
      @NonNull TextView endOfLayout, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull RecyclerView imagesRecyclerView,
      @NonNull ProgressBar progress, @NonNull FrameLayout progressFrame,
      @NonNull TextView replyIndicator, @NonNull SocialTextView replyingToTextView,
      @NonNull TextView screenName, @NonNull ScrollView scrollView, @NonNull SocialEditText status,
      @NonNull ScrollView sv, @NonNull TextView time, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull RelativeLayout topImageLayout,
      @NonNull TextView topQScreenName, @NonNull TextView topQStatus,
      @NonNull TextView topQUserName, @NonNull FrameLayout topQuoteFrame,
      @NonNull TextView topStatus, @NonNull ImageView topUserImage,
      @NonNull LinearLayout totalFrame, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.directmessageanchor = directmessageanchor;
    this.directmessageanchormessage = directmessageanchormessage;
    this.endOfLayout = endOfLayout;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.imagesRecyclerView = imagesRecyclerView;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.replyIndicator = replyIndicator;
    this.replyingToTextView = replyingToTextView;
    this.screenName = screenName;
    this.scrollView = scrollView;
    this.status = status;
    this.sv = sv;
    this.time = time;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.topImageLayout = topImageLayout;
    this.topQScreenName = topQScreenName;
    this.topQStatus = topQStatus;
    this.topQUserName = topQUserName;
    this.topQuoteFrame = topQuoteFrame;
    this.topStatus = topStatus;
    this.topUserImage = topUserImage;
    this.totalFrame = totalFrame;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * Returns the view that bind received, typed as ScrollView because bind already cast it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout_ attributes get no
   * parent to resolve against and the caller must place getRoot() in a container itself.
   */
  @NonNull
  public static ActivityTwitterReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so a non-null parent only supplies layout params for
    // the root and the addView below does the actual attaching.
    View root = inflater.inflate(R.layout.activity_twitter_reply, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as a view handed to bind from
    // outside.
    return bind(root);
  }

  /**
   * Works on an already inflated view. rootView must be a ScrollView that contains every id looked
   * up below, otherwise this method throws.
   */
  @NonNull
  public static ActivityTwitterReplyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Labelled block: each failed lookup breaks to the throw after it, so lookups stop at the
    // first missing id and only that one is reported. Example: if backFrame exists but
    // directmessageanchor does not, the block exits with id equal to R.id.directmessageanchor, and
    // no later id is checked.
    missingId: {
      id = R.id.backFrame;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The result is cast to the declared type at assignment, so a view of another class
      // fails with ClassCastException rather than being reported as missing.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.directmessageanchor;
      LinearLayout directmessageanchor = ViewBindings.findChildViewById(rootView, id);
      if (directmessageanchor == null) {
        break missingId;
      }

      id = R.id.directmessageanchormessage;
      TextView directmessageanchormessage = ViewBindings.findChildViewById(rootView, id);
      if (directmessageanchormessage == null) {
        break missingId;
      }

      id = R.id.endOfLayout;
      TextView endOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (endOfLayout == null) {
        break missingId;
      }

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

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      TextView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.replyingToTextView;
      // Typed as SocialTextView, so the layout must declare that class at this id.
      SocialTextView replyingToTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyingToTextView == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ScrollView. Because it sits after the first
      // twelve lookups, a wrong root class is only detected once those twelve views are all found.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.status;
      // Typed as SocialEditText, so a plain EditText at this id fails the cast.
      SocialEditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sv;
      ScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.top_imageLayout;
      RelativeLayout topImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (topImageLayout == null) {
        break missingId;
      }

      id = R.id.top_q_screenName;
      TextView topQScreenName = ViewBindings.findChildViewById(rootView, id);
      if (topQScreenName == null) {
        break missingId;
      }

      id = R.id.top_q_status;
      TextView topQStatus = ViewBindings.findChildViewById(rootView, id);
      if (topQStatus == null) {
        break missingId;
      }

      id = R.id.top_q_userName;
      TextView topQUserName = ViewBindings.findChildViewById(rootView, id);
      if (topQUserName == null) {
        break missingId;
      }

      id = R.id.top_quoteFrame;
      FrameLayout topQuoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (topQuoteFrame == null) {
        break missingId;
      }

      id = R.id.top_status;
      TextView topStatus = ViewBindings.findChildViewById(rootView, id);
      if (topStatus == null) {
        break missingId;
      }

      id = R.id.top_userImage;
      ImageView topUserImage = ViewBindings.findChildViewById(rootView, id);
      if (topUserImage == null) {
        break missingId;
      }

      id = R.id.totalFrame;
      LinearLayout totalFrame = ViewBindings.findChildViewById(rootView, id);
      if (totalFrame == null) {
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

      // Reached only when all 27 lookups succeed. The root is cast again for rootView, which
      // cannot fail here because the identical cast for scrollView already succeeded.
      return new ActivityTwitterReplyBinding((ScrollView) rootView, backFrame, directmessageanchor,
          directmessageanchormessage, endOfLayout, headerFrame, imageLayout, imagesRecyclerView,
          progress, progressFrame, replyIndicator, replyingToTextView, screenName, scrollView,
          status, sv, time, titleheader, toolbarTitle, topImageLayout, topQScreenName, topQStatus,
          topQUserName, topQuoteFrame, topStatus, topUserImage, totalFrame, userImage, userName);
    }
    // Only reached through a break. getResourceName turns the integer id into its
    // package:type/entry name, so a missing backFrame gives a message ending in id/backFrame. The
    // method throws instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
