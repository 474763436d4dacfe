/*
 * Searches expense categories by text and lists the matches, letting the user open any match for
 * editing. The base search activity calls getAdapter to obtain the list adapter and loadData to
 * run each query. Tapping a row starts the edit screen for a result. When an edit returns
 * RESULT_OK, the current query is reloaded and a change flag is set. Both the toolbar back button
 * and the system back key pass that flag on to the calling screen as RESULT_OK.
 */
package com.cyvolor.distributionsystem.ui.activity.kaizhileibie;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.KaiZhiLeiBieBean;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.ExpenditureCategoryAdapter;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.NewAddExpenditureCategoryActivity;
import com.cyvolor.distributionsystem.ui.activity.taskVehicleType.TaskVehicleTypeAdapter;
import com.cyvolor.distributionsystem.ui.adapter.EmployeeManagerAdapter;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;

import java.util.ArrayList;
import java.util.List;

public class ExpenditureCategorySearchActivity extends BaseSearchActivity {
    /**
     * Request code for the edit screen, so onActivityResult can tell its result apart from other
     * results.
     */
    private static final int REQUEST_EDIT = 1;

    private ExpenditureCategoryAdapter mExpenditureCategoryAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.addDestoryActivity(this, "ExpenditureCategorySearchActivity");
        mIsChooseType = getIntent().getBooleanExtra("is_choose_type", false);
        // Both the adapter and mToolbar are dereferenced here, so this call must come after
        // super.onCreate has built them.
        initListener();
    }

    private EmployeeManagerAdapter mAdapter;
    /**
     * Stays false until an edit comes back with RESULT_OK and is never reset, so one successful
     * edit makes the screen report RESULT_OK on every later back action.
     */
    private boolean hasChangeState = false;
    private ArrayList<String> phones = new ArrayList<>();
    private TaskVehicleTypeAdapter mTaskVehicleTypeAdapter;
    private boolean mIsChooseType;

    private void initListener() {
        mExpenditureCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, so the bean is the row shown at
                // the tapped spot in the latest result set.
                KaiZhiLeiBieBean bean = mExpenditureCategoryAdapter.getData().get(position);
                Intent intent = new Intent(ExpenditureCategorySearchActivity.this,NewAddExpenditureCategoryActivity.class);
                intent.putExtra("mTaskVehicleTypeBean",bean);
                startActivityForResult(intent,REQUEST_EDIT);
            }
        });
        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onBack(View view) {
                // This mirrors onBackPressed, so leaving through the toolbar reports the same
                // result as the system back key.
                if (hasChangeState) {
                    setResult(RESULT_OK);
                }
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs the last query text; with no search done yet there is no list to refresh.
        if (resultCode == RESULT_OK
                && requestCode == REQUEST_EDIT
                && !TextUtils.isEmpty(searchContent)) {
            hasChangeState = true;
            loadData(searchContent, false);
        }
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mExpenditureCategoryAdapter = new ExpenditureCategoryAdapter(R.layout.item_expenditure);
        return mExpenditureCategoryAdapter;
    }

    @Override
    protected void loadData(String content, final boolean loadMore) {
        if (loadMore) {
            // The query is unpaged, so the first response already holds every row.
            mExpenditureCategoryAdapter.loadMoreEnd();
            return;
        }
        // A non-paged query sends only the token and the search text, and the whole result arrives
        // in one response.
        RetrofitClient.getVehicleManager()
                .getKaiZhiLeiBie(mApplication.getToken(), content,-1)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(this))
                .subscribe(new BaseObserver<List<KaiZhiLeiBieBean>>(this, true) {
                    @Override
                    protected void onSuccess(List<KaiZhiLeiBieBean> taskVehicleTypeBeans) {
                        int size = taskVehicleTypeBeans.size();

                        if (loadMore) {
                            mExpenditureCategoryAdapter.onLoadMoreCompeted(taskVehicleTypeBeans);
                            mExpenditureCategoryAdapter.addData(taskVehicleTypeBeans);
                        } else {
                            mExpenditureCategoryAdapter.setNewData(taskVehicleTypeBeans);
                            // An empty result clears the list and shows a toast instead of leaving
                            // old rows visible.
                            if (size == 0) {
                                ToastUtils.show("未搜索到该员工");
                            }
                            // For example, with a pageSize of 20 and 7 rows returned, load-more is
                            // closed so the list stops asking for another page.
                            if (size < pageSize) {
                                mExpenditureCategoryAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void onFiles(Object o) {
                        // A failed request is shown through the adapter's load-more failure state.
                        mExpenditureCategoryAdapter.loadMoreFail();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity and sends
        // back whatever result was set.
        if (hasChangeState) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }
}
