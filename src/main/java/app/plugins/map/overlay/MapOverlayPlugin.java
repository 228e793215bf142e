package app.plugins.map.overlay;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

// Added to the engine by BaiduMapPlugin; it opens no channel or view of its own.
public final class MapOverlayPlugin implements FlutterPlugin {

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
