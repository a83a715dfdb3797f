/*
 * Data class pairing an openId string with a User record, with the KeepProguard marker.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class UserOpenInfo(
    val openId:String,
    val userInfo:User,
):KeepProguard
