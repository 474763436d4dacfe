/*
 * Lists the companies the user can pick from. Each logo is loaded with Glide, and the company
 * whose id equals the current user's company id gets a check mark.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.login.CompanyBean;

public class CompanyListAdapter extends BaseAdapter<CompanyBean> {

    public CompanyListAdapter(Context context) {
        super(R.layout.item_company_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyBean item) {

        // Glide shows the default user icon when the image fails to load.
        Glide.with(mContext).load(item.getImgUrl())
                .error(R.drawable.user_default_icon)
                .into((ImageView) helper.getView(R.id.civ_company_icon));

        helper.setText(R.id.tv_company_name, item.getName());
        helper.setText(R.id.tv_company_address, item.getAddress());

        // Both branches set the visibility, so a recycled row never keeps a stale check mark from
        // another company.
        if (MyApplication.mApplication.getMyself().getCompanyId() == item.getId()) {
            helper.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_selected).setVisibility(View.GONE);
        }
    }
}
