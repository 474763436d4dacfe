/*
 * Binds an indexed list of CityEntity rows, where title rows show an index string and content rows
 * show a name, a phone, a responsibility button and a crew checkbox. Both controls write their
 * choice into the CityEntity objects and then call notifyDataSetChanged, so the views are redrawn
 * from that shared state. The button makes its row the one in charge (and crew) and clears
 * in-charge on every other row. The checkbox toggles crew and always clears in-charge.
 */
package com.cyvolor.distributionsystem.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.picker.CityEntity;
import com.cyvolor.distributionsystem.ui.picker.EntityWrapper;
import com.cyvolor.distributionsystem.ui.picker.IndexableAdapter;

import java.util.ArrayList;
import java.util.List;

public class Projectsdapter extends IndexableAdapter<CityEntity> {
    private LayoutInflater mInflater;
    private int mOlderPostion;
    public OnItemViewOnclicks mOnItemViewOnclick;

    public void setOnItemClickLinisters(OnItemViewOnclicks onItemViewOnclick) {
        this.mOnItemViewOnclick = onItemViewOnclick;
    }

    public Projectsdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // The holder type made here must match the cast in onBindTitleViewHolder, or binding
        // throws ClassCastException.
        View view = mInflater.inflate(R.layout.hth_item_index_city, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.hth_item_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity, int position, ArrayList<EntityWrapper<CityEntity>> mDatasList) {


        // This cast relies on onCreateContentViewHolder always returning a ContentVH.
        ContentVH vh = (ContentVH) holder;
        vh.tvName.setText(entity.getName());
        vh.tvPhone.setText(entity.getPhone());
        // Recycled holders keep old listeners and view state, so every bind resets the colors and
        // checkbox and replaces both listeners with ones that capture this row's position and
        // entity.
        initSelect(vh, entity, position, mDatasList);
    }

    /**
     * 添加到项目中
     */
    private void initSelect(ContentVH vh, final CityEntity item, final int position, final ArrayList<EntityWrapper<CityEntity>> mDatasList) {
        // Text and background are set from the same flag: white on theme_color when in charge,
        // gray on gray_vertical_line otherwise.
        vh.btn_responsibity.setTextColor(item.IsisInCharge() ? Color.WHITE : Color.GRAY);
        vh.checkbox.setChecked(item.IsisCrew());
        if (item.IsisInCharge()) {
            vh.btn_responsibity.setBackgroundColor(vh.itemView.getContext().getResources().getColor(R.color.theme_color));
        } else {
            vh.btn_responsibity.setBackgroundColor(vh.itemView.getContext().getResources().getColor(R.color.gray_vertical_line));
        }
        vh.btn_responsibity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is matched against the wrapper list's own index, and wrappers with
                // no data are skipped. For example, a tap at position 3 sets in-charge and crew on
                // entry 3, clears in-charge on the other entries and leaves their crew flags as
                // they are.
                for (int i = 0; i < mDatasList.size(); i++) {
                    if (i == position) {
                        if (mDatasList.get(i).getData() != null) {
                            mDatasList.get(i).getData().setInCharge(true);
                            mDatasList.get(i).getData().setCrew(true);
                        }
                    } else {
                        if (mDatasList.get(i).getData() != null) {
                            mDatasList.get(i).getData().setInCharge(false);
                        }
                    }
                }
                // A tap can change any row, so the whole list is rebound rather than a single
                // item.
                notifyDataSetChanged();
            }
        });

        vh.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unticking removes crew, and in-charge is cleared either way, so a row can only
                // be in charge through the button.
                item.setCrew(!item.IsisCrew());
                item.setInCharge(false);
                notifyDataSetChanged();

            }
        });
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPhone;
        Button btn_responsibity;
        CheckBox checkbox;

        public ContentVH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPhone = itemView.findViewById(R.id.tv_phone);
            btn_responsibity = itemView.findViewById(R.id.btn_responsibity);
            checkbox = itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * Callback contract for item clicks, which receives the clicked view, a position and the
     * entity list.
     */
    public interface OnItemViewOnclicks {
        void onItemClick(View itemView, int mOlderPostion, List<CityEntity> mDatas);
    }
}
