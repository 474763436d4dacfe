/*
 * Lets the user choose one in-charge person and any number of crew members for a vehicle from a
 * letter-indexed list fetched from the server, then hands the choice back to the calling screen.
 * onCreate reads the caller's extras, builds the indexed list in initSelect and calls loadData,
 * which turns each VehicleGroupBean into a CityEntity for the list adapter. Typing in the search
 * box first copies the flags set on the shown items into Mdriver and MvehicleGourp, then reloads
 * with the typed key. Because each reply replaces the shown list, those two maps keep choices
 * across searches. onMenuClick merges the maps with the shown list, asks for confirmation when a
 * chosen person has state 2, and initFinish packs the result Intent and closes the screen.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_manage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.car_management.VehicleGroupBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.VehicleGroupAdapter;
import com.cyvolor.distributionsystem.ui.picker.CityAdapter;
import com.cyvolor.distributionsystem.ui.picker.CityEntity;
import com.cyvolor.distributionsystem.ui.picker.EntityWrapper;
import com.cyvolor.distributionsystem.ui.picker.IndexableAdapter;
import com.cyvolor.distributionsystem.ui.picker.IndexableLayout;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleGroupActivity1 extends BaseActivity {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private VehicleGroupAdapter mAdapter;
    /**
     * Id of the in-charge person: it starts as the selectId extra, marks the matching bean in
     * loadData, and is overwritten in onMenuClick by the in-charge entry found last.
     */
    private String mSelectId;
    /**
     * Sent unchanged with every people-list request.
     */
    private String mArrIds;
    private String vehicleGroupPersons;
    /**
     * Rebuilt on each save click with one trailing comma per entry; initFinish removes the last
     * comma before sending.
     */
    private StringBuilder idBuilder;
    private StringBuilder nameBuilder;
    private String driverP;
    private String mMainName;
    private String mDriverName;
    /**
     * Empty search key used for the first load.
     */
    private String key = "";
    private EditText viewById;
    /**
     * Reused for every reply and passed to the list adapter.
     */
    private List<CityEntity> mDatas = new ArrayList<>();
    private CityAdapter adapter;
    /**
     * Set when any chosen person has state 2; only the dialog's cancel button resets it.
     */
    boolean IsThereATask = false;
    /**
     * True when onMenuClick found an in-charge person; otherwise initFinish sends mainId "0" and
     * an empty name.
     */
    boolean isSelectVehicle = false;
    /**
     * 是否为全选
     */
    private boolean selectAll;
    /**
     * 主驾驶的数据
     */
    private HashMap<String, CityEntity> Mdriver = new HashMap<>();
    /**
     * 副驾驶的数据
     */
    private HashMap<String, CityEntity> MvehicleGourp= new HashMap<>();
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    private String mSelect;
    private String vgp;
    private String maid;
    private String mAId;
    private String msId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_group);
        ButterKnife.bind(this);
        initSelect();
        mAdapter = new VehicleGroupAdapter(R.layout.item_vehicle_group);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectId = getIntent().getStringExtra("selectId");

        driverP = getIntent().getStringExtra("DriverP");
        mArrIds = getIntent().getStringExtra("arrIds");
        vehicleGroupPersons = getIntent().getStringExtra("vehicleGprupPennles");
        selectAll = getIntent().getBooleanExtra("select_all", false);
        // A non-empty isType extra changes the isType flag on this first request only; search
        // reloads always send false.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("isType"))){
            loadData(key, true,true);
        }else {
            loadData(key, true,false);
        }
        //获取输入框对象
        viewById = findViewById(R.id.search);
        viewById.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the search reply replaces the list, the flags the user set on the shown
                // items are saved, so choices made before searching are not lost.
                int size = adapter.getItems().size();
                for (int i = 0; i < size; i++) {
                    CityEntity cityEntity = adapter.getItems().get(i);
                    if (cityEntity.IsisInCharge()){
                        String regionId = cityEntity.getRegionId();
                        String name = cityEntity.getName();
                        // At most one in-charge id is added here: a newly flagged id clears the
                        // map before it is stored, so map {5} plus a flagged item 7 becomes {7};
                        // an unflagged item is removed by its id.
                        if (Mdriver.get(regionId) == null) {
                            Mdriver.clear();
                            Mdriver.put(regionId, cityEntity);
                        }
                    } else {
                        Mdriver.remove(cityEntity.getRegionId());
                    }
                }

                // Crew entries accumulate, with no limit on their number; unflagged shown items
                // are removed by id.
                for (int i = 0; i < size; i++) {
                    CityEntity cityEntity = adapter.getItems().get(i);
                    if (cityEntity.IsisCrew()){
                        String regionId = cityEntity.getRegionId();
                        String name = cityEntity.getName();
                        if (MvehicleGourp.get(regionId) == null) {
                            MvehicleGourp.put(regionId, cityEntity);
                        }
                    } else {
                        MvehicleGourp.remove(cityEntity.getRegionId());
                    }
                }
                // isResult is false, so the reply's own flags are not written into the maps that
                // were just saved.
                loadData(s.toString().trim(),false,false);
            }
        });
    }

    private void initSelect() {
        indexableLayout.setLayoutManager(new LinearLayoutManager(this));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);
        //设置适配器
        adapter = new CityAdapter(this);
        indexableLayout.setAdapter(adapter);

        indexableLayout.setOverlayStyle_Center();
        adapter.setOnItemClickLinisters(new CityAdapter.OnItemViewOnclicks() {
            @Override
            public void onItemClick(View view, int position, List<CityEntity> datas) {
            }
        });
    }


    /**
     * Requests the people list filtered by key and rebuilds the adapter's entries from the reply;
     * only when isResult is true are the reply's in-charge and crew entries recorded into Mdriver
     * and MvehicleGourp.
     */
    private void loadData(String key, boolean isResult, boolean isType) {
        // mDatas is the same list handed to the adapter, so it is emptied when each reply arrives.
        RetrofitClient.getVehicleManager().getVehicleGroupPerson(mApplication.getToken(), mArrIds,
                true, mSelectId, mApplication.getCompanyId(), key, false, isType)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<VehicleGroupBean>>(this, isResult) {

                    @Override
                    protected void onSuccess(List<VehicleGroupBean> data) {
                        // A null reply keeps the current list as it is.
                        if (data==null){
                            return;
                        }
                        mDatas.clear();

                        // The first bean whose id equals mSelectId is marked in-charge, so the
                        // caller's current choice shows as selected; the loop stops at that match.
                        for (int i = 0; i < data.size(); i++) {
                            VehicleGroupBean vehicle = data.get(i);
                            if (String.valueOf(vehicle.getId()).equals(mSelectId)){
                                vehicle.setIsInCharge(true);
                                break;
                            }
                        }

                        // Each bean is copied field by field; the first-spell pinyin gives the
                        // letter the index groups it under.
                        for (int i = 0; i < data.size(); i++) {
                            VehicleGroupBean vehicle = data.get(i);
                            CityEntity cityEntity = new CityEntity();
                            cityEntity.setName(vehicle.getName());
                            cityEntity.setPinyin(vehicle.getPingYinFirstSpell());
                            cityEntity.setRegionId(String.valueOf(vehicle.getId()));
                            cityEntity.setPhone(vehicle.getAccount());
                            cityEntity.setCrew(vehicle.isIsCrew());
                            cityEntity.setInCharge(vehicle.isIsInCharge());
                            cityEntity.setState(vehicle.getState());
                            List<CityEntity.VehicleCodeListBean>  vehicleCodeList =new ArrayList<>();
                            // Vehicle codes are copied into CityEntity's own bean type, keeping
                            // only the code.
                            for (int j = 0; j < vehicle.getVehicleCodeList().size(); j++) {
                                CityEntity.VehicleCodeListBean vehicleCodeListBean=new CityEntity.VehicleCodeListBean();
                                vehicleCodeListBean.setCode(vehicle.getVehicleCodeList().get(j).getCode());
                                vehicleCodeList.add(vehicleCodeListBean);
                            }
                            cityEntity.setVehicleCodeList(vehicleCodeList);
                            // True only on the first load, so the server's existing selection
                            // seeds the maps once.
                            if (isResult){
                                if (cityEntity.IsisInCharge()){
                                    String regionId = cityEntity.getRegionId();
                                    Mdriver.put(regionId,cityEntity);
                                }

                                if (cityEntity.IsisCrew()){
                                    String regionId = cityEntity.getRegionId();

                                    MvehicleGourp.put(regionId,cityEntity);
                                }

                            }
                                mDatas.add(cityEntity);


                        }
                        // The same list is given as both arguments; the finished callback does
                        // nothing.
                        adapter.setDatas(mDatas, mDatas, new IndexableAdapter.IndexCallback<CityEntity>() {
                            @Override
                            public void onFinished(List<EntityWrapper<CityEntity>> datas) {

                            }
                        });

                    }

                    @Override
                    protected void onFiles(Object message) {

                    }
                });
    }

    @Override
    protected String getToolbarTitle() {
        return "车组人员";
    }

    @Override
    protected String getMenuText() {
        return "保存";
    }

    /**
     * Works out the in-charge person and crew from both the saved maps and the shown list. A
     * search may hide people chosen earlier, and flags set since the last search exist only on the
     * shown list.
     */
    @Override
    protected void onMenuClick(View v) {
        //保存选择的数据
        isSelectVehicle = false;
        // Each in-charge map entry sets mSelectId and mMainName; if the map holds several, the
        // last one in HashMap order wins.
        for (Map.Entry<String, CityEntity> MdriverMap : Mdriver.entrySet()) {
            mSelectId=MdriverMap.getKey();
            CityEntity value = MdriverMap.getValue();
            //当前记录选中的主驾驶
            if (value.IsisInCharge()){
                mMainName=value.getName();
                if (value.getState()==2){
                    IsThereATask=true;
                }
                isSelectVehicle=true;
            }
        }

        // New builders on each click, so a repeated save does not append the same ids twice.
        idBuilder = new StringBuilder();
        nameBuilder = new StringBuilder();
        for (Map.Entry<String, CityEntity> MvehicleGourpMap : MvehicleGourp.entrySet()) {
            CityEntity value = MvehicleGourpMap.getValue();
            if (value.IsisCrew()){
                idBuilder.append(value.getRegionId()).append(",");
                nameBuilder.append(value.getName()).append(",");
                if (value.getState() == 2) {
                    IsThereATask=true;
                }
            }
        }
        // A shown in-charge item sets mSelectId; its name and task check are taken only when it is
        // not already in Mdriver, because map entries were handled above.
        int size = adapter.getItems().size();
        for (int i = 0; i < size; i++) {

            CityEntity cityEntity = adapter.getItems().get(i);
            if (cityEntity.IsisInCharge()) {
                mSelectId=cityEntity.getRegionId();
                //判断是否存在记录中
                if (Mdriver.get(mSelectId)==null) {
                    mMainName= cityEntity.getName();
                    if (cityEntity.getState() == 2) {
                        IsThereATask=true;
                    }
                    isSelectVehicle=true;

                }
            }
        }

        // Shown crew already in MvehicleGourp were appended from the map, so only new ones are
        // added here. Example: map {3}, shown items 3 and 8 flagged gives ids "3,8,".
        for (int i = 0; i < size; i++) {
            CityEntity cityEntity = adapter.getItems().get(i);
            if (cityEntity.IsisCrew()) {
                if (MvehicleGourp.get(cityEntity.getRegionId())==null){
                    idBuilder.append(cityEntity.getRegionId()).append(",");
                    nameBuilder.append(cityEntity.getName()).append(",");
                    if (cityEntity.getState() == 2) {
                        IsThereATask=true;
                    }
                }
            }
        }
        //判断是否存在任务中
        if (IsThereATask){
            new CommonDialog(this)
                    .setTitle("提示")
                    .setMessage("您选择的车组人员当中红色字体的人员已被其他车辆占用，请问您是否继续指派？")
                    .setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
                        @Override
                        public void onOk(String inputContent) {
                            initFinish();
                        }
                        @Override
                        public void onCancel() {
                            IsThereATask=false;
                        }
                    })
                    .show();
        }else {
            initFinish();
        }
    }

    /**
     * Must run after onMenuClick, which builds idBuilder and nameBuilder. vihicle_info carries
     * mAdapter's data.
     */
    private void initFinish() {
        Intent intent = new Intent();
        intent.putExtra("vihicle_info", (Serializable) mAdapter.getData());
        if (isSelectVehicle){
            intent.putExtra("mainId", String.valueOf(mSelectId));
            intent.putExtra("mainName", mMainName);
        }else {
            intent.putExtra("mainId", String.valueOf(0));
            intent.putExtra("mainName", "");
        }
        // Ids and names are appended together, so both are non-empty here; dropping the last
        // character turns "3,8," into "3,8".
        if (!TextUtils.isEmpty(idBuilder)) {
            intent.putExtra("employeeIds", idBuilder.delete(idBuilder.length() - 1, idBuilder.length()).toString());
            // Whatever vehicleGroupPersons holds, the names are sent with their final comma
            // dropped.
            if (!TextUtils.isEmpty(vehicleGroupPersons)) {
                if (nameBuilder.delete(nameBuilder.length(), nameBuilder.length()).toString().contains(vehicleGroupPersons)) {
                    intent.putExtra("employeeNames", nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length()).toString());
                } else {
                    intent.putExtra("employeeNames", nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length()).toString());
                }
            } else {
                intent.putExtra("employeeNames", nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length()).toString());
            }
        } else {
            intent.putExtra("employeeIds", "");
            intent.putExtra("employeeNames", "");

        }

        // The caller receives the Intent with RESULT_OK, and the screen closes.
        setResult(RESULT_OK, intent);
        finish();
    }




}
