/*
 * Grid adapter for the main-picture settings screen. items holds one Integer per tile, either an
 * image resource loaded by Glide or -1 for the take-from-system tile, and one blank footer row
 * follows them. Binding reads the matching title from the activity by position and marks the
 * selected tile with the pick-and-crop text when settings holds 3. Clicks go to
 * SettingClickListener2 for image tiles and to PicClickListener mode 1 for the system tile.
 */
package app.usage.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Ref;
import app.drag.ItemTouchHelperCallback;
import app.pic.HeaderBinding;
import app.pic.PicGridCallback;
import app.pic.PicItemBinding;
import app.pic.PicViewHolder;
import recycler.RecyclerAdapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.text.StringUtil;
import app.ui.list.SettingClickListener2;
import com.bumptech.glide.Glide;
import com.w.appusage.R;
import com.w.appusage.ui.SettingMainPicActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PicGridAdapter extends RecyclerAdapter implements PicGridCallback {
    public final Context context;
    public final Ref.IntRef settings;
    public final ArrayList items;
    public final int layoutRes;
    public final boolean hasHeader;
    public HeaderBinding headerBinding;
    /**
     * The system tile counts as selected when selectedIndex is -1; an image tile counts as
     * selected when selectedIndex equals its position.
     */
    public final int selectedIndex;
    public final ItemTouchHelperCallback itemTouchHelper;
    public final SettingMainPicActivity activity;
    public int headerCount;

    public PicGridAdapter(SettingMainPicActivity activity, int selectedIndex, Ref.IntRef settings) {
        this.activity = activity;
        this.selectedIndex = selectedIndex; // 高亮当前选择
        this.settings = settings;
        this.hasHeader = true;
        this.headerCount = 1;
        this.items = new ArrayList();
        this.itemTouchHelper = new ItemTouchHelperCallback(1, this);
        this.context = activity;
        this.layoutRes = R.layout.item_pic_preview_t;
    }

    @Override
    public final int getItemCount() {
        int count;
        ArrayList list = this.items;
        if (list != null) {
            count = list.size() + 1;
        } else {
            count = 1;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer: with 3 items the count is 4, so position 3 gets type 2
        // and positions 0 to 2 get type 1.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public final ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        ViewHolder viewHolder;
        if (viewType == 2) {
            View footer = new View(this.context);
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers skip this 100-pixel spacer.
            footer.setImportantForAccessibility(2);
            footer.setMinimumHeight(100);
            viewHolder = new PicViewHolder(footer);
        } else {
            View view = LayoutInflater.from(this.context).inflate(this.layoutRes, parent, false);
            viewHolder = new PicViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        PicViewHolder holder1 = (PicViewHolder) holder;
        if (getItemViewType(position) == 2) {
            View itemView = holder1.itemView;
            // The footer clears any click handlers and binds no data, so it never indexes items.
            itemView.setOnClickListener(null);
            itemView.setOnLongClickListener(null);
            return;
        }
        PicItemBinding binding = holder1.binding;
        int itemValue = ((Number) this.items.get(position)).intValue();
        Intrinsics.checkNotNullParameter(binding, "holder");

        ImageView imageView = (ImageView) binding.findViewById(R.id.iv);
        TextView text2 = (TextView) binding.findViewById(R.id.title);
        TextView text = (TextView) binding.findViewById(R.id.text);
        // activity.titles is read at the same position as items, so it needs at least as many
        // entries.
        text.setText((CharSequence) this.activity.titles.get(position));
        View root = binding.root;

        if (itemValue == -1) {
            text2.setText(
                    this.activity.getString(R.string.get_theme_from_system) + (itemValue == this.selectedIndex && this.settings.element == 3 ? StringUtil.joinWith("-" , this.activity.getString(R.string.pick_and_crop)) : ""));
            // Glide errors thrown while starting the load are printed and binding continues, so
            // the tile still gets its text and click handler.
            try {
                Glide.with(this.activity).load((Object) "http://x").into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            root.setOnClickListener(new PicClickListener(this.activity, 1));
        } else {
            String selectText = "";
            if (position == this.selectedIndex && this.settings.element == 3) {
                selectText = this.activity.getString(R.string.pick_and_crop);
            }
            text2.setText(selectText);
            try {
                Glide.with(this.activity).load(itemValue).into(imageView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            root.setOnClickListener(new SettingClickListener2(this.activity, position));
        }
    }

    @Override
    public final void onViewRecycled(ViewHolder holder) {
        PicViewHolder vh = (PicViewHolder) holder;
    }
}
