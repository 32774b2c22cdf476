/*
 * Loads typefaces from app assets and keeps each loaded one in a static map keyed by asset name,
 * so later requests for that name reuse it.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class TypefaceFactory {
    private final static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface createFromAssets(Context context, String name) {
        Typeface typeface = fontCache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), name);
            } catch (Exception e) {
                // Failures are not cached, so the next call with this name tries loading again.
                return null;
            }

            fontCache.put(name, typeface);
        }
        return typeface;
    }
}
