/*
 * Shows the fragment_manager_chart1 layout and adds no behavior beyond what BaseFragment provides.
 */
package com.cyvolor.distributionsystem.ui.view.chartview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.base.BaseFragment;

/**
 * 文件名:   com.cyvolor.distributionsystem.ui.view.chartview.ManagerChartFragment1
 * 说       明: 分析Fragment
 * 项       目:   DistributionSystem
 */

public class ManagerChartFragment1 extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing the container lets the layout's params resolve, and false leaves attaching the
        // view to the fragment system.
        return inflater.inflate(R.layout.fragment_manager_chart1, container, false);
    }
}
