/*
 * The six key type names that KeyTypeConverter accepts.
 */
package ru.fenvavo.mpos.service.websockets.kcv;

public enum KeyType {
    TAK,
    TDK,
    TPK,
    TMAK,
    TMDK,
    TMPK
}
