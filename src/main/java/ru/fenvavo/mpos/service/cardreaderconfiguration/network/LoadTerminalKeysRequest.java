/*
 * Builds the request body that asks the server for a terminal key for a given reader. The
 * constructor splits a LoadTerminalKeysRequestDto into three Gson-exposed parts: authorization
 * data, the reader identity under Reader, and the key descriptor under Key. The class carries the
 * JsonPath annotation with the UpdateKeys path.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.LoadTerminalKeysRequestDto;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.ReaderData;
import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyData;
import ru.fenvavo.mpos.service.network.request.BaseRequest;
import ru.fenvavo.mpos.service.network.request.collectors.AuthorizationRequestDataCollector;
import ru.fenvavo.mpos.service.network.serialization.IgnoreRoot;
import ru.fenvavo.mpos.service.network.serialization.JsonPath;

@JsonPath("/json/UpdateKeys")
public class LoadTerminalKeysRequest extends BaseRequest {

    @Expose
    @IgnoreRoot
    private AuthorizationRequestDataCollector authorizationRequestDataCollector;
    @Expose
    @SerializedName("Reader")
    private ReaderData readerdata;
    @Expose
    @SerializedName("Key")
    private TerminalKeyData key;

    public LoadTerminalKeysRequest(LoadTerminalKeysRequestDto loadTerminalKeysRequestDto) {
        // Only login and session are supplied. The second and fourth authorization arguments stay
        // null.
        this.authorizationRequestDataCollector = new AuthorizationRequestDataCollector(loadTerminalKeysRequestDto.getLogin(), null,
                loadTerminalKeysRequestDto.getSession(), null);
        this.readerdata = new ReaderData(loadTerminalKeysRequestDto.getReaderSerialNumber(), loadTerminalKeysRequestDto.getReaderType());
        // Only the key type code is sent, with value and check value set to null. The key returned
        // by the server arrives in the Key field of LoadTerminalKeysResponse.
        this.key = new TerminalKeyData(loadTerminalKeysRequestDto.getTerminalKeyType().getCode(), null, null);
    }

}
