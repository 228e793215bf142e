/*
 * Forwards each location that the Baidu client reports to a Kotlin one-argument function, which
 * LocationPlugin supplies when it starts the client.
 */
package app.map.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

import kotlin.jvm.functions.Function1;

public final class LocationListener extends BDAbstractLocationListener {
   LocationListener(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public void onReceiveLocation(BDLocation location) {
      // The function's return value is ignored.
      callback.invoke(location);
   }

   final Function1 callback;
}
