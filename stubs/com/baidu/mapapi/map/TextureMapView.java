// Stand-in for the Baidu map SDK (a renderer): the view that shows a BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.view.View;

public class TextureMapView extends View {
  private final BaiduMap map = new BaiduMap(this);
  private boolean destroyed;

  public TextureMapView(Context context, BaiduMapOptions options) {
    super(context);
  }

  public BaiduMap getMap() {
    return map;
  }

  public void onDestroy() {
    if (destroyed) {
      throw new IllegalStateException("map view already destroyed");
    }
    destroyed = true;
    map.clear();
  }
}
