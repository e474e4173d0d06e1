/*
 * Calls initMmkv before any put or get, then mixes boolean, long and string values in one group. A
 * key that was never put returns the default passed in. A separate MMKVImpl on the same group sees
 * the string, which shows where PreferenceUtil writes.
 */
package com.talreren.base.util;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.talreren.base.sharedprefs.MMKVImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The app's preferences live in an MMKV group: what is put is read back, also through another
// handle on the same group.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceUtilTest {

    @Test
    public void valuesPutAreReadBackFromTheGroup() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceUtil.initMmkv(ctx);
        PreferenceUtil.putValue(ctx, "show_privacy_dialog", true);
        PreferenceUtil.putValue(ctx, "splash_end_time", 1234L);
        PreferenceUtil.putString(ctx, "name", "a");
        assertTrue(PreferenceUtil.getBoolean(ctx, "show_privacy_dialog", false));
        assertEquals(1234L, PreferenceUtil.getLong(ctx, "splash_end_time", 0L));
        assertEquals("b", PreferenceUtil.getString(ctx, "missing", "b"));
        // A new handle on "preference_util" reads "a", so PreferenceUtil stores its values in that
        // group.
        assertEquals("a", new MMKVImpl("preference_util", "").getString("name", null));
    }
}
