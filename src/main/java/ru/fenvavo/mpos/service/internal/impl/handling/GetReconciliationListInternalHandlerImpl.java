/*
 * Handles the current reconciliations list response in two steps: it first stores a copy of the
 * server answer for the external application, then reports the converted list to the handler. The
 * stored copy is built for every result type, whereas conversion into ReconciliationOperation
 * objects happens only on SUCCESSFUL. The handler gets an empty list on failure, or when a
 * successful response has no elements.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.conversion.ExternalApplicationReconciliationConverter;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.ProcessStep;
import ru.fenvavo.mpos.service.data.dynamic.objects.ReconciliationOperation;
import ru.fenvavo.mpos.service.externalapplication.enums.ExtAppTypeOperation;
import ru.fenvavo.mpos.service.externalapplication.json.object.dto.ExtAppGetReconciliationListResponseDto;
import ru.fenvavo.mpos.service.handling.GetReconciliationsListHandler;
import ru.fenvavo.mpos.service.handling.result.GetReconciliationsListResult;
import ru.fenvavo.mpos.service.internal.ExternalApplicationService;
import ru.fenvavo.mpos.service.internal.impl.handling.conversion.ReconciliationElementToReconciliationOperationConverter;
import ru.fenvavo.mpos.service.transactions.data.ReconciliationElement;
import ru.fenvavo.mpos.service.transactions.internal.GetCurrentReconciliationsListOutputData;

public class GetReconciliationListInternalHandlerImpl extends BaseInternalHandler<GetReconciliationsListHandler>
        implements SessionInternalHandler<GetCurrentReconciliationsListOutputData> {

    private final ReconciliationElementToReconciliationOperationConverter converter =
            new ReconciliationElementToReconciliationOperationConverter();
    /**
     * Null when the handler is built through the two-argument constructor, in which case nothing
     * is saved for the external application.
     */
    private ExternalApplicationService externalApplicationService;
    /**
     * Passed along to the external application save; this class does not read it itself.
     */
    private DynamicDataHolder dynamicDataHolder;

    public GetReconciliationListInternalHandlerImpl(final GetReconciliationsListHandler handler,
                                                    final ExternalApplicationService externalApplicationService,
                                                    final DynamicDataHolder dynamicDataHolder) {
        super(handler);
        this.externalApplicationService = externalApplicationService;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    /**
     * Variant without external application saving; it delegates with a null service.
     */
    public GetReconciliationListInternalHandlerImpl(final GetReconciliationsListHandler handler,
                                                    final DynamicDataHolder dynamicDataHolder) {
        this(handler, null, dynamicDataHolder);
    }

    @Override
    public void onResult(final GetCurrentReconciliationsListOutputData getCurrentReconciliationsListOutputData) {

        // Stays null when the response is missing, which the success branch below treats like an
        // empty list.
        List<ReconciliationElement> reconciliationElements = null;
        if (getCurrentReconciliationsListOutputData.getResponse() != null) {
            reconciliationElements =
                    getCurrentReconciliationsListOutputData.getResponse()
                            .getReconciliationArray();
        }

        // Сохранение ответа сервера для внешнего приложения
        ExtAppGetReconciliationListResponseDto extAppGetReconciliationListResponseDto =
                new ExtAppGetReconciliationListResponseDto(
                        getCurrentReconciliationsListOutputData.getResultCode(),
                        getCurrentReconciliationsListOutputData.getResponse() == null
                                ? getCurrentReconciliationsListOutputData.getDescription()
                                : getCurrentReconciliationsListOutputData.getResponse()
                                .getResultString(),
                        new ExternalApplicationReconciliationConverter().convert(reconciliationElements));

        // The save runs before the result-type check, so the external application receives the
        // server's answer even for failed requests. Its text is the response's result string when
        // a response exists, otherwise the output's description. Example: a failed call with no
        // response stores its result code, the description, and the converter's output for a null
        // list.
        if (externalApplicationService != null) {
            externalApplicationService.saveServerInformationForExternalApplication(
                    extAppGetReconciliationListResponseDto, dynamicDataHolder, ExtAppTypeOperation.GET_RECONCILIATION_LIST,
                    ProcessStep.COMPLETE);
        }

        // Only here are elements converted for the handler; the earlier conversion fed only the
        // external application copy.
        if (getCurrentReconciliationsListOutputData.getResultType() == ResultType.SUCCESSFUL) {
            List<ReconciliationOperation> resultReconciliationOperation;
            // A null or empty array gives a new empty list, so conversion runs only on a non-empty
            // array. Example: a successful response with zero elements reports an empty list, not
            // null.
            if (reconciliationElements != null && !reconciliationElements.isEmpty()) {
                // Each element of the response's array is converted with the shared converter.
                resultReconciliationOperation =
                        ListConverter.wrap(converter)
                                .convertAll(getCurrentReconciliationsListOutputData
                                        .getResponse().getReconciliationArray());
            } else {
                resultReconciliationOperation = new ArrayList<>();
            }


            handler.handle(new GetReconciliationsListResult(getCurrentReconciliationsListOutputData.getResultType(),
                    getCurrentReconciliationsListOutputData.getDescription(),
                    getCurrentReconciliationsListOutputData.getResultCode(),
                    resultReconciliationOperation));
        } else {
            // Failures report an empty, typed list instead of null, together with the unchanged
            // status fields.
            handler.handle(new GetReconciliationsListResult(getCurrentReconciliationsListOutputData.getResultType(),
                    getCurrentReconciliationsListOutputData.getDescription(),
                    getCurrentReconciliationsListOutputData.getResultCode(),
                    new ArrayList<ReconciliationOperation>()));
        }

    }
}
