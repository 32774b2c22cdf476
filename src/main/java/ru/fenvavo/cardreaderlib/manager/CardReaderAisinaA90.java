/*
 * Drives a built-in A90 card reader through one AisinaController, adapting the shared CardReader
 * contract to the controller's asynchronous commands and turning each controller callback into a
 * call on the library's own result handlers. Controller errors are mapped through ErrorEnumAisina
 * to AllReaderError. Multi-step work is chained inside callbacks, so each command starts only
 * after the previous one reports success: clear then load for AIDs and public keys; version,
 * serial number, then KSN for reader information; and read card, TLV, startTransaction, then TLV
 * again for a payment, with setOnlineVerificationResult finishing it. The fields
 * aidSelectionService and synchronization are filled by prompt callbacks and read later by
 * selectedApplicationIdentifier and addAdditionalData, so those two calls only work after their
 * matching prompt has arrived.
 */
package ru.fenvavo.cardreaderlib.manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.aisino_a90lib.AisinaController;
import ru.fenvavo.aisino_common.AisinaControllerInterface;
import ru.fenvavo.aisino_common.command.results.CompleteTransactionCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetKsnCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetSerialNumberCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetTlvCommandResultData;
import ru.fenvavo.aisino_common.command.results.GetVersionCommandResultData;
import ru.fenvavo.aisino_common.command.results.MacCalculationCommandResultData;
import ru.fenvavo.aisino_common.command.results.PaymentCommandResultData;
import ru.fenvavo.aisino_common.command.results.ReadCardResultData;
import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.Configuration;
import ru.fenvavo.aisino_common.data.PaymentCompleteTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.ReaderVersion;
import ru.fenvavo.aisino_common.data.ScanBarcodeCustomizationData;
import ru.fenvavo.aisino_common.data.ScanBarcodeData;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;
import ru.fenvavo.cardreaderlib.data.AdditionalData;
import ru.fenvavo.cardreaderlib.data.AdditionalDataConverter;
import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.data.ApplicationIdComponents;
import ru.fenvavo.cardreaderlib.data.ButtonKeyboardData;
import ru.fenvavo.cardreaderlib.data.CompletionTransactionData;
import ru.fenvavo.cardreaderlib.data.MacCalculationData;
import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.PublicKey;
import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.cardreaderlib.data.Synchronization;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryReaders;
import ru.fenvavo.cardreaderlib.enums.AppIdType;
import ru.fenvavo.cardreaderlib.enums.CompleteAction;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionStatus;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.enums.VirtualKeyboardStyleType;
import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumAisina;
import ru.fenvavo.cardreaderlib.manager.callbacks.MacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.dictionary.DictionaryConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaCompleteTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetKsnCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetSerialNumberCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetTlvCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaGetVersionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadAidCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaLoadPublicKeysCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaMacCalculationCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaReadCardCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaStatusCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaStopCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaTransactionCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTmkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaWriteTpkCallbackHandler;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaClearPublicKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaCompleteTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetKsnCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetSerialNumberCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetTlvHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaGetVersionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadAidsHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaLoadKeysHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaMacCalculationCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaReadCardCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaScanBarCodeHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaStatusCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaStopHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaTransactionCallbackHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTmkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.aisina.conversion.AisinaWriteTpkHandlerConverter;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardDataStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderConnectionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.CardReaderProgressHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ConfigurationStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ReaderInfoStatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.ScanBarCodeResultHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.StatusTransactionHandler;
import ru.fenvavo.cardreaderlib.manager.methods.output.WaitReaderHandler;
import ru.fenvavo.cardreaderlib.parser.carddata.CardDataAisino;
import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfoAisina;
import ru.fenvavo.cardreaderlib.readers.aisina.CardDataMapAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.build.tlv.BuildTlvAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationId;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.ConverterApplicationIdAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.selected.AisinoApplicationIdentifierStringConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.applicationidentifier.search.service.AidSelectionServiceAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.completion.ConverterCompletionActionAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction.ConverterTransactionComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.ConverterVerificationComponentsAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.verification.cvm.CvmConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.card.type.ConverterCardTransTypeAisina;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.mac.AisinoMacCalculationResultDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.publickey.ConverterPublicKeyAisina;
import ru.fenvavo.cardreaderlib.util.PublicKeyUtils;

import timber.log.Timber;

/**
 * An implementation of {@link CardReader} realizing the work with
 * Aisina readers.
 */
public class CardReaderAisinaA90 extends CardReader {

    /**
     * Matches a whole string that contains A90 anywhere, in any letter case, because of the (?i)
     * flag. The leading and trailing .* let the rest of the string be anything. For example,
     * "pos-a90-1" matches and "A9" does not.
     */
    public final static String vendorCheckPattern = "(?i).*A90.*";

    /**
     * Every command in this class goes through this one controller. It is created when the field
     * is initialised, so it already exists when the constructor calls init on it.
     */
    private AisinaControllerInterface aisinaController = new AisinaController();
    /**
     * Set only in onPromptApplicationSelection during card reading and stays null until then.
     * selectedApplicationIdentifier uses it to turn the user's chosen AID back into a list index
     * and to release the waiting reader.
     */
    private AidSelectionServiceAisino aidSelectionService;

    /**
     * Instance of {@link SynchronizeUtils.Synchronization} for {@link ru.fenvavo.cardreaderlib.data.AdditionalData}
     * filling from merchant.
     */
    private SynchronizeUtils.Synchronization synchronization;


    /**
     * Instantiates a new Card reader aisina.
     *
     * @param context                       the context
     * @param cardReaderConnectionListener the card reader connection listener
     */
    public CardReaderAisinaA90(Context context, CardReaderConnectionHandler cardReaderConnectionListener) {
        // The base class is set up first. The controller is then initialised with a null first
        // argument and a default Configuration, and logging is enabled. All of this runs in the
        // constructor, before connect or any other command can be issued.
        super(context, cardReaderConnectionListener);
        aisinaController.init(null, context, new Configuration.Builder().build());
        aisinaController.enableLogging();
        // Assigns the inherited buildTlv field, so base-class code that builds TLV data gets the
        // Aisino implementation.
        this.buildTlv = new BuildTlvAisina();
        // Inherited flag that marks this reader as supporting reversal.
        this.isSupportReversal=true;
    }


    @Override
    public void connect() {
        // Connecting means reading the serial number. On success the single serial becomes a
        // one-element list for viewDeviceOfList, so the list shown holds exactly one device. On
        // failure onReaderError is reported and no list is shown.
        super.connect();
        aisinaController.getSerialNumber(new AisinaGetSerialNumberCallbackHandlerConverter().forward(new AisinaGetSerialNumberCallbackHandler() {
            @Override
            public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData resultData) {
                List<String> deviceList = new ArrayList<>();
                deviceList.add(resultData.getSerialNumber());
                viewDeviceOfList(deviceList);
            }

            @Override
            public void onError(CommandError commandError) {
                onReaderError();
            }
        }));
    }

    @Override
    public void disconnect() {
        // Disconnecting stops the controller, and onReaderDisconnected is reported only from
        // onStopped. The error callback has an empty body, so a failed stop produces no callback
        // at all.
        aisinaController.stop(new AisinaStopHandlerConverter().forward(new AisinaStopCallbackHandler() {
            @Override
            public void onStopped() {
                onReaderDisconnected();
            }

            @Override
            public void onError(CommandError commandError) {

            }
        }));
    }

    @Override
    public void selectedReader(String readerAddress) {
        // No command is sent to the reader here. Once the base class has recorded the selection,
        // the connection is reported straight away.
        super.selectedReader(readerAddress);
        onReaderConnected();
    }

    @Override
    public void writeAids(final List<ApplicationId> aidSetContact,
                          final List<ApplicationId> aidSetContactLess,
                          final ApplicationIdComponents applicationIdComponents,
                          final StatusTransactionHandler statusTransactionHandler
    ) {
        // The existing AIDs are cleared before any new ones are loaded, so the load begins from an
        // empty set. A clear failure is reported as a mapped error, and the new AIDs are then not
        // sent.
        clearAids(new AisinaClearAidsCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                // getByCodeOrType picks the ErrorEnumAisina entry from the command error's code or
                // type, and convertToAllReaderError turns it into the library-wide error that the
                // handlers expect. The same mapping is used for controller errors throughout this
                // class.
                statusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }

            @Override
            public void onAidsCleared() {
                onlyWriteAids(aidSetContact, aidSetContactLess, applicationIdComponents, statusTransactionHandler);
            }
        });
    }


    @Override
    public void addPinpadClickListener(Activity context) {
        // Passes the activity to the controller, which registers the pin pad click listener.
        aisinaController.addPinpadClickListener(context);
    }

    @Override
    public void addAdditionalData(AdditionalData additionalData) {
        // Converts the merchant data and unlocks the synchronization the controller is waiting on,
        // passing the converted value. The field is set by onCustomizeDataNeeded in
        // setCardDataProcessResultWithAdditionalSettings. Before that callback has run the field
        // is null, and this call throws NullPointerException.
        synchronization.unlockAndReturnValue(new AdditionalDataConverter().forward(additionalData));
    }

    /**
     * Add application ids to reader.
     *
     * @param aidSetContact         list of contact {@link ru.fenvavo.cardreaderlib.data.ApplicationId}
     * @param aidSetContactLess     list of contact less {@link ru.fenvavo.cardreaderlib.data.ApplicationId}
     * @param applicationIdComponents      the application ids components data for create fields
     * @param statusTransactionHandler the handler return operation result.
     */
    private void onlyWriteAids(List<ApplicationId> aidSetContact, List<ApplicationId> aidSetContactLess,
                               ApplicationIdComponents applicationIdComponents,
                               final StatusTransactionHandler statusTransactionHandler) {
        // The contact list decides whether anything is sent. If it is null or empty, AIDS_LOADING
        // is reported and no command goes out, even when the contactless list has entries.
        if (aidSetContact != null && !aidSetContact.isEmpty()) {
            // Stamps the inherited readerTypeContact onto the components before conversion, so the
            // converted contact AIDs carry it.
            applicationIdComponents.setReaderTypeContact(readerTypeContact);
            ConverterApplicationId<ru.fenvavo.aisino_common.data.ApplicationId> aisinaConverterApplicationId
                    = new ConverterApplicationIdAisina();
            // Both lists are converted with the same transaction type, country code and currency
            // code, tagged CONTACT and then CONTACTLESS. The contactless ones are appended after
            // the contact ones, so contact AIDs are sent first. The list the converter returns
            // must be mutable, because addAll and remove are called on it.
            final List<ru.fenvavo.aisino_common.data.ApplicationId> aidSetInternal
                    = aisinaConverterApplicationId.createApplicationIdList(aidSetContact, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACT);
            aidSetInternal.addAll(aisinaConverterApplicationId.createApplicationIdList(aidSetContactLess, applicationIdComponents.getTransactionType(), applicationIdComponents.getCountryCode(), applicationIdComponents.getCurrencyCode(), AppIdType.CONTACTLESS));
            // Loading is strictly sequential. The first entry is removed and sent here, and each
            // onAidLoaded removes and sends the next, reusing this same handler object, so only
            // one addAid is outstanding at a time. Example with two contact AIDs and one
            // contactless AID: one entry is sent here, two more are sent from the first two
            // onAidLoaded calls, and the third onAidLoaded finds the list empty and reports
            // success.
            aisinaController.addAid(aidSetInternal.remove(0), new AisinaLoadAidsHandlerConverter().forward(new AisinaLoadAidCallbackHandler() {
                @Override
                public void onError(CommandError commandError) {
                    // Clearing the queue on error means no further AIDs are sent. The error is
                    // then mapped and reported once.
                    aidSetInternal.clear();
                    statusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                }

                @Override
                public void onAidLoaded() {
                    // A non-empty queue means more AIDs remain. The head is read and removed
                    // before it is sent, so the queue only ever holds AIDs that have not been sent
                    // yet.
                    if (aidSetInternal.size() > 0) {
                        ru.fenvavo.aisino_common.data.ApplicationId applicationId = aidSetInternal.get(0);
                        aidSetInternal.remove(0);
                        aisinaController.addAid(applicationId, new AisinaLoadAidsHandlerConverter().forward(this));
                    } else {
                        aidSetInternal.clear();
                        statusTransactionHandler.success();
                    }
                }
            }));
        } else {
            // Reached only when the contact list is null or empty.
            statusTransactionHandler.error(AllReaderError.AIDS_LOADING);
        }
    }

    /**
     * Clear application ids from aisina.
     *
     * @param aisinaClearAidsCallbackHandler return {@link ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearAidsCallbackHandler}}
     */
    private void clearAids(AisinaClearAidsCallbackHandler aisinaClearAidsCallbackHandler) {
        // The converter adapts the library-side handler to the controller's callback type.
        // Clearing, like every other controller call here, reports through a callback rather than
        // a return value.
        aisinaController.clearAids(new AisinaClearAidsHandlerConverter().forward(aisinaClearAidsCallbackHandler));

    }

    /**
     * Clear public keys from aisina.
     *
     * @param aisinaClearPublicKeysCallbackHandler return  {@link ru.fenvavo.cardreaderlib.manager.handlers.aisina.AisinaClearPublicKeysCallbackHandler}}
     */
    private void clearPublicKeys(AisinaClearPublicKeysCallbackHandler aisinaClearPublicKeysCallbackHandler) {
        // Same adaptation as clearAids, here for the public-key clear command.
        aisinaController.clearPublicKeys(new AisinaClearPublicKeysHandlerConverter().forward(aisinaClearPublicKeysCallbackHandler));
    }


    @Override
    public void writePublicKeys(final List<PublicKey> publicKeySet,
                                final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {

        // Keys are cleared before loading. Unlike the other failures in this class, a clear
        // failure is reported through exception with the command's description text, not through
        // error with a mapped enum.
        clearPublicKeys(new AisinaClearPublicKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                configurationStatusTransactionHandler.exception(commandError.getDescription());
            }

            @Override
            public void onPublicKeysCleared() {
                onlyWritePublicKeys(publicKeySet, configurationStatusTransactionHandler);
            }
        });
    }

    /**
     * Returns {@link ru.fenvavo.aisino_common.data.PublicKey} with calculated CheckSum
     *
     * @param aisinaPublicKey public key.
     * @return {@link ru.fenvavo.aisino_common.data.PublicKey} with calculated CheckSum, or null if it can't be calculated
     */
    private ru.fenvavo.aisino_common.data.PublicKey getPublicKeyWithCorrectCheckSum(ru.fenvavo.aisino_common.data.PublicKey aisinaPublicKey) {
        // Builds a copy of the key with the same AID, index, key and exponent, but with the
        // checksum recomputed by generateCheckSum. Any exception thrown while doing so is
        // swallowed and null is returned. Callers then send the key exactly as it was converted.
        try {
            return new ru.fenvavo.aisino_common.data.PublicKey(
                    aisinaPublicKey.getApplicationId(),
                    aisinaPublicKey.getIndex(),
                    aisinaPublicKey.getKey(),
                    aisinaPublicKey.getExponent(),
                    aisinaPublicKey.generateCheckSum());
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Write public keys to aisina.
     *
     * @param publicKeySet                      public key set data.
     * @param configurationStatusTransactionHandler return operation result.
     */
    private void onlyWritePublicKeys(final List<PublicKey> publicKeySet,
                                     final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {

        // Converts the library's keys into controller keys. The resulting list is consumed
        // destructively below as a send queue.
        ConverterPublicKeyAisina converterKey = new ConverterPublicKeyAisina();
        final List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal = converterKey.createPublicKeyList(publicKeySet);
        // The whole set is validated before anything is sent. One inconsistent key rejects every
        // key with PUBLIC_KEY_LOADING. At this point writePublicKeys has already cleared the
        // reader's keys.
        if (!isKeyListCorrect(publicKeysInternal)) {
            configurationStatusTransactionHandler.error(AllReaderError.PUBLIC_KEY_LOADING);
            return;
        }
        // An empty list is valid: the keys are already cleared, so nothing is sent.
        if (publicKeysInternal.isEmpty()) {
            configurationStatusTransactionHandler.success();
            return;
        }
        // The head key's checksum is replaced when it can be computed. Otherwise the converted key
        // is sent unchanged.
        ru.fenvavo.aisino_common.data.PublicKey publicKey = getPublicKeyWithCorrectCheckSum(publicKeysInternal.get(0));
        if (publicKey == null) {
            publicKey = publicKeysInternal.get(0);
        }
        // The head is removed before sending, so the list holds only keys still to be sent.
        publicKeysInternal.remove(0);
        // Uses the same one-at-a-time chaining as AID loading, with this handler reused for every
        // key. Example with two keys: the first is sent here, the second is sent from the first
        // onPublicKeyLoaded, and the second onPublicKeyLoaded finds the list empty and reports
        // success.
        aisinaController.addPublicKey(publicKey, new AisinaLoadKeysHandlerConverter().forward(new AisinaLoadPublicKeysCallbackHandler() {
            @Override
            public void onError(CommandError commandError) {
                // On error the remaining keys are dropped, so nothing more is sent, and the mapped
                // error is reported once.
                publicKeysInternal.clear();
                configurationStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }

            @Override
            public void onPublicKeyLoaded() {
                if (publicKeysInternal.size() > 0) {
                    // Each later key gets the same checksum regeneration, with the same fallback
                    // to the converted key when regeneration returns null.
                    ru.fenvavo.aisino_common.data.PublicKey publicKeyInLoop = getPublicKeyWithCorrectCheckSum(publicKeysInternal.get(0));
                    if (publicKeyInLoop == null) {
                        publicKeyInLoop = publicKeysInternal.get(0);
                    }
                    publicKeysInternal.remove(0);
                    aisinaController.addPublicKey(publicKeyInLoop, new AisinaLoadKeysHandlerConverter().forward(this));
                } else {
                    publicKeysInternal.clear();
                    configurationStatusTransactionHandler.success();
                }
            }
        }));
    }

    /**
     * Checks all keys for correctNessData.
     *
     * @param publicKeysInternal {@link ru.fenvavo.aisino_common.data.PublicKey} list.
     * @return is all keys correct.
     */
    private boolean isKeyListCorrect(List<ru.fenvavo.aisino_common.data.PublicKey> publicKeysInternal) {
        // The loop does not stop at the first bad key. Every key is checked, and the result
        // becomes false if any key fails. An empty list returns true. The check uses each key's
        // checksum as converted, before getPublicKeyWithCorrectCheckSum recomputes it.
        boolean isKeyListCorrect = true;
        for (ru.fenvavo.aisino_common.data.PublicKey aPublicKeysInternal : publicKeysInternal) {
            if (!PublicKeyUtils.checkDataConsistency(aPublicKeysInternal.getIndex(), aPublicKeysInternal.getKey(), aPublicKeysInternal.getApplicationId(), aPublicKeysInternal.getExponent(), aPublicKeysInternal.getCheckSum()))
                isKeyListCorrect = false;
        }
        return isKeyListCorrect;
    }

    @Override
    public void writeTmk(final String index, final String kcv, final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Only index is sent, to writeTerminalMasterPinKey. kcv is never sent; it is only used as
        // the message passed to exception, both when the command fails and when index is null.
        if (index != null) {
            aisinaController.writeTerminalMasterPinKey(index, new AisinaWriteTmkHandlerConverter().forward(new AisinaWriteTmkCallbackHandler() {
                @Override
                public void onKeysLoaded() {
                    configurationStatusTransactionHandler.success();
                }

                @Override
                public void onError(CommandError commandError) {
                    configurationStatusTransactionHandler.exception(kcv);
                }
            }));
        } else {
            configurationStatusTransactionHandler.exception(kcv);
        }
    }

    @Override
    public void writeTak(final String masterKey, final String index, final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Only masterKey is sent; index is not used. This command shares the Tpk handler and
        // converter types with writeTpk. A null masterKey reports PED_RET_ERR_NO_KEY without
        // contacting the reader.
        if (masterKey != null) {
            aisinaController.writeTak(masterKey, new AisinaWriteTpkHandlerConverter().forward(new AisinaWriteTpkCallbackHandler() {
                @Override
                public void onKeysLoaded() {
                    configurationStatusTransactionHandler.success();
                }

                @Override
                public void onError(CommandError commandError) {
                    configurationStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                }
            }));
        } else {
            configurationStatusTransactionHandler.error(ErrorEnumAisina.PED_RET_ERR_NO_KEY);
        }
    }

    @Override
    public void writeTpk(final String index, final String additionalData, final ConfigurationStatusTransactionHandler configurationStatusTransactionHandler) {
        // Only index is sent; additionalData is not used. A null index reports PED_RET_ERR_NO_KEY
        // without contacting the reader, and a command failure is mapped as usual.
        if (index != null) {
            aisinaController.writeTpk(index, new AisinaWriteTpkHandlerConverter().forward(new AisinaWriteTpkCallbackHandler() {
                @Override
                public void onKeysLoaded() {
                    configurationStatusTransactionHandler.success();
                }

                @Override
                public void onError(CommandError commandError) {
                    configurationStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                }
            }));
        } else {
            configurationStatusTransactionHandler.error(ErrorEnumAisina.PED_RET_ERR_NO_KEY);
        }
    }

    @Override
    protected void startCardReading(final CardReaderProgressHandler cardReaderProgressHandler) {
        // cleanData is called before every read, and also in disconnectWithOutCallBacks. The new
        // card data starts with fallback set to false. getTlv later overwrites that flag from the
        // read result.
        aisinaController.cleanData();
        cardData = new CardDataAisino();
        cardData.setFallback(false);

        // Read parameters come from the inherited transactionComponents, with a null second
        // argument. The same readCardData object is reused for every retry below, so each retry
        // reads with identical parameters.
        ReadCardData readCardData = new ConverterTransactionComponentsAisina().createReadCardComponents(transactionComponents, null);
        // On a successful read, success(null) is reported first, and then the TLV data is fetched.
        // The parsed card data itself reaches the base class later, through setParserData in
        // getTlv.
        ReadCardCallbackHandler readCardCallbackHandler = new AisinaReadCardCallbackHandlerConverter().forward(new AisinaReadCardCallbackHandler() {
            @Override
            public void onReadCardSuccess(ReadCardResultData readCardResultData) {
                cardDataStatusTransactionHandler.success(null);
                getTlv(readCardResultData, cardDataStatusTransactionHandler);
            }

            @Override
            public void onError(final CommandError commandError) {
                // The controller is stopped before the error is reported. completeTransaction
                // continues on both stop outcomes, so the mapped read error is reported whether or
                // not the stop succeeded.
                completeTransaction(false, new WaitReaderHandler() {
                    @Override
                    public void onOperationContinue() {
                        cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                    }
                });
            }

            @Override
            public void onFallback(boolean magneticBlocked, ReadCardStatus readCardStatus) {
                // Only the insert and remove prompts reach the UI. Every other status just
                // restarts the read, and magneticBlocked is not consulted.
                switch (readCardStatus) {
                    case PleaseInsertCard:
                        cardReaderProgressHandler.onPleaseInsertCard();
                        break;
                    case PleaseRemoveCard:
                        cardReaderProgressHandler.onPleaseRemoveCard();
                        break;
                    default:
                        break;
                }
                // forward(this) wraps this same anonymous handler again, so every retry is
                // answered by the same callbacks with the same readCardData.
                aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
            }

            @Override
            public void onMagneticWithChipPreferable() {
                // Tells the UI the chip should be used, then starts another read with the same
                // parameters.
                cardReaderProgressHandler.useChip();
                aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
            }

            @Override
            public void onPromptApplicationSelection(List<ru.fenvavo.aisino_common.data.ApplicationId> list, Synchronization synchronization) {
                // The selection service keeps the candidate AIDs, a converter that turns them into
                // display strings, and the synchronization the controller is blocked on. The
                // strings go to the UI, and reading resumes only when
                // selectedApplicationIdentifier unlocks that synchronization with an index.
                aidSelectionService = new AidSelectionServiceAisino(list, new AisinoApplicationIdentifierStringConverter(), synchronization);
                List<String> aidSelectedList = aidSelectionService.getSelectionList();
                viewApplicationIdentifierOfList(aidSelectedList);
            }

            @Override
            public void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
                // Asks the user to complete the instructions on their phone, then reads again with
                // the same parameters.
                cardReaderProgressHandler.onNeedToCompleteMobileInstructionsAndTapAgain();
                aisinaController.readCard(new AisinaReadCardCallbackHandlerConverter().forward(this), readCardData);
            }
        });

        // Starts the first read. Every later step of the read, including the retries, is driven by
        // the callbacks above.
        aisinaController.readCard(readCardCallbackHandler, readCardData);
    }

    /**
     * Gets tlv.
     *
     * @param readCardResultData                  the read card result data object
     * @param cardDataStatusTransactionHandler the card data status transaction handler
     */
    private void getTlv(final ReadCardResultData readCardResultData,
                        final CardDataStatusTransactionHandler cardDataStatusTransactionHandler) {
        // Runs after a successful read. The read result's KSN is stored in readerInfo as well as
        // in the map, so getTlvAfterPin can take the KSN from readerInfo later, because the
        // payment result it uses provides none. The fallback flag from the read replaces the false
        // set in startCardReading. The filled map is handed to setParserData.
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter().forward(new AisinaGetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                CardDataMapAisino cardDataMapAisino = new CardDataMapAisino();
                cardDataMapAisino.setCardTransType(new ConverterCardTransTypeAisina().forward(readCardResultData.getCardInteractionType()));
                readerInfo.createKsn(readCardResultData.getKsn());
                cardDataMapAisino.setKsn(readCardResultData.getKsn());
                cardDataMapAisino.setMap(getTlvCommandResultData.getTlv());
                cardDataMapAisino.setTrackData(readCardResultData.getTrackData());
                cardData.setFallback(readCardResultData.isFallback());
                setParserData(cardDataMapAisino);
            }

            @Override
            public void onError(CommandError commandError) {
                cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        }));
    }

    /**
     * Get tlv after PIN.
     *
     * @param paymentCommandResultData the payment command result data
     */
    final void getTlvAfterPin(final PaymentCommandResultData paymentCommandResultData) {
        // Runs after startTransaction reports payment success. The second map adds the pin block,
        // the contactless CVM converted by CvmConverterAisino, the MAC and the auto-reversal MAC,
        // with the KSN stored by getTlv. No track data is set here. The map goes to
        // onlineVerificationResult with true.
        aisinaController.getTlv(new AisinaGetTlvHandlerConverter().forward(new AisinaGetTlvCallbackHandler() {
            @Override
            public void onGetTlvSuccess(GetTlvCommandResultData getTlvCommandResultData) {
                CardDataMapAisino cardDataMapAisino = new CardDataMapAisino();
                cardDataMapAisino.setCardTransType(new ConverterCardTransTypeAisina().forward(paymentCommandResultData.getCardInteractionType()));
                cardDataMapAisino.setKsn(readerInfo.getKsn());
                cardDataMapAisino.setPinBlock(paymentCommandResultData.getPinBlock());
                cardDataMapAisino.setMap(getTlvCommandResultData.getTlv());
                cardDataMapAisino.setVerificationTypeContactless(new CvmConverterAisino().forward(paymentCommandResultData.getContactlessCvm()));
                cardDataMapAisino.setMacData(paymentCommandResultData.getMac());
                cardDataMapAisino.setAutoReversalMacData(paymentCommandResultData.getAutoReversalMac());
                onlineVerificationResult(cardDataMapAisino, true);
            }

            @Override
            public void onError(CommandError commandError) {
                // Failure is reported on the inherited cardDataStatusTransactionHandler, the same
                // handler used for read failures.
                cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        }));
    }

    @Override
    public void getCardReaderInformation(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // A fresh ReaderInfoAisina replaces the previous one. Three chained commands then fill it:
        // version, then serial number, then KSN. The handler receives success only after the KSN
        // step. A failure at any step stops the chain and reports the mapped error.
        readerInfo = new ReaderInfoAisina();
        readVersion(readerInfoStatusTransactionHandler);
    }

    @Override
    public void scanBarCode(final ScanBarCodeResultHandler scanBarCodeResultHandler, ScanBarCodeScreenData scanBarCodeScreenData) {
        // Each screen setting is copied one-to-one into the controller's customization builder.
        // The same customization data is attached whatever the customized flag below is set to.
        ScanBarcodeCustomizationData customizationData = new ScanBarcodeCustomizationData.Builder()
                        .showNextButton(scanBarCodeScreenData.getShowNextButton())
                        .nextButtonText(scanBarCodeScreenData.getNextButtonText())
                        .nextButtonTextColor(scanBarCodeScreenData.getNextButtonTextColor())
                        .nextButtonTextSize(scanBarCodeScreenData.getNextButtonTextSize())
                        .titleBarText(scanBarCodeScreenData.getTitleBarText())
                        .titleTextSize(scanBarCodeScreenData.getTitleTextSize())
                        .titleTextColor(scanBarCodeScreenData.getTitleTextColor())
                        .titleColor(scanBarCodeScreenData.getTitleBarColor())
                        .descriptionText(scanBarCodeScreenData.getDescriptionText())
                        .descriptionTextColor(scanBarCodeScreenData.getDescriptionColor())
                        .descriptionTextSize(scanBarCodeScreenData.getDescriptionSize())
                        .scanHeight(scanBarCodeScreenData.getScannerHeight())
                        .scanWidth(scanBarCodeScreenData.getScannerWidth())
                        .summText(scanBarCodeScreenData.getSummText())
                        .summColor(scanBarCodeScreenData.getSummColor())
                        .summSize(scanBarCodeScreenData.getSummSize())
                        .build();
        // The inner handler forwards unsupportedMethod, onError and onSuccess unchanged to the
        // caller's handler. The converter adapts it to the controller's callback type, and the
        // customized flag is taken from getShowCustom.
        aisinaController.scanBarcode(new AisinaScanBarCodeHandlerConverter().forward(new ScanBarCodeResultHandler() {
            @Override
            public void unsupportedMethod() {
                scanBarCodeResultHandler.unsupportedMethod();
            }

            @Override
            public void onError(String s) {
                scanBarCodeResultHandler.onError(s);
            }

            @Override
            public void onSuccess(String s) {
                scanBarCodeResultHandler.onSuccess(s);
            }
        }), new ScanBarcodeData.Builder()
                .customized(scanBarCodeScreenData.getShowCustom())
                .scanBarcodeCustomization(customizationData)
                .build());
    }


    /**
     * Gets version.
     *
     * @param readerInfoStatusTransactionHandler the reader info status transaction handler
     */
    private void readVersion(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        aisinaController.getVersion(new AisinaGetVersionCallbackHandlerConverter().forward(new AisinaGetVersionCallbackHandler() {
            @Override
            public void onGetVersionSuccess(GetVersionCommandResultData getVersionCommandResultData) {
                // Takes the version from the PANEL entry of the version map, so that entry must be
                // present; a missing entry makes get return null and getVersion throw. After
                // storing the version, the chain moves on to the serial number.
                readerInfo.createReaderVersion(getVersionCommandResultData.getVersionMap().get(ReaderVersion.PANEL).getVersion());
                getSerialNumber(readerInfoStatusTransactionHandler);
            }

            @Override
            public void onError(CommandError commandError) {
                readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
            }
        }));
    }

    /**
     * Gets serial number.
     *
     * @param readerInfoStatusTransactionHandler the reader info status transaction handler
     */
    public void getSerialNumber(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Second link of the reader-information chain. It stores the serial number and moves on to
        // getKsn. Called on its own, it still needs a non-null readerInfo and still runs the KSN
        // step before reporting success.
        aisinaController.getSerialNumber(new AisinaGetSerialNumberCallbackHandlerConverter().forward(
                new AisinaGetSerialNumberCallbackHandler() {
                    @Override
                    public void onGetSerialNumberSuccess(GetSerialNumberCommandResultData resultData) {
                        readerInfo.createSerialNumber(resultData.getSerialNumber());
                        getKsn(readerInfoStatusTransactionHandler);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                    }
                })
        );
    }

    /**
     * Gets ksn.
     *
     * @param readerInfoStatusTransactionHandler the reader info status transaction handler
     */
    public void getKsn(final ReaderInfoStatusTransactionHandler readerInfoStatusTransactionHandler) {
        // Last link of the reader-information chain. The KSN is stored, and then the filled
        // readerInfo is passed to success.
        aisinaController.getKsn(new AisinaGetKsnCallbackHandlerConverter().forward(
                new AisinaGetKsnCallbackHandler() {
                    @Override
                    public void onGetKsnSuccess(GetKsnCommandResultData resultData) {
                        readerInfo.createKsn(resultData.getKsn());
                        readerInfoStatusTransactionHandler.success(readerInfo);
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        readerInfoStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                    }
                })
        );
    }

    @Override
    public void setOnlineVerificationResult(final VerificationComponents verificationComponents) {
        // Payment completion data is built before the switch, with a null second argument,
        // although only the default branch uses it. For CANCELLATION and REFUND the reader is not
        // contacted: a COMPLETE host answer gives completeTransactionData and any other answer
        // gives declineTransactionData, both with NO_REQUIRES. Every other action type asks the
        // controller to complete the transaction. An APPROVED result completes with the converted
        // action; any other result type declines. If the controller call fails after the host
        // answered COMPLETE, the decline carries REVERSAL_REQUIRED; otherwise it carries
        // NO_REQUIRES.
        final PaymentCompleteTransactionData paymentCompleteTransactionData
                = new ConverterVerificationComponentsAisina().createPaymentComponents(verificationComponents, null);
        switch (TransactionType.determineActionType(transactionType)) {
            case CANCELLATION:
            case REFUND:
                if (verificationComponents.getHostAnswerResult() == HostAnswerResult.COMPLETE) {
                    completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                } else {
                    declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                }
                break;
            default:
                aisinaController.completeTransaction(paymentCompleteTransactionData, new AisinaCompleteTransactionCallbackHandlerConverter().forward(new AisinaCompleteTransactionCallbackHandler() {
                    @Override
                    public void onTransactionCompleted(CompleteTransactionCommandResultData completeTransactionCommandResultData) {
                        CompleteAction action = new ConverterCompletionActionAisino().convert(completeTransactionCommandResultData.getCompleteAction());
                        switch (completeTransactionCommandResultData.getCompleteType()) {
                            case APPROVED:
                                completeTransactionData(new CompletionTransactionData.Builder(state).completeAction(action).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(action).build());
                                break;
                        }
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        switch (verificationComponents.getHostAnswerResult()){
                            case COMPLETE:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.REVERSAL_REQUIRED).build());
                                break;
                            default:
                                declineTransactionData(new CompletionTransactionData.Builder(state).completeAction(CompleteAction.NO_REQUIRES).build());
                                break;
                        }
                    }
                }));
                break;
        }
    }

    @Override
    public boolean setCardDataProcessResultWithAdditionalSettings(ParserComponents parserComponents){
        // The transaction is started only when the base class accepts the parser components. The
        // method returns true whether or not it was started.
        if(super.setCardDataProcessResultWithAdditionalSettings(parserComponents)){

            // The parser components are converted into the controller's transaction data, and the
            // UI thread update is requested before the transaction starts.
            CommonTransactionData commonTransactionData = new ConverterParserComponentsAisina().createParserComponents(parserComponents);
            pinCodeResponseHandler.onActivityUpdateUiThread();
            // Two handlers are passed: one for the transaction outcome and one for status changes.
            // Success leads to getTlvAfterPin. An error stops the controller and then reports the
            // mapped error. A customization request stores the synchronization and asks the UI for
            // STYLE_TYPE_1 keyboard settings. The answer comes back through addAdditionalData.
            aisinaController.startTransaction(commonTransactionData, new AisinaTransactionCallbackHandlerConverter().forward(
                    new AisinaTransactionCallbackHandler() {
                        @Override
                        public void onPaymentSuccess(PaymentCommandResultData result) {
                            getTlvAfterPin(result);
                        }

                        @Override
                        public void onError(final CommandError commandError) {
                            completeTransaction(false, () -> cardDataStatusTransactionHandler.error(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError()));
                        }

                        @Override
                        public void onCustomizeDataNeeded(SynchronizeUtils.Synchronization additionalDataSynchronization) {
                            setSynchronization(additionalDataSynchronization);
                            pinCodeResponseHandler.onRequiredAdditionalVirtualKeyboardSettings(VirtualKeyboardStyleType.STYLE_TYPE_1);
                        }
                    }), new AisinaStatusCallbackHandlerConverter().forward(new AisinaStatusCallbackHandler() {
                @Override
                public void onStatusChanged(TransactionStatus transactionStatus) {
                    // Every status change reports that PIN entry has started. The
                    // transactionStatus value itself is not inspected.
                    cardReaderProgressHandler.onPinpadPinEnterStarted();
                    Timber.d("Change status");
                }
            }));
        }
        return true;
    }

    /**
     * Sets synchronization.
     *
     * @param synchronization the {@link SynchronizeUtils.Synchronization}
     */
    final void setSynchronization(SynchronizeUtils.Synchronization synchronization) {
        // Stores the synchronization that addAdditionalData later unlocks. Each new customization
        // request replaces the previous one.
        this.synchronization = synchronization;
    }

    @Override
    public void selectedApplicationIdentifier(ru.fenvavo.cardreaderlib.data.ApplicationId selectedApplicationIdentifier) {
        // A chosen AID is looked up by its full application id in the selection service's list,
        // and that index is passed to the waiting reader. A null choice passes 0, the first entry
        // offered. Both branches need aidSelectionService to have been set by
        // onPromptApplicationSelection.
        if (selectedApplicationIdentifier != null) {
            aidSelectionService.getSynchronization().unlockAndReturnValue(aidSelectionService.indexOf(selectedApplicationIdentifier.getFullApplicationId()));
        } else {
            aidSelectionService.getSynchronization().unlockAndReturnValue(0);
        }
    }


    @Override
    public void completeTransaction(boolean isReverse, final WaitReaderHandler waitReaderHandler) {
        // isReverse is not used here; the controller is only stopped. onOperationContinue is
        // called from both onStopped and onError, so callers always proceed once the stop command
        // reports back.
        aisinaController.stop(new AisinaStopHandlerConverter().forward(new AisinaStopCallbackHandler() {
            @Override
            public void onStopped() {
                waitReaderHandler.onOperationContinue();
            }

            @Override
            public void onError(CommandError commandError) {
                waitReaderHandler.onOperationContinue();
            }
        }));
    }

    @Override
    public void disconnectWithOutCallBacks() {
        // The controller's data is cleaned before the base class runs its own disconnect steps.
        aisinaController.cleanData();
        super.disconnectWithOutCallBacks();
    }

    @Override
    public TransactionType[] getSupportedTransactionTypes() {
        // Lists six transaction types. A new array is built on every call, so a caller that
        // changes the returned array does not affect later calls.
        return new TransactionType[]{TransactionType.INCOMING, TransactionType.INCOMING_REFUND,
                TransactionType.EXPENSE, TransactionType.EXPENSE_REFUND,
                TransactionType.CANCEL, TransactionType.REVERSAL_OF_LAST};
    }

    @Override
    public void updateDictionary(DictionaryReaders dictionaryReaders) {
        // The shared holder is updated first. The reader then receives the holder's current
        // dictionary, converted by DictionaryConverter, rather than the argument itself.
        DictionaryHolder.getInstance().updateDictionary(dictionaryReaders);
        aisinaController.updateDictionary(new DictionaryConverter().convert(DictionaryHolder.getInstance().getDictionary()));
    }

    @Override
    public void calculateMac(final MacCalculationCallbackHandler macCalculationCallbackHandler, MacCalculationData macCalculationData) {
        // The request is converted to the controller's format by
        // AisinoMacCalculationDataConverter. A successful result is converted back by
        // AisinoMacCalculationResultDataConverter before it reaches the caller, and a failure is
        // mapped to AllReaderError.
        aisinaController.calculateMac(
                new AisinaMacCalculationCallbackHandlerConverter().forward(new AisinaMacCalculationCallbackHandler() {
                    @Override
                    public void onMacCalculated(MacCalculationCommandResultData data) {
                        macCalculationCallbackHandler.onMacCalculated(new AisinoMacCalculationResultDataConverter().forward(data));
                    }

                    @Override
                    public void onError(CommandError commandError) {
                        macCalculationCallbackHandler.onError(ErrorEnumAisina.getByCodeOrType(commandError.getCode(), commandError.getErrorType()).convertToAllReaderError());
                    }
                }),
                new AisinoMacCalculationDataConverter().forward(macCalculationData)
        );
    }

    /**
     * Has no effect for this reader: nothing is sent to the controller, and no handler is called.
     */
    @Override
    public void addPinPadButtons(ButtonKeyboardData buttonKeyboardData) {
    }
}
