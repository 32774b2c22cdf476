/*
 * Builds and holds the library's runtime: create makes one command queue (a Macro), one process
 * data holder, one invoker and one service dispatcher, and init configures the dispatcher from the
 * parameters and builds the managers around those same shared objects. The transaction and printer
 * managers are wrapped in auth proxies that receive this instance and the dispatcher. The step
 * methods drive the shared queue: executeNext runs the next command with the handler stored
 * alongside it, while tryToExecuteNext uses the stored currentHandler. cancel, shutdown and
 * expireSession are synchronized on this instance, which is the same monitor the printer proxy
 * locks, so they never overlap a locked printer call.
 */
package ru.fenvavo.mpos.library;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.Appender;

import org.slf4j.LoggerFactory;

import ru.fenvavo.mpos.library.command.CommandExtended;
import ru.fenvavo.mpos.library.command.Invoker;
import ru.fenvavo.mpos.library.external.CallbackHandler;
import ru.fenvavo.mpos.library.internal.CommandQueue;
import ru.fenvavo.mpos.library.internal.Macro;
import ru.fenvavo.mpos.library.internal.ProcessDataHolder;
import ru.fenvavo.mpos.library.internal.SessionExpiringHandlerImpl;
import ru.fenvavo.mpos.service.ServiceDispatcher;
import ru.fenvavo.mpos.service.data.OperationIdHolder;
import ru.fenvavo.mpos.service.handling.Handler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;

/**
 * Class responsible for initializing library.
 * Instances of external API managers are created here.
 */

public class M4BankMposClientInterfaceImpl implements M4BankMposClientInterface {

    /**
     * Shared with every manager built in init; after shutdown, commandQueue, invoker and
     * serviceDispatcher are null, so the step methods are only usable before it.
     */
    private CommandQueue commandQueue;
    private ProcessDataHolder processDataHolder;
    private Invoker invoker;
    private ServiceDispatcher serviceDispatcher;

    /**
     * All managers stay null until init runs; create always calls init before returning the
     * instance.
     */
    private AuthorizationManager authorizationManager;
    private ConfigurationManager configurationManager;
    private TransactionManager transactionManager;
    private CardReaderConfigurationManager cardReaderConfigurationManager;
    private ExternalApplicationManager externalApplicationManager;
    private FiscalCoreManager fiscalCoreManager;
    private PrinterManager printerManager;
    private CashboxManager cashboxManager;

    /**
     * Handler that tryToExecuteNext passes to the invoker; cancel resets it to null.
     */
    private Handler currentHandler;

    /**
     * Callback handler that is responsive for operation's result.
     */

    private CallbackHandler callbackHandler;

    /**
     * Package-private and only stores the collaborators; create calls init right after, because no
     * manager exists until then.
     */
    M4BankMposClientInterfaceImpl(final CommandQueue commandQueue, final ProcessDataHolder processDataHolder,
                                  final Invoker invoker, final ServiceDispatcher serviceDispatcher) {
        this.commandQueue = commandQueue;
        this.processDataHolder = processDataHolder;
        this.invoker = invoker;
        this.serviceDispatcher = serviceDispatcher;
    }

    /**
     * Initializes the dispatcher before building any manager, since every manager except
     * FiscalCoreManagerImpl receives that dispatcher. getConfigurationSettings is called twice
     * here; because M4BankMposParameters caches the default it builds, both calls return the same
     * object.
     */
    private M4BankMposClientInterfaceImpl init(final M4BankMposParameters m4BankMposParameters) {
        final Appender<ILoggingEvent> appender = m4BankMposParameters.getAppender();

        // A null appender leaves logging as it is; otherwise the appender is attached to the
        // "ru.fenvavo.mpos.library" logger on each init call, so calling init twice adds it twice.
        if (appender != null) {
            final Logger logger = (Logger) LoggerFactory.getLogger("ru.fenvavo.mpos.library");
            logger.addAppender(appender);
        }
        // The session-expiring handler receives this instance so it can act on the client; the
        // server URL and SSL configuration both come from the network configuration of the
        // settings.
        serviceDispatcher.init(m4BankMposParameters.getContext(), m4BankMposParameters
                .getConfigurationSettings().getNetworkConfiguration().getServerUrl(),
                m4BankMposParameters.getFormat(), m4BankMposParameters.getIso3Language(),
                new SessionExpiringHandlerImpl(m4BankMposParameters.getSessionExpiringCallbackHandler(), this),
                m4BankMposParameters.getAppName(), m4BankMposParameters.getConfigurationSettings().getNetworkConfiguration()
                        .getSslConfiguration(), m4BankMposParameters.getServerChoose(), m4BankMposParameters
                        .getConfigurationSettings());
        authorizationManager = new AuthorizationManagerImpl(this, invoker, serviceDispatcher, commandQueue,
                processDataHolder);
        configurationManager = new ConfigurationManagerImpl(this, invoker, serviceDispatcher, commandQueue,
                processDataHolder);
        // The real transaction manager is reached only through TransactionAuthManagerProxy, which
        // also gets this instance and the dispatcher.
        transactionManager = new TransactionAuthManagerProxy(new TransactionManagerImpl(this, invoker,
                serviceDispatcher, commandQueue, processDataHolder), this, serviceDispatcher);
        cardReaderConfigurationManager = new CardReaderConfigurationManagerImpl(this, invoker,
                serviceDispatcher, commandQueue, processDataHolder);
        externalApplicationManager = new ExternalApplicationManagerImpl(serviceDispatcher);
        fiscalCoreManager = new FiscalCoreManagerImpl();
        // Passing this instance lets the printer proxy lock on the same monitor that cancel,
        // shutdown and expireSession hold.
        printerManager = new PrinterAuthManagerProxy(new PrinterManagerImpl(this, invoker, serviceDispatcher,
                commandQueue, processDataHolder), this, serviceDispatcher);
        cashboxManager = new CashboxManagerImpl(this, invoker, serviceDispatcher, commandQueue, processDataHolder);
        return this;
    }

    @Override
    public CashboxManager getCashboxManager() {
        return cashboxManager;
    }

    void setCurrentHandler(final Handler currentHandler) {
        this.currentHandler = currentHandler;
    }

    Handler getCurrentHandler() {
        return currentHandler;
    }

    Invoker getInvoker() {
        return invoker;
    }

    ServiceDispatcher getServiceDispatcher() {
        return serviceDispatcher;
    }

    void setCallbackHandler(final CallbackHandler callbackToHandler) {
        callbackHandler = callbackToHandler;
    }

    CallbackHandler getCallbackHandler() {
        return callbackHandler;
    }

    @Override
    public AuthorizationManager getAuthorizationManager() {
        return authorizationManager;
    }

    @Override
    public ConfigurationManager getConfigurationManager() {
        return configurationManager;
    }

    @Override
    public TransactionManager getTransactionManager() {
        return transactionManager;
    }

    @Override
    public CardReaderConfigurationManager getCardReaderConfigurationManager() {
        return cardReaderConfigurationManager;
    }

    @Override
    public ExternalApplicationManager getExternalApplicationManager() {
        return externalApplicationManager;
    }

    @Override
    public FiscalCoreManager getFiscalCoreManager() {
        return fiscalCoreManager;
    }

    @Override
    public PrinterManager getPrinterManager() {
        return printerManager;
    }

    /**
     * Returns exactly one command to the execution queue, so the next executeNext runs it again.
     */
    @Override
    public void revertStep() {
        commandQueue.returnCommandsToExecutionQueue(1);
    }

    @Override
    public void tryToExecuteNext() {
        // Uses currentHandler instead of the command's own handler; after cancel that handler is
        // null until setCurrentHandler is called again.
        invoker.execute(commandQueue.getNextCommand().getCommand(), currentHandler);
    }

    @Override
    public void executeNext() {
        final CommandExtended commandExecuteNext = commandQueue.getNextCommand();
        invoker.execute(commandExecuteNext.getCommand(), commandExecuteNext.getHandler());
    }

    /**
     * The device is touched only if one is set and connected: the running operation is cancelled
     * before disconnecting without callbacks. The shared OperationIdHolder singleton, process
     * data, queue and both handlers are cleared in every case, so with no device only the clearing
     * runs.
     */
    @Override
    public synchronized void cancel() {
        final CardReaderConv cardReaderConv = processDataHolder.getDeviceToUse();
        if (cardReaderConv != null && cardReaderConv.isConnected()) {
            cardReaderConv.cancelOperation();
            cardReaderConv.disconnectWithOutCallBacks();
        }
        OperationIdHolder.getInstance().clear();
        processDataHolder.clearAllData();
        commandQueue.clear();
        setCallbackHandler(null);
        setCurrentHandler(null);
    }

    /**
     * Runs cancel first while the queue and dispatcher still exist, then shuts the dispatcher
     * down, drops the references and calls M4BankMposClient.cleanUp.
     */
    @Override
    public synchronized void shutdown() {
        cancel();
        serviceDispatcher.shutdown();
        authorizationManager = null;
        configurationManager = null;
        transactionManager = null;
        fiscalCoreManager = null;
        invoker = null;
        commandQueue = null;
        serviceDispatcher = null;
        M4BankMposClient.cleanUp();
    }

    @Override
    public CommandQueue getCommandQueue() {
        return commandQueue;
    }

    @Override
    public ProcessDataHolder getProcessDataHolder() {
        return processDataHolder;
    }

    @Override
    public void skipCommand() {
        commandQueue.skipCommand();
    }

    @Override
    public void removeCurrentStep() {
        commandQueue.removeCurrentCommand();
    }

    /**
     * Clearing authorization and cancelling happen under one lock, so a locked printer call sees
     * either both steps done or neither.
     */
    @Override
    public synchronized void expireSession() {
        serviceDispatcher.clearAuthorization();
        cancel();
    }

    /**
     * Always returns an instance on which init has already run, with a fresh set of shared objects
     * per call.
     */
    static M4BankMposClientInterface create(final M4BankMposParameters m4BankMposParameters) {
        final CommandQueue commandQueue = new Macro();
        final ProcessDataHolder processDataHolder = new ProcessDataHolder();
        final Invoker invoker = new Invoker();
        final ServiceDispatcher serviceDispatcher = new ServiceDispatcher();

        final M4BankMposClientInterfaceImpl m4BankMposClientInterface = new M4BankMposClientInterfaceImpl(commandQueue,
                processDataHolder, invoker, serviceDispatcher);
        m4BankMposClientInterface.init(m4BankMposParameters);
        return m4BankMposClientInterface;
    }
}
