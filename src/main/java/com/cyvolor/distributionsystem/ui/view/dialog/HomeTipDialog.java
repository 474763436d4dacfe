/*
 * Shows a help card with four text blocks, each built from an HTML string resource with inline
 * icons, and a close button that cancels it. Every constructor runs load, which makes the window
 * background transparent so only the inflated layout shows. load then sets the view built by
 * getTipContentView as content.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

/**
 * 首页tip
 */

public class HomeTipDialog extends Dialog {
    public HomeTipDialog(@NonNull Context context) {
        super(context);
        load(context);
    }

    public HomeTipDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        load(context);
    }

    protected HomeTipDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        load(context);
    }

    private void load(Context context){
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(getTipContentView());
    }

    private void setDialogAttr(Context context){
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.alpha = 1f;
        layoutParams.dimAmount = .3f;
        window.setAttributes(layoutParams);
    }

    private View getTipContentView(){
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_task_state_tip_popup_window, null);

        // Html.fromHtml calls this for each img tag and passes its src. "vehicle" and "task" pick
        // their own icons, and any other src falls back to the clock icon.
        Html.ImageGetter imageGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String s) {
                int drawableId;
                if ("vehicle".equals(s)) {
                    drawableId = R.drawable.ic_vehicle_selected;
                }else if("task".equals(s)){
                    drawableId = R.drawable.task_list_selected;
                }else {
                    drawableId = R.drawable.ic_clock_selected;
                }
                Drawable drawable = getContext().getResources().getDrawable(drawableId);
                int pxSize = getContext().getResources().getDimensionPixelOffset(R.dimen.y63);
                // Html places the image using the drawable's bounds, so each icon is given a
                // square whose side is the y63 dimension. Without bounds it would take no space in
                // the text.
                drawable.setBounds(0, 0, pxSize, pxSize);
                return drawable;
            }
        };

        TextView tvFindVehicleContent = inflate.findViewById(R.id.tv_find_vehicle_content);
        TextView tvFindTaskContent = inflate.findViewById(R.id.tv_find_task_content);
        TextView tvRemindAcceptOrder = inflate.findViewById(R.id.tv_remind_accept_order);
        TextView tvOrderTypeState = inflate.findViewById(R.id.tv_order_type_state);
        ImageView ivClose = inflate.findViewById(R.id.iv_close);

        // Each block uses the same getter and a null TagHandler, so tags that Html does not handle
        // are dropped.
        tvFindVehicleContent.setText(Html.fromHtml(getContext().getString(R.string.str_find_vehicle), imageGetter,null));
        tvFindTaskContent.setText(Html.fromHtml(getContext().getString(R.string.str_find_task), imageGetter, null));
        tvRemindAcceptOrder.setText(Html.fromHtml(getContext().getString(R.string.str_remind_no_accept_task), imageGetter, null));
        tvOrderTypeState.setText(Html.fromHtml(getContext().getString(R.string.str_order_type_state), imageGetter, null));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel, unlike dismiss alone, also fires an OnCancelListener passed to the
                // protected constructor before dismissing.
                cancel();
            }
        });

        return inflate;
    }
}
