package ru.fenvavo.mpos.service.network.request.enums;

/**
 * Contains list of integer codes, describing error cases
 */
public enum ErrorStatus {

	/**
	 * No errors found
	 */
	OK(0x0),

	/**
	 * Timeout
	 */
	TIMEOUT(0x01),

	/**
	 * Card reader error
	 */
	READER_ERROR(0x02),

	/**
	 * Host error
	 */
	HOST_ERROR(0x03);

	/**
	 * Code of the error
	 */
	private int code;

	/**
	 * Creates ErrorStatus object
	 * 
	 * @param code
	 *            integer code of detected error
	 */
	ErrorStatus(int code) {
		this.code = code;
	}

	/**
	 * @return error code
	 */
	public int getCode() {
		return code;
	}
}
