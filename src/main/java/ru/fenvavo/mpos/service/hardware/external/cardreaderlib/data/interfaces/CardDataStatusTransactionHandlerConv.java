/*
 * Callback for a card-data request, with one method for success with the converted data, one for
 * error and one for unsupported.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;

public interface CardDataStatusTransactionHandlerConv {
    void success(CardDataConv cardData);
    void error(ErrorEnumInterfaceConv errorInformation);
    void unsupportedMethod();
}
