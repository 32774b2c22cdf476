/*
 * Builds the TransactionDto that describes one payment operation from the state gathered in a
 * ProcessDataHolder. Two switches run in sequence. The first fills fields by how money moves:
 * card, cash, Alipay or e-commerce. The second adds or overrides fields by operation type, such as
 * refund, cancel, reconciliation or firmware update. For card payments it also assembles the
 * reader configuration from converted contact and contactless application identifiers, public
 * keys, and terminal keys chosen by getKeyDataOrNull. Helper methods copy goods, vendor, tax-rate
 * and accounting-subject data only when the holder's additional data provides them.
 */
package ru.fenvavo.mpos.library.internal;

import java.util.HashMap;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.data.dynamic.objects.GoodsData;
import ru.fenvavo.mpos.service.data.dynamic.objects.TerminalKey;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.ApplicationIdentifierConverter;
import ru.fenvavo.mpos.service.hardware.configuration.conversion.PublicKeyConverter;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.CardTransTypeConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.network.utils.MerchantDataHolder;
import ru.fenvavo.mpos.service.transactions.data.TransactionMoneyInteractionType;
import ru.fenvavo.mpos.service.transactions.dto.TransactionDto;

/**
 * Holds no fields, so every input comes from the holder passed in and the MerchantDataHolder
 * singleton.
 */
public class TransactionDataCollector {

    /**
     * Returns a new DTO on each call. Both the transaction type and the money interaction type
     * must be non-null, because switching on a null enum throws NullPointerException. The merchant
     * id is set for every type, as its decimal string.
     */
    public TransactionDto collectDataForTransaction(ProcessDataHolder processDataHolder) {
        TransactionDto transactionDto = new TransactionDto();
        TransactionTypeConv transactionType = processDataHolder.getTransactionType();
        transactionDto.setTransactionType(transactionType);
        TransactionMoneyInteractionType transactionMoneyInteractionType = processDataHolder.getTransactionMoneyInteractionType();
        transactionDto.setTransactionMoneyInteractionType(transactionMoneyInteractionType);
        transactionDto.setMerchantId(Long.toString(MerchantDataHolder.getInstance().getMerchantId()));
        // Interaction types without a case here fall to the default branch, so the DTO holds only
        // its two types and the merchant id before the second switch runs.
        switch (transactionMoneyInteractionType) {
            case CARD:
                setGoodsData(processDataHolder, transactionDto);
                setVendorData(processDataHolder, transactionDto);
                transactionDto.setTransactionAmount(processDataHolder.getTransactionAmount());
                // The reader name goes into cardReaderNumber; for UPDATE_FIRMWARE the second
                // switch replaces it with the reader serial number.
                transactionDto.setCardReaderNumber(processDataHolder.getCardReaderToUse().getReaderName());
                transactionDto.setCardReader(processDataHolder.getDeviceToUse());
                transactionDto.setCountryCode(processDataHolder.getCardReaderToUse().getCountryCode());
                transactionDto.setTerminalCapabilities(processDataHolder.getCardReaderToUse().getTerminalCapabilities());
                ListConverter applicationIdentifierListConverter = ListConverter.wrap(new ApplicationIdentifierConverter());
                // The components take the country code and currency code back from the DTO, so
                // setCountryCode above must stay before this block for the country to be present.
                ApplicationIdComponentsConv applicationIdComponents = new ApplicationIdComponentsConv();
                applicationIdComponents.setTransactionType(transactionType);
                applicationIdComponents.setCountryCode(transactionDto.getCountryCode());
                applicationIdComponents.setCurrrencyCode(transactionDto.getTransactionCurrencyCode());
                // Contact and contactless identifier lists are each converted element by element
                // through the same ListConverter wrapper.
                ApplicationIdsData applicationIdsData = new ApplicationIdsData(applicationIdentifierListConverter.convertAll(processDataHolder.getCardReaderToUse().getContactApplicationIdentifiers()),
                        applicationIdentifierListConverter.convertAll(processDataHolder.getCardReaderToUse().getContactlessApplicationIdentifiers()),
                        applicationIdComponents);
                PublicKeysData publicKeysData = new PublicKeysData(ListConverter.wrap(new PublicKeyConverter()).convertAll(processDataHolder.getCardReaderToUse().getPublicKeys()));
                // Both key types are always put in the map, even when getKeyDataOrNull returns
                // null, since HashMap accepts null values; readers of the map must expect a TPK or
                // TMPK entry whose value is null.
                HashMap<KeyType, KeyData> keys = new HashMap<>();
                // The PIN key prefers the newer TerminalKey object and falls back to the separate
                // key string and check value.
                KeyData keyData = getKeyDataOrNull(processDataHolder.getCardReaderToUse().getTerminalPinKeyNew(), processDataHolder.getCardReaderToUse().getTerminalPinKey(),
                        processDataHolder.getCardReaderToUse().getKeyCheckValue(), KeyType.TPK);
                keys.put(KeyType.TPK, keyData);
                // The master key has no fallback pair, so it is present only when the new
                // TerminalKey has both a key and a check value.
                KeyData terminalMasterKey = getKeyDataOrNull(processDataHolder.getCardReaderToUse().getTerminalMasterKeyNew(), null,
                        null, KeyType.TMPK);
                keys.put(KeyType.TMPK, terminalMasterKey);
                transactionDto.setConfigurationData(new ConfigurationData(applicationIdsData,
                        publicKeysData,
                        keys,
                        true,
                        null,
                        processDataHolder.getCardReaderToUse().getCardReaderType().getCode(),
                        processDataHolder.getCardReaderSerialNumber()));
                transactionDto.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionDto.setKeySerialNumber(processDataHolder.getCardReaderKeySerialNumber());
                transactionDto.setSerialNumber(processDataHolder.getCardReaderSerialNumber());
                transactionDto.setFirmwareInformation(processDataHolder.getCardReaderFirmwareInformation());
                transactionDto.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                setRateAndSubject(processDataHolder, transactionDto);
                break;
            case CASH:
                transactionDto.setTransactionAmount(processDataHolder.getTransactionAmount());
                setGoodsData(processDataHolder, transactionDto);
                setRateAndSubject(processDataHolder, transactionDto);
                break;
            case ALIPAY:
                transactionDto.setIdentityCodeType(processDataHolder.getTransactionBarCode());
                transactionDto.setTransactionAmount(processDataHolder.getTransactionAmount());
                setGoodsData(processDataHolder, transactionDto);
                setRateAndSubject(processDataHolder, transactionDto);
                break;
            case ECOM:
                transactionDto.setTransactionAmount(processDataHolder.getTransactionAmount());
                transactionDto.setEmail(processDataHolder.getUserEmail());
                setGoodsData(processDataHolder, transactionDto);
                setRateAndSubject(processDataHolder, transactionDto);
                break;
            default:
                break;
        }
        // Runs after the interaction switch, so values set here win. For example, for CANCEL and
        // REVERSAL_OF_LAST with a selected transaction, that transaction's amount replaces the
        // amount taken from the process holder. Types without a case add nothing here.
        switch (transactionType) {
            case EXPENSE_REFUND:
            case REFUND:
                // Refunds point back at the selected original transaction by its number,
                // operational day, terminal id and RRN.
                transactionDto.setOriginalTransactionNumber(processDataHolder.getSelectedTransaction().getTransactionNumber());
                transactionDto.setOriginalOperationalDayNumber(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                transactionDto.setMobileTerminalId(processDataHolder.getSelectedTransaction().getMobileTerminalId());
                transactionDto.setRrn(processDataHolder.getSelectedTransaction().getRrn());
                // The masked PAN of the original goes into both cardNumber and originalCardNumber.
                transactionDto.setCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                transactionDto.setOriginalCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                transactionDto.setRefundType(processDataHolder.getRefundType());
                break;
            case CANCEL:
            case REVERSAL_OF_LAST:
                // No transaction may be selected here, so every read of it is guarded.
                if (processDataHolder.getSelectedTransaction() != null) {
                    transactionDto.setTransactionAmount(processDataHolder.getSelectedTransaction().getAmount());
                    transactionDto.setTransactionCurrencyCode(processDataHolder.getSelectedTransaction().getCurrency3DigitCode());
                    transactionDto.setCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                }
                // The card method becomes UNKNOWN whether or not a transaction is selected.
                transactionDto.setCardMethod(CardTransTypeConv.UNKNOWN);
                // A null PI data type on the selected transaction leaves the DTO's value untouched
                // rather than overwriting it with null.
                if (processDataHolder.getSelectedTransaction() != null && processDataHolder.getSelectedTransaction().getPiDataType() != null) {
                    transactionDto.setPiDataType(processDataHolder.getSelectedTransaction().getPiDataType());
                }
                if (processDataHolder.getSelectedTransaction() != null) {
                    transactionDto.setOriginalCardNumber(processDataHolder.getSelectedTransaction().getMaskedPan());
                    transactionDto.setMobileTerminalId(processDataHolder.getSelectedTransaction().getMobileTerminalId());
                    transactionDto.setOriginalTransactionNumber(processDataHolder.getSelectedTransaction().getTransactionNumber());
                    transactionDto.setOriginalOperationalDayNumber(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                    // The original number and operational day are also copied into the
                    // reversal-specific fields, so both pairs carry the same values.
                    transactionDto.setOperationalDayNumberForReversal(processDataHolder.getSelectedTransaction().getOperationalDayNumber());
                    transactionDto.setTransactionNumberForReversal(processDataHolder.getSelectedTransaction().getTransactionNumber());
                    transactionDto.setMacDataContainer(processDataHolder.getSelectedTransaction().getMacDataContainer());
                }
                break;
            case RECONCILIATION:
            case RECONCILIATION_NOT_CLOSE_DAY:
            case TID_REQUEST:
                // Reconciliation and TID requests get only the reader identity and device, with no
                // amounts or goods.
                transactionDto.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionDto.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionDto.setCardReader(processDataHolder.getDeviceToUse());
                break;
            case UPDATE_FIRMWARE:
                transactionDto.setSavedCardReaderName(processDataHolder.getSelectedCardReader());
                transactionDto.setCardReaderType(processDataHolder.getCardReaderToUse().getCardReaderType());
                transactionDto.setCardReader(processDataHolder.getDeviceToUse());
                // Firmware updates identify the reader by its serial number in cardReaderNumber.
                transactionDto.setCardReaderNumber(processDataHolder.getCardReaderSerialNumber());
                break;
        }
        return transactionDto;
    }

    /**
     * Picks key material in priority order. A TerminalKey with a non-null key and check value
     * wins. Otherwise the plain key and kcv strings are used if both pass
     * EmptyUtils.nonNullString, and failing that the result is null. For example, a TerminalKey
     * whose kcv is null falls through to the string pair; if those strings are null too, the
     * result is null.
     */
    private KeyData getKeyDataOrNull(TerminalKey terminalKey, String key, String kcv, KeyType keyType) {
        if (terminalKey != null && terminalKey.getKey() != null && terminalKey.getKcv() != null) {
            return new KeyData(terminalKey.getKey(), terminalKey.getKcv(), keyType);
        } else if (EmptyUtils.nonNullString(key) &&
                EmptyUtils.nonNullString(kcv)) {
            return new KeyData(key, kcv, keyType);
        } else {
            return null;
        }
    }

    /**
     * Copies the codes of the single goods item's accounting subject and tax rate; the tax rate
     * code is stored in its String form.
     */
    private void setRateAndSubject(ProcessDataHolder processDataHolder, TransactionDto dto) {
        if (isRateAndSubjectNeeded(processDataHolder)) {
            if (processDataHolder.getAdditionalData() != null) {
                dto.setAccountingSubject(processDataHolder.
                        getAdditionalData().getGoodsData().get(0).getAccountingSubject().getCode());
                dto.setTaxRate(processDataHolder.getAdditionalData().getGoodsData().get(0).getTaxRate().getCode() + "");
            }
        }
    }

    /**
     * True only when the additional data has a goods list of exactly one item with both accounting
     * subject and tax rate set. With two items, or one item without a tax rate, it returns false
     * and the DTO keeps both fields unset.
     */
    private boolean isRateAndSubjectNeeded(ProcessDataHolder holder) {
        return holder.getAdditionalData() != null && holder.getAdditionalData().getGoodsData() != null
                && holder.getAdditionalData().getGoodsData().size() == 1 &&
                holder.getAdditionalData().getGoodsData().get(0).getAccountingSubject() != null
                && holder.getAdditionalData().getGoodsData().get(0).getTaxRate() != null;
    }

    /**
     * Sets goods data only when the additional data and its goods list both exist; otherwise the
     * DTO field is left as it was.
     */
    private void setGoodsData(ProcessDataHolder processDataHolder, TransactionDto transactionDto) {
        if (processDataHolder.getAdditionalData() != null && processDataHolder.getAdditionalData().getGoodsData() != null) {
            transactionDto.setGoodsData(processDataHolder.getAdditionalData().getGoodsData());
        }
    }

    /**
     * Used only in the CARD case, under the same null checks as goods data.
     */
    private void setVendorData(ProcessDataHolder processDataHolder, TransactionDto transactionDto) {
        if (processDataHolder.getAdditionalData() != null && processDataHolder.getAdditionalData().getVendorData() != null) {
            transactionDto.setVendorData(processDataHolder.getAdditionalData().getVendorData());
        }
    }
}
