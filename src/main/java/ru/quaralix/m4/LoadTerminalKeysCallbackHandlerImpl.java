/*
 * Reports the progress of loading terminal keys to the helper: received and loaded keys,
 * connection start and reader readiness go out as messages, and failures as errors. Callbacks that
 * would need a device choice, and disconnects, get no device handling here and are sent as errors.
 * onCompleted gives the final outcome based on the result type.
 */
package ru.quaralix.m4;

import java.util.List;

import ru.quaralix.common.GhLogger;
import ru.fenvavo.mpos.library.external.transactions.LoadTerminalKeysCallbackHandler;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.data.dynamic.objects.result.ResultCode;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKeyType;
import ru.fenvavo.mpos.service.result.Result;

class LoadTerminalKeysCallbackHandlerImpl implements LoadTerminalKeysCallbackHandler<Result> {

    private final M4PaymobHelper helper;

    public LoadTerminalKeysCallbackHandlerImpl(M4PaymobHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onKeyLoad(TerminalKeyType terminalKeyType, String s, ResultCode resultCode) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onKeyLoad " + terminalKeyType.name());
        // The key type's enum name is appended, so each loaded key produces its own message.
        helper.sendM4LoadKeysMessage("Загружен ключ " + terminalKeyType.name());
    }

    @Override
    public void onKeyReceived(TerminalKeyType terminalKeyType, String s, ResultCode resultCode) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onKeyReceived " + terminalKeyType.name());
        // Sent when a key is received, before or apart from its onKeyLoad message; the string and
        // result code arguments are not used.
        helper.sendM4LoadKeysMessage("Получен ключ " + terminalKeyType.name());
    }

    @Override
    public void onError(String s, ResultCode resultCode) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onError " + s);
        // The library's error text is appended to a fixed prefix; the result code is not sent.
        helper.sendM4LoadKeysError("Ошибка загрузки ключей. " + s);
    }

    @Override
    public void onCardReaderForTransactionGettingCompleted() {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onCardReaderForTransactionGettingCompleted");
        helper.sendM4LoadKeysMessage("Reader has been received");
    }

    @Override
    public void onDeviceToConnectSelectionRequested(List<String> list) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onDeviceToConnectSelectionRequested");
        // No device is selected here, so a request to choose one ends in an error.
        helper.sendM4LoadKeysError("onDeviceToConnectSelectionRequested не реализован");
    }

    @Override
    public void onDeviceToUseSelectionRequested(List<Reader> list) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onDeviceToUseSelectionRequested");
        helper.sendM4LoadKeysError("onDeviceToUseSelectionRequested не реализован");
    }

    @Override
    public void onNoBoundedDevicesFound() {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onNoBoundedDevicesFound");
        helper.sendM4LoadKeysError("onNoBoundedDevicesFound не реализован");
    }

    @Override
    public void onDisconnectedEventReceivedOrCanNotEstablishConnection(boolean b, String s) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onDisconnectedEventReceivedOrCanNotEstablishConnection");
        // Both a disconnect and a failure to connect are reported as the same error; the boolean
        // and string arguments only reach nothing.
        helper.sendM4LoadKeysError("onDisconnectedEventReceivedOrCanNotEstablishConnection не реализован");
    }

    @Override
    public void onConnectingProcessStarted(String s) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onConnectingProcessStarted " + s);
        // Only the fixed text is sent; the connection description is just logged.
        helper.sendM4LoadKeysMessage("Выполняется соединение...");
    }

    @Override
    public void notAuthorized() {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl Not authorized");
        helper.sendM4LoadKeysError("Ошибка авторизации");
    }

    @Override
    public void onWrongApiCalled() {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onWrongApiCalled");
        helper.sendM4LoadKeysError("WrongApiCalled");
    }

    @Override
    public void onCompleted(Result o) {
        GhLogger.log("m4", "LoadTerminalKeysCallbackHandlerImpl onCompleted " + o.getResultType() + " " + o.getDescription());

        // Any result type other than SUCCESSFUL is reported as an error. On success the library's
        // description is preferred, and a fixed success text is used when it is null.
        if (o.getResultType() != ResultType.SUCCESSFUL) {
            // When the description is null, the result type itself is appended after the prefix
            // instead.
            helper.sendM4LoadKeysError("Ошибка загрузки ключей. " + (o.getDescription() != null ? o.getDescription() : o.getResultType()));
        } else {
            helper.sendM4LoadKeysMessage(o.getDescription() != null ? o.getDescription() : "Ключи загружены");
        }
    }
}
