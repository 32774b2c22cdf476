package ru.fenvavo.mpos.service.network.response;

import ru.fenvavo.mpos.service.network.MappedException;
import ru.fenvavo.mpos.service.network.NetworkRequestCallbackReceiver;

/**
 * For requests whose answer does not matter: whatever the outcome (success, error or exception),
 * the given action runs once.
 */
public class StubNetworkRequestCallbackReceiver implements NetworkRequestCallbackReceiver<BaseResponse> {

    private final Runnable onFinished;

    public StubNetworkRequestCallbackReceiver(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        onFinished.run();
    }

    @Override
    public void onError(BaseResponse result) {
        onFinished.run();
    }

    @Override
    public void onRepeat(int numberOfAttempts) {
    }

    @Override
    public void onException(MappedException exception) {
        onFinished.run();
    }
}
