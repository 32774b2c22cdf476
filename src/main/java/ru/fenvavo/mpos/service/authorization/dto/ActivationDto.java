/*
 * Carries activation input between steps: the activation type and destination, then optionally the
 * code received, the operator password and a push token; ActivationSecondStepRequest reads the
 * code, and ActivationConfirmRequest reads the code, password and push token.
 */
package ru.fenvavo.mpos.service.authorization.dto;

import ru.fenvavo.mpos.service.commons.data.DataTransferObject;
import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

public class ActivationDto extends DataTransferObject {
    private final ActivationType activationType;
    private final String destination;
    private final String activationCode;
    private String password;
    private String pushToken;

    /**
     * First-step form: code and password start null, and pushToken keeps its default null.
     */
    public ActivationDto(ActivationType activationType, String destination) {
        this.activationType = activationType;
        this.destination = destination;
        this.activationCode = null;
        this.password = null;
    }

    public ActivationDto(ActivationType activationType, String destination, String activationCode) {
        this.activationType = activationType;
        this.destination = destination;
        this.activationCode = activationCode;
        this.password = null;
    }

    /**
     * Full form; this is the only constructor that sets pushToken.
     */
    public ActivationDto(ActivationType activationType, String destination, String activationCode, String password, String pushToken) {
        this.activationType = activationType;
        this.destination = destination;
        this.activationCode = activationCode;
        this.password = password;
        this.pushToken = pushToken;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Password is the only field with a setter, so it can be filled in after construction.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    public ActivationType getActivationType() {
        return activationType;
    }

    public String getDestination() {
        return destination;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getPushToken() {
        return pushToken;
    }
}
