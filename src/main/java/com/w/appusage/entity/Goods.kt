/*
 * Product record: id, price as a Long, name and two text fields.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class Goods(
    val id: String,
    val price: Long,
    val name: String,
    val detail: String,
    val descript: String,
): KeepProguard
