/*
 * Shows one task's details and lets the driver complete it by filling in actual times, volume,
 * receipt code and remarks, attaching photos and submitting them as a multipart request. onCreate
 * reads the task id and state from the Intent, normalizes the state, and configures the photo list
 * and company-specific labels, then loadData fetches the detail and fills the views. When the
 * state is 7 the stage timeline is built; when it is 4 the completed, read-only layout is shown. A
 * successful submit switches the screen to that same read-only layout in place and sets mCurrState
 * to 4. On back, setResultOk reports that state change to the caller.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskFinishBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.NewPicItem2Adapter;
import com.cyvolor.distributionsystem.ui.view.GlidImageLoader;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.ImageUpdate;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Most state lives in fields because the server callbacks, the click handlers and setResultOk
 * share it; the time strings are filled by loadData or by a successful submit and then turned into
 * the timeline.
 */
@SuppressWarnings("all")
public class MyTaskDetailActivity1 extends BasePhotoActivity {
    /**
     * 开始时间
     */
    private String mDepartTime;
    private String PackageOver;
    /**
     * 接单
     */
    private String mAcceptTime;
    /**
     * 到场
     */
    private String mArriveTime;
    /**
     * 开泵
     */
    private String mJobTime;
    /**
     * 结束
     */
    private String mEndTime;
    /**
     * 派车
     */
    private String mAssignTime;
    /**
     * 执行时间
     */
    private String mExecutionTime;
    /**
     * Actual times reported by the server; refreshCheckedTimeView prefers them over mArriveTime
     * whenever mActualArriveTime is non-empty.
     */
    private String mActualArriveTime;
    private String mActualWorkTime;
    private String mActualCompleteTime;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_rent_unit)
    TextView mTvRentUnit;
    @BindView(R.id.tv_construction_parts)
    TextView mTvConstructionParts;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.tv_work_hours)
    TextView mTvWorkHours;
    @BindView(R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.tv_approach_time)
    TextView mTvApproachTime;
    @BindView(R.id.tv_contact_person)
    TextView mTvContactPerson;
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

    /**
     * These three time views can only be changed through a picker while mCurrState is 7, and
     * setTaskFinish sends their text as the actual times.
     */
    @BindView(R.id.tv_checked_aproach_time)
    TextView mTvCheckedAproachTime;
    @BindView(R.id.tv_checked_work_time)
    TextView mTvCheckedWorkTime;
    @BindView(R.id.tv_checked_competed_time)
    TextView mTvCheckedCompetedTime;
    @BindView(R.id.et_actual_construction_part)
    EditText mEtActualConstructionPart;
    @BindView(R.id.et_bump_volume)
    EditText mEtBumpVolume;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.ll_competed)
    LinearLayout mLlCompeted;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    /**
     * Holds the first receipt image; clicking it previews the image when type is 1, and otherwise
     * opens a photo sheet.
     */
    @BindView(R.id.rcy_pic)
    ImageView mRcyPic;
    @BindView(R.id.ll_pics)
    LinearLayout mLlPics;

    @BindView(R.id.wsv_working_state)
    WorkStageView mWsvWorkingState;
    @BindView(R.id.ll_look_others)
    LinearLayout mLlLookOthers;
    @BindView(R.id.iv_arrow_others)
    ImageView mIvArrowOthers;
    @BindView(R.id.ll_other_information)
    LinearLayout mLlOtherInformation;
    @BindView(R.id.iv_take_photo)
    TextView mIvTakePhoto;
    @BindView(R.id.scroll_view)
    ReboundScrollView mScrollView;
    @BindView(R.id.flt_photo)
    FrameLayout mFltPhoto;
    @BindView(R.id.tv_zhixing)
    TextView mTvZhixing;
    @BindView(R.id.et_visa_code)
    EditText mEtVisaCode;
    /**
     * Horizontal list of photo items backed by mPicItem2Adapter; submit requires it to be
     * non-empty.
     */
    @BindView(R.id.rcy_pic1)
    RecyclerView mRcyPic1;
    /**
     * These views are relabelled or hidden in onCreate depending on the company's isIsUniversal
     * flag.
     */
    @BindView(R.id.tv_chufadi_address)
    TextView tv_chufadi_address;
    @BindView(R.id.ll_chufadis)
    LinearLayout ll_chufadis;
    @BindView(R.id.ll_sigongbuweis)
    LinearLayout ll_sigongbuweis;
    @BindView(R.id.tv_mudidis)
    TextView tv_mudidis;
    @BindView(R.id.tv_gongchengmingcheng)
    TextView tv_gongchengmingcheng;
    @BindView(R.id.tv_beizhu)
    TextView tv_beizhu;
    @BindView(R.id.tv_daochangshij)
    TextView tv_daochangshij;
    /**
     * 任务id
     */
    private int mTaskId;
    /**
     * 任务当前状态
     */
    private int mTaskState;
    /**
     * Starts equal to mTaskState and becomes 4 after a successful submit; setResultOk returns a
     * result only when the two differ.
     */
    private int mCurrState;
    /**
     * A value of 1 puts the screen in view-only mode: there is no add-photo footer, the submit
     * button is hidden, and clicking rcy_pic only previews the image.
     */
    private int type;

    /**
     * Receipt image URLs from the detail response; onPicClick and the photo list are built from
     * them.
     */
    private List<String> mImgUrls;
    /**
     * Controls whether an execution stage appears in the timeline.
     */
    private List<String> mExecutionImgUrls;

    /**
     * Destination coordinates; 0,0 for both is treated as having no address, which blocks
     * navigation.
     */
    private double mLatitude;
    private double mLongitude;

    private String mCompleteUrl;
    private ImagePicker mImagePicker;
    private ArrayList<String> pathList = new ArrayList<>();
    private ArrayList item = new ArrayList();
    private String out_address;
    private NewPicItem2Adapter mPicItem2Adapter;
    /**
     * Rebuilt from the adapter's items on every submit.
     */
    private List<File> imgPathList = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // -1 marks a missing id, which makes loadData return without a request.
        mTaskId = intent.getIntExtra("taskId", -1);
        mTaskState = intent.getIntExtra("taskState", -1);
        PackageOver = intent.getStringExtra("PackageOver");
        type = intent.getIntExtra("type", 0);

        // Only states 1 and 4 are kept; any other incoming value, for example 2, becomes 7. State
        // 1 gets no timeline and no completed layout, and its time fields are not editable.
        if (mTaskState != 1 && mTaskState != 4) {
            mTaskState = 7;
        }
        // Copied before anything can change it, so setResultOk can later tell whether the task
        // moved to another state.
        mCurrState = mTaskState;

        initView();
        initListener();

        // Universal companies show the departure row and hide the construction-part row; all other
        // companies get the reverse, with matching label texts.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            ll_chufadis.setVisibility(View.VISIBLE);
            tv_mudidis.setText("目的地:");
            tv_gongchengmingcheng.setText("客户名称:");
            tv_beizhu.setText("任务描述:");
            tv_daochangshij.setText("用车时间:");
            ll_sigongbuweis.setVisibility(View.GONE);
        } else {
            ll_chufadis.setVisibility(View.GONE);
            tv_mudidis.setText("作业地点:");
            tv_gongchengmingcheng.setText("工程名称:");
            tv_beizhu.setText("备注说明:");
            tv_daochangshij.setText("到场时间::");
            ll_sigongbuweis.setVisibility(View.VISIBLE);
        }


        // View-only entry shows the photo list and execution label and hides the submit button;
        // initView has already skipped the footer for this type.
        if (type == 1) {
            mRcyPic1.setVisibility(View.VISIBLE);
            mTvZhixing.setVisibility(View.VISIBLE);
            mBtnSubmit.setVisibility(View.GONE);
        }

        // mLlCompeted is the only view showStateView handles, so this makes the completion section
        // visible from the start.
        showStateView(mLlCompeted);
        // Runs after initView, because the success callback fills mPicItem2Adapter and item.
        loadData();
    }

    /**
     * Configures the shared ImagePicker instance (no camera tile, no crop, up to 9 images at a
     * time) and wires the photo list with its click handlers.
     */
    private void initView() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlidImageLoader());

        mImagePicker.setShowCamera(false); // 是否显示相机
        mImagePicker.setCrop(false); // 是否裁剪
        mImagePicker.setSaveRectangle(true); // 是否按矩形区域保存

        mImagePicker.setSelectLimit(9); // 选中数量
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);// 裁剪框的形状
        mImagePicker.setFocusWidth(800);
        mImagePicker.setFocusHeight(800);
        mImagePicker.setOutPutX(1000);
        mImagePicker.setOutPutY(1000);

        mPicItem2Adapter = new NewPicItem2Adapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcyPic1.setLayoutManager(linearLayoutManager);
        // The adapter starts out with the same item list that loadData later appends server images
        // to.
        mPicItem2Adapter.setNewData(item);
        mRcyPic1.setAdapter(mPicItem2Adapter);

        mPicItem2Adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the cancel child removes an item, so a user can drop a photo before
                // submitting.
                if (view.getId() == R.id.cancel) {
                    mPicItem2Adapter.remove(position);
                }
            }
        });

        // The add-photo footer exists only in editable mode; a successful submit removes it again.
        if (type != 1) {
            mPicItem2Adapter.addFooterView(initFootView());
        }

        /*启用图片详情页,类似微信图片*/
        mPicItem2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Adapter items are ImageItem objects, whether built from server URLs or returned
                // by the picker, so the cast reads their path for preview.
                showPicture(new ImageInfo(((ImageItem) (mPicItem2Adapter.getData().get(position))).path), "照片预览");
            }
        });

    }

    /**
     * Builds the trailing add-photo cell; tapping it opens the photo sheet used when no image is
     * set yet.
     */
    private View initFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pic_foot, mRcyPic1, false);
        ImageView picAdd = view.findViewById(R.id.pic_add);
        picAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog(sheetItems0);
            }
        });
        return view;
    }

    /**
     * 监听
     */
    private void initListener() {
        //返回
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            // The result must be set before finish so the caller receives the state change.
            @Override
            public void onBack(View v) {
                setResultOk();
                finish();
            }
        });

    }


    /**
     * 完成订单
     */
    private void setTaskFinish() {
        // Collects the trimmed form values; empty fields are still sent as empty parts rather than
        // being left out.
        String remark = mEtRemarks.getText().toString().trim();
        String aproachTIme = mTvCheckedAproachTime.getText().toString().trim();
        String workHoursTime = mTvCheckedWorkTime.getText().toString().trim();
        String competedTime = mTvCheckedCompetedTime.getText().toString().trim();
        String actualConstructionParts = mEtActualConstructionPart.getText().toString().trim();
        String receiptCode = mEtVisaCode.getText().toString().trim();
        String actualVolume = mEtBumpVolume.getText().toString().trim();

        String assignTime = mTvApproachTime.getText().toString().trim();
        String trim = mTvConstructionParts.getText().toString().trim();

        // Cleared first because the list is reused across submit attempts; without this, files
        // from an earlier failed attempt would be uploaded twice.
        imgPathList.clear();
        // Local picker paths and server URLs both become File objects here, since each adapter
        // item contributes its path.
        for (ImageItem it : mPicItem2Adapter.getData()) {
            imgPathList.add(new File(it.path));
        }

        // 表单字段与图片文件一起以multipart方式上传
        Map<String, RequestBody> paramsMap = new HashMap<>();
        // Each text field becomes a RequestBody part keyed by the server's field name, together
        // with company, user and token identifiers from the application object.
        paramsMap.put("Id", ImageUpdate.convertToRequestBody(String.valueOf(mTaskId)));
        paramsMap.put("ActualArriveTime", ImageUpdate.convertToRequestBody(aproachTIme));
        paramsMap.put("ActualCompleteTime", ImageUpdate.convertToRequestBody(competedTime));
        paramsMap.put("ActualVolume", ImageUpdate.convertToRequestBody(actualVolume));
        paramsMap.put("ActualWorkTime", ImageUpdate.convertToRequestBody(workHoursTime));
        paramsMap.put("CompanyId", ImageUpdate.convertToRequestBody(String.valueOf(mApplication.getCompanyId())));
        paramsMap.put("CompleteRemark", ImageUpdate.convertToRequestBody(remark));
        paramsMap.put("UserId", ImageUpdate.convertToRequestBody(mApplication.getId()));
        paramsMap.put("token", ImageUpdate.convertToRequestBody(mApplication.getToken()));
        paramsMap.put("ReceiptCode", ImageUpdate.convertToRequestBody(receiptCode));

        // All collected files go under the single part name ImageList.
        List<MultipartBody.Part> pathList1 = ImageUpdate.getListFile("ImageList", imgPathList);

        // judgeBaseResultWithLife ties the request to this activity's lifecycle before the
        // observer handles the result.
        RetrofitClient.getOrderManager().getTaskFinish(paramsMap, pathList1)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<HomeTaskFinishBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskFinishBean bean) {
                        // A null body leaves the form editable, so the user can submit again.
                        if (bean == null) {
                            return;
                        }

                        // The response carries the refreshed stage and actual times; they are
                        // stored before the timeline and time views are rebuilt from them.
                        mActualArriveTime = bean.getActualArriveTime();//实际到达时间
                        mActualWorkTime = bean.getActualWorkTime();
                        mActualCompleteTime = bean.getActualCompleteTime();

                        mAssignTime = bean.getAssignTime();//派车
                        mAcceptTime = bean.getAcceptTime();
                        mDepartTime = bean.getDepartTime();//开始
                        mArriveTime = bean.getArriveTime();//到场
                        mJobTime = bean.getJobTime();//开泵
                        mEndTime = bean.getEndTime();//结束


                        // From here the screen switches in place to the same read-only state that
                        // loadCompetedData shows, without a reload.
                        showStateView(mLlCompeted);
                        mCompleteUrl = bean.getCompleteUrl();
                        Glide.with(MyTaskDetailActivity1.this).load(mCompleteUrl).error(R.drawable.user_default_icon).into(mIvPhoto);
                        initCompetedTimesView();
                        mEtActualConstructionPart.setText(bean.getConstructionSite());
                        mEtActualConstructionPart.setEnabled(false);
                        mEtBumpVolume.setText(bean.getActualVolume());
                        mEtBumpVolume.setEnabled(false);
                        mEtVisaCode.setText(bean.getReceiptCode());
                        mEtVisaCode.setEnabled(false);
                        mEtRemarks.setVisibility(View.GONE);
                        mTvRemarks.setVisibility(View.VISIBLE);
                        // The remark text view copies what the user typed, because the edit field
                        // is hidden right before it.
                        mTvRemarks.setText(mEtRemarks.getText().toString());
                        mBtnSubmit.setVisibility(View.GONE);
                        mIvTakePhoto.setVisibility(View.GONE);//hide photo camera icon
                        // Setting mCurrState to 4 makes setResultOk report a change on back, and
                        // setting type to 1 turns rcy_pic clicks into a preview only.
                        mCurrState = 4;
                        type = 1;
                        // Removing the footer and notifying the adapter stops new photos from
                        // being added after completion.
                        mPicItem2Adapter.removeAllFooterView();
                        mPicItem2Adapter.setIsGone(false);
                        mPicItem2Adapter.notifyDataSetChanged();
                        // Clears hints so that fields left empty do not show prompt text once they
                        // are read-only.
                        cleanHintText();

                        ToastUtils.show("订单提交完成");
                    }

                    @Override
                    protected void onFiles(Object bean) {
                        ToastUtils.show(bean.toString());
                    }
                });
    }

    private void cleanHintText() {
        mEtVisaCode.setHint("");
        mEtActualConstructionPart.setHint("");
        mEtBumpVolume.setHint("");
    }

    /**
     * Fetches the task detail once, fills every view, appends the receipt images to the photo
     * list, and then picks the timeline or the completed layout from mTaskState.
     */
    private void loadData() {
        if (mTaskId == -1) return;
        RetrofitClient.getTaskManager().getTaskDetail(mTaskId, mApplication.getMyself().getToken())
                .compose(SchedulersTransformer.<Object, HomeTaskDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean bean) {

                        // The departure address is shown only for universal companies, matching
                        // the row made visible in onCreate.
                        if (mApplication.getMyself().getCompany().isIsUniversal()) {
                            tv_chufadi_address.setText(bean.getStartFrom());
                        }

                        mActualArriveTime = bean.getActualArriveTime();//实际到达时间
                        mActualWorkTime = bean.getActualWorkTime();
                        mActualCompleteTime = bean.getActualCompleteTime();


                        mLatitude = bean.getLatitude();
                        mLongitude = bean.getLongitude();

                        mTvTask.setText(bean.getName());
                        mTvRentUnit.setText(bean.getCustomerName());
                        mTvConstructionParts.setText(bean.getConstructionSite());// 租赁工程部位(名称)
                        mEtActualConstructionPart.setText(bean.getConstructionSite());
                        mCompleteUrl = bean.getCompleteUrl();
                        mTvAddress.setText(bean.getAddress());
                        // The order time is shown in the approach-time view; setTaskFinish reads
                        // that view but does not send it.
                        mTvApproachTime.setText(TimeUtils.getShortDateTime(bean.getOrderTime()));// 到达时间
                        mTvWorkHours.setText(String.format("%s%s", bean.getWorkTime(), getString(R.string.unit_hour)));// 时长
                        mTvContactPerson.setText(bean.getContactPerson());// 联系人
                        // An empty phone number shows a placeholder text; tapping tv_phone passes
                        // whatever text is shown to the dialer helper.
                        mTvPhone.setText(TextUtils.isEmpty(bean.getContactPhone()) ? "无" : bean.getContactPhone());// 联系人电话
                        mTvTaskType.setText(bean.getOrderType());// 任务类型
                        mTvTaskPrice.setText(bean.getAmount());// 任务价格
                        mTvTaskSquare.setText(bean.getVolume());// 任务方量
                        mTvOrderNumber.setText(bean.getOrderCode());// 任务编号
                        mTvDetail.setText(bean.getRemark());// 任务详情
                        mTvVehicle.setText(bean.getVehicleName());// 车辆名称
                        mEtVisaCode.setText(bean.getReceiptCode());// 签证码
                        // -1 means no actual volume yet and shows an empty field; for example 12
                        // shows "12".
                        int actualVolume = bean.getActualVolume();// 实际方量
                        mEtBumpVolume.setText(actualVolume == -1 ? "" : String.valueOf(actualVolume));

                        mImgUrls = bean.getImgUrls();

                        mAssignTime = bean.getAssignTime();
                        mAcceptTime = bean.getAcceptTime();
                        mDepartTime = bean.getDepartTime();//开始
                        mArriveTime = bean.getArriveTime();//到场
                        mJobTime = bean.getJobTime();//开泵
                        mEndTime = bean.getEndTime();//结束
                        mExecutionTime = bean.getExecutionTime();
                        mExecutionImgUrls = bean.getExecutionImgUrls();
                        // Called here so the checked-time views reflect the server values before
                        // any layout branch runs.
                        refreshCheckedTimeView();
                        // With no receipt images the picture block is hidden; otherwise the first
                        // URL becomes mPath, so rcy_pic offers the sheet for an existing image.
                        if (mImgUrls.size() == 0) {
                            mLlPics.setVisibility(View.GONE);
                        } else {
                            //回执单图片
                            mPath = mImgUrls.get(0);
                            Glide.with(getBaseContext()).load(mImgUrls.get(0)).into(mRcyPic);
                        }


                        // Each URL is wrapped as an ImageItem and appended to item, so server
                        // images count toward the non-empty check on submit and are re-uploaded as
                        // files with it.
                        for (String string : mImgUrls) {
                            ImageItem imageItem2 = new ImageItem();
                            imageItem2.mimeType = "100";
                            imageItem2.path = string;
                            item.add(imageItem2);
                        }


                        mPicItem2Adapter.setIsGone(false);
                        mPicItem2Adapter.setNewData(item);
                        mPicItem2Adapter.notifyDataSetChanged();


                        // The execution label stays visible only when the server returned
                        // execution images.
                        if (bean.getExecutionImgUrls() == null || bean.getExecutionImgUrls().size() == 0) {
                            mTvZhixing.setVisibility(View.GONE);
                        }

                        // Only state 7 gets the stage timeline here; state 4 builds it inside
                        // loadCompetedData.
                        if (mTaskState == 7)
                            initTaskDescriptions();

                        if (mTaskState == 4)
                            loadCompetedData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to BaseObserver.
                        super.onError(e);
                    }

                    @Override
                    protected void onFiles(Object bean) {

                    }
                });
    }

    /**
     * 加载完成状态数据
     *
     * @param bean
     */
    private void loadCompetedData(HomeTaskDetailBean bean) {
        initCompetedTimesView();
        refreshCheckedTimeView();
        Glide.with(this).load(bean.getCompleteUrl()).into(mIvPhoto);
        mEtRemarks.setVisibility(View.GONE);
        mTvRemarks.setVisibility(View.VISIBLE);
        mTvRemarks.setText(bean.getCompleteRemark());
        mIvTakePhoto.setVisibility(View.GONE);//hide photo camera icon
        mBtnSubmit.setVisibility(View.GONE);
        mEtBumpVolume.setEnabled(false);
        mEtVisaCode.setEnabled(false);
        mEtActualConstructionPart.setEnabled(false);
    }

    /**
     * Builds the stage names and their formatted times in matching order, so each index pairs a
     * label with its time. Without execution images there are three stages (assign, accept,
     * finish); with them there are four, and the execution time goes third.
     */
    private void initTaskDescriptions() {
        List<String> list = new ArrayList<>();
        list.add("指派");
        list.add("接单");
        // This runs only from loadData's success path, after that field is assigned, which may
        // leave it null when the server returns no execution images.
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            list.add("执行");
        }
        list.add("完成");

        List<String> list2 = new ArrayList<>();
        list2.add(TimeUtils.getShortDateTime(mAssignTime));
        list2.add(TimeUtils.getShortDateTime(mAcceptTime));
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            list2.add(TimeUtils.getShortDateTime(mExecutionTime));
        }
        list2.add(TimeUtils.getShortDateTime(mEndTime));

        mWsvWorkingState.setTasks(list);
        mWsvWorkingState.setTaskDescriptions(list2);


    }

    /**
     * Builds the same stage lists as initTaskDescriptions from the current fields and then
     * refreshes the checked-time views, so it works after both loadData and a submit.
     */
    private void initCompetedTimesView() {
        List<String> list = new ArrayList<>();
        list.add("指派");
        list.add("接单");
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            list.add("执行");
        }
        list.add("完成");

        List<String> list2 = new ArrayList<>();
        list2.add(TimeUtils.getShortDateTime(mAssignTime));
        list2.add(TimeUtils.getShortDateTime(mAcceptTime));
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            list2.add(TimeUtils.getShortDateTime(mExecutionTime));
        }
        list2.add(TimeUtils.getShortDateTime(mEndTime));
        mWsvWorkingState.setTasks(list);
        mWsvWorkingState.setTaskDescriptions(list2);
        refreshCheckedTimeView();
    }

    @OnClick({R.id.btn_submit, R.id.tv_phone, R.id.tv_checked_aproach_time, R.id.tv_checked_work_time
            , R.id.tv_checked_competed_time, R.id.ll_look_others, R.id.rcy_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                //完成订单
                if (!mPicItem2Adapter.getData().isEmpty()) {
                    // The work and completed times are compared in the yyyy-MM-dd HH:mm format; if
                    // compareTime returns false, the submit is stopped with a toast.
                    if (!TimeUtils.compareTime(mTvCheckedWorkTime.getText().toString(), mTvCheckedCompetedTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                        ToastUtils.show("开泵时间不能比收泵时间晚");
                        return;
                    }

                    setTaskFinish();

                } else {
                    ToastUtils.show("请提交回执照片");
                }
                break;

            case R.id.ll_look_others:
                // Visibility decides the direction, so repeated taps alternate between the expand
                // and collapse animations.
                if (mLlOtherInformation.getVisibility() == View.GONE) {
                    showOtherInformationViewWithAnimation();
                } else {
                    hideOtherInformationViewWithAnimation();
                }
                break;

            case R.id.rcy_pic:
                // In view-only mode the image is only previewed. Otherwise an empty mPath offers
                // the add-photo sheet, and a set mPath offers the other sheet.
                if (type == 1) {
                    showPicture(new ImageInfo(mPath), "照片预览");
                    return;
                }
                if (TextUtils.isEmpty(mPath)) {
                    showPhotoDialog(sheetItems0);
                } else {
                    showPhotoDialog(sheetItems1);
                }

                break;

            case R.id.tv_phone:
                CommonUtil.playPhone(this, mTvPhone.getText().toString().trim());
                break;
            case R.id.tv_checked_aproach_time:
                // Actual times can be picked only while mCurrState is 7; once a submit sets it to
                // 4, taps do nothing.
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedAproachTime);
                }
                break;
            case R.id.tv_checked_competed_time:
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedCompetedTime);
                }
                break;
            case R.id.tv_checked_work_time:
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedWorkTime);
                }
                break;
            default:

                break;
        }
    }

    // hide other info layout
    private void hideOtherInformationViewWithAnimation() {
        // Rotates the arrow from 180 to 0 degrees over 250 ms. The scroll-up runs at the start,
        // while the section still has its height, and the section is hidden only at the end.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvArrowOthers, "rotation", new float[]{180, 0});
        objectAnimator.setDuration(250);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mScrollView.smoothScrollBy(0, -mLlOtherInformation.getHeight());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlOtherInformation.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }


    //show other info layout
    private void showOtherInformationViewWithAnimation() {
        // The section is made visible when the animation starts, and the scroll is posted so that
        // getHeight returns the measured height after layout instead of 0.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mIvArrowOthers, "rotation", new float[]{0, 180});
        objectAnimator.setDuration(250);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mLlOtherInformation.setVisibility(View.VISIBLE);
                mLlOtherInformation.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollBy(0, mLlOtherInformation.getHeight());
                    }
                });

            }
        });
        objectAnimator.start();


    }

    /**
     * Opens the picker at the current time and writes the chosen string into the given view only
     * when the user confirms; cancelling leaves the old text.
     */
    private void setTimeView(final TextView tvTime) {
        DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(11, this, 5, "yyyy-MM-dd");
        timePickerDialog.setCurTime(Calendar.getInstance().getTimeInMillis())
                .setDateCustomerTimeSelectListener(new DateTimePickerDialog.DateCustomerTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(boolean isClickSure, String selectTime) {
                        if (isClickSure) {//确定
                            tvTime.setText(selectTime);
                        }
                    }
                })
                .show();
    }

    /**
     * Without an actual arrival time, only the approach view is set, from mArriveTime, and the
     * work and completed views keep their previous text. With one, all three views show the actual
     * times.
     */
    private void refreshCheckedTimeView() {
        if (TextUtils.isEmpty(mActualArriveTime)) {
            mTvCheckedAproachTime.setText(TimeUtils.getShortDateTime(mArriveTime));
        } else {
            mTvCheckedAproachTime.setText(TimeUtils.getShortDateTime(mActualArriveTime));
            mTvCheckedWorkTime.setText(TimeUtils.getShortDateTime(mActualWorkTime));
            mTvCheckedCompetedTime.setText(TimeUtils.getShortDateTime(mActualCompleteTime));
        }
    }


    /**
     * Handles a single processed photo: it becomes mPath, is shown in rcy_pic and is appended to
     * the list, so the submit check passes.
     */
    @Override
    protected void onDealPicSuccess(int type, String path) {

        mPath = path;
        List<ImageItem> images = new ArrayList();
        ImageItem newImage = new ImageItem();
        newImage.path = path;
        images.add(newImage);
        Glide.with(getBaseContext()).load(path).into(mRcyPic);
        mPicItem2Adapter.setIsGone(true);
        mPicItem2Adapter.addData(images);
        mPicItem2Adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPicSuccess(List<ImageItem> images) {
        // A null list is ignored; for any other list the first image's path becomes mPath and
        // every image is appended to the photo list.
        if (images == null) return;

        mPath = images.get(0).path;
        mPicItem2Adapter.setIsGone(true);
        mPicItem2Adapter.addData(images);
        mPicItem2Adapter.notifyDataSetChanged();
    }


    /**
     * Opens the receipt image gallery at index 0 for pic1 or index 1 for pic2; pic2 does nothing
     * when there is only one URL.
     */
    @OnClick({R.id.iv_pic1, R.id.iv_pic2})
    public void onPicClick(View view) {
        if (mImgUrls == null || mImgUrls.size() == 0)
            return;

        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < mImgUrls.size(); i++) {
            String path = mImgUrls.get(i);
            ImageInfo imageInfo = new ImageInfo(path);
            imageInfos.add(imageInfo);
        }

        if (view.getId() == R.id.iv_pic1) {
            showPictures(imageInfos, 0, "照片预览");
        } else {
            if (mImgUrls.size() == 1)
                return;
            else
                showPictures(imageInfos, 1, "照片预览");
        }
    }

    /**
     * Hides every view in the array and then shows the argument only if it is mLlCompeted, so any
     * other argument leaves the section hidden.
     */
    public void showStateView(View view) {
        View[] views = {mLlCompeted};
        for (View view1 : views) {
            view1.setVisibility(View.GONE);
        }
        //设置显示状态
        if (view == mLlCompeted) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "任务明细";
    }


    @Override
    public void onBackPressed() {
        // Sets the result before the superclass finishes the activity, as the toolbar back handler
        // does.
        setResultOk();
        super.onBackPressed();
    }

    /**
     * 传递派车时间和任务状态
     */
    private void setResultOk() {
        // A result is set only when the state changed. For example, opened with 7 and submitted,
        // the state is 4, so RESULT_OK carries state 4, assignTime and the original list position
        // (-1 if none was passed). Without a change, no result is set.
        int currState = mCurrState;

        Intent intent = new Intent();
        intent.putExtra("state", currState);
        intent.putExtra("assignTime", mAssignTime);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        if (currState != mTaskState)
            setResult(RESULT_OK, intent);
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_location;
    }

    @Override
    protected String getMenuText() {
        return "地图导航";
    }



    @Override
    protected void onMenuClick(View v) {
        // Both coordinates at 0 count as no location, so no navigation intent is sent.
        if (mLatitude == 0 && mLongitude == 0) {
            ToastUtils.show("没有地址,无法为您导航!");
            return;
        }
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        goAMapApp(this, latLng);
    }

    /**
     * Sends a VIEW intent with a route-planning URI built from the destination latitude and
     * longitude. If startActivity throws, for example because no app handles the scheme, a dialog
     * offers to open an install page in a browser instead.
     */
    private void goAMapApp(FragmentActivity activity, LatLng latLng) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            Uri uri = Uri.parse("amapuri://route/plan/?&did=BGVIS2&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dev=0&t=0");
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            new AlertDialog.Builder(this).setTitle(" 您未安装高德地图,是否安装").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse("http://www.autonavi.com/#/");
                    intent.setData(uri);
                    startActivity(intent);
                }
            }).setNegativeButton(R.string.cancel, null).show();
        }
    }


    @Override
    protected void onDestroy() {
        // Creates a fresh binding for this activity and releases it before the superclass teardown
        // runs.
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }
}
