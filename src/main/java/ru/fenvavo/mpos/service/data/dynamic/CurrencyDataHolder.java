/*
 * Holds the current payment currency, falling back to a built-in default, plus an optional list of
 * currencies.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.Currency;

/**
 * Holder of the currency data of current payment operation
 */
public class CurrencyDataHolder {
	private Currency currency;
	private List<Currency> currencyList;

	/**
	 * When no currency is set, for example after clearData, a default is built on this call and
	 * stored for later calls.
	 */
	public synchronized Currency getCurrency() {
		if(currency == null) {
			this.currency = new Currency().currency3DigitCode(643).exponent(2).name("руб.").shortName("коп.");
		}
		return currency;
	}

	public synchronized void setCurrency(Currency currency) {
		if(currency != null) {
			this.currency = currency;
		}
	}
	
	public synchronized void setCurrencyList(List<Currency> currencyList){
		if(currencyList != null){
			this.currencyList = currencyList;
		}
	}

	public List<Currency> getCurrencyList(){
		return currencyList;
	}

	synchronized void clearData() {
		currency = null;
	}

}
