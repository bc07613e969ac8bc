package com.zoho.zohosocial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the start. It starts the local server stand-in (stubs/socialserver), then the app in
 * Robolectric from its launcher intent, and plays a list of user actions. After each it prints the activity in front and
 * the visible texts with their view ids, and saves a PNG of the screen.
 *
 *   mvn -B test -Dtest=AppStart -Dactions='wait; tap:Next; back'   (or -Dactions.file=FILE, one a line)
 *
 * Actions: tap:TEXT_OR_ID (a view whose text or id name is that; the app's ids before Android's), type:ID=TEXT,
 * back, wait (until idle), pick:PATH[,PATH...] (the file(s) answer the app's pending request to another app: a
 * gallery or file pick gets them as content the app can read, a camera app writes the first where it was asked).
 * PNGs go to target/screens/NN.png. What the app hands to another app is printed after the action.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** Who asked for each open screen's result (its fragment or null, and the request code). */
  private final java.util.Map<Activity, Object[]> asked = new java.util.HashMap<>();
  /** Requests to other apps, for a result, not answered yet: the asking activity, its target and request code, the intent. */
  private final Deque<Object[]> pending = new ArrayDeque<>();
  /** Intents handed to other apps since the last screen was shown. */
  private final List<Intent> outside = new ArrayList<>();
  private int shot;
  /** Whether this host has opened a screen yet (the first one starts the process). */
  private boolean opened;

  /** Each host is a fresh process: the database handlers' singletons and FileProvider's roots (this
   *  test's data dir) outlive a Robolectric test. */
  public AppStart() {
    freshDatabases();
    try {
      java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
      cache.setAccessible(true);
      ((java.util.Map<?, ?>) cache.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Drops the database handlers' singletons (a straggling thread of an earlier test may have made new ones). */
  private static void freshDatabases() {
    String[][] singletons = {{"branddatabase.BrandDbHandler", "instance"},
        {"sessiondatabase.SessionDbHandler", "instance"}, {"portaldatabase.PortalDbHandler", "instance"},
        {"AppDataBase", "INSTANCE"}};
    for (String[] s : singletons) {
      try {
        java.lang.reflect.Field f = Class.forName("com.zoho.zohosocial.database." + s[0]).getDeclaredField(s[1]);
        f.setAccessible(true);
        f.set(null, null);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  @Test
  public void start() throws Exception {
    socialserver.SocialServer.start();
    Context ctx = RuntimeEnvironment.getApplication();
    online(ctx);
    Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
    open(launch);
    settle();
    show("start");
    play(actions().toArray(new String[0]));
  }

  /** Plays the actions one by one, printing the screen after each (as the start does). */
  public void play(String... actions) throws Exception {
    for (String action : actions) {
      act(action.trim());
      settle();
      show(action.trim());
    }
  }

  /** The host's network: the device is online (Robolectric's default network has no capabilities). */
  public static void online(Context ctx) {
    ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  /** A signed-in user's start: the server stand-in from its seed with the portal paid (the
   *  test's own call), the device online and the onboarding already seen. */
  public static void paidUser(Context ctx) {
    socialserver.SocialServer.start();
    socialserver.SocialServer.reset();
    socialserver.SocialServer.setSubscriptionPaid(true);
    online(ctx);
    com.zoho.zohosocial.common.data.PreferencesManager.INSTANCE.customPrefs(ctx, "SETTINGS_PREFS")
        .edit().putBoolean("ONBOARDING_SHOWN", true).commit();
  }

  /** Opens the app from its launcher entry and settles; returns the activity in front. */
  public Activity launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    settle();
    return front();
  }

  private static List<String> actions() throws Exception {
    List<String> out = new ArrayList<>();
    String file = System.getProperty("actions.file");
    if (file != null) out.addAll(Files.readAllLines(new File(file).toPath()));
    String inline = System.getProperty("actions");
    if (inline != null) for (String a : inline.split(";")) out.add(a);
    out.removeIf(a -> a.trim().isEmpty() || a.trim().startsWith("#"));
    return out;
  }

  public void open(Intent intent) throws Exception {
    Class<? extends Activity> cls =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Object[] by = requestOf(intent);
    if (!stack.isEmpty()) stack.peek().pause().stop();
    else if (!opened) freshDatabases();
    opened = true;
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    stack.push(c);
    if (by != null) asked.put(c.get(), by);
    c.setup();
  }

  /** The fragment (or null) and request code that started {@code intent} for a result, or null. */
  private static Object[] requestOf(Intent intent) throws Exception {
    Object instrumentation = shadowOf(androidx.test.platform.app.InstrumentationRegistry.getInstrumentation());
    java.lang.reflect.Method m = instrumentation.getClass().getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
    m.setAccessible(true);
    Object tr;
    try {
      tr = m.invoke(instrumentation, intent);
    } catch (java.lang.reflect.InvocationTargetException e) {
      return null; // not started through an activity
    }
    java.lang.reflect.Field target = tr.getClass().getDeclaredField("target");
    java.lang.reflect.Field code = tr.getClass().getDeclaredField("requestCode");
    target.setAccessible(true);
    code.setAccessible(true);
    int requestCode = code.getInt(tr);
    return requestCode < 0 ? null : new Object[] {target.get(tr), requestCode};
  }

  /** Hands a finished screen's result to the screen below, which asked for it. */
  private void deliver(Activity below, Object[] by, int resultCode, Intent data) {
    shadowOf(below).internalCallDispatchActivityResult((String) by[0], (Integer) by[1], resultCode, data);
  }

  /** The host's part: runs the main looper and its delayed tasks, starts activities that were
   *  asked for and drops finished ones, until nothing is left to do. */
  public void settle() throws Exception {
    int quiet = 0;
    int requests = socialserver.SocialServer.getRequestCount();
    int background = 0;
    for (int round = 0; round < 600 && quiet < 15; round++) {
      boolean busy = !shadowOf(android.os.Looper.getMainLooper()).isIdle();
      if (requests != socialserver.SocialServer.getRequestCount()) { // a request reached the server: wait for its answer
        requests = socialserver.SocialServer.getRequestCount();
        busy = true;
      }
      ShadowLooper.idleMainLooper();
      ShadowLooper main = shadowOf(android.os.Looper.getMainLooper());
      Duration next = main.getNextScheduledTaskTime();
      if (next.toMillis() > 0 && next.toMillis() - android.os.SystemClock.uptimeMillis() <= 5000) {
        main.idleFor(Duration.ofMillis(Math.max(1, next.toMillis() - android.os.SystemClock.uptimeMillis())));
        busy = true;
      }
      Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (started != null && started.getComponent() != null
          && started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
        open(started);
        busy = true;
      } else if (started != null) { // for another app: shown with the screen, answered by pick:
        outside.add(started);
        Object[] by = requestOf(started);
        if (by != null && !stack.isEmpty()) pending.push(new Object[] {stack.peek().get(), by, started});
        busy = true;
      }
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop().pause();
        Object[] by = asked.remove(done.get());
        if (!stack.isEmpty()) {
          stack.peek().restart();
          if (by != null) deliver(stack.peek().get(), by, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
          // a screen that finished or started another on its result stays in the background
          Intent coming = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
          boolean opens = coming != null && coming.getComponent() != null
              && coming.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName());
          if (!stack.peek().get().isFinishing() && !opens) stack.peek().resume();
        }
        done.stop().destroy();
        busy = true;
      }
      if (!stack.isEmpty()) frame(stack.peek().get().getWindow().getDecorView());
      if (!busy && background < 50 && backgroundWork()) { // answers parsed and stored off the main thread
        background++;
        busy = true;
        Thread.sleep(100);
      }
      if (busy) {
        quiet = 0;
      } else {
        Thread.sleep(100); // network answers and database reads arrive off the main thread
        quiet++;
      }
    }
  }

  /** Settles until {@code done} holds (answers and reads off the main thread may be slow on a busy
   *  machine), up to about two minutes; returns whether it held. */
  public boolean settleUntil(java.util.function.BooleanSupplier done) throws Exception {
    for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
      Thread.sleep(250);
      settle();
    }
    return done.getAsBoolean();
  }

  /** What a drawn frame does for views that animate by scrolling (the drawer's slide): computeScroll. */
  private static void frame(View v) {
    v.computeScroll();
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) frame(g.getChildAt(i));
    }
  }

  /** Answers the app's latest pending request to another app with these files: a camera request
   *  (EXTRA_OUTPUT) gets the first written where it asked, a pick gets them as content of the app's
   *  FileProvider (one as data, more as clip data). */
  public void pick(String... paths) throws Exception {
    if (pending.isEmpty()) throw new IllegalStateException("no request to answer");
    Object[] p = pending.pop();
    Context app = RuntimeEnvironment.getApplication();
    Intent asked = (Intent) p[2];
    Intent answer = null;
    android.net.Uri out = asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    if (out != null) {
      try (java.io.OutputStream os = app.getContentResolver().openOutputStream(out)) {
        Files.copy(new File(paths[0]).toPath(), os);
      }
    } else {
      File dir = new File(app.getCacheDir(), "picked");
      dir.mkdirs();
      android.content.ClipData clip = null;
      for (String path : paths) {
        File copy = new File(dir, new File(path).getName());
        Files.copy(new File(path).toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        android.net.Uri uri = androidx.core.content.FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", copy);
        if (answer == null) answer = new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        else if (clip == null) clip = android.content.ClipData.newRawUri("", answer.getData());
        if (clip != null) clip.addItem(new android.content.ClipData.Item(uri));
      }
      if (clip != null) answer.setData(null).setClipData(clip);
    }
    System.out.println("  answered " + describe(asked) + " with " + (answer == null ? out : answer.getData() != null ? answer.getData() : answer.getClipData()));
    deliver((Activity) p[0], (Object[]) p[1], Activity.RESULT_OK, answer);
  }

  /** Whether a coroutine worker or a network call's thread is running rather than parked, or another
   *  thread is inside the app's code (copying, decoding or waiting for it). */
  private static boolean backgroundWork() {
    Thread[] threads = new Thread[Thread.activeCount() + 16];
    int n = Thread.enumerate(threads);
    for (int i = 0; i < n; i++) {
      if (threads[i] == Thread.currentThread()) continue;
      String name = threads[i].getName();
      if ((name.startsWith("DefaultDispatcher-worker") || name.startsWith("OkHttp http"))
          && threads[i].getState() == Thread.State.RUNNABLE) return true;
      for (StackTraceElement e : threads[i].getStackTrace()) {
        if (e.getClassName().startsWith("com.zoho.zohosocial.")) return true;
      }
    }
    return false;
  }

  public void act(String action) throws Exception {
    if (action.equals("back")) {
      List<View> windows = windows();
      View top = windows.get(windows.size() - 1);
      if (windows.size() == 1) {
        front().onBackPressed();
      } else { // a sheet or dialog in front takes the back key
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
      }
    } else if (action.equals("wait")) {
      // settle() below does the waiting
    } else if (action.startsWith("tap:")) {
      String key = action.substring(4);
      settleUntil(() -> findTop(key) != null);
      View v = findTop(key);
      if (v == null) throw new IllegalStateException("no view to tap: " + key);
      while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
      v.performClick();
      settle();
    } else if (action.startsWith("pick:")) {
      pick(action.substring(5).split(","));
    } else if (action.startsWith("type:")) {
      String[] kv = action.substring(5).split("=", 2);
      View v = findTop(kv[0]);
      if (!(v instanceof EditText)) throw new IllegalStateException("no field: " + kv[0]);
      ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
    } else {
      throw new IllegalArgumentException("unknown action: " + action);
    }
  }

  /** The front activity's window, then the sheets, dialogs and popups shown over it (top last). */
  public List<View> windows() {
    View decor = front().getWindow().getDecorView();
    List<View> all = ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(front().getWindowManager())).getViews();
    List<View> out = new ArrayList<>();
    out.add(decor);
    for (int i = all.indexOf(decor) + 1; i > 0 && i < all.size(); i++) {
      if (all.get(i).isAttachedToWindow() && all.get(i).getVisibility() == View.VISIBLE) out.add(all.get(i));
    }
    return out;
  }

  /** The view with this text or id in the topmost window that has one. */
  private View findTop(String key) {
    List<View> windows = windows();
    for (int i = windows.size() - 1; i >= 0; i--) {
      View v = find(windows.get(i), key);
      if (v != null) return v;
    }
    return null;
  }

  /** Taps the view whose text or id name is {@code key} under {@code root} (once it shows), or the
   *  clickable view around it, and settles. */
  public void tapIn(View root, String key) throws Exception {
    settleUntil(() -> find(root, key) != null);
    View v = find(root, key);
    if (v == null) throw new IllegalStateException("no view to tap: " + key);
    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
    v.performClick();
    settle();
  }

  /** The dialog fragment that the activity in front shows under {@code tag}, once its view is there. */
  public androidx.fragment.app.DialogFragment dialog(String tag) throws Exception {
    androidx.fragment.app.FragmentManager fm = ((androidx.fragment.app.FragmentActivity) front()).getSupportFragmentManager();
    settleUntil(() -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
    return (androidx.fragment.app.DialogFragment) fm.findFragmentByTag(tag);
  }

  /** The activity in front. */
  public Activity front() {
    return stack.peek().get();
  }

  /** The visible view under {@code v} with the app's id {@code key}, else one whose text or (Android's) id is {@code key}. */
  public static View find(View v, String key) {
    View own = findAppId(v, key);
    return own != null ? own : findAny(v, key);
  }

  private static View findAppId(View v, String key) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (key.equals(idName(v)) && v.getResources().getResourcePackageName(v.getId()).equals(v.getContext().getPackageName())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findAppId(g.getChildAt(i), key);
        if (f != null) return f;
      }
    }
    return null;
  }

  private static View findAny(View v, String key) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (key.equals(idName(v))) return v;
    if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = findAny(g.getChildAt(i), key);
        if (f != null) return f;
      }
    }
    return null;
  }

  private static String idName(View v) {
    if (v.getId() == View.NO_ID) return "";
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (Exception e) {
      return "";
    }
  }

  /** What the app handed to other apps since the last screen was printed, the latest last. */
  public List<Intent> handedOn() {
    return outside;
  }

  public void show(String after) throws Exception {
    Activity a = stack.peek().get();
    View decor = a.getWindow().getDecorView();
    System.out.println("=== after '" + after + "': " + a.getClass().getName());
    for (Intent i : outside) {
      System.out.println("  handed to another app: " + describe(i));
      Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
      if (inner != null) System.out.println("    chooser for: " + describe(inner));
    }
    outside.clear();
    List<View> windows = windows();
    for (View w : windows) {
      if (w != decor) System.out.println("  -- over it: " + w.getClass().getSimpleName());
      dump(w);
    }
    File dir = new File("target/screens");
    dir.mkdirs();
    if (decor.getWidth() > 0 && decor.getHeight() > 0) {
      Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bmp);
      for (View w : windows) {
        if (w != decor) canvas.drawColor(0x66000000); // the dim behind a sheet or dialog
        w.draw(canvas);
      }
      File out = new File(dir, String.format("%02d.png", shot++));
      try (FileOutputStream fos = new FileOutputStream(out)) {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
      }
      System.out.println("=== screen saved to " + out.getAbsolutePath());
    }
  }

  private static String describe(Intent i) {
    StringBuilder b = new StringBuilder("action=" + i.getAction());
    if (i.getData() != null) b.append(" data=").append(i.getData());
    if (i.getType() != null) b.append(" type=").append(i.getType());
    if (i.getComponent() != null) b.append(" component=").append(i.getComponent().flattenToShortString());
    for (String key : new String[] {Intent.EXTRA_SUBJECT, Intent.EXTRA_TEXT, Intent.EXTRA_EMAIL, Intent.EXTRA_STREAM,
        android.provider.MediaStore.EXTRA_OUTPUT}) {
      Object v = i.getExtras() == null ? null : i.getExtras().get(key);
      if (v instanceof String[]) v = java.util.Arrays.toString((String[]) v);
      if (v != null) b.append(' ').append(key.substring(key.lastIndexOf('.') + 1).toLowerCase()).append('=').append(v);
    }
    return b.toString();
  }

  public static void dump(View v) {
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      System.out.println("  [" + idName(v) + "] " + ((TextView) v).getText());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
    }
  }
}
