/*
 * Handles the server's current-transactions response for a reversal flow. On success it converts
 * each ObjectTransaction into a Transaction and keeps only those whose masked PAN ends with the
 * card short PAN given at construction. It then passes the outcome to the wrapped
 * SetCardShortPanHandler as a SetShortPanResult. On any other result type the list sent on is
 * empty, while type, description and code are still forwarded.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.handling.SetCardShortPanHandler;
import ru.fenvavo.mpos.service.handling.result.SetShortPanResult;
import ru.fenvavo.mpos.service.transactions.data.ObjectTransaction;
import ru.fenvavo.mpos.service.transactions.handling.GetCurrentTransactionsListInternalHandler;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentTransactionsListOutputData;

public class GetTransactionListForReversalInternalHandlerImpl extends BaseInternalHandler<SetCardShortPanHandler>
        implements GetCurrentTransactionsListInternalHandler {

    /**
     * Suffix that each masked PAN is matched against; an empty string keeps every transaction,
     * since any string ends with the empty string.
     */
    private final String cardShortPan;

    public GetTransactionListForReversalInternalHandlerImpl(SetCardShortPanHandler handler, String cardShortPan) {
        super(handler);
        this.cardShortPan = cardShortPan;
    }

    @Override
    public void onResult(GetCurrentTransactionsListOutputData data) {
        // Conversion runs first over the full response list and filtering second, so the filter
        // sees Transaction objects whose masked PAN was already copied from the pan field.
        List<Transaction> resultList = data.getResultType() == ResultType.SUCCESSFUL
                ? new TransactionListFilterForReversal().filter(
                ListConverter.wrap(new ObjectTransactionConverter())
                        .convertAll(
                                data.getResponse().getTransactions()
                        ),
                cardShortPan
        )
                : Lists.<Transaction>newArrayList();

        handler.handle(new SetShortPanResult(data.getResultType(), data
                .getDescription(), data.getResultCode(), resultList));
    }

    private class TransactionListFilterForReversal {

        // Keeps only transactions whose masked PAN ends with the given short PAN
        public List<Transaction> filter(List<Transaction> listTransaction, String filterValue) {
            List<Transaction> filteredList = Lists.newArrayList();
            for (Transaction transaction : listTransaction) {
                // A plain suffix test: a masked PAN ending in 5678 passes for short PAN 5678 or
                // 678, and the input order is kept in the filtered list.
                if (transaction.getMaskedPan().endsWith(filterValue))
                    filteredList.add(transaction);
            }
            return filteredList;
        }
    }

    /**
     * Copies amount, operational day, transaction number, pan and currency code one-to-one; only
     * the date needs parsing.
     */
    private class ObjectTransactionConverter implements Converter<ObjectTransaction, Transaction> {

        /**
         * Hours use "HH" (0-23), matching the server's 24-hour format.
         */
        private static final String OBJECT_TRANSACTION_DATE_FORMAT = "dd.MM.yy HH:mm:ss";

        @Override
        public Transaction convert(ObjectTransaction value) {
            Transaction object = new Transaction();
            try {
                // A new SimpleDateFormat on each call means no formatter state is carried between
                // conversions.
                object.setDate(new SimpleDateFormat(
                        OBJECT_TRANSACTION_DATE_FORMAT
                ).parse(
                        value.getTransactionDate()
                ));
            } catch (ParseException e) {
                // An unparseable date string falls back to the current time rather than leaving
                // the date unset.
                object.setDate(new Date());
            }

            object.setAmount(value.getAmount());
            object.setOperationalDayNumber(
                    value.getOperationalDayNumber()
            );
            object.setTransactionNumber(
                    value.getTransactionNumber()
            );
            object.setMaskedPan(value.getPan());
            object.setCurrency3DigitCode(
                    value.getCurrencyCode()
            );

            return object;
        }
    }
}
