/*
 * Shows one day's history tasks in a list and opens a matching screen when a row is tapped. The
 * host supplies the date through OnGetHistoryTaskTimeListener, which must be set before
 * onCreateView for the first load to happen. loadData fetches page 1 of 15 tasks for that date and
 * either replaces or extends the adapter's list. A tap remembers the row and its state and starts
 * one of three screens with its own request code. onActivityResult then either patches the
 * remembered row or reloads the list.
 */
package com.cyvolor.distributionsystem.ui.fragment.task;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.base.BaseRefreshFragment;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.activity.task.ExecutePicActivity;
import com.cyvolor.distributionsystem.ui.activity.task.MyTaskDetailActivity1;
import com.cyvolor.distributionsystem.ui.activity.task.TaskNotakeOderActivity;
import com.cyvolor.distributionsystem.ui.adapter.HistoryTaskAdapter;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryTaskContentFragment extends BaseRefreshFragment<HomeTaskBean> {
    /**
     * Row of the last tap that was not in state 7; a REQUEST_CODE result patches or removes this
     * row.
     */
    private int mOldPosition=0;
    /**
     * State of that row when it was tapped, and -1 before any tap; it is compared with the
     * returned state to decide whether the row changed.
     */
    public int mCurrState = -1;
    /**
     * Set when the fragment is built and never moved here, so alterTime always gives the creation
     * date.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private OnGetHistoryTaskTimeListener mOnGetHistoryTaskTimeListener;
    /**
     * Set when a detail result comes back while the listener's date equals the creation date.
     */
    public boolean hasChangeToadyTask = false;
    private static final int REQUEST_CODE = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //设置子条目点击事件
        if (mAdapter == null) return view;
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in are sent to login and no screen is opened.
                if (!LoginActivity.isLogined()) {
                    LoginActivity.show(HistoryTaskContentFragment.this);
                    return;
                }
                // State 7 opens the picture screen with request 1001, whose result reloads the
                // whole list; mCurrState and mOldPosition are left as they were.
                if (mAdapter.getData().get(position).getState()==7){
                    Intent intent = new Intent(HistoryTaskContentFragment.this.getApplication(), ExecutePicActivity.class);
                    intent.putExtra("id",mAdapter.getData().get(position).getId());
                    intent.putExtra("type",1);
                    intent.putExtra("state",mAdapter.getData().get(position).getState());
                    HistoryTaskContentFragment.this.startActivityForResult(intent,1001);

                }else {
                    mCurrState = mAdapter.getData().get(position).getState();
                    // mOldPosition ends up equal to position either way; the check only skips a
                    // write of the same value.
                    if (mOldPosition != position) {
                        mOldPosition = position;
                    }
                    // State 1 opens the not-taken screen (1002, reload on return). Any other state
                    // opens the detail screen with REQUEST_CODE, whose result patches the row in
                    // place.
                    if (mCurrState==1){
                        Intent intent = new Intent(getContext(), TaskNotakeOderActivity.class);
                        intent.putExtra("id",mAdapter.getData().get(position).getId());
                        intent.putExtra("taskState",mCurrState);
                        intent.putExtra("position",position);
                        intent.putExtra("type",1);
                        startActivityForResult(intent,1002);

                    }else{
                        Intent intent = new Intent(getContext(), MyTaskDetailActivity1.class);
                        intent.putExtra("taskId", mAdapter.getData().get(position).getId());
                        intent.putExtra("taskName", mAdapter.getData().get(position).getName());
                        intent.putExtra("taskState",mCurrState);
                        intent.putExtra("position", position);
                        intent.putExtra("isMain",mAdapter.getData().get(position).isMain());
                        intent.putExtra("type",1);
                        startActivityForResult(intent, REQUEST_CODE);

                    }

                }
            }
        });
        // The first load uses the listener's date; with no listener set, nothing loads here.
        if (mOnGetHistoryTaskTimeListener != null)  loadData(null, false, mOnGetHistoryTaskTimeListener.getTime());
        // Pull-to-refresh is off, which is why onRefresh is empty.
        setRefreshLayoutEnable(false);
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if(data==null){
                return;
            }
            // Becomes -1 when the returned intent has no state.
            int newState=data.getIntExtra("state",-1);
            // Example: a row tapped in state 2 that comes back as 3 is updated and redrawn through
            // setData. If it comes back as 5, the row is removed. An unchanged state leaves the
            // row as it is.
            if (mCurrState != newState) {
                mAdapter.getData().get(mOldPosition).setState(newState);
                if (newState != 5) {
                    mAdapter.setData(mOldPosition,mAdapter.getData().get(mOldPosition));
                } else {
                    mAdapter.remove(mOldPosition);
                }
            }
            // Both strings must use the same yyyy-MM-dd form to match; only then is mCurrState
            // moved to the new state.
            if  (mOnGetHistoryTaskTimeListener!=null&&mOnGetHistoryTaskTimeListener.getTime().equals(alterTime())) {
                hasChangeToadyTask = true;
                mCurrState = newState;
            }
        }else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Results for 1001 and 1002 both refetch page 1 for the listener's date and replace
            // the list.
            loadData(null, false, mOnGetHistoryTaskTimeListener.getTime());
        }else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            loadData(null, false, mOnGetHistoryTaskTimeListener.getTime());

        }
    }
    @SuppressLint("CheckResult")
    public void loadData(String Type,boolean isLoadMore, String time) {
        // Without login, no request is sent. The toast and onLoadCompeted are delayed one second
        // through the io_main_and_exception transformer, so the loading state still ends.
        if (!LoginActivity.isLogined()) {
            Observable.just("请先登录!").delay(1, TimeUnit.SECONDS).compose(SchedulersTransformer.<String>io_main_and_exception(this)).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    ToastUtils.show("请先登录!");
                    onLoadCompeted();
                }
            });
            return;
        }
        // Asks for page 1 with 15 items, sending the user id, company id, token, date and Type.
        // retry(3) resubscribes up to three times before onError runs.
        RetrofitClient.getTaskManager().getHistoryTask(mApplication.getId(), mApplication.getMyself().getCompanyId(), 1, 15, mApplication.getToken(), time,Type).retry(3).compose(SchedulersTransformer.<Object, List<HomeTaskBean>>thread_getBean_Exception(this)).subscribeWith(new BaseObserver<List<HomeTaskBean>>(getActivity()) {
            @Override
            protected void onSuccess(List<HomeTaskBean> homeTaskBeans) {
                if (isLoadMore) mAdapter.addData(homeTaskBeans);
                else {
                    mAdapter.setNewData(homeTaskBeans);
                }
                onLoadCompeted();
                // An empty list still counts as a success; the list is cleared or left unchanged,
                // and a toast says the date has no tasks.
                if (homeTaskBeans.size() == 0) ToastUtils.show("无当前日期的任务");
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                super.onError(e);
                ToastUtils.show("加载失败!");
                // onLoadCompeted runs on both success and error, so the loading state ends either
                // way.
                onLoadCompeted();
            }

            @Override
            protected void onFiles(Object o) {
            }
        });
    }

    /**
     * Formats the fixed calendar time as yyyy-MM-dd, the form compared with the listener's date.
     */
    private String alterTime() {
        return TimeUtils.getFormatTime("yyyy-MM-dd", mCalendar.getTimeInMillis());
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // The base class calls this to create mAdapter.
        return new HistoryTaskAdapter(getContext());
    }

    public void setOnGetHistoryTaskTimeListener(OnGetHistoryTaskTimeListener onGetHistoryTaskTimeListener) {
        mOnGetHistoryTaskTimeListener = onGetHistoryTaskTimeListener;
    }

    @Override
    protected void onRefresh() {

    }

    /**
     * Supplies the date string that each load sends to the server and that onActivityResult
     * compares with alterTime.
     */
    public interface OnGetHistoryTaskTimeListener {
        String getTime();
    }
}
