/*
 * Template for reader operations that must disconnect the reader before reporting. execute stores
 * the reader; each subscription then stores its emitter and either starts the operation or aborts
 * it, depending on isDataValid. Subclasses end by calling one of the two finish methods. These
 * disconnect the reader without callbacks and signal the emitter only from the forced-disconnect
 * callback.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.hardware.ForceDisconnectCallbackWithAutoTimeout;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

import timber.log.Timber;

public abstract class SmartposOperationWithAutoDisconnectAndFeatureCallbackHandling<SuccessData> implements SmartposOperation<SuccessData> {

    /**
     * Set by execute before any subscription, so subclasses can use it inside startOperation and
     * abortOperation.
     */
    protected CardReaderConv cardReader;
    /**
     * Overwritten on every subscription; the finish methods signal whichever emitter was stored
     * last.
     */
    private SingleEmitter<CommonResult<SuccessData>> emitter;

    @Override
    public final Single<CommonResult<SuccessData>> execute(CardReaderConv cardReader) {
        this.cardReader = cardReader;
        return Single.create(emitter -> {
            this.emitter = emitter;
            if (isDataValid()) {
                startOperation();
            } else {
                abortOperation();
            }
        });
    }

    protected void finishOperationAndReturnResult(CommonResult<SuccessData> result) {
        Timber.d(result.toString());
        disconnectAndMakeAction(() -> emitter.onSuccess(result));
    }

    protected void finishOperationAndThrowException(Throwable error) {
        Timber.d(error);
        disconnectAndMakeAction(() -> emitter.onError(error));
    }

    /**
     * The action runs only inside onCardReaderForceDisconnected, so subscribers get the result
     * after the disconnect callback, never before it.
     */
    private void disconnectAndMakeAction(Runnable action) {
        cardReader.disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                action.run();
            }
        });
    }

    protected abstract void abortOperation();

    protected abstract void startOperation();

    protected abstract boolean isDataValid();

}
