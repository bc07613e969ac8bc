/*
 * Holds typed references to the views of the activity_instagram_repost layout so callers can reach
 * them without doing their own lookups. Either inflate method builds the view tree and hands it to
 * bind. bind finds each required child by id, stops at the first one that is absent and reports it
 * by resource name. Otherwise it passes every view to the private constructor. The resulting
 * object only stores these references and keeps no other state.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class ActivityInstagramRepostBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot with its ScrollView type so callers need no
   * cast; bind receives it as a plain View and casts it only when building the object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SocialEditText status;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor just stores them.
   */
  private ActivityInstagramRepostBinding(@NonNull ScrollView rootView, @NonNull FrameLayout backFrame,
      @NonNull TextView done, @NonNull FrameLayout dotsFrame, @NonNull DotsIndicator dotsIndicator,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull TextView info, @NonNull TextView learnMore, @NonNull ImageView networkIcon,
      @NonNull ProgressBar progress, @NonNull SocialEditText status,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.done = done;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.info = info;
    this.learnMore = learnMore;
    this.networkIcon = networkIcon;
    this.progress = progress;
    this.status = status;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * For when there is no parent yet: the root is inflated without layout parameters from a
   * container and is attached nowhere.
   */
  @NonNull
  public static ActivityInstagramRepostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached, so a non-null parent only supplies the root's layout
    // parameters and attaching is done separately with addView. With attachToParent true the
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_instagram_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the root stays added to the parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: the children are looked up beneath it, and it is cast to
   * ScrollView at the end, which throws ClassCastException for any other view type.
   */
  @NonNull
  public static ActivityInstagramRepostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labelled block to the throw below, with id still holding
    // the id that failed. Because the lookups run in a fixed order, only the first absent view is
    // reported: if both backFrame and done are absent, backFrame is named.
    missingId: {
      id = R.id.backFrame;
      // findChildViewById takes its return type from the variable, so a view with this id but of
      // another class fails here with ClassCastException rather than being reported as missing.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.status;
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so all constructor arguments are
      // non-null.
      return new ActivityInstagramRepostBinding((ScrollView) rootView, backFrame, done, dotsFrame,
          dotsIndicator, headerFrame, imageFrame, imageLayout, imageViewPager, info, learnMore,
          networkIcon, progress, status, titleheader, toolbarTitle, userImage, userName);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view is signalled with an unchecked NullPointerException, so callers of inflate
    // and bind are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
