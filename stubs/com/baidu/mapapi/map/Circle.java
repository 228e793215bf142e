// Stand-in for the Baidu map SDK (a renderer): a circle of a radius in metres.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
  public final LatLng center;
  public final int radius;

  Circle(LatLng center, int radius) {
    this.center = center;
    this.radius = radius;
  }
}
