/*
 * Result callback for a terminal id request. Success carries a TerminalIdResultConvData.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;

public interface GetMerchantIdGroupHandlerConv {
    void onCompleteResultTerminalId(TerminalIdResultConvData resultConvData);
    /**
     * Carries no detail, unlike error, which receives an ErrorEnumInterfaceConv.
     */
    void onErrorResultTerminalId();
    void unsupportedMethod();
    void error(ErrorEnumInterfaceConv errorStatusTransaction);
}
