/*
 * Searches projects by name and then acts on a tapped result in one of three ways, chosen by two
 * intent extras. Pressing the keyboard's search action sends the query to the server through
 * loadData, and the result list replaces the adapter's data. A tap either returns the item to the
 * caller or opens EditProjectActivity for it. When mType is 1, a tap instead asks the server to
 * convert a vehicle to that project, using coordinates passed in the intent. A click on an item's
 * child view offers that item's contact phones, and a long press opens the editor with
 * REQUEST_EDIT_PROJECT whatever the mode.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.ClientManagementAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;
import com.cyvolor.distributionsystem.utils.TransBaiduGaodePoint;

import java.util.ArrayList;
import java.util.List;

public class ProjectSearchActivity extends BaseActivity {
  /**
   * These request codes are checked in onActivityResult. A result for REQUEST_ADD_PROJECT is
   * forwarded to this activity's own caller, while REQUEST_EDIT_PROJECT is accepted and ignored.
   */
  public static final int REQUEST_ADD_PROJECT = 4;
  public static final int REQUEST_EDIT_PROJECT = 5;

  @BindView(R.id.tv_auto_complete)
  EditText mEditText;
  @BindView(R.id.recyclerView)
  RecyclerView mRecyclerView;
  private ClientManagementAdapter mAdapter;


  private boolean isSearchMode = true;//判断是否是只查找模式,否则是进入编辑模式,默认是只查找;

  /**
   * Reused on every child click and cleared at the start of each one, so it only ever holds the
   * tapped item's numbers.
   */
  private List<String> phones = new ArrayList<>();
  /**
   * Set to -1 when the "mType" extra is absent. Only the value 1 changes what a tap does.
   */
  private int mType;

  @Override
  protected boolean showTitleBar() {
    return false;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_project_search1);
    ButterKnife.bind(this);
    // When the "is_choose_type" extra is absent, search mode stays on.
    isSearchMode = getIntent().getBooleanExtra("is_choose_type", true);
    mType = getIntent().getIntExtra("mType", -1);

    mAdapter = new ClientManagementAdapter(this);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    addItemDecoration();
    // Attaches the adapter to the list. The click listeners registered in initListener are set on
    // this adapter.
    mAdapter.bindToRecyclerView(mRecyclerView);
    initListener();
  }

  private void addItemDecoration() {
    // Adds a light-grey bottom margin to the rows. setWithoutLast(false) keeps it on the last row
    // as well.
    final RectDecoration decoration = new RectDecoration.Builder(this.getApplicationContext())
      .setMarginBottom(1, 1)
      .setBackground(Color.LTGRAY)
      .setWithoutLast(false)
      .build();

    mRecyclerView.addItemDecoration(decoration);
  }

  private void initListener() {
    mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        List<ClientManagementBean> data = mAdapter.getData();
        phones.clear();
        // Contacts with an empty phone are skipped. When a person name is present the entry reads
        // "name - phone", so person "A" with phone "123" becomes "A - 123"; otherwise the entry is
        // the bare phone.
        for (CustomerContactList list : data.get(position).getCustomerContactList()) {
          if (!TextUtils.isEmpty(list.getContactPhone())) {
            if (!TextUtils.isEmpty(list.getContactPerson())) {
              phones.add(list.getContactPerson() + " - " + list.getContactPhone());
            } else {
              phones.add(list.getContactPhone());
            }
          }
        }
        // The call dialog opens only when at least one number was collected; otherwise a toast is
        // shown.
        if (!phones.isEmpty()) {
          new CallPhoneDialog(ProjectSearchActivity.this)
            .setDatas(phones)
            .setTitle("请选择要拨打的电话")
            .show();
        } else {
          ToastUtils.show("号码有误");
        }


      }
    });
    mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClientManagementBean clientManagementBean =
          (ClientManagementBean) adapter.getData().get(position);
        if (mType != 1) {
          if (isSearchMode) {
            Intent intent = new Intent();
            // In search mode an item whose state is false cannot be picked. A toast appears and
            // the activity stays open.
            if (!clientManagementBean.getState()) {
              ToastUtils.show("该工程已停用!");
              return;
            }
            // The item goes back under the "bean" key, the same key onActivityResult uses when
            // forwarding a newly added project.
            intent.putExtra("bean", clientManagementBean);
            setResult(RESULT_OK, intent);
            finish();
          } else {
            // Edit mode uses startActivity rather than a request for a result, so edits are not
            // reported back to this screen.
            Intent intent = new Intent(ProjectSearchActivity.this, EditProjectActivity.class);
            intent.putExtra("customer_id", clientManagementBean.getId());
            intent.putExtra("edit_position", position);
            startActivity(intent);
          }
        } else {//车辆转项目
          // Missing extras default to 0 and null. The point is converted by
          // TransBaiduGaodePoint.baidu_to_gaode before it is sent, so the server receives the
          // converted latitude and longitude.
          final double mlat = getIntent().getDoubleExtra("mlat", 0);
          final double mlont = getIntent().getDoubleExtra("mlont", 0);
          final String mAddress = getIntent().getStringExtra("mAddress");
          LatLng latLng = TransBaiduGaodePoint.baidu_to_gaode(new LatLng(mlat, mlont));
          // Sends the token, the tapped project's id, the address and the converted coordinates.
          // The schedulers transformer is bound to this activity.
          RetrofitClient.getVehicleManager().getDistinguish(mApplication.getToken(), clientManagementBean.getId(),
            mAddress, latLng.latitude, latLng.longitude)
            .compose(CustomSchedulers.judgeBaseResultWithLife(ProjectSearchActivity.this))
            .subscribe(new BaseObserver<BaseResult<Object>>(ProjectSearchActivity.this, true) {
              @Override
              protected void onSuccess(BaseResult<Object> objectBaseResult) {
                ToastUtils.show("转换成功");
                // On success this screen finishes, and the activity registered as
                // "ProjectListActivity" is closed as well.
                finish();
                BaseApplication.destoryActivity("ProjectListActivity");
              }

              @Override
              protected void onFiles(Object e) {
                // A failure only shows a toast; the list stays so the user can tap again.
                ToastUtils.show("onError转换失败");
              }


            });

        }

      }
    });
    mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        ClientManagementBean clientManagementBean =
          (ClientManagementBean) adapter.getData().get(position);
        // Returning true consumes the long press, so no ordinary item click follows it.
        EditProjectActivity.show(ProjectSearchActivity.this, REQUEST_EDIT_PROJECT,
                clientManagementBean.getId(), position);
        return true;
      }
    });
  }

  @OnEditorAction(R.id.tv_auto_complete)
  boolean search(TextView v, int actionId, KeyEvent event) {
    // Only the search action triggers a query, and a blank or whitespace-only query is skipped.
    // Returning false in every case leaves the editor's default handling in place.
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
        return false;
      }
      // The untrimmed text is sent, so leading or trailing spaces reach the server.
      loadData(mEditText.getText().toString());
    }
    return false;
  }

  @OnClick({R.id.tv_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_cancel:
        finish();
        break;
      default:
        break;
    }
  }

  private void loadData(String clientName) {
    // The token and company id come from the application, and clientName is passed as the last
    // argument.
    RetrofitClient.getProjectManager()
      .getClientList(mApplication.getToken(), mApplication.getCompanyId()
        , 1, 0
        , -1, clientName)
      .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
      .subscribe(new BaseObserver<List<ClientManagementBean>>(this, true) {
        @Override
        protected void onSuccess(List<ClientManagementBean> clientManagementBeans) {
          // Replaces the whole list with the server result instead of appending to it.
          mAdapter.setNewData(clientManagementBeans);
          mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onFiles(Object e) {

        }

      });
  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A null Intent returns early, so even a RESULT_OK without data is ignored.
    if (data == null) {
      return;
    }
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ADD_PROJECT:
          Intent intent = new Intent();
          // Re-packs the "project_bean" extra under "bean", so the caller handles a new project
          // the same way as a picked one.
          intent.putExtra("bean", (ClientManagementBean) data.getParcelableExtra("project_bean"));
          setResult(RESULT_OK, intent);
          finish();
          break;
        case REQUEST_EDIT_PROJECT:
          break;
        default:
          break;
      }
    }
  }

}
