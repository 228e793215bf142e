// Stand-in for the Baidu location SDK (a device): it hands on to Android's LocationManager for the
// last known fix and to its Geocoder for the city, and tells its listeners on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
  private final Context context;
  private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
  private LocationClientOption option = new LocationClientOption();
  private boolean started;

  public LocationClient(Context context) {
    this.context = context;
  }

  public void registerLocationListener(BDAbstractLocationListener listener) {
    listeners.add(listener);
  }

  public void setLocOption(LocationClientOption option) {
    this.option = option;
  }

  /**
   * Each start reports once, from Android's last known position, on a later turn of the main
   * looper, whereas the real client actively asks for a fresh position.
   */
  public void start() {
    started = true;
    new Handler(Looper.getMainLooper()).post(() -> {
      if (!started) {
        return;
      }
      BDLocation location = locate();
      for (BDAbstractLocationListener listener : listeners) {
        listener.onReceiveLocation(location);
      }
    });
  }

  public void stop() {
    started = false;
  }

  private BDLocation locate() {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    Location fix = null;
    int type = BDLocation.TypeGpsLocation;
    if (option.mode != LocationClientOption.LocationMode.Battery_Saving) {
      fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
    if (fix == null && option.mode != LocationClientOption.LocationMode.Device_Sensors) {
      fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      type = BDLocation.TypeNetWorkLocation;
    }
    if (fix == null) {
      return new BDLocation(BDLocation.TypeCriteriaException, "no location fix", 0, 0, null);
    }
    String description = type == BDLocation.TypeGpsLocation ? "gps location" : "network location";
    // The coordinates are Android's own, so the coordinate type set on the option has no effect,
    // unlike the real SDK, which converts to the type asked for.
    return new BDLocation(type, description, fix.getLatitude(), fix.getLongitude(), option.needAddress ? city(fix) : null);
  }

  private String city(Location fix) {
    try {
      List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
      return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
    } catch (IOException e) {
      return null;
    }
  }
}
