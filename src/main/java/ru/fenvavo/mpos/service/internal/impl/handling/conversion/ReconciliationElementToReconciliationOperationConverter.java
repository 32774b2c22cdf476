/*
 * Converts a ReconciliationElement into a ReconciliationOperation by parsing its server date-time
 * in the element's GMT offset and copying identifiers, status and optional payment-instrument
 * data. A null element gives null. A date string that fails to parse leaves the date null while
 * every other field is still filled.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;

public class ReconciliationElementToReconciliationOperationConverter
        implements Converter<ReconciliationElement, ReconciliationOperation> {

    /**
     * Two-digit day, month and year separated by dots, then 24-hour time with seconds.
     */
    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yy HH:mm:ss";

    @Override
    public ReconciliationOperation convert(ReconciliationElement reconciliationElement) {
        if (reconciliationElement == null)
            return null;

        Date date = null;
        ReconciliationOperation reconciliationOperation = new ReconciliationOperation();

        try {
            // The offset is appended to "GMT", so a value of +3 yields the ID GMT+3;
            // TimeZone.getTimeZone returns GMT for an ID it cannot read, so a malformed offset
            // parses the time as UTC instead of failing.
            TimeZone timeZone = TimeZone.getTimeZone("GMT" + reconciliationElement.getGmt());
            // A new formatter per call means no SimpleDateFormat, which is not thread-safe, is
            // shared between conversions.
            DateFormat transactionDateFormat = new SimpleDateFormat(TRANSACTION_DATE_PATTERN);
            transactionDateFormat.setTimeZone(timeZone);
            // On ParseException the trace is printed and date stays null, which is then stored as
            // the operation date.
            date = transactionDateFormat.parse(reconciliationElement.getServerDateTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        reconciliationOperation.setDate(date);
        reconciliationOperation.setOperationalDayNumber(reconciliationElement.getOperationDay());
        reconciliationOperation.setTransactionNumber(reconciliationElement.getTransactionNumber());
        reconciliationOperation.setMobileTerminalId(reconciliationElement.getDeviceID());
        reconciliationOperation.setStatus(reconciliationElement.getStatus());
        reconciliationOperation.setDescriptionStatus(reconciliationElement.getStatusDescription());
        reconciliationOperation.setReconciliationId(reconciliationElement.getReconciliationID());
        // Each payment-instrument field is copied only when both the nested object and that field
        // are non-null; otherwise the ReconciliationOperation keeps its default for it.
        if (reconciliationElement.getPIDataReconciliation() != null
                && reconciliationElement.getPIDataReconciliation().getType() != null) {
            reconciliationOperation.setPiDataType(
                    PIDataType.getPIDataType(reconciliationElement.getPIDataReconciliation().getNm(),
                            reconciliationElement.getPIDataReconciliation().getType()));
        }

        if (reconciliationElement.getPIDataReconciliation() != null
                && reconciliationElement.getPIDataReconciliation().getTerminalID() != null) {
            reconciliationOperation.setTermianlId(reconciliationElement.getPIDataReconciliation().getTerminalID());
        }

        if (reconciliationElement.getPIDataReconciliation() != null
                && reconciliationElement.getPIDataReconciliation().getTerminalReceipt() != null) {
            reconciliationOperation.setTerminalReceipt(reconciliationElement.getPIDataReconciliation().getTerminalReceipt());
        }

        return reconciliationOperation;
    }
}
