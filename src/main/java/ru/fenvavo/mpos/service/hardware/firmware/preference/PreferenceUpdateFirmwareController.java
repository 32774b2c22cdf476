/*
 * Contract for per-serial-number firmware update state: reading and setting the status and update
 * URL, loading firmware bytes from storage, and loading the stored holder state.
 */
package ru.fenvavo.mpos.service.hardware.firmware.preference;

import ru.fenvavo.mpos.service.data.dynamic.objects.UpdateFirmwareStatus;

public interface PreferenceUpdateFirmwareController {

    UpdateFirmwareStatus isUpdateStatus(String serialNumber);

    void updateStatus(UpdateFirmwareStatus updateFirmwareStatus);

    //URL для обновления прошивки.
    void updateFirmwareUrl(String sUrl);

    byte[] loadFirmwareContent();

    String loadFirmwareUrl();

    void loadHolder();
}
