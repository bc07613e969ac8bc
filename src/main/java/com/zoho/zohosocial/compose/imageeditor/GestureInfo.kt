/*
 * Stores transform values for an edited view in two maps keyed by Properties: one filled by setX,
 * setY, setScaleX, setScaleY and setRotation, the other by setViewProp, setViewX and setViewY.
 * applyDefViewProperties writes the first map onto a View, seeding identity values (no
 * translation, scale 1, rotation 0) when nothing was set, and applyViewProperties writes only the
 * keys present in the second map. getProp hands out the first map itself, not a copy.
 */
package com.zoho.zohosocial.compose.imageeditor

import android.view.View

import java.util.HashMap

class GestureInfo {
    /**
     * fieldName is a plain constructor parameter rather than a property, so the label is not
     * readable from the constants.
     */
    enum class Properties(fieldName: String) {
        XCOORDINATE("XCoordinate"),
        YCOORDINATE("YCoordinate"),
        SCALEX("ScaleX"),
        SCALEY("ScaleY"),
        ANGLEOFROTATION("AngleOfRotation")
    }

    private val values : MutableMap <Properties, Float> = HashMap()
    private val selectedViewValues : MutableMap <Properties, Float> = HashMap()

    fun setX (x: Float) {
        values[Properties.XCOORDINATE] = x
    }

    fun setY (y: Float) {
        values[Properties.YCOORDINATE] = y
    }

    fun setScaleX (x: Float) {
        values[Properties.SCALEX] = x
    }

    fun setScaleY (y: Float) {
        values[Properties.SCALEY] = y
    }

    fun setRotation (angle: Float) {
        values[Properties.ANGLEOFROTATION] = angle
    }

    fun getRotation() : Float {
        // Throws NullPointerException if no rotation was set and applyDefViewProperties has not
        // yet seeded the defaults.
        return values[Properties.ANGLEOFROTATION]!!
    }

    fun applyDefViewProperties (view: View) {
        // Defaults are seeded only when the map is completely empty; if only X was set, only
        // translationX is applied and the view keeps its other values.
        if(values.isEmpty()) {
            setX(0f)
            setY(0f)
            setScaleX(1f)
            setScaleY(1f)
            setRotation(0f)
        }

        for (value in values) {
            when(value.key) {
                Properties.XCOORDINATE -> view.translationX = value.value
                Properties.YCOORDINATE -> view.translationY = value.value
                Properties.SCALEX -> view.scaleX = value.value
                Properties.SCALEY -> view.scaleY = value.value
                Properties.ANGLEOFROTATION -> view.rotation = value.value
            }
        }
    }

    fun getProp() : Map<Properties, Float> {
        return values
    }

    fun setViewProp(prop: Map<Properties, Float>) {
        // Merges rather than replaces: keys in prop overwrite existing ones, and keys absent from
        // prop keep their earlier values.
        selectedViewValues.putAll(prop)
    }

    fun setViewX (x: Float) {
        selectedViewValues[Properties.XCOORDINATE] = x
    }

    fun setViewY (y: Float) {
        selectedViewValues[Properties.YCOORDINATE] = y
    }

    fun applyViewProperties (view: View) {
        for (value in selectedViewValues) {
            when(value.key) {
                Properties.XCOORDINATE -> view.translationX = value.value
                Properties.YCOORDINATE -> view.translationY = value.value
                Properties.SCALEX -> view.scaleX = value.value
                Properties.SCALEY -> view.scaleY = value.value
                Properties.ANGLEOFROTATION -> view.rotation = value.value
            }
        }
    }

}
