/*
 * Binds the views of the failed_stories_item layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate methods end in bind, and callers that already hold an
 * inflated view can call bind directly. bind finds all nineteen child views by ID, casts the root
 * to LinearLayout and passes everything to the private constructor. An instance therefore exists
 * only after every view has been found. A missing ID stops binding with a NullPointerException
 * that names that resource, and no partly filled binding is ever returned.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class FailedStoriesItemBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, so it is the same LinearLayout object that
   * bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and set once in the constructor. Each is non-null because bind
   * builds the binding only after every lookup has returned a view.
   */
  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView errorinfo;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView repeativ;

  @NonNull
  public final TextView repeattime;

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout storyIconFrame;

  @NonNull
  public final CardView storyTagFrame;

  @NonNull
  public final TextView txtStoryTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Private, so bind is the only way to get an instance. It receives views that bind has already
   * checked for null and stores them unchanged.
   */
  private FailedStoriesItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView errorinfo,
      @NonNull ImageView facebook, @NonNull LinearLayout headerFrame,
      @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull ImageView instagram, @NonNull FrameLayout moreFrame, @NonNull ImageView repeativ,
      @NonNull TextView repeattime, @NonNull TextView scheduledtime, @NonNull TextView status,
      @NonNull FrameLayout storyIconFrame, @NonNull CardView storyTagFrame,
      @NonNull TextView txtStoryTag, @NonNull ImageView userImage, @NonNull TextView username,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.errorinfo = errorinfo;
    this.facebook = facebook;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.instagram = instagram;
    this.moreFrame = moreFrame;
    this.repeativ = repeativ;
    this.repeattime = repeattime;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.storyIconFrame = storyIconFrame;
    this.storyTagFrame = storyTagFrame;
    this.txtStoryTag = txtStoryTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  /**
   * Narrows ViewBinding's return type to LinearLayout, so callers can use layout methods without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout attributes are not turned into LayoutParams. A caller
   * that later adds the root to a container must supply its own.
   */
  @NonNull
  public static FailedStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FailedStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false here, so parent only supplies the root's LayoutParams and the
    // call returns the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.failed_stories_item, parent, false);
    if (attachToParent) {
      // Attaching as a separate step keeps root as the value passed to bind. If the inflater
      // attached the view itself, it would return parent, and bind would search and cast the wrong
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing itself, so it works on any view whose tree holds these IDs, including one
   * inflated elsewhere.
   */
  @NonNull
  public static FailedStoriesItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    // The labeled block lets every failed lookup leave through one break to the shared error code
    // below, with id still holding the ID that was not found.
    missingId: {
      // id is set before each lookup so that, on a break, the message names exactly the view that
      // failed. For example, if dotsFrame is found but dotsIndicator is not, id still equals
      // R.id.dotsIndicator when the block exits.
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

      id = R.id.errorinfo;
      TextView errorinfo = ViewBindings.findChildViewById(rootView, id);
      if (errorinfo == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.repeativ;
      ImageView repeativ = ViewBindings.findChildViewById(rootView, id);
      if (repeativ == null) {
        break missingId;
      }

      id = R.id.repeattime;
      TextView repeattime = ViewBindings.findChildViewById(rootView, id);
      if (repeattime == null) {
        break missingId;
      }

      id = R.id.scheduledtime;
      TextView scheduledtime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledtime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.storyIconFrame;
      FrameLayout storyIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyIconFrame == null) {
        break missingId;
      }

      id = R.id.storyTagFrame;
      CardView storyTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyTagFrame == null) {
        break missingId;
      }

      id = R.id.txtStoryTag;
      TextView txtStoryTag = ViewBindings.findChildViewById(rootView, id);
      if (txtStoryTag == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast assumes the layout root is a
      // LinearLayout and throws ClassCastException if it is not.
      return new FailedStoriesItemBinding((LinearLayout) rootView, dotsFrame, dotsIndicator,
          errorinfo, facebook, headerFrame, imageFrame, imageViewPager, instagram, moreFrame,
          repeativ, repeattime, scheduledtime, status, storyIconFrame, storyTagFrame, txtStoryTag,
          userImage, username, viewmore);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException, which keeps the @NonNull promise on
    // the fields: no binding is built with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
