/*
 * Looks up nine views of the statistics fragment by id in a given view tree and stores them in the
 * fragment's fields, then nulls them on unbind. Each lookup requires its id to exist in the tree
 * with the expected view type, so the inflated layout must contain all nine.
 */
package com.cyvolor.distributionsystem.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class BaseTaskStatisticsFragment_ViewBinding implements Unbinder {
    private BaseTaskStatisticsFragment target;

    /**
     * Only the two-argument form exists: a fragment passes its inflated root view as the source.
     */
    @UiThread
    public BaseTaskStatisticsFragment_ViewBinding(BaseTaskStatisticsFragment target, View source) {
        this.target = target;

        // The values are assigned straight to the fragment's fields, so those fields must stay
        // visible to this package and must not be private.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.base_search_recycleview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvFinishSum = Utils.findRequiredViewAsType(source, R.id.tv_statistics_finish_sum, "field 'mTvFinishSum'", TextView.class);
        target.mTvConcreteVolume = Utils.findRequiredViewAsType(source, R.id.tv_statistics_concrete_volume, "field 'mTvConcreteVolume'", TextView.class);
        target.mTvWorkHours = Utils.findRequiredViewAsType(source, R.id.tv_statistics_work_hours, "field 'mTvWorkHours'", TextView.class);
        target.mTvConcreteAmount = Utils.findRequiredViewAsType(source, R.id.tv_statistics_concrete_amount, "field 'mTvConcreteAmount'", TextView.class);
        target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_statistics_car_number, "field 'mTvCarNumber'", TextView.class);
        target.mTvStatisticsFuel = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_fuel, "field 'mTvStatisticsFuel'", TextView.class);
        target.tv_item_vehicle_statistics_concrete_volume = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_concrete_volume, "field 'tv_item_vehicle_statistics_concrete_volume'", TextView.class);
        target.tv_item_vehicle_statistics_concrete_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_vehicle_statistics_concrete_amount, "field 'tv_item_vehicle_statistics_concrete_amount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseTaskStatisticsFragment target = this.target;
        // unbind succeeds only once. The target reference is cleared before the fields, so a
        // repeated call throws IllegalStateException instead of touching the fragment again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTvFinishSum = null;
        target.mTvConcreteVolume = null;
        target.mTvWorkHours = null;
        target.mTvConcreteAmount = null;
        target.mTvCarNumber = null;
        target.mTvStatisticsFuel = null;
        target.tv_item_vehicle_statistics_concrete_volume = null;
        target.tv_item_vehicle_statistics_concrete_amount = null;
    }
}
