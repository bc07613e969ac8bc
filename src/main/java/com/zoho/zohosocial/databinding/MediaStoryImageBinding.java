/*
 * Gives typed access to the views of the media_story_image layout, whose root is a CardView. Both
 * inflate overloads inflate the layout and pass the resulting root to bind, and bind can also be
 * called directly on a view already inflated from that layout. bind finds nine child views by ID
 * and calls the private constructor only once all nine are found, so every public field of a
 * returned instance points at a view in that tree. Instances share no state and hold nothing but
 * final view references.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MediaStoryImageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as the CardView that bind
   * cast it to.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final ImageView ivPostImage;

  @NonNull
  public final LinearLayout lnrCaption;

  @NonNull
  public final LinearLayout lnrCopy;

  @NonNull
  public final AppCompatTextView tvCaption;

  @NonNull
  public final AppCompatTextView tvCopyContent;

  @NonNull
  public final FrameLayout videoDurationFrame;

  @NonNull
  public final TextView videoDurationLabel;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Only bind calls this, and only after checking each argument for null, so none of the fields is
   * ever null afterwards.
   */
  private MediaStoryImageBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivCopy, @NonNull ImageView ivPostImage,
      @NonNull LinearLayout lnrCaption, @NonNull LinearLayout lnrCopy,
      @NonNull AppCompatTextView tvCaption, @NonNull AppCompatTextView tvCopyContent,
      @NonNull FrameLayout videoDurationFrame, @NonNull TextView videoDurationLabel,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.ivCopy = ivCopy;
    this.ivPostImage = ivPostImage;
    this.lnrCaption = lnrCaption;
    this.lnrCopy = lnrCopy;
    this.tvCaption = tvCaption;
    this.tvCopyContent = tvCopyContent;
    this.videoDurationFrame = videoDurationFrame;
    this.videoDurationLabel = videoDurationLabel;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaStoryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is attached nowhere, so
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaStoryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false so that the inflated root itself comes back and
    // can be handed to bind. The parent, when given, still supplies layout params, and attaching
    // is done by hand just below.
    View root = inflater.inflate(R.layout.media_story_image, parent, false);
    // If the flag is true and the parent is null, the addView call fails, so any caller passing
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaStoryImageBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // Any failed lookup breaks out of this labeled block past the return and lands on the shared
    // error path below. At that point id still holds the ID that was being looked up.
    missingId: {
      // id is set before each lookup rather than after it, so a break reports the view that was
      // missing and not the last one found.
      id = R.id.ivCopy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivPostImage;
      ImageView ivPostImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPostImage == null) {
        break missingId;
      }

      id = R.id.lnrCaption;
      LinearLayout lnrCaption = ViewBindings.findChildViewById(rootView, id);
      if (lnrCaption == null) {
        break missingId;
      }

      id = R.id.lnrCopy;
      LinearLayout lnrCopy = ViewBindings.findChildViewById(rootView, id);
      if (lnrCopy == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      AppCompatTextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCopyContent;
      AppCompatTextView tvCopyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyContent == null) {
        break missingId;
      }

      id = R.id.videoDurationFrame;
      FrameLayout videoDurationFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationFrame == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      TextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // This runs only after all nine lookups succeed. The cast throws ClassCastException if the
      // root passed in is not a CardView.
      return new MediaStoryImageBinding((CardView) rootView, ivCopy, ivPostImage, lnrCaption,
          lnrCopy, tvCaption, tvCopyContent, videoDurationFrame, videoDurationLabel, videoIcon);
    }
    // Reached only through a break. getResourceName turns the integer ID into its resource name,
    // so a missing tvCaption is reported by a name ending in id/tvCaption rather than as a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
