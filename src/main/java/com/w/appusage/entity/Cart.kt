/*
 * Cart entry: goods and SKU ids, count defaulting to one, optional user id.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class Cart(
    val idGoods: String,
    val count: Int = 1,
    val idSku: String,
    val idUser: String? = null,
): KeepProguard
