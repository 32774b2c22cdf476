/*
 * Builds WangPos InputTransactionData from shared components; a null input returns null. Currency,
 * exponent, country, capabilities, RRN, merchant id and external terminal id are copied as they
 * are. The amount is parsed to an int. Transaction type, contact reader type and MAC data each go
 * through a dedicated converter.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.transaction;

import m4bank.ru.wangposlib.dto.InputTransactionData;

import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.external.conversion.MacDataConverterWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.type.ReaderTypeConverterWangPos;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.enums.transaction.type.ConverterTransTypeWangPos;

public class ConverterTransactionComponentsWangPos extends ConverterTransactionComponents<InputTransactionData> {

    @Override
    public InputTransactionData createTransactionComponents(TransactionComponents transactionComponents) {
        if (transactionComponents == null) {
            return null;
        }

        InputTransactionData transactionData = new InputTransactionData();
        transactionData.setCurrency(transactionComponents.getCurrency());
        transactionData.setCurrencyExponent(transactionComponents.getCurrencyExponent());
        transactionData.setCountryCode(transactionComponents.getCountryCode());
        transactionData.setTerminalCapabilities(transactionComponents.getTerminalCapabilities());
        // The amount must be a decimal string that fits an int, e.g. "1000" gives 1000; otherwise
        // parseInt throws NumberFormatException.
        transactionData.setAmount(Integer.parseInt(transactionComponents.getAmount()));
        transactionData.setTransactionType(new ConverterTransTypeWangPos().createTransType(transactionComponents.getTransactionType()));
        transactionData.setReaderTypeContact(new ReaderTypeConverterWangPos().create(transactionComponents.getReaderTypeContact()));
        transactionData.setRrn(transactionComponents.getRrn());
        transactionData.setMerchantId(transactionComponents.getMerchantId());
        // Merchant name and terminal id are explicitly set to null, while the external terminal id
        // is taken from the components below.
        transactionData.setMerchantName(null);
        transactionData.setTerminalId(null);
        transactionData.setAdditionalTerminalCapabilities(transactionComponents.getAdditionalTerminalCapabilities());
        transactionData.setTerminalTransactionQualifier(transactionComponents.getTerminalTransactionQualifiers().getTerminalTransactionQualifier());
        transactionData.setExternalTerminalId(transactionComponents.getExternalTerminalId());
        // MAC data is turned into the WangPos library's form by MacDataConverterWangPos before it
        // is stored.
        transactionData.setMacData(new MacDataConverterWangPos().convert(transactionComponents.getMacData()));

        return transactionData;
    }
}
