/*
 * Builds a saver for the given exchange type. PROVIDER yields a content provider saver that uses
 * path as the URI string, and every other type yields a preferences saver that uses path as the
 * file name.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import android.content.Context;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppExchangeType;

public class SaverExternalDataManagerAbstractFactoryImpl{


    public SaverExternalDataManager createSaverPreferencesManagerInterface(Context context, String path, ExtAppExchangeType extAppExchangeType) {
        SaverExternalDataManager saverExternalDataManager = null;
        // A null exchange type throws NullPointerException at this switch.
        switch (extAppExchangeType) {
            case PROVIDER: saverExternalDataManager = new SaverDataByProviderManager(context, path);break;
            default: saverExternalDataManager = new SaverDataByPreferencesManager(context, path);break;
        }
        return saverExternalDataManager;

    }
}
