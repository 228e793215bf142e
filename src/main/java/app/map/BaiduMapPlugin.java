package app.map;

import android.os.Build;

import map.house.MapViewPlugin;
import app.map.location.LocationPlugin;
import app.plugins.map.overlay.MapOverlayPlugin;

import e.a.c.a.i_2;
import e.a.c.a.j_2;

import f.x.c.f_2;
import f.x.c.h_2;

public final class BaiduMapPlugin implements io.flutter.embedding.engine.g.a, j_2.c_2 {

  @Override
  public void a(io.flutter.embedding.engine.g.a.b flutterPluginBinding) {
   channel = new j_2(flutterPluginBinding.b(), "yxr_baidu_map");
   channel.a(this);
   // the map view, location and overlay plugins share this engine
   flutterPluginBinding.d().l().a(new MapViewPlugin());
   flutterPluginBinding.d().l().a(new LocationPlugin());
   flutterPluginBinding.d().l().a(new MapOverlayPlugin());
  }

  @Override
  public void b(io.flutter.embedding.engine.g.a.b binding) {
   channel.a(null);
  }

  @Override
  public void a(i_2 call, j_2.d_2 result) {
    if (h_2.a((Object) call.a, (Object) "getPlatformVersion")) {
      result.a("Android " + Build.VERSION.RELEASE);
    } else {
      result.a();
    }
  }

  public static final class Companion {
        private Companion() {
    }

        public Companion(f_2 marker) {
      this();
    }
  }

private j_2 channel;

static {
  new Companion(null);
}
}
