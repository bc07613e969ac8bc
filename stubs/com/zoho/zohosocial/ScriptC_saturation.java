// Stand-in for a RenderScript kernel (compiled native code the JVM cannot run), not the real
// kernel: the saturation value is kept and the pass copies its input unchanged.
package com.zoho.zohosocial;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public class ScriptC_saturation {
    private float saturationValue = 1f;

    public ScriptC_saturation(RenderScript rs) {
    }

    public void set_saturationValue(float value) {
        saturationValue = value;
    }

    public void forEach_saturation(Allocation ain, Allocation aout) {
        if (ain != aout) {
            aout.copyFrom(ain);
        }
    }
}
