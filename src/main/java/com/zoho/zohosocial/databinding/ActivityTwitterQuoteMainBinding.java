/*
 * Binds the outer quote screen: a CoordinatorLayout holding a character counter, its icon, a
 * progress bar and the tweet button, plus an included quote layout exposed as a nested
 * ActivityTwitterQuoteBinding. The outer views are looked up first. The included view is then
 * found by the twitterQuote id and bound by ActivityTwitterQuoteBinding.bind, so one call here
 * checks both layouts.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityTwitterQuoteMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final ImageView charIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tweetButton;

  /**
   * A nested binding over the included layout. Its own root is the ScrollView found under the
   * twitterQuote id.
   */
  @NonNull
  public final ActivityTwitterQuoteBinding twitterQuote;

  private ActivityTwitterQuoteMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView charCount, @NonNull ImageView charIcon, @NonNull ProgressBar progress,
      @NonNull TextView tweetButton, @NonNull ActivityTwitterQuoteBinding twitterQuote) {
    this.rootView = rootView;
    this.charCount = charCount;
    this.charIcon = charIcon;
    this.progress = progress;
    this.tweetButton = tweetButton;
    this.twitterQuote = twitterQuote;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterQuoteMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterQuoteMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives this layout's root. Attaching, when requested, happens
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_twitter_quote_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterQuoteMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.charCount;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.charIcon;
      ImageView charIcon = ViewBindings.findChildViewById(rootView, id);
      if (charIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tweetButton;
      TextView tweetButton = ViewBindings.findChildViewById(rootView, id);
      if (tweetButton == null) {
        break missingId;
      }

      id = R.id.twitterQuote;
      // Found as a plain View. The nested bind casts it to ScrollView, so the included layout's
      // root must be one.
      View twitterQuote = ViewBindings.findChildViewById(rootView, id);
      if (twitterQuote == null) {
        break missingId;
      }
      // Failures inside the included layout surface from this call with the inner view's id in the
      // message, not twitterQuote's. That exception comes from the nested bind, so this method's
      // own throw below is never reached for them.
      ActivityTwitterQuoteBinding binding_twitterQuote = ActivityTwitterQuoteBinding.bind(twitterQuote);

      return new ActivityTwitterQuoteMainBinding((CoordinatorLayout) rootView, charCount, charIcon,
          progress, tweetButton, binding_twitterQuote);
    }
    // Reached only when one of the five lookups above returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
