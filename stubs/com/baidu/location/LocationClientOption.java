// Stand-in for the Baidu location SDK (a device): the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
  public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

  LocationMode mode = LocationMode.Hight_Accuracy;
  boolean needAddress;

  public void setLocationMode(LocationMode mode) {
    this.mode = mode;
  }

  public void setCoorType(String coorType) {}

  public void setIsNeedAddress(boolean needAddress) {
    this.needAddress = needAddress;
  }

  public void setIsNeedLocationDescribe(boolean needDescribe) {}

  public void setIgnoreKillProcess(boolean ignore) {}

  public void setOpenGps(boolean openGps) {}
}
