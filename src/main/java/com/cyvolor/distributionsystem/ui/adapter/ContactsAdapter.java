/*
 * Lists added contacts with their name and phone, and reports taps on each row's delete icon as
 * child clicks.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.AddContactBean;

public class ContactsAdapter extends BaseQuickAdapter<AddContactBean, BaseViewHolder> {
    public ContactsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddContactBean item) {
        // An empty phone is made invisible rather than gone, so the row keeps the space for it.
        helper.setText(R.id.tv_contact_name, item.getContactPerson())
                .setText(R.id.tv_contact_phone, item.getContactPhone())
                .setVisible(R.id.tv_contact_phone, !TextUtils.isEmpty(item.getContactPhone()))
                .addOnClickListener(R.id.iv_delete_contact);
    }
}
