/*
 * Reports the outcome of a terminal-key load to the wrapped LoadTerminalKeysHandler as a
 * LoadTerminalKeysResult. The result carries the result type, description, code and the key type
 * fixed at construction. The response body is not read.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.BaseOutputData;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.InternalHandler;
import ru.fenvavo.mpos.service.handling.configuration.LoadTerminalKeysHandler;
import ru.fenvavo.mpos.service.handling.result.LoadTerminalKeysResult;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

public class LoadTerminalKeysInternalHandlerImpl extends BaseInternalHandler<LoadTerminalKeysHandler>
        implements InternalHandler<BaseOutputData<BaseResponse>> {

    /**
     * Key type echoed back in every result, so the receiver can tell which key load the outcome
     * belongs to.
     */
    private final TerminalKeyType terminalKeyType;

    public LoadTerminalKeysInternalHandlerImpl(LoadTerminalKeysHandler handler, TerminalKeyType terminalKeyType) {
        super(handler);

        this.terminalKeyType = terminalKeyType;
    }

    @Override
    public void onResult(BaseOutputData<BaseResponse> result) {
        // Both branches build the same result, so success and failure differ only in the result
        // type, description and code passed through.
        if (result.getResultType() == ResultType.SUCCESSFUL) {
            handler.handle(
                    new LoadTerminalKeysResult(
                            result.getResultType(),
                            result.getDescription(),
                            result.getResultCode(),
                            terminalKeyType
                    )
            );
        } else {
            handler.handle(
                    new LoadTerminalKeysResult(
                            result.getResultType(),
                            result.getDescription(),
                            result.getResultCode(),
                            terminalKeyType
                    )
            );
        }
    }
}
