/*
 * Binds the activity_webview layout, whose root is a LinearLayout, to four typed views: a back
 * frame, a title TextView, a WebView and a ProgressBar. Both inflate overloads end in bind. bind
 * finds the views by id in a fixed order and throws a NullPointerException that names the first
 * one it cannot find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Every field is final and is filled only by bind, so a held instance always points at one view
 * tree.
 */
@SuppressWarnings("ALL")
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final WebView webview;

  @NonNull
  public final ProgressBar webviewProgress;

  private ActivityWebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout backFrame,
      @NonNull TextView toolbarTitle, @NonNull WebView webview,
      @NonNull ProgressBar webviewProgress) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.toolbarTitle = toolbarTitle;
    this.webview = webview;
    this.webviewProgress = webviewProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent, which
    // bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    // parent must not be null when attachToParent is true, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookup order matters only for error reporting: if both toolbarTitle and webview are
    // absent, the break at toolbarTitle fires first, and only that id reaches the message.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webviewProgress;
      ProgressBar webviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (webviewProgress == null) {
        break missingId;
      }

      // The cast succeeds only when the layout's top element is a LinearLayout; otherwise a
      // ClassCastException is thrown here after all four lookups pass.
      return new ActivityWebviewBinding((LinearLayout) rootView, backFrame, toolbarTitle, webview,
          webviewProgress);
    }
    // Turns the numeric id of the failed lookup into its package:id/name form, so the exception
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
