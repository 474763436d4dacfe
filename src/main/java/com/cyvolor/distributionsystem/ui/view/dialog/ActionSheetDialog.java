/*
 * Builds a bottom-anchored action sheet: a column of tappable text rows above a cancel button, all
 * inside a plain Dialog. The constructor reads the screen size and converts 12dp to pixels.
 * builder() inflates the layout and creates the Dialog. setSheetItems only stores the items and
 * the listener. show() rebuilds the rows from the stored items and then shows the dialog.
 * builder() must run before setCancelable, setCanceledOnTouchOutside or show, because each of
 * those throws NullPointerException while the dialog is null.
 */
package com.cyvolor.distributionsystem.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;

import java.util.ArrayList;
import java.util.List;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private ScrollView mScrollView;
    private LinearLayout mActionSheetContainer;
    private OnSheetItemListener mSheetItemListener;
    private List<SheetItem> sheetItems;
    /**
     * Screen size in pixels, filled by the constructor: x becomes the sheet's minimum width, and y
     * / 2 caps the scroll area when there are many items.
     */
    private Point sizePoint = new Point();
    /**
     * Vertical padding of each row in pixels, computed once in the constructor.
     */
    private int dp12 = 0;

    public enum SheetItemColor {
        /**
         * Each constant holds a hex color string that initSheetItems passes to Color.parseColor,
         * so the string must stay in a format parseColor accepts.
         */
        Blue("#037BFF"), Red("#FD4A2E");
        private String name;

        private SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * The constant is shared, so changing its string changes the text color of every row that
         * uses this constant from then on.
         */
        public void setName(String name) {
            this.name = name;
        }
    }

    public ActionSheetDialog(Context context) {
        this.context = context;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        display.getSize(sizePoint);
        // Adding 0.5 before the int cast rounds to the nearest pixel; at density 2.625, 12dp is
        // 31.5 + 0.5 = 32.0, which gives 32 px.
        dp12 = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }

    @SuppressLint("InflateParams")
    public ActionSheetDialog builder() {
        // The view is inflated with no parent, so the Dialog's content view supplies its layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        // The root is at least as wide as the screen, so the sheet spans the full width.
        view.setMinimumWidth(sizePoint.x);

        mScrollView = view.findViewById(R.id.scroll_view);
        mActionSheetContainer = view.findViewById(R.id.action_sheet_container);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);

        // Cancel only dismisses the dialog; the item listener is not called.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Left|bottom gravity with zero x/y offsets pins the window to the bottom-left corner, and
        // the full-width minimum makes it fill the bottom edge.
        dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        if (dialog == null) {
            throw new NullPointerException("You must call method builder() at first.");
        }
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        if (dialog == null) {
            throw new NullPointerException("You must call method builder() at first.");
        }
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }


    /**
     * Copies the array into a new list and delegates to the List overload; a null array throws in
     * the for-each loop before the delegation is reached.
     */
    public ActionSheetDialog setSheetItems(SheetItem[] sheetItems, OnSheetItemListener listener) {
        List<SheetItem> list = new ArrayList<>();
        for (SheetItem sheetItem : sheetItems) {
            list.add(sheetItem);
        }
        return setSheetItems(list, listener);
    }


    /**
     * A null list is replaced by an empty one, so show() then displays only the cancel button. A
     * non-null list is kept as the same object, so changes made to it before show() are rendered.
     */
    public ActionSheetDialog setSheetItems(List<SheetItem> sheetItems, OnSheetItemListener listener) {
        this.mSheetItemListener = listener;
        if (sheetItems == null) {
            sheetItems = new ArrayList<>();
        }
        this.sheetItems = sheetItems;
        return this;
    }

    public void show() {
        if (dialog == null) {
            throw new NullPointerException("You must call method builder() at first.");
        }
        // Rows are built at show time, so items set after builder() but before show() are still
        // displayed.
        initSheetItems();
        dialog.show();
    }

    private void initSheetItems() {
        // Clearing first keeps a second show() from duplicating the rows.
        mActionSheetContainer.removeAllViews();
        if (sheetItems == null || sheetItems.size() <= 0) {
            return;
        }
        int size = sheetItems.size();
        // Many items: limit the scroll area to half the screen height
        if (size >= 6) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mScrollView.getLayoutParams();
            params.height = sizePoint.y / 2;
            mScrollView.setLayoutParams(params);
        }

        // Decides whether a 1px divider follows the current row: true for the first and middle
        // rows, false for the last row and for a single row.
        boolean hasSeg;
        for (int i = 0; i < size; i++) {
            final SheetItem sheetItem = sheetItems.get(i);
            TextView textView = new TextView(context);
            textView.setPadding(0, dp12, 0, dp12);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);

            // Items with no color fall back to Blue.
            SheetItemColor color = sheetItem.getColor() == null ? SheetItemColor.Blue : sheetItem.getColor();
            textView.setTextColor(Color.parseColor(color.getName()));
            textView.setText(sheetItem.name);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the listener runs, so the callback can open
                    // another dialog without this one still on screen.
                    dialog.dismiss();
                    if (mSheetItemListener != null) {
                        mSheetItemListener.OnSheetItem(sheetItem);
                    }
                }
            });
            // The background depends on the row's position. With 3 items, row 0 gets the top
            // selector plus a divider, row 1 the middle selector plus a divider, and row 2 the
            // bottom selector with no divider. A lone item gets the single selector.
            if (size == 1) {
                textView.setBackgroundResource(R.drawable.as_single_selector);
                hasSeg = false;
            } else {
                if (i == 0) {
                    textView.setBackgroundResource(R.drawable.as_top_selector);
                    hasSeg = true;
                } else if (i == size - 1) {
                    textView.setBackgroundResource(R.drawable.as_bottom_selector);
                    hasSeg = false;
                } else {
                    textView.setBackgroundResource(R.drawable.as_middle_selector);
                    hasSeg = true;
                }
            }
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            mActionSheetContainer.addView(textView);
            if (hasSeg) {
                View segment = new View(context);
                segment.setBackgroundColor(Color.parseColor("#C9C9C9"));
                // Divider height is 1 raw pixel, not dp.
                segment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                mActionSheetContainer.addView(segment);
            }

        }
    }

    public interface OnSheetItemListener {
        void OnSheetItem(SheetItem sheetItem);
    }

    /**
     * One row of the sheet. The dialog reads only name and color; id is carried along for the
     * listener to identify the tapped item.
     */
    public static class SheetItem {
        String name;
        SheetItemColor color;
        int id;

        public SheetItem() {
        }

        /**
         * Items made with this constructor are blue.
         */
        public SheetItem(int id, String name) {
            this(id, name, SheetItemColor.Blue);
        }

        public SheetItem(int id, String name, SheetItemColor color) {
            this.id = id;
            this.name = name;
            this.color = color;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public SheetItemColor getColor() {
            return color;
        }

        public void setColor(SheetItemColor color) {
            this.color = color;
        }
    }

}
