/*
 * Keeps the text styling for the image editor's text layers in two maps keyed by TextStyle, and
 * applies them to a TextView. Each single-property setter writes the same value into both maps,
 * but the getters read only the selected-view map. applyDefStyle fills in defaults when its map is
 * empty and then applies that map. applyViewStyle applies the selected-view map. Both walk the
 * keys in enum order, so color and background are set before their opacity.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.zoho.zohosocial.R

class TextStyleBuilder(var ctx: Context) {
    /**
     * Styles used by applyDefStyle. After setStyle this field points at the caller's map, so later
     * setters write into that map.
     */
    private var values: HashMap<TextStyle, Any> = HashMap()
    /**
     * Styles for the selected view. Every getter reads from here, so a getter fails if its key was
     * never stored.
     */
    private var selectedViewValues: HashMap<TextStyle, Any> = HashMap()

    /**
     * Declaration order is the order of application: toSortedMap sorts enum keys by ordinal, so
     * COLOR runs before TEXTOPACITY and BACKGROUND runs before BACKGROUNDOPACITY.
     */
    enum class TextStyle(val property: String) {
        COLOR("TextColor"),
        TEXTOPACITY("TextOpacity"),
        FONT_FAMILY("FontFamily"),
        BACKGROUND("Background"),
        BACKGROUNDOPACITY("BgOpacity"),
        CHARACTERSPACING("CharacterSpacing"),
        LINESPACING("LineSpacing"),
        ALIGNMENT("Alignment")
    }

    fun applyDefStyle(textView: TextView) {
        // Defaults are filled in only when the map has no entries at all; a partly filled map gets
        // nothing for its missing keys. These setters also write into selectedViewValues.
        if (values.isEmpty()) {
            setTextColor(ContextCompat.getColor(ctx, R.color.color_palette_shade6))
            setBackgroundColor(Color.TRANSPARENT, 255)
            val font: Typeface =
                Typeface.createFromAsset(ctx.assets, "fonts/inter_ui_regular.otf")
            setTextFont(font)
            setLineSpacing(80.0f)
            setCharacterSpacing(0.0f)
            setTextAlignment(Gravity.CENTER)
            setTextOpacity(255)
            setBackgroundOpacity(255)
        }
        // Order matters here, because each opacity step changes the alpha of whatever color the
        // view already holds.
        with(values.toSortedMap()) {
            for ((key, value) in this) {
                when (key) {
                    TextStyle.COLOR -> textView.setTextColor((value as Int))
                    TextStyle.FONT_FAMILY -> textView.setTypeface(value as Typeface)
                    TextStyle.BACKGROUND -> textView.setBackgroundColor(value as Int)
                    TextStyle.CHARACTERSPACING -> textView.letterSpacing = value as Float
                    // The value is the extra spacing in pixels and 0.1 is the multiplier, so with
                    // the default of 80 each line is 0.1 × font height + 80 px tall.
                    TextStyle.LINESPACING -> textView.setLineSpacing(value as Float, 0.1f)
                    TextStyle.ALIGNMENT -> textView.gravity = value as Int
                    TextStyle.BACKGROUNDOPACITY -> {
                        (value as Int)
                        // After setBackgroundColor the background is a ColorDrawable, whose alpha
                        // of 0–255 scales the color's own alpha; opaque red at 128 draws half
                        // transparent. If the view has no background, this step is skipped.
                        if (textView.background != null) textView.background.alpha = value
                    }

                    TextStyle.TEXTOPACITY -> {
                        value as Int
                        // Replaces the alpha byte of the current text color, so 0xFF202020 with
                        // opacity 128 becomes 0x80202020. setAlphaComponent throws for values
                        // outside 0–255.
                        textView.setTextColor(
                            ColorUtils.setAlphaComponent(
                                textView.currentTextColor,
                                value
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Makes the same walk as applyDefStyle but over selectedViewValues and without defaults, so an
     * empty map leaves the view unchanged.
     */
    fun applyViewStyle(textView: TextView) {
        with(selectedViewValues.toSortedMap()) {
            for ((key, value) in this) {
                when (key) {
                    TextStyle.COLOR -> textView.setTextColor((value as Int))
                    TextStyle.FONT_FAMILY -> textView.setTypeface(value as Typeface)
                    TextStyle.BACKGROUND -> textView.setBackgroundColor(value as Int)
                    TextStyle.CHARACTERSPACING -> textView.letterSpacing = value as Float
                    TextStyle.LINESPACING -> textView.setLineSpacing(value as Float, 0.1f)
                    TextStyle.ALIGNMENT -> textView.gravity = value as Int
                    TextStyle.BACKGROUNDOPACITY -> {
                        (value as Int)
                        if (textView.background != null) textView.background.alpha = value
                    }

                    TextStyle.TEXTOPACITY -> {
                        value as Int
                        textView.setTextColor(
                            ColorUtils.setAlphaComponent(
                                textView.currentTextColor,
                                value
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Merges rather than replaces: keys missing from styleValues keep their earlier values.
     */
    fun setSelectedViewStyle(styleValues: HashMap<TextStyle, Any>) {
        selectedViewValues.putAll(styleValues)
    }

    /**
     * Returns the live map, so edits made by the caller appear in later applyViewStyle calls.
     */
    fun getSelectedViewStyle() = selectedViewValues

    fun setStyle(styleValues: HashMap<TextStyle, Any>) {
        // Stores the caller's map itself, not a copy. If that map is empty, the next applyDefStyle
        // fills it with defaults.
        values = styleValues
    }

    fun getStyle() = values

    fun setTextColor(color: Int) {
        values[TextStyle.COLOR] = color
        selectedViewValues[TextStyle.COLOR] = color
    }

    /**
     * Throws if no color was ever stored, because a missing key gives null, which cannot be cast
     * to Int.
     */
    fun getTextColor(): Int = selectedViewValues[TextStyle.COLOR] as Int

    // bgOpacity is accepted but not stored; opacity is set through setBackgroundOpacity
    fun setBackgroundColor(background: Int, bgOpacity: Int = 255) {
        values[TextStyle.BACKGROUND] = background
        selectedViewValues[TextStyle.BACKGROUND] = background
    }

    fun getBackgroundColor(): Int = selectedViewValues[TextStyle.BACKGROUND] as Int

    fun setTextFont(textTypeface: Typeface) {
        values[TextStyle.FONT_FAMILY] = textTypeface
        selectedViewValues[TextStyle.FONT_FAMILY] = textTypeface
    }

    fun getTextFont(): Typeface = selectedViewValues[TextStyle.FONT_FAMILY] as Typeface

    fun setTextAlignment(alignment: Int) {
        values[TextStyle.ALIGNMENT] = alignment
        selectedViewValues[TextStyle.ALIGNMENT] = alignment
    }

    fun getTextAlignment(): Int = selectedViewValues[TextStyle.ALIGNMENT] as Int

    fun setCharacterSpacing(spacing: Float) {
        values[TextStyle.CHARACTERSPACING] = spacing
        selectedViewValues[TextStyle.CHARACTERSPACING] = spacing
    }

    fun getCharSpacing(): Float = selectedViewValues[TextStyle.CHARACTERSPACING] as Float

    fun setLineSpacing(spacing: Float) {
        values[TextStyle.LINESPACING] = spacing
        selectedViewValues[TextStyle.LINESPACING] = spacing
    }

    fun getLineSpacing(): Float = selectedViewValues[TextStyle.LINESPACING] as Float

    fun setTextOpacity(opacity: Int) {
        values[TextStyle.TEXTOPACITY] = opacity
        selectedViewValues[TextStyle.TEXTOPACITY] = opacity
    }

    fun getTextOpacity(): Int = selectedViewValues[TextStyle.TEXTOPACITY] as Int

    fun setBackgroundOpacity(bgOpacity: Int) {
        values[TextStyle.BACKGROUNDOPACITY] = bgOpacity
        selectedViewValues[TextStyle.BACKGROUNDOPACITY] = bgOpacity
    }

    fun getBackgroundOpacity(): Int = selectedViewValues[TextStyle.BACKGROUNDOPACITY] as Int


}
