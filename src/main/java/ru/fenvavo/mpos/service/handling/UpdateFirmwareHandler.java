package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.UpdateFirmwareOperationResult;

/**
 * Called for notification to firmware update
 */
public interface UpdateFirmwareHandler extends SelectCardReaderHandler<UpdateFirmwareOperationResult> {
}
