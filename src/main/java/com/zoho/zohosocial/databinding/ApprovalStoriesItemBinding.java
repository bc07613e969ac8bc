/*
 * Holds typed references to the views of the approval_stories_item layout, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each of the twenty-two child views by id in a fixed order and fails on the
 * first one it cannot find. Only bind calls the private constructor, so every instance carries a
 * full set of non-null views under a LinearLayout root, which getRoot hands back.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class ApprovalStoriesItemBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; bind casts the view it receives to LinearLayout,
     * so a layout with another root type fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields are final and set only by the constructor from bind's lookups, so none of
     * them is null in a built binding.
     */
    @NonNull
    public final TextView createdtime;

    @NonNull
    public final FrameLayout dotsFrame;

    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final ImageView facebook;

    @NonNull
    public final LinearLayout headerFrame;

    @NonNull
    public final RelativeLayout imageFrame;

    @NonNull
    public final ViewPager imageViewPager;

    @NonNull
    public final ImageView instagram;

    @NonNull
    public final FrameLayout moreFrame;

    @NonNull
    public final ImageView repeativ;

    @NonNull
    public final TextView repeattime;

    @NonNull
    public final LinearLayout scheduledTimeFrame;

    @NonNull
    public final TextView scheduledtime;

    @NonNull
    public final TextView status;

    @NonNull
    public final FrameLayout statusFrame;

    @NonNull
    public final FrameLayout storyIconFrame;

    @NonNull
    public final CardView storyTagFrame;

    @NonNull
    public final TextView txtStatus;

    @NonNull
    public final TextView txtStoryTag;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView viewmore;

    /**
     * Private and reached only from bind after every lookup has succeeded; the argument order must
     * follow the field list, because eight parameters are TextViews and four are ImageViews, and a
     * swapped pair would compile but bind the wrong view.
     */
    private ApprovalStoriesItemBinding(@NonNull LinearLayout rootView, @NonNull TextView createdtime,
            @NonNull FrameLayout dotsFrame, @NonNull DotsIndicator dotsIndicator, @NonNull ImageView facebook,
            @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
            @NonNull ViewPager imageViewPager, @NonNull ImageView instagram, @NonNull FrameLayout moreFrame,
            @NonNull ImageView repeativ, @NonNull TextView repeattime, @NonNull LinearLayout scheduledTimeFrame,
            @NonNull TextView scheduledtime, @NonNull TextView status, @NonNull FrameLayout statusFrame,
            @NonNull FrameLayout storyIconFrame, @NonNull CardView storyTagFrame, @NonNull TextView txtStatus,
            @NonNull TextView txtStoryTag, @NonNull ImageView userImage, @NonNull TextView username,
            @NonNull TextView viewmore) {
        this.rootView = rootView;
        this.createdtime = createdtime;
        this.dotsFrame = dotsFrame;
        this.dotsIndicator = dotsIndicator;
        this.facebook = facebook;
        this.headerFrame = headerFrame;
        this.imageFrame = imageFrame;
        this.imageViewPager = imageViewPager;
        this.instagram = instagram;
        this.moreFrame = moreFrame;
        this.repeativ = repeativ;
        this.repeattime = repeattime;
        this.scheduledTimeFrame = scheduledTimeFrame;
        this.scheduledtime = scheduledtime;
        this.status = status;
        this.statusFrame = statusFrame;
        this.storyIconFrame = storyIconFrame;
        this.storyTagFrame = storyTagFrame;
        this.txtStatus = txtStatus;
        this.txtStoryTag = txtStoryTag;
        this.userImage = userImage;
        this.username = username;
        this.viewmore = viewmore;
    }

    /**
     * Returns the same view that was passed to bind, typed as LinearLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters have nothing to be built
     * against and the result is left detached.
     */
    @NonNull
    public static ApprovalStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent to the inflater lets it build layout params for that parent while
     * attachToRoot stays false; attaching by hand afterwards means bind always gets the layout's
     * own root rather than the parent that an attaching inflate would return.
     */
    @NonNull
    public static ApprovalStoriesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.approval_stories_item, parent, false);
        // attachToParent set to true with a null parent ends in a NullPointerException at addView,
        // so a parent is required whenever attaching is asked for.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in field order; the first id not found stops the search and is
     * the only one reported, so later missing views surface one at a time.
     */
    @NonNull
    public static ApprovalStoriesItemBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failed lookup is still set after the
        // break and can be named in the error.
        int id;
        // Breaking out of this block is the only way to reach the throw below; a complete set of
        // views returns from inside it.
        missingId: {
            id = R.id.createdtime;
            // findChildViewById returns a view typed by the assignment target, so an element with
            // this id but an unrelated class fails with a ClassCastException here rather than
            // yielding null.
            TextView createdtime = ViewBindings.findChildViewById(rootView, id);
            if (createdtime == null) {
                break missingId;
            }

            // Example: if dotsFrame is absent, id now holds R.id.dotsFrame, the break skips every
            // remaining lookup, and the error message names the dotsFrame resource.
            id = R.id.dotsFrame;
            FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
            if (dotsFrame == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.facebook;
            ImageView facebook = ViewBindings.findChildViewById(rootView, id);
            if (facebook == null) {
                break missingId;
            }

            id = R.id.headerFrame;
            LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.imageFrame;
            RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.imageViewPager;
            ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPager == null) {
                break missingId;
            }

            id = R.id.instagram;
            ImageView instagram = ViewBindings.findChildViewById(rootView, id);
            if (instagram == null) {
                break missingId;
            }

            id = R.id.moreFrame;
            FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
            if (moreFrame == null) {
                break missingId;
            }

            id = R.id.repeativ;
            ImageView repeativ = ViewBindings.findChildViewById(rootView, id);
            if (repeativ == null) {
                break missingId;
            }

            id = R.id.repeattime;
            TextView repeattime = ViewBindings.findChildViewById(rootView, id);
            if (repeattime == null) {
                break missingId;
            }

            id = R.id.scheduledTimeFrame;
            LinearLayout scheduledTimeFrame = ViewBindings.findChildViewById(rootView, id);
            if (scheduledTimeFrame == null) {
                break missingId;
            }

            id = R.id.scheduledtime;
            TextView scheduledtime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledtime == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.statusFrame;
            FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
            if (statusFrame == null) {
                break missingId;
            }

            id = R.id.storyIconFrame;
            FrameLayout storyIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (storyIconFrame == null) {
                break missingId;
            }

            id = R.id.storyTagFrame;
            CardView storyTagFrame = ViewBindings.findChildViewById(rootView, id);
            if (storyTagFrame == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtStoryTag;
            TextView txtStoryTag = ViewBindings.findChildViewById(rootView, id);
            if (txtStoryTag == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.viewmore;
            TextView viewmore = ViewBindings.findChildViewById(rootView, id);
            if (viewmore == null) {
                break missingId;
            }

            // The root is cast only after all lookups, so a missing child is reported before a
            // wrong root type would be.
            return new ApprovalStoriesItemBinding((LinearLayout) rootView, createdtime, dotsFrame, dotsIndicator,
                    facebook, headerFrame, imageFrame, imageViewPager, instagram, moreFrame, repeativ, repeattime,
                    scheduledTimeFrame, scheduledtime, status, statusFrame, storyIconFrame, storyTagFrame, txtStatus,
                    txtStoryTag, userImage, username, viewmore);
        }
        // getResourceName turns the numeric id into its full package:type/entry resource name, so
        // the message shows which view is missing instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps the guarantee that every field of a returned
        // binding is non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
