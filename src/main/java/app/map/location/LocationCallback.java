package app.map.location;

import com.baidu.location.BDLocation;

import f.r;
import f.x.b.l;
import f.x.c.i_2;

final class LocationCallback extends i_2 implements l {
   LocationCallback(PermissionCallback permissionCallback) {
      super(1);
      this.permissionCallback = permissionCallback;
   }

   public final void onLocation(BDLocation location) {
      PermissionCallback permission = permissionCallback;
      permission.result.a((Object) LocationPlugin.access$buildLocationMap(permission.plugin, permission.call, location));
   }

   @Override
   public Object a(Object arg) {
      this.onLocation((BDLocation) arg);
      return r.a;
   }

   final PermissionCallback permissionCallback;
}
