package app.plugins.map.overlay;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

// Only what BaiduMapPlugin's registration needs: the first commit names no channel or view for it.
public final class MapOverlayPlugin implements FlutterPlugin {

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {}

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {}
}
