// Stand-in for the Baidu bus line search (a server): it looks the line
// up by city and uid in its own data file, buslines.txt beside it, and answers later on the main
// looper, as the server's answer would arrive.
package com.baidu.mapapi.search.busline;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusLineSearch {
  private OnGetBusLineSearchResultListener listener;

  public static BusLineSearch newInstance() {
    return new BusLineSearch();
  }

  public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) {
    this.listener = listener;
  }

  public boolean searchBusLine(BusLineSearchOption option) {
    // The stub reads its file at once on the calling thread and only the answer waits for the main
    // looper, where the real search asks the server.
    BusLineResult result = find(option.city, option.uid);
    new Handler(Looper.getMainLooper()).post(() -> {
      if (listener != null) {
        listener.onGetBusLineResult(result);
      }
    });
    return true;
  }

  public void destroy() {
    listener = null;
  }

  // Each line of the file: city|uid|station,latitude,longitude|station,latitude,longitude|...
  private static BusLineResult find(String city, String uid) {
    try (BufferedReader reader = new BufferedReader(new InputStreamReader(
        BusLineSearch.class.getResourceAsStream("buslines.txt"), StandardCharsets.UTF_8))) {
      for (String line; (line = reader.readLine()) != null; ) {
        String[] fields = line.split("\\|");
        if (fields.length < 3 || !fields[0].equals(city) || !fields[1].equals(uid)) {
          continue;
        }
        List<BusLineResult.BusStation> stations = new ArrayList<>();
        List<BusLineResult.BusStep> steps = new ArrayList<>();
        for (int i = 2; i < fields.length; i++) {
          String[] station = fields[i].split(",");
          LatLng location = new LatLng(Double.parseDouble(station[1]), Double.parseDouble(station[2]));
          if (!stations.isEmpty()) {
            // Each step is a straight two-point segment between neighbouring stations, whereas the
            // server's steps follow the route through many way points.
            steps.add(new BusLineResult.BusStep(Arrays.asList(stations.get(stations.size() - 1).getLocation(), location)));
          }
          stations.add(new BusLineResult.BusStation(station[0], location));
        }
        return new BusLineResult(SearchResult.ERRORNO.NO_ERROR, stations, steps);
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return new BusLineResult();
  }
}
