package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.data.dynamic.objects.AccessType;
import ru.fenvavo.mpos.service.data.dynamic.objects.OperationType;

/**
 * Holder of the data about operations which can be performed
 * with this MOS application for current terminal.
 * Partial list of supported operations is defined here: {@link OperationType}
 */
public class AccessToOperationsDataHolder {
	/**
	 * Two buckets, OPERATION and TEST_CONNECTION, each holding its own operation permissions.
	 */
	private Map<AccessType, Map<OperationType, Boolean>> accessMap;

	public AccessToOperationsDataHolder() {
		init();
	}

	private void init() {
		accessMap = new HashMap<>();
		accessMap.put(AccessType.OPERATION, new HashMap<OperationType, Boolean>());
		accessMap.put(AccessType.TEST_CONNECTION, new HashMap<OperationType, Boolean>());
	}

    public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData) {
        setAccessToOperationsData(accessToOperationsData, AccessType.OPERATION);
    }

	/**
	 * A non-EnumMap input is copied into an EnumMap, so later changes to the caller's map do not
	 * show here. An EnumMap input is stored as given and stays shared with the caller. A null map
	 * throws when copied.
	 */
	public synchronized void setAccessToOperationsData(Map<OperationType, Boolean> accessToOperationsData, AccessType accessType) {
		if(accessToOperationsData instanceof EnumMap) {
			accessMap.put(accessType, accessToOperationsData);
		} else {
			EnumMap<OperationType, Boolean> enumAccessToOpertaionsData = new EnumMap<OperationType, Boolean>(OperationType.class);
			enumAccessToOpertaionsData.putAll(accessToOperationsData);
			accessMap.put(accessType, enumAccessToOpertaionsData);
		}
	}

	/**
	 * Checks whether desired operation type is allowed
	 * @param operationType
	 * @return true, if {@code operationType} is allowed,
	 * false otherwise
	 */
	public synchronized boolean isOperationAllowed(OperationType operationType) {
		// The first bucket containing the operation decides the result, and HashMap iteration
		// order between buckets is not fixed. An operation listed in neither bucket is denied. A
		// null Boolean stored for a key would throw on unboxing.
		for(Map.Entry<AccessType, Map<OperationType, Boolean>> entry : accessMap.entrySet()) {
			if(entry.getValue().containsKey(operationType)) {
				return entry.getValue().get(operationType);
			}
		}

		return false;
	}

	/**
	 * Returns list of allowed operation types for this MOS application.
	 * @return list of allowed operation types
	 */
	public synchronized List<OperationType> getAllowedOperationsList() {
		// An operation allowed in both buckets appears twice in the result.
		List<OperationType> allowedOperations = new ArrayList<OperationType>();

		for(Map.Entry<AccessType, Map<OperationType, Boolean>> accessTypeEntry : accessMap.entrySet()) {
			Map<OperationType, Boolean> operations = accessTypeEntry.getValue();
			for(Map.Entry<OperationType, Boolean> operationEntry : operations.entrySet()) {
				if(operationEntry.getValue()) {
					allowedOperations.add(operationEntry.getKey());
				}
			}
		}

		return allowedOperations;
	}
	
	/**
	 * Empties each bucket but keeps both keys, so later lookups still find two maps.
	 */
	synchronized void clearData() {
		for(Map.Entry<AccessType, Map<OperationType, Boolean>> entry : accessMap.entrySet()) {
			entry.getValue().clear();;
		}
	}

}
