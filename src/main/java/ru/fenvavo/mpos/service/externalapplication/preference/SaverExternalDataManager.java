/*
 * Contract for saving a result string and reading back the last saved one.
 */
package ru.fenvavo.mpos.service.externalapplication.preference;

public interface SaverExternalDataManager {

    void save(String preferencesVarible);

    String getJsonData();

}
