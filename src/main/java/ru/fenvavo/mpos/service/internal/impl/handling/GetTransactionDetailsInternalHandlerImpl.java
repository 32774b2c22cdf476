/*
 * Handles the details response for one transaction. On SUCCESSFUL it first saves the server's
 * answer for the external application, when a service is present, and then converts the trn into a
 * Transaction for the handler. Any other result type skips the save and reports a null
 * transaction. A successful result without a response is tolerated: the saved copy falls back to
 * the description with no trn, and the handler gets a null transaction.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.Transaction;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetOperationDetailsDto;
import ru.fenvavo.mpos.service.handling.GetTransactionDetailsHandler;
import ru.fenvavo.mpos.service.handling.result.GetTransactionDetailsResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.TrnToTransactionConverter;
import ru.fenvavo.mpos.service.transactions.internal.GetTransactionDetailsOutputData;

public class GetTransactionDetailsInternalHandlerImpl extends BaseInternalHandler<GetTransactionDetailsHandler>
        implements SessionInternalHandler<GetTransactionDetailsOutputData> {

    /**
     * Shared converter from the network trn form to Transaction.
     */
    private final TrnToTransactionConverter converter = new TrnToTransactionConverter();
    /**
     * May be null, in which case the external application save is skipped; it is set only in the
     * constructor.
     */
    private ExternalApplicationService externalApplicationService;
    private DynamicDataHolder dynamicDataHolder;

    public GetTransactionDetailsInternalHandlerImpl(
            final GetTransactionDetailsHandler handler,
            final ExternalApplicationService externalApplicationService,
            final DynamicDataHolder dynamicDataHolder
    ) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(final GetTransactionDetailsOutputData getTransactionDetailsOutputData) {

        // Unlike the reconciliation list handler, this handler saves the external application copy
        // only for successful results.
        if (getTransactionDetailsOutputData.getResultType() == ResultType.SUCCESSFUL) {
            // Сохранение ответа сервера для внешнего приложения
            ExtAppGetOperationDetailsDto extAppGetOperationDetailsDto =
                    new ExtAppGetOperationDetailsDto(getTransactionDetailsOutputData.getResultCode(),
                            getTransactionDetailsOutputData.getResponse() == null
                                    ? getTransactionDetailsOutputData.getDescription()
                                    : getTransactionDetailsOutputData.getResponse().getResultString(),
                            getTransactionDetailsOutputData.getResponse() == null
                                    ? null
                                    : getTransactionDetailsOutputData.getResponse().getTrn());

            // The save happens before the handler is called, so the stored answer already exists
            // when the handler receives the result.
            if (externalApplicationService != null) {
                externalApplicationService.saveServerInformationForExternalApplication(
                        extAppGetOperationDetailsDto, dynamicDataHolder, ExtAppTypeOperation.GET_OPERATION_DETAILS,
                        ProcessStep.COMPLETE);
            }

            // The converter is called only when a response is present; a null response gives a
            // null transaction rather than an attempt to convert a missing trn.
            Transaction resultTransaction = getTransactionDetailsOutputData.getResponse() == null
                    ? null
                    : converter.convert(getTransactionDetailsOutputData.getResponse().getTrn());

            handler.handle(new GetTransactionDetailsResult(getTransactionDetailsOutputData.getResultType(),
                    getTransactionDetailsOutputData.getDescription(),
                    getTransactionDetailsOutputData.getResultCode(),
                    resultTransaction));
        } else {
            // Failures report the status fields with no transaction and store nothing for the
            // external application.
            handler.handle(new GetTransactionDetailsResult(getTransactionDetailsOutputData.getResultType(),
                    getTransactionDetailsOutputData.getDescription(),
                    getTransactionDetailsOutputData.getResultCode(),
                    null));
        }
    }
}
