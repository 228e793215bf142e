package com.brarato.upgrade.utils

import android.app.Fragment
import android.content.Intent
import android.content.pm.PackageManager

/**
 * 无界面 Fragment：发起权限请求与 startActivityForResult，把结果交给对应的监听。
 */
class UpgradeForResultFragment : Fragment() {

    private val permissionListeners = HashMap<Int, (Boolean) -> Unit>()
    private val resultListeners = HashMap<Int, (Int, Intent?) -> Unit>()
    private var nextRequestCode = 1

    fun requestPermission(permissions: Array<String>, listener: (Boolean) -> Unit) {
        if (permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) {
            listener(true)
            return
        }
        val requestCode = nextRequestCode++
        permissionListeners[requestCode] = listener
        requestPermissions(permissions, requestCode)
    }

    fun startForResult(intent: Intent, listener: (Int, Intent?) -> Unit) {
        val requestCode = nextRequestCode++
        resultListeners[requestCode] = listener
        startActivityForResult(intent, requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        permissionListeners.remove(requestCode)?.invoke(
            grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        resultListeners.remove(requestCode)?.invoke(resultCode, data)
    }
}
