/*
 * Runs the app's driver task screens under Robolectric and checks both what they show and what the
 * server stores afterwards. Each test builds its own order through assigned: the boss account
 * creates an order with a unique name and assigns it to a named vehicle, and the returned id is
 * then found in the on-screen list through row. api logs in again for every request and fails the
 * test unless the answer's Stat is 1, so detail can read a task's stored state after any UI step.
 * The screen helpers scroll, lay out, tap and read views the way a user would, and the tests wait
 * with AppHost.await wherever a screen loads or posts in the background.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskDetailBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.ui.activity.task.ExecutePicActivity;
import com.cyvolor.distributionsystem.ui.activity.task.HistoryTaskActivity;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity1;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskStatisticsActivity;
import com.cyvolor.distributionsystem.ui.activity.task.SearchActivity;
import com.cyvolor.distributionsystem.ui.activity.task.TaskNotakeOderActivity;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.utils.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 60–68: a driver's tasks, for the specific company 1 ([S]) and the universal company 2 ([U]). */
@RunWith(RobolectricTestRunner.class)
public class DriverJobsTest {
    /**
     * Shared password for every account, used both by AppHost.login and by the login inside api.
     */
    private static final String PW = "123456";
    /**
     * The specific company's accounts: the dispatcher is the boss passed to assigned, and the
     * driver and pump operator see tasks assigned to the vehicle they work on.
     */
    private static final String DRIVER = "18800000001", DISPATCHER = "18800000002", PUMP = "18800000005";
    /**
     * The universal company's accounts: the manager creates and assigns orders, and the driver
     * works them.
     */
    private static final String U_DRIVER = "13900000021", U_MANAGER = "13900000020";
    /**
     * Contact phone put on every order that assigned creates, so the tel: URIs and the phone
     * fields can be compared against it.
     */
    private static final String PHONE = "13600000099";

    /** Job 60 [S]: the accepted task is listed under the 未执行 tab with its volume; its button opens the detail with the task. */
    @Test
    public void taskListOpensSpecificDetail() {
        // The name is kept so that the detail screen can be matched to this exact task.
        String name = unique("列表工程");
        int id = assigned(DISPATCHER, "37米泵车", name);
        // The task is accepted over the API, so it leaves the new-task list and belongs under the
        // other tab.
        api(DRIVER, "Order/AppUpdateOrderOld", "Id", id, "IsAccept", true);
        // A second task that is not accepted serves as a marker: while it is listed, the adapter
        // still holds the new-task tab's data.
        int fresh = assigned(DISPATCHER, "37米泵车", unique("新任务工程"));
        Activity main = AppHost.login(DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Waiting for the marker ensures the first tab has loaded before the tab switch, so its
        // reload is what the next wait observes.
        row(list, fresh);
        AppHost.tap(main.findViewById(R.id.rl_non_finish));
        // Until the marker is gone, the rows read below could still belong to the new-task tab.
        AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .noneMatch(t -> ((HomeMyTaskDetailBean) t).getId() == fresh));
        // Shows the Volume of 64 that assigned posts, with its unit added.
        assertEquals("64 m³", text(holder(list, row(list, id)), R.id.tv_task_Square));
        tapInRow(list, row(list, id), R.id.stv_go);
        // In this tab the row's button starts the detail screen directly instead of asking to
        // accept.
        Activity detail = AppHost.next(main);
        assertEquals(MyTaskDetailActivity.class, detail.getClass());
        // The detail fills its fields from the server, so its text is read only after the name has
        // arrived.
        AppHost.await(() -> name.equals(text(detail, R.id.tv_task)));
        assertEquals(PHONE, text(detail, R.id.tv_phone));
        AppHost.tap(detail.findViewById(R.id.tv_phone));
        // Tapping the phone field starts an activity whose data is the contact's tel: URI.
        assertEquals(Uri.parse("tel:" + PHONE), Shadows.shadowOf(detail).getNextStartedActivity().getData());
    }

    /** Job 61: accepting a new task asks first, then the server has it accepted and the counts follow. */
    @Test
    public void acceptNewTask() {
        int id = assigned(DISPATCHER, "37米泵车", unique("接单工程"));
        Activity main = AppHost.login(DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // On a task that is not yet accepted, the row's button opens a confirmation dialog instead
        // of accepting at once.
        tapInRow(list, row(list, id), R.id.stv_go);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定接单?", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        AppHost.tap(ask.findViewById(R.id.btn_ok));
        AppHost.await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, detail(DRIVER, id).getIntValue("State"));
        // Both header counters are compared to the NoDone and NewOrder values from one detail
        // read, and the test waits because the counters refresh after the accept.
        JSONObject counts = detail(DRIVER, id);
        AppHost.await(() -> counts.getString("NoDone").equals(text(main, R.id.tv_non_execution_count))
                && counts.getString("NewOrder").equals(text(main, R.id.tv_new_task_count)));
    }

    /** Job 61, refused: the dispatcher revoked the task while the list was open; the server's refusal is shown. */
    @Test
    public void acceptRevokedTaskIsRefused() {
        int id = assigned(DISPATCHER, "37米泵车", unique("撤销工程"));
        Activity main = AppHost.login(DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The position is taken while the task is still listed; the cancel below does not reload
        // the open list, so the old row is still there to tap.
        int pos = row(list, id);
        // Cancelled over the API as the dispatcher while the driver's screen stays open.
        api(DISPATCHER, "Order/AppCancelEditOld", "Id", id, "UserName", "王调度", "Message", "客户取消");
        tapInRow(list, pos, R.id.stv_go);
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        AppHost.await(() -> "该任务不是待接单状态".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, detail(DISPATCHER, id).getIntValue("State"));
    }

    /** Job 62: the pump operator confirms the order he rides on; the server records it and the button goes. */
    @Test
    public void pumpOperatorConfirmsOrder() {
        int id = assigned(DISPATCHER, "37米泵车", unique("泵手工程"));
        // The pump operator sees the same task, because it is assigned to the vehicle he works on.
        Activity main = AppHost.login(PUMP, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        int pos = row(list, id);
        // For this account the button carries a confirm label, and tapping it posts immediately,
        // with no dialog to answer.
        assertEquals("确认", text(holder(list, pos), R.id.stv_go));
        tapInRow(list, pos, R.id.stv_go);
        AppHost.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail(PUMP, id).getBooleanValue("IsConfirmOrder"));
        // The row is looked up again on each poll, because the reload can move the task to another
        // position.
        AppHost.await(() -> holder(list, row(list, id)).findViewById(R.id.stv_go).getVisibility() != View.VISIBLE);
    }

    /** Job 63: the row calls the contact, and navigates in the map app (outside: the intent is checked); without it a hint. */
    @Test
    public void callAndNavigate() {
        int id = assigned(DISPATCHER, "37米泵车", unique("导航工程"));
        Activity main = AppHost.login(DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        int pos = row(list, id);
        tapInRow(list, pos, R.id.ll_call);
        Intent call = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("tel:" + PHONE), call.getData());
        // Either dial or call is accepted as the action, as long as the data is the contact's tel:
        // URI.
        assertTrue(Intent.ACTION_DIAL.equals(call.getAction()) || Intent.ACTION_CALL.equals(call.getAction()));

        tapInRow(list, pos, R.id.ll_navigate);
        assertEquals("请先安装高德地图", ShadowToast.getTextOfLatestToast());
        // With no map app installed, the tap only shows the hint toast and starts nothing.
        assertEquals(null, Shadows.shadowOf(main).getNextStartedActivity());

        // A fake activity in the map app's package is registered with a VIEW filter for its
        // scheme, so the package manager can resolve the navigation intent.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("androidamap");
        Shadows.shadowOf(main.getPackageManager()).addActivityIfNotPresent(amap);
        Shadows.shadowOf(main.getPackageManager()).addIntentFilterForActivity(amap, filter);
        // The same tap now starts an intent aimed at that package, carrying the site's coordinates
        // as lat and lon query parameters.
        tapInRow(list, pos, R.id.ll_navigate);
        Intent nav = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", nav.getPackage());
        Uri uri = nav.getData();
        assertEquals("navi", uri.getHost());
        // Baidu coordinates of the site (23.1375, 113.3245) turned into Gaode ones: a few hundred metres off.
        assertEquals(23.1375, Double.parseDouble(uri.getQueryParameter("lat")), 0.01);
        // A tolerance of 0.01 degrees, roughly a kilometre of latitude, absorbs the shift from
        // converting between the two coordinate systems.
        assertEquals(113.3245, Double.parseDouble(uri.getQueryParameter("lon")), 0.01);
    }

    /** Jobs 64 and 65 [U]: execution photos first (the company asks for them), then completion with a receipt photo. */
    @Test
    public void universalExecutionPhotosThenComplete() throws Exception {
        int id = assigned(U_MANAGER, "9.6米厢式货车", unique("通用任务"));
        // The driver accepts over the API, so the list's button leads to execution rather than to
        // accepting.
        api(U_DRIVER, "Order/AppUpdateOrderOld", "Id", id, "IsAccept", true);
        Activity main = AppHost.login(U_DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        tapInRow(list, row(list, id), R.id.stv_go);
        Activity exec = AppHost.next(main);
        assertEquals(ExecutePicActivity.class, exec.getClass());
        // A filled phone field shows that the screen has loaded the task; submitting earlier could
        // race the load.
        AppHost.await(() -> !text(exec, R.id.tv_phone).isEmpty());
        AppHost.tap(exec.findViewById(R.id.btn_submit));
        // The refusal is checked without waiting, because the check for a missing photo happens on
        // the screen before any request is sent.
        assertEquals("请提交回执照片", ShadowToast.getTextOfLatestToast());
        AppHost.pickPicture(exec, () -> AppHost.tap(exec.findViewById(R.id.pic_add)));
        AppHost.tap(exec.findViewById(R.id.btn_submit));
        // The submit button hides only after the upload succeeds, and the server then lists
        // execution image URLs.
        AppHost.await(() -> exec.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        assertFalse(detail(U_DRIVER, id).getJSONArray("ExecutionImgUrls").isEmpty());
        exec.onBackPressed();
        AppHost.back(exec, main);

        // The list reloads; with the photos in, the same button opens the universal detail, where the task is completed.
        AppHost.await(() -> ((HomeMyTaskDetailBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(row(list, id))).IsUploadExecutionImg);
        tapInRow(list, row(list, id), R.id.stv_go);
        Activity done = AppHost.next(main);
        // Once the photos are in, the same button opens this other detail screen, where the task
        // is completed.
        assertEquals(MyTaskDetailActivity1.class, done.getClass());
        AppHost.await(() -> !text(done, R.id.tv_phone).isEmpty());
        AppHost.tap(done.findViewById(R.id.btn_submit));
        assertEquals("请提交回执照片", ShadowToast.getTextOfLatestToast());
        // The receipt photo is added by tapping the picture list, which opens the picker.
        AppHost.pickPicture(done, () -> AppHost.tap(done.findViewById(R.id.rcy_pic)));
        ((EditText) done.findViewById(R.id.et_visa_code)).setText("U-778");
        AppHost.tap(done.findViewById(R.id.btn_submit));
        AppHost.await(() -> "订单提交完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, done.findViewById(R.id.btn_submit).getVisibility());
        JSONObject stored = detail(U_DRIVER, id);
        assertEquals(4, stored.getIntValue("State"));
        // Both the typed receipt code and the receipt photo must reach the stored order.
        assertEquals("U-778", stored.getString("ReceiptCode"));
        assertFalse(stored.getJSONArray("ImgUrl").isEmpty());
    }

    /** Job 64 [U]: a photo sent from another phone while the list was open is shown; one more photo is added and sent. */
    @Test
    public void universalExecutionPhotoAddedToSentOne() throws Exception {
        int id = assigned(U_MANAGER, "9.6米厢式货车", unique("补传任务"));
        api(U_DRIVER, "Order/AppUpdateOrderOld", "Id", id, "IsAccept", true);
        Activity main = AppHost.login(U_DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The position is taken before the direct upload, so the list on screen predates that
        // photo.
        int at = row(list, id);
        // Uploads one execution photo straight through the Retrofit service with the app's token
        // and blocks until it finishes, which stands for the phone that sent it.
        RetrofitClient.getTaskManager().uploadPic(MyApplication.mApplication.getToken(), id,
                HttpUtil.createMultipartBody("ExecutionImage1", AppHost.pictureFile()), null, null).blockingFirst();
        // The URL list as it stood after the first photo, kept to show later that a second one was
        // added.
        JSONArray sent = detail(U_DRIVER, id).getJSONArray("ExecutionImgUrls");
        tapInRow(list, at, R.id.stv_go);
        Activity exec = AppHost.next(main);
        assertEquals(ExecutePicActivity.class, exec.getClass());
        RecyclerView pics = exec.findViewById(R.id.rcy_pic);
        // The photo screen must load the photo already on the server, which gives exactly one item
        // before the add slot.
        AppHost.await(() -> ((BaseQuickAdapter<?, ?>) pics.getAdapter()).getData().size() == 1);
        AppHost.pickPicture(exec, () -> AppHost.tap(holder(pics, 1).findViewById(R.id.pic_add)));   // the add button follows it
        AppHost.tap(exec.findViewById(R.id.btn_submit));
        AppHost.await(() -> exec.findViewById(R.id.btn_submit).getVisibility() == View.GONE);
        // A stored list that differs from the one after the first upload shows that the added
        // photo was sent.
        assertFalse(sent.equals(detail(U_DRIVER, id).getJSONArray("ExecutionImgUrls")));
    }

    /** Job 65 [S]: completion needs a receipt photo and times in order; then the server has it finished and the screen is read-only. */
    @Test
    public void specificCompleteWithReceipt() throws Exception {
        int id = assigned(DISPATCHER, "37米泵车", unique("完工工程"));
        api(DRIVER, "Order/AppUpdateOrderOld", "Id", id, "IsAccept", true);
        Activity main = AppHost.login(DRIVER, PW);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // For the specific company's accepted task, the button opens the detail screen where
        // completion happens.
        tapInRow(list, row(list, id), R.id.stv_go);
        Activity detail = AppHost.next(main);
        AppHost.await(() -> !text(detail, R.id.tv_phone).isEmpty());
        AppHost.tap(detail.findViewById(R.id.btn_submit));
        assertEquals("请提交回执照片", ShadowToast.getTextOfLatestToast());
        // The receipt photo comes first, so that the next refusal can only be about the times.
        AppHost.pickPicture(detail, () -> AppHost.tap(detail.findViewById(R.id.rcy_pic)));
        // The times through their rows' pickers and 确定; pump start after pump end is refused.
        AppHost.pickTime(detail.findViewById(R.id.tv_checked_aproach_time), "2026-12-01 08:00");
        AppHost.pickTime(detail.findViewById(R.id.tv_checked_work_time), "2026-12-01 12:00");
        AppHost.pickTime(detail.findViewById(R.id.tv_checked_competed_time), "2026-12-01 09:00");
        // The pump start time of 12:00 is after the pump end time of 09:00, so the submit is
        // refused with the time-order toast.
        AppHost.tap(detail.findViewById(R.id.btn_submit));
        assertEquals("开泵时间不能比收泵时间晚", ShadowToast.getTextOfLatestToast());
        // Corrected order: arrival at 08:00, pump start at 08:30 and pump end at 11:00.
        AppHost.pickTime(detail.findViewById(R.id.tv_checked_work_time), "2026-12-01 08:30");
        AppHost.pickTime(detail.findViewById(R.id.tv_checked_competed_time), "2026-12-01 11:00");
        ((EditText) detail.findViewById(R.id.et_bump_volume)).setText("86");
        ((EditText) detail.findViewById(R.id.et_visa_code)).setText("QZ-5501");
        AppHost.tap(detail.findViewById(R.id.btn_submit));
        AppHost.await(() -> "订单提交完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_submit).getVisibility());
        // After completion the screen becomes read-only, so the receipt code field is disabled.
        assertFalse(detail.findViewById(R.id.et_visa_code).isEnabled());
        JSONObject stored = detail(DRIVER, id);
        assertEquals(4, stored.getIntValue("State"));
        assertEquals("QZ-5501", stored.getString("ReceiptCode"));
        assertEquals(86, stored.getIntValue("ActualVolume"));
        // The server may return the time with extra characters, so only the first 16 characters,
        // "yyyy-MM-dd HH:mm", are compared.
        assertEquals("2026-12-01 08:00", stored.getString("ActualArriveTime").substring(0, 16));
        assertEquals("2026-12-01 08:30", stored.getString("ActualWorkTime").substring(0, 16));
        assertEquals("2026-12-01 11:00", stored.getString("ActualCompleteTime").substring(0, 16));
        assertFalse(stored.getJSONArray("ImgUrl").isEmpty());
    }

    /** Job 66: the menu's history opens on yesterday; the next day lists today's new task, shown read-only. */
    @Test
    public void historyByDay() {
        String name = unique("历史工程");
        int id = assigned(DISPATCHER, "37米泵车", name);
        Activity main = AppHost.login(DRIVER, PW);
        // Opened from the toolbar menu's entry; menu returns the screen that this tap starts.
        Activity history = menu(main, "历史任务");
        assertEquals(HistoryTaskActivity.class, history.getClass());
        // The history layout is searched for its first RecyclerView, which is taken to be the
        // list.
        RecyclerView list = find(history.getWindow().getDecorView(), RecyclerView.class);
        // Stepping one day forward reaches the day on which the new task was made.
        AppHost.tap(history.findViewById(R.id.iv_time_add));
        // The task's row is found by its id, and tapping it opens the task.
        AppHost.tapRow(list, row(list, id));
        Activity shown = AppHost.next(history);
        assertEquals(TaskNotakeOderActivity.class, shown.getClass());
        AppHost.await(() -> name.equals(text(shown, R.id.tv_task)));
        // Opened from the history (type 1) the task is only viewed: no accept button.
        assertEquals(View.GONE, shown.findViewById(R.id.btn_submit).getVisibility());
        // Stepping back must reload the previous day without the task; this list holds
        // HomeTaskBean items, not HomeMyTaskDetailBean, which is why row falls back to reflection.
        AppHost.tap(history.findViewById(R.id.iv_time_minus));
        AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().stream()
                .noneMatch(t -> ((com.cyvolor.distributionsystem.bean.task.HomeTaskBean) t).getId() == id));
    }

    /** Job 67: search from the history finds the task by its name; an unknown word finds nothing. */
    @Test
    public void searchMyTasks() {
        String name = unique("搜索工程");
        assigned(DISPATCHER, "37米泵车", name);
        Activity main = AppHost.login(DRIVER, PW);
        Activity history = menu(main, "历史任务");
        // The history screen's menu view opens the search screen.
        AppHost.tap(history.findViewById(R.id.tv_menu));
        Activity search = AppHost.next(history);
        assertEquals(SearchActivity.class, search.getClass());
        EditText key = search.findViewById(R.id.et_edit_search);
        key.setText("没有这个工程");
        // Firing the IME search action runs the search the same way the keyboard's search key
        // would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.await(() -> "未搜索到该任务".equals(ShadowToast.getTextOfLatestToast()));
        key.setText(name);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = find(search.getWindow().getDecorView(), RecyclerView.class);
        AppHost.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The screen is laid out first so the list creates its row views for withText to look
        // through.
        layout(search);
        assertNotNull(AppHost.withText(list, name));
    }

    /** Job 68 [S]: the month's statistics show the server's sums for this driver. */
    @Test
    public void monthlyStatistics() {
        Activity main = AppHost.login(DRIVER, PW);
        Activity stats = menu(main, "任务统计");
        assertEquals(MyTaskStatisticsActivity.class, stats.getClass());
        // The amount field gains its currency suffix once the statistics have loaded.
        AppHost.await(() -> text(stats, R.id.tv_volume_amout).endsWith("元"));
        // Locale.US keeps the month's digits ASCII under any default locale, so the request
        // matches what the server expects.
        String month = new java.text.SimpleDateFormat("yyyy-MM", java.util.Locale.US).format(new java.util.Date());
        JSONObject sums = api(DRIVER, "Order/GetAppMyMissionStatisticsOld", "StartTime", month);
        assertEquals(sums.getString("AmountSum") + "元", text(stats, R.id.tv_volume_amout));
        assertEquals(sums.getString("WorkTimeSum") + "小时", text(stats, R.id.tv_work_hours_sum));
    }

    /** Job 68: a universal company's driver has no statistics entry, only the history. */
    @Test
    public void universalMenuHasNoStatistics() {
        Activity main = AppHost.login(U_DRIVER, PW);
        AppHost.tap(((CustomCommonToolbar) main.findViewById(R.id.cmt_toolbar)).getMenuView());
        // The menu opens as a popup, and its content is laid out so the entries exist as views
        // before they are searched.
        View items = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        layout(items);
        assertNotNull(AppHost.withText(items, "历史任务"));
        // A null result means no entry carries the statistics title.
        assertEquals(null, AppHost.withText(items, "任务统计"));
    }

    // ---- helpers ----

    private static String unique(String prefix) {
        // Keeps the last six digits of the nano clock; for example, a clock value of 5000123456
        // leaves 123456, which is appended to the prefix.
        return prefix + System.nanoTime() % 1000000;
    }

    /** A new order made by the dispatcher/manager and assigned to the vehicle (and so to its crew): a new task. */
    private static int assigned(String boss, String vehicle, String name) {
        // The boss's order types are fetched first, and the first type's Id is used for the new
        // order.
        JSONArray types = JSON.parseArray(api(boss, "OrderType/GetAppOrderTypeOld").getString("list"));
        // The coordinates are the ones the navigation test expects back, and the Volume of 64 is
        // what the task list shows.
        JSONObject order = api(boss, "NonAuth/AppNewOrderCreateOld", "Name", name, "Address", "广州市天河区花城大道",
                "Latitude", 23.1375, "Longitude", 113.3245, "ContactPerson", "陈工", "ContactPhone", PHONE,
                "WorkTime", 3, "Amount", 1000, "Volume", 64, "TypeIds", types.getJSONObject(0).getIntValue("Id"));
        // The new order's id is read from the first entry of its VehicleList, and it is the id
        // that the assignment and every later lookup use.
        int id = order.getJSONArray("VehicleList").getJSONObject(0).getIntValue("Id");
        int vid = 0;
        // Vehicles are matched by exact name, and the last match wins; if no vehicle matches, vid
        // stays 0 and is posted as it is.
        for (Object v : JSON.parseArray(api(boss, "Order/GetAppNewOrderTaskOld").getString("list"))) {
            if (vehicle.equals(((JSONObject) v).getString("Name"))) {
                vid = ((JSONObject) v).getIntValue("Id");
            }
        }
        api(boss, "Order/AppAssignOld", "Id", id, "VehicleId", vid, "Type", 0);
        return id;
    }

    /**
     * Logs in as the given account, so it returns the task as the server gives it to that account.
     */
    private static JSONObject detail(String phone, int id) {
        return api(phone, "Order/GetAppOrderByIdOld", "Id", id);
    }

    /** Posts a form to the server replacement as the account (logged in over HTTP); the answer's Data (a list under "list"). */
    private static JSONObject api(String phone, String path, Object... kv) {
        String token = null;
        // Every call except the login itself logs in first, which makes one nested call with a
        // null token; each api call therefore costs two posts.
        if (!path.equals("NonAuth/LoginOld")) {
            token = api(phone, "NonAuth/LoginOld", "Account", phone, "Password", PW).getString("Token");
        }
        JSONObject answer = AppHost.post(path, token, kv);
        // The failure message carries the path and the server's Msg, so the test report names the
        // request that failed.
        assertEquals(path + ": " + answer.getString("Msg"), 1, answer.getIntValue("Stat"));
        Object data = answer.get("Data");
        // Object data is returned as it is; an array, a scalar or null is wrapped under "list",
        // which callers read back with JSON.parseArray(getString("list")).
        if (data instanceof JSONObject) {
            return (JSONObject) data;
        }
        JSONObject wrap = new JSONObject();
        wrap.put("list", data);
        return wrap;
    }

    /** Waits until the list holds the task and returns its position. */
    private static int row(RecyclerView list, int id) {
        // A one-element array lets the polling lambda hand the found position back out.
        int[] pos = {-1};
        AppHost.await(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i < data.size(); i++) {
                Object item = data.get(i);
                // Task-list items are HomeMyTaskDetailBean; other item types, such as the
                // history's, are read through a reflective getId that must return an Integer.
                int itemId = item instanceof HomeMyTaskDetailBean ? ((HomeMyTaskDetailBean) item).getId()
                        : (Integer) item.getClass().getMethod("getId").invoke(item);
                if (itemId == id) {
                    pos[0] = i;
                    return true;
                }
            }
            return false;
        });
        return pos[0];
    }

    /** Scrolls the list on the screen until the row is laid out, as a user does before tapping in it. */
    private static View holder(RecyclerView list, int position) {
        // Delegates to AppHost.row, which brings the row into view and returns its view.
        return AppHost.row(list, position);
    }

    /** Taps a button inside a row, as a user does once the row is on screen. */
    private static void tapInRow(RecyclerView list, int position, int viewId) {
        AppHost.tap(holder(list, position).findViewById(viewId));
    }

    private static void layout(Activity a) {
        layout(a.getWindow().getDecorView());
    }

    private static void layout(View root) {
        // Measures and lays out exactly at 1080 by 1920, so a RecyclerView creates its child rows,
        // which otherwise may not exist in a test without a real screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // findViewById returns null when the id is absent, so a missing view ends in a
        // NullPointerException instead of an empty string.
        TextView v = root.findViewById(id);
        return v.getText().toString();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // A depth-first search that checks the root itself before its children, in child order; it
        // returns the first match or null.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the task list's toolbar menu and taps the entry with the title; returns the screen it starts. */
    private static Activity menu(Activity main, String title) {
        AppHost.tap(((CustomCommonToolbar) main.findViewById(R.id.cmt_toolbar)).getMenuView());
        PopupWindow popup = Shadows.shadowOf(main.getApplication()).getLatestPopupWindow();
        // The popup's entries are rows of a RecyclerView, laid out here so that they exist as
        // children.
        RecyclerView items = find(popup.getContentView(), RecyclerView.class);
        layout(items);
        // Every child whose text matches the title is tapped, and the screen it started is then
        // taken from main.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (AppHost.withText(items.getChildAt(i), title) != null) {
                AppHost.tap(items.getChildAt(i));
            }
        }
        return AppHost.next(main);
    }

}
