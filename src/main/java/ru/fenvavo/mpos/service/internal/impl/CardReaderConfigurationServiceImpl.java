/*
 * Handles card reader configuration for the signed-in session: adding a further reader, sending
 * its primary and final data, loading terminal keys and scanning bar codes. Most calls go to a
 * CardReaderConfigurationModule together with an internal handler built around the caller's
 * handler. A DynamicDataHolder supplied at construction provides login and session for the
 * terminal-keys request, while addAdditionalCardReader uses the holder passed to that call. Only
 * the terminal-keys request is wrapped in SessionProlongationInternalHandlerProxy with the shared
 * SessionExpiringController.
 */
package ru.fenvavo.mpos.service.internal.impl;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.CardReaderConfigurationModule;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderHandler;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.configuration.CompleteCardReaderOperationHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.configuration.SendLoadTerminalKeysRequestHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderResult;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.internal.CardReaderConfigurationService;
import ru.fenvavo.mpos.service.internal.SessionExpiringController;
import ru.fenvavo.mpos.service.internal.impl.handling.CompleteCardReaderOperationInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.LoadTerminalKeysInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.ScanBarCodeInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendLoadTerminalKeysRequestInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl;
import ru.fenvavo.mpos.service.internal.impl.handling.SessionProlongationInternalHandlerProxy;

public class CardReaderConfigurationServiceImpl implements CardReaderConfigurationService {

    private final CardReaderConfigurationModule cardReaderConfigurationModule;

    /**
     * Holder injected at construction and read by sendLoadTerminalKeysRequest.
     * addAdditionalCardReader has a parameter of the same name that hides this field, so it reads
     * the caller's holder instead.
     */
    private final DynamicDataHolder dynamicDataHolder;

    private final SessionExpiringController sessionExpiringController;

    public CardReaderConfigurationServiceImpl(CardReaderConfigurationModule cardReaderConfigurationModule,
                                              DynamicDataHolder dynamicDataHolder,
                                              SessionExpiringController sessionExpiringController) {
        this.cardReaderConfigurationModule = cardReaderConfigurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
        this.sessionExpiringController = sessionExpiringController;
    }

    @Override
    public void addAdditionalCardReader(AddAdditionalCardReaderHandler handler, DynamicDataHolder dynamicDataHolder) {
        // No module call is made here. The handler is answered within this call with SUCCESSFUL, a
        // null second argument and the login and session from the passed holder.
        AddAdditionalCardReaderResult result = new AddAdditionalCardReaderResult(ResultType.SUCCESSFUL,
                null,
                dynamicDataHolder.getSessionDataHolder().getLogin(),
                dynamicDataHolder.getSessionDataHolder().getSession());
        handler.handle(result);
    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                         SendCardReaderDataHandler handler) {
        // Primary and final reader data are sent as two separate module calls, each adapting its
        // own handler type.
        cardReaderConfigurationModule.sendPrimaryDataInAddAdditionalCardReader(cardReaderInformationDto,
                new SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(handler));
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                       AddAdditionalCardReaderFinalRequestHandler handler) {
        cardReaderConfigurationModule.sendFinalDataInAddAdditionalCardReader(cardReaderInformationDto,
                new SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(handler));
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        // The list comes back from the module directly, with no handler involved.
        return cardReaderConfigurationModule.getInformationAboutCardReaders();
    }

    @Override
    public void sendLoadTerminalKeysRequest(TerminalKeyType terminalKeyType,
                                            String serialNumber,
                                            String contractNumber,
                                            SendLoadTerminalKeysRequestHandler handler) {
        // Login and session are read when the call is made, so the request carries whatever the
        // holder contains at that moment.
        String login = dynamicDataHolder.getSessionDataHolder().getLogin();
        String session = dynamicDataHolder.getSessionDataHolder().getSession();
        cardReaderConfigurationModule.sendLoadTerminalKeysRequest(
                new LoadTerminalKeysRequestDto(login, session, terminalKeyType, serialNumber, contractNumber),
                SessionProlongationInternalHandlerProxy.wrap(
                        new SendLoadTerminalKeysRequestInternalHandlerImpl(handler),
                        sessionExpiringController));
    }

    @Override
    public void loadTerminalKeys(TerminalKey terminalKey,
                                 CardReaderConv cardReaderConv,
                                 LoadTerminalKeysHandler handler) {
        // The key type is copied from terminalKey into the internal handler before the module is
        // called, so a null terminalKey throws NullPointerException here.
        cardReaderConfigurationModule.loadTerminalKeys(terminalKey,
                cardReaderConv,
                new LoadTerminalKeysInternalHandlerImpl(handler, terminalKey.getTerminalKeyType()));
    }

    @Override
    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                            CompleteCardReaderOperationHandler handler) {
        cardReaderConfigurationModule.completeCardReaderOperation(cardReaderConv,
                new CompleteCardReaderOperationInternalHandlerImpl(handler));
    }

    @Override
    public void scanBarCode(CardReaderConv cardReaderConv,
                            ScanBarCodeHandler handler,
                            ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        // The screen input is handed to the module unchanged, after the wrapped handler.
        cardReaderConfigurationModule.scanBarCode(cardReaderConv,
                new ScanBarCodeInternalHandlerImpl(handler),
                scanBarCodeScreenDataInput);
    }
}
