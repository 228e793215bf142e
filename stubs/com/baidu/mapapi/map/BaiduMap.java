// Stand-in for the Baidu map SDK (a renderer): the map keeps its
// overlays, my-location state and listeners; a camera move is applied at once, and the visible
// bound is worked out from the target, the zoom (Web Mercator scale) and the view's size.
package com.baidu.mapapi.map;

import android.util.DisplayMetrics;
import android.view.View;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
  private static final double TILE_SIZE = 256;
  private static final float MAX_ZOOM = 21;

  public final List<Overlay> overlays = new ArrayList<>();
  public final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
  public OnMapClickListener mapClickListener;
  public MyLocationData locationData;
  public MyLocationConfiguration locationConfiguration;
  private OnMapStatusChangeListener statusListener;
  private MapStatus status;
  private boolean myLocationEnabled;
  private final View view;

  BaiduMap(View view) {
    this.view = view;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  /**
   * The data is only stored and nothing is drawn, while the real map shows it in its location
   * layer when that is enabled.
   */
  public void setMyLocationData(MyLocationData data) {
    locationData = data;
  }

  public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
    locationConfiguration = configuration;
  }

  public List<Overlay> addOverlays(List<OverlayOptions> options) {
    List<Overlay> added = new ArrayList<>();
    for (OverlayOptions option : options) {
      Overlay overlay = option.newOverlay();
      overlay.map = this;
      added.add(overlay);
    }
    overlays.addAll(added);
    return added;
  }

  public void clear() {
    new ArrayList<>(overlays).forEach(Overlay::remove);
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListeners.add(listener);
  }

  public void removeMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListeners.remove(listener);
  }

  public void setOnMapClickListener(OnMapClickListener listener) {
    mapClickListener = listener;
  }

  public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    statusListener = listener;
  }

  /**
   * This gives null until the first camera move, while the real map always reports its current
   * status.
   */
  public MapStatus getMapStatus() {
    return status;
  }

  /**
   * The move takes effect at once, and the listener hears only start and finish, never
   * onMapStatusChange, whereas the real map animates and reports along the way.
   */
  public void animateMapStatus(MapStatusUpdate update) {
    DisplayMetrics display = view.getResources().getDisplayMetrics();
    int width = view.getWidth() > 0 ? view.getWidth() : display.widthPixels;
    int height = view.getHeight() > 0 ? view.getHeight() : display.heightPixels;
    LatLng target;
    float zoom;
    if (update.bounds != null) {
      double east = x(update.bounds.northeast.longitude), west = x(update.bounds.southwest.longitude);
      double north = y(update.bounds.northeast.latitude), south = y(update.bounds.southwest.latitude);
      target = new LatLng(latitude((north + south) / 2), longitude((east + west) / 2));
      double fit = Math.min(log2(width / (TILE_SIZE * (east - west))), log2(height / (TILE_SIZE * (south - north))));
      zoom = (float) Math.min(MAX_ZOOM, fit);
    } else {
      target = update.status.target;
      zoom = update.status.zoom;
    }
    double world = TILE_SIZE * Math.pow(2, zoom);
    double halfWidth = width / 2.0 / world, halfHeight = height / 2.0 / world;
    double cx = x(target.longitude), cy = y(target.latitude);
    LatLngBounds bound = new LatLngBounds(
        new LatLng(latitude(cy - halfHeight), longitude(cx + halfWidth)),
        new LatLng(latitude(cy + halfHeight), longitude(cx - halfWidth)));
    MapStatus next = new MapStatus(target, zoom, bound);
    if (statusListener != null) {
      statusListener.onMapStatusChangeStart(next);
    }
    status = next;
    if (statusListener != null) {
      statusListener.onMapStatusChangeFinish(next);
    }
  }

  // Web Mercator: x and y run from 0 to 1 across the world, y from the north.
  private static double x(double longitude) {
    return (longitude + 180) / 360;
  }

  private static double y(double latitude) {
    double sin = Math.sin(Math.toRadians(latitude));
    return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
  }

  private static double longitude(double x) {
    return x * 360 - 180;
  }

  private static double latitude(double y) {
    return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
  }

  private static double log2(double value) {
    return Math.log(value) / Math.log(2);
  }

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnMapClickListener {
    void onMapClick(LatLng latLng);

    void onMapPoiClick(MapPoi mapPoi);
  }

  public interface OnMapStatusChangeListener {
    void onMapStatusChangeStart(MapStatus status);

    void onMapStatusChangeStart(MapStatus status, int reason);

    void onMapStatusChange(MapStatus status);

    void onMapStatusChangeFinish(MapStatus status);
  }
}
