/*
 * Binds vehicle order rows, each with an order type, a vehicle label and action icons whose clicks
 * go to the adapter's child-click listener. Which icons appear depends on whether the vehicle is
 * outside and on its state. Outside vehicles get a red name and show their own name in place of
 * the code.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.car_management.VehicleBean;

public class MultiVehicleAdapter extends BaseAdapter<VehicleBean> {

    public MultiVehicleAdapter() {
        super(R.layout.item_multi_vehicle);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleBean item) {
        int state = item.getState();
        // The type colour comes from VehicleBean by state. The name reads 未指派 for state 0 and the
        // vehicle code otherwise, until the outside branch below may replace it.
        helper.setText(R.id.tv_type, item.getOrderType())
                .setText(R.id.tv_name, state == 0 ? "未指派" : item.getVehicleCode())
                .setTextColor(R.id.tv_type, VehicleBean.getTextColorBgByState(state))
                .addOnClickListener(R.id.iv_assign)
                .addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_compete)
                .addOnClickListener(R.id.iv_cancel)
                .addOnClickListener(R.id.iv_look);

        boolean isOutside = item.isOutSide();
        ImageView icType = helper.getView(R.id.ic_type);
        TextView tvName = helper.getView(R.id.tv_name);
        if (isOutside) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.btn_red));
            icType.setImageResource(R.drawable.v_wai);
            if (!TextUtils.isEmpty(item.getOutSideName())) {
                // Names longer than six characters are cut to their first five characters.
                if (item.getOutSideName().length() > 6)
                    helper.setText(R.id.tv_name, item.getOutSideName().substring(0, 5));
                else
                    helper.setText(R.id.tv_name, item.getOutSideName());
            } else
                helper.setText(R.id.tv_name, item.getOutSideName());

        } else {
            tvName.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
            icType.setImageResource(R.drawable.v_nei);
        }

        // setGone shows a view when passed true and hides it otherwise. For example, an inside
        // vehicle in state 0 shows assign, edit and delete and hides cancel, compete and look.
        // Outside vehicles never show assign, edit, delete or look.
        helper.setGone(R.id.iv_assign, !isOutside && state == 0)
                .setGone(R.id.iv_edit, !isOutside && state != 4)
                .setGone(R.id.iv_delete, !isOutside && state == 0)
                .setGone(R.id.iv_cancel, (state != 0 && state != 4))
                .setGone(R.id.iv_compete, (state != 0 && state != 4))
                .setGone(R.id.iv_look, !isOutside && state == 4);

    }
}
