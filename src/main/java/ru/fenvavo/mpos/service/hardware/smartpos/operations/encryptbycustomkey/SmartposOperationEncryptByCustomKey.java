/*
 * Asks the card reader to encrypt data with a custom session key taken from an
 * EncryptByCustomKeyDto. It reports the library's own result object inside a CommonResult.
 * startOperation builds the request from the data, the key and the algorithm, then subscribes to
 * the reply. A SUCCESS reply is returned without conversion; a FAIL reply or an abort becomes an
 * error coded UNKNOWN; a stream error goes to finishOperationAndThrowException. The control flow
 * matches SmartposOperationCheckKcv.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyDto;

public class SmartposOperationEncryptByCustomKey extends SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<EncryptByCustomSessionKeyResultDataConv> {

    private final EncryptByCustomKeyDto encryptByCustomKeyDto;

    public SmartposOperationEncryptByCustomKey(EncryptByCustomKeyDto encryptByCustomKeyDto) {
        this.encryptByCustomKeyDto = encryptByCustomKeyDto;
    }

    @Override
    protected void startOperation() {
        final SmartposOperationEncryptByCustomKey self = this;

        // The request takes data, key and algorithm in that order; the DTO's kcv is not part of
        // it.
        cardReader.encryptByCustomSessionKey(new EncryptByCustomSessionKeyDataConv(
                encryptByCustomKeyDto.getDataToEncrypt(),
                encryptByCustomKeyDto.getEncryptionKey(),
                encryptByCustomKeyDto.getEncryptionAlgorithm()))
                .subscribe(result -> {
                            // A result type other than SUCCESS or FAIL matches no case and leaves
                            // the operation unfinished.
                            switch (result.getResultType()) {
                                case SUCCESS: {
                                    self.finishOperationAndReturnResult(createSuccessResult(result.getSuccessData()));
                                    break;
                                }
                                case FAIL: {
                                    // The library's final error description is carried over as the
                                    // error message.
                                    self.finishOperationAndReturnResult(createErrorResult(result.getErrorData().getFinalDescriptionError()));
                                    break;
                                }
                            }
                        },
                        self::finishOperationAndThrowException);
    }

    @Override
    protected void abortOperation() {
        // An abort is reported as an error result with a fixed message, not as an exception.
        finishOperationAndReturnResult(createErrorResult("Operation aborted"));
    }

    @Override
    protected boolean isDataValid() {
        // Only the presence of the DTO is checked; its strings may still be null or empty.
        return this.encryptByCustomKeyDto != null;
    }

    private CommonResult<EncryptByCustomSessionKeyResultDataConv> createErrorResult(String errorDescription) {
        return CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, errorDescription));
    }

    private CommonResult<EncryptByCustomSessionKeyResultDataConv> createSuccessResult(EncryptByCustomSessionKeyResultDataConv encryptByCustomSessionKeyResultDataConv) {
        // The library result object is wrapped as it is, so callers receive the card reader
        // library type directly.
        return CommonResult.commonSuccess(encryptByCustomSessionKeyResultDataConv);
    }
}
