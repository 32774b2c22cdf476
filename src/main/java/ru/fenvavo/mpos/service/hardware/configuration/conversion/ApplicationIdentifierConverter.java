/*
 * Maps a stored ApplicationIdentifier to the ApplicationIdConv that the card-reader layer takes,
 * field by field. An optional default contactless limit, given at construction, is used in two
 * ways. When the source has no limits, the default becomes the only limit. Otherwise the default
 * goes to a ContactlessLimitConverter, which fills empty per-currency fields from it. Terminal
 * action codes are grouped into one TacsComponentsConv, or left null when all three are absent.
 */
package ru.fenvavo.mpos.service.hardware.configuration.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.ListConverter;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ApplicationIdentifier;
import ru.fenvavo.mpos.service.data.dynamic.objects.ContactlessLimit;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ContactlessLimitConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TacsComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TransactionQualifiersConv;

public class ApplicationIdentifierConverter implements Converter<ApplicationIdentifier, ApplicationIdConv> {

	/**
	 * Null when built with the no-argument constructor; limits then come only from the source.
	 */
	private ContactlessLimitConv contactlessLimit = null;

	public ApplicationIdentifierConverter(ContactlessLimitConv contactlessLimitConv) {
		contactlessLimit = contactlessLimitConv;
	}

	public ApplicationIdentifierConverter() {
		contactlessLimit = null;
	}

	@Override
	public ApplicationIdConv convert(ApplicationIdentifier source) {
		// The transaction qualifiers object carries only the terminal transaction qualifiers; its
		// other three parts are passed as null.
		return new ApplicationIdConv(source.getRegisteredAppProviderId(),
				source.getProprietaryAppIdExtension(),
				source.getTerminalAppVersion(),
				source.getLowestSupportedICCAppVersion(),
				source.getPriorityIndex(),
				source.getApplicationSelectionFlags(),
				new ApplicationIdentifierTypeConverter().convert(source.getType()),
				source.getTerminalCapabilities(),
				source.getTerminalCapabilitiesForRefund(),
				source.getTerminalRiskManagementData(),
				source.getTlv(),
				getArrayLimits(source.getContactlessLimits(), contactlessLimit),
				getTacs(source),
				new TransactionQualifiersConv(source.getTerminalTransactionQualifiers(), null, null, null),
				source.getAdditionalTerminalCapabilities());
	}

	/**
	 * Returns null only when all three TACs are null; if any one is set, the others are passed on
	 * as they are, possibly null.
	 */
	private TacsComponentsConv getTacs(ApplicationIdentifier source) {
		if (source.getTacDenial() == null && source.getTacOnline() == null && source.getTacDefault() == null) {
			return null;
		}
		return new TacsComponentsConv(source.getTacDenial(), source.getTacOnline(), source.getTacDefault());
	}

	/**
	 * Three outcomes: no entries and no default gives null; no entries with a default gives a
	 * one-element list holding the default object itself; entries present gives each entry
	 * converted, with the default as fallback. For example, an empty list plus a default yields
	 * [default], not an empty list.
	 */
	private List<ContactlessLimitConv> getArrayLimits(List<ContactlessLimit> list, ContactlessLimitConv limitConv) {
		List<ContactlessLimitConv> result = null;
		// && binds tighter than ||, so this reads as (list has entries) || (default exists).
		if (list != null && !list.isEmpty() || limitConv != null) {
			if ((list == null || list.isEmpty()) && limitConv != null) {
				result = new ArrayList<>(1);
				result.add(limitConv);
			} else {
				result = ListConverter.wrap(new ContactlessLimitConverter(limitConv)).convertAll(list);
			}
		}
		return result;
	}
}
