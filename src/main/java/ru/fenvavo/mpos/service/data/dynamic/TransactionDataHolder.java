/*
 * Remembers the last executed transaction request under the instance lock; it is null until set
 * and after clearData, which only this package can call.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.TransactionRequest;

public class TransactionDataHolder {

	private TransactionRequest lastExecutedRequest;

	public TransactionDataHolder() {
	}

	public synchronized TransactionRequest getTransactionLastExecutedRequest() {
		return lastExecutedRequest;
	}

	public synchronized void setTransactionLastExecutedRequest(TransactionRequest lastExecutedRequest) {
		this.lastExecutedRequest = lastExecutedRequest;
	}

	synchronized void clearData() {
		lastExecutedRequest = null;
	}
}
