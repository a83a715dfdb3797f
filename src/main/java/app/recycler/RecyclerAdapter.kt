package app.recycler

/**
 * The app's base RecyclerView adapter, [recycler.RecyclerAdapter], under the other made-up name that
 * Kotlin files import (Java files import recycler.RecyclerAdapter itself).
 */
typealias RecyclerAdapter<VH> = recycler.RecyclerAdapter<VH>
