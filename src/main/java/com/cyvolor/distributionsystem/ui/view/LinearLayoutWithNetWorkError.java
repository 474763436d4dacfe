/*
 * A vertical LinearLayout whose first child is a network error banner, hidden at start and shown
 * while NetWorkChangeBroadcastReceiver reports no connection. Tapping the banner opens the system
 * Settings screen. The listener is registered during construction, and the host must call
 * onDestroy to unregister it so the view stops receiving network changes.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.receiver.NetWorkChangeBroadcastReceiver;

public class LinearLayoutWithNetWorkError extends LinearLayout{

    private View mErrorView;
    private NetWorkChangeBroadcastReceiver.OnNetWorkChangeListener mOnNetWorkChangeListener;


    public LinearLayoutWithNetWorkError(Context context) {
        this(context, null);
    }

    public LinearLayoutWithNetWorkError(Context context,  AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayoutWithNetWorkError(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    private void load() {
        setOrientation(VERTICAL);
        // attachToRoot is false so the banner is added explicitly at index 0, placing it above the
        // layout's other children.
        mErrorView = LayoutInflater.from(getContext()).inflate(R.layout.view_net_error, this, false);
        addView(mErrorView, 0);
        mErrorView.setVisibility(GONE);
        mErrorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                // NEW_TASK is required because the activity is started from the application
                // context rather than an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.mContext.startActivity(intent);
            }
        });

        registeNetWorkListener();
    }
    /**
     * Each call replaces the stored listener, so onDestroy can remove only the most recent one.
     */
    public void registeNetWorkListener() {
        mOnNetWorkChangeListener = new NetWorkChangeBroadcastReceiver.OnNetWorkChangeListener() {
            @Override
            public void onNetWorkChange(boolean isNetWorkConnected) {
                // A connected network hides the banner; a lost connection shows it.
                showNetWorkErrorView(!isNetWorkConnected);
            }
        };
        NetWorkChangeBroadcastReceiver.addOnNetWorkChangeListener(mOnNetWorkChangeListener);
    }

    public void onDestroy() {
        NetWorkChangeBroadcastReceiver.removeOnNetWorkChangeListener(mOnNetWorkChangeListener);
    }

    public void showNetWorkErrorView(boolean isNetWorkError) {
        mErrorView.setVisibility(isNetWorkError ? VISIBLE : GONE);
    }
}
