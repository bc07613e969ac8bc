/*
 * Wraps an inflated create_hashtag_group layout in typed, final fields so callers can reach its
 * views without their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which looks up
 * each required child by id in a fixed order and only then calls the private constructor. The
 * result is a binding whose every field is non-null, or an exception that names the first view
 * that could not be found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class CreateHashtagGroupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is filled from the constructor's first argument, which bind sets to
   * the inflated root cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView grpNameError;

  @NonNull
  public final FrameLayout grpNameFrame;

  @NonNull
  public final FrameLayout hashtagFrame;

  @NonNull
  public final TextView hashtagsError;

  @NonNull
  public final FrameLayout imgBack;

  @NonNull
  public final TextView lblGroupName;

  @NonNull
  public final TextView lblHashtags;

  /**
   * Public handle on the root layout. bind passes the same cast root for both root arguments, so
   * this field and rootView_ refer to one object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout saveProgress;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final EditText txtGroup;

  @NonNull
  public final SocialEditText txtHashtags;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtsave;

  /**
   * Only bind calls this, after every lookup has succeeded. Parameter rootView fills the private
   * rootView_ and parameter rootView_ fills the public rootView. Because bind supplies the same
   * object for both, either field reaches the same layout.
   */
  private CreateHashtagGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grpNameError, @NonNull FrameLayout grpNameFrame,
      @NonNull FrameLayout hashtagFrame, @NonNull TextView hashtagsError,
      @NonNull FrameLayout imgBack, @NonNull TextView lblGroupName, @NonNull TextView lblHashtags,
      @NonNull LinearLayout rootView_, @NonNull FrameLayout saveProgress,
      @NonNull ImageView toolbarBackImage, @NonNull EditText txtGroup,
      @NonNull SocialEditText txtHashtags, @NonNull TextView txtHeader, @NonNull TextView txtsave) {
    this.rootView_ = rootView;
    this.grpNameError = grpNameError;
    this.grpNameFrame = grpNameFrame;
    this.hashtagFrame = hashtagFrame;
    this.hashtagsError = hashtagsError;
    this.imgBack = imgBack;
    this.lblGroupName = lblGroupName;
    this.lblHashtags = lblHashtags;
    this.rootView = rootView_;
    this.saveProgress = saveProgress;
    this.toolbarBackImage = toolbarBackImage;
    this.txtGroup = txtGroup;
    this.txtHashtags = txtHashtags;
    this.txtHeader = txtHeader;
    this.txtsave = txtsave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root is left detached for the caller to place.
   */
  @NonNull
  public static CreateHashtagGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added here
   * with addView, so parent must then be non-null. Passing parent to the inflater still lets it
   * build layout params that suit that parent.
   */
  @NonNull
  public static CreateHashtagGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.create_hashtag_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast further down throws ClassCastException. The first
   * required view that cannot be found ends the whole bind.
   */
  @NonNull
  public static CreateHashtagGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // Each step stores its id before the search, so after a break id names the view that was
    // missing. For example, if txtGroup is absent, the break happens with id equal to
    // R.id.txtGroup, and txtHashtags, txtHeader and txtsave are never searched.
    missingId: {
      id = R.id.grpNameError;
      TextView grpNameError = ViewBindings.findChildViewById(rootView, id);
      if (grpNameError == null) {
        break missingId;
      }

      id = R.id.grpNameFrame;
      FrameLayout grpNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (grpNameFrame == null) {
        break missingId;
      }

      id = R.id.hashtagFrame;
      FrameLayout hashtagFrame = ViewBindings.findChildViewById(rootView, id);
      if (hashtagFrame == null) {
        break missingId;
      }

      id = R.id.hashtagsError;
      TextView hashtagsError = ViewBindings.findChildViewById(rootView, id);
      if (hashtagsError == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.lblGroupName;
      TextView lblGroupName = ViewBindings.findChildViewById(rootView, id);
      if (lblGroupName == null) {
        break missingId;
      }

      id = R.id.lblHashtags;
      TextView lblHashtags = ViewBindings.findChildViewById(rootView, id);
      if (lblHashtags == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched, since findChildViewById looks only among
      // the root's children and never at the root itself.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.saveProgress;
      FrameLayout saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.txtGroup;
      EditText txtGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtGroup == null) {
        break missingId;
      }

      id = R.id.txtHashtags;
      SocialEditText txtHashtags = ViewBindings.findChildViewById(rootView, id);
      if (txtHashtags == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtsave;
      TextView txtsave = ViewBindings.findChildViewById(rootView, id);
      if (txtsave == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views.
      return new CreateHashtagGroupBinding((LinearLayout) rootView, grpNameError, grpNameFrame,
          hashtagFrame, hashtagsError, imgBack, lblGroupName, lblHashtags, rootView_, saveProgress,
          toolbarBackImage, txtGroup, txtHashtags, txtHeader, txtsave);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing txtGroup
    // gives a message that ends in id/txtGroup. Every break follows an assignment to id, so id is
    // always set when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returning null, so callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
