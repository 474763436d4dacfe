/*
 * Shows one order's receipt details for review, lets the reviewer correct the times, pump hours,
 * volume, remark and photos, and submits them. onCreate binds the views, reads the order id and
 * the has_order_check flag, sets up the horizontal photo list and the image picker, then initData
 * loads the detail from the server and fills the views, putting the order time in place of any
 * missing actual time. The time pickers feed the pump-hour field through caculatePumpTime and
 * getDiffTime. Saving first downloads each listed photo to a local file on an IO thread, and only
 * when all of them succeed does save() post the multipart request, which on success returns
 * RESULT_OK and closes the screen.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.CropImageView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BasePhotoActivity;
import com.cyvolor.distributionsystem.bean.CheckOrderDetailBean;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.bean.OrderCheckBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.PicItem2Adapter;
import com.cyvolor.distributionsystem.ui.adapter.PicItem3Adapter;
import com.cyvolor.distributionsystem.ui.view.GlidImageLoader;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.ui.view.dialog.ActionSheetDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.DateTimePickerDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog;
import com.cyvolor.distributionsystem.utils.EditInputFilter;
import com.cyvolor.distributionsystem.utils.HttpUtil;
import com.cyvolor.distributionsystem.utils.ImageUpdate;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/******************************************************
 * @类 描 述 :布料回单
 */
public class OrderCheckDetailActivity1 extends BasePhotoActivity {


    /**收货单编号*/
    private EditText  mEtReceiptNumber;
    /**计量-开泵时间*/
    EditText mEtPumpHour;
    /**
     * Declared but never assigned here; the view with this id is held in mEtPumpHour instead.
     */
    private EditText et_pump_send_time;
    /**计量-泵送方量*/
    EditText  mEtPumpVolume;



    /**
     * Shows the order's remark text, or "无" when the server sends none.
     */
    @BindView(R.id.tv_instructionManual)
    TextView tv_instructionManual;
    /**调度员到达时间选择*/
    @BindView(R.id.ll_arrive_time_select)
    LinearLayout mLlArriveTimeSelect;
    /**旗命-收到时间选择*/
    @BindView(R.id.ll_work_time_select)
    LinearLayout mLlWorkTimeSelect;

    /**
     * Filled from the detail's salesman, with a fixed placeholder when it is empty.
     */
    @BindView(R.id.tv_salesman)
    TextView tv_salesman;

    /**开泵时间选择*/
    @BindView(R.id.ll_start_pump_time_select)
    LinearLayout mLlStartPumpTimeSelect;
    /**收泵时间选择*/
    @BindView(R.id.ll_start_end_pump_time)
    LinearLayout  mLlStartEndPumpTimeSelect;

    /**旗命-收到时间*/
    TextView  mTvWorkTime;
    /**调度员到达时间*/
    TextView mTvArriveTimeSelect;
    /**开始时间*/
    TextView mTvStartPumpTime;
    /**结束时间*/
    TextView  mTvEndPumpTime;

    /**核对人填写评价*/
    EditText   mEtCheckRemark;
    /**保存*/
    @BindView(R.id.btn_save)
    Button  mBtnSave;
    /**调度到达时间*/
    @BindView(R.id.tv_arrive_time)
    TextView  mTvArriveTime;
    /**项目联系人*/
    @BindView(R.id.tv_contact_ways)
    TextView   mTvContactWays;
    /**工程名称*/
    @BindView(R.id.tv_project_name)
    TextView   mTvProjectName;
    /**工程名称*/
    @BindView(R.id.tv_project_names)
    TextView   tv_project_names;

    /**
     * Destination address from the detail; its row is only made visible for universal-version
     * companies.
     */
    @BindView(R.id.tv_mudidie)
    TextView   tv_mudidie;
    /**项目联系电话*/
    @BindView(R.id.tv_contact_phone)
    TextView  mTvContactPhone;
    /**订单类型*/
    @BindView(R.id.tvOrderType)
    TextView mTvOrderType;
    /**车牌号*/
    @BindView(R.id.tv_vehicle_name)
    TextView mTvVehicleName;

    /**
     * Destination row, hidden by default and shown in onCreate only when the company is flagged as
     * universal.
     */
    @BindView(R.id.lly_mudidis)
    LinearLayout  lly_mudidis;

    /**
     * Starting-point row, shown under the same universal-company condition as the destination row.
     */
    @BindView(R.id.lly_chufadi)
    LinearLayout  lly_chufadi;



    /**
     * Shows the detail's pump names, or "未知" when empty.
     */
    @BindView(R.id.tv_vehcer_name)
    TextView tv_vehcer_name;


    /**
     * Actual completion time, formatted through TimeUtils.getDateTime, or "未知" when the detail has
     * no end time.
     */
    @BindView(R.id.tv_end_time)
    TextView  tv_end_time;
    /**司机*/
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    /**工作状态*/
    @BindView(R.id.wsv_working_state)
    WorkStageView mWsvWorkingState;
    /**图片状态*/
    @BindView(R.id.rcy_pic)
    ImageView mRcyPic;
    /**图片状态pic*/
    @BindView(R.id.pic)
    ImageView mPic;

    /**
     * Starting-point address taken from the detail's startFrom value.
     */
    @BindView(R.id.tv_chufadi_addresss)
    TextView  tv_chufadi_addresss;

    /**
     * Shared ImagePicker singleton, configured once in intiListener; its select limit is lowered
     * before each pick so the photo list never goes past nine.
     */
    private ImagePicker mImagePicker;

    /**
     * Pattern used to parse the picker text views, to compare start and end pump times and to
     * compute the pump-hour difference; text that doesn't match it falls back to the current time
     * in the pickers.
     */
    public static final String format = "yyyy-MM-dd HH:mm";

    /**
     * Completion remark from the detail, cleared to an empty string when the server sends none.
     */
    @BindView(R.id.et_CompleteRemark)
    TextView  et_CompleteRemark;

    /**
     * Horizontal list that shows the photos held by mPicItemAdapter3, with an add button as its
     * footer.
     */
    private RecyclerView  mRcy;
    private PicItem2Adapter mPicItemAdapter;
    /**
     * Order id from the launching intent; -1 when the "orderId" extra is absent, and that value is
     * still sent to the server.
     */
    private int mOrderId;
    /**
     * Holds the photos that will be downloaded and uploaded on save; its data is the single source
     * for the photo paths.
     */
    private PicItem3Adapter mPicItemAdapter3;
    /**
     * Collects ImageItems built from the server's image URLs; initData appends to it and hands the
     * same list to the adapter.
     */
    private ArrayList<ImageItem> item = new ArrayList<>();

    /**是否是待核对调用*/
    boolean hasOrderCheck;

    /**
     * Workflow timestamps from the detail, kept so initTaskDescriptions can build the progress
     * steps after the request returns.
     */
    private String mAssignTime, mAcceptTime, mExecutionTime, mEndTime;
    /**
     * Completion photo URL from the detail, used by the preview action only when mPath is null.
     */
    private String mCompleteUrl;
    private String salesman;
    private String mOrderVehicle;

    /**
     * Label shown only when the detail has at least one execution image URL.
     */
    @BindView(R.id.exepic)
    TextView mExepic;

    /**
     * Order matters here: views must be bound and the adapter and footer attached before initData
     * runs, because the server callback writes into these views and the adapter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt_re_check_detail1);
        ButterKnife.bind(this);
        mEtReceiptNumber = findViewById(R.id.et_receipt_number);
        mEtPumpHour = findViewById(R.id.et_pump_send_time);
        mEtPumpVolume = findViewById(R.id.et_pump_send_amount);
        mTvWorkTime = findViewById(R.id.tv_work_time);
        mTvArriveTimeSelect = findViewById(R.id.tv_arrive_time_select);
        mTvStartPumpTime = findViewById(R.id.tv_start_pump_time);
        mTvEndPumpTime = findViewById(R.id.tv_end_pump_time);
        mEtCheckRemark = findViewById(R.id.et_check_remark);



        //通用版需求，添加一系列文字
        if (mApplication.getMyself().getCompany().isIsUniversal()){
            tv_project_names.setText("客户名称:");
            lly_chufadi.setVisibility(View.VISIBLE);
            lly_mudidis.setVisibility(View.VISIBLE);
        }

        // A missing extra gives -1, which initData still sends to the server.
        mOrderId = getIntent().getIntExtra("orderId", -1);
        hasOrderCheck = getIntent().getBooleanExtra("has_order_check", false);
        // When opened from the pending-check flow the screen is read-only for saving, so the save
        // button is hidden; the photo preview branch of onViewClicked uses the same flag.
        mBtnSave.setVisibility(hasOrderCheck ? View.GONE : View.VISIBLE);

        mRcy = findViewById(R.id.rcy_details);
        mPicItemAdapter3 = new PicItem3Adapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcy.setLayoutManager(manager);
        mRcy.setAdapter(mPicItemAdapter3);
        // The footer holds the add-photo button; it is removed again after a successful save.
        mPicItemAdapter3.addFooterView(initFootView());

        intiListener();
        //获取订单详情
        initData();

        // Tapping a photo opens a preview of that item's path, which may be a remote URL from the
        // server or a local file the user picked.
        mPicItemAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showPicture(new ImageInfo(mPicItemAdapter3.getData().get(position).path), " ");
            }
        });


        // Only the child view with id cancel removes a photo; removal shifts later positions, and
        // the footer's limit check then sees the smaller count.
        mPicItemAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cancel) {
                    mPicItemAdapter3.remove(position);
                }
            }
        });

    }

    /**
     * Sets up the picker without camera or cropping, so the crop size and output size settings
     * only matter if cropping is switched on elsewhere.
     */
    private void intiListener() {
        mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlidImageLoader());   //设置图片加载器
        mImagePicker.setShowCamera(false);  //不显示拍照按钮
        mImagePicker.setCrop(false);        //不裁剪
        mImagePicker.setSaveRectangle(true); //是否按矩形区域保存
        // Starting limit; initFootView resets it before each pick based on how many photos are
        // already listed.
        mImagePicker.setSelectLimit(9);    //选中数量限制
        mImagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        mImagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        mImagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        mImagePicker.setOutPutY(1000);//保存文件的高度。单位像素

        // Attaches the two-decimal filter defined below so typed pump hours match the "0.00"
        // values written by getDiffTime.
        mEtPumpHour.setFilters(new InputFilter[]{mEditInputFilter});
    }

    /**
     * Builds two parallel lists for the progress view: a step is added only when its timestamp is
     * non-empty, and its formatted time is added in the same branch, so index i of both lists
     * always refers to the same step. With only assign and accept times set, the view gets two
     * steps.
     */
    private void initTaskDescriptions() {
        List<String> tasks = new ArrayList<>();
        List<String> tasksDescriptions = new ArrayList<>();

        if (!TextUtils.isEmpty(mAssignTime)) {
            tasks.add("指派");
            tasksDescriptions.add(TimeUtils.getShortDateTime(mAssignTime));
        }

        if (!TextUtils.isEmpty(mAcceptTime)) {
            tasks.add("接单");
            tasksDescriptions.add(TimeUtils.getShortDateTime(mAcceptTime));
        }

        if (!TextUtils.isEmpty(mExecutionTime)) {
            tasks.add("执行");
            tasksDescriptions.add(TimeUtils.getShortDateTime(mExecutionTime));
        }

        if (!TextUtils.isEmpty(mEndTime)) {
            tasks.add("完成");
            tasksDescriptions.add(TimeUtils.getShortDateTime(mEndTime));
        }

        mWsvWorkingState.setTasks(tasks);
        mWsvWorkingState.setTaskDescriptions(tasksDescriptions);
    }

    /**
     * Inflates the add-photo footer against mRcy without attaching it, since the adapter attaches
     * it as a footer.
     */
    private View initFootView() {
        View footView;
        footView = LayoutInflater.from(this).inflate(R.layout.item_pic_foot, mRcy, false);
        ImageView picAdd = footView.findViewById(R.id.pic_add);
        picAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the list at nine photos before opening any picker.
                if (mPicItemAdapter3.getData().size() >= 9) {
                    ToastUtils.show("最多只能选择9张图片");
                    return;
                }

                // Sets the picker limit to the room left, e.g. 4 photos listed gives a limit of 5;
                // the zero case gives 9, the same as 9 - 0.
                int size = mPicItemAdapter3.getData().size();
                if (size == 0) {
                    mImagePicker.setSelectLimit(9);
                } else {
                    mImagePicker.setSelectLimit(9 - size);
                }
                showPhotoDialog(sheetItems0);
            }
        });
        return footView;
    }

    /**
     * Requests the check detail for mOrderId with the user's token; the composed transformer ties
     * the request to this activity's lifecycle and runs onSuccess with the parsed bean.
     */
    private void initData() {
        //获取回单信息
        RetrofitClient.getOrderManager()
                .getOrderCheckDetail(mApplication.getToken(), mOrderId)
                .compose(CustomSchedulers.judgeBaseResultWithLife(OrderCheckDetailActivity1.this))
                .subscribe(new BaseObserver<CheckOrderDetailBean>(false) {


                    @Override
                    protected void onSuccess(CheckOrderDetailBean checkOrderDetailBean) {


                        // Views are filled straight from the bean; a null text from the server
                        // shows as empty in a TextView.
                        tv_mudidie.setText(checkOrderDetailBean.getAddress());

                        // These fields are stored before initTaskDescriptions is called below,
                        // which reads them.
                        mAssignTime = checkOrderDetailBean.getAssignTime();
                        mAcceptTime = checkOrderDetailBean.getAcceptTime();
                        mEndTime = checkOrderDetailBean.getEndTime();
                        mExecutionTime = checkOrderDetailBean.getExecutionTime();

                        tv_chufadi_addresss.setText(checkOrderDetailBean.getStartFrom());

                        initTaskDescriptions();
                        //完成备注
                        if (!TextUtils.isEmpty(checkOrderDetailBean.getCompleteRemark())){
                            et_CompleteRemark.setText(checkOrderDetailBean.getCompleteRemark());
                        }else {
                            et_CompleteRemark.setText("");
                        }


                        //备注说明
                        if(!TextUtils.isEmpty(checkOrderDetailBean.getRemark())){
                            tv_instructionManual.setText(checkOrderDetailBean.getRemark());
                        }else {
                            tv_instructionManual.setText("无");
                        }

                        // 实际完成时间
                        if (!TextUtils.isEmpty(checkOrderDetailBean.getEndTime())) {
                            tv_end_time.setText(TimeUtils.getDateTime(checkOrderDetailBean.getEndTime()));
                        } else {
                            tv_end_time.setText("未知");
                        }


                        //实际执行车牌
                        if (!TextUtils.isEmpty(checkOrderDetailBean.getPumpNames())){
                            tv_vehcer_name.setText(checkOrderDetailBean.getPumpNames());
                        }else {
                            tv_vehcer_name.setText("未知");
                        }


                        //订单类型
                        mTvOrderType.setText(checkOrderDetailBean.getTypeName());
                        //项目名称
                        mTvProjectName.setText(checkOrderDetailBean.getName());
                        //调度员"到达"时间
                        mTvArriveTime.setText(TimeUtils.getShortDateTime(checkOrderDetailBean.getOrderTime()));
                        //项目联系人及其电话
                        if (TextUtils.isEmpty(checkOrderDetailBean.getContactPerson()) && TextUtils.isEmpty(checkOrderDetailBean.getContactPhone())) {
                            mTvContactWays.setText("无");
                            mTvContactPhone.setText("");
                        } else {
                            mTvContactWays.setText(checkOrderDetailBean.getContactPerson());
                            mTvContactPhone.setText(checkOrderDetailBean.getContactPhone());
                        }


                        //业务员
                        if(!TextUtils.isEmpty(checkOrderDetailBean.getSalesman())){
                            tv_salesman.setText(checkOrderDetailBean.getSalesman());
                        }else {
                            tv_salesman.setText("暂无业务员");
                        }



                        //派车信息
                        mTvVehicleName.setText(checkOrderDetailBean.getVehicleName());
                        mTvDriverName.setText(checkOrderDetailBean.getCarPerson());

                        // Kept for the preview action in showPhotoDialog, which falls back to it
                        // when mPath is null.
                        mCompleteUrl = checkOrderDetailBean.getCompleteUrl();
                        //init Execution(执行) Pic
                        if (checkOrderDetailBean.getImgUrls() != null && checkOrderDetailBean.getImgUrls().size() > 0) {
                            for (String url : checkOrderDetailBean.getImgUrls()) {
                                ImageItem mImageItem = new ImageItem();
                                mImageItem.mimeType = "100";
                                mImageItem.path = url;
                                item.add(mImageItem);
                            }
                            mPicItemAdapter3.setNewData(item);
                        }
                        //init Completed(完成) Pic
                        if (checkOrderDetailBean.getImgUrls() != null && checkOrderDetailBean.getImgUrls().size() > 0) {
                            mPath = checkOrderDetailBean.getImgUrls().get(0);
                            Glide.with((Context) mContext)
                                    .load(mPath)
                                    .into(mRcyPic);
                        }


                        // Execution image URLs only control this label's visibility; they are not
                        // added to the photo list.
                        if (checkOrderDetailBean.ExecutionImgUrls==null||checkOrderDetailBean.ExecutionImgUrls.size() == 0) {
                            mExepic.setVisibility(View.GONE);
                        } else {
                            mExepic.setVisibility(View.VISIBLE);
                        }

                        //收货单编号
                        String receiptCode = checkOrderDetailBean.getReceiptCode();
                        mEtReceiptNumber.setText(receiptCode);
                        // Moves the cursor to the end of a non-empty receipt code so editing
                        // continues after the existing text.
                        if (!TextUtils.isEmpty(receiptCode)) {
                            mEtReceiptNumber.setSelection(receiptCode.length());
                        }


                        // Shows the date-time value in its short day form; the work-time picker
                        // later parses this text, first with format and then as a date only.
                        mTvWorkTime.setText(TimeUtils.getShortDay(checkOrderDetailBean.getDateTime()));

                        //设置时间 若时间为null表示没有选择之 则用"到达"时间填充
                        if (TextUtils.isEmpty(checkOrderDetailBean.getActualArriveTime())) {
                            checkOrderDetailBean.setActualArriveTime(checkOrderDetailBean.getOrderTime());
                        }
                        if (TextUtils.isEmpty(checkOrderDetailBean.getActualWorkTime())) {
                            checkOrderDetailBean.setActualWorkTime(checkOrderDetailBean.getOrderTime());
                        }
                        if (TextUtils.isEmpty(checkOrderDetailBean.getActualCompleteTime())) {
                            checkOrderDetailBean.setActualCompleteTime(checkOrderDetailBean.getOrderTime());
                        }

                        //到达时间
                        mTvArriveTimeSelect.setText(TimeUtils.getShortDateTime(checkOrderDetailBean.getActualArriveTime()));
                        //开始时间
                        mTvStartPumpTime.setText(TimeUtils.getShortDateTime(checkOrderDetailBean.getActualWorkTime()));
                        //结束时间
                        mTvEndPumpTime.setText(TimeUtils.getShortDateTime(checkOrderDetailBean.getActualCompleteTime()));


                        //处理计量问题
                        String pumpHour = String.valueOf(checkOrderDetailBean.getActualTime());
                        String pumpAmount = String.valueOf(checkOrderDetailBean.getActualVolume());

                        //备注

                        mEtCheckRemark.setText(checkOrderDetailBean.getReviewRemark());

                        //开泵时间
                        final String diffTime = getDiffTime(checkOrderDetailBean.getActualWorkTime(), checkOrderDetailBean.getActualCompleteTime(), format);
                        // When actual time is "-1.0" the hours are computed from the actual work
                        // and complete times, e.g. 08:00 to 10:30 gives "2.50"; a null difference
                        // shows "0.0"; any other value is shown as sent.
                        mEtPumpHour.setText("-1.0".equals(pumpHour) ? (TextUtils.isEmpty(diffTime) ? "0.0" : diffTime) : pumpHour);
                        //泵送方量
                        mEtPumpVolume.setText("-1.0".equals(pumpAmount) ? "" : pumpAmount);

                    }

                    @Override
                    protected void onFiles(Object datas) {

                    }
                });
    }

    /**
     * Handles the sheet items passed in by id: 0 opens the camera, 1 opens the album, and 2
     * previews mPath, or mCompleteUrl when mPath is null and the URL is non-empty; with neither,
     * item 2 does nothing.
     */
    @Override
    protected void showPhotoDialog(ActionSheetDialog.SheetItem[] sheetItems) {
        new ActionSheetDialog(this).builder().setSheetItems(sheetItems, new ActionSheetDialog.OnSheetItemListener() {
            @Override
            public void OnSheetItem(ActionSheetDialog.SheetItem sheetItem) {
                switch (sheetItem.getId()) {
                    case 0: //拍照
                        openCamera();
                        break;
                    case 1: //相册
                        openAlbum();
                        break;
                    case 2: //查看大图
                        if (mPath != null) {
                            showPicture(new ImageInfo(mPath), "照片预览");
                        } else {
                            if (!TextUtils.isEmpty(mCompleteUrl)) {
                                showPicture(new ImageInfo(mCompleteUrl), "照片预览");
                            }
                        }
                        break;
                }
            }
        }).show();
    }


    /**
     * Not read or written by the code shown here.
     */
    List<String> path = new ArrayList<>();
    /**
     * Only read in save(), where it is checked for up to three entries.
     */
    private List<File> mFiles = new ArrayList<>();
    MultipartBody.Part imagePart1 = null;
    MultipartBody.Part imagePart2 = null;
    MultipartBody.Part imagePart3 = null;

    /**
     * One handler for save, the three time rows, the work-time row and the main photo.
     */
    @OnClick({R.id.btn_save, R.id.ll_arrive_time_select,

            R.id.ll_start_end_pump_time, R.id.ll_start_pump_time_select, R.id.ll_work_time_select,R.id.rcy_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_save:    //保存
                // The button stays disabled until the download or upload fails, which keeps a
                // second tap from starting a parallel save.
                mBtnSave.setEnabled(false);
                // Copies the paths on the main thread so the background task doesn't read the
                // adapter while the user edits the list.
                final List<String> picPaths = new ArrayList<>();
                for (ImageItem picItem : mPicItemAdapter3.getData()) {
                    picPaths.add(picItem.path);
                }
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        // urlFile is cleared and refilled on each save attempt, so files from an
                        // earlier failed attempt are never sent.
                        urlFile.clear();
                        for (int i = 0; i < picPaths.size(); i++) {
                            String picPath = picPaths.get(i);
                            // Each path, remote or local, is fetched through Glide at original
                            // size and blocks this IO thread until the file is ready; a failed
                            // fetch is logged and skipped, so it shows up only as a shorter
                            // urlFile.
                            try {
                                urlFile.add(Glide.
                                        with(mApplication)
                                        .load(picPath)
                                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .get());
                            } catch (InterruptedException e1) {
                                e1.printStackTrace();
                            } catch (ExecutionException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // A single marker value tells the main thread the loop has finished; its
                        // content is never used.
                        e.onNext("a");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<String>() {
                                       @Override
                                       public void accept(String s) throws Exception {
                                           // Saving goes ahead only when every path produced a
                                           // file, e.g. 3 paths with 1 failed fetch gives 2 files
                                           // and stops the save with a toast.
                                           if (urlFile.size() == picPaths.size()) {
                                               save();
                                           } else {
                                               ToastUtils.show("有图片下载失败，保存失败");
                                               mBtnSave.setEnabled(true);
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable e) throws Exception {
                                           ToastUtils.show("有图片下载失败，保存失败");
                                           mBtnSave.setEnabled(true);
                                       }
                                   }
                        );
                break;

            // In read-only mode mPath is previewed as it is; otherwise the choice of sheetItems0
            // or sheetItems1 depends on whether a photo path is already set.
            case R.id.rcy_pic: //旗命的照片，查看大图
                    if (hasOrderCheck) {
                        showPicture(new ImageInfo(mPath),"照片预览");
                        return;
                    }
                    if (TextUtils.isEmpty(mPath)) {
                        showPhotoDialog(sheetItems0);
                    } else { //有图片
                        showPhotoDialog(sheetItems1);
                    }
                break;
            // The arrival, start-pump and end-pump rows all use setTimeView, which checks start
            // against end only for the two pump rows.
            case R.id.ll_arrive_time_select: //到达
                setTimeView(mTvArriveTimeSelect);
                break;
            case R.id.ll_start_pump_time_select: //开泵
                setTimeView(mTvStartPumpTime);
                break;
            case R.id.ll_start_end_pump_time: //收泵
                setTimeView(mTvEndPumpTime);
                break;
            case R.id.ll_work_time_select: //选择时间
                // The existing text seeds the picker's start time, so reopening the picker starts
                // from the last chosen value.
                String dateTime = mTvWorkTime.getText().toString();

                long time;
                try {
                    // Text that matches neither format nor a date-only value, such as a blank,
                    // makes the picker start at the current time.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
                    Date date = simpleDateFormat.parse(dateTime);
                    time = date.getTime();
                } catch (ParseException e) {
                    try {
                        time = new SimpleDateFormat("yyyy-MM-dd").parse(dateTime).getTime();
                    } catch (ParseException e2) {
                        e2.printStackTrace();

                        time = Calendar.getInstance().getTimeInMillis();
                    }
                }


                // The chosen value is written back as returned by the dialog, with no check
                // against the other times.
                TimeOrNumberPickerDialog timeOrNumberPickerDialog = new TimeOrNumberPickerDialog(this, 1);
                timeOrNumberPickerDialog.setCurTime(time);
                timeOrNumberPickerDialog.showDialog(new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(String curTime) {

                        mTvWorkTime.setText(curTime);
                    }
                });
                break;
        }
    }

    /**
     * A single processed photo becomes mPath, which switches the main photo tap to the with-photo
     * sheet, and is also appended to the upload list.
     */
    @Override
    protected void onDealPicSuccess(int requestCode, String path) {
        this.mPath = path;
        //add to recyclerview
        List<ImageItem> datas = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.path = path;
        datas.add(imageItem);
        mPicItemAdapter3.addData(datas);
        mPicItemAdapter3.notifyDataSetChanged();
    }

    /**
     * Album picks are appended as they are; the footer's limit keeps the total at nine or fewer.
     */
    @Override
    protected void onPicSuccess(List<ImageItem> picList) {
        mPicItemAdapter3.addData(picList);
        mPicItemAdapter3.notifyDataSetChanged();
    }

    /**
     * Opens a date-time picker seeded from the text view's current value, or from the current time
     * when that text doesn't match format.
     */
    private void setTimeView(final TextView tvTimeView) {
        final DateTimePickerDialog dateTimePickerDialog = new DateTimePickerDialog(11, this, 5, "yyyy-MM-dd");

        String dateTime = tvTimeView.getText().toString();

        long time;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            Date date = simpleDateFormat.parse(dateTime);
            time = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            time = Calendar.getInstance().getTimeInMillis();
        }

        dateTimePickerDialog.setCurTime(time);

        // autoDismiss(false) keeps the dialog open when the start/end check fails, so the user can
        // pick again; it is dismissed by hand only after a value is accepted.
        dateTimePickerDialog.setDialogTitle("请选择时间").autoDismiss(false).setDateCustomerTimeSelectListener(new DateTimePickerDialog.DateCustomerTimeSelectListener() {
            @Override
            public void onDateTimeSelect(boolean isSelect, String selectedTime) {
                if (isSelect) {
                    String startTime = "";
                    String endTime = "";
                    // Pairs the new value with the other pump time, e.g. picking 10:00 as the
                    // start with an end of 12:30 checks 10:00 against 12:30. For the arrival row
                    // both strings stay empty, and the outcome rests on compareTime with empty
                    // inputs.
                    if (tvTimeView == mTvStartPumpTime) {
                        startTime = selectedTime;
                        endTime = mTvEndPumpTime.getText().toString();
                    } else if (tvTimeView == mTvEndPumpTime) {
                        startTime = mTvStartPumpTime.getText().toString();
                        endTime = selectedTime;

                    }
                    //"收泵"时间比"开泵"时间早时，统一强提示
                    boolean before = TimeUtils.compareTime(startTime, endTime,format);

                    // On a failed check the text view is not changed and the dialog stays open.
                    if (!before) {
                        ToastUtils.show("开泵时间不能比收泵时间晚.");
                        return;
                    }
                    // The text is set before the pump hours are recalculated, and the
                    // recalculation uses the pair checked above.
                    tvTimeView.setText(selectedTime);
                    caculatePumpTime(endTime, startTime, tvTimeView);
                    dateTimePickerDialog.dismiss();

                }
            }
        }).show();
    }


    /**
     * 计算开泵时间
     */
    private void caculatePumpTime(String endTime, String startTime, TextView tvTimeSelect) {
        //开泵和收泵时间只影响开泵时间
        if (tvTimeSelect == mTvEndPumpTime || tvTimeSelect == mTvStartPumpTime) {
                // An empty start time clears the pump-hour field instead of computing a
                // difference.
                if (!TextUtils.isEmpty(startTime) ) {

                    final String diffTime = getDiffTime(endTime, startTime, format);

                    // A null difference, from a value that can't be parsed as a number, is shown
                    // as "0.00".
                    mEtPumpHour.setText(TextUtils.isEmpty(diffTime) ? "0.00" : diffTime);
                } else {
                    mEtPumpHour.setText("");
                }
            }

    }

    /**
     * Converts TimeUtils.getDiffHours to text, parses it as a float and formats it with two
     * decimals, e.g. 2.5 gives "2.50" and 3 gives "3.00". Returns null when that text can't be
     * parsed; other exceptions from TimeUtils are not caught here.
     */
    private String getDiffTime(String originStartTime, String originEndTime, String format) {
        String timeResult = null;
        try {
            String diffTime = "" + TimeUtils.getDiffHours(originStartTime, originEndTime, format);
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            timeResult = decimalFormat.format((Float.parseFloat(diffTime)));

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeResult;
    }

    /**
     * 提交
     */
    @SuppressLint("CheckResult")
    private void save() {
        // Every field is read from the current view text, so edits made after loading, not the
        // server's values, are what get submitted.
        RequestBody OrderID = HttpUtil.createRequestBody(mOrderId);
        RequestBody ReceiptCode = HttpUtil.createRequestBody(mEtReceiptNumber.getText().toString().trim());
        RequestBody ActualTime = HttpUtil.createRequestBody(mEtPumpHour.getText().toString().trim());
        RequestBody ActualVolume = HttpUtil.createRequestBody(mEtPumpVolume.getText().toString().trim());

        if (mFiles != null) {
            if (mFiles.size() >= 1 && mFiles.get(0) != null) {
                imagePart1 = HttpUtil.createMultipartBody("CompleteImage1", mFiles.get(0));
            }
            if (mFiles.size() >= 2 && mFiles.get(1) != null) {
                imagePart2 = HttpUtil.createMultipartBody("CompleteImage2", mFiles.get(1));
            }
            if (mFiles.size() == 3 && mFiles.get(2) != null) {
                imagePart3 = HttpUtil.createMultipartBody("CompleteImage3", mFiles.get(2));
            }
        }

        RequestBody ActualWorkTime = HttpUtil.createRequestBody(mTvWorkTime.getText().toString().trim());
        RequestBody ActualArriveTime = HttpUtil.createRequestBody(mTvArriveTimeSelect.getText().toString().trim());
        RequestBody ActualStartPumpTime = HttpUtil.createRequestBody(mTvStartPumpTime.getText().toString().trim());
        RequestBody ActualEndPumpTime = HttpUtil.createRequestBody(mTvEndPumpTime.getText().toString().trim());
        RequestBody UserID = HttpUtil.createRequestBody(mApplication.getId());
        RequestBody mReviewRemar = HttpUtil.createRequestBody(mEtCheckRemark.getText().toString().trim());
        //集合
        List<MultipartBody.Part> listFile = ImageUpdate.getListFile("ImageList", urlFile);


        RetrofitClient.getOrderManager_V2()
                .mrutCheckOrder(OrderID, UserID, listFile, ActualWorkTime, ReceiptCode, ActualArriveTime, ActualStartPumpTime, ActualEndPumpTime, ActualTime, ActualVolume, mReviewRemar)
                .compose(CustomSchedulers.judgeBaseResultWithLife(OrderCheckDetailActivity1.this))
                .subscribe(new BaseObserver<OrderCheckBean>(false) {

                    // Re-enables save so the user can retry, then lets the base observer handle
                    // the error before showing its message.
                    @Override
                    public void onError(Throwable e) {
                        mBtnSave.setEnabled(true);
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(OrderCheckBean orderCheckBean) {
                        mBtnSave.setEnabled(false);
                        mPicItemAdapter3.removeAllFooterView();
                        mPicItemAdapter3.setIsGone(false);

                        ToastUtils.show("保存成功!");

                        Intent data = new Intent();
                        // RESULT_OK with an empty intent tells the caller the check was saved.
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    protected void onFiles(Object datas) {

                    }
                });
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.receipt_re_check);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.bind(this).unbind();
    }

    List<File> urlFile = new ArrayList<>();


    /**
     * Returns 2 as the decimal point length for EditInputFilter; this instance is attached to the
     * pump-hour field in intiListener.
     */
    EditInputFilter mEditInputFilter = new EditInputFilter() {
        @Override
        public int getPointLength() {
            return 2;
        }
    };

    private static final int DECIMAL_DIGITS = 2; // 小数的位数
}
