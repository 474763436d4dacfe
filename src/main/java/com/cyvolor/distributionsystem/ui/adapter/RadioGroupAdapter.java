/*
 * Shows role choices as a list of radio buttons, each with a name and description. When one button
 * is checked, every other RoleBean is marked unchecked. Which rows appear depends on the saved
 * "state" preference and the current role permission. When a button becomes checked, a posted task
 * rewrites each item's checked flag and redraws the previously selected row, which is tracked in
 * oldPosition.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.RoleBean;
import com.cyvolor.distributionsystem.constant.CustomEnum;
import com.cyvolor.distributionsystem.utils.RolePermission;
import com.cyvolor.distributionsystem.utils.SpUtil;

/**
 * RadioButton的选择
 */
public class RadioGroupAdapter extends BaseQuickAdapter<RoleBean, BaseViewHolder> {

    /**
     * Adapter position of the last checked row. It is seeded from the first checked item that gets
     * bound and updated after each selection, so that row can be redrawn unchecked.
     */
    private int oldPosition;
    /**
     * Makes sure oldPosition is seeded only once, from the first checked item that convert sees.
     */
    private boolean isFirst=true;
    /**
     * Layout position of the row currently being bound; it is overwritten on every bind and only
     * read inside convert.
     */
    private int position;
    /**
     * Role permission, re-read on every bind, so a role change applies to rows bound afterwards.
     */
    private int role;


    public RadioGroupAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleBean item) {
        if (item.isChecked() && isFirst) {
            isFirst = false;
            oldPosition = helper.getAdapterPosition();
        }

        position = helper.getLayoutPosition();
        role = RolePermission.getRolePermission();

        // The button is reset to VISIBLE first because a recycled row may have been set GONE by
        // the dispatch branch below.
        helper.getView(R.id.radio_button).setVisibility(View.VISIBLE);
        if (SpUtil.get("state", 0) == 0) {
            helper.setChecked(R.id.radio_button, item.isChecked())
                    .setText(R.id.radio_button, item.getName())
                    .setText(R.id.tv_role_description, item.getRemark());
        } else {
            if (role == CustomEnum.Role.DISPATCH) {   // 只显示第一项，其余隐藏
                if (position == 0) {
                    helper.setChecked(R.id.radio_button, item.isChecked())
                            .setText(R.id.radio_button, item.getName())
                            .setText(R.id.tv_role_description, item.getRemark());
                } else {
                    helper.getView(R.id.radio_button).setVisibility(View.GONE);
                }
            } else {    // 全部显示
                helper.setChecked(R.id.radio_button, item.isChecked())
                        .setText(R.id.radio_button, item.getName())
                        .setText(R.id.tv_role_description, item.getRemark());
            }
        }

        helper.addOnClickListener(R.id.radio_button);

        helper.setOnCheckedChangeListener(R.id.radio_button, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The update is posted to the row's view so it runs after the current check
                    // event finishes. This keeps notifyItemChanged outside any RecyclerView layout
                    // or scroll pass, where it is not allowed.
                    helper.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            //记录当前的切换的position
                            // 改变当前position的选中，其余位置设为非选中
                            int newPosition = helper.getAdapterPosition();

                            // Example: with three roles and a tap on position 2, items 0 and 1
                            // become unchecked and item 2 becomes checked.
                            for (int i = 0; i < mData.size(); i++) {
                                RoleBean taskBean = mData.get(i);
                                if (i != newPosition) {
                                    taskBean.setChecked(false);
                                } else {
                                    taskBean.setChecked(true);
                                }
                            }
                            // Only the old row is redrawn, because the tapped button already shows
                            // as checked.
                            notifyItemChanged(oldPosition);
                            // 维护当前选中的position
                            oldPosition = helper.getAdapterPosition();
                        }
                    });
                }
            }
        });
    }
}
