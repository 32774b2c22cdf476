/*
 * Processes the result of a server connection check. When the server answered, either successfully
 * or with an error, the response updates the device id, the activation types, the
 * online-registration flag in RegisterRequestDataHolder and the TEST_CONNECTION access map in
 * DynamicDataHolder. A CheckConnectionResult is then passed to the handler. Any other result type
 * counts as no server answer, and a background thread decides whether the cause is the local
 * network or the server.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import java.util.EnumMap;
import java.util.Map;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.configuration.CheckConnectionErrorReason;
import ru.fenvavo.mpos.service.configuration.CheckConnectionInternalHandler;
import ru.fenvavo.mpos.service.configuration.CheckConnectionOutputData;
import ru.fenvavo.mpos.service.configuration.ConfigurationModule;
import ru.fenvavo.mpos.service.data.CustomConfigurationHolder;
import ru.fenvavo.mpos.service.data.RegisterRequestDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;
import ru.fenvavo.mpos.service.handling.CheckConnectionHandler;
import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.network.DeviceIdHolder;

public class CheckConnectionInternalHandlerImpl implements CheckConnectionInternalHandler {

    private final CheckConnectionHandler handler;

    private final ConfigurationModule configurationModule;

    private final DynamicDataHolder dynamicDataHolder;

    public CheckConnectionInternalHandlerImpl(final CheckConnectionHandler handler,
                                              final ConfigurationModule configurationModule,
                                              final DynamicDataHolder dynamicDataHolder) {
        this.handler = handler;
        this.configurationModule = configurationModule;
        this.dynamicDataHolder = dynamicDataHolder;
    }

    @Override
    public void onResult(final CheckConnectionOutputData checkConnectionOutputData) {
        if (checkConnectionOutputData.getResultType() == ResultType.SUCCESSFUL ||
                checkConnectionOutputData.getResultType() == ResultType.WITH_ERROR) {

            // A device id of 0 is treated as absent and keeps the previously stored id. WITH_ERROR
            // results also reach this branch, so they must still carry a response.
            if (checkConnectionOutputData.getResponse().getDeviceId() != 0) {
                DeviceIdHolder.getInstance().setDeviceId(checkConnectionOutputData.getResponse().getDeviceId());
            }

            if (checkConnectionOutputData.getResponse().getActivationTypes() != null) {
                dynamicDataHolder.getActivationDataHolder().setActivationTypes(checkConnectionOutputData.getResponse()
                        .getActivationTypes());
            }

            // The EnumMap holds a single entry, ONLINE_REGISTRATION, stored under
            // AccessType.TEST_CONNECTION; the same flag is also written to
            // RegisterRequestDataHolder just below.
            Map<OperationType, Boolean> accessToOperationsData = new EnumMap<>(OperationType.class);
            RegisterRequestDataHolder.getInstance().setAllowed(checkConnectionOutputData.getResponse()
                    .isOnlineRegistration());
            accessToOperationsData.put(OperationType.ONLINE_REGISTRATION, checkConnectionOutputData.getResponse()
                    .isOnlineRegistration());
            dynamicDataHolder.getAccessToOperationsDataHolder().setAccessToOperationsData(accessToOperationsData,
                    AccessType.TEST_CONNECTION);

            handler.handle(new CheckConnectionResult(checkConnectionOutputData.getResultType(),
                    checkConnectionOutputData.getDescription(),
                    checkConnectionOutputData.getResponse().isOnlineRegistration(),
                    checkConnectionOutputData.getResponse().getLanguages()));
        } else {
            // The internet check runs on a new thread so that onResult returns at once. The
            // handler is then called from that thread, not from the caller's.
            new Thread() {
                @Override
                public void run() {
                    // NO_INTERNET is reported only when the configuration asks for the check and
                    // the check fails. Otherwise, including when the check is disabled, the error
                    // is SERVER_UNAVAILABLE.
                    if (CustomConfigurationHolder.getInstance().isNeedCheckInternetConnection() &&
                            !configurationModule.checkInternetConnection()) {
                        handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR,
                                "Network is not available", CheckConnectionErrorReason.NO_INTERNET));
                    } else {
                        handler.handle(new CheckConnectionResult(ResultType.WITH_ERROR,
                                "Server is temporary unavailable", CheckConnectionErrorReason.SERVER_UNAVAILABLE));
                    }
                }
            }.start();
        }
    }
}
