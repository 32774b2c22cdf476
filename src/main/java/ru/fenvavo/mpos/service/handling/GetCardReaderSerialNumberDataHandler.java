package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Called on request for data  on serial number of card reader.
 */
public interface GetCardReaderSerialNumberDataHandler extends RepeatHandler<SendCardReaderDataResult> {
}
