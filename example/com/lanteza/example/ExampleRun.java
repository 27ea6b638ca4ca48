/*
 * Drives the example under Robolectric. run starts a local PlatformServer, points the SDK at it,
 * builds either GameActivity or HostActivity, and hands each step of the steps property to play.
 * play splits a step into a command and its argument, acts on whatever window is on top, idles the
 * main looper, and then pops finished activities off the opened stack, passing any results down to
 * the activity below. View lookups go through topWindow, which chooses between the top dialog and
 * the top activity, then fall back to every window, newest first. top, opened and openedBy are
 * shared by all steps: opened and openedBy stay index-aligned, and top is the activity that the
 * steps act on.
 */
package com.lanteza.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lanteza.game.base.FloatingView;
import com.lanteza.game.floatview.LogoFloatView;
import com.lanteza.game.main.WLGame;
import com.lanteza.game.resource.ReflectResource;
import com.lanteza.server.PlatformServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The start: runs the example game under Robolectric against the platform stand-in on 127.0.0.1,
 * then plays the steps of -Dsteps (';'-separated) on whatever window is on top:
 * set:view=text, click:view (the floating logo's buttons too), item:list=index, row:list=index/view (a view
 * in a list's row), pull:list=dy (drag its pull-to-refresh layout: dy > 0 down to refresh, < 0 up at the
 * list's end to load more), logo (a tap on the floating logo), wait[:ms], shot:name (PNG under target/shots),
 * activity (open the activity the SDK started), web:webview (the URL it loaded), clip (the clipboard), back,
 * game:login|role|pay=product,amount|float|closefloat|exit|logout|info, log:server-path (what the stand-in
 * received there), paid[:order] (the last channel order when none is given), code:view=phone (the last SMS
 * code the stand-in sent there), notice:url (the stand-in's notice after login), drag:dx,dy (the floating
 * logo moved by dx,dy), floatshot:name (PNGs of the floating windows, with their positions).
 * With -Dexample=host it starts HostActivity (the super-SDK host) instead, driven by host:auth|login|
 * logindefault|logout|pay=product,amount[,user]|role|exit|info|resume|pause.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleRun {
    /**
     * The local server the SDK talks to. It is started before any activity is built and stopped in
     * run's finally block.
     */
    PlatformServer server;
    /**
     * Only one of game and host is set, chosen by -Dexample. The unwinding in play falls back to
     * whichever one is set once the opened stack is empty.
     */
    GameActivity game;
    HostActivity host;
    /**
     * Kept so that host:resume and host:pause can drive the activity's lifecycle directly.
     */
    ActivityController<HostActivity> hostController;
    /**
     * The activity that view lookups, the back step and the dialog ownership checks refer to. It
     * is replaced by the activity step and restored as finished activities are popped.
     */
    Activity top;
    /** The activities the run opened over the game, with the intents that started them. */
    final List<ActivityController<? extends Activity>> opened = new ArrayList<ActivityController<? extends Activity>>();
    /**
     * Holds the intent that started each entry of opened, at the same index. It is passed to
     * receiveResult when that entry finishes.
     */
    final List<Intent> openedBy = new ArrayList<Intent>();
    /**
     * The toast text printed last, so idle prints each new toast once and not on every idle.
     */
    String lastToast;

    @Test
    public void run() throws Exception {
        // crash logs go to the (temporary) external storage
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The server must run, and the SDK must point at it, before an activity is built, because
        // GameActivity's onCreate already calls initSDK.
        server = PlatformServer.start();
        server.pointSdkAt();
        try {
            // Only the value "host" selects HostActivity. Any other value, or none, runs
            // GameActivity.
            if ("host".equals(System.getProperty("example"))) {
                hostController = Robolectric.buildActivity(HostActivity.class).setup();
                top = host = hostController.get();
            } else {
                top = game = Robolectric.buildActivity(GameActivity.class).setup().get();
            }
            // The default plays an idle of 1500 ms and then writes target/shots/start.png.
            String steps = System.getProperty("steps", "wait;shot:start");
            for (String step : steps.split(";")) {
                // Steps are trimmed, and empty pieces, such as the one after a trailing ';', are
                // skipped.
                if (!step.trim().isEmpty()) play(step.trim());
            }
            // Prints the callback list of whichever activity ran.
            System.out.println("[run] events: " + (host != null ? HostActivity.events : GameActivity.events));
        } finally {
            // Stops the server even when a step throws, for example on an unknown command.
            server.stop();
        }
    }

    void play(String step) throws Exception {
        System.out.println("[step] " + step);
        // The split happens at the first ':' only, so "log:a:b" gives the command "log" and the
        // argument "a:b".
        String cmd = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
        String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
        // The limit of 2 keeps later '=' signs in the value: "set:name=a=b" sets the text "a=b".
        // Commands that read kv[1] need the '=' to be present.
        String[] kv = arg.split("=", 2);
        if (cmd.equals("set")) {
            ((TextView) view(kv[0])).setText(kv[1]);
        } else if (cmd.equals("code")) {
            ((TextView) view(kv[0])).setText(server.lastCode(kv[1]));
        } else if (cmd.equals("click")) {
            view(arg).performClick();
        } else if (cmd.equals("item")) {
            AdapterView<?> list = (AdapterView<?>) view(kv[0]);
            int i = Integer.parseInt(kv[1]);
            // A fresh row view is built from the adapter and clicked with both the position and
            // the id set to i.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        } else if (cmd.equals("row")) {
            AdapterView<?> list = (AdapterView<?>) view(kv[0]);
            String[] r = kv[1].split("/");
            // Selecting the row scrolls it into the laid-out children, and the idle lets layout
            // run. The child index is the position minus the first visible position, so row 7 with
            // first visible 5 is child 2.
            list.setSelection(Integer.parseInt(r[0]));
            idle(200);
            View row = list.getChildAt(Integer.parseInt(r[0]) - list.getFirstVisiblePosition());
            // The view inside the row is found by its resource name, through ReflectResource.
            ReflectResource.getInstance(top).findViewByName(row, r[1]).performClick();
        } else if (cmd.equals("pull")) {
            AbsListView list = (AbsListView) view(kv[0]);
            float dy = Float.parseFloat(kv[1]);
            // A negative dy selects the last item so the drag sees the list's end. Otherwise the
            // first item is selected, so a pull down starts at the top.
            list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
            idle(200);
            // The gesture goes to the list's parent, the pull-to-refresh layout, and not to the
            // list itself.
            View layout = (View) list.getParent();
            long t = SystemClock.uptimeMillis();
            // The drag starts at y=200 and moves in ten equal steps with one timestamp. For dy=300
            // the moves land at 230, 260, and so on up to 500, and the UP event is at 500.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 200, 0));
            for (int i = 1; i <= 10; i++) {
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 200 + dy * i / 10, 0));
            }
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 200 + dy, 0));
        } else if (cmd.equals("wait")) {
            // With no argument, the wait is 1500 ms.
            idle(arg.isEmpty() ? 1500 : Integer.parseInt(arg));
        } else if (cmd.equals("shot")) {
            shot(arg);
        } else if (cmd.equals("activity")) {
            // Takes the next started-activity intent the application has not yet handed out. This
            // step expects the SDK to have started one.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("[run] started " + intent);
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Pushes the controller and its intent at the same index, and makes the new activity
            // the top.
            opened.add(Robolectric.buildActivity(cls, intent).setup());
            top = opened.get(opened.size() - 1).get();
            openedBy.add(intent);
        } else if (cmd.equals("back")) {
            // A showing dialog over top receives back first. Otherwise top gets a key-down and
            // key-up pair for the back key.
            Dialog d = topDialog();
            if (d != null) {
                d.onBackPressed();
            } else {
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
        } else if (cmd.equals("logo")) {
            // Taps each LogoFloatView window at (5,5) with a down and an up and no move in
            // between.
            for (View w : windows()) {
                if (w instanceof LogoFloatView) {
                    long t = SystemClock.uptimeMillis();
                    w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                    w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
                }
            }
        } else if (cmd.equals("drag")) {
            for (View w : windows()) {
                if (w instanceof LogoFloatView) {
                    // The argument is "dx,dy". For example, "100,-40" moves from (5,5) to
                    // (105,-35) in one MOVE event before the UP.
                    float dx = Float.parseFloat(arg.split(",")[0]), dy = Float.parseFloat(arg.split(",")[1]);
                    long t = SystemClock.uptimeMillis();
                    w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
                    w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 5 + dx, 5 + dy, 0));
                    w.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5 + dx, 5 + dy, 0));
                }
            }
        } else if (cmd.equals("floatshot")) {
            // n numbers only the FloatingView windows, in window order, so floatshot:f writes
            // f0.png, f1.png and so on. Each is printed with its WindowManager x and y.
            int n = 0;
            for (View w : windows()) {
                if (w instanceof FloatingView) {
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) w.getLayoutParams();
                    System.out.println("[float] " + w.getClass().getSimpleName() + " at " + lp.x + "," + lp.y);
                    shot(w, arg + (n++));
                }
            }
        } else if (cmd.equals("notice")) {
            server.setNotice(arg);
        } else if (cmd.equals("web")) {
            // Prints the last URL that the named WebView was asked to load.
            System.out.println("[web] " + shadowOf((WebView) view(arg)).getLastLoadedUrl());
        } else if (cmd.equals("clip")) {
            System.out.println("[clip] " + ((ClipboardManager) top.getSystemService(Context.CLIPBOARD_SERVICE)).getText());
        } else if (cmd.equals("paid")) {
            String order = arg;
            // no order given: the last channel order the stand-in issued
            for (String id : server.channelOrders().keySet()) {
                // The loop visits every key but overwrites order only when no argument was given,
                // so the key the map yields last wins. A given order is kept as it is.
                if (arg.isEmpty()) order = id;
            }
            server.markPaid(order);
            System.out.println("[run] paid " + order);
        } else if (cmd.equals("log")) {
            System.out.println("[server] " + arg + " " + server.requests(arg));
        } else if (cmd.equals("game")) {
            // "game:pay=gem,6" becomes game("pay", "gem,6"). With no '=' the argument is empty.
            game(kv[0], kv.length > 1 ? kv[1] : "");
        } else if (cmd.equals("host")) {
            // "host:pay=gem,6,u1" becomes host("pay", ["gem","6","u1"]).
            host(kv[0], kv.length > 1 ? kv[1].split(",") : new String[0]);
        } else {
            // An unknown command ends the run. The finally block in run still stops the server.
            throw new IllegalArgumentException("unknown step " + step);
        }
        // Every step ends with a 200 ms idle, so posted work runs and new toasts print before
        // finished activities are checked.
        idle(200);
        // a finished activity is destroyed and leaves the top; its result goes to the one below
        for (int i = opened.size() - 1; i >= 0 && opened.get(i).get().isFinishing(); i--) {
            Activity done = opened.remove(i).destroy().get();
            Intent by = openedBy.remove(i);
            top = i > 0 ? opened.get(i - 1).get() : game != null ? game : host;
            if (shadowOf(done).getResultIntent() != null) {
                shadowOf(top).receiveResult(by, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                idle(200);
            }
        }
    }

    void game(String call, String arg) {
        // Each call maps to one GameActivity method or WLGame static. role always reports the same
        // fixed role values.
        if (call.equals("login")) game.login();
        else if (call.equals("role")) game.reportRole("r1", "勇者", "12", "s1", "一区");
        else if (call.equals("pay")) game.pay(arg.split(",")[0], Double.parseDouble(arg.split(",")[1]));
        else if (call.equals("float")) WLGame.showSdkFloatWindow(game);
        else if (call.equals("closefloat")) WLGame.closeSdkFloatWindow(game);
        else if (call.equals("exit")) game.exitGame();
        else if (call.equals("logout")) WLGame.logoutAccount();
        else if (call.equals("info")) System.out.println("[game] isLogin=" + WLGame.isLogin() + " user="
                + (WLGame.getUserInfo() == null ? null : WLGame.getUserInfo().getUserName())
                + " pid=" + WLGame.getPid() + " pkey=" + WLGame.getPkey() + " sdk=" + WLGame.getSDKVersion()
                + " fix=" + WLGame.getFixSDKVersion());
        else throw new IllegalArgumentException("unknown game call " + call);
    }

    void host(String call, String[] a) {
        if (call.equals("auth")) host.auth();
        else if (call.equals("login") || call.equals("logindefault")) host.login(call.equals("logindefault"));
        else if (call.equals("logout")) host.logout();
        else if (call.equals("pay")) host.pay(a[0], Double.parseDouble(a[1]), a.length > 2 ? a[2] : null);
        else if (call.equals("role")) host.role();
        else if (call.equals("exit")) host.exit();
        else if (call.equals("info")) host.info();
        else if (call.equals("resume")) hostController.resume();
        else if (call.equals("pause")) hostController.pause();
        else throw new IllegalArgumentException("unknown host call " + call);
        // After info, resume or pause, prints the class names of the windows and the class of the
        // current default uncaught-exception handler.
        if (call.equals("info") || call.equals("resume") || call.equals("pause")) {
            System.out.println("[host] windows: " + windowNames() + " crash handler: "
                    + Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
        }
    }

    /** The top dialog that is showing over the top activity, or null. */
    Dialog topDialog() {
        // Scans the shown dialogs from newest to oldest. It returns the first one still showing
        // whose owner is top or is not an activity. Dialogs of activities below top are skipped.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Context c = owner(shown.get(i));
            if (shown.get(i).isShowing() && (c == top || !(c instanceof Activity))) return shown.get(i);
        }
        return null;
    }

    /** The activity a dialog was made in, or its context when that is no activity's. */
    static Context owner(Dialog d) {
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c;
    }

    /** The top dialog, or the activity the SDK started when it came after that dialog (not its own) and is still open. */
    View topWindow() {
        Dialog d = topDialog();
        View a = top.getWindow().getDecorView();
        // The activity's decor view wins when there is no dialog. It also wins when the dialog
        // belongs to some other context, top is still open, and the dialog's window was added
        // before top's window, that is, at a lower index in the oldest-first list. Otherwise the
        // dialog's decor view is returned.
        if (d == null || (owner(d) != top && !top.isFinishing() && windows().indexOf(d.getWindow().getDecorView()) < windows().indexOf(a))) {
            return a;
        }
        return d.getWindow().getDecorView();
    }

    View view(String name) {
        // Searches the chosen top window first, then every window newest first, and throws only
        // when no window has the name.
        View v = ReflectResource.getInstance(top).findViewByName(topWindow(), name);
        for (int i = windows().size() - 1; v == null && i >= 0; i--) {
            v = ReflectResource.getInstance(top).findViewByName(windows().get(i), name);
        }
        if (v == null) throw new IllegalStateException("no view " + name + " on the top window");
        return v;
    }

    /** Every window's root view (the floating logo's too), oldest first. */
    List<View> windows() {
        // The root views registered with the shadow window manager of the application context, in
        // the order they were added.
        return ((ShadowWindowManagerImpl) Shadow.extract(top.getApplicationContext().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** Class names of the windows (the floating logo among them). */
    List<String> windowNames() {
        List<String> names = new ArrayList<String>();
        for (View v : windows()) names.add(v.getClass().getSimpleName());
        return names;
    }

    void idle(int ms) throws InterruptedException {
        // Advances the main looper 20 ms at a time and sleeps 20 ms of real time per slice, so
        // threads outside the looper also get wall-clock time. ms=1500 gives 75 slices, and ms=30
        // rounds up to 2 slices.
        for (int t = 0; t < ms; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Only the latest toast is checked, and it is printed only when its text differs from the
        // one seen last.
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("[toast] " + toast);
        lastToast = toast;
    }

    void shot(String name) throws Exception {
        shot(topWindow(), name);
    }

    void shot(View v, String name) throws Exception {
        // Each side is at least 1 pixel, because createBitmap rejects zero sizes. A view that has
        // not been laid out gives a 1x1 image.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bmp));
        // The path is relative to the working directory, and mkdirs creates target/shots when it
        // is missing.
        File out = new File("target/shots/" + name + ".png");
        out.getParentFile().mkdirs();
        FileOutputStream fo = new FileOutputStream(out);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        fo.close();
        System.out.println("[shot] " + out + " " + bmp.getWidth() + "x" + bmp.getHeight());
    }
}
