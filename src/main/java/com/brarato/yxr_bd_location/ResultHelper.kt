/*
 * Offers permission requests with a callback by reusing one headless fragment per Activity. Its
 * tag differs from the upgrade helper's, so both fragments can sit on the same Activity.
 */
package com.brarato.yxr_bd_location

import android.app.Activity

/**
 * 使用无界面 Fragment 接收权限请求结果
 */

private const val TAG = "ResultHelper"

private fun getOrCreateFragment(activity: Activity): ForResultFragment {

    var fragment = activity.fragmentManager.findFragmentByTag(TAG)

    if (fragment == null) {

        fragment = ForResultFragment()
        activity.fragmentManager.beginTransaction()
            .add(fragment, TAG)
            .commitAllowingStateLoss()
        activity.fragmentManager.executePendingTransactions()

    }

    // The cast expects anything under this tag to be a ForResultFragment; another fragment with
    // the same tag would throw ClassCastException.
    return fragment as ForResultFragment

}


fun Activity.requestPermission(
    permissions: Array<String>,
    listener: (Boolean) -> Unit
) {

    val fragment = getOrCreateFragment(this)
    fragment.requestPermission(permissions, listener)

}
