/*
 * Builds a bottom-anchored share sheet in its constructor with three entries. Two call
 * shareToWxWebPage and differ only in the last argument, and one calls shareToQQFriend, all with
 * the same page address, app name and caption. Each tap is handed to ShareUtil, and the sheet then
 * dismisses, whichever view was clicked.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.activity.SettingActivity;
import com.cyvolor.distributionsystem.utils.ShareUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;

/**
 * 底部弹出分享的Dialog
 */

public class ShareDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final ShareUtil mShareUtil;

    public ShareDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        //填充对话框的布局
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_share_dialog, null);
        //初始化控件
        int screenWidth = (int) SpUtil.get("screen_width",1080);
        inflate.setMinimumWidth(screenWidth);
        setContentView(inflate);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            // Bottom gravity with zero x and y offsets pins the sheet to the bottom edge. The
            // block runs only when a window exists.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            dialogWindow.setAttributes(lp);
        }
        LinearLayout shareWxFriend = inflate.findViewById(R.id.share_wx_friend);
        LinearLayout shareWxFriends = inflate.findViewById(R.id.share_wx_friends);
        LinearLayout shareQqFriend = inflate.findViewById(R.id.share_qq_friend);
        shareWxFriend.setOnClickListener(this);
        shareWxFriends.setOnClickListener(this);
        shareQqFriend.setOnClickListener(this);

        mShareUtil = new ShareUtil();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.share_wx_friend:
                mShareUtil.shareToWxWebPage("http://www.dispatch-app.example/down7.html",
                        MyApplication.mContext.getString(R.string.app_name),"派工调度好帮手", R.mipmap.app_icon,
                        1);
                break;
            case R.id.share_wx_friends:
                mShareUtil.shareToWxWebPage("http://www.dispatch-app.example/down7.html",
                        MyApplication.mContext.getString(R.string.app_name),"派工调度好帮手", R.mipmap.app_icon,
                        0);
                break;
            case R.id.share_qq_friend:
                // The context is cast to SettingActivity, so this entry works only when the dialog
                // was created from that activity.
                mShareUtil.shareToQQFriend((SettingActivity) mContext,
                        mContext.getString(R.string.app_name),"派工调度好帮手",
                        "http://www.dispatch-app.example/down7.html");
                break;
            default:
                break;
        }
        // Runs after every click, including ids not matched above.
        dismiss();
    }

}
