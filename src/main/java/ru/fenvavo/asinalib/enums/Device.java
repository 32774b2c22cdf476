/*
 * Names two device models, VM_20 and A_90, as enum constants.
 */
package ru.fenvavo.asinalib.enums;

public enum Device {
    VM_20,
    A_90
}
