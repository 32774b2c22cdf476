/*
 * Roam 750 reader variant that completes payments through a host reached over a socket. When the
 * Roam library delivers card data to setRoamParserData, magnetic-stripe and contactless-track
 * cards go straight to a request for the host address. Contactless EMV cards go to online
 * verification with auto reversal off. Other cards, when connected, are sent back to the
 * controller for parsing, and that result arrives in setRoamOnlineVerificationResult, which also
 * asks for the host address. The caller answers with setHostAddress, which starts requestHost: on
 * an IO thread it sends an ISO payment request built from cardDataRoam, cardData and
 * transactionComponents, parses the reply and reports the completion data to the external handler.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.content.Context;

import com.example.dmitry.roamlib.data.external.ParserData;
import com.example.dmitry.roamlib.enums.TypeComplete;
import com.example.dmitry.roamlib.external.enums.Parameter;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.external.Command;
import ru.fenvavo.cardreaderlib.external.ErrorCode;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion.RoamStatusRoamCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;
import ru.fenvavo.cardreaderlib.readers.host.TransactionCompletionData;
import ru.fenvavo.cardreaderlib.readers.roam.util.UpdateObject;
import ru.fenvavo.cardreaderlib.socket.MessageBuilder;
import ru.fenvavo.cardreaderlib.socket.SocketTransport;
import ru.fenvavo.cardreaderlib.socket.builder.BuilderSocketDataOrangeRp750;
import ru.fenvavo.cardreaderlib.socket.parser.IsoMessageParser;
import ru.fenvavo.modulelibraryiso.IsoMessage;
import ru.fenvavo.modulelibraryiso.MessageFactory;

public class CardReaderOrangeRoam750 extends CardReaderRoam750 {

    /**
     * Default host and port; setHostAddress replaces both only when it gets both an ip and a port.
     */
    private String host = "203.0.113.10";
    private int port = 8011;
    /**
     * Created anew by each requestHost call and kept in a field so onRoamDisconnected can close a
     * connection that is still open.
     */
    private SocketTransport socketTransport;

    private CardReaderOrangeRoam750(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        super(context, cardReaderConnectionHandler);
        // Base-class mode flags for this variant; reversal support is switched off here.
        hostReader = true;
        halfHostReader = true;
        isSupportReversal = false;
    }

    public static CardReaderOrangeRoam750 newInstance(Context context, CardReaderConnectionHandler cardReaderConnectionHandler) {
        return new CardReaderOrangeRoam750(context, cardReaderConnectionHandler);
    }

    @Override
    public void enableContactLess(StatusTransactionHandler statusTransactionHandler) {
        // Without a connection nothing is called and the handler is never answered.
        if (statusConnect) {
            controllerRoam.enableContactLess(new RoamStatusRoamCallbackHandlerConverter().convert(new RoamStatusRoamCallbackHandler() {
                @Override
                public void success(Object obj) {
                    // Success switches the reader to contactless mode.
                    readerTypeContact = ReaderTypeContact.CONTACT_LESS;
                    statusTransactionHandler.success();
                }

                @Override
                public void error(ErrorCode errorCode, Object obj, Command command) {
                    // A controller error still reports success to the caller, with the reader left
                    // in contact mode, so readerTypeContact is the only way to see which mode was
                    // set.
                    readerTypeContact = ReaderTypeContact.CONTACT;
                    statusTransactionHandler.success();
                }
            }));
        }
    }

    @Override
    public void writeAids(List<ApplicationId> applicationId, List<ApplicationId> defaultApplicationId, ApplicationIdComponents applicationIdComponents, StatusTransactionHandler statusTransactionHandler) {
        // A null or empty list skips the write and reports success at once; the default list is
        // then not looked at.
        if (applicationId != null && !applicationId.isEmpty()) {
            super.writeAids(applicationId, defaultApplicationId, applicationIdComponents, statusTransactionHandler);
        } else {
            statusTransactionHandler.success();
        }
    }

    @Override
    public void writePublicKeys(List<PublicKey> publicKey, ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Same rule as writeAids: with no keys nothing is written and success is reported at once.
        if (publicKey != null && !publicKey.isEmpty()) {
            super.writePublicKeys(publicKey, configurationStatusTransactionHandler);
        } else {
            configurationStatusTransactionHandler.success();
        }
    }

    /**
     * Reading starts as in the Roam 750; this variant adds no step of its own.
     */
    @Override
    protected void startCardReading(CardReaderProgressHandler cardReaderProgressHandler) {
        super.startCardReading(cardReaderProgressHandler);
    }

    @Override
    public void setRoamParserData(Map<Parameter, Object> objectMap, TypeComplete typeComplete) {
        // The map is stored even when null; setRoamOnlineVerificationResult later merges into it.
        cardDataRoam = objectMap;
        if (cardData != null && cardDataRoam != null) {
            cardData.createWithObject(cardDataRoam);
            // Only chip-based cards get a TLV built from the map; magnetic-stripe data stays as
            // parsed.
            if (cardData.getCardType() != CardTransType.MAGNETIC_STRIPE) {
                String tlv = buildTlv.createTlv(cardDataRoam);
                cardData.addTlvInObject(tlv);
            }
        }
        // Chooses the next step by card type: track data needs no further reader step, so the host
        // address is requested now.
        if (cardData.getCardType() == CardTransType.MAGNETIC_STRIPE || cardData.getCardType() == CardTransType.CONTACTLESS_TRACK) {
            cardReaderResponseExternalHandler.onRequiredHostAddress();
        } else if (cardData.getCardType() == CardTransType.CONTACTLESS_EMV && statusConnect) {
            // Contactless EMV skips the parsing step and goes on to online verification with auto
            // reversal disabled.
            VerificationComponents verificationComponents=new VerificationComponents();
            verificationComponents.setAutoReversal(false);
            setOnlineVerificationResult(verificationComponents);
        } else {
            if (statusConnect) {
                // Remaining card types, contact EMV among them, are handed back to the controller
                // with the transaction components plus the fixed settings from
                // addParserComponents; the reply arrives in setRoamOnlineVerificationResult.
                ParserData parserData = new ConverterParserComponentsRoam<>(transactionComponents).createParserComponents(addParserComponents(cardData));
                controllerRoam.parserOfData(parserData);
            }
        }
    }

    @Override
    public void setRoamOnlineVerificationResult(Map<Parameter, Object> parserData, TypeComplete typeComplete) {
        // Merges the new parameters into the stored map so the payment request built later sees
        // both.
        cardDataRoam = UpdateObject.updateMapParameters(cardDataRoam, parserData);
        if (cardData != null && parserData != null) {
            cardData.createWithObject(parserData);
        }
        // The host address is requested even when parserData is null.
        cardReaderResponseExternalHandler.onRequiredHostAddress();
    }

    /**
     * Builds the settings for the controller's parsing step: PIN bypass allowed, online PIN
     * required, and TACs, limit, t9f1d and terminal capabilities left null.
     */
    public ParserComponents addParserComponents(CardData cardData) {
        ParserComponents parserComponents = new ParserComponents();
        SettingsSection settingsSection = new SettingsSection();
        settingsSection.setPinByPassIsAllowed(true);
        settingsSection.setRequiredOnlinePin(true);
        settingsSection.setTacsComponents(null);
        settingsSection.setLimit(null);
        settingsSection.setT9f1d(null);
        settingsSection.setTerminalCapabilities(null);
        parserComponents.setSettingsSection(settingsSection);
        parserComponents.setCardData(cardData);
        return parserComponents;
    }


    private void requestHost() {
        // Runs the blocking socket exchange on an RxJava IO thread so the caller returns at once;
        // the Boolean result carries no information.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // One connection per request: connect, send one message, read one reply,
                // disconnect.
                socketTransport = new SocketTransport(host, port, 3);
                socketTransport.connectWithServer();
               MessageFactory<IsoMessage> factory = MessageBuilder.createMessageFactory(context);
                BuilderSocketDataOrangeRp750 builderSocketDataOrangeRp750 = new BuilderSocketDataOrangeRp750(cardDataRoam, cardData, transactionComponents);
                // The request is built from the merged Roam map, the parsed card data and the
                // transaction components.
                byte[] sendByte = MessageBuilder.createPaymentRequest(factory, builderSocketDataOrangeRp750).writeData();
                socketTransport.sendDataFromApps(sendByte);
                byte[] bytes = socketTransport.receiveDataFromServer();
               // The socket is closed before the reply is parsed, so a parsing failure does not
               // leave it open.
               socketTransport.disConnectWithServer();
                IsoMessageParser messageParser = new IsoMessageParser(cardData, transactionComponents);
                TransactionCompletionData transactionCompletionData = MessageBuilder.createPaymentResponse(factory, messageParser, bytes);
                // The result reaches the external handler on the IO thread, not the thread that
                // called setHostAddress.
                cardReaderResponseExternalHandler.onTransactionWithHostCompleted(transactionCompletionData);
                return true;
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Consumer<Boolean>() {
            // Nothing to do on success; the result was already delivered inside the callable.
            @Override
            public void accept(Boolean aBoolean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                e.printStackTrace();
                // Any exception in the callable, including one thrown by the handler call in the
                // success path, is reported as a completion with result code 30 and the exception
                // text.
                cardReaderResponseExternalHandler.onTransactionWithHostCompleted(new TransactionCompletionData.Builder().resultCode(30).errorMessage(e.toString()).build());
            }
        });
    }

    @Override
    public void onRoamDisconnected() {
        // Closes a host connection still in progress before the base class handles the disconnect.
        if (socketTransport != null) {
            socketTransport.disConnectWithServer();
        }
        super.onRoamDisconnected();
    }

    @Override
    public void setHostAddress(String ip, String port) {
        // If either value is null the previous host and port stay; the request is sent either way.
        // A port that is not a number throws NumberFormatException before any request starts.
        if (ip!=null&&port!=null) {
            this.host = ip;
            this.port = Integer.parseInt(port);
        }
        requestHost();
    }


    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Four types for this reader; the expense types the Red reader offers are not included.
        return new TransactionType[]{
                TransactionType.INCOMING,
                TransactionType.INCOMING_REFUND,
                TransactionType.CANCEL,
                TransactionType.REVERSAL_OF_LAST
        };
    }

}
