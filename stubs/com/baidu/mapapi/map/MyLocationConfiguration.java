// Stand-in for the Baidu map SDK (a renderer): how the user's position is shown.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
  public enum LocationMode { NORMAL }

  public final BitmapDescriptor customMarker;

  public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    this.customMarker = customMarker;
  }
}
