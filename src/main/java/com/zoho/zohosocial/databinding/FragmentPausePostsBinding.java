/*
 * Provides typed access to the fragment_pause_posts layout, rooted at a CoordinatorLayout. It
 * exposes buttons, labels, an illustration and an EditText. The inflate overloads produce the tree
 * and delegate to bind. bind requires eight children to be present and throws naming the first
 * missing id. The root is exposed twice: privately through getRoot and publicly as rootLayout,
 * both the same object.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPausePostsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance as rootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView errorLabel;

  @NonNull
  public final ImageView illustration;

  /**
   * The only editable view in this binding; the rest are TextViews, an ImageView and the root.
   */
  @NonNull
  public final EditText noteContent;

  @NonNull
  public final TextView noteLabel;

  @NonNull
  public final TextView pauseButton;

  @NonNull
  public final TextView pauseIllusContent;

  @NonNull
  public final TextView pauseIllusTitle;

  /**
   * Not a separate child: bind fills it by casting the root, so it and getRoot always refer to the
   * same view.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  private FragmentPausePostsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView errorLabel, @NonNull ImageView illustration,
      @NonNull EditText noteContent, @NonNull TextView noteLabel, @NonNull TextView pauseButton,
      @NonNull TextView pauseIllusContent, @NonNull TextView pauseIllusTitle,
      @NonNull CoordinatorLayout rootLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.errorLabel = errorLabel;
    this.illustration = illustration;
    this.noteContent = noteContent;
    this.noteLabel = noteLabel;
    this.pauseButton = pauseButton;
    this.pauseIllusContent = pauseIllusContent;
    this.pauseIllusTitle = pauseIllusTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPausePostsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes addView throw; with it false, parent may be null
   * and only affects layout params.
   */
  @NonNull
  public static FragmentPausePostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pause_posts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPausePostsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id first so that breaking out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.errorLabel;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.noteContent;
      EditText noteContent = ViewBindings.findChildViewById(rootView, id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      TextView pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      id = R.id.pauseIllusContent;
      TextView pauseIllusContent = ViewBindings.findChildViewById(rootView, id);
      if (pauseIllusContent == null) {
        break missingId;
      }

      id = R.id.pauseIllusTitle;
      TextView pauseIllusTitle = ViewBindings.findChildViewById(rootView, id);
      if (pauseIllusTitle == null) {
        break missingId;
      }

      // findChildViewById only searches descendants, so the root's own id cannot be found that
      // way; the root is used directly. A non-CoordinatorLayout root throws ClassCastException
      // here, after all eight lookups have passed.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      // Passes the same object twice, once as rootView and once as rootLayout.
      return new FragmentPausePostsBinding((CoordinatorLayout) rootView, cancelButton, errorLabel,
          illustration, noteContent, noteLabel, pauseButton, pauseIllusContent, pauseIllusTitle,
          rootLayout);
    }
    // Only reached via a break, so id holds the first missing of the eight looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
