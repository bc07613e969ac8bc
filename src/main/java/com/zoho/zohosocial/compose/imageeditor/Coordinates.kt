package com.zoho.zohosocial.compose.imageeditor

import android.graphics.PointF

import kotlin.math.sqrt

class Coordinates : PointF() {

    //Method to make components of vector a unit vector
    private fun normalize(){
        val magnitude =
            sqrt((x * x + y * y).toDouble()).toFloat()
        x = x / magnitude
        y = y / magnitude
    }

    companion object {

        //Method to give angle between two vectors
        fun getAngle(c1: Coordinates, c2: Coordinates): Float {

            // Both arguments are changed in place to unit length.
            c1.normalize()
            c2.normalize()
            // Signed angle in degrees from c1 to c2, within (-360, 360). For example, c1 (1,0) and
            // c2 (0,1) give 90.
            return ((Math.atan2(
                c2.y.toDouble(),
                c2.x.toDouble()
            ) - Math.atan2(
                c1.y.toDouble(),
                c1.x.toDouble()
            )) * 180 / Math.PI).toFloat()
        }
    }
}
