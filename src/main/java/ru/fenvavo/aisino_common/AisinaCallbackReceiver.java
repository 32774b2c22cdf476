/*
 * A single callback type that combines the handler interfaces for fifteen kinds of terminal
 * operation. One object can then be passed wherever any of those handlers is expected, for
 * instance as the LoadKeysCallbackHandler taken by the key write commands.
 */
package ru.fenvavo.aisino_common;

import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.handlers.ClearAidsCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ClearPublicKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.CompleteTransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ConnectionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.EraseKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetKsnCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetSerialNumberCallbackHandler;
import ru.fenvavo.aisino_common.handlers.GetVersionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadAidCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadKeysCallbackHandler;
import ru.fenvavo.aisino_common.handlers.LoadPublicKeyCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ReadCardCallbackHandler;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;
import ru.fenvavo.aisino_common.handlers.TransactionCallbackHandler;
import ru.fenvavo.aisino_common.handlers.WriteTikCallbackHandler;

/**
 * The GetTlv, MAC calculation, stop, status, APK and firmware handlers used by
 * AisinaControllerInterface are not parents here, so this type alone does not satisfy those
 * parameters.
 */
public interface AisinaCallbackReceiver extends
        ConnectionCallbackHandler,
        LoadPublicKeyCallbackHandler,
        LoadAidCallbackHandler,
        LoadKeysCallbackHandler,
        ClearAidsCallbackHandler,
        ClearPublicKeysCallbackHandler,
        TransactionCallbackHandler,
        CompleteTransactionCallbackHandler,
        GetKsnCallbackHandler,
        GetVersionCallbackHandler,
        ReadCardCallbackHandler,
        WriteTikCallbackHandler,
        EraseKeysCallbackHandler,
        GetSerialNumberCallbackHandler,
        ScanBarcodeHandler {

    @Override
    void onError(CommandError error);
}
