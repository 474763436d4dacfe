/*
 * Binds each vehicle group member row to its name, account, an in-charge button and a crew
 * checkbox, and edits the shared mData list in place as the user taps. Tapping the button clears
 * the first member found in charge and makes the tapped row both in charge and crew. Clearing the
 * checkbox on a row that is in charge also drops the in-charge flag, then refreshes that row on a
 * later loop pass. mOlderPostion holds the last position set by a bind or a button tap.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.car_management.VehicleGroupBean;

public class VehicleGroupAdapter extends BaseAdapter<VehicleGroupBean> {

    /**
     * Cleared after the first bind that finds any in-charge member in mData, so the scan in
     * convert has effect only once per adapter.
     */
    private boolean isFirst = true;
    private int mOlderPostion;


    public VehicleGroupAdapter(int layoutResId) {
        super(layoutResId);
    }



    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VehicleGroupBean item) {
        // Records the position of the holder being bound, not the index of the in-charge member,
        // and breaks at the first in-charge entry.
        for (int i = 0; i < mData.size(); i++) {
             if (isFirst && mData.get(i).isIsInCharge()){
                 isFirst = false;
                 mOlderPostion = helper.getAdapterPosition();
                 break;
             }
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_contact, item.getAccount());
        // The in-charge button is white on the theme colour when the member is in charge, else
        // grey on the line colour.
        helper.setTextColor(R.id.btn_responsibity, item.isIsInCharge() ? Color.WHITE : Color.GRAY);
        helper.setChecked(R.id.checkbox,item.isIsCrew());
        helper.setBackgroundColor(R.id.btn_responsibity, item.isIsInCharge() ? mContext.getResources().getColor(R.color.theme_color) : mContext.getResources().getColor(R.color.gray_vertical_line));
        helper.setOnClickListener(R.id.btn_responsibity, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int size = mData.size();
                // Only the first in-charge row found is cleared and refreshed, so the rule of a
                // single member in charge holds as long as at most one was set before.
                for (int i = 0; i < size; i++) {
                    VehicleGroupBean groupBean = mData.get(i);
                    if (groupBean.isIsInCharge()){
                        groupBean.setIsInCharge(false);
                        notifyItemChanged(i);
                        break;
                    }
                }

                // Reads the position at click time rather than bind time, so it follows the row
                // after items move.
                mOlderPostion = helper.getAdapterPosition();
                mData.get(mOlderPostion).setIsInCharge(true);
                mData.get(mOlderPostion).setIsCrew(true);
                notifyItemChanged(mOlderPostion);
            }

        });
        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                final int adapterPosition = helper.getAdapterPosition();
                // Tests the bound item's flag, then changes the entry at the current adapter
                // position in mData.
                if (item.isIsInCharge() && !isChecked){
                    final VehicleGroupBean vehicleGroupBean = mData.get(adapterPosition);
                    vehicleGroupBean.setIsInCharge(false);
                    //下一条消息循环后刷新
                    getRecyclerView().post(new Runnable() {
                        @Override
                        public void run() {
                            setData(adapterPosition, vehicleGroupBean);
                        }
                    });

                }

                // Runs on every toggle, so the crew flag always matches the checkbox even when the
                // in-charge branch is skipped.
                mData.get(adapterPosition).setIsCrew(isChecked);
            }
        });
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // A click listener does not stop the toggle, so the checked-change listener above still
        // fires alongside this toast.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.show("测试");
            }
        });

    }
}
