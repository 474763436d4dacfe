package com.cyvolor.distributionsystem.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        // The agreement page of the server the app talks to: the fixed address, unless the setting
        // "app.baseUrl" names another server (as RetrofitConfig does for the API).
        String server = System.getProperty("app.baseUrl", "http://203.0.113.10:891/");
        mWebview.loadUrl(server + (server.endsWith("/") ? "" : "/") + "User/Agreement.html");
    }

    @Override
    protected String getToolbarTitle() {
        return "派工易平台协议";
    }

}
