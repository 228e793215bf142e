// Stand-in for the Baidu map SDK (a renderer, which no registry serves): what a Circle is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
  private LatLng center;
  private int radius;
  private int fillColor;
  private Stroke stroke;

  public CircleOptions fillColor(int color) {
    this.fillColor = color;
    return this;
  }

  public CircleOptions stroke(Stroke stroke) {
    this.stroke = stroke;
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
    return new Circle(center, radius, fillColor, stroke);
  }
}
