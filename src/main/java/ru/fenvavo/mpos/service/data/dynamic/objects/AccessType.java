/*
 * Enumerates three access kinds; unlike the other enums here it carries no code and no lookup
 * method.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public enum AccessType {
    UNKNOWN,
    TEST_CONNECTION,
    OPERATION
}
