package com.zoho.zohosocial.common.utils.views.image.filters

import android.graphics.Point
import com.zomato.photofilters.imageprocessors.Filter
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter

/**
 * The image editor's preset looks, each a chain of tone, colour and contrast steps. The curves are
 * this app's own choices: brighter or darker, warmer or cooler, more or less colourful.
 */
object SampleFilters {

    private fun curve(vararg xy: Int): Array<Point> = Array(xy.size / 2) { Point(xy[2 * it], xy[2 * it + 1]) }

    private fun tone(rgb: Array<Point>? = null, red: Array<Point>? = null, green: Array<Point>? = null, blue: Array<Point>? = null) =
        ToneCurveSubFilter(rgb, red, green, blue)

    /** A gentle all-round lift: a little more contrast, colour and light. */
    fun getDefaultFilter(): Filter = Filter().apply {
        addSubFilter(ContrastSubFilter(1.1f))
        addSubFilter(SaturationSubFilter(1.15f))
        addSubFilter(BrightnessSubFilter(8))
    }

    /** Bright and cool with deep shadows. */
    fun getClarendonFilter(): Filter = Filter().apply {
        addSubFilter(tone(rgb = curve(0, 0, 64, 56, 192, 208, 255, 255), blue = curve(0, 20, 255, 255)))
        addSubFilter(ContrastSubFilter(1.2f))
        addSubFilter(SaturationSubFilter(1.2f))
    }

    /** Soft and faded, shadows lifted. */
    fun getSierraFilter(): Filter = Filter().apply {
        addSubFilter(tone(rgb = curve(0, 30, 128, 135, 255, 235)))
        addSubFilter(SaturationSubFilter(0.85f))
    }

    /** Warm pink centre tone. */
    fun getMayfairFilter(): Filter = Filter().apply {
        addSubFilter(ColorOverlaySubFilter(20, 0.9f, 0.5f, 0.6f))
        addSubFilter(ContrastSubFilter(1.05f))
    }

    /** Vivid, warm highlights. */
    fun getAweStruckVibeFilter(): Filter = Filter().apply {
        addSubFilter(tone(red = curve(0, 0, 128, 145, 255, 255), blue = curve(0, 0, 128, 115, 255, 240)))
        addSubFilter(SaturationSubFilter(1.3f))
    }

    /** Cool blue cast. */
    fun getBlueMessFilter(): Filter = Filter().apply {
        addSubFilter(tone(red = curve(0, 0, 255, 220), blue = curve(0, 30, 255, 255)))
        addSubFilter(BrightnessSubFilter(10))
    }

    /** Green-yellow cast. */
    fun getLimeStutterFilter(): Filter = Filter().apply {
        addSubFilter(tone(green = curve(0, 20, 128, 150, 255, 255), blue = curve(0, 0, 255, 210)))
    }

    /** Dark and muted. */
    fun getNightWhisperFilter(): Filter = Filter().apply {
        addSubFilter(tone(rgb = curve(0, 0, 128, 100, 255, 220)))
        addSubFilter(SaturationSubFilter(0.7f))
        addSubFilter(ColorOverlaySubFilter(15, 0.3f, 0.2f, 0.6f))
    }

    /** Deep greens and teal shadows. */
    fun getAmazonFilter(): Filter = Filter().apply {
        addSubFilter(tone(green = curve(0, 10, 128, 140, 255, 255), blue = curve(0, 25, 255, 235)))
        addSubFilter(ContrastSubFilter(1.15f))
    }

    /** High contrast with rich reds. */
    fun getAudreyFilter(): Filter = Filter().apply {
        addSubFilter(tone(red = curve(0, 0, 128, 150, 255, 255)))
        addSubFilter(ContrastSubFilter(1.25f))
        addSubFilter(SaturationSubFilter(1.1f))
    }

    /** Glowing warm light. */
    fun getRiseFilter(): Filter = Filter().apply {
        addSubFilter(BrightnessSubFilter(15))
        addSubFilter(ColorOverlaySubFilter(25, 0.9f, 0.7f, 0.4f))
        addSubFilter(ContrastSubFilter(0.95f))
    }

    /** Red-orange dusty tone. */
    fun getMarsFilter(): Filter = Filter().apply {
        addSubFilter(ColorOverlaySubFilter(30, 0.8f, 0.35f, 0.15f))
        addSubFilter(SaturationSubFilter(0.9f))
        addSubFilter(ContrastSubFilter(1.1f))
    }

    /** Fresh and light pastel. */
    fun getAprilFilter(): Filter = Filter().apply {
        addSubFilter(tone(rgb = curve(0, 20, 128, 145, 255, 255)))
        addSubFilter(SaturationSubFilter(0.9f))
        addSubFilter(ColorOverlaySubFilter(12, 0.9f, 0.6f, 0.8f))
    }

    /** Strong, neon colour. */
    fun getHaanFilter(): Filter = Filter().apply {
        addSubFilter(SaturationSubFilter(1.5f))
        addSubFilter(ContrastSubFilter(1.2f))
        addSubFilter(tone(blue = curve(0, 15, 255, 255)))
    }

    /** Old, yellowed print. */
    fun getOldManFilter(): Filter = Filter().apply {
        addSubFilter(SaturationSubFilter(0.4f))
        addSubFilter(ColorOverlaySubFilter(35, 0.8f, 0.65f, 0.3f))
        addSubFilter(ContrastSubFilter(0.9f))
    }

    /** Light, slightly desaturated. */
    fun getAdeleFilter(): Filter = Filter().apply {
        addSubFilter(SaturationSubFilter(0.75f))
        addSubFilter(BrightnessSubFilter(12))
    }

    /** Cool and crisp. */
    fun getCruzFilter(): Filter = Filter().apply {
        addSubFilter(tone(red = curve(0, 0, 255, 235), blue = curve(0, 10, 128, 140, 255, 255)))
        addSubFilter(ContrastSubFilter(1.15f))
    }

    /** Grey city tone: little colour, strong contrast. */
    fun getMetropolisFilter(): Filter = Filter().apply {
        addSubFilter(SaturationSubFilter(0.3f))
        addSubFilter(ContrastSubFilter(1.3f))
    }
}
