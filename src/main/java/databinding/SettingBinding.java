// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_setting.xml (SettingActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings screen in final fields. It has a long run of LinearLayout items and four
 * SwitchCompat toggles, each declared next to its item. It also has two CardViews, the toolbar,
 * and TextViews for ad, dark mode, VIP status, link, day start and account text.
 */
public final class SettingBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView adText;
    public final TextView darkModeText;
    public final LinearLayout excludeLauncherItem;
    /**
     * excludeLauncherSwitch, excludeSystemSwitch, hideCommunitySwitch and randomColorSwitch are
     * the only toggles; every other item has no switch field.
     */
    public final SwitchCompat excludeLauncherSwitch;
    public final LinearLayout excludeSystemItem;
    public final SwitchCompat excludeSystemSwitch;
    public final LinearLayout tipItem;
    public final LinearLayout hideCommunityItem;
    public final SwitchCompat hideCommunitySwitch;
    /**
     * adCard and accountCard are the two CardView containers, but they sit apart in the parameter
     * list, with accountCard passed after vipStatusText.
     */
    public final CardView adCard;
    /**
     * openSettingsItem through userAgreementItem are nineteen LinearLayout fields in a row, in the
     * same order as the constructor's parameters.
     */
    public final LinearLayout openSettingsItem;
    public final LinearLayout adSettingItem;
    public final LinearLayout appMarketItem;
    public final LinearLayout versionItem;
    public final LinearLayout dayStartItem;
    public final LinearLayout darkModeItem;
    public final LinearLayout shareItem;
    public final LinearLayout fontThemeItem;
    public final LinearLayout forceCheckItem;
    public final LinearLayout vipItem;
    public final LinearLayout checkAppListItem;
    public final LinearLayout mainPicItem;
    public final LinearLayout reservedAppItem;
    public final LinearLayout privacyItem;
    public final LinearLayout purchaseItem;
    public final LinearLayout qqGroupItem;
    public final LinearLayout feedbackItem;
    public final LinearLayout desktopThemeItem;
    public final LinearLayout userAgreementItem;
    /**
     * vipStatusText sits between the item list and accountCard, not beside vipItem.
     */
    public final TextView vipStatusText;
    public final CardView accountCard;
    public final LinearLayout randomColorItem;
    public final SwitchCompat randomColorSwitch;
    public final TextView linkText;
    public final Toolbar toolbar;
    /**
     * dayStartText is declared far from dayStartItem, and darkModeText far from darkModeItem, so a
     * value's text cannot be found by reading its item's neighbours.
     */
    public final TextView dayStartText;
    public final TextView accountText;

    /**
     * Copies all thirty-eight arguments to fields without checks. The nineteen consecutive items
     * share one type, so swapping two of them, for example privacyItem and userAgreementItem,
     * compiles and leaves each field pointing at the other's view.
     */
    public SettingBinding(LinearLayout root, TextView adText, TextView darkModeText, LinearLayout excludeLauncherItem, SwitchCompat excludeLauncherSwitch, LinearLayout excludeSystemItem, SwitchCompat excludeSystemSwitch, LinearLayout tipItem, LinearLayout hideCommunityItem, SwitchCompat hideCommunitySwitch, CardView adCard, LinearLayout openSettingsItem, LinearLayout adSettingItem, LinearLayout appMarketItem, LinearLayout versionItem, LinearLayout dayStartItem, LinearLayout darkModeItem, LinearLayout shareItem, LinearLayout fontThemeItem, LinearLayout forceCheckItem, LinearLayout vipItem, LinearLayout checkAppListItem, LinearLayout mainPicItem, LinearLayout reservedAppItem, LinearLayout privacyItem, LinearLayout purchaseItem, LinearLayout qqGroupItem, LinearLayout feedbackItem, LinearLayout desktopThemeItem, LinearLayout userAgreementItem, TextView vipStatusText, CardView accountCard, LinearLayout randomColorItem, SwitchCompat randomColorSwitch, TextView linkText, Toolbar toolbar, TextView dayStartText, TextView accountText) {
        this.root = root;
        this.adText = adText;
        this.darkModeText = darkModeText;
        this.excludeLauncherItem = excludeLauncherItem;
        this.excludeLauncherSwitch = excludeLauncherSwitch;
        this.excludeSystemItem = excludeSystemItem;
        this.excludeSystemSwitch = excludeSystemSwitch;
        this.tipItem = tipItem;
        this.hideCommunityItem = hideCommunityItem;
        this.hideCommunitySwitch = hideCommunitySwitch;
        this.adCard = adCard;
        this.openSettingsItem = openSettingsItem;
        this.adSettingItem = adSettingItem;
        this.appMarketItem = appMarketItem;
        this.versionItem = versionItem;
        this.dayStartItem = dayStartItem;
        this.darkModeItem = darkModeItem;
        this.shareItem = shareItem;
        this.fontThemeItem = fontThemeItem;
        this.forceCheckItem = forceCheckItem;
        this.vipItem = vipItem;
        this.checkAppListItem = checkAppListItem;
        this.mainPicItem = mainPicItem;
        this.reservedAppItem = reservedAppItem;
        this.privacyItem = privacyItem;
        this.purchaseItem = purchaseItem;
        this.qqGroupItem = qqGroupItem;
        this.feedbackItem = feedbackItem;
        this.desktopThemeItem = desktopThemeItem;
        this.userAgreementItem = userAgreementItem;
        this.vipStatusText = vipStatusText;
        this.accountCard = accountCard;
        this.randomColorItem = randomColorItem;
        this.randomColorSwitch = randomColorSwitch;
        this.linkText = linkText;
        this.toolbar = toolbar;
        this.dayStartText = dayStartText;
        this.accountText = accountText;
    }

    /**
     * Returns root typed as LinearLayout, so no cast is needed.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
