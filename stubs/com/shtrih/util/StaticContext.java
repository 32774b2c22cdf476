/*
 * Stand-in for com.shtrih.util.StaticContext of the Shtrih-M driver: the application context the
 * driver keeps for its Bluetooth and settings work. Only the members the app calls.
 */
package com.shtrih.util;

import android.content.Context;

public class StaticContext {
    private static Context context;

    public static void setContext(Context value) {
        context = value;
    }
}
