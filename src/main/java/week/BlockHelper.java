/*
 * showBlock adds the layer as the last child of the activity's content frame. It is therefore
 * drawn over everything else, and because it is clickable it takes the touches meant for the views
 * beneath.
 */
package week;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.w.appusage.R;

import app.usage.chart.BlockManager;

/**
 * Covers a members-only screen: a full-size layer over the content that swallows every touch and
 * says so. Tapping it asks for access (BlockManager.checkAccess); when access is granted the layer
 * goes away.
 */
public final class BlockHelper {
    private BlockHelper() {
    }

    public static void showBlock(final Activity activity, final int kind) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        // Without a content frame nothing is blocked.
        if (content == null) {
            return;
        }
        final TextView layer = new TextView(activity);
        layer.setText(R.string.block_members_only);
        layer.setGravity(Gravity.CENTER);
        layer.setTextColor(Color.WHITE);
        layer.setBackgroundColor(0xE6000000);
        layer.setClickable(true);
        layer.setFocusable(true);
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If access is refused the layer stays, so every later tap asks again.
                if (BlockManager.checkAccess(activity, kind)) {
                    content.removeView(layer);
                }
            }
        });
        // Each call adds a new layer, so after two calls it takes two granted taps to uncover the
        // screen.
        content.addView(layer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
