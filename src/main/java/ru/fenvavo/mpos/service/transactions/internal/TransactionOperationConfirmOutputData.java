/*
 * Confirmation output for transaction operations that also derives the moment from which reversal
 * becomes available. That moment is worked out once, in the constructor, from the response's date
 * string and its GMT value.
 */
package ru.fenvavo.mpos.service.transactions.internal;

import java.util.Date;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.utils.DateUtils;
import ru.fenvavo.mpos.service.commons.utils.EmptyUtils;
import ru.fenvavo.mpos.service.commons.utils.RefactorUtils;
import ru.fenvavo.mpos.service.transactions.network.AbstractConfirmResponse;

public class TransactionOperationConfirmOutputData<T extends AbstractConfirmResponse>
        extends ConfirmOutputData<T> {

    /**
     * The pattern letters give dot-separated day, month and two-digit year, followed by 24-hour
     * time with seconds.
     */
    private static final String DATE_PATTERN = "dd.MM.yy HH:mm:ss";

    /**
     * Stays null when the response is null, and is otherwise set once during construction.
     */
    private Date reversalAvailabilityStartingPoint;

    public TransactionOperationConfirmOutputData(
            ResultType resultType,
            String resultCode,
            String description,
            T response
    ) {
        super(resultType, description, response, resultCode);
        // Without a response there is nothing to parse, so the starting point is not filled.
        if (response != null) {
            fillStartingPoint(response);
        }
    }

    public Date getReversalAvailabilityStartingPoint() {
        return reversalAvailabilityStartingPoint;
    }

    private void fillStartingPoint(T response) {
        // The raw string and its GMT value feed the parser inside getOrPrintStackTrace, with
        // DateUtils.fillDefaultTime() as the fallback; because Java evaluates arguments eagerly,
        // that fallback is computed on every call, even when the parsed value is used.
        reversalAvailabilityStartingPoint =
                EmptyUtils.getIfKeyValueNotNullOrDefault(
                        response.getReversalAvailabilityStartingPoint(),
                        () -> RefactorUtils.getOrPrintStackTrace(() ->
                                DateUtils
                                        .parseDateFromStringWithGMT(
                                                response.getReversalAvailabilityStartingPoint(),
                                                response.getReversalAvailabilityStartingPointGMT(),
                                                DATE_PATTERN)
                        ),
                        DateUtils.fillDefaultTime()
                );
    }

}
