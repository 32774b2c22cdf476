/*
 * Builds Spire's EnterTransactionModeData from shared components and a caller-supplied transaction
 * mode. It copies terminal currency, exponent, country and capabilities. It attaches PIN, data and
 * MAC encryption keys trimmed to at most 32 characters. Missing keys become empty strings, so the
 * key setters get empty strings rather than null. The merchant category code is added only when
 * non-empty, and merchant name and location only when non-null.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.util.spirelib.api.dto.EnterTransactionModeData;

public class ConverterTransactionComponentsSpire {

    /**
     * Устанавливает данные, необходимые для входа в режим транзакции
     * @param transactionComponents    представляет собой обобщенные данные о транзакции
     * @param transactionMode          представляет собой режим транзакции
     */
    public EnterTransactionModeData createTransactionComponents(TransactionComponents transactionComponents, String transactionMode){
        if(transactionComponents == null){
            return null;
        }

        // The keys start as empty strings, so they are defined when the components carry no
        // encryption keys object.
        String pinKey = "";
        String dataKey = "";
        String macKey = "";

        if(transactionComponents != null && transactionComponents.getEncryptionKeys() != null){
            pinKey = transactionComponents.getEncryptionKeys().getPinEncryptionKey();
            dataKey = transactionComponents.getEncryptionKeys().getDataEncryptionKey();
            macKey = transactionComponents.getEncryptionKeys().getMacGenerationKey();
        }

        EnterTransactionModeData.Builder data =
                new EnterTransactionModeData.Builder(transactionMode)
                .terminalCurrencyCode(transactionComponents.getCurrency())
                .terminalCurrencyExponent(transactionComponents.getCurrencyExponent())
                .terminalCountryCode(transactionComponents.getCountryCode())
                .terminalCapabilities(transactionComponents.getTerminalCapabilities());

        // Each key getter may return null, so each key is normalised to an empty string before
        // trimming.
        if (pinKey == null) {
            pinKey = "";
        }
        if (dataKey == null) {
            dataKey = "";
        }
        if (macKey == null) {
            macKey = "";
        }

        if (pinKey != null || dataKey != null || macKey != null) {
            data.encryptedPinKey(cutLongKey(pinKey))
                    .encryptedDataKey(cutLongKey(dataKey))
                    .encryptedMacKey(cutLongKey(macKey));
        }

        // An empty merchant category code is skipped, whereas an empty merchant name and location
        // is still passed through below.
        if (transactionComponents.getMerchantCategoryCode() != null &&
                !transactionComponents.getMerchantCategoryCode().equals("")) {
            data.merchantCategoryCode(transactionComponents.getMerchantCategoryCode());
        }

        if (transactionComponents.getMerchantNameAndLocation() != null) {
            data.merchantNameAndLocation(transactionComponents.getMerchantNameAndLocation());
        }

        return data.build();
    }

    /**
     * Keys longer than 32 characters are truncated to their first 32, e.g. a 48-character key
     * keeps characters 0 to 31. Shorter keys and null are returned unchanged.
     */
    private String cutLongKey(String key) {
        if (key != null && key.length() > 32) {
            return key.substring(0, 32);
        } else {
            return key;
        }
    }
}
