/*
 * Shows system messages as rows with an image loaded from the message's URL and a title. The
 * title's text color marks whether the message has been read.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class SystemMsgAdapter extends BaseAdapter<SystemMessageBean> {

    public SystemMsgAdapter(Context context) {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMessageBean item) {
        // 加载文件图片
        ImageView iv = (ImageView) helper.getView(R.id.civ_message);
        // If the image fails to load, Glide shows user_default_icon instead.
        Glide.with(mContext).load(item.getImgUrl())
                .error(R.drawable.user_default_icon)
                .into(iv);
        // 设置消息标题
        helper.setText(R.id.tv_message_company,item.getTitle());
         // 判断消息阅读状态
        if (item.isRead()){
            // Both branches set a color, so a recycled row never keeps the previous message's
            // read-state color.
            helper.setTextColor(R.id.tv_message_company, CommonUtil.getColor(R.color.colorH2));
        }else {
            helper.setTextColor(R.id.tv_message_company, CommonUtil.getColor(R.color.colorH1));
        }
    }
}
