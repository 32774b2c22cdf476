/*
 * Classifies an Error as a server error or a general one. Error.getErrorType returns this value.
 */
package ru.fenvavo.mpos.service.commons.data;

public enum ErrorType {
    SERVER_ERROR, COMMON_ERROR
}
