// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: adds brightness (-255..255) to every channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class BrightnessSubFilter implements SubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.apply(inputImage, rgb -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] += brightness;
            }
        });
    }
}
