/*
 * Robolectric UI tests that drive the staff, project, client and receipt-check screens through
 * their visible views, as a user would. Helpers search the visible view tree by id, text or type,
 * tap through AppHost, and pass each finished child activity's result to its parent through
 * Robolectric's shadows. Each test logs in, opens a screen from the main menu dialog, acts on it,
 * and then checks toasts, list rows, dialog contents, result intents or records fetched back from
 * the server. Rows may not be present when a screen opens, so lists and rows are awaited. back()
 * needs the child to be finishing before it passes on the result.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    /**
     * Depth-first, pre-order search that returns the first matching view. A view that is not
     * VISIBLE (INVISIBLE or GONE) is skipped along with its whole subtree, so hidden fields and
     * layouts are never matched. A null root gives null.
     */
    static View find(View v, Predicate<View> p) {
        if (v == null || v.getVisibility() != View.VISIBLE) return null;
        if (p.test(v)) return v;
        // Children are tried in index order, and the root itself is tested before them, so an
        // earlier match in the tree wins over any later one.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), p);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * The decor view is the root of the activity's window, so searches cover the toolbar as well
     * as the content.
     */
    static View root(Activity a) { return a.getWindow().getDecorView(); }

    static View id(View root, int id) { return find(root, v -> v.getId() == id); }

    /**
     * Matches by substring, not equality, and any TextView subclass counts, including EditText and
     * Button. So a short text can match a longer label that contains it.
     */
    static View text(View root, String t) {
        return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(t));
    }

    /**
     * Measures at exactly 480 px wide and at most 4000 px high, then lays out at the measured
     * size. A RecyclerView only adds its child views during layout, so any list inside a dialog
     * gets rows that text() can then find.
     */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    /** The row of the recycler view whose text contains t, each row scrolled onto its screen in turn. */
    static View row(RecyclerView rv, String t) {
        // Walks the adapter's item count, not the current child count, so rows that are off screen
        // are reached too. Returns null when no row matches or the adapter is empty.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View row = AppHost.row(rv, i);
            if (text(row, t) != null) return row;
        }
        return null;
    }

    /**
     * The main screen's tv_menu opens the menu as a dialog. The entry is the row of that dialog's
     * first visible RecyclerView whose text contains the entry name, and the activity it starts is
     * returned.
     */
    static Activity menu(Activity main, String entry) {
        AppHost.tap(id(root(main), R.id.tv_menu));
        Dialog d = ShadowDialog.getLatestDialog();
        View dv = d.getWindow().getDecorView();
        AppHost.tap(row((RecyclerView) find(dv, v -> v instanceof RecyclerView), entry));
        return AppHost.next(main);
    }

    /**
     * Only the most recent toast is read, so an assertion must follow the action that shows its
     * toast, or must await it if it shows later.
     */
    static String toast() { return ShadowToast.getTextOfLatestToast(); }

    /**
     * Pass View.NO_ID for a list that has no id in its layout. Returns only after the list holds
     * at least one data item.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = (RecyclerView) find(root(a), v -> v instanceof RecyclerView && v.getId() == id);
        AppHost.await(() -> count(rv) > 0);
        return rv;
    }

    /**
     * BaseQuickAdapter's getItemCount can include header, footer, load-more or empty-view items,
     * so its data list is counted instead. An empty list with an empty view therefore counts 0,
     * not 1.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                ? ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() : rv.getAdapter().getItemCount();
    }

    /** The receipt lists of this class would otherwise be laid out again once the next test has logged out. */
    @org.junit.After
    public void closeWindows() throws Exception {
        AppHost.closeWindows();
    }

    /** Taps save; the clock first moves on past the app's one-second double-tap guard. */
    static void save(Activity a) {
        // 1100 ms leaves 100 ms of margin over the one-second window. With any less, a save tapped
        // within a second of the previous one could be swallowed by the guard.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppHost.tap(id(root(a), R.id.btn_save));
    }

    /**
     * The view must be a visible TextView with this id. setText fires any TextWatchers, as typing
     * would.
     */
    static void set(View root, int id, String text) { ((TextView) id(root, id)).setText(text); }

    static String get(View root, int id) { return ((TextView) id(root, id)).getText().toString(); }

    /** Hands the finished child's result to the activity that started it. */
    static void back(Activity parent, Activity child) {
        // A timeout is rethrown with the activity's name and the last toast, since the toast
        // usually says why save did not close the screen.
        try {
            AppHost.await(child::isFinishing);
        } catch (AssertionError e) {
            throw new AssertionError(child.getClass().getSimpleName() + " stayed open; last toast: " + toast());
        }
        // The child's starting intent lets the parent's shadow match the request, so the parent's
        // onActivityResult runs with the child's result code and data. Idling the looper then lets
        // the parent act on it, for example by reloading its list.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), Shadows.shadowOf(child).getResultCode(), Shadows.shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * With present false, this waits for the row to disappear, as after a delete or a state
     * change.
     */
    static void awaitRow(RecyclerView rv, String t, boolean present) {
        AppHost.await(() -> (row(rv, t) != null) == present);
    }

    /**
     * Keeps the low eight decimal digits of nanoTime, zero-padded. For example, 123456789012 gives
     * 56789012, and 5 gives "00000005". The result makes names and phone numbers differ between
     * runs.
     */
    static String unique() { return String.format("%08d", System.nanoTime() % 100000000L); }

    /** Adds a staff member with the list's "+" and returns the list after it reloaded. */
    static void addStaff(Activity staff, String name, String phone) {
        // On the staff list, tv_menu starts the add screen.
        AppHost.tap(id(root(staff), R.id.tv_menu));
        Activity add = AppHost.next(staff);
        set(root(add), R.id.et_contact_person, name);
        set(root(add), R.id.et_contact_phone, phone);
        // The role list has no id, so the first visible RecyclerView without one is used, once it
        // has loaded.
        RecyclerView roles = list(add, View.NO_ID);
        // The role's TextView inside the row is tapped, not the row itself.
        AppHost.tap(text(row(roles, "司机"), "司机"));
        save(add);
        back(staff, add);
        assertEquals("人员新增成功!", toast());
    }

    /** Job 47: the manager's staff list, search by name, the call chooser, delete by long-press. */
    @Test
    public void staffListSearchCallAndDelete() {
        // A manager account opens the staff list from the menu.
        Activity staff = menu(AppHost.login("18800000000", "123456"), "人员管理");
        RecyclerView rv = list(staff, R.id.mRecyclerView);
        awaitRow(rv, "李司机", true);
        AppHost.assertFillsScreen(rv);

        AppHost.tap(id(root(staff), R.id.mIvFloatActionButton));
        Activity search = AppHost.next(staff);
        TextView key = (TextView) id(root(search), R.id.et_edit_search);
        key.setText("周司机");
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor-action handling as
        // if the keyboard's search key were pressed.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.base_search_recycleview);
        // Exactly one staff member matches the key.
        assertEquals(1, count(found));
        AppHost.tap(id(AppHost.row(found, 0), R.id.iv_call_phone));
        Dialog call = ShadowDialog.getLatestDialog();
        // The call dialog is laid out first, so that its text views exist when searched.
        layout(call.getWindow().getDecorView());
        assertNotNull(text(call.getWindow().getDecorView(), "02088886666"));
        call.dismiss();

        // Unique names keep this run's row apart from rows that earlier runs left on the server.
        String name = "删员" + unique(), phone = "137" + unique();
        // 137 followed by eight digits already makes 11 characters, the length the phone check
        // accepts.
        addStaff(staff, name, phone.substring(0, 11));
        awaitRow(rv, name, true);
        // performLongClick returns true only if a long-click handler took the event.
        assertTrue(row(rv, name).performLongClick());
        // The looper is idled so that the confirm dialog is showing before it is fetched.
        ShadowLooper.idleMainLooper();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除人员:" + name, ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        AppHost.tap(confirm.findViewById(R.id.btn_ok));
        // The list reloads without the deleted member before the delete toast is checked.
        awaitRow(rv, name, false);
        assertEquals("删除成功!", toast());
    }

    /** Job 48: add a driver, then open the new row, give the staff member another role and duty, and save. */
    @Test
    public void staffAddEditAndRole() {
        Activity staff = menu(AppHost.login("18800000000", "123456"), "人员管理");
        RecyclerView rv = list(staff, R.id.mRecyclerView);
        String name = "新员" + unique();
        addStaff(staff, name, ("136" + unique()).substring(0, 11));
        awaitRow(rv, name, true);

        AppHost.tap(row(rv, name));
        Activity edit = AppHost.next(staff);
        // The edit screen fills its fields after it opens, so the test waits for the loaded name
        // before acting.
        AppHost.await(() -> get(root(edit), R.id.et_contact_person).equals(name));
        assertEquals("编辑员工", get(root(edit), R.id.tv_toolbar_center_title));
        // In edit mode the phone field is disabled.
        assertFalse(id(root(edit), R.id.et_contact_phone).isEnabled());
        RecyclerView roles = list(edit, View.NO_ID);
        // Picking this role shows the ll_start_use_state2 section, which the next line checks.
        AppHost.tap(text(row(roles, "业务员"), "业务员"));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.ll_start_use_state2).getVisibility());
        set(root(edit), R.id.et_foreign_duty, "片区业务");
        save(edit);
        back(staff, edit);
        assertEquals("人员编辑成功!", toast());

        // The list reloads after the edit. The row is fetched again because the old row view may
        // have been replaced.
        AppHost.await(() -> row(rv, name) != null);
        AppHost.tap(row(rv, name));
        Activity again = AppHost.next(staff);
        // Reopening the member shows that the duty text was kept.
        AppHost.await(() -> get(root(again), R.id.et_foreign_duty).equals("片区业务"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_start_use_state2).getVisibility());
    }

    /** Job 48 rules: a dispatcher edits drivers only and may not delete; add refuses an empty name and a bad phone. */
    @Test
    public void dispatcherStaffRules() {
        // A dispatcher account sees the same list but has narrower rights.
        Activity staff = menu(AppHost.login("18800000002", "123456"), "人员管理");
        RecyclerView rv = list(staff, R.id.mRecyclerView);
        awaitRow(rv, "赵财务", true);
        AppHost.tap(row(rv, "赵财务"));
        Activity fin = AppHost.next(staff);
        AppHost.await(() -> get(root(fin), R.id.et_contact_person).equals("赵财务"));
        // Waits for the role list to load, so that save runs on a fully filled screen.
        list(fin, View.NO_ID);
        save(fin);
        // The looper is idled so that the refusal toast has been shown.
        ShadowLooper.idleMainLooper();
        assertEquals("调度角色不可以修改", toast());
        // On the edit screen, tv_menu asks to delete. For this account it only reports a refusal,
        // and the screen stays open.
        AppHost.tap(id(root(fin), R.id.tv_menu));
        assertEquals("非管理人员不能删除人员", toast());
        assertFalse(fin.isFinishing());

        AppHost.tap(row(rv, "周司机"));
        Activity drv = AppHost.next(staff);
        AppHost.await(() -> get(root(drv), R.id.et_contact_person).equals("周司机"));
        list(drv, View.NO_ID);
        save(drv);
        // Here only the closing is checked; the result is not passed back to the list.
        AppHost.await(drv::isFinishing);
        assertEquals("人员编辑成功!", toast());

        AppHost.tap(id(root(staff), R.id.tv_menu));
        Activity add = AppHost.next(staff);
        RecyclerView roles = list(add, View.NO_ID);
        // The role choices offered to a dispatcher have no admin row.
        assertNull(row(roles, "管理员"));
        // Saving with every field empty shows the empty-name check first.
        save(add);
        assertEquals("员工名称不能为空", toast());
        set(root(add), R.id.et_contact_person, "错号员工");
        set(root(add), R.id.et_contact_phone, "1234567");
        AppHost.tap(text(row(roles, "司机"), "司机"));
        save(add);
        assertEquals("手机号码格式有误!", toast());
    }

    /**
     * Finds the first visible RecyclerView that has an adapter with data, whatever its id. The
     * one-element array lets the lambda hand out the found view, since a lambda can't assign a
     * local variable.
     */
    static RecyclerView anyList(Activity a) {
        RecyclerView[] rv = new RecyclerView[1];
        AppHost.await(() -> (rv[0] = (RecyclerView) find(root(a), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && count((RecyclerView) v) > 0)) != null);
        return rv[0];
    }

    /** Job 37: the project list (A–Z sorted), the call chooser of a row, search by keyword. */
    @Test
    public void projectListCallAndSearch() {
        Activity projects = menu(AppHost.login("18800000000", "123456"), "工程管理");
        RecyclerView rv = list(projects, R.id.recyclerView);
        awaitRow(rv, "天河中心工地", true);
        assertNotNull(row(rv, "南沙花园二期"));
        // The phone layout of the row opens the call chooser.
        AppHost.tap(id(row(rv, "南沙花园二期"), R.id.lly_phone_call));
        Dialog call = ShadowDialog.getLatestDialog();
        layout(call.getWindow().getDecorView());
        // The chooser lists each contact as name, " - ", then phone.
        assertNotNull(text(call.getWindow().getDecorView(), "林工 - 13600000002"));
        call.dismiss();

        // On the project list, the floating button opens the search screen.
        AppHost.tap(id(root(projects), R.id.iv_float_action_button));
        Activity search = AppHost.next(projects);
        TextView key = (TextView) id(root(search), R.id.tv_auto_complete);
        key.setText("南沙");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = list(search, R.id.recyclerView);
        assertNotNull(row(found, "南沙花园二期"));
        // The search result leaves out projects that don't match the key.
        assertNull(row(found, "天河中心工地"));
    }

    /** Job 38: add a project with a salesman, a client and a contact picked on their screens. */
    @Test
    public void addProjectWithSalesmanClientAndContact() throws Exception {
        Activity projects = menu(AppHost.login("18800000000", "123456"), "工程管理");
        RecyclerView rv = list(projects, R.id.recyclerView);
        AppHost.tap(id(root(projects), R.id.tv_menu));
        Activity add = AppHost.next(projects);
        String name = "新工程" + unique();
        set(root(add), R.id.tv_client_name, name);
        set(root(add), R.id.tv_address, "广州市海珠区新港路1号");

        // ll_clerk opens a staff picker. The picked name comes back through back() and is shown in
        // tv_clerk.
        AppHost.tap(id(root(add), R.id.ll_clerk));
        Activity clerk = AppHost.next(add);
        RecyclerView staff = list(clerk, R.id.rv_employee_manager);
        AppHost.assertFillsScreen(staff);
        awaitRow(staff, "钱业务", true);
        AppHost.tap(row(staff, "钱业务"));
        back(add, clerk);
        assertEquals("钱业务", get(root(add), R.id.tv_clerk));

        AppHost.tap(id(root(add), R.id.ll_custom_about));
        Activity tenant = AppHost.next(add);
        // The client picker's list is found by content, not by id.
        RecyclerView tenants = anyList(tenant);
        awaitRow(tenants, "碧桂园", true);
        AppHost.tap(row(tenants, "碧桂园"));
        back(add, tenant);
        assertEquals("碧桂园", get(root(add), R.id.tv_custom_about));

        // The add-contact icon opens a dialog whose OK button adds the contact to the project.
        AppHost.tap(id(root(add), R.id.iv_add_contact));
        Dialog contact = ShadowDialog.getLatestDialog();
        ((TextView) contact.findViewById(R.id.et_name)).setText("吴工");
        ((TextView) contact.findViewById(R.id.et_phone)).setText("13611112222");
        AppHost.tap(contact.findViewById(R.id.btn_ok));

        save(add);
        // The result intent is read before back() so that the saved project can be checked
        // directly.
        AppHost.await(add::isFinishing);
        assertEquals("保存成功!", toast());
        com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean saved =
                Shadows.shadowOf(add).getResultIntent().getParcelableExtra("project_bean");
        assertEquals("碧桂园", saved.getTenantName());
        assertEquals("钱业务", saved.getSalesman());
        // A positive id shows that the picked salesman's id was carried along, not only the name.
        assertTrue(saved.getSalesmanId() > 0);
        assertEquals("13611112222", saved.getContactPhone());
        back(projects, add);
        // After the result reaches it, the project list reloads and shows the new project.
        awaitRow(rv, name, true);
    }

    /** Job 38 checks: an empty name is refused, a name in use is reported when leaving the field. */
    @Test
    public void addProjectRefusesEmptyAndWarnsOfUsedName() {
        Activity projects = menu(AppHost.login("18800000000", "123456"), "工程管理");
        AppHost.tap(id(root(projects), R.id.tv_menu));
        Activity add = AppHost.next(projects);
        save(add);
        assertEquals("项目名称不能为空!", toast());
        TextView name = (TextView) id(root(add), R.id.tv_client_name);
        // The name field is focused, filled, and then left by focusing another field. Losing focus
        // starts the name-in-use check, whose toast shows later, so it is awaited.
        name.requestFocus();
        name.setText("天河中心工地");
        id(root(add), R.id.et_remarks).requestFocus();
        AppHost.await(() -> "工程名称已存在，请重新输入!".equals(toast()));
        // The warning does not close the add screen.
        assertFalse(add.isFinishing());
    }

    /** Job 39: open a project row, change its remark and enabled state, save; the list moves it to "停用". */
    @Test
    public void editProject() {
        Activity projects = menu(AppHost.login("18800000000", "123456"), "工程管理");
        RecyclerView rv = list(projects, R.id.recyclerView);
        AppHost.tap(id(root(projects), R.id.tv_menu));
        Activity add = AppHost.next(projects);
        String name = "改工程" + unique();
        set(root(add), R.id.tv_client_name, name);
        // A project is added first, so there is an own row to edit.
        save(add);
        back(projects, add);
        awaitRow(rv, name, true);

        AppHost.tap(row(rv, name));
        Activity edit = AppHost.next(projects);
        AppHost.await(() -> get(root(edit), R.id.et_client_name).equals(name));
        set(root(edit), R.id.et_remarks, "夜间施工");
        // The switch toggles the project's enabled state. After the save, the row is no longer in
        // the list as loaded.
        AppHost.tap(id(root(edit), R.id.switch_button));
        save(edit);
        back(projects, edit);
        assertEquals("编辑成功!", toast());
        awaitRow(rv, name, false);

        AppHost.tap(row(rv, "天河中心工地"));
        Activity other = AppHost.next(projects);
        AppHost.await(() -> get(root(other), R.id.et_client_name).equals("天河中心工地"));
        set(root(other), R.id.et_client_name, "");
        save(other);
        assertEquals("工程名称不能为空!", toast());
        assertFalse(other.isFinishing());
    }

    /** Job 40: add a client (empty name refused), see it in the list, and open a client's projects. */
    @Test
    public void clientsAddAndProjects() {
        Activity clients = menu(AppHost.login("18800000000", "123456"), "客户管理");
        RecyclerView rv = list(clients, R.id.recyclerView);
        AppHost.tap(id(root(clients), R.id.tv_menu));
        Activity add = AppHost.next(clients);
        save(add);
        // Saving with the client name empty is refused with this toast.
        assertEquals("请输入客户名称", toast());
        String name = "新客户" + unique();
        set(root(add), R.id.et_client_name, name);
        set(root(add), R.id.et_client_remark, "新签");
        save(add);
        back(clients, add);
        assertEquals("新增客户成功", toast());
        awaitRow(rv, name, true);

        AppHost.tap(row(rv, name));
        Activity edit = AppHost.next(clients);
        AppHost.await(() -> get(root(edit), R.id.et_client_remark).equals("新签"));
        set(root(edit), R.id.et_client_remark, "老客户");
        save(edit);
        back(clients, edit);
        assertEquals("客户编辑成功", toast());
        // The edited client's row is found by its new remark.
        awaitRow(rv, "老客户", true);

        // The detail icon of a client's row opens that client's projects. The client's name shows
        // at the top.
        AppHost.tap(id(row(rv, "中建三局"), R.id.iv_client_detail));
        Activity projects = AppHost.next(clients);
        assertEquals("中建三局", get(root(projects), R.id.tv_client_name));
        awaitRow(list(projects, R.id.recyclerView), "天河中心工地", true);
    }

    /**
     * Opens the receipt query, sets the picker's date daysBack days before now, and confirms. For
     * example, daysBack 3 moves back 3 × 86400000 = 259200000 ms. The L suffix makes this long
     * arithmetic. The date is formatted in the default time zone.
     */
    static Activity checkList(Activity main, int daysBack) {
        Activity list = menu(main, "回单查询");
        AppHost.tap(id(root(list), R.id.tv_order_time_content));
        // The latest dialog must be the date picker that tv_order_time_content opened.
        com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog d =
                (com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog) ShadowDialog.getLatestDialog();
        d.setCurrentDate(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() - daysBack * 86400000L)));
        AppHost.tap(d.findViewById(R.id.btn_confirm));
        return list;
    }

    /** Job 41 [S]: pick the date range, filter "未复核", open a receipt, fill and save it; it leaves the list. */
    @Test
    public void checkReceiptSpecific() throws Exception {
        // The range starts three days back.
        Activity list = checkList(AppHost.login("18800000000", "123456"), 3);
        RecyclerView rv = list(list, R.id.recycler_view);
        AppHost.tap(id(root(list), R.id.tv_menu));
        View dv = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // tv_menu on the receipt list opens a state filter dialog; one of its options is picked.
        AppHost.tap(row((RecyclerView) id(dv, R.id.rv_dialog_select_state_recycle), "未复核"));
        // The menu label takes on the chosen state once the filter is applied.
        AppHost.await(() -> get(root(list), R.id.tv_menu).equals("未复核"));
        ShadowLooper.idleMainLooper();
        // The id of the first receipt is kept so that the test can later see that it left the
        // list.
        int opened = ids(rv).get(0);
        AppHost.tapRow(rv, 0);
        Activity detail = AppHost.next(list);
        // A receipt of this kind opens this detail class.
        assertEquals(com.cyvolor.distributionsystem.ui.activity.order_manage.OrderCheckDetailActivity.class, detail.getClass());
        // The detail screen loads asynchronously; a project name shows that it has filled.
        AppHost.await(() -> get(root(detail), R.id.tv_project_name).length() > 0);
        checkReceipt(detail);
        back(list, detail);
        assertEquals("保存成功!", toast());
        // The saved receipt leaves the filtered list when the list reloads.
        AppHost.await(() -> !ids(rv).contains(opened));
    }

    /** Fills the open receipt as a user does (times through their rows' pickers, number, volume, a photo), saves it and checks what the server keeps. */
    static void checkReceipt(Activity detail) throws Exception {
        // Each time is set through its row's picker. Working from 08:30 to 11:00 gives the 2.5
        // hours checked below as ActualTime.
        AppHost.pickTime(id(root(detail), R.id.ll_arrive_time_select), "2026-12-01 08:00");
        AppHost.pickTime(id(root(detail), R.id.ll_start_pump_time_select), "2026-12-01 08:30");
        AppHost.pickTime(id(root(detail), R.id.ll_start_end_pump_time), "2026-12-01 11:00");
        String number = "R" + unique();
        set(root(detail), R.id.et_receipt_number, number);
        set(root(detail), R.id.et_pump_send_amount, "48");
        // The picture is chosen through the pic_add tap that pickPicture runs.
        AppHost.pickPicture(detail, () -> AppHost.tap(id(root(detail), R.id.pic_add)));
        save(detail);
        AppHost.await(detail::isFinishing);
        // The saved record is fetched straight from the server with the session token. The order
        // id comes from the detail intent's "orderId" extra, with 0 if it is missing.
        com.alibaba.fastjson.JSONObject kept = AppHost.post("Order/AppGetOrderRecordById",
                com.cyvolor.distributionsystem.MyApplication.mApplication.getToken(), "Id", detail.getIntent().getIntExtra("orderId", 0)).getJSONObject("Data");
        assertEquals(number, kept.getString("ReceiptCode"));
        // The first 16 characters, yyyy-MM-dd HH:mm, are compared, so any seconds the server
        // appends don't matter.
        assertEquals("2026-12-01 08:00", kept.getString("ActualArriveTime").substring(0, 16));
        assertEquals("2026-12-01 08:30", kept.getString("ActualWorkTime").substring(0, 16));
        assertEquals("2026-12-01 11:00", kept.getString("ActualCompleteTime").substring(0, 16));
        assertEquals(2.5, kept.getDoubleValue("ActualTime"), 0.001);
        assertEquals(48, kept.getDoubleValue("ActualVolume"), 0.001);
        // At least one image URL was saved with the receipt.
        assertFalse(kept.getJSONArray("ImgUrl").isEmpty());
    }

    /**
     * Every data item must be an OrderCheckListBean, so this works only on the receipt list.
     */
    private static java.util.List<Integer> ids(RecyclerView rv) {
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (Object o : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData()) {
            ids.add(((com.cyvolor.distributionsystem.bean.OrderCheckListBean) o).getId());
        }
        return ids;
    }

    /** Job 41 [U]: a universal company's receipt opens the 布料回单 screen, is filled and saved; its project list is "客户管理". */
    @Test
    public void checkReceiptUniversal() throws Exception {
        // This account belongs to a universal company, whose receipts open a different detail
        // screen.
        Activity main = AppHost.login("13900000020", "123456");
        Activity list = checkList(main, 2);
        RecyclerView rv = list(list, R.id.recycler_view);
        // The row is chosen by project name, not by position.
        awaitRow(rv, "黄埔仓库", true);
        AppHost.tap(row(rv, "黄埔仓库"));
        Activity detail = AppHost.next(list);
        assertEquals(com.cyvolor.distributionsystem.ui.activity.order_manage.OrderCheckDetailActivity1.class, detail.getClass());
        AppHost.await(() -> get(root(detail), R.id.tv_project_name).contains("黄埔仓库"));
        checkReceipt(detail);
        list.finish();
        // For this company, the "客户管理" menu entry opens ProjectListActivity, as the next line
        // asserts.
        Activity customers = menu(main, "客户管理");
        assertEquals(com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectListActivity.class, customers.getClass());
        awaitRow(list(customers, R.id.recyclerView), "黄埔仓库", true);
    }
}
