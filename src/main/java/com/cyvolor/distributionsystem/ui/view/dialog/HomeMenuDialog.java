/*
 * Shows a dialog pinned near the top of the screen with a grid of menu shortcuts, four per row,
 * whose entries depend on the signed-in user's company as read from MyApplication. Every
 * constructor runs load, which builds the RecyclerView and adapter, fills it once, applies window
 * attributes and wires a click listener that maps each entry's label back to an Activity to start.
 * Entries come from the parallel arrays homeMenuIcons and menuNames. They are filtered either by
 * the universal-company rules in addDataCommon or by role in addData. A String subscription on
 * RxBus, opened in load, disposed in onStop and renewed in onStart, rebuilds the list each time a
 * String arrives, ignoring its value.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseChartAnalyzeActivity;
import com.cyvolor.distributionsystem.bean.HomeMenuBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.ui.activity.client_manage.ClientManageActivity;
import com.cyvolor.distributionsystem.ui.activity.empleyee_manage.EmployeeListActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.CheckOrderActivity;
import com.cyvolor.distributionsystem.ui.activity.project_manage.ProjectListActivity;
import com.cyvolor.distributionsystem.ui.activity.task.TaskStatisticsActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.ExpenditureCategoryActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.TaskVehicleTypeActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.GasolineRecordListActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.QueryDriverActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleManagerActivity1;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.VehicleOilStatisticsActivity;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.OutVehicleKanbanActicity1;
import com.cyvolor.distributionsystem.ui.activity.vehicle_manage.speed.SpeedSlarm;
import com.cyvolor.distributionsystem.ui.adapter.HomeMenuAdapter;
import com.cyvolor.distributionsystem.ui.dizhiku.AddressLibraryActivity;
import com.cyvolor.distributionsystem.ui.kaizhidengji.ExpenseRegistrationActivity;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.LinkedList;
import java.util.List;

public class HomeMenuDialog extends Dialog {
    /**
     * Each label also works as an identifier, because the click switch in load matches on the
     * shown name. Changing a constant's text therefore changes both what the user reads and which
     * case opens.
     */
    private static final String MENU_PROJECT_MANAGER = "工程管理";
    private static final String MENU_VEHICLE_MANAGER = "车辆管理";
    private static final String MENU_EMPLOYEE_MANAGER = "人员管理";
    private static final String MENU_ORDER_CHECK = "回单查询";
    private static final String MENU_TASK_STATISTICS = "任务统计";
    private static final String MENU_VEHICLE_ANALYZE = "对比分析";
    private static final String MENU_QUERY_DRIVER = "司机查询";
    private static final String MENU_CLIENT_MANAGER = "客户管理";
    private static final String MENU_OIL_RECORD = "加油记录";
    private static final String MENU_VEHICLE_STATISTICS = "油耗统计";
    private static final String OVERSPEED_ALARM = "超速预警";
    private static final String CHU_CHE_KAN_BAN = "出车计划";
    private static final String DI_ZHI_KU = "地址库";
    private static final String KAI_ZHI_DENG_JI = "开支登记";
    private static final String KAI_ZHI_LEI_BIE = "开支类别";
    private static final String TASK_VEHICLE_TYPE = "任务车型";

    /**
     * Written only by getDispatchMenuList, as a snapshot of the current user and company taken
     * when the dispatch menu is built.
     */
    private UserBean mMyself;
    private UserBean.CompanyBean company;
    public HomeMenuDialog(@NonNull Context context) {
        super(context);
        load(context);
    }

    public HomeMenuDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        load(context);
    }

    protected HomeMenuDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        load(context);
    }

    /**
     * homeMenuIcons and menuNames are parallel, so index i of one pairs with index i of the other;
     * both hold 15 items. The loops index menuNames up to homeMenuIcons.length, so growing only
     * this array would throw ArrayIndexOutOfBoundsException. Field initializers run before the
     * constructor body, so both arrays are ready when load uses them.
     */
    private int[] homeMenuIcons = new int[]{R.drawable.task_vehicle_type,R.drawable.home_menu_project_management,
            R.drawable.home_menu_car_management,R.drawable.home_menu_personnel_management, R.drawable.home_menu_order_check,
            R.drawable.home_menu_task_statistics,R.drawable.home_menu_vehicle_analyze, R.drawable.home_menu_client_managent,
            R.drawable.ic_oil_record, R.drawable.home_menu_vehicle_statistics,R.drawable.icon_baojin,R.drawable.chuchekanban,
            R.drawable.dizhiku,R.drawable.kaizhidengji,R.drawable.kaizhileibie};

    /**
     * MENU_QUERY_DRIVER is not in this array, so it appears only where addData adds it by hand.
     */
    private String[] menuNames = new String[]{TASK_VEHICLE_TYPE,MENU_PROJECT_MANAGER,MENU_VEHICLE_MANAGER,MENU_EMPLOYEE_MANAGER,
            MENU_ORDER_CHECK,MENU_TASK_STATISTICS,MENU_VEHICLE_ANALYZE,MENU_CLIENT_MANAGER,MENU_OIL_RECORD,
            MENU_VEHICLE_STATISTICS,OVERSPEED_ALARM,CHU_CHE_KAN_BAN,DI_ZHI_KU,KAI_ZHI_DENG_JI,KAI_ZHI_LEI_BIE};

    private HomeMenuAdapter mAdapter;

    /**
     * Holds the single RxBus subscription. load creates it, onStop disposes it, and onStart
     * creates a new one only when it is missing or disposed, so a second subscription is not
     * stacked on a live one.
     */
    private Disposable mCompanyDisposable;

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, the subscription made in load is still live and this is skipped.
        // After onStop has disposed it, the next show subscribes again.
        if (mCompanyDisposable == null || mCompanyDisposable.isDisposed()) {
            onCompanyChange();
        }
    }

    @Override
    protected void onStop() {
        // Disposing here stops menu rebuilds while the dialog is not visible.
        super.onStop();
        if (mCompanyDisposable != null) {
            mCompanyDisposable.dispose();
        }
    }

    /**
     * Order matters. requestWindowFeature must come before setContentView, or the framework
     * throws. initRecyclerView must run before onCompanyChange and the click listener, so that
     * mAdapter exists when they use it.
     */
    private void load(Context context){
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        RecyclerView recyclerView = new RecyclerView(context);
        final  HomeMenuAdapter menuAdapter = initRecyclerView(context, recyclerView);
        // WRAP_CONTENT height lets the dialog be only as tall as the grid. For example, 12 entries
        // at 4 per row give 3 rows.
        setContentView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));


        setDialogAttr(context);

        setCanceledOnTouchOutside(true);
        onCompanyChange();
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The label, not the position, picks the target, because which entries exist and
                // in what order varies by company and role. For example, position 0 is
                // TASK_VEHICLE_TYPE for MANAGER but MENU_ORDER_CHECK for FINANCE.
                HomeMenuBean data = menuAdapter.getData().get(position);
                switch (data.getName()) {
                    case MENU_PROJECT_MANAGER:
                        context.startActivity(new Intent(context, ProjectListActivity.class));
                        break;
                    case MENU_VEHICLE_MANAGER:
                        context.startActivity(new Intent(context, VehicleManagerActivity1.class));
                        break;
                    case MENU_EMPLOYEE_MANAGER:
                        context.startActivity(new Intent(context, EmployeeListActivity.class));
                        break;
                    case MENU_ORDER_CHECK:
                        context.startActivity(new Intent(context, CheckOrderActivity.class));
                        break;
                    case MENU_TASK_STATISTICS:
                        context.startActivity(new Intent(context, TaskStatisticsActivity.class));
                        break;
                    case MENU_VEHICLE_ANALYZE:
                        context.startActivity(new Intent(context, BaseChartAnalyzeActivity.class));
                        break;
                    case MENU_QUERY_DRIVER:
                        context.startActivity(new Intent(context, QueryDriverActivity.class));
                        break;
                    case MENU_CLIENT_MANAGER:
                        // For universal companies, MENU_CLIENT_MANAGER sits in the slot that
                        // addDataCommon took from MENU_PROJECT_MANAGER, so this label opens the
                        // project list; other companies get the client screen. The company is read
                        // again at click time, not taken from when the list was built.
                        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
                            context.startActivity(new Intent(context, ProjectListActivity.class));
                        }else {
                            context.startActivity(new Intent(context, ClientManageActivity.class));
                        }
                        break;
                    case MENU_OIL_RECORD:
                        context.startActivity(new Intent(context, GasolineRecordListActivity.class));
                        break;
                    case MENU_VEHICLE_STATISTICS:
                        context.startActivity(new Intent(context, VehicleOilStatisticsActivity.class));
                        break;
                    case OVERSPEED_ALARM:
                        context.startActivity(new Intent(context, SpeedSlarm.class));
                        break;
                    case CHU_CHE_KAN_BAN:
                        context.startActivity(new Intent(context, OutVehicleKanbanActicity1.class));
                        break;
                    case DI_ZHI_KU:
                        context.startActivity(new Intent(context, AddressLibraryActivity.class));
                        break;
                    case KAI_ZHI_DENG_JI:
                        context.startActivity(new Intent(context, ExpenseRegistrationActivity.class));
                        break;
                    case TASK_VEHICLE_TYPE:
                        context.startActivity(new Intent(context, TaskVehicleTypeActivity.class));
                        break;
                    case KAI_ZHI_LEI_BIE:
                        context.startActivity(new Intent(context, ExpenditureCategoryActivity.class));
                        break;
                }
            }
        });
    }



    /**
     * Anchors the window at the top, stretches it to full width, keeps it fully opaque and dims
     * what is behind by 0.3, where 0 is no dimming and 1 is fully dark. The edited attributes are
     * written back through setAttributes so they reach the window.
     */
    private void setDialogAttr(Context context){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // With TOP gravity, y is a downward offset from the top edge, taken from the y150
        // dimension.
        layoutParams.y = getContext().getResources().getDimensionPixelSize(R.dimen.y150);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = .3f;
        window.setAttributes(layoutParams);
    }

    /**
     * Each event re-reads the company from MyApplication and rebuilds the grid through the same
     * universal-or-role choice used in initRecyclerView. The String's value plays no part.
     */
    @SuppressLint("CheckResult")
    private void onCompanyChange() {
        mCompanyDisposable = RxBus.getDefault().toObservableStickyOnMain(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(String string) throws Exception {
                if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
                    addDataCommon();
                }else {
                    addData();
                }
            }
        });
    }

    @NonNull
    private HomeMenuAdapter initRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setBackgroundColor(Color.WHITE);
        mAdapter = new HomeMenuAdapter(R.layout.item_home_menu);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(context,4));
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            addDataCommon();
        }else {
            addData();
        }
        return mAdapter;    //for menuAdapter.setOnItemClickListener
    }

    /**
     * 设置通用菜单
     */
    private void addDataCommon() {
        List<HomeMenuBean> newData = new LinkedList<>();
        for (int i = 0; i < homeMenuIcons.length; i++) {
            if (MENU_CLIENT_MANAGER.equals(menuNames[i]) || MENU_OIL_RECORD.equals(menuNames[i]) || MENU_VEHICLE_STATISTICS.equals(menuNames[i])){//无权限查看，忽略
                continue;
            }
            if (MENU_PROJECT_MANAGER.equals(menuNames[i])){ //将"工程管理"改为"客户管理"
                newData.add(new HomeMenuBean(MENU_CLIENT_MANAGER,homeMenuIcons[i]));
                continue;
            }
            newData.add(new HomeMenuBean(menuNames[i],homeMenuIcons[i]));
        }
        mAdapter.setNewData(newData);
    }

    // menu entries depend on the user's role id
    private void addData() {
        List<HomeMenuBean> newData = new LinkedList<>();
        int roleId = MyApplication.mApplication.getMyself().getCompany().getRoleId();
        switch (roleId) {
            case CustomEnum.Role.DISPATCH:
                getDispatchMenuList(newData, menuNames);
                break;
            case CustomEnum.Role.FINANCE:
                newData.add(new HomeMenuBean(MENU_ORDER_CHECK,R.drawable.home_menu_order_check));
                newData.add(new HomeMenuBean(MENU_TASK_STATISTICS,R.drawable.home_menu_task_statistics));
                newData.add(new HomeMenuBean(MENU_QUERY_DRIVER,R.drawable.home_menu_car_management));
                newData.add(new HomeMenuBean(MENU_VEHICLE_STATISTICS,R.drawable.home_menu_vehicle_statistics));
                newData.add(new HomeMenuBean(MENU_OIL_RECORD,R.drawable.ic_oil_record));
                newData.add(new HomeMenuBean(KAI_ZHI_DENG_JI,R.drawable.kaizhidengji));
                // This literal equals the value of KAI_ZHI_LEI_BIE, which is what lets the click
                // switch match this entry.
                newData.add(new HomeMenuBean("开支类别",R.drawable.kaizhileibie));
                break;
            case CustomEnum.Role.SALESMAN:
                newData.add(new HomeMenuBean(MENU_QUERY_DRIVER,R.drawable.home_menu_car_management));
                newData.add(new HomeMenuBean(DI_ZHI_KU,R.drawable.dizhiku));
                break;
            case CustomEnum.Role.MANAGER:
                // MANAGER gets all 15 array entries, unfiltered and in array order.
                for (int i = 0; i < homeMenuIcons.length; i++) {
                    newData.add(new HomeMenuBean(menuNames[i], homeMenuIcons[i]));
                }
                break;
            case CustomEnum.Role.SALESMANMain:
                getDispatchMenuListAdmin(newData, menuNames);
                break;
        }
        mAdapter.setNewData(newData);
    }

    /**
     * Appends to the caller's list instead of returning one. MENU_OIL_RECORD, KAI_ZHI_DENG_JI and
     * KAI_ZHI_LEI_BIE are always dropped. With isIsSpecialLook the remaining 12 are added;
     * otherwise MENU_PROJECT_MANAGER and MENU_CLIENT_MANAGER are dropped too, leaving 10. The
     * menuNames parameter shadows the field, and the loop bound still comes from homeMenuIcons.
     */
    private void getDispatchMenuList(List<HomeMenuBean> newData, String[] menuNames) {
        mMyself = MyApplication.getInstance().getMyself();
        company = mMyself.getCompany();
        for (int i = 0; i < homeMenuIcons.length; i++) {
            if (MENU_OIL_RECORD.equals(menuNames[i])
                    || KAI_ZHI_DENG_JI.equals(menuNames[i])
                    || KAI_ZHI_LEI_BIE.equals(menuNames[i])){
                continue;
            }
            if (company.isIsSpecialLook()) {
                newData.add(new HomeMenuBean(menuNames[i], homeMenuIcons[i]));
            }else {
                if (MENU_PROJECT_MANAGER.equals(menuNames[i])
                        || MENU_CLIENT_MANAGER.equals(menuNames[i])){ //无权限查看，忽略
                    continue;
                }
                newData.add(new HomeMenuBean(menuNames[i], homeMenuIcons[i]));
            }
        }
    }

    /**
     * Works as a list of exclusions over the 15 array entries. Only MENU_OIL_RECORD,
     * MENU_VEHICLE_STATISTICS and DI_ZHI_KU are added, in that order, appended to the caller's
     * list.
     */
    private void getDispatchMenuListAdmin(List<HomeMenuBean> newData, String[] menuNames) {
        for (int i = 0; i < homeMenuIcons.length; i++) {
            if (MENU_PROJECT_MANAGER.equals(menuNames[i])
                    || MENU_VEHICLE_MANAGER.equals(menuNames[i])
                    || MENU_EMPLOYEE_MANAGER.equals(menuNames[i])
                    || MENU_ORDER_CHECK.equals(menuNames[i])
                    || MENU_TASK_STATISTICS.equals(menuNames[i])
                    || MENU_VEHICLE_ANALYZE.equals(menuNames[i])
                    || MENU_QUERY_DRIVER.equals(menuNames[i])
                    || MENU_CLIENT_MANAGER.equals(menuNames[i])
                    || OVERSPEED_ALARM.equals(menuNames[i])
                    || CHU_CHE_KAN_BAN.equals(menuNames[i])
                    || KAI_ZHI_DENG_JI.equals(menuNames[i])
                    || KAI_ZHI_LEI_BIE.equals(menuNames[i])
                    || TASK_VEHICLE_TYPE.equals(menuNames[i])
                    ){ //无权限查看，忽略
                continue;
            }

            newData.add(new HomeMenuBean(menuNames[i], homeMenuIcons[i]));
        }
    }
}
