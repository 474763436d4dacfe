/*
 * Tests drive vehicle, video, fuel, speed-alarm and dispatch-board screens under Robolectric,
 * mostly starting from the home menu dialog as a user would. menu and open log in, tap the home
 * toolbar's menu button and pick an entry by its exact name. The find, row, await, fragmentList
 * and sheetList helpers then locate views and lists inside activities, fragments and dialog
 * fragments. A child screen started for a result is returned to its parent with back(). Some tests
 * first add data through the app's own Retrofit client, such as fuel records and GPS points.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.HomeMenuBean;
import com.cyvolor.distributionsystem.bean.car_management.CarBean;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.AddOrEditGasolineRecordActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineBean;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineRecordListActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.QueryDriverActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleCodeListActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleDetailActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleGroupActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleManagerActivity1;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleManagerSearchActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleOilStatisticsActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.OutVehicleKanbanActicity1;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.SpeedSlarm;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.SpeedingAlarmDetailsActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.TrajectoryLookActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.VehicleVideoScreenshotActivity;
import com.cyvolor.distributionsystem.ui.fragment.statistic.OilStatisticsDetailsAct;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.bin.david.form.core.SmartTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 44-46 and 49-54: vehicles, video, fuel records and statistics, speed alarms, dispatch board. */
@RunWith(RobolectricTestRunner.class)
public class VehicleJobsTest {

    /** Logs in, opens the home menu from the home toolbar and taps the named entry; returns the screen it opens. */
    static Activity menu(String phone, String entry) {
        return open(AppHost.login(phone, "123456"), entry);
    }

    /**
     * The menu button is found by id among shown views only. The dialog that tap opens is read as
     * the latest dialog, and the entry must equal a HomeMenuBean name exactly. The screen returned
     * is the one AppHost.next gives for the home activity.
     */
    static Activity open(Activity main, String entry) {
        View more = find(main.getWindow().getDecorView(), R.id.tv_menu);
        assertNotNull("home menu button", more);
        AppHost.tap(more);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        @SuppressWarnings("unchecked")
        List<HomeMenuBean> items = ((BaseQuickAdapter<HomeMenuBean, ?>) grid.getAdapter()).getData();
        for (int i = 0; i < items.size(); i++) {
            if (entry.equals(items.get(i).getName())) {
                click(grid, i);
                return AppHost.next(main);
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    /** The first visible view with the id under root. */
    static View find(View root, int id) {
        // Pre-order, depth-first search. isShown requires the view and all its ancestors to be
        // visible and attached to a window, so hidden views that reuse the same id are passed
        // over.
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), id);
                if (v != null) return v;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type) {
        // Unlike the id search, this ignores visibility and returns the first view of the type in
        // pre-order. A hidden view placed earlier in the tree wins over a visible one placed
        // later.
        if (type.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The row view at the position, scrolled into the list as a user would and laid out on the screen. */
    static View row(RecyclerView list, int position) {
        return AppHost.row(list, position);
    }

    /**
     * Taps the laid-out row itself. The overload below taps a child inside the row, and
     * findViewById returns null if the row has no such child.
     */
    static void click(RecyclerView list, int position) {
        AppHost.tap(row(list, position));
    }

    static void click(RecyclerView list, int position, int childId) {
        AppHost.tap(row(list, position).findViewById(childId));
    }

    /**
     * Any adapter that is not a BaseQuickAdapter throws ClassCastException here; the generic types
     * are not checked at runtime.
     */
    static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** Waits until the list shows data and returns the position of the first row whose text contains the text. */
    static int await(RecyclerView list, String text) {
        AppHost.await(() -> indexOf(list, text) >= 0);
        return indexOf(list, text);
    }

    /**
     * Each item is serialised with fastjson and its JSON text searched, so a number such as 362.1
     * matches the field that holds it. Returns the first matching position, or -1.
     */
    static int indexOf(RecyclerView list, String text) {
        List<?> data = adapter(list).getData();
        for (int i = 0; i < data.size(); i++) {
            if (com.alibaba.fastjson.JSON.toJSONString(data.get(i)).contains(text)) return i;
        }
        return -1;
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    static void back(Activity parent, Activity child) {
        // receiveResult hands the parent the child's original intent, result code and result
        // intent. The looper is then idled so whatever the parent posts in response runs before
        // the test goes on. The child must already be finishing.
        assertTrue("screen closed", child.isFinishing());
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(),
                Shadows.shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView fragmentList(FragmentActivity activity, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Picks the first added fragment whose user-visible hint is on and whose view contains
            // the id. A fragment with the hint off is skipped even if its view has the list.
            if (f.isAdded() && f.getUserVisibleHint() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no list");
    }

    /** The list of the bottom-sheet dialog fragment shown under the tag. */
    static RecyclerView sheetList(Activity activity, String tag) {
        // The tag must be the one the screen used to show the sheet; a missing tag gives a
        // NullPointerException. The candidate ids are tried in order, and the first list that has
        // an adapter is returned.
        Dialog d = ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        for (int id : new int[]{R.id.recyclerView, R.id.recycler_view, R.id.rv_group, R.id.dialog_listRecyclerView}) {
            RecyclerView list = d.findViewById(id);
            if (list != null && list.getAdapter() != null) return list;
        }
        throw new AssertionError("no list in " + tag);
    }

    /** The laid-out row of the list whose view with the id shows the text. */
    static View rowWithText(RecyclerView list, int id, String text) {
        // Waits only until the adapter has items, then lays out each row in turn until the view
        // with the id shows exactly the text. Unlike indexOf, this compares what is displayed, not
        // the serialised data.
        AppHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            View v = row.findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        // Returns null if no toast has been shown. The latest toast stays until a new one replaces
        // it, so an earlier toast's text can come back here.
        return ShadowToast.getTextOfLatestToast();
    }

    // ---- job 44 ----

    /** Job 44: the manager opens 车辆管理, sees the fleet, calls a vehicle's crew (the number only) and searches by plate. */
    @Test
    public void manageVehicles() {
        Activity screen = menu("18800000000", "车辆管理");
        assertEquals(VehicleManagerActivity1.class, screen.getClass());
        // The vehicle list is inside a fragment, so it is found by id in the visible fragment.
        RecyclerView list = fragmentList((FragmentActivity) screen, R.id.recyclerViews);
        int v1 = await(list, "粤A12345");
        assertEquals("李司机", ((TextView) row(list, v1).findViewById(R.id.tv_contact_person_name)).getText().toString());
        click(list, v1, R.id.iv_call_phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof CallPhoneDialog && call.isShowing());
        // Row 0 of the call dialog holds the vehicle's first number. Only the tel: URI of the
        // started intent is checked.
        click(call.findViewById(R.id.recycler_view), 0, R.id.btn_call);
        assertEquals("tel:18800000001", Shadows.shadowOf(screen).getNextStartedActivity().getData().toString());

        AppHost.tap(find(screen.getWindow().getDecorView(), R.id.iv_float_action_button));
        Activity search = AppHost.next(screen);
        assertEquals(VehicleManagerSearchActivity.class, search.getClass());
        EditText key = search.findViewById(R.id.et_edit_search);
        key.setText("粤A234");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The results list is the first RecyclerView in the search screen's tree.
        RecyclerView hits = find(search.getWindow().getDecorView(), RecyclerView.class);
        int v2 = await(hits, "粤A23456");
        // The partial plate must narrow the results to exactly one vehicle.
        assertEquals(1, adapter(hits).getData().size());
        click(hits, v2);
        Activity detail = AppHost.next(search);
        assertEquals(VehicleDetailActivity.class, detail.getClass());
        // The detail fields fill in from a later load, hence the wait on the name text.
        AppHost.await(() -> "48米泵车".equals(((TextView) detail.findViewById(R.id.et_car_name)).getText().toString()));
    }

    // ---- job 45 ----

    /** Job 45: from a vehicle row the manager opens its 4-channel video, maximises a channel, declines recording, takes a snapshot. */
    @Test
    public void vehicleVideoSnapshot() {
        Activity screen = menu("18800000000", "车辆管理");
        RecyclerView list = fragmentList((FragmentActivity) screen, R.id.recyclerViews);
        int v1 = await(list, "粤A12345");
        click(list, v1, R.id.video_car);
        Activity video = AppHost.next(screen);
        assertEquals(VehicleVideoActivity.class, video.getClass());
        com.renvonia.gviewer.VideoView ch2 = video.findViewById(R.id.videoview2);
        // Channel 2 must already be playing when the screen opens.
        assertTrue(ch2.isViewing());
        assertEquals("CH2", ch2.getChnName());
        // A tap on a channel maximises it, which must collapse the bottom bar to height 0.
        AppHost.tap(ch2);
        assertEquals(0, video.findViewById(R.id.ll_bottom).getLayoutParams().height);
        AppHost.tap(video.findViewById(R.id.iv_record));
        // Recording asks for screen capture by starting an activity for a result. That request is
        // taken from the queue and answered with RESULT_CANCELED, which must show the cancel
        // toast.
        org.robolectric.shadows.ShadowActivity.IntentForResult capture = Shadows.shadowOf(video).getNextStartedActivityForResult();
        assertNotNull("screen capture asked", capture);
        // Also removes the same start from the plain started-activity queue, so later checks see
        // only new starts.
        Shadows.shadowOf(video).getNextStartedActivity();
        Shadows.shadowOf(video).receiveResult(capture.intent, Activity.RESULT_CANCELED, null);
        assertEquals("取消录屏", toast());
        // Storage write permission is granted before the snapshot is started from the toolbar
        // menu.
        Shadows.shadowOf(video.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.tap(find(video.getWindow().getDecorView(), R.id.tv_menu));
        Activity shot = AppHost.next(video);
        assertEquals(VehicleVideoScreenshotActivity.class, shot.getClass());
        // After the looper is idled, the screenshot screen must be finishing and must have shown
        // the success toast.
        ShadowLooper.idleMainLooper();
        assertTrue(shot.isFinishing());
        assertEquals("截屏成功,请打开相册查看!", toast());
    }

    // ---- job 46 ----

    /** Job 46: the manager adds a vehicle with a new group and a type, then edits it from the list. */
    @Test
    public void addAndEditVehicle() {
        Activity screen = menu("18800000000", "车辆管理");
        RecyclerView list = fragmentList((FragmentActivity) screen, R.id.recyclerViews);
        await(list, "粤A12345");
        AppHost.tap(find(screen.getWindow().getDecorView(), R.id.tv_menu));
        Activity add = AppHost.next(screen);
        assertEquals(VehicleDetailActivity.class, add.getClass());
        TextView group = add.findViewById(R.id.tv_car_group_name);
        // Waits for the default group label, so the form has finished its opening load before any
        // field is typed.
        AppHost.await(() -> group.getText().length() > 0);
        ((TextView) add.findViewById(R.id.et_car_name)).setText("测试泵车");
        ((TextView) add.findViewById(R.id.et_number)).setText("T461");

        AppHost.tap(add.findViewById(R.id.ll_car_group));
        // The group picker is a dialog fragment shown under the tag vehicle_group.
        RecyclerView groups = sheetList(add, "vehicle_group");
        await(groups, "二队");
        // The position just past the last data item is the adapter's footer row, and its button
        // opens the input dialog for a new group name.
        int footer = adapter(groups).getData().size();
        AppHost.tap(find(row(groups, footer), android.widget.Button.class));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("测试组46");
        AppHost.tap(input.findViewById(R.id.btn_ok));
        // The new group appears in the sheet once it is saved, and tapping it makes it the form's
        // group.
        int created = await(groups, "测试组46");
        click(groups, created);
        assertEquals("测试组46", group.getText().toString());

        AppHost.tap(add.findViewById(R.id.ll_car_type));
        RecyclerView types = sheetList(add, "vehicle_type");
        click(types, await(types, "车载泵"));
        assertEquals("车载泵", ((TextView) add.findViewById(R.id.tv_car_type)).getText().toString());

        AppHost.tap(add.findViewById(R.id.ll_car_group_person));
        Activity crew = AppHost.next(add);
        assertEquals(VehicleGroupActivity.class, crew.getClass());
        RecyclerView people = find(crew.findViewById(R.id.indexableLayout), RecyclerView.class);
        // The employee row is matched by the name it displays. Its leader button makes that person
        // both contact and crew leader, as the two checks after back() confirm.
        AppHost.tap(rowWithText(people, R.id.tv_name, "孙泵手").findViewById(R.id.btn_responsibity));
        AppHost.tap(find(crew.getWindow().getDecorView(), R.id.tv_menu));
        back(add, crew);
        assertEquals("孙泵手", ((TextView) add.findViewById(R.id.tv_car_contact_person)).getText().toString());
        assertEquals("孙泵手", ((TextView) add.findViewById(R.id.tv_car_group_person)).getText().toString());

        // Saving finishes the form after a server response, so the wait comes before the toast
        // check.
        AppHost.tap(add.findViewById(R.id.btn_save));
        AppHost.await(add::isFinishing);
        assertEquals("新增车辆成功!", toast());
        back(screen, add);
        // After the result is returned, the list must show the new self number T461 together with
        // its contact.
        int mine = await(list, "T461");
        assertEquals("孙泵手", ((TextView) row(list, mine).findViewById(R.id.tv_contact_person_name)).getText().toString());

        // Tapping the new row opens the same detail screen, filled with the saved values.
        click(list, mine);
        Activity edit = AppHost.next(screen);
        TextView name = edit.findViewById(R.id.et_car_name);
        AppHost.await(() -> "测试泵车".equals(name.getText().toString()));
        assertEquals("测试组46", ((TextView) edit.findViewById(R.id.tv_car_group_name)).getText().toString());
        name.setText("测试泵车改");
        AppHost.tap(edit.findViewById(R.id.btn_save));
        AppHost.await(edit::isFinishing);
        assertEquals("编辑车辆成功!", toast());
        back(screen, edit);
        AppHost.await(() -> indexOf(list, "测试泵车改") >= 0);
    }

    // ---- job 49 ----

    /** Job 49: finance opens 司机查询, sees every vehicle's driver and calls one at the spare number (the number only). */
    @Test
    public void queryDriverAndCall() {
        Activity screen = menu("18800000003", "司机查询");
        assertEquals(QueryDriverActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int v2 = await(list, "粤A23456");
        AppHost.assertFillsScreen(list);
        assertEquals("周司机", ((TextView) row(list, v2).findViewById(R.id.tv_contact_person_name)).getText().toString());
        click(list, v2, R.id.iv_call_phone);
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(call instanceof CallPhoneDialog && call.isShowing());
        // Row 1 of the dialog is the vehicle's second number.
        click(call.findViewById(R.id.recycler_view), 1, R.id.btn_call);
        assertEquals("tel:02088886666", Shadows.shadowOf(screen).getNextStartedActivity().getData().toString());
    }

    // ---- jobs 50, 51 ----

    /** Job 50: the manager records a fill-up: picks the vehicle, types volume and price, the total is their product. */
    @Test
    public void addFuelRecord() {
        Activity screen = menu("18800000000", "加油记录");
        assertEquals(GasolineRecordListActivity.class, screen.getClass());
        // The record list is the first RecyclerView in the window. It is only read at the end,
        // after saving.
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        AppHost.tap(find(screen.getWindow().getDecorView(), R.id.tv_menu));
        Activity add = AppHost.next(screen);
        assertEquals(AddOrEditGasolineRecordActivity.class, add.getClass());
        AppHost.tap(add.findViewById(R.id.llVehicleCode));
        Activity pick = AppHost.next(add);
        assertEquals(VehicleCodeListActivity.class, pick.getClass());
        RecyclerView codes = find(pick.getWindow().getDecorView(), RecyclerView.class);
        click(codes, await(codes, "粤A34567"));
        back(add, pick);
        assertEquals("粤A34567", ((TextView) add.findViewById(R.id.tvVehicleCode)).getText().toString());

        // Volume and price are typed with focus so the total is recomputed: 123.4 × 7.25 = 894.65,
        // shown with two decimals.
        type(add.findViewById(R.id.etOilVolume), "123.4");
        type(add.findViewById(R.id.et_price), "7.25");
        assertEquals("894.65", ((TextView) add.findViewById(R.id.et_sum)).getText().toString());
        ((TextView) add.findViewById(R.id.etOilOrderCode)).setText("0#柴油");
        AppHost.tap(add.findViewById(R.id.btnSave));
        AppHost.await(add::isFinishing);
        assertEquals("新增成功!", toast());
        back(screen, add);
        // The saved record must appear in the reloaded list with that total.
        AppHost.await(() -> indexOf(list, "894.65") >= 0);
    }

    /** Types into a field that has the focus, as a user would. */
    static void type(View field, String text) {
        // In touch mode, requestFocus only succeeds for views that are focusable in touch mode, so
        // that flag is set first. The looper is idled afterwards so posted text-change work runs.
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        ((EditText) field).setText(text);
        ShadowLooper.idleMainLooper();
    }

    /** Job 46 checks: the self number may not be empty, nor hold Chinese (typed Chinese is dropped, the rest kept and saved). */
    @Test
    public void addVehicleRefused() {
        Activity screen = menu("18800000000", "车辆管理");
        AppHost.tap(find(screen.getWindow().getDecorView(), R.id.tv_menu));
        Activity add = AppHost.next(screen);
        TextView group = add.findViewById(R.id.tv_car_group_name);
        AppHost.await(() -> group.getText().length() > 0);
        ((TextView) add.findViewById(R.id.et_car_name)).setText("无编号车");
        AppHost.tap(add.findViewById(R.id.btn_save));
        assertEquals("自编号不能为空!", toast());
        TextView number = add.findViewById(R.id.et_number);
        // Chinese characters in the self number are dropped and the rest kept: "粤B1" becomes "B1",
        // and a toast explains why.
        number.setText("粤B1");
        assertEquals("B1", number.getText().toString());
        assertEquals("不可以输入中文-》也不可以大于4位数字", toast());
        AppHost.tap(add.findViewById(R.id.btn_save));
        // The wait reads the latest toast, which stays the refusal text until the save's success
        // toast replaces it.
        AppHost.await(() -> "新增车辆成功!".equals(toast()));
        assertTrue(add.isFinishing());
    }

    /** Job 50 checks: no vehicle chosen, then no volume typed, and nothing is saved. */
    @Test
    public void fuelRecordNeedsVehicleAndVolume() {
        Activity screen = menu("18800000000", "加油记录");
        AppHost.tap(find(screen.getWindow().getDecorView(), R.id.tv_menu));
        Activity add = AppHost.next(screen);
        // A volume is typed first, so the first refusal can only be about the missing vehicle.
        type(add.findViewById(R.id.etOilVolume), "10");
        AppHost.tap(add.findViewById(R.id.btnSave));
        assertEquals("请选择车辆编号", toast());
        AppHost.tap(add.findViewById(R.id.llVehicleCode));
        Activity pick = AppHost.next(add);
        RecyclerView codes = find(pick.getWindow().getDecorView(), RecyclerView.class);
        click(codes, await(codes, "粤A23456"));
        back(add, pick);
        // Clearing the volume must set the total to 0.00, and the save is then refused because the
        // volume is missing.
        type(add.findViewById(R.id.etOilVolume), "");
        assertEquals("0.00", ((TextView) add.findViewById(R.id.et_sum)).getText().toString());
        AppHost.tap(add.findViewById(R.id.btnSave));
        assertEquals("请填写加油量()", toast());
        assertTrue(!add.isFinishing());
    }

    /** Adds a fuel record today through the app's own API client for the vehicle with the plate; returns its id. */
    static int addFuel(String plate, String volume, String price) {
        // Looks the vehicle up by plate, with the page arguments 0 and 0 and the -1 argument
        // passed as they stand. It takes the first match, so the plate must exist.
        com.cyvolor.distributionsystem.MyApplication app = com.cyvolor.distributionsystem.MyApplication.mApplication;
        CarBean car = com.cyvolor.distributionsystem.net.RetrofitClient.getVehicleManager()
                .getVehicleList(app.getToken(), app.getCompanyId(), 0, 0, plate, -1).blockingFirst().getData().get(0);
        // Adds a record dated today with the fuel name, volume and price given. The zeros and "0"
        // are passed as they stand.
        Object data = com.cyvolor.distributionsystem.net.RetrofitClient.getVehicleManager()
                .addOilRecord(app.getToken(), app.getCompanyId(), car.getId().intValue(), "0#柴油", volume,
                        com.cyvolor.distributionsystem.utils.TimeUtils.getNowDate(), 0, 0, price, "0").blockingFirst().getData();
        // The response data's type is not fixed here, so it goes through JSON to read its Id
        // field. getIntValue gives 0 when Id is absent.
        return com.alibaba.fastjson.JSON.parseObject(com.alibaba.fastjson.JSON.toJSONString(data)).getIntValue("Id");
    }

    /** Job 51: the manager opens a fuel record from the list, changes the volume (total follows), then deletes it. */
    @Test
    public void editAndDeleteFuelRecord() {
        Activity main = AppHost.login("18800000000", "123456");
        // The seeded total is 51 × 7.1 = 362.1, which is the text the list is searched for.
        addFuel("粤A23456", "51", "7.1");
        Activity screen = open(main, "加油记录");
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        click(list, await(list, "362.1"));
        Activity edit = AppHost.next(screen);
        assertEquals(AddOrEditGasolineRecordActivity.class, edit.getClass());
        AppHost.await(() -> "粤A23456".equals(((TextView) edit.findViewById(R.id.tvVehicleCode)).getText().toString()));
        type(edit.findViewById(R.id.etOilVolume), "52");
        // Changing the volume to 52 must recompute the total to 52 × 7.1 = 369.20.
        assertEquals("369.20", ((TextView) edit.findViewById(R.id.et_sum)).getText().toString());
        AppHost.tap(edit.findViewById(R.id.btnSave));
        AppHost.await(edit::isFinishing);
        assertEquals("编辑成功!", toast());
        back(screen, edit);
        int row = await(list, "369.2");

        click(list, row);
        Activity again = AppHost.next(screen);
        AppHost.await(() -> "粤A23456".equals(((TextView) again.findViewById(R.id.tvVehicleCode)).getText().toString()));
        // The toolbar menu on the edit screen asks for deletion, and the confirm button of the
        // dialog that appears carries it out.
        AppHost.tap(find(again.getWindow().getDecorView(), R.id.tv_menu));
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppHost.await(again::isFinishing);
        assertEquals("删除成功!", toast());
        back(screen, again);
        // The deleted record must drop out of the reloaded list.
        AppHost.await(() -> indexOf(list, "369.2") < 0);
    }

    /** Job 52: fuel statistics list each vehicle's fuel cost; a row opens that vehicle's month of fill-ups. */
    @Test
    public void fuelStatistics() {
        Activity main = AppHost.login("18800000000", "123456");
        // The seeded record costs 20 × 8 = 160, so the vehicle's fuel cost must be at least that.
        int id = addFuel("粤A12345", "20", "8");
        Activity screen = open(main, "油耗统计");
        assertEquals(VehicleOilStatisticsActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        int v1 = await(list, "粤A12345");
        com.cyvolor.distributionsystem.bean.VehicleOilStaticsBean.ListBean bean =
                (com.cyvolor.distributionsystem.bean.VehicleOilStaticsBean.ListBean) adapter(list).getData().get(v1);
        assertTrue(bean.getFuelCount() >= 160);
        click(list, v1);
        Activity detail = AppHost.next(screen);
        assertEquals(OilStatisticsDetailsAct.class, detail.getClass());
        RecyclerView days = detail.findViewById(R.id.rcy_oil);
        // The match is on the serialised text "Id":<id>, so only the seeded record counts. The
        // trailing comma keeps id 12 from matching 123.
        await(days, "\"Id\":" + id + ",");
    }

    /** Job 53: a speeding run of a vehicle today shows as an alarm; its details and its track open from the row; the picked dates bound the list. */
    @Test
    public void speedAlarms() {
        Activity main = AppHost.login("18800000000", "123456");
        com.cyvolor.distributionsystem.MyApplication app = com.cyvolor.distributionsystem.MyApplication.mApplication;
        String day = com.cyvolor.distributionsystem.utils.TimeUtils.getNowDate();
        // Three points for device 10004 at 00:01, 00:02 and 00:03 today, at longitudes 113.3,
        // 113.31 and 113.32, with speeds 100, 110 and 0. The details screen must list exactly two
        // points.
        float[] speeds = {100, 110, 0};
        for (int i = 0; i < speeds.length; i++) {
            com.cyvolor.distributionsystem.net.RetrofitClient.getPersonManager().uploadGpsArgument(app.getToken(), "", app.getCompanyId(),
                    "10004", 113.3 + i / 100.0, 23.1, speeds[i], day + " 00:0" + (i + 1) + ":00").blockingFirst();
        }
        Activity screen = open(main, "超速预警");
        assertEquals(SpeedSlarm.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        int alarm = await(list, "粤A00001");
        click(list, alarm, R.id.tv_detailedLook);
        Activity details = AppHost.next(screen);
        assertEquals(SpeedingAlarmDetailsActivity.class, details.getClass());
        RecyclerView points = details.findViewById(R.id.mRecyclerView);
        AppHost.await(() -> adapter(points).getData().size() == 2);
        // The track is opened from the same alarm row on the list screen.
        click(list, alarm, R.id.tv_TrajectoryLook);
        Activity track = AppHost.next(screen);
        assertEquals(TrajectoryLookActivity.class, track.getClass());

        // 昨日 lists yesterday only; today picked as the end date brings today's alarm back.
        AppHost.tap(screen.findViewById(R.id.tv_days));
        AppHost.await(() -> indexOf(list, day + " 00:01:00") < 0);
        AppHost.tap(screen.findViewById(R.id.tv_endTime));
        // The date picker's confirm button is found by its text.
        AppHost.tap(AppHost.withText(screen.getWindow().getDecorView(), "确定"));
        await(list, day + " 00:01:00");
    }

    /** Job 54: the dispatcher opens the dispatch plan board; this month's orders show under the server's headings. */
    @Test
    public void dispatchBoard() {
        Activity screen = menu("18800000002", "出车计划");
        assertEquals(OutVehicleKanbanActicity1.class, screen.getClass());
        // Switches the board to the month view before the table is read.
        AppHost.tap(screen.findViewById(R.id.tv_month));
        SmartTable<?> table = screen.findViewById(R.id.table);
        // Today's date without dashes (yyyyMMdd), the form searched for in the table text.
        String today = com.cyvolor.distributionsystem.utils.TimeUtils.getNowDate().replace("-", "");
        // The table is read as text through AppHost.describe, and the wait lasts until today's
        // orders appear in it.
        AppHost.await(() -> texts(table).contains(today));
        assertTrue(texts(table).contains("订单号"));
    }

    /**
     * Collects the text AppHost.describe writes for the view and its children into one string for
     * contains checks.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        AppHost.describe(v, out, "");
        return out.toString();
    }
}
