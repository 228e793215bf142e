package example;

import android.app.Activity;
import app.map.BaiduMapPlugin;
import app.upgrade.UpgradePlugin;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: it plays the Flutter host's part through the engine stand-in, adding the plugins as
 * a Flutter app's plugin registrant does and calling their channels as Dart would. The tests start
 * the host through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

  public static FlutterEngine start(Activity activity) {
    FlutterEngine engine = new FlutterEngine(activity);
    engine.getPlugins().add(new BaiduMapPlugin());
    engine.getPlugins().add(new UpgradePlugin());
    return engine;
  }

  public static Answer call(FlutterEngine engine, String channel, String method, Map<String, ?> args) {
    Answer answer = new Answer();
    ((MethodChannel.MethodCallHandler) engine.messenger.handlers.get(channel)).onMethodCall(new MethodCall(method, args), answer);
    return answer;
  }

  public static List<Object> listen(FlutterEngine engine, String channel) {
    List<Object> events = new ArrayList<>();
    ((EventChannel.StreamHandler) engine.messenger.handlers.get(channel)).onListen(null, events::add);
    return events;
  }

  public static PlatformView createHouseMap(FlutterEngine engine, int viewId, double latitude, double longitude) {
    Map<String, Object> params = new HashMap<>();
    params.put("lineWidth", 4.0);
    params.put("lineColor", "3072F6");
    params.put("selectColor", "FF553F");
    params.put("normalColor", "3072F6");
    params.put("fLevel", 14.0);
    params.put("latitude", String.valueOf(latitude));
    params.put("longitude", String.valueOf(longitude));
    return engine.views.factories.get("yxr_bd_map_house").create(engine.activity, viewId, params);
  }

  /** What a channel answered, as Dart's side of the call sees it. */
  public static class Answer implements MethodChannel.Result {
    public Object value;
    public String errorCode;
    public boolean notImplemented;

    public void success(Object result) { value = result; }

    public void error(String code, String message, Object details) { errorCode = code; }

    public void notImplemented() { notImplemented = true; }
  }

  @Test
  public void run() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FlutterEngine engine = start(activity);
    System.out.println("getPlatformVersion -> " + call(engine, "yxr_baidu_map", "getPlatformVersion", null).value);
    createHouseMap(engine, 1, 31.2304, 121.4737);
    List<Object> events = listen(engine, "yxr_bd_map_house_event_1");
    call(engine, "yxr_bd_map_house_1", "condition_change", null);
    events.forEach(event -> System.out.println("yxr_bd_map_house_event_1 -> " + event));
  }
}
