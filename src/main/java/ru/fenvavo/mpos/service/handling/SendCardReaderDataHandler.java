package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

/**
 * Called with the result of sending card-reader data.
 */
public interface SendCardReaderDataHandler extends RepeatHandler<SendCardReaderDataResult> {
}
