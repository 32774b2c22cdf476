/*
 * Holds per-currency contactless limits and resolves the limit for one currency on top of built-in
 * defaults. getCurrentContactlessLimit builds a fresh limit from the three constant defaults. It
 * then overlays the non-empty fields of the first entry whose currency code matches.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.Iterator;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;

public class DefaultLimitData {
	/**
	 * Built-in values used when no entry matches, or when a matching entry leaves a field empty;
	 * the tag has no default.
	 */
	private final String contactlessTransactionLimit = "10000000";
	private final String cvmRequiredLimit = "100000";
	private final String contactlessFloorLimit = "100";

	private final List<ContactlessLimitConv> contactlessLimitArray;

	public DefaultLimitData(List<ContactlessLimitConv> contactlessLimitArray) {
		this.contactlessLimitArray = contactlessLimitArray;
	}

	public List<ContactlessLimitConv> getContactlessLimitArray() {
		return contactlessLimitArray;
	}
	
	public ContactlessLimitConv getCurrentContactlessLimit(String currency) {
		ContactlessLimitConv resultContactlessLimit = new ContactlessLimitConv(null, contactlessTransactionLimit, 
			cvmRequiredLimit, contactlessFloorLimit, currency);
		
		// Lookup is skipped when the list or the currency is null or empty, leaving the pure
		// defaults with the given currency code.
		if (contactlessLimitArray != null && !contactlessLimitArray.isEmpty() && currency != null && !currency.isEmpty()) {
			Iterator<ContactlessLimitConv> iterator = contactlessLimitArray.iterator();
			while (iterator.hasNext()) {
				ContactlessLimitConv limit = iterator.next();
				if (limit == null) {
					continue;
				}
				
				// Null entries are skipped and only the first match is used, so later entries for
				// the same currency are ignored. For example, an entry for currency C with cvm
				// limit "50000" and other fields empty gives transaction "10000000", cvm "50000"
				// and floor "100".
				if (currency.equals(limit.getCurrencyCode())) {
					resultContactlessLimit = overlayNonEmptyFields(resultContactlessLimit, limit);
					break;
				}
			}
		}
		return resultContactlessLimit;
	}
	
	/**
	 * Changes resultLimit in place; it is the fresh object built above, so list entries are left
	 * unchanged. The currency code is not overlaid and stays the requested one.
	 */
	private ContactlessLimitConv overlayNonEmptyFields(ContactlessLimitConv resultLimit, ContactlessLimitConv limit) {
		if (limit.getTagT9F5A() != null && !limit.getTagT9F5A().isEmpty()) {
				resultLimit.setTagT9F5A(limit.getTagT9F5A());
		}
		
		if (limit.getContactlessTransactionLimit() != null && !limit.getContactlessTransactionLimit().isEmpty()) {
				resultLimit.setContactlessTransactionLimit(limit.getContactlessTransactionLimit());
		}
		
		if (limit.getCvmRequiredLimit() != null && !limit.getCvmRequiredLimit().isEmpty()) {
				resultLimit.setCvmRequiredLimit(limit.getCvmRequiredLimit());
		}
		
		if (limit.getContactlessFloorLimit() != null && !limit.getContactlessFloorLimit().isEmpty()) {
				resultLimit.setContactlessFloorLimit(limit.getContactlessFloorLimit());
		}
		return resultLimit;
	}
}
