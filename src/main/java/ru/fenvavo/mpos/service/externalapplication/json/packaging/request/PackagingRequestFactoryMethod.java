/*
 * Chooses the packaging strategy that matches an external application operation type. Each new
 * strategy gets the same request and holder, so its packData can later copy request fields into
 * the holder. A null type, or any type without a case below, yields null, so callers must check
 * the result before use.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.request;

import ru.fenvavo.mpos.service.data.ExternalApplicationHolder;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.request.ExtAppBaseRequest;

public class PackagingRequestFactoryMethod {

  /**
   * Neither the request nor the holder is checked here. A strategy built with nulls is still
   * returned, and the base packData then skips copying. Each call builds a new strategy, so no
   * instance is shared between calls.
   */
  public static PackagingRequestStrategy create(ExtAppTypeOperation extAppTypeOperation, ExtAppBaseRequest request, ExternalApplicationHolder externalApplicationHolder) {
     if(extAppTypeOperation == null) return null;
     switch (extAppTypeOperation) {
       case CARD_PAYMENT :
         return new PackagingCardPaymentRequestStrategy(request, externalApplicationHolder);
       case CARD_EXPENSE :
         return new PackagingCardExpenseRequestStrategy(request, externalApplicationHolder);
       case CARD_REFUND :
         return new PackagingCardRefundRequestStrategy(request, externalApplicationHolder);
       case CARD_EXPENSE_REFUND :
         return new PackagingCardExpenseRefundRequestStrategy(request, externalApplicationHolder);
       case CASH_PAYMENT :
         return new PackagingCashPaymentRequestStrategy(request, externalApplicationHolder);
       case CASH_EXPENSE :
         return new PackagingCashExpenseRequestStrategy(request, externalApplicationHolder);
       case CASH_REFUND :
         return new PackagingCashRefundRequestStrategy(request, externalApplicationHolder);
       case CASH_EXPENSE_REFUND :
         return new PackagingCashExpenseRefundRequestStrategy(request, externalApplicationHolder);
       case REVERSAL :
         return new PackagingLastReversalRequestStrategy(request, externalApplicationHolder);
       case CANCEL :
         return new PackagingCancelRequestStrategy(request, externalApplicationHolder);
       case GET_OPERATION_LIST :
         return new PackagingGetTransactionListRequestStrategy(request, externalApplicationHolder);
       case RECONCILIATION:
         return new PackagingReconciliationStrategy(request, externalApplicationHolder);
       case RECONCILIATION_NOT_CLOSE_DAY :
         return new PackagingReconciliationNotCloseDayStrategy(request, externalApplicationHolder);
       case CLOSE_DAY :
         return new PackagingCloseDayStrategy(request, externalApplicationHolder);
       case GET_OPERATION_DETAILS:
         return new PackagingGetOperatonDetailsStrategy(request, externalApplicationHolder);
       case GET_RECONCILIATION_LIST:
         return new PackagingReconciliationHostListStrategy(request, externalApplicationHolder);

       // Any constant not listed above lands here and yields null, the same as a null type.
       default: return null;
     }
  }

}
