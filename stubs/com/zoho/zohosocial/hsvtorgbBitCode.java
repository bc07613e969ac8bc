// Stand-in for the bitcode holder the RenderScript compiler generates for hsvtorgb.rs (native
// code the JVM cannot run), not the real bitcode: both arrays are empty.
package com.zoho.zohosocial;

class hsvtorgbBitCode {
    static byte[] getBitCode32() {
        return new byte[0];
    }

    static byte[] getBitCode64() {
        return new byte[0];
    }
}
