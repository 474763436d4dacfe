package com.cyvolor.distributionsystem.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.ImageInfo;
import com.cyvolor.distributionsystem.ui.activity.PhotoViewActivity;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomToolbar;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities. After setContentView the title bar is the layout's CustomToolbar
 * with id "toolbar"; a layout without one gets a CustomToolbar on top when showTitleBar() is true.
 * The bar shows getToolbarTitle(), the menu text or icon, and routes menu clicks to
 * onMenuClick(View) and the back button to onSubBack().
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    protected MyApplication mApplication;
    protected Context mContext;
    /**
     * Null when the screen has no title bar.
     */
    protected CustomToolbar mToolbar;
    private boolean mIntentPhotoAndContract;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mApplication = MyApplication.mApplication;
        if (!canScreenOritationLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setupToolbar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        setupToolbar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        setupToolbar();
    }

    private void setupToolbar() {
        View bar = findViewById(R.id.toolbar);
        if (bar == null && showTitleBar()) {
            // Puts the content under a new title bar: [toolbar, content filling the rest].
            ViewGroup parent = findViewById(android.R.id.content);
            View content = parent.getChildAt(0);
            parent.removeView(content);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            bar = new CustomToolbar(this);
            bar.setId(R.id.toolbar);
            root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mToolbar = bar instanceof CustomToolbar ? (CustomToolbar) bar : null;
        if (mToolbar == null) {
            return;
        }
        CharSequence title = getToolbarTitle();
        mToolbar.setCenterTitle(title == null ? "" : title.toString());
        String menuText = getMenuText();
        if (menuText != null) {
            mToolbar.setMenuText(menuText);
        }
        if (getMenuIconResId() > 0) {
            mToolbar.setMenuIcon(getMenuIconResId());
        }
        if (menuText != null || getMenuIconResId() > 0) {
            mToolbar.getMenuView().setVisibility(View.VISIBLE);
        }
        mToolbar.setOnToolbarClickListener(new CustomToolbar.OnToolbarClickListener() {
            @Override
            public void onMenuClick(View view) {
                BaseActivity.this.onMenuClick(view);
            }

            @Override
            public void onCenterTitleClick(View view) {
            }
        });
        mToolbar.setOnToolbarBackClicklistener(new CustomToolbar.OnToolbarBackClicklistener() {
            @Override
            public void onBack(View view) {
                onSubBack();
            }
        });
    }

    /**
     * Title bar text; none by default. Declared as CharSequence so the Kotlin SingleFragmentActivity
     * can offer it as a String property; subclasses return String.
     */
    protected CharSequence getToolbarTitle() {
        return null;
    }

    /**
     * Whether a title bar is added to layouts that have none.
     */
    protected boolean showTitleBar() {
        return true;
    }

    /**
     * Screens are held in portrait unless this returns true.
     */
    protected boolean canScreenOritationLandscape() {
        return false;
    }

    /**
     * Menu icon of the title bar; 0 (or -1) for none.
     */
    protected int getMenuIconResId() {
        return 0;
    }

    /**
     * Menu text of the title bar; null for none.
     */
    protected String getMenuText() {
        return null;
    }

    protected void onMenuClick(View v) {
    }

    /**
     * Title bar back button: closes the screen.
     */
    public void onSubBack() {
        finish();
    }

    public void setMenuButtonVisible(boolean visible) {
        if (mToolbar != null) {
            mToolbar.getMenuView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the picture viewer on the given images.
     */
    protected void showPictures(ArrayList<ImageInfo> infos, int index, String title) {
        Intent intent = new Intent(this, PhotoViewActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("title", title);
        intent.putExtra("imageInfos", infos);
        startActivity(intent);
    }

    /**
     * Same, for image addresses.
     */
    protected void showPictures(List<String> urls, int index, String title) {
        ArrayList<ImageInfo> infos = new ArrayList<>();
        for (String url : urls) {
            infos.add(new ImageInfo(url));
        }
        showPictures(infos, index, title);
    }

    /**
     * The signed-in user's token. Kotlin screens call getToken(this); this member keeps that call from
     * resolving to the platform's hidden static Context.getToken(Context).
     */
    public String getToken(android.app.Activity activity) {
        return mApplication.getToken();
    }

    public void hideSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && v != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Marks that the screen is leaving for the camera, the album or the contact picker, so the
     * keyboard is left as it is while that runs.
     */
    public void isIntentPhotoAndContract(boolean intentPhotoAndContract) {
        mIntentPhotoAndContract = intentPhotoAndContract;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIntentPhotoAndContract = false;
    }

    @Override
    protected void onPause() {
        // Leaving the screen closes the keyboard, unless a picker was opened from it.
        if (!mIntentPhotoAndContract && getCurrentFocus() != null) {
            hideSoftInput(getCurrentFocus());
        }
        super.onPause();
    }
}
