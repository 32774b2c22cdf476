/*
 * Contract for configuring card readers. It covers requesting and loading terminal keys,
 * completing a reader operation, listing known readers, adding a further reader, and scanning
 * barcodes with a reader. The TerminalKey and TerminalKeyType here come from the network package,
 * not the hardware.data TerminalKey that LoadKeyDto carries.
 */
package ru.fenvavo.mpos.service.internal;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.CardReaderInformationDto;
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
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public interface CardReaderConfigurationService {

    /**
     * Takes the CardReaderConv to act on, as do loadTerminalKeys and scanBarCode.
     */
    void completeCardReaderOperation(CardReaderConv cardReader, CompleteCardReaderOperationHandler completeCardReaderOperationHandler);

    /**
     * The key to fetch is identified by its type plus rid and index strings.
     */
    void sendLoadTerminalKeysRequest(TerminalKeyType terminalKeyType, String rid, String index, SendLoadTerminalKeysRequestHandler sendLoadTerminalKeysRequestHandler);

    /**
     * Takes the network-package TerminalKey together with the reader it is loaded into.
     */
    void loadTerminalKeys(TerminalKey terminalKey, CardReaderConv cardReader, LoadTerminalKeysHandler loadTerminalKeysHandler);

    /**
     * The only synchronous method here; it returns the reader list directly instead of using a
     * handler.
     */
    List<Reader> getInformationAboutCardReaders();

    void addAdditionalCardReader(AddAdditionalCardReaderHandler addAdditionalCardReaderHandler, DynamicDataHolder dynamicDataHolder);

    /**
     * Takes the same DTO and handler type as the reader step of AuthorizationService registration.
     */
    void sendPrimaryDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto, SendCardReaderDataHandler handler);

    /**
     * Takes the same CardReaderInformationDto as the primary-data call but reports through a
     * separate final-request handler.
     */
    void sendFinalDataInAddAdditionalCardReader(CardReaderInformationDto cardReaderInformationDto, AddAdditionalCardReaderFinalRequestHandler addAdditionalCardReaderFinalRequestHandler);

    /**
     * Screen input data is passed alongside the reader and handler.
     */
    void scanBarCode(CardReaderConv cardReader, ScanBarCodeHandler scanBarCodeHandler, ScanBarCodeScreenDataInput scanBarCodeScreenDataInput);

}
