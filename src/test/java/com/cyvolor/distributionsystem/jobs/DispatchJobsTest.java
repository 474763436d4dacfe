/*
 * Robolectric tests that drive the app's dispatch screens end to end. Each test first seeds server
 * state through AppHost.post calls: a login token, order type ids, new orders and assignments. It
 * then logs in through the UI, taps through the dispatch list, search, waiting list, add-order and
 * assign screens, and checks toasts, dialogs, started intents and the records read back from the
 * server. The helpers share the SEQ counter, which both unique names and order times draw on.
 * Helpers must follow screen order: log in, open a list, then open the screen a row leads to.
 */
package com.cyvolor.distributionsystem.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ShadowWXAPIFactory;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.bean.OrderTypeBean;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.ui.activity.map.VehicleMapActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_monitor.NewVehicleTrackActivity1;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AddNewOrderActivity1;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AssignOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.CheckOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.EditOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.SearchOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.WaitAcceptOrderListActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.AddNewExternalVehicleActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.ExternalVehicleChooseActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleGroupActivity;
import com.cyvolor.distributionsystem.ui.fragment.DispatchFragment;
import com.cyvolor.distributionsystem.ui.fragment.HomeFragment;
import com.cyvolor.distributionsystem.ui.fragment.order.VehicleListFragment;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs 28-29 and 31-36: the dispatch list, search, orders awaiting acceptance, add, copy, assign and manage orders. */
@RunWith(RobolectricTestRunner.class)
public class DispatchJobsTest {
    /**
     * Accounts the tests log in as, all with one password. DISPATCHER's API calls all pass
     * CompanyId 1, and U_MANAGER's lookups pass 2.
     */
    private static final String PW = "123456", DISPATCHER = "18800000002", SALESMAN = "18800000004", U_MANAGER = "13900000020";
    /**
     * Drawn on by both unique() and newOrder(), and never reset between tests, so within one run
     * it only grows and no two draws return the same value.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** Location, storage and contacts granted. */
    @Before
    public void freshStart() {
        // Granted before every test, so screens that use location, storage or contacts find these
        // held. CALL_PHONE is not among them and is granted only in the test that dials.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    // ------------------------------------------------------------------ helpers

    private static String token(String phone) {
        // Logs in through the non-auth endpoint as an Android client and returns Data.Token.
        // Helpers fetch a fresh token on each call rather than keeping one.
        return AppHost.post("NonAuth/LoginOld", null, "Account", phone, "Password", PW, "Type", "Android").getJSONObject("Data").getString("Token");
    }

    private static int typeId(String token, String name) {
        // Scans company 1's order types for an exact Name match and returns that entry's Id,
        // taking the first match when names repeat.
        for (Object o : AppHost.post("OrderType/GetAppOrderTypeOld", token, "CompanyId", "1").getJSONArray("Data")) {
            if (name.equals(((JSONObject) o).getString("Name"))) return ((JSONObject) o).getIntValue("Id");
        }
        // Reached only when no type has the name, so a misspelt type fails the test at once with
        // the name as the message.
        throw new AssertionError(name);
    }

    private static String unique(String prefix) {
        // The remainder and the counter are appended as text, not added: prefix "A", remainder
        // 4321 and counter 7 give "A43217". The counter keeps two calls with the same remainder
        // apart.
        return prefix + System.nanoTime() % 100000 + SEQ.incrementAndGet();
    }

    /** A new unassigned order of company 1 (one line per type), made by the dispatcher; returns its record ids. */
    private static int[] newOrder(String name, String... types) {
        String t = token(DISPATCHER);
        StringBuilder ids = new StringBuilder();
        // Joins the type ids with commas and no leading comma: two types with ids 5 and 9 give
        // "5,9".
        for (String type : types) ids.append(ids.length() == 0 ? "" : ",").append(typeId(t, type));
        // each new order is a minute earlier than the last, so it heads the (ascending) list
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() - 86400000L * 2 - 60000L * SEQ.incrementAndGet()));
        // The same unique text serves as project and customer name, so lists can be searched by
        // either. Work time is 3 and the address is fixed.
        JSONObject r = AppHost.post("NonAuth/AppNewOrderCreateOld", t, "CompanyId", "1", "Name", name, "CustomerName", name, "ArriveTime", when,
                "WorkTime", "3", "TypeIds", ids.toString(), "Address", "天河路1号");
        // Stat 1 is the success value every API check here uses; the whole response is the failure
        // message, so a refusal shows its reason.
        assertEquals(r.toJSONString(), 1, r.getIntValue("Stat"));
        JSONArray lines = r.getJSONObject("Data").getJSONArray("VehicleList");
        int[] out = new int[lines.size()];
        // Returns one record id per line in Data.VehicleList, in the order the server lists them.
        // Callers pass these to assignApi and record(), and index 0 is the first line.
        for (int i = 0; i < out.length; i++) out[i] = lines.getJSONObject(i).getIntValue("Id");
        return out;
    }

    /** Assigns a record to the vehicle with this plate and its crew, as the dispatcher. */
    private static void assignApi(int recordId, String plate) {
        String t = token(DISPATCHER);
        // Looks for the plate among company 1's vehicles offered for new order tasks, matching the
        // Code field exactly.
        for (Object o : AppHost.post("Order/GetAppNewOrderTaskOld", t, "CompanyId", "1").getJSONArray("Data")) {
            if (plate.equals(((JSONObject) o).getString("Code"))) {
                // Type "0" with a VehicleId assigns to a company vehicle, in contrast to the Type
                // "1" call with an OutSideId in outsideVehicleHasNoMap.
                JSONObject r = AppHost.post("Order/AppAssignOld", t, "CompanyId", "1", "Id", String.valueOf(recordId), "VehicleId", ((JSONObject) o).getString("Id"), "Type", "0");
                assertEquals(r.toJSONString(), 1, r.getIntValue("Stat"));
                return;
            }
        }
        // Reached only when no vehicle carries the plate; the plate becomes the error message.
        throw new AssertionError(plate);
    }

    private static JSONObject record(int id) {
        // Reads one line record back as the dispatcher and returns its Data object, so tests can
        // check State, names, Remark and Option after a UI action.
        return AppHost.post("Order/GetAppOrderByIdOld", token(DISPATCHER), "Id", String.valueOf(id), "CompanyId", "1").getJSONObject("Data");
    }

    private static String toast() {
        // Only the newest toast is seen, so a later toast hides an earlier one; tests read it
        // right after the action that raised it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        // Waits until the newest toast equals the text exactly. A toast with the same text left
        // from an earlier step would satisfy it at once.
        AppHost.await(() -> text.equals(toast()));
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> c) {
        // Searches the activity's fragments and one level of their children, returning the first
        // instance of the class. Deeper nesting is not searched, and no match gives null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return c.cast(g);
        }
        return null;
    }

    /** Row view of a list, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // Goes through AppHost.row so that findViewById and performLongClick work on a row that is
        // bound and laid out.
        return AppHost.row(list, position);
    }

    private static void tapChild(RecyclerView list, int position, int id) {
        // Taps a child of one row by id, such as the assign, edit, delete, finish, revoke or call
        // icon.
        AppHost.tap(row(list, position).findViewById(id));
    }

    private static int size(RecyclerView list) {
        // Counts the adapter's data items, which is the number of beans loaded, whatever other
        // views the adapter adds.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static int indexOf(RecyclerView list, java.util.function.Predicate<Object> p) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // Returns the first index whose item passes, or -1 when none does or the list is empty.
        // The predicates used here cast, so they must match the bean type the list holds.
        for (int i = 0; i < data.size(); i++) if (p.test(data.get(i))) return i;
        return -1;
    }

    private static int orderRow(RecyclerView list, String name) {
        // Matches on customer name, which newOrder sets to the order's unique name; -1 means the
        // order is not among the loaded rows.
        return indexOf(list, o -> name.equals(((ListOrderBean) o).getCustomerName()));
    }

    private static Dialog dialog() {
        // Returns the newest dialog even if it has already closed; the assert makes a missing
        // dialog fail here rather than later.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    /** The text a MessageDialog/ToastWindow or any dialog shows, if it is showing. */
    private static boolean dialogShows(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks only the newest dialog, so if a loading dialog opens on top of a message this
        // returns false while the message is still up.
        return d != null && d.isShowing() && AppHost.withText(d.getWindow().getDecorView(), text) != null;
    }

    /** A tap, then the main looper runs on (taps bound with ButterKnife are ignored until it has). */
    private static void click(Activity a, int id) {
        // Taps the view with this id; used where the tap alone runs the form's checks and the
        // toast is read right after.
        AppHost.tap(a.findViewById(id));
    }

    private static void menu(Activity a) {
        // Taps the custom toolbar's menu view, which on these screens saves the crew or the edit,
        // or opens the outside vehicle chooser.
        AppHost.tap(((CustomToolbar) a.findViewById(R.id.toolbar)).getMenuView());
    }

    /** Logs in and opens the dispatch list of the home screen. */
    private static DispatchFragment dispatch(Activity main) {
        HomeFragment home = fragment((FragmentActivity) main, HomeFragment.class);
        // The home fragment's tv_task opens the dispatch list, which starts on the assigned tab,
        // state 3.
        AppHost.tap(home.getView().findViewById(R.id.tv_task));
        DispatchFragment d = fragment((FragmentActivity) main, DispatchFragment.class);
        // Fails the test when the tap did not bring in the dispatch fragment.
        assertNotNull(d);
        return d;
    }

    private static RecyclerView list(Fragment f) {
        // The dispatch fragment keeps its list under the id recycler_view.
        return f.getView().findViewById(R.id.recycler_view);
    }

    /** Opens the assign screen of the named order from the dispatch list's tab (no_assign = state 0). */
    private static AssignOrderActivity assignScreen(String phone, String name, boolean unassignedTab) {
        Activity main = AppHost.login(phone, PW);
        DispatchFragment d = dispatch(main);
        // As a user does, the tab is tapped once the first load's loading dialog has closed.
        AppHost.await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(x -> x instanceof LoadingDialog && x.isShowing()));
        // Without this tap the list stays on the assigned tab, which finishAndRevokeLines relies
        // on to reach lines that are already assigned.
        if (unassignedTab) AppHost.tap(d.getView().findViewById(R.id.stv_order_no_assign));
        RecyclerView list = list(d);
        AppHost.await(() -> orderRow(list, name) >= 0);
        // The index is taken again after the wait, since loading pages can move rows.
        AppHost.tapRow(list, orderRow(list, name));
        // next returns the activity the tap started, and the class check fails fast when it opened
        // something else.
        Activity a = AppHost.next(main);
        assertEquals(AssignOrderActivity.class, a.getClass());
        return (AssignOrderActivity) a;
    }

    /** The vehicle-line list of the assign screen, once loaded. */
    private static RecyclerView lines(FragmentActivity a, int count) {
        // The line list belongs to whatever fragment fills flt_content. The wait is for exactly
        // count lines, so after an add or delete it also waits for the reload.
        RecyclerView l = a.getSupportFragmentManager().findFragmentById(R.id.flt_content).getView().findViewById(R.id.recyclerView);
        AppHost.await(() -> size(l) == count);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static List<VehicleBean> lineData(RecyclerView l) {
        // The returned list is the adapter's own data, not a snapshot, so a later read sees
        // reloaded lines.
        return ((BaseQuickAdapter<VehicleBean, ?>) l.getAdapter()).getData();
    }

    /** Picks the order type with this name in the add-order screen's type sheet. */
    private static void chooseType(FragmentActivity a, String type) {
        AppHost.tap(a.findViewById(R.id.ll_task_require));
        // The type sheet is a DialogFragment found by the tag order_type; its list lives in the
        // sheet's dialog, not in the activity.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("order_type");
        RecyclerView l = sheet.getDialog().findViewById(R.id.recyclerView);
        // The types load after the sheet opens, so the row index is taken only after this wait.
        AppHost.await(() -> indexOf(l, o -> type.equals(((OrderTypeBean) o).getName())) >= 0);
        AppHost.tapRow(l, indexOf(l, o -> type.equals(((OrderTypeBean) o).getName())));
    }

    /** Types a key into the add-order screen's project field and taps the named project among the hits. */
    private static void chooseProject(Activity a, String key, String project) {
        ((TextView) a.findViewById(R.id.et_client)).setText(key);
        // Setting the text starts the lookup; matching projects appear in rcy_content as
        // ClientManagementBean items.
        RecyclerView hits = a.findViewById(R.id.rcy_content);
        AppHost.await(() -> indexOf(hits, o -> project.equals(((ClientManagementBean) o).getName())) >= 0);
        AppHost.tapRow(hits, indexOf(hits, o -> project.equals(((ClientManagementBean) o).getName())));
    }

    /** Taps 工作时长 and confirms the hours the picker offers. */
    private static void confirmWorkTime(Activity a) {
        AppHost.tap(a.findViewById(R.id.tv_work_time));
        // Confirms the picker's first offer without changing it. In addOrderSpecific and
        // addOrderUniversalAndAssignNow the stored work time is then checked as 4.
        AppHost.tap(dialog().findViewById(R.id.btn_confirm));
    }

    /** Picks a type in the dispatch list's type filter. */
    private static void filter(DispatchFragment d, String type) {
        AppHost.tap(d.getView().findViewById(R.id.btn_type));
        // More than one row is needed because row 0 is the catch-all 全部车型 entry, checked in
        // browseDispatchList; a single row means the types have not loaded yet.
        AppHost.await(() -> d.getSelectionAdapter().getData().size() > 1);
        // The filter rows live in the popup the type button opened, found as the application's
        // latest popup window.
        RecyclerView rows = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mRecyclerViews);
        AppHost.tapRow(rows, indexOf(rows, o -> type.equals(((OrderTypeBean) o).getName())));
    }

    /** Scrolls the list to its end and pulls it up, as a user does for the next page. */
    private static void pullUp(RecyclerView list) {
        // Scrolls far past the end so the last row is in view before the pull.
        list.scrollBy(0, 1000000);
        // The list's parent receives the drag, since it is the view that handles the pull.
        View refresh = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // Each pair is an action and a y value: down at 1000, a move to 900, then a move and up at
        // -1000. That is a 2000-pixel upward pull at x 100, with every event stamped at the same
        // time.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, -1000}, {MotionEvent.ACTION_UP, -1000}};
        for (float[] m : moves) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) m[0], 100, m[1], 0));
        // Runs the queued main-looper work so the next-page request starts before the caller waits
        // on it.
        ShadowLooper.idleMainLooper();
    }

    private static void chooseTime(Activity a) {
        AppHost.tap(a.findViewById(R.id.ll_begin_time));
        // Confirms the date picker's preset value, filling the begin time that the add form
        // requires.
        AppHost.tap(dialog().findViewById(R.id.btn_confirm));
    }

    /** Orders of company 1 or 2 matching the key, through the list call the app uses. */
    private static JSONArray ordersNamed(String phone, String cid, String key) {
        JSONArray all = new JSONArray();
        // Queries states 0 and 3, the dispatch list's two tabs, and merges them. Only page 1 of 15
        // rows is read for each, so at most 30 results come back.
        for (String st : new String[]{"0", "3"}) {
            all.addAll(AppHost.post("Order/GetAppNewOrderListOld", token(phone), "CompanyId", cid, "State", st, "Key", key, "PageNumber", "1", "PageSize", "15").getJSONArray("Data"));
        }
        return all;
    }

    /** The last shown dialog that is still up and has an OK button (a loading dialog may open after it). */
    private static Dialog okDialog() {
        // Walks from the newest shown dialog back and takes the first one still showing that has
        // btn_ok, skipping a loading dialog opened on top of it.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.btn_ok) != null) return shown.get(i);
        }
        throw new AssertionError("no dialog with an OK button");
    }

    private static void okWithReason(String reason) {
        // Used for delete and revoke, which ask for a reason: the reason is typed into et_content
        // before OK is tapped.
        Dialog d = okDialog();
        ((TextView) d.findViewById(R.id.et_content)).setText(reason);
        AppHost.tap(d.findViewById(R.id.btn_ok));
    }

    // ------------------------------------------------------------------ job 28

    /** Job 28: the dispatch list shows both tabs, filters by order type, sorts, and long-press shares the app page ([S]). */
    @Test
    public void browseDispatchList() {
        String name = unique("调度列表工地");
        String[] pumps = new String[16];   // more than a page of 37米泵车 orders; the last one made heads the (ascending) list
        // Each element receives its unique name inside the call. Sixteen orders against a page of
        // 15 mean the filtered first page is full and the 16th must come by pull-up.
        for (int i = 0; i < pumps.length; i++) newOrder(pumps[i] = unique("翻页工地"), "37米泵车");
        newOrder(name, "车载泵");
        DispatchFragment d = dispatch(AppHost.login(DISPATCHER, PW));
        RecyclerView list = list(d);
        AppHost.await(() -> size(list) > 0);
        assertEquals(-1, orderRow(list, name));   // state 3 tab: assigned orders only
        // This tap is on a row of the assigned tab.
        row(list, 0).performLongClick();           // which have no long-press menu
        // Null means no popup has been shown in this test at all.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());

        // Switches to the not-assigned tab, where the freshly made orders wait.
        AppHost.tap(d.getView().findViewById(R.id.stv_order_no_assign));
        AppHost.await(() -> orderRow(list, name) >= 0);
        assertTrue(d.getView().findViewById(R.id.stv_order_no_assign).isSelected());

        // vehicle-type filter
        filter(d, "37米泵车");
        // Row 0 of the filter is the catch-all entry, later used to clear the filter.
        assertEquals("全部车型", d.getSelectionAdapter().getData().get(0).getName());
        // Example: each pump order is a minute earlier than the one made before it, so pumps[15]
        // heads the ascending list and pumps[0] is sixteenth. Page one then holds 15 pump rows and
        // no 车载泵 order.
        AppHost.await(() -> orderRow(list, name) < 0 && size(list) == 15);
        assertEquals("37米泵车", ((TextView) d.getView().findViewById(R.id.btn_type)).getText().toString());
        pullUp(list);   // the next page keeps the filter
        AppHost.await(() -> size(list) > 15);
        // Index 15 is the first row of page two, where pumps[0], made first and so latest in time,
        // is expected.
        assertEquals(pumps[0], ((ListOrderBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(15)).getCustomerName());
        filter(d, "全部车型");
        // Clearing the filter brings the order of the other type back.
        AppHost.await(() -> orderRow(list, name) >= 0);

        // sort: descending puts the latest order first
        AppHost.tap(d.getView().findViewById(R.id.btn_Sort));
        // One tap turns the sort to descending and relabels the button.
        assertEquals("降序", ((TextView) d.getView().findViewById(R.id.btn_Sort)).getText().toString());
        AppHost.await(() -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            // Needs at least two rows, with the first order time comparing greater than the last.
            return data.size() > 1 && ((ListOrderBean) data.get(0)).getOrderTime().compareTo(((ListOrderBean) data.get(data.size() - 1)).getOrderTime()) > 0;
        });

        // long-press on the not-assigned tab: the share menu
        row(list, 0).performLongClick();
        // Unlike on the assigned tab, the long-press now shows a popup.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        AppHost.tap(popup.getContentView());
        // The toast reports that WeChat is missing, yet the share request is still built and
        // ShadowWXAPIFactory keeps it in lastReq.
        assertEquals("您还未安装微信客户端", toast());
        // The request is a web page share titled with the app's name, checked field by field
        // below.
        SendMessageToWX.Req req = (SendMessageToWX.Req) ShadowWXAPIFactory.lastReq;
        assertEquals("http://download.example/down7.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(d.getString(R.string.app_name), req.message.title);
        assertEquals(1, req.scene);
    }

    /** Job 28 rule: a salesman may not open an order of the assigned tab. */
    @Test
    public void salesmanCannotOpenAssignedOrder() {
        Activity main = AppHost.login(SALESMAN, PW);
        RecyclerView list = list(dispatch(main));
        AppHost.await(() -> size(list) > 0);
        // The first row of the default assigned tab is tapped.
        AppHost.tapRow(list, 0);
        assertTrue(dialogShows("业务员不可以编辑已指派的订单"));
        // The refusal dialog is all that happens; no screen is started.
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ job 29

    /** Job 29: searching from the not-assigned tab finds the order by name and opens its assignment. */
    @Test
    public void searchOrders() {
        String name = unique("搜索工地");
        // The name is unique, so a search on it should find exactly this order.
        newOrder(name, "37米泵车");
        Activity main = AppHost.login(DISPATCHER, PW);
        DispatchFragment d = dispatch(main);
        AppHost.tap(d.getView().findViewById(R.id.stv_order_no_assign));
        AppHost.tap(d.getView().findViewById(R.id.ivSearch));
        Activity search = AppHost.next(main);
        assertEquals(SearchOrderActivity.class, search.getClass());
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(name, true);
        // The query was submitted with submit set to true, as the keyboard's search key would.
        RecyclerView list = search.findViewById(R.id.recyclerView);
        AppHost.await(() -> size(list) == 1 && orderRow(list, name) == 0);
        AppHost.tapRow(list, 0);
        Activity assign = AppHost.next(search);
        assertEquals(AssignOrderActivity.class, assign.getClass());
        // The assign screen receives the order as the Parcelable extra order_bean.
        assertEquals(name, ((ListOrderBean) assign.getIntent().getParcelableExtra("order_bean")).getCustomerName());
    }

    /** Job 29 rule: a search opened from the assigned tab finds assigned orders and, like that tab, has no long-press menu. */
    @Test
    public void searchFromAssignedTabHasNoMenu() {
        String name = unique("已派搜索");
        // Assigned through the API first, so the order is on the assigned tab the search starts
        // from.
        assignApi(newOrder(name, "48米泵车")[0], "粤A23456");
        Activity main = AppHost.login(DISPATCHER, PW);
        // No tab tap here, so the search is opened from the assigned tab.
        AppHost.tap(dispatch(main).getView().findViewById(R.id.ivSearch));
        Activity search = AppHost.next(main);
        ((SearchView) search.findViewById(R.id.searchView)).setQuery(name, true);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        AppHost.await(() -> orderRow(list, name) == 0);
        row(list, 0).performLongClick();
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    // ------------------------------------------------------------------ job 30

    /** Job 30: an assigned order's vehicle opens the map at that vehicle; its info window opens the vehicle's track. */
    @Test
    public void orderVehicleOnMapOpensTrack() throws Exception {
        String name = unique("地图工地");
        assignApi(newOrder(name, "48米泵车")[0], "粤A23456");
        Activity main = AppHost.login(DISPATCHER, PW);
        RecyclerView list = list(dispatch(main));
        // Waits for both the row and the plate label inside it, since the plate text may bind
        // after the row appears.
        AppHost.await(() -> orderRow(list, name) >= 0 && AppHost.withText(row(list, orderRow(list, name)), "粤A23456") != null);
        AppHost.tap(AppHost.withText(row(list, orderRow(list, name)), "粤A23456"));
        Activity map = AppHost.next(main);
        assertEquals(VehicleMapActivity.class, map.getClass());
        TextureMapView mapView = map.findViewById(R.id.map_view);
        // Polls until the info window can be tapped; tryTapInfoWindow reports a window not yet
        // shown as false.
        AppHost.await(() -> tryTapInfoWindow(mapView));
        Intent track = Shadows.shadowOf(map).getNextStartedActivity();
        assertEquals(NewVehicleTrackActivity1.class.getName(), track.getComponent().getClassName());
        // The track screen receives the vehicle as a VehicleBean under the key OrderMapFragment.
        assertEquals("粤A23456", track.<VehicleBean>getParcelableExtra("OrderMapFragment").getVehicleCode());
    }

    /** Job 30 check: an outside (hired) vehicle has no position, so its label only says so and opens no map. */
    @Test
    public void outsideVehicleHasNoMap() {
        String name = unique("外请地图");
        int id = newOrder(name, "37米泵车")[0];
        String t = token(DISPATCHER);
        // Takes the first outside unit in company 1's list.
        JSONObject out = AppHost.post("OutSideVehicle/AppGetOutSideDataListOld", t, "CompanyId", "1").getJSONArray("Data").getJSONObject(0);
        AppHost.post("Order/AppAssignOld", t, "CompanyId", "1", "Id", String.valueOf(id), "Type", "1", "OutSideId", out.getString("Id"));
        Activity main = AppHost.login(DISPATCHER, PW);
        RecyclerView list = list(dispatch(main));
        AppHost.await(() -> orderRow(list, name) >= 0);
        // The row shows the outside unit's name where a plate would be; tapping it gives a toast
        // and opens nothing.
        AppHost.tap(AppHost.withText(row(list, orderRow(list, name)), out.getString("Name")));
        assertEquals("这是外请车!", toast());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** Taps the map's info window once the route answer has put it up. */
    private static boolean tryTapInfoWindow(TextureMapView mapView) {
        try {
            // Before the route answer arrives, this throws one of the caught exceptions; returning
            // false lets await retry. Any other exception still fails the test.
            AppHost.tapInfoWindow(mapView);
            return true;
        } catch (NullPointerException | ReflectiveOperationException e) {
            return false;
        }
    }

    // ------------------------------------------------------------------ job 31

    /** Job 31: an order waiting for its driver is listed; the phone icon offers the driver's numbers and dials one. */
    @Test
    public void waitingOrdersCallDriver() {
        String name = unique("待接单工地");
        assignApi(newOrder(name, "48米泵车")[0], "粤A23456");
        Activity main = AppHost.login(DISPATCHER, PW);
        // ivClock on the dispatch list opens the list of orders awaiting acceptance.
        AppHost.tap(dispatch(main).getView().findViewById(R.id.ivClock));
        Activity wait = AppHost.next(main);
        assertEquals(WaitAcceptOrderListActivity.class, wait.getClass());
        RecyclerView list = wait.findViewById(R.id.recycler_view);
        // Items are WaitAcceptOrderBean, matched on customer name; the index is taken again after
        // the wait.
        AppHost.await(() -> indexOf(list, o -> name.equals(((com.cyvolor.distributionsystem.bean.WaitAcceptOrderBean) o).getCustomerName())) >= 0);
        int pos = indexOf(list, o -> name.equals(((com.cyvolor.distributionsystem.bean.WaitAcceptOrderBean) o).getCustomerName()));
        // A line assigned through the API but not yet accepted shows 暂未接收.
        assertEquals("暂未接收", ((TextView) row(list, pos).findViewById(R.id.status)).getText().toString());

        // Granted just before the tap, because freshStart does not grant CALL_PHONE and the call
        // icon needs it.
        Shadows.shadowOf(wait.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapChild(list, pos, R.id.ivCallPhone);
        Dialog call = dialog();
        RecyclerView phones = call.findViewById(R.id.recycler_view);
        // The dialog lists the driver's numbers as plain strings, in this order.
        assertEquals(java.util.Arrays.asList("13900000011", "02088886666"), ((BaseQuickAdapter<?, ?>) phones.getAdapter()).getData());
        tapChild(phones, 0, R.id.btn_call);
        Intent dial = Shadows.shadowOf(wait).getNextStartedActivity();
        // ACTION_CALL dials at once instead of opening the dialer; its data is tel: followed by
        // the first number.
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13900000011", dial.getDataString());
    }

    // ------------------------------------------------------------------ job 32

    /** Job 32 [S]: the dispatcher adds an order for a new project; it is stored and listed as not assigned. */
    @Test
    public void addOrderSpecific() {
        String name = unique("新增订单工地");
        Activity main = AppHost.login(DISPATCHER, PW);
        // The dispatcher's add icon opens AddNewOrderActivity; U_MANAGER's opens
        // AddNewOrderActivity1.
        AppHost.tap(fragment((FragmentActivity) main, HomeFragment.class).getView().findViewById(R.id.iv_add_order));
        FragmentActivity add = (FragmentActivity) AppHost.next(main);
        // A typed name that matches no project makes the order for a new project.
        assertEquals(AddNewOrderActivity.class, add.getClass());
        ((TextView) add.findViewById(R.id.et_client)).setText(name);
        chooseTime(add);
        chooseType(add, "车载泵");
        confirmWorkTime(add);
        ((TextView) add.findViewById(R.id.et_remarks)).setText("带两根软管");
        AppHost.tap(add.findViewById(R.id.btn_save));
        // Success is the toast plus the form finishing.
        awaitToast("新增订单成功");
        assertTrue(add.isFinishing());
        JSONArray found = ordersNamed(DISPATCHER, "1", name);
        // Exactly one match, since the name is unique and the order starts unassigned in state 0.
        assertEquals(1, found.size());
        assertEquals(4, found.getJSONObject(0).getIntValue("WorkTime"));
        assertEquals("车载泵", found.getJSONObject(0).getJSONArray("VehicleList").getJSONObject(0).getString("OrderType"));
        assertEquals("带两根软管", found.getJSONObject(0).getString("Remark"));
    }

    /** Job 32 checks: project, time and order type are required, in that order. */
    @Test
    public void addOrderRequiredFields() {
        Activity main = AppHost.login(DISPATCHER, PW);
        AppHost.tap(fragment((FragmentActivity) main, HomeFragment.class).getView().findViewById(R.id.iv_add_order));
        FragmentActivity add = (FragmentActivity) AppHost.next(main);
        // With nothing filled in, the first check to fail is the project.
        click(add, R.id.btn_save);
        assertEquals("请选择工程", toast());
        chooseProject(add, "天河", "天河中心工地");   // the first tap on a hit fills in the project
        assertEquals("陈工", ((TextView) add.findViewById(R.id.et_contact_person)).getText().toString());
        click(add, R.id.btn_save);
        // Each message is 请选择 followed by the field's string resource, so these checks follow the
        // resource text.
        assertEquals("请选择" + add.getString(R.string.order_time), toast());
        chooseTime(add);
        click(add, R.id.btn_save);
        assertEquals("请选择" + add.getString(R.string.order_type), toast());
        // The form stays open because the type is still missing.
        assertFalse(add.isFinishing());
    }

    /** Job 32 [U]: the universal company's manager adds an order for a customer and assigns it at once. */
    @Test
    public void addOrderUniversalAndAssignNow() {
        Activity main = AppHost.login(U_MANAGER, PW);
        AppHost.tap(fragment((FragmentActivity) main, HomeFragment.class).getView().findViewById(R.id.iv_add_order));
        FragmentActivity add = (FragmentActivity) AppHost.next(main);
        // The company 2 manager gets the other form class.
        assertEquals(AddNewOrderActivity1.class, add.getClass());
        chooseProject(add, "黄埔", "黄埔仓库");
        assertEquals("何主管", ((TextView) add.findViewById(R.id.et_contact_person)).getText().toString());
        chooseTime(add);
        chooseType(add, "平板车");
        confirmWorkTime(add);
        // Assign-now saves the order and opens the assign screen directly instead of finishing.
        AppHost.tap(add.findViewById(R.id.btn_assign_now));
        Activity assign = AppHost.next(add);
        assertEquals(AssignOrderActivity.class, assign.getClass());
        // One type gives a single line.
        RecyclerView l = lines((FragmentActivity) assign, 1);
        assertEquals("平板车", lineData(l).get(0).getOrderType());
        ListOrderBean made = assign.getIntent().getParcelableExtra("order_bean");
        assertEquals("黄埔仓库", made.getCustomerName());
        assertEquals(4, made.getWorkTime());
        // Found by the code the app gave the order, since the name here is the picked project and
        // is not unique.
        assertEquals(1, ordersNamed(U_MANAGER, "2", made.getCode()).size());
    }

    /** Job 32 [U]: a customer added from the order form, with a place on the map, gives the order that place. */
    @Test
    public void addOrderUniversalWithNewCustomer() {
        String name = unique("新客户");
        Activity main = AppHost.login(U_MANAGER, PW);
        AppHost.tap(fragment((FragmentActivity) main, HomeFragment.class).getView().findViewById(R.id.iv_add_order));
        FragmentActivity add = (FragmentActivity) AppHost.next(main);
        ((TextView) add.findViewById(R.id.et_client)).setText(name);
        // iv_add_project opens a screen for adding a customer, starting from the typed name.
        AppHost.tap(add.findViewById(R.id.iv_add_project));
        Activity project = AppHost.next(add);
        AppHost.tap(project.findViewById(R.id.iv_address_right_arrow));
        // the map screen hands back the point chosen
        Intent asked = Shadows.shadowOf(project).getNextStartedActivityForResult().intent;
        // The extras CONFIRM_ADDRESS, latitude and longitude stand for the place the map screen
        // would hand back.
        Shadows.shadowOf(project).receiveResult(asked, 565546, new Intent().putExtra("CONFIRM_ADDRESS", "黄埔大道1号")
                .putExtra("latitude", 23.125).putExtra("longitude", 113.375));
        AppHost.tap(project.findViewById(R.id.btn_save));
        // Saving the customer returns to the add form, which takes the new customer's address.
        AppHost.back(project, add);
        assertEquals("黄埔大道1号", ((TextView) add.findViewById(R.id.et_task_address)).getText().toString());
        chooseTime(add);
        chooseType(add, "平板车");
        confirmWorkTime(add);
        AppHost.tap(add.findViewById(R.id.btn_save));
        // Waits for the form to finish instead of reading a toast.
        AppHost.await(add::isFinishing);
        JSONObject made = ordersNamed(U_MANAGER, "2", name).getJSONObject(0);
        // The 1e-9 tolerance means the coordinates must come back through save and list unchanged.
        assertEquals(23.125, made.getDoubleValue("OrderLatitude"), 1e-9);
        assertEquals(113.375, made.getDoubleValue("OrderLongitude"), 1e-9);
    }

    // ------------------------------------------------------------------ job 33

    /** Job 33: long-press on an order receipt copies it into a new order form, which saves as a new order. */
    @Test
    public void copyOrderReceipt() {
        String name = unique("再下一单");
        int id = newOrder(name, "37米泵车")[0];
        assignApi(id, "粤A12345");
        // Moves the assigned line on so the receipt list below has it; Stat 1 is required.
        assertEquals(1, AppHost.post("Order/AppUpdateStateOld", token(DISPATCHER), "Id", String.valueOf(id)).getIntValue("Stat"));
        // The first ten characters of OrderTime, the yyyy-MM-dd part, become the receipt list's
        // start day.
        String day = record(id).getString("OrderTime").substring(0, 10);
        Activity main = AppHost.login(DISPATCHER, PW);
        AppHost.tap(((CustomCommonToolbar) fragment((FragmentActivity) main, HomeFragment.class).getView().findViewById(R.id.map_toolbar)).getMenuView());
        // The home toolbar's menu opens a dialog whose content's first child is a grid of
        // HomeMenuBean entries.
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) dialog().findViewById(android.R.id.content)).getChildAt(0);
        AppHost.tapRow(grid, indexOf(grid, o -> "回单查询".equals(((com.cyvolor.distributionsystem.bean.HomeMenuBean) o).getName())));
        Activity check = AppHost.next(main);
        assertEquals(CheckOrderActivity.class, check.getClass());
        RecyclerView list = check.findViewById(R.id.recycler_view);
        AppHost.tap(check.findViewById(R.id.tv_order_time_content));   // receipts from the order's day on
        com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog from =
                (com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog) dialog();
        // Sets the start day on the picker before confirming, so receipts from the order's day on
        // are listed.
        from.setCurrentDate(day);
        AppHost.tap(from.findViewById(R.id.btn_confirm));
        AppHost.await(() -> indexOf(list, o -> name.equals(((OrderCheckListBean) o).getName())) >= 0);
        int pos = indexOf(list, o -> name.equals(((OrderCheckListBean) o).getName()));
        // The bean is kept so the prefilled form can be compared with it.
        OrderCheckListBean receipt = (OrderCheckListBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(pos);
        row(list, pos).performLongClick();
        // Tapping the long-press popup's content view opens the add form with the receipt copied.
        AppHost.tap(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        FragmentActivity add = (FragmentActivity) AppHost.next(check);
        assertEquals(AddNewOrderActivity.class, add.getClass());
        assertEquals(receipt.getName(), ((TextView) add.findViewById(R.id.et_client)).getText().toString());
        // The begin time is copied as well, so only the type needs picking before saving.
        assertFalse(((TextView) add.findViewById(R.id.tv_begin_time)).getText().toString().isEmpty());
        chooseType(add, "搅拌车");
        AppHost.tap(add.findViewById(R.id.btn_save));
        awaitToast("新增订单成功");
        JSONArray copies = ordersNamed(DISPATCHER, "1", name);
        // The test expects the copy to be the only match in states 0 and 3.
        assertEquals(1, copies.size());
        assertEquals("搅拌车", copies.getJSONObject(0).getJSONArray("VehicleList").getJSONObject(0).getString("OrderType"));
    }

    // ------------------------------------------------------------------ job 34

    /** Job 34: a not-assigned order line is assigned to a company vehicle with its crew from the schedule chart. */
    @Test
    public void assignToCompanyVehicle() {
        String name = unique("指派工地");
        int id = newOrder(name, "48米泵车")[0];
        AssignOrderActivity a = assignScreen(DISPATCHER, name, true);
        RecyclerView l = lines(a, 1);
        // A fresh line's tv_name reads 未指派.
        assertEquals("未指派", ((TextView) row(l, 0).findViewById(R.id.tv_name)).getText().toString());
        // The assign icon fills flt_content with the vehicle chart fragment.
        tapChild(l, 0, R.id.iv_assign);
        VehicleListFragment chart = (VehicleListFragment) a.getSupportFragmentManager().findFragmentById(R.id.flt_content);
        RecyclerView vehicles = chart.getView().findViewById(R.id.recyclerView);
        AppHost.await(() -> indexOf(vehicles, o -> "粤A23456".equals(((com.cyvolor.distributionsystem.bean.CarChartBean) o).getCode())) >= 0);
        AppHost.tapRow(vehicles, indexOf(vehicles, o -> "粤A23456".equals(((com.cyvolor.distributionsystem.bean.CarChartBean) o).getCode())));
        Dialog confirm = dialog();
        // The confirm dialog starts with the chosen vehicle's driver filled in.
        assertEquals("周司机", ((TextView) confirm.findViewById(R.id.tv_driver_name)).getText().toString());
        // the crew screen opens with the vehicle's crew and hands the person in charge back
        AppHost.tap(confirm.findViewById(R.id.tv_change_driver));
        Activity group = AppHost.next(a);
        assertEquals(VehicleGroupActivity.class, group.getClass());
        // Reads the private mDatas list through reflection, waiting until the crew screen has
        // loaded its people.
        AppHost.await(() -> {
            java.lang.reflect.Field f = VehicleGroupActivity.class.getDeclaredField("mDatas");
            f.setAccessible(true);
            return !((List<?>) f.get(group)).isEmpty();
        });
        // The toolbar menu saves the crew choice and hands it back.
        menu(group);
        // The busy prompt appears only when the person is on another order; its OK lets the choice
        // through.
        if (dialogShows("提示")) AppHost.tap(okDialog().findViewById(R.id.btn_ok));   // he is busy on another order
        AppHost.back(group, a);
        // The same person comes back as driver after the crew screen.
        assertEquals("周司机", ((TextView) confirm.findViewById(R.id.tv_driver_name)).getText().toString());
        AppHost.tap(confirm.findViewById(R.id.btn_ok));
        awaitToast("指派成功");
        // Fetches the line list again after the screen returns from the chart.
        RecyclerView back = lines(a, 1);
        // State 1 is assigned, matching the State check on the record below.
        AppHost.await(() -> lineData(back).get(0).getState() == 1);
        // the dispatch list behind (not-assigned tab) reloads on the presenter's MessageBeans 2008
        RecyclerView dispatchList = list(com.cyvolor.distributionsystem.factory.FragmentFactory.getFragment("dispatch"));
        // The assigned order leaves the not-assigned tab.
        AppHost.await(() -> orderRow(dispatchList, name) < 0);
        JSONObject r = record(id);
        assertEquals(1, r.getIntValue("State"));
        assertEquals("48米泵车", r.getString("VehicleName"));
        assertEquals("周司机", r.getString("DriverName"));
    }

    /** Job 34 rule: a vehicle without crew can't be assigned. */
    @Test
    public void vehicleWithoutCrewIsRefused() {
        String name = unique("指派规则");
        // Two types give two lines; only the first line's id is kept.
        int id = newOrder(name, "37米泵车", "车载泵")[0];
        AssignOrderActivity a = assignScreen(DISPATCHER, name, true);
        tapChild(lines(a, 2), 0, R.id.iv_assign);
        RecyclerView vehicles = ((VehicleListFragment) a.getSupportFragmentManager().findFragmentById(R.id.flt_content)).getView().findViewById(R.id.recyclerView);
        AppHost.await(() -> indexOf(vehicles, o -> "粤A34567".equals(((com.cyvolor.distributionsystem.bean.CarChartBean) o).getCode())) >= 0);
        AppHost.tapRow(vehicles, indexOf(vehicles, o -> "粤A34567".equals(((com.cyvolor.distributionsystem.bean.CarChartBean) o).getCode())));
        // The crew check runs on OK, so the refusal comes as a toast and the record stays in state
        // 0.
        AppHost.tap(okDialog().findViewById(R.id.btn_ok));
        assertEquals("请选择车组人员", toast());
        assertEquals(0, record(id).getIntValue("State"));
    }

    /** Job 34/36 rules: a salesman may neither assign a line nor edit an order of several lines. */
    @Test
    public void salesmanAssignRules() {
        String name = unique("业务员规则");
        newOrder(name, "37米泵车", "车载泵");
        // The assign screen is opened as the salesman.
        AssignOrderActivity s = assignScreen(SALESMAN, name, true);
        RecyclerView l = lines(s, 2);
        tapChild(l, 0, R.id.iv_assign);
        // Each refusal is a dialog, and neither tap starts a screen.
        assertTrue(dialogShows("业务员不可以指派订单"));
        tapChild(l, 0, R.id.iv_edit);
        // The edit is refused because the order has two lines.
        assertTrue(dialogShows("有一台以上的车，如果编辑会造成所有订单更改"));
        assertNull(Shadows.shadowOf(s).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ job 35

    /** Job 35: from the vehicle chart, "外请" adds a new outside vehicle unit and assigns the line to it. */
    @Test
    public void assignToOutsideVehicle() {
        String name = unique("外请工地"), unit = unique("外请单位");
        int id = newOrder(name, "37米泵车")[0];
        AssignOrderActivity a = assignScreen(DISPATCHER, name, true);
        tapChild(lines(a, 1), 0, R.id.iv_assign);
        // With the chart showing, the toolbar menu opens the outside vehicle chooser.
        menu(a);
        Activity choose = AppHost.next(a);
        assertEquals(ExternalVehicleChooseActivity.class, choose.getClass());
        RecyclerView list = choose.findViewById(R.id.recyclerView);
        AppHost.await(() -> size(list) > 0);
        ((TextView) choose.findViewById(R.id.tv_auto_complete)).setText("刘师傅");
        // Typing filters the loaded units without a new request, leaving a single match.
        assertEquals(1, size(list));   // searched in the local cache
        ((TextView) choose.findViewById(R.id.tv_auto_complete)).setText(unit);
        // The unit name is unique, so no cached unit matches and a new one is added.
        AppHost.tap(choose.findViewById(R.id.iv_add_new));
        Activity add = AppHost.next(choose);
        assertEquals(AddNewExternalVehicleActivity.class, add.getClass());
        // The add screen is prefilled with the name typed in the chooser.
        assertEquals(unit, ((TextView) add.findViewById(R.id.et_name)).getText().toString());
        ((TextView) add.findViewById(R.id.et_phone)).setText("13700000777");
        AppHost.tap(add.findViewById(R.id.btn_save));
        awaitToast("保存成功");
        AppHost.back(add, choose);
        // Back in the chooser, the confirm dialog's OK assigns the line to the unit just made.
        AppHost.tap(okDialog().findViewById(R.id.btn_ok));
        awaitToast("指派成功");
        AppHost.back(choose, a);
        JSONObject r = record(id);
        assertEquals(1, r.getIntValue("State"));
        // IsOutSide and OutSideName mark the record as assigned to an outside unit.
        assertTrue(r.getBooleanValue("IsOutSide"));
        assertEquals(unit, r.getString("OutSideName"));
    }

    /** Job 35 checks: a new outside unit needs a name and a valid mobile number. */
    @Test
    public void outsideVehicleChecks() {
        String name = unique("外请校验");
        newOrder(name, "37米泵车");
        AssignOrderActivity a = assignScreen(DISPATCHER, name, true);
        tapChild(lines(a, 1), 0, R.id.iv_assign);
        menu(a);
        Activity choose = AppHost.next(a);
        AppHost.tap(choose.findViewById(R.id.iv_add_new));
        Activity add = AppHost.next(choose);
        // The checks run in order: name, then phone, then mobile format.
        click(add, R.id.btn_save);
        assertEquals("请输入单位名称", toast());
        ((TextView) add.findViewById(R.id.et_name)).setText("某外请");
        click(add, R.id.btn_save);
        assertEquals("请输入联系电话", toast());
        ((TextView) add.findViewById(R.id.et_phone)).setText("12345");
        click(add, R.id.btn_save);
        // Five digits fail the mobile-number check.
        assertEquals("请输入正确的手机号码", toast());
        // Every save was refused, so the screen stays open.
        assertFalse(add.isFinishing());
    }

    // ------------------------------------------------------------------ job 36

    /** Job 36: add a vehicle line, delete it with a reason, and edit the order. */
    @Test
    public void addDeleteAndEditLines() {
        String name = unique("管理工地");
        int id = newOrder(name, "37米泵车")[0];
        AssignOrderActivity a = assignScreen(DISPATCHER, name, true);
        lines(a, 1);
        AppHost.tap(a.findViewById(R.id.btn_add_vehicle));
        // The dialog is fetched again on each check, since the type dialog appears only after the
        // tap is handled.
        AppHost.await(() -> dialog().isShowing() && dialog().findViewById(R.id.recycler_view) != null
                && size(dialog().findViewById(R.id.recycler_view)) > 0);
        RecyclerView types = dialog().findViewById(R.id.recycler_view);
        // Items in this list are plain type-name strings, so they are compared directly.
        AppHost.tapRow(types, indexOf(types, o -> "车载泵".equals(o)));
        awaitToast("新增成功");
        RecyclerView l = lines(a, 2);
        // The new line is appended at index 1.
        assertEquals("车载泵", lineData(l).get(1).getOrderType());

        tapChild(l, 1, R.id.iv_delete);
        okWithReason("客户取消一台");
        awaitToast("删除成功");
        // Waits until the reload leaves one line; l still refers to the same list view.
        lines(a, 1);

        tapChild(l, 0, R.id.iv_edit);
        Activity edit = AppHost.next(a);
        assertEquals(EditOrderActivity.class, edit.getClass());
        // Waits until the form holds the order's name before the remark is typed.
        AppHost.await(() -> name.equals(((TextView) edit.findViewById(R.id.tv_order_detail_client_name)).getText().toString()));
        ((TextView) edit.findViewById(R.id.et_remarks)).setText("改到下午");
        // The toolbar menu saves the edit.
        menu(edit);
        awaitToast("订单编辑成功");
        assertEquals("改到下午", record(id).getString("Remark"));
    }

    /** Job 36: the dispatcher finishes one assigned line and revokes the other (a reason is asked). */
    @Test
    public void finishAndRevokeLines() {
        String name = unique("完工撤销");
        // Two types, each line assigned to a different vehicle below.
        int[] ids = newOrder(name, "48米泵车", "37米泵车");
        assignApi(ids[0], "粤A23456");
        assignApi(ids[1], "粤A12345");
        // False keeps the assigned tab, where these lines now are.
        AssignOrderActivity a = assignScreen(DISPATCHER, name, false);
        RecyclerView l = lines(a, 2);
        // The finish icon acts only after the confirm dialog's OK.
        tapChild(l, 0, R.id.iv_compete);
        AppHost.tap(okDialog().findViewById(R.id.btn_ok));
        awaitToast("订单完成!");
        // State 4 is finished; the row then shows the iv_look icon.
        assertEquals(4, record(ids[0]).getIntValue("State"));
        AppHost.await(() -> lineData(l).get(0).getState() == 4);
        assertEquals(View.VISIBLE, row(l, 0).findViewById(R.id.iv_look).getVisibility());

        // Revoking asks for a reason; the line returns to state 0 and the reason is stored in
        // Option.
        tapChild(l, 1, R.id.iv_cancel);
        okWithReason("车辆故障");
        awaitToast("撤销成功");
        JSONObject r = record(ids[1]);
        assertEquals(0, r.getIntValue("State"));
        assertEquals("车辆故障", r.getString("Option"));
    }
}
