/*
 * Finishes login-and-password submission: the service result is mapped to a library Result, held
 * process data is cleared, and the callback is chosen by its runtime type. A
 * RegisterCallbackHandler whose service result reports an existing workflow is asked for workflow
 * data instead of being completed; other successes complete normally, and failures also cancel the
 * client. The two-argument handle additionally delivers the AuthorizationResponse to callbacks
 * implementing AuthorizationCallbackHandler.
 */
package ru.fenvavo.mpos.library.handling.authorization;

import ru.fenvavo.mpos.library.M4BankMposClientInterface;
import ru.fenvavo.mpos.library.external.authorization.AuthorizationCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.RegisterCallbackHandler;
import ru.fenvavo.mpos.library.external.authorization.SendLoginAndPasswordCallbackHandler;
import ru.fenvavo.mpos.library.handling.BaseHandler;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.mapping.SendLoginAndPasswordResultMapper;
import ru.fenvavo.mpos.service.authorization.network.AuthorizationResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendLoginAndPasswordHandler;
import ru.fenvavo.mpos.service.handling.result.SendLoginAndPasswordResult;
import ru.fenvavo.mpos.service.result.Result;

import timber.log.Timber;

public class SendLoginAndPasswordHandlerImpl extends BaseHandler<SendLoginAndPasswordCallbackHandler>
        implements SendLoginAndPasswordHandler {

    private final ProcessDataHolder processDataHolder;
    private final M4BankMposClientInterface m4BankMposClientInterface;

    public SendLoginAndPasswordHandlerImpl(SendLoginAndPasswordCallbackHandler callbackHandler,
                                           ProcessDataHolder processDataHolder,
                                           M4BankMposClientInterface m4BankMposClientInterface) {
        super(callbackHandler);
        this.processDataHolder = processDataHolder;
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public void handle(SendLoginAndPasswordResult serviceResult) {
        Result result = new SendLoginAndPasswordResultMapper().transform(serviceResult);

        // Clearing happens before any branch, so every path, the workflow-data request included,
        // runs against a cleared holder.
        processDataHolder.clearAllData();

        if (result.getResultType() == ResultType.SUCCESSFUL) {
            if (callbackHandler instanceof RegisterCallbackHandler) {
                // The workflow flag comes from the raw service result; the mapped Result is used
                // only for the type check and as the callback payload.
                if (serviceResult.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    callbackHandler.onCompleted(result);
                }
            } else {
                processDataHolder.clearAllData();
                callbackHandler.onCompleted(result);
            }
        } else {
            processDataHolder.clearAllData();
            // Only the failure path cancels the client; a successful login leaves it running.
            m4BankMposClientInterface.cancel();

            callbackHandler.onCompleted(result);
        }
    }

    @Override
    public void handle(SendLoginAndPasswordResult serviceResult,
                       AuthorizationResponse authorizationResponse) {

        Result result = new SendLoginAndPasswordResultMapper().transform(serviceResult);

        processDataHolder.clearAllData();

        if (result.getResultType() == ResultType.SUCCESSFUL) {
            // A register callback with an existing workflow gets onWorkFlowDataRequested and no
            // response; without one, the response goes straight to
            // AuthorizationCallbackHandler.onCompleted, skipping the card reader type storage done
            // in the private onCompleted.
            if (callbackHandler instanceof RegisterCallbackHandler) {
                if (serviceResult.isWorkFlowExisted()) {
                    ((RegisterCallbackHandler) callbackHandler).onWorkFlowDataRequested();
                } else {
                    processDataHolder.clearAllData();
                    if (callbackHandler instanceof AuthorizationCallbackHandler) {
                        ((AuthorizationCallbackHandler) callbackHandler)
                                .onCompleted(result, authorizationResponse);
                    } else {
                        callbackHandler.onCompleted(result);
                    }
                }
            } else {
                processDataHolder.clearAllData();
                if (callbackHandler instanceof AuthorizationCallbackHandler) {
                    // Routing through the private onCompleted saves the card reader type from
                    // authorizationResponse in processDataHolder before the callback fires.
                    onCompleted(result, authorizationResponse);
                } else {
                    callbackHandler.onCompleted(result);
                }
            }
        } else {
            processDataHolder.clearAllData();
            m4BankMposClientInterface.cancel();

            // A failed authorization still hands the response to an AuthorizationCallbackHandler,
            // but no card reader type is stored.
            if (callbackHandler instanceof AuthorizationCallbackHandler) {
                ((AuthorizationCallbackHandler) callbackHandler)
                        .onCompleted(result, authorizationResponse);
            } else {
                callbackHandler.onCompleted(result);
            }
        }
    }

    // Stores the card reader type from the response before notifying the callback
    private void onCompleted(Result result,
                             AuthorizationResponse authorizationResponse) {
        // This check repeats the caller's, so for any other callback type the method does nothing
        // and no completion is delivered.
        if (callbackHandler instanceof AuthorizationCallbackHandler) {
            processDataHolder.setAuthorizationCardReaderType(
                    CardReaderType.getByCode(authorizationResponse.getRtp()));

            Timber.d("%s - savedCardReader, %s - cardReaderFromResponse",
                    processDataHolder.getAuthorizationCardReaderType(),
                    authorizationResponse.getRtp());

            ((AuthorizationCallbackHandler) callbackHandler).onCompleted(result,
                    authorizationResponse);
        }
    }
}
