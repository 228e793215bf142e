package com.brarato.yxr_bd_location

/**
 * 定位插件的无界面 Fragment，与升级插件共用同一个实现。
 */
typealias ForResultFragment = com.brarato.upgrade.utils.UpgradeForResultFragment
