/*
 * Embeds a map as a Flutter platform view that shows estate markers, search radius circles and a
 * subway line, all driven by calls arriving on a per-view method channel. Marker and circle
 * overlays are rebuilt from scratch on each relevant call, and the previous set is removed first.
 * The current selection, zoom level and subway line are kept in fields between calls. Those fields
 * decide colours and event payloads later. Marker taps, map taps and finished camera moves are
 * sent back to Dart through the event channel once Dart has started listening.
 */
package map.house

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RotateDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.map.R
import app.map.utils.overlay.position.PositionUtil
import app.map.utils.overlay.busline.BusLineMarkerHelper
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BaiduMapOptions
import com.baidu.mapapi.map.BitmapDescriptor
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.CircleOptions
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.Stroke
import com.baidu.mapapi.map.TextureMapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.busline.BusLineResult
import com.baidu.mapapi.search.busline.BusLineSearch
import com.baidu.mapapi.search.busline.BusLineSearchOption
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.utils.DistanceUtil
import com.brarato.yxr_baidu_map.poi.widgets.PositionView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import java.util.ArrayList
import java.util.HashMap

/**
 * Handles the method channel, the event stream, marker clicks and bus line search results itself,
 * so `this` is registered as the listener for each of them.
 */
internal class HouseMapView(
    private val activity: Activity,
    private val messenger: BinaryMessenger?,
    private val viewId: Int,
    options: BaiduMapOptions,
    params: Map<String, Any>
) : PlatformView,
    MethodChannel.MethodCallHandler,
    EventChannel.StreamHandler,
    BaiduMap.OnMarkerClickListener,
    OnGetBusLineSearchResultListener {

    /**
     * This is created on the first access to baiduMap, which happens in enableLocation during init.
     */
    private val mapView: TextureMapView by lazy { TextureMapView(activity, options) }

    /**
     * Every overlay, camera and listener call goes through this map instance.
     */
    private val baiduMap: BaiduMap by lazy { mapView.map }

    /**
     * Set only by onListen; until Dart listens, every event sent with `eventSink?.success` is
     * dropped.
     */
    private var eventSink: EventChannel.EventSink? = null

    /**
     * Hex colours are stored without a leading '#', which is prepended where they are used;
     * applyArguments overwrites both defaults during init.
     */
    private var selectColor = "FF553F"
    private var normalColor = "3072F6"
    private var isDispose = false

    /**
     * Used as the circle stroke width in drawRadius, truncated to Int (20.5 becomes 20).
     */
    private var lineWidth = 20.0
    private var lineColor = "3072F6"
    private var locationIcon: BitmapDescriptor? = null
    /**
     * Level of the last center_houses call; null until then. Marker clicks and map clicks are
     * interpreted against it.
     */
    private var level: Int? = null
    private var isSubway: Boolean = false
    /**
     * Set by show_subway and read when the line search result arrives, to decide whether to zoom
     * to the whole line.
     */
    private var noSubwaySites = false

    /**
     * These are remembered from show_subway and echoed back in level 3 marker clicks and in camera
     * status events.
     */
    private var city: String? = null
    private var lineId: Int? = null
    private var lineUid: String? = null

    /**
     * Last camera status payload; condition_change sends it again without a camera move.
     */
    private var statusParams: Map<String, Any>? = null

    /**
     * Only read while markers are built, so a change shows up on the next center_houses call.
     */
    private val selectedIds: MutableList<Int> = mutableListOf()
    /**
     * For each level, the option list and the detail list share indices: option i was built from
     * detail i, and onMarkerClick relies on this.
     */
    private val markerOptionsByLevel = HashMap<Int, MutableList<OverlayOptions>>()
    private val markerDetailsByLevel = HashMap<Int, MutableList<Map<String, Any>>>()

    /**
     * Markers currently on the map, replaced as a whole by each showEstates call.
     */
    private val houseOverlays: MutableList<Overlay> = ArrayList()
    private val radiusOverlays: MutableList<Overlay> = ArrayList()

    /**
     * Each entry holds a subway site's "latLng" and "radius"; they are drawn as circles only when
     * level 1 markers are shown.
     */
    private val subwayDetails: MutableList<Map<String, Any>> = arrayListOf()

    private val busLineSearch: BusLineSearch by lazy {
        BusLineSearch.newInstance().also {
            it.setOnGetBusLineSearchResultListener(this)
        }
    }

    private val busLineHelper: BusLineMarkerHelper by lazy {
        BusLineMarkerHelper(
            activity,
            baiduMap
        )
    }

    // Helper

    @SuppressLint("InflateParams")
    private fun createPositionIcon(color: String): BitmapDescriptor {
        // Inflated with no parent and rendered to a bitmap; `color` must be hex without '#', or
        // parseColor throws.
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_position, null)
        val poi = view.findViewById<PositionView>(R.id.position)
        poi.setBgColor("#$color")

        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * The label background must be a GradientDrawable for the tint to apply, or the cast throws.
     */
    @SuppressLint("InflateParams")
    private fun createCircleIcon(
        title: String,
        color: String
    ): BitmapDescriptor {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_circle, null)
        val label = view.findViewById<TextView>(R.id.tv_name)
        (label.background as GradientDrawable).setColor(
            Color.parseColor("#$color")
        )
        label.text = title

        return BitmapDescriptorFactory.fromView(view)
    }

    @SuppressLint("InflateParams")
    private fun createLabelIcon(title: String, color: String): BitmapDescriptor {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.view_label, null)

        val label = view.findViewById<TextView>(R.id.txt_babel)
        label.text = title
        (label.background as GradientDrawable).setColor(
            Color.parseColor("#$color")
        )
        // The pointer under the label is a rotated layer inside a LayerDrawable, and it is tinted
        // the same colour as the label.
        val triangle = view
            .findViewById<ImageView>(R.id.img_triangle)
            .drawable as LayerDrawable
        val arrow = (triangle.findDrawableByLayerId(R.id.arrow) as RotateDrawable)
            .drawable as GradientDrawable
        arrow.setColor(Color.parseColor("#$color"))

        return BitmapDescriptorFactory.fromView(view)
    }

    /**
     * Animates to the target; the Double zoom is narrowed to Float for the map API.
     */
    private fun moveCamera(latLng: LatLng, numLevel: Double) {
        val update = MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder()
                .target(latLng)
                .zoom(numLevel.toFloat())
                .build()
        )
        baiduMap.animateMapStatus(update)
    }

    // | 初始化

    init {
        // Channels are registered first; enableLocation then creates the map, so listeners and the
        // initial camera move come after it.
        registerChannels()
        enableLocation()

        setMapListeners()

        applyArguments(params)
    }

    // | MethodChannels Handlers

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "location_user" -> locateUser(call)
            "condition_change" -> {
                // Resends the last camera status so Dart can react as if the camera had just
                // settled; nothing is sent before the first move finishes.
                if (statusParams != null) {
                    eventSink?.success(statusParams)
                }
            }
            "center_houses" -> showEstates(call)
            "show_near" -> {
                isSubway = false
                // Missing coordinates fall back to 0.0 and a missing zoom falls back to 16.
                val latitude: Double = call.argument<Double>("latitude") ?: 0.0
                val longitude: Double = call.argument<Double>("longitude") ?: 0.0
                val level: Double = call.argument<Double>("fLevel") ?: 16.0
                val radius = call.argument<Double>("radius")

                // Leaving subway mode: the drawn line is removed before the single circle is drawn
                // around the point.
                busLineHelper.removeFromMap()
                moveCamera(LatLng(latitude, longitude), level)

                drawRadius(listOf(LatLng(latitude, longitude)), radius)
            }
            "show_subway" -> {
                isSubway = true
                val city = call.argument<String>("city")
                val lineSites = call.argument<MutableList<Map<String, Any>>>("lineSites")
                val uid = call.argument<String>("lineUid")
                val radius = call.argument<Double>("radius")
                val lineId = call.argument<Int>("lineId")
                val level: Double = call.argument<Double>("fLevel") ?: 16.0

                // Computed before the search starts so onGetBusLineResult can decide whether to
                // zoom to the line.
                noSubwaySites = lineSites == null || lineSites.isEmpty()
                this.city = city
                this.lineId = lineId
                this.lineUid = uid

                busLineHelper.removeFromMap()

                // Removes every overlay on the map, including house markers and circles, before
                // the new line is searched.
                baiduMap.clear()

                // The result arrives later in onGetBusLineResult and is drawn by busLineHelper.
                this.busLineSearch.searchBusLine(
                    BusLineSearchOption().city(city).uid(uid)
                )

                // With no sites, stored subway circles are forgotten and the camera stays where it
                // is; the line search still runs.
                if (lineSites == null || lineSites.isEmpty()) {
                    subwayDetails.clear()
                    return
                }

                val first = lineSites[0]
                // Each site's "id" must be an Int, or the cast throws.
                val ids = lineSites.map { it["id"] as Int }
                setSelectedIds(ids)

                moveCamera(
                    LatLng(first["latitude"] as Double, first["longitude"] as Double),
                    level
                )

                subwayDetails.clear()
                // A null radius leaves subwayDetails empty, so no subway circles are drawn later.
                radius?.let {
                    lineSites.forEach {
                        val latLng = LatLng(it["latitude"] as Double, it["longitude"] as Double)
                        subwayDetails.add(
                            mapOf(
                                "latLng" to latLng,
                                "radius" to radius
                            )
                        )
                    }
                }
            }
            "clear_subway_annotations" -> {
                // Removes the current house markers and empties their list; circles and the subway
                // line stay.
                clearSubwayOverlays()
            }
            "show_estate" -> {
                val latitude: Double = call.argument<Double>("latitude") ?: 0.0
                val longitude: Double = call.argument<Double>("longitude") ?: 0.0
                val level: Double = call.argument<Double>("fLevel") ?: 16.0

                val id = call.argument<Int>("id")
                val offsetY = call.argument<Double>("offsetY")

                // Any nonzero offsetY moves the target south by a fixed amount, so latitude 30.0
                // becomes 29.998226.
                val lat = if (offsetY != null && offsetY != 0.0) latitude - 0.001774 else latitude

                // Replaces the selection with one id, or empties it when id is null; marker
                // colours update on the next center_houses call.
                setSelectedId(id)
                moveCamera(LatLng(lat, longitude), level)
            }
            "clear_estate_select" -> {
                setSelectedId(null)
            }
            "show_area" -> {
                isSubway = false
                val latitude: Double = call.argument<Double>("latitude") ?: 0.0
                val longitude: Double = call.argument<Double>("longitude") ?: 0.0
                val level: Double = call.argument<Double>("fLevel") ?: 16.0

                val ids = call.argument<List<Int>>("ids")

                busLineHelper.removeFromMap()
                setSelectedIds(ids)
                moveCamera(LatLng(latitude, longitude), level)

                // Circles are taken off the map when switching to an area view.
                clearRadiusOverlays()
            }
            else -> result.notImplemented()
        }
    }

    private fun locateUser(call: MethodCall) {
        val lat: Double = call.argument<Double>("latitude") ?: 0.0
        val lng: Double = call.argument<Double>("longitude") ?: 0.0
        val level: Double = call.argument<Double>("fLevel") ?: 16.0

        val locData = MyLocationData.Builder()
            .latitude(lat).longitude(lng)
            .build()
        baiduMap.setMyLocationData(locData)

        // The icon is built once with the selectColor in effect at that moment and then reused.
        if (this.locationIcon == null) {
            this.locationIcon = createPositionIcon(selectColor)
        }
        // No follow mode and no direction arrow; only the custom icon is applied.
        val configuration = MyLocationConfiguration(
            null,
            false, locationIcon
        )
        baiduMap.setMyLocationConfiguration(configuration)

        moveCamera(LatLng(lat, lng), level)
    }

    private fun showEstates(call: MethodCall) {
        val level: Int? = call.argument<Int>("level")
        this.level = level
        // A null level is still stored, which makes later marker clicks return early, but the
        // markers on the map stay.
        if (level == null) return

        val data: MutableList<Map<String, Any>> =
            call.argument<MutableList<Map<String, Any>>>("data") ?: arrayListOf()
        val options = mutableListOf<OverlayOptions>()

        data.forEach { estate ->
            var color = normalColor
            // The id from Dart is compared to the stored Ints; a match gets selectColor.
            if (selectedIds.contains(estate["id"])) {
                color = selectColor
            }

            val icon: BitmapDescriptor
            if (level == 1) {
                icon = createLabelIcon(estate["showTitle"].toString(), color)
            } else {
                val title: String

                // The title lines are picked from which values exist, e.g. showTitle "A",
                // showCount "12", no price gives "A\n12"; with neither, only "A".
                if (estate["showCount"] != null && estate["showPrice"] != null) {
                    title = "${estate["showTitle"]}\n${estate["showCount"]}\n${estate["showPrice"]}"
                } else if (estate["showCount"] == null) {
                    title =
                        if (estate["showPrice"] != null) "${estate["showTitle"]}\n${estate["showPrice"]}" else estate["showTitle"].toString()
                } else {
                    title = "${estate["showTitle"]}\n${estate["showCount"]}"
                }
                icon = createCircleIcon(title, color)
            }
            // "lat" and "lon" must be Doubles; markers are centred on their position above lower
            // overlays.
            options.add(
                MarkerOptions()
                    .icon(icon)
                    .position(LatLng(estate["lat"] as Double, estate["lon"] as Double))
                    .zIndex(11)
                    .anchor(0.5f, 0.5f)
            )
        }
        // The old markers are removed before the new ones are added.
        houseOverlays.forEach {
            it.remove()
        }
        val overlays = baiduMap.addOverlays(options)

        houseOverlays.clear()
        houseOverlays.addAll(overlays)

        // Keeps this level's options and details so that a tap can be mapped back to its estate.
        markerOptionsByLevel[level] = options
        markerDetailsByLevel[level] = data
        // Removing first keeps this listener from being registered twice across repeated calls.
        baiduMap.removeMarkerClickListener(this)
        baiduMap.setOnMarkerClickListener(this)

        // Subway circles appear only at level 1, all using the radius of the first stored site.
        if (level == 1 && subwayDetails.isNotEmpty()) {
            drawRadius(
                subwayDetails.map { it["latLng"] as LatLng },
                subwayDetails.first()["radius"] as? Double
            )
        } else {
            clearRadiusOverlays()
        }
    }

    private fun setSelectedId(id: Int?) {
        this.selectedIds.clear()
        id?.let {
            selectedIds.add(it)
        }
    }

    /**
     * A null list just clears the selection.
     */
    private fun setSelectedIds(ids: List<Int>?) {
        this.selectedIds.clear()
        ids?.let {
            selectedIds.addAll(it)
        }
    }

    private fun clearSubwayOverlays() {
        houseOverlays.forEach { it.remove() }
        houseOverlays.clear()
    }

    /**
     * Takes the circles off the map; the list itself is emptied only when drawRadius runs again.
     */
    private fun clearRadiusOverlays() {
        radiusOverlays.forEach { it.remove() }
    }

    private fun drawRadius(position: List<LatLng>?, radius: Double?) {
        // With no radius or no positions nothing changes, and existing circles stay.
        if (radius == null) {
            return
        }
        if (position.isNullOrEmpty()) {
            return
        }
        val options = mutableListOf<OverlayOptions>()
        position.forEach {
            options.add(
                CircleOptions()
                    .fillColor(Color.parseColor("#25${this.lineColor}"))
                    .stroke(Stroke(this.lineWidth.toInt(), Color.parseColor("#${this.lineColor}")))
                    .center(it)
                    .radius(radius.toInt())
            )
        }

        // The previous circles are removed so only this set remains.
        radiusOverlays.forEach { it.remove() }
        val overlays = baiduMap.addOverlays(options)
        radiusOverlays.clear()
        radiusOverlays.addAll(overlays)
    }

    private fun applyArguments(params: Map<String, Any>) {
        this.lineWidth = params["lineWidth"] as Double
        this.lineColor = params["lineColor"] as String

        this.selectColor = params["selectColor"] as String
        this.normalColor = params["normalColor"] as String

        val level = params["fLevel"] as Double
        val lng = params["longitude"] as String
        val lat = params["latitude"] as String

        moveCamera(LatLng(lat.toDouble(), lng.toDouble()), level)
    }

    // | Map Events

    private fun setMapListeners() {
        baiduMap.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapPoiClick(mapPoi: MapPoi?) {}

            override fun onMapClick(latLng: LatLng?) {
                // A map tap at level 1 with a selection sends type 3, so Dart can clear its
                // selection.
                if (level == 1 && selectedIds.isNotEmpty()) {
                    eventSink?.success(mapOf("type" to 3))
                }
            }
        })
        baiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus) {

            }

            override fun onMapStatusChangeStart(mapStatus: MapStatus, reason: Int) {

            }

            override fun onMapStatusChange(mapStatus: MapStatus) {

            }

            // Sent as type 2 once the camera settles; "radius" is the distance in metres from the
            // centre to the visible northeast corner.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus) {
                val data = mapOf<String, Any>(
                    "type" to 2,
                    "isDraw" to false,
                    "isSubway" to isSubway,
                    "zoomLevel" to mapStatus.zoom,
                    "radius" to DistanceUtil.getDistance(mapStatus.target, mapStatus.bound.northeast),
                    "latitude" to mapStatus.target.latitude,
                    "longitude" to mapStatus.target.longitude,
                    "lineId" to (lineId ?: 0)
                )
                this@HouseMapView.statusParams = data
                eventSink?.success(data)
            }
        })
    }

    /**
     * Finds the tapped estate by comparing positions with the cached options for the current
     * level, then sends type 1 with level-specific fields. Returning false lets the map go on with
     * its default marker handling.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        level?.let { level ->
            val options = markerOptionsByLevel[level] ?: return false
            val details = markerDetailsByLevel[level] ?: return false

            val index = options.indexOfFirst {
                PositionUtil.isSamePosition((it as MarkerOptions).position, marker.position)
            }

            // No match, or detail lists shorter than the options, means no event.
            if (index == -1 || index >= details.size) {
                return false
            }

            val current = details[index]

            // Level 1 carries name, price and count; levels 2 and 4 only the id; level 3 adds the
            // subway line; any other level sends an empty map.
            val data = when (level) {
                1 -> mapOf(
                    "type" to 1,
                    "level" to level,
                    "latitude" to marker.position.latitude,
                    "longitude" to marker.position.longitude,
                    "id" to current["id"],
                    "name" to current["name"],
                    "price" to current["minPrice"],
                    "count" to current["count"]
                )
                2, 4 -> mapOf(
                    "type" to 1,
                    "level" to level,
                    "latitude" to marker.position.latitude,
                    "longitude" to marker.position.longitude,
                    "id" to current["id"]
                )
                3 -> mapOf(
                    "type" to 1,
                    "level" to level,
                    "city" to city,
                    "lineUid" to (lineUid ?: ""),
                    "lineId" to (lineId ?: 0),
                    "id" to current["id"],
                    "latitude" to marker.position.latitude,
                    "longitude" to marker.position.longitude
                )
                else -> mapOf()
            }
            eventSink?.success(data)
        }
        return false
    }

    // 地铁
    override fun onGetBusLineResult(result: BusLineResult?) {
        // A null result has a null error, which also fails this check and is ignored.
        if (result?.error != SearchResult.ERRORNO.NO_ERROR) {
            return
        }
        // Any earlier line is removed so only the latest result is drawn.
        busLineHelper.removeFromMap()
        busLineHelper.setData(result)
        busLineHelper.addToMap()

        // When sites were given, the camera has already moved to the first one.
        if (noSubwaySites) {
            busLineHelper.zoomToSpan()
        }
    }

    override fun onCancel(arguments: Any?) {

    }

    /**
     * 销毁地图视图，只执行一次。
     */
    override fun dispose() {
        // The flag makes repeated dispose calls do nothing.
        if (isDispose) {
            return
        }
        isDispose = true
        busLineSearch.destroy()
        // Fresh channel objects with the same names are created to unregister this view's
        // handlers.
        MethodChannel(messenger, "yxr_bd_map_house_$viewId").setMethodCallHandler(null)
        EventChannel(messenger, "yxr_bd_map_house_event_$viewId").setStreamHandler(null)
        mapView.onDestroy()
    }

    override fun onListen(arguments: Any?, sink: EventChannel.EventSink?) {
        eventSink = sink
    }

    /**
     * Returning the view here creates the map view if it does not exist yet.
     */
    override fun getView(): View {
        return mapView
    }

    /**
     * The names include viewId so several map views keep their channels apart; dispose must use
     * the same names.
     */
    private fun registerChannels() {
        MethodChannel(messenger, "yxr_bd_map_house_$viewId").setMethodCallHandler(this)
        EventChannel(messenger, "yxr_bd_map_house_event_$viewId").setStreamHandler(this)
    }

    private fun enableLocation() {
        baiduMap.isMyLocationEnabled = true
    }
}
