/*
 * Server reply to the final add-reader step. It exposes a list of Reader objects next to the
 * inherited session response fields.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class SendFinalDataInAddAdditionalCardReaderResponse extends BaseSessionResponse {

    private List<Reader> readerList;

    public List<Reader> getReaderList() {
        return readerList;
    }

}
