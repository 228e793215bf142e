// Stand-in for the Baidu map SDK (a renderer, which no registry serves): a circle of a radius in metres.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Circle extends Overlay {
  public final LatLng center;
  public final int radius;
  public final int fillColor;
  public final Stroke stroke;

  Circle(LatLng center, int radius, int fillColor, Stroke stroke) {
    this.center = center;
    this.radius = radius;
    this.fillColor = fillColor;
    this.stroke = stroke;
  }
}
