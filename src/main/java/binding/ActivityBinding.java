// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// Several activity layouts share this class (the constructors and inflate say which): activity_splash (SplashActivity2),
// activity_week_data (WeekDataActivity), activity_block_timing (BlockTimingActivity fills the fields itself), dialog_login.
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.R;
import com.w.appusage.view.TextWarpSwitcher;

/**
 * One binding type is reused by several layouts. Each public constructor, and bind, fills only the
 * fields of its own layout and leaves the rest null, so callers must read only the fields that
 * match layoutType. Fields are public and non-final so that the caller of the empty constructor
 * can set them.
 */
public final class ActivityBinding implements ViewBinding {
    /**
     * root is typed as View because the layouts have different root types: RelativeLayout,
     * ConstraintLayout and ScrollView.
     */
    public View root;
    /**
     * contentLayout through splashContainer are filled only by the splash constructor.
     */
    public TextView contentLayout;
    public TextView skipView;
    public ImageView logoView;
    public FrameLayout splashContainer;
    /**
     * fromTimeText through viewPager are filled only by the week-data constructor.
     */
    public TextWarpSwitcher fromTimeText;
    public ConstraintLayout headerCard;
    public Toolbar toolbar;
    public TextWarpSwitcher toolbarTitle;
    public TextWarpSwitcher toTimeText;
    public ViewPagerIndicator indicator;
    public ImageView topPic;
    public ViewPager viewPager;
    /**
     * No constructor here fills chipGroup, the two time pickers and their layouts, recyclerView or
     * swipeRefresh. Only the caller of the empty constructor sets them.
     */
    public ChipGroup chipGroup;
    public LinearLayout layoutEnd;
    public TimePicker pickerEnd;
    public LinearLayout layoutStart;
    public TimePicker pickerStart;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Every constructor here passes null for loadingButton. bind sets button to the submit button.
     */
    public View loadingButton;
    public View button;
    /**
     * emailLayout through linkText are filled only by bind.
     */
    public TextInputLayout emailLayout;
    public EditText emailInput;
    public TextInputLayout passwordLayout;
    public EditText passwordInput;
    public Button submitButton;
    public TextView linkText;
    /** Which layout the views come from (the constructors' last argument). */
    public int layoutType;

    /** Fields are filled in one by one by the caller. */
    public ActivityBinding() {
    }

    /**
     * Takes every view in field order plus the layout type. The public constructors and bind pass
     * null for the views their layout lacks.
     */
    private ActivityBinding(View root, TextView contentLayout, TextView skipView, ImageView logoView, FrameLayout splashContainer, TextWarpSwitcher fromTimeText, ConstraintLayout headerCard, Toolbar toolbar, TextWarpSwitcher toolbarTitle, TextWarpSwitcher toTimeText, ViewPagerIndicator indicator, ImageView topPic, ViewPager viewPager, ChipGroup chipGroup, LinearLayout layoutEnd, TimePicker pickerEnd, LinearLayout layoutStart, TimePicker pickerStart, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, View loadingButton, View button, TextInputLayout emailLayout, EditText emailInput, TextInputLayout passwordLayout, EditText passwordInput, Button submitButton, TextView linkText, int layoutType) {
        this.root = root;
        // The values set here are 1 for splash, 2 for week data and 3 from bind for login. Only
        // callers read the value.
        this.layoutType = layoutType;
        this.contentLayout = contentLayout;
        this.skipView = skipView;
        this.logoView = logoView;
        this.splashContainer = splashContainer;
        this.fromTimeText = fromTimeText;
        this.headerCard = headerCard;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.toTimeText = toTimeText;
        this.indicator = indicator;
        this.topPic = topPic;
        this.viewPager = viewPager;
        this.chipGroup = chipGroup;
        this.layoutEnd = layoutEnd;
        this.pickerEnd = pickerEnd;
        this.layoutStart = layoutStart;
        this.pickerStart = pickerStart;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.loadingButton = loadingButton;
        this.button = button;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.linkText = linkText;
    }

    /** SplashActivity2: layout/activity_splash.xml. */
    public ActivityBinding(RelativeLayout root, TextView contentLayout, LinearLayout logoLayout, TextView subtitleText, TextView skipView, ImageView logoView, FrameLayout splashContainer) {
        // Fills only the content, skip, logo and container fields. Every other field is null, and
        // layoutType is 1.
        this(root, contentLayout, skipView, logoView, splashContainer, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 1);
    }

    /** WeekDataActivity: layout/activity_week_data.xml. */
    public ActivityBinding(ConstraintLayout root, TextView textView, TextWarpSwitcher fromTimeText, ConstraintLayout headerCard, Toolbar toolbar, TextWarpSwitcher toolbarTitle, TextWarpSwitcher toTimeText, ViewPagerIndicator indicator, ImageView topPic, ViewPager viewPager) {
        // Fills only the header, toolbar, time switchers, indicator, picture and pager fields. The
        // splash and login fields stay null, and layoutType is 2.
        this(root, null, null, null, null, fromTimeText, headerCard, toolbar, toolbarTitle, toTimeText, indicator, topPic, viewPager, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 2);
    }

    /** Inflates layout/dialog_login.xml. */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root is detached and the
        // caller decides where it goes. Layout parameters on the XML root are not resolved against
        // a parent.
        View view = inflater.inflate(R.layout.dialog_login, null, false);
        return bind(view);
    }

    /** Binds the views of layout/dialog_login.xml under the given root; a missing view throws. */
    public static ActivityBinding bind(View view) {
        // id tracks the id looked up last, so the exception names the first missing view. Lookups
        // run in the order email layout, email input, password layout, password input, submit
        // button, link text.
        int id = 0;
        // A failed lookup breaks out of this block. The throw below runs only through such a
        // break, because a full match returns from inside the block.
        missing: {
            id = R.id.email_layout;
            TextInputLayout emailLayout = view.findViewById(id);
            if (emailLayout == null) {
                break missing;
            }
            id = R.id.email_input;
            EditText emailInput = view.findViewById(id);
            if (emailInput == null) {
                break missing;
            }
            id = R.id.password_layout;
            TextInputLayout passwordLayout = view.findViewById(id);
            if (passwordLayout == null) {
                break missing;
            }
            id = R.id.password_input;
            EditText passwordInput = view.findViewById(id);
            if (passwordInput == null) {
                break missing;
            }
            id = R.id.submit_button;
            Button submitButton = view.findViewById(id);
            if (submitButton == null) {
                break missing;
            }
            id = R.id.link_text;
            TextView linkText = view.findViewById(id);
            if (linkText == null) {
                break missing;
            }
            // The submit button is also the "button" that ResultCallback stops loading on the reply.
            return new ActivityBinding((ScrollView) view, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, submitButton, emailLayout, emailInput, passwordLayout, passwordInput, submitButton, linkText, 3);
        }
        // The message gives the package:type/entry name of the missing view, taken from the view's
        // own resources.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        // Returns null only for a binding made with the empty constructor whose caller never set
        // root.
        return root;
    }
}
