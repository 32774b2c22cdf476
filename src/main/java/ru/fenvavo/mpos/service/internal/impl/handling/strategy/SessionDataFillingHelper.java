/*
 * Two-step contract for filling a DynamicDataHolder after login: setCredential stores session and
 * login, and setParticularData copies response-specific details such as reader types.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;

public interface SessionDataFillingHelper {

    void setCredential(DynamicDataHolder dataHolder, String session, String terminalLogin);

    void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData);
}
