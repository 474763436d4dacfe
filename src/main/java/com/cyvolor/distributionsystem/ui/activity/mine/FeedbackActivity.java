/*
 * Lets the user send a suggestion. The trimmed text goes to the server with the user's and
 * company's IDs, name, account and token, and the screen closes once the server reports success.
 * Rebinding the view after a tap is locked until a result arrives.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;
import com.cyvolor.distributionsystem.bean.BaseResult;
import com.cyvolor.distributionsystem.net.RetrofitClient;
import com.cyvolor.distributionsystem.net.SchedulersTransformer;
import com.cyvolor.distributionsystem.net.observer.BaseObserver;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.suggest_input)
    EditText mSuggestInput;
    @BindView(R.id.btn_commit_suggestion)
    Button mBtnCommitSuggestion;
    /**
     * Not read or written in any method shown here.
     */
    private boolean canClick = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
    }

    @Override
    protected String getToolbarTitle() {
        return getString(R.string.feedback);
    }

    //提交建议
    @OnClick(R.id.btn_commit_suggestion)
    public void onViewClicked() {
        // The button stays disabled until the request ends, which blocks repeat submissions while
        // one is in flight. The input field is re-enabled on its own after 500 ms.
        mBtnCommitSuggestion.setEnabled(false);
        mSuggestInput.setEnabled(false);
        mSuggestInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSuggestInput.setEnabled(true);
            }
        }, 500);
        // trim turns input made only of spaces into an empty string, and that string is still
        // submitted.
        String suggest = mSuggestInput.getText().toString().trim();
        RetrofitClient.getPersonManager().submitAdvice(mApplication.getId(), suggest, mApplication.getMyself().getName(), mApplication.getCompanyId()
                , mApplication.getMyself().getAccount(), mApplication.getToken())
                .compose(SchedulersTransformer.io_main_and_exception(this))
                .subscribe(new BaseObserver<BaseResult>(false) {
                    // Failure only re-enables the commit button, so the screen stays open. Only success shows the
                    // toast and closes the activity.
                    @Override
                    protected void onFiles(Object t) {
                        mBtnCommitSuggestion.setEnabled(true);
                    }

                    @Override
                    protected void onSuccess(BaseResult baseResult) {
                        ToastUtils.show("提交成功!");
                        finish();
                    }
                });
    }
}
