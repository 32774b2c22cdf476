/*
 * Gathers everything a card read needs into a TransactionComponentsConv and starts the read once
 * the reader's configuration step reports back. onSuccess, which onSuccessException also reaches
 * after storing the reader's error description, takes values from the TransactionDto, the
 * CustomConfigurationHolder and MerchantDataHolder singletons, three converters and the
 * configuration key map. It records type, amount and date in the shared TransactionData, tells the
 * handler configuration is complete, then calls readCard with progress and card-data listeners.
 * Progress events reach the handler only when it also implements CardStatusInternalHandler.
 * Configuration and card-data errors both disconnect the reader first and then report to the
 * handler with a TransactionErrorData wrapping transactionData.
 */
package ru.fenvavo.mpos.service.transactions.execution;

import java.util.Date;
import java.util.HashMap;

import java9.util.function.Consumer;
import java9.util.stream.StreamSupport;

import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.CardReaderConfigurationInternalHandler;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CustomSettingTerminalConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptionKeysConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardDataStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderProgressHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.CardReaderResponseExternalHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.PinCodeResponseHandlerConv;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;
import ru.fenvavo.mpos.service.transactions.conversion.ContactlessModeConverter;
import ru.fenvavo.mpos.service.transactions.conversion.InternalGoodsDataConverter;
import ru.fenvavo.mpos.service.transactions.conversion.InternalMacDataConverter;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.handling.CardStatusInternalHandler;
import ru.fenvavo.mpos.service.transactions.handling.TransactionInternalHandler;

import timber.log.Timber;

public class CardTransactionConfigurationComponent implements CardReaderConfigurationInternalHandler {
    /**
     * Fallback used only when the DTO's country code is null; it is passed to the reader as this
     * exact string.
     */
    private static final String DEFAULT_COUNTRY_CODE = "643";
    /**
     * Fallback used only when the DTO's terminal capabilities are null; passed on unchanged as a
     * string.
     */
    private static final String DEFAULT_TERMINAL_CAPABILITIES = "E0C0F8";

    /**
     * Source of every per-transaction value; onSuccessException may write readerError into it, and
     * the key helpers read its configuration key map.
     */
    private final TransactionDto transactionDto;
    /**
     * Shared record filled in onSuccess and wrapped in each TransactionErrorData; its
     * onlyContactOperation flag is consumed by installPatametersForOnlyContactTransaction.
     */
    private final TransactionData transactionData;
    private final CardReaderConv cardReader;
    /**
     * Receives configuration-completed and error callbacks; card progress events reach it only
     * when it is also a CardStatusInternalHandler.
     */
    private final TransactionInternalHandler handler;
    /**
     * Not used here except to be handed to readCard together with pinCodeResponseHandler.
     */
    private final CardReaderResponseExternalHandlerConv cardReaderCallbackHandler;
    private final PinCodeResponseHandlerConv pinCodeResponseHandler;


    public CardTransactionConfigurationComponent(TransactionDto transactionDto,
                                          TransactionData transactionData,
                                          CardReaderConv cardReader,
                                          TransactionInternalHandler handler,
                                          CardReaderResponseExternalHandlerConv cardReaderCallbackHandler,
                                          PinCodeResponseHandlerConv pinCodeResponseHandler) {
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.cardReader = cardReader;
        this.handler = handler;
        this.cardReaderCallbackHandler = cardReaderCallbackHandler;
        this.pinCodeResponseHandler = pinCodeResponseHandler;
    }

    /**
     * Runs after the reader is configured, builds the components, updates transactionData and
     * starts reading; the handler is told configuration is complete before readCard is called.
     */
    @Override
    public void onSuccess() {
        TransactionComponentsConv transactionComponentsConv = new TransactionComponentsConv();

        transactionComponentsConv.setTransactionType(transactionDto.getTransactionType());
        // The amount goes through String.valueOf with no padding or formatting, so an amount of
        // 1500 is sent as "1500".
        transactionComponentsConv.setAmount(String.valueOf(transactionDto.getTransactionAmount()));
        transactionComponentsConv.setCurrency(transactionDto.getTransactionCurrency().getCurrency3DigitCode());

        CustomConfigurationHolder customConfigurationHolder = CustomConfigurationHolder.getInstance();

        // Only null triggers the fallback; an empty string from the DTO is passed through as is.
        transactionComponentsConv.setCountryCode(transactionDto.getCountryCode() != null ? transactionDto.getCountryCode() : DEFAULT_COUNTRY_CODE);
        // The exponent is sent as text, e.g. an exponent of 2 becomes "2".
        transactionComponentsConv.setCurrencyExponent(String.valueOf(transactionDto.getTransactionCurrency().getExponent()));
        transactionComponentsConv.setTerminalCapabilities(transactionDto.getTerminalCapabilities() != null ? transactionDto.getTerminalCapabilities() : DEFAULT_TERMINAL_CAPABILITIES);
        transactionComponentsConv.setRrn(transactionDto.getRrn());
        transactionComponentsConv.setMaskedPan(transactionDto.getCardNumber());
        transactionComponentsConv.setMerchantId(transactionDto.getMerchantId());

        transactionComponentsConv.setContactlessMode(new ContactlessModeConverter().convert(transactionDto.getContactlessMode()));

        transactionComponentsConv.setGoodsData(new InternalGoodsDataConverter().convert(transactionDto.getGoodsData()));

        // Terminal power and mode settings come from the process-wide CustomConfigurationHolder,
        // not from the DTO.
        transactionComponentsConv.setCustomSettingTerminalConv(
                new CustomSettingTerminalConv.Builder()
                        .setOfflineMode(customConfigurationHolder.isOfflineMode())
                        .setVisaTest23Completed(customConfigurationHolder.isVisaTest23Completed())
                        .setEnergySaverModeTime(customConfigurationHolder.getEnergySaverModeTime())
                        .setShutDownModeTime(customConfigurationHolder.getShutDownModeTime())
                        .build()
        );

        // Merchant category and name/location are read from the MerchantDataHolder singleton
        // rather than the DTO.
        transactionComponentsConv.setMerchantCategoryCode(MerchantDataHolder.getInstance().getMerchantCategoryCode());
        transactionComponentsConv.setMerchantNameAndLocation(MerchantDataHolder.getInstance().getMerchantNameAndLocation());

        transactionComponentsConv.setAdditionalTerminalCapabilities(transactionDto.getAdditionalTerminalCapabilities());

        transactionComponentsConv.setTerminalType(transactionDto.getTerminalType());

        transactionComponentsConv.setTransactionQualifiersConv(transactionDto.getTransactionQualifiersConv());

        transactionComponentsConv.setMacData(new InternalMacDataConverter().convert(transactionDto.getMacDataContainer()));

        transactionComponentsConv.setExternalTerminalId(transactionDto.getExternalTerminalId());

        transactionComponentsConv.setBinRangeConv(transactionDto.getBinRangesDataConv());

        // A limit is set only when both configuration data and default limit data exist; it is
        // chosen by the currency already set above, so the currency must be set before this line.
        if (transactionDto.getConfigurationData() != null && transactionDto.getConfigurationData().getDefaultLimitData() != null) {
            transactionComponentsConv.setLimit(installPatametersForOnlyContactTransaction(transactionDto.getConfigurationData().getDefaultLimitData().getCurrentContactlessLimit(transactionComponentsConv.getCurrency())));
        }
        // Each KeyType is mapped to the setter for its field; only entries whose key string is
        // present are applied, so absent keys leave their field unset. HashMap iteration order
        // does not matter because each setter writes a different field.
        EncryptionKeysConv encryptionKeysConv = new EncryptionKeysConv();
        StreamSupport.stream(new HashMap<KeyType, Consumer<String>>() {{
            put(KeyType.TPK, encryptionKeysConv::setPinEncryptionKey);
            put(KeyType.TMAK, encryptionKeysConv::setMacGenerationKey);
            put(KeyType.TDK, encryptionKeysConv::setDataEncryptionKey);
        }}.entrySet())
                .filter(element -> mapElementNotNull(element.getKey()))
                .forEach(element -> element.getValue().accept(getKey(element.getKey())));
        // When notEmpty reports false, the components get null instead of an empty key holder.
        transactionComponentsConv.setEncryptionKeys(encryptionKeysConv.notEmpty() ? encryptionKeysConv : null);

        transactionData.setTransactionType(transactionDto.getTransactionType());
        transactionData.setTransactionAmount(transactionDto.getTransactionAmount());
        // The date stored is the moment configuration succeeded, not when the card is later read.
        transactionData.setTransactionDate(new Date());

        handler.onConfigurationCompleted();

        cardReader.readCard(transactionComponentsConv, cardReaderCallbackHandler, new CardReaderProgressHandlerConv() {
            @Override
            public void onPleaseInsertCard() {
                // With a plain TransactionInternalHandler this event is only logged; the cast is
                // reached only after the instanceof check.
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).onPleaseInsertCard();
                }
                Timber.d("CardReaderProgressHandler insert card");
            }

            @Override
            public void onPleaseRemoveCard() {
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).onPleaseRemoveCard();
                }
                Timber.d("CardReaderProgressHandler remove card");
            }

            @Override
            public void onCardInserted() {
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).onCardInserted();
                }
                Timber.d("CardReaderProgressHandler card inserted");
            }

            @Override
            public void useChip() {
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).useChip();
                }
                Timber.d("CardReaderProgressHandler use chip");
            }

            @Override
            public void onStatusChanged() {
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).onStatusChanged();
                }
            }

            @Override
            public void onNeedToCompleteMobileInstructionsAndTapAgain() {
                if (isValidationHandler()) {
                    ((CardStatusInternalHandler) handler).onNeedToCompleteMobileInstructionsAndTapAgain();
                }
            }
        }, new CardDataStatusTransactionHandlerConv() {
            @Override
            public void success(CardDataConv cardData) {
                Timber.d("CardDataStatusTransactionHandler success");
            }

            @Override
            public void error(ErrorEnumInterfaceConv errorEnumInterfaceConv) {
                // The reader is disconnected without callbacks first; only when the disconnect
                // callback runs is the reader's error code mapped to a common enum and reported to
                // the handler.
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        handler.onError(
                                AllError.convertByErrorHandler(errorEnumInterfaceConv.getCommonEnumByCode(errorEnumInterfaceConv.getCode())),
                                new TransactionErrorData(transactionData, null)
                        );
                    }
                }, null);

            }

            @Override
            public void unsupportedMethod() {
                Timber.d("CardDataStatusTransactionHandler unsupportedMethod");
            }
        }, pinCodeResponseHandler);
    }

    /**
     * Has no null checks of its own; it is called only for key types that mapElementNotNull has
     * already accepted.
     */
    private String getKey(KeyType keyType) {
        return transactionDto.getConfigurationData().getKeyDataMap().get(keyType).getKey();
    }

    /**
     * True only when configuration data, the key map, the entry for this type and its key string
     * are all non-null.
     */
    private boolean mapElementNotNull(KeyType keyType) {
        return transactionDto.getConfigurationData() != null &&
                transactionDto.getConfigurationData().getKeyDataMap() != null &&
                transactionDto.getConfigurationData().getKeyDataMap().get(keyType) != null &&
                transactionDto.getConfigurationData().getKeyDataMap().get(keyType).getKey() != null;
    }

    /**
     * If onlyContactOperation is TRUE, the given limit's contactless limit is set to "00000000"
     * and the flag is cleared, so this applies to one read only; null or FALSE leaves the limit
     * unchanged. The same object is changed and returned.
     */
    public ContactlessLimitConv installPatametersForOnlyContactTransaction(ContactlessLimitConv limit) {
        if (transactionData.getOnlyContactOperation() != null && transactionData.getOnlyContactOperation()) {
            limit.setContactlessTransactionLimit("00000000");
            transactionData.setOnlyContactOperation(false);
        }
        return limit;
    }


    /**
     * A success that carries an error: a non-null final description is stored as the DTO's
     * readerError, a null one keeps the existing value, and processing then continues exactly as
     * onSuccess.
     */
    @Override
    public void onSuccessException(ErrorHandler onSuccessException) {
        if (onSuccessException.getFinalDescription() != null) {
            transactionDto.setReaderError(onSuccessException.getFinalDescription());
        }
        onSuccess();
    }

    @Override
    public void onError(ErrorHandler errorHandler) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                handler.onError(errorHandler, new TransactionErrorData(transactionData, null));
            }
        }, null);
    }

    /**
     * Also false when handler is null, because instanceof is false for null.
     */
    private boolean isValidationHandler() {
        return handler instanceof CardStatusInternalHandler;
    }
}
