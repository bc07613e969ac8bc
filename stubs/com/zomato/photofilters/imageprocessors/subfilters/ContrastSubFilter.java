// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: scales every channel's distance from mid-grey by contrast (1 keeps it).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

public class ContrastSubFilter implements SubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        return Pixels.apply(inputImage, rgb -> {
            for (int c = 0; c < 3; c++) {
                rgb[c] = Pixels.clamp((rgb[c] - 127.5f) * contrast + 127.5f);
            }
        });
    }
}
