// Stand-in for the Flutter engine (the host program): it runs on one
// activity and holds the messenger, the view factories and the plugin registry.
package io.flutter.embedding.engine;

import android.app.Activity;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
  public final Activity activity;
  public final BinaryMessenger messenger = new BinaryMessenger();
  public final PlatformViewRegistry views = new PlatformViewRegistry();
  private final PluginRegistry plugins = new PluginRegistry(this);

  public FlutterEngine(Activity activity) {
    this.activity = activity;
  }

  public PluginRegistry getPlugins() {
    return plugins;
  }
}
