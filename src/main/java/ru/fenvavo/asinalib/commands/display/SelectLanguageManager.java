/*
 * Picks a Language from the Android configuration locale of a given Context.
 */
package ru.fenvavo.asinalib.commands.display;

import android.content.Context;

/**
 * Менеджер для выбора языка из стрингов приложения.
 *
 */

public class SelectLanguageManager {

    public SelectLanguageManager() {

    }

    public Language getResourcesLanguage(Context context) {

        String currentLanguage = null;

        if (context != null) {
            currentLanguage = context.getResources().getConfiguration().locale.toString();
        }

        // Only the exact locale ru_RU maps to RU; a null context or any other locale, such as
        // ru_UA, gives EN.
        if (currentLanguage != null && currentLanguage.equals("ru_RU")) {
            return Language.RU;
        } else {
            return Language.EN;
        }
    }


}
