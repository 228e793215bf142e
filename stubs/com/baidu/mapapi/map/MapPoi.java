// Stand-in for the Baidu map SDK (a renderer): a tapped point of interest.
package com.baidu.mapapi.map;

public class MapPoi {}
