/*
 * Delivers external application result data through a content resolver query against a URI built
 * from the given authority string, and keeps the last value in memory.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import timber.log.Timber;

public class SaverDataByProviderManager implements SaverExternalDataManager {

    private final String contentAuthority;

    private final ContentResolver contentResolver;

    private String jsonData;

    public SaverDataByProviderManager(Context context, String contentAuthority) {
        this.contentAuthority = contentAuthority;
        if (context != null) {
            contentResolver = context.getContentResolver();
        } else {
            contentResolver = null;
        }
    }

    @Override
    public void save(String jsonData) {
        this.jsonData = jsonData;
        try {
            Uri uri = Uri.parse(contentAuthority);
            // The JSON travels as the selection argument of the query. Any exception, including
            // the one thrown when the resolver is null, is caught and only logged.
            contentResolver.query(uri, null, jsonData, null, null);
            Timber.v("ExternalApplication saved " + jsonData);
        } catch (Exception e) {
            Timber.v("ExternalApplication exception " + e.getCause());
        }
    }

    @Override
    public String getJsonData() {
        return jsonData;
    }

}
