/*
 * Shows one system message from the "bean" extra, using the same layout as the enterprise notice
 * screen, and records it as read. An unread bean is also posted as a sticky RxBus event, so later
 * subscribers still receive it. Read ids are kept in SpUtil under HAS_READ_SYSTEM_MESSAGE as a
 * comma-terminated list. A listed id skips the server call; otherwise setHaveRead reports the id
 * and appends it on success. Unlike the enterprise screen, no new-message count changes. isRead
 * controls whether leaving returns RESULT_OK with HAVE_READ_POSITION.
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

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.bean.message.SystemMessageBean;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;
import com.cyvolor.distributionsystem.ui.view.LinearLayoutWithNetWorkError;
import com.cyvolor.distributionsystem.ui.view.richTextview.RichTextView;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.TimeUtils;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.util.Arrays;

public class SystemMessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    RichTextView mTvContent;
    @BindView(R.id.rootView)
    LinearLayoutWithNetWorkError mRootView;
    private boolean isRead;
    private int mPosition;
    private SystemMessageBean mBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_notification_detail, so that layout must also contain rootView as a
        // LinearLayoutWithNetWorkError for binding to succeed.
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);
        mBean = (SystemMessageBean) getIntent().getSerializableExtra("bean");
        mPosition = getIntent().getIntExtra("position", -1);
        if (mBean == null) {
            return;
        }
        // The bean's own isRead() flag travels with the message and is separate from the isRead
        // field set below.
        if (!mBean.isRead()) {
            //推送过来的消息是粘性的
            RxBus.getDefault().postSticky(mBean);
        }
        initView();
        //已读id以逗号分隔保存，按完整id匹配
        if (("," + SpUtil.get("HAS_READ_SYSTEM_MESSAGE", "")).contains("," + String.valueOf(mBean.getId()) + ",")) {
            isRead = true;
        } else {
            setHaveRead();
        }
    }

    private void setHaveRead() {
        // Reports this message id as read for the current company and user id.
        RetrofitClient.getMessageManager().setHaveRead(MyApplication.mApplication.getToken(), mBean.getId(), mApplication.getCompanyId(), Integer.valueOf(mApplication.getId()))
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
                        String hasReadIds = SpUtil.get("HAS_READ_SYSTEM_MESSAGE", "");
                        StringBuffer sb = new StringBuffer(hasReadIds);
                        // Appends the id and a comma to the freshly read list, so "3," with id 17
                        // becomes "3,17,".
                        SpUtil.put("HAS_READ_SYSTEM_MESSAGE", sb.append(String.valueOf(mBean.getId())).append(",").toString());
                    }

                    @Override
                    protected void onFiles(Object mgs) {

                    }
                });
    }

    private void initView() {
        mTvTitle.setText(mBean.getTitle());
        mTvTime.setText(TimeUtils.getShortDateTime(mBean.getCreationTime()));
        //文章内容
        mTvContent.setHtml(mBean.getContents(), 10);
        mTvContent.setOnImageClickListener(new RichTextView.ImageClickListener() {
            @Override
            public void onImageClick(String url, String[] images, int position) {
                showPictures(Arrays.asList(images), position, getString(R.string.picture_preview));
            }
        });
        // The toolbar back button must set the result before finish, or the caller never gets
        // RESULT_OK.
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View v) {
                setResultOk();
                finish();
            }
        });
    }

    private void setResultOk() {
        Intent intent = new Intent();
        if (mPosition > -1) {
            intent.putExtra("HAVE_READ_POSITION", mPosition);
        }
        // If the server call failed or never ran, the caller gets the default cancelled result.
        if (isRead) {
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.notification_detail);
    }

    @Override
    public void onBackPressed() {
        setResultOk();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy here, the reverse of the order used in
        // NotificationDetailActivity.
        mRootView.onDestroy();
    }
}
