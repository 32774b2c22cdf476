/*
 * Converts one reconciliation operation into the printer library's builder form. Amount, card
 * number, currency, operation type and terminal id are constructor arguments, and every other
 * field is set through the builder before build. The currency is looked up by its code, and the
 * operation type goes through InternalOperationTypeConverterAtol.
 */
package ru.fenvavo.mpos.service.hardware.printer.conversion.atol;

import m4bank.ru.fiscalprinterlibrary.enums.CurrencyCode;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.ReconciliationOperationData;

public class InternalReconciliationOperationDataConverterAtol implements Converter<ReconciliationOperationData, m4bank.ru.fiscalprinterlibrary.dto.ReconciliationOperationData> {

    @Override
    public m4bank.ru.fiscalprinterlibrary.dto.ReconciliationOperationData convert(ReconciliationOperationData src) {

        if (src == null) return null;

        // getCurrencyCode must be non-null because it is dereferenced here. An operation type that
        // InternalOperationTypeConverterAtol does not list reaches the builder as null.
        return new m4bank.ru.fiscalprinterlibrary.dto.ReconciliationOperationData.Builder(
                src.getTotalAmount(),
                src.getCardNumber(),
                CurrencyCode.getEnumCode(src.getCurrencyCode().getCodeCurrency()),
                new InternalOperationTypeConverterAtol().convert(src.getOperationType()),
                src.getExternalTerminalId()
        )
                .cardType(src.getCardType())
                .additionalSumm(src.getAdditionalSumm())
                .checkId(src.getCheckId())
                .date(src.getDate())
                .discount(src.getDiscount())
                .pbtSbt(src.isPbtSbt())
                .refNumber(src.getRefNumber())
                .time(src.getTime())
                .externalMerchantId(src.getExternalMerchantId())
                .authorizationCode(src.getAuthorizationCode())
                .externalMerchantName(src.getExternalMerchantName())
                .externalMerchantAdress(src.getExternalMerchantAdress())
                .build();
    }
}
