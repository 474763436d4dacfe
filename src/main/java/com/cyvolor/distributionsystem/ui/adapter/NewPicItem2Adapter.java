/*
 * Shows picked images as thumbnails, loading each item's path with Glide. Each row has a cancel
 * view whose clicks go to the adapter's child click listener and whose visibility follows one
 * adapter-wide flag.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.cyvolor.distributionsystem.R;

public class NewPicItem2Adapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    private boolean  viv = true;

    public NewPicItem2Adapter() {
        super(R.layout.item_pic_new);
    }

    /**
     * Applies to rows bound afterwards; viv is passed straight to setGone for the cancel view and
     * starts as true.
     */
    public void setIsGone(boolean type){
        viv = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {

        helper.addOnClickListener(R.id.cancel);
        if(viv){
            helper.setGone(R.id.cancel, true);
        }else {
            helper.setGone(R.id.cancel, false);
        }
        ImageView imageView = helper.getView(R.id.pic);
        // A null item leaves the image view unchanged.
        if (item != null) {
        Glide.with(mContext).load(item.path).into(imageView);
        }
    }
}
