/*
 * Screen for creating a new vehicle or editing an existing one; the mode depends on whether the
 * launching intent carries a pump_car_id extra. In add mode it asks the server for vehicle groups
 * and types and preselects the first of each as defaults. In edit mode it fetches the vehicle
 * detail and fills every field, including the crew id list and the checked contact person. Group
 * and type are changed through dialog fragments, and crew and contact through
 * VehicleGroupActivity, whose result overwrites mArrIds and mSelectId. Save validates the input,
 * calls the add or edit endpoint, and finishes, returning RESULT_OK when the caller asked for a
 * result.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.car_management.AddVehicleBean;
import com.cyvolor.distributionsystem.bean.car_management.CarDetailBean;
import com.cyvolor.distributionsystem.bean.car_management.CarGroupBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.dialog.VehicleTypeDialogFragment;
import com.cyvolor.distributionsystem.utils.EditInputFilter;
import com.cyvolor.distributionsystem.utils.TextRegular;
import com.cyvolor.distributionsystem.vew.dialog.VehicleGroupDialogFragment;

import java.util.List;

/**
 * 类描述：新增/编辑车辆
 **/
public class VehicleDetailActivity extends BaseActivity {

    /**
     * 车辆联系人，负责人返回码
     */
    public final static int REQUEST_VEHICLE_INFO = 0x0002;
    @BindView(R.id.et_car_name)
    EditText mEtCarName;
    @BindView(R.id.et_number)
    EditText mEtNumber;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    /**
     * Although it is only a TextView, its text is read and sent as the device number by both save
     * requests.
     */
    @BindView(R.id.et_car_devInID)
    TextView mEtCarDevInID;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    @BindView(R.id.tv_car_group_name)
    TextView mTvCarGroupName;
    @BindView(R.id.iv_car_group_arrow)
    ImageView mIvCarGroupArrow;
    @BindView(R.id.ll_car_group)
    LinearLayout mLlCarGroup;
    @BindView(R.id.tv_car_contact_person)
    TextView mTvCarContactPerson;
    @BindView(R.id.tv_car_group_person)
    TextView mTvCarGroupPerson;
    @BindView(R.id.iv_car_group_person_arrow)
    ImageView mIvCarGroupPersonArrow;
    @BindView(R.id.ll_car_group_person)
    LinearLayout mLlCarGroupPerson;
    @BindView(R.id.ll_car_type)
    LinearLayout mLlCarType;                                //车辆类型
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;                                    //车辆类型
    @BindView(R.id.iv_car_type_arrow)
    ImageView mIvCarTypeArrow;
    @BindView(R.id.switch_button)
    SwitchButton mSwitchButton;
    @BindView(R.id.ll_state_view)
    LinearLayout mLlStateView;
    @BindView(R.id.ll_start_use_state)
    LinearLayout mLlStartUseState;
    @BindView(R.id.et_fuel_per_hundred)                     //百公里油耗
    EditText mEtFuelPerHundred;
    @BindView(R.id.et_work_hour_fuel)                       //工时油耗
    EditText mEtWorkHourFuel;

    @BindView(R.id.tv_bixuan)
    TextView tv_bixuan;
    @BindView(R.id.ll_youhao)
    LinearLayout ll_youhao;
    @BindView(R.id.ll_xiaoshiyouhao)
    LinearLayout ll_xiaoshiyouhao;

    @BindView(R.id.tv_drever)
    LinearLayout tv_drever;

    /**
     * Server id taken from the loaded detail and sent by editVehicle; mCarId only drives the
     * detail request.
     */
    private int mCurrentVehicleId;                  //车辆id
    /**
     * Id of the selected group; 0 means none is chosen, and both save paths stop at that check.
     */
    private int mCurrentGroupId;
    /**
     * A value of 0 blocks addVehicle but is sent unchecked by editVehicle.
     */
    private int mCurrentTypeId;                     //车辆类型Id
    /**
     * Set to -1 when the intent has no pump_car_id extra; the long extra is narrowed to int.
     */
    private int mCarId;                             //点击列表跳转才会携带的值
    private boolean isAddVehicle;                   //如果没有携带车辆ID则意味着是新增车辆
    /**
     * Rebuilt on each change of the number field and holds the characters that passed the filter.
     */
    private StringBuffer mSb;
    /**
     * Read from the needResult extra; when true, a successful save returns RESULT_OK to the
     * caller.
     */
    private boolean mNeedResult;

    private String mVehicleGroupPersons;            //车辆负责人

    /**
     * Stays null until the group request returns a non-empty list.
     */
    private String NameGourp;//车辆分组名称

    /**
     * Comma-separated crew member ids such as "3,7"; it is empty for a new vehicle until the crew
     * screen returns.
     */
    private String mArrIds = "";
    /**
     * Id of the contact person; it stays 0 until loadData or the crew screen sets it, and is sent
     * as-is when saving.
     */
    private int mSelectId;

    private int typID = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        //是否是通用版
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            mLlCarType.setVisibility(View.GONE);
            tv_drever.setVisibility(View.GONE);
            ll_youhao.setVisibility(View.GONE);
            ll_xiaoshiyouhao.setVisibility(View.GONE);
            tv_bixuan.setVisibility(View.GONE);
        }

        // Both fuel fields share one filter instance whose getPointLength override returns 1.
        mEtFuelPerHundred.setFilters(new InputFilter[]{mEditInputFilter});
        mEtWorkHourFuel.setFilters(new InputFilter[]{mEditInputFilter});
        mCarId = (int) getIntent().getLongExtra("pump_car_id", -1);
        mNeedResult = getIntent().getBooleanExtra("needResult", false);
        // The mode is fixed here once and later decides which save endpoint btn_save calls.
        isAddVehicle = mCarId == -1;
        //===========================判读是否是新增车辆===========================
        if (mCarId == -1) {
            mToolbar.setCenterTitle("新增车辆");
            mTvCarType.setText("泵车");
            getVehicleGroup();
            getVehicleType();
        } else {
            mToolbar.setCenterTitle("编辑车辆");
            // The enabled-state switch row is only made visible when editing, and only the edit
            // request sends its value.
            mLlStateView.setVisibility(View.VISIBLE);
            loadData();
        }
        // Keeps the self-number text in a valid form by rewriting it after each edit; this also
        // applies to the code that loadData sets.
        mEtNumber.addTextChangedListener(new TextWatcher() {
            private String tmp = "";
            private String digits = "abcdef";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                // Snapshot taken before each change; afterTextChanged compares against it to
                // recognise the nested callback that its own setText causes.
                tmp = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // Example: typing "a" after "ab" gives str "aba" and tmp "ab", so filtering runs;
                // the setText below fires the watcher again, and that pass sees equal text and
                // returns.
                if (str.equals(tmp)) return; //文本未变化时直接返回，防止死循环
                mSb = new StringBuffer();
                boolean rejected = false;
                // Each character is tested together with the prefix accepted so far, so a
                // character is judged in the context of what was already kept, not on its own.
                for (int i = 0; i < str.length(); i++)
                    if (TextRegular.isStateEditex(mSb.toString() + str.charAt(i)))
                        mSb.append(str.charAt(i));
                    else
                        rejected = true;
                if (rejected)
                    ToastUtils.show("不可以输入中文-》也不可以大于4位数字");
                // tmp is set before setText so that the nested passes settle. When characters were
                // dropped, the first nested pass sees the unfiltered text in tmp, filters again
                // with no rejection, and the next pass returns.
                tmp = mSb.toString();
                mEtNumber.setText(tmp);
                // Places the cursor after the last kept character.
                mEtNumber.setSelection(tmp.length());
            }
        });

    }

    EditInputFilter mEditInputFilter = new EditInputFilter() {
        @Override
        public int getPointLength() {
            return 1;
        }
    };

    /**
     * Used in add mode only. With an empty list or a failed request, mCurrentGroupId stays 0, so
     * saving stops at the group check until the user picks a group in the dialog.
     */
    private void getVehicleGroup() {
        RetrofitClient.getVehicleManager()
                .getVehicleGroup(mApplication.getToken(), mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<CarGroupBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<CarGroupBean> carGroupBeans) {
                        if (carGroupBeans.size() > 0) {
                            NameGourp = carGroupBeans.get(0).getName();
                            mCurrentGroupId = carGroupBeans.get(0).getId();
                        }
                        // This runs for an empty list too and shows whatever NameGourp already
                        // held.
                        mTvCarGroupName.setText(NameGourp);

                    }

                    @Override
                    protected void onFiles(Object o) {
                        mTvCarGroupName.setText(NameGourp);
                        ToastUtils.show("请求失败:请手动选择分组");
                    }
                });
    }

    //获取车辆类型
    public void getVehicleType() {
        // Used in add mode only. It replaces the placeholder type text with the first server type
        // and records its id. Until this succeeds mCurrentTypeId is 0 and addVehicle refuses to
        // save; on failure the text is cleared.
        RetrofitClient.getVehicleManager()
                .getVehicleTypes(mApplication.getToken(), mApplication.getCompanyId())
                .compose(CustomSchedulers.judgeListBaseResultReally())
                .subscribe(new BaseObserver<List<CarGroupBean>>() {


                    @Override
                    protected void onSuccess(List<CarGroupBean> bean) {
                        if (bean.size() > 0) {
                            mTvCarType.setText(bean.get(0).getName());
                            mCurrentTypeId = bean.get(0).getId();
                        }
                    }

                    @Override
                    protected void onFiles(Object o) {
                        ToastUtils.show("请求失败:请手动选择分组");
                        mTvCarType.setText("");

                    }
                });

    }

    /**
     * Edit mode: loads the vehicle by mCarId and copies every field into the views and the id
     * fields that the edit request later sends.
     */
    private void loadData() {
        RetrofitClient.getVehicleManager()
                .getVehicleDetail(mApplication.getToken(), mCarId)
                .compose(SchedulersTransformer
                        .<Object, CarDetailBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<CarDetailBean>(this, true) {
                    @Override
                    protected void onFiles(Object o) {
                    }

                    @Override
                    protected void onSuccess(CarDetailBean carDetailBean) {
                        mEtCarName.setText(carDetailBean.getName());
                        mEtNumber.setText(carDetailBean.getCode());
                        mEtRemarks.setText(carDetailBean.getRemark());
                        mTvCarGroupName.setText(carDetailBean.getGroupName());
                        mTvCarType.setText(carDetailBean.getTypeName());
                        mEtCarDevInID.setText(carDetailBean.getDeviceCode());
                        mSwitchButton.setChecked(carDetailBean.isValid());
                        mEtFuelPerHundred.setText(carDetailBean.getKph());
                        mEtWorkHourFuel.setText(carDetailBean.getMpg());
                        mCurrentVehicleId = carDetailBean.getId();
                        mCurrentGroupId = carDetailBean.getGroupId();
                        // The type id is kept so that editVehicle resends it even when the user
                        // leaves the type unchanged.
                        mCurrentTypeId = carDetailBean.getTypeId();
                        StringBuilder sb = new StringBuilder();
                        StringBuilder arrId = new StringBuilder();
                        List<CarGroupBean> arrIds = carDetailBean.getArrId();
                        // Joins crew names and ids in the same order. Example: {3,"A"} then
                        // {7,"B", checked} gives names "A,B", mArrIds "3,7", contact "B" and
                        // mSelectId 7.
                        for (int i = 0; i < arrIds.size(); i++) {
                            CarGroupBean bean = arrIds.get(i);
                            sb.append(bean.getName());
                            arrId.append(bean.getId());
                            if (i != arrIds.size() - 1) {
                                sb.append(",");
                                arrId.append(",");
                            }
                            // If several entries are checked, the last one becomes the contact
                            // person.
                            if (bean.isChecked()) {
                                mTvCarContactPerson.setText(bean.getName());
                                mSelectId = bean.getId();
                            }
                        }
                        mArrIds = arrId.toString();
                        mTvCarGroupPerson.setText(sb.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Routes the four tappable rows and the save button; each row opens its own picker, and save
     * branches on the mode.
     */
    @OnClick({R.id.ll_car_group, R.id.btn_save, R.id.ll_car_group_person, R.id.ll_car_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_car_group:
                showChooseGroupDialog();
                break;
            case R.id.ll_car_group_person:
                try {
                    Intent intentGourp = new Intent(VehicleDetailActivity.this, VehicleGroupActivity.class);
                    // The current selection goes to the crew screen so it can preselect entries.
                    // The id is sent as a string and comes back as the string extra mainId.
                    intentGourp.putExtra("selectId", String.valueOf(mSelectId));
                    intentGourp.putExtra("select_all", false);
                    intentGourp.putExtra("arrIds", mArrIds);
                    intentGourp.putExtra("DriverP", mTvCarContactPerson.getText().toString().trim());
                    intentGourp.putExtra("vehicleGprupPennles", mTvCarGroupPerson.getText().toString().trim());
                    // The result arrives in onActivityResult under REQUEST_VEHICLE_INFO.
                    startActivityForResult(intentGourp, REQUEST_VEHICLE_INFO);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("车组人员选择出现异常->" + e.getMessage());
                }
                break;
            case R.id.btn_save:
                // The choice depends on the mode fixed in onCreate, not on whether a detail was
                // loaded.
                if (isAddVehicle)
                    addVehicle();
                else
                    editVehicle();
                break;
            case R.id.ll_car_type:
                showChooseTypeDialog();
                break;
        }
    }

    //编辑车辆
    private void editVehicle() {
        // Unlike addVehicle, this does not check the type id, and it also sends mCurrentVehicleId
        // and the switch state.
        final String carName = mEtCarName.getText().toString().trim();
        final String carNumber = mEtNumber.getText().toString().trim();
        String remark = mEtRemarks.getText().toString().trim();
        String deviceNumber = mEtCarDevInID.getText().toString().trim();
        String fuelPerHundred = mEtFuelPerHundred.getText().toString().trim();
        String workHourFuel = mEtWorkHourFuel.getText().toString().trim();
        // The self-number is the only required text field; name, remark, device and fuel values
        // may be sent as empty strings.
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.show("自编号不能为空!");
            return;
        }
        if (mCurrentGroupId == 0) {
            ToastUtils.show("请选择分组");
            return;
        }
        RetrofitClient.getVehicleManager()
                .editVehicle(mApplication.getToken(),
                        mCurrentVehicleId,
                        mApplication.getCompanyId(),
                        carName,
                        carNumber,
                        deviceNumber,
                        remark,
                        mCurrentGroupId,
                        mCurrentTypeId,
                        mArrIds,
                        fuelPerHundred,
                        workHourFuel, mSelectId,
                        mApplication.getMyself().getJsession(),

                        mSwitchButton.isChecked())
                .compose(CustomSchedulers.judgeBaseResultWithLife(this))
                .subscribe(new BaseObserver<AddVehicleBean>(this, true) {
                    @Override
                    protected void onFiles(Object o) {

                    }

                    @Override
                    protected void onSuccess(AddVehicleBean carDetailBean) {
                        ToastUtils.show("编辑车辆成功!");
                        // setResult is called before finish so the caller receives it.
                        if (mNeedResult)
                            setResult(RESULT_OK, new Intent());
                        finish();
                    }
                });
    }

    //新增车辆
    private void addVehicle() {
        // Requires a self-number, a group and a type, in that order, and stops at the first one
        // missing.
        final String carName = mEtCarName.getText().toString().trim();
        final String carNumber = mEtNumber.getText().toString().trim();
        String remark = mEtRemarks.getText().toString().trim();
        String deviceNumber = mEtCarDevInID.getText().toString().trim();
        String fuelPerHundred = mEtFuelPerHundred.getText().toString().trim();
        String workHourFuel = mEtWorkHourFuel.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.show("自编号不能为空!");
            return;
        }
        if (mCurrentGroupId == 0) {
            ToastUtils.show("请选择分组");
            return;
        }
        if (mCurrentTypeId == 0) {
            ToastUtils.show("请选择类型");
            return;
        }
        // No enabled flag is sent, because the switch row stays hidden in add mode.
        RetrofitClient.getVehicleManager()
                .addVehicle(mApplication.getToken(),
                        mApplication.getCompanyId(),
                        carName,
                        carNumber,
                        deviceNumber,
                        remark,
                        mCurrentGroupId,
                        mCurrentTypeId,
                        mArrIds,
                        fuelPerHundred,
                        workHourFuel,
                        mSelectId,
                        mApplication.getMyself().getJsession())
                .compose(SchedulersTransformer.<Object, AddVehicleBean>thread_getBean_Exception(this))
                .subscribe(new BaseObserver<AddVehicleBean>(this, true) {
                    @Override
                    protected void onFiles(Object o) {
                    }

                    @Override
                    protected void onSuccess(AddVehicleBean carDetailBean) {
                        ToastUtils.show("新增车辆成功!");
                        if (mNeedResult)
                            setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    // Besides the base handling, the exception message is shown as a toast.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    //车辆类型选择
    private void showChooseTypeDialog() {
        // The chosen item sets both the type id that is sent and the visible name, so the two
        // cannot diverge after a pick.
        final VehicleTypeDialogFragment dialogFragment = new VehicleTypeDialogFragment();
        dialogFragment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarGroupBean item = (CarGroupBean) adapter.getData().get(position);
                mCurrentTypeId = item.getId();
                mTvCarType.setText(item.getName());
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "vehicle_type");
    }

    /**
     * A pick here sets mCurrentGroupId to a non-zero id, which clears the group check that blocks
     * saving.
     */
    private void showChooseGroupDialog() {
        final VehicleGroupDialogFragment dialogFragment = new VehicleGroupDialogFragment();
        dialogFragment.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CarGroupBean item = (CarGroupBean) adapter.getData().get(position);
                mCurrentGroupId = item.getId();
                mTvCarGroupName.setText(item.getName());
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "vehicle_group");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent returns before resultCode is checked, so a crew screen that closes without
        // data leaves the current selection unchanged.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_VEHICLE_INFO:
                    String mainName = data.getStringExtra("mainName");
                    String employeeNames = data.getStringExtra("employeeNames");
                    mTvCarContactPerson.setText(mainName);
                    mTvCarGroupPerson.setText(employeeNames);
                    // mainId arrives as a string; if it is missing or not numeric, parseInt
                    // throws.
                    mSelectId = Integer.parseInt(data.getStringExtra("mainId"));
                    // Replaces the crew id list that both save requests send.
                    mArrIds = data.getStringExtra("employeeIds");
                    List vihicleCar = (List) data.getSerializableExtra("vihicle_info");


                    StringBuilder arrId = new StringBuilder();
                    StringBuilder builder = new StringBuilder();

                    break;


            }
        }
    }

}
