// Stand-in for the Baidu map SDK (a renderer): what a Marker is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
  private LatLng position;
  private BitmapDescriptor icon;

  public MarkerOptions icon(BitmapDescriptor icon) {
    this.icon = icon;
    return this;
  }

  public MarkerOptions position(LatLng position) {
    this.position = position;
    return this;
  }

  public LatLng getPosition() {
    return position;
  }

  public MarkerOptions zIndex(int zIndex) {
    return this;
  }

  public MarkerOptions anchor(float x, float y) {
    return this;
  }

  @Override
  Overlay newOverlay() {
    return new Marker(position, icon);
  }
}
