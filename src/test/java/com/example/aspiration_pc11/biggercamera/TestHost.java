package com.example.aspiration_pc11.biggercamera;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Resets the host state that outlives one Robolectric test: FileProvider's static root cache (each test
 * has a new external storage folder) and ButterKnife's static click debounce (its re-enable runnable
 * dies with the test's looper).
 */
final class TestHost {
    private TestHost() {
    }

    static void reset() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
