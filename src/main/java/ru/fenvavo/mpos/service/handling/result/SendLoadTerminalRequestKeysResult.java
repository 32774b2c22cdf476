/*
 * Result of a terminal key load request: status and description go to the base result, and the
 * returned terminal key is kept here.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.network.external.TerminalKey;

public class SendLoadTerminalRequestKeysResult extends BaseResult {
	
	/**
	 * Returned as is by getTerminalKey; the constructor does not validate it, so it may be null.
	 */
	private TerminalKey terminalKey;

	public SendLoadTerminalRequestKeysResult(ResultType resultType, String status, String description, TerminalKey key) {
		
		super(resultType, status, description);
		
		this.terminalKey = key;
	}

	public TerminalKey getTerminalKey() {
		return terminalKey;
	}

}
