/*
 * Contract for obtaining a saver whose storage mechanism is chosen by the given exchange type.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppExchangeType;

public interface SaverExternalDataManagerAbstractFactory {


    SaverExternalDataManager createSaverPreferencesManagerInterface(ExtAppExchangeType extAppExchangeType);

}
