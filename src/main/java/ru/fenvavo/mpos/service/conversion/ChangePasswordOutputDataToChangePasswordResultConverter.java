/*
 * Copies only the result type and description of a password-change output into a
 * ChangePasswordResult. The output must be non-null.
 */
package ru.fenvavo.mpos.service.conversion;

import ru.fenvavo.mpos.service.authorization.ChangePasswordOutputData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.handling.result.ChangePasswordResult;

public class ChangePasswordOutputDataToChangePasswordResultConverter implements Converter<ChangePasswordOutputData, ChangePasswordResult> {

    @Override
    public ChangePasswordResult convert(ChangePasswordOutputData outputData) {
        return new ChangePasswordResult(
                outputData.getResultType(),
                outputData.getDescription()
        );
    }
}
