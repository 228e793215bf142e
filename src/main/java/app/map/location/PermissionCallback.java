package app.map.location;

import e.a.c.a.j_2;

import f.r;
import f.x.b.l;
import f.x.c.i_2;

final class PermissionCallback extends i_2 implements l {
   final e.a.c.a.i_2 call;

   final j_2.d_2 result;

   final LocationPlugin plugin;
   PermissionCallback(LocationPlugin plugin, e.a.c.a.i_2 call, j_2.d_2 result) {
      super(1);
      this.plugin=plugin;
      this.call=call;
      this.result=result;
   }

   public final void onPermissionResult(boolean granted) {
      LocationPlugin.access$startLocation(plugin, call, new LocationCallback(this));
   }

   @Override
   public Object a(Object arg) {
      this.onPermissionResult(((Boolean) arg).booleanValue());
      return r.a;
   }
}
