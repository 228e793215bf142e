package app.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import example.HostExample;
import io.flutter.embedding.engine.FlutterEngine;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class UpgradePluginTest {
  private static final String URL = "http://localhost/app-2.0.apk";

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
  private final FlutterEngine engine = HostExample.start(activity);
  private final List<Object> progress = HostExample.listen(engine, "upgrade.brarato.com/eventchannel");
  private final DownloadManager downloads = (DownloadManager) activity.getSystemService(Activity.DOWNLOAD_SERVICE);

  private HostExample.Answer downloadApk(Map<String, String> args) {
    return HostExample.call(engine, "upgrade.brarato.com/upgrade", "downloadApk", args);
  }

  /** Starts the download, lets it finish and tells the app so, as the system does. */
  private void downloadAndFinish() {
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    assertEquals("开始下载", downloadApk(Map.of("apkName", "app-2.0.apk", "downloadURL", URL)).value);
    ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(0));
    assertEquals(Uri.parse(URL), request.getUri());
    assertEquals("app-2.0.apk", request.getDestination().getLastPathSegment());

    request.setTotalSize(200);
    request.setBytesSoFar(50);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(25L, progress.get(progress.size() - 1));

    request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void assertInstallerStarted() {
    Intent installer = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, installer.getAction());
    assertEquals("application/vnd.android.package-archive", installer.getType());
    assertEquals(downloads.getUriForDownloadedFile(0), installer.getData());
  }

  @Test
  public void aMissingApkNameOrUrlAnswersNonNull() {
    assertEquals("NonNull", downloadApk(Map.of("downloadURL", URL)).errorCode);
    assertEquals("NonNull", downloadApk(Map.of("apkName", "app-2.0.apk")).errorCode);
  }

  @Test
  public void theFinishedDownloadIsHandedToTheInstaller() {
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    downloadAndFinish();
    assertInstallerStarted();
  }

  @Test
  public void installsAreAskedForFirstWhereNotYetAllowed() {
    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
    downloadAndFinish();
    Intent settings = shadowOf(activity).getNextStartedActivity();
    assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
    assertNull(shadowOf(activity).getNextStartedActivity());

    shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
    shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
    assertInstallerStarted();
  }
}
