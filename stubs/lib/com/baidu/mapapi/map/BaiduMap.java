// Stand-in for the Baidu Map SDK BaiduMap (not served by any registry): holds the map's state; draws no tiles.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    /** Reason code given to onMapStatusChangeStart for a move asked for by the app. */
    private static final int REASON_APP = 3;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Point compassPosition = new Point();
    /** No centre until the app sets one. */
    private MapStatus status = new MapStatus(null, 12f, 0f);
    private InfoWindow infoWindow;
    private OnMapClickListener mapClickListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapStatusChangeListener statusChangeListener;
    private boolean loaded;
    private boolean trafficEnabled;
    private boolean buildingsEnabled = true;
    private boolean heatMapEnabled;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        if (options == null) {
            return null;
        }
        Overlay overlay = options instanceof MarkerOptions
                ? new Marker(this, (MarkerOptions) options) : new Overlay(this, options);
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            added.add(addOverlay(option));
        }
        return added;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** The change applies at once; the status listener hears of it from the main thread's queue. */
    public void animateMapStatus(MapStatusUpdate update) {
        // Unlike the SDK, which animates the move and calls onMapStatusChange along the way, this
        // stub hands the update to setMapStatus, so the status is final before this returns.
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) {
            return;
        }
        status = update.apply(status, view.getWidth(), view.getHeight());
        if (status.target == null) {
            return; // still no centre: nothing on the map has moved
        }
        final MapStatus changed = status;
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnMapStatusChangeListener listener = statusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(changed);
                    listener.onMapStatusChangeStart(changed, REASON_APP);
                    listener.onMapStatusChange(changed);
                    listener.onMapStatusChangeFinish(changed);
                }
            }
        });
        view.requestLayout();
    }

    public Point getCompassPosition() {
        return new Point(compassPosition);
    }

    /**
     * Only the point is stored; the SDK moves its drawn compass there.
     */
    public void setCompassPosition(Point position) {
        compassPosition.set(position.x, position.y);
    }

    public float getMaxZoomLevel() {
        return MAX_ZOOM;
    }

    /** Null while the map has no centre. */
    public Projection getProjection() {
        return status.target == null ? null : new Projection(status, view.getWidth(), view.getHeight());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** A window built from a view shows that view as a child of the map view. */
    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window != null && window.view != null && window.view.getParent() == null) {
            view.addView(window.view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void hideInfoWindow() {
        if (infoWindow != null && infoWindow.view != null && infoWindow.view.getParent() == view) {
            view.removeView(infoWindow.view);
        }
        infoWindow = null;
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /**
     * Only the flag is stored; the SDK draws its live traffic layer while it is on.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    /**
     * Only the flag is stored; in the SDK it shows or hides 3D buildings.
     */
    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public boolean isBaiduHeatMapEnabled() {
        return heatMapEnabled;
    }

    /**
     * Only the flag is stored; the SDK lays its city heat map over the map while it is on.
     */
    public void setBaiduHeatMapEnabled(boolean enabled) {
        heatMapEnabled = enabled;
    }

    /** Nothing is drawn, so there is no location dot to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Nothing is drawn, so there are no POI labels to show. */
    public void showMapPoi(boolean show) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        if (listener != null && !markerClickListeners.contains(listener)) {
            markerClickListeners.add(listener);
        }
    }

    public void removeMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListeners.remove(listener);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** Called once the map view is on screen; a callback set after that is called at once (posted). */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    void onViewLoaded() {
        if (!loaded) {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.onMapLoaded();
            }
        }
    }

    /** A tap on the map view at (x, y): the image info window, else the topmost marker within radius px, else the map. */
    void onTap(float x, float y, float radius) {
        Projection projection = getProjection();
        if (projection == null) {
            return;
        }
        InfoWindow window = infoWindow;
        if (window != null && window.listener != null && window.bitmapDescriptor != null
                && window.bitmapDescriptor.bitmap != null) {
            Point p = projection.toScreenLocation(window.position);
            int w = window.bitmapDescriptor.bitmap.getWidth();
            int bottom = p.y + window.yOffset;
            if (x >= p.x - w / 2f && x <= p.x + w / 2f && y <= bottom
                    && y >= bottom - window.bitmapDescriptor.bitmap.getHeight()) {
                window.listener.onInfoWindowClick();
                return;
            }
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).getPosition() != null) {
                Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
                if (Math.hypot(p.x - x, p.y - y) <= radius) {
                    for (OnMarkerClickListener listener : new ArrayList<>(markerClickListeners)) {
                        if (listener.onMarkerClick((Marker) overlay)) {
                            break;
                        }
                    }
                    return;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }

    void destroy() {
        clear();
        markerClickListeners.clear();
        mapClickListener = null;
        loadedCallback = null;
        statusChangeListener = null;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /**
         * The stub map shows no POIs, so nothing here calls this; the SDK calls it when a labelled
         * place is tapped.
         */
        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
