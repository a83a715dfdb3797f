package app.usage.ui

import androidx.appcompat.widget.SearchView
import com.w.appusage.ui.CheckAppListActivity

/**
 * The limit list screen's search view, called in getter form by its click listeners
 * (AppListClickListener). The activity sets it when its menu is created.
 */
fun CheckAppListActivity.getSearchView(): SearchView = searchView
