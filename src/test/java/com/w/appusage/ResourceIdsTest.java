package com.w.appusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.animation.AnimationUtils;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The build keeps every numeric resource id that the code names at its value (build/retype.py). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void idsOfEveryPinnedTypeResolveToTheirResources() {
        // anim (0x7f01) and attr (0x7f04) are the two types that aapt v1 cannot place by itself
        assertNotNull(AnimationUtils.loadAnimation(context, 2130771983));
        assertEquals("com.w.appusage:anim/push_left_in", context.getResources().getResourceName(2130771983));
        assertEquals("com.w.appusage:string/crash_report_app_id", context.getResources().getResourceName(2131821116));
        assertEquals(7, context.getResources().getStringArray(2130903045).length);
        assertEquals("com.w.appusage:attr/alpha", context.getResources().getResourceName(2130968620));
    }

    @Test
    public void resourcesTheCodeLoadsByNumberCanBeLoaded() {
        assertEquals(context.getString(R.string.app_name), context.getString(2131820599));
        assertEquals("已接收 40%", context.getString(2131820863, 40L));
        assertNotNull(android.graphics.BitmapFactory.decodeResource(context.getResources(), 2131623947));
        assertNotNull(context.getDrawable(2131230844));
        assertNotNull(context.getDrawable(R.drawable.bg_pic));
        android.view.Menu menu = new android.widget.PopupMenu(context, new android.view.View(context)).getMenu();
        new android.view.MenuInflater(context).inflate(2131558407, menu);
        assertEquals(1, menu.size());
    }
}
