/*
 * Holds one code string per constant; setError replaces it on the shared constant for every later
 * getCode caller.
 */
package ru.fenvavo.mpos.service.hardware.error;

public enum HostError {
    LAST_STATUS_OPERATION_ERROR("223");

    private String error;

    HostError(String error) {
        this.error = error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getCode() {
        return error;
    }


}
