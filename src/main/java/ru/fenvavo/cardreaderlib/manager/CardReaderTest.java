/*
 * Implements a CardReader that needs no hardware. The device list, the card data and the reader
 * information come from a BuilderDataFakeReader, and every configuration call reports success at
 * once. Control runs connect, then selectedReader (marks connected, notifies), then
 * startCardReading, which hands a CardData to the parser.
 * setCardDataProcessResultWithAdditionalSettings then moves straight to online verification with
 * no data. setOnlineVerificationResult ends the transaction with no further action required. The
 * connection flag, cardData and buildTlv are fields inherited from CardReader and are set here so
 * that the base flow sees this reader's values.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.external.enums.Parameter;

import java.util.List;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.BuilderDataFakeReader;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvTestReader;

public class CardReaderTest extends CardReader {
    /**
     * Initial device id; selectedReader overwrites it with whatever id the caller picks.
     */
    String selectDevice = "RP750-10001386";
    private Map<Parameter, Object> mapCardData;
    /**
     * Reset to UNKNOWN at the start of every card reading.
     */
    CardTransType cardTransType;
    TransactionComponents transactionComponents;

    private BuilderDataFakeReader builderDataFakeReader;

    /**
     * Private so that instances come only from newInstance; it replaces the inherited cardData and
     * buildTlv with this reader's own objects.
     */
    private CardReaderTest(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);

        cardData = new CardData();
        builderDataFakeReader = new BuilderDataFakeReader();
        buildTlv = new BuildTlvTestReader();
    }

    public static CardReaderTest newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderTest(context, cardReaderConnectionHandler);
    }

    @Override
    public void connect() {
        super.connect();
        // The flag is set as soon as the list is requested, before any device is chosen.
        statusConnect = true;
        List<String> deviceList = builderDataFakeReader.getDeviceList();
        viewDeviceOfList(deviceList);
    }

    @Override
    protected void startCardReading(CardReaderProgressHandler cardDataProgressHandler) {
        cardTransType = CardTransType.UNKNOWN;
        // Each reading takes its card data from the builder instead of a device, so no card
        // callback is involved.
        CardData cardData = builderDataFakeReader.getCardData();
        createObjectForParser(cardData);
    }

    @Override
    public void getCardReaderInformation(ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        readerInfoStatusTransactionHandler.success(builderDataFakeReader.getReaderInformation());
    }

    @Override
    public void writeAids(List<ApplicationId> contactList, List<ApplicationId> contactLessList, ApplicationIdComponents applicationIdComponents,
                          StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.success();
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKeys, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.success();
    }

    @Override
    public void writeKey(TerminalKeyData terminalKeyData, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        configurationStatusTransactionHandler.success();
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.success();
    }

    @Override
    public void disableContactLess(StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.success();
    }

    @Override
    public void installFirmWare(byte[] firmWareFile, StatusTransactionHandler statusTransactionHandler) {
        statusTransactionHandler.success();
    }

    @Override
    public void disconnect() {
        // The flag is cleared before the disconnect notification so listeners already see the
        // disconnected state.
        statusConnect = false;
        onReaderDisconnected();
    }

    @Override
    public void selectedReader(String idDevice) {
        super.selectedReader(idDevice);
        // Marks the reader connected and records the chosen id before notifying, with no device
        // handshake.
        statusConnect = true;
        selectDevice = idDevice;
        onReaderConnected();
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents) {
        // Only when the base accepts the parsed result is online verification triggered, with null
        // data and true. The method returns true in either case.
        if (super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            onlineVerificationResult(null, true);
        }
        return true;
    }

    @Override
    public void setOnlineVerificationResult(VerificationComponents verificationComponents) {
        // The verification components passed in are not read; completion is built from the current
        // state with NO_REQUIRES.
        CompletionTransactionData completionTransactionData = new CompletionTransactionData.Builder(this.state)
                .completeAction(CompleteAction.NO_REQUIRES)
                .build();

        completeTransactionData(completionTransactionData);
    }

    private void createObjectForParser(CardData cardData) {
        // Keeps the field in step with the object handed to the parser.
        this.cardData = cardData;
        setParserData(cardData);
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Six transaction types, the same set the WangPos reader reports.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE,
                TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }
}
