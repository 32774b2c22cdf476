/*
 * The constant names must match SessionKeyType's, because the controller converts a session key
 * type to this type by name.
 */
package ru.fenvavo.aisino_common.enums;

/**
 * The master key (PIN, MAC or data) a session key is written under.
 */
public enum MasterKeyType {
    PK,
    AK,
    DK
}
