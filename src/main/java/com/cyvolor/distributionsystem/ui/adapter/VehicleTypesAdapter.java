/*
 * Lists vehicle or order types as labels; each label's colour follows its Order state code and a
 * tap on it reaches the adapter's child click listener. The label's colour from the layout is
 * saved on the view so it can be put back after recycling.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.VehicleTypeBean;
import com.cyvolor.distributionsystem.ui.contract.Order;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.List;

public class VehicleTypesAdapter extends BaseAdapter<VehicleTypeBean>{

    public VehicleTypesAdapter(@Nullable List<VehicleTypeBean> data) {
        super(R.layout.item_vehicle_type, data);

    }

    /**
     * The empty body replaces the base class hook, so none of its empty-view setup runs from this
     * adapter.
     */
    @Override
    protected void initEmptyView() {

    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleTypeBean item) {
        helper.setText(R.id.tv_vehicle_type,item.getOrderType());
        helper.addOnClickListener(R.id.tv_vehicle_type);
        // States without a case here (STATE_NO_COMPETE, STATE_ALL) get the label's colour from the layout.
        TextView tvType = helper.getView(R.id.tv_vehicle_type);
        // Saved only on the view's first bind, before any state colour is applied, so the tag
        // keeps the layout colour rather than a colour set for another item.
        if (tvType.getTag(R.id.tv_vehicle_type) == null) {
            tvType.setTag(R.id.tv_vehicle_type, tvType.getTextColors());
        }
        // For example, state 2 (STATE_ACCEPTED) gives the accepted colour, while state 3 falls
        // through to default and restores the saved colour for a view last used by a coloured row.
        switch (item.getState()){
            case Order.STATE_NO_ASSIGN:
                helper.setTextColor(R.id.tv_vehicle_type, CommonUtil.getColor(R.color.text_order_no_assign));
                break;
            case Order.STATE_ASSIGNED:
                helper.setTextColor(R.id.tv_vehicle_type,CommonUtil.getColor(R.color.text_order_assigned));
                break;
            case Order.STATE_ACCEPTED:
                helper.setTextColor(R.id.tv_vehicle_type,CommonUtil.getColor(R.color.text_order_accepted));
                break;
            case Order.STATE_COMPETED:
                helper.setTextColor(R.id.tv_vehicle_type,CommonUtil.getColor(R.color.text_order_competed));
                break;
            default:
                tvType.setTextColor((ColorStateList) tvType.getTag(R.id.tv_vehicle_type));
                break;
        }
    }
}
