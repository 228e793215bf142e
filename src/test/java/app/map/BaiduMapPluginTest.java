package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;
import example.HostExample;
import io.flutter.embedding.engine.FlutterEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaiduMapPluginTest {
  private final FlutterEngine engine = HostExample.start(Robolectric.buildActivity(Activity.class).setup().get());

  @Test
  public void getPlatformVersionAnswersTheReleaseAndOtherMethodsAreNotImplemented() {
    assertEquals("Android " + Build.VERSION.RELEASE,
        HostExample.call(engine, "yxr_baidu_map", "getPlatformVersion", null).value);
    assertTrue(HostExample.call(engine, "yxr_baidu_map", "getBatteryLevel", null).notImplemented);
  }

  @Test
  public void addingThePluginAddsTheLocationPluginAndTheHouseMapFactory() {
    assertNotNull(engine.messenger.handlers.get("yxr_baidu_location"));
    assertNotNull(engine.views.factories.get("yxr_bd_map_house"));
  }
}
