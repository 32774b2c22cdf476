/*
 * Wraps the internal client interface and exposes only the public facade, each method forwarding
 * to the wrapped object with no added logic or state. create builds the internal client from the
 * parameters and wraps it; since both create and the constructor are package-private, outside
 * callers obtain the facade through M4BankMposClient.getInstance.
 */
package ru.fenvavo.mpos.library;

/**
 * Simple implementation of the M4BankMposClientInterfaceFacade
 */
public class M4BankMposClientInterfaceFacadeImpl implements M4BankMposClientInterfaceFacade {

    private final M4BankMposClientInterface m4BankMposClientInterface;

    M4BankMposClientInterfaceFacadeImpl(M4BankMposClientInterface m4BankMposClientInterface) {
        this.m4BankMposClientInterface = m4BankMposClientInterface;
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        return m4BankMposClientInterface.getAuthorizationManager();
    }

    @Override
    public CashboxManager getCashboxManager() {
        return m4BankMposClientInterface.getCashboxManager();
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return m4BankMposClientInterface.getConfigurationManager();
    }

    @Override
    public TransactionManager getTransactionManager() {
        return m4BankMposClientInterface.getTransactionManager();
    }

    /**
     * The facade's card reader getter maps onto getCardReaderConfigurationManager.
     */
    @Override
    public CardReaderConfigurationManager getCardReaderManager() {
        return m4BankMposClientInterface.getCardReaderConfigurationManager();
    }

    @Override
    public ExternalApplicationManager getExternalApplicationManager() {
        return m4BankMposClientInterface.getExternalApplicationManager();
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        return m4BankMposClientInterface.getFiscalCoreManager();
    }

    @Override
    public PrinterManager getPrinterManager() {
        return m4BankMposClientInterface.getPrinterManager();
    }

    @Override
    public void cancel() {
        m4BankMposClientInterface.cancel();
    }

    @Override
    public void shutdown() {
        m4BankMposClientInterface.shutdown();
    }

    @Override
    public void tryToReconnectAndRepeatLast() {
        // Reconnecting and repeating maps onto tryToExecuteNext; the facade adds no retry logic of
        // its own.
        m4BankMposClientInterface.tryToExecuteNext();
    }

    @Override
    public void revertLastStep() {
        // Maps onto revertStep, which decides whether the step may be undone.
        m4BankMposClientInterface.revertStep();
    }

    static M4BankMposClientInterfaceFacade create(M4BankMposParameters m4BankMposParameters) {
        // The internal client is created first and then wrapped, so an exception from
        // M4BankMposClientInterfaceImpl.create propagates and no facade is returned.
        M4BankMposClientInterface mbmci = M4BankMposClientInterfaceImpl.create(m4BankMposParameters);
        return new M4BankMposClientInterfaceFacadeImpl(mbmci);
    }
}
