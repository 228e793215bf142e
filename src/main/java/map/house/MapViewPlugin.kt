package map.house

import android.app.Activity
import android.content.Context
import com.baidu.mapapi.map.BaiduMapOptions
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * 注册房源地图视图的工厂，视图类型 "yxr_bd_map_house"。
 */
class MapViewPlugin : FlutterPlugin, ActivityAware {

    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val messenger = binding.binaryMessenger
        binding.platformViewRegistry.registerViewFactory("yxr_bd_map_house", object : PlatformViewFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun create(context: Context?, viewId: Int, args: Any?): PlatformView =
                HouseMapView(activity!!, messenger, viewId, BaiduMapOptions(), args as Map<String, Any>)
        })
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }
}
