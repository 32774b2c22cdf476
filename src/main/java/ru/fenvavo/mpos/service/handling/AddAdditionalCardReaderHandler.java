package ru.fenvavo.mpos.service.handling;

import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;

/**
 * Called when adding a card reader may start.
 */
public interface AddAdditionalCardReaderHandler extends Handler<AddAdditionalCardReaderResult> {
}
