// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: applies a per-pixel change to a bitmap (a mutable copy when it is not mutable).
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Color;

final class Pixels {
    interface Change {
        /** Changes rgb (three 0..255 values) in place. */
        void apply(int[] rgb);
    }

    private Pixels() {
    }

    static Bitmap apply(Bitmap input, Change change) {
        Bitmap image = input.isMutable() ? input : input.copy(Bitmap.Config.ARGB_8888, true);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = Color.red(p);
            rgb[1] = Color.green(p);
            rgb[2] = Color.blue(p);
            change.apply(rgb);
            pixels[i] = Color.argb(Color.alpha(p), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
