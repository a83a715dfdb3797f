/*
 * Acts as one callback object whose behaviour is chosen by the integer kind, with each interface
 * method branching on kind and casting the captured target to the type that branch needs. A kind
 * paired with the wrong target type therefore fails with ClassCastException at call time. The
 * chart-selection methods g and h rebuild an app list from a fragment's grouped entries, diff it
 * against the list already held, dispatch the changes to the RecyclerView adapter, refill the held
 * list and then refresh the overflow and collapse views. The RxJava methods apply and accept
 * either unpack arrays, sort, cast or forward values to a function held by the target. The
 * Retrofit methods return the response type, wrap converter results in Optional and enqueue calls.
 */
package app.usage.ui

import app.health.OverlayLockManager
import app.health.HealthTipsManager
import app.compat.ResourceHolder
import text.StringFormatter
import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.usage.chart.DayAppFragment
import app.usage.chart.UnlockHourlyFragment
import app.usage.chart.WeekAppFragment
import app.usage.chart.WeekDataFragment
import app.ui.list.WeekBarAdapter
import app.ui.list.MonthBarAdapter
import app.ui.list.YearBarAdapter
import app.ui.list.AppIconBarAdapter
import app.usage2.UsageDiffCallback
import app.usage2.AnimatorEndListener
import app.usage2.UsageConsumer
import io.reactivex.disposables.Disposable
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Optional
import java.util.Queue
import p4.X1
import p4.v1
import s4.p2

// One class for several callbacks: [kind] picks the behaviour, [target] is the captured object.
class SwitchCallback(val kind: Int, val target: Any?) :
    R2.d_2, UsageConsumer, AnimatorEndListener, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Function<Any?, Any?>, retrofit2.CallAdapter<Any, Any>, retrofit2.Converter<Any?, Any> {

    // Nothing selected: show the entries of every day again.
    override fun g() {
        // Kind 0 forwards to the wrapped target and does nothing if it is null; kinds 1 to 3 pick
        // a fragment type, and any other kind, for example 7, takes the UnlockHourlyFragment
        // branch.
        when (kind) {
            0 -> (target as R2.d_2?)?.g()
            1 -> run {
                val target = target as WeekDataFragment

                val flatList = ArrayList<Any?>()
                // Concatenates the groups in order, so [[a, b], [c]] becomes [a, b, c]; a null
                // entries list leaves flatList empty and the rebuilt list is made from no items.
                target.entries?.forEach { hourList -> flatList.addAll(hourList) }
                val freshAppList = WeekDataFragment.groupByPackage(flatList)
                val info = target.info
                // The last argument differs per branch: 3 here, 0 for DayAppFragment, 1 for
                // WeekAppFragment and 2 for UnlockHourlyFragment, so it must stay paired with its
                // fragment type.
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 3)
                // The diff is calculated and dispatched while info.appList still holds the old
                // rows; clearing or refilling it first would make the diff compare the fresh list
                // against itself or against nothing.
                val diffResult = DiffUtil.calculateDiff(diffCb)
                // Both binding and the adapter must already be set; the !! operators throw
                // NullPointerException otherwise.
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                // The list is cleared and refilled in place rather than replaced, so any other
                // holder of this same list object sees the new rows.
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as WeekBarAdapter
                    // isCollapsed is set before hasOverflow is read, so the overflow check sees the
                    // collapsed state.
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as WeekBarAdapter
                    // hasOverflow is read again after isCollapsed was set to true above, so this
                    // read also sees the collapsed state.
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            // Same steps as kind 1, but it reads dayGroups and summary, builds the list with
            // DayAppFragment.buildAppList and expects a MonthBarAdapter.
            2 -> run {
                val target = target as DayAppFragment

                val flatList = ArrayList<Any?>()
                target.dayGroups?.forEach { hourList -> flatList.addAll(hourList) }
                val freshAppList = DayAppFragment.buildAppList(flatList)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 0)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as MonthBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as MonthBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            // Same steps as kind 1, but for WeekAppFragment, building with
            // WeekAppFragment.buildAppList and expecting a YearBarAdapter.
            3 -> run {
                val target = target as WeekAppFragment

                val flatList = ArrayList<Any?>()
                target.dayGroups?.forEach { hourList -> flatList.addAll(hourList) }
                val freshAppList = WeekAppFragment.buildAppList(flatList)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 1)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as YearBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as YearBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            else -> run {
                // This branch calls groupByHour on the fragment instance, where the other branches
                // call a function on the fragment class.
                val target = target as UnlockHourlyFragment

                val flatList = ArrayList<Any?>()
                target.dayGroups?.forEach { hourList -> flatList.addAll(hourList) }
                val freshAppList = target.groupByHour(flatList)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 2)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as AppIconBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as AppIconBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
        }
    }

    /**
     * The target must be a java.lang.reflect.Type; Retrofit treats this as the type a response
     * body is converted into for calls this adapter handles.
     */
    override fun responseType(): Type {
        return target as Type
    }

    override fun convert(value: Any?): Any {
        // value must be a ResponseBody. A null result from the wrapped converter becomes
        // Optional.empty() instead of null.
        return Optional.ofNullable((target as retrofit2.Converter<Any?, Any?>).convert(value as okhttp3.ResponseBody))
    }

    /**
     * Kinds 0 to 7 unpack an array and reuse the same kind in applyArray to choose the expected
     * size. Kind 8 casts and kind 9 sorts. Kinds 10 and above wrap the single value in a
     * one-element array and pass it to a function field of the target.
     */
    override fun apply(value: Any): Any? {
        when (kind) {
            0 -> return applyArray(value as Array<Any?>)

            1 -> return applyArray(value as Array<Any?>)

            2 -> return applyArray(value as Array<Any?>)

            3 -> return applyArray(value as Array<Any?>)

            4 -> return applyArray(value as Array<Any?>)

            5 -> return applyArray(value as Array<Any?>)

            6 -> return applyArray(value as Array<Any?>)

            7 -> return applyArray(value as Array<Any?>)

            8 -> run {
                // Class.cast throws ClassCastException for a value of another type.
                return (target as Class<*>).cast(value)
            }
            9 -> {
                // Collections.sort is a stable sort that works on the given list in place, so the
                // list must be mutable, and the same list object is returned rather than a copy.
                Collections.sort(value as MutableList<Any>, target as Comparator<in Any?>)
                return value
            }
            // The value is passed as arrayOf(value) to field d; unlike kinds 11 and above, the
            // result is returned without a null check.
            10 -> return (target as p4.O_2).d.apply(arrayOf(value))
            11 -> {
                // Reads field e of the p4.y_2 target and passes the value in a one-element array.
                val apply = ((target as p4.y_2).e as io.reactivex.functions.Function<in Any, out Any>).apply(arrayOf(value))
                // The result goes through requireNonNull together with a message naming the combiner
                // before it is returned.
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The combiner returned a null value")
                return apply
            }
            12 -> {
                val apply = ((target as q4.c_2).c as io.reactivex.functions.Function<in Any, out Any?>).apply(arrayOf(value))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The zipper returned a null value")
                return apply
            }
            13 -> {
                // Same shape as kind 12 on the same q4.c_2 type, but it reads field b instead of
                // field c.
                val apply = ((target as q4.c_2).b as io.reactivex.functions.Function<in Any?, out Any?>).apply(arrayOf(value))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The zipper returned a null value")
                return apply
            }
            14 -> {
                // Reads field c of the s4.s_2 target; its null-check message names the combiner,
                // like kind 11.
                val apply = (target as s4.s_2).c.apply(arrayOf(value))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The combiner returned a null value")
                return apply
            }
            15 -> {
                val apply = ((target as X1).c as io.reactivex.functions.Function<in Any, out Any?>).apply(arrayOf(value))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The zipper returned a null value")
                return apply
            }
            else -> {
                // Any kind above 15 runs exactly the same code as kind 15.
                val apply = ((target as X1).c as io.reactivex.functions.Function<in Any, out Any?>).apply(arrayOf(value))
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(apply, "The zipper returned a null value")
                return apply
            }
        }
    }

    // Checks the array size for the arity given by kind; only the two-value form returns a result.
    fun applyArray(values: Array<Any?>): Any? {
        // The expected size is kind plus 2 for kinds 0 to 6, so kind 4 requires 6 elements; any
        // other kind, including 7, requires 9. A size mismatch throws IllegalArgumentException
        // before the target is used.
        when (kind) {
            0 -> {
                if (values.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
                }
                // The target must be a BiFunction; both elements pass through !!, so a null
                // element throws NullPointerException before the function runs.
                return (target as io.reactivex.functions.BiFunction<Any?, Any?, Any?>).apply(values[0]!!, values[1]!!)
            }
            1 -> {
                if (values.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            2 -> {
                if (values.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            3 -> {
                if (values.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            4 -> {
                if (values.size != 6) {
                    throw IllegalArgumentException("Array of size 6 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            5 -> {
                if (values.size != 7) {
                    throw IllegalArgumentException("Array of size 7 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            6 -> {
                if (values.size != 8) {
                    throw IllegalArgumentException("Array of size 8 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
            else -> {
                if (values.size != 9) {
                    throw IllegalArgumentException("Array of size 9 expected but got " + values.size)
                }
                StringFormatter.check(target)
                throw NullPointerException()
            }
        }
    }

    /**
     * Retrofit calls adapt with the call of a service method invocation, and the p5.m_2 built for
     * that call is returned as the method's result.
     */
    override fun adapt(call: retrofit2.Call<Any>): Any {
        return subscribeSource(call)
    }

    /**
     * Both branches build a p5.m_2 for the call and hand it to call.enqueue wrapped in a p5.l_2 that
     * carries this callback. The branches differ only in the first argument: kind 0 gives 0, and
     * every other kind gives 1.
     */
    fun subscribeSource(call: retrofit2.Call<Any>): p5.m_2 {
        // The m_2 is created before enqueue so that the same instance can be handed to the l_2
        // callback and returned. Retrofit's enqueue runs the request asynchronously, so the caller
        // receives result before any response arrives.
        when (this.kind) {
            0 -> {
                val result = p5.m_2(call)
                call.enqueue(p5.l_2(0, this, result))
                return result
            }
            else -> {
                val result = p5.m_2(call)
                call.enqueue(p5.l_2(1, this, result))
                return result
            }
        }
    }

    /**
     * The preference is read each time an animation ends. Its default of 0 leaves media playing
     * when the key is unset, and only a stored value of exactly 1 pauses it.
     */
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            // Kind 0 takes the context from a HealthTipsManager target; every other kind takes it
            // from an OverlayLockManager.
            0 -> if (ResourceHolder.getInstance().getPrefInt("pause_media_on_health_limit", 0) == 1) {
                pauseMedia((target as HealthTipsManager).context)
            }
            else -> if (ResourceHolder.getInstance().getPrefInt("pause_media_on_health_limit", 0) == 1) {
                pauseMedia((target as OverlayLockManager).context)
            }
        }
    }

    /**
     * Kind 0 ignores the incoming value and only runs the Action held in target.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0 -> Unit.run {
                (target as io.reactivex.functions.Action).run()
            }
            1 -> Unit.run {
                (target as Queue<v1>).offer(value as v1)
            }
            else -> Unit.run {
                // All remaining kinds pass the p2 target and the value, cast to Disposable, to
                // DisposableHelper.set.
                io.reactivex.internal.disposables.DisposableHelper.set(target as p2, value as Disposable)
            }
        }
    }


    // A bar was selected: show only the entries of that day.
    override fun h(entry: M2.l_2?, highlight: O2.c_2?) {
        // Kind 0 forwards both arguments to the wrapped target, skipping it when null, and then
        // calls entry.b() without using the result.
        when (kind) {
            0 -> {
                (target as R2.d_2?)?.h(entry, highlight)
                entry?.b()
            }
            1 -> {
                // A null entry or a null result from b() gives position 0, so the first group is
                // shown. toInt truncates a fractional number toward zero, so 2.7 selects index 2.
                val bindingAdapterPosition = entry?.b()?.toInt() ?: 0
                val target = target as WeekDataFragment

                val targ = target
                // Unlike g, this builds the list from the single group at the position rather than
                // from every group. A position outside the list throws IndexOutOfBoundsException.
                val context = targ.entries.get(bindingAdapterPosition)
                val freshAppList = WeekDataFragment.groupByPackage(context)
                val info = target.info
                // The diff flag, 3, and the adapter type match those of kind 1 in g, so selecting
                // and clearing a bar update the same adapter consistently.
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 3)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as WeekBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as WeekBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            // Same steps as kind 1, but it picks from dayGroups and uses buildAppList, flag 0 and
            // MonthBarAdapter, matching kind 2 in g.
            2 -> {
                val bindingAdapterPosition = entry?.b()?.toInt() ?: 0
                val target = target as DayAppFragment

                val targ = target
                val context = targ.dayGroups.get(bindingAdapterPosition)
                val freshAppList = DayAppFragment.buildAppList(context)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 0)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as MonthBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as MonthBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            // Same steps for WeekAppFragment with flag 1 and YearBarAdapter, matching kind 3 in g.
            3 -> {
                val bindingAdapterPosition = entry?.b()?.toInt() ?: 0
                val target = target as WeekAppFragment

                val targ = target
                val context = targ.dayGroups.get(bindingAdapterPosition)
                val freshAppList = WeekAppFragment.buildAppList(context)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 1)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as YearBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as YearBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
            else -> {
                // Any kind not handled above lands here, treating the target as
                // UnlockHourlyFragment with flag 2 and AppIconBarAdapter, as in g.
                val bindingAdapterPosition = entry?.b()?.toInt() ?: 0
                val target = target as UnlockHourlyFragment

                val targ = target
                val context = targ.dayGroups.get(bindingAdapterPosition)
                val freshAppList = target.groupByHour(context)
                val info = target.summary
                val diffCb = UsageDiffCallback(info.appList, freshAppList, 2)
                val diffResult = DiffUtil.calculateDiff(diffCb)
                val adapter = (target.binding!!.recyclerView as RecyclerView).adapter!!
                diffResult.dispatchUpdatesTo(adapter)
                info.appList.clear()
                info.appList.addAll(freshAppList)


                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as AppIconBarAdapter
                    x.isCollapsed = true
                    target.binding!!.overflowView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

                (target.binding!!.recyclerView as RecyclerView).adapter.let { x ->
                    x as AppIconBarAdapter
                    target.binding!!.collapseView.visibility = if (x.hasOverflow()) View.VISIBLE else View.GONE
                }

            }
        }
    }

}
