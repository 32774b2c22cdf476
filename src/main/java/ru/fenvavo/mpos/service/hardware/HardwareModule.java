/*
 * Entry points for obtaining a card reader. Each request method takes a reader type or an existing
 * reader together with a handler, and reports asynchronously through that handler.
 * selectCardReader and the reconnect without a handler send no result of their own; their outcome
 * goes to whatever connection handler an earlier call registered.
 */
package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

public interface HardwareModule {
    void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionInternalHandler handler);
    void getCardReaderInformation(CardReaderType cardReaderType, GetCardReaderInformationInternalHandler handler);
    void selectCardReader(SelectCardReaderDto dto);
    void reconnectToCardReader(CardReaderConv cardReader, String device);
    void reconnectToCardReader(GetCardReaderForTransactionInternalHandler handler, CardReaderConv cardReader, String device);
    void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType, GetCardReaderForInformationAndTransactionInternalHandler handler);
}
