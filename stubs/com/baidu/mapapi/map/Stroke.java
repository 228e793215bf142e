// Stand-in for the Baidu map SDK (a renderer): an outline's width and colour.
package com.baidu.mapapi.map;

public final class Stroke {
  public Stroke(int strokeWidth, int color) {}
}
