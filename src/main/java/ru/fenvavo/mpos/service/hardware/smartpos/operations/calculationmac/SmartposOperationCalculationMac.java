/*
 * Runs a MAC calculation on a connected reader and acts as its own callback for both key writing
 * and the MAC result. Without a MAC key in the request, it asks the reader for the MAC at once.
 * With a key, it first writes that key and its kcv as a TAK key, and the success callback then
 * requests the MAC. Every terminal callback goes through finishOperationAndReturnResult, so the
 * reader is disconnected before the success or UNKNOWN error result is emitted.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.MacCalculationResultDataConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.MacCalculationCallbackHandlerConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;

public class SmartposOperationCalculationMac extends SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<MacCalculationResult>
        implements MacCalculationCallbackHandlerConv, ConfigurationStatusTransactionHandlerConv {

    private final MacCalculationDto macCalculationDto;

    public SmartposOperationCalculationMac(MacCalculationDto macCalculationDto) {
        this.macCalculationDto = macCalculationDto;
    }

    @Override
    protected void startOperation() {
        // Only a null key skips the write; any non-null key, with whatever kcv is given, is
        // written first and the MAC waits for success().
        if (macCalculationDto.getMacKey() == null) {
            cardReader.calculateMac(this, new MacCalculationDataConv(macCalculationDto.getDataToMac()));
        } else {
            cardReader.writeKey(new KeyData(macCalculationDto.getMacKey(), macCalculationDto.getKcv(), KeyType.TAK), this);
        }
    }

    @Override
    protected void abortOperation() {
        // Reached only when isDataValid fails, that is when the dto is null; even this failure
        // disconnects before emitting.
        finishOperationAndReturnResult(createErrorResult("Operation aborted"));
    }

    @Override
    public void onMacCalculated(MacCalculationResultDataConv macCalculationResultDataConv) {
        finishOperationAndReturnResult(createSuccessResult(macCalculationResultDataConv));
    }

    @Override
    public void success() {
        // Second step of the keyed path: it runs after writeKey reports success and uses the same
        // data as the unkeyed path.
        cardReader.calculateMac(this, new MacCalculationDataConv(macCalculationDto.getDataToMac()));
    }

    @Override
    public void exception(String message) {
        // Failure of the key write; the reader's message becomes the error text.
        finishOperationAndReturnResult(createErrorResult(message));
    }

    @Override
    public void onError(AllReaderErrorConv allReaderErrorConv) {
        // Reader errors may come from either step, writeKey or calculateMac; both end the
        // operation with an error result.
        finishOperationAndReturnResult(createErrorResult(allReaderErrorConv.getFinalDescriptionError()));
    }

    @Override
    public void unsupportedMethod() {
        finishOperationAndReturnResult(createErrorResult("Unsupported"));
    }

    @Override
    protected boolean isDataValid() {
        // Only the dto itself is checked; null fields such as dataToMac pass and reach the reader
        // unchanged.
        return macCalculationDto != null;
    }

    private CommonResult<MacCalculationResult> createErrorResult(String error) {
        return CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, error));
    }

    private CommonResult<MacCalculationResult> createSuccessResult(MacCalculationResultDataConv macCalculationResultDataConv) {
        return CommonResult.commonSuccess(new MacCalculationResultConverter().convert(macCalculationResultDataConv));
    }

}
