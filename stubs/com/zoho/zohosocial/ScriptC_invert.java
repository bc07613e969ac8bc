// Stand-in for a RenderScript kernel (compiled native code the JVM cannot run), not the real
// kernel: the pass copies its input unchanged.
package com.zoho.zohosocial;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

public class ScriptC_invert {
    public ScriptC_invert(RenderScript rs) {
    }

    public void forEach_invert(Allocation ain, Allocation aout) {
        if (ain != aout) {
            aout.copyFrom(ain);
        }
    }
}
