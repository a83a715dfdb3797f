// Stand-in for the view-binding class that the Android build generates from a layout (androidx viewbinding).
// layout/dialog_limit_time.xml: week days, a time picker and the list of time ranges.
package com.w.appusage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.w.appusage.R;

/**
 * Holds the dialog's days row, time picker, header, range list and timeX image, all found by id
 * from one root.
 */
public final class DialogLimitTimeBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout daysContainer;
    public final TimePicker timePicker;
    public final TextView limitTimeHeader;
    public final RecyclerView limitTimeList;
    public final ImageView timeX;

    private DialogLimitTimeBinding(LinearLayout root, LinearLayout daysContainer, TimePicker timePicker, TextView limitTimeHeader, RecyclerView limitTimeList, ImageView timeX) {
        this.root = root;
        this.daysContainer = daysContainer;
        this.timePicker = timePicker;
        this.limitTimeHeader = limitTimeHeader;
        this.limitTimeList = limitTimeList;
        this.timeX = timeX;
    }

    /** Inflates layout/dialog_limit_time.xml. */
    public static DialogLimitTimeBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root's own layout parameters are not applied at inflation.
        View view = inflater.inflate(R.layout.dialog_limit_time, null, false);
        return bind(view);
    }

    /** Binds the views of layout/dialog_limit_time.xml under the given root; a missing view throws. */
    public static DialogLimitTimeBinding bind(View view) {
        // id always holds the id being looked up. After a break it is still the missing one, which
        // the message then names.
        int id = 0;
        // Each failed lookup leaves the labelled block at once and skips the rest. The order of
        // lookups decides which missing id is reported when several are absent.
        missing: {
            id = R.id.limit_days_container;
            LinearLayout daysContainer = view.findViewById(id);
            if (daysContainer == null) {
                break missing;
            }
            id = R.id.limit_time_picker;
            TimePicker timePicker = view.findViewById(id);
            if (timePicker == null) {
                break missing;
            }
            id = R.id.limit_time_header;
            TextView limitTimeHeader = view.findViewById(id);
            if (limitTimeHeader == null) {
                break missing;
            }
            id = R.id.limit_time_list;
            RecyclerView limitTimeList = view.findViewById(id);
            if (limitTimeList == null) {
                break missing;
            }
            id = R.id.limit_time_x;
            ImageView timeX = view.findViewById(id);
            if (timeX == null) {
                break missing;
            }
            // Reached only when all five views exist. The root cast expects a LinearLayout.
            return new DialogLimitTimeBinding((LinearLayout) view, daysContainer, timePicker, limitTimeHeader, limitTimeList, timeX);
        }
        // Reports only the first missing id, not every one.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
