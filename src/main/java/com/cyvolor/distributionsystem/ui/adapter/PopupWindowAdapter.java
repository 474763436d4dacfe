/*
 * Renders popup-menu rows from PopupWindowContent, each with an optional icon and a title. The
 * no-argument constructor uses the default row layout. The other constructor accepts any layout
 * that has the iv_icon and tv_content ids.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.PopupWindowContent;

public class PopupWindowAdapter extends BaseQuickAdapter<PopupWindowContent, BaseViewHolder> {

    public PopupWindowAdapter() {
        super(R.layout.item_popup_window_content);
    }

    public PopupWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopupWindowContent item) {
        ImageView imageView = helper.getView(R.id.iv_icon);
        // A resource id of 0 means no icon. setVisible(false) makes the view INVISIBLE, so the
        // icon's space stays in the row.
        if (item.getImageRes() == 0) {
            helper.setVisible(R.id.iv_icon, false);
        } else {
            helper.setVisible(R.id.iv_icon, true);
            Glide.with(mContext)
                    .load(item.getImageRes())
                    .into(imageView);
        }
        helper.setText(R.id.tv_content, item.getTitle());
    }
}
