package recycler

/**
 * RecyclerView's ViewHolder under the made-up name that Kotlin files import (Java files import
 * RecyclerView.ViewHolder itself).
 */
typealias ViewHolder = androidx.recyclerview.widget.RecyclerView.ViewHolder
