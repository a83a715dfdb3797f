/*
 * Shows one day of app usage as a 24-hour bubble chart, a timeline list and a bottom sheet.
 * onActivityCreated sets up the chart and list views, takes the usage cache and starts a
 * background load whose result is observed on the main thread. updateChart turns the cache's
 * per-app records into per-app rows (entries), timeline rows (items) and 288 five-minute bubbles,
 * using applySegment to spread each start/end event pair across the bubbles it covers. Rows and
 * the hour index are shared with helper classes through field aliases, so rebuildSessions clears
 * them before each rebuild. onDestroyView disposes the subscriptions and drops the binding.
 */
package app.usage.chart

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compat.ResourceHolder
import app.widget.Function1Consumer
import app.settings.PackagePrefs
import app.sheet.BehaviorCallback
import app.usage.ui.DispatchTask
import app.traffic.AppUsageRecord
import app.traffic.UsageStatsCache
import databinding.FragmentBinding
import app.ui.list.ActionClickListener
import app.ui.list.AppIconAdapter
import app.ui.list.ChartValueFormatter
import app.ui.list.DayUsageAdapter
import app.wallpaper.WallpaperHelper
import com.github.mikephil.charting.charts.BubbleChart
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.w.appusage.R
import com.w.utilskt_appusage.view.LetterSidebar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DayUsageFragment : Fragment() {
    /**
     * Per-app rows, one per kept record, appended by updateChart.
     */
    private val entries = ArrayList<TimeSlot>()
    /**
     * Timeline rows: a first row at the day's first time, then one per usage event. This is the
     * list handed to DayUsageAdapter and the list each record is credited to.
     */
    private val items = ArrayList<TimeSlot>()
    /**
     * Maps an hour of day to the index in entries of the first row whose start text falls in that
     * hour. Only the first index is kept, so this map must be cleared together with entries.
     */
    private val startIndexByHour = HashMap<Int, Int>()
    private val colorByHour = HashMap<Int, Int>()
    /**
     * Resolved on first use of vibrator.value; vibrate casts the result to Vibrator and does
     * nothing when it is null.
     */
    private val vibrator = lazy<Any?>(DispatchTask(4, this))
    /**
     * Hour the chart's day begins at, read once when the fragment is constructed. Hours before it
     * are drawn after hour 23, and the axis labels run from it for 24 hours.
     */
    private val startHour = ResourceHolder
        .getInstance()
        .getPrefInt(
            "day_start_time",
            DEFAULT_ZERO
        )
    var displayMode = 2
    @JvmField var binding: FragmentBinding? = null
    /** The day's usage data; helpers read it by this name (null until the view is created). */
    @JvmField var usageStatsCache: UsageStatsCache? = null
    /**
     * Non-null view of usageStatsCache. Reading it before onActivityCreated assigns it throws
     * UninitializedPropertyAccessException, which updateChart would hit if it ran earlier.
     */
    private var mUseTimeDataManager: UsageStatsCache
        get() = usageStatsCache ?: throw UninitializedPropertyAccessException("lateinit property mUseTimeDataManager has not been initialized")
        set(value) {
            usageStatsCache = value
        }
    /**
     * Background load started in onActivityCreated; it is disposed before a new load starts and in
     * onDestroyView.
     */
    private var subscription: Disposable? = null
    /**
     * Never assigned in this class; disposed in onDestroyView if set.
     */
    @JvmField var disposable: Disposable? = null

    // The names the Java helpers (SleepSummaryEmitter, WeekDataClickListener) read these lists by.
    /** The per-app rows of the day, in the order they were built. */
    @JvmField val rawSessions: ArrayList<TimeGrid> = entries
    /** The same rows; rows without apps are dropped from it when the day is reloaded. */
    @JvmField val filteredSessions: ArrayList<TimeGrid> = entries
    /** The first row index of each hour. */
    @JvmField val startIndexMap: HashMap<Int, Int> = startIndexByHour
    /** The timeline rows (the list shown first) and the per-app rows; expandState 1 = timeline shown. */
    @JvmField val collapsedDays: ArrayList<TimeGrid> = items
    /**
     * Same list instance as entries, rawSessions and filteredSessions, so clearing or adding
     * through any alias changes all of them.
     */
    @JvmField val expandedDays: ArrayList<TimeGrid> = entries
    @JvmField var expandState = 1

    /** Rebuilds the rows and the chart from the loaded day. */
    fun rebuildSessions() {
        // Clearing first matters: updateChart only appends to these lists and only sets an hour's
        // index when it is absent. A repeat call without clearing would duplicate rows and keep
        // stale indices.
        entries.clear()
        items.clear()
        startIndexByHour.clear()
        updateChart()
    }

    companion object {
        const val DEFAULT_ZERO = 0
        const val TAG = 0
        const val value = 0

        // Walks the 5-minute bubbles from the start time to the end time, adding the covered
        // seconds to each bubble's slot and tinting the bubble by that amount.
        fun applySegment(
            map: HashMap<String, M2.h_2>,
            record: AppUsageRecord,
            hour: Int,
            minute: Int,
            endHour: Int,
            endMinute: Int,
            startMillis: Long,
            endMillis: Long,
            list: ArrayList<Int>,
            calendar: Calendar,
        ) {
            // Rounds the start minute down to its 5-minute bubble: 37 gives rem 7 and slot 35,
            // while 33 gives rem 3 and slot 30.
            val rem = minute % 10
            var slotMinute = minute - if (rem >= 5) rem - 5 else rem
            var h = hour
            var prev = startMillis
            // Each pass handles one bubble, and prev is the millisecond where the uncredited part
            // of the span starts. Worked case: 10:37:20 to 10:46 credits 160 s to 10:35, 300 s to
            // 10:40 and 60 s to 10:45.
            while (true) {
                // Keys are hour:minute without zero padding, such as 9:5, matching how updateChart
                // fills setByTime. A missing key leaves set and slot null, and that bubble is
                // skipped.
                val set = map["$h:$slotMinute"]
                val slot = set?.o?.firstOrNull()?.b as? TimeSlot
                val names = slot?.mSelectedAppNames
                // Records the package on the bubble once; when the slot has no name set, nothing
                // is added.
                if (names == null
                    || !names.contains(record.packageName ?: "")
                ) {
                    slot?.mSelectedAppNames?.add(record.packageName ?: "")
                }
                val now = endHour * 60 + endMinute
                val nextMinute = h * 60 + slotMinute + 5
                // The span ends inside this bubble, so the rest up to endMillis is credited and
                // the walk stops. With an end of at most 23:59, this is reached by the 23:55
                // bubble at the latest, so h never passes 23.
                if (now < nextMinute) {
                    if (slot != null) {
                        slot.mTimeUsed = (endMillis - prev) / 1000.0 + slot.mTimeUsed
                    }
                    // A bubble covers five minutes, so its seconds are capped at 300.
                    if (
                        (slot?.mTimeUsed ?: 0.0) > 300.0 && slot != null
                    ) slot.mTimeUsed = 300.0
                    // Alpha grows with the seconds: 60 s gives 63, 160 s gives 143 and 300 s gives
                    // 255. Anything below 30 is raised to 30, above the 15 every bubble starts
                    // with. Without a slot, the color falls back to list[1].
                    val alpha = ((slot?.mTimeUsed ?: 0.0) * 0.8).toInt() + 15
                    set?.l(
                        Color.argb(
                            if (alpha < 30) 30 else alpha,
                            Color.red(slot?.mIconColor ?: list[1]),
                            Color.green(slot?.mIconColor ?: list[1]),
                            Color.blue(slot?.mIconColor ?: list[1])
                        )
                    )
                    return
                }
                // Steps to the next bubble, carrying into the next hour after minute 55.
                slotMinute += 5
                if (slotMinute >= 60) {
                    h++
                    slotMinute = 0
                }
                // Only the time of day is set, so the calendar must already be on the segment's
                // date; callers set it before each call.
                calendar.set(Calendar.HOUR_OF_DAY, h)
                calendar.set(Calendar.MINUTE, slotMinute)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val timeInMillis = calendar.timeInMillis
                if (slot != null) {
                    slot.mTimeUsed = (timeInMillis - prev) / 1000.0 + slot.mTimeUsed
                }
                if (
                    (slot?.mTimeUsed ?: 0.0) > 300.0 && slot != null
                ) slot.mTimeUsed = 300.0
                val alpha = ((slot?.mTimeUsed ?: 0.0) * 0.8).toInt() + 15
                set?.l(
                    Color.argb(
                        if (alpha < 30) 30 else alpha,
                        Color.red(slot?.mIconColor ?: list[1]),
                        Color.green(slot?.mIconColor ?: list[1]),
                        Color.blue(slot?.mIconColor ?: list[1])
                    )
                )
                // The next bubble is credited from this boundary.
                prev = timeInMillis
            }
        }

        /**
         * Gives a 10 ms buzz. API 26 and up uses a one-shot VibrationEffect at default amplitude,
         * older versions use the plain duration call, and any exception is printed rather than
         * thrown.
         */
        fun vibrate(fragment: DayUsageFragment) {
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    (fragment.vibrator.value as Vibrator?)?.vibrate(
                        VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE)
                    )
                } else {
                    (fragment.vibrator.value as Vibrator?)?.vibrate(
                        10L
                    )
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

    }

    /**
     * Builds all rows and bubbles from mUseTimeDataManager and does nothing once the fragment is
     * detached. It only appends to entries, items and startIndexByHour, so callers clear them
     * first, as rebuildSessions does.
     */
    fun updateChart() {
        if (!isAdded) {
            return
        }
        val records = mUseTimeDataManager.getAppList("all")
        // Packages with a non-empty value in these prefs are left out. TextUtils.isEmpty is true
        // for both a missing and an empty value, so only those records are kept.
        val tags = PackagePrefs.getAll(WallpaperHelper.getAppContext())
        val list = ArrayList<AppUsageRecord>()
        for (record in records) {
            if (TextUtils.isEmpty(tags[record.packageName])) {
                list.add(record)
            }
        }
        for (record in list) {
            // A record with no events is placed at epoch 0 and formatted in local time.
            val startTime = record.events?.firstOrNull()?.timeStamp ?: 0L
            val timeText = SimpleDateFormat("HH:mm").format(Date(startTime))
            // Here mTime carries the record's use time, while timeline rows in items carry an
            // event timestamp.
            val slot = TimeSlot(mTimeText = timeText, mTime = record.useTime)
            slot.mSelectedAppNames.add(record.packageName ?: "")
            slot.mTimeUsed = record.useTime.toDouble()
            entries.add(slot)
            // The hour is parsed back from the HH:mm text, and only the first row seen in each
            // hour is indexed.
            val hour = (slot.mTimeText.split(":").getOrNull(0) ?: "0").toInt()
            if (startIndexByHour[hour] == null) {
                startIndexByHour[hour] = entries.size - 1
            }
        }

        val firstTime = list.firstOrNull()?.events?.firstOrNull()?.timeStamp ?: 0L
        // Without a first timestamp, the first timeline row reads the day start padded to two
        // digits: 7 gives 07:00 and 14 gives 14:00.
        val firstText = if (firstTime == 0L) {
            if (startHour >= 10) "$startHour:00" else "0$startHour:00"
        } else {
            SimpleDateFormat("HH:mm").format(Date(firstTime))
        }
        items.add(TimeSlot(mTimeText = firstText))
        // Posted to the UI thread; skipped when the fragment has no activity.
        activity?.runOnUiThread(UiUpdateRunnable(this, 0))

        // API 28 and up reads the cache's event list. Older versions read useTimeData's event
        // group, or nothing when it is null.
        if (Build.VERSION.SDK_INT >= 28) {
            for (event in mUseTimeDataManager.getEventList()) {
                val text = SimpleDateFormat("HH:mm").format(Date(event.timeStamp))
                items.add(TimeSlot(mTimeText = text, mTime = event.timeStamp))
            }
        } else {
            val events = mUseTimeDataManager.useTimeData?.eventGroup?.events ?: ArrayList()
            for (event in events) {
                val text = SimpleDateFormat("HH:mm").format(Date(event.timeStamp))
                items.add(TimeSlot(mTimeText = text, mTime = event.timeStamp))
            }
        }

        val colors = ArrayList<Int>()
        // Hours 0-5 and 12-17 take colorRipple and the other hours take pie_second, giving
        // alternating six-hour bands. colors[1] is the ripple color that applySegment falls back
        // to.
        for (i in 0 until 24) {
            if (i in 0 until 6 || i in 12 until 18) {
                colors.add(androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppContext(), R.color.colorRipple))
            } else {
                colors.add(androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppContext(), R.color.pie_second))
            }
        }

        val calendar = Calendar.getInstance()
        val dataSets = ArrayList<M2.h_2>()
        val setByTime = HashMap<String, M2.h_2>()
        // Builds 24 x 12 = 288 bubbles, one per 5-minute slot, each in its own data set so each
        // can be tinted on its own.
        for (i in 0 until 24) {
            for (i1 in 11 downTo 0) {
                val entryList = ArrayList<M2.i_2>()
                // i1 runs from 11 down to 0, so (12 - i1) * 5 - 5 runs from minute 0 up to 55.
                val minute = (12 - i1) * 5 - 5
                val key = "$i:$minute"
                val color = colors[i]
                val slot = TimeSlot(0.0, key, color)
                val entry = M2.i_2(i1.toFloat())
                entry.b = slot
                entry.d = i.toFloat()
                entry.e = 2.0f
                entryList.add(entry)
                val set = M2.h_2(entryList)
                set.v = true
                set.w = 2.5f
                set.k = false
                // Every bubble starts at alpha 15 of its hour color; applySegment raises used
                // bubbles to at least 30.
                set.l(Color.argb(15, Color.red(color), Color.green(color), Color.blue(color)))
                set.j = true
                dataSets.add(set)
                // This key format must match the lookups in applySegment.
                setByTime["$i:$minute"] = set
            }
        }

        for (record in list) {
            // Credit the record to the latest item that started at or before it.
            var i = items.size - 1
            // Scans from the newest row; if every row starts after the record, the record is
            // credited to none.
            while (-1 < i) {
                val slot = items[i]
                val recordStart = record.events?.firstOrNull()?.timeStamp ?: 0L
                if (recordStart < slot.mTime) {
                    i--
                    continue
                }
                if (record.packageName !in slot.mSelectedAppNames) {
                    slot.mSelectedAppNames.add(record.packageName ?: "")
                }
                slot.mTimeUsed += record.useTime.toDouble()
                break
            }
            val size = record.events?.size ?: 0
            // Events are read in pairs by position (0-1, 2-3 and so on), and i2 < size drops a
            // trailing unpaired event, so 5 events give two spans. With step 2, i1 % 2 is always
            // 0.
            for (i1 in 0..size step 2) {
                val i2 = i1 + 1
                if (i1 % 2 == 0 && i2 < size) {
                    val startMillis = record.events!![i1].timeStamp
                    calendar.timeInMillis = startMillis
                    val fromHour = calendar.get(Calendar.HOUR_OF_DAY)
                    val fromMinute = calendar.get(Calendar.MINUTE)
                    val endMillis = record.events!![i2].timeStamp
                    calendar.timeInMillis = endMillis
                    val toHour = calendar.get(Calendar.HOUR_OF_DAY)
                    val toMinute = calendar.get(Calendar.MINUTE)
                    // An end that is later in absolute time but earlier on the clock means the
                    // span crosses midnight, for example 23:50 to 00:10.
                    if (endMillis > startMillis && toHour * 60 + toMinute < fromHour * 60 + fromMinute) {
                        // The span crosses midnight: split it at the end of the first day.
                        val dayStart = Calendar.getInstance()
                        dayStart.timeInMillis = startMillis
                        dayStart.set(Calendar.MILLISECOND, 0)
                        dayStart.set(Calendar.SECOND, 0)
                        dayStart.set(Calendar.MINUTE, 0)
                        dayStart.set(Calendar.HOUR_OF_DAY, 0)
                        val midnight = dayStart.timeInMillis
                        // 86399999 ms after midnight is 23:59:59.999 of the start day; the second
                        // half starts at the next midnight, 86400000 ms after this one.
                        val dayEnd = midnight + 86399999L
                        // applySegment sets only hour and minute, so the calendar is put on the
                        // first day here and on the end's day before the second call.
                        calendar.timeInMillis = dayEnd
                        applySegment(setByTime, record, fromHour, fromMinute, 23, 59, startMillis, dayEnd, colors, calendar)
                        calendar.timeInMillis = endMillis
                        applySegment(setByTime, record, 0, 0, toHour, toMinute, midnight + 86400000L, endMillis, colors, calendar)
                    } else {
                        // The calendar still holds endMillis from the end-time lookup above, which
                        // gives applySegment its date.
                        applySegment(setByTime, record, fromHour, fromMinute, toHour, toMinute, startMillis, endMillis, colors, calendar)
                    }
                }
            }
        }

        var i = 0
        try {
            // Hours before the day start are shown after the end of the day.
            while (i < 24 && i < startHour) {
                for (i1 in 11 downTo 0) {
                    val set = setByTime["$i:${(12 - i1) * 5 - 5}"]
                    val entry = set?.g(0)
                    if (entry != null) {
                        entry.d = (set.g(0)?.d ?: 0.0f) + 24.0f
                    }
                }
                i++
            }
            val data = M2.g_2(dataSets)
            for (set in data.i) {
                (set as M2.k_2<*>).j = false
            }
            data.j(5.0f)
            data.i()
            for (set in data.i) {
                (set as M2.h_2).w = T2.g_2.c(1.5f)
            }
            // binding is null after onDestroyView; the exception that binding!! then throws is
            // caught and printed below.
            binding!!.chart.legend.b(ArrayList())
            binding!!.chart.data = data
            binding!!.chart.invalidate()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the root must be a CoordinatorLayout for
        // the cast below.
        val view = inflater.inflate(
            R.layout.fragment_day_usage_chart,
            container, false
        )

        // Looks views up in layout order; the first missing one stops the binding.
        fun <T : View> bind(id: Int): T =
            view.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val bottomSheetNav = bind<FrameLayout>(R.id.bottom_sheet_nav)
        val navIcon = bind<TextView>(R.id.bottom_sheet_nav_icon)
        val navText1a = bind<FrameLayout>(R.id.bottom_sheet_nav_text1a)
        val bottomSheet = bind<FrameLayout>(R.id.bottom_sheet_nav_text1b)
        val bottomSheetContent = bind<LinearLayout>(R.id.bottomSheet)
        val navText2a = bind<FrameLayout>(R.id.bottom_sheet_nav_text2a)
        val navText2b = bind<TextView>(R.id.bottom_sheet_nav_text2b)
        val appIconList = bind<RecyclerView>(R.id.day_activities_recycler_view)
        val laterText = bind<TextView>(R.id.day_later_text_view)
        val nextButton = bind<FrameLayout>(R.id.day_next_button)
        val prevText = bind<TextView>(R.id.day_prev_text_view)
        val prevText2 = bind<TextView>(R.id.day_prev_text_view2)
        val swipeRefresh = bind<SwipeRefreshLayout>(R.id.day_swipe_refresh_layout)
        val dayText = bind<TextView>(R.id.dayText)
        val usedText = bind<TextView>(R.id.day_used_text_view)
        val chart = bind<BubbleChart>(R.id.day_usage_chart)
        val root = view as CoordinatorLayout
        val chartContainer = bind<LinearLayout>(R.id.frg_day_usage_chart)
        val lastDayButton = bind<FrameLayout>(R.id.day_last_day_button)
        val laterTitle = bind<TextView>(R.id.later_text_view)
        val timeList = bind<RecyclerView>(R.id.later_recycler_view)
        // Only checked for presence; this view is not kept in the binding.
        bind<TextView>(R.id.day_sidebar_label)
        val leftLayout = bind<LinearLayout>(R.id.day_left)
        val timeScaleText = bind<TextView>(R.id.sidebar_text_dialog)
        val letterSidebar = bind<LetterSidebar>(R.id.sidebar)
        val todayButton = bind<FrameLayout>(R.id.day_today_button)

        // Arguments are positional, so their order must follow FragmentBinding's constructor; root
        // is passed in two positions.
        binding = FragmentBinding(
            root,
            bottomSheetNav,
            navIcon,
            navText1a,
            bottomSheet,
            bottomSheetContent,
            navText2a,
            navText2b,
            appIconList,
            laterText,
            nextButton,
            prevText,
            prevText2,
            swipeRefresh,
            dayText,
            usedText,
            chart,
            root,
            chartContainer,
            lastDayButton,
            laterTitle,
            timeList,
            leftLayout,
            timeScaleText,
            letterSidebar,
            todayButton
        )
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        com.bumptech.glide.c_2.u(activity)
        binding!!.swipeRefresh.setColorSchemeColors(
            androidx.core.content.ContextCompat.getColor(WallpaperHelper.getAppContext(), R.color.colorRipple)
        )
        // Starts the spinner showing before the first load is started below.
        binding!!.swipeRefresh.isRefreshing = true
        binding!!.swipeRefresh.setOnRefreshListener(
            DataLoadTask(this, 0)
        )
        binding!!.chart.a()
        binding!!.chart.setNoDataText("-")
        binding!!.chart.layoutParams.height = (com.bumptech.glide.c_2.b[DEFAULT_ZERO] / 1.7).toInt()
        // Pulls the refresh layout up by the chart height plus 50 px so it overlaps the chart; the
        // cast requires its parent to be a LinearLayout.
        binding!!.swipeRefresh.layoutParams.let {
            (it as LinearLayout.LayoutParams).setMargins(0, -binding!!.chart.layoutParams.height - 50, 0, 0)
        }
        binding!!.chart.description.a = false
        binding!!.chart.setDrawGridBackground(false)
        binding!!.chart.setTouchEnabled(true)
        binding!!.chart.setDragEnabled(true)
        binding!!.chart.setScaleEnabled(false)
        binding!!.chart.setMaxVisibleValueCount(200)
        binding!!.chart.setPinchZoom(false)
        binding!!.chart.legend.a = false
        binding!!.chart.axisRight.a = false
        binding!!.chart.axisLeft.a = false
        val xAxis = binding!!.chart.xAxis
        xAxis.F = 2
        xAxis.i()
        xAxis.r = false

        val labels = ArrayList<String>()
        // Makes 24 labels from startHour to startHour + 23: startHour 6 gives 6 to 29, matching
        // the shifted x values from updateChart.
        val endX = startHour + 23
        for (i in startHour..endX) {
            labels.add(i.toString())
        }
        xAxis.f = ChartValueFormatter(
            5, requireActivity(), labels
        )
        xAxis.j(5, true)
        xAxis.e = androidx.core.content.ContextCompat.getColor(
            requireContext(), R.color.X
        )
        xAxis.g = androidx.core.content.ContextCompat.getColor(
            requireContext(), R.color.Y
        )
        xAxis.i = androidx.core.content.ContextCompat.getColor(
            requireContext(), R.color.Y
        )

        // The same list instance goes to the icon adapter and to the chart selection listener.
        val list = ArrayList<Any?>()
        binding!!.appIconList.adapter = AppIconAdapter(
            requireActivity(), list
        )

        binding!!.chart.setOnChartValueSelectedListener(
            LambdaBase(this, list)
        )

        // The values passed run from startHour - 0.5 to startHour + 23.5, half a unit past the
        // first and last hour columns.
        xAxis.h(-0.5f + startHour)
        xAxis.g(startHour + 23.5f)

        binding!!.timeScaleText.text = activity
            ?.intent
            ?.getStringExtra("timeSacleStr")

        // Shows items, the same list that updateChart fills.
        binding!!.timeList.adapter = DayUsageAdapter(
            requireActivity(), items,
            com.bumptech.glide.c_2.b[1] - binding!!.chart.layoutParams.height
        )
        binding!!.letterSidebar.setOnLetterChangedListener(
            ScrollPositionListener(this)
        )
        binding!!.timeList.itemAnimator = FadeItemAnimator(this)
        binding!!.usedText.setOnClickListener(
            WeekDataClickListener(this, 0)
        )

        // The behavior is taken from the nav_text1b frame, which is bound as bottomSheet.
        val behavior = BottomSheetBehavior.from(binding!!.bottomSheet)
        binding!!.lastDayButton.setOnClickListener(
            ActionClickListener(10, behavior, this)
        )
        val sheetCallback = BehaviorCallback(this, 2)
        behavior.addBottomSheetCallback(sheetCallback)

        binding!!.navIcon.setOnClickListener(
            WeekDataClickListener(this, 1)
        )
        binding!!.navText2a.setOnClickListener(
            WeekDataClickListener(this, 2)
        )
        binding!!.nextButton.setOnClickListener(
            WeekDataClickListener(this, 3)
        )
        binding!!.todayButton.setOnClickListener(
            WeekDataClickListener(this, 4)
        )

        // The load runs only when an application context exists. The cache is set before the load
        // starts, since updateChart reads it through mUseTimeDataManager.
        activity?.applicationContext?.let { context ->
            mUseTimeDataManager = WallpaperHelper.getUseTimeDataManager(context)
            // Drops any earlier load so that only one subscription is live.
            subscription?.dispose()
            // Work runs on the single-thread scheduler, so loads run one after another, and
            // results arrive on the main thread.
            val observeOn = Observable.create(
                DataLoadTask(this, 1)
            )
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
            subscription = observeOn.subscribe(
                Function1Consumer(
                    TimeDataConsumer(this, 1), 7
                )
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing both stops pending results from reaching a view that is gone. binding is then
        // nulled, which makes later binding!! calls throw.
        subscription?.dispose()
        disposable?.dispose()
        binding = null
    }

}
