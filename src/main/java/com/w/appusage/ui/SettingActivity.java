/*
 * Builds and runs a settings screen: it inflates the layout, checks that every required child view
 * exists, and shows preference values read through ResourceHolder. It wires each row to a click,
 * toggle or dialog listener. onCreate fills the binding that every other method reads, so none of
 * them may run before it. Membership decides several states: updateAdSetting uses getThemeType()
 * and refreshLoginState uses App.getVipLevel(), and each treats a value of 9 or 1 as VIP. onResume
 * calls refreshLoginState, so login and VIP state are redrawn each time the screen returns to the
 * foreground. onBackPressed turns the static restart flag and the resultCode field into the result
 * handed back to the caller.
 */
package com.w.appusage.ui;

import com.w.appusage.R;

import app.ui.list.ActionClickListener;
import handlers.UserClickListener;

import app.task.TaskDispatcher;

import app.traffic.UsageStatsCache;

import databinding.SettingBinding;

import app.usage.ui.SettingLongClickListener;
import app.usage.ui.SettingClickListener;
import app.usage.ui.SettingDialogListener;
import app.usage.ui.ActivityLinkClickListener;
import app.usage.ui.SettingToggleListener;
import app.usage.ui.DarkModeDialogListener;
import app.usage.ui.BaseAppActivity;

import app.usage.chart.BlockManager;

import kotlin.jvm.internal.Ref;

import app.usage2.ConstantKeys;
import app.usage2.UserSession;
import app.usage2.UserLiveData;
import app.usage2.AppUsageUtils;
import app.usage2.UrlConstants;

import text.StringUtils;

import app.compat.ResourceHolder;
import app.compat.CompatHelper;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.d_2;
import com.w.appusage.App;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;

import helpers.ViewHelper;

import java.util.ArrayList;
import java.util.Map;

import paths.PathUtils;

import app.search.SearchCallback;

import app.helper.ActivityHelper;
import app.core.CoreHelper;

public final class SettingActivity extends BaseAppActivity implements View.OnClickListener {
    /**
     * Shared ActivityHelper built once per class load; the two aliases at the end of the class
     * refer to this same instance.
     */
    public static final ActivityHelper Companion = new ActivityHelper(14, 0);
    /**
     * Static, so it is shared by all instances and outlives any one screen; onBackPressed reads it
     * and clears it, so result 998 is reported only once per setting of the flag.
     */
    public static boolean restartNeeded;
    /**
     * Result reported on back when no restart is pending; it starts at 0 as an int field, and a
     * value of 999 also makes onBackPressed clear the core cache.
     */
    public int resultCode;
    /**
     * Assigned only in onCreate after every required view is found; all later methods dereference
     * it without a null check.
     */
    public SettingBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        // The base class must run first so the theme and window state it sets up exist before the
        // layout is inflated.
        super.onCreate(bundle);
        // Inflated with no parent and not attached, because the root is handed to setContentView
        // once the lookups below succeed.
        View view = getLayoutInflater().inflate(R.layout.activity_setting, null, false);
        // Each required view is looked up in turn; the first missing one is reported by its id
        int missingId = R.id.ad_text;
        // The labeled block lets any failed lookup jump past the binding setup straight to the
        // exception below, with missingId still naming the view that failed.
        bind:
        {
            TextView adText = (TextView) ViewHelper.findChildViewById(R.id.ad_text, view);
            if (adText == null) break bind;
            missingId = R.id.setting_ad_title_text;
            // Title and summary views are checked only for presence; they are not kept in the
            // binding.
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_ad_title_text, view) == null) break bind;
            missingId = R.id.dark_mode_text;
            TextView darkModeText = (TextView) ViewHelper.findChildViewById(R.id.dark_mode_text, view);
            if (darkModeText == null) break bind;
            missingId = R.id.exclude_launcher_item;
            LinearLayout excludeLauncherItem = (LinearLayout) ViewHelper.findChildViewById(R.id.exclude_launcher_item, view);
            if (excludeLauncherItem == null) break bind;
            missingId = R.id.exclude_launcher_switch;
            SwitchCompat excludeLauncherSwitch = (SwitchCompat) ViewHelper.findChildViewById(R.id.exclude_launcher_switch, view);
            if (excludeLauncherSwitch == null) break bind;
            missingId = R.id.exclude_system_item;
            LinearLayout excludeSystemItem = (LinearLayout) ViewHelper.findChildViewById(R.id.exclude_system_item, view);
            if (excludeSystemItem == null) break bind;
            missingId = R.id.exclude_system_switch;
            SwitchCompat excludeSystemSwitch = (SwitchCompat) ViewHelper.findChildViewById(R.id.exclude_system_switch, view);
            if (excludeSystemSwitch == null) break bind;
            missingId = R.id.tip_item;
            LinearLayout tipItem = (LinearLayout) ViewHelper.findChildViewById(R.id.tip_item, view);
            if (tipItem == null) break bind;
            missingId = R.id.setting_exclude_title_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_exclude_title_text, view) == null) break bind;
            missingId = R.id.setting_exclude_summary_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_exclude_summary_text, view) == null) break bind;
            missingId = R.id.hide_community_item;
            LinearLayout hideCommunityItem = (LinearLayout) ViewHelper.findChildViewById(R.id.hide_community_item, view);
            if (hideCommunityItem == null) break bind;
            missingId = R.id.hide_community_switch;
            SwitchCompat hideCommunitySwitch = (SwitchCompat) ViewHelper.findChildViewById(R.id.hide_community_switch, view);
            if (hideCommunitySwitch == null) break bind;
            missingId = R.id.ad_card;
            CardView adCard = (CardView) ViewHelper.findChildViewById(R.id.ad_card, view);
            if (adCard == null) break bind;
            missingId = R.id.open_settings_item;
            LinearLayout openSettingsItem = (LinearLayout) ViewHelper.findChildViewById(R.id.open_settings_item, view);
            if (openSettingsItem == null) break bind;
            missingId = R.id.ad_setting_item;
            LinearLayout adSettingItem = (LinearLayout) ViewHelper.findChildViewById(R.id.ad_setting_item, view);
            if (adSettingItem == null) break bind;
            missingId = R.id.app_market_item;
            LinearLayout appMarketItem = (LinearLayout) ViewHelper.findChildViewById(R.id.app_market_item, view);
            if (appMarketItem == null) break bind;
            missingId = R.id.version_item;
            LinearLayout versionItem = (LinearLayout) ViewHelper.findChildViewById(R.id.version_item, view);
            if (versionItem == null) break bind;
            missingId = R.id.day_start_item;
            LinearLayout dayStartItem = (LinearLayout) ViewHelper.findChildViewById(R.id.day_start_item, view);
            if (dayStartItem == null) break bind;
            missingId = R.id.dark_mode_item;
            LinearLayout darkModeItem = (LinearLayout) ViewHelper.findChildViewById(R.id.dark_mode_item, view);
            if (darkModeItem == null) break bind;
            missingId = R.id.share_item;
            LinearLayout shareItem = (LinearLayout) ViewHelper.findChildViewById(R.id.share_item, view);
            if (shareItem == null) break bind;
            missingId = R.id.font_theme_item;
            LinearLayout fontThemeItem = (LinearLayout) ViewHelper.findChildViewById(R.id.font_theme_item, view);
            if (fontThemeItem == null) break bind;
            missingId = R.id.force_check_item;
            LinearLayout forceCheckItem = (LinearLayout) ViewHelper.findChildViewById(R.id.force_check_item, view);
            if (forceCheckItem == null) break bind;
            missingId = R.id.vip_item;
            LinearLayout vipItem = (LinearLayout) ViewHelper.findChildViewById(R.id.vip_item, view);
            if (vipItem == null) break bind;
            missingId = R.id.check_app_list_item;
            LinearLayout checkAppListItem = (LinearLayout) ViewHelper.findChildViewById(R.id.check_app_list_item, view);
            if (checkAppListItem == null) break bind;
            missingId = R.id.main_pic_item;
            LinearLayout mainPicItem = (LinearLayout) ViewHelper.findChildViewById(R.id.main_pic_item, view);
            if (mainPicItem == null) break bind;
            missingId = R.id.reserved_app_item;
            LinearLayout reservedAppItem = (LinearLayout) ViewHelper.findChildViewById(R.id.reserved_app_item, view);
            if (reservedAppItem == null) break bind;
            missingId = R.id.privacy_item;
            LinearLayout privacyItem = (LinearLayout) ViewHelper.findChildViewById(R.id.privacy_item, view);
            if (privacyItem == null) break bind;
            missingId = R.id.purchase_item;
            LinearLayout purchaseItem = (LinearLayout) ViewHelper.findChildViewById(R.id.purchase_item, view);
            if (purchaseItem == null) break bind;
            missingId = R.id.qq_group_item;
            LinearLayout qqGroupItem = (LinearLayout) ViewHelper.findChildViewById(R.id.qq_group_item, view);
            if (qqGroupItem == null) break bind;
            missingId = R.id.feedback_item;
            LinearLayout feedbackItem = (LinearLayout) ViewHelper.findChildViewById(R.id.feedback_item, view);
            if (feedbackItem == null) break bind;
            missingId = R.id.desktop_theme_item;
            LinearLayout desktopThemeItem = (LinearLayout) ViewHelper.findChildViewById(R.id.desktop_theme_item, view);
            if (desktopThemeItem == null) break bind;
            missingId = R.id.user_agreement_item;
            LinearLayout userAgreementItem = (LinearLayout) ViewHelper.findChildViewById(R.id.user_agreement_item, view);
            if (userAgreementItem == null) break bind;
            missingId = R.id.setting_option_title_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_option_title_text, view) == null) break bind;
            missingId = R.id.vip_status_text;
            TextView vipStatusText = (TextView) ViewHelper.findChildViewById(R.id.vip_status_text, view);
            if (vipStatusText == null) break bind;
            missingId = R.id.account_card;
            CardView accountCard = (CardView) ViewHelper.findChildViewById(R.id.account_card, view);
            if (accountCard == null) break bind;
            missingId = R.id.setting_account_title_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_account_title_text, view) == null) break bind;
            missingId = R.id.random_color_item;
            LinearLayout randomColorItem = (LinearLayout) ViewHelper.findChildViewById(R.id.random_color_item, view);
            if (randomColorItem == null) break bind;
            missingId = R.id.random_color_switch;
            SwitchCompat randomColorSwitch = (SwitchCompat) ViewHelper.findChildViewById(R.id.random_color_switch, view);
            if (randomColorSwitch == null) break bind;
            missingId = R.id.link_text;
            TextView linkText = (TextView) ViewHelper.findChildViewById(R.id.link_text, view);
            if (linkText == null) break bind;
            missingId = R.id.setting_toolbar;
            Toolbar toolbar = (Toolbar) ViewHelper.findChildViewById(R.id.setting_toolbar, view);
            if (toolbar == null) break bind;
            missingId = R.id.setting_about_title_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_about_title_text, view) == null) break bind;
            missingId = R.id.day_start_text;
            TextView dayStartText = (TextView) ViewHelper.findChildViewById(R.id.day_start_text, view);
            if (dayStartText == null) break bind;
            missingId = R.id.setting_version_text;
            if ((TextView) ViewHelper.findChildViewById(R.id.setting_version_text, view) == null) break bind;
            missingId = R.id.account_text;
            TextView accountText = (TextView) ViewHelper.findChildViewById(R.id.account_text, view);
            if (accountText == null) break bind;

            // The cast assumes the layout root is a LinearLayout, which is the type SettingBinding
            // takes as its root.
            LinearLayout root = (LinearLayout) view;
            // Arguments follow the constructor's parameter order, so a view added to the layout
            // must be inserted at the matching position here as well.
            this.binding = new SettingBinding(root, adText, darkModeText, excludeLauncherItem,
                    excludeLauncherSwitch, excludeSystemItem, excludeSystemSwitch, tipItem,
                    hideCommunityItem, hideCommunitySwitch, adCard, openSettingsItem,
                    adSettingItem, appMarketItem, versionItem, dayStartItem,
                    darkModeItem, shareItem, fontThemeItem, forceCheckItem,
                    vipItem, checkAppListItem, mainPicItem, reservedAppItem,
                    privacyItem, purchaseItem, qqGroupItem, feedbackItem,
                    desktopThemeItem, userAgreementItem, vipStatusText, accountCard,
                    randomColorItem, randomColorSwitch, linkText, toolbar,
                    dayStartText, accountText);
            setContentView(root);
            // Failures while reading preferences or registering the observer are only printed, so
            // the toolbar and the click wiring below still run.
            try {
                // Registers an observer on the user LiveData tied to this activity's lifecycle, so
                // it stops receiving updates when the activity is destroyed.
                UserSession.userLiveData.observe(this, new TaskDispatcher(13, this));
                int prefInt = ResourceHolder.getInstance().getPrefInt("random_app_color", 0);
                // Stored as an int flag; any nonzero value turns the switch on, and a missing key
                // falls back to 0, which leaves it off.
                this.binding.randomColorSwitch.setChecked(prefInt != 0);
                this.binding.excludeLauncherSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("ex_launcher", 0) != 0);
                this.binding.excludeSystemSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("ex_system", 0) != 0);
                // Starts unchecked; updateAdSetting overwrites it from the hide_community
                // preference when the user is VIP.
                this.binding.hideCommunitySwitch.setChecked(false);
                // All three option switches begin disabled, and the next call enables them again
                // only for theme types 9 and 1.
                setOptionsEnabled(false);
                updateAdSetting();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            String string = getString(R.string.setting);
            this.binding.toolbar.setTitle(string);
            this.binding.toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(this.binding.toolbar);
            // The navigation icon and every other row share SettingClickListener; each instance
            // gets its own integer, which selects what that instance does.
            this.binding.toolbar.setNavigationOnClickListener(new SettingClickListener(this, 7));
            updateDarkModeText();
            // These rows all go to this activity's onClick, which tells them apart by view id.
            this.binding.adSettingItem.setOnClickListener(this);
            this.binding.desktopThemeItem.setOnClickListener(this);
            this.binding.reservedAppItem.setOnClickListener(this);
            this.binding.fontThemeItem.setOnClickListener(this);
            this.binding.darkModeItem.setOnClickListener(this);
            this.binding.shareItem.setOnClickListener(this);
            this.binding.qqGroupItem.setOnClickListener(this);
            this.binding.feedbackItem.setOnClickListener(this);
            this.binding.versionItem.setOnClickListener(this);
            this.binding.appMarketItem.setOnClickListener(this);
            this.binding.openSettingsItem.setOnClickListener(this);
            this.binding.privacyItem.setOnClickListener(this);
            this.binding.userAgreementItem.setOnClickListener(this);
            this.binding.mainPicItem.setOnClickListener(this);
            this.binding.purchaseItem.setOnClickListener(this);
            this.binding.checkAppListItem.setOnClickListener(this);
            this.binding.forceCheckItem.setOnClickListener(this);
            // Each clickable row is paired with a SettingToggleListener on its switch, so tapping
            // the row and flipping the switch are handled separately.
            this.binding.vipItem.setOnClickListener(new SettingClickListener(this, 1));
            this.binding.hideCommunityItem.setOnClickListener(new SettingClickListener(this, 2));
            this.binding.hideCommunitySwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
            this.binding.randomColorItem.setOnClickListener(new SettingClickListener(this, 3));
            this.binding.randomColorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 1));
            this.binding.excludeLauncherItem.setOnClickListener(new SettingClickListener(this, 4));
            this.binding.excludeLauncherSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
            this.binding.excludeSystemItem.setOnClickListener(new SettingClickListener(this, 5));
            this.binding.excludeSystemSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 3));
            this.binding.tipItem.setOnClickListener(new SettingClickListener(this, 6));
            this.binding.linkText.setVisibility(View.GONE);
            this.binding.linkText.setVisibility(View.VISIBLE);
            String string2 = getString(R.string.privacy_policy);
            this.binding.linkText.setText(string2);
            // Underline the link text
            this.binding.linkText.getPaint().setFlags(8);
            this.binding.linkText.getPaint().setAntiAlias(true);
            // The link opens through ActivityLinkClickListener, which receives this activity.
            this.binding.linkText.setOnClickListener(new ActivityLinkClickListener(this));
            // A mutable int holder, so the day-start listener can read the current hour and
            // replace it after a new choice without changing this local.
            Ref.IntRef permissionState = new Ref.IntRef();
            int dayStart = ResourceHolder.getInstance().getPrefInt("day_start_time", 0);
            permissionState.element = dayStart;
            String str = "";
            // Pads single digits to two characters: a stored 7 shows as 07:00 and a stored 13 as
            // 13:00.
            if (dayStart < 10) {
                str = "0";
            }
            this.binding.dayStartText.setText(str + dayStart + ":00");
            // The listener receives the activity and the shared holder, so it reads the same hour
            // shown here.
            this.binding.dayStartItem.setOnClickListener(new ActionClickListener(8, this, permissionState));
            // Returning here is the only way to leave the labeled block without throwing.
            return;
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name so the message identifies the view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Toggles only whether the user can change the three option switches; their checked state is
     * left alone.
     */
    public final void setOptionsEnabled(boolean z) {
        this.binding.excludeLauncherSwitch.setEnabled(z);
        this.binding.excludeSystemSwitch.setEnabled(z);
        this.binding.hideCommunitySwitch.setEnabled(z);
    }

    /**
     * Redraws the membership row and the ad card from getThemeType(): types 9 and 1 get the pro
     * text, enabled options and a hidden ad card, and every other type gets the not-VIP text and
     * the current ad choice.
     */
    public final void updateAdSetting() {
        if (9 == getThemeType() || 1 == getThemeType()) {
            setOptionsEnabled(true);
            // The stored hide_community value is applied only for VIP; non-VIP keeps whatever
            // check state the switch already had.
            this.binding.hideCommunitySwitch.setChecked(ResourceHolder.getInstance().getPrefInt("hide_community", 0) != 0);
            String string = getString(R.string.pro_version);
            String suffix = "";
            // Type 9 appends the lifetime label and type 1 the yearly label, each joined with a
            // middle dot through SearchCallback.join and then concatenated after the pro text.
            if (9 == getThemeType()) {
                suffix = SearchCallback.join("\u00b7", getString(R.string.vip_lifetime));
            } else if (1 == getThemeType()) {
                suffix = SearchCallback.join("\u00b7", getString(R.string.vip_yearly));
            }
            this.binding.vipStatusText.setText(PathUtils.concat(string, suffix));
            // The selected flag marks that the VIP text is showing; refreshLoginState checks it to
            // skip a redundant redraw.
            this.binding.vipStatusText.setSelected(true);
            // Disabled while VIP and enabled again in the non-VIP branch below, so the row's
            // enabled state follows membership.
            this.binding.vipStatusText.setEnabled(false);
            this.binding.adCard.setVisibility(View.GONE);
            return;
        }
        String string2 = getString(R.string.not_vip);
        this.binding.vipStatusText.setText(string2);
        this.binding.vipStatusText.setSelected(false);
        this.binding.vipStatusText.setEnabled(true);
        this.binding.adCard.setVisibility(View.VISIBLE);
        int prefInt = ResourceHolder.getInstance().getPrefInt("ad_setting", 0);
        String[] stringArray = getResources().getStringArray(R.array.ad_setting_entries);
        // Fall back to the first entry when the stored index is out of range
        if (prefInt < 0 || prefInt >= stringArray.length) {
            prefInt = 0;
        }
        // Example: a stored index of 1 with three entries shows "<ad_setting> (<entry 1>)"; a
        // stored 5 falls back to entry 0.
        String str = stringArray[prefInt];
        String string3 = getString(R.string.ad_setting);
        this.binding.adText.setText(string3 + " (" + str + ")");
    }

    /**
     * Shows the stored dark mode choice; a missing key defaults to 2, the third entry of
     * dark_mode_entries, which is also the default the dialog in onClick preselects.
     */
    public final void updateDarkModeText() {
        int prefInt = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
        this.binding.darkModeText.setText(getResources().getStringArray(R.array.dark_mode_entries)[prefInt]);
    }

    @Override
    public final void onBackPressed() {
        // A pending restart takes priority over resultCode, and the flag is cleared so the next
        // exit reports the normal result.
        if (restartNeeded) {
            restartNeeded = false;
            setResult(998);
        } else {
            setResult(this.resultCode);
        }
        // Checked after setResult and independently of the restart branch, so a resultCode of 999
        // clears the cache even when 998 was reported.
        if (this.resultCode == 999) {
            Map cache = UsageStatsCache.sCache;
            CoreHelper.clearCache();
        }
        // Called last so the result and cache state are settled before the activity finishes.
        super.onBackPressed();
    }

    /**
     * Dispatches the rows registered with this activity by view id; ids with no case fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        try {
            final int id = v.getId();
            switch (id) {
                case R.id.app_market_item: {
                    // Its own try keeps a failure here from reaching the outer handler and its
                    // toast check.
                    try {
                        d_2.o(this, getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case R.id.open_settings_item: {
                    d_2.E(this);
                    break;
                }
                case R.id.qq_group_item: {
                    Intent intent = new Intent();
                    // The URI is fixed, and the intent names no component, so the system resolves
                    // it to whichever installed app handles the scheme.
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DGROUP_KEY_PLACEHOLDER"));
                    try {
                        // Any failure to start it, such as no app accepting the URI, is swallowed
                        // with no message to the user.
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case R.id.purchase_item: {
                    // VIP users (theme type 9 or 1) get a toast and return at once, so the
                    // purchase flow is never opened for them.
                    if (9 == getThemeType() || 1 == getThemeType()) {
                        CompatHelper.showShortResToast(R.string.already_vip);
                        return;
                    }
                    String key = ConstantKeys.KEY;
                    BlockManager.N(this);
                    break;
                }
                case R.id.feedback_item: {
                    String mail = getString(R.string.app_name);
                    String summary = getString(R.string.share);
                    // The body is the feedback prompt followed by the device info string; the app
                    // name and share strings go as separate arguments.
                    StringBuilder emailBody = new StringBuilder();
                    String prompt = getString(R.string.feedback_prompt);
                    emailBody.append(prompt);
                    emailBody.append(getString(R.string.email_body_device));
                    String body = emailBody.toString();
                    String chooser = null;
                    String extra = "";
                    // Passes a null chooser title and an empty extra; any exception from here
                    // reaches the outer catch, which checks it for the SENDTO action.
                    d_2.D(this, mail, summary, body, chooser, extra);
                    break;
                }
                case R.id.desktop_theme_item:
                    DesktopThemeActivity.Companion.start(this);
                    break;
                case R.id.share_item:
                    d_2.v(this);
                    break;
                case R.id.privacy_item: {
                    int loadCode = WebActivity.defaultCode;
                    // The privacy URL opens through ActivityHelper.openWeb with a null third
                    // argument, the same call used for the user agreement below.
                    ActivityHelper.openWeb(this, UrlConstants.PRIVACY_URL, null);
                    break;
                }
                case R.id.reserved_app_item:
                    // Both list dialogs use SettingDialogListener and differ only by its integer:
                    // 1 for orientation entries here, 0 for ad entries below.
                    new AlertDialog.Builder(this).setTitle(R.string.app_orientation).setIcon(R.mipmap.icon_options).setItems((CharSequence[]) getResources().getStringArray(R.array.orientation_entries), new SettingDialogListener(this, 1)).show();
                    break;
                case R.id.ad_setting_item:
                    new AlertDialog.Builder(this).setTitle(R.string.ad_setting).setIcon(R.mipmap.icon_options).setItems((CharSequence[]) getResources().getStringArray(R.array.ad_setting_entries), new SettingDialogListener(this, 0)).show();
                    break;
                case R.id.dark_mode_item: {
                    int persistVar = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
                    // The stored value is both the preselected item and an argument to
                    // DarkModeDialogListener, which therefore knows the previous choice when a new
                    // one is made.
                    new AlertDialog.Builder(this).setTitle(R.string.dark_mode).setIcon(R.mipmap.icon_options).setSingleChoiceItems((CharSequence[]) getResources().getStringArray(R.array.dark_mode_entries), persistVar, new DarkModeDialogListener(persistVar, this, 0)).show();
                    break;
                }
                case R.id.font_theme_item:
                    FontThemeActivity.Companion.start(this);
                    break;
                case R.id.force_check_item:
                    CheckAppForceActivity.Companion.start(this);
                    break;
                case R.id.check_app_list_item:
                    CheckAppListActivity.Companion.start(this);
                    break;
                case R.id.main_pic_item: {
                    ArrayList iconResIds = SettingMainPicActivity.iconResIds;
                    Intent intent = new Intent(this, SettingMainPicActivity.class);
                    // Opens SettingMainPicActivity with a type extra of 0.
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                }
                case R.id.user_agreement_item: {
                    int loadCode = WebActivity.defaultCode;
                    ActivityHelper.openWeb(this, UrlConstants.USER_URL, null);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Matching on the exception text rather than its type, any exception whose message
            // mentions the SENDTO action shows the restart-to-apply toast; every other exception
            // is only printed.
            if (StringUtils.contains(ex.toString(), "android.intent.action.SENDTO")) {
                CompatHelper.showShortResToast(R.string.restart_to_apply);
            }
        }
    }

    /**
     * Redraws account and VIP state each time the screen resumes; it runs after onCreate, so the
     * binding is present.
     */
    public final void refreshLoginState() {
        try {
            // These views are hidden while the flag is set, and nothing in this method makes them
            // visible again.
            if (App.isBeforeDeadline) {
                this.binding.linkText.setVisibility(View.GONE);
                this.binding.hideCommunityItem.setVisibility(View.GONE);
                this.binding.accountCard.setVisibility(View.GONE);
                this.binding.accountText.setVisibility(View.GONE);
            }
            // The app instance is read before each App.getVipLevel() read, and a level of 9 or 1 counts
            // as VIP.
            CoreHelper.getAppInstance();
            boolean vip = 9 == App.getVipLevel();
            if (!vip) {
                CoreHelper.getAppInstance();
                vip = 1 == App.getVipLevel();
            }
            // Only the launcher and system switches follow this check; the update calls below can
            // change them again using getThemeType(), and whichever call runs last sets the final
            // state.
            if (vip) {
                this.binding.excludeLauncherSwitch.setEnabled(true);
                this.binding.excludeSystemSwitch.setEnabled(true);
            } else {
                this.binding.excludeLauncherSwitch.setEnabled(false);
                this.binding.excludeSystemSwitch.setEnabled(false);
            }
            UserLiveData liveData = UserSession.userLiveData;
            // A null result means no logged-in account: the row shows the login text and gets the
            // logged-out listeners.
            if (BlockManager.n() == null) {
                this.binding.accountText.setText(getString(R.string.login));
                this.binding.accountText.setOnClickListener(new SettingClickListener(this, 0));
                this.binding.accountText.setOnLongClickListener(new SettingLongClickListener(1));
                // Logged-out users still get the membership and ad rows redrawn from the current
                // theme type.
                updateAdSetting();
            } else {
                boolean enabled = false;
                // Decided from getThemeType(), the same test updateAdSetting uses, rather than
                // from the App.getVipLevel() result above.
                if (9 == getThemeType() || 1 == getThemeType()) {
                    enabled = true;
                }
                if (!enabled) {
                    try {
                        AppUsageUtils.logDebug(this, "xxx");
                        // Errors from the non-VIP redraw are printed, and the account text below
                        // is still updated.
                        updateAdSetting();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                } else {
                    setOptionsEnabled(true);
                    // The selected flag is set only by updateAdSetting's VIP branch, so this
                    // redraws just when the VIP text is not yet showing.
                    if (!this.binding.vipStatusText.isSelected()) {
                        updateAdSetting();
                    }
                }
                UserLiveData currentLiveData = UserSession.userLiveData;
                // Read again here, and every step to the mail is null-guarded, so a missing login
                // user or user object leaves str null.
                LoginUser loginUser = BlockManager.n();
                String str = null;
                User user = loginUser != null ? loginUser.getUser() : null;
                if (user != null) {
                    str = user.getMail();
                }
                // An empty or null mail leaves the account text as it was; otherwise it shows, for
                // example, "name@host(<logged in>)".
                if (!TextUtils.isEmpty(str)) {
                    this.binding.accountText.setText(str + "(" + getString(R.string.logged_in) + ")");
                }
                // Logged-in users get different click and long-click handlers than the logged-out
                // branch: UserClickListener 3 and SettingLongClickListener 0 instead of 1.
                this.binding.accountText.setOnClickListener(new UserClickListener(3));
                this.binding.accountText.setOnLongClickListener(new SettingLongClickListener(0));
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after the base resume so that changes made on another screen, such as logging in or
        // buying, show when the user comes back.
        refreshLoginState();
    }

    /** The companion under the name the settings listeners read (SettingClickListener, SettingToggleListener, …). */
    public static final ActivityHelper companion = Companion;

    /** The companion under the name the settings click handler reads. */
    public static final ActivityHelper helper = Companion;
}
