package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Holder of the data about available card readers of this device by which
 * data about payment instrument can be read by this MOS application
 */
public class CardReadersDataHolder {
	private List<Reader> readersData = new ArrayList<>();
	private List<CardReaderTypes.ReaderType> readerTypes = new ArrayList<>();

	/**
	 * Returns the live list, which callers can change outside the lock.
	 */
	public synchronized List<Reader> getReadersData() {
		return readersData;
	}

	/**
	 * A null argument becomes an empty list, so the getter never returns null.
	 */
	public synchronized void setReadersData(List<Reader> readersData) {
		if (readersData == null) {
			this.readersData = new ArrayList<>();
		} else {
			this.readersData = readersData;
		}
	}

	public synchronized List<CardReaderTypes.ReaderType> getReaderTypes() {
		return readerTypes;
	}

	/**
	 * Unlike setReadersData, a null argument is stored as given here.
	 */
	public synchronized void setReaderTypes(List<CardReaderTypes.ReaderType> readerTypes) {
		this.readerTypes = readerTypes;
	}
	
	public synchronized void clearData() {
		readersData = new ArrayList<>();
		readerTypes = new ArrayList<>();
	}

}
