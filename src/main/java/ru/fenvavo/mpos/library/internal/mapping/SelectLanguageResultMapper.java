/*
 * Turns a language-selection result into a generic Result: only the exact, case-sensitive string
 * "ok" yields SUCCESSFUL, any other value gives WITH_ERROR, and no description or code is carried.
 */
package ru.fenvavo.mpos.library.internal.mapping;

import ru.fenvavo.mpos.library.internal.result.SelectLanguageResult;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.result.Result;

public class SelectLanguageResultMapper implements Mapper<SelectLanguageResult, Result> {

    @Override
    public Result transform(SelectLanguageResult data) {
        ResultType resultType= ResultType.WITH_ERROR;
        if( data.getResult().equals("ok")){
            resultType= ResultType.SUCCESSFUL;
        }
        return new Result(resultType);
    }

}
