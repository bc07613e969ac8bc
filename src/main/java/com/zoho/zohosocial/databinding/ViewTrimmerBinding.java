/*
 * Binds the view_trimmer layout, a RelativeLayout holding a video view, play icon, seek bar, range
 * bar, timeline and text views, to eleven typed public fields. The inflate overloads inflate the
 * layout and pass the root to bind, which looks up each child by id in a fixed order and builds
 * the binding only if all are found. The first id that cannot be found is turned into its resource
 * name and thrown in a NullPointerException, so callers never receive a partly filled binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.videoeditor.view.RangeSeekBarView;
import com.zoho.zohosocial.common.utils.views.videoeditor.view.TimeLineView;

/**
 * <p>This class implements {@link ViewBinding}.</p>
 * <p>Contains view binding class properties and methods</p>
 */
public final class ViewTrimmerBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SeekBar handlerTop;

    @NonNull
    public final ImageView iconVideoPlay;

    /**
     * Holds the view whose id is R.id.layout; the field name does not match the id.
     */
    @NonNull
    public final RelativeLayout layout_2;

    @NonNull
    public final RelativeLayout layoutSurfaceView;

    @NonNull
    public final TextView textTimeSelection;

    @NonNull
    public final RelativeLayout timeFrame;

    /**
     * Range bar of type RangeSeekBarView from the video editor package, found by id timeLineBar.
     */
    @NonNull
    public final RangeSeekBarView timeLineBar;

    @NonNull
    public final RelativeLayout timeLineFrame;

    @NonNull
    public final TimeLineView timeLineView;

    @NonNull
    public final TextView txtTrim;

    @NonNull
    public final VideoView videoLoader;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is a found, non-null view.
     */
    private ViewTrimmerBinding(@NonNull RelativeLayout rootView, @NonNull SeekBar handlerTop,
                               @NonNull ImageView iconVideoPlay, @NonNull RelativeLayout layout2,
                               @NonNull RelativeLayout layoutSurfaceView,
                               @NonNull TextView textTimeSelection, @NonNull RelativeLayout timeFrame,
                               @NonNull RangeSeekBarView timeLineBar,
                               @NonNull RelativeLayout timeLineFrame, @NonNull TimeLineView timeLineView,
                               @NonNull TextView txtTrim, @NonNull VideoView videoLoader) {
        this.rootView = rootView;
        this.handlerTop = handlerTop;
        this.iconVideoPlay = iconVideoPlay;
        this.layout_2 = layout2;
        this.layoutSurfaceView = layoutSurfaceView;
        this.textTimeSelection = textTimeSelection;
        this.timeFrame = timeFrame;
        this.timeLineBar = timeLineBar;
        this.timeLineFrame = timeLineFrame;
        this.timeLineView = timeLineView;
        this.txtTrim = txtTrim;
        this.videoLoader = videoLoader;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout parameters and stays detached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTrimmerBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout parameters and never attaches during inflation; attaching
        // happens next, and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_trimmer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTrimmerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups run in this order; if both handlerTop and video_loader were missing, the
            // exception would name handlerTop because the block is left at the first failure.
            id = R.id.handlerTop;
            SeekBar handlerTop = ViewBindings.findChildViewById(rootView, id);
            if (handlerTop == null) {
                break missingId;
            }

            id = R.id.icon_video_play;
            ImageView iconVideoPlay = ViewBindings.findChildViewById(rootView, id);
            if (iconVideoPlay == null) {
                break missingId;
            }

            // The id is layout, stored in the local layout2 and the field layout_2.
            id = R.id.layout;
            RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout_surface_view;
            RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSurfaceView == null) {
                break missingId;
            }

            id = R.id.textTimeSelection;
            TextView textTimeSelection = ViewBindings.findChildViewById(rootView, id);
            if (textTimeSelection == null) {
                break missingId;
            }

            id = R.id.timeFrame;
            RelativeLayout timeFrame = ViewBindings.findChildViewById(rootView, id);
            if (timeFrame == null) {
                break missingId;
            }

            id = R.id.timeLineBar;
            // findChildViewById is generic, so its result is assigned straight to the custom view
            // type without an explicit cast; a view of another class under this id would fail with
            // ClassCastException at this assignment.
            RangeSeekBarView timeLineBar = ViewBindings.findChildViewById(rootView, id);
            if (timeLineBar == null) {
                break missingId;
            }

            id = R.id.timeLineFrame;
            RelativeLayout timeLineFrame = ViewBindings.findChildViewById(rootView, id);
            if (timeLineFrame == null) {
                break missingId;
            }

            id = R.id.timeLineView;
            TimeLineView timeLineView = ViewBindings.findChildViewById(rootView, id);
            if (timeLineView == null) {
                break missingId;
            }

            id = R.id.txtTrim;
            TextView txtTrim = ViewBindings.findChildViewById(rootView, id);
            if (txtTrim == null) {
                break missingId;
            }

            id = R.id.video_loader;
            VideoView videoLoader = ViewBindings.findChildViewById(rootView, id);
            if (videoLoader == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root itself is cast to
            // RelativeLayout, so a different root type throws ClassCastException.
            return new ViewTrimmerBinding((RelativeLayout) rootView, handlerTop, iconVideoPlay,
                    layout2, layoutSurfaceView, textTimeSelection, timeFrame, timeLineBar,
                    timeLineFrame, timeLineView, txtTrim, videoLoader);
        }
        // id still holds the value set just before the failed lookup, so getResourceName gives
        // that view's full name, ending in id/ followed by its entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
