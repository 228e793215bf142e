// Stand-in for the Baidu bus line search (a server): a line's stations, and its steps from each station to the next.
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.Collections;
import java.util.List;

/**
 * Carries only stations and steps, unlike Baidu's BusLineResult, which also reports the line's
 * name and service times.
 */
public class BusLineResult extends SearchResult {
  private final List<BusStation> stations;
  private final List<BusStep> steps;

  BusLineResult(ERRORNO error, List<BusStation> stations, List<BusStep> steps) {
    super(error);
    this.stations = stations;
    this.steps = steps;
  }

  BusLineResult() {
    this(ERRORNO.RESULT_NOT_FOUND, Collections.emptyList(), Collections.emptyList());
  }

  public List<BusStation> getStations() {
    return stations;
  }

  public List<BusStep> getSteps() {
    return steps;
  }

  public static class BusStation {
    private final String title;
    private final LatLng location;

    BusStation(String title, LatLng location) {
      this.title = title;
      this.location = location;
    }

    public String getTitle() {
      return title;
    }

    public LatLng getLocation() {
      return location;
    }
  }

  public static class BusStep {
    private final List<LatLng> wayPoints;

    BusStep(List<LatLng> wayPoints) {
      this.wayPoints = wayPoints;
    }

    public List<LatLng> getWayPoints() {
      return wayPoints;
    }
  }
}
