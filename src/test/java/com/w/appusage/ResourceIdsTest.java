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
        assertEquals("com.w.appusage:anim/day_flipper_in", context.getResources().getResourceName(2130771983));
        assertEquals("com.w.appusage:string/crash_report_app_id", context.getResources().getResourceName(2131821116));
        assertEquals(3, context.getResources().getStringArray(2130903040).length);
        assertEquals("com.w.appusage:attr/recordedAttr", context.getResources().getResourceName(2130968620));
    }
}
