/*
 * Wraps the fragment_ig_first_comment layout for typed view access. inflate creates the layout and
 * hands its root to bind. bind looks up eleven descendant views by ID, in a fixed order, and casts
 * the root to LinearLayout. If any lookup fails, no binding is built and a NullPointerException
 * names the first missing resource.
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

public final class FragmentIgFirstCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SocialEditText etIGComment;

  @NonNull
  public final LinearLayout hashtagFrame;

  @NonNull
  public final RelativeLayout headerFrame;

  @NonNull
  public final TextView lblAddHashtag;

  @NonNull
  public final LinearLayout lnComment;

  @NonNull
  public final NestedScrollView scvComment;

  @NonNull
  public final TextView topLineSeperator;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvError;

  @NonNull
  public final AppCompatTextView tvHeader;

  /**
   * Private, so every instance comes through bind, where each argument has already been checked
   * non-null.
   */
  private FragmentIgFirstCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull SocialEditText etIGComment, @NonNull LinearLayout hashtagFrame,
      @NonNull RelativeLayout headerFrame, @NonNull TextView lblAddHashtag,
      @NonNull LinearLayout lnComment, @NonNull NestedScrollView scvComment,
      @NonNull TextView topLineSeperator, @NonNull AppCompatTextView tvAdd,
      @NonNull AppCompatTextView tvError, @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.close = close;
    this.etIGComment = etIGComment;
    this.hashtagFrame = hashtagFrame;
    this.headerFrame = headerFrame;
    this.lblAddHashtag = lblAddHashtag;
    this.lnComment = lnComment;
    this.scvComment = scvComment;
    this.topLineSeperator = topLineSeperator;
    this.tvAdd = tvAdd;
    this.tvError = tvError;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIgFirstCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIgFirstCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root rather than the parent, so bind always
    // receives the right view. Attaching is done by hand afterward, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ig_first_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIgFirstCommentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out while id still holds that view's ID, so the
    // error names the first missing view in this order.
    missingId: {
      id = R.id.close;
      // Searches the descendants of rootView for the ID and returns null when no such view exists.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.etIGComment;
      SocialEditText etIGComment = ViewBindings.findChildViewById(rootView, id);
      if (etIGComment == null) {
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

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root must really be a LinearLayout, or
      // the cast throws ClassCastException.
      return new FragmentIgFirstCommentBinding((LinearLayout) rootView, close, etIGComment,
          hashtagFrame, headerFrame, lblAddHashtag, lnComment, scvComment, topLineSeperator, tvAdd,
          tvError, tvHeader);
    }
    // Turns the numeric ID into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
