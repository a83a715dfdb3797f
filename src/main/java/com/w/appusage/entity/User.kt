/*
 * Data class with mobile, mail and vipLevel, a mutable lastRefreshTime, and the KeepProguard
 * marker.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class User(
    val mobile:String,
    val mail: String,
    val vipLevel: Int,
    var lastRefreshTime:Long
):KeepProguard
