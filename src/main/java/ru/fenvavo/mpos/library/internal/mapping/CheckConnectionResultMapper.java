/*
 * Converts an internal connection-check result into the external CheckConnectionExternalResult,
 * passing result type, description, reason, online-registration flag, languages and result code
 * through unchanged.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.service.handling.result.CheckConnectionResult;
import ru.fenvavo.mpos.service.result.CheckConnectionExternalResult;

public class CheckConnectionResultMapper implements Mapper<CheckConnectionResult,CheckConnectionExternalResult>{

    @Override
    public CheckConnectionExternalResult transform(CheckConnectionResult data) {
        return new CheckConnectionExternalResult(
            data.getResultType(),
            data.getDescription(),
            data.getReason(),
            data.isOnlineRegistration(),
            data.getLanguages(),
            data.getResultCode());
    }

}
