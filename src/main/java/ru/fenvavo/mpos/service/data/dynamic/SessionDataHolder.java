/*
 * Holds the login, session string and card reader type for the current device, each read and
 * written under the instance lock.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

/**
 * Holder of the session data of current device
 */
public class SessionDataHolder {
	private CardReaderType cardReaderType;
	private String login;
	private String session;

    public synchronized void setSession(String session) {
        this.session = session;
    }

    public synchronized String getSession() {
        return session;
    }

	public synchronized String getLogin() {
		return login;
	}

	public synchronized void setLogin(String login) {
		this.login = login;
	}

	public synchronized void setCardReaderType(CardReaderType readerType){
		this.cardReaderType = readerType;
	}

	public synchronized CardReaderType getCardReaderType() {
		return cardReaderType;
	}

	/**
	 * Nulls all three fields together under one lock, so no reader sees a partly cleared session.
	 */
	synchronized void clearData() {
		this.session = null;
		this.login = null;
		this.cardReaderType = null;
	}
}
