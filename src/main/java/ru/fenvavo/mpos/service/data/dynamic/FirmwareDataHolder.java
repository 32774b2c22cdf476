/*
 * Holds the list of reader firmware entries under the instance lock.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ReaderFirmware;

/**
 * Holder of the data about reader firmware update files.
 */
public class FirmwareDataHolder {
	private List<ReaderFirmware> readerFirmwares = new ArrayList<>();

	public synchronized List<ReaderFirmware> getReaderFirmwares() {
		return readerFirmwares;
	}

	/**
	 * A null argument becomes an empty list, so the getter never returns null; other lists are
	 * kept as given, shared with the caller.
	 */
	public synchronized void setReaderFirmwares(List<ReaderFirmware> readerFirmwares) {
		if (readerFirmwares == null) {
			this.readerFirmwares = new ArrayList<>();
		} else {
			this.readerFirmwares = readerFirmwares;
		}
	}

	synchronized void clearData() {
		readerFirmwares = new ArrayList<>();
	}
}
