/*
 * Generic response envelope: success flag, message, code and a payload of type T.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class Rep<T>(private val success: Boolean, val msg: String, val code: String, val data: T):
    KeepProguard {

    /**
     * success is private, so callers can read it only through this method.
     */
    fun isSuccessful(): Boolean = success
}
