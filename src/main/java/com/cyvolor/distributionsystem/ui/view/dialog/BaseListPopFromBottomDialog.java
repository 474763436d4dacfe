/*
 * A bottom-sheet list of choices with a title, defaulting to a fixed prompt text. The constructor
 * picks one of two adapters and creates only that one: BottomDialogAdapter for plain strings, or
 * NewBottomDialogAdapter for IGetItemString items. Builder setters only record the cancel, height,
 * gravity and dismiss settings; build() applies them to a new Dialog. show() builds only when no
 * dialog exists yet, so settings changed after the first show need an explicit build(). Item taps
 * report the position to the listener and optionally dismiss.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.constant.IGetItemString;
import com.cyvolor.distributionsystem.ui.adapter.BottomDialogAdapter;
import com.cyvolor.distributionsystem.ui.adapter.NewBottomDialogAdapter;
import com.cyvolor.distributionsystem.ui.view.LineDecoration.LineDecoration;

import java.util.Arrays;
import java.util.List;

public class BaseListPopFromBottomDialog {
    private FragmentActivity context;
    private View contentView;

    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Applied to the root view's height in build(); the default is wrap_content.
     */
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.BOTTOM;
    private TextView mTvTitle;
    private TextView mTv;
    private BottomDialogAdapter<String> mAdapter;
    private NewBottomDialogAdapter mNewAdapter;
    private List<String> mDatas;
    private OndialogItemClickListener mOndialogItemClickListener;
    /**
     * Defaults to false, so a tap keeps the sheet open unless this is enabled.
     */
    private boolean mAutoDismiss;
    private View mRoot;
    private Point sizePoint = new Point();
    private Dialog dialog;

    /**
     * This constructor always uses the string adapter.
     */
    public BaseListPopFromBottomDialog(FragmentActivity context) {
        this.context = context;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(sizePoint);
        initView(false);
    }

    public BaseListPopFromBottomDialog(AppCompatActivity context, boolean useNewAdapter) {
        this.context = context;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(sizePoint);
        initView(useNewAdapter);
    }

    private void initView(boolean useNewAdapter) {
        mRoot = context.getLayoutInflater().inflate(R.layout.dialog_content_choose_item, null);
        mTvTitle = mRoot.findViewById(R.id.tv_title);

        RecyclerView recyclerView = mRoot.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new LineDecoration.Builder(context)
                .setBackground("#E4E4E4")
                .setBottomMarginLeft(1, 16)
                .setBottomMarginRight(1, 16)
                .setWithoutFirst(false)
                .setWithoutLast(false)
                .build());

        // Default title until setTitle replaces it.
        mTvTitle.setText("请选择");


        if (useNewAdapter) {
            mNewAdapter = new NewBottomDialogAdapter(R.layout.normal_dialog_list_item);
            recyclerView.setAdapter(mNewAdapter);
            mNewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Dismissal happens only when a listener is registered and auto-dismiss is on;
                    // without a listener, taps do nothing.
                    if (mOndialogItemClickListener != null) {
                        mOndialogItemClickListener.onDialogItemClick(position);
                        if (mAutoDismiss) {
                            dismiss();
                        }
                    }
                }
            });
        } else {
            mAdapter = new BottomDialogAdapter(R.layout.normal_dialog_list_item);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (mOndialogItemClickListener != null) {
                        mOndialogItemClickListener.onDialogItemClick(position);
                        if (mAutoDismiss) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }


    public BaseListPopFromBottomDialog setOnClickItemDialogAutoDismiss(boolean autoDismiss) {
        this.mAutoDismiss = autoDismiss;
        return this;
    }

    public BaseListPopFromBottomDialog setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public BaseListPopFromBottomDialog setOnDialogItemListener(OndialogItemClickListener onDialogItemListener) {
        this.mOndialogItemClickListener = onDialogItemListener;
        return this;
    }

    public BaseListPopFromBottomDialog setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    /**
     * Only valid in string-adapter mode; in the other mode mAdapter is null and this throws
     * IllegalArgumentException.
     */
    public BaseListPopFromBottomDialog setDatas(List<String> datas) {
        if (mAdapter == null) {
            throw new IllegalArgumentException("构造方法useNewAdapter应该为false");
        }
        this.mDatas = datas;
        mAdapter.setNewData(mDatas);
        return this;
    }

    /**
     * Only valid when the constructor was given useNewAdapter = true.
     */
    public <T extends IGetItemString> BaseListPopFromBottomDialog setNewDatas(List<T> datas) {
        if (mNewAdapter == null) {
            throw new IllegalArgumentException("构造方法useNewAdapter应该为true");
        }
        mNewAdapter.setNewData(datas);
        return this;
    }

    public BaseListPopFromBottomDialog setDatas(String[] datas) {
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
        // show through it.
        this.mDatas = Arrays.asList(datas);
        mAdapter.setNewData(mDatas);
        return this;
    }

    public BaseListPopFromBottomDialog setContentView(@LayoutRes int contentViewId) {
        this.contentView = LayoutInflater.from(context).inflate(contentViewId, null);
        return this;
    }

    public BaseListPopFromBottomDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BaseListPopFromBottomDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    public BaseListPopFromBottomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public BaseListPopFromBottomDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public BaseListPopFromBottomDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /**
     * Each call creates a fresh Dialog. The root view is detached from any earlier parent first,
     * because a view with a parent cannot be added again.
     */
    public BaseListPopFromBottomDialog build() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        if (mRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        dialog.setContentView(mRoot);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.setOnDismissListener(dismissListener);

        // After setContentView the root has layout params; they are edited in place to screen
        // width and the chosen height before the window is laid out.
        ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
        layoutParams.width = sizePoint.x;
        layoutParams.height = height;

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(gravity);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush with the edge chosen by gravity.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void show() {
        // Lazy build: the first show builds with the current settings, and later shows reuse that
        // dialog.
        if (dialog == null) {
            build();
        }
        dialog.show();
    }

    public void dismiss() {
        // Safe to call before any build; it does nothing then.
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    public boolean isShowing() {
        // Reports false until a dialog has been built and shown.
        return dialog != null && dialog.isShowing();
    }


    public interface OndialogItemClickListener {
        void onDialogItemClick(int position);
    }

}
