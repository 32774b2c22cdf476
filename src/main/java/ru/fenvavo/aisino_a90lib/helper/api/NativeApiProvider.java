package ru.fenvavo.aisino_a90lib.helper.api;

import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.PiccApi;
import com.vanstone.trans.api.PinpadApi;

/**
 * The device APIs of the terminal's native SDK.
 */
public class NativeApiProvider implements ApiProvider {

    private final PinpadDriverClient pinpadDriverClient = new PinpadDriverClient();
    private final PedApi pedApi = new PedApi();
    private final PinpadApi pinpadApi = new PinpadApi();

    @Override
    public PinpadDriverClient getPinpadDriverClient() {
        return pinpadDriverClient;
    }

    @Override
    public PedApi getPedApi() {
        return pedApi;
    }

    @Override
    public PinpadApi getPinpadApi() {
        return pinpadApi;
    }

    @Override
    public void clear() {
        PiccApi.PiccClose_Api();
    }
}
