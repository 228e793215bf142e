package app.map.utils.overlay.position

import com.baidu.mapapi.model.LatLng
import kotlin.math.abs

object PositionUtil {

    /** 经纬度之差都在此范围内即视为同一位置 */
    private const val TOLERANCE = 1e-6

    @JvmStatic
    fun isSamePosition(a: LatLng?, b: LatLng?): Boolean {
        if (a == null || b == null) return false
        return abs(a.latitude - b.latitude) < TOLERANCE && abs(a.longitude - b.longitude) < TOLERANCE
    }
}
