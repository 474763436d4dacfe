/*
 * Message screen with two tabs hosted by BaseViewPagerActivity: system messages and enterprise
 * notices. Titles and fragments are matched by array index, so the two arrays must keep the same
 * order and length. A network-error banner is added to the supplied title layout in addTitle and
 * released in onDestroy.
 */
package com.cyvolor.distributionsystem.ui.activity.message;

import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.base.BaseRefreshFragment;
import com.cyvolor.distributionsystem.base.BaseViewPagerActivity;
import com.cyvolor.distributionsystem.ui.fragment.NotificationFragment;
import com.cyvolor.distributionsystem.ui.fragment.SystemMsgFragment;
import com.cyvolor.distributionsystem.ui.view.NetWorkErrorView;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class MessageActivity extends BaseViewPagerActivity {

    private NetWorkErrorView mErrorView;

    @Override
    protected String getToolbarTitle() {
        return "通知";
    }

    @Override
    protected String[] getPageTitles() {
        return new String[]{"系统消息", "企业公告"};
    }

    @Override
    protected BaseRefreshFragment[] getPageFragments() {
        // New fragment instances are built on every call, in the same order as the titles.
        return new BaseRefreshFragment[]{new SystemMsgFragment(), new NotificationFragment()};
    }

    @Override
    protected void addTitle(LinearLayout layout) {
        mErrorView = new NetWorkErrorView(getApplicationContext());
        // Shown only if CommonUtil reports no connection at the moment addTitle runs.
        mErrorView.showNetWorkErrorView(!CommonUtil.isNetworkConnected());
        layout.addView(mErrorView);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before addTitle ran. The banner is released before
        // super.onDestroy.
        if (mErrorView != null) {
            mErrorView.onDestroy();
        }
        super.onDestroy();
    }
}
