/*
 * Custom view that draws a circle outline and a filled pie wedge growing clockwise from the top as
 * progress rises from 0 to 100. At 100, setProgress plays a shrink and then a regrow animation.
 * When the regrow starts it sets isCompleted, so onDraw stops painting and the view returns empty.
 * Colors and stroke width come from styled attributes, with white and a dimension resource as
 * defaults.
 */
package com.zoho.zohosocial.compose.videoeditor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.zohosocial.R
import kotlin.properties.Delegates

class PieProgress : View {
    private var progress = 0F
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tickPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    internal val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The rect is built lazily on first use from the size at that time, inset by the stroke width
     * on the right and bottom only; later size changes don't update it.
     */
    private val rect by lazy { RectF(0F, 0F, width - strokePaint.strokeWidth, height - strokePaint.strokeWidth) }
    /**
     * Only a change to true triggers a redraw; setting it back to false waits for the next
     * invalidate.
     */
    var isCompleted by Delegates.observable(false) { _, _, new ->
        if (new) {
            invalidate()
        }
    }

    constructor(context: Context) : super(context) {
        init(context, null, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs, -1, -1)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs, defStyleAttr, -1)
    }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // The TypedArray is recycled in finally, so it is released even if reading an attribute
        // throws.
        context.theme.obtainStyledAttributes(attrs, R.styleable.PieProgress, defStyleAttr, defStyleRes).run {
            try {
                val color = getColor(R.styleable.PieProgress_progressColor, ContextCompat.getColor(context, R.color.white))
                val strokeWidth = getDimension(R.styleable.PieProgress_strokeWidth, context.resources.getDimension(R.dimen.width_circle_stroke))

                // progressPaint keeps the default fill style, so the arc drawn with useCenter true
                // is a solid wedge.
                with(progressPaint) {
                    this.color = color
                }

                with(tickPaint) {
                    this.color = color
                    this.style = Paint.Style.STROKE
                    this.strokeCap = Paint.Cap.ROUND
                    this.strokeWidth = strokeWidth
                }

                with(strokePaint) {
                    this.color = color
                    this.style = Paint.Style.STROKE
                    this.strokeWidth = strokeWidth
                }
            } finally {
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onDraw(canvas: Canvas) {
        // Sweep is progress × 3.6 degrees from 270 (the top), so 25 gives a 90° quarter and 100 a
        // full disc.
        if(!isCompleted) {
            canvas.drawCircle(rect.centerX(), rect.centerY(), width / 2 - strokePaint.strokeWidth, strokePaint)

            // Sweep angle to draw the arc.
            canvas.drawArc(rect, 270F, (progress * 3.6).toFloat(), true, progressPaint)
        }
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
        // toInt truncates, so 100.7 triggers the finish animation and 99.9 does not; each call at
        // 100 starts it again.
        if (progress.toInt() == 100) {
            // First stage shrinks the view to zero scale over 200 ms.
            ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f)
            ).setDuration(200).let {

                ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                ).apply {
                    setDuration(200)

                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        // The flag flips as the regrow begins, so the view scales back up with
                        // nothing drawn.
                        override fun onAnimationStart(animation: Animator) {
                            isCompleted = true
                        }
                    })
                }.let { animSet ->
                    AnimatorSet().apply {
                        // The shrink runs first, then the regrow.
                        playSequentially(it, animSet)
                        start()
                    }
                }
            }
        }
    }
}
