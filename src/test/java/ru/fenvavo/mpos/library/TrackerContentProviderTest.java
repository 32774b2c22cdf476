/*
 * Checks through the ContentResolver that TrackerContentProvider, reached by its authority URI,
 * answers two call methods. Each answer is a Bundle: the library version under EXT_LIB_VERSION,
 * and the installed package's versionName under EXT_APP_VERSION. Any other method name gets null.
 */
package ru.fenvavo.mpos.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tracker provider, as another app reaches it through its authority: the library's version
 * and the app's own version name; any other method gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerContentProviderTest {

    @Test
    public void answersLibraryAndAppVersion() throws Exception {
        Uri uri = Uri.parse("content://ru.quaralix.cachboxtouch.tracker");
        android.content.ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bundle lib = resolver.call(uri, TrackerContentProvider.GET_EXT_LIB_VERSION_METHOD, null, null);
        assertEquals("1.0.0", lib.getSerializable(TrackerContentProvider.EXT_LIB_VERSION));
        Bundle app = resolver.call(uri, TrackerContentProvider.GET_EXT_APP_VERSION_METHOD, null, null);
        // The expected app version is read from the PackageManager for the test application's own
        // package, so the test follows whatever versionName the build sets.
        String expected = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        // Both sides are compared as text through String.valueOf, so a null on either side becomes
        // "null" instead of failing the comparison on type.
        assertEquals(String.valueOf(expected), String.valueOf(app.getSerializable(TrackerContentProvider.EXT_APP_VERSION)));
        assertNull(resolver.call(uri, "other", null, null));
    }
}
