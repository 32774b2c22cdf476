/*
 * Converts one app reconciliation operation into the Aisino library's ReconciliationOperationData.
 * The library Builder takes five values in its constructor: total amount, card number, currency,
 * operation type and external terminal id. All other values are set as optional builder steps.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.aisino;

import ru.fenvavo.aisinoprinterlib.enums.CurrencyCode;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;

public class InternalReconciliationOperationDataConverterAisino
        implements Converter<ReconciliationOperationData,
        ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData> {

    @Override
    public ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData convert(
            ReconciliationOperationData instance) {
        if (instance == null) {
            return null;
        }
        // The currency is resolved from the app currency's code through the library enum, and the
        // operation type goes through InternalTransactionTypeConverterAisino. A null
        // getCurrencyCode() throws NullPointerException.
        return new ru.fenvavo.aisinoprinterlib.dto.ReconciliationOperationData.Builder(
                instance.getTotalAmount(), instance.getCardNumber(),
                CurrencyCode.getEnumCode(instance.getCurrencyCode().getCodeCurrency()),
                new InternalTransactionTypeConverterAisino().convert(instance.getOperationType()),
                instance.getExternalTerminalId())
                .cardType(instance.getCardType())
                .additionalSumm(instance.getAdditionalSumm())
                .checkId(instance.getCheckId())
                .date(instance.getDate())
                .discount(instance.getDiscount())
                .pbtSbt(instance.isPbtSbt())
                .refNumber(instance.getRefNumber())
                .time(instance.getTime())
                .externalMerchantId(instance.getExternalMerchantId())
                .authorizationCode(instance.getAuthorizationCode())
                .externalMerchantName(instance.getExternalMerchantName())
                .externalMerchantAdress(instance.getExternalMerchantAdress())
                .build();
    }

}
