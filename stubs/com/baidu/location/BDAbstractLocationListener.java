// Stand-in for the Baidu location SDK (a device): what a location
// listener extends.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
  public abstract void onReceiveLocation(BDLocation location);
}
