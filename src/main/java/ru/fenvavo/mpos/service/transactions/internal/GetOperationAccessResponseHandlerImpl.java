/*
 * Turns a successful operation-access response into transaction setup and then starts the card
 * transaction; any other outcome closes the reader and reports a server error. On success,
 * onResult first copies terminal and merchant details into the shared TransactionDto and
 * TransactionData. It then copies the per-transaction reader settings, a fixed BIN-range map, and
 * a full reader configuration of keys, public keys, application identifiers and contactless
 * limits, in that order. Next it hands control to the execution strategy. A host reader starts
 * directly; otherwise any new firmware is recorded in ConfigurationHolder, and the strategy is
 * asked to update base firmware and then start. Retry counts pass straight through to the internal
 * handler.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.StringUtils;
import ru.fenvavo.mpos.service.data.dynamic.FirmwareStatus;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.TerminalKey;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ContactlessLimitConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.DefaultLimitData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.PublicKeyHolder;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.error.AllError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangeTransactionParametersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.BinRangesDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderUpdateFirmwareManager;
import ru.fenvavo.mpos.service.transactions.data.ContactlessMode;
import ru.fenvavo.mpos.service.transactions.data.TransactionData;
import ru.fenvavo.mpos.service.transactions.data.error.TransactionErrorData;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;
import ru.fenvavo.mpos.service.transactions.execution.strategy.AbstractCardTransactionExecutionStrategy;
import ru.fenvavo.mpos.service.transactions.handling.CardTransactionInternalHandler;
import ru.fenvavo.mpos.service.transactions.network.access.GetOperationAccessResponse;

public class GetOperationAccessResponseHandlerImpl implements GetOperationAccessResponseHandler {

    /**
     * The save methods fill this in step by step, and later steps read values that earlier ones
     * wrote, such as the country code.
     */
    private TransactionDto transactionDto;
    /**
     * Receives the country code, external ids and cash-box flags, and is placed into the error
     * data when access fails.
     */
    TransactionData transactionData;
    private final CardReaderConv cardReader;
    /**
     * Receives the server error on the failure path and every retry count.
     */
    final CardTransactionInternalHandler handler;
    /**
     * Takes over once the transaction is configured, through one of its two start methods.
     */
    private final AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy;
    private CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager;

    public GetOperationAccessResponseHandlerImpl(CardReaderConv cardReader,
                                                 TransactionDto transactionDto,
                                                 TransactionData transactionData,
                                                 CardTransactionInternalHandler handler,
                                                 AbstractCardTransactionExecutionStrategy abstractCardTransactionExecutionStrategy,
                                                 CardReaderUpdateFirmwareManager cardReaderUpdateFirmwareManager) {

        this.cardReader = cardReader;
        this.transactionDto = transactionDto;
        this.transactionData = transactionData;
        this.handler = handler;

        this.abstractCardTransactionExecutionStrategy = abstractCardTransactionExecutionStrategy;

        this.cardReaderUpdateFirmwareManager = cardReaderUpdateFirmwareManager;

    }

    /**
     * Success needs both a SUCCESSFUL result type and a non-null response. A SUCCESSFUL result
     * that has no response takes the failure path.
     */
    @Override
    public void onResult(final GetOperationAccessOutputData inputData) {
        if (inputData.getResultType() == ResultType.SUCCESSFUL && inputData.getResponse() != null) {
            // Must run before saveConfiguration, because collectApplicationIdsData reads the
            // country code that this step writes to transactionDto.
            saveMerchandAndTerminalSpecificInformation(inputData.getResponse());
            saveTransactionSpecificInformation(inputData.getResponse());
            // Takes nothing from the response; it sets a fixed map on transactionDto.
            saveTestBinRanges();
            saveConfiguration(inputData.getResponse());

            // A host reader starts at once, with no firmware check.
            if (cardReader.isHostReader()) {
                abstractCardTransactionExecutionStrategy.startTransactionWithHostReader();
            } else {
                // Null-safe walk down the reader and firmware sections. If either is missing, the
                // URL is null and the firmware check is skipped.
                String firmwareUrl = inputData.getResponse().getReader() != null
                        && inputData.getResponse().getReader().getFirmware() != null
                        ? inputData.getResponse().getReader().getFirmware().getFirmwareUrl() : null;
                // The URL test runs first and short-circuits. This matters because
                // isDifferentFirmwareAvailable dereferences the reader and firmware without
                // checks, and a non-null URL proves both exist.
                if (firmwareUrl != null && isDifferentFirmwareAvailable(inputData)) {
                    saveFirmwareInformation(firmwareUrl, inputData);
                }
                // Called whether or not new firmware was recorded just above.
                abstractCardTransactionExecutionStrategy.updateBaseFirmwareThenStartTransaction();

            }
        } else {
            // The reader transaction is completed and the reader is force-disconnected before the
            // error goes out. The handler therefore hears of the failure only when the disconnect
            // callback fires.
            cardReader.completeTransaction(true, () -> {
                cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
                    @Override
                    public void onCardReaderForceDisconnected() {
                        // The description and result code come from the output data. The code is
                        // null when there was no response. The error data gets the current
                        // transactionData, with null as its second argument.
                        handler.onError(AllError.getErrorHandlerServer(inputData.getDescription(), inputData.getResultCode()), new TransactionErrorData(transactionData, null));
                    }
                }, null);
            });
        }
    }

    /**
     * Expects the response to have a reader and a contactless type, since both are dereferenced
     * directly.
     */
    private void saveTransactionSpecificInformation(GetOperationAccessResponse response) {
        ContactlessType contactlessType = response.getReader().getContactlessType();
        // The mode is chosen from the chip and magnetic flags of the reader's contactless type.
        transactionDto.setContactlessMode(ContactlessMode.getContactlessMode(contactlessType.isChip(), contactlessType.isMagnetic()));

        transactionDto.setCardReaderNumber(response.getReader().getReaderName());
        // Refunds use the refund-specific capabilities string; every other transaction type uses
        // the standard one.
        String terminalCapabilities = transactionDto.getTransactionType() == TransactionTypeConv.REFUND ?
                response.getReader().getTerminalCapabilitiesForRefund() : response.getReader().getTerminalCapabilities();
        transactionDto.setTerminalCapabilities(terminalCapabilities);
        transactionDto.setAdditionalTerminalCapabilities(response.getReader().getAdditionalTerminalCapabilities());
        transactionDto.setTerminalType(response.getReader().getTerminalType());
        // Only the terminal transaction qualifiers come from the response; the other three
        // constructor arguments stay null.
        transactionDto.setTransactionQualifiersConv(new TransactionQualifiersConv(
                response.getReader().getTerminalTransactionQualifiers(),
                null, null, null));
    }


    /**
     * The country code and external terminal id are written to both transactionDto and
     * transactionData. The MAC data goes to the DTO alone. The firm id and both cash-box flags go
     * to transactionData alone.
     */
    private void saveMerchandAndTerminalSpecificInformation(GetOperationAccessResponse response) {
        transactionDto.setCountryCode(response.getReader().getCountryCode());
        this.transactionData.setCountryCode(response.getReader().getCountryCode());

        transactionData.setTerminalExternalId(response.getReader().getExternalTerminalId());

        transactionDto.setMacDataContainer(response.getMacData());
        transactionDto.setExternalTerminalId(response.getReader().getExternalTerminalId());
        transactionData.setFirmExternalId(response.getReader().getExternalFirmId());
        transactionData.setFiscalPrintAllowed(response.getReader().isCashBox());
        transactionData.setCashbox(response.getReader().isCashBoxType());
    }

    /**
     * Each call builds a new map of three six-digit prefixes, all mapped to identical parameters,
     * and sets it on transactionDto. This replaces whatever BIN-range data was there.
     */
    private void saveTestBinRanges() {
        final HashMap<String, BinRangeTransactionParametersConv> ranges = new HashMap<>();
        ranges.put("548318", new BinRangeTransactionParametersConv(null, "0010980000", null, "E0D0C8"));
        ranges.put("476173", new BinRangeTransactionParametersConv(null, "0010980000", null, "E0D0C8"));
        ranges.put("517458", new BinRangeTransactionParametersConv(null, "0010980000", null, "E0D0C8"));
        BinRangesDataConv binRangesDataConv = new BinRangesDataConv(ranges);
        transactionDto.setBinRangesDataConv(binRangesDataConv);
    }

    /**
     * Converts every contactless limit in the reader section with ContactlessLimitConverter,
     * wrapped to work on lists.
     */
    private DefaultLimitData collectDefaultLimitData(GetOperationAccessResponse response) {
        ListConverter contactlessLimitListConverter =
                ListConverter.wrap(new ContactlessLimitConverter());
        return new DefaultLimitData(contactlessLimitListConverter.convertAll(response.getReader().getContactlessLimits()));
    }

    /**
     * Converts the reader's public keys the same way, through PublicKeyConverter.
     */
    private PublicKeysData collectPublicKeysData(GetOperationAccessResponse response) {
        return new PublicKeysData(ListConverter.wrap(new PublicKeyConverter())
                .convertAll(response.getReader().getPublicKeys()));
    }

    /**
     * Needs defaultLimitData first, because the identifier converter is built around the
     * contactless limit for the transaction's currency.
     */
    private ApplicationIdsData collectApplicationIdsData(GetOperationAccessResponse response, DefaultLimitData defaultLimitData) {

        // One converter, bound to a single limit, handles both the contact and the contactless
        // identifier lists, so both get the same limit.
        ListConverter applicationIdentifierListConverter =
                ListConverter.wrap(new ApplicationIdentifierConverter(defaultLimitData.getCurrentContactlessLimit(
                        transactionDto.getTransactionCurrency().getCurrency3DigitCode())));

        // Transaction type, country code and currency code are read from transactionDto, so the
        // country code must already have been saved there.
        ApplicationIdComponentsConv applicationIdComponentsConv = new ApplicationIdComponentsConv();
        applicationIdComponentsConv.setTransactionType(transactionDto.getTransactionType());
        applicationIdComponentsConv.setCountryCode(transactionDto.getCountryCode());
        applicationIdComponentsConv.setCurrrencyCode(transactionDto.getTransactionCurrency().getCurrency3DigitCode());

        return new ApplicationIdsData(
                applicationIdentifierListConverter.convertAll(response.getReader().getContactApplicationIdentifiers()),
                applicationIdentifierListConverter.convertAll(response.getReader().getContactlessApplicationIdentifiers()),
                applicationIdComponentsConv);
    }

    /**
     * Both calls on the PublicKeyHolder singleton take the reader type code and serial number from
     * transactionDto, which must already hold them.
     */
    private void preparePublicKeyDbToLoad() {
        PublicKeyHolder.getInstance().loadPublicKeyDB(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
        PublicKeyHolder.getInstance().setInformationReader(transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
    }

    /**
     * Gathers keys, limits, application identifiers and public keys into one ConfigurationData and
     * stores it on transactionDto. The public-key store is prepared before any of this.
     */
    private void saveConfiguration(GetOperationAccessResponse response) {

        preparePublicKeyDbToLoad();

        // Each key type appears at most once; a key that resolves to null is left out of the map.
        // The keys are written to the reader in this order, so the master key goes first: the
        // session keys are loaded under it.
        HashMap<KeyType, KeyData> keys = new LinkedHashMap<>();
        // The master key has no plain fallback, so only the structured key yields an entry.
        KeyData tMasterSessionKey = getKeyDataOrNull(response.getReader().getTerminalMasterKeyNew(), null,
                null, KeyType.TMPK);
        if (tMasterSessionKey != null) {
            keys.put(tMasterSessionKey.getKeyType(), tMasterSessionKey);
        }

        // For the PIN key, the response's separate key check value is the fallback KCV. It is used
        // only when the structured key has no value.
        KeyData tPin = getKeyDataOrNull(response.getReader().getTerminalPinKeyNew(), response.getReader().getTerminalPinKey(),
                response.getReader().getKeyCheckValue(), KeyType.TPK);
        if (tPin != null) {
            keys.put(tPin.getKeyType(), tPin);
        }

        // The MAC and data keys pass no fallback KCV, so a key taken from the plain string gets a
        // null KCV.
        KeyData tMac = getKeyDataOrNull(response.getReader().getTerminalMacKeyNew(), response.getReader().getMacGenerationKey(),
                null, KeyType.TAK);
        if (tMac != null) {
            keys.put(tMac.getKeyType(), tMac);
        }

        KeyData tDataKey = getKeyDataOrNull(response.getReader().getTerminalDataKey(), response.getReader().getDataEncryptionKey(),
                null, KeyType.TDK);
        if (tDataKey != null) {
            keys.put(tDataKey.getKeyType(), tDataKey);
        }


        // The limits are collected once and shared by the identifier converter and by the
        // ConfigurationData itself.
        DefaultLimitData defaultLimitData = collectDefaultLimitData(response);

        // Also records whether the reader is contactless, and carries the reader type code and
        // serial number.
        ConfigurationData configurationData = new ConfigurationData(
                collectApplicationIdsData(response, defaultLimitData),
                collectPublicKeysData(response), keys, this.cardReader.isTypeContactLess(), defaultLimitData,
                transactionDto.getCardReaderType().getCode(), transactionDto.getSerialNumber());
        // Later steps read the configuration from transactionDto, so it replaces any earlier value
        // there.
        transactionDto.setConfigurationData(configurationData);
    }

    /**
     * The structured key wins whenever its key value is non-null. Otherwise a non-empty plain
     * string is used, together with the kcv argument. For example, if the structured PIN key is
     * null and the plain PIN key is present, the result is KeyData with the plain key, the
     * response's key check value and TPK. If the plain string is also null or empty, the method
     * returns null.
     */
    private KeyData getKeyDataOrNull(TerminalKey key, String keyFromInterface, String kcv, KeyType keyType) {

        String keyValue = null;
        if (key != null && key.getKey() != null) {
            keyValue = key.getKey();
            // Overwrites the parameter even with null, so the caller's fallback KCV is never
            // paired with a structured key.
            kcv = key.getKcv();
        } else {
            if (keyFromInterface != null && !keyFromInterface.isEmpty()) {
                keyValue = keyFromInterface;
            }
        }
        if (keyValue != null) {
            return new KeyData(keyValue, kcv, keyType);
        } else {
            return null;
        }
    }

    /**
     * Marks the reader-type record as needing a download. It sets the URL, critical flag and
     * version from the response, all before saveReaderTypeDb is called. The caller has already
     * ensured that the reader and firmware sections exist.
     */
    private void saveFirmwareInformation(String firmwareUrl, GetOperationAccessOutputData inputData) {
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareStatus(FirmwareStatus.DOWNLOAD_REQUIRED);
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareUrl(firmwareUrl);
        ConfigurationHolder.getInstance().getReaderTypeDb().setIsFirmwareCritical(inputData.getResponse().getReader().getFirmware().isCritical());
        ConfigurationHolder.getInstance().getReaderTypeDb().setFirmwareVersion(inputData.getResponse().getReader().getFirmware().getVersion());
        ConfigurationHolder.getInstance().saveReaderTypeDb();
    }

    /**
     * Compares the stored URL and version with those in the response. The result is true if
     * StringUtils.isStringPresentAndDistinct holds for either pair, so a change in the URL alone
     * or the version alone is enough.
     */
    private boolean isDifferentFirmwareAvailable(GetOperationAccessOutputData inputData) {
        String oldFirmwareUrl = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareUrl();
        String newFirmwareUrl = inputData.getResponse().getReader().getFirmware().getFirmwareUrl();
        String oldFirmwareVersion = ConfigurationHolder.getInstance().getReaderTypeDb().getFirmwareVersion();
        String newFirmwareVersion = inputData.getResponse().getReader().getFirmware().getVersion();

        return StringUtils.isStringPresentAndDistinct(oldFirmwareUrl, newFirmwareUrl) ||
                StringUtils.isStringPresentAndDistinct(oldFirmwareVersion, newFirmwareVersion);
    }

    /**
     * Retry counts go straight to the internal handler, unchanged.
     */
    @Override
    public void onRepeat(int numberOfAttempts) {
        handler.onRepeat(numberOfAttempts);
    }
}
