/*
 * Stores external application result data as a string under a fixed key in a named
 * SharedPreferences file, and keeps the last saved value in memory for getJsonData.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.Context;
import android.content.SharedPreferences;

import ru.fenvavo.mpos.service.externalapplication.enums.ExternalApplicationPreferencesVarible;

public class SaverDataByPreferencesManager implements SaverExternalDataManager {


    private SharedPreferences preferences = null;

    private String jsonData = null;

    public SaverDataByPreferencesManager(Context context, String extAppPrefName){
        if (context != null && extAppPrefName != null) {
            this.preferences = context.getSharedPreferences(
                    extAppPrefName,
                    Context.MODE_WORLD_READABLE);
        }
    }


    @Override
    public void save(String jsonData) {
        // Cached before the write, so getJsonData still returns the value when no preferences file
        // was opened because the context or the name was null.
        this.jsonData = jsonData;
        if (preferences != null) {
            SharedPreferences.Editor e = preferences.edit();
            e.putString(ExternalApplicationPreferencesVarible.EXTERNAL_APPLICATION_RESULT_DATA.getCodeEnum(),
                    jsonData);
            e.commit();
        }
    }

    @Override
    public String getJsonData() {
        return jsonData;
    }

}
