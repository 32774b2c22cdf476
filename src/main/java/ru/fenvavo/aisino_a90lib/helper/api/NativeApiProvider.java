package ru.fenvavo.aisino_a90lib.helper.api;

import android.content.Context;

import com.vanstone.trans.api.PedApi;
import com.vanstone.trans.api.PiccApi;
import com.vanstone.trans.api.PinpadApi;

/**
 * The device APIs of the terminal's native SDK.
 */
public class NativeApiProvider implements ApiProvider {

    /** Gives the context the SDK calls need. */
    public interface ContextProvider {
        Context getContext();
    }

    private final ContextProvider contextProvider;
    private final PinpadDriverClient pinpadDriverClient = new PinpadDriverClient();
    private final PedApi pedApi = new PedApi();
    private final PinpadApi pinpadApi = new PinpadApi();

    public NativeApiProvider(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public Context getContext() {
        return contextProvider.getContext();
    }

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
