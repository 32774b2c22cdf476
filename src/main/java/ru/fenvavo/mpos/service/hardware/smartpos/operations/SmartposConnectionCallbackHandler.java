/*
 * Connects card reader callbacks to a single RxJava result. When a reader connects, it runs the
 * wrapped SmartposOperation on the converted reader and passes that operation's outcome to the
 * emitter. When a device list arrives, it hands the first entry to the injected selector. A
 * disconnect, a failed connection, or an empty or null device list ends the Single through
 * onSuccess with an UNKNOWN CommonError, not through onError.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations;

import io.reactivex.SingleEmitter;
import io.reactivex.disposables.Disposable;

import java.util.List;

import java9.util.function.Consumer;

import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.data.ErrorEnum;
import ru.fenvavo.mpos.service.commons.errors.CommonError;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.CardReaderConverter;

public class SmartposConnectionCallbackHandler<ResultData> implements ConnectionReader {

    /**
     * Receives the chosen device name from onDeviceList; what happens next depends on the caller
     * that supplied this consumer.
     */
    private final Consumer<String> selectCardReaderInterface;
    private final SingleEmitter<CommonResult<ResultData>> emitter;
    private final SmartposOperation<ResultData> smartposOperation;

    public SmartposConnectionCallbackHandler(SmartposOperation<ResultData> smartposOperation, Consumer<String> selectCardReaderInterface, SingleEmitter<CommonResult<ResultData>> emitter) {
        this.selectCardReaderInterface = selectCardReaderInterface;
        this.emitter = emitter;
        this.smartposOperation = smartposOperation;
    }

    @Override
    public void onConnected(CardReader cardReader) {
        // setDisposable links the inner subscription to the outer Single, so disposing the outer
        // Single also disposes the running operation.
        Disposable disposable = smartposOperation.execute(new CardReaderConverter().backward(cardReader))
            .subscribe(emitter::onSuccess, emitter::onError);
        emitter.setDisposable(disposable);
    }

    @Override
    public void onDisconnected(CardReader cardReader) {
        // This reports through onSuccess; if the operation has already delivered its result,
        // RxJava ignores this later call.
        errorStrategy("disconnected");
    }

    @Override
    public void onConnectedError(CardReader cardReader) {
        errorStrategy("unable to connect");
    }

    @Override
    public void onDeviceList(List<String> cardReaderList) {
        if (cardReaderList != null) {
            if (!cardReaderList.isEmpty()) {
                // Only the first listed device is used; any others are ignored.
                selectCardReaderInterface.accept(cardReaderList.get(0));
            } else {
                errorStrategy("unable to connect");
            }
        } else {
            errorStrategy("unable to connect");
        }
    }

    /**
     * Failures arrive as a value, so subscribers must inspect the CommonResult rather than wait
     * for onError.
     */
    private void errorStrategy(String error) {
        emitter.onSuccess(CommonResult.commonError(new CommonError(ErrorEnum.UNKNOWN, error)));
    }

}
