/*
 * Holds an old and a new password, set only by the constructor.
 */
package ru.fenvavo.mpos.service.network.request.collectors;

@SuppressWarnings("unused")
public final class PasswordChangeRequestDataCollector{

    /**
     * These fields carry no Gson annotations, so any JSON name comes from the field names
     * themselves.
     */
    private String oldPassword;

    private String newPassword;

    public PasswordChangeRequestDataCollector(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

}
