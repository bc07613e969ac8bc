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
 * Actions: tap:TEXT_OR_ID (a view whose text or id name is that), type:ID=TEXT, back, wait (until idle).
 * PNGs go to target/screens/NN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  private int shot;

  /** Each host is a fresh process: the database handlers' singletons outlive a Robolectric test. */
  public AppStart() {
    freshDatabases();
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
    for (String action : actions()) {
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
    if (!stack.isEmpty()) stack.peek().pause().stop();
    else freshDatabases();
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    stack.push(c);
    c.setup();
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
      if (started != null && started.getComponent() != null) {
        open(started);
        busy = true;
      }
      while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
        stack.pop().pause().stop().destroy();
        if (!stack.isEmpty()) stack.peek().restart().resume();
        busy = true;
      }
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

  /** Whether a coroutine worker or a network call's thread is running rather than parked. */
  private static boolean backgroundWork() {
    Thread[] threads = new Thread[Thread.activeCount() + 16];
    int n = Thread.enumerate(threads);
    for (int i = 0; i < n; i++) {
      String name = threads[i].getName();
      if ((name.startsWith("DefaultDispatcher-worker") || name.startsWith("OkHttp http"))
          && threads[i].getState() == Thread.State.RUNNABLE) return true;
    }
    return false;
  }

  public void act(String action) throws Exception {
    Activity a = stack.peek().get();
    View root = a.getWindow().getDecorView();
    if (action.equals("back")) {
      a.onBackPressed();
    } else if (action.equals("wait")) {
      // settle() below does the waiting
    } else if (action.startsWith("tap:")) {
      tapIn(root, action.substring(4));
    } else if (action.startsWith("type:")) {
      String[] kv = action.substring(5).split("=", 2);
      View v = find(root, kv[0]);
      if (!(v instanceof EditText)) throw new IllegalStateException("no field: " + kv[0]);
      ((EditText) v).setText(kv.length > 1 ? kv[1] : "");
    } else {
      throw new IllegalArgumentException("unknown action: " + action);
    }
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

  public static View find(View v, String key) {
    if (v.getVisibility() != View.VISIBLE) return null;
    if (key.equals(idName(v))) return v;
    if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View f = find(g.getChildAt(i), key);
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

  private void show(String after) throws Exception {
    Activity a = stack.peek().get();
    View decor = a.getWindow().getDecorView();
    System.out.println("=== after '" + after + "': " + a.getClass().getName());
    dump(decor);
    File dir = new File("target/screens");
    dir.mkdirs();
    if (decor.getWidth() > 0 && decor.getHeight() > 0) {
      Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
      decor.draw(new Canvas(bmp));
      File out = new File(dir, String.format("%02d.png", shot++));
      try (FileOutputStream fos = new FileOutputStream(out)) {
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
      }
      System.out.println("=== screen saved to " + out.getAbsolutePath());
    }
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
