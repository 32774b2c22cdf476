/*
 * Connects the library's card reader contract to the phone-based SoftPayController, which works
 * only through asynchronous callbacks. Each callback turns success into a call on the library's
 * handlers and turns ErrorData into a library error through convertErrorDataToAllReaderError. A
 * payment runs in this order: connect lists the device serial, selectedReader reports a
 * connection, and addPinpadClickListener gives an Activity to the controller and reads a card.
 * getTlv then fills card data, setCardDataProcessResultWithAdditionalSettings starts the
 * transaction, and setOnlineVerificationResult finishes it. Public key and AID writes clear the
 * controller's existing entries before loading new ones. Shared inherited state such as
 * readerInfo, cardData, state and transactionType carries results between these steps.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.TerminalKeyData;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CardTransType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.ReaderTypeContact;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumSoftPay;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataSoftPay;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm.CvmConverterSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeysSoftPay;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.terminalkey.ConverterTerminalKeyDataSoftPos;
import ru.fenvavo.cardreaderlib.readers.softpay.CardDataMapSoftPay;
import ru.fenvavo.cardreaderlib.util.validator.AidValidator;
import ru.fenvavo.cardreaderlib.util.validator.ListValidator;
import ru.fenvavo.cardreaderlib.util.validator.PublicKeyValidator;
import ru.fenvavo.cardreaderlib.util.validator.TerminalKeyValidator;
import ru.fenvavo.softpaylibrary.SoftPayController;
import ru.fenvavo.softpaylibrary.SoftPayControllerInterface;
import ru.fenvavo.softpaylibrary.data.CompleteTransactionResultData;
import ru.fenvavo.softpaylibrary.data.ConfigurationDto;
import ru.fenvavo.softpaylibrary.data.DeviceInformationData;
import ru.fenvavo.softpaylibrary.data.ErrorData;
import ru.fenvavo.softpaylibrary.data.GetTlvData;
import ru.fenvavo.softpaylibrary.data.IssuerResultsDto;
import ru.fenvavo.softpaylibrary.data.ReadCardDto;
import ru.fenvavo.softpaylibrary.data.TransactionResultData;
import ru.fenvavo.softpaylibrary.data.WriteTerminalKeyDto;
import ru.fenvavo.softpaylibrary.handler.ClearAidsCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ClearPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.CompleteTransactionCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetDeviceInfoCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.GetTlvCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadAidCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadKeysCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.LoadPublicKeyCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ProvideActivityCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.ReadCardStatusHandler;
import ru.fenvavo.softpaylibrary.handler.StopReaderCallbackHandler;
import ru.fenvavo.softpaylibrary.handler.TransactionCallbackHandler;

public class CardReaderSoftPay extends CardReader {

    /**
     * This single controller instance is created here and initialised in the constructor. Every
     * later operation goes through it.
     */
    private SoftPayControllerInterface softPayController = new SoftPayController();

    private CardReaderSoftPay(final Context context, final CardReaderConnectionHandler cardReaderConnectionHandler) throws Exception {
        super(context, cardReaderConnectionHandler);
        this.buildTlv = new BuildTlvSoftPay();
        this.isSupportReversal = true;
        // Any exception thrown by init leaves the constructor, so newInstance catches it.
        softPayController.init(context, new ConfigurationDto.Builder(true).build());
    }

    /**
     * Returns null when construction fails. The exception is only printed, so callers must check
     * for null.
     */
    public static CardReaderSoftPay newInstance(final Context context, final CardReaderConnectionHandler readerConnectionHandler) {
        CardReaderSoftPay softPay = null;
        try {
            softPay = new CardReaderSoftPay(context, readerConnectionHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return softPay;
    }

    @Override
    public void connect() {
        super.connect();
        // Set after super.connect(), so every connect leaves the reader in contactless mode
        // whatever the base chose.
        readerTypeContact = ReaderTypeContact.CONTACT_LESS;
        softPayController.getDeviceInformation(new GetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData) {
                // The list offered for selection holds exactly one entry, the device serial number
                // reported by the controller.
                final List<String> deviceList = new ArrayList<>();
                deviceList.add(deviceInformationData.getSerialNumber());
                viewDeviceOfList(deviceList);
            }

            @Override
            public void onError(ErrorData errorData) {
                onReaderError();
            }
        });
    }

    @Override
    public void disconnect() {
        // The disconnected callback fires whether the stop succeeds or fails, so callers always
        // see a disconnect.
        softPayController.stop(new StopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }

            @Override
            public void onError(ErrorData errorData) {
                onReaderDisconnected();
            }
        });
    }

    @Override
    public void selectedReader(String deviceName) {
        super.selectedReader(deviceName);
        // No controller call is made on selection. The reader reports itself connected right after
        // the base handling.
        onReaderConnected();
    }

    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // A fresh info object is created before the asynchronous call. getTlv later writes the KSN
        // into this same field.
        readerInfo = new ReaderInfoSoftPay();
        softPayController.getDeviceInformation(new GetDeviceInfoCallbackHandler() {
            @Override
            public void onGetDeviceInformationSuccess(DeviceInformationData deviceInformationData) {
                readerInfo.createSerialNumber(deviceInformationData.getSerialNumber());
                readerInfo.createKsn(deviceInformationData.getKsn());
                readerInfoStatusTransactionHandler.success(readerInfo);
            }

            @Override
            public void onError(ErrorData errorData) {
                readerInfoStatusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writePublicKeys(final List<PublicKey> publicKeyList, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // The whole list is validated first. If it fails, PUBLIC_KEY_LOADING is reported and the
        // controller is never touched.
        if (ListValidator.wrap(new PublicKeyValidator()).validate(publicKeyList)) {
            // Old keys are cleared before new ones load. A clear failure is reported through
            // exception with the controller's description, while a load failure is reported as a
            // mapped error.
            softPayController.clearPublicKeys(new ClearPublicKeyCallbackHandler() {
                @Override
                public void onPublicKeysCleared() {
                    onlyWritePublicKeys(publicKeyList, statusTransactionHandler);
                }

                @Override
                public void onError(ErrorData errorData) {
                    statusTransactionHandler.exception(errorData.getDescription());
                }
            });
        } else {
            statusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
        }
    }

    private void onlyWritePublicKeys(final List<PublicKey> publicKeyList, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // The library's keys are converted into the controller's own PublicKey type before
        // loading.
        List<ru.fenvavo.softpaylibrary.data.PublicKey> list = new ConverterPublicKeysSoftPay().createPublicKeyList(publicKeyList);
        softPayController.loadPublicKeys(list, new LoadPublicKeyCallbackHandler() {
            @Override
            public void onPublicKeyLoaded() {
                statusTransactionHandler.success();
            }

            @Override
            public void onError(ErrorData errorData) {
                statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writeAids(final List<ApplicationId> applicationIdList, final List<ApplicationId> applicationIdListContactless, final ApplicationIdComponents applicationIdComponents, final StatusTransactionHandler statusTransactionHandler) {
        // Only the contactless list is validated and loaded. The contact list applicationIdList is
        // not used by this reader.
        if (ListValidator.wrap(new AidValidator()).validate(applicationIdListContactless)) {
            // Existing AIDs are cleared first, so a success leaves exactly the new contactless set
            // on the controller.
            softPayController.clearAids(new ClearAidsCallbackHandler() {
                @Override
                public void onAidsCleared() {
                    loadAids(applicationIdListContactless, applicationIdComponents, statusTransactionHandler);
                }

                @Override
                public void onError(ErrorData errorData) {
                    statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
                }
            });
        } else {
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    private void loadAids(final List<ApplicationId> applicationIdListContactless, final ApplicationIdComponents applicationIdComponents, final StatusTransactionHandler statusTransactionHandler) {
        // Each AID is converted with the components' transaction type, country code and currency
        // code, and tagged CONTACTLESS.
        softPayController.loadAids(new ConverterApplicationIdSoftPay().createApplicationIdList(applicationIdListContactless, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS), new LoadAidCallbackHandler() {
            @Override
            public void onAidsLoaded() {
                statusTransactionHandler.success();
            }

            @Override
            public void onError(ErrorData errorData) {
                statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public void writeKey(final TerminalKeyData terminalKeyData, final ConfigurationStatusTransactionHandler statusTransactionHandler) {
        // If validation fails, the key's KCV is passed to exception and no write is attempted.
        if (new TerminalKeyValidator().validate(terminalKeyData)) {
            // The key data is converted into the controller's format and wrapped in a write
            // request.
            WriteTerminalKeyDto writeTerminalKeyDto = new WriteTerminalKeyDto.Builder(new ConverterTerminalKeyDataSoftPos().convert(terminalKeyData)).build();
            // The controller takes the callback first and the request second.
            softPayController.writeTerminalKey(new LoadKeysCallbackHandler() {
                @Override
                public void onKeysLoaded() {
                    statusTransactionHandler.success();
                }

                @Override
                public void onError(ErrorData errorData) {
                    statusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
                }
            }, writeTerminalKeyDto);
        } else {
            statusTransactionHandler.exception(terminalKeyData.getKcv());
        }
    }

    @Override
    protected void startCardReading(final CardReaderProgressHandler cardReaderProgressHandler) {
        // No controller call is made here. The controller's card reading starts from
        // addPinpadClickListener, once an Activity is available.
        pinCodeResponseHandler.onActivityUpdateUiThread();
    }

    /**
     * Fetches the TLV result of the last card read. It fills a CardDataMapSoftPay and passes
     * cardData to the handler. Only after that does it hand the map to setParserData.
     */
    public void getTlv(final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        softPayController.getTlv(new GetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvData getTlvData) {
                CardDataMapSoftPay cardDataMap = new CardDataMapSoftPay();
                // The transaction kind is always contactless EMV, because this reader only taps
                // cards.
                cardDataMap.setCardTransType(CardTransType.CONTACTLESS_EMV);
                // The KSN is stored in both readerInfo and the map, so readerInfo must already
                // exist, as getCardReaderInformation sets it.
                readerInfo.createKsn(getTlvData.getKsn());
                cardDataMap.setKsn(getTlvData.getKsn());
                cardDataMap.setMap(getTlvData.getTlvMap());
                cardDataMap.setTrackData(getTlvData.getTrackData());
                // The controller's CVM value is converted into the library's contactless
                // verification type.
                cardDataMap.setVerificationTypeContactless(new CvmConverterSoftPay().convert(getTlvData.getCvm()));
                // A contactless read is never marked as a fallback.
                cardData.setFallback(false);
                cardDataStatusTransactionHandler.success(cardData);
                setParserData(cardDataMap);
            }

            @Override
            public void onError(ErrorData errorData) {
                cardDataStatusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(final ParserComponents parserComponents) {
        // When base processing returns false, no transaction is started. The method still returns
        // true.
        if (!super.setCardDataProcessResultWithAdditionalSettings(parserComponents)) {
            return true;
        }
        // Starts the online transaction. On success, the result's KSN, TLV map, track data, CVM,
        // MAC data and auto-reversal MAC data go into a new map, which is passed to
        // onlineVerificationResult with true.
        softPayController.startTransaction(new TransactionCallbackHandler() {
            @Override
            public void onTransactionSuccess(TransactionResultData transactionResultData) {
                CardDataMapSoftPay cardDataMap = new CardDataMapSoftPay();
                cardDataMap.setCardTransType(CardTransType.CONTACTLESS_EMV);
                cardDataMap.setKsn(transactionResultData.getKsn());
                cardDataMap.setMap(transactionResultData.getTlvMap());
                cardDataMap.setTrackData(transactionResultData.getTrackData());
                cardDataMap.setVerificationTypeContactless(new CvmConverterSoftPay().convert(transactionResultData.getCvm()));
                cardDataMap.setMacData(transactionResultData.getMacData());
                cardDataMap.setAutoReversalMacData(transactionResultData.getAutoReversalMacData());
                onlineVerificationResult(cardDataMap, true);
            }

            @Override
            public void onError(ErrorData errorData) {
                // Transaction errors are sent to the card data handler kept in the inherited
                // field, not to a handler passed in.
                cardDataStatusTransactionHandler.error(convertErrorDataToAllReaderError(errorData));
            }
        });
        return true;
    }

    private ErrorEnumInterface convertErrorDataToAllReaderError(final ErrorData errorData) {
        // The error type's numeric code is turned into a decimal string to find the SoftPay error;
        // for example, code 12 looks up "12". That enum value then gives the library-wide error.
        final ErrorEnumSoftPay errorEnumSoftPay = ErrorEnumSoftPay.getByCode(String.valueOf(errorData.getErrorType().getCode()));
        return errorEnumSoftPay.convertToAllReaderError();
    }

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationParameterData) {
        // The issuer results are built up front but are used only on the default branch below.
        IssuerResultsDto issuerResultsDto = new ConverterVerificationComponentsSoftPay().createPaymentComponents(verificationParameterData, null);
        switch (TransactionType.determineActionType(transactionType)) {
            // Cancellations and refunds never send issuer results to the controller. The outcome
            // depends only on the host answer: COMPLETE completes, and anything else declines.
            // Both carry NO_REQUIRES.
            case CANCELLATION:
            case REFUND:
                final HostAnswerResult hostAnswerResult = verificationParameterData.getHostAnswerResult();
                if (hostAnswerResult == HostAnswerResult.COMPLETE) {
                    completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                }
                break;
            default:
                // All other action types pass the host's answer to the controller, which decides
                // the final outcome.
                softPayController.sendIssuerResults(issuerResultsDto, new CompleteTransactionCallbackHandler() {
                    @Override
                    public void onTransactionCompleted(CompleteTransactionResultData completeTransactionResultData) {
                        // The controller's completion action is converted once and used for both
                        // outcomes.
                        final CompleteAction completeAction = new ConverterCompletionActionSoftPay().convert(completeTransactionResultData.getCompleteAction());
                        // Only APPROVED completes the transaction. Any other completion type
                        // declines it, with the same converted action.
                        switch (completeTransactionResultData.getCompleteType()) {
                            case APPROVED:
                                completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(completeAction).build());
                        }
                    }

                    @Override
                    public void onError(ErrorData errorData) {
                        final HostAnswerResult hostAnswerResult = verificationParameterData.getHostAnswerResult();
                        // If the controller fails after the host answered COMPLETE, the decline is
                        // marked REVERSAL_REQUIRED. Any other host answer declines with
                        // NO_REQUIRES.
                        switch (hostAnswerResult) {
                            case COMPLETE:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                        }

                    }
                });

        }
    }

    @Override
    public void completeTransaction(boolean isSuccess, final WaitReaderHandler waitReaderHandler) {
        // The controller is stopped whatever isSuccess is. The wait handler continues whether the
        // stop succeeds or fails.
        softPayController.stop(new StopReaderCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(ErrorData errorData) {
                waitReaderHandler.onOperationContinue();
            }
        });
    }

    @Override
    public void addPinpadClickListener(final Activity activity) {
        // Each read starts with a fresh card data object, which getTlv later fills and hands out.
        cardData = new CardDataSoftPay();
        // The transaction components are converted into the read request before the Activity is
        // provided, so they must already be set.
        final ReadCardDto readCardDto = new ConverterTransactionComponentsSoftPay().createTransactionDataComponents(transactionComponents);
        // Tap-style events are mapped onto the insert-style progress callbacks: a tap prompt calls
        // onPleaseInsertCard, and a tapped card calls onCardInserted.
        final ReadCardStatusHandler readCardStatusHandler = new ReadCardStatusHandler() {
            @Override
            public void onPleaseTapCard() {
                cardReaderProgressHandler.onPleaseInsertCard();
            }

            @Override
            public void onCardTapped() {
                cardReaderProgressHandler.onCardInserted();
            }

            @Override
            public void onPleaseRemoveCard() {
                cardReaderProgressHandler.onPleaseRemoveCard();
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                cardReaderProgressHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
            }
        };
        final ReadCardCallbackHandler readCardCallbackHandler = new ReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess() {
                // A successful read is followed at once by fetching its TLV data.
                getTlv(cardDataStatusTransactionHandler);
            }

            @Override
            public void onError(ErrorData errorData) {
                // On a read failure the controller is stopped first, and then READ_CARD is
                // reported in place of the controller's own error.
                completeTransaction(false, () -> cardDataStatusTransactionHandler.error(ErrorEnumSoftPay.READ_CARD));
            }
        };
        // readCard may run only after the controller has the Activity. A failure to provide it is
        // handled like a read failure.
        softPayController.provideActivity(activity, new ProvideActivityCallbackHandler() {
            @Override
            public void onActivityProvided() {
                softPayController.readCard(readCardDto, readCardCallbackHandler, readCardStatusHandler);
            }

            @Override
            public void onError(ErrorData errorData) {
                readCardCallbackHandler.onError(errorData);
            }
        });
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Only incoming payments, their refunds and cancellations are offered by this reader.
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND, TransactionType.CANCEL};
    }

    @Override
    public void disconnectWithOutCallBacks() {
        super.disconnectWithOutCallBacks();
    }
}
