/*
 * Base screen for searching a list of items of type T and picking one. The subclass supplies the
 * adapter, the server observable, local storage hooks and the filter, and this class wires them to
 * a search box and a RecyclerView. onCreate binds the views and attaches the adapter, then calls
 * createBeanDao before requesting server data. A successful server load replaces the list, is kept
 * as the full set for filtering and is handed to upDateDaoData. Item clicks and long presses are
 * forwarded to subclass hooks, while child clicks open a dialog listing the item's contact phones.
 */
package com.cyvolor.distributionsystem.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CustomerContactList;
import com.cyvolor.distributionsystem.bean.ListBaseResult;
import com.cyvolor.distributionsystem.bean.employee_management.ClientManagementBean;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.RectDecoration;
import com.cyvolor.distributionsystem.ui.view.dialog.CallPhoneDialog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChooseActivity<T> extends BaseActivity {

    public static final int REQUEST_ADD_PROJECT = 0x004;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_add_new)
    ImageView mIvAddNew;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_auto_complete)
    EditText mEditText;
    /**
     * Null when the subclass returns no adapter; in that case no listeners are set and server data
     * is not shown.
     */
    private BaseQuickAdapter<T, BaseViewHolder> mAdapter;
    /**
     * Full list from the last successful server load; it stays null until then, and the filter
     * does nothing while it is null.
     */
    private List<T> mDatas;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    private List<String> phones = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_search);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        mAdapter = getAdapter();
        // The adapter is attached before initData runs, so the server success callback finds it
        // already bound to the list.
        if (mAdapter!=null){
            mAdapter.bindToRecyclerView(mRecyclerView);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addItemDecoration();
        initView();
        initData();
        initListener();
    }

    //先从数据库获取数据，然后从网络获取数据
    private void initData() {
        createBeanDao();
        loadDataFromServer();
    }

    //配置recyclerView的属性
    private void addItemDecoration() {
        RectDecoration build = new RectDecoration.Builder(getApplicationContext())
                .setMarginBottom(1, 1)
                .setBackground(Color.LTGRAY)
                .setWithoutLast(false)
                .build();
        mRecyclerView.addItemDecoration(build);
    }

    //初始化view
    protected void initView() {
    }

    private void initListener() {
        // Without an adapter nothing is wired, including the search box.
        if (mAdapter==null)return;
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering waits for server data, so text typed earlier does not filter, and the
                // later server result shows the whole list unfiltered.
                if (mDatas == null || mDatas.size() == 0)return;
                List<T> searchedDatas = getSearchValue(s,start,before,count);
                // The adapter shows only the subset, while mDatas keeps the full list for the next
                // keystroke.
                mAdapter.setNewData(searchedDatas);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data, which is the filtered list while a search is
                // active, so position indexes that list rather than mDatas.
                List<T> data = mAdapter.getData();
                BaseChooseActivity.this.onItemClick(data, adapter, view, position);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<T> data = mAdapter.getData();
                phones.clear();
                // Child clicks expect each item to be a ClientManagementBean with a contact list.
                // Contacts without a phone are skipped; a contact named A with phone 123 becomes
                // "A - 123", and one with no name shows only the number.
                for (CustomerContactList customerContactList : ((ClientManagementBean) data.get(position)).getCustomerContactList()) {
                    if (TextUtils.isEmpty(customerContactList.getContactPhone()))
                        continue;
                    if (TextUtils.isEmpty(customerContactList.getContactPerson())) {
                        phones.add(customerContactList.getContactPhone());
                    } else {
                        phones.add(customerContactList.getContactPerson() + " - " + customerContactList.getContactPhone());
                    }
                }
                // The dialog appears only when at least one phone is left; otherwise a toast
                // reports the numbers as invalid.
                if (!phones.isEmpty()){
                    new CallPhoneDialog(BaseChooseActivity.this)
                            .setDatas(phones)
                            .setTitle("请选择要拨打的电话")
                            .show();
                }else {
                    ToastUtils.show("号码有误");
                }

            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's raw data and is passed on through an unchecked
                // cast to T.
                Object object = mAdapter.getData().get(position);
                // The subclass result reports whether the long press was handled.
                return BaseChooseActivity.this.onItemLongClick((T) object,position);
            }
        });
    }

    protected boolean onItemLongClick(T bean,int position) {
        return false;
    }

    @SuppressLint("CheckResult")
    protected void loadDataFromServer() {
        // retry(3) resubscribes up to three times after an error, so a failing source is tried at
        // most four times before the error goes on.
        getObservable()
                .retry(3)
                .compose(SchedulersTransformer.<Object, List<T>>thread_getBean_Exception(this))
                .subscribeWith(new BaseObserver<List<T>>(this) {
                    @Override
                    protected void onSuccess(List<T> datas) {
                        // Kept as the unfiltered source that the search box filters from.
                        mDatas = datas;
                        upDateDaoData(datas);
                        if (mAdapter != null)
                            mAdapter.setNewData(datas);
                    }

                    @Override
                    protected void onFiles(Object o) {

                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.iv_add_new})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add_new:
                onClickAddNew();
                break;
        }
    }

    /**
     * 初始化获得适配器，当需要调用这个adapter时就去调用它
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * 获取数据源
     */
    protected abstract Observable<ListBaseResult<T>> getObservable();

    /**
     * Clearing the text fires onTextChanged, which runs the filter again when server data exists.
     */
    protected void cleanEditTextContent(){
        if (mEditText!=null){
            mEditText.setText("");
        }
    }

    /**
     * Returns the trimmed input, or an empty string when the field is not bound.
     */
    protected String getEditTextContent(){
        if (mEditText!=null)return mEditText.getText().toString().trim();
        return "";
    }

    /**
     * 根据输入内容筛选数据
     */
    protected abstract List<T> getSearchValue(CharSequence s, int start, int before, int count);

    /**
     * 获取数据库保存的初始化数据
     */
    protected abstract void createBeanDao();

    protected abstract void onClickAddNew();

    protected abstract void upDateDaoData(List<T> datas);

    /**
     * 列表项点击
     */
    protected abstract void onItemClick(List<T> datas, BaseQuickAdapter adapter, View view, int position);
}
