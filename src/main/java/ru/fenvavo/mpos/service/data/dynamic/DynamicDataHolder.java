/*
 * Creates one instance of each data holder and hands them out through getters, giving callers a
 * single object to reach session, counter, workflow, access, reader, currency, activation,
 * firmware, printer, instrument, transaction and configuration data. Every holder except
 * activation is new per instance; activation comes from the shared ActivationDataHolder singleton.
 * clearData resets all twelve in turn.
 */
package ru.fenvavo.mpos.service.data.dynamic;

/**
 * Entry point for all of the holders
 */
public class DynamicDataHolder {

	/**
	 * All fields are final and set once in the constructor, so each getter returns the same object
	 * for the life of this holder.
	 */
	private final SessionDataHolder sessionDataHolder;
	private final WorkFlowDataHolder workFlowDataHolder;
	private final CountersDataHolder countersDataHolder;
	private final AccessToOperationsDataHolder accessToOperationsDataHolder;
	private final CardReadersDataHolder cardReadersDataHolder;
	private final CurrencyDataHolder currencyDataHolder;
	private final ActivationDataHolder activationDataHolder;
	private final FirmwareDataHolder firmwareDataHolder;
	private final CountersPrinterDataHolder countersPrinterDataHolder;
	private final PaymentInstrumentsDataHolder paymentInstrumentsDataHolder;
	private final TransactionDataHolder transactionDataHolder;
	private final ConfigurationDataHolder configurationDataHolder;

	public DynamicDataHolder(){
		this.sessionDataHolder = new SessionDataHolder();
		this.workFlowDataHolder = new WorkFlowDataHolder();
		this.countersDataHolder = new CountersDataHolder();
		this.accessToOperationsDataHolder = new AccessToOperationsDataHolder();
		this.cardReadersDataHolder = new CardReadersDataHolder();
		this.currencyDataHolder = new CurrencyDataHolder();
		// Uses the singleton instead of a new object, so every DynamicDataHolder shares the same
		// activation data.
		this.activationDataHolder = ActivationDataHolder.getInstance();
		this.firmwareDataHolder = new FirmwareDataHolder();
		this.countersPrinterDataHolder = new CountersPrinterDataHolder();
		this.paymentInstrumentsDataHolder = new PaymentInstrumentsDataHolder();
		this.transactionDataHolder = new TransactionDataHolder();
		this.configurationDataHolder = new ConfigurationDataHolder();
	}

	public CountersPrinterDataHolder getCountersPrinterDataHolder() {
		return countersPrinterDataHolder;
	}

	public SessionDataHolder getSessionDataHolder() {
		return sessionDataHolder;
	}

	public WorkFlowDataHolder getWorkFlowDataHolder() {
		return workFlowDataHolder;
	}

	public CountersDataHolder getCountersDataHolder() {
		return countersDataHolder;
	}

	public AccessToOperationsDataHolder getAccessToOperationsDataHolder() {
		return accessToOperationsDataHolder;
	}

	public CardReadersDataHolder getCardReadersDataHolder() {
		return cardReadersDataHolder;
	}

	public CurrencyDataHolder getCurrencyDataHolder() {
		return currencyDataHolder;
	}

	public ActivationDataHolder getActivationDataHolder() {
		return activationDataHolder;
	}

	public FirmwareDataHolder getFirmwareDataHolder() {
		return firmwareDataHolder;
	}

	public PaymentInstrumentsDataHolder getPaymentInstrumentsDataHolder() {
		return paymentInstrumentsDataHolder;
	}

	public TransactionDataHolder getTransactionDataHolder() {
		return transactionDataHolder;
	}

	public ConfigurationDataHolder getConfigurationDataHolder() {
		return configurationDataHolder;
	}

	/**
	 * Calls each holder's own reset; because activation data is shared, this also clears the
	 * activation types seen through any other DynamicDataHolder. The method is not synchronized
	 * itself, so each holder is cleared under its own lock, one after another, and the counters
	 * end at 0, not at the 1 that resetTransactionNumber sets.
	 */
	public void clearData() {
		sessionDataHolder.clearData();
		workFlowDataHolder.clearData();
		countersDataHolder.clearData();
		accessToOperationsDataHolder.clearData();
		cardReadersDataHolder.clearData();
		currencyDataHolder.clearData();
		activationDataHolder.clearData();
		firmwareDataHolder.clearData();
		countersPrinterDataHolder.clearData();
		paymentInstrumentsDataHolder.clearData();
		transactionDataHolder.clearData();
		configurationDataHolder.clearData();
	}
}
