package com.zoho.zohosocial;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

/**
 * The device's media framework on this host, a stand-in (Robolectric's media shadows know only
 * sources registered by name in advance, while the app reads its copies, descriptors and trimmed
 * files under new names). It decodes one plain video form of its own: a file of frame lines,
 * "frame WIDTHxHEIGHT MILLISms #RRGGBB", each line one encoded sample (a frame of that colour,
 * shown that long), reported as one H.264 track. MediaMetadataRetriever (size, length, the frame
 * at a time), MediaExtractor (the lines as timed samples, so a remux through MediaMuxer writes the
 * kept lines: again such a video) and VideoView (prepared with its length) read any file of that
 * form, wherever the app copied or trimmed it; other files hold no media here. Set up for the
 * start and every test in robolectric.properties; {@link #video} makes such a file.
 */
public class HostMedia {
  private static final Pattern FRAME = Pattern.compile("frame (\\d+)x(\\d+) (\\d+)ms #([0-9a-f]{6})");
  int width;
  int height;
  long durationUs;
  private final List<byte[]> samples = new ArrayList<>();
  private final List<Long> timesUs = new ArrayList<>();
  private final List<Integer> colors = new ArrayList<>();

  /** Writes a video to {@code file}: {@code seconds} long at {@code fps}, the colours in turn, each as long. */
  public static String video(File file, int width, int height, int fps, int seconds, int... colors) throws Exception {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < fps * seconds; i++) {
      int c = colors[i * colors.length / (fps * seconds)] & 0xffffff;
      b.append(String.format(Locale.ROOT, "frame %dx%d %dms #%06x\n", width, height, 1000 / fps, c));
    }
    Files.write(file.toPath(), b.toString().getBytes(StandardCharsets.US_ASCII));
    return file.getPath();
  }

  /** The video these bytes hold, or null. */
  static HostMedia decode(byte[] bytes) {
    String text = new String(bytes, StandardCharsets.US_ASCII);
    if (!text.startsWith("frame ")) return null;
    HostMedia v = new HostMedia();
    for (String line : text.split("\n")) {
      Matcher m = FRAME.matcher(line);
      if (!m.matches()) return null;
      v.width = Integer.parseInt(m.group(1));
      v.height = Integer.parseInt(m.group(2));
      v.samples.add((line + "\n").getBytes(StandardCharsets.US_ASCII));
      v.timesUs.add(v.durationUs);
      v.colors.add(0xff000000 | Integer.parseInt(m.group(4), 16));
      v.durationUs += Long.parseLong(m.group(3)) * 1000;
    }
    return v;
  }

  /** The video at a path, a file: or content: uri, or null. */
  static HostMedia open(Context ctx, String source) {
    Uri uri = Uri.parse(source);
    Context c = ctx != null ? ctx : RuntimeEnvironment.getApplication();
    try (InputStream in = "content".equals(uri.getScheme()) ? c.getContentResolver().openInputStream(uri)
        : new FileInputStream("file".equals(uri.getScheme()) ? uri.getPath() : source)) {
      return decode(in.readAllBytes());
    } catch (Exception e) {
      return null;
    }
  }

  /** The index of the frame shown at {@code timeUs}. */
  int frameAt(long timeUs) {
    int i = 0;
    while (i + 1 < timesUs.size() && timesUs.get(i + 1) <= timeUs) i++;
    return i;
  }

  Bitmap picture(long timeUs) {
    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    b.eraseColor(colors.get(frameAt(timeUs)));
    return b;
  }

  @Implements(MediaMetadataRetriever.class)
  public static class Retriever {
    private HostMedia video;

    @Implementation
    protected void setDataSource(String path) {
      video = open(null, path);
    }

    @Implementation
    protected void setDataSource(String uri, Map<String, String> headers) {
      video = open(null, uri);
    }

    @Implementation
    protected void setDataSource(Context ctx, Uri uri) {
      video = open(ctx, uri.toString());
    }

    @Implementation
    protected void setDataSource(FileDescriptor fd, long offset, long length) {
      try {
        video = decode(new FileInputStream(fd).readAllBytes());
      } catch (Exception e) {
        video = null;
      }
    }

    @Implementation
    protected String extractMetadata(int key) {
      if (video == null) return null;
      switch (key) {
        case MediaMetadataRetriever.METADATA_KEY_DURATION: return String.valueOf(video.durationUs / 1000);
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH: return String.valueOf(video.width);
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT: return String.valueOf(video.height);
        case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION: return "0";
        case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO: return "yes";
        default: return null;
      }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
      return video == null ? null : video.picture(timeUs);
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs) {
      return getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    @Implementation
    protected Bitmap getFrameAtTime() {
      return getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }
  }

  /** The video's one track; every frame is a sync sample. */
  @Implements(MediaExtractor.class)
  public static class Extractor {
    private HostMedia video;
    private boolean selected;
    private int sample;

    @Implementation
    protected void setDataSource(String path) {
      video = open(null, path);
    }

    @Implementation
    protected int getTrackCount() {
      return video == null ? 0 : 1;
    }

    @Implementation
    protected MediaFormat getTrackFormat(int index) {
      MediaFormat f = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, video.width, video.height);
      f.setLong(MediaFormat.KEY_DURATION, video.durationUs);
      return f;
    }

    @Implementation
    protected void selectTrack(int index) {
      selected = true;
    }

    @Implementation
    protected void unselectTrack(int index) {
      selected = false;
    }

    private boolean more() {
      return selected && sample < video.samples.size();
    }

    @Implementation
    protected int readSampleData(ByteBuffer buffer, int offset) {
      if (!more()) return -1;
      byte[] s = video.samples.get(sample);
      ByteBuffer at = buffer.duplicate();
      at.position(offset);
      at.put(s);
      return s.length;
    }

    @Implementation
    protected long getSampleTime() {
      return more() ? video.timesUs.get(sample) : -1;
    }

    @Implementation
    protected int getSampleTrackIndex() {
      return more() ? 0 : -1;
    }

    @Implementation
    protected int getSampleFlags() {
      return more() ? MediaExtractor.SAMPLE_FLAG_SYNC : 0;
    }

    @Implementation
    protected boolean advance() {
      if (more()) sample++;
      return more();
    }

    @Implementation
    protected void seekTo(long timeUs, int mode) {
      sample = video.frameAt(timeUs);
    }
  }

  /** A VideoView opens the player for its video and reports it prepared, as the device does. */
  @Implements(VideoView.class)
  public static class Player extends ShadowVideoView {
    @Implementation
    @Override
    protected void setVideoURI(Uri uri) {
      super.setVideoURI(uri);
      HostMedia video = open(null, uri.toString());
      if (video == null) return;
      int ms = (int) (video.durationUs / 1000);
      setDuration(ms);
      new Handler(Looper.getMainLooper()).post(() -> {
        try {
          ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(uri.toString()), new ShadowMediaPlayer.MediaInfo(ms, 0));
          MediaPlayer player = new MediaPlayer();
          player.setDataSource(uri.toString());
          player.prepare();
          if (getOnPreparedListener() != null) getOnPreparedListener().onPrepared(player);
        } catch (java.io.IOException e) {
          if (getOnErrorListener() != null) getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
      });
    }
  }
}
