/*
 * Maps a CommonResult of one success type to a CommonResult of another by running the wrapped
 * converter on the success payload. A failure passes its Error through unchanged. The class plugs
 * into NullableConverter by overriding convertForward.
 */
package ru.fenvavo.mpos.service.commons;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

public class CommonResultConverter<SuccessFrom, SuccessTo> extends NullableConverter<CommonResult<SuccessFrom>, CommonResult<SuccessTo>> {

    private Converter<SuccessFrom, SuccessTo> innerConverter;

    public CommonResultConverter(Converter<SuccessFrom, SuccessTo> innerConverter) {
        this.innerConverter = innerConverter;
    }

    @Override
    protected CommonResult<SuccessTo> convertForward(CommonResult<SuccessFrom> commonResult) {
        switch (commonResult.getResultType()) {
            case SUCCESS:
                // The inner converter receives the payload as stored, and that payload may be
                // null.
                SuccessTo convertedSuccessData = innerConverter.convert(commonResult.getSuccessData());
                return CommonResult.commonSuccess(convertedSuccessData);
            case FAIL:
                Error error = commonResult.getErrorData();
                return CommonResult.commonError(error);
        }
        // Reached only if ResultType gains a constant beyond SUCCESS and FAIL, because both
        // current values return inside the switch.
        throw new IllegalArgumentException("Result can be only success or error");
    }
}
