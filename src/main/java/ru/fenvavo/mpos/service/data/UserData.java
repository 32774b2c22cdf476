package ru.fenvavo.mpos.service.data;

/**
 * The last user activated on this device: full name (title).
 */
public class UserData {

    private final String title;

    public UserData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
