/*
 * Holds the static helpers the printing converters of this package share. Stub data is copied
 * field by field into InternalStubData, an amount is rebuilt with its currency resolved by
 * currency, and the reader's transaction type is narrowed to the printer's TransactionType. Each
 * helper returns null for null input, so the converters can pass optional parts through without
 * checks. The class is package-private and cannot be instantiated.
 */
package ru.fenvavo.mpos.service.transactions.conversion.hardware;

import ru.fenvavo.mpos.service.data.dynamic.objects.CurrencyEnum;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TransactionTypeConv;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.CurrencyAmount;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.TransactionType;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.internal.InternalStubData;
import ru.fenvavo.mpos.service.transactions.data.external.ExternalStubData;

/**
 * The parts the printing converters share: the receipt's stub data, an amount with its currency
 * (given by 3-digit code such as "643" or by name such as "RUS") and the printer's operation
 * type of a transaction type.
 */
final class PrinterDataConversions {

    private PrinterDataConversions() {
    }

    /**
     * Copies every ExternalStubData field into the builder without conversion. A field added to
     * either side must be added here as well, or it stays unset.
     */
    static InternalStubData stubData(ExternalStubData stub) {
        if (stub == null) {
            return null;
        }
        return new InternalStubData.Builder()
                .terminalNumber(stub.getTerminalNumber())
                .currencyCode(stub.getCurrencyCode())
                .phone(stub.getPhone())
                .transactionType(stub.getTransactionType())
                .merchantData(stub.getMerchantData())
                .factoryNumberKKT(stub.getFactoryNumberKKT())
                .registerNumberKKT(stub.getRegisterNumberKKT())
                .formOfTaxation(stub.getFormOfTaxation())
                .fiscalMemoryNumber(stub.getFiscalMemoryNumber())
                .fiscalSign(stub.getFiscalSign())
                .numberOperation(stub.getNumberOperation())
                .shiftNumber(stub.getShiftNumber())
                .fiscalDocsNotSent(stub.getFiscalDocsNotSent())
                .fiscalDocsWithinShift(stub.getFiscalDocsWithinShift())
                .receiptsOverallCount(stub.getReceiptsOverallCount())
                .paymentSum(stub.getPaymentSum())
                .paymentReceiptsCount(stub.getPaymentReceiptsCount())
                .overallPaymentSum(stub.getOverallPaymentSum())
                .taxesSum(stub.getTaxesSum())
                .grossPayment(stub.getGrossPayment())
                .refundSum(stub.getRefundSum())
                .reversalSum(stub.getReversalSum())
                .fiscalDocNumber(stub.getFiscalDocNumber())
                .productsAndTransactionData(stub.getProductsAndTransactionData())
                .build();
    }

    /**
     * The fully qualified parameter is the transactions-side CurrencyAmount, distinct from the
     * printer-side CurrencyAmount returned. The amount is copied as is and the currency string is
     * resolved to a CurrencyEnum.
     */
    static CurrencyAmount currencyAmount(ru.fenvavo.mpos.service.transactions.data.external.CurrencyAmount amount) {
        if (amount == null) {
            return null;
        }
        return new CurrencyAmount.Builder()
                .amount(amount.getAmount())
                .currencyCode(currency(amount.getCurrencyCode()))
                .build();
    }

    /**
     * Tries the string first as an identifier code and, only when that gives UNKNOWN, as a name. A
     * code match therefore always wins over a name match, and input matching neither ends with
     * whatever getCurrencyEnum returns for it.
     */
    static CurrencyEnum currency(String code) {
        if (code == null) {
            return null;
        }
        CurrencyEnum currency = CurrencyEnum.getCurrencyEnumForIdCode(code);
        return currency != CurrencyEnum.UNKNOWN ? currency : CurrencyEnum.getCurrencyEnum(code);
    }

    static TransactionType transactionType(TransactionTypeConv transactionType) {
        if (transactionType == null) {
            return null;
        }
        // Only the types listed below have a printer operation; every other type, such as
        // RECONCILIATION, CLOSE_DAY or TID_REQUEST, gives null.
        switch (transactionType) {
            case PAYMENT:
                return TransactionType.INCOMING;
            case REFUND:
                return TransactionType.INCOMING_REFUND;
            // Both kinds of reversal print as the same REVERSAL operation.
            case CANCEL:
            case REVERSAL_OF_LAST:
                return TransactionType.REVERSAL;
            case EXPENSE:
                return TransactionType.EXPENSE;
            case EXPENSE_REFUND:
                return TransactionType.EXPENSE_REFUND;
            default:
                return null;
        }
    }
}
