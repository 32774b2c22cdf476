/*
 * Builds the library's TransactionQualifiers from the service-side conv, carrying the terminal
 * transaction qualifier for each of four cases, and maps null to null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.TransactionQualifiers;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;

public class TerminalTransactionQualifiersConverter implements Converter<TransactionQualifiersConv, TransactionQualifiers> {

    @Override
    public TransactionQualifiers convert(TransactionQualifiersConv transactionQualifiersConv) {
        // Arguments are positional in the order general, cashback, cash, refund. Reordering them
        // would silently attach a qualifier to the wrong transaction kind.
        return ((transactionQualifiersConv != null) ?
                new TransactionQualifiers(
                        transactionQualifiersConv.getTerminalTransactionQualifier(),
                        transactionQualifiersConv.getTerminalTransactionQualifierCashback(),
                        transactionQualifiersConv.getTerminalTransactionQualifierCash(),
                        transactionQualifiersConv.getTerminalTransactionQualifierRefund()) :
                null);
    }

}
