/*
 * Binds each row of a task list. convert normalizes the task's state, fills the customer, site,
 * contact and price fields, and builds the row's stage timeline and action button. Each bind first
 * points the shared mBtnChangeState and mWsvWorkingState fields at the row being bound.
 * loadWorkingData, initCompetedTimesView and openOrCloseTaskDetail act on whatever those fields
 * hold, so they must run after getView within the same convert call. The first bind of position 0
 * opens that row's details; after that, openItemPosition decides which row is open, and the
 * current user's company universality switches which rows and labels appear.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.task.HomeMyTaskDetailBean;
import com.cyvolor.distributionsystem.bean.task.HomeTaskBean;
import com.cyvolor.distributionsystem.function.OrderHelper;
import com.cyvolor.distributionsystem.ui.view.ItemTaskView;
import com.cyvolor.distributionsystem.ui.view.WorkStageView;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyTaskAdapter extends BaseAdapter<HomeMyTaskDetailBean> {

    private WorkStageView mWsvWorkingState;
    private Button mBtnChangeState;
    /**
     * Stage names in timeline order; loadWorkingData takes one name per time from getTimes, plus
     * the next name as a pending stage.
     */
    private String[] mWorkingStateStr = {"指派", "接单", "出发", "到达", "作业", "完成"};
    private String[] mNewWorkingStateStr = {"指派", "接单", "完成"};
    /**
     * True until the row at layout position 0 has been bound once; that first bind opens its
     * details, and openItemPosition decides after that.
     */
    private boolean mIsFirst;

    /**
     * Copied from the item during convert and read by initCompetedTimesView, so they must be
     * assigned before it runs.
     */
    private String mAssignTime;
    private String mAcceptTime;
    private String mJobTime;
    private String mEndTime;
    private String mExecutionTime;

    private int mTaskState;
    /**
     * When true, completed tasks show an extra 执行 stage, and mUploadExecutionImg decides whether
     * 完成 follows it.
     */
    private boolean IsDriverExecution;

    public void setIsDriverExecution(boolean isDriverExecution) {
        IsDriverExecution = isDriverExecution;
    }

    private boolean mUploadExecutionImg;

    /**
     * Layout position whose details stay open once the first-bind case has run; other rows are
     * closed when bound.
     */
    private int openItemPosition = 0;
    private Context mContext;

    public MyTaskAdapter(Context context) {
        super(R.layout.item_my_task_detail);
        mContext = context;
        mIsFirst = true;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMyTaskDetailBean item) {
        ItemTaskView itemView = (ItemTaskView) helper.itemView;

        // Every state other than "assigned" is treated as completed
        if (item.getState() != 1) {
            // This writes back into the item, so rebinding the same item sees 7 too; for example,
            // a state of 3 becomes 7 and is drawn as a completed task.
            item.setState(7);
        }
        mTaskState = item.getState();
        item.getLatitude();
        item.getLongitude();
        item.getCompleteUrl();
        item.getImgUrl();
        boolean isMain = item.isMain();
        mUploadExecutionImg = item.IsUploadExecutionImg;

        // Must come before the expansion checks and timeline helpers, which act on the views
        // fetched here.
        getView(helper);

        int layoutPosition = helper.getLayoutPosition();
        // Recycled rows keep their old visibility, so each bind compares the stage view's
        // visibility with whether this is the open position and toggles only on a mismatch; before
        // the first-bind case runs, nothing here changes.
        if (!mIsFirst) {
            if (layoutPosition != openItemPosition) {
                if (mWsvWorkingState.getVisibility() == View.VISIBLE) {
                    openOrCloseTaskDetail(helper, false);
                }
            } else {
                if (mWsvWorkingState.getVisibility() == View.GONE) {
                    openOrCloseTaskDetail(helper, true);
                }
            }
        }

        // If position 0 is not the first row bound, mIsFirst stays true and no row is opened until
        // position 0 is bound.
        if (layoutPosition == 0 && mIsFirst) {
            mIsFirst = false;
            openOrCloseTaskDetail(helper, true);
        }

        // Maps the task state to the item view's step: 1 gives 0, and 3, 6 or 7 give 1; a
        // completed task can be moved to step 2 further down.
        switch (item.getState()) {
            case 1:
                itemView.setCurrState(0);
                break;
            case 2:
                itemView.setCurrState(2);
                break;
            case 3:
            case 6:
            case 7:
                itemView.setCurrState(1);
                break;
            case 4:
                itemView.setCurrState(3);
                break;
            case 5:
                itemView.setCurrState(4);
                break;
            default:
                break;
        }

        helper.setText(R.id.tv_rent_unit, item.getCustomerName())
                .setText(R.id.tv_construction_parts, item.getConstructionSite())
                .setText(R.id.tv_address, item.getAddress());

        // Universal companies show the starting-point row, label the address 目的地: and hide the
        // construction parts row; others label it 作业地点: and hide the starting-point row.
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            helper.setText(R.id.tv_approach_time, TimeUtils.getShortDateTime(item.getOrderTime()))
                    .setText(R.id.tv_work_hours, item.getWorkTime() + mContext.getString(R.string.unit_hour))
                    .setText(R.id.tv_contact_person, item.getContactPerson())
                    .setText(R.id.tv_phone_number, item.getContactPhone())
                    .setText(R.id.tv_task_type, item.getOrderType())
                    .setText(R.id.tv_task_price, item.getAmount())
                    .setText(R.id.tvOrderPerson,
                            item.getPumpName())
            ;
            helper.getView(R.id.ll_chufadi).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_chufadi_address, item.getStartFrom());
            TextView tvMudidi = ((TextView) helper.getView(R.id.tv_mudidi));
            tvMudidi.setText("目的地:");
            helper.getView(R.id.ll_construction_parts).setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_approach_time, TimeUtils.getShortDateTime(item.getOrderTime()))
                    .setText(R.id.tv_work_hours, item.getWorkTime() + mContext.getString(R.string.unit_hour))
                    .setText(R.id.tv_contact_person, item.getContactPerson())
                    .setText(R.id.tv_phone_number, item.getContactPhone())
                    .setText(R.id.tv_task_type, item.getOrderType())
                    .setText(R.id.tv_task_price, item.getAmount())
                    .setText(R.id.tvOrderPerson,
                            item.getPumpName())
            ;

            TextView tvMudidi = ((TextView) helper.getView(R.id.tv_mudidi));
            tvMudidi.setText("作业地点:");
            helper.getView(R.id.ll_chufadi).setVisibility(View.GONE);
        }
        // TextUtils.isEmpty also covers null, so a missing volume shows as 0 m³ instead of null
        // m³.
        if (!TextUtils.isEmpty(item.getVolume())) {
            helper.setText(R.id.tv_task_Square, item.getVolume() + " m³");
        } else {
            helper.setText(R.id.tv_task_Square, "0 m³");
        }

        helper.setText(R.id.tv_detail, item.getRemark());
        // Null or empty values become empty strings, so the concatenation below never prints null.
        String saleManTel = TextUtils.isEmpty(item.getSalesmanTel()) ? "" : item.getSalesmanTel();
        String saleMan = TextUtils.isEmpty(item.getSalesman()) ? "" : item.getSalesman();
        helper.setText(R.id.tv_vehicle, item.getVehicleName())//车牌号
                .setText(R.id.tvSalePersonInfo, saleMan + "   " + saleManTel);//业务员信息
        // The text and background come from the state; for states 1 and 7 the timeline helpers
        // below replace this text.
        mBtnChangeState.setText(HomeTaskBean.getStateStrToChange(item.getState()));
        mBtnChangeState.setBackground(OrderHelper.getBtnSelectorBg(item.getState()));

        // Clicks on the call, action and navigate views go to the adapter's item child click
        // listener.
        helper.addOnClickListener(R.id.ll_call)
                .addOnClickListener(R.id.stv_go)
                .addOnClickListener(R.id.ll_navigate);

        mAssignTime = item.getAssignTime();
        mAcceptTime = item.getAcceptTime();
        item.getDepartTime();
        item.getArriveTime();
        mJobTime = item.getJobTime();
        mEndTime = item.getEndTime();
        mExecutionTime = item.getExecutionTime();

        // Only assigned tasks build the timeline from getTimes; for state 1 that list holds just
        // the assign time.
        if (mTaskState == 1) {
            loadWorkingData(getTimes(mTaskState, item));
        }

        if (mTaskState == 7) {
            initCompetedTimesView();
            // A driver-executed task whose execution image is not yet uploaded is drawn as in
            // progress, with a blue button background and step 2.
            if (IsDriverExecution && !mUploadExecutionImg) {
                mBtnChangeState.setBackground(mContext.getResources().getDrawable(R.drawable.ic_blue_task_item));
                itemView.setCurrState(2);
            }
        }

        // Main tasks always show the action button; other tasks show it as a 确认 button until
        // confirmed, then hide it.
        if (isMain) {
            helper.setVisible(R.id.stv_go, true);
        } else {
            if (item.isIsConfirmOrder()) {
                helper.setVisible(R.id.stv_go, false);
            } else {
                helper.setVisible(R.id.stv_go, true);
                helper.setText(R.id.stv_go, "确认");
            }
        }
    }

    /**
     * Re-points the shared view fields at this row; without this, the helpers would change the
     * previously bound row.
     */
    private void getView(BaseViewHolder helper) {
        mBtnChangeState = helper.getView(R.id.stv_go);
        mWsvWorkingState = helper.getView(R.id.wsv_working_state);
    }

    /**
     * Pairs each time with a stage name and, when there are fewer than six times, appends the next
     * stage with an empty time. For example, the single assign time from getTimes(1, item) yields
     * 指派 with that time and 接单 with an empty time. getTimes yields at most five times, so index i
     * + 1 stays within the six names. An empty list still shows 指派 with no time.
     */
    private void loadWorkingData(ArrayList<String> data) {
        List<String> workingState = new ArrayList<>();
        List<String> workingStateTime = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            workingState.add(mWorkingStateStr[i]);
            workingStateTime.add(data.get(i));
            if (mWorkingStateStr.length != data.size() && i == data.size() - 1) {
                workingState.add(mWorkingStateStr[i + 1]);
                workingStateTime.add("");
            }
        }
        if (workingState.size() == 0) {
            workingState.add(mWorkingStateStr[0]);
            workingStateTime.add("");
        }
        mBtnChangeState.setText(OrderHelper.getNextStateStrFromState(mTaskState));
        mWsvWorkingState.setTasks(workingState);
        mWsvWorkingState.setTaskDescriptions(workingStateTime);
    }

    /**
     * Builds the completed timeline from the stored times in one of three shapes. Without driver
     * execution it shows 指派, 接单, 完成 with assign, accept and end times. With driver execution and
     * no uploaded image it shows 指派, 接单, 执行 with the execution time last. With driver execution
     * and an image it shows all four stages. Names and times follow the same branches, so both
     * lists stay the same length.
     */
    private void initCompetedTimesView() {
        List<String> workingState = new ArrayList<>();
        List<String> workingStateTime = new ArrayList<>();
        workingState.add("指派");
        workingState.add("接单");
        if (IsDriverExecution) {
            if (!mUploadExecutionImg) {
                workingState.add("执行");
            } else {
                workingState.add("执行");
                workingState.add("完成");
            }
        } else {
            workingState.add("完成");
        }

        workingStateTime.add(TimeUtils.getShortDateTime(mAssignTime));
        workingStateTime.add(TimeUtils.getShortDateTime(mAcceptTime));
        if (IsDriverExecution) {
            if (!mUploadExecutionImg) {
                workingStateTime.add(TimeUtils.getShortDateTime(mExecutionTime));
            } else {
                workingStateTime.add(TimeUtils.getShortDateTime(mExecutionTime));
                workingStateTime.add(TimeUtils.getShortDateTime(mEndTime));
            }
        } else {
            workingStateTime.add(TimeUtils.getShortDateTime(mEndTime));
        }
        mWsvWorkingState.setTasks(workingState);
        mWsvWorkingState.setTaskDescriptions(workingStateTime);
        mBtnChangeState.setText(OrderHelper.getNextStateStrFromState(mTaskState));
        // Overrides the state-based text so that a driver-executed task still waiting for its
        // image offers 执行.
        if (IsDriverExecution && !mUploadExecutionImg) {
            mBtnChangeState.setText("执行");
        }
    }

    // Collects the stage times up to the given state, oldest first
    public ArrayList<String> getTimes(int state, HomeMyTaskDetailBean item) {
        // Cases fall through, adding from the newest stage down, and the reverse restores
        // oldest-first; for example, state 3 adds depart, accept, assign and returns assign,
        // accept, depart. States 4, 5 and any unlisted value give an empty list.
        ArrayList<String> times = new ArrayList<>();
        switch (state) {
            case 7:
                times.add(TimeUtils.getShortDateTime(item.getJobTime()));
            case 6:
                times.add(TimeUtils.getShortDateTime(item.getArriveTime()));
            case 3:
                times.add(TimeUtils.getShortDateTime(item.getDepartTime()));
            case 2:
                times.add(TimeUtils.getShortDateTime(item.getAcceptTime()));
            case 1:
                times.add(TimeUtils.getShortDateTime(item.getAssignTime()));
                break;
            default:
                break;
        }
        Collections.reverse(times);
        return times;
    }

    /**
     * For universal companies the construction parts and volume rows stay hidden whether opening
     * or closing; otherwise every detail row and the stage view follow isOpen together.
     */
    private void openOrCloseTaskDetail(BaseViewHolder helper, boolean isOpen) {
        if (MyApplication.mApplication.getMyself().getCompany().isIsUniversal()) {
            helper.getView(R.id.ll_construction_parts).setVisibility(View.GONE);//施工部位
            helper.getView(R.id.ll_task_type).setVisibility(isOpen ? View.VISIBLE : View.GONE);//任务类型
            helper.getView(R.id.ll_task_Square).setVisibility(View.GONE);//作业方量
            helper.getView(R.id.ll_work_hours).setVisibility(isOpen ? View.VISIBLE : View.GONE);//作业时间
            helper.getView(R.id.ll_remarks).setVisibility(isOpen ? View.VISIBLE : View.GONE);//备注
            helper.getView(R.id.llSalePersonInfo).setVisibility(isOpen ? View.VISIBLE : View.GONE);//业务员信息
            helper.getView(R.id.llOrderPerson).setVisibility(isOpen ? View.VISIBLE : View.GONE);
            helper.getView(R.id.view_line).setVisibility(isOpen ? View.VISIBLE : View.GONE);//线
            mWsvWorkingState.setVisibility(isOpen ? View.VISIBLE : View.GONE);//工作阶段
        } else {
            helper.getView(R.id.ll_construction_parts).setVisibility(isOpen ? View.VISIBLE : View.GONE);//施工部位
            helper.getView(R.id.ll_task_type).setVisibility(isOpen ? View.VISIBLE : View.GONE);//任务类型
            helper.getView(R.id.ll_task_Square).setVisibility(isOpen ? View.VISIBLE : View.GONE);//作业方量
            helper.getView(R.id.ll_work_hours).setVisibility(isOpen ? View.VISIBLE : View.GONE);//作业时间
            helper.getView(R.id.ll_remarks).setVisibility(isOpen ? View.VISIBLE : View.GONE);//备注
            helper.getView(R.id.llSalePersonInfo).setVisibility(isOpen ? View.VISIBLE : View.GONE);//业务员信息
            helper.getView(R.id.llOrderPerson).setVisibility(isOpen ? View.VISIBLE : View.GONE);
            helper.getView(R.id.view_line).setVisibility(isOpen ? View.VISIBLE : View.GONE);//线
            mWsvWorkingState.setVisibility(isOpen ? View.VISIBLE : View.GONE);//工作阶段
        }
    }

    /**
     * Takes effect on later binds, where convert compares each row's layout position with this
     * value.
     */
    public void setOpenItemPosition(int openItemPosition) {
        this.openItemPosition = openItemPosition;
    }
}
