/*
 * Gives typed, non-null handles to the views of the layout fragment_monitor_column_type, whose
 * root must be a LinearLayout. Both inflate overloads funnel into the three-argument form, which
 * inflates the layout, optionally attaches it to the given parent, and then hands the root to
 * bind. bind looks up every required ID beneath the root in a fixed order and either builds an
 * instance through the private constructor or throws on the first ID it cannot find. Every field
 * is final and assigned once, so an instance is an immutable snapshot of the view references taken
 * at bind time; the views themselves stay mutable and belong to the root's hierarchy.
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

/**
 * An Android Binding which provides direct access to the views from the Layout.
 */
public final class FragmentMonitorColumnTypeBinding implements ViewBinding {
    /**
     * The exact View object passed to bind, narrowed to LinearLayout; getRoot returns it, so it is
     * the view a caller adds to a hierarchy or returns from a fragment.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout facebookOptions;

    /**
     * The three fbArrow fields come from the separate IDs fb_arrow1, fb_arrow2 and fb_arrow3; the
     * digits are only part of each ID, and nothing here ties fbArrow1 to fbIcon1 or fbText1.
     */
    @NonNull
    public final FrameLayout fbArrow1;

    @NonNull
    public final FrameLayout fbArrow2;

    @NonNull
    public final FrameLayout fbArrow3;

    /**
     * Icons, texts and arrows in this group each come in three, while only two fbTick views exist;
     * code that loops over the numbered views by index must not assume equal counts per kind.
     */
    @NonNull
    public final FrameLayout fbIcon1;

    @NonNull
    public final FrameLayout fbIcon2;

    @NonNull
    public final FrameLayout fbIcon3;

    /**
     * A RelativeLayout looked up by fb_imageLayout; like the other RelativeLayout rows here it is
     * typed as the container, so reaching its children needs its own findViewById or the sibling
     * fields.
     */
    @NonNull
    public final RelativeLayout fbImageLayout;

    @NonNull
    public final RelativeLayout fbPageMentions;

    @NonNull
    public final RelativeLayout fbPageSearch;

    /**
     * TextViews looked up by fb_text1 to fb_text3; setting text on them changes the live layout
     * because these are the inflated views themselves.
     */
    @NonNull
    public final TextView fbText1;

    @NonNull
    public final TextView fbText2;

    @NonNull
    public final TextView fbText3;

    /**
     * Two tick images exist for the fb group, from fb_tick1 and fb_tick2.
     */
    @NonNull
    public final ImageView fbTick1;

    @NonNull
    public final ImageView fbTick2;

    /**
     * fbUserImage and fbUserName come from fb_userImage and fb_userName; the camelCase field names
     * are derived from the underscore IDs by dropping the underscore and capitalising the next
     * letter.
     */
    @NonNull
    public final ImageView fbUserImage;

    @NonNull
    public final TextView fbUserName;

    @NonNull
    public final RelativeLayout fbVisitorPosts;

    /**
     * The gmb group has two of each numbered kind: arrows, icons and ticks, from gmb_arrow1/2,
     * gmb_icon1/2 and gmb_tick1/2.
     */
    @NonNull
    public final FrameLayout gmbArrow1;

    @NonNull
    public final FrameLayout gmbArrow2;

    @NonNull
    public final FrameLayout gmbIcon1;

    @NonNull
    public final FrameLayout gmbIcon2;

    @NonNull
    public final RelativeLayout gmbImageLayout;

    @NonNull
    public final LinearLayout gmbOptions;

    /**
     * gmbQuestions is a TextView from gmb_questions, while gmbQuestionsFrame is a RelativeLayout
     * whose ID is already camelCase (gmbQuestionsFrame); the shared prefix is not a sign that one
     * contains the other.
     */
    @NonNull
    public final TextView gmbQuestions;

    /**
     * The same split applies to gmbReviews (gmb_reviews, a TextView) and gmbReviewsFrame (a
     * RelativeLayout with a camelCase ID).
     */
    @NonNull
    public final RelativeLayout gmbQuestionsFrame;

    @NonNull
    public final TextView gmbReviews;

    @NonNull
    public final RelativeLayout gmbReviewsFrame;

    @NonNull
    public final ImageView gmbTick1;

    @NonNull
    public final ImageView gmbTick2;

    @NonNull
    public final ImageView gmbUserImage;

    @NonNull
    public final TextView gmbUserName;

    /**
     * The in group has only index 2 for its arrow, icon and text (in_arrow2, in_icon2, in_text2);
     * there is no in_arrow1, in_icon1 or in_text1 field to pair them with.
     */
    @NonNull
    public final FrameLayout inArrow2;

    @NonNull
    public final RelativeLayout inHashtags;

    @NonNull
    public final FrameLayout inIcon2;

    @NonNull
    public final RelativeLayout inImageLayout;

    @NonNull
    public final TextView inText2;

    @NonNull
    public final ImageView inUserImage;

    @NonNull
    public final TextView inUserName;

    @NonNull
    public final LinearLayout instagramOptions;

    /**
     * ivLnTick and ivlnCompanyProfile differ in the case of the letter after iv; the fields copy
     * their IDs exactly, so a rename in the layout must keep this spelling or the field name
     * changes with it.
     */
    @NonNull
    public final ImageView ivLnTick;

    /**
     * An ImageView found by the ID ivlnCompanyProfile.
     */
    @NonNull
    public final ImageView ivlnCompanyProfile;

    @NonNull
    public final LinearLayout lnCompanyOptions;

    @NonNull
    public final FrameLayout lnCompanyPageArrow;

    @NonNull
    public final FrameLayout lnCompanyPageIcon;

    @NonNull
    public final RelativeLayout lnCompanyPageMentions;

    @NonNull
    public final RelativeLayout lnImageLayout;

    /**
     * The two tvln TextViews come from IDs that already start with tvln, so their field names
     * match the IDs letter for letter.
     */
    @NonNull
    public final TextView tvlnCompanyPageMentions;

    @NonNull
    public final TextView tvlnCompanyPageName;

    /**
     * The tw group has six arrows, six icons and six texts but three ticks, from tw_arrow1 to
     * tw_arrow6, tw_icon1 to tw_icon6, tw_text1 to tw_text6 and tw_tick1 to tw_tick3.
     */
    @NonNull
    public final FrameLayout twArrow1;

    @NonNull
    public final FrameLayout twArrow2;

    @NonNull
    public final FrameLayout twArrow3;

    @NonNull
    public final FrameLayout twArrow4;

    @NonNull
    public final FrameLayout twArrow5;

    @NonNull
    public final FrameLayout twArrow6;

    /**
     * Six FrameLayouts from tw_icon1 to tw_icon6, looked up in that order after the six arrows.
     */
    @NonNull
    public final FrameLayout twIcon1;

    @NonNull
    public final FrameLayout twIcon2;

    @NonNull
    public final FrameLayout twIcon3;

    @NonNull
    public final FrameLayout twIcon4;

    @NonNull
    public final FrameLayout twIcon5;

    @NonNull
    public final FrameLayout twIcon6;

    @NonNull
    public final RelativeLayout twImageLayout;

    @NonNull
    public final RelativeLayout twKeywordSearch;

    @NonNull
    public final RelativeLayout twLikes;

    @NonNull
    public final RelativeLayout twLists;

    @NonNull
    public final RelativeLayout twMentions;

    /**
     * Six TextViews from tw_text1 to tw_text6.
     */
    @NonNull
    public final TextView twText1;

    @NonNull
    public final TextView twText2;

    @NonNull
    public final TextView twText3;

    @NonNull
    public final TextView twText4;

    @NonNull
    public final TextView twText5;

    @NonNull
    public final TextView twText6;

    /**
     * Only three tick images exist for the six-entry tw group.
     */
    @NonNull
    public final ImageView twTick1;

    @NonNull
    public final ImageView twTick2;

    @NonNull
    public final ImageView twTick3;

    /**
     * twTimeline is a RelativeLayout looked up by tw_timeline after the tick images and before the
     * user image and name.
     */
    @NonNull
    public final RelativeLayout twTimeline;

    @NonNull
    public final ImageView twUserImage;

    @NonNull
    public final TextView twUserName;

    @NonNull
    public final RelativeLayout twUserSearch;

    /**
     * The last field assigned and the last ID checked in bind, so a layout missing only
     * twitterOptions still fails after every other lookup has succeeded.
     */
    @NonNull
    public final LinearLayout twitterOptions;

    /**
     * Private, so bind is the only way to get an instance. Argument order must match the call in
     * bind exactly: many parameters share a type, such as the twelve tw FrameLayouts, so swapping
     * two of them still compiles but silently binds one field to the wrong view.
     */
    private FragmentMonitorColumnTypeBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout facebookOptions, @NonNull FrameLayout fbArrow1,
        @NonNull FrameLayout fbArrow2, @NonNull FrameLayout fbArrow3, @NonNull FrameLayout fbIcon1,
        @NonNull FrameLayout fbIcon2, @NonNull FrameLayout fbIcon3,
        @NonNull RelativeLayout fbImageLayout, @NonNull RelativeLayout fbPageMentions,
        @NonNull RelativeLayout fbPageSearch, @NonNull TextView fbText1, @NonNull TextView fbText2,
        @NonNull TextView fbText3, @NonNull ImageView fbTick1, @NonNull ImageView fbTick2,
        @NonNull ImageView fbUserImage, @NonNull TextView fbUserName,
        @NonNull RelativeLayout fbVisitorPosts, @NonNull FrameLayout gmbArrow1,
        @NonNull FrameLayout gmbArrow2, @NonNull FrameLayout gmbIcon1, @NonNull FrameLayout gmbIcon2,
        @NonNull RelativeLayout gmbImageLayout, @NonNull LinearLayout gmbOptions,
        @NonNull TextView gmbQuestions, @NonNull RelativeLayout gmbQuestionsFrame,
        @NonNull TextView gmbReviews, @NonNull RelativeLayout gmbReviewsFrame,
        @NonNull ImageView gmbTick1, @NonNull ImageView gmbTick2, @NonNull ImageView gmbUserImage,
        @NonNull TextView gmbUserName, @NonNull FrameLayout inArrow2,
        @NonNull RelativeLayout inHashtags, @NonNull FrameLayout inIcon2,
        @NonNull RelativeLayout inImageLayout, @NonNull TextView inText2,
        @NonNull ImageView inUserImage, @NonNull TextView inUserName,
        @NonNull LinearLayout instagramOptions, @NonNull ImageView ivLnTick,
        @NonNull ImageView ivlnCompanyProfile, @NonNull LinearLayout lnCompanyOptions,
        @NonNull FrameLayout lnCompanyPageArrow, @NonNull FrameLayout lnCompanyPageIcon,
        @NonNull RelativeLayout lnCompanyPageMentions, @NonNull RelativeLayout lnImageLayout,
        @NonNull TextView tvlnCompanyPageMentions, @NonNull TextView tvlnCompanyPageName,
        @NonNull FrameLayout twArrow1, @NonNull FrameLayout twArrow2,
        @NonNull FrameLayout twArrow3, @NonNull FrameLayout twArrow4,
        @NonNull FrameLayout twArrow5, @NonNull FrameLayout twArrow6,
        @NonNull FrameLayout twIcon1, @NonNull FrameLayout twIcon2, @NonNull FrameLayout twIcon3,
        @NonNull FrameLayout twIcon4, @NonNull FrameLayout twIcon5, @NonNull FrameLayout twIcon6,
        @NonNull RelativeLayout twImageLayout, @NonNull RelativeLayout twKeywordSearch,
        @NonNull RelativeLayout twLikes, @NonNull RelativeLayout twLists,
        @NonNull RelativeLayout twMentions, @NonNull TextView twText1, @NonNull TextView twText2,
        @NonNull TextView twText3, @NonNull TextView twText4, @NonNull TextView twText5,
        @NonNull TextView twText6, @NonNull ImageView twTick1, @NonNull ImageView twTick2,
        @NonNull ImageView twTick3, @NonNull RelativeLayout twTimeline,
        @NonNull ImageView twUserImage, @NonNull TextView twUserName,
        @NonNull RelativeLayout twUserSearch, @NonNull LinearLayout twitterOptions) {
        // Plain field stores with no checks; non-nullness is established by bind before this runs.
        this.rootView = rootView;
        this.facebookOptions = facebookOptions;
        this.fbArrow1 = fbArrow1;
        this.fbArrow2 = fbArrow2;
        this.fbArrow3 = fbArrow3;
        this.fbIcon1 = fbIcon1;
        this.fbIcon2 = fbIcon2;
        this.fbIcon3 = fbIcon3;
        this.fbImageLayout = fbImageLayout;
        this.fbPageMentions = fbPageMentions;
        this.fbPageSearch = fbPageSearch;
        this.fbText1 = fbText1;
        this.fbText2 = fbText2;
        this.fbText3 = fbText3;
        this.fbTick1 = fbTick1;
        this.fbTick2 = fbTick2;
        this.fbUserImage = fbUserImage;
        this.fbUserName = fbUserName;
        this.fbVisitorPosts = fbVisitorPosts;
        this.gmbArrow1 = gmbArrow1;
        this.gmbArrow2 = gmbArrow2;
        this.gmbIcon1 = gmbIcon1;
        this.gmbIcon2 = gmbIcon2;
        this.gmbImageLayout = gmbImageLayout;
        this.gmbOptions = gmbOptions;
        this.gmbQuestions = gmbQuestions;
        this.gmbQuestionsFrame = gmbQuestionsFrame;
        this.gmbReviews = gmbReviews;
        this.gmbReviewsFrame = gmbReviewsFrame;
        this.gmbTick1 = gmbTick1;
        this.gmbTick2 = gmbTick2;
        this.gmbUserImage = gmbUserImage;
        this.gmbUserName = gmbUserName;
        this.inArrow2 = inArrow2;
        this.inHashtags = inHashtags;
        this.inIcon2 = inIcon2;
        this.inImageLayout = inImageLayout;
        this.inText2 = inText2;
        this.inUserImage = inUserImage;
        this.inUserName = inUserName;
        this.instagramOptions = instagramOptions;
        this.ivLnTick = ivLnTick;
        this.ivlnCompanyProfile = ivlnCompanyProfile;
        this.lnCompanyOptions = lnCompanyOptions;
        this.lnCompanyPageArrow = lnCompanyPageArrow;
        this.lnCompanyPageIcon = lnCompanyPageIcon;
        this.lnCompanyPageMentions = lnCompanyPageMentions;
        this.lnImageLayout = lnImageLayout;
        this.tvlnCompanyPageMentions = tvlnCompanyPageMentions;
        this.tvlnCompanyPageName = tvlnCompanyPageName;
        this.twArrow1 = twArrow1;
        this.twArrow2 = twArrow2;
        this.twArrow3 = twArrow3;
        this.twArrow4 = twArrow4;
        this.twArrow5 = twArrow5;
        this.twArrow6 = twArrow6;
        this.twIcon1 = twIcon1;
        this.twIcon2 = twIcon2;
        this.twIcon3 = twIcon3;
        this.twIcon4 = twIcon4;
        this.twIcon5 = twIcon5;
        this.twIcon6 = twIcon6;
        this.twImageLayout = twImageLayout;
        this.twKeywordSearch = twKeywordSearch;
        this.twLikes = twLikes;
        this.twLists = twLists;
        this.twMentions = twMentions;
        this.twText1 = twText1;
        this.twText2 = twText2;
        this.twText3 = twText3;
        this.twText4 = twText4;
        this.twText5 = twText5;
        this.twText6 = twText6;
        this.twTick1 = twTick1;
        this.twTick2 = twTick2;
        this.twTick3 = twTick3;
        this.twTimeline = twTimeline;
        this.twUserImage = twUserImage;
        this.twUserName = twUserName;
        this.twUserSearch = twUserSearch;
        this.twitterOptions = twitterOptions;
    }

    /**
     * Part of the ViewBinding contract; returns the same stored instance on every call rather than
     * re-inflating.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved against a
     * container and the result is not attached anywhere; the caller must add getRoot to a
     * hierarchy itself.
     */
    @NonNull
    public static FragmentMonitorColumnTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, which also keeps the addView branch
        // unreachable from this overload.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the code calls parent.addView
     * directly. Passing a parent with attachToParent false still lets the inflater build layout
     * params from that parent without attaching.
     */
    @NonNull
    public static FragmentMonitorColumnTypeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, whatever the caller asked, so that the inflated
        // root itself is returned and attachment is done explicitly below.
        View root = inflater.inflate(R.layout.fragment_monitor_column_type, parent, false);
        // Attaches before binding, so if bind then throws for a missing ID the root has already
        // been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookups run against the fresh root; any missing ID turns into the exception thrown at
        // the end of bind.
        return bind(root);
    }

    /**
     * Accepts any already-inflated view, for example one inflated elsewhere from the same layout;
     * it fails if an ID is missing, if a found view has a different class than its field, or if
     * the root is not a LinearLayout.
     */
    @NonNull
    public static FragmentMonitorColumnTypeBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, and is set before each lookup, so that after a
        // break it names the view that was not found.
        int id;
        // A labeled block used as a single exit for every failed lookup; the label and the String
        // named missingId below do not clash because Java keeps labels in a separate namespace
        // from variables.
        missingId: {
            // IDs are checked one at a time in a fixed sequence, so only the first missing one is
            // reported: if fb_arrow2 and tw_tick1 were both absent, the message would name
            // fb_arrow2 and tw_tick1 would never be looked up.
            id = R.id.facebookOptions;
            // The generic return type of ViewBindings.findChildViewById is taken from this local's
            // declared type, so the cast happens at this assignment: a view with this ID of some
            // other class throws ClassCastException here instead of reaching the missing-ID path.
            LinearLayout facebookOptions = ViewBindings.findChildViewById(rootView, id);
            // Only null, meaning no descendant carries this ID, leaves the block early; every
            // later lookup is then skipped.
            if (facebookOptions == null) {
                break missingId;
            }

            // This assign-lookup-check triple repeats unchanged for every field; a new view needs
            // its own triple here and a matching constructor argument, in the same position, or
            // the build breaks or values shift.
            id = R.id.fb_arrow1;
            FrameLayout fbArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (fbArrow1 == null) {
                break missingId;
            }

            id = R.id.fb_arrow2;
            FrameLayout fbArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (fbArrow2 == null) {
                break missingId;
            }

            id = R.id.fb_arrow3;
            FrameLayout fbArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (fbArrow3 == null) {
                break missingId;
            }

            id = R.id.fb_icon1;
            FrameLayout fbIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (fbIcon1 == null) {
                break missingId;
            }

            id = R.id.fb_icon2;
            FrameLayout fbIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (fbIcon2 == null) {
                break missingId;
            }

            id = R.id.fb_icon3;
            FrameLayout fbIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (fbIcon3 == null) {
                break missingId;
            }

            // The type in each local must match the view's class in the layout; changing
            // fb_imageLayout in the XML to another ViewGroup type would fail here at runtime, not
            // at compile time.
            id = R.id.fb_imageLayout;
            RelativeLayout fbImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (fbImageLayout == null) {
                break missingId;
            }

            id = R.id.fb_pageMentions;
            RelativeLayout fbPageMentions = ViewBindings.findChildViewById(rootView, id);
            if (fbPageMentions == null) {
                break missingId;
            }

            id = R.id.fb_pageSearch;
            RelativeLayout fbPageSearch = ViewBindings.findChildViewById(rootView, id);
            if (fbPageSearch == null) {
                break missingId;
            }

            id = R.id.fb_text1;
            TextView fbText1 = ViewBindings.findChildViewById(rootView, id);
            if (fbText1 == null) {
                break missingId;
            }

            id = R.id.fb_text2;
            TextView fbText2 = ViewBindings.findChildViewById(rootView, id);
            if (fbText2 == null) {
                break missingId;
            }

            id = R.id.fb_text3;
            TextView fbText3 = ViewBindings.findChildViewById(rootView, id);
            if (fbText3 == null) {
                break missingId;
            }

            id = R.id.fb_tick1;
            ImageView fbTick1 = ViewBindings.findChildViewById(rootView, id);
            if (fbTick1 == null) {
                break missingId;
            }

            id = R.id.fb_tick2;
            ImageView fbTick2 = ViewBindings.findChildViewById(rootView, id);
            if (fbTick2 == null) {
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

            id = R.id.fb_visitorPosts;
            RelativeLayout fbVisitorPosts = ViewBindings.findChildViewById(rootView, id);
            if (fbVisitorPosts == null) {
                break missingId;
            }

            // The gmb lookups start here and keep the same field order as the declarations above,
            // which is also the order of the constructor's parameters.
            id = R.id.gmb_arrow1;
            FrameLayout gmbArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (gmbArrow1 == null) {
                break missingId;
            }

            id = R.id.gmb_arrow2;
            FrameLayout gmbArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (gmbArrow2 == null) {
                break missingId;
            }

            id = R.id.gmb_icon1;
            FrameLayout gmbIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (gmbIcon1 == null) {
                break missingId;
            }

            id = R.id.gmb_icon2;
            FrameLayout gmbIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (gmbIcon2 == null) {
                break missingId;
            }

            id = R.id.gmb_imageLayout;
            RelativeLayout gmbImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (gmbImageLayout == null) {
                break missingId;
            }

            // The ID gmbOptions has no underscore, so R.id uses the same spelling as the field;
            // mixing underscore and camelCase IDs is why some lookups map names and some do not.
            id = R.id.gmbOptions;
            LinearLayout gmbOptions = ViewBindings.findChildViewById(rootView, id);
            if (gmbOptions == null) {
                break missingId;
            }

            // Looked up before gmbQuestionsFrame, so if both are missing the reported ID is
            // gmb_questions.
            id = R.id.gmb_questions;
            TextView gmbQuestions = ViewBindings.findChildViewById(rootView, id);
            if (gmbQuestions == null) {
                break missingId;
            }

            // The container is checked separately from the text inside it; each must exist on its
            // own.
            id = R.id.gmbQuestionsFrame;
            RelativeLayout gmbQuestionsFrame = ViewBindings.findChildViewById(rootView, id);
            if (gmbQuestionsFrame == null) {
                break missingId;
            }

            id = R.id.gmb_reviews;
            TextView gmbReviews = ViewBindings.findChildViewById(rootView, id);
            if (gmbReviews == null) {
                break missingId;
            }

            id = R.id.gmbReviewsFrame;
            RelativeLayout gmbReviewsFrame = ViewBindings.findChildViewById(rootView, id);
            if (gmbReviewsFrame == null) {
                break missingId;
            }

            id = R.id.gmb_tick1;
            ImageView gmbTick1 = ViewBindings.findChildViewById(rootView, id);
            if (gmbTick1 == null) {
                break missingId;
            }

            id = R.id.gmb_tick2;
            ImageView gmbTick2 = ViewBindings.findChildViewById(rootView, id);
            if (gmbTick2 == null) {
                break missingId;
            }

            id = R.id.gmb_userImage;
            ImageView gmbUserImage = ViewBindings.findChildViewById(rootView, id);
            if (gmbUserImage == null) {
                break missingId;
            }

            id = R.id.gmb_userName;
            TextView gmbUserName = ViewBindings.findChildViewById(rootView, id);
            if (gmbUserName == null) {
                break missingId;
            }

            // The in lookups cover only the index-2 arrow, icon and text, plus the hashtag row,
            // image, user image, user name and instagramOptions container.
            id = R.id.in_arrow2;
            FrameLayout inArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (inArrow2 == null) {
                break missingId;
            }

            id = R.id.in_hashtags;
            RelativeLayout inHashtags = ViewBindings.findChildViewById(rootView, id);
            if (inHashtags == null) {
                break missingId;
            }

            id = R.id.in_icon2;
            FrameLayout inIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (inIcon2 == null) {
                break missingId;
            }

            id = R.id.in_imageLayout;
            RelativeLayout inImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (inImageLayout == null) {
                break missingId;
            }

            id = R.id.in_text2;
            TextView inText2 = ViewBindings.findChildViewById(rootView, id);
            if (inText2 == null) {
                break missingId;
            }

            id = R.id.in_userImage;
            ImageView inUserImage = ViewBindings.findChildViewById(rootView, id);
            if (inUserImage == null) {
                break missingId;
            }

            id = R.id.in_userName;
            TextView inUserName = ViewBindings.findChildViewById(rootView, id);
            if (inUserName == null) {
                break missingId;
            }

            id = R.id.instagramOptions;
            LinearLayout instagramOptions = ViewBindings.findChildViewById(rootView, id);
            if (instagramOptions == null) {
                break missingId;
            }

            // Case matters in resource IDs: ivLnTick and ivlnCompanyProfile are distinct names,
            // and a layout that spells either differently fails this lookup.
            id = R.id.ivLnTick;
            ImageView ivLnTick = ViewBindings.findChildViewById(rootView, id);
            if (ivLnTick == null) {
                break missingId;
            }

            id = R.id.ivlnCompanyProfile;
            ImageView ivlnCompanyProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivlnCompanyProfile == null) {
                break missingId;
            }

            id = R.id.lnCompanyOptions;
            LinearLayout lnCompanyOptions = ViewBindings.findChildViewById(rootView, id);
            if (lnCompanyOptions == null) {
                break missingId;
            }

            id = R.id.lnCompanyPageArrow;
            FrameLayout lnCompanyPageArrow = ViewBindings.findChildViewById(rootView, id);
            if (lnCompanyPageArrow == null) {
                break missingId;
            }

            id = R.id.lnCompanyPageIcon;
            FrameLayout lnCompanyPageIcon = ViewBindings.findChildViewById(rootView, id);
            if (lnCompanyPageIcon == null) {
                break missingId;
            }

            id = R.id.lnCompanyPageMentions;
            RelativeLayout lnCompanyPageMentions = ViewBindings.findChildViewById(rootView, id);
            if (lnCompanyPageMentions == null) {
                break missingId;
            }

            id = R.id.lnImageLayout;
            RelativeLayout lnImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (lnImageLayout == null) {
                break missingId;
            }

            id = R.id.tvlnCompanyPageMentions;
            TextView tvlnCompanyPageMentions = ViewBindings.findChildViewById(rootView, id);
            if (tvlnCompanyPageMentions == null) {
                break missingId;
            }

            id = R.id.tvlnCompanyPageName;
            TextView tvlnCompanyPageName = ViewBindings.findChildViewById(rootView, id);
            if (tvlnCompanyPageName == null) {
                break missingId;
            }

            // The tw lookups run arrows 1 to 6, then icons 1 to 6, then the remaining rows and
            // texts, matching the constructor's parameter order.
            id = R.id.tw_arrow1;
            FrameLayout twArrow1 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow1 == null) {
                break missingId;
            }

            id = R.id.tw_arrow2;
            FrameLayout twArrow2 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow2 == null) {
                break missingId;
            }

            id = R.id.tw_arrow3;
            FrameLayout twArrow3 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow3 == null) {
                break missingId;
            }

            id = R.id.tw_arrow4;
            FrameLayout twArrow4 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow4 == null) {
                break missingId;
            }

            id = R.id.tw_arrow5;
            FrameLayout twArrow5 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow5 == null) {
                break missingId;
            }

            id = R.id.tw_arrow6;
            FrameLayout twArrow6 = ViewBindings.findChildViewById(rootView, id);
            if (twArrow6 == null) {
                break missingId;
            }

            id = R.id.tw_icon1;
            FrameLayout twIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon1 == null) {
                break missingId;
            }

            id = R.id.tw_icon2;
            FrameLayout twIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon2 == null) {
                break missingId;
            }

            id = R.id.tw_icon3;
            FrameLayout twIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon3 == null) {
                break missingId;
            }

            id = R.id.tw_icon4;
            FrameLayout twIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon4 == null) {
                break missingId;
            }

            id = R.id.tw_icon5;
            FrameLayout twIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon5 == null) {
                break missingId;
            }

            id = R.id.tw_icon6;
            FrameLayout twIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (twIcon6 == null) {
                break missingId;
            }

            id = R.id.tw_imageLayout;
            RelativeLayout twImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (twImageLayout == null) {
                break missingId;
            }

            id = R.id.tw_keywordSearch;
            RelativeLayout twKeywordSearch = ViewBindings.findChildViewById(rootView, id);
            if (twKeywordSearch == null) {
                break missingId;
            }

            id = R.id.tw_likes;
            RelativeLayout twLikes = ViewBindings.findChildViewById(rootView, id);
            if (twLikes == null) {
                break missingId;
            }

            id = R.id.tw_lists;
            RelativeLayout twLists = ViewBindings.findChildViewById(rootView, id);
            if (twLists == null) {
                break missingId;
            }

            id = R.id.tw_mentions;
            RelativeLayout twMentions = ViewBindings.findChildViewById(rootView, id);
            if (twMentions == null) {
                break missingId;
            }

            id = R.id.tw_text1;
            TextView twText1 = ViewBindings.findChildViewById(rootView, id);
            if (twText1 == null) {
                break missingId;
            }

            id = R.id.tw_text2;
            TextView twText2 = ViewBindings.findChildViewById(rootView, id);
            if (twText2 == null) {
                break missingId;
            }

            id = R.id.tw_text3;
            TextView twText3 = ViewBindings.findChildViewById(rootView, id);
            if (twText3 == null) {
                break missingId;
            }

            id = R.id.tw_text4;
            TextView twText4 = ViewBindings.findChildViewById(rootView, id);
            if (twText4 == null) {
                break missingId;
            }

            id = R.id.tw_text5;
            TextView twText5 = ViewBindings.findChildViewById(rootView, id);
            if (twText5 == null) {
                break missingId;
            }

            id = R.id.tw_text6;
            TextView twText6 = ViewBindings.findChildViewById(rootView, id);
            if (twText6 == null) {
                break missingId;
            }

            // Three tick lookups, after the six texts, complete the numbered tw views.
            id = R.id.tw_tick1;
            ImageView twTick1 = ViewBindings.findChildViewById(rootView, id);
            if (twTick1 == null) {
                break missingId;
            }

            id = R.id.tw_tick2;
            ImageView twTick2 = ViewBindings.findChildViewById(rootView, id);
            if (twTick2 == null) {
                break missingId;
            }

            id = R.id.tw_tick3;
            ImageView twTick3 = ViewBindings.findChildViewById(rootView, id);
            if (twTick3 == null) {
                break missingId;
            }

            id = R.id.tw_timeline;
            RelativeLayout twTimeline = ViewBindings.findChildViewById(rootView, id);
            if (twTimeline == null) {
                break missingId;
            }

            id = R.id.tw_userImage;
            ImageView twUserImage = ViewBindings.findChildViewById(rootView, id);
            if (twUserImage == null) {
                break missingId;
            }

            id = R.id.tw_userName;
            TextView twUserName = ViewBindings.findChildViewById(rootView, id);
            if (twUserName == null) {
                break missingId;
            }

            id = R.id.tw_userSearch;
            RelativeLayout twUserSearch = ViewBindings.findChildViewById(rootView, id);
            if (twUserSearch == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means every one of the required IDs was found
            // with the expected view class.
            id = R.id.twitterOptions;
            LinearLayout twitterOptions = ViewBindings.findChildViewById(rootView, id);
            if (twitterOptions == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, after all children were found, so a layout
            // whose root is another type passes every lookup and then throws ClassCastException on
            // this line.
            return new FragmentMonitorColumnTypeBinding((LinearLayout) rootView, facebookOptions,
                fbArrow1, fbArrow2, fbArrow3, fbIcon1, fbIcon2, fbIcon3, fbImageLayout,
                fbPageMentions, fbPageSearch, fbText1, fbText2, fbText3, fbTick1, fbTick2,
                fbUserImage, fbUserName, fbVisitorPosts, gmbArrow1, gmbArrow2, gmbIcon1,
                gmbIcon2, gmbImageLayout, gmbOptions, gmbQuestions, gmbQuestionsFrame,
                gmbReviews, gmbReviewsFrame, gmbTick1, gmbTick2, gmbUserImage, gmbUserName,
                inArrow2, inHashtags, inIcon2, inImageLayout, inText2, inUserImage, inUserName,
                instagramOptions, ivLnTick, ivlnCompanyProfile, lnCompanyOptions,
                lnCompanyPageArrow, lnCompanyPageIcon, lnCompanyPageMentions, lnImageLayout,
                tvlnCompanyPageMentions, tvlnCompanyPageName, twArrow1, twArrow2, twArrow3,
                twArrow4, twArrow5, twArrow6, twIcon1, twIcon2, twIcon3, twIcon4, twIcon5,
                twIcon6, twImageLayout, twKeywordSearch, twLikes, twLists, twMentions, twText1,
                twText2, twText3, twText4, twText5, twText6, twTick1, twTick2, twTick3, twTimeline,
                twUserImage, twUserName, twUserSearch, twitterOptions);
        }
        // Reached only through a break, with id holding the failed lookup's ID; getResourceName
        // turns it into a readable package:type/entry name, and throws Resources.NotFoundException
        // instead if the ID is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is reported as a NullPointerException naming the resource, so callers that
        // catch only ClassCastException or a resources exception will not catch a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
