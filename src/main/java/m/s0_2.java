package m;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

/**
 * Stand-in name for PopupMenu.OnMenuItemClickListener (a popup menu's item clicks).
 */
public interface s0_2 extends PopupMenu.OnMenuItemClickListener {
    @Override
    boolean onMenuItemClick(MenuItem item);
}
