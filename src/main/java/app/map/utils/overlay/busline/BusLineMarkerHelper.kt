package app.map.utils.overlay.busline

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import app.map.R
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.PolylineOptions
import com.baidu.mapapi.model.LatLngBounds
import com.baidu.mapapi.search.busline.BusLineResult

/**
 * 在地图上画一条公交/地铁线路：沿途折线，每站一个站名标注。
 */
class BusLineMarkerHelper(private val activity: Activity, private val map: BaiduMap) {

    private var result: BusLineResult? = null
    private val overlays = mutableListOf<Overlay>()

    fun setData(result: BusLineResult) {
        this.result = result
    }

    fun addToMap() {
        val line = result ?: return
        val options = mutableListOf<OverlayOptions>()
        val points = line.steps.flatMap { it.wayPoints }
        if (points.size >= 2) {
            options.add(PolylineOptions().points(points))
        }
        line.stations.forEach {
            options.add(
                MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(createStationView(it.title)))
                    .position(it.location)
                    .zIndex(10)
                    .anchor(0.5f, 0.5f)
            )
        }
        overlays.addAll(map.addOverlays(options))
    }

    fun removeFromMap() {
        overlays.forEach { it.remove() }
        overlays.clear()
    }

    fun zoomToSpan() {
        val line = result ?: return
        val points = line.stations.map { it.location } + line.steps.flatMap { it.wayPoints }
        if (points.isEmpty()) return
        val builder = LatLngBounds.Builder()
        points.forEach { builder.include(it) }
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()))
    }

    @SuppressLint("InflateParams")
    private fun createStationView(name: String) =
        LayoutInflater.from(activity).inflate(R.layout.view_bus, null).also {
            it.findViewById<TextView>(R.id.tv_name).text = name
        }
}
