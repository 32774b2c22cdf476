/*
 * Turns the output of the final card-reader data request, sent while adding an additional card
 * reader, into an AddAdditionalCardReaderFinalRequestResult and passes it to the handler kept by
 * BaseInternalHandler.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendFinalDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.handling.AddAdditionalCardReaderFinalRequestHandler;
import ru.fenvavo.mpos.service.handling.result.AddAdditionalCardReaderFinalRequestResult;

/**
 * Class implementation <class>SendFinalDataInAddAdditionalCardReaderInternalHandler</class>
 *
 */
public class SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl extends BaseInternalHandler<AddAdditionalCardReaderFinalRequestHandler>
    implements SendCardReaderDataInternalHandler<SendFinalDataInAddAdditionalCardReaderResponse> {

    public SendFinalDataInAddAdditionalCardReaderInternalHandlerImpl(AddAdditionalCardReaderFinalRequestHandler handler) {
        super(handler);
    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendFinalDataInAddAdditionalCardReaderResponse> data) {
        // Only the result type and description are passed on; the typed response held in the
        // output is not read here.
        handler.handle(new AddAdditionalCardReaderFinalRequestResult(
                data.getResultType(),
                data.getDescription()
        ));
    }
}
