/*
 * Thin service layer over HardwareModule for querying, selecting and reconnecting card readers.
 * Arguments are forwarded unchanged, except that a caller's handler is first wrapped in a new
 * internal adapter matching the operation. As a result, the module only ever sees the internal
 * handler types. The module reference is the only state kept.
 */
package ru.fenvavo.mpos.service.internal.impl;

import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.GetCardReaderForTransactionHandler;
import ru.fenvavo.mpos.service.handling.GetCardReaderInformationHandler;
import ru.fenvavo.mpos.service.hardware.HardwareModule;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.internal.HardwareService;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderForInformationAndTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderForTransactionInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.GetCardReaderInformationInternalHandlerImpl;

public class HardwareServiceImpl implements HardwareService {

    private final HardwareModule hardwareModule;

    public HardwareServiceImpl(HardwareModule hardwareModule) {
        this.hardwareModule = hardwareModule;
    }

    @Override
    public void getCardReaderInformation(CardReaderType type, GetCardReaderInformationHandler handler,
                                         DynamicDataHolder dataHolder) {
        // Each call wraps the handler in a fresh adapter; the module reports to that adapter
        // rather than to the caller's handler directly.
        hardwareModule.getCardReaderInformation(type,
                new GetCardReaderInformationInternalHandlerImpl(handler));
    }

    @Override
    public void selectCardReader(SelectCardReaderDto dto) {
        hardwareModule.selectCardReader(dto);
    }

    @Override
    public void getCardReaderForTransaction(CardReaderType cardReaderType, GetCardReaderForTransactionHandler handler) {
        hardwareModule.getCardReaderForTransaction(cardReaderType,
                new GetCardReaderForTransactionInternalHandlerImpl(handler));
    }

    /**
     * This overload passes no handler, so the module gets no callback for the reconnect; the
     * overload below wraps one.
     */
    @Override
    public void reconnectToCardReader(CardReaderConv cardReaderConv, String paymentBlob) {
        hardwareModule.reconnectToCardReader(cardReaderConv, paymentBlob);
    }

    @Override
    public void reconnectToCardReader(GetCardReaderForTransactionHandler handler, CardReaderConv cardReaderConv, String paymentBlob) {

        hardwareModule.reconnectToCardReader(
                new GetCardReaderForTransactionInternalHandlerImpl(handler),
                cardReaderConv,
                paymentBlob);
    }

    @Override
    public void getCardReaderForInformationAndTransaction(CardReaderType cardReaderType,
                                                          GetCardReaderForTransactionHandler handler) {
        // Uses the adapter for the combined information-and-transaction request, while the caller
        // supplies a transaction handler.
        hardwareModule.getCardReaderForInformationAndTransaction(
                cardReaderType,
                new GetCardReaderForInformationAndTransactionInternalHandlerImpl(handler)
        );
    }

}
