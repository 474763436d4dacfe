/*
 * Lets the user pick a tenant from a locally cached list and returns its name and id to the
 * caller, or lets the user create a new tenant. Through BaseChooseActivity hooks it supplies the
 * adapter, the DAO, and the server call that fetches all tenants of the company. It also supplies
 * the step that replaces the cache with the fetched list and the filter that matches typed text
 * against cached names. When AddNewTenantActivity returns a new tenant, a dialog either returns it
 * at once or adds it to the cache and the list.
 */
package com.cyvolor.distributionsystem.ui.activity.project_manage;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.base.BaseChooseActivity;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.NewTenantBean;
import com.cyvolor.distributionsystem.bean.TenantChooseBean;
import com.cyvolor.distributionsystem.greendao.TenantChooseBeanDao;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.ui.adapter.TenantChooseAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.CommonDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TenantChooseActivity extends BaseChooseActivity<TenantChooseBean> {
  /**
   * Request code for AddNewTenantActivity, matched again in onActivityResult.
   */
  private final int REQUEST_CODE_ADD_NEW = 1;
  private TenantChooseAdapter mAdapter;
  private TenantChooseBeanDao mTenantChooseBeanDao;

  @Override
  protected BaseQuickAdapter getAdapter() {
    // Stores the adapter so the add-new dialog can later refill it.
    mAdapter = new TenantChooseAdapter();
    return mAdapter;
  }

  @Override
  protected void createBeanDao() {
    // The DAO stays null until this hook runs, which is why getSearchValue and onCancel check for
    // null.
    mTenantChooseBeanDao = mApplication.getDaosession().getTenantChooseBeanDao();
  }


  @Override
  protected List<TenantChooseBean> getSearchValue(CharSequence s, int start, int before, int count) {
    List<TenantChooseBean> list;
    if (mTenantChooseBeanDao != null && s != null) {
      // With "%" on both sides, the trimmed text matches anywhere in the name, so "ab" matches any
      // name containing "ab". Blank text becomes "%%", which matches every non-null name. A null
      // DAO or null text gives an empty list.
      list = mTenantChooseBeanDao.queryBuilder().where(TenantChooseBeanDao.Properties.Name.like("%" + s.toString().trim() + "%")).build().list();
    } else {
      list = new ArrayList<>();
    }
    return list;
  }

  @Override
  protected void onItemClick(List<TenantChooseBean> data, BaseQuickAdapter adapter, View view, int position) {
    TenantChooseBean mTenantChooseBean = data.get(position);

    int id = mTenantChooseBean.getId();
    String tenantName = mTenantChooseBean.getName();
    Intent intent = new Intent();
    intent.putExtra("tenant_name", tenantName);
    // The id is put as an int, and onOk below returns the same two keys.
    intent.putExtra("tenant_id", id);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  protected Observable<ListBaseResult<TenantChooseBean>> getObservable() {
    return RetrofitClient.getCustomerManager().getAllTenant(mApplication.getToken(), mApplication.getCompanyId());
  }

  @Override
  protected void upDateDaoData(List<TenantChooseBean> list) {
    try {
      // Replaces the whole cache with the fetched list. Any exception from either step is caught
      // and shown as a toast, so the screen keeps running.
      mTenantChooseBeanDao.deleteAll();
      mTenantChooseBeanDao.insertInTx(list);
    } catch (Exception e) {
      ToastUtils.show("请升级数据库!");
      e.printStackTrace();
    }

  }


  @Override
  protected void onClickAddNew() {
    Intent intent = new Intent(this, AddNewTenantActivity.class);
    // Passes the current search text on to the new-tenant screen.
    intent.putExtra("search_text", getEditTextContent());
    startActivityForResult(intent, REQUEST_CODE_ADD_NEW);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_CODE_ADD_NEW:
          final NewTenantBean bean = data.getParcelableExtra("bean");
          CommonDialog dialog = new CommonDialog(TenantChooseActivity.this)
            .setTitle("是否选择该客户");
          dialog.setOnBtnClickListener(new CommonDialog.OnBtnClickListener() {
            @Override
            public void onCancel() {
              // The cancel path keeps this screen open. The new tenant is stored in the cache, the
              // list is shown again from the full cache, and the search text is cleared.
              if (mTenantChooseBeanDao == null || mAdapter == null) {
                return;
              }
              String remark = bean.getRemark();
              // A null remark is stored as an empty string.
              if (remark == null) {
                remark = "";
              }

              mTenantChooseBeanDao.insertInTx(new TenantChooseBean(bean.getId(), bean.getName(), remark));
              // Reloads every cached row, not the filtered ones, which is why the search text is
              // cleared next.
              mAdapter.setNewData(mTenantChooseBeanDao.queryBuilder().build().list());
              cleanEditTextContent();
            }

            @Override
            public void onOk(String content) {
              Intent intent = new Intent();
              intent.putExtra("tenant_name", bean.getName());
              intent.putExtra("tenant_id", bean.getId());
              setResult(RESULT_OK, intent);
              finish();
            }
          }).show();
          break;
        default:
          break;
      }
    }
  }
}
