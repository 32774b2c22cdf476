/*
 * Result holding a type and description plus the login and session strings for the added card
 * reader; resultCode stays null.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;

public class AddAdditionalCardReaderResult extends BaseResult {

	private final String login;
	private final String session;

	public AddAdditionalCardReaderResult(ResultType resultType, String description, String login, String session) {
		super(resultType, description);
		this.login = login;
		this.session = session;
	}

	public String getLogin() {
		return login;
	}

	public String getSession() {
		return session;
	}
}
