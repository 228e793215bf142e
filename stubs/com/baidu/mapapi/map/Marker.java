// Stand-in for the Baidu map SDK (a renderer): an icon at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
  public final LatLng position;
  public final BitmapDescriptor icon;

  Marker(LatLng position, BitmapDescriptor icon) {
    this.position = position;
    this.icon = icon;
  }
}
