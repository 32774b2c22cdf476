package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

/**
 * Firmware update flow; it runs through the same card reader connection and transaction events.
 */
public interface UpdateFirmwareCallbackHandler<T extends Result> extends TransactionFlowCallbackHandler<T>,
        GetCardReaderForTransactionCallbackHandler<T>,
        TryToReconnectToCardReaderCallbackHandler<T> {

    /**
     *  Вызвать в случае, когда не потрeбуется обновлять прошивку
     */
    public void noNeedUpdate();

}
