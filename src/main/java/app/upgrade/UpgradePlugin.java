/*
 * Exposes an APK download over a method channel and streams download progress over a paired event
 * channel. On engine attach it registers two callbacks with the ApkDownloader singleton.
 * FileNameCallback installs the downloaded file through the current activity. ProgressCallback
 * pushes each progress value to whatever sink onListen stored. A downloadApk call checks apkName
 * and downloadURL, starts the download with the activity and replies at once, before any progress
 * arrives.
 */
package app.upgrade;

import android.app.Activity;
import android.content.Context;

import com.brarato.upgrade.download.ApkDownloader;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UpgradePlugin
    implements io.flutter.embedding.engine.plugins.FlutterPlugin, MethodChannel.MethodCallHandler,
               io.flutter.embedding.engine.plugins.activity.ActivityAware, EventChannel.StreamHandler {

  private MethodChannel channel;
  private Activity activity;
  /**
   * The application context, used both to register and to unregister with the downloader, so both
   * calls receive the same object.
   */
  private Context context;
  /**
   * Null until Dart listens on the event channel; progress reported before that is dropped.
   */
  private EventChannel.EventSink eventSink;

  @Override
  public void onAttachedToEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    context = flutterPluginBinding.getApplicationContext();
    channel =
        new MethodChannel(flutterPluginBinding.getBinaryMessenger(),
                     "upgrade.brarato.com/upgrade");
    channel.setMethodCallHandler(this);

    EventChannel eventChannel =
        new EventChannel(flutterPluginBinding.getBinaryMessenger(), "upgrade.brarato.com/eventchannel");

    // This plugin is its own stream handler, so onListen receives the sink that progress is sent
    // to.
    eventChannel.setStreamHandler(this);

    ApkDownloader downloader = ApkDownloader.INSTANCE;

    // Registration happens once per engine attach and is undone with the same context in
    // onDetachedFromEngine.
    downloader.register(context, new FileNameCallback(), new ProgressCallback());
  }

  @Override
  public void onDetachedFromEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
    channel.setMethodCallHandler(null);

    ApkDownloader downloader = ApkDownloader.INSTANCE;
    downloader.unregister(context);
  }

  @Override
  public void onAttachedToActivity(io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {}

  @Override
  public void onReattachedToActivityForConfigChanges(io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding binding) {}

  @Override
  public void onDetachedFromActivity() {}

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.method;
    if (!"downloadApk".equals(method)) {
      result.notImplemented();
    } else {
      String apkName = call.argument("apkName");
      String downloadURL = call.argument("downloadURL");

      // An empty string is rejected just like a missing one, both with error code "NonNull", and
      // the download is not started.
      if (apkName == null || apkName.length() == 0) {
        result.error("NonNull", "apkName can not be null", null);
        return;
      }

      if (downloadURL == null || downloadURL.length() == 0) {
        result.error("NonNull", "downloadURL can not be null", null);
        return;
      }

      ApkDownloader downloader = ApkDownloader.INSTANCE;
      // the overload without the third argument leaves it at its default value
      downloader.download(activity, downloadURL, apkName);

      // Success here only means the download was started; completion shows up later through
      // FileNameCallback, and progress through the event channel.
      result.success("开始下载");
    }
  }

  @Override
  public void onCancel(Object arguments) {}

  @Override
  public void onListen(Object arguments, EventChannel.EventSink sink) {
    // A later listen replaces the stored sink, so only the most recent listener receives progress.
    eventSink = sink;
  }

  /**
   * As an inner class, it reads the outer activity at the moment the download finishes, not when
   * it was requested.
   */
  final class FileNameCallback extends kotlin.jvm.internal.Lambda implements Function1 {
        FileNameCallback() {
      super(1);
    }

    public final void handle(String fileName) {
      ApkDownloader downloader = ApkDownloader.INSTANCE;
      downloader.installApk(activity, fileName);
    }

    @Override
    public Object invoke(Object arg) {
      this.handle((String) arg);
      return Unit.INSTANCE;
    }
  }

  final class ProgressCallback extends kotlin.jvm.internal.Lambda implements Function2 {
        ProgressCallback() {
      super(2);
    }

    /**
     * The file name is ignored; only the progress value is sent, so a progress of 42 reaches Dart
     * as the long 42.
     */
    public final void handle(long progress, String fileName) {
      EventChannel.EventSink sink = eventSink;
      if (sink != null) {
        sink.success(progress);
      }
    }

    @Override
    public Object invoke(Object first, Object second) {
      // Casting to Number and then calling longValue accepts any boxed numeric type for the
      // progress value.
      this.handle(((Number) first).longValue(), (String) second);
      return Unit.INSTANCE;
    }
  }
}
