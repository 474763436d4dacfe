/*
 * Binds search-result tasks into ItemTaskView rows with the same state mapping as the home list. A
 * state-2 task is shown as state 1 when driver execution is on and the task's execution image has
 * been uploaded. Only name, address and order time are filled in.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

/**
 * 任务订单搜索列表的lv适配器
 */
public class TaskSearchAdapter extends BaseAdapter<HomeTaskBean> {

    /**
     * Should be set before the list binds, because it is only read inside convert.
     */
    private boolean IsDriverExecution;

    public TaskSearchAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setIsDriverExecution(boolean IsDriverExecution) {
        this.IsDriverExecution = IsDriverExecution;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaskBean item) {
        // The caller's row layout must have an ItemTaskView as its root for this cast to succeed.
        ItemTaskView iv = (ItemTaskView) helper.itemView;
        // 订单状态映射到列表项的显示状态
        switch (item.getState()) {
            case 1:
                iv.setCurrState(0);
                break;
            case 2:
                iv.setCurrState(2);
                // Example: with the flag on and the image uploaded, a state-2 task first gets view
                // state 2 and is then overridden to 1.
                if (IsDriverExecution && item.IsUploadExecutionImg) {
                    iv.setCurrState(1);
                }
                break;
            // States 3, 6 and 7 share view state 1; an unlisted state leaves the view's previous
            // state in place.
            case 3:
            case 6:
            case 7:
                iv.setCurrState(1);
                break;
            case 4:
                iv.setCurrState(3);
                break;
            case 5:
                iv.setCurrState(4);
                break;
        }


        helper.setText(R.id.tv_home_task, item.getName())
                .setText(R.id.tv_home_destination, item.getAddress())
                .setText(R.id.tv_arrive_time, TimeUtils.getShortDateTime(item.getOrderTime()));
    }
}
