// Stand-in for mobile-ffmpeg (native code), not the real library: runs no ffmpeg. It understands
// only frame grabs ("-ss TIME" before or after "-i IN", "-map N:v", "-frames:v 1"/"-vframes 1",
// then an output path), takes each frame with MediaMetadataRetriever and saves it as JPEG. The
// callback runs on the main looper with 0 when every frame was written, else 1.
package com.arthenica.mobileffmpeg;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class FFmpeg {
    /**
     * The stub uses a single worker thread; ffmpeg itself is never run, and every command is
     * parsed as a frame grab.
     */
    private static final AtomicLong executionIds = new AtomicLong(3000);
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ffmpeg-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private FFmpeg() {
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long executionId = executionIds.incrementAndGet();
        executor.execute(() -> {
            int returnCode = run(arguments);
            new Handler(Looper.getMainLooper()).post(() -> callback.apply(executionId, returnCode));
        });
        return executionId;
    }

    private static int run(String[] args) {
        List<String> inputs = new ArrayList<>();
        List<Long> inputSeeksUs = new ArrayList<>();
        String seek = null;
        int map = 0;
        int written = 0;
        try {
            for (int i = 0; i < args.length; i++) {
                String arg = args[i];
                if (arg.equals("-ss")) {
                    seek = args[++i];
                } else if (arg.equals("-i")) {
                    inputs.add(args[++i]);
                    inputSeeksUs.add(seek == null ? 0L : toMicros(seek));
                    seek = null;
                } else if (arg.equals("-map")) {
                    // Only the input index before the colon is used, and the stream specifier is
                    // dropped; ffmpeg would select streams by it.
                    map = Integer.parseInt(args[++i].split(":")[0]);
                } else if (arg.startsWith("-")) {
                    // Any other option is skipped along with its next argument and never applied,
                    // while ffmpeg would act on it.
                    i++;
                } else {
                    long timeUs = inputSeeksUs.get(map) + (seek == null ? 0L : toMicros(seek));
                    if (!grabFrame(inputs.get(map), timeUs, arg)) {
                        return 1;
                    }
                    written++;
                    seek = null;
                    map = 0;
                }
            }
        } catch (Exception e) {
            return 1;
        }
        return written > 0 ? 0 : 1;
    }

    private static boolean grabFrame(String input, long timeUs, String output) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(input);
            Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST);
            if (frame == null) {
                return false;
            }
            try (OutputStream out = new FileOutputStream(output)) {
                // The output is always a JPEG at quality 90, whatever the output path's extension;
                // ffmpeg picks the format from the command.
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } finally {
            retriever.release();
        }
    }

    /** "[HH:]MM:SS[.mmm]" or plain seconds. */
    private static long toMicros(String time) {
        double seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Double.parseDouble(part);
        }
        return Math.round(seconds * 1_000_000);
    }
}
