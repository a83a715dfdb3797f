/*
 * Lets the user pick weekdays and a start and end time for a lock period. Values are prefilled
 * from a LockPhoneInfo in the intent extra "bean", or default to 22:00–06:00 when there is none.
 * onCreate binds the views by hand, builds one chip per entry of a string array and sets the two
 * 24-hour pickers. The toolbar title depends on whether a bean was passed. When the done item is
 * chosen, both picker values are formatted as HH:mm and checked with c_2.n against 300; if they
 * pass, they go to a BackgroundTask on a background thread, and its result reaches a UiCallback on
 * the main thread.
 */
package com.w.appusage.ui.service

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import app.background.BackgroundTask
import binding.ActivityBinding
import com.bumptech.glide.c_2
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.w.appusage.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.list.UiCallback
import text.containsText
import text.replaceText
import text.splitText
import app.traffic.LockPhoneInfo
import app.usage.ui.BaseAppActivity
import app.util.AppUtils
import views.ViewFinder
import app.widget.Function1Consumer

class BlockTimingActivity : BaseAppActivity(), View.OnClickListener {

    /**
     * Assigned only in onCreate, after all six views are found; every other method reads it, so
     * none of them may run before onCreate has finished.
     */
    lateinit var binding : ActivityBinding

    /**
     * Null when the intent has no "bean" extra or the extra is not a LockPhoneInfo, because of the
     * safe cast in onCreate; null selects the go_to_set_limit title and the default times.
     */
    var bean: LockPhoneInfo? = null

    companion object {
        const val DEFAULT_VALUE = 0
        /** Read (and left unused) by the toolbar's back handler. */
        const val initMarker = 0
    }

    /**
     * Must run after binding is assigned, since it reads the toolbar through it; making it the
     * support action bar is what gives onCreateOptionsMenu a place for the done item, and the
     * navigation arrow calls onBackPressed.
     */
    fun setupToolbar(title: String){
        (binding.toolbar as Toolbar).title = title
        (binding.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_action_nav_arrow_go_back)
        setSupportActionBar(binding.toolbar as Toolbar)
        (binding.toolbar as Toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    override fun onClick(v: View) {

        try {
            when (v.id) {
                else -> {

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString().containsText(Intent.ACTION_SENDTO)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root gets its layout params only when setContentView
        // attaches it.
        var inflate = layoutInflater.inflate(R.layout.activity_block_timing, null, false)
        // missingId is updated just before each lookup, so the exception at the end names the
        // first view not found: with chip_group and layout_end present but picker_end absent, the
        // message names picker_end.
        var missingId = R.id.chip_group
        var chipGroup = ViewFinder.findChildView(R.id.chip_group, inflate) as ChipGroup?
        if (chipGroup != null) {
            missingId = R.id.layout_end
            var layoutEnd = ViewFinder.findChildView(R.id.layout_end, inflate) as LinearLayout?
            if (layoutEnd != null) {
                missingId = R.id.picker_end
                var pickerEnd = ViewFinder.findChildView(R.id.picker_end, inflate) as TimePicker?
                if (pickerEnd != null) {
                    missingId = R.id.toolbar
                    var toolbar = ViewFinder.findChildView(R.id.toolbar, inflate) as Toolbar?
                    if (toolbar != null) {
                        missingId = R.id.layout_start
                        var layoutStart = ViewFinder.findChildView(R.id.layout_start, inflate) as LinearLayout?
                        if (layoutStart != null) {
                            missingId = R.id.picker_start
                            var pickerStart = ViewFinder.findChildView(R.id.picker_start, inflate) as TimePicker?
                            if (pickerStart != null) {
                                // All six views exist here; the root is cast to LinearLayout, so a
                                // layout with another root type throws ClassCastException.
                                val root = inflate as LinearLayout
                                val newBinding = ActivityBinding()
                                newBinding.root = root
                                newBinding.chipGroup = chipGroup
                                newBinding.layoutEnd = layoutEnd
                                newBinding.pickerEnd = pickerEnd
                                newBinding.toolbar = toolbar
                                newBinding.layoutStart = layoutStart
                                newBinding.pickerStart = pickerStart
                                binding = newBinding
                                setContentView(root)

                                bean = intent.getParcelableExtra<Parcelable>("bean") as? LockPhoneInfo

                                // A null bean selects the go_to_set_limit title and a present one
                                // limit_content; any exception from setting up the toolbar is
                                // printed and ignored.
                                try {
                                    if( bean == null){
                                        setupToolbar(getString(R.string.go_to_set_limit))
                                    }else{
                                        setupToolbar(getString(R.string.limit_content))
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                // Days are split on ';' and compared with each chip's tag as text:
                                // days "0;2" checks the first and third chips. With no bean, weeks
                                // is null and no chip is checked.
                                var weeks =  bean?.days?.splitText(";")
                                var menuWeeks = resources.getStringArray(R.array.key_menu_timing)
                                menuWeeks?.let {
                                    var index= 0;
                                    menuWeeks.forEach{
                                        var chip = LayoutInflater.from(this@BlockTimingActivity).inflate(R.layout.item_chip, null) as Chip
                                        // Strips the character 周 from each label; the tag is the
                                        // post-incremented position in the array, so the first
                                        // chip gets 0, the next 1.
                                        chip.text = it.replaceText("周","")
                                        chip.tag  = index ++
                                        if(weeks?.contains(chip.tag.toString()) == true){
                                            chip.isChecked = true
                                        }
                                        (binding.chipGroup as ChipGroup).addView(chip)
                                    }
                                }

                                (binding.pickerStart as TimePicker).apply {
                                    // Parses "HH:mm": "22:30" gives hour 22 and minute 30; with no
                                    // bean, both parts fall back, to 22:00.
                                    var time = bean?.start?.splitText(":")

                                    // TimePicker has hour and minute from API 23; older releases
                                    // use currentHour and currentMinute.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        hour = time?.get(0)?.toInt() ?: 22
                                        minute = time?.get(1)?.toInt() ?: 0
                                    }else{
                                        currentHour = time?.get(0)?.toInt() ?: 22
                                        currentMinute = time?.get(1)?.toInt() ?: 0
                                    }

                                    setIs24HourView(true)
                                    setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
                                        override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {

                                        }
                                    })
                                }

                                (binding.pickerEnd as TimePicker).apply {
                                    // Same parsing for the end time, with a fallback of 06:00, so
                                    // a new entry runs overnight from 22:00.
                                    var time = bean?.end?.splitText(":")
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        hour = time?.get(0)?.toInt() ?: 6
                                        minute = time?.get(1)?.toInt() ?: 0
                                    }else{
                                        currentHour = time?.get(0)?.toInt() ?: 6
                                        currentMinute = time?.get(1)?.toInt() ?: 0
                                    }


                                    setIs24HourView(true)
                                    setOnTimeChangedListener(object : TimePicker.OnTimeChangedListener {
                                        override fun onTimeChanged(view: TimePicker?, hourOfDay: Int, minute: Int) {

                                        }
                                    })
                                }

                                // Returning here skips the throw below, which runs only when a
                                // lookup fails.
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: ".plus(inflate.getResources().getResourceName(missingId)))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_done, menu)
        // Returning true shows the done menu in the toolbar.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Other items go straight to the superclass. clearFocus runs before reading, so a value
        // still being typed into a picker's field is committed first.
        if(id == R.id.action_done){
            (binding.pickerStart as TimePicker).clearFocus()
            (binding.pickerEnd as TimePicker).clearFocus()
            // Each part is zero-padded to two digits: hour 9 and minute 5 become "09:05", the same
            // form onCreate parses back.
            var startTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                "%02d".format((binding.pickerStart as TimePicker).hour).toString() + ":" + "%02d".format((binding.pickerStart as TimePicker).minute).toString()
            } else {
                "%02d".format((binding.pickerStart as TimePicker).currentHour).toString() + ":" + "%02d".format((binding.pickerStart as TimePicker).currentMinute).toString()
            }

            var endTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                "%02d".format((binding.pickerEnd as TimePicker).hour).toString() + ":" + "%02d".format((binding.pickerEnd as TimePicker).minute).toString()
            } else {
                "%02d".format((binding.pickerEnd as TimePicker).currentHour).toString() + ":" + "%02d".format((binding.pickerEnd as TimePicker).currentMinute).toString()
            }

            // If c_2.n on the two strings returns less than 300, a toast warns and no task is
            // started; the result then comes from the superclass.
            if(c_2.n(startTime, endTime) < 300 ){
                AppUtils.showShortToast(getString(R.string.limit_warm))
                return super.onOptionsItemSelected(item)
            }

            // The task gets this activity and both times; subscribeOn runs it on RxJava's single
            // shared thread, and observeOn delivers its result to the UiCallback on the main
            // thread.
            var observable = Observable.create(BackgroundTask(this@BlockTimingActivity, startTime, endTime, 3))
            observable.subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribe(Function1Consumer(UiCallback(6, this@BlockTimingActivity), 18))
        }

        // Both the accepted path and the ignored items end here.
        return super.onOptionsItemSelected(item)
    }

}
