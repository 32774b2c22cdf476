/*
 * Asks the caller to choose a printer by passing the list of available printer names.
 */
package ru.fenvavo.mpos.library.external.transactions;

import java.util.List;

import ru.fenvavo.mpos.library.external.AuthorizationRequiringCallbackHandler;
import ru.fenvavo.mpos.service.result.Result;

public interface SetUsingPrinterCallbackHandler<T extends Result> extends AuthorizationRequiringCallbackHandler<T> {

    void onPrinterToUseSelectionRequested(List<String> printerNames);

}
