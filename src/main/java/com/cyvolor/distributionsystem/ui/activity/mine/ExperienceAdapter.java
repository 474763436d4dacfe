/*
 * Binds a list of ExperienceBean items to rows. Each row shows the item's body text and one of two
 * markers, selected or unselected, depending on isStatus().
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.ExperienceBean;

import java.util.List;

public class ExperienceAdapter extends BaseQuickAdapter<ExperienceBean, BaseViewHolder> {
    public ExperienceAdapter(int layoutResId, @Nullable List<ExperienceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceBean item) {
        // Exactly one of the two marker images is visible on each row. Both branches set
        // visibility explicitly because views are recycled and may still hold the previous item's
        // state.
        if (item.isStatus() == true){
            helper.getView(R.id.img_xuanzhong).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_weixuan).setVisibility(View.GONE);
            helper.setText(R.id.tv_body,item.getExperienceBody());

        }else {
            helper.getView(R.id.img_xuanzhong).setVisibility(View.GONE);
            helper.getView(R.id.img_weixuan).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_body,item.getExperienceBody());
        }
    }
}
