/*
 * Shows image URLs or paths in a grid of picture cells, loading each with Glide. A shared flag
 * decides whether every cell's cancel button is hidden. Taps on that button go to the host through
 * the library's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;

public class PicItem2Adapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Defaults to hiding the cancel buttons. setIsGone affects only cells bound afterwards, since
     * it does not redraw.
     */
    private boolean gone = true;

    public PicItem2Adapter() {
        super(R.layout.item_pic);
    }

    public void setIsGone(boolean isGone) {
        gone = isGone;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.cancel);
        if (gone) {
            helper.setGone(R.id.cancel,true);
        } else {
            helper.setGone(R.id.cancel,false);
        }
        ImageView iv = helper.getView(R.id.pic);
        // A null item skips loading, so a recycled cell keeps its previous image.
        if (item != null) {
            Glide.with(this.mContext).load(item).into(iv);
        }
    }


}
