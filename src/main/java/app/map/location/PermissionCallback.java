/*
 * Receives the Boolean permission outcome for one get_current_location call. It holds the plugin,
 * the call and the result, so a denial replies with an error at once. A grant starts location with
 * a LocationCallback, which later answers the same result.
 */
package app.map.location;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PermissionCallback extends Lambda implements Function1 {
   final io.flutter.plugin.common.MethodCall call;

   final MethodChannel.Result result;

   final LocationPlugin plugin;
   PermissionCallback(LocationPlugin plugin, io.flutter.plugin.common.MethodCall call, MethodChannel.Result result) {
      super(1);
      this.plugin=plugin;
      this.call=call;
      this.result=result;
   }

   public final void onPermissionResult(boolean granted) {
      if (!granted) {
         // Dart code can match on the "PermissionDenied" code; returning here means no client is
         // started.
         result.error("PermissionDenied", "location permission denied", null);
         return;
      }
      LocationPlugin.access$startLocation(plugin, call, new LocationCallback(this));
   }

   @Override
   public Object invoke(Object arg) {
      // A non-Boolean argument fails the cast with a ClassCastException.
      this.onPermissionResult(((Boolean) arg).booleanValue());
      return Unit.INSTANCE;
   }
}
