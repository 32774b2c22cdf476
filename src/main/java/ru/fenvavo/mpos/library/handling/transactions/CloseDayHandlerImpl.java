/*
 * Turns a close-day result into callbacks on a CloseDayCallbackHandler. A successful result that
 * carries transactions hands the list and the response infos on. An empty successful result, or
 * any failure, ends the flow through onCompleted with a newly built CloseDayResult whose
 * transaction data is null and whose response infos are carried over.
 */
package ru.fenvavo.mpos.library.handling.transactions;

import ru.fenvavo.mpos.library.external.transactions.CloseDayCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.CloseDayHandler;
import ru.fenvavo.mpos.service.handling.result.CloseDayResult;

/**
 * Обработчик закрытия дня
 */
public class CloseDayHandlerImpl extends BaseHandler<CloseDayCallbackHandler> implements CloseDayHandler {

    public CloseDayHandlerImpl( CloseDayCallbackHandler callbackHandler ) {
        super( callbackHandler );
    }

    @Override
    public void handle( CloseDayResult handlerResult ) {
        if ( handlerResult.getResultType() == ResultType.SUCCESSFUL ) {
            // isEmpty is called on getTransactions(), so a successful result must carry a non-null
            // list. For example, three transactions go to onTransactionsListReceived, while zero
            // produce onCompleted with type SUCCESSFUL and the fixed description.
            if ( !handlerResult.getTransactions().isEmpty() ) {
                callbackHandler.onTransactionsListReceived( handlerResult.getTransactions(),
                                                            handlerResult.getCloseDayResponseInfos() );
            } else {
                callbackHandler.onCompleted( new CloseDayResult( ResultType.SUCCESSFUL,
                                                                 "No transactions has been found",
                                                                 handlerResult.getResultCode(),
                                                                 null,
                                                                 handlerResult.getCloseDayResponseInfos() ) );
            }
        } else {
            // A failure keeps the original type, description and code but drops the transactions.
            callbackHandler.onCompleted( new CloseDayResult( handlerResult.getResultType(),
                                                             handlerResult.getDescription(),
                                                             handlerResult.getResultCode(),
                                                             null,
                                                             handlerResult.getCloseDayResponseInfos() ) );
        }
    }

}
