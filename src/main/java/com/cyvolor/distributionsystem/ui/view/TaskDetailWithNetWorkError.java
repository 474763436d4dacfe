/*
 * A wrapper layout that keeps a hidden network-error view as its first child and treats every
 * later child as content. At construction it inflates that error view and registers with the
 * network-change receiver, whose callbacks switch between the error view and the content. A tap on
 * the retry button, and recovery of the network, are passed on to an AgainAccessNetworkListener
 * that the owner sets. Owners must call onDestroy to undo the registration made during
 * construction.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.receiver.NetWorkChangeBroadcastReceiver;

/**
 * 网络错误控件
 */
public class TaskDetailWithNetWorkError extends LinearLayout {


    /**
     * Optional: every callback path checks it for null, so events that arrive before it is set are
     * dropped.
     */
    private AgainAccessNetworkListener mAgainAccessNetworkListener;
    private View mErrorView;
    private NetWorkChangeBroadcastReceiver.OnNetWorkChangeListener mOnNetWorkChangeListener;

    public TaskDetailWithNetWorkError(Context context) {
        this(context, null);
    }

    public TaskDetailWithNetWorkError(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskDetailWithNetWorkError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {
        // The view is inflated with attachToRoot false and added at index 0, so later children
        // from XML or code sit after it, which the index-1 loop in showNetWorkErrorView relies on.
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.view_task_detail_net_error, this, false);
        addView(mErrorView, 0);
        mErrorView.setVisibility(GONE);
        mErrorView.findViewById(R.id.try_again).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAgainAccessNetworkListener != null) {
                    mAgainAccessNetworkListener.againAccessNetwork();
                }
            }
        });
        registerNetWorkListener();
    }

    public void registerNetWorkListener() {
        mOnNetWorkChangeListener = new NetWorkChangeBroadcastReceiver.OnNetWorkChangeListener() {
            @Override
            public void onNetWorkChange(boolean isWork) {
                showNetWorkErrorView(!isWork);
            }
        };
        NetWorkChangeBroadcastReceiver.addOnNetWorkChangeListener(mOnNetWorkChangeListener);
    }

    public void onDestroy() {
        NetWorkChangeBroadcastReceiver.removeOnNetWorkChangeListener(mOnNetWorkChangeListener);
    }

    /**
     * Example: when the network drops, show is true, so the error view appears and children 1
     * onward are hidden. When the network returns, show is false and wasShown is true, so the
     * content is restored and autoAccessNetwork fires.
     */
    public void showNetWorkErrorView(boolean show) {
        // This is read before setVisibility changes it, because the check at the end needs the
        // state from before this call.
        boolean wasShown = mErrorView.getVisibility() == VISIBLE;
        mErrorView.setVisibility(show ? VISIBLE : GONE);

        if (getChildCount() >= 2) {
            if (show) {
                for (int i = 1; i < getChildCount(); i++) {
                    getChildAt(i).setVisibility(GONE);
                }
            } else {
                // This view never makes its content children visible again on its own:
                // showContentView hides the error view and leaves restoring the content to the
                // listener.
                showContentView();
            }
        }
        // With show false, autoAccessNetwork runs only when the error view was showing before
        // this call.
        if(!show) {
            if(wasShown) {
                if(mAgainAccessNetworkListener != null) {
                    mAgainAccessNetworkListener.autoAccessNetwork();
                }
            }
        }
    }

    public void showContentView() {
        mErrorView.setVisibility(GONE);
        if(mAgainAccessNetworkListener != null) {
            mAgainAccessNetworkListener.showContentView();
        }
    }

    public void setAgainAccessNetworkListener(AgainAccessNetworkListener agl) {
        this.mAgainAccessNetworkListener = agl;
    }

    /**
     * Owner callbacks: a tap on retry, a request to restore the content, and a reload after the
     * network recovers.
     */
    public interface AgainAccessNetworkListener {
        void againAccessNetwork();

        void showContentView();

        void autoAccessNetwork();
    }

}
