/*
 * Searches tasks by name and shows the matches in a list. Tapping a match opens either a
 * picture-execution screen or a task detail screen, depending on the match's state. The detail
 * screen is started for a result, and onActivityResult then uses mOldPosition and mCurrState,
 * recorded at tap time, to update or remove that row. When a changed task's assign time falls on
 * today, hasChangeToadyTask is set, and setResultOk passes that back to the caller on toolbar back
 * or system back.
 */
package com.cyvolor.distributionsystem.ui.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseSearchActivity;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskListBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.ui.adapter.TaskSearchAdapter;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomSearchToolbar;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Calendar;

public class SearchActivity extends BaseSearchActivity {

    private TaskSearchAdapter mAdapter;
    /**
     * State of the most recently tapped item that went to the detail screen; onActivityResult
     * compares the returned state with it, and setResultOk sends it back.
     */
    private int mCurrState;
    /**
     * Row index of that tapped item; onActivityResult edits the row at this index, so it must
     * still point to the same item when the result arrives.
     */
    private int mOldPosition = 0;
    /**
     * Set when a returned task's assign time contains today's date, and cleared once setResultOk
     * has reported it.
     */
    private boolean hasChangeToadyTask = false;
    boolean IsDriverExecution;
    private final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener dereferences mAdapter, which only getAdapter assigns, so getAdapter must
        // already have run before this call.
        initListener();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When not logged in, the tap opens the login screen and does nothing else.
                if (!LoginActivity.isLogined()) {
                    LoginActivity.show(SearchActivity.this);
                    return;
                }

                // Items in state 2 go to ExecutePicActivity without expecting a result; every
                // other state opens the detail screen for a result so the row can be updated
                // afterwards.
                if (mAdapter.getData().get(position).getState() == 2) {
                    Intent intent = new Intent(getApplication(), ExecutePicActivity.class);
                    intent.putExtra("id", mAdapter.getData().get(position).getId());
                    intent.putExtra("type", 1);
                    intent.putExtra("state", mAdapter.getData().get(position).getState());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), MyTaskDetailActivity.class);
                    intent.putExtra("taskId", mAdapter.getData().get(position).getId());
                    intent.putExtra("taskName", mAdapter.getData().get(position).getName());
                    // The tapped state and position are stored before launching because
                    // onActivityResult compares and edits rows using these fields.
                    mCurrState = mAdapter.getData().get(position).getState();
                    if (mOldPosition != position) {
                        mOldPosition = position;
                    }
                    intent.putExtra("taskState", mCurrState);
                    intent.putExtra("position", position);
                    intent.putExtra("type", 1);
                    intent.putExtra("isMain", mAdapter.getData().get(position).isMain());
                    startActivityForResult(intent, REQUEST_CODE);

                }
            }
        });

        mToolbar.setOnToolbarClickListener(new CustomSearchToolbar.OnToolbarClickListener() {
            @Override
            public void onBack(View view) {
                setResultOk();
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }
        });

    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mAdapter = new TaskSearchAdapter(R.layout.item_task_search);
        return mAdapter;
    }

    @Override
    protected void loadData(final String name, final boolean b) {
        // Requests only the first page of up to 15 results matching name.
        OrderHelper.getTaskList(SearchActivity.this, 1, 15, "0", name).subscribe(new BaseObserver<HomeTaskListBean>(false) {
            @Override
            protected void onSuccess(HomeTaskListBean bean) {
                // A null bean, a null list or an empty list all just show a toast and leave the
                // current list unchanged.
                if (bean == null || bean.getOrderList() == null || bean.getOrderList().size() == 0) {
                    ToastUtils.show("未搜索到该任务");
                } else {
                    IsDriverExecution = bean.IsDriverExecution;
                    mAdapter.setIsDriverExecution(bean.IsDriverExecution);
                    mAdapter.setNewData(bean.getOrderList());
                    // Marks loading as finished, so no page beyond this first one is requested.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void onFiles(Object o) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result with non-null data is applied; any other result leaves the list
        // as it is.
        if (resultCode == RESULT_OK){
            if (data == null) {
                return;
            }
            int state = data.getIntExtra("state", -1);
            String assignTime = data.getStringExtra("assignTime");
            // Example: a row opened in state 1 that comes back with 5 is removed, while one that
            // comes back with 3 gets state 3 and is rebound in place.
            if (mCurrState != state){
                mAdapter.getData().get(mOldPosition).setState(state);
                // 任务变更时，移除数据
                if (state != 5) {
                    mAdapter.setData(mOldPosition, mAdapter.getData().get(mOldPosition));
                }else {
                    mAdapter.remove(mOldPosition);
                }
                // 修改的任务是今天的任务
                if (!TextUtils.isEmpty(assignTime) && assignTime.contains(alterTime())) {
                    hasChangeToadyTask = true;
                }
            }
        }
    }

    // 修改今天的任务，回传数据
    private void setResultOk(){
        // Reports only when a task for today changed, using result code 4 and the last tapped
        // state; the flag is then cleared, so a second call sets no result.
        if (hasChangeToadyTask) {
            Intent intent = new Intent();
            intent.putExtra("state", mCurrState);
            setResult(4, intent);
            hasChangeToadyTask = false;
        }
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }
    // 今日时间
    private String alterTime() {
        return TimeUtils.getFormatTime("yyyy-MM-dd", Calendar.getInstance().getTimeInMillis());
    }

}
