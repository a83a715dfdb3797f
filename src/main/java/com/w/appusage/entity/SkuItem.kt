/*
 * Data class with immutable price, id and name, a mutable idGoods, and the KeepProguard marker.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class SkuItem(
    val price:Long,
    val id:String,
    var idGoods:String,
    val name:String
):KeepProguard
