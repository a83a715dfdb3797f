// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/activity_check_app_force.xml (CheckAppForceActivity builds it from the views it looks up).
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Holds every view of the forced-check screen, all in final fields. Most options are a
 * LinearLayout row with its SwitchCompat. Some rows, such as overlayLayout, timeRangeLayout and
 * wallpaperLayout, have only TextViews for status or warnings.
 */
public final class ForceActivityBinding implements ViewBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final LinearLayout moreLayout;
    /**
     * overlayWarning and overlayStatusText are two separate TextViews for the overlay row, which
     * has no switch field of its own.
     */
    public final TextView overlayWarning;
    public final LinearLayout showFloatingLayout;
    public final SwitchCompat showFloatingSwitch;
    public final LinearLayout showTotalTimeLayout;
    public final SwitchCompat showTotalTimeSwitch;
    public final LinearLayout forceLimitTipsLayout;
    public final SwitchCompat forceLimitTipsSwitch;
    public final LinearLayout extraLayout;
    public final LinearLayout hideRecLayout;
    public final SwitchCompat hideRecSwitch;
    public final LinearLayout skipTimesLayout;
    public final SwitchCompat skipTimesSwitch;
    /**
     * skipTimesText is a third view for the skip-times option, besides its row and switch.
     */
    public final TextView skipTimesText;
    public final LinearLayout tipDetailLayout;
    public final LinearLayout overlayLayout;
    public final LinearLayout timeRangeLayout;
    public final LinearLayout tipLayout;
    public final LinearLayout otherLayout;
    public final LinearLayout optionLayout;
    public final LinearLayout wallpaperLayout;
    public final TextView tipText;
    public final LinearLayout limitationDayLayout;
    public final SwitchCompat limitationDaySwitch;
    public final LinearLayout limitationOnceLayout;
    public final LinearLayout resetMultiTimeLayout;
    public final SwitchCompat resetMultiTimeSwitch;
    public final SwitchCompat limitationOnceSwitch;
    public final LinearLayout pNeedLayout;
    public final SwitchCompat pNeedSwitch;
    public final LinearLayout twoMinTipsLayout;
    public final SwitchCompat twoMinTipsSwitch;
    public final LinearLayout twoMinTipsVibrateLayout;
    public final SwitchCompat twoMinTipsVibrateSwitch;
    public final TextView overlayStatusText;
    public final TextView timeRangeText;
    /**
     * The wallpaper row likewise has a status text and a separate warning text.
     */
    public final TextView wallpaperStatusText;
    public final TextView wallpaperWarning;

    /**
     * Assigns all forty arguments straight to fields, unchecked. The order is not strictly row
     * then switch: limitationOnceLayout is followed by resetMultiTimeLayout and
     * resetMultiTimeSwitch, and limitationOnceSwitch comes only after them. A caller building this
     * positionally must follow the parameter list exactly, because a swap between same-typed
     * arguments compiles without complaint.
     */
    public ForceActivityBinding(LinearLayout root, Toolbar toolbar, LinearLayout moreLayout, TextView overlayWarning, LinearLayout showFloatingLayout, SwitchCompat showFloatingSwitch, LinearLayout showTotalTimeLayout, SwitchCompat showTotalTimeSwitch, LinearLayout forceLimitTipsLayout, SwitchCompat forceLimitTipsSwitch, LinearLayout extraLayout, LinearLayout hideRecLayout, SwitchCompat hideRecSwitch, LinearLayout skipTimesLayout, SwitchCompat skipTimesSwitch, TextView skipTimesText, LinearLayout tipDetailLayout, LinearLayout overlayLayout, LinearLayout timeRangeLayout, LinearLayout tipLayout, LinearLayout otherLayout, LinearLayout optionLayout, LinearLayout wallpaperLayout, TextView tipText, LinearLayout limitationDayLayout, SwitchCompat limitationDaySwitch, LinearLayout limitationOnceLayout, LinearLayout resetMultiTimeLayout, SwitchCompat resetMultiTimeSwitch, SwitchCompat limitationOnceSwitch, LinearLayout pNeedLayout, SwitchCompat pNeedSwitch, LinearLayout twoMinTipsLayout, SwitchCompat twoMinTipsSwitch, LinearLayout twoMinTipsVibrateLayout, SwitchCompat twoMinTipsVibrateSwitch, TextView overlayStatusText, TextView timeRangeText, TextView wallpaperStatusText, TextView wallpaperWarning) {
        this.root = root;
        this.toolbar = toolbar;
        this.moreLayout = moreLayout;
        this.overlayWarning = overlayWarning;
        this.showFloatingLayout = showFloatingLayout;
        this.showFloatingSwitch = showFloatingSwitch;
        this.showTotalTimeLayout = showTotalTimeLayout;
        this.showTotalTimeSwitch = showTotalTimeSwitch;
        this.forceLimitTipsLayout = forceLimitTipsLayout;
        this.forceLimitTipsSwitch = forceLimitTipsSwitch;
        this.extraLayout = extraLayout;
        this.hideRecLayout = hideRecLayout;
        this.hideRecSwitch = hideRecSwitch;
        this.skipTimesLayout = skipTimesLayout;
        this.skipTimesSwitch = skipTimesSwitch;
        this.skipTimesText = skipTimesText;
        this.tipDetailLayout = tipDetailLayout;
        this.overlayLayout = overlayLayout;
        this.timeRangeLayout = timeRangeLayout;
        this.tipLayout = tipLayout;
        this.otherLayout = otherLayout;
        this.optionLayout = optionLayout;
        this.wallpaperLayout = wallpaperLayout;
        this.tipText = tipText;
        this.limitationDayLayout = limitationDayLayout;
        this.limitationDaySwitch = limitationDaySwitch;
        this.limitationOnceLayout = limitationOnceLayout;
        this.resetMultiTimeLayout = resetMultiTimeLayout;
        this.resetMultiTimeSwitch = resetMultiTimeSwitch;
        this.limitationOnceSwitch = limitationOnceSwitch;
        this.pNeedLayout = pNeedLayout;
        this.pNeedSwitch = pNeedSwitch;
        this.twoMinTipsLayout = twoMinTipsLayout;
        this.twoMinTipsSwitch = twoMinTipsSwitch;
        this.twoMinTipsVibrateLayout = twoMinTipsVibrateLayout;
        this.twoMinTipsVibrateSwitch = twoMinTipsVibrateSwitch;
        this.overlayStatusText = overlayStatusText;
        this.timeRangeText = timeRangeText;
        this.wallpaperStatusText = wallpaperStatusText;
        this.wallpaperWarning = wallpaperWarning;
    }

    /**
     * Returns root typed as LinearLayout, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    // The switches under the names ForceActivityClickListener reads: action N is the switch of the row that
    // CheckAppForceActivity gives ForceActivityClickListener(this, N) (the default action is row 20).
    public SwitchCompat getActionOneSwitch() {
        // Action one is the reset-multi-time switch, not the first switch in field order. The
        // action numbers follow the listener, so moving a row in the layout leaves these mappings
        // unchanged.
        return resetMultiTimeSwitch;
    }

    /**
     * Actions three and four read the two switches of the two-minute tip option: the tip itself
     * and its vibration.
     */
    public SwitchCompat getActionThreeSwitch() {
        return twoMinTipsSwitch;
    }

    /**
     * Points at the vibrate switch, which sits in its own row, twoMinTipsVibrateLayout, rather
     * than in twoMinTipsLayout.
     */
    public SwitchCompat getActionFourSwitch() {
        return twoMinTipsVibrateSwitch;
    }

    /**
     * Returns the field itself on every call, so a listener that toggles or reads it acts on the
     * live view in the layout.
     */
    public SwitchCompat getActionFiveSwitch() {
        return showTotalTimeSwitch;
    }

    /**
     * Renaming or retyping showFloatingSwitch means updating this getter, since the listener knows
     * the switch only by its action number.
     */
    public SwitchCompat getActionSevenSwitch() {
        return showFloatingSwitch;
    }

    /**
     * Action eight returns pNeedSwitch, the switch paired with pNeedLayout.
     */
    public SwitchCompat getActionEightSwitch() {
        return pNeedSwitch;
    }

    /**
     * hideRecSwitch is the only switch of the hideRec row; action seventeen reads it.
     */
    public SwitchCompat getActionSeventeenSwitch() {
        return hideRecSwitch;
    }

    /**
     * Action eighteen reads the switch that sits with forceLimitTipsLayout.
     */
    public SwitchCompat getActionEighteenSwitch() {
        return forceLimitTipsSwitch;
    }

    /**
     * Action nineteen and the default action read the two limitation switches, day and once, so
     * that pair sits on adjacent actions.
     */
    public SwitchCompat getActionNineteenSwitch() {
        return limitationDaySwitch;
    }

    public SwitchCompat getActionDefaultSwitch() {
        // limitationOnceSwitch comes after resetMultiTimeSwitch, out of step with its row, but
        // this getter returns it by name, so that order does not matter here.
        return limitationOnceSwitch;
    }
}
