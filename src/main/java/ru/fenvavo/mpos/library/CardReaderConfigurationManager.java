/*
 * Declares the card reader setup operations added on top of CardReaderCommonInterface. These cover
 * adding a reader, supplying its code and PIN, listing readers, reading the serial number, loading
 * terminal keys, scanning a bar code and forgetting the remembered reader. Most operations report
 * through the callback handler passed in. The reader list is returned directly, and the code and
 * PIN call takes no handler at all.
 */
package ru.fenvavo.mpos.library;

import java.util.List;
import java.util.Set;

import ru.fenvavo.mpos.library.external.cardreader.AddAdditionalCardReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ForgetReaderCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.GetSerialNumberCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.library.external.transactions.ScanBarCodeCallbackHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;

public interface CardReaderConfigurationManager extends CardReaderCommonInterface {

    void addAdditionalCardReader(AddAdditionalCardReaderCallbackHandler handler);

    /**
     * Takes no handler of its own: in the implementation it continues a pending flow through
     * whatever callback handler the manager currently holds.
     */
    void sendCardReaderCodeAndPin(String cardReaderCode, String cardReaderPin);

    List<Reader> getInformationAboutCardReaders();

    void getCardReaderSerialNumber(GetSerialNumberCallbackHandler getSerialNumberCallbackHandler);

    /**
     * The implementation rejects a null or empty key set through onWrongApiCalled.
     */
    void loadTerminalKeys(LoadTerminalKeysCallbackHandler loadTerminalKeysCallbackHandler, Set<TerminalKeyType> keysToLoad);

    void scanBarCode(ScanBarCodeCallbackHandler scanBarCodeCallbackHandler, ScanBarCodeScreenDataInput inputParams);

    void forgetReaderFromMemory(ForgetReaderCallbackHandler forgetReaderCallbackHandler);

}
