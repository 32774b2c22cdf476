/*
 * Implements the card-reader operations by two routes. A server call builds a request object and
 * posts it through the shared RetrofitNetworkManager singleton with the expected response class.
 * It wraps the caller's handler in a callback object that turns the network result into handler
 * output. A reader call passes key or screen data to the CardReaderConv and wraps the handler in
 * an adapter for the reader's outcome. The only state kept is the DynamicDataHolder, which is read
 * when the known readers are asked for.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl.ConfigurationStatusCardReaderInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.handlers.impl.ScanBarCodeHandlerConvInternalHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.LoadTerminalKeysResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequest;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;
import ru.fenvavo.mpos.service.network.retrofit.RetrofitNetworkManager;

public class CardReaderConfigurationModuleImpl implements CardReaderConfigurationModule {

    /**
     * Source of the reader list. The holder is asked on every call; nothing is cached in this
     * class.
     */
    private final DynamicDataHolder dynamicDataHolder;

    public CardReaderConfigurationModuleImpl(DynamicDataHolder dynamicDataHolder) {
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                         SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler) {
        // Returns at once. The outcome reaches the handler only through the callback receiver
        // built around it.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendPrimaryDataInAddAdditionalCardReaderRequest(cardReaderInformationDto),
                SendPrimaryDataInAddAdditionalCardReaderResponse.class,
                new SendPrimaryDataInAddAdditionalCardReaderRequestNetworkCallbackReceiver(handler));
    }

    @Override
    public void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                       SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler) {
        // Posted the same way as the primary data, but the answer is adapted by a handler class of
        // its own rather than a receiver.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new SendFinalDataInAddAdditionalCardReaderRequest(cardReaderInformationDto),
                SendFinalDataInAddAdditionalCardReaderResponse.class,
                new SendFinalDataInAddAdditionalCardReaderRequestNetworkCallbackHandler(handler));
    }

    @Override
    public List<Reader> getInformationAboutCardReaders() {
        return dynamicDataHolder.getCardReadersDataHolder().getReadersData();
    }

    @Override
    public void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto dto,
                                            SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler) {
        // The DTO goes into the request unchanged. The receiver turns the parsed
        // LoadTerminalKeysResponse into LoadTerminalKeysRequestOutputData before the handler sees
        // it.
        RetrofitNetworkManager.getInstance().executePostRequest(
                new LoadTerminalKeysRequest(dto),
                LoadTerminalKeysResponse.class,
                new LoadTerminalKeysRequestNetworkCallbackReceiver(handler));
    }

    /**
     * Writes the key got from the server into the reader.
     */
    @Override
    public void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReaderConv,
                                 InternalHandler<BaseOutputData<BaseResponse>> handler) {
        // The value and check value are taken from the TerminalKey as they are. An unmapped or
        // null key type goes into KeyData as a null KeyType.
        // ConfigurationStatusCardReaderInternalHandler adapts the reader's outcome before the
        // caller's handler sees it.
        cardReaderConv.writeKey(
                new KeyData(terminalKey.getTerminalKeyValue(), terminalKey.getTerminalKeyCheckValue(),
                        toKeyType(terminalKey.getTerminalKeyType())),
                new ConfigurationStatusCardReaderInternalHandler(handler));
    }

    /**
     * Ends the work with the reader: it is disconnected and the operation reported done.
     */
    @Override
    public void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                            InternalHandler<BaseOutputData<BaseResponse>> handler) {
        // A null reader is allowed: nothing is disconnected, and success is still reported.
        if (cardReaderConv != null) {
            // Disconnects without the reader's own callbacks, so the handler call below is the
            // only notice the caller gets.
            cardReaderConv.disconnectWithOutCallBacks();
        }
        // Reported synchronously and always as SUCCESSFUL. Only the result type is set; the other
        // three parts are null.
        handler.onResult(new BaseOutputData<>(ResultType.SUCCESSFUL, null, null, null));
    }

    @Override
    public void scanBarCode(CardReaderConv cardReaderConv,
                            InternalHandler<BaseOutputData<BaseResponse>> handler,
                            ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        // The reader must be non-null here. ScanBarCodeHandlerConvInternalHandler adapts the scan
        // outcome before the handler sees it.
        cardReaderConv.scanBarCode(new ScanBarCodeHandlerConvInternalHandler(handler), scanBarCodeScreenDataInput);
    }

    /**
     * Maps the server's key type onto the reader library's type: Tak to TAK, Tpk to TPK, Tdk to
     * TDK and Tmp to TMPK. Null, or any constant outside these four, gives null instead of an
     * exception.
     */
    private static KeyType toKeyType(TerminalKeyType terminalKeyType) {
        // Checked first because switching on a null enum throws NullPointerException.
        if (terminalKeyType == null) {
            return null;
        }
        switch (terminalKeyType) {
            case Tak:
                return KeyType.TAK;
            case Tpk:
                return KeyType.TPK;
            case Tdk:
                return KeyType.TDK;
            case Tmp:
                return KeyType.TMPK;
            default:
                return null;
        }
    }
}
