// Stand-in for the Baidu map SDK (a renderer): a camera move: to a status, or to fit a bound.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
  final MapStatus status;
  final LatLngBounds bounds;

  MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
    this.status = status;
    this.bounds = bounds;
  }
}
