/*
 * Holds typed references to the eleven required child views of one layout and to its LinearLayout
 * root, so callers reach each view through a field instead of repeated findViewById calls. Both
 * inflate overloads build the view tree from the layout resource and then hand it to bind, and
 * bind can also wrap a tree that already exists. bind resolves every child once, in a fixed order,
 * and throws before construction if any is absent, so an instance never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentTwitterMentionsBinding implements ViewBinding {
  /**
   * Reached only through getRoot, and typed LinearLayout because bind casts the supplied root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final FrameLayout otherMentionsFrame;

  @NonNull
  public final TextView othersLabel;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final FrameLayout tickFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * Private, so bind is the only path to an instance, and every argument has been null-checked
   * there; the final fields keep these references fixed for the binding's lifetime.
   */
  private FragmentTwitterMentionsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView doneButton,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull FrameLayout otherMentionsFrame,
      @NonNull TextView othersLabel, @NonNull TextView screenName, @NonNull FrameLayout tickFrame,
      @NonNull TextView title, @NonNull RelativeLayout titleheader, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.doneButton = doneButton;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.otherMentionsFrame = otherMentionsFrame;
    this.othersLabel = othersLabel;
    this.screenName = screenName;
    this.tickFrame = tickFrame;
    this.title = title;
    this.titleheader = titleheader;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater has no container from which to derive
   * layout params for the root.
   */
  @NonNull
  public static FragmentTwitterMentionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwitterMentionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while a non-null parent still lets it build
    // fitting layout params for the root; attaching happens afterwards through addView, so passing
    // attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_twitter_mentions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwitterMentionsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in field order, which decides which ID is reported when several are missing;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself.
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.doneButton;
      TextView doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.otherMentionsFrame;
      FrameLayout otherMentionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (otherMentionsFrame == null) {
        break missingId;
      }

      id = R.id.othersLabel;
      TextView othersLabel = ViewBindings.findChildViewById(rootView, id);
      if (othersLabel == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.tickFrame;
      FrameLayout tickFrame = ViewBindings.findChildViewById(rootView, id);
      if (tickFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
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

      // Reached only after all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentTwitterMentionsBinding((LinearLayout) rootView, backFrame, doneButton,
          mentionsRecyclerView, otherMentionsFrame, othersLabel, screenName, tickFrame, title,
          titleheader, userImage, userName);
    }
    // id still holds the ID whose lookup failed, because it is assigned before each lookup; if
    // backFrame and doneButton are found but mentionsRecyclerView is not, the message ends with a
    // name of the form package:id/mentionsRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
