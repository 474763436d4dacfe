/*
 * Shows picked ImageItem entries as picture cells, loading each item's path with Glide. A shared
 * flag hides or shows every cell's cancel button, and taps on that button go to the host through
 * the library's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.cyvolor.distributionsystem.R;

public class PicItem3Adapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {
    /**
     * Cancel buttons start hidden. setIsGone takes effect only on cells bound afterwards, since it
     * triggers no redraw.
     */
    private boolean gone = true;

    public PicItem3Adapter() {
        super(R.layout.item_pic);
    }

    public void setIsGone(boolean isGone) {
        gone = isGone;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        helper.addOnClickListener(R.id.cancel);
        if (gone) {
            helper.setGone(R.id.cancel,true);
        } else {
            helper.setGone(R.id.cancel,false);
        }
        ImageView iv = helper.getView(R.id.pic);
        // A null item skips loading, so a recycled cell keeps the image it showed before.
        if (item != null) {
            Glide.with(this.mContext).load(item.path).into(iv);
        }
    }


}
