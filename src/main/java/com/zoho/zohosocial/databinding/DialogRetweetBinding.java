/*
 * Looks up the six views of the retweet dialog layout under one LinearLayout root and holds them
 * as final fields, so callers reach each view without their own findViewById calls. Both inflate
 * overloads end in bind, which does every lookup once. bind then either returns a binding with
 * every field set or throws, so a half-filled binding can never exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogRetweetBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; every other field was found beneath this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quote;

  @NonNull
  public final RelativeLayout quoteFrame;

  @NonNull
  public final ImageView quoteIcon;

  @NonNull
  public final TextView retweet;

  @NonNull
  public final RelativeLayout retweetFrame;

  @NonNull
  public final ImageView retweetIcon;

  private DialogRetweetBinding(@NonNull LinearLayout rootView, @NonNull TextView quote,
      @NonNull RelativeLayout quoteFrame, @NonNull ImageView quoteIcon, @NonNull TextView retweet,
      @NonNull RelativeLayout retweetFrame, @NonNull ImageView retweetIcon) {
    this.rootView = rootView;
    this.quote = quote;
    this.quoteFrame = quoteFrame;
    this.quoteIcon = quoteIcon;
    this.retweet = retweet;
    this.retweetFrame = retweetFrame;
    this.retweetIcon = retweetIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRetweetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes have no container to be resolved
    // against, and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRetweetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // Attaching happens on the next line only when asked, and attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_retweet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRetweetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // A break from any lookup below skips the constructor and lands on the throw, with id still
    // holding the first view that was not found. The order of lookups therefore decides which id
    // is reported when several are missing.
    missingId: {
      id = R.id.quote;
      TextView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.quoteFrame;
      RelativeLayout quoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (quoteFrame == null) {
        break missingId;
      }

      id = R.id.quoteIcon;
      ImageView quoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (quoteIcon == null) {
        break missingId;
      }

      id = R.id.retweet;
      TextView retweet = ViewBindings.findChildViewById(rootView, id);
      if (retweet == null) {
        break missingId;
      }

      id = R.id.retweetFrame;
      RelativeLayout retweetFrame = ViewBindings.findChildViewById(rootView, id);
      if (retweetFrame == null) {
        break missingId;
      }

      id = R.id.retweetIcon;
      ImageView retweetIcon = ViewBindings.findChildViewById(rootView, id);
      if (retweetIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new DialogRetweetBinding((LinearLayout) rootView, quote, quoteFrame, quoteIcon,
          retweet, retweetFrame, retweetIcon);
    }
    // getResourceName returns the package:id/name form, so a layout without a quote view reports a
    // name ending in id/quote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
