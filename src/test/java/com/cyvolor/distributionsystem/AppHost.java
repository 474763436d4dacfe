package com.cyvolor.distributionsystem;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** Runs the app as its launcher starts it, against the server replacement on this machine. */
public final class AppHost {
    private static StubServer server;

    private AppHost() {
    }

    /** Starts the server replacement once and points the app's base URL and TCP client at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("app.baseUrl", "http://127.0.0.1:" + server.port() + "/");
            System.setProperty("app.nettyHost", "127.0.0.1");
            System.setProperty("app.nettyPort", String.valueOf(server.tcpPort()));
        }
        return server;
    }

    /** Posts a form to the server replacement as the app does (token null for none); returns its reply {Stat, Msg, Data}. */
    public static com.alibaba.fastjson.JSONObject post(String path, String token, Object... keyValues) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server().port() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) c.setRequestProperty("Token", token);
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < keyValues.length; i += 2) {
                form.append(i == 0 ? "" : "&").append(keyValues[i]).append('=')
                        .append(java.net.URLEncoder.encode(String.valueOf(keyValues[i + 1]), "UTF-8"));
            }
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return com.alibaba.fastjson.JSON.parseObject(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity of the manifest and follows the screens it opens; returns the one shown last. */
    public static Activity launch() {
        server();
        // ButterKnife's click debounce is static and re-enabled by a posted message; a test that ended
        // before that message ran would leave every later ButterKnife click ignored.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            // The app's RxBus is process-wide: a new test is a new process, so screens of earlier tests must not
            // keep hearing (and answering) its events.
            java.lang.reflect.Field bus = com.cyvolor.distributionsystem.utils.rx.RxBus.class.getDeclaredField("sDefault");
            bus.setAccessible(true);
            bus.set(null, null);
            // Likewise the cached home child fragments (HomeFragment clears them only when it is destroyed).
            com.cyvolor.distributionsystem.factory.FragmentFactory.removeAll();
            // The double-tap guard remembers the last tap while the test clock restarts.
            java.lang.reflect.Field last = com.cyvolor.distributionsystem.utils.ButtonUtils.class.getDeclaredField("lastViewId");
            last.setAccessible(true);
            last.setInt(null, -1);
            closeWindows();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity;
        try {
            activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return follow(activity);
    }

    /** Follows the activities that the given one started, to the last. */
    public static Activity follow(Activity activity) {
        ShadowLooper.idleMainLooper();
        Intent next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            try {
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** Removes the windows of the screens shown so far, so later frames do not lay out screens of a logged-out app. */
    public static void closeWindows() throws ReflectiveOperationException {
        Class<?> windows = Class.forName("android.view.WindowManagerGlobal");
        Object global = windows.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = windows.getDeclaredField("mViews");
        views.setAccessible(true);
        for (Object view : new java.util.ArrayList<>((java.util.List<?>) views.get(global))) {
            windows.getMethod("removeView", View.class, boolean.class).invoke(global, view, true);
        }
    }

    /** Lets the system's album request (ACTION_GET_CONTENT for images) resolve, as a gallery app would. */
    public static void registerAlbum(Activity a) {
        Intent album = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "gallery";
        info.activityInfo.name = "gallery.Pick";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        Shadows.shadowOf(a.getPackageManager()).addResolveInfoForIntent(album, info);
    }

    /** A small picture file, as a camera or album would hand back. */
    public static java.io.File pictureFile() throws java.io.IOException {
        java.io.File f = java.io.File.createTempFile("picture", ".png");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the photo entry, chooses the album in the sheet, and answers the album request with a picture. */
    public static void pickPicture(Activity a, Runnable tap) throws java.io.IOException {
        registerAlbum(a);
        tap.run();
        ShadowLooper.idleMainLooper();
        tap(withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册"));
        await(() -> Shadows.shadowOf(a).peekNextStartedActivityForResult() != null);
        Intent asked = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(a).getNextStartedActivity();
        Shadows.shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pictureFile())));
        ShadowLooper.idleMainLooper();
    }

    /** Taps a time row; its picker is turned to the time ("yyyy-MM-dd HH:mm"), as a user turns the wheels, and 确定 tapped. */
    public static void pickTime(View row, String time) throws java.text.ParseException {
        tap(row);
        com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog picker =
                (com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.setCurTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time).getTime());
        tap(picker.findViewById(R.id.btn_confirm));
    }

    /** Taps the map's info window, which the map draws as an image: its tap reaches the window's listener. */
    public static void tapInfoWindow(com.baidu.mapapi.map.MapView map) throws ReflectiveOperationException {
        java.lang.reflect.Field window = com.baidu.mapapi.map.BaiduMap.class.getDeclaredField("infoWindow");
        java.lang.reflect.Field listener = com.baidu.mapapi.map.InfoWindow.class.getDeclaredField("listener");
        window.setAccessible(true);
        listener.setAccessible(true);
        ((com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener) listener.get(window.get(map.getMap()))).onInfoWindowClick();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads), at most 15 s. */
    public static void await(java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity starts another one, then starts that one as the system would. */
    public static Activity next(Activity activity) {
        await(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return follow(activity);
    }

    /** Starts the app and logs in through the login screen with a seed account of the server replacement. */
    public static Activity login(String phone, String password) {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
        tap(login.findViewById(R.id.btn_login));
        return next(login);
    }

    /** Scrolls the list on its screen as a user would until row {@code position} is laid out; returns the row's view. */
    public static View row(android.support.v7.widget.RecyclerView list, int position) {
        await(() -> {
            list.scrollToPosition(position);
            layOut(list.getRootView());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Asserts that the list fills its screen below the toolbar: more than half of its window's height. */
    public static void assertFillsScreen(View list) {
        org.junit.Assert.assertTrue("the list fills the screen below its toolbar", list.getHeight() * 2 > list.getRootView().getHeight());
    }

    /** Taps row {@code position} of a list as a user would: scrolls it into the screen, then taps it. */
    public static void tapRow(android.support.v7.widget.RecyclerView list, int position) {
        tap(row(list, position));
    }

    /** Lays the window's views out again at the window's size, as the next frame would. */
    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    /**
     * Taps the view as a user could: scrolled on screen where its parents scroll, it must be shown, enabled, of some
     * size once laid out and at least in part inside its window (a listener on a hidden, disabled, zero-size or
     * off-screen view is out of a user's reach); then lets the main looper run what the tap posted.
     */
    public static void tap(View v) {
        if (v == null) {
            throw new AssertionError("no view to tap");
        }
        ShadowLooper.idleMainLooper();
        View root = v.getRootView();
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            layOut(root);
        }
        // As a user scrolls: the scrolling parents bring the view on screen before it is tapped.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        if (root.isLayoutRequested() && root.getWidth() > 0) {
            layOut(root);
        }
        String what = v.getClass().getSimpleName() + " " + idName(v);
        if (!v.isShown()) {
            throw new AssertionError(what + " is not shown");
        }
        if (!v.isEnabled()) {
            throw new AssertionError(what + " is not enabled");
        }
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new AssertionError(what + " has no size (" + v.getWidth() + "x" + v.getHeight() + ")");
        }
        if (!v.getGlobalVisibleRect(new android.graphics.Rect())) {
            throw new AssertionError(what + " lies outside its window");
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first visible view under root showing exactly this text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a screen started for a result finishes, then hands its result to the screen that started it. */
    public static void back(Activity child, Activity parent) {
        await(child::isFinishing);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The text and id of each visible view, one a line. */
    public static void describe(View view, StringBuilder out, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(' ').append(id)
                    .append(text.isEmpty() ? "" : " \"" + text + "\"").append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out, indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return "";
        }
        try {
            return "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }
}
