/*
 * Outcome of choosing a card reader for a transaction. It holds the readers registered for the
 * account, the identifiers of currently connected devices, the selected card reader and,
 * optionally, that reader's information. The three constructors add fields step by step. The lists
 * are always filled with some list, so callers can iterate them, while cardReader and readerInfo
 * may be null.
 */
package ru.fenvavo.mpos.service.handling.result;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.Lists;
import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class GetCardReaderForTransactionResult extends BaseResult {

	private final List<Reader> registeredCardReaders;
	private final List<String> connectedDevices;
	private final CardReaderConv cardReader;
	private final ReaderInfoConv readerInfo;

	/**
	 * Used when no reader data is available: both lists start empty, and cardReader and readerInfo
	 * are null.
	 */
	public GetCardReaderForTransactionResult(ResultType resultType, String description) {
		super(resultType, description);
		this.registeredCardReaders = Lists.newArrayList();
		this.connectedDevices = Lists.newArrayList();
		this.cardReader = null;
		this.readerInfo = null;
	}

	/**
	 * Same as the full constructor, but readerInfo stays null.
	 */
	public GetCardReaderForTransactionResult(ResultType resultType, String description,
	                                         List<Reader> registeredCardReaders, List<String> connectedDevices,
	                                         CardReaderConv cardReader) {
		super(resultType, description);
		// A null list is replaced by a new empty ArrayList; a non-null list is kept by reference,
		// not copied.
		this.registeredCardReaders = registeredCardReaders == null ? new ArrayList<Reader>() : registeredCardReaders;
		this.connectedDevices = connectedDevices == null ? new ArrayList<String>() : connectedDevices;
		this.cardReader = cardReader;
		this.readerInfo = null;
	}

	/**
	 * Full form. It applies the same null-to-empty rule for both lists and also stores the reader
	 * information.
	 */
	public GetCardReaderForTransactionResult(ResultType resultType, String description,
	                                         List<Reader> registeredCardReaders, List<String> connectedDevices,
	                                         CardReaderConv cardReader, ReaderInfoConv readerInfo) {
		super(resultType, description);
		this.registeredCardReaders = registeredCardReaders == null ? new ArrayList<Reader>() : registeredCardReaders;
		this.connectedDevices = connectedDevices == null ? new ArrayList<String>() : connectedDevices;
		this.cardReader = cardReader;
		this.readerInfo = readerInfo;
	}

	public List<Reader> getRegisteredCardReaders() {
		return registeredCardReaders;
	}

	public List<String> getConnectedDevices() {
		return connectedDevices;
	}

	public CardReaderConv getCardReader() {
		return cardReader;
	}

	public ReaderInfoConv getReaderInfo() {
		return readerInfo;
	}
}
