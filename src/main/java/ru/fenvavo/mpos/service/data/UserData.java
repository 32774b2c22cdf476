/*
 * Immutable pair built by DataHolder.CurrentUserHolder from stored preferences; either value may
 * be null when only one of the two keys was stored.
 */
package ru.fenvavo.mpos.service.data;

/**
 * The last user activated on this device: full name (title) and login.
 */
public class UserData {

    private final String title;
    private final String login;

    public UserData(String title, String login) {
        this.title = title;
        this.login = login;
    }

    public String getTitle() {
        return title;
    }

    public String getLogin() {
        return login;
    }
}
