/*
 * Hosts the block screen, where the user sees the stored block length, starts a lock, and sets
 * whether calls get through during a block. The layout is inflated by hand into a TimeViews
 * holder, and the click listeners are wired to this activity. Locking needs device admin. onLock
 * and the start_screen menu item check DevicePolicyManager first and ask for admin when it is
 * missing. The lock dialog can open from the lock button with the stored duration, or from an
 * incoming intent whose "type_lock" extra picks a preset, both in onCreate and in onNewIntent.
 */
package com.w.appusage.ui.service

import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.service.quicksettings.TileService
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import app.usage.ui.BaseAppActivity
import app.usage.chart.BlockManager
import com.bumptech.glide.c_2
import com.w.appusage.R
import contract.ResultContract
import core.AppHolder
import device.DeviceConfig
import app.health.BlackHoleClickListener
import app.health.TimeLimitClickListener
import launcher.ServiceLauncher
import app.ui.list.SettingSwitchListener
import app.compat.ResourceHolder
import app.background.ActivityResultProvider
import views.TimeViews

class BlackHoleActivity : BaseAppActivity(), ActivityResultProvider {
    private lateinit var binding: TimeViews

    /**
     * Two fixed minute choices plus the localized "custom" label, read from AppHolder each time an
     * activity instance is built.
     */
    @JvmField val lockDurations = arrayOf("10", "20", AppHolder.getInstance().getString(R.string.custom))

    /**
     * Registered as a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. When a result comes back, the block list screen opens
     * only if ServiceLauncher.requestDeviceAdmin returns true.
     */
    private val resultLauncher = registerForActivityResult(ResultContract(0)) {
        if (ServiceLauncher.requestDeviceAdmin(this, ComponentName(this, AdminReciver::class.java))) {
            BlackHoleListActivity.launcher.start(this)
        }
    }

    /**
     * Gives this launcher to ActivityResultProvider callers, so code outside the activity can
     * start the registered contract.
     */
    override fun getResultLauncher(): ActivityResultLauncher<*>? {
        return resultLauncher
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are looked up one by one. A missing ID throws at once with the resource name, so a
        // layout rename fails on screen open and not later.
        val v = layoutInflater.inflate(R.layout.activity_health_time, null, false)
        val imageView = v.findViewById<ImageView>(R.id.black_hole_image)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.black_hole_image))
        val layout = v.findViewById<LinearLayout>(R.id.black_hole_time_layout)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.black_hole_time_layout))
        val toolbar = v.findViewById<Toolbar>(R.id.weekly_toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.weekly_toolbar))
        val timeText = v.findViewById<TextView>(R.id.black_hole_time_text)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.black_hole_time_text))
        val allowCallsBox = v.findViewById<AppCompatCheckBox>(R.id.allow_calls_box)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.allow_calls_box))
        binding = TimeViews(v as LinearLayout, imageView, layout, toolbar, timeText, allowCallsBox, 1)
        setContentView(v)
        val title = getString(R.string.block)
        (binding.toolbar as Toolbar).title = title
        (binding.toolbar as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back_white_px)
        setSupportActionBar(binding.toolbar as Toolbar)
        (binding.toolbar as Toolbar).setNavigationOnClickListener(BlackHoleClickListener(this, 1))
        // Must run after binding is set, because it writes into binding.timeText.
        showBlockTime()
        (binding.timeText as TextView).setOnClickListener(BlackHoleClickListener(this, 0))
        (binding.allowCallsBox as AppCompatCheckBox).isChecked =
            ResourceHolder.getInstance().getPrefBooleanOr("block_allow_calls", true)
        (binding.allowCallsBox as AppCompatCheckBox).setOnCheckedChangeListener(SettingSwitchListener(6))
        // Handles the launching intent once here. Later intents reach onNewIntent instead.
        handleLockIntent(intent)

        // On tablets the image sits beside the time layout. Its width is half the larger of
        // c_2.b[0] and c_2.b[1], read after c_2.u(this) is called.
        if (DeviceConfig.isTablet) {
            (binding.layout as LinearLayout).orientation = LinearLayout.HORIZONTAL
            c_2.u(this)
            (binding.imageView as ImageView).layoutParams.width =
                Math.max(c_2.b[0], c_2.b[1]) / 2
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_health_black, menu)
        return true
    }

    /**
     * Handles a new lock request the same way as a fresh launch, so a reused activity still shows
     * the dialog.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLockIntent(intent)
    }

    private fun handleLockIntent(intent: Intent?) {
        try {
            // A missing intent or a missing extra both become -1, which means no dialog.
            val code =
                intent?.getIntExtra("type_lock", -1)  ?: -1
            if (code != -1) {
                // The extra indexes the preset minutes, which are turned into seconds. For
                // example, code 2 gives "30", so 1800 seconds. A code outside 0..4 throws, and the
                // catch below prints it.
                showLockDialog(arrayOf("10", "20", "30", "40", "60")[code].toInt() * 60) //单位：秒
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The stored value is in seconds and defaults to 1200. Integer division shows whole minutes,
     * so 1200 shows 20 followed by the minutes label, and 90 shows 1.
     */
    fun showBlockTime() {
        (binding.timeText as TextView).text = "${ResourceHolder.getInstance()
                .getPrefInt("block_use_time", 20 * 60) / 60}${getString(R.string.minutes)}"
    }

    /**
     * 锁屏按钮点击
     */
    fun onLock(view: View) {
        // Without active admin it only asks for admin, and the user must tap again after granting.
        // With admin, the dialog gets the stored seconds, or 1200 by default.
        val mAdminName = ComponentName(this, AdminReciver::class.java)
        val policyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val isAdminActive = policyManager.isAdminActive(mAdminName)
        if (!isAdminActive) {
            ServiceLauncher.requestDeviceAdmin(this, mAdminName)
        } else {
            showLockDialog(
                ResourceHolder.getInstance().getPrefInt("block_use_time", 20 * 60)
            )
        }
    }

    /**
     * second is in seconds. The message shows whole minutes, so 1800 gives "30". The positive and
     * negative buttons both get the same second value and differ only in the last listener
     * argument, 0 or 1.
     */
    private fun showLockDialog(second: Int) {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(getString(R.string.block))
        val msg = getString(R.string.block_hint)
        dialog.setMessage(String.format(msg, "${second / 60}"))
        dialog.setPositiveButton(getString(R.string.lock_screen),
            TimeLimitClickListener(
                this,
                second,
                0
            )
        )
        dialog.setNegativeButton(getString(R.string.how_lock),
            TimeLimitClickListener(
                this,
                second,
                1
            )
        )
        // A null listener means Cancel only dismisses the dialog.
        dialog.setNeutralButton(getString(R.string.cancel), null)
        dialog.show()
    }

    /**
     * start_screen opens the block list only when admin is already active. how_lock asks for admin
     * whatever its current state.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.start_screen -> {
                val mAdminName = ComponentName(this, AdminReciver::class.java)
                val policyManager = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                if (!policyManager.isAdminActive(mAdminName)) {
                    ServiceLauncher.requestDeviceAdmin(this, mAdminName)
                } else {
                    BlackHoleListActivity.launcher.start(this)
                }
            }
            R.id.mode_black_option -> {
                BlackHoleSettingActivity.launcher.start(this)
            }
            R.id.how_lock -> {
                ServiceLauncher.requestDeviceAdmin(this, ComponentName(this, AdminReciver::class.java))
            }
        }
        // Every branch falls through to the base result, so handled items are not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmField val launcher = ServiceLauncher(6, 0)

        /** The block helpers Java callers reach through this screen. */
        @JvmField val companion = BlockManager(6, 0)

        /** The quick-settings tile opens this screen and collapses the panel. */
        @JvmStatic
        fun onTileClick(service: TileService) {
            // startActivityAndCollapse exists only from API 24, so older versions do nothing.
            // NEW_TASK is needed because the start comes from a service context.
            if (Build.VERSION.SDK_INT >= 24) {
                val intent = Intent(service, BlackHoleActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                service.startActivityAndCollapse(intent)
            }
        }
    }
}
