/*
 * Pairs one product with the list of its SKU items.
 */
package com.w.appusage.entity

import com.w.utils.KeepProguard

data class GoodsInfo(val goods: Goods, val sku: List<SkuItem>): KeepProguard
