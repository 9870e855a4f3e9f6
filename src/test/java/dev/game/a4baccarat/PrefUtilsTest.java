/*
 * Checks PrefUtils on the Robolectric application: each type reads back what was written, an unset
 * string reads null, and an unset number returns the given default.
 */
package dev.game.a4baccarat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import dev.game.a4baccarat.Uitlity.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    @Test
    public void storesEachTypeAndRefusesAnEmptyKey() {
        Context c = RuntimeEnvironment.getApplication();
        assertNull(PrefUtils.getStringPreference(c, "name"));
        assertTrue(PrefUtils.setStringPreference(c, "name", "room"));
        assertEquals("room", PrefUtils.getStringPreference(c, "name"));
        // An empty key is refused: the setter returns false, and reading "" still gives null, so
        // nothing was stored under it.
        assertFalse(PrefUtils.setStringPreference(c, "", "room"));
        assertNull(PrefUtils.getStringPreference(c, ""));

        // 7 is only the default while "count" is unset; after 3 is written, the same call returns
        // 3.
        assertEquals(7, PrefUtils.getIntegerPreference(c, "count", 7));
        PrefUtils.setIntegerPreference(c, "count", 3);
        PrefUtils.setLongPreference(c, "time", 5L);
        PrefUtils.setFloatPreference(c, "rate", 0.5f);
        PrefUtils.setBooleanPreference(c, "on", true);
        assertEquals(3, PrefUtils.getIntegerPreference(c, "count", 7));
        assertEquals(5L, PrefUtils.getLongPreference(c, "time", 0L));
        // A delta of 0 demands an exact match, which holds because 0.5 is exactly representable as
        // a float.
        assertEquals(0.5f, PrefUtils.getFloatPreference(c, "rate", 0f), 0f);
        assertTrue(PrefUtils.getBooleanPreference(c, "on", false));
    }
}
