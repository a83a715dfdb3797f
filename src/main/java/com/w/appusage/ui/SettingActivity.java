package com.w.appusage.ui;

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

import S4.PermissionState;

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
    public static final ActivityHelper Companion = new ActivityHelper(14, 0);
    public static boolean restartNeeded;
    public int resultCode;
    public SettingBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131492905, null, false);
        // Each required view is looked up in turn; the first missing one is reported by its id
        int missingId = 2131296332;
        bind:
        {
            TextView adText = (TextView) ViewHelper.findChildViewById(2131296332, view);
            if (adText == null) break bind;
            missingId = 2131296392;
            // This view is required to exist in the layout but is not kept in the binding.
            if ((TextView) ViewHelper.findChildViewById(2131296392, view) == null) break bind;
            missingId = 2131296465;
            TextView darkModeText = (TextView) ViewHelper.findChildViewById(2131296465, view);
            if (darkModeText == null) break bind;
            missingId = 2131296531;
            LinearLayout excludeLauncherItem = (LinearLayout) ViewHelper.findChildViewById(2131296531, view);
            if (excludeLauncherItem == null) break bind;
            missingId = 2131296532;
            SwitchCompat excludeLauncherSwitch = (SwitchCompat) ViewHelper.findChildViewById(2131296532, view);
            if (excludeLauncherSwitch == null) break bind;
            missingId = 2131296533;
            LinearLayout excludeSystemItem = (LinearLayout) ViewHelper.findChildViewById(2131296533, view);
            if (excludeSystemItem == null) break bind;
            missingId = 2131296534;
            SwitchCompat excludeSystemSwitch = (SwitchCompat) ViewHelper.findChildViewById(2131296534, view);
            if (excludeSystemSwitch == null) break bind;
            missingId = 2131296547;
            LinearLayout tipItem = (LinearLayout) ViewHelper.findChildViewById(2131296547, view);
            if (tipItem == null) break bind;
            missingId = 2131296567;
            if ((TextView) ViewHelper.findChildViewById(2131296567, view) == null) break bind;
            missingId = 2131296570;
            if ((TextView) ViewHelper.findChildViewById(2131296570, view) == null) break bind;
            missingId = 2131296610;
            LinearLayout hideCommunityItem = (LinearLayout) ViewHelper.findChildViewById(2131296610, view);
            if (hideCommunityItem == null) break bind;
            missingId = 2131296611;
            SwitchCompat hideCommunitySwitch = (SwitchCompat) ViewHelper.findChildViewById(2131296611, view);
            if (hideCommunitySwitch == null) break bind;
            missingId = 2131296684;
            CardView adCard = (CardView) ViewHelper.findChildViewById(2131296684, view);
            if (adCard == null) break bind;
            missingId = 2131296685;
            LinearLayout openSettingsItem = (LinearLayout) ViewHelper.findChildViewById(2131296685, view);
            if (openSettingsItem == null) break bind;
            missingId = 2131296686;
            LinearLayout adSettingItem = (LinearLayout) ViewHelper.findChildViewById(2131296686, view);
            if (adSettingItem == null) break bind;
            missingId = 2131296688;
            LinearLayout appMarketItem = (LinearLayout) ViewHelper.findChildViewById(2131296688, view);
            if (appMarketItem == null) break bind;
            missingId = 2131296689;
            LinearLayout versionItem = (LinearLayout) ViewHelper.findChildViewById(2131296689, view);
            if (versionItem == null) break bind;
            missingId = 2131296690;
            LinearLayout dayStartItem = (LinearLayout) ViewHelper.findChildViewById(2131296690, view);
            if (dayStartItem == null) break bind;
            missingId = 2131296691;
            LinearLayout darkModeItem = (LinearLayout) ViewHelper.findChildViewById(2131296691, view);
            if (darkModeItem == null) break bind;
            missingId = 2131296692;
            LinearLayout shareItem = (LinearLayout) ViewHelper.findChildViewById(2131296692, view);
            if (shareItem == null) break bind;
            missingId = 2131296694;
            LinearLayout fontThemeItem = (LinearLayout) ViewHelper.findChildViewById(2131296694, view);
            if (fontThemeItem == null) break bind;
            missingId = 2131296695;
            LinearLayout forceCheckItem = (LinearLayout) ViewHelper.findChildViewById(2131296695, view);
            if (forceCheckItem == null) break bind;
            missingId = 2131296696;
            LinearLayout vipItem = (LinearLayout) ViewHelper.findChildViewById(2131296696, view);
            if (vipItem == null) break bind;
            missingId = 2131296697;
            LinearLayout checkAppListItem = (LinearLayout) ViewHelper.findChildViewById(2131296697, view);
            if (checkAppListItem == null) break bind;
            missingId = 2131296698;
            LinearLayout mainPicItem = (LinearLayout) ViewHelper.findChildViewById(2131296698, view);
            if (mainPicItem == null) break bind;
            missingId = 2131296699;
            LinearLayout reservedAppItem = (LinearLayout) ViewHelper.findChildViewById(2131296699, view);
            if (reservedAppItem == null) break bind;
            missingId = 2131296700;
            LinearLayout privacyItem = (LinearLayout) ViewHelper.findChildViewById(2131296700, view);
            if (privacyItem == null) break bind;
            missingId = 2131296701;
            LinearLayout purchaseItem = (LinearLayout) ViewHelper.findChildViewById(2131296701, view);
            if (purchaseItem == null) break bind;
            missingId = 2131296702;
            LinearLayout qqGroupItem = (LinearLayout) ViewHelper.findChildViewById(2131296702, view);
            if (qqGroupItem == null) break bind;
            missingId = 2131296707;
            LinearLayout feedbackItem = (LinearLayout) ViewHelper.findChildViewById(2131296707, view);
            if (feedbackItem == null) break bind;
            missingId = 2131296709;
            LinearLayout desktopThemeItem = (LinearLayout) ViewHelper.findChildViewById(2131296709, view);
            if (desktopThemeItem == null) break bind;
            missingId = 2131296710;
            LinearLayout userAgreementItem = (LinearLayout) ViewHelper.findChildViewById(2131296710, view);
            if (userAgreementItem == null) break bind;
            missingId = 2131296846;
            if ((TextView) ViewHelper.findChildViewById(2131296846, view) == null) break bind;
            missingId = 2131296878;
            TextView vipStatusText = (TextView) ViewHelper.findChildViewById(2131296878, view);
            if (vipStatusText == null) break bind;
            missingId = 2131296880;
            CardView accountCard = (CardView) ViewHelper.findChildViewById(2131296880, view);
            if (accountCard == null) break bind;
            missingId = 2131296881;
            if ((TextView) ViewHelper.findChildViewById(2131296881, view) == null) break bind;
            missingId = 2131296886;
            LinearLayout randomColorItem = (LinearLayout) ViewHelper.findChildViewById(2131296886, view);
            if (randomColorItem == null) break bind;
            missingId = 2131296887;
            SwitchCompat randomColorSwitch = (SwitchCompat) ViewHelper.findChildViewById(2131296887, view);
            if (randomColorSwitch == null) break bind;
            missingId = 2131296892;
            TextView linkText = (TextView) ViewHelper.findChildViewById(2131296892, view);
            if (linkText == null) break bind;
            missingId = 2131296948;
            Toolbar toolbar = (Toolbar) ViewHelper.findChildViewById(2131296948, view);
            if (toolbar == null) break bind;
            missingId = 2131297056;
            if ((TextView) ViewHelper.findChildViewById(2131297056, view) == null) break bind;
            missingId = 2131297163;
            TextView dayStartText = (TextView) ViewHelper.findChildViewById(2131297163, view);
            if (dayStartText == null) break bind;
            missingId = 2131297151;
            if ((TextView) ViewHelper.findChildViewById(2131297151, view) == null) break bind;
            missingId = 2131297193;
            TextView accountText = (TextView) ViewHelper.findChildViewById(2131297193, view);
            if (accountText == null) break bind;

            // The inflated layout's root must be a LinearLayout, or this cast throws.
            LinearLayout root = (LinearLayout) view;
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
            // A failure while registering the observer or reading preferences is printed and setup
            // continues below. The switches touched after the failing call keep their layout
            // state.
            try {
                UserSession.userLiveData.observe(this, new TaskDispatcher(13, this));
                int prefInt = ResourceHolder.getInstance().getPrefInt("random_app_color", 0);
                // Switch preferences are stored as ints: any nonzero value means on, and a missing
                // key means off.
                this.binding.randomColorSwitch.setChecked(prefInt != 0);
                this.binding.excludeLauncherSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("ex_launcher", 0) != 0);
                this.binding.excludeSystemSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("ex_system", 0) != 0);
                // The switch starts unchecked. updateAdSetting loads the stored hide_community
                // value only in the theme type 9 or 1 branch.
                this.binding.hideCommunitySwitch.setChecked(false);
                // The three switches start disabled. updateAdSetting enables them only for theme
                // type 9 or 1.
                setOptionsEnabled(false);
                updateAdSetting();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            String string = getString(2131821022);
            this.binding.toolbar.setTitle(string);
            this.binding.toolbar.setNavigationIcon(2131230844);
            setSupportActionBar(this.binding.toolbar);
            this.binding.toolbar.setNavigationOnClickListener(new SettingClickListener(this, 7));
            updateDarkModeText();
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
            this.binding.vipItem.setOnClickListener(new SettingClickListener(this, 1));
            this.binding.hideCommunityItem.setOnClickListener(new SettingClickListener(this, 2));
            // Change listeners are attached only after the switches were set from preferences, so
            // restoring the stored state does not fire SettingToggleListener. Moving these above
            // the setChecked calls would run the toggle handlers on every create.
            this.binding.hideCommunitySwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 0));
            this.binding.randomColorItem.setOnClickListener(new SettingClickListener(this, 3));
            this.binding.randomColorSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 1));
            this.binding.excludeLauncherItem.setOnClickListener(new SettingClickListener(this, 4));
            this.binding.excludeLauncherSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 2));
            this.binding.excludeSystemItem.setOnClickListener(new SettingClickListener(this, 5));
            this.binding.excludeSystemSwitch.setOnCheckedChangeListener(new SettingToggleListener(this, 3));
            this.binding.tipItem.setOnClickListener(new SettingClickListener(this, 6));
            this.binding.linkText.setVisibility(8);
            // The link is hidden and then shown again, so it ends up visible here.
            // refreshLoginState hides it again while App.isBeforeDeadline is true.
            this.binding.linkText.setVisibility(0);
            String string2 = getString(2131820881);
            this.binding.linkText.setText(string2);
            // Underline the link text
            this.binding.linkText.getPaint().setFlags(8);
            this.binding.linkText.getPaint().setAntiAlias(true);
            this.binding.linkText.setOnClickListener(new ActivityLinkClickListener(this));
            PermissionState permissionState = new PermissionState();
            // The stored hour is zero-padded to two digits for display, so 7 shows as "07:00" and
            // 15 as "15:00". permissionState carries the same value into the click listener.
            int dayStart = ResourceHolder.getInstance().getPrefInt("day_start_time", 0);
            permissionState.value = dayStart;
            String str = "";
            if (dayStart < 10) {
                str = "0";
            }
            this.binding.dayStartText.setText(str + dayStart + ":00");
            this.binding.dayStartItem.setOnClickListener(new ActionClickListener(8, this, permissionState));
            return;
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Enables or disables the three preference switches together.
     */
    public final void setOptionsEnabled(boolean z) {
        this.binding.excludeLauncherSwitch.setEnabled(z);
        this.binding.excludeSystemSwitch.setEnabled(z);
        this.binding.hideCommunitySwitch.setEnabled(z);
    }

    public final void updateAdSetting() {
        // Theme types 9 and 1 get the switches enabled, the stored hide_community state, a
        // suffixed status label and no ad card. Every other value shows the ad card with the
        // selected ad_setting entry.
        if (9 == getThemeType() || 1 == getThemeType()) {
            setOptionsEnabled(true);
            this.binding.hideCommunitySwitch.setChecked(ResourceHolder.getInstance().getPrefInt("hide_community", 0) != 0);
            String string = getString(2131820728);
            String suffix = "";
            if (9 == getThemeType()) {
                suffix = SearchCallback.join("\u00b7", getString(2131820974));
            } else if (1 == getThemeType()) {
                suffix = SearchCallback.join("\u00b7", getString(2131820981));
            }
            this.binding.vipStatusText.setText(PathUtils.concat(string, suffix));
            this.binding.vipStatusText.setSelected(true);
            this.binding.vipStatusText.setEnabled(false);
            this.binding.adCard.setVisibility(8);
            return;
        }
        String string2 = getString(2131821098);
        this.binding.vipStatusText.setText(string2);
        this.binding.vipStatusText.setSelected(false);
        this.binding.vipStatusText.setEnabled(true);
        this.binding.adCard.setVisibility(0);
        int prefInt = ResourceHolder.getInstance().getPrefInt("ad_setting", 0);
        String[] stringArray = getResources().getStringArray(2130903040);
        // Fall back to the first entry when the stored index is out of range
        if (prefInt < 0 || prefInt >= stringArray.length) {
            prefInt = 0;
        }
        String str = stringArray[prefInt];
        String string3 = getString(2131820579);
        this.binding.adText.setText(string3 + " (" + str + ")");
    }

    public final void updateDarkModeText() {
        int prefInt = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
        // The stored value is used directly as an array index with no range check, so it must stay
        // within the string array. The default of 2 needs at least three entries. The dark mode
        // dialog reads the same key with the same default.
        this.binding.darkModeText.setText(getResources().getStringArray(2130903042)[prefInt]);
    }

    @Override
    public final void onBackPressed() {
        // restartNeeded is static, so it outlives this instance. It is cleared once consumed, and
        // result 998 then takes precedence over resultCode.
        if (restartNeeded) {
            restartNeeded = false;
            setResult(998);
        } else {
            setResult(this.resultCode);
        }
        // This checks resultCode, not the result just set, so the reload also runs when 998 was
        // returned.
        if (this.resultCode == 999) {
            Map cache = UsageStatsCache.sCache;
            CoreHelper.clearCache();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        try {
            final int id = v.getId();
            switch (id) {
                case 2131296688: {
                    // This call has its own catch, so a failure here is printed and never reaches
                    // the toast check below.
                    try {
                        d_2.o(this, getPackageName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 2131296685: {
                    d_2.E(this);
                    break;
                }
                case 2131296702: {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DGROUP_KEY_PLACEHOLDER"));
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the URI, and that case is dropped silently.
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case 2131296701: {
                    // Theme types 9 and 1 get a toast and return early, so BlockManager.N is never
                    // called for them.
                    if (9 == getThemeType() || 1 == getThemeType()) {
                        CompatHelper.showShortResToast(2131820729);
                        return;
                    }
                    String key = ConstantKeys.KEY;
                    BlockManager.N(this);
                    break;
                }
                case 2131296707: {
                    String mail = getString(2131820599);
                    String summary = getString(2131821023);
                    StringBuilder emailBody = new StringBuilder();
                    String prompt = getString(2131820984);
                    emailBody.append(prompt);
                    emailBody.append(getString(2131820684));
                    String body = emailBody.toString();
                    String chooser = null;
                    String extra = "";
                    d_2.D(this, mail, summary, body, chooser, extra);
                    break;
                }
                case 2131296709:
                    DesktopThemeActivity.Companion.start(this);
                    break;
                case 2131296692:
                    d_2.v(this);
                    break;
                case 2131296700: {
                    int loadCode = WebActivity.defaultCode;
                    ActivityHelper.openWeb(this, UrlConstants.PRIVACY_URL, null);
                    break;
                }
                case 2131296699:
                    new AlertDialog.Builder(this).setTitle(2131820601).setIcon(2131623952).setItems((CharSequence[]) getResources().getStringArray(2130903041), new SettingDialogListener(this, 1)).show();
                    break;
                case 2131296686:
                    // This uses the same string array that updateAdSetting indexes with the stored
                    // ad_setting value, so the two must stay in step.
                    new AlertDialog.Builder(this).setTitle(2131820579).setIcon(2131623952).setItems((CharSequence[]) getResources().getStringArray(2130903040), new SettingDialogListener(this, 0)).show();
                    break;
                case 2131296691: {
                    int persistVar = ResourceHolder.getInstance().getPrefInt("dark_mode", 2);
                    // The current preference, with the same default of 2 as updateDarkModeText, is
                    // preselected in the dialog.
                    new AlertDialog.Builder(this).setTitle(2131820663).setIcon(2131623952).setSingleChoiceItems((CharSequence[]) getResources().getStringArray(2130903042), persistVar, new DarkModeDialogListener(persistVar, this, 0)).show();
                    break;
                }
                case 2131296694:
                    FontThemeActivity.Companion.start(this);
                    break;
                case 2131296695:
                    CheckAppForceActivity.Companion.start(this);
                    break;
                case 2131296697:
                    CheckAppListActivity.Companion.start(this);
                    break;
                case 2131296698: {
                    ArrayList iconResIds = SettingMainPicActivity.iconResIds;
                    Intent intent = new Intent(this, SettingMainPicActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    break;
                }
                case 2131296710: {
                    int loadCode = WebActivity.defaultCode;
                    ActivityHelper.openWeb(this, UrlConstants.USER_URL, null);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Only failures whose text mentions the SENDTO action show a toast. Every other
            // exception from a click is printed and otherwise ignored.
            if (StringUtils.contains(ex.toString(), "android.intent.action.SENDTO")) {
                CompatHelper.showShortResToast(2131820957);
            }
        }
    }

    /**
     * This runs on every onResume, after onCreate on first show, so login state and VIP-dependent
     * controls are read again whenever the screen returns.
     */
    public final void refreshLoginState() {
        try {
            // Views hidden here are never shown again by this method.
            if (App.isBeforeDeadline) {
                this.binding.linkText.setVisibility(8);
                this.binding.hideCommunityItem.setVisibility(8);
                this.binding.accountCard.setVisibility(8);
                this.binding.accountText.setVisibility(8);
            }
            // The app instance is read before each App.getVipLevel() read, and a level of 9 or 1 counts
            // as VIP.
            CoreHelper.getAppInstance();
            boolean vip = 9 == App.getVipLevel();
            if (!vip) {
                CoreHelper.getAppInstance();
                vip = 1 == App.getVipLevel();
            }
            // Only the two exclude switches follow the VIP level here. hideCommunitySwitch is left
            // to setOptionsEnabled.
            if (vip) {
                this.binding.excludeLauncherSwitch.setEnabled(true);
                this.binding.excludeSystemSwitch.setEnabled(true);
            } else {
                this.binding.excludeLauncherSwitch.setEnabled(false);
                this.binding.excludeSystemSwitch.setEnabled(false);
            }
            UserLiveData liveData = UserSession.userLiveData;
            // A null login user means signed out, and the account text then gets the signed-out
            // click and long-click handlers.
            if (BlockManager.n() == null) {
                this.binding.accountText.setText(getString(2131820814));
                this.binding.accountText.setOnClickListener(new SettingClickListener(this, 0));
                this.binding.accountText.setOnLongClickListener(new SettingLongClickListener(1));
                updateAdSetting();
            } else {
                boolean enabled = false;
                if (9 == getThemeType() || 1 == getThemeType()) {
                    enabled = true;
                }
                if (!enabled) {
                    try {
                        AppUsageUtils.logDebug(this, "xxx");
                        updateAdSetting();
                    } catch (Exception e5) {
                        e5.printStackTrace();
                    }
                } else {
                    setOptionsEnabled(true);
                    // The selected flag on vipStatusText records which branch updateAdSetting last
                    // took. It is true after the theme type 9 or 1 branch and false after the
                    // other, so this refresh is skipped when that branch is already on screen.
                    if (!this.binding.vipStatusText.isSelected()) {
                        updateAdSetting();
                    }
                }
                UserLiveData currentLiveData = UserSession.userLiveData;
                LoginUser loginUser = BlockManager.n();
                String str = null;
                User user = loginUser != null ? loginUser.getUser() : null;
                if (user != null) {
                    str = user.getMail();
                }
                // When the user has no mail, the account text keeps whatever it showed before.
                if (!TextUtils.isEmpty(str)) {
                    this.binding.accountText.setText(str + "(" + getString(2131820818) + ")");
                }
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
        refreshLoginState();
    }

    /** The companion under the name the settings listeners read (SettingClickListener, SettingToggleListener, …). */
    public static final ActivityHelper companion = Companion;

    /** The companion under the name the settings click handler reads. */
    public static final ActivityHelper helper = Companion;
}
