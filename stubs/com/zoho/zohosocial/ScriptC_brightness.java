// Stand-in for a RenderScript kernel (compiled native code the JVM cannot run), not the real
// kernel: the brightness is kept and the pass copies its input unchanged.
package com.zoho.zohosocial;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public class ScriptC_brightness {
    private float bright;

    public ScriptC_brightness(RenderScript rs) {
    }

    public void invoke_setBright(float value) {
        bright = value;
    }

    public void forEach_brightness(Allocation ain, Allocation aout) {
        if (ain != aout) {
            aout.copyFrom(ain);
        }
    }
}
