/*
 * Binds the home screen's history task rows into ItemTaskView items. Each task state is reduced to
 * a display step for the view. When the current user's company is marked universal, the row labels
 * switch to customer name, use time and destination wording. The task name, address and order time
 * are filled in either way.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

/**
 * description：首页 历史记录列表
 */

public class HistoryTaskAdapter extends BaseAdapter<HomeTaskBean> {

    private boolean mUploadExecutionImg;

    public HistoryTaskAdapter(Context context) {
        super(R.layout.item_history_task);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTaskBean item) {
        // This value is kept on the adapter and read within the same bind below.
        mUploadExecutionImg = item.IsUploadExecutionImg;
        // The cast depends on the item_history_task layout having ItemTaskView as its root view.
        ItemTaskView view = (ItemTaskView) helper.itemView;
        // every state other than 1 and 4 is shown as state 7
        if (item.getState() != 1 && item.getState() != 4)
            item.setState(7);
        // The rewrite above changes the bean itself, so later getState calls return 7. For
        // example, state 3 becomes 7 and shows step 1, or step 2 when IsDriverExecution is true
        // and IsUploadExecutionImg is false.
        switch (item.getState()) {
            case 1:
                view.setCurrState(0);
                break;
            case 4:
                view.setCurrState(3);
                break;
            case 3:
            case 6:
            case 7:
                view.setCurrState(1);
                if (item.IsDriverExecution && !mUploadExecutionImg)
                    view.setCurrState(2);
                break;
            case 2:
                view.setCurrState(2);
                break;
            case 5:
                view.setCurrState(4);
                break;
        }
        // A null company takes the plain branch, which fills the same three values without
        // changing the labels.
        if (MyApplication.mApplication.getMyself().getCompany() != null
                && MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            TextView projectName = helper.getView(R.id.tv_project_names);
            projectName.setText("客户名称:");
            TextView yongchesj = helper.getView(R.id.tv_yongcheshij);
            yongchesj.setText("用车时间:");
            TextView destinationLabel = helper.getView(R.id.tv_zuoyediandain);
            destinationLabel.setText("目的地:");
            helper.setText(R.id.tv_home_task, item.getName());
            helper.setText(R.id.tv_home_vehicle, item.getAddress());
            helper.setText(R.id.tv_arrive_time, TimeUtils.getShortDateTime(item.getOrderTime()));
        } else {
            helper.setText(R.id.tv_home_task, item.getName());
            helper.setText(R.id.tv_home_vehicle, item.getAddress());
            helper.setText(R.id.tv_arrive_time, TimeUtils.getShortDateTime(item.getOrderTime()));
        }
    }
}
