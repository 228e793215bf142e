package app.map.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import f.x.b.l;

public final class LocationListener extends BDAbstractLocationListener {
   LocationListener(l callback) {
      this.callback = callback;
   }

   @Override
   public void onReceiveLocation(BDLocation location) {
      callback.a(location);
   }

   final l callback;
}
