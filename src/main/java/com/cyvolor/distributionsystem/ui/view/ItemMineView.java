/*
 * A horizontal settings-style row. A title TextView with a left icon, both read from XML
 * attributes, fills the width, and a right arrow image follows it. The row uses a white clickable
 * background selector. setTitle replaces only the text.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class ItemMineView extends LinearLayout {

    private TextView mTextView;

    public ItemMineView(Context context) {
        this(context,null);
    }

    public ItemMineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemMineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load(context,attrs);
    }

    private void load(Context context, AttributeSet attrs) {
        // One padding value serves all four sides and the gap between icon and text.
        int padding = getResources().getDimensionPixelSize(R.dimen.y30);
        setPadding(padding,padding,padding,padding);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(getResources().getDrawable(R.drawable.white_bg_item_click_selector));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ItemMineView);
        // Indexes 0 and 1 are positions in R.styleable.ItemMineView; a missing attribute gives a
        // null icon or text, so the row shows no icon or no title.
        Drawable icon = typedArray.getDrawable(0);
        String txt = typedArray.getString(1);
        //添加标题
        mTextView = new TextView(context);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(icon,null,null,null);
        mTextView.setCompoundDrawablePadding(padding);
        mTextView.setText(txt);
        // setTextSize(float) uses sp, so this is 16 sp.
        mTextView.setTextSize(16);
        mTextView.setGravity(Gravity.CENTER_VERTICAL);

        // Width 0 with weight 1 takes all the space left by the arrow, pushing the arrow to the
        // right end.
        LayoutParams params = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1);
        addView(mTextView,params);
        //添加右箭头
        ImageView imageView = new ImageView(context);
        Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right);
        params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Adding 0.5 before truncating rounds 5 dp to the nearest pixel.
        params.rightMargin =(int)(CommonUtil.dp2px(5)+0.5);
        params.gravity= Gravity.CENTER_VERTICAL;
        // Set as the background, so with WRAP_CONTENT the view takes the drawable's intrinsic
        // size.
        imageView.setBackground(drawable);
        addView(imageView,params);

        // Recycled only after the last attribute read.
        typedArray.recycle();
    }

    public void setTitle(String title){
        mTextView.setText(title);
    }
}
