/*
 * Binds the linkedin_post_detail_item layout to seventeen typed fields. Sixteen ids are looked up:
 * fifteen are exposed as views, and one, an included post body, is wrapped in its own
 * PostBodyBinding. The root LinearLayout is exposed again as postFrame. inflate creates the view
 * tree and delegates to bind, which walks the ids in a fixed order and stops at the first absent
 * view, so a returned binding always has every field set. Through postBody, callers get typed
 * access to the included sub-layout via this same object.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class LinkedinPostDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final TextView lnCommentText;

  @NonNull
  public final TextView lnLikeText;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Holds a binding, not a View: bind wraps the included view so that its own contents are reached
   * through this field.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Refers to the same LinearLayout as rootView; it is the root cast, not a looked-up child.
   */
  @NonNull
  public final LinearLayout postFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final FrameLayout viewMoreCommentsFrame;

  @NonNull
  public final TextView viewMoreCommentsLabel;

  private LinkedinPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull TextView lnCommentText, @NonNull TextView lnLikeText, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull LinearLayout postFrame, @NonNull ProgressBar progress, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel) {
    this.rootView = rootView;
    this.commentFrame = commentFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.lnCommentText = lnCommentText;
    this.lnLikeText = lnLikeText;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.progress = progress;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.viewMoreCommentsFrame = viewMoreCommentsFrame;
    this.viewMoreCommentsLabel = viewMoreCommentsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkedinPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkedinPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching applies the parent's layout params to the
    // root. The manual addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.linkedin_post_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkedinPostDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each sets id first, so the error path after the block
    // reports the first missing id. For example, if both progress and time are absent, only
    // progress is named.
    missingId: {
      // Resource ids here mix snake_case names such as comment_frame and like_count_layout with
      // camelCase ones, while the fields are all camelCase. Renaming an id in the layout changes
      // the R.id constant this line uses.
      id = R.id.comment_frame;
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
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

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.ln_comment_text;
      TextView lnCommentText = ViewBindings.findChildViewById(rootView, id);
      if (lnCommentText == null) {
        break missingId;
      }

      id = R.id.ln_like_text;
      TextView lnLikeText = ViewBindings.findChildViewById(rootView, id);
      if (lnLikeText == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.postBody;
      // Looked up as a plain View because the included layout is handled by its own binding class
      // rather than by a typed field here.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The included view found above is passed to PostBodyBinding.bind, and the resulting
      // binding, not the raw view, is stored in postBody.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // No id is assigned here: the root is cast rather than searched, so this step cannot trigger
      // the break. A root that is not a LinearLayout throws ClassCastException instead.
      LinearLayout postFrame = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_footer_frame;
      FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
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

      id = R.id.viewMoreCommentsFrame;
      FrameLayout viewMoreCommentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsFrame == null) {
        break missingId;
      }

      id = R.id.viewMoreCommentsLabel;
      TextView viewMoreCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsLabel == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The same rootView object is passed both as
      // the root and as postFrame.
      return new LinkedinPostDetailItemBinding((LinearLayout) rootView, commentFrame, headerFrame,
          imageLayout, likeCountLayout, lnCommentText, lnLikeText, moreFrame, networkIcon,
          binding_postBody, postFrame, progress, time, topFooterFrame, userImage, userName,
          viewMoreCommentsFrame, viewMoreCommentsLabel);
    }
    // getResourceName converts the int left in id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
