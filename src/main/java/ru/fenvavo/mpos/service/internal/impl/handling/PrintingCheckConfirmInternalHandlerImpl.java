/*
 * Turns the server's reply to a fiscal check confirmation into a PrinterReceiptResult for the
 * wrapped PrintReceiptTransactionHandler. Success and failure fill opposite slots. Success sets
 * base data holding the result code and leaves error data null; failure sets error data and leaves
 * base data null. Both outcomes are marked as a fiscal transaction print completed on the server
 * side.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.handler.SessionInternalHandler;
import ru.fenvavo.mpos.service.data.PrinterBaseData;
import ru.fenvavo.mpos.service.data.PrinterErrorData;
import ru.fenvavo.mpos.service.enums.ErrorCode;
import ru.fenvavo.mpos.service.handling.result.PrinterReceiptResult;
import ru.fenvavo.mpos.service.handling.transactions.PrintReceiptTransactionHandler;
import ru.fenvavo.mpos.service.hardware.network.internal.PrintingCheckOutputData;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterReceiptListenerResult;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingCheckConfirmInternalHandlerImpl extends BaseInternalHandler<PrintReceiptTransactionHandler>
        implements SessionInternalHandler<PrintingCheckOutputData> {

    /**
     * Holds the handler passed to the constructor, with its exact type, and is used for both
     * outcomes below.
     */
    private final PrintReceiptTransactionHandler handler;

    public PrintingCheckConfirmInternalHandlerImpl(PrintReceiptTransactionHandler handler) {
        super(handler);

        this.handler = handler;
    }

    @Override
    public void onResult(PrintingCheckOutputData data) {
        if (data.getResultType() == ResultType.SUCCESSFUL) {
            // The success path forwards only the result code inside PrinterBaseData; the
            // description is not passed on.
            handler.handle(new PrinterReceiptResult(
                    data.getResultType(), null,
                    new PrinterBaseData(
                            data.getResultCode(),
                            null,
                            null
                    ),
                    PrintingType.FISCAL_TRANSACTION,
                    PrinterReceiptListenerResult.SERVER_COMPLETE_PRINTING
            ));
        } else {
            // The failure error data pairs the server description with SEND_FISCAL_REQUEST_ERROR;
            // the result code is not forwarded on this path.
            handler.handle(new PrinterReceiptResult(
                    data.getResultType(),
                    new PrinterErrorData(
                            data.getDescription(),
                            ErrorCode.SEND_FISCAL_REQUEST_ERROR
                    ), null,
                    PrintingType.FISCAL_TRANSACTION,
                    PrinterReceiptListenerResult.SERVER_COMPLETE_PRINTING
            ));
        }
    }
}
