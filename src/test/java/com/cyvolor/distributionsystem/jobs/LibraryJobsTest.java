/*
 * Robolectric tests that drive the app's screens for the address library, expenditure records,
 * expenditure categories and task vehicle types, the way a user would. Each test logs in, opens a
 * screen from the home menu dialog with open(), then adds, edits, searches for or deletes a row,
 * and waits on the list adapter's data to see the server's answer. The helpers share two pieces of
 * global state: ShadowDialog's latest dialog and ShadowToast's latest toast. So ok(), pick() and
 * toast() act on whatever dialog or toast appeared last, and their calls must follow the action
 * that produced it. New names and amounts get a System.nanoTime() suffix so that rows left behind
 * by earlier runs on the same server do not match.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.AddLocationListBean;
import com.cyvolor.distributionsystem.bean.HomeMenuBean;
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean;
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean;
import com.cyvolor.distributionsystem.bean.KaiZhidengjiListBean;
import com.cyvolor.distributionsystem.bean.TaskVehicleTypeBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.ui.activity.kaizhileibie.ExpenditureCategorySearchActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.ExpenditureCategoryActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.NewAddExpenditureCategoryActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.NewAddTaskVehicleTypeActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.TaskVehicleTypeActivity;
import com.cyvolor.distributionsystem.ui.dizhiku.AddressLibraryActivity;
import com.cyvolor.distributionsystem.ui.dizhiku.NewAddLocationActivity;
import com.cyvolor.distributionsystem.ui.kaizhidengji.ExpenseRegistrationActivity;
import com.cyvolor.distributionsystem.ui.kaizhidengji.NewAddExpenseRegActivity;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 55–59: address library, expenditure records, expenditure categories, task vehicle types. */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /**
     * Login account for the tests that run as the manager; open(String, String) pairs it with the
     * fixed password used throughout.
     */
    private static final String MANAGER = "18800000000";

    /** The first visible view of this type under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        // A view that is INVISIBLE or GONE ends the search for its whole subtree, even if it
        // matches the type itself, so hidden copies of a toolbar or list are never returned.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The root is checked before its children, so the search is depth-first pre-order and
        // returns the first match in child order.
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

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Names of the home menu entries offered to the signed-in user; opens the menu from the home toolbar. */
    static RecyclerView homeMenu(Activity main) {
        // The home menu is shown in a dialog, so the RecyclerView is looked up in the latest
        // dialog's window rather than in the activity.
        AppHost.tap(find(root(main), CustomCommonToolbar.class).getMenuView());
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    }

    static List<String> names(RecyclerView menu) {
        List<String> names = new ArrayList<>();
        // names follows the adapter's data order, so a name's index in this list is also its row
        // position in the menu.
        for (Object o : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            names.add(((HomeMenuBean) o).getName());
        }
        return names;
    }

    /** Logs in, opens the home menu and taps the named entry; returns the screen it opens. */
    static Activity open(String phone, String entry) {
        return open(AppHost.login(phone, "123456"), entry);
    }

    static Activity open(Activity main, String entry) {
        RecyclerView menu = homeMenu(main);
        AppHost.tapRow(menu, names(menu).indexOf(entry));
        return AppHost.next(main);
    }

    static void tapMenu(Activity a) {
        // On the list screens the toolbar's menu view opens the add form, and on some edit screens
        // it starts a delete, as the tests below use it.
        AppHost.tap(((CustomToolbar) a.findViewById(R.id.toolbar)).getMenuView());
    }

    /**
     * The cast to List<T> is unchecked: a wrong T does not fail here, only with a
     * ClassCastException where an element is used as T.
     */
    static <T> List<T> rows(RecyclerView list) {
        @SuppressWarnings("unchecked")
        List<T> data = (List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return data;
    }

    static void ok() {
        // Taps the confirm button of whichever dialog was shown last, so call it right after the
        // confirmation or input dialog opens.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
    }

    static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static String toast() {
        // String.valueOf turns a missing toast into the text "null", so the result is never null
        // and equals() inside await lambdas cannot throw.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The user allows location (and storage) when the map screen asks. */
    static void allowLocation() {
        // The grant must come before the map screen starts, because the screen asks for these
        // permissions when it opens.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Exact, case-sensitive match on the row name. Returns the first match, or -1 if the name is
     * not shown.
     */
    static int indexOfAddress(RecyclerView list, String name) {
        List<AddLocationListBean> l = rows(list);
        for (int i = 0; i < l.size(); i++) {
            if (name.equals(l.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Job 55: add an address to the library, rename it, then delete it. */
    @Test
    public void addressLibraryAddEditDelete() {
        allowLocation();
        Activity lib = open(MANAGER, "地址库");
        assertEquals(AddressLibraryActivity.class, lib.getClass());
        RecyclerView list = lib.findViewById(R.id.recycler_view);
        // The list has loaded once the preset row is present. Tapping the menu before that could
        // race the first load.
        AppHost.await(() -> indexOfAddress(list, "公司车场") >= 0);

        tapMenu(lib);
        Activity add = AppHost.next(lib);
        assertEquals(NewAddLocationActivity.class, add.getClass());
        // The remainder is at most 99999, so a nanoTime of 123456789012 gives the name 料场89012.
        String name = "料场" + System.nanoTime() % 100000;
        text(add, R.id.et_loactionName, name);
        // The map's reverse geocoder (vendor servers) fills the address of the point under the pin.
        text(add, R.id.tv_mapAddress, "广州市番禺区市桥街");
        AppHost.tap(add.findViewById(R.id.tv_onSave));
        AppHost.back(add, lib);
        AppHost.await(() -> indexOfAddress(list, name) >= 0);

        AppHost.tapRow(list, indexOfAddress(list, name));
        Activity edit = AppHost.next(lib);
        // The same form serves editing, told apart by its title, and it must come prefilled with
        // the saved name.
        assertEquals("编辑定位", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(name, ((TextView) edit.findViewById(R.id.et_loactionName)).getText().toString());
        text(edit, R.id.et_loactionName, name + "新");
        AppHost.tap(edit.findViewById(R.id.tv_onSave));
        AppHost.back(edit, lib);
        AppHost.await(() -> indexOfAddress(list, name + "新") >= 0);
        // The address typed into tv_mapAddress must survive the rename. findFirst().get() cannot
        // fail here because the await above proved the row exists.
        assertEquals("广州市番禺区市桥街", rows(list).stream().map(o -> ((AddLocationListBean) o))
                .filter(b -> b.getName().equals(name + "新")).findFirst().get().getSiteAddress());

        AppHost.tapRow(list, indexOfAddress(list, name + "新"));
        Activity del = AppHost.next(lib);
        // Deleting is done from the edit screen, and ok() confirms the dialog it opens.
        AppHost.tap(del.findViewById(R.id.ll_rigth_delete));
        ok();
        AppHost.back(del, lib);
        // The preset row must still be there, so the list has reloaded with data and not simply
        // emptied.
        AppHost.await(() -> indexOfAddress(list, name + "新") < 0 && indexOfAddress(list, "公司车场") >= 0);
    }

    /** Job 55 checks: an address needs a name (app) and an address (server); the salesman's menu offers the library. */
    @Test
    public void addressNeedsNameAndAddress() {
        allowLocation();
        Activity lib = open("18800000004", "地址库");
        tapMenu(lib);
        Activity add = AppHost.next(lib);
        // The empty-name check is made in the app, so its toast is asserted at once. The second
        // save reaches the server, so its toast is awaited.
        AppHost.tap(add.findViewById(R.id.tv_onSave));
        assertEquals("定位名称不能为空", toast());
        text(add, R.id.et_loactionName, "无地址");
        AppHost.tap(add.findViewById(R.id.tv_onSave));
        AppHost.await(() -> toast().equals("请填写地址名称和地址"));
        // The form staying open shows the refused save did not finish the screen.
        assertFalse(add.isFinishing());
    }

    /**
     * Taps a form row that opens a picker dialog, then taps the given position in that dialog's
     * list. The dialog is read as the latest one, so nothing else may open in between.
     */
    static Dialog pick(Activity form, int row, int position) {
        AppHost.tap(form.findViewById(row));
        Dialog d = ShadowDialog.getLatestDialog();
        AppHost.tapRow(find(d.getWindow().getDecorView(), RecyclerView.class), position);
        return d;
    }

    static int indexOfMoney(RecyclerView list, String money) {
        List<KaiZhidengjiListBean> l = rows(list);
        for (int i = 0; i < l.size(); i++) {
            // Amounts are compared as numbers, so a row showing 4421.50 still matches 4421.5. A
            // non-numeric money string throws NumberFormatException.
            if (Double.parseDouble(l.get(i).getMoney()) == Double.parseDouble(money)) {
                return i;
            }
        }
        return -1;
    }

    /** Job 56: the manager adds an expenditure record, adding a new category from the category sheet. */
    @Test
    public void addExpenditureRecord() {
        Activity list = open(MANAGER, "开支登记");
        assertEquals(ExpenseRegistrationActivity.class, list.getClass());
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        tapMenu(list);
        Activity form = AppHost.next(list);
        assertEquals(NewAddExpenseRegActivity.class, form.getClass());

        AppHost.tap(form.findViewById(R.id.ll_expenstime));
        // Confirming the date picker without changing it must fill in today's date.
        AppHost.tap(AppHost.withText(root(form), "确定"));
        assertEquals(TimeUtils.getTodayDate(), ((TextView) form.findViewById(R.id.tv_expenstime)).getText().toString());

        AppHost.tap(form.findViewById(R.id.rl_expenType));
        Dialog types = ShadowDialog.getLatestDialog();
        // The add icon opens a second, input dialog on top of the category sheet. The sheet is
        // held in types so its list can still be found after that dialog closes.
        AppHost.tap(types.findViewById(R.id.iv_addKizhiLiebie));
        String type = "轮胎费" + System.nanoTime() % 100000;
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText(type);
        ok();
        RecyclerView typeList = find(types.getWindow().getDecorView(), RecyclerView.class);
        AppHost.await(() -> rows(typeList).stream().anyMatch(t -> ((KaiZhiDengJiDataBean.ExpenditureTypeListBean) t).getName().equals(type)));
        List<KaiZhiDengJiDataBean.ExpenditureTypeListBean> typeRows = rows(typeList);
        int at = 0;
        // The await above guarantees a match, so this scan stops within bounds.
        while (!typeRows.get(at).getName().equals(type)) {
            at++;
        }
        AppHost.tapRow(typeList, at);
        pick(form, R.id.rl_zhichuVehicle, 0);
        // Payment row 1 is picked, which the saved record must show as 微信.
        pick(form, R.id.rl_jiesuanfangshi, 1);
        assertEquals(type, ((TextView) form.findViewById(R.id.tv_kaizhileibie)).getText().toString());
        // 100 plus a remainder below 9000 gives 100 to 9099, then ".5". A remainder of 4321 makes
        // "4421.5". The fraction keeps these amounts apart from the whole-number ones created
        // through the API.
        String money = String.valueOf(100 + System.nanoTime() % 9000) + ".5";
        text(form, R.id.et_prices, money);
        text(form, R.id.et_remark, "换胎");
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        AppHost.back(form, list);
        AppHost.await(() -> indexOfMoney(rows, money) >= 0);
        KaiZhidengjiListBean saved = (KaiZhidengjiListBean) rows(rows).get(indexOfMoney(rows, money));
        assertEquals(type, saved.getExpenditureType());
        assertEquals("微信", saved.getPaymentType());
    }

    /** Jobs 56 and 58 rule: a dispatcher's menu offers no expenditure entries, but task vehicle types. */
    @Test
    public void dispatcherHasNoExpenditureEntries() {
        // Logging in is enough here: the menu's names are read without opening any entry.
        List<String> dispatcher = names(homeMenu(AppHost.login("18800000002", "123456")));
        assertFalse(dispatcher.contains("开支登记") || dispatcher.contains("开支类别"));
        assertTrue(dispatcher.contains("任务车型"));
    }

    /** Job 56 checks: the form names the first missing choice, and the server refuses a zero amount (finance user). */
    @Test
    public void expenditureRecordChecks() {
        // Each save reports only the first missing field, so the checks are met one at a time:
        // date, then category, then vehicle.
        Activity list = open("18800000003", "开支登记");
        tapMenu(list);
        Activity form = AppHost.next(list);
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        assertEquals("请输入日期", toast());
        // The date is written straight into the text view rather than through the picker.
        text(form, R.id.tv_expenstime, TimeUtils.getTodayDate());
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        assertEquals("请选择开支类别", toast());
        pick(form, R.id.rl_expenType, 0);
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        assertEquals("请选择支出车辆", toast());
        pick(form, R.id.rl_zhichuVehicle, 0);
        pick(form, R.id.rl_jiesuanfangshi, 0);
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        // With the amount left empty the form passes the app's checks and the server's answer is
        // awaited.
        AppHost.await(() -> toast().equals("请输入正确的金额"));
        assertFalse(form.isFinishing());
    }

    /** Job 57: open a stored record from the list, change its amount, then delete it. */
    @Test
    public void editAndDeleteExpenditureRecord() {
        Activity main = AppHost.login(MANAGER, "123456");
        // The token stored at login lets the test call the REST API directly. blockingFirst makes
        // each call synchronous.
        String token = MyApplication.mApplication.getToken();
        KaiZhiDengJiDataBean base = RetrofitClient.getVehicleManager().getKaizhiDengJiData(token, 1).blockingFirst().getData();
        // A whole number from 10000 to 18999, so the Integer.parseInt below works. A remainder of
        // 2345 gives "12345".
        String money = String.valueOf(10000 + System.nanoTime() % 9000);
        KaiZhiDengJiDataBean.VehicleListBean v = base.getVehicleList().get(0);
        // The record is created through the API with the first vehicle, payment type and category
        // from the form data, so the UI only has to find and edit it.
        RetrofitClient.getVehicleManager().saveKaiZhiDengJi(token, 0, String.valueOf(v.getId()),
                String.valueOf(base.getPaymentTypeList().get(0).getId()), String.valueOf(base.getExpenditureTypeList().get(0).getId()),
                Double.parseDouble(money), "洗车", TimeUtils.getTodayDate(), v.isIsOutSide()).blockingFirst();
        Activity list = open(main, "开支登记");
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        AppHost.await(() -> indexOfMoney(rows, money) >= 0);

        // Scrolled to its end, the list asks for its next page.
        AppHost.row(rows, rows.getAdapter().getItemCount() - 1);
        AppHost.tapRow(rows, indexOfMoney(rows, money));
        Activity form = AppHost.next(list);
        // The stored record opens in the form in edit mode, shown by this title.
        assertEquals("编辑开支明细", ((TextView) form.findViewById(R.id.tv_toolbar_center_title)).getText().toString());
        // The remark is awaited because the record's fields arrive after the screen opens.
        AppHost.await(() -> "洗车".equals(((TextView) form.findViewById(R.id.et_remark)).getText().toString()));
        TextView price = form.findViewById(R.id.et_prices);
        price.setText("");
        // One more than the stored amount: "12345" becomes "12346".
        String changed = String.valueOf(Integer.parseInt(money) + 1);
        price.setText(changed);
        AppHost.tap(form.findViewById(R.id.btn_save_kaizhi));
        AppHost.back(form, list);
        // The reload replaces the rows shown: the old amount is gone without pulling the list.
        AppHost.await(() -> indexOfMoney(rows, changed) >= 0 && indexOfMoney(rows, money) < 0);

        AppHost.tapRow(rows, indexOfMoney(rows, changed));
        Activity del = AppHost.next(list);
        // On the opened record the toolbar menu starts the delete, and ok() confirms it.
        tapMenu(del);
        ok();
        AppHost.back(del, list);
        assertEquals("删除成功", toast());
        // A non-empty list shows the reload brought back other rows and not a blank page.
        AppHost.await(() -> indexOfMoney(rows, changed) < 0 && !rows(rows).isEmpty());
    }

    static int indexOfName(RecyclerView list, String name) {
        List<Object> l = rows(list);
        for (int i = 0; i < l.size(); i++) {
            Object o = l.get(i);
            // The list holds either category or vehicle-type rows. Any element that is not a
            // KaiZhiLeiBieBean is cast to TaskVehicleTypeBean, so this helper serves both screens.
            String n = o instanceof KaiZhiLeiBieBean ? ((KaiZhiLeiBieBean) o).getName() : ((TaskVehicleTypeBean) o).getName();
            if (name.equals(n)) {
                return i;
            }
        }
        return -1;
    }

    /** Job 58: add a category, find it with the search screen, and switch it off from the list. */
    @Test
    public void expenditureCategoryAddSearchDisable() {
        Activity cats = open(MANAGER, "开支类别");
        assertEquals(ExpenditureCategoryActivity.class, cats.getClass());
        RecyclerView list = cats.findViewById(R.id.recyclerViews);
        // The preset category marks the first load as done.
        AppHost.await(() -> indexOfName(list, "维修费") >= 0);

        tapMenu(cats);
        Activity add = AppHost.next(cats);
        String name = "保险费" + System.nanoTime() % 100000;
        text(add, R.id.et_taskVehicleType, name);
        text(add, R.id.et_mRemark, "年度保险");
        AppHost.tap(add.findViewById(R.id.btn_save_task_vehicleType));
        AppHost.back(add, cats);
        AppHost.await(() -> indexOfName(list, name) >= 0);

        // The floating button opens the category search screen.
        AppHost.tap(cats.findViewById(R.id.iv_float_action_buttons));
        Activity search = AppHost.next(cats);
        assertEquals(ExpenditureCategorySearchActivity.class, search.getClass());
        TextView key = ((CustomSearchToolbar) search.findViewById(R.id.search_toolbar)).mEditText;
        key.setText(name);
        // Fires the editor action as the keyboard's search key would, which runs the search
        // without a button.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.base_search_recycleview);
        // The unique name must come back as the first result.
        AppHost.await(() -> indexOfName(found, name) == 0);

        AppHost.tapRow(list, indexOfName(list, name));
        Activity edit = AppHost.next(cats);
        assertEquals(NewAddExpenditureCategoryActivity.class, edit.getClass());
        assertEquals("年度保险", ((TextView) edit.findViewById(R.id.et_mRemark)).getText().toString());
        // Switching the category off and saving must remove it from the list while the preset
        // category stays.
        AppHost.tap(edit.findViewById(R.id.switch_vehicle));
        AppHost.tap(edit.findViewById(R.id.btn_save_task_vehicleType));
        AppHost.back(edit, cats);
        AppHost.await(() -> indexOfName(list, name) < 0 && indexOfName(list, "维修费") >= 0);
    }

    /** Job 58 checks: a category needs a name, and a second one of the same name is refused. */
    @Test
    public void expenditureCategoryChecks() {
        Activity cats = open(MANAGER, "开支类别");
        tapMenu(cats);
        Activity add = AppHost.next(cats);
        // A name of only spaces is refused with the same message as an empty one.
        text(add, R.id.et_taskVehicleType, "  ");
        AppHost.tap(add.findViewById(R.id.btn_save_task_vehicleType));
        assertEquals("请输入开支类型", toast());
        // The duplicate check is made by the server, so its toast is awaited and the form must
        // stay open.
        text(add, R.id.et_taskVehicleType, "维修费");
        AppHost.tap(add.findViewById(R.id.btn_save_task_vehicleType));
        AppHost.await(() -> toast().equals("该类别已存在"));
        assertFalse(add.isFinishing());
    }

    /** Job 59: add a task vehicle type, then rename it from the list. */
    @Test
    public void taskVehicleTypeAddEdit() {
        Activity types = open(MANAGER, "任务车型");
        assertEquals(TaskVehicleTypeActivity.class, types.getClass());
        RecyclerView list = types.findViewById(R.id.recyclerViews);
        // The preset vehicle type marks the list as loaded.
        AppHost.await(() -> indexOfName(list, "37米泵车") >= 0);

        tapMenu(types);
        Activity add = AppHost.next(types);
        assertEquals(NewAddTaskVehicleTypeActivity.class, add.getClass());
        String name = "62米泵车" + System.nanoTime() % 100000;
        text(add, R.id.et_taskVehicleType, name);
        AppHost.tap(add.findViewById(R.id.btn_save_task_vehicleType));
        AppHost.back(add, types);
        AppHost.await(() -> indexOfName(list, name) >= 0);

        AppHost.tapRow(list, indexOfName(list, name));
        Activity edit = AppHost.next(types);
        assertEquals(name, ((TextView) edit.findViewById(R.id.et_taskVehicleType)).getText().toString());
        text(edit, R.id.et_taskVehicleType, name + "B");
        AppHost.tap(edit.findViewById(R.id.btn_save_task_vehicleType));
        AppHost.back(edit, types);
        // The rename must replace the row, not add a second one beside the old name.
        AppHost.await(() -> indexOfName(list, name + "B") >= 0 && indexOfName(list, name) < 0);
    }

    /** Job 59 check: a task vehicle type needs a name. */
    @Test
    public void taskVehicleTypeNeedsName() {
        Activity types = open(MANAGER, "任务车型");
        tapMenu(types);
        Activity add = AppHost.next(types);
        AppHost.tap(add.findViewById(R.id.btn_save_task_vehicleType));
        // The missing-name check is made in the app, so the toast is there right after the tap and
        // the form stays open.
        assertEquals("请输入任务车型", toast());
        assertTrue(!add.isFinishing());
    }
}
