// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Several layouts share this class; the constructor's last argument says which. layout_login_prompt (LoginPromptSheet builds it
// from the views it looks up); the other fields belong to layouts whose binding is built elsewhere.
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.chip.ChipGroup;

public final class ExportBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView agreementText;
    public final ChipGroup chipGroup;
    public final TextView vipText;
    public final ImageView icon;
    public final TextView levelText;
    public final TextView priceText;
    public final ProgressBar progressBar;
    public final TextView updateTip;
    public final TextView restoreText;
    public final TextView vipTagRow;
    public final TextView vipLabel;
    public final View pieChart;
    public final View weekChart;
    public final View totalChangeText;
    public final View averageChangeText;
    public final View switcher;
    public final View container;
    public final View toolbar;
    public final View recyclerView;
    public final View menuIcon;
    public final View bottomSheet;
    public final View accountText;
    public final View export1Btn;
    public final View startDateText;
    public final View endDateText;
    public final View startTv;
    public final View endTv;
    public final View exportButton;
    /** Which layout the views come from (the constructors' last argument). */
    public final int memberText;
    /** The same view as {@link #root}: callers name it both ways. */
    public final LinearLayout refreshButton;

    private ExportBinding(LinearLayout root, TextView agreementText, ChipGroup chipGroup, TextView vipText, ImageView icon, TextView levelText, TextView priceText, ProgressBar progressBar, TextView updateTip, TextView restoreText, TextView vipTagRow, TextView vipLabel, View pieChart, View weekChart, View totalChangeText, View averageChangeText, View switcher, View container, View toolbar, View recyclerView, View menuIcon, View bottomSheet, View accountText, View export1Btn, View startDateText, View endDateText, View startTv, View endTv, View exportButton, int memberText) {
        this.root = root;
        this.memberText = memberText;
        this.agreementText = agreementText;
        this.chipGroup = chipGroup;
        this.vipText = vipText;
        this.icon = icon;
        this.levelText = levelText;
        this.priceText = priceText;
        this.progressBar = progressBar;
        this.updateTip = updateTip;
        this.restoreText = restoreText;
        this.vipTagRow = vipTagRow;
        this.vipLabel = vipLabel;
        this.pieChart = pieChart;
        this.weekChart = weekChart;
        this.totalChangeText = totalChangeText;
        this.averageChangeText = averageChangeText;
        this.switcher = switcher;
        this.container = container;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.menuIcon = menuIcon;
        this.bottomSheet = bottomSheet;
        this.accountText = accountText;
        this.export1Btn = export1Btn;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.startTv = startTv;
        this.endTv = endTv;
        this.exportButton = exportButton;
        this.refreshButton = root;
    }

    /** LoginPromptSheet: layout/layout_login_prompt.xml. */
    public ExportBinding(LinearLayout root, TextView agreementText, ChipGroup chipGroup, TextView vipText, ImageView icon, TextView levelText, TextView priceText, ProgressBar progressBar, TextView updateTip, TextView restoreText, TextView vipTagRow, TextView vipLabel, int layoutKind) {
        this(root, agreementText, chipGroup, vipText, icon, levelText, priceText, progressBar, updateTip, restoreText, vipTagRow, vipLabel, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, layoutKind);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
