/*
 * A FrameLayout that hosts a vertical RecyclerView of RoleBean rows through RadioGroupAdapter. A
 * click on a row's radio button reports that role's id to the OnSelectListener. getCheckRoleId
 * scans the adapter data for a checked role; the checked flags themselves live in the beans.
 */
package com.cyvolor.distributionsystem.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.bean.RoleBean;
import com.cyvolor.distributionsystem.ui.adapter.RadioGroupAdapter;

import java.util.List;

public class CustomRadioGroup extends FrameLayout {

    private RadioGroupAdapter mAdapter;
    private CustomRadioGroup.OnSelectListener mOnSelectListener;

    public CustomRadioGroup(@NonNull Context context) {
        // Both shorter constructors chain down to the three-argument one, so load runs exactly
        // once.
        this(context,null);
    }

    public CustomRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomRadioGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        load(context);
    }

    /**
     * Builds the list in code rather than inflating a layout.
     */
    private void load(Context context) {
        RecyclerView rv = new RecyclerView(context);
        addView(rv);
        mAdapter = new RadioGroupAdapter(R.layout.item_radio_group);
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.radio_button){
                    // setOnSelectListener must be called before the first radio click, because the
                    // listener is used without a null check.
                    mOnSelectListener.onSelect(((RoleBean)mAdapter.getData().get(position)).getId());
                }
            }
        });

    }

    /**
     * Returns the first checked role's id, or 0 when none is checked or the list is empty, so 0
     * cannot be told apart from a real id of 0.
     */
    public int getCheckRoleId(){
        for(int i=0;i<mAdapter.getData().size();i++){
            RoleBean bean = mAdapter.getData().get(i);
            if(bean.isChecked()){
                return bean.getId();
            }
        }
        return 0;
    }

    /**
     * Replaces the adapter's whole list.
     */
    public void setNewDatas(List<RoleBean> datas) {
        mAdapter.setNewData(datas);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelect(int id);
    }

}
