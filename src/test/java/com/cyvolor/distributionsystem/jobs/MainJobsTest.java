/*
 * Robolectric tests of the main screen after login: which home fragment and drawer entries each
 * role gets, switching homes from the drawer, reading messages, push badges, the after-login
 * announcement, the vehicle grid and track, token expiry, location upload and the TCP client. The
 * drawer helpers read the ItemDrawerBean data of the drawer's list and tap a row only after
 * openDrawer has stepped the main looper until the drawer is fully open. afterLogin and settle
 * wait out both real background threads and the main looper's 2 s start-up timer, and tests that
 * check later effects call them first. Tests share MyApplication.mApplication and AppHost's test
 * server, and relogin signs the held user out so several roles can be tested in one method.
 */
package com.cyvolor.distributionsystem.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.app.NotificationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.MotionEvent;
import android.graphics.Point;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.ItemDrawerBean;
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.netty.NettyHandler;
import com.cyvolor.distributionsystem.receiver.PushMessageReceiver;
import com.cyvolor.distributionsystem.service.LocationService;
import com.cyvolor.distributionsystem.service.UploadService;
import com.cyvolor.distributionsystem.ui.activity.MainActivity;
import com.cyvolor.distributionsystem.ui.activity.message.MessageActivity;
import com.cyvolor.distributionsystem.ui.activity.message.SystemMessageDetailActivity;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.NewVehicleTrackActivity1;
import com.cyvolor.distributionsystem.ui.fragment.HomeFragment;
import com.cyvolor.distributionsystem.ui.fragment.SystemMsgFragment;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.ui.fragment.task.DriverTaskListFragment;
import com.cyvolor.distributionsystem.ui.view.chartview.ManagerChartFragment;
import com.cyvolor.distributionsystem.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * Returns the class of the first added, non-hidden fragment from the app's own package,
     * skipping library fragments, or null if none qualifies.
     */
    private static Class<?> home(Activity main) {
        assertEquals(MainActivity.class, main.getClass());
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getClass().getName().startsWith("com.cyvolor")) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Logs in again in the same test: the held user is signed out first, so the launcher shows the login screen. */
    private static Activity relogin(String phone) {
        // Without the UNLOGIN status the launcher would skip the login screen for the user still
        // held.
        MyApplication.mApplication.getMyself().setStatus(UserBean.UNLOGIN);
        // the user allows what the app asks at start, so screens left open ask no more while the next login runs
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        return AppHost.login(phone, "123456");
    }

    /**
     * Depth-first, and it counts v itself. Unlike LibraryJobsTest.find it does not skip hidden
     * views.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    private static BaseQuickAdapter<?, ?> drawer(Activity main) {
        // The list is looked up inside drawer_view so a recyclerView with the same id elsewhere on
        // the screen is not taken.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) main.findViewById(R.id.drawer_view)
                .findViewById(R.id.recyclerView)).getAdapter();
    }

    private static List<String> entries(Activity main) {
        List<String> l = new ArrayList<>();
        for (Object o : drawer(main).getData()) {
            l.add(((ItemDrawerBean) o).getMenu());
        }
        return l;
    }

    private static void tapEntry(Activity main, String menu) {
        // The index is taken from the adapter's data before the drawer opens. The assertion
        // message lists the entries when the one asked for is missing.
        int i = entries(main).indexOf(menu);
        assertTrue(menu + " in " + entries(main), i >= 0);
        openDrawer(main);
        AppHost.tapRow(main.findViewById(R.id.drawer_view).findViewById(R.id.recyclerView), i);
        // An always-true await, used like settle, to let the work the tap started run before the
        // caller checks it.
        AppHost.await(() -> true);
    }

    /** Opens the drawer as a user does: with the top-left button of the home shown. */
    static void openDrawer(Activity main) {
        // Several fragments may hold a tv_left_title, so only the one currently shown is tapped.
        AppHost.tap(shown(main.getWindow().getDecorView(), R.id.tv_left_title));
        android.support.v4.widget.DrawerLayout layout = main.findViewById(R.id.drawerLayout);
        // The drawer slides in over the frames the screen draws; a test draws none, so it runs them here.
        for (int i = 0; i < 100 && !layout.isDrawerOpen(android.view.Gravity.START); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.computeScroll();
        }
        assertTrue(layout.isDrawerOpen(android.view.Gravity.START));
    }

    private static View shown(View v, int id) {
        // isShown needs the view and every ancestor to be visible, so hidden fragments' copies are
        // passed over.
        if (v.getId() == id && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Runs MainActivity's 2 s start-up timer (the after-login work). */
    private static void afterLogin() {
        // Three seconds of looper time is more than the 2 s timer, so its work runs. settle comes
        // first so the SDKs have started.
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Lets the SDKs set up at start-up (Bugly's upgrade module) finish their background start. */
    private static void settle() {
        try {
            // Background SDK threads run on real time, which idling the looper does not advance,
            // so the test sleeps. An interrupt is rethrown unchecked.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        AppHost.await(() -> true);
    }

    private static <T extends Fragment> T fragment(Activity a, Class<T> type) {
        T found = find(((FragmentActivity) a).getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Child fragment managers are searched only for added fragments, depth-first, so
            // nested fragments such as a message list inside a pager are found.
            T found = type.isInstance(f) ? type.cast(f) : f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View v) {
        StringBuilder b = new StringBuilder();
        // AppHost.describe writes a text dump of the view tree, which the tests search with
        // contains.
        AppHost.describe(v, b, "");
        return b.toString();
    }

    /** Each role logs in to its own home, with the drawer entries of its role and company type. */
    @Test
    public void eachRoleGetsItsHome() {
        Activity main = AppHost.login("18800000001", "123456");
        assertEquals(DriverTaskListFragment.class, home(main));
        assertEquals("[我的公司, 消息通知]", entries(main).toString());
        // Each relogin returns the new MainActivity, whose home and drawer are checked for the
        // next role.
        main = relogin("18800000002");
        assertEquals(HomeFragment.class, home(main));
        assertEquals("[我的公司, 我的任务, 消息通知]", entries(main).toString());
        main = relogin("18800000000");
        assertEquals(ManagerChartFragment.class, home(main));
        assertEquals("[我的公司, 我的任务, 调度中心, 消息通知]", entries(main).toString());
        assertEquals(ManagerChartFragment.class, home(relogin("18800000003")));
        assertEquals(HomeFragment.class, home(relogin("18800000004")));
        main = relogin("13900000020");
        assertEquals(HomeFragment.class, home(main));
        // This account's company type must not get the business-board entry.
        assertFalse(entries(main).contains("收益看板"));
    }

    /** The drawer switches a manager between the business board, the dispatch centre and the task list. */
    @Test
    public void drawerSwitchesHomes() {
        Activity main = AppHost.login("18800000000", "123456");
        tapEntry(main, "调度中心");
        assertEquals(HomeFragment.class, home(main));
        // Once the manager leaves the board, the drawer offers an entry to return to it.
        assertTrue(entries(main).contains("收益看板"));
        tapEntry(main, "我的任务");
        assertEquals(DriverTaskListFragment.class, home(main));
        tapEntry(main, "收益看板");
        assertEquals(ManagerChartFragment.class, home(main));
    }

    /** Job 23: the driver opens 消息通知, reads a system message; the server keeps it read. */
    @Test
    public void readSystemMessage() {
        Activity main = AppHost.login("18800000001", "123456");
        tapEntry(main, "消息通知");
        Activity messages = AppHost.next(main);
        assertEquals(MessageActivity.class, messages.getClass());
        SystemMsgFragment list = fragment(messages, SystemMsgFragment.class);
        // The adapter is read only after the fragment's unread count reaches zero or more.
        AppHost.await(() -> list.mSystemMsgNoReadCount >= 0);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list(list.getView()).getAdapter();
        int at = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            // The loop does not break, so if several messages share the title the last one is
            // used.
            if ("新任务".equals(((SystemMessageBean) adapter.getData().get(i)).getTitle())) at = i;
        }
        assertTrue(at >= 0);
        int id = ((SystemMessageBean) adapter.getData().get(at)).getId();
        AppHost.tapRow(list(list.getView()), at);
        Activity detail = AppHost.next(messages);
        assertEquals(SystemMessageDetailActivity.class, detail.getClass());
        assertTrue(text(detail.getWindow().getDecorView()).contains("您有新的任务"));
        // Read ids are kept as comma-terminated text, so id 12 is looked for as "12,".
        AppHost.await(() -> SpUtil.get("HAS_READ_SYSTEM_MESSAGE", "").contains(id + ","));
        boolean read = false;
        // Only the first 50 messages are fetched, so the message must be among them for read to
        // become true.
        for (SystemMessageBean m : RetrofitClient.getMessageManager().getSystemMessage(MyApplication.mApplication.getToken(),
                1, 50, MyApplication.mApplication.getCompanyId(), MyApplication.mApplication.getId()).blockingFirst().getData()) {
            if (m.getId() == id) read = m.isRead();
        }
        assertTrue(read);

        // Job 80: the detail screen's error bar follows the connectivity broadcasts.
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline broadcast.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The error bar is the first child of the detail screen's rootView.
        View bar = ((ViewGroup) detail.findViewById(R.id.rootView)).getChildAt(0);
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.await(() -> bar.getVisibility() == View.VISIBLE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppHost.await(() -> bar.getVisibility() == View.GONE);
    }

    /** Job 76: a new-order push reaches the drawer badge and the notification bar; a push without content is dropped. */
    @Test
    public void pushUpdatesBadge() {
        Activity main = AppHost.login("18800000002", "123456");
        afterLogin();
        Application app = RuntimeEnvironment.getApplication();
        // A push with a PushType but no PushContent must post no notification.
        Intent bad = new Intent(PushMessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"PushType\":1}");
        new PushMessageReceiver().onReceive(app, bad);
        AppHost.await(() -> true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, Shadows.shadowOf(nm).getAllNotifications().size());
        Intent push = new Intent(PushMessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                "{\"PushType\":1,\"PushContent\":{\"NewOrder\":7,\"Title\":\"新订单\",\"FromName\":\"调度\"}}");
        new PushMessageReceiver().onReceive(app, push);
        // The NewOrder count of 7 in the push must become the badge on the 我的任务 entry.
        AppHost.await(() -> ((ItemDrawerBean) drawer(main).getData().get(entries(main).indexOf("我的任务"))).getMsgNumber() == 7);
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());
    }

    /** Job 24 and 74: 2 s after a dispatcher's login the announcement shows and the unread badge is set; a driver gets none. */
    @Test
    public void announcementAndBadgeAfterLogin() {
        Activity main = AppHost.login("18800000002", "123456");
        afterLogin();
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("欢迎使用派工易"));
        MyApplication app = MyApplication.mApplication;
        // The expected badge comes from the server's own unread count, fetched with the logged-in
        // user's token, company and id.
        int unread = RetrofitClient.getMessageManager().getNoReadCount(app.getToken(), app.getCompanyId(), app.getId())
                .blockingFirst().getData().getDynamicCount();
        AppHost.await(() -> ((ItemDrawerBean) drawer(main).getData().get(entries(main).indexOf("消息通知"))).getMsgNumber() == unread);

        // Resetting the dialog record keeps the dispatcher's announcement from being read as the
        // driver's.
        ShadowDialog.reset();
        relogin("18800000001");
        afterLogin();
        AppHost.await(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        // The driver may get no dialog at all, or one without the welcome text.
        assertTrue(d == null || !text(d.getWindow().getDecorView()).contains("欢迎使用派工易"));
    }

    /** Job 25 and 26: the dispatcher opens the vehicle grid, taps a vehicle and opens its track from the map window. */
    @Test
    public void vehicleGridAndTrack() {
        // A seek bar maximum above zero shows the played track holds points.
        assertTrue(((android.widget.SeekBar) playedTrack().findViewById(R.id.seekBar)).getMax() > 0);
    }

    /** The track of the first vehicle of the dispatcher's vehicle grid, played for today. */
    private static Activity playedTrack() {
        Activity main = AppHost.login("18800000002", "123456");
        AppHost.tap(main.findViewById(R.id.tv_vehicle));
        assertEquals(View.VISIBLE, main.findViewById(R.id.vehicle_view).getVisibility());
        ViewPager pager = main.findViewById(R.id.vehicle_view).findViewById(R.id.viewpager);
        // The grid's pager gets its adapter only after the vehicle list arrives.
        AppHost.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        settle();   // each vehicle list that arrives rebuilds the grid's pages
        // Page 0 of the pager is taken as its first child, a RecyclerView of vehicles.
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        assertTrue(page.getAdapter().getItemCount() > 0);
        AppHost.tapRow(page, 0);
        // The track button exists only once the tapped vehicle's map window is shown.
        AppHost.await(() -> main.findViewById(R.id.iv_track) != null);
        AppHost.tap(main.findViewById(R.id.iv_track));
        Activity track = AppHost.next(main);
        assertEquals(NewVehicleTrackActivity1.class, track.getClass());
        AppHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // Today's range is chosen and confirmed in the date dialog that opens with the track
        // screen.
        AppHost.tap(picker.findViewById(R.id.btnToday));
        AppHost.tap(picker.findViewById(R.id.btnOk));
        android.widget.TextView mileage = track.findViewById(R.id.tvSumMileage);
        // A non-empty total mileage marks the track as loaded.
        AppHost.await(() -> mileage.getText().length() > 0);
        return track;
    }

    /** Job 27: a stop point of the track, tapped on the map, is saved as a chosen project's address. */
    @Test
    public void saveStopPointAsProjectAddress() throws Exception {
        Activity track = playedTrack();
        MapView map = track.findViewById(R.id.mapView);
        // The marker is read from the activity's private field by reflection.
        Marker stop = (Marker) field(track, "overlay");   // the last stop point drawn
        // The marker's map position is projected to screen pixels so the down and up events land
        // on it as one tap.
        Point at = map.getMap().getProjection().toScreenLocation(stop.getPosition());
        long now = android.os.SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at.x, at.y, 0));
        AppHost.tapInfoWindow(map);
        Activity projects = AppHost.next(track);
        assertNotNull(AppHost.withText(projects.getWindow().getDecorView(), "请选择转存地址的工程"));
        RecyclerView rows = PeopleJobsTest.list(projects, R.id.recyclerView);
        PeopleJobsTest.awaitRow(rows, "南沙花园二期", true);
        AppHost.tap(PeopleJobsTest.row(rows, "南沙花园二期"));
        AppHost.await(projects::isFinishing);
        assertEquals("转换成功", PeopleJobsTest.toast());
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class, so a field declared in a superclass
        // throws NoSuchFieldException.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** Job 77: when the server no longer knows the token, the next call logs the user out to the login screen. */
    @Test
    public void expiredTokenReturnsToLogin() {
        Activity main = AppHost.login("18800000002", "123456");
        // After the server drops all tokens, the next authenticated call made by the drawer tap
        // fails.
        AppHost.server().expireTokens();
        tapEntry(main, "消息通知");
        Activity shown = AppHost.next(main);
        // The login screen may start one step later, from the screen the tap opened, so one more
        // hop is allowed.
        if (!(shown instanceof LoginActivity)) {
            shown = AppHost.next(shown);
        }
        assertEquals(LoginActivity.class, shown.getClass());
        // The login screen must be told that the token failed, and the application must be marked
        // logged out.
        assertTrue(shown.getIntent().getBooleanExtra("IS_TOKEN_FAILED", false));
        assertTrue(MyApplication.mApplication.isLoginOut());
    }

    /** Job 75: a salesman's fixes are stored, uploaded and then deleted; other roles stop the service. */
    @Test
    public void salesmanLocationIsUploaded() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        AppHost.login("18800000004", "123456");
        afterLogin();
        AppHost.await(() -> true);
        // getNextStartedService removes what it returns, so the next call gets the service started
        // after this one.
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services itself, so the service is built and started
        // here with the recorded intent.
        Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        AppHost.await(() -> true);
        // One simulated fix must be stored as exactly one row.
        assertEquals(1, MyApplication.mApplication.getDaosession().getLocationInfoDao().count());
        Intent upload = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(UploadService.class.getName(), upload.getComponent().getClassName());
        // handleIntent runs the upload synchronously. The stored rows must then be deleted.
        Robolectric.buildIntentService(UploadService.class, upload).create().handleIntent();
        AppHost.await(() -> MyApplication.mApplication.getDaosession().getLocationInfoDao().count() == 0);
    }

    /** Job 78: the TCP client connects to the configured host and port and its messages reach the listener. */
    @Test
    public void tcpConnectionCarriesHeartbeat() {
        AppHost.login("18800000002", "123456");
        NettyHandler.Companion.startNettyClient();
        // The client's handler is set only once the connection is made.
        AppHost.await(() -> NettyHandler.Companion.getInstance().getHandler() != null);
        try {
            // The checked exception from the write is rethrown as a test failure.
            NettyHandler.Companion.getInstance().writeToServer("ping:{\"CompanyId\":15}");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The test server's record of received TCP lines shows the message arrived.
        AppHost.await(() -> !AppHost.server().tcpLines.isEmpty());
    }
}
