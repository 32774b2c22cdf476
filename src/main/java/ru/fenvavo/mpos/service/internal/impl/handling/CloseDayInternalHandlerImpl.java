/*
 * Handles the server's close-day response. Any Trn list is first converted and saved for the
 * external application as a GET_OPERATION_LIST result, and the result is then passed to the
 * CloseDayHandler. On success, the transaction list is built from text transactions when there are
 * any, otherwise from the Trn list, and is narrowed by TransactionUtils.filterCardTransaction. On
 * any other result, the handler gets an empty list.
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
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.data.TextTransaction;
import ru.fenvavo.mpos.service.transactions.data.Trans;
import ru.fenvavo.mpos.service.transactions.data.Trn;
import ru.fenvavo.mpos.service.transactions.internal.CloseDayOutputData;
import ru.fenvavo.mpos.service.utils.TransactionUtils;

public class CloseDayInternalHandlerImpl extends BaseInternalHandler<CloseDayHandler> implements
        SessionInternalHandler<CloseDayOutputData> {

    private ExternalApplicationService externalApplicationService;

    private DynamicDataHolder dynamicDataHolder;

    public CloseDayInternalHandlerImpl(final CloseDayHandler handler,
                                       final ExternalApplicationService externalApplicationService,
                                       final DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    private final TrnToTransactionConverter converter = new TrnToTransactionConverter();

    @Override
    public void onResult(final CloseDayOutputData closeDayOutputData) {
        Trans responseTrans = null;
        // Both the response and its Trans may be null; in that case items stays null and is handed
        // to the converter as is.
        if (closeDayOutputData.getResponse() != null) {
            responseTrans = closeDayOutputData.getResponse().getTrans();
        }
        List<Trn> items = null;
        if (responseTrans != null) {
            if (responseTrans.getTrn() != null) {
                items = responseTrans.getTrn();
            }
        }

        // The message is the response's result string, or the output's own description when there
        // is no response.
        ExtAppGetOperationListResponseDto dto = new ExtAppGetOperationListResponseDto(
                closeDayOutputData.getResultCode(), closeDayOutputData.getResponse() == null ? closeDayOutputData
                .getDescription() : closeDayOutputData.getResponse().getResultString(),
                new ExternalApplicationTransactionConverter().convert(items));

        // Saving is skipped when no service was supplied, but the handler is notified either way.
        if (externalApplicationService != null) {
            externalApplicationService.saveServerInformationForExternalApplication(dto, dynamicDataHolder,
                    ExtAppTypeOperation.GET_OPERATION_LIST, ProcessStep.COMPLETE);
        }

        // A successful result is assumed to carry a response; a null response throws here.
        if (closeDayOutputData.getResultType() == ResultType.SUCCESSFUL) {
            List<Transaction> transactions;
            final List<TextTransaction> textTransactions = closeDayOutputData.getResponse()
                    .getTransactions();
            // Text transactions take priority. The Trn list is used only when there are none, and
            // an empty list is the fallback when neither has entries.
            if (textTransactions != null
                    && !textTransactions.isEmpty()) {
                transactions = ListConverter.wrap(new TextTransactionConverter())
                        .convertAll(closeDayOutputData.getResponse()
                                .getTransactions());

            } else {
                transactions = new ArrayList<>();
                final Trans trans = closeDayOutputData.getResponse().getTrans();
                if (trans != null) {
                    final List<Trn> trnList = trans.getTrn();
                    if (trnList != null && !trnList.isEmpty()) {
                        transactions = ListConverter.wrap(converter).convertAll(trnList);
                    }
                }
            }


            // Filtering applies to whichever source was used.
            transactions = TransactionUtils.filterCardTransaction(transactions);

            handler.handle(new CloseDayResult(closeDayOutputData.getResultType(), closeDayOutputData.getDescription(),
                    closeDayOutputData.getResultCode(), transactions,
                    closeDayOutputData.getResponse().getCloseDayResponseInfos()));
        } else {
            // On a non-successful result the transactions are always an empty list, and close-day
            // infos are sent only if a response exists.
            handler.handle(new CloseDayResult(closeDayOutputData.getResultType(), closeDayOutputData.getDescription(),
                    closeDayOutputData.getResultCode(),
                    new ArrayList<Transaction>(),
                    closeDayOutputData.getResponse() == null ? null
                            : closeDayOutputData.getResponse().getCloseDayResponseInfos()));
        }
    }

    /**
     * Parses data made of fields separated by "||": date, amount, operational day, transaction
     * number, masked PAN, authorization code and currency code at indexes 0 to 6, and mobile
     * terminal id at 7. Additional authorization code, check number and fiscal-printed flag follow
     * at indexes 9 to 11.
     */
    private class TextTransactionConverter implements Converter<TextTransaction, Transaction> {

        private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

        @Override
        public Transaction convert(final TextTransaction textTransaction) {
            // The data needs at least 12 segments. String.split drops trailing empty strings, so
            // empty trailing fields shorten the array, and a short array makes the index reads
            // below throw ArrayIndexOutOfBoundsException.
            final String[] tagsArray = textTransaction.getData().split("\\|\\|");
            Transaction transaction = new Transaction();
            // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
            // thread-safe, is shared between calls.
            final SimpleDateFormat sdf = new SimpleDateFormat(TRANSACTION_DATE_PATTERN);
            Date date = null;
            // An unparsable date prints the stack trace and leaves the date null, while the
            // remaining fields are still filled.
            try {
                date = sdf.parse(tagsArray[0]);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            transaction.setDate(date);
            transaction.setAmount(parseLongToken(tagsArray[1]));
            transaction.setOperationalDayNumber(parseIntegerToken(tagsArray[2]));
            transaction.setTransactionNumber(parseIntegerToken(tagsArray[3]));
            transaction.setMaskedPan(tagsArray[4]);
            transaction.setAuthorizationCode(tagsArray[5]);
            transaction.setCurrency3DigitCode(tagsArray[6]);
            transaction.setMobileTerminalId(parseIntegerToken(tagsArray[7]));
            transaction.setAdditionalAuthorizationCode(tagsArray[9]);
            transaction.setCheckNumber(tagsArray[10]);
            // Boolean.parseBoolean gives true only for "true" in any letter case; anything else,
            // including an empty field, gives false.
            transaction.setFiscalCheckPrinted(Boolean.parseBoolean(tagsArray[11]));
            return transaction;
        }

        /**
         * Returns null instead of throwing for a non-numeric or out-of-range token: "12a" and
         * "3000000000" both give null, so one bad field does not stop the conversion.
         */
        private Integer parseIntegerToken(final String integerToken) {
            try {
                return Integer.parseInt(integerToken);
            } catch (final NumberFormatException e) {
                return null;
            }
        }

        /**
         * Follows the same rule with the long range, so "3000000000" parses here.
         */
        private Long parseLongToken(final String longToken) {
            try {
                return Long.parseLong(longToken);
            } catch (final NumberFormatException e) {
                return null;
            }
        }
    }

}
