/*
 * Coarse categories that each ResultCode is assigned to, for category-level handling.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects.result;

public enum ResultCodeGroup {
    PAYMENT,
    SUCCESS,
    ACTIVATION,
    UNKNOWN,
    SERVER,
    AUTHORIZATION,
    CONNECTION,
}
