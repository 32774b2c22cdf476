/*
 * The controller maps PK, AK and DK to session slots 1, 2 and 3 and looks up the MasterKeyType
 * with the same name.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * Session (working) keys: PIN, MAC and data key.
 */
public enum SessionKeyType {
    PK,
    AK,
    DK
}
