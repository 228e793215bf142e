/*
 * One-argument function that takes a BDLocation and answers the pending Flutter result held by its
 * PermissionCallback. It replies with the map that LocationPlugin builds from that location and
 * from the original call's arguments.
 */
package app.map.location;

import com.baidu.location.BDLocation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LocationCallback extends Lambda implements Function1 {
   LocationCallback(PermissionCallback permissionCallback) {
      super(1);
      this.permissionCallback = permissionCallback;
   }

   public final void onLocation(BDLocation location) {
      PermissionCallback permission = permissionCallback;
      // The original call is passed along so that buildLocationMap can read withReGeocode from the
      // same request that started the location.
      permission.result.success(LocationPlugin.access$buildLocationMap(permission.plugin, permission.call, location));
   }

   @Override
   public Object invoke(Object arg) {
      // A non-BDLocation argument fails this cast with a ClassCastException.
      this.onLocation((BDLocation) arg);
      return Unit.INSTANCE;
   }

   final PermissionCallback permissionCallback;
}
