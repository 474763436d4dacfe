/*
 * Shows one enterprise notice passed as the "bean" extra and marks it read on the server once.
 * Read ids are kept in SpUtil under HAS_READ_NOTIFICATION as a comma-terminated list. If the id is
 * already listed, no request is made; otherwise setHaveRead calls the server and, on success,
 * appends the id and lowers the user's new-message count by one. isRead decides whether leaving
 * returns RESULT_OK, with the list position in HAVE_READ_POSITION when one was given. Both back
 * paths call setResultOk before the activity finishes.
 */
package com.cyvolor.distributionsystem.ui.activity.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.message.EnterpriseNotificationBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.LinearLayoutWithNetWorkError;
import com.cyvolor.distributionsystem.ui.view.richTextview.RichTextView;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;

import java.util.Arrays;

public class NotificationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    RichTextView mTvContent;
    private EnterpriseNotificationBean mBean;
    private LinearLayoutWithNetWorkError mRootView;
    /**
     * List position from the "position" extra. It is -1 when absent, and then no
     * HAVE_READ_POSITION extra is added.
     */
    private int mPosition;
    /**
     * True once the id is found in the local list or the server call succeeds. It is reset to
     * false if that call errors.
     */
    private boolean isRead;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        // Looked up by id rather than bound by ButterKnife, so onDestroy checks it for null.
        mRootView = findViewById(R.id.rootView);
        ButterKnife.bind(this);
        mBean = (EnterpriseNotificationBean) getIntent().getSerializableExtra("bean");
        mPosition = getIntent().getIntExtra("position", -1);
        // With no bean, the views stay empty and neither the toolbar listener nor the read request
        // is set up. isRead stays false, so no RESULT_OK is returned.
        if (mBean == null) {
            return;
        }
        initView();
        //已读id以逗号分隔保存，按完整id匹配
        if (("," + SpUtil.get("HAS_READ_NOTIFICATION", "")).contains("," + mBean.getId() + ",")) {
            isRead = true;
        } else {
            setHaveRead();
        }
    }

    private void setHaveRead() {
        // Reports this notice as read for the current company and user id.
        RetrofitClient.getMessageManager().setHaveRead(mApplication.getToken(), Integer.valueOf(mBean.getId()), mApplication.getCompanyId(), Integer.valueOf(mApplication.getId()))
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        isRead = false;
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        isRead = true;
                        // Reads the stored list again at success time and appends the id with a
                        // trailing comma, so "12," plus id 5 gives "12,5,".
                        String hasReadIds = SpUtil.get("HAS_READ_NOTIFICATION", "");
                        StringBuffer sb = new StringBuffer(hasReadIds);
                        SpUtil.put("HAS_READ_NOTIFICATION", sb.append(mBean.getId()).append(",").toString());
                        // The count drops only on this server confirmation. An id already in the
                        // local list never reaches here.
                        int newMessageCount = mApplication.getMyself().getNewMessageCount() - 1;
                        mApplication.getMyself().setNewMessageCount(newMessageCount);
                    }

                    @Override
                    protected void onFiles(Object mgs) {

                    }
                });
    }

    private void initView() {
        mTvTitle.setText(mBean.getTitle());
        mTvTime.setText(TimeUtils.getShortDateTime(mBean.getCreationTime()));
        //文章内容，默认300的宽
        mTvContent.setHtml(mBean.getContents(), 300);
        // An image tap opens a preview of all images in the content, starting at the tapped one.
        mTvContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String url, String[] images, int position) {
                showPictures(Arrays.asList(images), position, getString(R.string.picture_preview));
            }
        });
        // The toolbar back button must set the result before finish, as onBackPressed does, or the
        // caller never sees RESULT_OK.
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View v) {
                setResultOk();
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    private void setResultOk() {
        Intent intent = new Intent();
        if (mPosition > -1) {
            intent.putExtra("HAVE_READ_POSITION", mPosition);
        }
        // Without this call the caller gets the default cancelled result, even when a position is
        // known.
        if (isRead) {
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (mRootView != null) {
            mRootView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.enterprise_notification);
    }
}
