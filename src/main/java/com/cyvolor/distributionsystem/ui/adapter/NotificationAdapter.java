/*
 * Shows enterprise notifications, each row with its formatted creation time, title and company
 * name, and colors the title and time by whether the notification has been read.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.message.EnterpriseNotificationBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

public class NotificationAdapter extends BaseAdapter<EnterpriseNotificationBean> {

    public NotificationAdapter(Context context) {
        super(R.layout.item_notification);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterpriseNotificationBean item) {
        helper.setText(R.id.tv_time, TimeUtils.getShortDateTime(item.getCreationTime()));
        helper.setText(R.id.tv_order_status, item.getTitle());
        helper.setText(R.id.tv_message_company, item.getCompanyName());
        // Both branches set the colors because rows are recycled: read notifications use colorH2
        // and unread ones colorH1, and setting only one case would leave a reused row in the other
        // case's colors.
        if (item.isRead()) {
            helper.setTextColor(R.id.tv_order_status, CommonUtil.getColor(R.color.colorH2));
            helper.setTextColor(R.id.tv_time, CommonUtil.getColor(R.color.colorH2));
        } else {
            helper.setTextColor(R.id.tv_order_status, CommonUtil.getColor(R.color.colorH1));
            helper.setTextColor(R.id.tv_time, CommonUtil.getColor(R.color.colorH1));
        }
    }
}
