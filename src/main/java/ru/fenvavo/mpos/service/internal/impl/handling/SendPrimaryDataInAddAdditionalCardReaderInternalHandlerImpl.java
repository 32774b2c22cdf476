/*
 * Reports the outcome of sending primary data while adding another card reader, turning the output
 * data into a SendCardReaderDataResult for the caller's handler. The reader type is read from the
 * response only on success.
 */
package ru.fenvavo.mpos.service.internal.impl.handling;

import ru.fenvavo.mpos.service.cardreaderconfiguration.network.SendPrimaryDataInAddAdditionalCardReaderResponse;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.commons.handler.SendCardReaderDataInternalHandler;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.handling.SendCardReaderDataHandler;
import ru.fenvavo.mpos.service.handling.result.SendCardReaderDataResult;

public class SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl extends BaseInternalHandler<SendCardReaderDataHandler>
        implements SendCardReaderDataInternalHandler<SendPrimaryDataInAddAdditionalCardReaderResponse> {

    public SendPrimaryDataInAddAdditionalCardReaderInternalHandlerImpl(SendCardReaderDataHandler sendCardReaderDataHandler) {

        super(sendCardReaderDataHandler);

    }

    @Override
    public void onResult(SendCardReaderDataOutputData<SendPrimaryDataInAddAdditionalCardReaderResponse> sendCardReaderDataOutputData) {

        // On any result other than SUCCESSFUL the response is never read, and the handler receives
        // CardReaderType.UNKNOWN as the reader type.
        if (sendCardReaderDataOutputData.getResultType() != ResultType.SUCCESSFUL) {

            handler.handle(new SendCardReaderDataResult(sendCardReaderDataOutputData.getResultType(),
                    sendCardReaderDataOutputData.getDescription(),
                    CardReaderType.UNKNOWN));

        } else {

            // The success path reads the reader type from the response, so a successful result
            // must carry a response.
            handler.handle(
                    new SendCardReaderDataResult(sendCardReaderDataOutputData.getResultType(),
                            sendCardReaderDataOutputData.getDescription(),
                            sendCardReaderDataOutputData.getResponse().getCardReaderType()));

        }
    }

}
