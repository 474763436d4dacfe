/*
 * A phone-number list dialog built on BaseListDialog: each row's call button dials that number
 * through CommonUtil.playPhone and then closes the dialog. The context is cast to BaseActivity for
 * the call, so this dialog must be created from a BaseActivity or the tap throws
 * ClassCastException. The child-click listener is attached after super(), because mAdapter is
 * created inside the superclass constructor.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.ui.adapter.DialogAdapter;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class CallPhoneDialog extends BaseListDialog<String> {
    public CallPhoneDialog(final Context context) {
        super(context);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the call button inside a row reacts; other child clicks are ignored.
                if (view.getId() == R.id.btn_call) {
                    String phone = mAdapter.getData().get(position);
                    CommonUtil.playPhone((BaseActivity) context, phone);
                    CallPhoneDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter<String, BaseViewHolder> getAdapter() {
        return new DialogAdapter(R.layout.item_select_phone);
    }
}
