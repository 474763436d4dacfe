/*
 * Renders one order as a card. refreshView fills labels from a ListOrderBean and picks one of two
 * header layouts from the current company's isIsUniversal flag. It also sorts the order's vehicles
 * into three groups and hands them to child views. The bound order is kept in mOrderBean: onDraw
 * reads it to overlay a centered stamp on completed orders, and the map click handlers read it to
 * build VehicleMapActivity extras. Clicks on the vehicle area open AssignOrderActivity only when
 * dispatching is allowed and the user is not a salesman. refreshView must run before the map click
 * handlers, since they read the order it stores.
 */
package com.cyvolor.distributionsystem.ui.view.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;
import com.cyvolor.distributionsystem.bean.order.ListOrderBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.ui.activity.map.VehicleMapActivity;
import com.cyvolor.distributionsystem.ui.activity.order_manage.AssignOrderActivity;
import com.cyvolor.distributionsystem.ui.adapter.TextAdapter;
import com.cyvolor.distributionsystem.ui.adapter.VehicleTypesAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration;
import com.cyvolor.distributionsystem.ui.view.LineStatusView;
import com.cyvolor.distributionsystem.ui.view.VehiclePercentView;
import com.cyvolor.distributionsystem.ui.view.popupwindow.CustomPopWindow;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates R.layout.item_home_task into itself with vertical orientation; the views bound below
 * come from that layout.
 */
public class OrderView extends LinearLayout {


    @BindView(R.id.iv_company)
    ImageView mIvCompany;
    @BindView(R.id.iv_destination)
    ImageView mIvDestination;
    @BindView(R.id.tv_project_name)
    TextView mTvProjectName;
    @BindView(R.id.tv_task_time)
    TextView mTvTaskTime;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.tv_vehicle_on_company)
    TextView mTvVehicleOnCompany;
    @BindView(R.id.tv_vehicle_on_destination)
    TextView mTvVehicleOnDestination;
    @BindView(R.id.line_status_view)
    LineStatusView mLineStatusView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.vehicle_percent_view)
    VehiclePercentView mVehiclePercentView;

    /**
     * Anti-aliased paint used only to draw mBitmap in onDraw.
     */
    private Paint mPaint;
    /**
     * Stamp image decoded once in init and drawn centered over completed orders.
     */
    private Bitmap mBitmap;
    /**
     * Order from the last non-null refreshView call; null until then.
     */
    private ListOrderBean mOrderBean;
    /**
     * Vehicles in state 1 or 2 with isInCustomer true, rebuilt on each refreshView and shown by
     * mTvVehicleOnDestination.
     */
    private ArrayList<VehicleBean> mVehiclesInProject;
    /**
     * Vehicles in state 1 or 2 that are neither in customer nor on the current task, rebuilt on
     * each refreshView and shown by mTvVehicleOnCompany.
     */
    private ArrayList<VehicleBean> mVehiclesInCompany;
    private Context mContext;

    @BindView(R.id.ll_view)
    LinearLayout mLlCarInfo;

    @BindView(R.id.ll_dizhi)
    LinearLayout ll_dizhi;
    @BindView(R.id.tv_task_times)
    TextView tv_task_times;
    @BindView(R.id.tv_start_form)
    TextView tv_start_form;
    @BindView(R.id.tv_orerAddress)
    TextView tv_orerAddress;
    @BindView(R.id.img_jiantou)
    ImageView img_jiantou;



    /**
     * Static, so one reference is shared by every OrderView. Each init reassigns it from the
     * application context, and the cast there fails unless that context is a MyApplication.
     */
    public static  MyApplication mApplication;


    public OrderView(Context context) {
        this(context, null);
    }

    public OrderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so init runs once per instance.
     */
    public OrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        mApplication = (MyApplication) getContext().getApplicationContext();
        // LinearLayout skips onDraw by default; clearing this flag lets the stamp in onDraw be
        // drawn.
        setWillNotDraw(false);
        mContext = context;
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.stamp_compete);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        int y27 = context.getResources().getDimensionPixelSize(R.dimen.y27);
        // Vertical padding of dimension y27 on top and bottom, none on the sides.
        setPadding(0, y27, 0, y27);
        setOrientation(LinearLayout.VERTICAL);
        // With attachToRoot true, inflate returns this view as the root, so the bind call below
        // uses this view as both target and source.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_task, this, true);
        ButterKnife.bind(view, this);

    }

    /**
     * Binds an order to the card. A null order returns early and leaves whatever was shown before.
     * isDispatch is captured by the click listeners and decides whether they may open
     * AssignOrderActivity.
     */
    public void refreshView(ListOrderBean orderBean, boolean isDispatch) {
        if (orderBean == null) {
            return;
        }
        mOrderBean = orderBean;

        // Reads the current user's company through the static application; the result picks which
        // set of header views is visible.
        boolean isUniversal = mApplication.getMyself().getCompany().isIsUniversal();

        if (isUniversal) {
            // 统调
            try {
                // Failures while filling this branch are printed and swallowed, so the rest of
                // refreshView still runs.
                tv_start_form.setVisibility(View.VISIBLE);
                tv_orerAddress.setVisibility(View.VISIBLE);
                img_jiantou.setVisibility(View.VISIBLE);
                tv_task_times.setVisibility(View.GONE);
                ll_dizhi.setVisibility(View.VISIBLE);

                // Null or empty values are written as an empty string, so text from a previously
                // bound order does not remain.
                if(!TextUtils.isEmpty(orderBean.getStartFrom())){
                    tv_start_form.setText(orderBean.getStartFrom());

                }else {
                    tv_start_form.setText("");
                }

                if(!TextUtils.isEmpty(orderBean.getAddress())){
                    tv_orerAddress.setText(orderBean.getAddress());

                }else {
                    tv_orerAddress.setText("");
                }

                if(!TextUtils.isEmpty(orderBean.getOrderTime())){
                    mTvTaskTime.setText(TimeUtils.getShortDateTime(orderBean.getOrderTime()));

                }else {
                    mTvTaskTime.setText("");
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // 专调
            tv_start_form.setVisibility(View.GONE);
            tv_orerAddress.setVisibility(View.GONE);
            img_jiantou.setVisibility(View.GONE);
            tv_task_times.setVisibility(View.VISIBLE);
            mTvTaskTime.setVisibility(View.GONE);
            mTvDistance.setVisibility(View.VISIBLE);
            ll_dizhi.setVisibility(View.GONE);
        }

        // orderTime is written to tv_task_times in both branches, though that view is hidden in
        // the first; it also feeds the assign intent and the status line.
        String orderTime = orderBean.getOrderTime();
        int workTime = orderBean.getWorkTime();


        // For example, workTime 4 gives a duration of 8, which is passed with orderTime to
        // setBottomLineData at the end.
        int duration = workTime * 2; // 总时长


        tv_task_times.setText(TimeUtils.getShortDateTime(orderTime));
        mTvProjectName.setText(orderBean.getCustomerName());
        mTvDistance.setText(MessageFormat.format("{0}km", orderBean.getMileage()));


        // A new adapter is created on each refresh and bound to the same RecyclerView, replacing
        // the previous one.
        VehicleTypesAdapter adapter = new VehicleTypesAdapter(orderBean.getTypesName());
        adapter.bindToRecyclerView(mRecyclerView);

        // Child clicks on the vehicle types ignore salesmen, and only a dispatch card opens
        // AssignOrderActivity with the order and its time.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                    return;
                }

                if(isDispatch){
                    Intent intent = new Intent(getContext(), AssignOrderActivity.class);
                    intent.putExtra("order_time", orderTime);
                    intent.putExtra("order_bean", orderBean);
                    getContext().startActivity(intent);
                }
            }
        });

        // Same rule as the child click listener above; a later refresh replaces this listener with
        // a new one.
        mLlCarInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mApplication.getRoleId() == CustomEnum.Role.SALESMAN) {
                    return;
                }

                if(isDispatch){
                    Intent intent = new Intent(getContext(), AssignOrderActivity.class);
                    intent.putExtra("order_time", orderTime);
                    intent.putExtra("order_bean", orderBean);
                    getContext().startActivity(intent);
                }
            }
        });

        // A new horizontal manager is set on each refresh; the adapter was already bound above.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        // Without a vehicle list, the order is treated as having no vehicles.
        List<VehicleBean> vehicles = orderBean.getVehicleList();
        if (vehicles == null) {
            vehicles = new ArrayList<>();
        }

        mVehiclesInProject = new ArrayList<>();
        ArrayList<VehicleBean> vehiclesIsNow = new ArrayList<>();
        mVehiclesInCompany = new ArrayList<>();
        // Only states 1 and 2 are sorted; any other state leaves the vehicle out of all three
        // groups. For example, a state-2 vehicle with isInCustomer false and isCurrentTask true
        // goes to vehiclesIsNow. With isInCustomer true, the same vehicle goes to
        // mVehiclesInProject whatever its task flag.
        for (int i = 0, size = vehicles.size(); i < size; i++) {
            VehicleBean bean = vehicles.get(i);
            int state = bean.getState();
            if (state == 1 || state == 2) {
                if (bean.isInCustomer()) {
                    mVehiclesInProject.add(bean);
                } else {
                    if (!bean.isCurrentTask()) {
                        mVehiclesInCompany.add(bean);
                    } else {
                        vehiclesIsNow.add(bean);
                    }
                }
            }
        }

        // Current-task vehicles go to the percent view, whose click callback goes through
        // showVehicle like the two labels.
        mVehiclePercentView.setVehicles(vehiclesIsNow);
        mVehiclePercentView.setOnVehicleClickListener(new VehiclePercentView.OnVehicleClickListener() {
            @Override
            public void onClick(View v, List<VehicleBean> vehicles) {
                showVehicle(v, vehicles);
            }
        });

        // Calls the two-argument overload below, not this method.
        refreshView(mVehiclesInCompany, mTvVehicleOnCompany);
        refreshView(mVehiclesInProject, mTvVehicleOnDestination);
        mLineStatusView.setBottomLineData(orderTime, duration);
    }

    /**
     * The parameters shadow the fields of the same names, so this works only on what is passed and
     * serves both vehicle groups. More than one vehicle shows a count such as 3辆 in white on the
     * multi-vehicle background. Exactly one shows its code, with background and text color chosen
     * by GPS state. None hides the label with INVISIBLE, which keeps its space in the layout.
     */
    private void refreshView(ArrayList<VehicleBean> mVehiclesInCompany, TextView mTvVehicleOnCompany) {
        int size = mVehiclesInCompany.size();
        if (size > 1) {
            mTvVehicleOnCompany.setVisibility(TextView.VISIBLE);
            mTvVehicleOnCompany.setText(MessageFormat.format("{0}辆", size));
            mTvVehicleOnCompany.setTextColor(Color.WHITE);
            mTvVehicleOnCompany.setBackgroundResource(R.drawable.multi_vehicle_bg);
        } else if (size == 1) {
            mTvVehicleOnCompany.setVisibility(TextView.VISIBLE);
            VehicleBean vehicleBean = mVehiclesInCompany.get(0);
            mTvVehicleOnCompany.setText(vehicleBean.getVehicleCode());
            mTvVehicleOnCompany.setBackgroundResource(VehicleBean.getVehicleBgByState(vehicleBean.isGpsState()));
            mTvVehicleOnCompany.setTextColor(VehicleBean.getTextColorByVehicleState(vehicleBean.isGpsState()));
        } else {
            mTvVehicleOnCompany.setVisibility(TextView.INVISIBLE);
        }
    }



    /**
     * Runs before the children are drawn, so child views paint over the stamp. Nothing is drawn
     * unless the bound order reports isCompeted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mOrderBean == null || !mOrderBean.isCompeted()){
            return;
        }

        // Centers the bitmap: a 600px-wide view and a 200px-wide bitmap give x = 300 - 100 = 200.
        // y is found the same way from the heights.
        int x = getWidth() / 2 - mBitmap.getWidth() / 2;
        int y = getHeight() / 2 - mBitmap.getHeight() / 2;
        // The clip covers only the bitmap's rectangle and is undone by restore, so later drawing
        // on this canvas is not clipped.
        canvas.save();
        canvas.clipRect(x, y, x + mBitmap.getWidth(), y + mBitmap.getHeight());
        canvas.drawBitmap(mBitmap, x, y, mPaint);
        canvas.restore();
    }

    /**
     * 展示车辆
     *
     * @param view           点击的控件
     * @param vehiclesMember 同一个状态下的车辆的集合
     */
    private void showVehicle(View view, List<VehicleBean> vehiclesMember) {
        // A single vehicle skips the menu and opens its map directly. Any other count, including
        // zero, shows a pop-up list anchored under the clicked view.
        if (vehiclesMember.size() == 1) {
            goVehicleMapActivity(vehiclesMember.get(0));
            return;
        }

        CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .enableOutsideTouchableDissmiss(true)
                .setView(getRecyclerView(vehiclesMember))
                .create();

        // Dimension y3 is the horizontal offset from the anchor; the vertical offset is 0.
        int y3 = mContext.getResources().getDimensionPixelOffset(R.dimen.y3);
        popupWindow.showAsDropDown(view, y3, 0);
    }

    private RecyclerView getRecyclerView(List<VehicleBean> vehicles) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Divider lines between rows, with none after the last row.
        recyclerView.addItemDecoration(new LineDecoration.Builder(mContext)
                .setBackground(CommonUtil.getColor(R.color.gray_vertical_line))
                .setWithoutLast(true).build());


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));

        TextAdapter adapter = new TextAdapter();
        // position indexes the passed list, so the rows must stay in the list's order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                goVehicleMapActivity(vehicles.get(position));
            }
        });
        adapter.bindToRecyclerView(recyclerView);
        adapter.setNewData(vehicles);

        return recyclerView;
    }

    /**
     * Vehicles flagged isOutSide only get a toast. Others open VehicleMapActivity with
     * show_location 3 and their vehicle id. Reads mOrderBean, so refreshView must have run first.
     */
    private void goVehicleMapActivity(VehicleBean vehicleBean){


        if(vehicleBean.isOutSide()){
            ToastUtils.show("这是外请车!");
        }else {
            Intent intent = new Intent(mContext, VehicleMapActivity.class);
            intent.putExtra("customer_name", mOrderBean.getCustomerName());
            intent.putExtra("RouteVehicleId", mOrderBean.getRouteVehicleId());
            intent.putExtra("RouteStartTime", mOrderBean.getRouteStartTime());
            intent.putExtra("RouteEndTime", mOrderBean.getRouteEndTime());
            intent.putExtra("order_bean", mOrderBean);
            intent.putExtra("vehicleId", vehicleBean.getVehicleId());
            intent.putExtra("show_location", 3);
            mContext.startActivity(intent);
        }
    }

    /**
     * The four bound views share one intent built from mOrderBean. The two icons open the map with
     * show_location 1 or 2. Each vehicle label passes its own group to showVehicle, anchored at
     * that label.
     */
    @OnClick({R.id.iv_company, R.id.iv_destination, R.id.tv_vehicle_on_company, R.id.tv_vehicle_on_destination})
    public void onViewClicked(View view) {

        Intent intent = new Intent(mContext, VehicleMapActivity.class);
        intent.putExtra("customer_name", mOrderBean.getCustomerName());
        intent.putExtra("RouteVehicleId", mOrderBean.getRouteVehicleId());
        intent.putExtra("RouteStartTime", mOrderBean.getRouteStartTime());
        intent.putExtra("RouteEndTime", mOrderBean.getRouteEndTime());
        intent.putExtra("order_bean", mOrderBean);


        switch (view.getId()) {
            case R.id.iv_company:
                intent.putExtra("show_location", 1);
                mContext.startActivity(intent);
                break;
            case R.id.iv_destination:
                intent.putExtra("show_location", 2);
                mContext.startActivity(intent);
                break;
            case R.id.tv_vehicle_on_company:
                if (mVehiclesInCompany != null) {
                    showVehicle(mTvVehicleOnCompany, mVehiclesInCompany);
                }
                break;
            case R.id.tv_vehicle_on_destination:
                if (mVehiclesInProject != null) {
                    showVehicle(mTvVehicleOnDestination, mVehiclesInProject);
                }
                break;
        }
    }
}
