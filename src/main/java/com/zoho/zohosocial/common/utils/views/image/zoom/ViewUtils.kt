/*
 * Holds stateless view helpers: off-screen rendering of views into bitmaps, coordinate lookups, a
 * visibility log for RecyclerView items, caret scrolling, and animations for reveal, height and
 * text. The object has no fields, so calls share no state and each works only on the views passed
 * in. The animation helpers start at once and change view properties, and the text animation posts
 * its steps to a main-looper Handler, so callers should invoke them on the UI thread. Each
 * rendering call allocates a new ARGB_8888 bitmap sized from the view.
 */
package com.zoho.zohosocial.common.utils.views.image.zoom

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohosocial.R
import com.zoho.zohosocial.common.CustomImageSpan
import com.zoho.zohosocial.common.utils.data.MLog
import kotlin.math.hypot

object ViewUtils {

    @JvmStatic
    fun getBitmapFromView(view: View): Bitmap {
        // Uses the current laid-out size, so the view must already be laid out; zero width or
        // height makes createBitmap throw IllegalArgumentException.
        val width = view.width
        val height = view.height
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Create a canvas with the bitmap
        val canvas = Canvas(bitmap)
        // Painting the background, or white when there is none, before view.draw gives the bitmap
        // an opaque base, so transparent parts of the view don't stay transparent.
        val bgDrawable = view.background
        // Draw the view on the canvas
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)

        return bitmap
    }

    @JvmStatic
    fun getViewAbsoluteCoords(v: View): Point {
        // The result is the top-left corner in window coordinates, so it does not include any
        // offset of the window itself on the screen.
        val xy = IntArray(2)
        v.getLocationInWindow(xy)
        val x = xy[0]
        val y = xy[1]
        return Point(x, y)
    }

    fun viewMidPoint(point: PointF, v: View) {
        // The center is in the view's own local coordinates; a 200x100 view gives (100, 50).
        point.set(v.width / 2f, v.height / 2f)
    }

    fun getViewVisibilityPercentage(
        rcv: RecyclerView,
        lm: LinearLayoutManager,
    ) {
        // Get the first and last visible item positions
        val firstVisibleItemPosition: Int = lm.findFirstVisibleItemPosition()
        // For every visible adapter position, this measures the share of the item's height that
        // falls inside the RecyclerView's on-screen bounds and only logs it; nothing is returned.
        val lastVisibleItemPosition: Int = lm.findLastVisibleItemPosition()

        // Get the bounds of the RecyclerView
        val recyclerViewRect = android.graphics.Rect()
        rcv.getGlobalVisibleRect(recyclerViewRect)

        for (i in firstVisibleItemPosition..lastVisibleItemPosition) {
            val listItemRect = android.graphics.Rect()
            lm.findViewByPosition(i)?.getGlobalVisibleRect(listItemRect)

            // A position whose view can't be found gets height 0 here and is skipped by the check
            // below.
            val height = lm.findViewByPosition(i)?.height ?: 0
            // Skip positions without a laid-out view
            if (height == 0) continue

            // Calculate the intersection area of the list item's bounds and the RecyclerView's bounds
            val visibilityPercentage: Float = if (listItemRect.bottom >= recyclerViewRect.bottom) {
                // The item is at the bottom of the RecyclerView, and its top has been scrolled off-screen
                (100 * (recyclerViewRect.bottom - listItemRect.top) / height).toFloat()
            } else {
                // The item is at the top of the RecyclerView, and its bottom has been scrolled off-screen
                (100 * (listItemRect.bottom - recyclerViewRect.top) / height).toFloat()
            }
            // The percentage uses integer division before toFloat: with a RecyclerView bottom of
            // 1000, an item top of 900 and a height of 200, it gives 100*100/200 = 50, and a
            // result of 33.3 would be logged as 33.0.
            MLog.v(
                "GetViewVisibilityPercentage",
                "GetViewVisibilityPercentage $visibilityPercentage and position $i"
            )
        }
    }

    fun createImageSpan(customLayout: ViewGroup, isEditable:Boolean = false): CustomImageSpan {


        // measure(0, 0) passes UNSPECIFIED specs, so the layout takes whatever size it wants; a
        // zero measured size would make createBitmap throw.
        customLayout.measure(0, 0)
        // layout must run before draw so that children have positions and sizes; without it, they
        // would draw at zero size.
        customLayout.layout(0, 0, customLayout.measuredWidth, customLayout.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            customLayout.measuredWidth,
            customLayout.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        customLayout.draw(canvas)

        val drawable = BitmapDrawable(customLayout.context.resources, bitmap)
        // Drawables start with empty bounds, so the bounds are set to the bitmap's size, or the
        // span would render nothing.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        return CustomImageSpan(drawable, isEditable = isEditable)
    }


    fun scrollEditTextToFocusedLine(editText: EditText, scrollView: ScrollView) {
        val selectionStart = editText.selectionStart
        val layout = editText.layout
        // The EditText must already be laid out, because its layout is null before that; the line
        // is taken from the selection start.
        val line = layout.getLineForOffset(selectionStart)
        val y = layout.getLineBottom(line)

        val scrollBounds = Rect()
        // The visible display frame is the part of the window left uncovered by system
        // decorations, in window coordinates.
        scrollView.getWindowVisibleDisplayFrame(scrollBounds)

        // If the EditText line is out of the visible scroll area, scroll it
        if (y < scrollBounds.top || y > scrollBounds.bottom) {
            // scrollTo sets an absolute offset and puts the line bottom at the top of the
            // ScrollView's viewport.
            scrollView.scrollTo(0, y)
        }
    }


    /**
     * Runs a 700 ms circular reveal on destinationView around a point below origin. When b is
     * true, the circle grows; otherwise it shrinks and then dismisses the dialog. The radius is
     * the diagonal of the destination, for example 500 for 300x400, so the circle can cover the
     * view from any center inside it.
     */
    fun revealShow(
        origin: View,
        destinationView: View,
        b: Boolean,
        dialog: Dialog
    ) {
        /* origin: the view that we want the animation to start from */

        val finalRadius =
            hypot(destinationView.width.toDouble(), destinationView.height.toDouble())
                .toInt()

        // The center uses origin's position within its own parent: x=100, width=40, y=20,
        // height=30 gives (120, 50), and that point is then applied in destinationView's
        // coordinates.
        val x: Int = (origin.x + origin.width / 2).toInt()
        val y: Int =
            origin.y.toInt() + origin.height

        if (b) {
            val anim =
                ViewAnimationUtils.createCircularReveal(
                    destinationView,
                    x,
                    y,
                    0f,
                    finalRadius.toFloat()
                )
            // The view is made visible before the growing circle starts so that the reveal is
            // drawn.
            destinationView.visibility =
                View.VISIBLE
            anim.duration = 700
            anim.start()
        } else {
            val anim =
                ViewAnimationUtils.createCircularReveal(destinationView, x, y, finalRadius.toFloat(), 0f)
            anim.addListener(object :
                AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Dismissal waits for the animation end, so the shrinking circle is seen
                    // before the dialog closes.
                    dialog.dismiss()
                    destinationView.visibility =
                        View.INVISIBLE
                }
            })
            anim.duration = 700
            anim.start()
        }
    }


    /**
     * Animates layoutParams.height over 300 ms: collapsing from the current height down to 0 and
     * then setting GONE, or expanding from 0 up to the _40sdp dimension.
     */
    fun toggleViewVisibilityWithAnimation(view: View, isVisible: Boolean) {
         if (!isVisible) {
            val animator = ValueAnimator.ofInt(view.height, 0)
            animator.addUpdateListener { animation ->
                val layoutParams = view.layoutParams
                // Reassigning layoutParams each frame requests a new layout pass; changing the
                // object alone would not.
                layoutParams.height = animation.animatedValue as Int
                view.layoutParams = layoutParams
            }
            animator.duration = 300
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE takes the view out of layout, and its height stays at 0 until the
                    // expand branch overwrites it.
                    view.visibility = View.GONE
                }
            })
            animator.start()
        } else {
             // The view is made visible first, so each frame's height is laid out and shown.
             view.visibility = View.VISIBLE
            // getDimension returns pixels as a float, which is truncated here.
            val animator = ValueAnimator.ofInt(0, view.context.resources.getDimension(R.dimen._40sdp).toInt())
            animator.addUpdateListener { animation ->
                val layoutParams = view.layoutParams
                layoutParams.height = animation.animatedValue as Int
                view.layoutParams = layoutParams
            }
            animator.duration = 300
            animator.start()
        }
    }


    /**
     * Types text by posting one task per character at index*delay ms. Each task appends its
     * character as transparent and then fades it in. Only the plain characters of fullText are
     * used, so its spans are not copied.
     */
    fun animateTextCharacterByCharacterWithFadeIn(
        textView: TextView,
        fullText: Spannable,
        delay: Long,
        onComplete: (() -> Unit)? = null
    ) {
        // For example, a delay of 40 gives a 50 ms fade, so each fade overlaps the next
        // character's start by 10 ms.
        val fadeDuration =
            (delay * 1.25).toLong() // Adjust fade duration based on character delay

        // Convert the text to characters for iteration
        val characters = fullText.toString().toCharArray()

        // Handler tasks run on the main thread, which the textView updates need.
        val handler = Handler(Looper.getMainLooper())
        val spannableStringBuilder = SpannableStringBuilder()

        // Every task is scheduled up front: for three characters and a delay of 40, they run at 0,
        // 40 and 80 ms, and nothing is returned to cancel them.
        characters.forEachIndexed { index, char ->
            handler.postDelayed({
                // start and newCharEnd capture this character's one-character range, which its
                // fade listener reads later.
                val start = spannableStringBuilder.length
                spannableStringBuilder.append(char)
                val newCharEnd = spannableStringBuilder.length

                // Apply a span with a default color (we'll animate opacity later)
                spannableStringBuilder.setSpan(
                    object : ForegroundColorSpan(Color.TRANSPARENT) {},
                    start,
                    newCharEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // Set the updated text with the new span
                textView.text = spannableStringBuilder

                // Trigger the fade-in animation only for the current character
                textView.post {
                    val fadeAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = fadeDuration
                    }

                    // Each frame sets alpha from 0 to 255 while keeping only the RGB part of the
                    // chosen color.
                    fadeAnimator.addUpdateListener { animator ->
                        val alpha = (animator.animatedValue as Float * 255).toInt()
                        // Only update the alpha of the character being animated
                        val spans = spannableStringBuilder.getSpans(
                            start,
                            newCharEnd,
                            ForegroundColorSpan::class.java
                        )
                        // The color comes from the first span in the range if it isn't
                        // transparent; otherwise the TextView's current text color is used.
                        val color = if (spans.isNotEmpty() && spans[0].foregroundColor != Color.TRANSPARENT)
                            spans[0].foregroundColor
                        else
                            textView.currentTextColor
                        val colorWithAlpha = Color.argb(
                            alpha,
                            Color.red(color),
                            Color.green(color),
                            Color.blue(color)
                        )

                        // Each frame adds a new span object over the range, and the earlier spans
                        // stay attached.
                        spannableStringBuilder.setSpan(
                            ForegroundColorSpan(colorWithAlpha),
                            start,
                            newCharEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // Reassigning the text makes the TextView redraw with the updated spans.
                        textView.text = spannableStringBuilder
                    }

                    fadeAnimator.start()
                }

                // onComplete runs fadeDuration after the last character is appended, which is
                // about when its fade ends.
                if (index == characters.lastIndex) {
                    handler.postDelayed({
                        onComplete?.invoke()
                    }, fadeDuration)
                }
            }, index * delay)
        }
    }




}
