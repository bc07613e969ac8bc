/*
 * Binds the settings layout R.layout.fragment_settings_facebook: the inflate overloads create the
 * view tree, and bind looks up nineteen required child views under the root in a fixed order. The
 * private constructor runs only when every lookup succeeds. If any lookup fails, bind throws a
 * NullPointerException naming the first missing id. Each field then points into the same live view
 * tree that getRoot exposes, so reads and writes through the binding act on the displayed views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

/**
 * Instances exist only through bind, so every public field is non-null and is set once for the
 * life of the object.
 */
public final class FragmentSettingsFacebookBinding implements ViewBinding {
  /**
   * This is the root passed to bind after the LinearLayout cast. It is private and returned by
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout commentsIcon;

  @NonNull
  public final TextView commentsLabel;

  @NonNull
  public final RelativeLayout fbCommentsFrame;

  @NonNull
  public final RelativeLayout fbImageLayout;

  @NonNull
  public final RelativeLayout fbLikesFrame;

  @NonNull
  public final RelativeLayout fbMessagesFrame;

  /**
   * The switch names are not uniform: fbMessagesSwitch uses a capital M, while fbcommentsSwitch,
   * fblikesSwitch and fbpostsByOthersSwitch start in lower case, and each must be used exactly as
   * declared.
   */
  @NonNull
  public final CustomCheckBox fbMessagesSwitch;

  /**
   * fbUserImage, fbUserName and fbImageLayout are read from the ids fb_userImage, fb_userName and
   * fb_imageLayout, so the field names do not match the id text.
   */
  @NonNull
  public final ImageView fbUserImage;

  @NonNull
  public final TextView fbUserName;

  @NonNull
  public final CustomCheckBox fbcommentsSwitch;

  @NonNull
  public final CustomCheckBox fblikesSwitch;

  @NonNull
  public final RelativeLayout fbpostsByOthersFrame;

  @NonNull
  public final CustomCheckBox fbpostsByOthersSwitch;

  @NonNull
  public final FrameLayout likesIcon;

  @NonNull
  public final TextView likesLabel;

  @NonNull
  public final FrameLayout messagesIcon;

  @NonNull
  public final TextView messagesLabel;

  @NonNull
  public final FrameLayout postsByOthersIcon;

  @NonNull
  public final TextView postsByOthersLabel;

  /**
   * The argument order here must stay in step with the constructor call at the end of bind. Adding
   * a view means changing the field, this parameter list, the assignments, the lookup and that
   * call together.
   */
  private FragmentSettingsFacebookBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout commentsIcon, @NonNull TextView commentsLabel,
      @NonNull RelativeLayout fbCommentsFrame, @NonNull RelativeLayout fbImageLayout,
      @NonNull RelativeLayout fbLikesFrame, @NonNull RelativeLayout fbMessagesFrame,
      @NonNull CustomCheckBox fbMessagesSwitch, @NonNull ImageView fbUserImage,
      @NonNull TextView fbUserName, @NonNull CustomCheckBox fbcommentsSwitch,
      @NonNull CustomCheckBox fblikesSwitch, @NonNull RelativeLayout fbpostsByOthersFrame,
      @NonNull CustomCheckBox fbpostsByOthersSwitch, @NonNull FrameLayout likesIcon,
      @NonNull TextView likesLabel, @NonNull FrameLayout messagesIcon,
      @NonNull TextView messagesLabel, @NonNull FrameLayout postsByOthersIcon,
      @NonNull TextView postsByOthersLabel) {
    this.rootView = rootView;
    this.commentsIcon = commentsIcon;
    this.commentsLabel = commentsLabel;
    this.fbCommentsFrame = fbCommentsFrame;
    this.fbImageLayout = fbImageLayout;
    this.fbLikesFrame = fbLikesFrame;
    this.fbMessagesFrame = fbMessagesFrame;
    this.fbMessagesSwitch = fbMessagesSwitch;
    this.fbUserImage = fbUserImage;
    this.fbUserName = fbUserName;
    this.fbcommentsSwitch = fbcommentsSwitch;
    this.fblikesSwitch = fblikesSwitch;
    this.fbpostsByOthersFrame = fbpostsByOthersFrame;
    this.fbpostsByOthersSwitch = fbpostsByOthersSwitch;
    this.likesIcon = likesIcon;
    this.likesLabel = likesLabel;
    this.messagesIcon = messagesIcon;
    this.messagesLabel = messagesLabel;
    this.postsByOthersIcon = postsByOthersIcon;
    this.postsByOthersLabel = postsByOthersLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned View is the layout root and not
    // parent. parent only supplies the type of the root's layout params.
    View root = inflater.inflate(R.layout.fragment_settings_facebook, parent, false);
    if (attachToParent) {
      // This addView needs a non-null parent whenever attachToParent is true. With a null parent
      // and true, it throws after the layout has been inflated.
      parent.addView(root);
    }
    // If bind throws here with attachToParent true, the partly unusable root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFacebookBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // Any failed lookup jumps past the return to the code after this block. That way a single
    // throw handles all nineteen checks, and the successful path never reaches it.
    missingId: {
      // Checks run in this order, so with several ids missing, the message names the earliest one.
      // For example, with commentsIcon and likesLabel both absent, it names commentsIcon.
      id = R.id.commentsIcon;
      // The found view is cast to the declared type. A view with this id of another class throws
      // ClassCastException instead of taking the missing-view path.
      FrameLayout commentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentsIcon == null) {
        break missingId;
      }

      id = R.id.commentsLabel;
      TextView commentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentsLabel == null) {
        break missingId;
      }

      id = R.id.fbCommentsFrame;
      RelativeLayout fbCommentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbCommentsFrame == null) {
        break missingId;
      }

      id = R.id.fb_imageLayout;
      RelativeLayout fbImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbImageLayout == null) {
        break missingId;
      }

      id = R.id.fbLikesFrame;
      RelativeLayout fbLikesFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbLikesFrame == null) {
        break missingId;
      }

      id = R.id.fbMessagesFrame;
      RelativeLayout fbMessagesFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbMessagesFrame == null) {
        break missingId;
      }

      id = R.id.fbMessagesSwitch;
      CustomCheckBox fbMessagesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fbMessagesSwitch == null) {
        break missingId;
      }

      id = R.id.fb_userImage;
      ImageView fbUserImage = ViewBindings.findChildViewById(rootView, id);
      if (fbUserImage == null) {
        break missingId;
      }

      id = R.id.fb_userName;
      TextView fbUserName = ViewBindings.findChildViewById(rootView, id);
      if (fbUserName == null) {
        break missingId;
      }

      id = R.id.fbcommentsSwitch;
      CustomCheckBox fbcommentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fbcommentsSwitch == null) {
        break missingId;
      }

      id = R.id.fblikesSwitch;
      CustomCheckBox fblikesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fblikesSwitch == null) {
        break missingId;
      }

      id = R.id.fbpostsByOthersFrame;
      RelativeLayout fbpostsByOthersFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbpostsByOthersFrame == null) {
        break missingId;
      }

      id = R.id.fbpostsByOthersSwitch;
      CustomCheckBox fbpostsByOthersSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fbpostsByOthersSwitch == null) {
        break missingId;
      }

      id = R.id.likesIcon;
      FrameLayout likesIcon = ViewBindings.findChildViewById(rootView, id);
      if (likesIcon == null) {
        break missingId;
      }

      id = R.id.likesLabel;
      TextView likesLabel = ViewBindings.findChildViewById(rootView, id);
      if (likesLabel == null) {
        break missingId;
      }

      id = R.id.messagesIcon;
      FrameLayout messagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesIcon == null) {
        break missingId;
      }

      id = R.id.messagesLabel;
      TextView messagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (messagesLabel == null) {
        break missingId;
      }

      id = R.id.postsByOthersIcon;
      FrameLayout postsByOthersIcon = ViewBindings.findChildViewById(rootView, id);
      if (postsByOthersIcon == null) {
        break missingId;
      }

      id = R.id.postsByOthersLabel;
      TextView postsByOthersLabel = ViewBindings.findChildViewById(rootView, id);
      if (postsByOthersLabel == null) {
        break missingId;
      }

      // This is the only successful exit, and the cast throws ClassCastException if the root of
      // the inflated or supplied view is not a LinearLayout.
      return new FragmentSettingsFacebookBinding((LinearLayout) rootView, commentsIcon,
          commentsLabel, fbCommentsFrame, fbImageLayout, fbLikesFrame, fbMessagesFrame,
          fbMessagesSwitch, fbUserImage, fbUserName, fbcommentsSwitch, fblikesSwitch,
          fbpostsByOthersFrame, fbpostsByOthersSwitch, likesIcon, likesLabel, messagesIcon,
          messagesLabel, postsByOthersIcon, postsByOthersLabel);
    }
    // id still holds the constant of the lookup that failed. getResourceName turns it into the
    // package:id/name text used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so callers that catch
    // it see a message with the missing id name rather than a stack-only failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
