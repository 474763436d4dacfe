/*
 * Binds home-menu tiles, each made of a name plus an icon looked up from the bean's drawable
 * resource id.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.HomeMenuBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

/**
 * description：首页菜单列表
 */

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public HomeMenuAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // getResId must hold a drawable resource id, because it is resolved through
        // CommonUtil.getDrawable.
        helper.setImageDrawable(R.id.iv_icon, CommonUtil.getDrawable(item.getResId()));
    }
}
