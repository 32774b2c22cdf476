package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderFinalRequestResult;

/**
 * Called with the result of the final request of adding a card reader.
 */
public interface AddAdditionalCardReaderFinalRequestHandler extends RepeatHandler<AddAdditionalCardReaderFinalRequestResult> {
}
