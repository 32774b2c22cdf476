package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All identifiers are strings, including TerminalID. Fields are only set by Gson deserialization,
 * as there are no setters.
 */
public class PIdataContainerResponse {

	/**
	 * Form URL
	 */
	@Expose
	@SerializedName("FormUrl")
	private String formUrl;

	/**
	 * External merchant ID
	 */
	@Expose
	@SerializedName("MerchantExternalId")
	private String merchantExternalId;

	/**
	 * External terminal ID
	 */
	@Expose
	@SerializedName("TerminalExternalId")
	private String terminalExternalId;

	/**
	 * Merchant ID
	 */
	@Expose
	@SerializedName("MerchantID")
	private String merchantId;

	/**
	 * Terminal ID
	 */
	@Expose
	@SerializedName("TerminalID")
	private String terminalId;

	/**
	 * @return form URL
	 */
	public String getFormUrl() {
		return formUrl;
	}

	/**
	 * @return external merchant ID
	 */
	public String getMerchantExternalId() {
		return merchantExternalId;
	}

	/**
	 * @return external terminal ID
	 */
	public String getTerminalExternalId() {
		return terminalExternalId;
	}

	/**
	 * @return merchant ID
	 */
	public String getMerchantId() {
		return merchantId;
	}

	/**
	 * @return terminal ID
	 */
	public String getTerminalId() {
		return terminalId;
	}
}
