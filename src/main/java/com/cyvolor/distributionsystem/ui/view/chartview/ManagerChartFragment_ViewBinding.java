package com.cyvolor.distributionsystem.ui.view.chartview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.toolbar.CustomCommonToolbar;

import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Wires the views of a ManagerChartFragment layout to that fragment's fields and sends clicks on
 * twelve of them to its onViewClicked, then undoes all of it in unbind. The constructor finds each
 * view by id under source, casts it to the field's type and stores it on target. Each clickable
 * view is also kept in a private field here, so unbind can still reach it after the fragment's
 * fields are nulled. The constructor must run on the UI thread after the layout is inflated, and
 * unbind works once; a second call throws IllegalStateException.
 */
public class ManagerChartFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and non-null until unbind, which uses null to mark the bindings as
   * cleared.
   */
  private ManagerChartFragment target;

  /**
   * These twelve fields hold the views that received a click listener, so unbind can detach each
   * one; they are the only references left once target's fields are cleared.
   */
  private View pieChartViewClickView;
  private View kaiZhiPieChartViewClickView;
  private View lineChartViewClickView;
  private View fltPieRootClickView;
  private View fltColumnRootClickView;
  private View fltLineRootClickView;
  private View recyclerViewKaiZhiFenXiClickView;
  private View recyclerViewYingyuFenXiClickView;
  private View pcvYingYuFenXiClickView;
  private View llDibuwaicengClickView;
  private View llDibuwaiceng2ClickView;
  private View llDibuwaiceng3ClickView;

  @UiThread
  public ManagerChartFragment_ViewBinding(final ManagerChartFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for every clickable lookup. castView then checks that the view has
    // the field's declared type before it is assigned.
    view = Utils.findRequiredView(source, R.id.pie_chart_view, "field 'mPieChartView' and method 'onViewClicked'");
    target.mPieChartView = Utils.castView(view, R.id.pie_chart_view, "field 'mPieChartView'", PieChartView.class);
    pieChartViewClickView = view;
    // The debouncing listener filters out rapid repeated clicks, so a quick double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked with itself as the argument, so the
        // fragment has to tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pie_kaizhifenxi_chart_view, "field 'mKaiZhiPieChartView' and method 'onViewClicked'");
    target.mKaiZhiPieChartView = Utils.castView(view, R.id.pie_kaizhifenxi_chart_view, "field 'mKaiZhiPieChartView'", PieChartView.class);
    kaiZhiPieChartViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_chart_view, "field 'mLineChartView' and method 'onViewClicked'");
    target.mLineChartView = Utils.castView(view, R.id.line_chart_view, "field 'mLineChartView'", LineChartView.class);
    lineChartViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use the combined lookup-and-cast and get no private field,
    // because unbind has no listener to remove from them.
    target.mLlPieChart = Utils.findRequiredViewAsType(source, R.id.ll_pie_chart, "field 'mLlPieChart'", LinearLayout.class);
    target.mLlRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'mLlRootView'", LinearLayout.class);
    target.mIvColumnEmpty = Utils.findRequiredViewAsType(source, R.id.iv_column_empty, "field 'mIvColumnEmpty'", ImageView.class);
    target.mLlPie = Utils.findRequiredViewAsType(source, R.id.ll_pie, "field 'mLlPie'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flt_pie_root, "field 'mFltPieRoot' and method 'onViewClicked'");
    target.mFltPieRoot = Utils.castView(view, R.id.flt_pie_root, "field 'mFltPieRoot'", FrameLayout.class);
    fltPieRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flt_column_root, "field 'mFltColumnRoot' and method 'onViewClicked'");
    target.mFltColumnRoot = Utils.castView(view, R.id.flt_column_root, "field 'mFltColumnRoot'", FrameLayout.class);
    fltColumnRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flt_line_root, "field 'mFltLineRoot' and method 'onViewClicked'");
    target.mFltLineRoot = Utils.castView(view, R.id.flt_line_root, "field 'mFltLineRoot'", FrameLayout.class);
    fltLineRootClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChartToolbar = Utils.findRequiredViewAsType(source, R.id.chart_toolbar, "field 'mChartToolbar'", CustomCommonToolbar.class);
    target.mRecyclerViewShouYi = Utils.findRequiredViewAsType(source, R.id.mRecyclerViewShouYi, "field 'mRecyclerViewShouYi'", RecyclerView.class);
    // The listener sits on the RecyclerView itself, not on its rows, so it fires for clicks the
    // list does not consume.
    view = Utils.findRequiredView(source, R.id.mRecyclerViewKaiZhiFenXi, "field 'mRecyclerViewKaiZhiFenXi' and method 'onViewClicked'");
    target.mRecyclerViewKaiZhiFenXi = Utils.castView(view, R.id.mRecyclerViewKaiZhiFenXi, "field 'mRecyclerViewKaiZhiFenXi'", RecyclerView.class);
    recyclerViewKaiZhiFenXiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRecyclerViewYingyuFenXi, "field 'mRecyclerViewYingyuFenXi' and method 'onViewClicked'");
    target.mRecyclerViewYingyuFenXi = Utils.castView(view, R.id.mRecyclerViewYingyuFenXi, "field 'mRecyclerViewYingyuFenXi'", RecyclerView.class);
    recyclerViewYingyuFenXiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pcv_YingYuFenXi, "field 'pcv_YingYuFenXi' and method 'onViewClicked'");
    target.pcv_YingYuFenXi = Utils.castView(view, R.id.pcv_YingYuFenXi, "field 'pcv_YingYuFenXi'", PieChartView.class);
    pcvYingYuFenXiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three text views are only bound and have no click listener.
    target.tv_ProfitSum = Utils.findRequiredViewAsType(source, R.id.tv_ProfitSum, "field 'tv_ProfitSum'", TextView.class);
    target.tv_ExpenditureSum = Utils.findRequiredViewAsType(source, R.id.tv_ExpenditureSum, "field 'tv_ExpenditureSum'", TextView.class);
    target.tv_SurplusSum = Utils.findRequiredViewAsType(source, R.id.tv_SurplusSum, "field 'tv_SurplusSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dibuwaiceng, "field 'll_dibuwaiceng' and method 'onViewClicked'");
    target.ll_dibuwaiceng = Utils.castView(view, R.id.ll_dibuwaiceng, "field 'll_dibuwaiceng'", LinearLayout.class);
    llDibuwaicengClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dibuwaiceng2, "field 'll_dibuwaiceng2' and method 'onViewClicked'");
    target.ll_dibuwaiceng2 = Utils.castView(view, R.id.ll_dibuwaiceng2, "field 'll_dibuwaiceng2'", LinearLayout.class);
    llDibuwaiceng2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dibuwaiceng3, "field 'll_dibuwaiceng3' and method 'onViewClicked'");
    target.ll_dibuwaiceng3 = Utils.castView(view, R.id.ll_dibuwaiceng3, "field 'll_dibuwaiceng3'", LinearLayout.class);
    llDibuwaiceng3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout is bound last; the order here does not matter, because each lookup is
    // independent of the others.
    target.mMarp = Utils.findRequiredViewAsType(source, R.id.mMarp, "field 'mMarp'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerChartFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled click
    // fields with a less clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as released even though the steps below run afterward.
    this.target = null;

    // All 22 fields set in the constructor are nulled here. A field added to the constructor also
    // needs a line here, or its view outlives the layout.
    target.mPieChartView = null;
    target.mKaiZhiPieChartView = null;
    target.mLineChartView = null;
    target.mLlPieChart = null;
    target.mLlRootView = null;
    target.mIvColumnEmpty = null;
    target.mLlPie = null;
    target.mFltPieRoot = null;
    target.mFltColumnRoot = null;
    target.mFltLineRoot = null;
    target.mChartToolbar = null;
    target.mRecyclerViewShouYi = null;
    target.mRecyclerViewKaiZhiFenXi = null;
    target.mRecyclerViewYingyuFenXi = null;
    target.pcv_YingYuFenXi = null;
    target.tv_ProfitSum = null;
    target.tv_ExpenditureSum = null;
    target.tv_SurplusSum = null;
    target.ll_dibuwaiceng = null;
    target.ll_dibuwaiceng2 = null;
    target.ll_dibuwaiceng3 = null;
    target.mMarp = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // fragment reachable. Nulling the field afterward drops this object's own reference to the
    // view.
    pieChartViewClickView.setOnClickListener(null);
    pieChartViewClickView = null;
    kaiZhiPieChartViewClickView.setOnClickListener(null);
    kaiZhiPieChartViewClickView = null;
    lineChartViewClickView.setOnClickListener(null);
    lineChartViewClickView = null;
    fltPieRootClickView.setOnClickListener(null);
    fltPieRootClickView = null;
    fltColumnRootClickView.setOnClickListener(null);
    fltColumnRootClickView = null;
    fltLineRootClickView.setOnClickListener(null);
    fltLineRootClickView = null;
    recyclerViewKaiZhiFenXiClickView.setOnClickListener(null);
    recyclerViewKaiZhiFenXiClickView = null;
    recyclerViewYingyuFenXiClickView.setOnClickListener(null);
    recyclerViewYingyuFenXiClickView = null;
    pcvYingYuFenXiClickView.setOnClickListener(null);
    pcvYingYuFenXiClickView = null;
    llDibuwaicengClickView.setOnClickListener(null);
    llDibuwaicengClickView = null;
    llDibuwaiceng2ClickView.setOnClickListener(null);
    llDibuwaiceng2ClickView = null;
    llDibuwaiceng3ClickView.setOnClickListener(null);
    llDibuwaiceng3ClickView = null;
  }
}
