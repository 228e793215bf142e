// Stand-in for the Baidu map SDK (a renderer, which no registry serves): the options a map view is created with.
package com.baidu.mapapi.map;

public class BaiduMapOptions {}
