package com.cyvolor.distributionsystem.ui.picker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.fragment.Projectsdapter;

import java.util.ArrayList;

/**
 * The crew picker rows: Projectsdapter's name, phone, crew check box and in-charge button, with
 * the name in red for people already busy on another vehicle (state 2).
 */
public class CityAdapter extends Projectsdapter {

    public CityAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity, int position,
                                        ArrayList<EntityWrapper<CityEntity>> datas) {
        super.onBindContentViewHolder(holder, entity, position, datas);
        TextView name = holder.itemView.findViewById(R.id.tv_name);
        if (name.getTag() == null) {
            // The layout's own colour, restored for rows that are not busy.
            name.setTag(name.getTextColors());
        }
        name.setTextColor(entity.getState() == 2 ? ColorStateList.valueOf(Color.RED) : (ColorStateList) name.getTag());
    }
}
