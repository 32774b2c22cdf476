/*
 * Log-out request that sends only a session. Both constructors build an
 * AuthorizationRequestDataCollector with login, password and the fourth argument set to null,
 * taking the session from a plain string or from a LogOutDto.
 */
package ru.fenvavo.mpos.service.authorization.network;

import ru.fenvavo.mpos.service.authorization.dto.LogOutDto;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;

public class LogOutRequest extends BaseRequest {

    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;

    public LogOutRequest(final String session) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, session, null);
    }

    public LogOutRequest(final LogOutDto logOutDto) {
        authorizationRequestDataCollector = new AuthorizationRequestDataCollector(null, null, logOutDto.getSession(), null);
    }

}
