package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.GetCardReaderInformationResult;

/**
 * Called with the information about the card readers.
 */
public interface GetCardReaderInformationHandler extends Handler<GetCardReaderInformationResult> {
}
