package ru.fenvavo.aisino_common.data;

/**
 * Whether an application identifier is for the contact or the contactless kernel.
 */
public enum AppIdType {
    CONTACT,
    CONTACTLESS
}
