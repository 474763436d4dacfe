// Stand-in for the Baidu Map SDK MapView (not served by any registry): a plain view group holding a BaiduMap; draws no tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
    private static final String KEY_LAT = "baidu_map_latitude";
    private static final String KEY_LNG = "baidu_map_longitude";
    private static final String KEY_ZOOM = "baidu_map_zoom";

    private final BaiduMap map = new BaiduMap(this);
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Restores the centre and zoom that onSaveInstanceState put in the bundle. */
    public void onCreate(Context context, Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_LAT)) {
            map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(savedInstanceState.getDouble(KEY_LAT),
                    savedInstanceState.getDouble(KEY_LNG)), savedInstanceState.getFloat(KEY_ZOOM)));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MapStatus status = map.getMapStatus();
        if (status.target != null) {
            outState.putDouble(KEY_LAT, status.target.latitude);
            outState.putDouble(KEY_LNG, status.target.longitude);
            outState.putFloat(KEY_ZOOM, status.zoom);
        }
    }

    /** Nothing renders, so there is nothing to pause or resume. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /** No zoom controls are drawn. */
    public void showZoomControls(boolean show) {
    }

    public void setZoomControlsPosition(Point position) {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The map counts as loaded once its view is on screen and laid out.
        post(new Runnable() {
            @Override
            public void run() {
                map.onViewLoaded();
            }
        });
    }

    /** Places a view info window centred above its point, lifted by its y offset. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getInfoWindow();
        Projection projection = map.getProjection();
        if (window != null && window.view != null && window.view.getParent() == this && projection != null
                && window.position != null) {
            View child = window.view;
            Point p = projection.toScreenLocation(window.position);
            int l = p.x - child.getMeasuredWidth() / 2;
            int b = p.y + window.yOffset;
            child.layout(l, b - child.getMeasuredHeight(), l + child.getMeasuredWidth(), b);
        }
    }

    /** A tap goes to the map (info window, marker or map click); drags move nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.onTap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
            }
        }
        return true;
    }
}
