package app.ui.list

/** The limit group row's holder: UsageAdapter builds it under this name, its row runnables read it as GroupViewHolder. */
typealias UsageViewHolder = GroupViewHolder
