/*
 * Builds on the using-printer callbacks. It reports that no bound printer was found, or that
 * getting a printer for registration completed.
 */
package ru.fenvavo.mpos.library.external.transactions;

import ru.fenvavo.mpos.service.result.Result;

public interface GetPrinterForRegistationCallbackHandler<T extends Result>
    extends SetUsingPrinterCallbackHandler<T> {

    void onNoBoundedPrinterFound();

    void onPrinterForRegistrationGettingCompleted();
}
