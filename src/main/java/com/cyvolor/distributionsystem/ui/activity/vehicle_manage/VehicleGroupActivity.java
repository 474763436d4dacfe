/*
 * Shows the staff who can be assigned to a vehicle as a searchable, letter-indexed list and
 * returns the chosen people to the calling screen. onCreate reads the caller's extras, sets up the
 * indexed list through initSelect and requests the list with loadData; each server reply rebuilds
 * mDatas and hands it to the list adapter. Typing in the search box shows the entries of mDatas
 * whose name contains the text. The save menu scans mDatas for the person in charge and the crew,
 * asks for confirmation if any of them has state 2, and then initFinish packs ids and names into
 * the result intent and closes the screen.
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

public class VehicleGroupActivity extends BaseActivity {
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.indexableLayout)
  IndexableLayout indexableLayout;

  /**
   * Backs mRecyclerView; its data list is what initFinish returns under "vihicle_info".
   */
  private VehicleGroupAdapter mAdapter;
  /**
   * Built afresh by each save from the crew entries, one id followed by a comma each; read by
   * initFinish. nameBuilder does the same for names.
   */
  private StringBuilder idBuilder;
  private StringBuilder nameBuilder;
  private String mSelectId;
  private String vehicleGroupPersons;
  private String mMainName;
  private boolean selectAll;
  private String mAId;
  private String maid;
  private String vgp;
  private String driverP;
  private String mDriverName;
  private String mArrIds;
  private String msId;
  private String mSelect;
  private EditText viewById;
  private String key = "";
  private CityAdapter adapter;
  /**
   * Full list from the last server reply; search filters from it and save scans it.
   */
  private List<CityEntity> mDatas = new ArrayList<>();
  /**
   * Set when any chosen person in charge or crew member has state 2; only cancelling the warning
   * dialog sets it back to false.
   */
  boolean IsThereATask = false;
  /**
   * Recomputed on each save; true when at least one entry is marked in charge, which decides the
   * mainId that is returned.
   */
  boolean isSelectVehicle = false;
  /**
   * Maps a crew member's name to their first vehicle code, for crew members with state 2.
   */
  private HashMap<String, String> mListZy = new HashMap<>();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_vehicle_group);
    ButterKnife.bind(this);
    // Creates the adapter that both the load reply and the search watcher use, so it must run
    // before either.
    initSelect();

    mAdapter = new VehicleGroupAdapter(R.layout.item_vehicle_group);
    mAdapter.bindToRecyclerView(mRecyclerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mSelectId = getIntent().getStringExtra("selectId");
    driverP = getIntent().getStringExtra("DriverP");
    mArrIds = getIntent().getStringExtra("arrIds");
    vehicleGroupPersons = getIntent().getStringExtra("vehicleGprupPennles");
    selectAll = getIntent().getBooleanExtra("select_all", false);
    // A non-empty "isType" extra sends true as the last request argument; otherwise false.
    if (!TextUtils.isEmpty(getIntent().getStringExtra("isType"))) {
      loadData(key, true, true);
    } else {
      loadData(key, true, false);
    }

    viewById = this.findViewById(R.id.et_search);
    viewById.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {}

          @Override
          public void afterTextChanged(Editable s) {
            List<CityEntity> searchList = new ArrayList<CityEntity>();
            for (CityEntity cityEntity : mDatas) {
              // Case-sensitive substring match on the trimmed text; an empty box matches every
              // entry, since contains("") is true.
              if (cityEntity.getName().contains(s.toString().trim())) {
                searchList.add(cityEntity);
              }
            }
            // Passes the full list together with the filtered one; the finish callback is empty.
            adapter.setDatas(
                mDatas, searchList, new IndexableAdapter.IndexCallback<CityEntity>() {
                  @Override
                  public void onFinished(List<EntityWrapper<CityEntity>> searchResult) {}
                });
          }
        });
  }

  private void initSelect() {
    indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    indexableLayout.setCompareMode(0);
    indexableLayout.showAllLetter(false);
    adapter = new CityAdapter(this);
    indexableLayout.setAdapter(adapter);
    indexableLayout.setOverlayStyle_Center();

    adapter.setOnItemClickLinisters(
        new CityAdapter.OnItemViewOnclicks() {
          @Override
          public void onItemClick(View v, int originalPosition, List<CityEntity> datas) {}
        });
  }

  /**
   * 加载数据
   */
  private void loadData(String key, boolean isFirst, boolean isType) {
    // mDatas is the same list handed to the adapter, so it is emptied when each reply arrives.
    RetrofitClient.getVehicleManager()
        .getVehicleGroupPerson(
            mApplication.getToken(),
            mArrIds,
            true,
            mSelectId,
            mApplication.getCompanyId(),
            key,
            false,
            isType)
        .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
        .subscribe(
            new BaseObserver<List<VehicleGroupBean>>(this, isFirst) {

              @Override
              protected void onSuccess(List<VehicleGroupBean> data) {
                // A null reply leaves the current list untouched.
                if (data == null) {
                  return;
                }
                mDatas.clear();

                for (int i = 0; i < data.size(); i++) {
                  VehicleGroupBean vehicleGroupBean = data.get(i);
                  // Marks only the first entry whose id, as a string, equals mSelectId: id 15
                  // matches "15". With no "selectId" extra, mSelectId is null and nothing is
                  // marked.
                  if ((String.valueOf(vehicleGroupBean.getId())).equals(mSelectId)) {
                    vehicleGroupBean.setIsInCharge(true);
                    break;
                  }
                }

                // Copies each bean into a CityEntity: name, first-letter pinyin, id as a string,
                // account as phone, the crew and in-charge flags, and state.
                for (int i = 0; i < data.size(); i++) {
                  VehicleGroupBean info = data.get(i);
                  CityEntity cityEntity = new CityEntity();
                  cityEntity.setName(info.getName());
                  cityEntity.setPinyin(info.getPingYinFirstSpell());
                  cityEntity.setRegionId(String.valueOf(info.getId()));
                  cityEntity.setPhone(info.getAccount());
                  cityEntity.setCrew(info.isIsCrew());
                  cityEntity.setInCharge(info.isIsInCharge());
                  cityEntity.setState(info.getState());
                  List<CityEntity.VehicleCodeListBean> vehicleCodeList = new ArrayList<>();
                  // Copies just the code of each vehicle entry; the bean must return a non-null
                  // list.
                  for (int j = 0; j < info.getVehicleCodeList().size(); j++) {
                    CityEntity.VehicleCodeListBean vehicleCodeListBean =
                        new CityEntity.VehicleCodeListBean();
                    VehicleGroupBean.VehicleCodeListBean vehicleCodeListBean1 =
                        (VehicleGroupBean.VehicleCodeListBean) info.getVehicleCodeList().get(j);
                    vehicleCodeListBean.setCode(vehicleCodeListBean1.getCode());
                    vehicleCodeList.add(vehicleCodeListBean);
                  }
                  cityEntity.setVehicleCodeList(vehicleCodeList);
                  mDatas.add(cityEntity);
                }

                // The same list is given as both arguments, so the whole reply is shown
                // unfiltered.
                adapter.setDatas(
                    mDatas, mDatas,
                    new IndexableAdapter.IndexCallback<CityEntity>() {
                      @Override
                      public void onFinished(List<EntityWrapper<CityEntity>> searchResult) {}
                    });
              }

              @Override
              protected void onFiles(Object data) {}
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

  @Override
  protected void onMenuClick(View v) {
    // Reset so that a save with nobody in charge returns mainId "0".
    isSelectVehicle = false;
    int count = mDatas.size();
    // If several entries are marked in charge, the last one scanned sets mSelectId and mMainName.
    for (int i = 0; i < count; i++) {
      CityEntity cityEntity = mDatas.get(i);
      if (cityEntity.IsisInCharge()) {
        mSelectId = cityEntity.getRegionId();
        mMainName = cityEntity.getName();
        // A person in charge with state 2 also triggers the warning but is not added to mListZy.
        if (cityEntity.getState() == 2) {
          IsThereATask = true;
        }

        isSelectVehicle = true;
      }
    }

    // New builders on every save, so repeated saves do not append to earlier results.
    idBuilder = new StringBuilder();
    nameBuilder = new StringBuilder();
    for (int i = 0; i < count; i++) {
      CityEntity cityEntity = mDatas.get(i);
      if (cityEntity.IsisCrew()) {
        // Crew members with ids 3 and 7 give "3,7," here; initFinish drops the last comma.
        idBuilder.append(cityEntity.getRegionId()).append(",");
        nameBuilder.append(cityEntity.getName()).append(",");
        if (cityEntity.getState() == 2) {
          IsThereATask = true;
          mListZy.put(
              cityEntity.getName(),
              ((CityEntity.VehicleCodeListBean) cityEntity.getVehicleCodeList().get(0)).getCode());
        }
      }
    }

    // OK carries on to initFinish; cancel clears the flag and stays on the screen, so the next
    // save scans again.
    if (IsThereATask) {
      CommonDialog dialog = new CommonDialog(this);
      dialog
          .setTitle("提示")
          .setMessage("您选择的车组人员当中红色字体的人员已被其他车辆占用，请问您是否继续指派？")
          .setOnBtnClickListener(
              new CommonDialog.OnBtnClickListener() {
                @Override
                public void onOk(String msg) {
                  initFinish();
                }

                @Override
                public void onCancel() {
                  IsThereATask = false;
                }
              })
          .show();
    } else {
      initFinish();
    }
  }

  /** 处理选择车组人员信息 */
  private void initFinish() {
    Intent intent = new Intent();
    // The cast requires the adapter's list object to implement Serializable, or it throws.
    intent.putExtra("vihicle_info", (Serializable) mAdapter.getData());
    if (isSelectVehicle) {
      intent.putExtra("mainId", String.valueOf(mSelectId));
      intent.putExtra("mainName", mMainName);
    } else {
      intent.putExtra("mainId", String.valueOf(0));
      intent.putExtra("mainName", "");
    }
    // Empty when no crew member is selected; TextUtils.isEmpty also treats null as empty.
    if (!TextUtils.isEmpty(idBuilder)) {
      // Removes the final comma: "3,7," becomes "3,7".
      intent.putExtra(
          "employeeIds",
          idBuilder
              .delete(idBuilder.length() - 1, idBuilder.length())
              .toString());
      if (!TextUtils.isEmpty(vehicleGroupPersons)) {
        // The names end in a comma like the ids: it is dropped here, so the calls below remove nothing.
        String selectedNames = nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length()).toString();
        if (selectedNames.contains(vehicleGroupPersons)) {
          intent.putExtra(
              "employeeNames",
              nameBuilder.delete(nameBuilder.length(), nameBuilder.length()).toString());
        } else {
          intent.putExtra(
              "employeeNames",
              nameBuilder.delete(nameBuilder.length(), nameBuilder.length()).toString());
        }
      } else {
        // Without the "vehicleGprupPennles" extra the final comma is dropped here: "A,B," becomes
        // "A,B".
        intent.putExtra(
            "employeeNames",
            nameBuilder.delete(nameBuilder.length() - 1, nameBuilder.length()).toString());
      }

    } else {
      // No crew selected: both extras are returned as empty strings rather than being left out.
      intent.putExtra("employeeIds", "");
      intent.putExtra("employeeNames", "");
    }
    // Hands the result to the activity that started this one for a result.
    setResult(RESULT_OK, intent);
    finish();
  }
}
