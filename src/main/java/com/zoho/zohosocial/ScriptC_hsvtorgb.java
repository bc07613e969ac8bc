/*
 * Wraps a RenderScript script for use from Java, with the script named by its resource name and
 * built from its 32-bit and 64-bit bitcode.
 */
package com.zoho.zohosocial;

import android.renderscript.RenderScript;
import android.renderscript.ScriptC;

public class ScriptC_hsvtorgb extends ScriptC {
    private static final String __rs_resource_name = "hsvtorgb";
    // Constructor
    public  ScriptC_hsvtorgb(RenderScript rs) {
        // Passes both bitcode variants to the base constructor along with the resource name.
        super(rs,
              __rs_resource_name,
              hsvtorgbBitCode.getBitCode32(),
              hsvtorgbBitCode.getBitCode64());
    }
}
