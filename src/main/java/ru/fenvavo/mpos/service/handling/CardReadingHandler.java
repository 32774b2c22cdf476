package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.BaseResult;

/**
 * Called on card reading action
 */
public interface CardReadingHandler extends SelectCardReaderHandler<BaseResult> {
}
