/*
 * Request body carrying the serial number to activate.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class ActivateSNReq(val sn: String): KeepProguard
