package app.map.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import com.brarato.yxr_bd_location.ResultHelperKt;
import example.HostExample;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationPluginTest.ShanghaiGeocoder.class)
public class LocationPluginTest {
  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final LocationManager locationManager = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);

  /** The geocoder's answer for every place: a city of Shanghai. */
  @Implements(Geocoder.class)
  public static class ShanghaiGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.CHINA);
      address.setLocality("上海");
      return List.of(address);
    }
  }

  private void setFix(String provider, double latitude, double longitude) {
    Location fix = new Location(provider);
    fix.setLatitude(latitude);
    fix.setLongitude(longitude);
    shadowOf(locationManager).setLastKnownLocation(provider, fix);
  }

  private Map<?, ?> locate(int desiredAccuracy, int withReGeocode) {
    FlutterEngine engine = HostExample.start(activity);
    HostExample.Answer answer = HostExample.call(engine, "yxr_baidu_location", "get_current_location",
        Map.of("desiredAccuracy", desiredAccuracy, "withReGeocode", withReGeocode));
    shadowOf(Looper.getMainLooper()).idle();
    return (Map<?, ?>) answer.value;
  }

  @Test
  public void answersTheFixWithTheCityOnlyWhenAskedAndNothingElse() {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    setFix(LocationManager.GPS_PROVIDER, 31.23, 121.47);

    Map<?, ?> located = locate(0, 1);
    assertEquals(Map.of("errorCode", 61, "errorMessage", "gps location", "latitude", 31.23, "longitude", 121.47,
        "city", "上海"), located);
    assertFalse(locate(0, 0).containsKey("city"));

    assertTrue(HostExample.call(HostExample.start(activity), "yxr_baidu_location", "stop", null).notImplemented);
  }

  @Test
  public void desiredAccuracyPicksTheMode() {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    setFix(LocationManager.NETWORK_PROVIDER, 30.27, 120.15);
    assertEquals(161, locate(0, 0).get("errorCode"));
    assertEquals(62, locate(2, 0).get("errorCode"));

    setFix(LocationManager.GPS_PROVIDER, 31.23, 121.47);
    assertEquals(31.23, (Double) locate(1, 0).get("latitude"), 1e-9);
    assertEquals(30.27, (Double) locate(3, 0).get("latitude"), 1e-9);
  }

  @Test
  public void theFragmentHandsOnTheAnswerToItsRequest() {
    AtomicReference<Boolean> granted = new AtomicReference<>();
    ResultHelperKt.requestPermission(activity, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, answer -> {
      granted.set(answer);
      return Unit.INSTANCE;
    });
    Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
    Intent result = new Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[] {Manifest.permission.ACCESS_FINE_LOCATION})
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {PackageManager.PERMISSION_DENIED});
    shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
    assertEquals(false, granted.get());
  }
}
