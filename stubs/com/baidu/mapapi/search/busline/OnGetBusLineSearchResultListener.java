// Stand-in for the Baidu bus line search (a server): who hears its answer.
package com.baidu.mapapi.search.busline;

public interface OnGetBusLineSearchResultListener {
  void onGetBusLineResult(BusLineResult result);
}
