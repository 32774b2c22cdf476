/*
 * Holds the confirmation details of a transaction (signature, email, phone, QR code and payment
 * URL). The values are set once through the nested Builder and only read afterwards, because no
 * member writes the fields after construction.
 */
package ru.fenvavo.mpos.service.transactions.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;

public class TransactionConfirmationDto extends DataTransferObject {

	private String signature;
	private String email;
	private String phone;
	private String qrCode;
	private String paymentUrl;

	/**
	 * Copies the builder's current values. Any field never set on the builder stays null.
	 */
	private TransactionConfirmationDto(Builder builder) {
		signature = builder.signature;
		email = builder.email;
		phone = builder.phone;
		qrCode = builder.qrCode;
		paymentUrl = builder.paymentUrl;
	}

	/**
	 * Copies each field for subclasses. The String references are shared, which is harmless
	 * because String is immutable.
	 */
	protected TransactionConfirmationDto(TransactionConfirmationDto dto) {
		signature = dto.signature;
		email = dto.email;
		phone = dto.phone;
		qrCode = dto.qrCode;
		paymentUrl = dto.paymentUrl;
	}

	public String getSignature() {
		return signature;
	}

	public String getEmail() {
		return email;
	}

	public String getPhone() {
		return phone;
	}

	public String getQrCode() {
		return qrCode;
	}

	public String getPaymentUrl() {
		return paymentUrl;
	}

	public static class Builder {
		private String signature;
		private String email;
		private String phone;
		private String qrCode;
		private String paymentUrl;

		public Builder signature(String val) {
			signature = val;
			return this;
		}

		public Builder email(String val) {
			email = val;
			return this;
		}

		public Builder phone(String val) {
			phone = val;
			return this;
		}

		public Builder qrCode(String val) {
			qrCode = val;
			return this;
		}

		public Builder paymentUrl(String val) {
			paymentUrl = val;
			return this;
		}

		/**
		 * Each call makes a new instance from the builder's state at that moment. The builder can
		 * be reused, and a later build reflects any later setter calls.
		 */
		public TransactionConfirmationDto build() {
			return new TransactionConfirmationDto(this);
		}
	}
}
