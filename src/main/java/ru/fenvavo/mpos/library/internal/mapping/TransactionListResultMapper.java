/*
 * Turns a transaction list result into a bare Result: SUCCESSFUL when the result string is exactly
 * "ok", WITH_ERROR for anything else; nothing else from the input is passed on.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.library.internal.result.TransactionListResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class TransactionListResultMapper implements Mapper<TransactionListResult,Result>{

    @Override
    public Result transform(TransactionListResult data) {
        return data.getResult().equals("ok") ?
                new Result(ResultType.SUCCESSFUL) :
                new Result(ResultType.WITH_ERROR);
    }

}
