/*
 * One-method contract: each implementation decides how a password string is encoded.
 */
package ru.fenvavo.mpos.service.authorization.util;

/**
 * Turns an operator's password into the form sent to the server.
 */
public interface PasswordEncoder {

    String encode(String password);
}
