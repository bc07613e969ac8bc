// Stand-in for mobile-ffmpeg, not the real library: told when a command ends.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
