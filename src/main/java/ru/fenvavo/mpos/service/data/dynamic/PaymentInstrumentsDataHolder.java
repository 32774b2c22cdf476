/*
 * Keeps structure data per payment instrument type in a map guarded by the instance lock, and
 * answers whether a type is present and which access operations it allows. Lookups scan the
 * entries and compare keys by reference identity rather than equals.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataType;
import ru.fenvavo.mpos.service.data.dynamic.objects.PIDataTypeAccess;
import ru.fenvavo.mpos.service.data.dynamic.objects.PaymentInstrumentStructureData;

public class PaymentInstrumentsDataHolder {
	private Map<PIDataType, PaymentInstrumentStructureData> instrumentsMap;

	public PaymentInstrumentsDataHolder() {
		init();
	}

	private void init() {
		instrumentsMap = new HashMap<>();	
	}

	/**
	 * Stores the caller's map itself, so later changes by either side are shared and clearData
	 * empties it too.
	 */
	public synchronized void setPaymentInstumentStructureData(Map<PIDataType, PaymentInstrumentStructureData> instrumentsMap) {
		this.instrumentsMap = instrumentsMap;
	}
	
	public synchronized void addPaymentInstumentStructureData(PIDataType instrument, PaymentInstrumentStructureData piData) {
		if(instrumentsMap != null) {
			instrumentsMap.put(instrument, piData);
		}
	}
	
	public synchronized PaymentInstrumentStructureData getPaymentInstumentStructureData(PIDataType instrument) {
		for(Map.Entry<PIDataType, PaymentInstrumentStructureData> entry : instrumentsMap.entrySet()) {
			if(entry.getKey() == instrument){
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * True when the key is present, whatever its value, even null.
	 */
	public synchronized boolean getAccessPaymentInstrument(PIDataType instrument) {
		for(Map.Entry<PIDataType, PaymentInstrumentStructureData> entry : instrumentsMap.entrySet()) {
			if(entry.getKey() == instrument) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the result for the first matching key with non-null operations; a match whose
	 * operations are null is passed over, which ends in false.
	 */
	public synchronized boolean isPaymentInstrumentAccess(PIDataType paymentInstrumentName, PIDataTypeAccess instrument) {
		for(Map.Entry<PIDataType, PaymentInstrumentStructureData> entry : instrumentsMap.entrySet()) {
			if((entry.getKey() == paymentInstrumentName)&& (entry.getValue().getOperations() != null)) {
				return entry.getValue().getOperations().contains(instrument);
			}
		}
		return false;
	}
	
	public synchronized boolean hasPaymentInstruments() {
		return (instrumentsMap != null && !instrumentsMap.isEmpty());
	}
	
	synchronized void clearData() {
		instrumentsMap.clear();
	}
}
