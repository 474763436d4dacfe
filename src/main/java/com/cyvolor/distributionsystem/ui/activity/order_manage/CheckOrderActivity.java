/*
 * Shows a paged, refreshable list of orders to re-check, filtered by a start and end date in the
 * header, a review-state code from the toolbar menu and a search keyword. Each filter change,
 * pull-to-refresh or OK result from a detail screen sets pageNumber back to 1 and reloads, while
 * the load-more listener increments pageNumber and appends. The loaders read the filters from the
 * date views, isChecked and the search view at call time, so those fields must be updated before a
 * load is started. Tapping a row opens one of two detail screens chosen by the company's universal
 * flag; a long press offers a menu to dispatch and manager roles.
 */
package com.cyvolor.distributionsystem.ui.activity.order_manage;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.base.BaseListWithRefreshActivity;
import com.cyvolor.distributionsystem.bean.OrderBean;
import com.cyvolor.distributionsystem.bean.OrderCheckListBean;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.function.DispatchOperator;
import com.cyvolor.distributionsystem.net.CustomSchedulers;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.adapter.OrderCheckAdapter;
import com.cyvolor.distributionsystem.ui.view.dialog.SelectStateDialog;
import com.cyvolor.distributionsystem.ui.view.dialog.TimeOrNumberPickerDialog;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.List;

public class CheckOrderActivity extends BaseListWithRefreshActivity<OrderCheckListBean> implements View.OnClickListener {
    /**
     * Request code for the detail screen; onActivityResult reloads the list only for this code.
     */
    public static final int REQUEST_DETAIL=1;
    private TextView mMenuView;
    private SearchView mSearchView;
    private TextView mTvTime;
    /**
     * Index of the row last opened for detail; -1 until a row is tapped.
     */
    private int mPosition=-1;
    private TextView tv_order_time_ends;

    @Override
    protected void onBeforeInitData() {
        // The state menu is set up only for non-universal companies, so mMenuView stays null
        // otherwise.
        if (!mApplication.getMyself().getCompany().isIsUniversal()) {
            mMenuView = (TextView) mToolbar.getMenuView();
            mMenuView.setText("全部状态");
            mMenuView.setVisibility(View.VISIBLE);
            mMenuView.setTextColor(CommonUtil.getColor(R.color.text_color_blue));
        }
    }

    @Override
    protected View getHeaderView() {
        // Both date views start at today's date, so the first query covers a single day.
        View view=LayoutInflater.from(this).inflate(R.layout.view_state_title,null,false);
        tv_order_time_ends = view.findViewById(R.id.tv_order_time_ends);
        tv_order_time_ends.setOnClickListener(this);
        mTvTime=view.findViewById(R.id.tv_order_time_content);
        TextView mNextDate=view.findViewById(R.id.iv_next_date);
        //赋值现在的 时间

        mTvTime.setText(TimeUtils.getNowDate());
        tv_order_time_ends.setText(TimeUtils.getNowDate());
        mTvTime.setOnClickListener(this);
        mNextDate.setOnClickListener(this);
        return view;
    }

    @Override
    protected View getSubHeaderView() {
        // The search view's current query is read by loadData(boolean, String) as the keyword, so
        // clearing it also clears the keyword filter.
        mSearchView = new SearchView(this);
        mSearchView.setFocusable(true);
        mSearchView.setQueryHint("搜索，工程名或客户名或者司机名或车辆编号");
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A new search always starts again from page 1 and replaces the list.
                pageNumber=1;
                loadData(s,true);
                mSearchView.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Clearing the text reloads with an empty keyword; non-empty changes return false
                // and trigger no request, so the search runs only on submit.
                if(TextUtils.isEmpty(s)){
                    pageNumber=1;
                    loadData(false,isChecked);
                    mSearchView.clearFocus();
                    return true;
                }
                return false;
            }
        });
        return mSearchView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //下一天
            case R.id.iv_next_date:
                // The start date advances, and the end date is pulled along when the start would pass it.
                String nextDay = TimeUtils.getNextDay(mTvTime.getText().toString());
                // Example: start 2 with end 2 becomes start 3; if compareTime returns false for
                // that pair, end is also set to 3, and the first page reloads.
                mTvTime.setText(nextDay);
                if (!TimeUtils.compareTime(nextDay, tv_order_time_ends.getText().toString(), "yyyy-MM-dd")) {
                    tv_order_time_ends.setText(nextDay);
                }
                pageNumber = 1;
                loadData(false,isChecked);
                break;
            case R.id.tv_order_time_content:
                // Type 1 is passed to the picker, which reports the chosen date through
                // onDateTimeSelect.
                TimeOrNumberPickerDialog tvDate1 = new TimeOrNumberPickerDialog(CheckOrderActivity.this, 1);
                tvDate1.setCurrentDate(mTvTime.getText().toString()).showDialog(new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(String time) {
                        mTvTime.setText(time);
                        // When compareTime returns false for the new start against the current
                        // end, end is set equal to start.
                        boolean bool_time = TimeUtils.compareTime(time, tv_order_time_ends.getText().toString(), "yyyy-MM-dd");

                        if (!bool_time) {
                            tv_order_time_ends.setText(time);
                        }
                        pageNumber = 1;
                        loadData(false, isChecked);
                    }
                });

                break;
            // The end picker pushes the start back instead: when compareTime returns true for the
            // new end against the current start, start becomes the end date.
            case R.id.tv_order_time_ends:
                TimeOrNumberPickerDialog tvDate2 = new TimeOrNumberPickerDialog(CheckOrderActivity.this, 1);
                tvDate2.setCurrentDate(tv_order_time_ends.getText().toString()).showDialog(new TimeOrNumberPickerDialog.OnDateTimeSelectListener() {
                    @Override
                    public void onDateTimeSelect(String time) {
                        tv_order_time_ends.setText(time);
                        boolean bool_time = TimeUtils.compareTime(time, mTvTime.getText().toString(), "yyyy-MM-dd");
                        if (bool_time) {
                            mTvTime.setText(time);
                        }
                        pageNumber = 1;
                        loadData(false, isChecked);
                    }
                });
                break;
        }
    }

    @Override
    protected void onSubItemClick(BaseQuickAdapter adapter, View view, int position) {
        //普世平台走普世逻辑
        if (mApplication.getMyself().getCompany().isIsUniversal()) {
            // Both branches pass the same extras and request code; only the target detail screen
            // differs.
            Intent intent = new Intent(this, OrderCheckDetailActivity1.class);
            OrderCheckListBean data = this.mAdapter.getData().get(position);
            intent.putExtra("orderId", data.getId());
            //是否是可以复核
            intent.putExtra("has_order_check", data.isCheckBox());
            // Recorded before launching so the row stays known while the detail screen is open.
            mPosition=position;
            startActivityForResult(intent, REQUEST_DETAIL);
        } else {
            Intent intent = new Intent(this, OrderCheckDetailActivity.class);
            OrderCheckListBean data = this.mAdapter.getData().get(position);
            intent.putExtra("orderId", data.getId());
            //是否是可以复核
            intent.putExtra("has_order_check", data.isCheckBox());
            mPosition=position;
            startActivityForResult(intent, REQUEST_DETAIL);
        }

    }

    @Override
    protected void onSubLongItemClick(BaseQuickAdapter adapter, View childView, OrderCheckListBean data, int position) {
        UserBean.CompanyBean company = mApplication.getMyself().getCompany();
        // Without a company no role can be checked, so a toast is shown and no menu opens.
        if (company == null) {
            ToastUtils.show(mApplication.getString(R.string.plz_regist_company_first));
            return;
        }
        // Only DISPATCH and MANAGER roles get the long-click menu; any other role gets no
        // response.
        switch (company.getRoleId()) {
            case CustomEnum.Role.DISPATCH:
                DispatchOperator.Companion.showLongClickMenu(this, childView,data);
                break;
            case CustomEnum.Role.MANAGER:
                DispatchOperator.Companion.showLongClickMenu(this, childView,data);
                break;
        }
    }


    /**
     * Review-state filter sent with every request; "2" is the menu's all-states code, with "0" and
     * "1" for unchecked and checked.
     */
    private String isChecked = "2";
    /**
     * 1-based page index shared by refresh, filters and load-more.
     */
    private int pageNumber = 1;
    /**
     * Page size; a reply with fewer items than this marks the end of the list.
     */
    private int pageSize = 15;

    private void loadData(boolean loadMore,String state) {
        // The state argument is not read here; the request takes the isChecked field, both date
        // strings and the search view's query.
        RetrofitClient.getOrderManager().getOrderCheckList(mApplication.getToken(), mApplication.getCompanyId(),
                mTvTime.getText().toString(), isChecked,mSearchView.getQuery().toString(), tv_order_time_ends.getText().toString(), pageNumber, pageSize)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(CheckOrderActivity.this))
                .subscribe(new BaseObserver<List<OrderCheckListBean>>(CheckOrderActivity.this,true) {
                    @Override
                    protected void onFiles(Object files) {

                    }

                    @Override
                    protected void onSuccess(List<OrderCheckListBean> bean) {
                        // Example: with pageSize 15, a page of 9 items is appended and ends
                        // loading; a full page of 15 leaves load-more on, so the next page may
                        // come back empty.
                        if(loadMore){
                            mAdapter.onLoadMoreCompeted(bean);
                            mAdapter.addData(bean);
                            if (bean.size()<pageSize){
                                mAdapter.loadMoreEnd();
                            }
                        }else {
                            // A non-append load replaces all rows and finishes the refresh before
                            // checking for a short page.
                            mAdapter.setNewData(bean);
                            onLoadCompeted();
                            if (bean.size()<pageSize){
                                mAdapter.loadMoreEnd();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadMore) {
                            // A failed load-more steps pageNumber back, so the next request asks
                            // for the same page.
                            pageNumber--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Used only for a submitted search; it always replaces the list and sets no end-of-list state,
     * and showDialog is passed through to BaseObserver.
     */
    private void loadData(String keyword,boolean showDialog) {
        RetrofitClient.getOrderManager().getOrderCheckList(mApplication.getToken(), mApplication.getCompanyId(),
                mTvTime.getText().toString(), isChecked,keyword, tv_order_time_ends.getText().toString(), pageNumber, pageSize)
                .compose(CustomSchedulers.judgeListBaseResultWithLife(CheckOrderActivity.this))
                .subscribe(new BaseObserver<List<OrderCheckListBean>>(CheckOrderActivity.this,showDialog) {
                    @Override
                    protected void onFiles(Object files) {

                    }

                    @Override
                    protected void onSuccess(List<OrderCheckListBean> bean) {
                            mAdapter.setNewData(bean);
                            onLoadCompeted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload needs an OK result, a non-null Intent and the detail request code; any other
        // result leaves the list as it is.
        if(resultCode==RESULT_OK){
            if(data!=null){
                if(requestCode==REQUEST_DETAIL){
                    pageNumber=1;
                    loadData(false,isChecked);
                }
            }
        }
    }

    @Override
    protected void onMenuClick(View v) {
        super.onMenuClick(v);
        // The label and code arrays match by index, so "全部状态" maps to "2", the default value of
        // isChecked.
        SelectStateDialog stateDialog=new SelectStateDialog(this);
        stateDialog.setShowNoAssignState(true).setStateStr(new String[]{"未复核","已复核","全部状态"}).setState(new String[]{"0","1","2"}).
                setDialogWindowHeight(CommonUtil.dp2pxInt(200)).show();
        stateDialog.setOnSelectStateDialogListener(new SelectStateDialog.SelectStateDialogListener() {
            @Override
            public void selectState(OrderBean orderBean) {
                mMenuView.setText(orderBean.getName());
                // The picked code replaces the filter before the reload, which reads isChecked
                // rather than its argument.
                isChecked=orderBean.getState();
                pageNumber=1;
                loadData(false,isChecked);
            }
        });
    }

    @Override
    protected void initData() {
        // The load-more listener is registered before the first load, so later pages can be
        // requested once the first page arrives.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNumber++;
                loadData(true,isChecked);
            }
        });
        // First load of page 1 with today's dates, all states and an empty keyword.
        loadData(false,isChecked);
    }

    @Override
    protected void onSubRefreshing() {
        // Pull-to-refresh keeps the current dates, state and search text and only resets the page.
        pageNumber=1;
        loadData(false,isChecked);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.receipt_re_check);
    }

    @Override
    protected BaseAdapter<OrderCheckListBean> getAdapter() {
        return new OrderCheckAdapter(R.layout.item_order_check);
    }
}
