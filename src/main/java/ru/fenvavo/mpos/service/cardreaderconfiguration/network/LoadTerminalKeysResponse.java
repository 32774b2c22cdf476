/*
 * Server reply to a key load call. It adds the returned terminal key, which Gson reads from the
 * Key field, to the session response fields it inherits.
 */
package ru.fenvavo.mpos.service.cardreaderconfiguration.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.fenvavo.mpos.service.cardreaderconfiguration.dto.TerminalKeyData;
import ru.fenvavo.mpos.service.network.response.BaseSessionResponse;

public class LoadTerminalKeysResponse extends BaseSessionResponse {

	@SuppressWarnings("unused")
	@Expose
	@SerializedName("Key")
	private TerminalKeyData terminalKeyData;

	public TerminalKeyData getTerminalKeyData() {
		return terminalKeyData;
	}

}
