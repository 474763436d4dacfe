/*
 * End-to-end Robolectric tests that log in, drive the business board's tabs and range dialog, and
 * check its three totals against the income, expense and surplus analysis screens, the project
 * record list, task statistics and the comparison charts. Most board reads go through reload: it
 * blanks the totals, performs a tap and waits for the surplus field to fill again, so number never
 * reads figures from an earlier load. Expenses are stored straight through RetrofitClient and
 * blockingFirst, so they exist before the board reloads. Each drill-down test reads a board total,
 * taps a chart area, takes the next activity and compares its sum or rows with that total.
 */
package com.cyvolor.distributionsystem.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolor.distributionsystem.AppHost;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseChartAnalyzeActivity;
import com.cyvolor.distributionsystem.bean.KaiZhiDengJiDataBean;
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiBean;
import com.cyvolor.distributionsystem.bean.KaiZhiFenXiMingXiBean;
import com.cyvolor.distributionsystem.bean.ProjectRecordListBean;
import com.cyvolor.distributionsystem.bean.SingleStatistics;
import com.cyvolor.distributionsystem.bean.StatisticsCarBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectRecordListActivity;
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectRecordSettingActivity;
import com.cyvolor.distributionsystem.ui.activity.task.TaskStatisticsActivity;
import com.cyvolor.distributionsystem.ui.view.chartview.CustomColumnChartView;
import com.cyvolor.distributionsystem.ui.view.chartview.KaiZhiFenMingXiActivity;
import com.cyvolor.distributionsystem.ui.view.chartview.KaiZhiFenXiActivity;
import com.cyvolor.distributionsystem.ui.view.chartview.ShouYiFenXiActivity;
import com.cyvolor.distributionsystem.ui.view.chartview.YingYuFenXiActivity;
import com.cyvolor.distributionsystem.ui.view.dialog.DateStartEndTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.StartOrEndTimeNumberPickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.find;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.names;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.open;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.root;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.rows;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.tapMenu;
import static com.cyvolor.distributionsystem.jobs.LibraryJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 42–43 and 69–72: task statistics, analysis charts, the manager's business board and its drill-downs. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {
    /**
     * Login for every test except universalStatisticsMenu, which opens 任务统计 under another account.
     */
    private static final String MANAGER = "18800000000";

    /**
     * Returns today shifted by offset days as yyyy-MM-dd in the default time zone. Calendar.add
     * rolls over months and years, so day(-7) on the 3rd gives a date in the previous month.
     * day(1) at 00:00 is used as an end that covers all of today.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /**
     * Parses the text after the first ':' of the label, trimmed. With no colon, indexOf gives -1
     * and the whole text is parsed, so "Total: 12.50" and "12.50" both give 12.5. Empty text
     * throws NumberFormatException, which is why reads follow a reload.
     */
    static double number(Activity a, int id) {
        String s = ((TextView) a.findViewById(id)).getText().toString();
        return Double.parseDouble(s.substring(s.indexOf(':') + 1).trim());
    }

    /** Clears the three totals of the board, runs the tap, and waits until the board has shown the answer. */
    static void reload(Activity main, Runnable tap) {
        // All three are blanked so the wait below cannot pass on text left from the previous load.
        for (int id : new int[]{R.id.tv_ProfitSum, R.id.tv_ExpenditureSum, R.id.tv_SurplusSum}) {
            ((TextView) main.findViewById(id)).setText("");
        }
        tap.run();
        // Only the surplus field is polled. Profit and expenditure are read after it without a
        // wait of their own.
        AppHost.await(() -> ((TextView) main.findViewById(R.id.tv_SurplusSum)).length() > 0);
    }

    /**
     * Takes the first TabLayout under the root. Tab indexes 0 (today) and 3 (自定义) used below
     * depend on this being the board's tab bar.
     */
    static TabLayout tabs(Activity main) {
        return find(root(main), TabLayout.class);
    }

    /** Board tab "自定义": picks the range from {@code daysBack} days ago to the end of today in the range dialog. */
    static void customRange(Activity main, int daysBack) {
        // Start is daysBack days ago at 00:00 and end is tomorrow at 00:00. daysBack 0 therefore
        // covers exactly today, and 7 covers the seven previous days plus today. The dialog is
        // taken as the latest one right after the tap, so tab 3 must open it at once.
        reload(main, () -> {
            AppHost.tap(((View) tabs(main).getTabAt(3).view));
            StartOrEndTimeNumberPickerDialog d = (StartOrEndTimeNumberPickerDialog) ShadowDialog.getLatestDialog();
            d.setCurrentDate(day(-daysBack) + " 00:00");
            d.setEndCurrentDate(day(1) + " 00:00");
            AppHost.tap(d.findViewById(R.id.btn_confirm));
        });
    }

    /**
     * Loads the registration data (page 1), takes the first vehicle, the first payment type and
     * the first expenditure type, and saves a record dated today with the given amount and remark.
     * Both calls block until the server answers. An empty list in the data throws
     * IndexOutOfBoundsException. Returns the amount so callers can name what was added.
     */
    static double expense(double money, String remark) {
        String token = MyApplication.mApplication.getToken();
        KaiZhiDengJiDataBean base = RetrofitClient.getVehicleManager().getKaizhiDengJiData(token, 1).blockingFirst().getData();
        KaiZhiDengJiDataBean.VehicleListBean v = base.getVehicleList().get(0);
        // The vehicle's isIsOutSide flag is passed on unchanged.
        RetrofitClient.getVehicleManager().saveKaiZhiDengJi(token, 0, String.valueOf(v.getId()),
                String.valueOf(base.getPaymentTypeList().get(0).getId()), String.valueOf(base.getExpenditureTypeList().get(0).getId()),
                money, remark, TimeUtils.getTodayDate(), v.isIsOutSide()).blockingFirst();
        return money;
    }

    /** Job 69: the board's totals for today follow a newly stored expenditure; the custom range includes earlier work. */
    @Test
    public void businessBoardTotals() {
        Activity main = AppHost.login(MANAGER, "123456");
        // Baseline totals for today (tab 0), taken before the expense is stored.
        reload(main, () -> AppHost.tap(tabs(main).getTabAt(0).view));
        double profit = number(main, R.id.tv_ProfitSum), spent = number(main, R.id.tv_ExpenditureSum), surplus = number(main, R.id.tv_SurplusSum);
        double added = expense(345.67, "看板测试");
        // Tab 0 is tapped again to reload. Reading without a reload would still show the baseline.
        reload(main, () -> AppHost.tap(tabs(main).getTabAt(0).view));
        // Storing an expenditure must not change income.
        assertEquals(profit, number(main, R.id.tv_ProfitSum), 0.001);
        assertEquals(spent + added, number(main, R.id.tv_ExpenditureSum), 0.001);
        assertEquals(surplus - added, number(main, R.id.tv_SurplusSum), 0.001);
        // The surplus is income minus spending. For example, profit 1000 and spent 200 before
        // adding 345.67 give a surplus of 454.33.
        assertEquals(profit - spent - added, number(main, R.id.tv_SurplusSum), 0.001);

        // Widens the range to the last seven days plus today for the checks that follow.
        customRange(main, 7);
        // The seeded finished orders of the last three days (2800 + 2000 + 2000) count in the wider range.
        assertTrue(number(main, R.id.tv_ProfitSum) >= profit + 6800);
        // The income list under the board must have rows for the wider range.
        RecyclerView incomeRows = main.findViewById(R.id.mRecyclerViewShouYi);
        assertFalse(rows(incomeRows).isEmpty());
    }

    /** Job 70: income by vehicle matches the board, and a vehicle's project records add up to its income. */
    @Test
    public void incomeDrillDown() {
        Activity main = AppHost.login(MANAGER, "123456");
        // The range must match the one the income screen inherits, or its sum would differ from
        // the board.
        customRange(main, 7);
        double profit = number(main, R.id.tv_ProfitSum);
        // Tapping the pie area opens the income analysis for the current range.
        AppHost.tap(main.findViewById(R.id.flt_pie_root));
        Activity income = AppHost.next(main);
        assertEquals(ShouYiFenXiActivity.class, income.getClass());
        AppHost.await(() -> ((TextView) income.findViewById(R.id.tv_sums)).length() > 0);
        // tv_sums holds a bare number, with no label and colon, so it is parsed directly and not
        // through number.
        assertEquals(profit, Double.parseDouble(((TextView) income.findViewById(R.id.tv_sums)).getText().toString()), 0.001);
        RecyclerView list = income.findViewById(R.id.mKaizhifenxiRecyclerView);
        List<KaiZhiFenXiBean.ListBean> vehicles = rows(list);
        // Skips outside vehicles to the first own vehicle. If every row is outside, the loop runs
        // past the end and throws.
        int at = 0;
        while (vehicles.get(at).isIsOutSide()) {
            at++;
        }
        double vehicleIncome = vehicles.get(at).getMoney();
        // Tapping the vehicle row opens its project records.
        AppHost.tapRow(list, at);
        Activity records = AppHost.next(income);
        assertEquals(ProjectRecordListActivity.class, records.getClass());
        RecyclerView projects = records.findViewById(R.id.recycler_view);
        AppHost.await(() -> !rows(projects).isEmpty());
        // The records loaded for this vehicle must add up to its income row.
        assertEquals(vehicleIncome, money(projects), 0.001);

        // Saving 升序 loads page 1 again in place of the rows shown: each record once; the settings reopen on it.
        int shown = rows(projects).size();
        // The first call saves start day(-7) with 升序. Its return shows that the settings opened on
        // day(-7) with 升序 unchecked.
        assertEquals(day(-7), recordRange(records, day(-7), true));
        // Waits for the reload after saving to finish before counting, so the count is not taken
        // on a half-loaded list.
        AppHost.await(() -> !((ProjectRecordListActivity) records).getLoadingDialog().isShowing());
        assertEquals(shown, rows(projects).size());
        // The second call returns the state saved by the first, so the settings reopen on day(-7)
        // and 升序. It then saves start tomorrow with 降序.
        assertEquals(day(-7) + " 升序", recordRange(records, day(1), false));
        // With the start tomorrow, no record falls in the range and the list must empty.
        AppHost.await(() -> rows(projects).isEmpty());
        // A newly chosen range is loaded from its first page again, also after the list has loaded more.
        recordRange(records, day(-7), false);
        AppHost.await(() -> Math.abs(money(projects) - vehicleIncome) < 0.001);
    }

    /**
     * Sums the money of every project record shown, or 0 for an empty list.
     */
    static double money(RecyclerView projects) {
        double sum = 0;
        for (Object p : rows(projects)) {
            sum += ((ProjectRecordListBean) p).getMoney();
        }
        return sum;
    }

    /**
     * From the project records, opens their settings, picks {@code start} as the start date and the sort (升序 when
     * {@code asc}) and saves; returns the start shown before, followed by " 升序" when that was checked.
     */
    static String recordRange(Activity records, String start, boolean asc) {
        // The records' menu opens their settings screen.
        tapMenu(records);
        Activity setting = AppHost.next(records);
        assertEquals(ProjectRecordSettingActivity.class, setting.getClass());
        // The previous state is captured before any control is changed, so the return value
        // reflects what was saved earlier.
        String shown = ((TextView) setting.findViewById(R.id.tvStartTime)).getText().toString()
                + (((android.widget.RadioButton) setting.findViewById(R.id.rbAsc)).isChecked() ? " 升序" : "");
        AppHost.tap(setting.findViewById(asc ? R.id.rbAsc : R.id.rbDesc));
        AppHost.tap(setting.findViewById(R.id.llStartTime));
        // The date picker is taken as the latest dialog, so the tap on llStartTime must open it at
        // once.
        TimeOrNumberPickerDialog d = (TimeOrNumberPickerDialog) ShadowDialog.getLatestDialog();
        d.setCurrentDate(start);
        AppHost.tap(d.findViewById(R.id.btn_confirm));
        // Checks that the picker wrote the chosen date into the settings before saving.
        assertEquals(start, ((TextView) setting.findViewById(R.id.tvStartTime)).getText().toString());
        // The settings' menu saves them, and back returns to the records list, which reloads.
        tapMenu(setting);
        AppHost.back(setting, records);
        return shown;
    }

    /** Job 71: expenses by vehicle match the board, and a vehicle's details list the stored record. */
    @Test
    public void expenseDrillDown() {
        Activity main = AppHost.login(MANAGER, "123456");
        // A suffix from nanoTime mod 100000 (0 to 99999) tells this run's record apart from
        // records stored by earlier runs.
        String remark = "开支明细" + System.nanoTime() % 100000;
        expense(66.6, remark);
        // Range today only, since expense dates its record today.
        customRange(main, 0);
        double spent = number(main, R.id.tv_ExpenditureSum);
        // Tapping the column chart opens the expense analysis for the range.
        AppHost.tap(main.findViewById(R.id.flt_column_root));
        Activity byVehicle = AppHost.next(main);
        assertEquals(KaiZhiFenXiActivity.class, byVehicle.getClass());
        AppHost.await(() -> ((TextView) byVehicle.findViewById(R.id.tv_sums)).length() > 0);
        assertEquals(spent, Double.parseDouble(((TextView) byVehicle.findViewById(R.id.tv_sums)).getText().toString()), 0.001);
        RecyclerView list = byVehicle.findViewById(R.id.mKaizhifenxiRecyclerView);
        List<KaiZhiFenXiBean.ListBean> vehicles = rows(list);
        // The same first vehicle that expense used, so its details must hold the new record.
        int vehicleId = RetrofitClient.getVehicleManager().getKaizhiDengJiData(MyApplication.mApplication.getToken(), 1)
                .blockingFirst().getData().getVehicleList().get(0).getId();
        int at = 0;
        // A row is chosen only if its id matches and it is not outside, so an outside row with the
        // same id is passed over.
        while (vehicles.get(at).getId() != vehicleId || vehicles.get(at).isIsOutSide()) {
            at++;
        }
        double vehicleSpent = vehicles.get(at).getMoney();
        AppHost.tapRow(list, at);
        Activity details = AppHost.next(byVehicle);
        assertEquals(KaiZhiFenMingXiActivity.class, details.getClass());
        RecyclerView detailRows = details.findViewById(R.id.mKaizhifenxiMingXiRecyclerView);
        AppHost.await(() -> !rows(detailRows).isEmpty());
        double sum = 0;
        List<String> remarks = new ArrayList<>();
        for (Object o : rows(detailRows)) {
            sum += ((KaiZhiFenXiMingXiBean.ListBean) o).getMoney();
            remarks.add(((KaiZhiFenXiMingXiBean.ListBean) o).getRemark());
        }
        // The details of the vehicle must add up to its figure in the expense list.
        assertEquals(vehicleSpent, sum, 0.001);
        assertTrue(remarks.contains(remark));
    }

    /** Job 72: surplus by vehicle adds up to the board's surplus total. */
    @Test
    public void surplusDrillDown() {
        Activity main = AppHost.login(MANAGER, "123456");
        customRange(main, 7);
        double surplus = number(main, R.id.tv_SurplusSum);
        // Tapping the line chart opens the surplus analysis for the range.
        AppHost.tap(main.findViewById(R.id.flt_line_root));
        Activity byVehicle = AppHost.next(main);
        assertEquals(YingYuFenXiActivity.class, byVehicle.getClass());
        AppHost.await(() -> ((TextView) byVehicle.findViewById(R.id.tv_sums)).length() > 0);
        double sum = 0;
        // Unlike the income test, every row is summed, outside vehicles included, and the sum must
        // equal the board's surplus.
        for (Object o : rows(byVehicle.findViewById(R.id.mKaizhifenxiRecyclerView))) {
            sum += ((KaiZhiFenXiBean.ListBean) o).getMoney();
        }
        assertEquals(surplus, sum, 0.001);
        assertEquals(surplus, Double.parseDouble(((TextView) byVehicle.findViewById(R.id.tv_sums)).getText().toString()), 0.001);
    }

    /**
     * Reads the application's latest popup window, collects the titles of its list and taps the
     * row with the given title. An absent title gives index -1.
     */
    static void pickType(Activity a, String title) {
        View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView menu = find(content, RecyclerView.class);
        List<String> titles = new ArrayList<>();
        for (Object o : rows(menu)) {
            titles.add(((com.cyvolor.distributionsystem.bean.PopupWindowContent) o).getTitle());
        }
        AppHost.tapRow(menu, titles.indexOf(title));
    }

    /**
     * Looks up a support fragment by tag. The tests use the statistics type titles as tags, and an
     * absent tag fails with a NullPointerException.
     */
    static View fragmentView(Activity a, String tag) {
        return ((android.support.v4.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Job 42: task statistics by vehicle over a chosen range, then by employee for the same range. */
    @Test
    public void taskStatistics() {
        Activity stats = open(MANAGER, "任务统计");
        assertEquals(TaskStatisticsActivity.class, stats.getClass());
        // The custom date control opens the start and end dialog, taken as the latest dialog.
        AppHost.tap(stats.findViewById(R.id.tv_custom_date));
        StartOrEndTimeNumberPickerDialog d = (StartOrEndTimeNumberPickerDialog) ShadowDialog.getLatestDialog();
        // A start of 08:30 checks that the time part is kept and not reset to midnight.
        d.setCurrentDate(day(-7) + " 08:30");
        d.setEndCurrentDate(day(1) + " 00:00");
        AppHost.tap(d.findViewById(R.id.btn_confirm));
        // the times chosen are reported with the days
        assertEquals("开始:" + day(-7) + " 08:30 结束:" + day(1) + " 00:00", toast());
        // The vehicle statistics live in the fragment tagged 按车辆统计.
        RecyclerView cars = fragmentView(stats, "按车辆统计").findViewById(R.id.recyclerView);
        AppHost.await(() -> !rows(cars).isEmpty());
        List<String> vehicles = new ArrayList<>();
        for (Object o : rows(cars)) {
            vehicles.add(((StatisticsCarBean.StatisticsListBean) o).getName());
        }
        assertTrue(vehicles.contains("37米泵车"));
        // The finished count must cover at least one task in the range.
        assertTrue(Integer.parseInt(((TextView) stats.findViewById(R.id.tv_car_item_vehicle_statistics_finish_sum)).getText().toString()) >= 1);

        // The toolbar menu opens the popup of statistics types that pickType reads.
        AppHost.tap(stats.findViewById(R.id.ctm_toolbar).findViewById(R.id.tv_menu));
        pickType(stats, "按人员统计");
        // The employee fragment uses a different list id from the vehicle fragment.
        RecyclerView people = fragmentView(stats, "按人员统计").findViewById(R.id.base_search_recycleview);
        AppHost.await(() -> !rows(people).isEmpty());
        List<String> names = new ArrayList<>();
        for (Object o : rows(people)) {
            names.add(((SingleStatistics) o).getName());
        }
        assertTrue(names.contains("李司机"));
    }

    /** Job 42 branch: a universal company lists no separate customer statistics; its project statistics go by "customer". */
    @Test
    public void universalStatisticsMenu() {
        // A different account from MANAGER, whose menu follows the universal company's list.
        Activity stats = open("13900000020", "任务统计");
        AppHost.tap(stats.findViewById(R.id.ctm_toolbar).findViewById(R.id.tv_menu));
        View content = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        List<String> titles = new ArrayList<>();
        for (Object o : rows(find(content, RecyclerView.class))) {
            titles.add(((com.cyvolor.distributionsystem.bean.PopupWindowContent) o).getTitle());
        }
        // 按客户统计 must appear exactly once, not once for the customer entry and once in place of
        // 按工程统计.
        assertEquals(1, titles.stream().filter("按客户统计"::equals).count());
        assertFalse(titles.contains("按工程统计"));
        pickType(stats, "按客户统计");
        // Choosing the type also sets the toolbar title.
        assertEquals("按客户统计", ((TextView) stats.findViewById(R.id.ctm_toolbar).findViewById(R.id.tv_center_title)).getText().toString());
    }

    /** Job 43: vehicle analysis chart over a chosen range, then the employee analysis for the same range. */
    @Test
    public void analysisCharts() {
        Activity charts = open(MANAGER, "对比分析");
        // The 对比分析 entry opens BaseChartAnalyzeActivity itself, not a subclass.
        assertEquals(BaseChartAnalyzeActivity.class, charts.getClass());
        CustomColumnChartView chart = charts.findViewById(R.id.chart_view);
        // The month's answer (a chart with axes, or none) comes first; a late one would redraw over the range's chart.
        AppHost.await(() -> chart.getVisibility() != View.VISIBLE || chart.getColumnChartData().getAxisXBottom() != null);
        // Checks the 方量 group, which the chart for the range must keep.
        AppHost.tap(AppHost.withText(root(charts), "方量"));
        // The data object is kept so the wait below can tell a new chart by identity.
        Object month = chart.getColumnChartData();
        // The range's chart keeps the checked 方量 group.
        AppHost.tap(charts.findViewById(R.id.ll_time_container));
        DateStartEndTimePickerDialog d = (DateStartEndTimePickerDialog) ShadowDialog.getLatestDialog();
        // Only the start is set in the dialog before confirming.
        d.setStartTime(day(-7));
        AppHost.tap(AppHost.withText(d.getWindow().getDecorView(), "确定"));
        // Waits for a data object different from the month's, so a read of the month's chart is
        // not mistaken for the range's.
        AppHost.await(() -> chart.getVisibility() == View.VISIBLE && chart.getColumnChartData() != month);
        assertEquals(day(-7), ((TextView) charts.findViewById(R.id.start_time_text)).getText().toString());
        // Fetches the analysis for the same range straight from the service to get the expected
        // maximum volume.
        float volume = (float) RetrofitClient.getVehicleManager().getVehicleAnalysis(MyApplication.mApplication.getToken(),
                MyApplication.mApplication.getCompanyId(), day(-7), day(0)).blockingFirst().getData().getMaxVolume();
        // The viewport top is the maximum volume plus one seventh of it. For example, a maximum of
        // 70 gives 80.
        assertEquals(volume + volume / 7, chart.getMaximumViewport().top, 0.01);

        // The menu opens the popup of analysis types.
        tapMenu(charts);
        pickType(charts, "人员分析");
        CustomColumnChartView people = find(root(charts), CustomColumnChartView.class);
        // The employee chart must be a different chart instance, and its x-axis must carry a 李司机
        // label.
        AppHost.await(() -> people != chart && people.getColumnChartData().getAxisXBottom() != null
                && people.getColumnChartData().getAxisXBottom().getValues().stream().anyMatch(v -> "李司机".equals(new String(v.getLabelAsChars()))));
    }

    /** Job 43 check: an end date before the start date is refused and nothing is reloaded. */
    @Test
    public void analysisRangeMustBeOrdered() {
        Activity charts = open(MANAGER, "对比分析");
        AppHost.tap(charts.findViewById(R.id.ll_time_container));
        Dialog d = ShadowDialog.getLatestDialog();
        ((DateStartEndTimePickerDialog) d).setStartTime(day(2));
        AppHost.tap(AppHost.withText(d.getWindow().getDecorView(), "确定"));
        assertEquals("结束日期不能比开始日期早,请重新选择!", toast());
        // The dialog stays open so the range can be chosen again.
        assertTrue(d.isShowing());
        // The start label must not take the refused date.
        assertFalse(day(2).equals(((TextView) charts.findViewById(R.id.start_time_text)).getText().toString()));
    }

}
