package ru.fenvavo.mpos.service.commons.handler;

import ru.fenvavo.mpos.service.commons.data.SendCardReaderDataOutputData;
import ru.fenvavo.mpos.service.network.response.BaseResponse;

/**
 * Receives the server's answer to card-reader data sent at registration or when a reader is added.
 */
public interface SendCardReaderDataInternalHandler<T extends BaseResponse> extends InternalHandler<SendCardReaderDataOutputData<T>> {
}
