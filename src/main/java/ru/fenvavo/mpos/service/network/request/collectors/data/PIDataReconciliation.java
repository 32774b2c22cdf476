package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PIDataReconciliation {

	/**
	 * Reconciliation data block type
	 */
	@SerializedName("Type")
	@Expose
	private String type;

	/**
	 * Block name
	 */
	@SerializedName("Name")
	@Expose
	private String nm;

	/**
	 * Host response code
	 */
	@SerializedName("HostResponseCode")
	@Expose
	private String hostResponseCode;

	/**
	 * Terminal ID
	 */
	@SerializedName("TerminalID")
	@Expose
	private Integer terminalID;

	/**
	 * Reconciliation receipt
	 */
	@SerializedName("TerminalReceipt")
	@Expose
	private String terminalReceipt;

	/**
	 * @return block type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return block name
	 */
	public String getNm() {
		return nm;
	}

	/**
	 * @return host response code
	 */
	public String getHostResponseCode() {
		return hostResponseCode;
	}

	/**
	 * @return terminal ID
	 */
	public Integer getTerminalID() {
		return terminalID;
	}

	/**
	 * @return receipt to print
	 */
	public String getTerminalReceipt() {
		return terminalReceipt;
	}
}
