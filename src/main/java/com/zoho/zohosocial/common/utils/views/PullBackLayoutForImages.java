package com.zoho.zohosocial.common.utils.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-dismiss frame of the image screens. The screens turn it off (setEnabled(false))
 * while an image is zoomed, so that a drag pans the image instead.
 */
public class PullBackLayoutForImages extends PullbackLayout {

    public interface Callback extends PullbackLayout.Callback {
    }

    public PullBackLayoutForImages(Context context) {
        super(context);
    }

    public PullBackLayoutForImages(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
