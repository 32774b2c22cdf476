/*
 * Wraps the reader-layer public key list that WritePublicKeysCommand and
 * ConfigurationDataFileCreator send on; the list is stored as given.
 */
package ru.fenvavo.mpos.service.hardware.configuration.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.PublicKeyConv;

public class PublicKeysData {

	private final List<PublicKeyConv> publicKeyList;

	public PublicKeysData(List<PublicKeyConv> publicKeyList) {
		this.publicKeyList = publicKeyList;
	}

	public List<PublicKeyConv> getPublicKeyList() {
		return publicKeyList;
	}

}
