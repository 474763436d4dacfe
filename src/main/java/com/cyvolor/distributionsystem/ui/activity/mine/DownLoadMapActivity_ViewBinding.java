/*
 * Connects DownLoadMapActivity's ButterKnife fields to the views in its layout and clears them
 * again on unbind. The constructor fills every field by ID and checks each view's type, and unbind
 * sets each field back to null and can be called only once.
 */
package com.cyvolor.distributionsystem.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvolor.distributionsystem.R;

public class DownLoadMapActivity_ViewBinding implements Unbinder {
  private DownLoadMapActivity target;

  @UiThread
  public DownLoadMapActivity_ViewBinding(DownLoadMapActivity target) {
    // With only the activity given, its window's decor view is used as the root to search for the
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadMapActivity_ViewBinding(DownLoadMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type; the
    // quoted text names the field in that error message.
    target.mLvCitiys = Utils.findRequiredViewAsType(source, R.id.lv_citiys, "field 'mLvCitiys'", ExpandableListView.class);
    target.mLvOffMaps = Utils.findRequiredViewAsType(source, R.id.lv_off_maps, "field 'mLvOffMaps'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.activity_download_map_emptyView, "field 'emptyView'", TextView.class);
    target.offlineGroup = Utils.findRequiredViewAsType(source, R.id.offline_map_list_group, "field 'offlineGroup'", FrameLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadMapActivity target = this.target;
    // A second unbind is refused with an exception, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvCitiys = null;
    target.mLvOffMaps = null;
    target.emptyView = null;
    target.offlineGroup = null;
    target.mTablayout = null;
    target.mViewpager = null;
  }
}
