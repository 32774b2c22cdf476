package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * JSON keys here are lower-case, unlike the capitalised keys of PIDataReconciliation. The
 * serialized names must match the JSON exactly.
 */
public class PIDataTransaction {

	/**
	 * Transaction data block type
	 */
	@Expose
	@SerializedName("type")
	private String type;

	/**
	 * Block name in json file
	 */
	@Expose
	@SerializedName("name")
	private String nm;

	/**
	 * Config parameters object
	 */
	@Expose
	@SerializedName("parameters")
	private Parameters parameters;

	/**
	 * Payment menu operation codes
	 */
	@Expose
	@SerializedName("operations")
	private List<String> operations;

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
	 * @return list of operation codes
	 */
	public List<String> getOperations() {
		return operations;
	}

	/**
	 * @return json config parameters object
	 */
	public Parameters getParameters() {
		return parameters;
	}

	/**
	 * Object parameters of payment operation
	 */
	public static class Parameters {

		/**
		 * Operation timeout
		 */
		@Expose
		@SerializedName("operationTimeout")
		private Integer operationTimeout;

		/**
		 * Payment operation timeout
		 */
		@Expose
		@SerializedName("paymentOperationTimeout")
		private Integer paymentOperationTimeout;

		/**
		 * Number of PAN symbols left visible by the mask, left side
		 */
		@Expose
		@SerializedName("panMaskLeftVisible")
		private String panMaskLeftVisible;

		/**
		 * Number of PAN symbols left visible by the mask, right side
		 */
		@Expose
		@SerializedName("panMaskRightVisible")
		private String panMaskRightVisible;

		/**
		 * @return payment operation timeout
		 */
		public Integer getPaymentOperationTimeout() {
			return paymentOperationTimeout;
		}

		/**
		 * @return operation timeout
		 */
		public Integer getOperationTimeout() {
			return operationTimeout;
		}

		public String getPanMaskLeftVisible() {
			return panMaskLeftVisible;
		}

		public String getPanMaskRightVisible() {
			return panMaskRightVisible;
		}
	}
}
