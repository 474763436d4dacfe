/*
 * Shows one task's details, lets the user attach up to three execution photos, and uploads them.
 * onCreate reads the intent extras (type, state, id, position) and labels fields by the company's
 * universal flag. initView then configures the shared image picker and the horizontal photo list,
 * and loadData requests the task detail; its success callback fills every view and seeds the list
 * with the server's execution images. States other than 1 and 4 become 7, which lets the three
 * checked-time fields be edited through a date picker, and a successful upload moves the screen to
 * 4 and locks it. Every add and remove path keeps the photo list, its add-button footer and the
 * three-photo cap in step.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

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
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.PicItemAdapter;
import com.cyvolor.distributionsystem.ui.view.GlidImageLoader;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.HttpUtil;
import com.cyvolor.distributionsystem.utils.JZLocationConverter;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * 任务详情
 */
public class ExecutePicActivity extends BasePhotoActivity {

    String path1, path2, path3;

    @BindView(R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.tv_task_Square)
    TextView mTvTaskSquare;
    @BindView(R.id.ll_other_information)
    LinearLayout mLlOtherInformation;
    @BindView(R.id.iv_arrow_others)
    ImageView mIvArrowOthers;
    ImageView mIvPic1;
    ImageView mIvPic2;
    @BindView(R.id.ll_look_others)
    LinearLayout mLlLookOthers;
    @BindView(R.id.tv_task_price)
    TextView mTvTaskPrice;
    @BindView(R.id.tv_checked_work_time)
    TextView mTvCheckedWorkTime;
    @BindView(R.id.tv_checked_aproach_time)
    TextView mTvCheckedAproachTime;
    @BindView(R.id.wsv_working_state)
    WorkStageView mWsvWorkingState;
    @BindView(R.id.tv_checked_competed_time)
    TextView mTvCheckedCompetedTime;
    @BindView(R.id.ll_competed)
    LinearLayout mLlCompeted;
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_approach_time)
    TextView mTvApproachTime;
    @BindView(R.id.tv_work_hours)
    TextView mTvWorkHours;
    @BindView(R.id.tv_rent_unit)
    TextView mTvRentUnit;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_contact_person)
    TextView mTvContactPerson;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    @BindView(R.id.et_visa_code)
    EditText mEtVisaCode;
    @BindView(R.id.et_bump_volume)
    EditText mEtBumpVolume;
    @BindView(R.id.et_actual_construction_part)
    EditText mEtActualConstructionPart;
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_construction_parts)
    TextView mTvConstructionParts;
    @BindView(R.id.scroll_view)
    ReboundScrollView mScrollView;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.iv_take_photo)
    TextView mIvTakePhoto;
    /**
     * Screen mode read by the time-field clicks: only 7 lets them open the date picker, and save()
     * sets it to 4 after a successful upload.
     */
    private int mCurrState;
    /**
     * Task state from the intent, changed in onCreate to 1, 4 or 7; the detail callback compares
     * it with 7 and 4 to choose the stage timeline or the completed, read-only layout.
     */
    private int mTaskState;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.flt_photo)
    FrameLayout mFltPhoto;
    private int mId;
    private double mLatitude;
    private double mLongitude;
    private String mAssignTime;
    private String mAcceptTime;
    private String mActualCompleteTime;
    private String mExecutionTime;
    /**
     * Only its size is read; an empty list hides the picture section.
     */
    private List<String> mImgUrls;
    /**
     * Execution image URLs from the server, turned into list items marked with mimeType "100" in
     * loadData.
     */
    private List<String> mExecutionImgUrls;
    private String mDepartTime;
    private String mCompleteUrl;
    private String mArriveTime;
    private String mActualArriveTime;
    private String mActualWorkTime;
    private String mJobTime;
    private String mEndTime;
    private String PackageOver;
    private Bundle mBundle;
    private RecyclerView mRcy;
    private PicItemAdapter mPicItemAdapter;
    /**
     * Rebuilt on each submit with one entry per listed image, in list order; an empty entry stands
     * for an image that came from the server.
     */
    private ArrayList<String> pathList=new ArrayList<>();
    File mFile;
    @BindView(R.id.rcy_pic)
    RecyclerView mRcyPic;
    /**
     * Backing list handed to the adapter, filled with the server's execution images.
     */
    private ArrayList<ImageItem> item = new ArrayList<>();
    @BindView(R.id.ll_pics)
    LinearLayout mLlPics;
    private ImagePicker mImagePicker;
    private static final int REQUEST_CODE_ALBUM = 0x999;
    private static final int REQUEST_CODE_ALBUM1 = 1000;
    private static final int REQUEST_CODE_ALBUM2 = 1001;
    /**
     * Upload slots for list positions one to three; a slot left null sends no file for that
     * position.
     */
    MultipartBody.Part imagePart1 = null;
    MultipartBody.Part imagePart2 = null;
    MultipartBody.Part imagePart3 = null;

    private int mPosition;
    @BindView(R.id.ll_chufadi)
    LinearLayout ll_chufadi;
    @BindView(R.id.tv_chufadi_address)
    TextView tv_chufadi_address;
    private int type;//0 执行   1普通查看
    private ImageInfo mImageInfo;
    @BindView(R.id.tv_kh_name)
    TextView tv_kh_name;
    @BindView(R.id.tv_mudidi)
    TextView tv_mudidi;

    /**
     * Order matters here: views are bound before any text is set, and initView creates the adapter
     * before loadData's callback fills it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_executepic);
        // mRcy and mRcyPic resolve the same view id; mRcy carries the adapter and is the parent
        // used to inflate the footer.
        mRcy = findViewById(R.id.rcy_pic);
        ButterKnife.bind(this);
        // A type of 1 opens the screen view-only: no add footer and no submit button.
        type = getIntent().getIntExtra("type", 0);
        int state = getIntent().getIntExtra("state", 0);
        mTaskState = state;
        //工程 0  通用 1
        boolean isUniversal = mApplication.getMyself().getCompany().isIsUniversal();
        if (isUniversal) {//通用
            tv_kh_name.setText("客户名称:");
            ll_chufadi.setVisibility(View.VISIBLE);
            tv_mudidi.setText("目的地:");
        } else {//工程
            tv_kh_name.setText("工程名称:");
            ll_chufadi.setVisibility(View.GONE);
            tv_mudidi.setText("作业地点:");
        }
        // initView must come first because it creates mPicItemAdapter, which the detail callback
        // fills.
        initView();
        initListener();
        loadData();
        // This change follows the loadData call; any state other than 1 or 4 (for example 2 or 3)
        // is treated as 7, and the detail callback branches on the changed value.
        if (mTaskState != 1 && mTaskState != 4)
            mTaskState = 7;
        mCurrState = mTaskState;
        // When the company's getIsDriverTime flag is set, the stage timeline is hidden.
        if (mApplication.getMyself().getCompany().getIsDriverTime()) {
            mWsvWorkingState.setVisibility(View.GONE);
        }
        if (type == 1){
            // In view-only mode the adapter is told setIsGone(false) and redrawn; save() does the
            // same after an upload.
            mPicItemAdapter.setIsGone(false);
            mPicItemAdapter.notifyDataSetChanged();
            mBtnSubmit.setVisibility(View.GONE);
        }
        // This checks the raw intent state, so state 1 hides the completion block and the photo
        // list whatever mTaskState became.
        if (state==1){
            mLlCompeted.setVisibility(View.GONE);
            mRcyPic.setVisibility(View.GONE);
        }
    }


    private void initView() {
        //图片选择
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlidImageLoader());
        mImagePicker.setShowCamera(false);  //不显示拍照按钮
        mImagePicker.setCrop(true);        //允许裁剪
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素
        mImagePicker.setOutPutX(1000);     //保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);  //保存文件的高度。单位像素

        Intent intent = getIntent();
        // mId is 0 when the extra is absent; loadData skips the request only for -1.
        mId = intent.getIntExtra("id", 0);
        // Returned unchanged on back so the caller can find the row it opened.
        mPosition = intent.getIntExtra("position", 0);
        mImageInfo = new ImageInfo();
        mBundle = new Bundle();
        mPicItemAdapter = new PicItemAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ExecutePicActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcy.setLayoutManager(linearLayoutManager);
        mRcy.setAdapter(mPicItemAdapter);
        mPicItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cancel:
                        // A full list of three has no footer, so it is added back before removal.
                        // For example, 3 photos, footer added, one removed: 2 photos plus the add
                        // button.
                        if (mPicItemAdapter.getData().size() == 3) {
                            mPicItemAdapter.addFooterView(initFootView());
                        }
                        mPicItemAdapter.remove(position);
                        break;
                }
            }
        });

        mPicItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In view-only mode, tapping any image opens a preview of its path.
                if (type == 1) {
                    showPicture(new ImageInfo(mPicItemAdapter.getData().get(position).path), "照片预览");
                } else {
                    // getItemCount counts the footer as well, so a count of 1 means only the add
                    // button is shown and there is nothing to preview.
                    if (mPicItemAdapter.getItemCount() != 1) {
                        // Only positions 0 to 2 can hold data under the three-photo cap.
                        if (position < 3) {
                            showPicture(new ImageInfo(mPicItemAdapter.getData().get(position).path), "照片预览");
                        }
                    } else {
                        return;
                    }
                }

            }
        });
        // Only the editable mode gets the add button that opens the picker.
        if (type != 1) {
            mPicItemAdapter.addFooterView(initFootView());
        }
    }

    private void loadData() {
        // -1 means there is no task to load; the default 0 still sends a request.
        if (mId == -1) {
            return;
        }
        RetrofitClient.getTaskManager().getTaskDetail(mId, mApplication.getMyself().getToken())
                .compose(SchedulersTransformer.<Object, HomeTaskDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<HomeTaskDetailBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskDetailBean bean) {
                        tv_chufadi_address.setText(bean.getStartFrom());
                        mActualArriveTime = bean.getActualArriveTime();
                        mActualWorkTime = bean.getActualWorkTime();
                        mActualCompleteTime = bean.getActualCompleteTime();
                        mLatitude = bean.getLatitude();
                        mLongitude = bean.getLongitude();
                        mTvTask.setText(bean.getName());
                        mTvRentUnit.setText(bean.getCustomerName());
                        mTvConstructionParts.setText(bean.getConstructionSite());
                        mEtActualConstructionPart.setText(bean.getConstructionSite());
                        mCompleteUrl = bean.getCompleteUrl();
                        mTvAddress.setText(bean.getAddress());
                        mTvApproachTime.setText(TimeUtils.getShortDateTime(bean.getOrderTime()));
                        // Work hours are shown with the hour unit string appended.
                        mTvWorkHours.setText(String.format("%s%s", bean.getWorkTime(), getString(R.string.unit_hour)));
                        mTvContactPerson.setText(bean.getContactPerson());
                        // An empty phone is shown as 无, and the phone click passes that text on as
                        // well.
                        mTvPhone.setText(TextUtils.isEmpty(bean.getContactPhone()) ? "无" : bean.getContactPhone());
                        mTvTaskType.setText(bean.getOrderType());
                        mTvTaskPrice.setText(bean.getAmount());
                        mTvTaskSquare.setText(bean.getVolume());
                        mTvOrderNumber.setText(bean.getOrderCode());
                        mTvDetail.setText(bean.getRemark());
                        mTvVehicle.setText(bean.getVehicleName());
                        mEtVisaCode.setText(bean.getReceiptCode());
                        int actualVolume = bean.getActualVolume();
                        // The server gives -1 when no volume is recorded, so the field shows empty
                        // instead of -1.
                        mEtBumpVolume.setText(actualVolume == -1 ? "" : String.valueOf(actualVolume));
                        mImgUrls = bean.getImgUrls();
                        mAssignTime = bean.getAssignTime();
                        mAcceptTime = bean.getAcceptTime();
                        mDepartTime = bean.getDepartTime();
                        mArriveTime = bean.getArriveTime();
                        mJobTime = bean.getJobTime();
                        mEndTime = bean.getEndTime();
                        mExecutionTime = bean.getExecutionTime();
                        mExecutionImgUrls = bean.getExecutionImgUrls();
                        // The times are stored before this call because refreshCheckedTimeView
                        // reads these fields.
                        refreshCheckedTimeView();
                        // Only the size of mImgUrls is used; an empty list hides the whole picture
                        // block.
                        if (mImgUrls.size() == 0) {
                            mLlPics.setVisibility(View.GONE);
                        }
                        // Each server image is marked with mimeType "100" so that save() can tell
                        // it from a freshly picked local file.
                        for (String path : mExecutionImgUrls) {
                            ImageItem mImageItem = new ImageItem();
                            mImageItem.mimeType = "100";
                            mImageItem.path = path;
                            item.add(mImageItem);
                        }
                        mPicItemAdapter.setNewData(item);
                        // Three images give a count of 4 (three plus the footer), so the add
                        // button goes; two images give 3 and keep it.
                        if (mPicItemAdapter.getItemCount() > 3) {
                            mPicItemAdapter.removeAllFooterView();
                        }
                        // 7 is the editable flow, which shows the stage timeline; 4 is a finished
                        // task, which switches to the read-only layout.
                        if (mTaskState == 7) {
                            initTaskDescriptions();
                        }
                        if (mTaskState == 4) {
                            loadCompetedData(bean);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFiles(Object bean) {


                    }

                });
    }

    /**
     * Before an actual arrival is recorded, only the approach field is set, from the planned
     * arrival time; once mActualArriveTime exists, all three fields show the recorded actual
     * times. The work and completed texts are what submit later compares.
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
     * Sets the same three stage labels and times as initTaskDescriptions, then refreshes the
     * checked-time fields; used for finished tasks.
     */
    private void initCompetedTimesView() {
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");
        tasks.add("执行");

        List<String> descriptions = new ArrayList<>();
        descriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        descriptions.add(TimeUtils.getShortDateTime(mAcceptTime));
        descriptions.add(TimeUtils.getShortDateTime(mExecutionTime));
        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(descriptions);
        refreshCheckedTimeView();
    }

    /**
     * Switches to the read-only finished layout: shows the completion photo and remark, hides the
     * photo button and submit, and disables the three editable fields.
     */
    private void loadCompetedData(HomeTaskDetailBean bean) {
        initCompetedTimesView();
        refreshCheckedTimeView();
        Glide.with(this).load(bean.getCompleteUrl()).into(mIvPhoto);
        mEtRemarks.setVisibility(View.GONE);
        mTvRemarks.setVisibility(View.VISIBLE);
        mTvRemarks.setText(bean.getCompleteRemark());
        mIvTakePhoto.setVisibility(View.GONE);
        mBtnSubmit.setVisibility(View.GONE);
        mEtBumpVolume.setEnabled(false);
        mEtVisaCode.setEnabled(false);
        mEtActualConstructionPart.setEnabled(false);
    }


    /**
     * Tasks and descriptions are set as two separate lists, so entry i of each must describe the
     * same stage: assign, accept, execute.
     */
    private void initTaskDescriptions() {
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");
        tasks.add("执行");

        List<String> descriptions = new ArrayList<>();
        descriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        descriptions.add(TimeUtils.getShortDateTime(mAcceptTime));
        descriptions.add(TimeUtils.getShortDateTime(mExecutionTime));
        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(descriptions);
    }

    /**
     * Inflated against mRcy without attaching, because the adapter adds it as a footer.
     */
    private View initFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_pic_foot, mRcy, false);
        ImageView mPic_add = view.findViewById(R.id.pic_add);
        mPic_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The limit is worked out again at each tap; for example, 1 photo listed allows up
                // to 2 more, so the total stays at three.
                mImagePicker.setSelectLimit(3 - mPicItemAdapter.getData().size());
                showPhotoDialog(sheetItems0);
            }
        });
        return view;
    }

    /**
     * ll_look_others is bound here but has no case below, so its clicks do nothing.
     */
    @OnClick({R.id.ll_look_others, R.id.tv_checked_aproach_time, R.id.tv_checked_work_time,
            R.id.tv_checked_competed_time, R.id.btn_submit, R.id.tv_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_checked_aproach_time:
                // Times can be edited only while mCurrState is 7; once an upload sets 4, taps are
                // ignored.
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedAproachTime);
                }
                break;
            case R.id.tv_checked_work_time:
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedWorkTime);
                }
                break;
            case R.id.tv_checked_competed_time:
                if (mCurrState == 7) {
                    setTimeView(mTvCheckedCompetedTime);
                }
                break;
            case R.id.btn_submit:
                // Only the photo callbacks set mPath, so a photo must have been taken or picked on
                // this screen; server images loaded by loadData do not satisfy this check.
                if (!TextUtils.isEmpty(mPath)) {
                    String job = mTvCheckedWorkTime.getText().toString();
                    String exc = mTvCheckedCompetedTime.getText().toString();
                    // Both texts are parsed as yyyy-MM-dd HH:mm; save runs only when compareTime
                    // returns true, otherwise the start-after-stop message is shown.
                    if (TimeUtils.compareTime(job, exc, "yyyy-MM-dd HH:mm")) {
                        save();
                    } else {
                        ToastUtils.show("开泵时间不能比收泵时间晚");
                    }
                } else {
                    ToastUtils.show("请提交回执照片");
                }
                break;
            case R.id.tv_phone:
                CommonUtil.playPhone(this, mTvPhone.getText().toString().trim());
                break;
        }
    }

    private void save() {
        List<ImageItem> data = mPicItemAdapter.getData();
        // An empty list stops here before any request is made.
        if (data.size()==0){
            ToastUtils.show("请至少上传一张照片");
            return;
        }

        // 每次提交都按当前图片重新组装
        pathList.clear();
        imagePart1 = null;
        imagePart2 = null;
        imagePart3 = null;
        // Images already on the server (mimeType "100") are not sent again: their path is a URL,
        // not a local file, so it is kept empty here.
        for (ImageItem datum : data) {
            pathList.add("100".equals(datum.mimeType) ? "" : datum.path);
        }
        // Slots follow list order. For example, a list of a server URL then /a.jpg gives pathList
        // of "" and /a.jpg, so only ExecutionImage2 carries a file and slots one and three stay
        // null.
        if (pathList.size()>0&&!TextUtils.isEmpty(pathList.get(0))){
            imagePart1 = HttpUtil.createMultipartBody("ExecutionImage1", new File(pathList.get(0)));
        }
        if (pathList.size()>1&&!TextUtils.isEmpty(pathList.get(1))){
            imagePart2 = HttpUtil.createMultipartBody("ExecutionImage2", new File(pathList.get(1)));
        }
        if (pathList.size()>2&&!TextUtils.isEmpty(pathList.get(2))){
            imagePart3 = HttpUtil.createMultipartBody("ExecutionImage3", new File(pathList.get(2)));
        }
        // The token and task id go with the three parts, any of which may be null.
        RetrofitClient.getTaskManager()
                .uploadPic(mApplication.getToken(),mId,imagePart1,imagePart2,imagePart3)
                .compose(CustomSchedulers.<BaseResult>judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult>(this){
                    @Override
                    protected void onSuccess(BaseResult t) {
                        mEtRemarks.setVisibility(View.GONE);
                        mTvRemarks.setVisibility(View.VISIBLE);
                        mBtnSubmit.setVisibility(View.GONE);
                        mIvTakePhoto.setVisibility(View.GONE);
                        // 4 stops the time fields from opening the picker.
                        mCurrState = 4;
                        // With the footer removed and setIsGone(false) applied, the list can no
                        // longer be extended, matching view-only mode.
                        mPicItemAdapter.removeAllFooterView();
                        mPicItemAdapter.setIsGone(false);
                        mPicItemAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFiles(Object bean) {

                    }
                });
    }

    @Override
    protected void onDealPicSuccess(int type,String target) {
        mPath = target;
        List<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.path = target;
        imageItems.add(imageItem);
        mPicItemAdapter.addData(imageItems);
        if (mPicItemAdapter.getData().size() == 3) {
            mPicItemAdapter.removeAllFooterView();
        }
    }

    @Override
    protected void onPicSuccess(List<ImageItem> files) {
        // Only the first picked path goes into mPath; the whole batch is appended, and the add
        // footer is removed when the list reaches three.
        if (files == null) return;
        mPath = files.get(0).path;
        mPicItemAdapter.addData(files);
        if (mPicItemAdapter.getData().size() == 3) {
            mPicItemAdapter.removeAllFooterView();
        }
    }

    /**
     * Opens the date-time dialog at the current moment and writes the chosen string into the given
     * field only when isDateSeleted is true; otherwise the field is left as it was.
     */
    private void setTimeView(final TextView tvTime) {
        Calendar calendar = Calendar.getInstance();
        new DateTimePickerDialog(
                11,
                this,
                5,
                "yyyy-MM-dd")
                .setCurTime(calendar.getTimeInMillis())
                .setDateCustomerTimeSelectListener(new DateTimePickerDialog.DateCustomerTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(boolean isDateSeleted, String millis) {
                        if (isDateSeleted) {
                            tvTime.setText(millis);
                        }
                    }
                })
                .show();
    }


    @Override
    protected void onMenuClick(View view) {
        // A location of 0,0 is read as no location, so navigation is refused.
        if (mLatitude == 0 && mLongitude == 0) {
            ToastUtils.show("没有地址,无法为您导航!");
            return;
        }
        // The stored coordinates go through bd09ToGcj02 before the map app gets them.
        JZLocationConverter.LatLng convert = JZLocationConverter.bd09ToGcj02(new JZLocationConverter.LatLng(mLatitude, mLongitude));
        LatLng latLng = new LatLng(convert.latitude, convert.longitude);
        goAMapApp(ExecutePicActivity.this, latLng);
    }

    private void goAMapApp(FragmentActivity fragmentActivity, LatLng latLng) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // A route-planning URI with the converted coordinates as the destination; if no app
            // can start it, the exception falls into the catch below.
            String params = "amapuri://route/plan/?&did=BGVIS2&dlat=" + latLng.latitude + "&dlon=" + latLng.longitude + "&dev=0&t=0";
            Uri uri = Uri.parse(params);
            intent.setData(uri);
            fragmentActivity.startActivity(intent);
        } catch (Exception e) {
            // Offers to open an install page in the browser; the cancel button just closes the
            // dialog.
            new AlertDialog.Builder(ExecutePicActivity.this).setTitle(" 您未安装高德地图,是否安装").setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent goIntent = new Intent();
                    goIntent.setAction(Intent.ACTION_VIEW);
                    goIntent.setData(Uri.parse("http://www.autonavi.com/#/"));
                    startActivity(goIntent);
                }
            }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    @Override
    protected String getToolbarTitle() {
        return "任务明细";
    }

    @Override
    protected String getMenuText() {
        return "地图导航";
    }

    @Override
    protected int getMenuIconResId() {
        return R.drawable.ic_location;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.bind(this).unbind();
        super.onDestroy();
    }

    /**
     * The back key and the toolbar back both return RESULT_OK with the original position, so the
     * caller can refresh that row.
     */
    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("position",mPosition);
        setResult(RESULT_OK,intent);
        super.onBackPressed();
    }

    /**
     * The toolbar back sets the same result as onBackPressed but calls finish directly.
     */
    private void initListener() {
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View view) {
                Intent intent=new Intent();
                intent.putExtra("position",mPosition);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

}
