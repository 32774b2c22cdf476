/*
 * Delivers a license request result. On success only the license object goes to onLicenseReceived,
 * and onCompleted is not called. For any other result type, the type, description and code are
 * wrapped in a Result and passed to onCompleted.
 */
package ru.fenvavo.mpos.library.handling.configuration;

import ru.fenvavo.mpos.library.external.configuration.GetLicenseCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.handling.GetLicenseHandler;
import ru.fenvavo.mpos.service.handling.result.GetLicenseResult;
import ru.fenvavo.mpos.service.result.Result;

/**
 * Implementation of Handler which works with get license results
 */
public class GetLicenseHandlerImpl extends BaseHandler<GetLicenseCallbackHandler> implements GetLicenseHandler {

    public GetLicenseHandlerImpl(GetLicenseCallbackHandler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void handle(GetLicenseResult result) {
        // The enum constant is compared by identity, and every type other than SUCCESSFUL takes
        // the else branch.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            callbackHandler.onLicenseReceived(result.getLicense());
        } else {
            callbackHandler.onCompleted(
                    new Result<>(result.getResultType(), result.getDescription(), result.getResultCode()));
        }
    }
}
