// Stand-in for the Baidu map SDK (a renderer): what a Circle is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
  private LatLng center;
  private int radius;

  public CircleOptions fillColor(int color) {
    return this;
  }

  public CircleOptions stroke(Stroke stroke) {
    return this;
  }

  public CircleOptions center(LatLng center) {
    this.center = center;
    return this;
  }

  public CircleOptions radius(int radius) {
    this.radius = radius;
    return this;
  }

  @Override
  Overlay newOverlay() {
    return new Circle(center, radius);
  }
}
