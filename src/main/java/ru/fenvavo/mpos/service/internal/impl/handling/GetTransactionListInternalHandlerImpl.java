/*
 * Turns the server's transaction-list response into a GetTransactionsListResult for the wrapped
 * GetTransactionsListHandler. When an ExternalApplicationService is supplied, it first records the
 * same response for an external application as a completed GET_OPERATION_LIST step. Transactions
 * can arrive either as delimited text records or as a Trn list. On success the text records are
 * used when present, else the Trn list, else an empty list. On any non-successful result type the
 * handler receives an empty list with the response's type, description and code.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.conversion.ExternalApplicationTransactionConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.handling.GetTransactionsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionsListResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.TextTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.data.Trn;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionListForRefundOutputData;

public class GetTransactionListInternalHandlerImpl extends BaseInternalHandler<GetTransactionsListHandler>
        implements SessionInternalHandler<GetTransactionListForRefundOutputData> {

    /**
     * Single TrnToTransactionConverter reused for every Trn-list conversion this handler performs.
     */
    private final TrnToTransactionConverter converter = new TrnToTransactionConverter();

    /**
     * Null when built through the two-argument constructor, which turns off the
     * external-application save in onResult.
     */
    private ExternalApplicationService externalApplicationService;
    private DynamicDataHolder dynamicDataHolder;

    public GetTransactionListInternalHandlerImpl(GetTransactionsListHandler handler,
                                                 ExternalApplicationService externalApplicationService,
                                                 DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Variant without external-application reporting; the null service makes onResult skip that
     * step.
     */
    public GetTransactionListInternalHandlerImpl(GetTransactionsListHandler handler, DynamicDataHolder dynamicDataHolder) {
        this(handler, null, dynamicDataHolder);
    }

    @Override
    public void onResult(GetTransactionListForRefundOutputData data) {
        // These null checks let the external-application payload be built even when the response
        // or its Trn list is absent.
        Trans trans = data.getResponse() == null ? null : data.getResponse().getTrans();
        List<Trn> items = (trans == null) ? null : (trans.getTrn() == null) ? null : trans.getTrn();
        // Description comes from the response's result string when a response exists, else from
        // the output data. The Trn items are converted whether or not the request succeeded.
        ExtAppGetOperationListResponseDto extAppResponse = new ExtAppGetOperationListResponseDto(
                data.getResultCode(),
                data.getResponse() == null ? data.getDescription() : data.getResponse().getResultString(),
                new ExternalApplicationTransactionConverter().convert(items)
        );

        if (externalApplicationService != null) {
            externalApplicationService.saveServerInformationForExternalApplication(
                    extAppResponse,
                    dynamicDataHolder,
                    ExtAppTypeOperation.GET_OPERATION_LIST,
                    ProcessStep.COMPLETE
            );
        }

        if (data.getResultType() == ResultType.SUCCESSFUL) {
            List<TextTransaction> listTextTransactions = data.getResponse().getTransactions();
            List<Transaction> transactions;

            // Text records take priority: the Trn list is consulted only when the text list is
            // null or empty.
            if (listTextTransactions != null && !listTextTransactions.isEmpty()) {
                transactions = ListConverter.wrap(new TextTransactionConverter()).
                        convertAll(data.getResponse().getTransactions());
            } else {
                // Starts empty, so a response holding neither kind of record still yields an empty
                // list, not null.
                transactions = new ArrayList<>();
                Trans trans1 = data.getResponse().getTrans();
                if (trans1 != null) {
                    List<Trn> trnList = trans1.getTrn();
                    if (trnList != null && !trnList.isEmpty()) {
                        transactions = ListConverter.wrap(converter).convertAll(trnList);
                    }
                }
            }

            handler.handle(
                    new GetTransactionsListResult(
                            data.getResultType(),
                            data.getDescription(),
                            data.getResultCode(),
                            transactions
                    )
            );
        } else {
            handler.handle(
                    new GetTransactionsListResult(
                            data.getResultType(),
                            data.getDescription(),
                            data.getResultCode(),
                            new ArrayList<Transaction>()
                    )
            );
        }
    }

    /**
     * Parses one text record into a Transaction; the date pattern is day.month.two-digit-year with
     * 24-hour time.
     */
    private class TextTransactionConverter implements Converter<TextTransaction, Transaction> {

        private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

        // Transaction data comes as fields separated by "||"
        @Override
        public Transaction convert(TextTransaction textTransaction) {
            // Split takes a regex, so each pipe is escaped; "a||b" gives ["a","b"]. The record
            // needs at least 12 fields (indices 0 to 11), or the reads below throw
            // ArrayIndexOutOfBoundsException.
            String[] result = textTransaction.getData().split("\\|\\|");
            Transaction transaction = new Transaction();
            Date date = null;
            try {
                date = new SimpleDateFormat(TRANSACTION_DATE_PATTERN).parse(result[0]);
            } catch (ParseException e) {
                // On a bad date the stack trace is printed and the date stays null; the remaining
                // fields are still filled.
                e.printStackTrace();
            }
            transaction.setDate(date);
            transaction.setAmount(parseLongToken(result[1]));
            transaction.setOperationalDayNumber(parseIntegerToken(result[2]));
            transaction.setTransactionNumber(parseIntegerToken(result[3]));
            transaction.setMaskedPan(result[4]);
            transaction.setAuthorizationCode(result[5]);
            transaction.setCurrency3DigitCode(result[6]);
            transaction.setMobileTerminalId(parseIntegerToken(result[7]));
            transaction.setAdditionalAuthorizationCode(result[9]);
            transaction.setCheckNumber(result[10]);
            // parseBoolean yields true only for "true" in any letter case; any other text gives
            // false.
            transaction.setFiscalCheckPrinted(Boolean.parseBoolean(result[11]));

            return transaction;
        }

        /**
         * Returns null instead of throwing when the token is not an int, for example "12a", an
         * empty string or a value out of int range. Integer.parseInt also reports null input this
         * way.
         */
        private Integer parseIntegerToken(String token) {
            try {
                return Integer.parseInt(token);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        /**
         * Same rule as parseIntegerToken, but for the long range used by the amount.
         */
        private Long parseLongToken(String token) {
            try {
                return Long.parseLong(token);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

}
