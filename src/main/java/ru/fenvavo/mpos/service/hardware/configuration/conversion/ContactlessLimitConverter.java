/*
 * Converts a stored contactless limit into the reader-layer form. Each of the three amount fields
 * that is null or empty is filled from an optional default limit. Fields the default also lacks
 * stay as they came from the source.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class ContactlessLimitConverter implements Converter<ContactlessLimit, ContactlessLimitConv> {

	private ContactlessLimitConv defaultLimit = null;

	public ContactlessLimitConverter() {
		defaultLimit = null;
	}

	public ContactlessLimitConverter(ContactlessLimitConv contactlessLimit) {
		defaultLimit = contactlessLimit;
	}

	@Override
	public ContactlessLimitConv convert(ContactlessLimit source) {
		String contactlessTransactionLimit = source.getContactlessTransactionLimit();
		// Fallback applies only when the source value is null or empty and the default's value is
		// non-null. For example, source "" with default "100000" yields "100000", while source ""
		// with no default stays "".
		if ((contactlessTransactionLimit == null || contactlessTransactionLimit.isEmpty()) 
			&& defaultLimit != null && defaultLimit.getContactlessTransactionLimit() != null) {
			contactlessTransactionLimit = defaultLimit.getContactlessTransactionLimit();
		}
		
		String cvmRequiredLimit = source.getCvmRequiredLimit();
		if ((cvmRequiredLimit == null || cvmRequiredLimit.isEmpty()) 
			&& defaultLimit != null && defaultLimit.getCvmRequiredLimit() != null) {
			cvmRequiredLimit = defaultLimit.getCvmRequiredLimit();
		}
		
		String contactlessFloorLimit = source.getContactlessFloorLimit();
		if ((contactlessFloorLimit == null || contactlessFloorLimit.isEmpty()) 
			&& defaultLimit != null && defaultLimit.getContactlessFloorLimit() != null) {
			contactlessFloorLimit = defaultLimit.getContactlessFloorLimit();
		}
		
		
		// Tag and currency code are never defaulted; they are copied from the source as they are.
		return new ContactlessLimitConv(source.getTagT9F5A(),
				contactlessTransactionLimit,
				cvmRequiredLimit,
				contactlessFloorLimit,
				source.getCurrencyCode());
	}
}
