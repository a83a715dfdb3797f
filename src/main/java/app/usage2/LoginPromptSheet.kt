/*
 * Shows a bottom sheet that prompts the user to log in and buy a VIP subscription. onCreateView
 * inflates the layout, checks that every required view exists and wraps them in an ExportBinding.
 * It fills the login line with the user's mail or a hint, then wires the click listeners, the
 * store observer and the goods-list request to that binding. The binding lives from onCreateView
 * to onDestroyView. On resume, a pending retry shows the loading dialog, which after two seconds
 * hands off to VipCheckCallback; otherwise the login state is refreshed.
 */
package app.usage2

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import app.background.ActionClickListener as BackgroundActionClickListener
import app.binding.ExportBinding
import app.compat.ResourceHolder
import app.health.FunctionConsumer
import app.service.ServiceCompanion
import app.ui.list.DispatchCallback
import app.ui.list.ActionClickListener as ListActionClickListener
import app.ui.list.UiCallback
import app.usage.ui.ActionHandler
import app.widget.DialogLoadingBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.ChipGroup
import com.google.android.material.textfield.TextInputLayout
import com.w.appusage.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class LoginPromptSheet : BottomSheetDialogFragment() {
    /**
     * Loading dialog that showLoadingDialog reuses; while it is null, that method does nothing.
     */
    @JvmField
    var dialog: AlertDialog? = null
    @JvmField
    var binding: ExportBinding? = null
    /**
     * Read and cleared in onResume, so a set flag shows the loading dialog once.
     */
    @JvmField
    var retryPending = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Translucent navigation and status bars are requested on the sheet's dialog window; with
        // no dialog, both calls are skipped.
        val w1 = getDialog()
        w1?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val w2 = getDialog()
        w2?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val view = inflater.inflate(R.layout.layout_login_prompt, container, false)
        // Reports the first required child view that the layout lacks
        fun missing(id: Int): Nothing = throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        // Each lookup stops at the first absent view with a NullPointerException naming its
        // resource.
        val agreement = view.findViewById<TextView>(R.id.agreement) ?: missing(R.id.agreement)
        val chipGroup = view.findViewById<ChipGroup>(R.id.chipGroup) ?: missing(R.id.chipGroup)
        val vipText = view.findViewById<TextView>(R.id.vipText) ?: missing(R.id.vipText)
        val icon = view.findViewById<ImageView>(R.id.icon) ?: missing(R.id.icon)
        val loginText = view.findViewById<TextView>(R.id.loginText) ?: missing(R.id.loginText)
        val priceText = view.findViewById<TextView>(R.id.priceText) ?: missing(R.id.priceText)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar) ?: missing(R.id.progressBar)
        val restoreBtn = view.findViewById<TextView>(R.id.restoreBtn) ?: missing(R.id.restoreBtn)
        val restoreText = view.findViewById<TextView>(R.id.restoreText) ?: missing(R.id.restoreText)
        val title = view.findViewById<TextView>(R.id.title) ?: missing(R.id.title)
        val vipCard = view.findViewById<TextView>(R.id.vipCardView) ?: missing(R.id.vipCardView)
        // The layout root must be a LinearLayout, or the cast throws ClassCastException.
        binding = ExportBinding(view as LinearLayout, agreement, chipGroup, vipText, icon, loginText, priceText, progressBar, restoreBtn, restoreText, title, vipCard, 2)
        if (ServiceCompanion.getLoginUser() != null) {
            binding!!.levelText.text = ServiceCompanion.getLoginUser()?.user?.mail
        } else {
            binding!!.levelText.text = getActivity()?.getString(R.string.login_hint)
        }
        // The sheet is the lifecycle owner of this observer.
        AppStoreHolder.store.observe(this, ActionHandler(9, binding!!, this))
        // ActionClickListener indexes 0 to 3 go to the login line, restore text, agreement text
        // and VIP label.
        binding!!.levelText.setOnClickListener(ActionClickListener(this, 0))
        binding!!.restoreText.setOnClickListener(ActionClickListener(this, 1))
        binding!!.vipText.text = Html.fromHtml(getActivity()?.getString(R.string.purchase_vip_subscription))
        binding!!.vipTagRow.text = getActivity()?.getString(R.string.vip_right_title)
        ServiceCompanion.getAccountRepository()
        // The goods list is fetched through SchedulerTransformer. Success goes to a
        // DispatchCallback and errors go to a UiCallback, both holding the binding.
        ServiceCompanion.getApiService().getGoodsList().compose(SchedulerTransformer()).subscribe(FunctionConsumer(DispatchCallback(16, binding!!, this), 15), FunctionConsumer(UiCallback(12, binding!!), 16))
        binding!!.agreementText.setOnClickListener(ActionClickListener(this, 2))
        binding!!.buyButton.setOnClickListener(ListActionClickListener(12, this, binding!!))
        val spannable = SpannableString(binding!!.vipLabel.text.toString())
        // Underlines characters 13 to 16 (end 17 is exclusive). The label text must have at least
        // 17 characters, or setSpan throws.
        spannable.setSpan(UnderlineSpan(), 13, 17, 0)
        binding!!.vipLabel.text = spannable
        binding!!.vipLabel.setOnClickListener(ActionClickListener(this, 3))
        return when (binding!!.memberText) {
            1 -> binding!!.root
            else -> binding!!.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding!! in this class throws until onCreateView runs again.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        AppUsageUtils.logDebug(this, "BottomSheetDialogFragment onStart  $retryPending")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Makes the sheet's parent container transparent; any failure, such as there being no view
        // yet, is ignored.
        try {
            (requireView().parent as View).setBackgroundColor(0)
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        AppUsageUtils.logDebug(this, "BottomSheetDialogFragment onPause")
    }

    override fun onStop() {
        super.onStop()
        AppUsageUtils.logDebug(this, "BottomSheetDialogFragment onStop")
    }

    override fun onResume() {
        super.onResume()
        AppUsageUtils.logDebug(this, "BottomSheetDialogFragment onResume  $retryPending")
        if (retryPending) {
            retryPending = false
            showLoadingDialog()
        } else {
            ServiceCompanion.refreshLoginState(false, 3)
        }
    }

    fun showLoadingDialog() {
        try {
            if (dialog != null) {
                // If the dialog has no LinearLayout with id content, dialogViews is null. The
                // title and progress bar stay as they were, yet the dialog is still shown and the
                // timer still starts.
                val dialogViews = dialog!!.window?.decorView?.findViewById<LinearLayout>(R.id.content
                )?.let {
                    DialogLoadingBinding.bind(it)
                }
                dialogViews?.titleView?.setText(getString(R.string.loading_tip))
                dialogViews?.progressBar?.visibility = View.VISIBLE
                if (!dialog!!.isShowing) dialog!!.show()
                // Observable.timer emits once after two seconds, on RxJava's computation scheduler
                // by default. Then VipCheckCallback runs with the dialog views and this sheet.
                Observable.timer(2, TimeUnit.SECONDS).subscribe(FunctionConsumer(VipCheckCallback(dialogViews, this, 1), 17))
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val defaultFlag = 0

        @JvmStatic
        fun showInputDialog(loginPromptSheet: LoginPromptSheet) {
            val inflate = LayoutInflater.from(loginPromptSheet.getActivity()).inflate(R.layout.dialog_drawer_input, null as ViewGroup?, false)
            var id = R.id.emailField
            val emailField = inflate.findViewById<AppCompatEditText>(R.id.emailField)
            if (emailField != null) {
                id = R.id.emailInputLayout
                val emailInputLayout = inflate.findViewById<TextInputLayout>(R.id.emailInputLayout)
                if (emailInputLayout != null) {
                    val inputBinding = ResourceHolder(inflate as ScrollView, emailField, emailInputLayout, 16, 0)
                    AlertDialog.Builder(loginPromptSheet.getActivity()).setTitle(loginPromptSheet.getActivity()?.getString(R.string.email_dialog_title)).setView(inputBinding.primary as ScrollView).setPositiveButton(R.string.confirm, BackgroundActionClickListener(9, inputBinding)).setNegativeButton(R.string.cancel, null).show()
                    return
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(inflate.resources.getResourceName(id)))
        }
    }

    /** The email input dialog for this sheet (the companion's showInputDialog, called on the sheet). */
    fun showInputDialog() = Companion.showInputDialog(this)
}
