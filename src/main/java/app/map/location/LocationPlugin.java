/*
 * Serves the "yxr_baidu_location" channel, whose only method is get_current_location. That call
 * first asks for fine-location permission; on grant, PermissionCallback calls startLocation, which
 * replaces any running LocationClient, configures it from desiredAccuracy and starts it. Each fix
 * then travels through LocationListener and LocationCallback, which reply with buildLocationMap's
 * output. The activity stored in onAttachedToActivity is used both for the permission request and
 * for building the client, so it must be set before a call arrives. locationClient is shared
 * between starts and is stopped when the engine detaches.
 */
package app.map.location;

import android.app.Activity;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.brarato.yxr_bd_location.ResultHelperKt;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.HashMap;

public final class LocationPlugin
    implements io.flutter.embedding.engine.plugins.FlutterPlugin, MethodChannel.MethodCallHandler,
               io.flutter.embedding.engine.plugins.activity.ActivityAware {

  private MethodChannel channel;
  /**
   * Set on activity attach; the detach callbacks below leave it unchanged.
   */
  private Activity activity;
  /**
   * At most one client is held at a time: startLocation stops the previous one before creating the
   * next.
   */
  private LocationClient locationClient;

  @Override
  public void onAttachedToEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    channel =
        new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "yxr_baidu_location");
    channel.setMethodCallHandler(this);
  }

  @Override
  public void onDetachedFromEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);
    // Null when no location was ever started, so detach only stops a client that exists.
    if (locationClient != null) {
      locationClient.stop();
      locationClient = null;
    }
  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {}

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {}

  @Override
  public void onDetachedFromActivity() {}

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
    if (!"get_current_location".equals(method)) {
      result.notImplemented();
    } else {
      // The callback receives a Boolean grant flag and keeps the call and result, so the reply can
      // happen later.
      ResultHelperKt.requestPermission(
          activity, new String[] {"android.permission.ACCESS_FINE_LOCATION"},
          new PermissionCallback(this, call, result));
    }
  }

  /**
   * Static bridge that lets PermissionCallback reach the private startLocation.
   */
  public static final void access$startLocation(LocationPlugin plugin, MethodCall call, Function1 callback) {
    plugin.startLocation(call, callback);
  }

  private final void startLocation(MethodCall call, Function1 callback) {
    // Stopping the old client before replacing it keeps only one client reporting into a callback
    // at a time.
    LocationClient previous = locationClient;
    if (previous != null) {
      previous.stop();
    }

    locationClient = null;
    // A missing desiredAccuracy becomes 0, which falls into the default branch below and selects
    // Hight_Accuracy.
    Integer desiredAccuracy = call.argument("desiredAccuracy");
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
    // For example, 2 gives Device_Sensors and 3 gives Battery_Saving, while 0, 1 and any other
    // value give Hight_Accuracy.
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
    // The latitude and longitude later put into the reply are in this coordinate type.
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
      // The client is started last, so the listener and options are already in place when the
      // first fix arrives.
      client.start();
    }
  }

  /**
   * Static bridge that lets LocationCallback reach the private buildLocationMap.
   */
  public static final HashMap access$buildLocationMap(LocationPlugin plugin, MethodCall call, BDLocation location) {
    return plugin.buildLocationMap(call, location);
  }

  private final HashMap<String, Object> buildLocationMap(MethodCall call, BDLocation location) {
    // A missing withReGeocode becomes 0; only exactly 1 adds the city.
    Integer withReGeocode = call.argument("withReGeocode");
    if (withReGeocode == null) {
      withReGeocode = 0;
    }

    int reGeocode = withReGeocode;
    // With withReGeocode 1 the reply has five keys (errorCode, errorMessage, latitude, longitude,
    // city); otherwise it has four. errorCode carries the location type reported by the client.
    HashMap map = MapsKt.hashMapOf(TuplesKt.to("errorCode", Integer.valueOf(location.getLocType())),
        TuplesKt.to("errorMessage", location.getLocTypeDescription()),
        TuplesKt.to("latitude", Double.valueOf(location.getLatitude())),
        TuplesKt.to("longitude", Double.valueOf(location.getLongitude())));
    // the city is only reported when reverse geocoding was asked for
    if (reGeocode == 1) {
      String city = location.getCity();
      map.put("city", city);
    }
    return map;
  }

  public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  static {
    new Companion(null);
  }
}
