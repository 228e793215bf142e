// Stand-in for the Baidu map SDK (a renderer): the options a map view is created with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {}
