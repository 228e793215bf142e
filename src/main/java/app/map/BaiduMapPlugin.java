/*
 * Flutter plugin entry point that opens the "yxr_baidu_map" method channel and answers only a
 * platform-version query on it. In the same attach step it adds MapViewPlugin, LocationPlugin and
 * MapOverlayPlugin to the engine, so registering this one plugin brings in all three. The channel
 * field is set on attach and read on detach, so attach must come first.
 */
package app.map;

import android.os.Build;

import map.house.MapViewPlugin;
import app.map.location.LocationPlugin;
import app.plugins.map.overlay.MapOverlayPlugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaiduMapPlugin implements io.flutter.embedding.engine.plugins.FlutterPlugin, MethodChannel.MethodCallHandler {

  @Override
  public void onAttachedToEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
   // The Dart side must use exactly this channel name, or its calls never reach onMethodCall.
   channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "yxr_baidu_map");
   channel.setMethodCallHandler(this);
   // the map view, location and overlay plugins share this engine
   flutterPluginBinding.getFlutterEngine().getPlugins().add(new MapViewPlugin());
   // LocationPlugin is ActivityAware, so the engine's plugin registry also hands it the activity,
   // which it needs for permission requests and its location client.
   flutterPluginBinding.getFlutterEngine().getPlugins().add(new LocationPlugin());
   flutterPluginBinding.getFlutterEngine().getPlugins().add(new MapOverlayPlugin());
  }

  @Override
  public void onDetachedFromEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
   // Only this channel's handler is cleared; the three plugins added on attach stay in the
   // engine's registry.
   channel.setMethodCallHandler(null);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (Intrinsics.areEqual(call.method, "getPlatformVersion")) {
      // Replies with "Android " followed by the device's release string, for example "Android "
      // plus whatever Build.VERSION.RELEASE holds.
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      // Every other method name is answered as not implemented rather than left pending.
      result.notImplemented();
    }
  }

  public static final class Companion {
        private Companion() {
    }

        public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

/**
 * Null until onAttachedToEngine runs, so onDetachedFromEngine relies on attach having happened
 * first.
 */
private MethodChannel channel;

static {
  new Companion(null);
}
}
