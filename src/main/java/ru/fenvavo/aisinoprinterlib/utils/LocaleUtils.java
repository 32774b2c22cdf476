/*
 * Builds a locale with the default language only, dropping region and script, and adds the Unicode
 * "nu-latn" extension so that numbers are formatted with Latin digits even for right-to-left
 * languages.
 */
package ru.fenvavo.aisinoprinterlib.utils;

import java.util.Locale;

public class LocaleUtils {
    public static Locale createRtlSupportLocale() {
        String language = Locale.getDefault().getLanguage();
        return new Locale.Builder().setLanguage(language).setExtension(Locale.UNICODE_LOCALE_EXTENSION, "nu-latn").build();
    }
}
