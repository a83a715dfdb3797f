/*
 * Builds the app-limit dialogs and saves the limit rules they edit, and also implements several
 * callback interfaces for bitmaps, page alpha and card padding. Control starts in
 * showAppSelectDialog, which filters and checks the chosen apps and then lists their time
 * settings. Its add button and list items lead to showTimeLimitDialog, which edits a copy of one
 * setting, and from there to showTimeEditDialog for single time ranges. The outer dialog's OK
 * button ends in subscribeRules, which saves the group off the main thread. The helpers refresh
 * list-versus-empty views after each change, and initUserPresentReceiver registers a receiver at
 * most once per process.
 */
package app.dialog

import com.w.appusage.R

import app.task.CallbackObserver
import app.ui.list.ChangeHandler
import app.ui.list.DispatchCallback
import app.ui.list.TimeRangeAdapter
import app.background.DialogClickListener
import app.usage.ui.AppLimitationGroup
import app.usage.ui.AppLimitationItem
import app.usage.ui.AppLimitationTime
import app.usage.ui.AppPickListener
import app.usage.ui.DialogClickHandler
import app.usage.ui.EditDialogClickListener
import app.usage.ui.LimitTimeSaveTask
import app.usage.ui.LimitTypeDialogListener
import app.usage.ui.MultiClickListener
import app.usage.ui.ResultCallback
import app.usage.ui.RuleSaveListener
import app.usage.ui.TimeLimitSaveListener
import app.usage.ui.TimePickerChangeListener
import app.usage.ui.TimeRange
import app.widget.SystemDialogReceiver
import app.usage2.AnimatorEndListener
import U3.LogUtils
import app.compat.CompatHelper
import app.util.AppUtils
import app.usage.chart.BlockManager
import app.util.TimeRangeDialogBuilder
import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import com.w.appusage.databinding.DialogLimitTimeBinding
import com.w.appusage.databinding.DialogRecyclerViewBinding
import com.w.appusage.ui.service.LimitationService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.security.MessageDigest
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * 应用使用限制相关的对话框构建方法,以及若干回调接口的实现:
 * - 应用选择 / 时间限制设置 / 时间段编辑对话框
 * - 保存限制规则
 * - 位图创建与回收、页面切换透明度、卡片阴影内边距
 * - 解锁广播接收器的注册
 */
class AppLimitDialogs : com.bumptech.glide.load.Option.CacheKeyUpdater<Any>, R2.d_2, AnimatorEndListener, androidx.viewpager.widget.ViewPager.PageTransformer, r0.d_2<Any> {

    companion object {

        /** 取出卡片的圆角背景 */
        @JvmStatic
        fun getCardBackground(cardViewDelegate: q5.f_2): r.a_2 {
            // Casts the delegate's b field to r.a_2; any other type there throws
            // ClassCastException.
            return cardViewDelegate.b as r.a_2
        }

        // ==================== 时间与应用选择 ====================

        @JvmStatic
        fun showAppSelectDialog(activity: Activity,
                                tempAppInfos: List<AppLimitationItem>,
                                existingGroup: AppLimitationGroup?,
                                isEditMode: Boolean, listener: ((Any?) -> Unit)?) {
            // 只保留 time 为 1 的应用
            val mainApps = ArrayList<AppLimitationItem>()
            // Only items whose time field equals 1 count as chosen; all others are dropped before
            // any check.
            for (app in tempAppInfos) {
                if (app.time == 1L) mainApps.add(app)
            }
            // 如果选中了"全部应用",则只取全部应用(packageName="-1")
            var allApp: AppLimitationItem? = null
            // The entry with packageName "-1" takes over, so the chosen list becomes just that one
            // item and the other picks are discarded.
            for (app in mainApps) {
                if (app.packageName == "-1") {
                    allApp = app
                    break
                }
            }
            if (allApp != null) { mainApps.clear(); mainApps.add(allApp) }

            // Nothing chosen means a toast and an early return, before any dialog is built.
            if (mainApps.isEmpty()) { CompatHelper.showShortToast(activity.getString(R.string.select_app_first)); return }

            // 验证所选应用是否已在其他限制组中 (当前编辑的限制组里已有的除外)
            var duplicateApp: AppLimitationItem? = null
            // Each saved group's apps are compared with each chosen app; a match is a duplicate
            // unless the app already belongs to the group being edited.
            outer@ for (group in LimitationService.getLimitationMap()) {
                for (la in group.apps as ArrayList<app.health.LimitationApp>) {
                    for (app in mainApps) {
                        if (app.packageName == la.app) {
                            duplicateApp = app
                            // With no group being edited, the first match ends the whole search
                            // and stays a duplicate.
                            val existingApps = (existingGroup?.apps as List<AppLimitationItem>?) ?: break@outer
                            var inExisting = false
                            for (ea in existingApps) if (ea.packageName == app.packageName) { inExisting = true; break }
                            // A match inside the edited group is cleared and the search goes on.
                            // For example, editing a group that holds A while choosing A and B
                            // gives an error only if B sits in another group.
                            if (!inExisting) break@outer else duplicateApp = null
                        }
                    }
                }
            }
            // A duplicate found stops the flow with a toast naming that app.
            if (duplicateApp != null) { CompatHelper.showShortToast("error " + duplicateApp.appName); return }

            // 构建 Dialog UI
            val isMulti = mainApps.size == 1
            // Both colours passed to createDrawable are the same pending colour; a null result
            // falls back to the launcher icon.
            val bgColor = BlockManager.pendingColor
            var icon = BlockManager.createDrawable(mainApps[0].icon, bgColor, bgColor)
            if (icon == null) icon = activity.getDrawable(R.mipmap.ic_launcher)
            // One chosen app gives its own name; three apps give the first name followed by the
            // group format filled with "3".
            val title = if (isMulti) mainApps.get(0).appName
                else mainApps.get(0).appName + String.format(activity.getString(R.string.apps_group_format), mainApps.size.toString())
            var packageNames = ""
            // Several apps are joined with ";" and no trailing separator, e.g. "a;b;c".
            if (isMulti) packageNames = mainApps.get(0).packageName
            else { for ( i in mainApps.indices.toSet().toIntArray()) { packageNames += mainApps.get(i).packageName; if (i < mainApps.size - 1) packageNames += ";" } }

            val builder = AlertDialog.Builder(activity)
            val dialogBinding = DialogRecyclerViewBinding.inflate(LayoutInflater.from(activity))
            val timeRanges = ArrayList<AppLimitationTime>()
            // The existing group's times are copied item by item, so edits stay out of the group
            // until the rule is saved.
            val limitTimes = existingGroup?.limitTimes as ArrayList<AppLimitationTime>?
            if (limitTimes != null) {
                for (t in limitTimes) timeRanges.add(t.copy())
            }
            // The adapter, the add button's listener and the OK listener all share this one
            // timeRanges list, so a change made through one is seen by the others.
            val adapter = TimeRangeAdapter(activity, timeRanges,
                AppPickListener(timeRanges, activity, title, icon, allApp, dialogBinding))
            dialogBinding.recyclerView.adapter = adapter
            this.updateEmptyView(dialogBinding)
            dialogBinding.addButton.setOnClickListener(
                AppPickListener(activity, title, icon, timeRanges, allApp, dialogBinding))

            // The dialog reference is created empty and filled only after show() returns, so the
            // OK listener must read it at click time and not when it is built.
            val holder = kotlin.jvm.internal.Ref.ObjectRef<AlertDialog>()
            builder.setTitle(activity.getString(R.string.app_limit_title) + " " + title)
                .setIcon(icon)
                .setView(dialogBinding.root)
                .setPositiveButton(activity.getString(R.string.ok),
                    RuleSaveListener(timeRanges, holder, packageNames, mainApps, existingGroup, listener))
            // Delete and limit-type buttons appear only when a group exists and edit mode is on;
            // otherwise the negative button is a plain cancel.
            if (existingGroup != null && isEditMode) {
                builder.setNegativeButton(R.string.delete_limit, MultiClickListener(1, activity, existingGroup))
                    .setNeutralButton(activity.getString(R.string.limit_type_button),
                        LimitTypeDialogListener(activity, icon, timeRanges, existingGroup, packageNames, mainApps, listener))
            } else {
                builder.setNegativeButton(activity.getString(R.string.cancel), DialogClickHandler(2))
            }
            holder.element = builder.show()

            // 隐藏软键盘
            AppUtils.mainHandlerLazy
            // Any exception while hiding the soft keyboard is printed and ignored, so the dialog
            // stays open either way.
            try {
                val imm = D.c_2.c(activity) as InputMethodManager?
                val focused = activity.getCurrentFocus()
                if (focused != null) { val token = focused.getWindowToken(); if (token != null && imm != null) imm.hideSoftInputFromWindow(token, 2) }
            } catch (e: Exception) { e.printStackTrace() }
        }

        // ==================== 时间范围列表初始化 ====================

        /** 更新时间范围列表的空状态视图显示 */
        @JvmStatic
        fun updateEmptyView(binding: DialogRecyclerViewBinding) {
            val adapter = binding.recyclerView.adapter
            val hasData = adapter != null && adapter.itemCount > 0
            // Exactly one of the two views is shown, and a
            // null adapter counts as empty.
            binding.emptyView.visibility = (if (hasData) View.GONE else View.VISIBLE)
            binding.recyclerView.visibility = (if (hasData) View.VISIBLE else View.GONE)
        }

        // ==================== 保存限制组 ====================

        @JvmStatic
        fun subscribeRules(existingGroup: AppLimitationGroup?, packageNames: String, timeRanges: ArrayList<AppLimitationTime>, appItems: ArrayList<AppLimitationItem>, listener: ((Any?) -> Unit)?) {
            // The save task runs on the single shared scheduler, which runs saves one after
            // another, and its result is delivered on the main thread to the callback that holds
            // the listener and the time list.
            Observable.create(LimitTimeSaveTask(packageNames, timeRanges, appItems, existingGroup))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(DispatchCallback(7, listener, timeRanges), 21))
        }

        // ==================== 时间限制设置 ====================

        /**
         * 时间限制设置主对话框
         * 包含: 星期选择 + 时间选择 + 时间段列表
         * @param editItemTimeInfo 要编辑的时间设置,新增时为 null
         */
        @JvmStatic
        fun showTimeLimitDialog(activity: Activity, packageName: String?, icon: Drawable?, timeRanges: ArrayList<AppLimitationTime>, indexHolder: AppLimitationItem?, dialogBinding: DialogRecyclerViewBinding, editItemTimeInfo: AppLimitationTime?, timeIndex: Int) {
            // 复制编辑目标 (避免直接修改原对象)
            val copy: AppLimitationTime = if (editItemTimeInfo != null) {
                // Each range is rebuilt from its start and end times, so the copy shares no
                // TimeRange objects with the original and Cancel leaves it untouched.
                val srcRanges = editItemTimeInfo.timeRanges as ArrayList<TimeRange>
                val copiedRanges = ArrayList<TimeRange>(srcRanges.size)
                for (range in srcRanges) copiedRanges.add(TimeRange(range.startTime, range.endTime))
                editItemTimeInfo.copy(timeRanges = ArrayList(copiedRanges))
            } else {
                // A new setting starts with no week, a time of 0 and an empty range list.
                AppLimitationTime(null, 0L, ArrayList<TimeRange>())
            }

            val builder = AlertDialog.Builder(activity)
            val timeDialogHolder = DialogLimitTimeBinding.inflate(LayoutInflater.from(activity))

            // ---- 构建星期选择复选框 ----
            val weekDays = timeDialogHolder.daysContainer.resources.getStringArray(R.array.week_days)
            // One checkbox is added per entry in the week_days array, in array order.
            if (weekDays != null) {
                var weekIndex = 0
                for (dayName in weekDays) {
                    val checkbox = LayoutInflater.from(activity).inflate(R.layout.dialog_limit_checkbox, null) as CheckBox
                    // The character 周 is stripped from each day name to keep the label short.
                    checkbox.text = dayName.replace("周", "")
                    // The tag keeps the day's position in the array.
                    checkbox.tag = weekIndex
                    val week = copy.week
                    // A day is pre-checked when the week string contains that position as text; a
                    // null week leaves every box unchecked.
                    if (week != null && week.contains(weekIndex.toString())) {
                        checkbox.isChecked = true
                    }
                    // Width is wrap-content and height is match-parent, and equal weights of 1
                    // share the row evenly among the days.
                    val lp = LinearLayout.LayoutParams(-2, -1)
                    lp.weight = 1.0f
                    lp.setMargins(com.bumptech.glide.c_2.p(5), com.bumptech.glide.c_2.p(7), com.bumptech.glide.c_2.p(5), com.bumptech.glide.c_2.p(7))
                    timeDialogHolder.daysContainer.addView(checkbox, lp)
                    weekIndex++
                }
            }

            // ---- 时间选择器默认值 ----
            val timeHolder = kotlin.jvm.internal.Ref.LongRef() // 存储当前选中的时间 (秒)
            // Seeded with the stored time, so pressing OK without touching the picker keeps the
            // old value; the listener updates it on each picker change.
            timeHolder.element = copy.time
            timeDialogHolder.timePicker.setOnTimeChangedListener(TimePickerChangeListener(timeHolder))
            // Time is held in seconds: 5400 gives hour 1 and minute 30.
            val hours = (copy.time / 3600L).toInt()
            val minutes = ((copy.time % 3600L) / 60L).toInt()
            // setHour and setMinute exist only from API 23; older devices use the deprecated
            // setters.
            if (Build.VERSION.SDK_INT >= 23) {
                timeDialogHolder.timePicker.setHour(hours)
                timeDialogHolder.timePicker.setMinute(minutes)
            } else {
                timeDialogHolder.timePicker.setCurrentHour(hours)
                timeDialogHolder.timePicker.setCurrentMinute(minutes)
            }
            timeDialogHolder.timePicker.setIs24HourView(true)

            // ---- 时间段列表 ----
            val adapter = TimeRangeAdapter(activity, copy.timeRanges,
                ResultCallback(copy, activity, icon, timeDialogHolder, 0),
                DispatchCallback(8, copy, timeDialogHolder))
            val rv = timeDialogHolder.limitTimeList
            // Orientation 0 lays the range list out horizontally.
            rv.layoutManager = LinearLayoutManager(activity, 0, false)
            rv.adapter = adapter
            // Shows the list or the header depending on whether the copy has ranges.
            this.updateListVisibility(copy, timeDialogHolder)

            // ---- 添加时间段点击事件 ----
            timeDialogHolder.timeX.setOnClickListener(EditDialogClickListener(activity, icon, copy, timeDialogHolder, 0))
            // Both the time view and the header open the same edit listener, differing only in the
            // last argument, 0 or 1.
            timeDialogHolder.limitTimeHeader.setOnClickListener(EditDialogClickListener(activity, icon, copy, timeDialogHolder, 1))

            // ---- 构建 Dialog ----
            builder.setTitle(activity.getString(R.string.app_limit_title) + " " + packageName)
                .setIcon(icon)
                .setView(timeDialogHolder.root)
                .setPositiveButton(activity.getString(R.string.ok),
                    TimeLimitSaveListener(timeDialogHolder, activity, timeRanges, copy, timeHolder,
                        indexHolder, editItemTimeInfo, dialogBinding, timeIndex))
                .setNegativeButton(activity.getString(R.string.cancel), DialogClickHandler(3))

            // Delete is offered only when an existing setting is being edited; a new one has
            // nothing to remove.
            if (editItemTimeInfo != null) {
                builder.setNeutralButton(R.string.delete, DialogClickListener(timeRanges, editItemTimeInfo, dialogBinding, 1))
            }
            builder.show()
        }

        // ==================== 时间段编辑相关 ====================

        /** 刷新列表可见性 (有数据显示列表,无数据显示空占位) */
        @JvmStatic
        fun updateListVisibility(item: AppLimitationTime, holder: DialogLimitTimeBinding) {
            // With no ranges the list is hidden and the header, which has its own click listener,
            // is shown in its place.
            val hasData = item.timeRanges.isNotEmpty()
            holder.limitTimeList.visibility = (if (hasData) View.VISIBLE else View.GONE)
            holder.limitTimeHeader.visibility = (if (!hasData) View.VISIBLE else View.GONE)
            val adapter = holder.limitTimeList.adapter
            // Refreshes the adapter even when the list stays hidden.
            adapter?.notifyDataSetChanged()
        }

        /**
         * 弹出时间段编辑对话框 (添加或修改)
         * @param item          编辑中的时间设置
         * @param holder        对话框视图绑定
         * @param timeRange     null=添加模式, non-null=修改模式
         * @param timeRangeIndex       要修改的条目索引
         */
        @JvmStatic
        fun showTimeEditDialog(activity: Activity, drawable: Drawable?, item: AppLimitationTime, holder: DialogLimitTimeBinding, timeRange: TimeRange?, timeRangeIndex: Int) {
            // In add mode timeRange is null, so both start and end are passed as null.
            val builder = TimeRangeDialogBuilder(activity, timeRange?.startTime, timeRange?.endTime)
            builder.setIcon(drawable)
            // The index travels with ChangeHandler so that OK can target the edited entry.
            builder.buildTimeRangeDialog(activity.getString(R.string.ok), ChangeHandler(item, timeRangeIndex, holder))
                .setNegativeButton(activity.getString(R.string.cancel), DialogClickHandler(4))
                .show()
        }

        /** The name the edit-dialog click handler uses for [showTimeEditDialog]. */
        @JvmStatic
        fun showEditTimeDialog(activity: Activity, drawable: Drawable?, item: AppLimitationTime, holder: DialogLimitTimeBinding, timeRange: TimeRange?, timeRangeIndex: Int) {
            // Delegates unchanged, so both names behave the same.
            showTimeEditDialog(activity, drawable, item, holder, timeRange, timeRangeIndex)
        }

        /** Refreshes the limit group dialog after its time list changed: the list or its empty view. */
        @JvmStatic
        fun updateGroupDialog(binding: DialogRecyclerViewBinding) {
            // Only the empty-state toggle is redone; the adapter itself is not notified here.
            updateEmptyView(binding)
        }
    }

    // ==================== 位图 ====================

    override fun a(bitmap: Bitmap) {
        // The bitmap cannot be drawn or reused after recycle.
        bitmap.recycle()
    }

    /**
     * Allocates a fresh bitmap of the requested size and config each time; no pooling happens
     * here.
     */
    override fun b(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {}

    /**
     * Same allocation as b.
     */
    override fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    // 页面越偏离中心越透明
    override fun transformPage(view: View, position: Float) {
        // Alpha follows the square root of distance from centre: position 0 gives 1, and 0.75
        // gives sqrt(0.25) = 0.5.
        view.alpha = sqrt(1.0f - abs(position))
    }

    override fun g() {}

    override fun h(entry: M2.l_2?, highlight: O2.c_2?) {}

    override fun i(level: Int) {}

    override fun j() {}

    // ==================== 卡片阴影 ====================

    /** 更新卡片背景的阴影大小,并按是否使用兼容内边距重新设置内边距 */
    fun updateMaxElevation(cardViewDelegate: q5.f_2, maxElevation: Float) {
        // Reads the current compat-padding and corner-overlap flags straight from the CardView.
        val background = getCardBackground(cardViewDelegate)
        val useCompatPadding = (cardViewDelegate.c as CardView).useCompatPadding
        val preventCornerOverlap = (cardViewDelegate.c as CardView).preventCornerOverlap
        // Fields are rewritten and the drawable invalidated only when one of the three values
        // changed, which avoids needless redraws.
        if (maxElevation != background.e || background.f != useCompatPadding || background.g != preventCornerOverlap) {
            background.e = maxElevation
            background.f = useCompatPadding
            background.g = preventCornerOverlap
            background.b(null)
            background.invalidateSelf()
        }
        // Without compat padding, the padding is set to zero on every side.
        if (!(cardViewDelegate.c as CardView).useCompatPadding) {
            cardViewDelegate.p(0, 0, 0, 0)
        } else {
            val cardBackground = cardViewDelegate.b as r.a_2
            val elevation = cardBackground.e
            val radius = cardBackground.a
            // With compat padding, the horizontal and vertical values from r.b_2.a and r.b_2.b are
            // rounded up with ceil, so a result such as 4.2 becomes 5, and are applied
            // symmetrically.
            val horizontal = ceil(r.b_2.a(elevation, radius, (cardViewDelegate.c as CardView).preventCornerOverlap).toDouble()).toInt()
            val vertical = ceil(r.b_2.b(elevation, radius, (cardViewDelegate.c as CardView).preventCornerOverlap).toDouble()).toInt()
            cardViewDelegate.p(horizontal, vertical, horizontal, vertical)
        }
    }

    // ==================== 解锁广播 ====================

    /** 只注册一次解锁 (USER_PRESENT) 广播接收器 */
    @Synchronized
    fun initUserPresentReceiver(context: Context?) {
        // Guarded by the shared initialized flag under @Synchronized, so threads racing here
        // register only one receiver.
        if (!SystemDialogReceiver.initialized) {
            LogUtils.e(this, "\u5f00\u59cb\u521d\u59cb\u5316 " + Thread.currentThread())
            // The flag is set before the context check, so a call with a null context also counts
            // as done and later calls will not register.
            SystemDialogReceiver.initialized = true
            val filter = IntentFilter()
            filter.addAction("android.intent.action.USER_PRESENT")
            if (context != null) {
                val applicationContext = context.applicationContext
                if (applicationContext != null) {
                    // Registered on the application context, so the receiver is tied to the
                    // process and not to any single activity.
                    applicationContext.registerReceiver(SystemDialogReceiver(), filter)
                }
            }
        } else {
            LogUtils.e(this, "\u5df2\u7ecf\u521d\u59cb\u5316  " + Thread.currentThread())
        }
    }
}
