/*
 * A search bar built as a RelativeLayout that inflates an edit box, a back icon and a text menu.
 * The keyboard's search action hands the trimmed query to an OnSearchListener and refuses empty
 * input with a toast. Menu and back clicks go to one OnToolbarClickListener. Both listeners are
 * optional and can be set any time after construction.
 */
package com.cyvolor.distributionsystem.ui.view.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.cyvolor.distributionsystem.R;

/**
 * 主要用来做搜索的ToolBar
 */
public class CustomSearchToolbar extends RelativeLayout implements View.OnClickListener {

    /**
     * Public, so callers can read or change the query directly.
     */
    public EditText mEditText;
    private TextView mTvMenu;
    private OnSearchListener mOnSearchListener;
    private OnToolbarClickListener mOnToolbarClickListener;
    private ImageView mIvBack;


    public CustomSearchToolbar(Context context) {
        this(context, null);

    }

    public CustomSearchToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSearchToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load();
    }

    public void setEditTextHint(String hint) {
        mEditText.setHint(hint);
    }

    private void load() {
        // attachToRoot is true, so the inflated children live inside this RelativeLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_toolbar, this, true);
        mEditText =  view.findViewById(R.id.et_edit_search);
        mTvMenu = view.findViewById(R.id.tv_menu);
        mIvBack = view.findViewById(R.id.iv_back);
        // Requested at construction, so the search box is the focused field when the toolbar
        // appears.
        mEditText.requestFocus();

        initListener();
    }

    private void initListener() {
        mTvMenu.setOnClickListener(this);
        mIvBack.setOnClickListener(this);
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed before the check, so "  abc " is searched as "abc" and whitespace-only
                // input counts as empty.
                String inputText = v.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(inputText)) {
                        ToastUtils.show("请输入搜索内容");
                        // Returning true consumes the action after the toast, so the editor does
                        // no default handling for it.
                        return true;
                    }
                    if (mOnSearchListener != null) {
                        mOnSearchListener.onSearch(inputText);
                    }
                }
                // Other actions, and a search that reached the listener, return false so the
                // editor's default handling still runs.
                return false;
            }
        });
    }


    public void showMenu(boolean show) {
        mTvMenu.setVisibility(show ? VISIBLE : GONE);
    }

    public void showMenuIcon(boolean show) {
        // Only false acts, clearing the menu's drawables; true leaves them as they are.
        if (!show) {
            mTvMenu.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    public void setMenuIcon(int resId) {
        showMenuIcon(true);
        Drawable drawable = getResources().getDrawable(resId);
        // Left of the menu text at the drawable's intrinsic size; the other three sides are
        // cleared.
        mTvMenu.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setMenuText(String menuText) {
        mTvMenu.setText(menuText);
    }


    @Override
    public void onClick(View v) {
        // Both handled cases need the toolbar listener; with none set a click does nothing.
        switch (v.getId()) {
            case R.id.tv_menu:
                if (mOnToolbarClickListener != null) {
                    mOnToolbarClickListener.onMenuClick(v);
                }
                break;
            case R.id.iv_back:
                if (mOnToolbarClickListener != null) {
                    mOnToolbarClickListener.onBack(v);
                }
                break;
            case R.id.et_edit_search:

                break;
            default:
                break;
        }
    }

    public interface OnToolbarClickListener {
        void onMenuClick(View view);


        void onBack(View view);
    }


    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.mOnSearchListener = onSearchListener;
    }


    public void setOnToolbarClickListener(OnToolbarClickListener onToolbarClickListener) {
        this.mOnToolbarClickListener = onToolbarClickListener;
    }

    public interface OnSearchListener {
        void onSearch(String text);
    }
}
