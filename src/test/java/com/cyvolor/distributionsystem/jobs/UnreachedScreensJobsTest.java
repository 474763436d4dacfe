/*
 * Tests run under Robolectric and open screens directly by intent from a logged-in home activity.
 * Each test logs in through AppHost, and some first set up server state through the app's own
 * Retrofit client: a GPS report, a new group or a record query. The test then starts the screen
 * and drives it with taps and editor actions. List contents are read from their BaseQuickAdapter
 * data and matched by searching each item's fastjson text. Toasts, started intents and result
 * intents are captured through Robolectric shadows and checked against what the screen should do.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CarChartBean;
import com.cyvolor.distributionsystem.bean.ChooseEmployeeBean;
import com.cyvolor.distributionsystem.bean.MonitorCarBean;
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean;
import com.cyvolor.distributionsystem.bean.VehicleLocation;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.ui.activity.NormalFormActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.OrderCheckedRecordListActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.ChooseEmployeesActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleChartActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleManagerActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleGroupAndTypeManagerActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleMonitorActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleMonitorSearchActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleTrackActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity;
import com.cyvolor.distributionsystem.ui.fragment.vehicle.VehicleGroupMangerFragment;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens nothing in the app starts, opened by intent from the logged-in home as their host would. */
@RunWith(RobolectricTestRunner.class)
public class UnreachedScreensJobsTest {
    /**
     * Starts the intent from the host and returns the activity AppHost.next gives for that host.
     * The class of the result is not checked here, so callers that depend on it assert it
     * themselves.
     */
    private static Activity open(Activity host, Intent intent) {
        host.startActivity(intent);
        return AppHost.next(host);
    }

    /**
     * Calls AppHost.login on every use. The class assertion confirms that the intent reached the
     * requested screen before any test reads views from it.
     */
    private static Activity open(String phone, Class<?> screen) {
        Activity main = AppHost.login(phone, "123456");
        Activity shown = open(main, new Intent(main, screen));
        assertEquals(screen, shown.getClass());
        return shown;
    }

    /** The row view at the position, scrolled into the list as a user would and laid out on the screen. */
    private static View row(RecyclerView list, int position) {
        return AppHost.row(list, position);
    }

    /**
     * Every list passed here must have a BaseQuickAdapter; any other adapter type throws
     * ClassCastException. The elements are the items the adapter binds, so a test that changes one
     * element changes what its row shows the next time it is bound.
     */
    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Waits for the list to hold a row whose fields contain the text; returns its position. */
    private static int await(RecyclerView list, String text) {
        // The condition is checked again on each poll, so rows that arrive with a later server
        // response are still found. The final indexOf repeats the search instead of keeping a
        // value from inside the lambda.
        AppHost.await(() -> indexOf(list, text) >= 0);
        return indexOf(list, text);
    }

    /**
     * Each item is serialised with fastjson and its JSON text searched, so the text can match any
     * serialised field, not only the one on screen. A plate prefix such as "粤A234" matches every
     * plate that starts with it. Returns the first matching position, or -1 when there is none.
     */
    private static int indexOf(RecyclerView list, String text) {
        for (int i = 0; i < data(list).size(); i++) {
            if (JSON.toJSONString(data(list).get(i)).contains(text)) return i;
        }
        return -1;
    }

    /**
     * Throws ClassCastException if the id belongs to a view that is not a TextView, and
     * NullPointerException if the id is not under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs pending main-looper tasks first, so a toast posted from a callback is counted.
     * String.valueOf turns a missing toast into the text "null", so assertEquals reports a
     * mismatch instead of failing on null.
     */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first, pre-order search that returns the first view of the type whose own visibility
     * is VISIBLE. Only the view itself is tested, so a visible view inside a GONE parent can still
     * be returned. Returns null when nothing matches.
     */
    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Token and company id are read from the application singleton, so they hold values only after
     * AppHost.login has run. Every direct API call in this class passes both.
     */
    private static String token() {
        return MyApplication.mApplication.getToken();
    }

    private static int companyId() {
        return MyApplication.mApplication.getCompanyId();
    }

    /**
     * Fetches the company's GPS list with a blocking call and returns the vehicle whose code
     * equals the plate exactly. If none matches, the test fails with the plate as the message.
     */
    private static VehicleLocation vehicle(String code) {
        for (VehicleLocation v : RetrofitClient.getVehicleManager().getVehicleGps(token(), companyId()).blockingFirst().getData()) {
            if (code.equals(v.getCode())) return v;
        }
        throw new AssertionError(code);
    }

    /**
     * Unlike indexOf, this looks only at MonitorCarBean items and compares their number field
     * exactly, so group items in the same list are passed over. A missing plate fails the test.
     */
    private static int vehicleRow(RecyclerView list, String code) {
        for (int i = 0; i < data(list).size(); i++) {
            Object item = data(list).get(i);
            if (item instanceof MonitorCarBean && code.equals(((MonitorCarBean) item).getNumber())) return i;
        }
        throw new AssertionError(code);
    }

    /** The vehicle's device reports its position now, so the monitor counts it online. */
    private static void report(String device) {
        // Uploads one GPS point for the device, with speed 0 and the current time formatted to the
        // second, and blocks until the server answers. The empty second argument and the fixed
        // coordinates are passed as they stand.
        RetrofitClient.getPersonManager().uploadGpsArgument(token(), "", companyId(), device, 113.2644, 23.1291, 0f,
                TimeUtils.getFormatTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())).blockingFirst();
    }

    /** 车辆监控: the groups list their vehicles; an online vehicle opens its video, an offline one is refused. */
    @Test
    public void monitorOpensVideoOfOnlineVehicle() {
        Activity main = AppHost.login("18800000000", "123456");
        // The report is sent before the screen opens, so the monitor's first load already sees
        // device 10001 with a current time. No other device gets a report in this test.
        report("10001");
        Activity screen = open(main, new Intent(main, VehicleMonitorActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Waits for the group row, then taps it to show its vehicles. vehicleRow is called only
        // after that tap, so it reads the data as it stands once the group is open.
        int group = await(list, "一队");
        AppHost.tap(row(list, group));
        AppHost.tap(row(list, vehicleRow(list, "粤A12345")));
        // getNextStartedActivity removes the intent it returns from the queue, so the assertNull
        // below only sees starts made after this point.
        Intent video = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VehicleVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("10001", video.getStringExtra("devIdno"));

        // This plate's device gets no report in this test, so the tap must produce the offline
        // toast and start nothing.
        AppHost.tap(row(list, vehicleRow(list, "粤A34567")));
        assertEquals("车辆不在线,暂时无法获取监控.", toast());
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    /** 车辆监控 search: the floating button opens the search, a plate fragment finds the vehicle; an empty search is refused. */
    @Test
    public void monitorSearchFindsVehicle() {
        Activity main = AppHost.login("18800000000", "123456");
        report("10002");
        Activity screen = open(main, new Intent(main, VehicleMonitorActivity.class));
        AppHost.tap(screen.findViewById(R.id.iv_float_action_button));
        Activity search = AppHost.next(screen);
        assertEquals(VehicleMonitorSearchActivity.class, search.getClass());
        EditText key = search.findViewById(R.id.et_edit_search);
        // With the field still empty, the search action must be refused by a toast before any text
        // is typed.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        key.setText("粤A234");
        // Records how many server calls have been made so far, so only calls caused by the search
        // below are counted.
        int calls = AppHost.server().paths.size();
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView hits = search.findViewById(R.id.base_search_recycleview);
        await(hits, "粤A23456");
        // Waits another second of wall time, so any request for a next page would already have
        // been sent before the calls are counted.
        long settled = System.currentTimeMillis() + 1000;
        AppHost.await(() -> System.currentTimeMillis() > settled);
        // The server answers a search whole: one call, and the list asks for no next page.
        assertEquals(1, java.util.Collections.frequency(AppHost.server().paths.subList(calls, AppHost.server().paths.size()), "Vehicle/GetGroupVehicleOld"));
        assertEquals(1, data(hits).size());
        AppHost.tap(row(hits, 0));
        Intent video = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals("10002", video.getStringExtra("devIdno"));
    }

    /** 定位 page: the vehicle menu lists the fleet; a vehicle's info window opens its track, which plays on the time shaft. */
    @Test
    public void locationMenuOpensTrackPlayback() {
        Activity screen = open("18800000000", VehicleMonitorActivity.class);
        AppHost.tap(screen.findViewById(R.id.btn_location));
        // The pager slides to the page on drawn frames, which this host doesn't draw: the clock moves past the slide, the pager takes its end.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        screen.findViewById(R.id.viewpager).computeScroll();
        View page = screen.findViewById(R.id.vehicle_select_menu_group);
        // The grid fills from a server load, so the wait needs both a visible grid and at least
        // one item before the menu button is tapped.
        AppHost.await(() -> find(page, GridView.class) != null && find(page, GridView.class).getCount() > 0);
        AppHost.tap(screen.findViewById(R.id.vehicle_menu_btn));
        assertEquals(View.VISIBLE, page.getVisibility());
        GridView grid = find(page, GridView.class);
        int pos = -1;
        // Keeps the position of the last grid item whose code equals the plate.
        for (int i = 0; i < grid.getCount(); i++) {
            if ("粤A12345".equals(((VehicleLocation) grid.getItemAtPosition(i)).getCode())) pos = i;
        }
        // A tap on a grid cell reaches the grid's item listener, not a listener of the cell.
        View cell = grid.getChildAt(pos - grid.getFirstVisiblePosition());
        AppHost.tap(cell);
        grid.performItemClick(cell, pos, grid.getItemIdAtPosition(pos));
        View map = screen.findViewById(R.id.mapView);
        // The info window for the chosen vehicle is looked up under the map view and must show
        // that vehicle's code.
        assertEquals("粤A12345", text(map, R.id.vehicle_code));
        AppHost.tap(map.findViewById(R.id.track_play_btn));
        Activity track = AppHost.next(screen);
        assertEquals(VehicleTrackActivity.class, track.getClass());
        View play = track.findViewById(R.id.track_play_btn);
        AppHost.await(() -> play.getVisibility() == View.VISIBLE);
        AppHost.tap(play);
        // Playback is confirmed by the time shaft being shown and the day choices being hidden.
        assertEquals(View.VISIBLE, track.findViewById(R.id.timeShaftGroup).getVisibility());
        assertEquals(View.GONE, track.findViewById(R.id.rg_time_group).getVisibility());
    }

    /** Track of a caller-given period (fromType 1, to now); a day without points hides the play button; without a vehicle the screen closes. */
    @Test
    public void trackRefusesEmptyDayAndMissingVehicle() {
        Activity main = AppHost.login("18800000002", "123456");
        Intent intent = new Intent(main, VehicleTrackActivity.class);
        // The id comes from the live GPS list, so it matches the server's id for this plate.
        intent.putExtra("vehicleId", vehicle("粤A23456").getId());
        // fromType 1 with a StartTime two hours back, formatted to the minute, asks for the period
        // from then until now.
        intent.putExtra("vehicle_code", "粤A23456").putExtra("fromType", 1)
                .putExtra("StartTime", TimeUtils.getFormatTime("yyyy-MM-dd HH:mm", System.currentTimeMillis() - 2 * 3600000L));
        Activity track = open(main, intent);
        View play = track.findViewById(R.id.track_play_btn);
        AppHost.await(() -> play.getVisibility() == View.VISIBLE);
        // Choosing the day before yesterday replaces the period. With no points for that day, the
        // play button hides and the toast starts with the no-track text.
        AppHost.tap(track.findViewById(R.id.rb_before_yesterday));
        AppHost.await(() -> play.getVisibility() == View.GONE);
        assertTrue(toast().startsWith("该时间段没有相应的车辆轨迹"));

        // An intent with no vehicle extras must close the screen at once and show the
        // missing-vehicle toast.
        Activity none = open(main, new Intent(main, VehicleTrackActivity.class));
        assertTrue(none.isFinishing());
        assertEquals("车辆不存在!", toast());
    }

    /** Older 车辆管理: the company's vehicles are listed over the screen below the toolbar; a contact with two numbers offers both. */
    @Test
    public void vehicleManagerListsFleet() {
        Activity screen = open("18800000000", VehicleManagerActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int v1 = await(list, "粤A12345");
        // The fill check runs only after the first vehicle is present, so the list has content
        // when it is measured.
        AppHost.assertFillsScreen(list);
        // As the server lists a vehicle whose one contact name has two numbers.
        ((CarBean) data(list).get(v1)).setContactPhone("18800000001,13700000001");
        // The numbers dialog is taken as the latest dialog shown, which is the one this tap
        // opened.
        AppHost.tap(row(list, v1).findViewById(R.id.iv_call_phone));
        RecyclerView numbers = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // The first number is paired with the contact name and the second with an empty name. That
        // is why the second entry starts with a space before the dash.
        assertEquals(Arrays.asList("李司机 - 18800000001", " - 13700000001"), data(numbers));
    }

    /** 分组管理: the company's vehicle groups are listed, including one just added. */
    @Test
    public void groupManagerListsGroups() {
        Activity main = AppHost.login("18800000000", "123456");
        // The name gets a suffix taken from nanoTime, a value below 100000, so runs against the
        // same server rarely reuse a name.
        String name = "监控组" + System.nanoTime() % 100000;
        // The group is created through the API before the screen opens, so it is part of the
        // screen's first load.
        RetrofitClient.getVehicleManager().addVehicleGroup(token(), companyId(), name).blockingFirst();
        Activity screen = open(main, new Intent(main, VehicleGroupAndTypeManagerActivity.class));
        RecyclerView list = null;
        // The group list is inside the VehicleGroupMangerFragment. If several such fragments are
        // present, the last one wins.
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof VehicleGroupMangerFragment) list = find(f.getView(), RecyclerView.class);
        }
        int at = await(list, name);
        assertEquals(name, text(row(list, at), R.id.text));
        // The group that already existed must still be listed next to the new one.
        assertTrue(indexOf(list, "一队") >= 0);
    }

    /** 调度看板: each vehicle's half-hour plan for the day; stepping back a day shows yesterday's finished task; a second tap while loading waits. */
    @Test
    public void chartStepsDays() {
        Activity screen = open("18800000002", VehicleChartActivity.class);
        RecyclerView left = screen.findViewById(R.id.recyclerView_left);
        RecyclerView right = screen.findViewById(R.id.recyclerView_right);
        int v1 = await(left, "粤A12345");
        assertEquals("粤A12345", text(row(left, v1), R.id.tv_car_number));
        // The left and right lists must be backed by equal data, so each plate lines up with its
        // plan row.
        assertEquals(data(left), data(right));
        View bar = screen.findViewById(R.id.cmt_toolBar);
        // The second tap comes while the first day's load is still running, so it only shows the
        // waiting toast. The date ends one day back, not two.
        AppHost.tap(bar.findViewById(R.id.iv_pre_date));
        AppHost.tap(bar.findViewById(R.id.iv_pre_date));
        assertEquals("小派正努力为您获取数据。。。", toast());
        // 86400000 ms is one day, and the title shows the date formatted as yyyy-MM-dd.
        String yesterday = TimeUtils.getFormatTime("yyyy-MM-dd", System.currentTimeMillis() - 86400000L);
        assertEquals(yesterday, text(bar, R.id.tv_menu));
        // The vehicle's position is looked up again inside the wait because yesterday's data
        // replaces the list. Its plan must then contain "4".
        AppHost.await(() -> ((CarChartBean) data(left).get(indexOf(left, "粤A12345"))).getPlan().contains("4"));
    }

    /** 项目记录 detail: a project's checked orders from the record list, with its total. */
    @Test
    public void checkedRecordListShowsProjectOrders() {
        Activity main = AppHost.login("18800000000", "123456");
        // A seven-day window ending today, with both ends formatted as yyyy-MM-dd, used for the
        // query and for the screen's extras.
        String from = TimeUtils.getFormatTime("yyyy-MM-dd", System.currentTimeMillis() - 7 * 86400000L);
        String to = TimeUtils.getFormatTime("yyyy-MM-dd", System.currentTimeMillis());
        // Asks for page 1 with 15 rows for one vehicle. The test takes the first record, so at
        // least one record must exist.
        List<ProjectRecordListBean> records = RetrofitClient.getOrderManager().getProjectRecordList(token(), companyId(),
                from, to, 1, 15, vehicle("粤A12345").getId()).blockingFirst().getData();
        ProjectRecordListBean record = records.get(0);
        Intent intent = new Intent(main, OrderCheckedRecordListActivity.class);
        intent.putExtra("project_bean", record);
        intent.putExtra("start_time", from);
        intent.putExtra("end_time", to);
        Activity screen = open(main, intent);
        assertEquals(record.getCustomerName(), text(screen.getWindow().getDecorView(), R.id.tvProjectName));
        assertEquals(String.valueOf(record.getMoney()), text(screen.getWindow().getDecorView(), R.id.tvLastPrice));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The screen lists the record's own detail list, so the row count and the first vehicle
        // name can be compared directly.
        assertEquals(record.getDetailList().size(), data(list).size());
        assertEquals(record.getDetailList().get(0).getVehicleName(), text(row(list, 0), R.id.tvOrderVehicle));

        // The same record with id 0 is put back into the intent, and the screen must then report
        // that no project record was found.
        record.setId(0);
        open(main, intent.putExtra("project_bean", record));
        assertEquals("没有找到对应的工程记录!", toast());
    }

    /** Form template: a read-only line and an editable line. */
    @Test
    public void normalFormShowsFields() {
        Activity screen = open("18800000002", NormalFormActivity.class);
        // The form is located through the first visible EditText under the content view, and that
        // field's parent is taken as the form row.
        EditText edit = find(screen.findViewById(android.R.id.content), EditText.class);
        ViewGroup form = (ViewGroup) edit.getParent();
        // The row must have exactly two children: a non-editable text first, then the editable
        // field, both showing "content".
        assertEquals(2, form.getChildCount());
        assertFalse(form.getChildAt(0) instanceof EditText);
        assertEquals("content", ((TextView) form.getChildAt(0)).getText().toString());
        assertEquals("content", edit.getText().toString());
    }

    /** 车组人员: the crew passed in is pre-checked with its leader; picking another leader returns the new crew. */
    @Test
    public void chooseEmployeesReturnsCrew() {
        Activity main = AppHost.login("18800000000", "123456");
        Intent intent = new Intent(main, ChooseEmployeesActivity.class);
        // This first opening, with no extras, only reads the ids of two employees from the list.
        // It is finished before the real run starts.
        Activity screen = open(main, intent);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        int drv = await(list, "18800000001");
        // A plain indexOf is enough here because the await above has already waited for the list
        // to load.
        int pump = indexOf(list, "18800000005");
        int drvId = ((ChooseEmployeeBean) data(list).get(drv)).getId(), pumpId = ((ChooseEmployeeBean) data(list).get(pump)).getId();
        screen.finish();

        // The crew goes in as comma-joined ids and names with the first employee as leader. This
        // is the same format the result is read in below.
        intent.putExtra("mainId", drvId).putExtra("mainName", "李司机")
                .putExtra("employeeIds", drvId + "," + pumpId).putExtra("employeeNames", "李司机,孙泵手");
        // The screen is started for a result with request code 7, so it can hand back a result
        // intent when it finishes.
        main.startActivityForResult(intent, 7);
        Activity edit = AppHost.next(main);
        RecyclerView crew = edit.findViewById(R.id.mRecyclerView);
        AppHost.await(() -> data(crew).size() > 0);
        // Positions from the first opening are reused here, which relies on both loads listing the
        // employees in the same order.
        assertTrue(((ChooseEmployeeBean) data(crew).get(pump)).isChecked());
        assertTrue(((ChooseEmployeeBean) data(crew).get(drv)).isCharger());
        // Tapping the second employee's leader button moves the leadership to them. The returned
        // ids keep their order while mainId changes to that employee.
        AppHost.tap(row(crew, pump).findViewById(R.id.btn_responsibity));
        AppHost.tap(edit.findViewById(R.id.tv_menu));
        assertTrue(edit.isFinishing());
        Intent result = Shadows.shadowOf(edit).getResultIntent();
        assertEquals(pumpId, result.getIntExtra("mainId", 0));
        assertEquals(drvId + "," + pumpId, result.getStringExtra("employeeIds"));
    }

    /** 车组人员: saving with nobody chosen, or with a crew but no leader, is refused. */
    @Test
    public void chooseEmployeesRefusesIncompleteCrew() {
        Activity screen = open("18800000000", ChooseEmployeesActivity.class);
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        int drv = await(list, "18800000001");
        // Saving is tried first with nobody checked, then with one employee checked but no leader
        // chosen. Each attempt must be refused with its own toast and leave the screen open.
        AppHost.tap(screen.findViewById(R.id.tv_menu));
        assertEquals("请选择车组人员!", toast());
        AppHost.tap(row(list, drv).findViewById(R.id.checkbox));
        AppHost.tap(screen.findViewById(R.id.tv_menu));
        assertEquals("请选择负责人!", toast());
        assertFalse(screen.isFinishing());
    }
}
