// Stand-in for the Flutter engine's plugin registry (the host program): adding a plugin attaches
// it to the engine, and an ActivityAware one to the engine's activity too.
package io.flutter.embedding.engine.plugins;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

public class PluginRegistry {
  private final FlutterEngine engine;

  public PluginRegistry(FlutterEngine engine) {
    this.engine = engine;
  }

  public void add(FlutterPlugin plugin) {
    plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(engine));
    if (plugin instanceof ActivityAware) {
      ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(engine.activity));
    }
  }
}
