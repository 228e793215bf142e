package app.upgrade;

import android.app.Activity;
import android.content.Context;

import com.brarato.upgrade.download.ApkDownloader;

import e.a.c.a.c_2;
import e.a.c.a.i_2;
import e.a.c.a.j_2;

import f.r;
import f.x.b.l;
import f.x.b.p;

public final class UpgradePlugin
    implements io.flutter.embedding.engine.g.a, j_2.c_2,
               io.flutter.embedding.engine.g.c.a, c_2.d_2 {

  private j_2 channel;
  private Activity activity;
  private Context context;
  private c_2.b eventSink;

  @Override
  public void a(io.flutter.embedding.engine.g.a.b flutterPluginBinding) {
    context = flutterPluginBinding.a();
    channel =
        new j_2(flutterPluginBinding.b(),
                     "upgrade.brarato.com/upgrade");
    channel.a(this);

    c_2 eventChannel =
        new c_2(flutterPluginBinding.b(), "upgrade.brarato.com/eventchannel");

    eventChannel.a(this);

    ApkDownloader downloader = ApkDownloader.INSTANCE;

    downloader.register(context, new FileNameCallback(), new ProgressCallback());
  }

  @Override
  public void b(io.flutter.embedding.engine.g.a.b binding) {
    channel.a(null);

    ApkDownloader downloader = ApkDownloader.INSTANCE;
    downloader.unregister(context);
  }

  @Override
  public void a(io.flutter.embedding.engine.g.c.c_2 binding) {
    activity = binding.e();
  }

  @Override
  public void a() {}

  @Override
  public void b(io.flutter.embedding.engine.g.c.c_2 binding) {}

  @Override
  public void b() {}

  @Override
  public void a(i_2 call, j_2.d_2 result) {
    String method = call.a;
    if (method == null || method.hashCode() != -1211167628 || !method.equals("downloadApk")) {
      result.a();
    } else {
      String apkName = (String) call.a("apkName");
      String downloadURL = (String) call.a("downloadURL");

      if (apkName == null || apkName.length() == 0) {
        result.a("NonNull", "apkName can not be null", (Object) null);
        return;
      }

      if (downloadURL == null || downloadURL.length() == 0) {
        result.a("NonNull", "downloadURL can not be null", (Object) null);
        return;
      }

      ApkDownloader downloader = ApkDownloader.INSTANCE;
      // mask 4 leaves the third argument at its default value
      ApkDownloader.download$default(downloader, activity, downloadURL, 0, apkName,
                                             4, null);

      result.a("开始下载");
    }
  }

  @Override
  public void a(Object arguments) {}

  @Override
  public void a(Object arguments, c_2.b sink) {
    eventSink = sink;
  }

  final class FileNameCallback extends f.x.c.i_2 implements l {
        FileNameCallback() {
      super(1);
    }

    public final void handle(String fileName) {
      ApkDownloader downloader = ApkDownloader.INSTANCE;
      downloader.installApk(activity, fileName);
    }

    @Override
    public Object a(Object arg) {
      this.handle((String) arg);
      return r.a;
    }
  }

  final class ProgressCallback extends f.x.c.i_2 implements p {
        ProgressCallback() {
      super(2);
    }

    public final void handle(long id, String fileName) {
      c_2.b sink = eventSink;
      if (sink != null) {
        sink.a(id);
      }
    }

    @Override
    public Object a(Object first, Object second) {
      this.handle(((Number) first).longValue(), (String) second);
      return r.a;
    }
  }
}
