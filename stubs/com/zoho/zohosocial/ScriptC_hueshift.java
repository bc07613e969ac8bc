// Stand-in for a RenderScript kernel (compiled native code the JVM cannot run), not the real
// kernel: the shift is kept and the pass copies its input unchanged.
package com.zoho.zohosocial;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public class ScriptC_hueshift {
    private float shift;

    public ScriptC_hueshift(RenderScript rs) {
    }

    public void set_shift(float value) {
        shift = value;
    }

    public void invoke_calculateLUT() {
    }

    public void forEach_hueshift(Allocation ain, Allocation aout) {
        if (ain != aout) {
            aout.copyFrom(ain);
        }
    }
}
