// Stand-in for the Baidu map SDK (a renderer, which no registry serves): what an overlay is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
  abstract Overlay newOverlay();
}
