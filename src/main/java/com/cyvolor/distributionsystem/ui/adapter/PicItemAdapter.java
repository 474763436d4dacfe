/*
 * Binds picked ImageItem entries into image rows, loading each picture into the pic view with
 * Glide and showing or hiding a cancel control according to one adapter-wide flag. setIsGone
 * changes that flag, but rows already on screen only change when the list is refreshed. Taps on
 * cancel go to the adapter's child-click listener.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.bean.ImageItem;
import com.cyvolor.distributionsystem.R;

import java.io.File;

public class PicItemAdapter extends BaseQuickAdapter<ImageItem, BaseViewHolder> {

    /**
     * When true, every row hides its cancel view; when false, every row shows it.
     */
    private boolean cancelGone=true;

    public PicItemAdapter() {
        super(R.layout.item_pic);
    }

    public void setIsGone(boolean cancelGone) {
        this.cancelGone=cancelGone;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ImageItem o) {
        ImageView imageView=holder.getView(R.id.pic);

        // mimeType "100" marks a remote path, otherwise the path is a local file
        if (o.mimeType!=null && o.mimeType.equals("100")){
            Glide.with(mContext).load(o.path).into(imageView);
        }else {
            // A null or empty local path loads nothing and leaves the ImageView untouched.
            if (!TextUtils.isEmpty(o.path)) {
                File file = new File(o.path);
                Glide.with(mContext).load(file).into(imageView);
            }
        }

        if (cancelGone){
            holder.setGone(R.id.cancel,true);
        }else {
            holder.setGone(R.id.cancel,false);
        }

        // Registers cancel for the adapter's item-child click callback, which reports the tapped
        // row's position.
        holder.addOnClickListener(R.id.cancel);
    }
}
