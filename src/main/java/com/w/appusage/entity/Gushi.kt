/*
 * Wraps a single content string.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class Gushi(val content: String): KeepProguard
