/*
 * Shows cars grouped under collapsible headers in one list: level-0 rows are CarListItem0 groups
 * and level-1 rows are MonitorCarBean cars. The constructor ties each item type to its layout, and
 * convert casts each item by its view type. Tapping a header expands or collapses its cars in
 * place through the base adapter's expand and collapse.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.CarListItem0;
import com.cyvolor.distributionsystem.bean.MonitorCarBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

import java.util.ArrayList;

public class ExpandableItemCarAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The entities' item types must match these values, because the constructor registers a layout
     * only for these two.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public ExpandableItemCarAdapter(ArrayList<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_expandable_car_lv0);
        addItemType(TYPE_LEVEL_1, R.layout.item_expandable_car_lv1);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                final CarListItem0 itemlv0 = (CarListItem0) item;
                // The arrow and background follow the expanded state: an up arrow and top-only
                // rounded shape while open, a down arrow and fully rounded shape while closed.
                helper.setText(R.id.tv_car_group_name, itemlv0.getTitle())
                        .setImageResource(R.id.iv_toggle_state, itemlv0.isExpanded() ? R.drawable.up : R.drawable.down);
                helper.setBackgroundRes(R.id.item_lv0_root, itemlv0.isExpanded() ? R.drawable.shape_top_rounded_rect_blue : R.drawable.shape_rounded_rect_blue);

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time, because
                        // expanding or collapsing other groups shifts the rows after this one was
                        // bound.
                        int pos = helper.getAdapterPosition();
                        if (itemlv0.isExpanded()) {
                            collapse(pos, true);
                        } else {
                            // A closed group with no cars is not expanded; a toast shows instead.
                            if (itemlv0.hasSubItem()) {
                                expand(pos, true);
                            } else {
                                ToastUtils.show("该分组没有在在线车辆!");
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                MonitorCarBean itemlv1 = (MonitorCarBean) item;
                helper.setText(R.id.tv_car_name, itemlv1.getName());
                helper.setText(R.id.tv_car_number, String.valueOf(itemlv1.getNumber()));
                // Online cars get the green colour and the others get plain grey.
                helper.setTextColor(R.id.tv_car_online, itemlv1.isOnline() ? CommonUtil.getColor(R.color.colorGreen2) : Color.GRAY);
                break;
        }
    }
}
