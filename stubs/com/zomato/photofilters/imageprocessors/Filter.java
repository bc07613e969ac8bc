// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: a filter applies its sub-filters to the bitmap's pixels in the order added.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** With no sub-filters the image comes back unchanged; null gives null. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap image = inputImage;
        for (SubFilter subFilter : subFilters) {
            if (image == null) {
                break;
            }
            image = subFilter.process(image);
        }
        return image;
    }
}
