/*
 * Runs a KCV check on the card reader using the values in a CheckKcvDto and reports the outcome as
 * a CommonResult<CheckKcvResult>. startOperation builds the library request from the DTO and
 * subscribes to the reader's reply. The reply ends the operation with either a converted success
 * or an error coded UNKNOWN, and a stream error goes to finishOperationAndThrowException.
 * abortOperation also ends with an error result. The cardReader field and the finish methods come
 * from the base class.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv;

import android.annotation.SuppressLint;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CheckKcvResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult;

public class SmartposOperationCheckKcv extends SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<CheckKcvResult> {

    private final CheckKcvDto checkKcvDto;

    public SmartposOperationCheckKcv(CheckKcvDto checkKcvDto) {
        this.checkKcvDto = checkKcvDto;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void startOperation() {
        final SmartposOperationCheckKcv self = this;

        // The request takes the DTO fields in the order kcv, key type, key value, master key type.
        cardReader.checkKcv(new CheckKcvDataConv(checkKcvDto.getKcv(),
                checkKcvDto.getKeyType(),
                checkKcvDto.getKeyValue(),
                checkKcvDto.getMasterKeyType()))
                .subscribe(result -> {
                            // A result type other than SUCCESS or FAIL matches no case, so this
                            // callback leaves the operation unfinished.
                            switch (result.getResultType()) {
                                case SUCCESS: {
                                    self.finishOperationAndReturnResult(createSuccessResult(result.getSuccessData()));
                                    break;
                                }
                                case FAIL: {
                                    // The library's final error description becomes the message of
                                    // the UNKNOWN error.
                                    self.finishOperationAndReturnResult(createErrorResult(result.getErrorData().getFinalDescriptionError()));
                                    break;
                                }
                            }
                        },
                        self::finishOperationAndThrowException);
    }

    @Override
    protected void abortOperation() {
        // An abort reports an ordinary error result rather than throwing, so callers see it the
        // same way as a FAIL reply.
        finishOperationAndReturnResult(createErrorResult("Operation aborted"));
    }

    @Override
    protected boolean isDataValid() {
        // Only the DTO reference is checked; null or empty fields inside it reach the card reader
        // as they are.
        return checkKcvDto != null;
    }

    private CommonResult<CheckKcvResult> createErrorResult(String errorDescription) {
        // Every failure, whether a FAIL reply or an abort, uses ErrorEnum.UNKNOWN, and only the
        // description tells them apart.
        return CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, errorDescription));
    }

    private CommonResult<CheckKcvResult> createSuccessResult(CheckKcvResultDataConv kcvResultDataConv) {
        return CommonResult.commonSuccess(new CheckKcvResultConverter().convert(kcvResultDataConv));
    }
}
