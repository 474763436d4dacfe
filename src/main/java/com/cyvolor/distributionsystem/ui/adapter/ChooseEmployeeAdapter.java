/*
 * Lets the user tick employees and mark one of them as the person in charge. The selection is kept
 * in comma-terminated strings of ids and names rather than in a collection. Callers can seed this
 * state with setMainId, setMainName, setEmployeeIds and setEmployeeNames, then read it back
 * through getters that strip the trailing comma. Row click handlers update both the beans in mData
 * and these strings. containsEntry and removeEntry match whole comma-separated entries, so an id
 * of 1 is never confused with 12.
 */
package com.cyvolor.distributionsystem.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseAdapter;
import com.cyvolor.distributionsystem.bean.ChooseEmployeeBean;
import com.cyvolor.distributionsystem.utils.CommonUtil;

public class ChooseEmployeeAdapter extends BaseAdapter<ChooseEmployeeBean> {

    /**
     * Id of the employee in charge. It is 0 until it is set.
     */
    private int mMainId;
    private String mMainName = "";
    /**
     * Selected ids, each followed by a comma, for example "3,12,". It starts empty.
     */
    private String mEmployeeIds = "";
    /**
     * Selected names, in the same comma-terminated form, added and removed together with
     * mEmployeeIds.
     */
    private String mEmployeeNames = "";
    /**
     * Adapter position of the row most recently marked as in charge.
     */
    private int mOlderPostion;
    /**
     * Cleared the first time convert finds any bean in charge in mData, so convert sets
     * mOlderPostion at most once.
     */
    private boolean isFirst = true;

    public ChooseEmployeeAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    public int getItemCount() {

        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseEmployeeBean item) {
        for (int i = 0; i < mData.size(); i++) {
            ChooseEmployeeBean bean = mData.get(i);
            if (isFirst && bean.isCharger()) {
                isFirst = false;
                mOlderPostion = helper.getAdapterPosition();
                break;
            }
        }
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_tel, item.getTel());
        // Text color and background together mark the row in charge: white on the theme color,
        // otherwise gray on the line gray.
        helper.setTextColor(R.id.btn_responsibity, item.isCharger() ? Color.WHITE : Color.GRAY);
        helper.setChecked(R.id.checkbox, item.isChecked());
        helper.setBackgroundColor(R.id.btn_responsibity, item.isCharger() ? CommonUtil.getColor(R.color.theme_color) : CommonUtil.getColor(R.color.gray_vertical_line));
        // Picking a new person in charge clears the first existing one, then marks this row as in
        // charge and checked. It records the row's id and name, and appends them to the selection
        // only if the id is not already present.
        helper.setOnClickListener(R.id.btn_responsibity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the first bean in charge is cleared, since the loop breaks there.
                for (int i = 0; i < mData.size(); i++) {
                    ChooseEmployeeBean bean = mData.get(i);
                    if (bean.isCharger()) {
                        bean.setCharger(false);
                        notifyItemChanged(i);
                        break;
                    }
                }

                // The position is read at click time, because the holder may have moved since it
                // was bound.
                mOlderPostion = helper.getAdapterPosition();
                mData.get(mOlderPostion).setCharger(true);
                mData.get(mOlderPostion).setChecked(true);
                mMainId = mData.get(mOlderPostion).getId();
                mMainName = mData.get(mOlderPostion).getName();
                notifyItemChanged(mOlderPostion);

                if (containsEntry(mEmployeeIds, String.valueOf(mMainId))) {
                    return;
                }
                mEmployeeIds += mMainId + ",";
                mEmployeeNames += mMainName + ",";


            }
        });
        // Tapping the checkbox of the row in charge rechecks it. CompoundButton toggles before
        // calling onClick, so the listener below first removes this id and then adds it back at
        // the end of the list.
        helper.setOnClickListener(R.id.checkbox, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isCharger()) {
                    helper.setChecked(R.id.checkbox, true);
                }

            }
        });

        // Keeps the bean and both strings in step with the box. Adding skips an id already
        // present, and removing drops the first whole-entry match of the id and of the name
        // separately.
        helper.setOnCheckedChangeListener(R.id.checkbox, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is found by current position, not by the item that was bound.
                ChooseEmployeeBean bean = mData.get(helper.getAdapterPosition());
                bean.setChecked(isChecked);
                if (isChecked) {
                    if (containsEntry(mEmployeeIds, String.valueOf(bean.getId()))) {
                        return;
                    }
                    mEmployeeIds += bean.getId() + ",";
                    mEmployeeNames += bean.getName() + ",";
                } else {

                    mEmployeeIds = removeEntry(mEmployeeIds, String.valueOf(bean.getId()));
                    mEmployeeNames = removeEntry(mEmployeeNames, bean.getName());

                }


            }
        });


    }

    public String getMainName() {
        return mMainName;
    }

    public void setMainName(String mainName) {
        mMainName = mainName;
    }


    public void setMainId(int mainId) {
        mMainId = mainId;
    }

    /**
     * 设置员工id
     */
    public void setEmployeeIds(String ids) {
        mEmployeeIds = ids+",";
    }

    /**
     * 设置名字
     */
    public void setEmployeeNames(String names) {
        mEmployeeNames = names+",";
    }


    /**
     * Returns the names without the trailing comma. It returns empty when the names hold no comma
     * or the id string is at most one character long.
     */
    public String getEmployeeNames() {
        if (!mEmployeeNames.contains(",")||mEmployeeIds.length()<=1) {
            return "";
        }
        return mEmployeeNames.substring(0, mEmployeeNames.length() - 1);
    }

    /**
     * Drops the trailing comma, so "3,12," gives "3,12". An empty value or "," gives "".
     */
    public String getEmployeeIds() {
        if (!mEmployeeIds.contains(",")||mEmployeeIds.length()<=1) {
            return "";
        }
        return mEmployeeIds.substring(0, mEmployeeIds.length() - 1);
    }

    public int getMainId() {
        return mMainId;
    }

    /**
     * Padding with a leading comma lets the first entry match too. For example, "3,12," becomes
     * ",3,12,", which contains ",12," but not ",1,".
     */
    private static boolean containsEntry(String list, String entry) {
        return ("," + list).contains("," + entry + ",");
    }

    /**
     * Example: list "3,12,7," with entry "12" gives padded ",3,12,7," and index 2. Joining ",3"
     * with the rest from index 5, ",7,", gives ",3,7,", and dropping the lead comma gives "3,7,".
     * An entry that is not found returns the list unchanged.
     */
    private static String removeEntry(String list, String entry) {
        String padded = "," + list;
        int index = padded.indexOf("," + entry + ",");
        if (index < 0) {
            return list;
        }
        return (padded.substring(0, index) + padded.substring(index + entry.length() + 1)).substring(1);
    }
}
