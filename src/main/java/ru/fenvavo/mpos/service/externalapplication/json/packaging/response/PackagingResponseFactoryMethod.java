/*
 * Wraps a DTO produced for an external application operation in the response object for that
 * operation type. The type picks both the response class and the DTO subtype the argument is cast
 * to, so the caller must pass a DTO that matches the type; a mismatch throws ClassCastException at
 * the cast. A null type returns null, while any type without a case, such as CLOSE_DAY, falls back
 * to a plain base response around the DTO.
 */
package ru.fenvavo.mpos.service.externalapplication.json.packaging.response;

import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationDetailsDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppReconciliationNotCloseDayDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppTransactionResponseDto;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppBaseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCancelResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardExpenseRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardExpenseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardPaymentResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCardRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashExpenseRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashExpenseResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashPaymentResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppCashRefundResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppGetOperationDetailsResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppGetOperationListResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationHostListResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationNotCloseDayResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReconciliationResponse;
import ru.fenvavo.mpos.service.externalapplication.json.object.response.ExtAppReversalResponse;

public class PackagingResponseFactoryMethod {

    /**
     * Unlike the request factory, this is an instance method, so a factory object is needed. A
     * null DTO passes through the casts and reaches the response constructor as null, because
     * casting null never fails.
     */
    public ExtAppBaseResponse build(ExtAppResponseDto extAppResponseDto, ExtAppTypeOperation extAppTypeOperation){
        if(extAppTypeOperation == null) return null;
        switch (extAppTypeOperation){
            // List and details requests each need their own DTO subtype; passing a transaction DTO
            // here fails the cast.
            case GET_OPERATION_LIST :
                return new ExtAppGetOperationListResponse((ExtAppGetOperationListResponseDto) extAppResponseDto);
            case GET_OPERATION_DETAILS:
                return new ExtAppGetOperationDetailsResponse((ExtAppGetOperationDetailsDto) extAppResponseDto);
            // All eight card and cash transaction types share ExtAppTransactionResponseDto, so one
            // DTO shape serves payments, expenses, refunds and expense refunds; only the wrapping
            // response class differs.
            case CARD_PAYMENT :
                return new ExtAppCardPaymentResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CARD_EXPENSE :
                return new ExtAppCardExpenseResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CARD_REFUND :
                return new ExtAppCardRefundResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CARD_EXPENSE_REFUND :
                return new ExtAppCardExpenseRefundResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CASH_PAYMENT :
                return new ExtAppCashPaymentResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CASH_EXPENSE :
                return new ExtAppCashExpenseResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CASH_REFUND :
                return new ExtAppCashRefundResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CASH_EXPENSE_REFUND :
                return new ExtAppCashExpenseRefundResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            // RECONCILIATION, REVERSAL and CANCEL also take the transaction DTO. The
            // reconciliation list and the not-close-day reconciliation below expect their own DTO
            // subtypes.
            case RECONCILIATION :
                return new ExtAppReconciliationResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case REVERSAL :
                return new ExtAppReversalResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case CANCEL :
                return new ExtAppCancelResponse((ExtAppTransactionResponseDto) extAppResponseDto);
            case GET_RECONCILIATION_LIST:
                return new ExtAppReconciliationHostListResponse((ExtAppGetReconciliationListResponseDto) extAppResponseDto);
            case RECONCILIATION_NOT_CLOSE_DAY :
                return new ExtAppReconciliationNotCloseDayResponse((ExtAppReconciliationNotCloseDayDto) extAppResponseDto);

            // Reached for a non-null type with no dedicated response, for example CLOSE_DAY. The
            // DTO is passed uncast here, so any subtype is accepted.
            default: return new ExtAppBaseResponse(extAppResponseDto);
        }
    }
}
