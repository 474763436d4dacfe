/*
 * Connects the activity's fields, dimensions and click handlers to its layout. The constructor
 * finds each required view in the source, casts it into the matching field and routes the three
 * clickable views to target.onClick. Both scale fields are filled from the same dimension. unbind
 * clears the fields and detaches those listeners, and a second call throws.
 */
package com.cyvolor.distributionsystem.ui.activity.map;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.cyvolor.distributionsystem.R;

public class BaiduMapChooseAddressActivity_ViewBinding implements Unbinder {
  private BaiduMapChooseAddressActivity target;

  /**
   * These views are kept so unbind can detach their click listeners.
   */
  private View tvMapCityView;
  private View ivMapSearchView;
  private View btnConfirmAddressView;

  @UiThread
  public BaiduMapChooseAddressActivity_ViewBinding(BaiduMapChooseAddressActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaiduMapChooseAddressActivity_ViewBinding(final BaiduMapChooseAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_map_city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = Utils.castView(view, R.id.tv_map_city, "field 'mTvCity'", TextView.class);
    tvMapCityView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mEtMapSearchContent = Utils.findRequiredViewAsType(source, R.id.et_map_search_content, "field 'mEtMapSearchContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_map_search, "field 'mIvMapSearch' and method 'onClick'");
    target.mIvMapSearch = Utils.castView(view, R.id.iv_map_search, "field 'mIvMapSearch'", ImageView.class);
    ivMapSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mLlSearchAddress = Utils.findRequiredViewAsType(source, R.id.ll_search_address, "field 'mLlSearchAddress'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", TextureMapView.class);
    target.mIvMapMarker = Utils.findRequiredViewAsType(source, R.id.iv_map_marker, "field 'mIvMapMarker'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_address, "field 'mBtnConfirmAddress' and method 'onClick'");
    target.mBtnConfirmAddress = Utils.castView(view, R.id.btn_confirm_address, "field 'mBtnConfirmAddress'", Button.class);
    btnConfirmAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Pixel size is read from the same dimension for both axes.
    target.scaleControlX = res.getDimensionPixelSize(R.dimen.y1000);
    target.scaleControlY = res.getDimensionPixelSize(R.dimen.y1000);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaiduMapChooseAddressActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCity = null;
    target.mEtMapSearchContent = null;
    target.mIvMapSearch = null;
    target.mLlSearchAddress = null;
    target.mMapView = null;
    target.mIvMapMarker = null;
    target.mBtnConfirmAddress = null;

    tvMapCityView.setOnClickListener(null);
    tvMapCityView = null;
    ivMapSearchView.setOnClickListener(null);
    ivMapSearchView = null;
    btnConfirmAddressView.setOnClickListener(null);
    btnConfirmAddressView = null;
  }
}
