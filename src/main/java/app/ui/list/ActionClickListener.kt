/*
 * Dispatches one view click to one of many unrelated behaviours, chosen by an integer id fixed
 * when the listener is built. Each branch casts the two untyped values to the types it expects, so
 * an id paired with the wrong host or payload throws ClassCastException only on click. The
 * branches open popup menus, share an image file, pass a package name to an adapter callback, show
 * dialogs, start a purchase, or hide the keyboard before delegating. Some state lives outside the
 * listener: branch 7 caches its popup in a shared reference, and branch 13 leaves the chosen
 * SkuItem on a ChipGroup tag that branch 12 reads back.
 */
package app.ui.list

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.helper.ActivityHelper
import app.binding.ExportBinding
import app.compat.CompatHelper
import app.compat.ResourceHolder
import compat.ColorCompat
import app.health.FunctionConsumer
import kotlin.jvm.internal.Ref
import app.traffic.LockPhoneInfo
import app.usage.chart.AppInfoData
import app.usage.chart.AppLauncherInfoData
import app.usage.chart.BlockManager
import app.usage.chart.DayUsageFragment
import app.usage.chart.NotifyAppInfo
import app.usage.ui.AppListLoader
import app.usage.ui.AppListMenuListener
import app.usage.ui.DispatchTask
import app.usage.ui.MainMenuListener
import app.usage.ui.TaskRunner
import app.usage2.AlipayAwareWebViewClient
import app.usage2.ApiResultTransformer
import app.usage2.AppUsageUtils
import app.usage2.FragmentDialogClickListener
import app.usage2.LoginPromptSheet
import app.usage2.TimeUtils
import app.usage2.WebViewDismissListener
import app.view.BlackHoleBinding
import app.view.MenuInflaterWrapper
import app.wallpaper.WallpaperHelper
import app.widget.PopupMenuWrapper
import com.bumptech.glide.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup
import com.w.appusage.App
import com.w.appusage.R
import com.w.appusage.entity.Cart
import com.w.appusage.entity.SkuItem
import com.w.appusage.ui.AppDetailActivity
import com.w.appusage.ui.AppWeekActivity
import com.w.appusage.ui.CheckAppListActivity
import com.w.appusage.ui.MainActivity
import com.w.appusage.ui.SettingActivity
import com.w.appusage.ui.SkipHealthAppListActivity
import com.w.appusage.view.LoadingBtn

/**
 * Click listener that runs one of several click handlers, chosen by [actionId].
 * [host] and [payload] are the two values the chosen handler works on.
 */
class ActionClickListener(
    val actionId: Int,
    val host: Any?,
    val payload: Any?,
) : View.OnClickListener {
    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View) {
        // Each branch does its own casts, so one listener class can serve any screen as long as
        // the id matches the values passed in.
        when (actionId) {
            0 -> {
                val a = host as AppListAdapter2
                val net = payload as LockPhoneInfo
                BlockManager.showBlockDialog(a.activity, net)
            }
            // Branches 1 to 3 do the same job for the week, month and year bar adapters: the
            // tapped row's package name goes to the adapter's onItemClick lambda, which decides
            // what happens next.
            1 -> {
                val a = host as WeekBarAdapter
                val d = payload as AppInfoData
                a.onItemClick.invoke(d.packageName)
            }
            2 -> {
                val a = host as MonthBarAdapter
                val d = payload as AppLauncherInfoData
                a.onItemClick.invoke(d.packageName)
            }
            3 -> {
                val a = host as YearBarAdapter
                val d = payload as NotifyAppInfo
                a.onItemClick.invoke(d.packageName)
            }
            // Branches 4 and 5 share the file at the path held in payload, passing the share_image
            // string as the title to shareFile.
            4 -> {
                val a = host as AppDetailActivity
                val net = payload as String
                AppUsageUtils.shareFile(a, net, a.getResources().getString(R.string.share_image))
            }
            5 -> {
                val a = host as AppWeekActivity
                val net = payload as String
                AppUsageUtils.shareFile(a, net, a.getResources().getString(R.string.share_image))
            }
            6 -> {
                val a = host as CheckAppListActivity
                val it = payload as ImageView
                // A new popup anchored to the tapped ImageView is built on every click, and its
                // item clicks go to AppListMenuListener.
                val popup = PopupMenuWrapper(a, it)
                val inflater = MenuInflaterWrapper(a)
                val menu = popup.menu
                inflater.inflate(R.menu.menu_app_list, menu)
                val item = menu.findItem(R.id.menu_select_all)
                if (item != null) {
                    // The select-all item flips its label, offering unselect_all when selectAll is
                    // already true.
                    item.title = a.getString(if (a.selectAll) R.string.unselect_all else R.string.select_all)
                }
                popup.itemClickListener = AppListMenuListener(0, a, it)
                val helper = popup.popupHelper
                // The popup is shown only if it is not already on screen, and a missing anchor
                // view raises IllegalStateException instead of showing the menu.
                if (!helper.isShowing()) {
                    if (helper.anchorView == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.showPopup(0, 0, false, false)
                }
            }
            7 -> {
                // dh is shared with whoever built this listener, so the cached popup outlives a
                // single click.
                val dh = host as Ref.ObjectRef<Any?>
                val a = payload as MainActivity
                // The popup is built and inflated only on the first click and kept on dh.element;
                // later clicks reuse it and only refresh titles and visibility below.
                if (dh.element == null) {
                    dh.element = PopupMenuWrapper(a, a.binding.moreIv)
                    val inflater = MenuInflaterWrapper(a)
                    inflater.inflate(R.menu.menu_main, (dh.element as PopupMenuWrapper?)?.menu)
                    (dh.element as PopupMenuWrapper?)?.itemClickListener = MainMenuListener(a)
                }
                (dh.element as PopupMenuWrapper?)?.menu?.findItem(R.id.menu_daily_usage)?.title =
                    a.getString(R.string.completion_status_middle) + "\uD83D\uDC48"
                (dh.element as PopupMenuWrapper?)?.menu?.findItem(R.id.menu_daily_usage)?.isVisible = a.showOverlayTip
                // This check runs after the showOverlayTip assignment and overrides it: when
                // App.isWPD is true, the overlay and daily-usage items stay hidden whatever
                // showOverlayTip says.
                if (App.isWPD) {
                    (dh.element as PopupMenuWrapper?)?.menu?.findItem(R.id.menu_overlay)?.isVisible = false
                    (dh.element as PopupMenuWrapper?)?.menu?.findItem(R.id.menu_daily_usage)?.isVisible = false
                }
                (dh.element as PopupMenuWrapper?)?.menu?.findItem(R.id.menu_app_detail)?.isVisible = false
                // The app-detail item is hidden on every open, before the popup is shown.
                val shown = dh.element as PopupMenuWrapper?
                if (shown != null) {
                    val helper = shown.popupHelper
                    if (!helper.isShowing()) {
                        if (helper.anchorView == null) {
                            throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                        }
                        helper.showPopup(0, 0, false, false)
                    }
                }
            }
            8 -> {
                val a = host as SettingActivity
                val it = payload as Ref.IntRef
                // msg stays empty unless a stored range exists and isInTimeRange returns false for
                // it; an empty msg lets the task run.
                var msg = ""
                try {
                    val value = ResourceHolder.getInstance().getPrefString("p_time_range")
                    if (!TextUtils.isEmpty(value)) {
                        // The preference holds two hour:minute times joined by &&. For example,
                        // "22:00&&07:30" gives t1 = [22, 00] and t2 = [07, 30], and each part is
                        // parsed with toInt.
                        val rt = value!!.split("&&")
                        val t1 = rt[0].split(":")
                        val t2 = rt[1].split(":")
                        // The seven entries 0 through 6 are passed as the times argument of
                        // isInTimeRange, alongside the parsed hours and minutes.
                        val times = "0;1;2;3;4;5;6".split(";")
                        if (!TimeUtils.isInTimeRange(t1[0].toInt(), t1[1].toInt(), t2[0].toInt(), t2[1].toInt(), times)) {
                            // The toast text is the toast_noadjust string, a space, then the range
                            // rebuilt as hour:minute-hour:minute, with each parsed number passed
                            // through c_2.C.
                            msg = WallpaperHelper.getAppInstance().getString(R.string.toast_noadjust) + " " + c_2.C(t1[0].toInt()) + ":" + c_2.C(t1[1].toInt()) + "-" + c_2.C(t2[0].toInt()) + ":" + c_2.C(t2[1].toInt())
                        }
                    }
                } catch (e: Exception) {
                    // Any parse failure, such as a missing && part or a non-numeric field, is
                    // printed and swallowed, which leaves msg empty so the action goes ahead.
                    e.printStackTrace()
                }
                if (!TextUtils.isEmpty(msg)) {
                    CompatHelper.showShortToast(msg)
                } else {
                    // With no blocking message, a TaskRunner holding the IntRef and the activity
                    // is run through ActivityHelper.verifyAndRun, with false as its second
                    // argument.
                    ActivityHelper.verifyAndRun(a, false, TaskRunner(0, it, a))
                }
            }
            9 -> {
                val a = host as SkipHealthAppListActivity
                val it = payload as ImageView
                val popup = PopupMenuWrapper(a, it)
                val inflater = MenuInflaterWrapper(a)
                val menu = popup.menu
                inflater.inflate(R.menu.menu_app_list, menu)
                val item = menu.findItem(R.id.menu_select_all)
                if (item != null) {
                    // Unlike branch 6, this label follows a.loading, showing unselect_all while it
                    // is true.
                    item.title = if (a.loading) a.getString(R.string.unselect_all) else a.getString(R.string.select_all)
                }
                popup.itemClickListener = AppListLoader(a, 2)
                val helper = popup.popupHelper
                if (!helper.isShowing()) {
                    if (helper.anchorView == null) {
                        throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
                    }
                    helper.showPopup(0, 0, false, false)
                }
            }
            10 -> {
                val sh = host as BottomSheetBehavior<*>
                val f = payload as DayUsageFragment
                sh.A(3)
                // binding!! requires the fragment's view binding to exist at click time; the sheet
                // background is then set to the blue color resource.
                f.binding!!.bottomSheet.setBackgroundColor(ColorCompat.getColor(f.requireActivity(), R.color.blue))
            }
            11 -> {
                val a = host as FragmentActivity
                val dialog = payload as AlertDialog
                // The wallpaper is saved first, and the dialog is shown only if it is not already
                // visible, so repeated clicks never call show on a visible dialog.
                WallpaperHelper.saveWallpaper(a)
                if (!dialog.isShowing) {
                    dialog.show()
                }
            }
            12 -> {
                val s = host as LoginPromptSheet
                val b = payload as ExportBinding
                // Nothing happens once the sheet has no activity, and the requireActivity calls
                // below depend on this check.
                if (s.activity != null) {
                    // When getUser returns null, the login flow opens with DispatchTask(8, b)
                    // instead of the payment dialog.
                    if (BlockManager.getUser() == null) {
                        BlockManager.showLogin(s.requireActivity(), DispatchTask(8, b))
                    } else {
                        val bd = AlertDialog.Builder(s.requireActivity())
                        // The WebView starts hidden and is added as a child of the dialog_pay
                        // root. Its client is an AlipayAwareWebViewClient bound to the sheet, with
                        // JavaScript enabled.
                        val wv = WebView(s.requireActivity())
                        wv.setWebViewClient(AlipayAwareWebViewClient(s))
                        wv.getSettings().setJavaScriptEnabled(true)
                        wv.setVisibility(View.GONE)
                        val vb = BlackHoleBinding.bind(s.getLayoutInflater().inflate(R.layout.dialog_pay, null as ViewGroup?, false))
                        (vb.getRoot() as LinearLayout).addView(wv)
                        bd.setView(vb.getRoot())
                        bd.setPositiveButton(R.string.close, null as DialogInterface.OnClickListener?)
                        bd.setNegativeButton(R.string.cancel, null as DialogInterface.OnClickListener?)
                        bd.setNeutralButton(R.string.notice, FragmentDialogClickListener(s, 1))
                        // The SKU comes from the ChipGroup tag that branch 13 sets. A missing tag,
                        // or one that is not a SkuItem, gives null, and the cart is then built
                        // with empty goods and sku ids.
                        val skuTag = (b.chipGroup as ChipGroup).tag
                        val skuItem: SkuItem? = skuTag as? SkuItem
                        // The dialog cannot be cancelled. It is stored on the sheet, and its
                        // dismiss listener receives the WebView.
                        bd.setCancelable(false)
                        val dialog = bd.show()
                        s.dialog = dialog
                        if (dialog != null) {
                            dialog.setOnDismissListener(WebViewDismissListener(wv))
                        }
                        val idGoods = skuItem?.idGoods.orEmpty()
                        val id = skuItem?.id.orEmpty()
                        BlockManager.getAuthRepository()
                        val cart = Cart(idGoods, idSku = id)
                        val observable = BlockManager.getApiService().saveAndPay(cart)
                        // The saveAndPay result passes through ApiResultTransformer. Success goes
                        // to DispatchCallback(15, wv, s), which receives the hidden WebView, and
                        // errors go to UiCallback(11, s).
                        observable.compose(ApiResultTransformer()).subscribe(FunctionConsumer(DispatchCallback(15, wv, s), 18), FunctionConsumer(UiCallback(11, s), 19))
                    }
                }
            }
            13 -> {
                val a = host as ExportBinding
                val item = payload as SkuItem
                val group = a.chipGroup as ChipGroup
                // The chosen SKU is stored on the chip group's tag before the buy button is
                // clicked programmatically, so the button's listener can read it; branch 12 reads
                // this same tag.
                group.setTag(item)
                val rb = a.buyButton as TextView
                rb.performClick()
            }
            else /* 14 */ -> {
                val btn = host as LoadingBtn
                val mListener = payload as View.OnClickListener?
                try {
                    // The keyboard is hidden only when the button's context is an Activity, and
                    // any failure is printed and ignored so the delegated click still runs.
                    if (btn.getContext() is Activity) {
                        val manager: InputMethodManager? = ColorCompat.getInputService(btn.getContext()) as InputMethodManager?
                        if (manager != null) {
                            manager.hideSoftInputFromWindow(btn.getWindowToken(), 0)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The wrapped listener receives the original clicked view; with a null payload,
                // the click only hides the keyboard.
                if (mListener != null) {
                    mListener.onClick(v)
                }
            }
        }
    }
}
