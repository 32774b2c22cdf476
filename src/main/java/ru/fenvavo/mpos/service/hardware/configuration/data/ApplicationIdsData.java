/*
 * Holds, in final fields, what the reader needs about applications: the contact AID list, the
 * contactless AID list and shared components. ConfigurationDataFileCreator reads the country code
 * from those components.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdConv;

public class ApplicationIdsData {

	private final List<ApplicationIdConv> aidList;
	private final List<ApplicationIdConv> contactlessAidList;
	private final ApplicationIdComponentsConv applicationIdComponents;

	/**
	 * Parameter order is contact list first, then contactless; the lists are stored as given, not
	 * copied.
	 */
	public ApplicationIdsData(List<ApplicationIdConv> aidList, List<ApplicationIdConv> contactlessAidList,
                              ApplicationIdComponentsConv applicationIdComponents) {
		this.aidList = aidList;
		this.contactlessAidList = contactlessAidList;
		this.applicationIdComponents = applicationIdComponents;
	}

	public List<ApplicationIdConv> getAidList() {
		return aidList;
	}

	public List<ApplicationIdConv> getContactlessAidList() {
		return contactlessAidList;
	}

	public ApplicationIdComponentsConv getApplicationIdComponents() {
		return applicationIdComponents;
	}
}
