// Stand-in for the Baidu location SDK (a device): one location result.
package com.baidu.location;

/**
 * Fields are fixed at construction here, unlike Baidu's BDLocation, which has setters.
 */
public class BDLocation {
  public static final int TypeGpsLocation = 61;
  public static final int TypeCriteriaException = 62;
  public static final int TypeNetWorkLocation = 161;

  private final int locType;
  private final String description;
  private final double latitude;
  private final double longitude;
  private final String city;

  BDLocation(int locType, String description, double latitude, double longitude, String city) {
    this.locType = locType;
    this.description = description;
    this.latitude = latitude;
    this.longitude = longitude;
    this.city = city;
  }

  public int getLocType() {
    return locType;
  }

  public String getLocTypeDescription() {
    return description;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getCity() {
    return city;
  }
}
