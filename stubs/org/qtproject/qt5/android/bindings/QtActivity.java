// Stand-in for the Qt for Android binding QtActivity (Qt runtime, not available here): a plain
// Android activity; the real one hosts the Qt core's screens.
package org.qtproject.qt5.android.bindings;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class QtActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("QtActivity", getClass().getSimpleName() + " created");
    }
}
