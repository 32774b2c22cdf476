/*
 * Carries the outcome of the first activation step: a type, description and result code, plus a
 * code lifetime as a nullable Integer.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class ActivationFirstStepResult extends BaseResult {

    private final Integer codeLifetime;
    public ActivationFirstStepResult(ResultType resultType, String resultCode, String description,
            Integer codeLifetime) {
        // Parameters arrive as (resultCode, description) but the parent takes (description,
        // resultCode), so they are swapped here on purpose.
        super(resultType, description, resultCode);
        this.codeLifetime = codeLifetime;
    }

    public Integer getCodeLifetime() {
        return codeLifetime;
    }
}
