/*
 * Wires a VehicleTrackActivity to its views and click handlers from a view tree, and later
 * releases that wiring. The two-argument constructor looks up each required view by id and stores
 * seven of them in the activity's fields. It also gives seven views debouncing click listeners
 * that all forward to the activity's onViewClicked. Those clicked views are kept here so unbind
 * can detach the listeners. Construction must come before unbind, and unbind may succeed only
 * once.
 */
package com.cyvolor.distributionsystem.ui.activity.vehicle_monitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.cyvolor.distributionsystem.R;
import com.cyvolor.distributionsystem.ui.view.time.TimeShaftGroup;

public class VehicleTrackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private VehicleTrackActivity target;

  /**
   * These view fields exist only so unbind can remove the listeners set in the constructor.
   */
  private View commonBackIconView;
  private View trackPlayBtnView;
  private View closeBtnView;
  private View rbYesterdayView;
  private View rbTodayView;
  private View rbCustomDateView;
  private View rbBeforeYesterdayView;

  @UiThread
  public VehicleTrackActivity_ViewBinding(VehicleTrackActivity target) {
    // Using the window's decor view as the source lets every lookup search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleTrackActivity_ViewBinding(final VehicleTrackActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error if the id is absent or the view has another type;
    // the quoted text names the field in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bdMapView, "field 'mMapView'", MapView.class);
    target.mCommonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mCommonTitle'", TextView.class);
    // The lookup and cast are separate steps here because the same view both fills a field and
    // gets a click listener.
    view = Utils.findRequiredView(source, R.id.common_back_icon, "field 'mCommonBackIcon' and method 'onViewClicked'");
    target.mCommonBackIcon = Utils.castView(view, R.id.common_back_icon, "field 'mCommonBackIcon'", ImageView.class);
    commonBackIconView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMapTitleGroup = Utils.findRequiredViewAsType(source, R.id.map_title_group, "field 'mMapTitleGroup'", RelativeLayout.class);
    target.mRgTimeGroup = Utils.findRequiredViewAsType(source, R.id.rg_time_group, "field 'mRgTimeGroup'", RadioGroup.class);
    target.mTimeShaftGroup = Utils.findRequiredViewAsType(source, R.id.timeShaftGroup, "field 'mTimeShaftGroup'", TimeShaftGroup.class);
    view = Utils.findRequiredView(source, R.id.track_play_btn, "field 'mTrackPlayBtn' and method 'onViewClicked'");
    target.mTrackPlayBtn = Utils.castView(view, R.id.track_play_btn, "field 'mTrackPlayBtn'", ImageView.class);
    trackPlayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The close button and the four radio buttons get no activity field, only a listener, so this
    // object holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All seven listeners call the same method, so onViewClicked has to tell the views apart by
    // the passed view, for example its id.
    view = Utils.findRequiredView(source, R.id.rb_yesterday, "method 'onViewClicked'");
    rbYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_today, "method 'onViewClicked'");
    rbTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_custom_date, "method 'onViewClicked'");
    rbCustomDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_before_yesterday, "method 'onViewClicked'");
    rbBeforeYesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleTrackActivity target = this.target;
    // target is cleared right after this check, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views from this layout.
    target.mMapView = null;
    target.mCommonTitle = null;
    target.mCommonBackIcon = null;
    target.mMapTitleGroup = null;
    target.mRgTimeGroup = null;
    target.mTimeShaftGroup = null;
    target.mTrackPlayBtn = null;

    // Each anonymous listener captures target, so removing them cuts the path from the views back
    // to the activity.
    commonBackIconView.setOnClickListener(null);
    commonBackIconView = null;
    trackPlayBtnView.setOnClickListener(null);
    trackPlayBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    rbYesterdayView.setOnClickListener(null);
    rbYesterdayView = null;
    rbTodayView.setOnClickListener(null);
    rbTodayView = null;
    rbCustomDateView.setOnClickListener(null);
    rbCustomDateView = null;
    rbBeforeYesterdayView.setOnClickListener(null);
    rbBeforeYesterdayView = null;
  }
}
