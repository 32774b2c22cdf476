/*
 * Names two encryption schemes, DES and DUKPT, as plain constants without codes.
 */
package ru.fenvavo.asinalib.enums;

public enum EncryptType {
    DES,
    DUKPT
}
