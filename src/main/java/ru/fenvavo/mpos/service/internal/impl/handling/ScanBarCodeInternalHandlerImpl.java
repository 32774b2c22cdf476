/*
 * Turns a base network output into a ScanBarCodeResult and passes it to the handler kept by
 * BaseInternalHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.ScanBarCodeHandler;
import ru.fenvavo.mpos.service.handling.result.ScanBarCodeResult;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Class implementation <class>ScanBarCodeInternalHandler</class>
 *
 */
public class ScanBarCodeInternalHandlerImpl extends BaseInternalHandler<ScanBarCodeHandler> implements InternalHandler<BaseOutputData<BaseResponse>> {

    public ScanBarCodeInternalHandlerImpl(ScanBarCodeHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(BaseOutputData data) {
        // Success and failure both pass type, description and code unchanged, so the handler tells
        // the two cases apart by the result type alone.
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            handler.handle(new ScanBarCodeResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode()
            ));
        } else {
            handler.handle(new ScanBarCodeResult(
                    data.getResultType(),
                    data.getDescription(),
                    data.getResultCode()
            ));
        }
    }
}
