/*
 * Binds the six child views of the compose-options layout, two image views, two frame layouts and
 * two text views, to typed fields so callers reach them without repeated lookups. Callers either
 * inflate the layout, optionally adding it to a parent, or bind a view that is already inflated.
 * Both paths end in bind, which finds each child by id and builds the holder through the private
 * constructor. If any child is missing, binding stops with an exception that names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentComposeOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCreatePost;

  @NonNull
  public final ImageView imgCreateStory;

  @NonNull
  public final FrameLayout optPostFrame;

  @NonNull
  public final FrameLayout optStoryFrame;

  @NonNull
  public final TextView txtCreatePost;

  @NonNull
  public final TextView txtCreateStory;

  private FragmentComposeOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCreatePost, @NonNull ImageView imgCreateStory,
      @NonNull FrameLayout optPostFrame, @NonNull FrameLayout optStoryFrame,
      @NonNull TextView txtCreatePost, @NonNull TextView txtCreateStory) {
    this.rootView = rootView;
    this.imgCreatePost = imgCreatePost;
    this.imgCreateStory = imgCreateStory;
    this.optPostFrame = optPostFrame;
    this.optStoryFrame = optStoryFrame;
    this.txtCreatePost = txtCreatePost;
    this.txtCreateStory = txtCreateStory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is kept private and is reachable only here, while the children are public final
    // fields.
    return rootView;
  }

  @NonNull
  public static FragmentComposeOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own and the view is added by hand below, so asking to attach
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_compose_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed, so the
    // code after the block can report it.
    missingId: {
      id = R.id.imgCreatePost;
      ImageView imgCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (imgCreatePost == null) {
        break missingId;
      }

      id = R.id.imgCreateStory;
      ImageView imgCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (imgCreateStory == null) {
        break missingId;
      }

      id = R.id.optPostFrame;
      FrameLayout optPostFrame = ViewBindings.findChildViewById(rootView, id);
      if (optPostFrame == null) {
        break missingId;
      }

      id = R.id.optStoryFrame;
      FrameLayout optStoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (optStoryFrame == null) {
        break missingId;
      }

      id = R.id.txtCreatePost;
      TextView txtCreatePost = ViewBindings.findChildViewById(rootView, id);
      if (txtCreatePost == null) {
        break missingId;
      }

      id = R.id.txtCreateStory;
      TextView txtCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (txtCreateStory == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new FragmentComposeOptionsBinding((LinearLayout) rootView, imgCreatePost,
          imgCreateStory, optPostFrame, optStoryFrame, txtCreatePost, txtCreateStory);
    }
    // The numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
