/*
 * Shows the details of one order fetched by id and lets the driver accept it after confirming in a
 * dialog. onCreate reads id, position and type from the launching intent and adjusts labels and
 * visibility for universal companies. loadData then fills the views asynchronously and, depending
 * on mTaskState, builds the assign and accept timeline. Accepting, toolbar back and system back
 * all finish with RESULT_OK and the original list position so the caller can find the row. The
 * menu action starts route navigation in an external map app to the task's coordinates.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskNotakeOderActivity extends BaseActivity {


    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_rent_unit)
    TextView mTvRentUnit;

    @BindView(R.id.tv_construction_parts)
    TextView mTvConstructionParts;
    @BindView(2131297215)
    TextView mTvAddress;
    @BindView(R.id.tv_approach_time)
    TextView mTvApproachTime;
    @BindView(R.id.tv_work_hours)
    TextView mTvWorkHours;
    @BindView(R.id.tv_contact_person)
    TextView mTvContactPerson;
    @BindView(2131297391)
    TextView mTvPhone;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.tv_task_price)
    TextView mTvTaskPrice;
    @BindView(R.id.tv_task_Square)
    TextView mTvTaskSquare;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.ll_pics)
    LinearLayout mLlPics;
    @BindView(R.id.scroll_view)
    ReboundScrollView mScrollView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.wsv_working_state)
    WorkStageView mWsvWorkingState;

    private String mJobTime;
    private List<String> mImgUrls;
    private String mExecutionTime;
    private String mArriveTime;
    private String mAcceptTime;
    private String mAssignTime;
    private String mActualArriveTime, mActualWorkTime, mActualCompleteTime;
    /**
     * Set to 7 in onCreate unless it is 1 or 4; the callback in loadData reads it when the
     * response arrives to choose which timeline to build.
     */
    private int mTaskState;
    private String mDepartTime;
    /**
     * Order id from the intent, defaulting to 0 when the extra is missing; loadData skips the
     * request only for -1.
     */
    private int mId;

    private String PackageOver;
    private String mCompleteUrl;
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList item = new ArrayList();
    @BindView(R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.ll_zuoyeliang)
    LinearLayout ll_zuoyeliang;
    @BindView(R.id.ll_sigongbuwei)
    LinearLayout ll_sigongbuwei;
    @BindView(R.id.ll_chufadi)
    LinearLayout ll_chufadi;
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;
    @BindView(R.id.tv_chufadi_addrses)
    TextView tv_chufadi_addrses;
    private RecyclerView mRcy;
    /**
     * Destination coordinates from the detail response; when both are 0.0, onMenuClick treats the
     * task as having no address.
     */
    private double mLatitude,mLongitude;
    private String mEndTime;
    /**
     * List position passed in by the caller and handed back unchanged in every result intent.
     */
    private int mPosition;
    private int mCurrState;
    @BindView(R.id.view_line)
    View mViewLine;
    @BindView(R.id.tv_zuoyediandain)
    TextView tv_zuoyediandain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_no_take_oder);
        ButterKnife.bind(this);
        // Universal companies see a customer name label, a departure row and a destination label
        // instead of the construction part and workload rows; getCompany may be null, so it is
        // checked first.
        if (mApplication.getMyself().getCompany() != null && mApplication.getMyself().getCompany().isIsUniversal()){
            tv_projectName.setText("客户名称:");
            ll_sigongbuwei.setVisibility(View.GONE);
            ll_zuoyeliang.setVisibility(View.GONE);
            ll_chufadi.setVisibility(View.VISIBLE);
            tv_zuoyediandain.setText("目的地：");

        }

        Intent intent = getIntent();
        mId = intent.getIntExtra("id", 0);
        mPosition = intent.getIntExtra("position", 0);
        // A type of 1 hides the accept button further down.
        int type = getIntent().getIntExtra("type", 0);

        // loadData only starts the request; the views are filled later in its callback.
        loadData();
        initView();
        initListener();
        // Nothing above assigns mTaskState, so its default of 0 becomes 7 here; only the values 1
        // and 4 would be kept.
        if (mTaskState != 1&&mTaskState != 4) {
            mTaskState = 7;
        }
        mCurrState = mTaskState;

        UserBean.CompanyBean company = mApplication.getMyself().getCompany();
        // The work progress timeline is hidden for non-universal companies; a null company leaves
        // it visible.
        if (company != null && !company.isIsUniversal()) {
            //隐藏作业进程
            mWsvWorkingState.setVisibility(View.GONE);
        }

        //如果是接单的 不需要显示接单按钮
        if (type == 1) {
            mBtnSubmit.setVisibility(View.GONE);
        }

    }

    private void initView() {
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepting requires confirming the dialog; cancelling does nothing.
                CommonDialog dialog = new CommonDialog(TaskNotakeOderActivity.this);
                    dialog.setTitle("确定接单?")
                            .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                                @Override
                                public void onOk(String s) {
                                    takeOder();
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();

            }
        });
    }

    private void takeOder() {
        // Sends the accept request for mId with the current user's token, id and company id.
        RetrofitClient.getTaskManager().getUpdateOrder(mApplication.getMyself().getToken(),mId,mApplication.getMyself().getId(),mApplication.getMyself().getCompanyId(),true)
                .compose(SchedulersTransformer.<Object, HomeTaskDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean homeTaskDetailBean) {
                        // On success, returns RESULT_OK with mPosition so the caller can update
                        // that row, then closes the screen.
                        ToastUtils.show("接单成功");
                        Intent intent = new Intent();
                        intent.putExtra("position", mPosition);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    private void loadData() {
        // An id of -1 skips the request and leaves every view empty, while a missing id extra
        // defaults to 0 and is still requested.
        if (mId == -1) {
            return;
        }

        RetrofitClient.getTaskManager().getTaskDetail(mId, mApplication.getMyself().getToken())
                .compose(SchedulersTransformer.<Object, HomeTaskDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean detailBean) {
                        tv_chufadi_addrses.setText(detailBean.getStartFrom());

                        mActualArriveTime = detailBean.getActualArriveTime();
                        mActualWorkTime = detailBean.getActualWorkTime();
                        mActualCompleteTime = detailBean.getActualCompleteTime();
                        mLatitude = detailBean.getLatitude();
                        mLongitude = detailBean.getLongitude();

                        mTvTask.setText(detailBean.getName());
                        mTvRentUnit.setText( detailBean.getCustomerName());
                        mTvConstructionParts.setText(detailBean.getConstructionSite());

                        mCompleteUrl = detailBean.getCompleteUrl();
                        mTvAddress.setText(detailBean.getAddress());
                        mTvApproachTime.setText(TimeUtils.getShortDateTime(detailBean.getOrderTime()));
                        mTvWorkHours.setText(String.format("%s%s",  detailBean.getWorkTime(), getString(R.string.unit_hour)));
                        mTvContactPerson.setText(detailBean.getContactPerson());
                        // A null or empty phone number shows a placeholder text instead.
                        mTvPhone.setText(TextUtils.isEmpty(detailBean.getContactPhone())?"无":detailBean.getContactPhone());
                        mTvTaskType.setText(detailBean.getOrderType());
                        mTvTaskPrice.setText(detailBean.getAmount());
                        mTvTaskSquare.setText( detailBean.getVolume());
                        mTvOrderNumber.setText(detailBean.getOrderCode());
                        mTvDetail.setText(detailBean.getRemark());

                        mTvVehicle.setText(detailBean.getVehicleName());
                        //图片
                        mImgUrls = detailBean.getImgUrls();
                        mAssignTime = detailBean.getAssignTime();
                        mAcceptTime = detailBean.getAcceptTime();

                        mDepartTime = detailBean.getDepartTime();
                        mArriveTime = detailBean.getArriveTime();
                        mJobTime = detailBean.getJobTime();
                        mEndTime = detailBean.getEndTime();
                        mExecutionTime = detailBean.getExecutionTime();
                        // The picture row is hidden when the list is empty; size() is called
                        // directly, so getImgUrls must not return null here.
                        if (mImgUrls.size() == 0) {
                            mLlPics.setVisibility(View.GONE);
                        }



                        // mTaskState values 7 and 4 both build the same two-step assign and accept
                        // timeline, through initTaskDescriptions or loadCompetedData respectively.
                        if (mTaskState == 7) {
                            initTaskDescriptions();
                        }
                        if (mTaskState == 4) {
                            loadCompetedData(detailBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    private void initCompetedTimesView() {
        // Labels and times are added in the same order, so index 0 pairs assigning with its time
        // and index 1 pairs accepting with its time.
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");

        List<String> taskDescriptions = new ArrayList<>();
        taskDescriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        taskDescriptions.add(TimeUtils.getShortDateTime(mAcceptTime));

        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(taskDescriptions);
    }

    /**
     * Builds the timeline from mAssignTime and mAcceptTime, which onSuccess stores before calling
     * this.
     */
    private void loadCompetedData(HomeTaskDetailBean detailBean) {

        initCompetedTimesView();

    }

    private void initTaskDescriptions() {
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");

        List<String> taskDescriptions = new ArrayList<>();
        taskDescriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        taskDescriptions.add(TimeUtils.getShortDateTime(mAcceptTime));

        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(taskDescriptions);
    }

    @Override
    protected void onMenuClick(View view) {
        // Only when both coordinates are exactly 0.0 is the task treated as having no address; any
        // other pair, even one with a single zero, starts navigation.
        if(mLatitude == 0.0 && mLongitude == 0.0){
            ToastUtils.show("没有地址,无法为您导航!");
        }else{
            LatLng latLng = new LatLng(mLatitude,mLongitude);
            goAMapApp(this,latLng);
        }
    }
    /*** 进入手机高德地图APP导航*/
    private void goAMapApp(FragmentActivity context, LatLng latLng) {
        // Builds a route-plan URI with the destination latitude and longitude. If no installed app
        // handles it, startActivity throws and the catch shows a dialog offering to open a
        // download page in a browser.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData(Uri.parse("amapuri://route/plan/?" + "&did=" + "BGVIS2" + "&dlat=" + latLng.latitude + "&dlon="
                    + latLng.longitude + "&dev=0" + "&t=0"));
            context.startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(this)
                    .setTitle(" 您未安装高德地图,是否安装")
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse("http://www.autonavi.com/#/"));
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.cancel,null)
                    .show();
        }
    }


    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // System back reports RESULT_OK with mPosition just as accepting does, so the caller gets
        // a result whether or not the order was accepted.
        Intent intent = new Intent();
        intent.putExtra("position", mPosition);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    private void initListener(){
        // Toolbar back mirrors onBackPressed and returns the same result before finishing.
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View view) {
                Intent intent = new Intent();
                intent.putExtra("position", mPosition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected String getToolbarTitle() {
        return "任务明细";
    }

    @Override
    protected int getMenuIconResId() {
        // The icon and the text below label the map navigation action that onMenuClick handles.
        return R.drawable.ic_location;
    }

    @Override
    protected String getMenuText() {
        return "地图导航";
    }
}
