package com.zoho.zohosocial.common.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose content the user can pull up or down to dismiss the screen: the content follows
 * the finger, and on release it either counts as a complete pull (moved more than a sixth of the
 * height) or slides back. The callback hears the start, the progress (0..1 of the height), the
 * cancel and the completion. A disabled layout takes no pulls.
 */
public class PullbackLayout extends FrameLayout {

    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private Callback callback;
    private final int touchSlop;
    private float additionalThreshold = 1f;
    private float downX;
    private float downY;
    private boolean pulling;

    public PullbackLayout(Context context) {
        this(context, null);
    }

    public PullbackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * How many touch slops a vertical move must cover before it counts as a pull (1 by default),
     * so that small moves still reach the content.
     */
    public void setAdditionalThreshold(float additionalThreshold) {
        this.additionalThreshold = Math.max(1f, additionalThreshold);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || content() == null || ev.getPointerCount() > 1) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                float dx = ev.getX() - downX;
                if (Math.abs(dy) > touchSlop * additionalThreshold && Math.abs(dy) > Math.abs(dx)) {
                    startPull();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (!isEnabled() || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!pulling && Math.abs(dy) > touchSlop * additionalThreshold) {
                    startPull();
                }
                if (pulling) {
                    content.setTranslationY(dy);
                    if (callback != null) {
                        callback.onPull(Math.min(1f, Math.abs(dy) / Math.max(1, getHeight())));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    float moved = Math.abs(content.getTranslationY());
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && moved > getHeight() / 6f) {
                        if (callback != null) {
                            callback.onPullComplete();
                        }
                    } else {
                        content.animate().translationY(0f).setDuration(200).start();
                        if (callback != null) {
                            callback.onPullCancel();
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startPull() {
        pulling = true;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (callback != null) {
            callback.onPullStart();
        }
    }
}
