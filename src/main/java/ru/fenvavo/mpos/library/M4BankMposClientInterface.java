/*
 * Declares the library's full internal client: the managers, the shared command queue and process
 * data holder, and the controls that move through, skip, revert or cancel queued steps, expire the
 * session and shut down.
 */
package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;

public interface M4BankMposClientInterface {

    /**
     * Returns the Authorization Manager
     *
     * @return
     */
    public AuthorizationManager getAuthorizationManager();

    public CashboxManager getCashboxManager();

    public PrinterManager getPrinterManager();

    public ConfigurationManager getConfigurationManager();

    public TransactionManager getTransactionManager();

    public FiscalCoreManager getFiscalCoreManager();

    public ExternalApplicationManager getExternalApplicationManager();

    public CardReaderConfigurationManager getCardReaderConfigurationManager();

    public CommandQueue getCommandQueue();

    public ProcessDataHolder getProcessDataHolder();

    /**
     * Of these controls, only cancel, shutdown, tryToExecuteNext and revertStep can be reached
     * through the facade.
     */
    public void executeNext();

    public void cancel();

    public void skipCommand();

    public void removeCurrentStep();

    public void expireSession();

    public void tryToExecuteNext();

    public void revertStep();

    public void shutdown();
}
