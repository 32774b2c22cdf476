/*
 * Outcome of querying a card reader: the list of device names plus the reader's information. The
 * serial-number, key-serial-number and firmware getters read straight through to that information
 * object.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderInformationResult extends BaseResult {

	private final List<String> deviceList;
	private final ReaderInfoConv cardReaderInformation;

	public GetCardReaderInformationResult(ResultType resultType, String description, List<String> deviceList,
	                                      ReaderInfoConv cardReaderInformation) {
		super(resultType, description);
		this.deviceList = deviceList;
		this.cardReaderInformation = cardReaderInformation;
	}

	public List<String> getDeviceList() {
		return deviceList;
	}

	/**
	 * Delegates to cardReaderInformation without a null check, so this and the next two getters
	 * throw NullPointerException when it was built with null.
	 */
	public String getSerialNumber() {
		return cardReaderInformation.getSerialNumber();
	}

	public String getKeySerialNumber() {
		return cardReaderInformation.getKsn();
	}

	public String getFirmwareInformation() {
		return cardReaderInformation.getReaderVersion();
	}
}
