/*
 * Connects BaseAnalyzeFragment's annotated fields to views in the given root and sends clicks on
 * six views to onViewClicked, then reverses this in unbind. The constructor looks up each view by
 * id through ButterKnife's Utils, which throws when a required view is missing or has the wrong
 * type. It keeps references to the clickable views so unbind can remove their listeners. unbind
 * nulls the target first and throws if it is called a second time.
 */
package com.cyvolor.distributionsystem.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.chartview.CustomColumnChartView;

public class BaseAnalyzeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BaseAnalyzeFragment target;

  /**
   * Clickable views are kept apart from the target's fields so their listeners can still be
   * removed in unbind after those fields are set to null.
   */
  private View viewBtnOrderCount;

  private View viewBtnVolume;

  private View viewBtnWorkingHours;

  private View viewBtnAmount;

  private View viewLlTimeContainer;

  private View viewFltError;

  @UiThread
  public BaseAnalyzeFragment_ViewBinding(final BaseAnalyzeFragment target, View source) {
    this.target = target;

    View view;
    target.mChartView = Utils.findRequiredViewAsType(source, R.id.chart_view, "field 'mChartView'", CustomColumnChartView.class);
    // The description string appears only in the exception thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_order_count, "field 'mBtnOrderCount' and method 'onViewClicked'");
    target.mBtnOrderCount = Utils.castView(view, R.id.btn_order_count, "field 'mBtnOrderCount'", Button.class);
    viewBtnOrderCount = view;
    // ButterKnife's debouncing listener drops further clicks until a re-enable posted to the main
    // thread has run, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume, "field 'mBtnVolume' and method 'onViewClicked'");
    target.mBtnVolume = Utils.castView(view, R.id.btn_volume, "field 'mBtnVolume'", Button.class);
    viewBtnVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_working_hours, "field 'mBtnWorkingHours' and method 'onViewClicked'");
    target.mBtnWorkingHours = Utils.castView(view, R.id.btn_working_hours, "field 'mBtnWorkingHours'", Button.class);
    viewBtnWorkingHours = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_amount, "field 'mBtnAmount' and method 'onViewClicked'");
    target.mBtnAmount = Utils.castView(view, R.id.btn_amount, "field 'mBtnAmount'", Button.class);
    viewBtnAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mStartTimeText = Utils.findRequiredViewAsType(source, R.id.start_time_text, "field 'mStartTimeText'", TextView.class);
    target.mEndTimeText = Utils.findRequiredViewAsType(source, R.id.end_time_text, "field 'mEndTimeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_container, "field 'mLlTimeContainer' and method 'onViewClicked'");
    target.mLlTimeContainer = Utils.castView(view, R.id.ll_time_container, "field 'mLlTimeContainer'", LinearLayout.class);
    viewLlTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvError = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'mIvError'", ImageView.class);
    target.mTvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'mTvErrorDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flt_error, "field 'mFltError' and method 'onViewClicked'");
    target.mFltError = Utils.castView(view, R.id.flt_error, "field 'mFltError'", LinearLayout.class);
    viewFltError = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group is bound without a click listener; the fragment sets its checked-change
    // listener itself.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAnalyzeFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartView = null;
    target.mBtnOrderCount = null;
    target.mBtnVolume = null;
    target.mBtnWorkingHours = null;
    target.mBtnAmount = null;
    target.mStartTimeText = null;
    target.mEndTimeText = null;
    target.mLlTimeContainer = null;
    target.mIvError = null;
    target.mTvErrorDescription = null;
    target.mFltError = null;
    target.mRadioGroup = null;

    // Removing listeners drops the closures that reference the target, so the views no longer keep
    // the fragment reachable.
    viewBtnOrderCount.setOnClickListener(null);
    viewBtnOrderCount = null;
    viewBtnVolume.setOnClickListener(null);
    viewBtnVolume = null;
    viewBtnWorkingHours.setOnClickListener(null);
    viewBtnWorkingHours = null;
    viewBtnAmount.setOnClickListener(null);
    viewBtnAmount = null;
    viewLlTimeContainer.setOnClickListener(null);
    viewLlTimeContainer = null;
    viewFltError.setOnClickListener(null);
    viewFltError = null;
  }
}
