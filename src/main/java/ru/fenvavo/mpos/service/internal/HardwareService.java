/*
 * Contract for choosing and reaching a card reader: selection through a DTO, fetching reader
 * information, obtaining the reader for a transaction or for both information and transaction, and
 * reconnecting to a named reader.
 */
package ru.fenvavo.mpos.service.internal;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public interface HardwareService {

    void selectCardReader(SelectCardReaderDto selectCardReaderDto);

    /**
     * Takes the reader type and the DynamicDataHolder along with its own handler type.
     */
    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationHandler getCardReaderInformationHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * This reconnect reports through a transaction handler, while the overload below takes only
     * the reader and its name.
     */
    void reconnectToCardReader(GetCardReaderForTransactionHandler getCardReaderForTransactionHandler, CardReaderConv cardReader, String cardReaderName);

    void reconnectToCardReader(CardReaderConv cardReader, String cardReaderName);

    void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler getCardReaderForTransactionHandler);

    /**
     * Shares its parameters with getCardReaderForTransaction; only the method chosen differs.
     */
    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler getCardReaderForTransactionHandler);

}
