/*
 * Builds two platform request objects from one TransactionComponents: ReadCardData for the
 * card-reading step and CommonTransactionData for the transaction step. Both methods copy
 * currency, country and terminal capabilities, map the transaction type through
 * ConverterTransTypeAisina, and attach PIN, data and MAC keys only when all three are present. The
 * read-card path also carries the amount, floor limit, terminal transaction qualifiers and MAC
 * data. The transaction path puts its EMV settings into EmvParamDataExternal and passes the
 * reference number through.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.aisino_common.data.CommonTransactionData;
import ru.fenvavo.aisino_common.data.ReadCardData;
import ru.fenvavo.aisino_common.data.TransactionType;
import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.external.conversion.MacDataConverter;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeAisina;

public class ConverterTransactionComponentsAisina {
    /**
     * Returns null for null input; otherwise the EMV parameters hold at most the floor limit, and
     * every other field of the request is set on the builder.
     */
    public ReadCardData createReadCardComponents(TransactionComponents transactionComponents, String externalId) {
        if (transactionComponents == null) return null;
        String encryptionPinKey = null;
        String encryptionDataKey = null;
        String encryptionMacKey = null;

        EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();

        if (transactionComponents != null && transactionComponents.getEncryptionKeys() != null) {
            encryptionPinKey = transactionComponents.getEncryptionKeys().getPinEncryptionKey();
            encryptionDataKey = transactionComponents.getEncryptionKeys().getDataEncryptionKey();
            encryptionMacKey = transactionComponents.getEncryptionKeys().getMacGenerationKey();
        }

        // The floor limit is set whenever a limit is given, with or without encryption keys.
        if (transactionComponents.getLimit() != null) {
            // A floor limit that is null or not a decimal number, such as "abc", is caught here
            // and becomes 0L instead of failing the build.
            try {
                emvParamDataExternal.setFloorLimit(
                        Long.parseLong(transactionComponents.getLimit().getContactlessFloorLimit())
                );
            } catch (Exception e) {
                emvParamDataExternal.setFloorLimit(0L);
            }
        }


        TransactionType transactionType = new ConverterTransTypeAisina().createTransType(transactionComponents.getTransactionType());

        ReadCardData.Builder builder = new ReadCardData.Builder(emvParamDataExternal, transactionType);

        // Qualifiers are optional; without them the builder's qualifier field is left untouched.
        if (transactionComponents.getTerminalTransactionQualifiers() != null)
            builder.terminalTransactionQualifiers(transactionComponents.getTerminalTransactionQualifiers().getTerminalTransactionQualifier());

        builder.setCapabilities(transactionComponents.getTerminalCapabilities());
        builder.setCountryCode(transactionComponents.getCountryCode());

        builder.setCurrencyCode(transactionComponents.getCurrency());
        builder.setCurrencyExponent(transactionComponents.getCurrencyExponent());

        // Unlike the floor limit, the amount is parsed without a guard: null or non-numeric text
        // throws NumberFormatException out of this method, while "1500" becomes 1500L.
        builder.setAmount(Long.parseLong(transactionComponents.getAmount()));

        builder.setExternalTerminalId(transactionComponents.getExternalTerminalId());

        builder.setMacData(
                new MacDataConverter().forward(transactionComponents.getMacData())
        );

        // Keys are all-or-nothing: if any of the three is null, none is set, even the ones that
        // are present.
        if (encryptionPinKey != null && encryptionDataKey != null && encryptionMacKey != null)
            builder.setEncryptedPinKey(encryptionPinKey)
                    .setEncryptedDataKey(encryptionDataKey)
                    .setEncryptedMacKey(encryptionMacKey);

        return builder.build();
    }

    /**
     * Returns null for null input; refNumber goes straight to the builder and no card number is
     * supplied.
     */
    public CommonTransactionData createTransactionComponents(TransactionComponents transactionComponents, String refNumber) {
        if (transactionComponents == null) return null;
        String encryptionPinKey = null;
        String encryptionDataKey = null;
        String encryptionMacKey = null;

        if (transactionComponents != null && transactionComponents.getEncryptionKeys() != null) {
            encryptionPinKey = transactionComponents.getEncryptionKeys().getPinEncryptionKey();
            encryptionDataKey = transactionComponents.getEncryptionKeys().getDataEncryptionKey();
            encryptionMacKey = transactionComponents.getEncryptionKeys().getMacGenerationKey();
        }


        TransactionType transactionType = new ConverterTransTypeAisina().createTransType(transactionComponents.getTransactionType());

        EmvParamDataExternal emvParamDataExternal = new EmvParamDataExternal();
        emvParamDataExternal.setTransCurrCode(transactionComponents.getCurrency());
        emvParamDataExternal.setCountryCode(transactionComponents.getCountryCode());
        // The currency exponent is parsed without a guard, so a null or non-numeric string throws
        // NumberFormatException; "2" becomes 2.
        emvParamDataExternal.setTransCurrExp(Integer.parseInt(transactionComponents.getCurrencyExponent()));
        emvParamDataExternal.setCapability(transactionComponents.getTerminalCapabilities());


        // Currency, country and capabilities are written both into the EMV parameters and onto the
        // builder itself.
        CommonTransactionData.Builder builder = new CommonTransactionData.Builder(emvParamDataExternal, transactionType, refNumber, null)
                .setCurrencyCode(transactionComponents.getCurrency())
                .setCurrencyExponent(transactionComponents.getCurrencyExponent())
                .setCountryCode(transactionComponents.getCountryCode())
                .setCapabilities(transactionComponents.getTerminalCapabilities());

        if (encryptionPinKey != null && encryptionDataKey != null && encryptionMacKey != null)
            builder.setEncryptedPinKey(encryptionPinKey).setEncryptedDataKey(encryptionDataKey).setEncryptedMacKey(encryptionMacKey);
        return builder.build();
    }
}
