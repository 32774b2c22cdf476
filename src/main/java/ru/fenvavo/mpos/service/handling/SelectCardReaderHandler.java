package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.commons.data.InternalResult;

/**
 * Called when a card reader was chosen for an operation.
 */
public interface SelectCardReaderHandler<T extends InternalResult> extends Handler<T> {
}
