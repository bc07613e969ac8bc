// Small working replacement for the photofilters library (its native part cannot run here), not
// the real library: one step of a filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

public interface SubFilter {
    /** Returns the changed image; may change inputImage itself when it is mutable. */
    Bitmap process(Bitmap inputImage);
}
