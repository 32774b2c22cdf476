/*
 * Declares the card-reader configuration operations. Three are server requests whose answers
 * arrive later through the given handler. One reads the readers already held on the client. Three
 * act on a connected reader through its CardReaderConv. Adding a reader is split into a primary
 * request and a final request, each carrying a CardReaderInformationDto.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration;

import java.util.List;

import ru.fenvavo.mpos.service.cardreaderconfiguration.data.LoadTerminalKeysRequestOutputData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Card-reader configuration: adding a reader on the server, the readers known, terminal keys
 * (asked from the server, written into the reader), reading a bar code and ending a reader
 * operation.
 */
public interface CardReaderConfigurationModule {

    void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                  SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> handler);

    /**
     * Same request shape as the primary call, but the answer type is the final-data response.
     */
    void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto,
                                                SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> handler);

    /**
     * Synchronous: returns what is already held on the client, with no server call.
     */
    List<Reader> getInformationAboutCardReaders();

    /**
     * Only sends the request; this call writes nothing into a reader.
     */
    void sendLoadTerminalKeysRequest(LoadTerminalKeysRequestDto dto,
                                     SessionInternalHandler<LoadTerminalKeysRequestOutputData> handler);

    /**
     * Acts on an already connected reader; the outcome reaches the handler as a BaseOutputData.
     */
    void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReaderConv,
                          InternalHandler<BaseOutputData<BaseResponse>> handler);

    void completeCardReaderOperation(CardReaderConv cardReaderConv,
                                     InternalHandler<BaseOutputData<BaseResponse>> handler);

    /**
     * The parameter order differs from the other reader calls: the screen data comes last, after
     * the handler.
     */
    void scanBarCode(CardReaderConv cardReaderConv,
                     InternalHandler<BaseOutputData<BaseResponse>> handler,
                     ScanBarCodeScreenDataInput scanBarCodeScreenDataInput);
}
