// Stand-in for the Baidu map SDK (a renderer): something drawn on the map, until it is removed.
package com.baidu.mapapi.map;

public class Overlay {
  BaiduMap map;

  public void remove() {
    if (map != null) {
      map.overlays.remove(this);
      map = null;
    }
  }
}
