/*
 * Turns a transaction user information result into a bare Result whose type is SUCCESSFUL only
 * when the result string equals "ok" exactly, and WITH_ERROR otherwise.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.library.internal.result.SendTransactionUserInformationResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class SendTransactionUserInformationResultMapper implements Mapper<SendTransactionUserInformationResult, Result> {

    @Override
    public Result transform(SendTransactionUserInformationResult data) {
        ResultType resultType= ResultType.WITH_ERROR;
        if( data.getResult().equals("ok")){
            resultType= ResultType.SUCCESSFUL;
        }
        return new Result(resultType);
    }

}
