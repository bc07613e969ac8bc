/*
 * Binds the quote-composing layout, rooted at a ScrollView, to typed references for its header,
 * its text field, and the quoted post's card with its image pager and dot indicator. Every
 * instance comes from bind, called either directly or after one of the inflate overloads, and bind
 * requires every listed view to exist. ActivityTwitterQuoteMainBinding calls bind on an included
 * copy of this layout, so a view required here is also required wherever that layout is included.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class ActivityTwitterQuoteBinding implements ViewBinding {
  /**
   * The same object as the public scrollView field, because bind assigns both from the one root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout qDotsFrame;

  /**
   * DotsIndicator is a project view class. The element with this id must be of that class, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DotsIndicator qDotsIndicator;

  @NonNull
  public final RelativeLayout qImageFrame;

  @NonNull
  public final ViewPager qImageViewPager;

  @NonNull
  public final TextView qScreenName;

  @NonNull
  public final TextView qStatus;

  @NonNull
  public final TextView qUserName;

  @NonNull
  public final CardView quoteFrame;

  /**
   * Exposes the root publicly under its layout id, while getRoot returns the same view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SocialEditText status;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView userImage;

  private ActivityTwitterQuoteBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout backFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull FrameLayout qDotsFrame,
      @NonNull DotsIndicator qDotsIndicator, @NonNull RelativeLayout qImageFrame,
      @NonNull ViewPager qImageViewPager, @NonNull TextView qScreenName, @NonNull TextView qStatus,
      @NonNull TextView qUserName, @NonNull CardView quoteFrame, @NonNull ScrollView scrollView,
      @NonNull SocialEditText status, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull ImageView userImage) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.qDotsFrame = qDotsFrame;
    this.qDotsIndicator = qDotsIndicator;
    this.qImageFrame = qImageFrame;
    this.qImageViewPager = qImageViewPager;
    this.qScreenName = qScreenName;
    this.qStatus = qStatus;
    this.qUserName = qUserName;
    this.quoteFrame = quoteFrame;
    this.scrollView = scrollView;
    this.status = status;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.userImage = userImage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the ScrollView itself. parent, if given,
    // supplies LayoutParams, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_twitter_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterQuoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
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

      id = R.id.q_dotsFrame;
      FrameLayout qDotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (qDotsFrame == null) {
        break missingId;
      }

      id = R.id.q_dotsIndicator;
      DotsIndicator qDotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (qDotsIndicator == null) {
        break missingId;
      }

      id = R.id.q_imageFrame;
      RelativeLayout qImageFrame = ViewBindings.findChildViewById(rootView, id);
      if (qImageFrame == null) {
        break missingId;
      }

      id = R.id.q_imageViewPager;
      ViewPager qImageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (qImageViewPager == null) {
        break missingId;
      }

      id = R.id.q_screenName;
      TextView qScreenName = ViewBindings.findChildViewById(rootView, id);
      if (qScreenName == null) {
        break missingId;
      }

      id = R.id.q_status;
      TextView qStatus = ViewBindings.findChildViewById(rootView, id);
      if (qStatus == null) {
        break missingId;
      }

      id = R.id.q_userName;
      TextView qUserName = ViewBindings.findChildViewById(rootView, id);
      if (qUserName == null) {
        break missingId;
      }

      id = R.id.quoteFrame;
      CardView quoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (quoteFrame == null) {
        break missingId;
      }

      // The root is used directly as scrollView rather than searched for, so this field needs no
      // lookup and can never trigger the missing-id path. A root that is not a ScrollView fails
      // this cast.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.status;
      // SocialEditText is a project view class. It must appear with this id and this class for the
      // binding to be built.
      SocialEditText status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as scrollView.
      return new ActivityTwitterQuoteBinding((ScrollView) rootView, backFrame, headerFrame,
          imageLayout, qDotsFrame, qDotsIndicator, qImageFrame, qImageViewPager, qScreenName,
          qStatus, qUserName, quoteFrame, scrollView, status, titleheader, toolbarTitle, userImage);
    }
    // Converts the id left by the failing lookup into its resource name. For example, if q_status
    // is missing, the message names R.id.q_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
