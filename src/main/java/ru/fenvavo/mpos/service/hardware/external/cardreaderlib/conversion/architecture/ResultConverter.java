/*
 * Adapts the reader library's two-sided Result into the mpos-sdk Result of the same shape,
 * converting whichever side is present with one of two converters supplied at construction. The
 * converter pair is fixed for the life of the instance, and convertForward picks one of them by
 * the source's result type.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.architecture;

import ru.fenvavo.cardreaderlib.architecture.Result;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.commons.miscellaneous.NullableConverter;

/**
 * Конвертер класса {@link Result} в {@link ru.fenvavo.mpos.service.commons.architecture.Result}.
 *
 */
public class ResultConverter<FromSuccess, FromError, ToSuccess, ToError>
        extends NullableConverter<Result<FromSuccess, FromError>, ru.fenvavo.mpos.service.commons.architecture.Result<ToSuccess, ToError>> {

    private Converter<FromSuccess, ToSuccess> successConverter;
    private Converter<FromError, ToError> errorConverter;

    public ResultConverter(Converter<FromSuccess, ToSuccess> successConverter,
                           Converter<FromError, ToError> errorConverter) {
        this.successConverter = successConverter;
        this.errorConverter = errorConverter;
    }

    /**
     * Конвертировать из формата ридеров в формат mpos-sdk
     *
     * @param result {@link Result} для конвертации
     * @return сконвертированный результат
     */
    @Override
    protected ru.fenvavo.mpos.service.commons.architecture.Result<ToSuccess, ToError> convertForward(
            Result<FromSuccess, FromError> result
    ) {
        // Only the side that matches the result type is read and converted: for SUCCESS the error
        // converter is never called, and for FAIL the success converter is never called.
        switch (result.getResultType()) {
            case SUCCESS:
                return ru.fenvavo.mpos.service.commons.architecture.Result.success(
                        successConverter.convert(result.getSuccessData())
                );
            case FAIL:
                return ru.fenvavo.mpos.service.commons.architecture.Result.error(
                        errorConverter.convert(result.getErrorData())
                );
            // Any other result type value is rejected with an IllegalArgumentException instead of
            // being mapped to either side.
            default:
                throw new IllegalArgumentException("Bad result type");
        }
    }
}
