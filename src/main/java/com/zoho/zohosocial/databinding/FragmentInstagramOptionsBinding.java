/*
 * Binds the views of R.layout.fragment_instagram_options, whose root is a ConstraintLayout, to
 * twelve typed, non-null fields, including a SwitchMaterial and two AppCompatRadioButton views.
 * Either inflate overload ends in bind, which checks every id in a fixed order and only then calls
 * the private constructor. A missing id stops binding with a NullPointerException that names it.
 * getRoot returns the same root view that bind received.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

public final class FragmentInstagramOptionsBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts its argument to that class; a root of another
   * class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout addToFeedFrame;

  /**
   * Declared as SwitchMaterial, so the view under R.id.optAddToFeed must be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final SwitchMaterial optAddToFeed;

  @NonNull
  public final FrameLayout optManualPublishFrame;

  @NonNull
  public final FrameLayout postTypeFrame;

  @NonNull
  public final FrameLayout postTypeHeaderFrame;

  @NonNull
  public final TextView postTypeLabel;

  /**
   * This binding only holds the two radio buttons; it sets no checked state and does not link them
   * to each other.
   */
  @NonNull
  public final AppCompatRadioButton rbOption1;

  @NonNull
  public final AppCompatRadioButton rbOption2;

  @NonNull
  public final TextView txtAddToFeed;

  @NonNull
  public final TextView txtReel;

  @NonNull
  public final TextView txtTypePost;

  @NonNull
  public final TextView txtTypeReel;

  /**
   * Private, so each instance comes from bind with all twelve views already found; it assigns the
   * fields and performs no checks.
   */
  private FragmentInstagramOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout addToFeedFrame, @NonNull SwitchMaterial optAddToFeed,
      @NonNull FrameLayout optManualPublishFrame, @NonNull FrameLayout postTypeFrame,
      @NonNull FrameLayout postTypeHeaderFrame, @NonNull TextView postTypeLabel,
      @NonNull AppCompatRadioButton rbOption1, @NonNull AppCompatRadioButton rbOption2,
      @NonNull TextView txtAddToFeed, @NonNull TextView txtReel, @NonNull TextView txtTypePost,
      @NonNull TextView txtTypeReel) {
    this.rootView = rootView;
    this.addToFeedFrame = addToFeedFrame;
    this.optAddToFeed = optAddToFeed;
    this.optManualPublishFrame = optManualPublishFrame;
    this.postTypeFrame = postTypeFrame;
    this.postTypeHeaderFrame = postTypeHeaderFrame;
    this.postTypeLabel = postTypeLabel;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.txtAddToFeed = txtAddToFeed;
    this.txtReel = txtReel;
    this.txtTypePost = txtTypePost;
    this.txtTypeReel = txtTypeReel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInstagramOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root's XML layout attributes yield no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInstagramOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so the inflater returns the ConstraintLayout root itself, which bind
    // requires; a non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_instagram_options, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInstagramOptionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any null lookup leaves this block, skipping the later lookups and the return, so the
    // constructor only receives views that were found.
    missingId: {
      id = R.id.addToFeedFrame;
      FrameLayout addToFeedFrame = ViewBindings.findChildViewById(rootView, id);
      if (addToFeedFrame == null) {
        break missingId;
      }

      id = R.id.optAddToFeed;
      // A view found under this id but not a SwitchMaterial throws ClassCastException at this
      // assignment rather than breaking out.
      SwitchMaterial optAddToFeed = ViewBindings.findChildViewById(rootView, id);
      if (optAddToFeed == null) {
        break missingId;
      }

      id = R.id.optManualPublishFrame;
      FrameLayout optManualPublishFrame = ViewBindings.findChildViewById(rootView, id);
      if (optManualPublishFrame == null) {
        break missingId;
      }

      id = R.id.postTypeFrame;
      FrameLayout postTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (postTypeFrame == null) {
        break missingId;
      }

      id = R.id.postTypeHeaderFrame;
      FrameLayout postTypeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (postTypeHeaderFrame == null) {
        break missingId;
      }

      id = R.id.postTypeLabel;
      TextView postTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTypeLabel == null) {
        break missingId;
      }

      id = R.id.rbOption1;
      AppCompatRadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rbOption2;
      AppCompatRadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.txtAddToFeed;
      TextView txtAddToFeed = ViewBindings.findChildViewById(rootView, id);
      if (txtAddToFeed == null) {
        break missingId;
      }

      id = R.id.txtReel;
      TextView txtReel = ViewBindings.findChildViewById(rootView, id);
      if (txtReel == null) {
        break missingId;
      }

      id = R.id.txtTypePost;
      TextView txtTypePost = ViewBindings.findChildViewById(rootView, id);
      if (txtTypePost == null) {
        break missingId;
      }

      id = R.id.txtTypeReel;
      TextView txtTypeReel = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeReel == null) {
        break missingId;
      }

      return new FragmentInstagramOptionsBinding((ConstraintLayout) rootView, addToFeedFrame,
          optAddToFeed, optManualPublishFrame, postTypeFrame, postTypeHeaderFrame, postTypeLabel,
          rbOption1, rbOption2, txtAddToFeed, txtReel, txtTypePost, txtTypeReel);
    }
    // Reports only the first absent view: if postTypeFrame is the first one missing, id is
    // R.id.postTypeFrame and the message ends with a name of the form package:id/postTypeFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
