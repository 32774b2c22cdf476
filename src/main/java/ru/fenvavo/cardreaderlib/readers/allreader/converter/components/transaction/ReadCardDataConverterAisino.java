/*
 * Converts shared transaction components into the Aisino library's ReadCardData. Floor limit and
 * merchant category code go into an EmvParamDataExternal. That object and the converted
 * transaction type seed the builder. Terminal capabilities, country, currency, exponent, amount,
 * external terminal id, converted MAC data and the TTQ are then set on the builder. Encryption
 * keys are attached only as a complete set of three.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.converter.NullableConverter;
import ru.fenvavo.cardreaderlib.data.ContactlessLimit;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.external.conversion.MacDataConverterAisino;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisino;

public class ReadCardDataConverterAisino extends NullableConverter<TransactionComponents, ReadCardData> {

    @Override
    public ReadCardData convertForward(TransactionComponents transactionComponents) {
        EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();

        // The keys stay null unless the components carry an encryption keys object.
        String pinEncryptionKey = null;
        String macGenerationKey = null;
        String dataEncryptionKey = null;

        if (transactionComponents.getEncryptionKeys() != null) {
            pinEncryptionKey = transactionComponents.getEncryptionKeys().getPinEncryptionKey();
            dataEncryptionKey = transactionComponents.getEncryptionKeys().getDataEncryptionKey();
            macGenerationKey = transactionComponents.getEncryptionKeys().getMacGenerationKey();
        }

        // When a limit is present, an unparsable floor limit becomes 0 instead of failing the
        // conversion. When it is absent, no floor limit is set at all.
        if (transactionComponents.getLimit() != null) { // лимит приходит не всегда
            emvParamDataExternal.setFloorLimit(parseLimitOrGetDefault(transactionComponents.getLimit()));
        }
        emvParamDataExternal.setMerchantCategoryCode(transactionComponents.getMerchantCategoryCode());

        TransactionType transactionType =
                new ConverterTransTypeAisino().createTransType(transactionComponents.getTransactionType());
        ReadCardData.Builder readCardDataBuilder = new ReadCardData.Builder(emvParamDataExternal, transactionType);
        readCardDataBuilder.setCapabilities(transactionComponents.getTerminalCapabilities());
        readCardDataBuilder.setCountryCode(transactionComponents.getCountryCode());
        readCardDataBuilder.setCurrencyCode(transactionComponents.getCurrency());
        readCardDataBuilder.setCurrencyExponent(transactionComponents.getCurrencyExponent());

        String transactionAmount = transactionComponents.getAmount();
        // The amount is parsed as a long, e.g. "99900" gives 99900; null or non-numeric text
        // throws NumberFormatException.
        readCardDataBuilder.setAmount(Long.parseLong(transactionAmount));
        readCardDataBuilder.setExternalTerminalId(transactionComponents.getExternalTerminalId());
        readCardDataBuilder.setMacData(new MacDataConverterAisino().convert(transactionComponents.getMacData()));
        // The TTQ is set only when the qualifiers object exists; otherwise the builder keeps its
        // own value.
        if (transactionComponents.getTerminalTransactionQualifiers() != null) {
            readCardDataBuilder.terminalTransactionQualifiers(transactionComponents.getTerminalTransactionQualifiers().getTerminalTransactionQualifier());
        }

        // All three keys must be non-null. If any one is missing, none of them is put on the
        // builder, so partial key sets are never set.
        if (pinEncryptionKey != null && dataEncryptionKey != null && macGenerationKey != null) {
            readCardDataBuilder
                    .setEncryptedPinKey(pinEncryptionKey)
                    .setEncryptedDataKey(dataEncryptionKey)
                    .setEncryptedMacKey(macGenerationKey);
        }
        return readCardDataBuilder.build();
    }

    /**
     * Parses the contactless floor limit, e.g. "5000" gives 5000. Text such as "abc", an empty
     * string or a null value throws NumberFormatException inside parseLong, and the method returns
     * 0.
     */
    private long parseLimitOrGetDefault(ContactlessLimit limit) {
        try {
            return Long.parseLong(limit.getContactlessFloorLimit());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
