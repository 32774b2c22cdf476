package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.TIDOperationResult;

/**
 * Called for installation of card reader settings
 */
public interface TIDHandler extends SelectCardReaderHandler<TIDOperationResult> {
}
