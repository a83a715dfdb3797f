/*
 * Screen with two lists: usageRecycler shows the selected groups and appRecycler shows the loaded
 * apps, and a toolbar search view decides which list is in front. App loading runs through an
 * RxJava Observable on a background scheduler, and its result comes back on the main thread
 * through CallbackObserver. Several fields are exposed twice under different names so helper
 * classes can fill and read the same lists. Subscriptions kept in the three Disposable fields are
 * released in onDestroy. binding is set in onCreate and searchView in onCreateOptionsMenu, so
 * anything that reads them must run after those callbacks.
 */
package com.w.appusage.ui

import compat.ColorCompat
import app.result.SynchronizedLazy
import com.bumptech.glide.d_2
import app.helper.ActivityHelper
import databinding.AppListBinding
import app.background.ActivityResultProvider
import app.task.CallbackObserver
import app.ui.list.ActionClickListener
import app.ui.list.AppListAdapter2
import app.ui.list.OverlayPermissionClickListener
import app.ui.list.UsageAdapter
import app.ui.list.ViewClickHandler
import app.usage.ui.AppLimitationGroup
import app.usage.ui.AppLimitationItem
import app.usage.ui.AppListCallback
import app.usage.ui.AppListClickListener
import app.usage.ui.CheckAppListLoader
import app.usage.ui.DispatchTask
import app.usage.ui.LockActivity
import app.usage.ui.SearchQueryListener
import app.wallpaper.WallpaperHelper
import contract.ResultContract
import com.tencent.bugly.crashreport.CrashReport
import com.w.appusage.App
import com.w.appusage.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import click.DialogButtonClickListener
import prompt.DialogHelper
import kotlin.jvm.internal.Ref
import android.app.AlertDialog
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import android.app.SearchManager
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

class CheckAppListActivity : LockActivity(), ActivityResultProvider {
    companion object Helper {
        /** Starts this screen (ActivityHelper kind 4); Java reads it as CheckAppListActivity.Companion / .companion. */
        @JvmField val Companion = ActivityHelper(4, 0)
        @JvmField val companion = Companion
    }
    /**
     * Assigned in onCreate before any view is touched; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: AppListBinding
    /**
     * The rename stops the property getter from colliding on the JVM with the explicit
     * getSearchView() below. It is only assigned in onCreateOptionsMenu.
     */
    @get:JvmName("searchViewValue")
    lateinit var searchView: SearchView
    /** The menu's search view; the list helpers (Java and Kotlin) call it as getSearchView(). */
    fun getSearchView(): SearchView = searchView
    /**
     * Each of these three subscriptions is disposed in onDestroy if it is set.
     */
    @JvmField var firstDisposable: Disposable? = null
    /**
     * Overwritten by every loadApps call.
     */
    var listDisposable: Disposable? = null
    var queryDisposable: Disposable? = null
    /**
     * Stays null until onCreateOptionsMenu creates it.
     */
    var searchClickListener: CheckAppListLoader? = null
    @JvmField var adapter: AppLimitationGroup? = null
    @JvmField var selectAll = false
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED.
     */
    @JvmField val resultLauncher = registerForActivityResult(ResultContract(0), AppListCallback(this, 0) as ActivityResultCallback<Uri>)
    override fun getResultLauncher(): ActivityResultLauncher<*> = resultLauncher
    /**
     * Iterators see a snapshot, so the usage adapter can read while another thread writes; each
     * write copies the backing array.
     */
    @JvmField val selectedList = CopyOnWriteArrayList<AppLimitationGroup>()
    /** The same list under the name AppListCallback fills. */
    @JvmField val limitationGroups = selectedList
    /**
     * Plain list backing AppListAdapter2 on appRecycler.
     */
    @JvmField val appList = ArrayList<Any>()
    /** The usage loader (DispatchTask 0 builds it on first use); AppListCallback reads it. */
    @JvmField val usageTracker: SynchronizedLazy = d_2.t(DispatchTask(0, this))
    /**
     * Single calls are synchronized, but iterating the list (filter, loops) must hold its lock by
     * hand, as updateCountText does.
     */
    @JvmField val allItems = Collections.synchronizedList(ArrayList<AppLimitationItem>())
    /** The same list under the name AppListCallback and the search filter read. */
    @JvmField val tempAppInfos: MutableList<AppLimitationItem> = allItems

    /**
     * Schedulers.single() is one shared thread, so repeated loads run one after another. observeOn
     * hands each result to the main thread for the UI.
     */
    fun loadApps() {
        listDisposable = Observable.create(AppListCallback(this, 3)).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(CheckAppListLoader(this, 2), 17))
    }

    /**
     * Counts items whose time is exactly 1 while holding the list's lock. For example, times 1, 0,
     * 1 append "(2)" to the you_can_choose text.
     */
    fun updateCountText() {
        (binding.countText as TextView).text =
            getString(R.string.you_can_choose) + "(" + synchronized(allItems) { allItems.filter { it.time == 1L }.size } + ")"
    }

    /**
     * The caller's listener is bound to the neutral "start" button. The dialog cannot be cancelled
     * with back or an outside touch.
     */
    fun showConfirmDialog(listener: DialogInterface.OnClickListener?) {
        // A mutable box starting at 1 that is handed to the positive button's listener, so that
        // state survives across its clicks.
        var state = Ref.IntRef()
        state.element = 1
        // Positive and negative buttons get null listeners here. Their real handlers are attached
        // after show(), because the buttons only exist once the dialog is shown.
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.app_name))
            .setMessage(Html.fromHtml(getString(R.string.usage_method)))
            .setCancelable(false)
            .setNeutralButton(R.string.start, listener)
            .setPositiveButton(getString(R.string.setting), null)
            .setNegativeButton(getString(R.string.close), null)
            .show()
        (dialog.getButton(-2)).setOnClickListener(DialogButtonClickListener(this, dialog, 5))
        (dialog.getButton(-1)).setOnClickListener(
            OverlayPermissionClickListener(
                this,
                state,
                dialog,
                1
            )
        )
    }

   /**
    * With the usage list visible, back behaves normally. Otherwise back collapses the search view
    * instead, which needs onCreateOptionsMenu to have set searchView.
    */
   override fun onBackPressed() {
        if (binding.usageRecycler.visibility == View.VISIBLE) super.onBackPressed()
        else searchView.isIconified = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation and setContentView come first because every following step goes through
        // binding.
        binding = AppListBinding.inflate(layoutInflater)
        setContentView(binding.root)


        (binding.toolbar).setTitle(getString(R.string.app_name))
        binding.usageRecycler.setAdapter(UsageAdapter(this, selectedList))
        val app = App.instance
        binding.swipeRefresh.setColorSchemeColors(ColorCompat.getColor(WallpaperHelper.getAppInstance(), R.color.color_accent))
        // A pull-to-refresh is handled by AppListCallback kind 2.
        binding.swipeRefresh.setOnRefreshListener(AppListCallback(this, 2))
        binding.usageRecycler.setLayoutAnimation(
            AnimationUtils.loadLayoutAnimation(this, R.anim.mosaic_anim)
        )
        // The result is posted to the main thread, so it arrives after onCreate has attached the
        // app adapter below.
        loadApps()
        binding.appRecycler.adapter = AppListAdapter2(this, appList)

        binding.appRecycler.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(this, R.anim.mosaic_anim)

        (binding.backgroundImage).imageAlpha = 65

        (binding.toolbar).setNavigationIcon(R.drawable.back_ic)
        // The navigation icon is set before this call and the navigation click listener after it.
        setSupportActionBar(binding.toolbar)
        (binding.toolbar).setNavigationOnClickListener(AppListClickListener(this, 0))
        (binding.confirmCard).setOnClickListener(AppListClickListener(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        val searchManager = getSystemService(SEARCH_SERVICE) as SearchManager
        val item = menu.findItem(R.id.menu_search)
        // searchView is first assigned here. Until then getSearchView and onBackPressed cannot
        // read it.
        searchView = item.actionView as SearchView
        // The lookups use the SearchView's internal child ids; if any lookup or cast fails, the
        // rest of this block is skipped. The exception is printed and sent to Bugly, and the
        // screen does not crash.
        try { //更改搜索按钮的图标
            val searchButton =
                searchView.findViewById<View>(R.id.search_button) as ImageView
            searchButton.setImageResource(R.drawable.search)
            //更改搜索控件的关闭按钮图标
            val searchCloseButton =
                searchView.findViewById<View>(R.id.search_close_btn) as ImageView
            searchCloseButton.setImageResource(R.drawable.search_close)
            val autoComplete =
                searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
            autoComplete.setTextColor(Color.WHITE)
            autoComplete.setHintTextColor(Color.WHITE)

            DialogHelper.styleSearchInput(autoComplete)
            // Enables the submit button on the search field.
            searchView.isSubmitButtonEnabled = true
            val voiceButton =
                searchView.findViewById<View>(R.id.search_voice_btn) as ImageView
            voiceButton.setImageResource(R.drawable.search_action)
            // The voice button gets its own click handler, ActionClickListener kind 6.
            voiceButton.setOnClickListener(
                ActionClickListener(
                    6,this,voiceButton
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.postCatchedException(Throwable("wwwwException = $e"))
        }
        // Binds the search view to this activity's searchable configuration from SearchManager.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        // The white text and hint colors are applied again after setSearchableInfo. A failure here
        // is only printed and is not reported to Bugly.
        try {
            val autoComplete =
                searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
            autoComplete.setTextColor(Color.WHITE)
            autoComplete.setHintTextColor(Color.WHITE)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        (binding.countText).setOnClickListener(AppListClickListener(this, 2))
        (binding.selectAllText).setOnClickListener(AppListClickListener(this, 3))
        // Closing the search runs AppListCallback kind 1, and opening it runs the stored
        // CheckAppListLoader.
        searchView.setOnCloseListener(AppListCallback(this, 1))
        searchClickListener = CheckAppListLoader(this, 1)
        // searchClickListener was assigned on the line above, so let always runs and wraps it in
        // ViewClickHandler kind 3.
        searchView.setOnSearchClickListener(searchClickListener?.let { ViewClickHandler(3, it) })
        searchView.setOnQueryTextListener(SearchQueryListener(this, 0))
        return true
    }

    /**
     * Disposing stops RxJava from delivering results that arrive after the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (firstDisposable != null) firstDisposable!!.dispose()
        if (listDisposable != null) listDisposable!!.dispose()
        if (queryDisposable != null) queryDisposable!!.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Every item goes to the superclass; toolbar navigation is handled by its own click
        // listener.
        return super.onOptionsItemSelected(item)
    }
}
