package map.house;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.TextureMapView;
import example.HostExample;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.platform.PlatformView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HouseMapViewTest {
  private static final int SELECT = Color.parseColor("#FF553F");
  private static final int NORMAL = Color.parseColor("#3072F6");
  private static final List<Map<String, Object>> ESTATES = List.of(
      estate(1, 31.20, 12, 300), estate(2, 31.21, null, null));

  private final FlutterEngine engine = HostExample.start(Robolectric.buildActivity(Activity.class).setup().get());
  private final PlatformView view = HostExample.createHouseMap(engine, 3, 31.2304, 121.4737);
  private final BaiduMap map = ((TextureMapView) view.getView()).getMap();
  private final List<Object> events = HostExample.listen(engine, "yxr_bd_map_house_event_3");

  private static Map<String, Object> estate(int id, double lat, Object count, Object price) {
    Map<String, Object> estate = new HashMap<>(Map.of("id", id, "lat", lat, "lon", 121.47, "showTitle", "E" + id,
        "name", "Estate " + id, "minPrice", 300, "count", 12));
    estate.put("showCount", count);
    estate.put("showPrice", price);
    return estate;
  }

  private static Map<String, Object> site(int id, double lat) {
    return Map.of("id", id, "latitude", lat, "longitude", 121.40);
  }

  private HostExample.Answer call(String method, Object... keysAndValues) {
    Map<String, Object> args = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      args.put((String) keysAndValues[i], keysAndValues[i + 1]);
    }
    return HostExample.call(engine, "yxr_bd_map_house_3", method, args);
  }

  private <T> List<T> overlays(Class<T> type) {
    return map.overlays.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
  }

  private Map<?, ?> lastEvent() {
    return (Map<?, ?>) events.get(events.size() - 1);
  }

  /** The colour at the top middle of a marker's icon, where its background shows. */
  private int colour(int marker) {
    Bitmap bitmap = overlays(Marker.class).get(marker).icon.bitmap;
    return bitmap.getPixel(bitmap.getWidth() / 2, 3);
  }

  private double cameraLatitude() {
    return map.getMapStatus().target.latitude;
  }

  @Test
  public void theCreationMoveIsSentAgainOnConditionChange() {
    call("condition_change");
    Map<?, ?> event = lastEvent();
    assertEquals(2, event.get("type"));
    assertEquals(31.2304, (Double) event.get("latitude"), 1e-9);
    assertEquals(121.4737, (Double) event.get("longitude"), 1e-9);
    assertTrue((Double) event.get("radius") > 0);
  }

  @Test
  public void locationUserShowsThePositionIconAndMovesTheCamera() {
    call("location_user", "latitude", 30.0, "longitude", 120.0, "fLevel", 15.0);
    assertEquals(30.0, map.locationData.latitude, 1e-9);
    Bitmap icon = map.locationConfiguration.customMarker.bitmap;
    assertEquals(SELECT, icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2));
    assertEquals(120.0, (Double) lastEvent().get("longitude"), 1e-9);
  }

  @Test
  public void centerHousesDrawsLabelsAtLevelOneAndCirclesWithTitleLinesOtherwise() {
    call("show_area", "latitude", 31.2, "longitude", 121.47, "ids", List.of(1));
    assertEquals(31.2, cameraLatitude(), 1e-9);
    call("center_houses", "level", 1, "data", ESTATES);
    assertEquals(2, overlays(Marker.class).size());
    assertEquals(SELECT, colour(0));
    assertEquals(NORMAL, colour(1));

    call("center_houses", "level", 2, "data", ESTATES);
    List<Marker> circles = overlays(Marker.class);
    assertEquals(2, circles.size());
    assertEquals(SELECT, colour(0));
    assertTrue(circles.get(0).icon.bitmap.getHeight() > circles.get(1).icon.bitmap.getHeight());
  }

  @Test
  public void showNearDrawsARadiusOnlyWhenGivenAndShowAreaClearsIt() {
    call("show_near", "latitude", 31.1, "longitude", 121.3, "radius", 1000.0);
    assertEquals(31.1, cameraLatitude(), 1e-9);
    assertEquals(1000, overlays(Circle.class).get(0).radius);
    call("show_area", "latitude", 31.2, "longitude", 121.4);
    assertEquals(0, overlays(Circle.class).size());
    call("show_near", "latitude", 31.1, "longitude", 121.3);
    assertEquals(0, overlays(Circle.class).size());
  }

  @Test
  public void showSubwayWithSitesSelectsThemAndStoresCirclesForLevelOne() {
    call("show_subway", "city", "上海", "lineUid", "line-1-demo", "lineId", 9, "radius", 800.0,
        "lineSites", List.of(site(1, 31.02), site(2, 31.11)));
    assertEquals(0, overlays(Circle.class).size());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, overlays(Polyline.class).size());
    assertEquals(31.02, cameraLatitude(), 1e-9);

    call("center_houses", "level", 1, "data", ESTATES);
    assertEquals(2, overlays(Circle.class).size());
    assertEquals(SELECT, colour(4));
  }

  @Test
  public void showSubwayWithoutSitesDrawsTheLineAndZoomsToIt() {
    call("show_subway", "city", "上海", "lineUid", "line-1-demo", "lineId", 9);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(6, overlays(Polyline.class).get(0).points.size());
    assertEquals(4, overlays(Marker.class).size());
    assertTrue(cameraLatitude() > 31.02 && cameraLatitude() < 31.233);
    assertEquals(9, lastEvent().get("lineId"));
    assertEquals(true, lastEvent().get("isSubway"));
  }

  @Test
  public void clearSubwayAnnotationsRemovesTheEstateMarkers() {
    call("center_houses", "level", 2, "data", ESTATES);
    call("clear_subway_annotations");
    assertEquals(0, overlays(Marker.class).size());
  }

  @Test
  public void showEstateSelectsAndShiftsAndClearEstateSelectDeselects() {
    call("show_estate", "latitude", 31.2, "longitude", 121.47, "id", 2, "offsetY", 120.0);
    assertEquals(31.2 - 0.001774, cameraLatitude(), 1e-9);
    call("center_houses", "level", 2, "data", ESTATES);
    assertEquals(SELECT, colour(1));

    call("clear_estate_select");
    call("center_houses", "level", 2, "data", ESTATES);
    assertEquals(NORMAL, colour(1));
  }

  @Test
  public void markerTapsSendThePayloadOfTheirLevelAndAMapTapEndsASelection() {
    call("show_subway", "city", "上海", "lineUid", "line-1-demo", "lineId", 9, "lineSites", List.of(site(1, 31.02)));
    for (int level = 1; level <= 3; level++) {
      call("center_houses", "level", level, "data", ESTATES);
      Marker second = overlays(Marker.class).get(1);
      map.markerClickListeners.forEach(listener -> listener.onMarkerClick(second));
      Map<?, ?> tapped = lastEvent();
      assertEquals(List.of(1, level, 2), List.of(tapped.get("type"), tapped.get("level"), tapped.get("id")));
      assertEquals(level == 1 ? "Estate 2" : null, tapped.get("name"));
      assertEquals(level == 3 ? "line-1-demo" : null, tapped.get("lineUid"));
    }
    assertEquals(1, map.markerClickListeners.size());

    call("center_houses", "level", 1, "data", ESTATES);
    map.mapClickListener.onMapClick(null);
    assertEquals(Map.of("type", 3), lastEvent());
  }

  @Test
  public void disposeDestroysTheMapOnceAndUnknownMethodsAreNotImplemented() {
    call("center_houses", "level", 2, "data", ESTATES);
    assertTrue(call("zoom_in").notImplemented);
    view.dispose();
    view.dispose();
    assertEquals(0, map.overlays.size());
  }
}
