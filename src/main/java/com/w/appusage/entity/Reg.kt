/*
 * Registration request: mail address and password.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class Reg(val mail: String, val pwd: String): KeepProguard
