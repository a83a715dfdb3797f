/*
 * Adapter that fills a grid of key cells from the PayPassView it is given. The count, the items
 * and the cell text all come from PayPassView.h, so grid positions line up with that list. getView
 * reuses a recycled cell through the PassItemHolder kept in its tag, then restyles the cell on
 * every call. Positions 9 and 11 are overridden at the end: 9 becomes a blank cell and 11 shows a
 * drawable background.
 */
package ui;

import com.w.appusage.R;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.material.datepicker.w_2;
import com.lzj.pass.dialog.PayPassView;

public final class PassGridAdapter extends BaseAdapter {

    public final PayPassView playDoodle;

    public PassGridAdapter(PayPassView PayPassView) {
        this.playDoodle = PayPassView;
    }

    @Override
    public final int getCount() {
        return this.playDoodle.h.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.playDoodle.h.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        PassItemHolder recycleTouchItem;
        PayPassView encryptService = this.playDoodle;
        if (view == null) {
            view = View.inflate(encryptService.a, R.layout.item_pass_key, (ViewGroup) null);
            recycleTouchItem = new PassItemHolder();
            recycleTouchItem.label = (TextView) view.findViewById(R.id.pass_key_label);
            view.setTag(recycleTouchItem);
        } else {
            recycleTouchItem = (PassItemHolder) view.getTag();
        }
        // Uses the element's string form, so the list can hold objects of any type.
        StringBuilder s = new StringBuilder();
        s.append(encryptService.h.get(i));
        recycleTouchItem.label.setText(s.toString());
        // Background, drawables and padding are reset on every bind because cells are recycled;
        // without this, a reused cell would keep the styling applied at positions 9 or 11.
        recycleTouchItem.label.setBackgroundColor(encryptService.a.getResources().getColor(R.color.pass_key_background));
        recycleTouchItem.label.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        recycleTouchItem.label.setPadding(0, 0, 0, 0);
        // The check is needed because View.setForeground exists only from API 23.
        if (Build.VERSION.SDK_INT >= 23) {
            TypedValue typedValue = new TypedValue();
            encryptService.a.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            recycleTouchItem.label.setForeground(encryptService.a.getDrawable(typedValue.resourceId));
        }
        // Position 9 is emptied: its text is cleared, it gets the blank colour, and its selectable
        // foreground is removed so touches give no feedback.
        if (i == 9) {
            recycleTouchItem.label.setText("");
            recycleTouchItem.label.setBackgroundColor(encryptService.a.getResources().getColor(R.color.pass_key_blank));
            if (Build.VERSION.SDK_INT >= 23) {
                WidgetHelper.clearForeground(recycleTouchItem.label);
            }
        }
        if (i == 11) {
            recycleTouchItem.label.setText("");
            // Position 11 keeps its selectable foreground but replaces the colour with the
            // pass_delete_key drawable.
            recycleTouchItem.label.setBackgroundResource(R.drawable.pass_delete_key);
        }
        // A new listener is created on each bind, so the position it carries always matches the
        // cell currently shown.
        recycleTouchItem.label.setOnClickListener(new w_2(i, 1, this));
        return view;
    }
}
