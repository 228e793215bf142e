package app.map.location;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.brarato.yxr_bd_location.ResultHelperKt;

import e.a.c.a.i_2;
import e.a.c.a.j_2;

import f.n;
import f.s.z;
import f.x.b.l;
import f.x.c.f_2;

import io.flutter.embedding.engine.g.c.c_2;

import java.util.HashMap;

public final class LocationPlugin
    implements io.flutter.embedding.engine.g.a, j_2.c_2,
               io.flutter.embedding.engine.g.c.a {

  private j_2 channel;
  private Activity activity;
  private LocationClient locationClient;

  @Override
  public void a(io.flutter.embedding.engine.g.a.b flutterPluginBinding) {
    channel =
        new j_2(flutterPluginBinding.b(), "yxr_baidu_location");
    channel.a(this);
  }

  @Override
  public void b(io.flutter.embedding.engine.g.a.b binding) {
    channel.a(null);
  }

  @Override
  public void a(c_2 binding) {
    activity = binding.e();
  }

  @Override
  public void a() {}

  @Override
  public void b(c_2 binding) {}

  @Override
  public void b() {}

  @Override
  public void a(i_2 call, j_2.d_2 result) {
    String method = call.a;
    if (method == null || method.hashCode() != -1700932220 || !method.equals("get_current_location")) {
      result.a();
    } else {
      ResultHelperKt.requestPermission(
          activity, new String[] {"android.permission.ACCESS_FINE_LOCATION"},
          new PermissionCallback(this, call, result));
    }
  }

  public static final void access$startLocation(LocationPlugin plugin, i_2 call, l callback) {
    plugin.startLocation(call, callback);
  }

  private final void startLocation(i_2 call, l callback) {
    LocationClient previous = locationClient;
    if (previous != null) {
      previous.stop();
    }

    locationClient = null;
    Integer desiredAccuracy = (Integer) call.a("desiredAccuracy");
    if (desiredAccuracy == null) {
      desiredAccuracy = 0;
    }

    int accuracy = desiredAccuracy;
    locationClient = new LocationClient(activity);
    LocationClient client = locationClient;
    if (client != null) {
      client.registerLocationListener(new LocationListener(callback));
    }

    LocationClientOption option = new LocationClientOption();
    LocationMode mode;
    switch (accuracy) {
    case 2:
      mode = LocationMode.Device_Sensors;
      break;
    case 3:
      mode = LocationMode.Battery_Saving;
      break;
    default:
      mode = LocationMode.Hight_Accuracy;
    }
    option.setLocationMode(mode);
    option.setCoorType("bd09ll");
    option.setIsNeedAddress(true);
    option.setIsNeedLocationDescribe(true);
    option.setIgnoreKillProcess(true);
    option.setIsNeedLocationDescribe(true);
    option.setOpenGps(true);
    client = locationClient;
    if (client != null) {
      client.setLocOption(option);
    }

    client = locationClient;
    if (client != null) {
      client.start();
    }
  }

  public static final HashMap access$buildLocationMap(LocationPlugin plugin, i_2 call, BDLocation location) {
    return plugin.buildLocationMap(call, location);
  }

  private final HashMap<String, Object> buildLocationMap(i_2 call, BDLocation location) {
    Integer withReGeocode = (Integer) call.a("withReGeocode");
    if (withReGeocode == null) {
      withReGeocode = 0;
    }

    int reGeocode = withReGeocode;
    HashMap map = z.a(n.a("errorCode", Integer.valueOf(location.getLocType())),
        n.a("errorMessage", location.getLocTypeDescription()),
        n.a("latitude", Double.valueOf(location.getLatitude())),
        n.a("longitude", Double.valueOf(location.getLongitude())));
    // the city is only reported when reverse geocoding was asked for
    if (reGeocode == 1) {
      String city = location.getCity();
      map.put("city", city);
    }
    return map;
  }

  public static final class Companion {
        private Companion() {}

        public Companion(f_2 marker) {
      this();
    }
  }

  static {
    new Companion(null);
  }
}
