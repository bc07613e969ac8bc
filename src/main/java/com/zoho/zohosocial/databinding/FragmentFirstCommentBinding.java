/*
 * Binds the fragment_first_comment layout, whose root is a LinearLayout, to thirteen typed fields.
 * inflate creates the tree from R.layout.fragment_first_comment, attaches it to a parent only on
 * request, and passes the root to bind. bind finds each child by ID in declaration order and
 * constructs the object only when all of them are present. If a layout edit removes or renames one
 * of these IDs, every caller fails at bind time with a NullPointerException naming that ID, rather
 * than later at first use.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class FragmentFirstCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * Declared as the app's SocialEditText, so the view with this ID in the layout must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final SocialEditText etFirstComment;

  @NonNull
  public final LinearLayout hashtagFrame;

  @NonNull
  public final RelativeLayout headerFrame;

  @NonNull
  public final TextView lblAddHashtag;

  @NonNull
  public final LinearLayout lnComment;

  @NonNull
  public final LinearLayout lnrNetwork;

  @NonNull
  public final NestedScrollView scvComment;

  @NonNull
  public final TextView topLineSeperator;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvFirstCommentLabel;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Only bind calls this, passing the views positionally. The parameter order must stay in step
   * with that call.
   */
  private FragmentFirstCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull SocialEditText etFirstComment, @NonNull LinearLayout hashtagFrame,
      @NonNull RelativeLayout headerFrame, @NonNull TextView lblAddHashtag,
      @NonNull LinearLayout lnComment, @NonNull LinearLayout lnrNetwork,
      @NonNull NestedScrollView scvComment, @NonNull TextView topLineSeperator,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvError,
      @NonNull AppCompatTextView tvFirstCommentLabel, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.close = close;
    this.etFirstComment = etFirstComment;
    this.hashtagFrame = hashtagFrame;
    this.headerFrame = headerFrame;
    this.lblAddHashtag = lblAddHashtag;
    this.lnComment = lnComment;
    this.lnrNetwork = lnrNetwork;
    this.scvComment = scvComment;
    this.topLineSeperator = topLineSeperator;
    this.tvAdd = tvAdd;
    this.tvError = tvError;
    this.tvFirstCommentLabel = tvFirstCommentLabel;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFirstCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching. Without a parent, the layout_ attributes on the
    // root element are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so this call returns the layout's own LinearLayout. With true,
    // the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_first_comment, parent, false);
    // Attaching separately keeps the returned root the same in both cases. A null parent with
    // attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFirstCommentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
    int id;
    // Each lookup writes its ID into id before searching, so breaking out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etFirstComment;
      // findChildViewById is generic, so the cast to SocialEditText happens on this assignment. A
      // view of another class with this ID throws ClassCastException here, not the missing-view
      // error below.
      SocialEditText etFirstComment = ViewBindings.findChildViewById(rootView, id);
      if (etFirstComment == null) {
        break missingId;
      }

      id = R.id.hashtagFrame;
      LinearLayout hashtagFrame = ViewBindings.findChildViewById(rootView, id);
      if (hashtagFrame == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      RelativeLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.lblAddHashtag;
      TextView lblAddHashtag = ViewBindings.findChildViewById(rootView, id);
      if (lblAddHashtag == null) {
        break missingId;
      }

      id = R.id.lnComment;
      LinearLayout lnComment = ViewBindings.findChildViewById(rootView, id);
      if (lnComment == null) {
        break missingId;
      }

      id = R.id.lnrNetwork;
      LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lnrNetwork == null) {
        break missingId;
      }

      id = R.id.scvComment;
      NestedScrollView scvComment = ViewBindings.findChildViewById(rootView, id);
      if (scvComment == null) {
        break missingId;
      }

      id = R.id.topLineSeperator;
      TextView topLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topLineSeperator == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvError;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvFirstCommentLabel;
      AppCompatTextView tvFirstCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstCommentLabel == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The cast requires the root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new FragmentFirstCommentBinding((LinearLayout) rootView, close, etFirstComment,
          hashtagFrame, headerFrame, lblAddHashtag, lnComment, lnrNetwork, scvComment,
          topLineSeperator, tvAdd, tvError, tvFirstCommentLabel, tvHeader);
    }
    // Runs only after a break. For example, if only tvError is absent, tvAdd and every view before
    // it were found, and the message names the tvError ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
