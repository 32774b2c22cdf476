/*
 * Carries the outcome of a password change request with its ChangePasswordResponse. Unlike
 * activation data, the result code is stored by BaseOutputData itself.
 */
package ru.fenvavo.mpos.service.authorization;

import ru.fenvavo.mpos.service.authorization.network.ChangePasswordResponse;
import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ChangePasswordOutputData extends BaseOutputData<ChangePasswordResponse> {
    public ChangePasswordOutputData(final ResultType resultType, final String changePasswordResultCode, final String resultDescription, final ChangePasswordResponse changePasswordResponse) {
        // The result code moves from second position to last in the parent call.
        super(resultType, resultDescription, changePasswordResponse, changePasswordResultCode);
    }
}
