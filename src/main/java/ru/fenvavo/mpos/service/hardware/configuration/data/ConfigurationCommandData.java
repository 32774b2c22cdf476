/*
 * Pairs an upload type with a timeout value for a configuration command; both are set at
 * construction and have no setters.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;

public class ConfigurationCommandData {
	private TypeUploadFirmwareConv typeUploadFirmware;
	private int timeout;

	public ConfigurationCommandData(TypeUploadFirmwareConv typeUpload, int timeout) {
		this.timeout = timeout;
		this.typeUploadFirmware = typeUpload;
	}

	public int getTimeout() {
		return timeout;
	}

	public TypeUploadFirmwareConv getTypeUploadFirmware() {
		return typeUploadFirmware;
	}
}
