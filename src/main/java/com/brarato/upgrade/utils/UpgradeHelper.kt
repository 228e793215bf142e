/*
 * Routes activity results and permission outcomes through one headless fragment kept on the
 * Activity under a fixed tag, so callers pass a callback instead of overriding the Activity's own
 * result handlers. Both extensions first look up or create that fragment, then hand it the request
 * and listener.
 */
package com.brarato.upgrade.utils

import android.app.Activity
import android.content.Intent

/**
 * 使用无界面 Fragment 接收 onActivityResult 与权限请求结果
 */

private const val TAG = "UpgradeResultHelper"

private fun getOrCreateFragment(activity: Activity): UpgradeForResultFragment {

    var fragment = activity.fragmentManager.findFragmentByTag(TAG)

    if (fragment == null) {

        fragment = UpgradeForResultFragment()
        activity.fragmentManager.beginTransaction()
                .add(fragment, TAG)
                .commitAllowingStateLoss()
        // Runs the add at once so the fragment is attached and findable by tag before the request
        // starts, instead of a second call creating another instance.
        activity.fragmentManager.executePendingTransactions()

    }

    return fragment as UpgradeForResultFragment

}

fun Activity.startForResult(intent: Intent, listener: (Int, Intent?) -> Unit) {

    val fragment = getOrCreateFragment(this)
    fragment.startForResult(intent, listener)

}

fun Activity.requestPermission(permissions: Array<String>, listener: (Boolean) -> Unit) {

    val fragment = getOrCreateFragment(this)
    fragment.requestPermission(permissions, listener)

}
