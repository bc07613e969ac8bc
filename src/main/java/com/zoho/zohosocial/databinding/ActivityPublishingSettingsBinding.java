/*
 * Gives typed access to 27 views of the activity_publishing_settings layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and pass it to bind, while callers
 * that already hold a tree call bind directly. bind resolves each id, stops at the first one it
 * cannot find, and otherwise hands every reference to the private constructor. Three fields use
 * the project's CustomCheckBox class instead of a framework widget, so the layout must declare
 * that class at those ids.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

/**
 * There are no setters or mutable state, so a binding stays tied to the one view tree it was built
 * from; if the layout is inflated again, a new binding is needed.
 */
public final class ActivityPublishingSettingsBinding implements ViewBinding {
  /**
   * Kept as LinearLayout because bind casts its argument to that type; getRoot is its only
   * accessor.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout autoCompressFrame;

  /**
   * Typed as CustomCheckBox, a class from the project's own view package. The lookup in bind
   * yields this type only if the layout declares that class or a subclass of it at this id.
   */
  @NonNull
  public final CustomCheckBox autoCompressVideoToggle;

  @NonNull
  public final FrameLayout autoShortenFrame;

  @NonNull
  public final TextView autoShortenLinkDescription;

  @NonNull
  public final TextView autoShortenLinkHeader;

  @NonNull
  public final CustomCheckBox autoShortenLinkToggle;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final FrameLayout hashtagArrow;

  @NonNull
  public final TextView hashtagDescription;

  @NonNull
  public final FrameLayout hashtagGroupFrame;

  @NonNull
  public final TextView hashtagHeader;

  @NonNull
  public final TextView lblAutoCompressVideo;

  @NonNull
  public final TextView lblAutoCompressVideoDescription;

  @NonNull
  public final RelativeLayout linkShortenerFrame;

  @NonNull
  public final TextView linkShortenerLabel;

  @NonNull
  public final TextView linkType;

  @NonNull
  public final TextView pauseInfo;

  @NonNull
  public final TextView pausePostDescription;

  @NonNull
  public final TextView pausePostHeader;

  @NonNull
  public final FrameLayout pausePostsFrame;

  @NonNull
  public final CustomCheckBox pausePostsToggle;

  @NonNull
  public final FrameLayout queueArrow;

  @NonNull
  public final TextView queueDescription;

  @NonNull
  public final TextView queueHeader;

  @NonNull
  public final FrameLayout queueSettingsFrame;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Parameter order mirrors the lookup order in bind and the field order above. Several
   * neighbouring parameters share a type, such as the TextView pairs, so a misordered call would
   * compile and bind the wrong views.
   */
  private ActivityPublishingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout autoCompressFrame, @NonNull CustomCheckBox autoCompressVideoToggle,
      @NonNull FrameLayout autoShortenFrame, @NonNull TextView autoShortenLinkDescription,
      @NonNull TextView autoShortenLinkHeader, @NonNull CustomCheckBox autoShortenLinkToggle,
      @NonNull FrameLayout backFrame, @NonNull FrameLayout hashtagArrow,
      @NonNull TextView hashtagDescription, @NonNull FrameLayout hashtagGroupFrame,
      @NonNull TextView hashtagHeader, @NonNull TextView lblAutoCompressVideo,
      @NonNull TextView lblAutoCompressVideoDescription,
      @NonNull RelativeLayout linkShortenerFrame, @NonNull TextView linkShortenerLabel,
      @NonNull TextView linkType, @NonNull TextView pauseInfo,
      @NonNull TextView pausePostDescription, @NonNull TextView pausePostHeader,
      @NonNull FrameLayout pausePostsFrame, @NonNull CustomCheckBox pausePostsToggle,
      @NonNull FrameLayout queueArrow, @NonNull TextView queueDescription,
      @NonNull TextView queueHeader, @NonNull FrameLayout queueSettingsFrame,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle) {
    // Stores each reference unchanged; no null checks are needed because bind never calls this
    // with a missing view.
    this.rootView = rootView;
    this.autoCompressFrame = autoCompressFrame;
    this.autoCompressVideoToggle = autoCompressVideoToggle;
    this.autoShortenFrame = autoShortenFrame;
    this.autoShortenLinkDescription = autoShortenLinkDescription;
    this.autoShortenLinkHeader = autoShortenLinkHeader;
    this.autoShortenLinkToggle = autoShortenLinkToggle;
    this.backFrame = backFrame;
    this.hashtagArrow = hashtagArrow;
    this.hashtagDescription = hashtagDescription;
    this.hashtagGroupFrame = hashtagGroupFrame;
    this.hashtagHeader = hashtagHeader;
    this.lblAutoCompressVideo = lblAutoCompressVideo;
    this.lblAutoCompressVideoDescription = lblAutoCompressVideoDescription;
    this.linkShortenerFrame = linkShortenerFrame;
    this.linkShortenerLabel = linkShortenerLabel;
    this.linkType = linkType;
    this.pauseInfo = pauseInfo;
    this.pausePostDescription = pausePostDescription;
    this.pausePostHeader = pausePostHeader;
    this.pausePostsFrame = pausePostsFrame;
    this.pausePostsToggle = pausePostsToggle;
    this.queueArrow = queueArrow;
    this.queueDescription = queueDescription;
    this.queueHeader = queueHeader;
    this.queueSettingsFrame = queueSettingsFrame;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot: the LinearLayout return type lets a caller use
   * linear-layout methods without casting, and each call returns the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the new tree has no parent-derived
   * LayoutParams until it is added somewhere.
   */
  @NonNull
  public static ActivityPublishingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate yields the layout root itself. parent is
    // still passed so the root's layout attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_publishing_settings, parent, false);
    // Attaching happens here instead, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is shared with direct callers of bind, so inflated views must meet the same rule
    // that all views are present.
    return bind(root);
  }

  /**
   * rootView must be a tree whose root is a LinearLayout and that holds these ids among its
   * descendants. A view of an unexpected class at a known id raises ClassCastException at the
   * typed assignment rather than the missing-view error.
   */
  @NonNull
  public static ActivityPublishingSettingsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every null check breaks out of this block and leaves id set to the view that failed; the
    // block can end normally only through the return at its end.
    missingId: {
      // The search goes in alphabetical id order, so when several views are missing only the
      // earliest is named: if pauseInfo and toolbarTitle are both absent, the exception mentions
      // pauseInfo.
      id = R.id.autoCompressFrame;
      FrameLayout autoCompressFrame = ViewBindings.findChildViewById(rootView, id);
      if (autoCompressFrame == null) {
        break missingId;
      }

      id = R.id.autoCompressVideoToggle;
      CustomCheckBox autoCompressVideoToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoCompressVideoToggle == null) {
        break missingId;
      }

      id = R.id.autoShortenFrame;
      FrameLayout autoShortenFrame = ViewBindings.findChildViewById(rootView, id);
      if (autoShortenFrame == null) {
        break missingId;
      }

      id = R.id.autoShortenLinkDescription;
      TextView autoShortenLinkDescription = ViewBindings.findChildViewById(rootView, id);
      if (autoShortenLinkDescription == null) {
        break missingId;
      }

      id = R.id.autoShortenLinkHeader;
      TextView autoShortenLinkHeader = ViewBindings.findChildViewById(rootView, id);
      if (autoShortenLinkHeader == null) {
        break missingId;
      }

      id = R.id.autoShortenLinkToggle;
      CustomCheckBox autoShortenLinkToggle = ViewBindings.findChildViewById(rootView, id);
      if (autoShortenLinkToggle == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.hashtagArrow;
      FrameLayout hashtagArrow = ViewBindings.findChildViewById(rootView, id);
      if (hashtagArrow == null) {
        break missingId;
      }

      id = R.id.hashtagDescription;
      TextView hashtagDescription = ViewBindings.findChildViewById(rootView, id);
      if (hashtagDescription == null) {
        break missingId;
      }

      id = R.id.hashtagGroupFrame;
      FrameLayout hashtagGroupFrame = ViewBindings.findChildViewById(rootView, id);
      if (hashtagGroupFrame == null) {
        break missingId;
      }

      id = R.id.hashtagHeader;
      TextView hashtagHeader = ViewBindings.findChildViewById(rootView, id);
      if (hashtagHeader == null) {
        break missingId;
      }

      id = R.id.lblAutoCompressVideo;
      TextView lblAutoCompressVideo = ViewBindings.findChildViewById(rootView, id);
      if (lblAutoCompressVideo == null) {
        break missingId;
      }

      id = R.id.lblAutoCompressVideoDescription;
      TextView lblAutoCompressVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (lblAutoCompressVideoDescription == null) {
        break missingId;
      }

      id = R.id.linkShortenerFrame;
      RelativeLayout linkShortenerFrame = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenerFrame == null) {
        break missingId;
      }

      id = R.id.linkShortenerLabel;
      TextView linkShortenerLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkShortenerLabel == null) {
        break missingId;
      }

      id = R.id.linkType;
      TextView linkType = ViewBindings.findChildViewById(rootView, id);
      if (linkType == null) {
        break missingId;
      }

      id = R.id.pauseInfo;
      TextView pauseInfo = ViewBindings.findChildViewById(rootView, id);
      if (pauseInfo == null) {
        break missingId;
      }

      id = R.id.pausePostDescription;
      TextView pausePostDescription = ViewBindings.findChildViewById(rootView, id);
      if (pausePostDescription == null) {
        break missingId;
      }

      id = R.id.pausePostHeader;
      TextView pausePostHeader = ViewBindings.findChildViewById(rootView, id);
      if (pausePostHeader == null) {
        break missingId;
      }

      id = R.id.pausePostsFrame;
      FrameLayout pausePostsFrame = ViewBindings.findChildViewById(rootView, id);
      if (pausePostsFrame == null) {
        break missingId;
      }

      id = R.id.pausePostsToggle;
      CustomCheckBox pausePostsToggle = ViewBindings.findChildViewById(rootView, id);
      if (pausePostsToggle == null) {
        break missingId;
      }

      id = R.id.queueArrow;
      FrameLayout queueArrow = ViewBindings.findChildViewById(rootView, id);
      if (queueArrow == null) {
        break missingId;
      }

      id = R.id.queueDescription;
      TextView queueDescription = ViewBindings.findChildViewById(rootView, id);
      if (queueDescription == null) {
        break missingId;
      }

      id = R.id.queueHeader;
      TextView queueHeader = ViewBindings.findChildViewById(rootView, id);
      if (queueHeader == null) {
        break missingId;
      }

      id = R.id.queueSettingsFrame;
      FrameLayout queueSettingsFrame = ViewBindings.findChildViewById(rootView, id);
      if (queueSettingsFrame == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      // Final check; passing it means all 27 locals are non-null.
      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Because the cast comes after the child lookups, a root of the wrong class is detected only
      // once every id has been found.
      return new ActivityPublishingSettingsBinding((LinearLayout) rootView, autoCompressFrame,
          autoCompressVideoToggle, autoShortenFrame, autoShortenLinkDescription,
          autoShortenLinkHeader, autoShortenLinkToggle, backFrame, hashtagArrow,
          hashtagDescription, hashtagGroupFrame, hashtagHeader, lblAutoCompressVideo,
          lblAutoCompressVideoDescription, linkShortenerFrame, linkShortenerLabel, linkType,
          pauseInfo, pausePostDescription, pausePostHeader, pausePostsFrame, pausePostsToggle,
          queueArrow, queueDescription, queueHeader, queueSettingsFrame, titleheader,
          toolbarTitle);
    }
    // Only reachable through a break; getResourceName converts the stored integer id into its
    // package-qualified name, so the message identifies the view by name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null contract of the public fields: no instance exists unless every
    // view was located.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
