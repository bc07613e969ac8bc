// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: adds depth times a colour factor (0..1) to each channel.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ColorOverlaySubFilter implements SubFilter {
    private final float[] add;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        add = new float[]{depth * red, depth * green, depth * blue};
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.apply(inputImage, rgb -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] = Pixels.clamp(rgb[c] + add[c]);
            }
        });
    }
}
