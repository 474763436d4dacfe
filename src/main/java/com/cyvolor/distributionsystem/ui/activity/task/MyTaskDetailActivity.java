/*
 * Displays one task fetched by the task id in the launching Intent, lets the user attach a receipt
 * photo and actual times, and submits the completion. onCreate reads the extras and normalizes the
 * state, then loadData fills the views and the time fields that initTaskDescriptions,
 * initCompetedTimesView and refreshCheckedTimeView read to draw the stage timeline and the
 * checked-time rows. The taskFinish extra picks the submit path: setTaskFinish posts the form
 * through OrderHelper and switches the screen to its completed look in place, while initLook
 * downloads the photo at mPath on an io thread and save uploads it as a multipart check request,
 * then finishes. mCurrState tracks the state reached here, and setResultOk reports it only when it
 * differs from the opening state.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.OrderCheckBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskFinishBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.PicItem2Adapter;
import com.cyvolor.distributionsystem.ui.view.GlidImageLoader;
import com.cyvolor.distributionsystem.ui.view.ReboundScrollView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.LoadingDialog;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.HttpUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MyTaskDetailActivity extends BasePhotoActivity {
    @BindView(R.id.tv_task)
    TextView mTvTask;
    @BindView(R.id.tv_rent_unit)
    TextView mTvRentUnit;
    @BindView(R.id.tv_construction_parts)
    TextView mTvConstructionParts;
    @BindView(R.id.tv_vehicle)
    TextView mTvVehicle;
    @BindView(R.id.wsv_working_state)
    WorkStageView mWsvWorkingState;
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
    @BindView(R.id.tv_remarks)
    TextView mTvRemarks;
    @BindView(R.id.iv_take_photo)
    TextView mIvTakePhoto;
    @BindView(R.id.iv_pic1)
    ImageView mIvPic1;
    @BindView(R.id.iv_pic2)
    ImageView mIvPic2;
    @BindView(R.id.scroll_view)
    ReboundScrollView mScrollView;
    @BindView(R.id.tv_chufadi_addrses)
    TextView tv_chufadi_addrses;

    /**
     * State the screen was opened with, after onCreate folds every value other than 1 and 4 into
     * 7; setResultOk compares mCurrState against it.
     */
    private int mTaskState;
    /**
     * State reached on this screen; starts equal to mTaskState and becomes 4 after setTaskFinish
     * succeeds. The three checked-time rows open the picker only while it is 7.
     */
    private int mCurrState;
    /**
     * Set from the detail response and from the finish response; setTaskFinish loads it into
     * mIvPhoto.
     */
    private String mCompleteUrl;//完成回执图片
    private String PackageOver;
    private double mLatitude;
    private double mLongitude;
    @BindView(R.id.ll_competed)
    LinearLayout mLlCompeted;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_task_type)
    TextView mTvTaskType;
    @BindView(R.id.tv_task_price)
    TextView mTvTaskPrice;
    @BindView(R.id.tv_task_Square)
    TextView mTvTaskSquare;

    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;

    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_zhixing)
    TextView mTvZhixing;
    @BindView(R.id.rcy_pic)
    ImageView mRcyPic;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.ll_chufadi)
    LinearLayout ll_chufadi;

    @BindView(R.id.ll_shigongbuwei)
    LinearLayout ll_shigongbuwei;
    @BindView(R.id.ll_yujizuoyeliangs)
    LinearLayout ll_yujizuoyeliangs;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_zuoyedidian)
    TextView tv_zuoyedidian;
    /**
     * Image URLs from the detail response; the first one also becomes mPath, so an order that
     * already has a server image can be submitted without taking a new photo.
     */
    private List<String> mImgUrls;


    @BindView(R.id.rcy_pic1)
    RecyclerView mRcyPic1;

    /**
     * Reused for each setTaskFinish call, which clears it and adds only mPath.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    private String mAssignTime;
    private String mAcceptTime;
    /**
     * Server-side id from the detail response, sent by save; it can differ from mTaskId, which is
     * the id taken from the Intent and used for fetching and for setTaskFinish.
     */
    private int mId;
    private ImagePicker mImagePicker;

    /**
     * Read from the Intent in onCreate; true sends submit through setTaskFinish, false through
     * initLook and save.
     */
    private boolean taskFinish = false;

    private String mDepartTime;
    private String mArriveTime;
    private String mJobTime;
    private String mActualArriveTime;
    private String mEndTime;
    private String mActualWorkTime;
    private String mActualCompleteTime;

    /**
     * Created lazily in initLook and reused across submit attempts.
     */
    private LoadingDialog dialog;

    /**
     * Filled by the io-thread download in initLook and read on the main thread in its callback and
     * in save; holds at most the one downloaded photo per attempt.
     */
    private List<File> mFiles = new ArrayList<>();

    /**
     * Kept so onDestroy can dispose the download and stop its callback from touching the dialog or
     * calling save after the screen is gone.
     */
    private Disposable mLookDisposable;

    /**
     * Handles every click on the form; the ids in the annotation and in the switch must stay in
     * step, or a listed view falls through without effect.
     */
    @OnClick({R.id.btn_submit, R.id.ll_look_others, R.id.rcy_pic, R.id.tv_checked_aproach_time
            , R.id.tv_checked_work_time, R.id.tv_checked_competed_time, 2131297391})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // mPath is set either from the server's first image in loadData or from a picked
                // or processed photo, so an empty path means no receipt photo exists yet.
                if (!TextUtils.isEmpty(mPath)) {
                    // A false result from TimeUtils.compareTime on the work and completion texts
                    // blocks submission with a toast saying the start time may not be later than
                    // the end time.
                    if (!TimeUtils.compareTime(mTvCheckedWorkTime.getText().toString(), mTvCheckedCompetedTime.getText().toString(), "yyyy-MM-dd HH:mm")) {
                        ToastUtils.show("开泵时间不能比收泵时间晚");
                        return;
                    }
                    // Both paths require the photo check and time check above to have passed
                    // first.
                    if (taskFinish) {
                        setTaskFinish();
                    } else {
                        initLook();
                    }
                } else {
                    ToastUtils.show("请提交回执照片");
                }

                break;
            case R.id.ll_look_others:
                // The visibility of the panel itself decides the direction, so repeated taps
                // alternate between show and hide.
                if (mLlOtherInformation.getVisibility() == View.GONE) {
                    showOtherInformationViewWithAnimation();
                } else {
                    hideOtherInformationViewWithAnimation();
                }
                break;
            case R.id.rcy_pic:
                // Chooses between the two option sets defined outside this class, depending on
                // whether a receipt photo is already set.
                if (TextUtils.isEmpty(mPath)) {
                    showPhotoDialog(sheetItems0);
                } else {
                    showPhotoDialog(sheetItems1);
                }
                break;

            case R.id.tv_checked_aproach_time:
                // Times can be edited only before completion; once mCurrState becomes 4, taps on
                // these rows do nothing.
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
            // Same view id that mTvPhone is bound to; the displayed text is dialed, which is the
            // placeholder when the response had no phone.
            case 2131297391:
                CommonUtil.playPhone(this, mTvPhone.getText().toString().trim());
                break;
        }
    }

    /**
     * Shows a blocking loading dialog, downloads the image at mPath through Glide on an io thread,
     * and calls save on the main thread only if the download produced a file.
     */
    @SuppressLint("CheckResult")
    private void initLook() {
        //弹窗 ，自动下载图片后上传
        if (dialog == null) {
            dialog = new LoadingDialog(this);
        }
        dialog.setMessage("请稍后");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Clearing first means a file left from an earlier failed or repeated attempt cannot make
        // this attempt look successful.
        mFiles.clear();
        mLookDisposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                try {
                    // downloadOnly at original size yields the cached file for either a remote URL
                    // or a local path; get() blocks, which is why the whole block runs on
                    // Schedulers.io.
                    mFile = (File) Glide.with(mContext).load(mPath).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    mFiles.add(mFile);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
                // Emitted even when the download threw one of the caught exceptions, so the
                // main-thread check on mFiles, not this event, decides success; other exceptions
                // reach the error consumer instead.
                emitter.onNext("a");
            }

        }).observeOn(AndroidSchedulers.mainThread())//然后回到主线程
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String forecastBean) throws Exception {
                        // mFiles is cleared at the start of each attempt, so only a file
                        // downloaded on this submit counts here.
                        if (mFiles.size() > 0) {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog.cancel();
                            } else {
                                ToastUtils.show("dialog对象为空了");
                            }
                            save();
                        } else {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog.cancel();
                            } else {
                                ToastUtils.show("dialog对象为空了");
                            }
                            ToastUtils.show("有图片下载失败,有可能是测试站内网");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for exceptions not caught inside subscribe; the dialog is still
                        // dismissed so the screen does not stay blocked.
                        ToastUtils.show("有图片下载失败，异常");
                        if (dialog != null) {
                            dialog.dismiss();
                            dialog.cancel();
                        } else {
                            ToastUtils.show("dialog对象为空了");
                        }
                    }
                });
    }


    /**
     * Fields rather than locals, so a part set by an earlier save call is still sent by a later
     * one unless overwritten.
     */
    private MultipartBody.Part imagePart1, imagePart2, imagePart3;

    /**
     * Builds a multipart check request and sends it with the current user's id; the receipt code
     * is the displayed order number, not the visa code field.
     */
    private void save() {//下载完执行


        // mId is 0 until loadData has succeeded, since it is only assigned there.
        RequestBody idBody = HttpUtil.createRequestBody(mId);
        String s = mTvOrderNumber.getText().toString().trim();
        RequestBody receiptCodeBody = HttpUtil.createRequestBody(s);
        // These and the other empty bodies send the time, volume and remark parts as empty
        // strings; the values typed on the form are not used on this path.
        RequestBody dateTimeBody = HttpUtil.createRequestBody("");
        RequestBody actualTimeBody = HttpUtil.createRequestBody("");


        if (mFiles != null) {
            // initLook adds at most one file, so with the shown callers only imagePart1 is built
            // here; the second and third slots keep whatever they already held.
            if (mFiles.size() >= 1&&mFiles.get(0) != null) {
                imagePart1 = HttpUtil.createMultipartBody("CompleteImage1", mFiles.get(0));
            }
            if (mFiles.size() >= 2&&mFiles.get(1) != null) {
                imagePart2 = HttpUtil.createMultipartBody("CompleteImage2", mFiles.get(1));
            }
            if (mFiles.size() == 3&&mFiles.get(2) != null) {
                imagePart3 = HttpUtil.createMultipartBody("CompleteImage3", mFiles.get(2));
            }
        }
        RequestBody arriveTimeBody = HttpUtil.createRequestBody("");
        RequestBody startTimeBody = HttpUtil.createRequestBody("");
        RequestBody endTimeBody = HttpUtil.createRequestBody("");
        RequestBody actualVolumeBody = HttpUtil.createRequestBody("");
        // The user id comes from the application object, separate from the token that loadData
        // sends.
        String mDriverId = mApplication.getId();
        RequestBody userIdBody = HttpUtil.createRequestBody(mDriverId);
        RequestBody reviewRemarkBody = HttpUtil.createRequestBody("");
        RequestBody remarkBody = HttpUtil.createRequestBody("");
        RetrofitClient.getOrderManager_V2().checkOrder(idBody, userIdBody, imagePart1, imagePart2, imagePart3
                , dateTimeBody, receiptCodeBody, arriveTimeBody, startTimeBody, endTimeBody, actualTimeBody,
                actualVolumeBody, reviewRemarkBody, remarkBody)
                .compose(CustomSchedulers.judgeBaseResultWithLife(this)).subscribe(new BaseObserver<OrderCheckBean>(this, true) {
            @Override
            protected void onSuccess(OrderCheckBean bean) {
                ToastUtils.show("保存成功!");
                Intent intent = new Intent();
                // Reports state 4 directly instead of going through setResultOk, so the caller
                // gets RESULT_OK even though mCurrState was not changed on this path.
                intent.putExtra("state", 4);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.show(e.getMessage());
            }

            @Override
            protected void onFiles(Object bean) {

            }
        });
    }

    /**
     * Sends the typed remarks, the three displayed times, the actual site, visa code and volume
     * with the photo path, and on success redraws the screen as completed without leaving it.
     */
    private void setTaskFinish() {
        String remarks = mEtRemarks.getText().toString().trim();
        String arriveTime = mTvCheckedAproachTime.getText().toString().trim();
        String workTime = mTvCheckedWorkTime.getText().toString().trim();
        String completeTime = mTvCheckedCompetedTime.getText().toString().trim();
        String constructionSite = mEtActualConstructionPart.getText().toString().trim();//实际施工部位
        String receiptCode = mEtVisaCode.getText().toString().trim();//实际签证单号
        String actualVolume = mEtBumpVolume.getText().toString().trim();//实际泵送方量
        // pathList is a field, so it is cleared before mPath is added for this call.
        pathList.clear();
        pathList.add(mPath);
        OrderHelper.setTaskFinish(this, mTaskId, remarks, pathList, arriveTime, workTime, completeTime,
                constructionSite, receiptCode, actualVolume)
                .subscribe(new BaseObserver<HomeTaskFinishBean>(this) {
                    @Override
                    protected void onSuccess(HomeTaskFinishBean bean) {
                        // A null body is ignored, leaving the form editable and mCurrState
                        // unchanged so the user can submit again.
                        if (bean == null) {
                            return;
                        }
                        tv_chufadi_addrses.setText(bean.getStartFrom());
                        mActualArriveTime = bean.getActualArriveTime();
                        mActualWorkTime = bean.getActualWorkTime();
                        mActualCompleteTime = bean.getActualCompleteTime();
                        mAssignTime = bean.getAssignTime();
                        mAcceptTime = bean.getAcceptTime();
                        mDepartTime = bean.getDepartTime();
                        mArriveTime = bean.getArriveTime();
                        mJobTime = bean.getJobTime();
                        mEndTime = bean.getEndTime();

                        // Copies the returned times into the shared fields first, because
                        // initCompetedTimesView and its refreshCheckedTimeView call read them.
                        showStateView(mLlCompeted);
                        mCompleteUrl = bean.getCompleteUrl();
                        // Falls back to the default drawable when the returned URL is empty or
                        // fails to load.
                        Glide.with(MyTaskDetailActivity.this).load(mCompleteUrl).error(R.drawable.user_default_icon).into(mIvPhoto);
                        initCompetedTimesView();
                        mEtActualConstructionPart.setText(bean.getConstructionSite());
                        mEtActualConstructionPart.setEnabled(false);
                        mEtBumpVolume.setText(bean.getActualVolume());
                        mEtBumpVolume.setEnabled(false);
                        mEtVisaCode.setText(bean.getReceiptCode());
                        mEtVisaCode.setEnabled(false);
                        mEtRemarks.setVisibility(View.GONE);
                        mTvRemarks.setVisibility(View.VISIBLE);
                        // Copies the remarks the user typed, not a value from the response, into
                        // the read-only text view that replaces the edit box.
                        mTvRemarks.setText(mEtRemarks.getText().toString());
                        mBtnSubmit.setVisibility(View.GONE);
                        mIvTakePhoto.setVisibility(View.GONE);
                        // Moving to 4 disables the time pickers in onClick and makes setResultOk
                        // report RESULT_OK on back, since the opening state was 1 or 7.
                        mCurrState = 4;
                        // Setting type to 1 matches the value onCreate uses to show the execution
                        // image row.
                        type = 1;
                        cleanHintText();
                        ToastUtils.show("订单提交完成");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtil.e("-->>>"+e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    protected void onFiles(Object bean) {

                    }
                });
    }

    /**
     * Empties the hints on the now-disabled fields so they do not show placeholder text where a
     * returned value is blank.
     */
    private void cleanHintText() {
        mEtVisaCode.setHint("");
        mEtActualConstructionPart.setHint("");
        mEtBumpVolume.setHint("");
    }

    @BindView(R.id.tv_checked_aproach_time)
    TextView mTvCheckedAproachTime;
    @BindView(R.id.tv_checked_work_time)
    TextView mTvCheckedWorkTime;
    @BindView(R.id.tv_checked_competed_time)
    TextView mTvCheckedCompetedTime;
    @BindView(R.id.et_visa_code)
    EditText mEtVisaCode;//签证单号
    @BindView(R.id.et_bump_volume)
    EditText mEtBumpVolume;//泵车方量
    @BindView(R.id.et_actual_construction_part)
    EditText mEtActualConstructionPart;//施工部位
    private ArrayList item = new ArrayList();
    private File mFile;
    private int type;
    private int mTaskId;
    private String mExecutionTime;
    private List<String> mExecutionImgUrls;

    /**
     * The order below matters: extras are read and the state normalized before initView and
     * showStateView, and loadData runs last so its callback finds the adapter and views ready.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail1);
        ButterKnife.bind(this);
        // Every extra has a default, so a launch without extras gives task id -1, which makes
        // loadData return without a request.
        taskFinish = getIntent().getBooleanExtra("taskFinish", false);
        mTaskId = getIntent().getIntExtra("taskId", -1);
        mTaskState = getIntent().getIntExtra("taskState", -1);
        PackageOver = getIntent().getStringExtra("PackageOver");
        type = getIntent().getIntExtra("type", 0);
        // For this company type the labels change to customer and destination, the departure row
        // is shown, and the site, expected volume and extra-information sections are hidden,
        // including the toggle that would reopen them.
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            tv_project_name.setText("客户名称:");
            ll_chufadi.setVisibility(View.VISIBLE);
            ll_shigongbuwei.setVisibility(View.GONE);
            ll_yujizuoyeliangs.setVisibility(View.GONE);
            mLlLookOthers.setVisibility(
                    View.GONE);
            mLlOtherInformation.setVisibility(View.GONE);
            tv_zuoyedidian.setText("目的地:");
        }

        // Normalizes the incoming state so later code only has to handle 1, 4 and 7; for example 2
        // or -1 both become 7, which enables time editing.
        if (mTaskState != 1 && mTaskState != 4) {
            mTaskState = 7;
        }
        mCurrState = mTaskState;
        initView();
        initListener();

        // When this company flag is set the stage timeline is hidden, though loadData may still
        // fill it.
        if (mApplication.getMyself().getCompany().getIsDriverTime()) {
            mWsvWorkingState.setVisibility(View.GONE);
        }

        // loadData can hide these two again when the response has no execution images.
        if (type == 1) {
            mRcyPic1.setVisibility(View.VISIBLE);
            mTvZhixing.setVisibility(View.VISIBLE);
        }

        // mLlCompeted is the only state view, so it is made visible regardless of the task state.
        showStateView(mLlCompeted);
        loadData();
    }

    /**
     * Opens an external map app with a route-planning URI to the destination; if starting it
     * throws, for example because no app handles the URI, a dialog offers to open a web page in
     * the browser instead.
     */
    private void goAMapApp(FragmentActivity activity, LatLng dest) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            // Only the destination latitude and longitude vary; the rest of the query string is
            // fixed.
            intent.setData(Uri.parse("amapuri://route/plan/?" + "&did=" + "BGVIS2" + "&dlat=" + dest.latitude + "&dlon=" + dest.longitude + "&dev=" + 0 + "&t=" + 0));
            activity.startActivity(intent);
        } catch (Exception e) {
            // Catches any exception from starting the Intent, so any launch failure shows this
            // dialog.
            new AlertDialog.Builder(this)
                    .setTitle(" 您未安装高德地图,是否安装").
                    setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse("http://www.autonavi.com/#/");
                            intent.setData(content_url);
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.cancel, null).show();
        }
    }

    /**
     * Sets up the picker used for the receipt photo and the horizontal list of execution images.
     */
    private void initView() {
        //1.创建单例
        mImagePicker = ImagePicker.getInstance();
        //2.设置加载器
        mImagePicker.setImageLoader(new GlidImageLoader());
        //3.设置基本信息
        mImagePicker.setShowCamera(false);//显示拍照按钮
        mImagePicker.setCrop(false);//允许裁剪（单选才有效）
        mImagePicker.setSaveRectangle(true);//是否按矩形区域保存
        // A limit of 1 is what lets onPicSuccess take only the first selected item.
        mImagePicker.setSelectLimit(1);//选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);//裁剪框的形状
        mImagePicker.setFocusWidth(800);//裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);//裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素

        // Item taps preview the tapped URL from the adapter's current data.
        mPicItem2Adapter = new PicItem2Adapter();
        mPicItem2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPicture(new ImageInfo((mPicItem2Adapter.getData().get(position))), "照片预览");
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        mRcyPic1.setLayoutManager(linearLayoutManager);
        mRcyPic1.setAdapter(mPicItem2Adapter);


    }

    /**
     * Rotates the arrow back over 250 ms, scrolls up by the panel height as the animation starts,
     * and sets the panel to GONE only when it ends, so the panel stays visible while the scroll
     * runs.
     */
    private void hideOtherInformationViewWithAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvArrowOthers, "rotation", 180f, 0f);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mLlOtherInformation.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mScrollView.smoothScrollBy(0, -mLlOtherInformation.getHeight());
            }
        });
        animator.start();
    }

    /**
     * Makes the panel visible at animation start so it takes part in layout while the arrow turns
     * to 180 degrees.
     */
    private void showOtherInformationViewWithAnimation() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mIvArrowOthers, "rotation", 0f, 180f);
        animator.setDuration(250);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mLlOtherInformation.setVisibility(View.VISIBLE);
                // Posting defers reading the height until after the panel has been laid out; read
                // immediately, a panel that was just GONE could report 0 and the scroll would not
                // move.
                mLlOtherInformation.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollBy(0, mLlOtherInformation.getHeight());
                    }
                });
            }
        });
        animator.start();
    }

    /**
     * 设置时间选择
     */
    private void setTimeView(final TextView tvTime) {
        // Opens the picker at the current time; the chosen text goes into the row passed in.
        DateTimePickerDialog timePickerDialog = new DateTimePickerDialog(11, this, 5, "yyyy-MM-dd");
        timePickerDialog.setCurTime(Calendar.getInstance().getTimeInMillis()).setDateCustomerTimeSelectListener(new DateTimePickerDialog
                .DateCustomerTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean confirm, String time) {
                // A cancelled picker leaves the row's previous text untouched.
                if (confirm) {
                    tvTime.setText(time);
                }
            }
        }).show();
    }

    @BindView(R.id.ll_other_information)
    LinearLayout mLlOtherInformation;
    @BindView(R.id.ll_look_others)
    LinearLayout mLlLookOthers;
    @BindView(R.id.iv_arrow_others)
    ImageView mIvArrowOthers;
    @BindView(R.id.ll_pics)
    LinearLayout mLlPics;
    @BindView(R.id.flt_photo)
    FrameLayout mFltPhoto;
    private PicItem2Adapter mPicItem2Adapter;

    /**
     * The toolbar back button goes through setResultOk like the system back key, so both report
     * the same result.
     */
    private void initListener() {
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View view) {
                setResultOk();
                finish();
            }
        });
    }

    /**
     * Requests the detail for mTaskId with the user's token, fills every view and the shared time
     * fields, then draws the stage view according to mTaskState.
     */
    private void loadData() {
        // -1 is the default used in onCreate when the Intent carries no task id.
        if (mTaskId == -1) return;

        RetrofitClient.getTaskManager().getTaskDetail(mTaskId, mApplication.getMyself().getToken()).compose(CustomSchedulers.judgeBaseResultWithLife(this)).subscribe(new BaseObserver<HomeTaskDetailBean>(this, true) {
            @Override
            protected void onSuccess(HomeTaskDetailBean bean) {
                mId = bean.getId();
                tv_chufadi_addrses.setText(bean.getStartFrom());
                mActualArriveTime = bean.getActualArriveTime();
                mActualWorkTime = bean.getActualWorkTime();
                mActualCompleteTime = bean.getActualCompleteTime();
                mLatitude = bean.getLatitude();
                mLongitude = bean.getLongitude();
                mTvTask.setText(bean.getName());
                mTvRentUnit.setText(bean.getCustomerName());//客户名称
                mTvConstructionParts.setText(bean.getConstructionSite());//施工部位
                mEtActualConstructionPart.setText(bean.getConstructionSite());
                mCompleteUrl = bean.getCompleteUrl();
                mTvAddress.setText(bean.getAddress());
                mTvApproachTime.setText(TimeUtils.getShortDateTime(bean.getOrderTime()));
                mTvWorkHours.setText(String.format("%s%s", bean.getWorkTime(), getString(R.string.unit_hour)));
                mTvContactPerson.setText(bean.getContactPerson());//联系人
                // An empty phone shows a placeholder string, which the phone click then passes on
                // as the number.
                mTvPhone.setText(TextUtils.isEmpty(bean.getContactPhone()) ? "无" : bean.getContactPhone());//联系电话

                mTvTaskType.setText(bean.getOrderType());
                mTvTaskPrice.setText(bean.getAmount());

                mTvTaskSquare.setText(bean.getVolume());
                mTvOrderNumber.setText(bean.getOrderCode());
                mTvDetail.setText(bean.getRemark());
                mTvVehicle.setText(bean.getVehicleName());

                mEtVisaCode.setText(bean.getReceiptCode());//签证单号
                int actualVolume = bean.getActualVolume();
                // -1 from the server means no actual volume yet and shows an empty field; for
                // example 12 is shown as "12".
                mEtBumpVolume.setText(actualVolume == -1 ? "" : String.valueOf(actualVolume));//泵车方量
                mImgUrls = bean.getImgUrls();


                mAssignTime = bean.getAssignTime();
                mAcceptTime = bean.getAcceptTime();
                mDepartTime = bean.getDepartTime();
                mArriveTime = bean.getArriveTime();
                mJobTime = bean.getJobTime();
                mEndTime = bean.getEndTime();
                mExecutionTime = bean.getExecutionTime();
                mExecutionImgUrls = bean.getExecutionImgUrls();
                refreshCheckedTimeView();
                // With no images the photo block is hidden and mPath stays empty, so submit asks
                // for a receipt photo.
                if (mImgUrls.size() == 0) {
                    mLlPics.setVisibility(View.GONE);
                } else {
                    // Using the first server image as mPath lets an order with an existing receipt
                    // photo pass the submit check and be downloaded by initLook.
                    mPath = mImgUrls.get(0);

                    Glide.with(getBaseContext()).load(mImgUrls.get(0)).into(mRcyPic);
                }

                // A null or empty list hides the execution row, even if onCreate showed it for
                // type 1.
                if (bean.getExecutionImgUrls() == null || bean.getExecutionImgUrls().size() == 0) {
                    mRcyPic1.setVisibility(View.GONE);
                    mTvZhixing.setVisibility(View.GONE);
                } else {
                    mPicItem2Adapter.setNewData(bean.getExecutionImgUrls());
                }


                // State 1 matches neither branch, so its timeline is left as the view draws it by
                // default.
                if (mTaskState == 7) {
                    initTaskDescriptions();
                }


                if (mTaskState == 4) {//任务完成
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
     * Puts an already-completed task into read-only form: timeline, times, completion photo and
     * remark text, with the edit fields disabled.
     */
    private void loadCompetedData(HomeTaskDetailBean bean) {
        initCompetedTimesView();
        refreshCheckedTimeView();
        Glide.with(this).load(bean.getCompleteUrl()).into(mIvPhoto);
        mEtRemarks.setVisibility(View.GONE);
        mTvRemarks.setVisibility(View.VISIBLE);
        mTvRemarks.setText(bean.getCompleteRemark());
        mIvTakePhoto.setVisibility(View.GONE);
        mEtBumpVolume.setEnabled(false);
        mEtVisaCode.setEnabled(false);
        mEtActualConstructionPart.setEnabled(false);
    }

    /**
     * Builds matching lists of stage names and times; the execution stage is added to both only
     * when execution images exist, which keeps the two lists the same length, for example 4
     * entries with images and 3 without.
     */
    private void initTaskDescriptions() {
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");
        // Same condition as for the times below; changing one without the other would misalign
        // names and times in the stage view.
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            tasks.add("执行");
        }
        tasks.add("完成");

        List<String> taskDescriptions = new ArrayList<>();
        taskDescriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        taskDescriptions.add(TimeUtils.getShortDateTime(mAcceptTime));
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            taskDescriptions.add(TimeUtils.getShortDateTime(mExecutionTime));
        }
        taskDescriptions.add(TimeUtils.getShortDateTime(mEndTime));

        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(taskDescriptions);
    }

    /**
     * Draws the same timeline as initTaskDescriptions and then refreshes the three checked-time
     * rows.
     */
    private void initCompetedTimesView() {
        List<String> tasks = new ArrayList<>();
        tasks.add("指派");
        tasks.add("接单");
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            tasks.add("执行");
        }
        tasks.add("完成");

        List<String> taskDescriptions = new ArrayList<>();
        taskDescriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        taskDescriptions.add(TimeUtils.getShortDateTime(mAcceptTime));
        if (mExecutionImgUrls != null && mExecutionImgUrls.size() > 0) {
            taskDescriptions.add(TimeUtils.getShortDateTime(mExecutionTime));
        }
        taskDescriptions.add(TimeUtils.getShortDateTime(mEndTime));

        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(taskDescriptions);

        // Re-reads the shared time fields, so callers must update them before calling this method.
        refreshCheckedTimeView();
    }


    /**
     * Fills the checked-time rows from the actual times when an actual arrival exists, otherwise
     * only the arrival row from the planned time.
     */
    private void refreshCheckedTimeView() {
        // On this branch the work and completion rows are not touched and keep their earlier text,
        // such as a time just picked.
        if (TextUtils.isEmpty(mActualArriveTime)) {
            mTvCheckedAproachTime.setText(TimeUtils.getShortDateTime(mArriveTime));
        } else {
            mTvCheckedAproachTime.setText(TimeUtils.getShortDateTime(mActualArriveTime));//实际到场时间
            mTvCheckedWorkTime.setText(TimeUtils.getShortDateTime(mActualWorkTime));//开泵时间
            mTvCheckedCompetedTime.setText(TimeUtils.getShortDateTime(mActualCompleteTime));//收泵时间
        }
    }

    /**
     * Callback for a processed photo; storing it in mPath is what allows submit to proceed.
     */
    @Override
    protected void onDealPicSuccess(int requestCode, String picUrl) {
        mPath = picUrl;
        Glide.with(getBaseContext()).load(picUrl).into(mRcyPic);
    }

    /**
     * Picker callback; the first item is taken because the picker allows one selection.
     */
    @Override
    protected void onPicSuccess(final List<ImageItem> images) {
        if (images == null) return;
        mPath = images.get(0).path;
        Glide.with(getBaseContext()).load(mPath).into(mRcyPic);
    }

    /**
     * Opens the gallery of server images at index 0 for the first thumbnail and index 1 for the
     * second.
     */
    @OnClick({R.id.iv_pic2, R.id.iv_pic1})
    public void onPicClick(View view) {
        if (mImgUrls == null || mImgUrls.size() == 0) return;
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < mImgUrls.size(); i++) {
            String url = mImgUrls.get(i);
            imageInfos.add(new ImageInfo(url));
        }
        if (view.getId() == R.id.iv_pic1) {
            showPictures(imageInfos, 0, "照片预览");
        } else {
            // The second thumbnail does nothing when there is only one image, so index 1 is never
            // out of range.
            if (mImgUrls.size() == 1) return;
            showPictures(imageInfos, 1, "照片预览");
        }
    }

    /**
     * Hides every view in the array and then shows the requested one only if it is in that array.
     */
    public void showStateView(View shown) {
        View[] stateViews = {mLlCompeted};
        for (View v : stateViews) {
            v.setVisibility(View.GONE);
        }
        if (shown == mLlCompeted) {
            shown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The result must be set before super.onBackPressed finishes the activity, or the caller would
     * not receive it.
     */
    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    /**
     * Always builds the result but sets it only when the state changed here; for example opening
     * in 7 and finishing sends state 4, while an untouched screen leaves the default result.
     */
    private void setResultOk() {
        Intent intent = new Intent();
        intent.putExtra("state", mCurrState);
        intent.putExtra("assignTime", mAssignTime);
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        // When the state did not change, no result is set and the extras built above are
        // discarded.
        if (mCurrState != mTaskState) {
            setResult(RESULT_OK, intent);
        }

    }

    /**
     * Starts navigation to the task location from the toolbar menu.
     */
    @Override
    protected void onMenuClick(View v) {
        // Both coordinates at 0.0 are treated as no location, since that is how the fields stay
        // when the detail lacks a position.
        if (mLatitude == 0.0 && mLongitude == 0.0) {
            ToastUtils.show("该订单经纬度地址,无法为您导航!");
            return;
        }
        goAMapApp(this, new LatLng(mLatitude, mLongitude));
    }


    /**
     * Disposing first stops a pending download from calling save or dismissing the dialog after
     * destruction.
     */
    @Override
    protected void onDestroy() {
        if (mLookDisposable != null) {
            mLookDisposable.dispose();
        }
        ButterKnife.bind(this).unbind();
        super.onDestroy();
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
    protected String getToolbarTitle() {
        return "任务明细";
    }
}
