/*
 * Chooses a Language from the locale string of a Context's resources. Exactly "ru_RU" gives RU,
 * any string containing "tk_" gives TK, and a null context or any other locale gives EN.
 */
package ru.fenvavo.aisinoprinterlib.dictionary;

import android.content.Context;

public class SelectLanguageManager {


    public Language getResourcesLanguage(Context context) {
        String locale = null;
        if (context != null) {
            locale = (context.getResources().getConfiguration().locale.toString());
        }

        if (locale == null) {
            return Language.EN;
        }
        // Only the exact string matches, so a plain "ru" locale or "ru_BY" falls through to EN.
        if (locale.equals("ru_RU")) {
            return Language.RU;
        } else if (locale.contains("tk_")) {
            return Language.TK;
        } else {
            return Language.EN;
        }
    }

}
