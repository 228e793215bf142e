// Stand-in for the Flutter embedding's FlutterPlugin and its binding (the host program).
package io.flutter.embedding.engine.plugins;

import android.content.Context;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public interface FlutterPlugin {
  void onAttachedToEngine(FlutterPluginBinding binding);

  void onDetachedFromEngine(FlutterPluginBinding binding);

  class FlutterPluginBinding {
    private final FlutterEngine engine;

    public FlutterPluginBinding(FlutterEngine engine) {
      this.engine = engine;
    }

    /**
     * Reaches the context through the engine's activity, whereas Flutter's binding is given the
     * application context directly.
     */
    public Context getApplicationContext() {
      return engine.activity.getApplicationContext();
    }

    public BinaryMessenger getBinaryMessenger() {
      return engine.messenger;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
      return engine.views;
    }

    public FlutterEngine getFlutterEngine() {
      return engine;
    }
  }
}
