/*
 * Writes a terminal key into the card reader and turns the reader's answer into a CommonResult.
 * startOperation converts the key held by the LoadKeyDto and hands it to the inherited cardReader
 * with this object as the ConfigurationStatusTransactionHandlerConv. Each shown reader callback,
 * and abortOperation, ends the operation through finishOperationAndReturnResult. Every failure
 * becomes a CommonError with ErrorEnum.UNKNOWN, so callers can tell failures apart only by the
 * description text.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.data.TerminalKeyConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;

public class SmartposOperationLoadKey extends SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<Object> implements ConfigurationStatusTransactionHandlerConv {

    private final LoadKeyDto loadKeyDto;

    public SmartposOperationLoadKey(LoadKeyDto loadKeyDto) {
        this.loadKeyDto = loadKeyDto;
    }

    @Override
    public void startOperation() {
        // Passing this as the handler routes the reader's outcome to success, exception, onError
        // or unsupportedMethod below.
        cardReader.writeKey(new TerminalKeyConverter().convert(loadKeyDto.getTerminalKey()), this);
    }

    @Override
    protected void abortOperation() {
        finishOperationAndReturnResult(createErrorResult("Operation aborted"));
    }

    @Override
    public void unsupportedMethod() {
        finishOperationAndReturnResult(createErrorResult("Unsupported"));
    }

    @Override
    public void success() {
        finishOperationAndReturnResult(createSuccessResult());
    }

    @Override
    public void exception(String error) {
        finishOperationAndReturnResult(createErrorResult(error));
    }

    @Override
    public void onError(AllReaderErrorConv allReaderErrorConv) {
        // The error enum is reduced to its final description string; the enum value itself is not
        // kept in the result.
        finishOperationAndReturnResult(createErrorResult(allReaderErrorConv.getFinalDescriptionError()));
    }

    @Override
    protected boolean isDataValid() {
        // The checks are ordered so that each getter runs only on a non-null object, and a key
        // without a key type counts as invalid.
        return loadKeyDto != null
                && loadKeyDto.getTerminalKey() != null
                && loadKeyDto.getTerminalKey().getKeyType() != null;
    }

    private CommonResult<Object> createErrorResult(String description) {
        return CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, description));
    }

    /**
     * The operation's result type is Object, so success carries a new Object with no data.
     */
    private CommonResult<Object> createSuccessResult() {
        return CommonResult.commonSuccess(new Object());
    }
}
